/*
 * Runs the sale.csv cleanup against the same backup file, comparing ages through
 * "MM-dd-yyyy_HH-mm-ss" strings, which keep seconds. cleanupOldRecord appends rows more than three
 * whole days old to the backup through writeToCsvBackUp and keeps the others in memory. If any row
 * aged out, it rebuilds the record file from the kept rows with CreateFreshSaleFile, or deletes it
 * when none remain. main does not run this cleanup: it only loads a store properties file and
 * prints two of its entries.
 */
package com.fentanex.filehandling;

import au.com.bytecode.opencsv.CSVReader;

import com.fentanex.ft.solution.BackUpFileModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Same cleanup as FileOperation, but rows are read and rewritten with the "MM-dd-yyyy HH:mm:ss"
 * pattern, and backed-up dates are written in Date.toString() form.
 */
public class RemoveLine  {

  private static final String RECORD_FILE = "C:\\OUT\\sale.csv";
 
	/**
	 * Throws to the caller if the properties file is missing or unreadable, as main declares
	 * IOException.
	 */
	public static void main(String[] args) throws IOException {
		FileReader reader=new FileReader("C:\\SalesBackUp\\StoreConfig\\Store.properties");  
	    
	    Properties p=new Properties();  
	    p.load(reader);  
	      
	    System.out.println(p.getProperty("user"));  
	    // Prints only a mask when a password entry exists, so its value is not shown; an absent
	    // entry prints "null".
	    System.out.println(p.getProperty("password") != null ? "********" : null);  
	    
	    reader.close();
	}
	
