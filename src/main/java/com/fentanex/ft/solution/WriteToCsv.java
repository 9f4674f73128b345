/*
 * Keeps a running status sheet in C:\OUT\sale.csv: writeToCsv appends one row per reported file,
 * recordExist checks whether a file name already appears in any row, and backUpRecord moves all
 * rows into C:\SalesBackUp\SalesBackUp.csv and deletes the sheet. Store names come from a
 * properties file that is reloaded for each row, and problems go to V2Logger. The header is
 * written only when writeToCsv finds no sheet, so after a backup the next row starts a fresh one.
 */
package com.fentanex.ft.solution;

import com.fentanex.ft.log.V2Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class WriteToCsv {

	public static void main(String[] args) {

	}

	/**
	 * Synchronized on the instance, so rows written through one shared WriteToCsv do not
	 * interleave; recordExist is static and locks the class instead.
	 */
	public synchronized void writeToCsv(String date, String fileName, String fileSize, String sourcePath,
			String destPath) {
		V2Logger.log("Log Start");

		String csvFile = "C:\\OUT\\sale.csv";
		FileWriter writer = null;

		// Checked before the FileWriter below opens, because opening creates the file and would
		// hide that a header is needed.
		boolean file = new File(csvFile).exists();
		try {

			writer = new FileWriter(csvFile, true); // true will append all
													// value to same csv.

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

			FileModel fileModel = new FileModel(date, fileName, fileSize, sourcePath, destPath);

			// Formatting, parsing and formatting again gives the same minute-precision text with
			// the seconds dropped. If parsing fails, the date cell stays empty but the comma after
			// it is still written.
			DateFormat sdf = new SimpleDateFormat("d/M/yy h:mm a");

			String formattedNow = sdf.format(new Date());
			System.out.println(formattedNow);

			try {

				Date parseDate = sdf.parse(formattedNow);
				System.out.println();
				writer.append(sdf.format(parseDate));
			} catch (ParseException ex) {

				V2Logger.log(ex.toString());

			}

			writer.append(',');
			// The first four characters of the name are the key in StoreConfig.properties. A
			// shorter name throws, and a key with no entry, or a missing file, is written as "null".
			writer.append(getStoreName(fileModel.getFileName().substring(0, 4)));
			writer.append(',');
			writer.append(fileModel.getFileName());
			writer.append(',');
			writer.append(fileModel.getFileSize());
			writer.append(',');
			// sourcePath picks which of the four status columns gets a value, and the others get
			// "-". An empty destPath marks the file as a duplicate. For example, RetailSales with
			// a non-empty destPath fills the eight status columns as -,Recieved,-,-,-,Done,-,-,
			// and a sourcePath that matches none gives eight dashes.
			if (sourcePath.equalsIgnoreCase("MOP")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Recieved");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			if (sourcePath.equalsIgnoreCase("RetailSales")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Recieved");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			if (sourcePath.equalsIgnoreCase("RetailSalesReturnBC")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Recieved");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			if (sourcePath.equalsIgnoreCase("RetailSalesReturnCR")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Recieved");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			// The four post columns repeat the same tests, writing Done instead of Recieved.
			if (sourcePath.equalsIgnoreCase("MOP")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Done");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			if (sourcePath.equalsIgnoreCase("RetailSales")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Done");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			if (sourcePath.equalsIgnoreCase("RetailSalesReturnBC")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Done");
				}
			} else {
				writer.write("-");
			}
			writer.append(',');
			if (sourcePath.equalsIgnoreCase("RetailSalesReturnCR")) {
				if (destPath.equals("")) {
					writer.write("Error- Duplicate File");
				} else {
					writer.write("Done");
				}
			} else {
				writer.write("-");
			}
			writer.append('\n');

			writer.close();
		} catch (IOException e1) {
			V2Logger.log(e1.toString());

		}

	}

	/**
	 * Returns true if any comma-separated cell on any line equals fileName ignoring case, so a
	 * match in another column, such as the store name, also counts. The break ends only the
	 * current line's cells, and later lines are still read. A missing sheet is logged and gives
	 * false.
	 */
	public synchronized static boolean recordExist(String fileName) {

		boolean flag = false;
		String csvFile = "C:\\OUT\\sale.csv";
		String line = "";
		String csvSplitBy = ",";

		try (BufferedReader br = new BufferedReader(new FileReader(csvFile))) {

			while ((line = br.readLine()) != null) {

				String[] nextLine = line.split(csvSplitBy);
				
				for (String token : nextLine) {
					
					if (token.equalsIgnoreCase(fileName)) {
						
						flag = true;
						V2Logger.log("File "+fileName+" "+"already exist: " + flag);
						break;
					}
				}

			}

		} catch (IOException e) {
			V2Logger.log(e.toString());
			
		}
		return flag;
	}

	/**
	 * Moves rows to the backup and deletes sale.csv, so the next row starts a new header. If
	 * copying throws, sale.csv stays and false is returned.
	 */
	public static boolean backUpRecord() {

		boolean flag = false;
		File inputFile = new File("C:\\OUT\\sale.csv");

		try {
			writeFileAsAppend();
			flag = inputFile.delete();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	private static void writeFileAsAppend() throws IOException {

		List<String> lines = readFileAsSequencesOfLines();
		Path path = getWriteFilePath();
		// CREATE makes SalesBackUp.csv on the first backup; later ones append to it.
		Files.write(path, lines, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/**
	 * Reads the whole sheet into memory, header included, so each backup also appends another
	 * header line to SalesBackUp.csv.
	 */
	private static List<String> readFileAsSequencesOfLines() throws IOException {
		Path path = getReadFilePath();
		return Files.readAllLines(path);
	}

	private static Path getReadFilePath() {
		Path path = Paths.get("C:\\OUT\\sale.csv");
		return path.normalize();
	}

	/**
	 * The C:\SalesBackUp folder must already exist, because Files.write creates the file but not
	 * missing parent directories; otherwise backUpRecord returns false.
	 */
	private static Path getWriteFilePath() {
		return Paths.get("C:\\SalesBackUp\\SalesBackUp.csv");

	}

	/**
	 * Reloads the properties file on every call. Returns null for a key that has no entry, or when
	 * the file is missing.
	 */
	public static String getStoreName(String str) {
		FileReader reader = null;
		try {
			reader = new FileReader("C:\\SalesBackUp\\StoreConfig\\StoreConfig.properties");
		} catch (FileNotFoundException e) {

			e.printStackTrace();
			return null;
		}
		// If load throws, the Properties stay empty and the lookup below returns null.
		Properties p = new Properties();

		try {
			p.load(reader);
			reader.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		System.out.println(p.getProperty(str));
		return p.getProperty(str);
	}
	
	/**
	 * Returns v2text with "Hello V2:" in front, so "abc" gives "Hello V2:abc" and null gives
	 * "Hello V2:null".
	 */
	public String getHelloTest(String v2text){
		
		
		String textHello= "Hello V2:";
		
		return textHello+v2text;
		
		
	}

}
