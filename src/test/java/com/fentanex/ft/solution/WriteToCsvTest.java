/*
 * Tests WriteToCsv against sale.csv and its backup. writeToCsv adds one row per transfer under a
 * single header, recordExist looks names up without regard to case, and backUpRecord moves
 * sale.csv into the backup.
 */
package com.fentanex.ft.solution;

import static com.fentanex.TestFiles.BACKUP;
import static com.fentanex.TestFiles.HEADER;
import static com.fentanex.TestFiles.SALE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fentanex.TestFiles;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WriteToCsvTest {

	@BeforeEach
	void clean() throws Exception {
		TestFiles.clean();
	}

	@Test
	void writeToCsvAppendsOneRowPerTransferUnderOneHeader() throws Exception {
		WriteToCsv writeToCsv = new WriteToCsv();
		// The folder argument picks the column and matches regardless of case, so mop fills MOP.
		// An empty destination marks the transfer as a duplicate.
		writeToCsv.writeToCsv("now", "STR1_mop.txt", "2048", "mop", "/in");
		writeToCsv.writeToCsv("now", "STR2_cr.txt", "10", "RetailSalesReturnCR", "");
		writeToCsv.writeToCsv("now", "XXXX_bc.txt", "7", "RetailSalesReturnBC", "/in");

		List<String> lines = Files.readAllLines(SALE);
		assertEquals(4, lines.size());
		assertEquals(HEADER, lines.get(0));
		assertTrue(lines.get(1).endsWith(",Main Street,STR1_mop.txt,2048,Recieved,-,-,-,Done,-,-,-"), lines.get(1));
		// A duplicate puts Error- Duplicate File in both the CR column and its Post column. A
		// normal transfer puts Recieved and Done in those places instead.
		assertTrue(lines.get(2).endsWith(",Harbour Road,STR2_cr.txt,10,-,-,-,Error- Duplicate File,-,-,-,"
				+ "Error- Duplicate File"), lines.get(2));
		// The literal null is expected as the store name for XXXX_bc.txt, the same result as when
		// StoreConfig.properties is missing.
		assertTrue(lines.get(3).endsWith(",null,XXXX_bc.txt,7,-,-,Recieved,-,-,-,Done,-"), lines.get(3));
	}

	@Test
	void writeToCsvWithoutStoreConfigWritesNullAsTheStoreName() throws Exception {
		Files.delete(Paths.get("C:\\SalesBackUp\\StoreConfig\\StoreConfig.properties"));

		new WriteToCsv().writeToCsv("now", "STR1_mop.txt", "2048", "MOP", "/in");

		List<String> lines = Files.readAllLines(SALE);
		assertEquals(HEADER, lines.get(0));
		assertTrue(lines.get(1).endsWith(",null,STR1_mop.txt,2048,Recieved,-,-,-,Done,-,-,-"), lines.get(1));
	}

	@Test
	void recordExistIgnoresCase() {
		new WriteToCsv().writeToCsv("now", "STR1_mop.txt", "2048", "MOP", "/in");

		assertTrue(WriteToCsv.recordExist("str1_MOP.TXT"));
		assertFalse(WriteToCsv.recordExist("STR1_other.txt"));
	}

	@Test
	void backUpRecordCreatesThenAppendsToTheBackupAndDeletesSaleCsv() throws Exception {
		new WriteToCsv().writeToCsv("now", "STR1_mop.txt", "2048", "MOP", "/in");
		// Copied before backUpRecord runs, because backUpRecord deletes sale.csv.
		List<String> expected = new ArrayList<>(Files.readAllLines(SALE));

		assertTrue(WriteToCsv.backUpRecord());
		assertFalse(Files.exists(SALE));
		assertEquals(expected, Files.readAllLines(BACKUP));

		new WriteToCsv().writeToCsv("now", "STR2_mop.txt", "10", "MOP", "/in");
		// The new sale.csv starts with its own header, so after the second move the backup is
		// expected to hold two headers.
		expected.addAll(Files.readAllLines(SALE));
		assertTrue(WriteToCsv.backUpRecord());
		assertEquals(expected, Files.readAllLines(BACKUP));
	}

	@Test
	void backUpRecordWithoutSaleCsvFails() {
		// clean has deleted sale.csv, so there is nothing to move.
		assertFalse(WriteToCsv.backUpRecord());
	}

	@Test
	void getHelloTestGreets() {
		assertEquals("Hello V2:store", new WriteToCsv().getHelloTest("store"));
	}

}
