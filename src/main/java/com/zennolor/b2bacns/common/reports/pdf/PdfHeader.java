package com.zennolor.b2bacns.common.reports.pdf;

/**
 * Holds the configuration details which used to generate the page header of a pdf report.
 * Its text is propValue, or today's date where propName ends with TODAY_DATE.
 *
 */
public class PdfHeader extends PdfCommonAttribute {
	
	/**
	 * The TEXT name shows propValue. Any name that ends with TODAY_DATE, such as "REPORT_" +
	 * TODAY_DATE, shows the date instead.
	 */
	private String propName;
	
	private String propValue;
	
	private int paragraphWidth;
	
	private boolean wrap;

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getPropValue() {
		return propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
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
	
}
