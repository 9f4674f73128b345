/*
 * Appends each message as one SimpleFormatter record to ActivityLog.log in the working directory,
 * opening a FileHandler for that record and closing it right after, so the file is not held open
 * between calls. main prints the same file name placed in the parent of the working directory
 * instead.
 */
package com.fentanex.ft.log;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class V2Logger {

	static Logger logger = Logger.getLogger("MyLog");
	static FileHandler fileHandler;

	public static void main(String[] args) {
		String currDir = System.getProperty("user.dir");
		System.out.println(currDir);
		String logFile = currDir.substring(0, currDir.lastIndexOf("\\")) + "\\" + "ActivityLog.log";
		System.out.println(logFile);
	}

	// This function will generate a logger file
	public static void log(String message) {

		try {
			logger.setUseParentHandlers(false);
			String currDir = System.getProperty("user.dir");
			String logFile = currDir + "\\" + "ActivityLog.log";
			// Count 1 with a 5 MB limit: once the limit is passed, the one file is started again
			// from empty rather than grown.
			fileHandler = new FileHandler(logFile, 5 * 1024 * 1024, 1, true); // limit of 5 megabytes
			logger.addHandler(fileHandler);
			SimpleFormatter formatter = new SimpleFormatter();
			fileHandler.setFormatter(formatter);
			logger.info(message);
			logger.removeHandler(fileHandler);
			fileHandler.close();
			System.out.println("Please check activity log file at : " + logFile + " ");
		} catch (SecurityException e) {
			System.out.println("Security Exception while Logging :" + e.toString());
		} catch (IOException e) {
			System.out.println("IO Exception while Logging :" + e.toString());
		}

	}

}
