package com.fentanex.ft.solution;

/**
 * Holder for one transferred file as WriteToCsv receives it from the file-transfer host.
 */
public class FileModel {

	String date;
	String fileName;
	String fileSize;
	String sourcePath;
	String destPath;

	public FileModel(String date, String fileName, String fileSize, String sourcePath, String destPath) {
		this.date = date;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.sourcePath = sourcePath;
		this.destPath = destPath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileSize() {
		return fileSize;
	}

}
