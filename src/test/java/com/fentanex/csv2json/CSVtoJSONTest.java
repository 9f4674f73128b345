package com.fentanex.csv2json;

import static com.fentanex.TestFiles.SALE;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fentanex.TestFiles;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class CSVtoJSONTest {

	@Test
	void mainWritesNumbersBareAndEverythingElseQuoted() throws Exception {
		TestFiles.clean();
		Files.write(SALE, Arrays.asList("File_Name,File_Size,Change,MOP", "STR1_mop.txt,2048,-12.5,-",
				"12a,,7,Done"));

		CSVtoJSON.main(new String[0]);

		String n = System.lineSeparator();
		assertEquals("[{\"File_Name\": \"STR1_mop.txt\", \"File_Size\": 2048, \"Change\": -12.5, \"MOP\": \"-\"}," + n
				+ "{\"File_Name\": \"12a\", \"File_Size\": \"\", \"Change\": 7, \"MOP\": \"Done\"}]" + n,
				new String(Files.readAllBytes(Paths.get("C:\\OUT\\sale.json"))));
	}

}
