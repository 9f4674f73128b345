/*
 * Checks that CSVtoJSON.main turns C:\OUT\sale.csv into a JSON array in C:\OUT\sale.json, with one
 * object per data row keyed by the header names. Each test starts from the files TestFiles.clean
 * prepares.
 */
package com.fentanex.csv2json;

import static com.fentanex.TestFiles.SALE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fentanex.TestFiles;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CSVtoJSONTest {

	private final String n = System.lineSeparator();

	@BeforeEach
	void clean() throws Exception {
		TestFiles.clean();
	}

	private static String json() throws Exception {
		return new String(Files.readAllBytes(Paths.get("C:\\OUT\\sale.json")));
	}

	@Test
	void mainWritesNumbersBareAndEverythingElseQuoted() throws Exception {
		// Numeric fields such as 2048, -12.5 and 7 are expected bare. A lone -, an empty field and
		// plain text are expected quoted, with their quotes and backslashes escaped.
		Files.write(SALE, Arrays.asList("File_Name,File_Size,Change,MOP", "STR1_mop.txt,2048,-12.5,-",
				"12a \"b\\c\",,7,Done"));

		CSVtoJSON.main(new String[0]);

		assertEquals("[{\"File_Name\": \"STR1_mop.txt\", \"File_Size\": 2048, \"Change\": -12.5, \"MOP\": \"-\"}," + n
				+ "{\"File_Name\": \"12a \\\"b\\\\c\\\"\", \"File_Size\": \"\", \"Change\": 7, \"MOP\": \"Done\"}]" + n,
				json());
	}

	@Test
	void mainWritesAnEmptyArrayForAHeaderOnlyFile() throws Exception {
		Files.write(SALE, Arrays.asList("File_Name,File_Size"));

		CSVtoJSON.main(new String[0]);

		assertEquals("[]" + n, json());
	}

	@Test
	void mainWritesTheRowsBeforeOneWithAnotherFieldCountAndExits() throws Exception {
		Files.write(SALE, Arrays.asList("File_Name,File_Size", "STR1_mop.txt,2048", "STR1_bad.txt"));

		// The converter runs in its own JVM so its exit status can be read without ending the test
		// run. Status 255 is expected, and the file must hold only the good row and its comma,
		// with no closing bracket.
		Process java = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), CSVtoJSON.class.getName()).inheritIO().start();

		assertEquals(255, java.waitFor());
		assertEquals("[{\"File_Name\": \"STR1_mop.txt\", \"File_Size\": 2048}," + n, json());
	}

}
