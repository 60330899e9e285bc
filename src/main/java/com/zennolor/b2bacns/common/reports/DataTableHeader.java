/*
 * Describes one column of a tabular report: its shown label, the bean property it reads, its
 * position and layout hints. Instances sort by sequence, and the CSV generator sorts its headers
 * this way.
 */
package com.zennolor.b2bacns.common.reports;

public class DataTableHeader implements Comparable<DataTableHeader>{

	private String displayName;
	
	private String columnName;
	
	private int sequence;
	
	private String alignment;
	
	private int fontSize;

	public final String getColumnName() {
		return columnName;
	}

	public final void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public final int getSequence() {
		return sequence;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public final String getAlignment() {
		return alignment;
	}

	public final void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public final int getFontSize() {
		return fontSize;
	}

	public final void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	@Override
	public int compareTo(DataTableHeader o) {
		// Sorts ascending by sequence: a header with 2 comes before one with 5, because 2 - 5 = -3
		// is negative.
		return this.sequence - o.sequence;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	
}
