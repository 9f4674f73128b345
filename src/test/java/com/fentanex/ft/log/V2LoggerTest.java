/*
 * Tests V2Logger. log is expected to write a message to a file whose path it prints. main is
 * expected to print the working directory and then the ActivityLog.log path in that directory's
 * parent.
 */
package com.fentanex.ft.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanex.TestFiles;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class V2LoggerTest {

	@Test
	void logAppendsTheMessageToTheFileItNames() throws Exception {
		String printed = TestFiles.printed(() -> V2Logger.log("transfer of STR1_mop.txt"));

		// The log path is taken from the text after the first " : " in the printed line.
		String logFile = printed.substring(printed.indexOf(" : ") + 3).trim();
		assertTrue(new String(Files.readAllBytes(Paths.get(logFile))).contains("transfer of STR1_mop.txt"));
	}

	@Test
	void mainPrintsTheLogInTheParentFolder() throws Exception {
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", "C:\\apache-servicemix-7.0.1\\deploy");
		try {
			String printed = TestFiles.printed(() -> V2Logger.main(new String[0]));

			assertEquals("C:\\apache-servicemix-7.0.1\\deploy\nC:\\apache-servicemix-7.0.1\\ActivityLog.log",
					printed.trim().replace(System.lineSeparator(), "\n"));
		} finally {
			// Restored so later tests see the real working directory.
			System.setProperty("user.dir", userDir);
		}
	}

}
