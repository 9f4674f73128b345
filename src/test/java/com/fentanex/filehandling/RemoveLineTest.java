package com.fentanex.filehandling;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fentanex.TestFiles;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RemoveLineTest {

	@BeforeEach
	void clean() throws Exception {
		TestFiles.clean();
	}

	@Test
	void mainPrintsTheUserAndMasksThePassword() throws Exception {
		String printed = TestFiles.printed(() -> RemoveLine.main(new String[0]));

		assertEquals("storeuser\n********", printed.trim().replace(System.lineSeparator(), "\n"));
	}

}
