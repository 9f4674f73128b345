/*
 * Tests RemoveLine. Its cleanupOldRecord moves old sale.csv rows into the backup, as the
 * FileOperation tests expect, but reads dates in the MM-dd-yyyy HH:mm:ss form. Its main prints a
 * user name and a masked password.
 */
package com.fentanex.filehandling;

import static com.fentanex.TestFiles.BACKUP;
import static com.fentanex.TestFiles.HEADER;
import static com.fentanex.TestFiles.SALE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanex.TestFiles;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RemoveLineTest {

	@BeforeEach
	void clean() throws Exception {
		TestFiles.clean();
	}

	private static String row(int hoursOld, String fileName) {
		Date date = new Date(System.currentTimeMillis() - hoursOld * 3600000L);
		// This is the date form cleanupOldRecord parses. The d/M/yy form used further down is not.
		return new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(date) + ",Main Street," + fileName
				+ ",2048,Recieved,-,-,-,Done,-,-,-";
	}

	@Test
	void mainPrintsTheUserAndMasksThePassword() throws Exception {
		String printed = TestFiles.printed(() -> RemoveLine.main(new String[0]));

		// Line separators are normalised so the check holds on any platform. The password must
		// appear as eight asterisks.
		assertEquals("storeuser\n********", printed.trim().replace(System.lineSeparator(), "\n"));
	}

	@Test
	void cleanupOldRecordMovesOldRowsAndKeepsRecentOnesReadable() throws Exception {
		String recent = row(24, "STR1_new.txt");
		Files.write(SALE, Arrays.asList(HEADER, row(5 * 24, "STR1_old.txt"), recent));

		RemoveLine.cleanupOldRecord();
		assertTrue(Files.readAllLines(BACKUP).get(1).contains(",STR1_old.txt,"));
		List<String> kept = Files.readAllLines(SALE);
		assertEquals(Arrays.asList(HEADER, recent + ","), kept);

		// A second pass must change nothing: the kept rows stay the same and the backup still has
		// one header and one row.
		RemoveLine.cleanupOldRecord();
		assertEquals(kept, Files.readAllLines(SALE));
		assertEquals(2, Files.readAllLines(BACKUP).size());
	}

	@Test
	void cleanupOldRecordDeletesSaleCsvWhenEveryRowIsOld() throws Exception {
		Files.write(SALE, Arrays.asList(HEADER, row(5 * 24, "STR1_a.txt"), row(4 * 24, "STR1_b.txt")));

		RemoveLine.cleanupOldRecord();

		assertFalse(Files.exists(SALE));
		assertEquals(3, Files.readAllLines(BACKUP).size());
	}

	@Test
	void cleanupOldRecordKeepsARowWhoseDateDoesNotParse() throws Exception {
		// This d/M/yy date, which the FileOperation tests move, does not parse here, so the row
		// stays in sale.csv.
		Files.write(SALE, Arrays.asList(HEADER, row(5 * 24, "STR1_old.txt"),
				"5/12/26 1:00 PM,Main Street,STR1_odd.txt,2048,Recieved,-,-,-,Done,-,-,-"));

		RemoveLine.cleanupOldRecord();

		assertEquals(2, Files.readAllLines(BACKUP).size());
		assertTrue(Files.readAllLines(SALE).get(1).endsWith(",STR1_odd.txt,2048,Recieved,-,-,-,Done,-,-,-,"));
	}

	@Test
	void getDateDifferenceReadsTimesOnTheTwentyFourHourClock() {
		// The two times are four days and one hour apart, which gives 4. Reading 12-00-00 as noon
		// rather than midnight is what keeps the gap at four days instead of three.
		assertEquals(4, RemoveLine.getDateDifference("12-12-2026_11-00-00", "12-16-2026_12-00-00"));
	}

}
