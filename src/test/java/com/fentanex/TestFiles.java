package com.fentanex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Gives each test clean files in its working directory, where the Windows paths are plain file
 * names: the files the tools write are deleted and the shipped settings copied in.
 */
public class TestFiles {

	public static final Path SALE = Paths.get("C:\\OUT\\sale.csv");
	public static final Path BACKUP = Paths.get("C:\\SalesBackUp\\SalesBackUp.csv");
	public static final String HEADER = "DATE,Store_Name,File_Name,File_Size,MOP,Retail_Sales,"
			+ "Retail_Sales_Return_BC,Retail_Sales_Return_CR,Post_MOP,Post_Retail_Sales,"
			+ "Post_Retail_Sales_Return_BC,Post_Retail_Sales_Return_CR";

	public interface Action {
		void run() throws Exception;
	}

	public static void clean() throws Exception {
		Files.deleteIfExists(SALE);
		Files.deleteIfExists(BACKUP);
		Files.deleteIfExists(Paths.get("C:\\OUT\\sale.json"));
		for (String name : new String[] { "StoreConfig.properties", "Store.properties" }) {
			Files.copy(Paths.get(System.getProperty("basedir"), "config", name),
					Paths.get("C:\\SalesBackUp\\StoreConfig\\" + name), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Runs the action and returns what it printed.
	 */
	public static String printed(Action action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

}
