package com.fentanex.csv2json;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CSVtoJSON {
	
	private static BufferedReader read;
	private static BufferedWriter write;
	
	public static void main(String[] args)
	{
		CSVtoJSON.convert();
	}

	
	private static void convert ()
	{
		try
		{
			read = new BufferedReader(new FileReader("C:\\OUT\\sale.csv"));
			String outputName = "C:\\OUT\\sale.json";
			write = new BufferedWriter(new FileWriter(new File(outputName)));
			
			// Progress counter: every 10,000 written rows prints the running count.
			int progress = 0;
			String line = read.readLine();
			// Header names become the JSON keys, matched to data fields by position. Backslashes
			// and quotes are escaped for JSON before each line is split.
			String[] columns = line.replace("\\", "\\\\").replace("\"", "\\\"").split(",");
			int num_cols = columns.length;
			int iteration = 0;
			
			write.write("[");
			
			line = read.readLine();
			while(line != null)
			{
				// The first pass only increments and re-enters with the same line, so the first
				// data row is still written.
				if (iteration == 0)
				{
					iteration++;
					continue;
				}
				String[] tokens = line.replace("\\", "\\\\").replace("\"", "\\\"").split(",");
				// A row whose field count differs from the header ends the JVM with status -1, once
				// the rows before it are written out.
				if (tokens.length == num_cols) {
					write.write("{");
					for (int k = 0; k < num_cols; k++) {
						// numeric values (digits, and digits after a point) are written unquoted
						if (tokens[k].matches("^-?[0-9]+(\\.[0-9]+)?$")) {
							// For example "-12.5" is written as -12.5, while "12a", "-" and ""
							// go to the quoted branch.
							write.write("\"" + columns[k] + "\": "
									+ tokens[k]);
							if (k < num_cols - 1) {
								write.write(", ");
							}
						} else {
							write.write("\"" + columns[k] + "\": "
									+ "\"" + tokens[k] + "\"");
							if (k < num_cols - 1) {
								write.write(", ");
							}
						}
					}
					progress++;
					if((progress % 10000) == 0)
						System.out.println(progress);
					// Reading ahead decides the separator: "}," between objects, "}]" after the
					// last one.
					line = read.readLine();
					if (line != null) {
						write.write("},");
						write.newLine();
					} else {
						write.write("}]");
						write.newLine();
						write.close();
						read.close();
						return;
					}
				} else {
					write.close();
					read.close();
					System.exit(-1);
				}
			}
			
			// A file with only the header gives an empty array.
			write.write("]");
			write.newLine();
			write.close();
			read.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
