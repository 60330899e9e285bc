/*
 * Style and content for the key/value block under a report header, split into a left column and a
 * right column. LinkedHashMap keeps insertion order, so the pairs print in the order they were
 * added. The class redeclares margin with a LEFT default and adds its own row height for data
 * lines.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.util.LinkedHashMap;

/**
 * Holds the configuration details from properties which used to generate report header data.
 *
 */
public class PdfReportHeaderData extends PdfCommonAttribute {
	
	/**
	 * No default map is created, so this stays null until set.
	 */
	private LinkedHashMap<String, String> leftDataMap;
	
	private LinkedHashMap<String, String> rightDataMap;
	
	private Margin margin=Margin.LEFT;
	
	private int paragraphWidth;
	
	private boolean wrap;
	
	/**
	 * Separate from the inherited rowHeight; both start at 0.
	 */
	private float dataRowHeight;
	
	public LinkedHashMap<String, String> getLeftDataMap() {
		return leftDataMap;
	}

	public void setLeftDataMap(LinkedHashMap<String, String> leftDataMap) {
		this.leftDataMap = leftDataMap;
	}

	public LinkedHashMap<String, String> getRightDataMap() {
		return rightDataMap;
	}

	public void setRightDataMap(LinkedHashMap<String, String> rightDataMap) {
		this.rightDataMap = rightDataMap;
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
