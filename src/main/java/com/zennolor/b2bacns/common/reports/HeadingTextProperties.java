/*
 * Holds a heading's name, value and place among the headings; sorting orders the headings by
 * ascending sequence.
 */
package com.zennolor.b2bacns.common.reports;

/**
 * One "name : value" line written above the data table of a report
 *
 */
public class HeadingTextProperties implements Comparable<HeadingTextProperties>{

	private String name;
	
	private String value;
	
	private int sequence;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	@Override
	public int compareTo(HeadingTextProperties o) {
		// Sequence 1 against sequence 2 gives -1, so the heading with sequence 1 sorts first.
		return this.sequence - o.sequence;
	}
	
}
