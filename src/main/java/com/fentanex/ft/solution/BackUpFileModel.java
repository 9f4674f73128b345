/*
 * Holds one status-sheet row as plain fields with getters and setters, with one field for each of
 * the twelve columns of the sale.csv header that WriteToCsv writes, in the same order. Only the
 * transfer date is typed as a Date; the size and the status values are kept as text.
 */
package com.fentanex.ft.solution;

import java.util.Date;

public class BackUpFileModel {

	/**
	 * WriteToCsv writes this column as a "d/M/yy h:mm a" string, so converting between the two
	 * needs that pattern.
	 */
	Date dateOfTransfer;
	String storeName;
	String fileName;
	String fileSize;
	/**
	 * In the matching sheet columns these four hold Recieved, Error- Duplicate File or -, and the
	 * four post columns below hold Done in place of Recieved.
	 */
	String mop;
	String retailSales;
	String retailSalesBc;
	String retailSalesCr;
	String postMop;
	String postRetailSales;
	String postRetailSalesBc;
	String postRetailSalesCr;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public BackUpFileModel() {
	}

	/**
	 * Arguments follow the sheet's column order, and all twelve are assigned as given, nulls
	 * included.
	 */
	public BackUpFileModel(Date dateOfTransfer, String storeName, String fileName, String fileSize, String mop,
			String retailSales, String retailSalesBc, String retailSalesCr, String postMop, String postRetailSales,
			String postRetailSalesBc, String postRetailSalesCr) {
		this.dateOfTransfer = dateOfTransfer;
		this.storeName = storeName;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.mop = mop;
		this.retailSales = retailSales;
		this.retailSalesBc = retailSalesBc;
		this.retailSalesCr = retailSalesCr;
		this.postMop = postMop;
		this.postRetailSales = postRetailSales;
		this.postRetailSalesBc = postRetailSalesBc;
		this.postRetailSalesCr = postRetailSalesCr;
	}

	public Date getDateOfTransfer() {
		return dateOfTransfer;
	}

	public void setDateOfTransfer(Date date) {
		this.dateOfTransfer = date;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getMop() {
		return mop;
	}

	public void setMop(String mop) {
		this.mop = mop;
	}

	public String getRetailSales() {
		return retailSales;
	}

	public void setRetailSales(String retailSales) {
		this.retailSales = retailSales;
	}

	public String getRetailSalesBc() {
		return retailSalesBc;
	}

	public void setRetailSalesBc(String retailSalesBc) {
		this.retailSalesBc = retailSalesBc;
	}

	public String getRetailSalesCr() {
		return retailSalesCr;
	}

	public void setRetailSalesCr(String retailSalesCr) {
		this.retailSalesCr = retailSalesCr;
	}

	public String getPostMop() {
		return postMop;
	}

	public void setPostMop(String postMop) {
		this.postMop = postMop;
	}

	public String getPostRetailSales() {
		return postRetailSales;
	}

	public void setPostRetailSales(String postRetailSales) {
		this.postRetailSales = postRetailSales;
	}

	public String getPostRetailSalesBc() {
		return postRetailSalesBc;
	}

	public void setPostRetailSalesBc(String postRetailSalesBc) {
		this.postRetailSalesBc = postRetailSalesBc;
	}

	public String getPostRetailSalesCr() {
		return postRetailSalesCr;
	}

	public void setPostRetailSalesCr(String postRetailSalesCr) {
		this.postRetailSalesCr = postRetailSalesCr;
	}

}
