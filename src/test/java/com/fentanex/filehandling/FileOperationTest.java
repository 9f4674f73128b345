/*
 * Tests FileOperation. main is expected to move sale.csv rows dated more than three days back,
 * written in the d/M/yy h:mm a form, into the backup and keep the rest. It deletes sale.csv once
 * no rows are left. Whole-day date differences and file creation times are also checked.
 */
package com.fentanex.filehandling;

import static com.fentanex.TestFiles.BACKUP;
import static com.fentanex.TestFiles.HEADER;
import static com.fentanex.TestFiles.SALE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanex.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FileOperationTest {

	private final DateFormat sdf = new SimpleDateFormat("d/M/yy h:mm a");
	/**
	 * Taken once, so every date built in one test shares the same base. The 95 versus 96 hour
	 * boundary below relies on that.
	 */
	private final long now = System.currentTimeMillis();

	@BeforeEach
	void clean() throws Exception {
		TestFiles.clean();
	}

	private String hoursAgo(int hours) {
		return sdf.format(new Date(now - hours * 3600000L));
	}

	private String row(int hoursOld, String fileName) {
		return hoursAgo(hoursOld) + ",Main Street," + fileName + ",2048,Recieved,-,-,-,Done,-,-,-";
	}

	@Test
	void mainMovesRowsOlderThanThreeDaysToTheBackup() throws Exception {
		String old = row(5 * 24, "STR1_old.txt");
		String recent = row(24, "STR1_new.txt");
		Files.write(SALE, Arrays.asList(HEADER, old, recent));

		FileOperation.main(new String[0]);

		// Each rewritten row gains a trailing comma. The 120-hour row goes to the backup under the
		// header, and the 24-hour row stays.
		assertEquals(Arrays.asList(HEADER, old + ","), Files.readAllLines(BACKUP));
		assertEquals(Arrays.asList(HEADER, recent + ","), Files.readAllLines(SALE));
	}

	@Test
	void mainKeepsARowWhoseDateDoesNotParse() throws Exception {
		// The second row uses the MM-dd-yyyy form, which this date format does not read, so that
		// row is expected to be kept rather than moved.
		Files.write(SALE, Arrays.asList(HEADER, row(5 * 24, "STR1_old.txt"),
				"12-10-2026 14:00:00,Main Street,STR1_odd.txt,2048,Recieved,-,-,-,Done,-,-,-"));

		FileOperation.main(new String[0]);

		assertEquals(2, Files.readAllLines(BACKUP).size());
		assertTrue(Files.readAllLines(SALE).get(1).endsWith(",STR1_odd.txt,2048,Recieved,-,-,-,Done,-,-,-,"));
	}

	@Test
	void mainDeletesSaleCsvWhenEveryRowIsOldAndLaterDoesNothing() throws Exception {
		Files.write(SALE, Arrays.asList(HEADER, row(5 * 24, "STR1_a.txt"), row(4 * 24, "STR1_b.txt")));

		FileOperation.main(new String[0]);
		assertFalse(Files.exists(SALE));
		assertEquals(3, Files.readAllLines(BACKUP).size());

		// A second run with no sale.csv must leave the backup at its header plus two rows.
		FileOperation.main(new String[0]);
		assertFalse(Files.exists(SALE));
		assertEquals(3, Files.readAllLines(BACKUP).size());
	}

	@Test
	void getDateDifferenceCountsWholeDays() {
		// Only whole days count: 95 hours is 3.96 days and gives 3, while 96 hours gives 4.
		assertEquals(3, FileOperation.getDateDifference(hoursAgo(95), hoursAgo(0)));
		assertEquals(4, FileOperation.getDateDifference(hoursAgo(96), hoursAgo(0)));
	}

	@Test
	void getCreationDateTimeOfANewFileIsNow() throws Exception {
		File file = Files.createTempFile("created", ".csv").toFile();
		file.deleteOnExit();

		LocalDateTime created = FileOperation.getCreationDateTime(file);
		// abs allows for either order of the two timestamps. The creation time must fall within a
		// minute of now.
		assertTrue(Duration.between(created, LocalDateTime.now()).abs().getSeconds() < 60, created.toString());
	}

}
