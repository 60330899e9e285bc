/*
 * Holds the top-of-report block: a company name and a JPEG logo, each with its own alignment
 * (RIGHT by default for the image, CENTER for the text). The logo can be given as a ready PDJpeg
 * or as a raw stream to convert later, for instance through PdfCommonUtils.getPDJpegImage, which
 * also needs the target document.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.io.InputStream;

import org.apache.pdfbox.pdmodel.graphics.xobject.PDJpeg;

/**
 *This class holds information which is used to create header of a pdf report.
 */
public class PdfReportHeaderLogo extends PdfCommonAttribute {

	private String comapnyName;
	
	private PDJpeg pdJpeg;
	
	/**
	 * Stored as given; nothing in this class reads it or closes it.
	 */
	private InputStream inputStreamPDJpeg;
	
	private Margin imageMargin=Margin.RIGHT;
	
	/**
	 * Shadows the parent's margin, so getMargin returns CENTER unless it is changed.
	 */
	private Margin margin=Margin.CENTER;
	
	private int paragraphWidth;
	
	private boolean wrap;
	
	/**
	 * Separate from the inherited rowHeight; it starts at 0.
	 */
	private float dataRowHeight;
	
	
	public String getComapnyName() {
		return comapnyName;
	}

	public void setComapnyName(String comapnyName) {
		this.comapnyName = comapnyName;
	}

	public PDJpeg getPdJpeg() {
		return pdJpeg;
	}

	public void setPdJpeg(PDJpeg pdJpeg) {
		this.pdJpeg = pdJpeg;
	}

	public InputStream getInputStreamPDJpeg() {
		return inputStreamPDJpeg;
	}

	public void setInputStreamPDJpeg(InputStream inputStreamPDJpeg) {
		this.inputStreamPDJpeg = inputStreamPDJpeg;
	}

	public Margin getImageMargin() {
		return imageMargin;
	}

	public void setImageMargin(Margin imageMargin) {
		this.imageMargin = imageMargin;
	}

	public Margin getMargin() {
		return margin;
	}

	public void setMargin(Margin margin) {
		this.margin = margin;
	}

	public int getParagraphWidth() {
		return paragraphWidth;
	}

	public void setParagraphWidth(int paragraphWidth) {
		this.paragraphWidth = paragraphWidth;
	}

	public boolean isWrap() {
		return wrap;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	public float getDataRowHeight() {
		return dataRowHeight;
	}

	public void setDataRowHeight(float dataRowHeight) {
		this.dataRowHeight = dataRowHeight;
	}

}
