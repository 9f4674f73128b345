/*
 * Moves sales rows older than three days from the record CSV into an append-only backup CSV, then
 * rebuilds the record file from the rows that remain. cleanupOldRecord reads the rows with opencsv
 * and skips the header. It compares each row's "d/M/yy h:mm a" date with now through
 * getDateDifference, appends old rows to the backup at once through writeToCsvBackUp, and holds
 * the rest in memory. If at least one row aged out, the record file is rebuilt from the kept rows
 * through CreateFreshSaleFile, whose flag-1 call deletes the old file first, or it is deleted when
 * none are kept; otherwise it is left alone.
 */
package com.fentanex.filehandling;

import au.com.bytecode.opencsv.CSVReader;

import com.fentanex.ft.log.V2Logger;
import com.fentanex.ft.solution.BackUpFileModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FileOperation {

	/**
	 * Read by cleanupOldRecord and rebuilt by CreateFreshSaleFile, so both must agree on its
	 * column layout and date pattern.
	 */
	private static final String RECORD_FILE = "C:\\OUT\\sale.csv";

	public static void main(String[] args) {

		// Runs a single cleanup pass and returns.
		cleanupOldRecord();

	}

	/**
	 * Method to carry out Backup of unwanted lines i.e. having date older than
	 * today by more than 3 days.
	 */
	public static synchronized void cleanupOldRecord() {

		// With no record file there is nothing to clean, and the method ends without logging
		// anything.
		boolean file = (new File(RECORD_FILE)).exists();
		if (file) {
			CSVReader reader = null;
			try {
				// opencsv splits each line into fields and honours quoted commas, unlike a plain
				// split on commas.
				reader = new CSVReader(new FileReader(RECORD_FILE));
			} catch (FileNotFoundException e2) {
				V2Logger.log(e2.toString());
			}
			String[] nextLine;
			List<BackUpFileModel> backUpFileModelList = new ArrayList<BackUpFileModel>();
			List<BackUpFileModel> keepFileModelList = new ArrayList<BackUpFileModel>();
			// One formatter serves parsing, logging and the comparison strings; its pattern has
			// minute precision and a 12-hour clock with an AM/PM marker, so rows must be written
			// in this same pattern to be read back.
			DateFormat sdf = new SimpleDateFormat("d/M/yy h:mm a");
			Date currentDate = new Date();
			V2Logger.log("Current date is :" + sdf.format(currentDate));
			try {
				while ((nextLine = reader.readNext()) != null) {
					// Skips the header row; CreateFreshSaleFile writes it as "DATE", which this
					// case-insensitive check also matches.
					if (!nextLine[0].equalsIgnoreCase("Date")) {
						Date parsedDate = null;
						try {
							parsedDate = sdf.parse(nextLine[0]);
							V2Logger.log("Date from File:"
									+ sdf.format(parsedDate));
						} catch (ParseException e) {
							V2Logger.log(e.toString());
							// A date that does not parse counts as now: the row is kept, rewritten
							// with this run's date, and backed up once that is more than 3 days old.
							parsedDate = currentDate;
						}
						// Both dates are formatted first, so seconds are dropped and minutes are
						// compared. getDateDifference truncates to whole days, so > 3 means at
						// least four full days: a row 3 days 23 hours old yields 3 and is kept,
						// one 4 days 1 hour old yields 4 and is backed up. Future dates give a
						// negative count and are kept.
						if (getDateDifference(sdf.format(parsedDate),
								sdf.format(currentDate)) > 3) {
							// Each data row must carry at least 12 fields, since indices 1 through
							// 11 are read besides the date.
							BackUpFileModel backUpFileModelInstance = new BackUpFileModel(
									parsedDate, nextLine[1], nextLine[2],
									nextLine[3], nextLine[4], nextLine[5],
									nextLine[6], nextLine[7], nextLine[8],
									nextLine[9], nextLine[10], nextLine[11]);
							// The backup is appended row by row while reading, before sale.csv is
							// touched, so an old row is in the backup file before it leaves the
							// record file.
							writeToCsvBackUp(backUpFileModelInstance);
							backUpFileModelList.add(backUpFileModelInstance);
							V2Logger.log("Added entry to backup file:"
									+ backUpFileModelInstance.getFileName());
						} else {
							BackUpFileModel backUpFileModelInstance = new BackUpFileModel(
									parsedDate, nextLine[1], nextLine[2],
									nextLine[3], nextLine[4], nextLine[5],
									nextLine[6], nextLine[7], nextLine[8],
									nextLine[9], nextLine[10], nextLine[11]);
							keepFileModelList.add(backUpFileModelInstance);
						}
					}
				}
				reader.close();
			} catch (IOException e) {
				V2Logger.log(e.toString());
			}
			V2Logger.log("Backup list size: " + backUpFileModelList.size());
			// If no row aged out, sale.csv stays exactly as read and nothing is rewritten.
			if (backUpFileModelList.size() > 0) {

				if (keepFileModelList.size() > 0) {
					for (int i = 0; i < keepFileModelList.size(); i++) {
						BackUpFileModel backUpFileModelInstance = keepFileModelList
								.get(i);
						// Passing i + 1 makes only the first kept row delete the old file, so
						// later calls append to the freshly created one and the rows keep their
						// order.
						CreateFreshSaleFile(backUpFileModelInstance, i + 1);
					}
					return;
				} else {
					// Every data row was backed up, so the record file is removed rather than left
					// holding only a header.
					File csv = new File(RECORD_FILE);
					if (csv.delete())
						V2Logger.log("CSV File deleted successfully");
					else
						V2Logger.log("Failed to delete CSV file");
				}

			}
		}
	}

	/**
	 * Method to append an entry that is kept to a fresh "C:\\OUT\\sale.csv".
	 * 
	 * @param backUpFileModelInstance
	 *            , the entry to write
	 * @param flag
	 *            , 1 for the first entry, which deletes the old sale.csv first
	 */
	public static void CreateFreshSaleFile(
			BackUpFileModel backUpFileModelInstance, int flag) {
		V2Logger.log("Greater Date:"
				+ backUpFileModelInstance.getDateOfTransfer());
		// Flag 1 starts the rebuild; any other value appends to the file as it stands.
		if (flag == 1) {
			File csv = new File(RECORD_FILE);
			if (csv.delete())
				V2Logger.log("CSV File deleted successfully");
			else
				V2Logger.log("Failed to delete CSV file");
		}

		String csvFile = RECORD_FILE;
		FileWriter writer = null;
		// Existence is checked after the possible delete, so a header line is written exactly when
		// this call creates the file.
		boolean file = (new File(csvFile)).exists();
		try {
			// Opened in append mode and closed at the end of each call, so rows from successive
			// calls accumulate.
			writer = new FileWriter(csvFile, true);
			if (!file) {
				writer.append("DATE");
				writer.append(',');
				writer.append("Store_Name");
				writer.append(',');
				writer.append("File_Name");
				writer.append(',');
				writer.append("File_Size");
				writer.append(',');
				writer.append("MOP");
				writer.append(',');
				writer.append("Retail_Sales");
				writer.append(',');
				writer.append("Retail_Sales_Return_BC");
				writer.append(',');
				writer.append("Retail_Sales_Return_CR");
				writer.append(',');
				writer.append("Post_MOP");
				writer.append(',');
				writer.append("Post_Retail_Sales");
				writer.append(',');
				writer.append("Post_Retail_Sales_Return_BC");
				writer.append(',');
				writer.append("Post_Retail_Sales_Return_CR");
				writer.append('\n');
			}
			DateFormat sdf = new SimpleDateFormat("d/M/yy h:mm a");
			String str = sdf.format(backUpFileModelInstance.getDateOfTransfer());

			V2Logger.log(str);

			Date date1 = null;

			try {
				// Formatting and parsing back with the same pattern gives the minute-precision
				// text that cleanupOldRecord can parse on its next pass.
				date1 = sdf.parse(str);
				System.out.println();
				writer.append(sdf.format(date1));
			} catch (ParseException e) {

				e.printStackTrace();
				V2Logger.log(e.toString());
			}
			writer.append(',');
			writer.append(backUpFileModelInstance.getStoreName());
			writer.append(',');
			writer.append(backUpFileModelInstance.getFileName());
			writer.append(',');
			writer.append(backUpFileModelInstance.getFileSize());
			writer.append(',');
			writer.append(backUpFileModelInstance.getMop());
			writer.append(',');
			writer.append(backUpFileModelInstance.getRetailSales());
			writer.append(',');
			writer.append(backUpFileModelInstance.getRetailSalesBc());
			writer.append(',');
			writer.append(backUpFileModelInstance.getRetailSalesCr());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostMop());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostRetailSales());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostRetailSalesBc());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostRetailSalesCr());
			writer.append(',');
			writer.append('\n');

			writer.close();
		} catch (IOException e) {
			V2Logger.log(e.toString());
		}
	}

	/**
	 * Method to make a backup of unwanted entries into SalesBackUp.csv
	 * 
	 * @param backUpFileModelInstance
	 *            , the entry to back up
	 */
	public static void writeToCsvBackUp(BackUpFileModel backUpFileModelInstance) {
		System.out.println("Log Start");
		String csvFile = "C:\\SalesBackUp\\SalesBackUp.csv";
		FileWriter writer = null;
		// As in CreateFreshSaleFile, the header goes in only when this call creates
		// SalesBackUp.csv; nothing here deletes the file, so it grows with every pass.
		boolean file = (new File(csvFile)).exists();
		try {
			writer = new FileWriter(csvFile, true);
			if (!file) {
				writer.append("DATE");
				writer.append(',');
				writer.append("Store_Name");
				writer.append(',');
				writer.append("File_Name");
				writer.append(',');
				writer.append("File_Size");
				writer.append(',');
				writer.append("MOP");
				writer.append(',');
				writer.append("Retail_Sales");
				writer.append(',');
				writer.append("Retail_Sales_Return_BC");
				writer.append(',');
				writer.append("Retail_Sales_Return_CR");
				writer.append(',');
				writer.append("Post_MOP");
				writer.append(',');
				writer.append("Post_Retail_Sales");
				writer.append(',');
				writer.append("Post_Retail_Sales_Return_BC");
				writer.append(',');
				writer.append("Post_Retail_Sales_Return_CR");
				writer.append('\n');
			}
			DateFormat sdf = new SimpleDateFormat("d/M/yy h:mm a");
			String str = sdf.format(backUpFileModelInstance.getDateOfTransfer());

			System.out.println(str);

			Date date1 = null;

			try {
				date1 = sdf.parse(str);
				System.out.println();
				// Backup rows use the same "d/M/yy h:mm a" date text as the record file.
				writer.append(sdf.format(date1));
			} catch (ParseException e) {

				V2Logger.log(e.toString());
			}

			writer.append(',');
			writer.append(backUpFileModelInstance.getStoreName());
			writer.append(',');
			writer.append(backUpFileModelInstance.getFileName());
			writer.append(',');
			writer.append(backUpFileModelInstance.getFileSize());
			writer.append(',');
			writer.append(backUpFileModelInstance.getMop());
			writer.append(',');
			writer.append(backUpFileModelInstance.getRetailSales());
			writer.append(',');
			writer.append(backUpFileModelInstance.getRetailSalesBc());
			writer.append(',');
			writer.append(backUpFileModelInstance.getRetailSalesCr());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostMop());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostRetailSales());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostRetailSalesBc());
			writer.append(',');
			writer.append(backUpFileModelInstance.getPostRetailSalesCr());
			writer.append(',');
			writer.append('\n');
			writer.close();
		} catch (IOException e) {
			V2Logger.log(e.toString());
		}
	}

	/**
	 * Get the creation Time of a file.
	 */
	public static LocalDateTime getCreationDateTime(File file)
			throws IOException {
		// Reads the file system's creation timestamp; an IOException from the lookup goes to the
		// caller.
		BasicFileAttributes attr = Files.readAttributes(file.toPath(),
				BasicFileAttributes.class);
		// Converted with the system default time zone, so the result depends on the machine's zone
		// setting.
		return attr.creationTime().toInstant().atZone(ZoneId.systemDefault())
				.toLocalDateTime();
	}

	/**
	 * Method to calculate day difference between from Current Day and Date in a
	 * Line, returns time difference in day.
	 */

	public static long getDateDifference(String inputString1,
			String inputString2) {
		// SimpleDateFormat to directly convert from String to Date
		DateFormat myFormat = new SimpleDateFormat("d/M/yy h:mm a");	
		// try-catch block for parsing the inputs
		long diff = 0;
		// If either string fails to parse, diff stays 0 and the method returns 0, which
		// cleanupOldRecord treats as a recent row to keep.
		try {

			// The result is second minus first, so passing the row date and then now gives a
			// positive age for past rows.
			Date date1 = myFormat.parse(inputString1);
			Date date2 = myFormat.parse(inputString2);

			// Calculating the difference in Milliseconds
			diff = date2.getTime() - date1.getTime();
			System.out.println("Days: "
					+ TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
		} catch (ParseException e) {
			V2Logger.log("Error while calculating date difference b/w :"
					+ inputString1 + " " + "and " + " " + inputString2
					+ e.toString());
		}
		// returning the output
		return diff / (24 * 60 * 60 * 1000);
	}

}
