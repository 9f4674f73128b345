package com.fentanex.filehandling;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;

class FileOperationTest {

	@Test
	void getCreationDateTimeOfANewFileIsNow() throws Exception {
		File file = Files.createTempFile("created", ".csv").toFile();
		file.deleteOnExit();

		LocalDateTime created = FileOperation.getCreationDateTime(file);
		assertTrue(Duration.between(created, LocalDateTime.now()).abs().getSeconds() < 60, created.toString());
	}

}