  /**
   * This version is not synchronized and does not check for the file first; a missing record file
   * ends it early through the FileNotFoundException branch.
   */
  public static void cleanupOldRecord() {

	  
	  CSVReader reader = null;
		try {
			reader = new CSVReader(new FileReader(RECORD_FILE));
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			return;
		}
	  String[] nextLine;
	  List<BackUpFileModel> backUpFileModelList=new ArrayList<BackUpFileModel>();
	  List<BackUpFileModel> keepFileModelList=new ArrayList<BackUpFileModel>();
	  // Both sides of the age check are rendered with this underscore pattern, which keeps
	  // seconds, so age is measured to the second.
	  DateFormat sdf = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss");
	  String currentDate=sdf.format(new Date());
	  System.out.println("Current date is :"+currentDate);
	  Date date1=null;
	  try {
	   while ((nextLine = reader.readNext()) != null) {
		   // Skips the header row that CreateFreshSaleFile writes as "DATE".
		   if(!nextLine[0].equalsIgnoreCase("Date"))
		   {
			// Rows must carry their date in this pattern, the one CreateFreshSaleFile writes; a
			// row in any other form falls into the catch below and is kept.
			SimpleDateFormat print = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
			Date parsedDate = null;
			try {
				parsedDate = print.parse(nextLine[0]);
			} catch (ParseException e1) {
				e1.printStackTrace();
				// A date that does not parse counts as now, so the row is kept.
				parsedDate = new Date();
			}
			System.out.println("Date from File:"+parsedDate);
			// getDateDifference truncates to whole days, so a row 4 days and 1 second old gives 4
			// and is backed up, while one 3 days 23 hours old gives 3 and stays.
			if(getDateDifference(sdf.format(parsedDate),currentDate)>3)
			{
				// Formatting and parsing back with the same pattern yields parsedDate with its
				// milliseconds dropped; date1 is declared outside the loop and reassigned for each
				// old row.
				String entryDate=sdf.format(parsedDate);
				try {
					date1=new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss").parse(entryDate);
				} catch (ParseException e) {
					e.printStackTrace();
				} 
				// Each data row must carry at least 12 fields, since indices 1 through 11 are
				// read.
				BackUpFileModel backUpFileModelInstance=new BackUpFileModel(date1,nextLine[1],nextLine[2],nextLine[3],nextLine[4],nextLine[5],nextLine[6],nextLine[7],nextLine[8],nextLine[9],nextLine[10],nextLine[11]);
				// Appended while reading, so the row is in the backup before sale.csv is
				// rewritten.
				writeToCsvBackUp(backUpFileModelInstance);
				backUpFileModelList.add(backUpFileModelInstance);
				System.out.println("Added entry to backup file:"+backUpFileModelInstance.getDateOfTransfer());
			}
			else
			{
				BackUpFileModel backUpFileModelInstance=new BackUpFileModel(parsedDate,nextLine[1],nextLine[2],nextLine[3],nextLine[4],nextLine[5],nextLine[6],nextLine[7],nextLine[8],nextLine[9],nextLine[10],nextLine[11]);
				keepFileModelList.add(backUpFileModelInstance);
			}
		   }
	   }
	} catch (IOException e) {
		e.printStackTrace();
	}
	  try {
		// Closed after the loop whether reading finished or stopped on an IOException; rows read
		// before a failure are still processed below.
		reader.close();
	} catch (IOException e) {
			e.printStackTrace();
	}
	  // If every row is old, keepFileModelList is empty and sale.csv is deleted.
	  if(backUpFileModelList.size()>0)
	  {
		  
		  	// The first kept row passes 1, so CreateFreshSaleFile deletes the old file and
		  	// recreates it with a header; later rows append. If no row aged out, this block is
		  	// skipped and sale.csv is untouched.
		  	for(int i=0;i<keepFileModelList.size();i++)
		  	{
		  		BackUpFileModel backUpFileModelInstance=keepFileModelList.get(i);
		  		 CreateFreshSaleFile(backUpFileModelInstance,i+1);
		  	}
		  	if(keepFileModelList.isEmpty())
		  	{
		  		new File(RECORD_FILE).delete();
		  	}
			return;
	  }	
	  }


public static void CreateFreshSaleFile(BackUpFileModel backUpFileModelInstance,int flag)
{
	System.out.println("Greater Date:"+backUpFileModelInstance.getDateOfTransfer());
	// Flag 1 starts the rebuild; any other value appends to the existing file.
	if(flag==1)
	{
		File file = new File(RECORD_FILE);
		if(file.delete()) 
		{ System.out.println("File deleted successfully");
		}
		else 
		{
		System.out.println("Failed to delete the file");
		}
		}
			
String csvFile = RECORD_FILE;
FileWriter writer = null;
// Checked after the possible delete, so the header is written exactly when this call creates the
// file.
boolean file = (new File(csvFile)).exists();
try {
	// Append mode, reopened and closed on every call, so rows accumulate across calls.
	writer = new FileWriter(csvFile,true);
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
	
		// The row pattern that cleanupOldRecord reads.
		writer.append(new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(backUpFileModelInstance.getDateOfTransfer()));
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
	e.printStackTrace();
} 
	
}
  
    
public static void writeToCsvBackUp(BackUpFileModel backUpFileModelInstance) {
    
	System.out.println("Log Start");
	// Same backup path as FileOperation uses, so rows from both classes can share one file with
	// different date text.
	String csvFile = "C:\\SalesBackUp\\SalesBackUp.csv";
	FileWriter writer = null;
	boolean file = (new File(csvFile)).exists();
	try {
		writer = new FileWriter(csvFile,true);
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
		
			// Date.toString output matches neither pattern of this class, so cleanupOldRecord's
			// parser would not read these rows back.
			writer.append(backUpFileModelInstance.getDateOfTransfer().toString());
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
		e.printStackTrace();
	} 
	
}

public static long getDateDifference(String inputString1, String inputString2) 
{ 
    // SimpleDateFormat to directly convert 
    // from String to Date 
    SimpleDateFormat myFormat = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss"); 
  
    // try-catch block for parsing the inputs 
    long diff=0;
    try { 
  
        // Returns second minus first, truncated to whole days; if either input fails to parse,
        // diff stays 0 and 0 is returned, so the row counts as recent.
        Date date1 = myFormat.parse(inputString1); 
        Date date2 = myFormat.parse(inputString2); 
  
        // Calculating the difference in Milliseconds 
         diff = date2.getTime() - date1.getTime(); 
        System.out.println("Days: "+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)); 
        
    }  
    catch (ParseException e) { 
        e.printStackTrace(); 
    } 
  
    // returning the output 
    return diff/(24 * 60 * 60 * 1000); 
} 

}
