/*
 * Style and text for the report's title line. It declares its own margin with a CENTER default, so
 * headers are centred by default while the inherited LEFT margin is hidden behind these accessors.
 */
package com.zennolor.b2bacns.common.reports.pdf;

/**
 * Holds the configuration details from properties which used to generate report header.
 *
 */
public class PdfReportHeader extends PdfCommonAttribute {
	
	private Margin margin=Margin.CENTER;
	
	/**
	 * Width used for wrapping; it stays 0 unless set.
	 */
	private int paragraphWidth;
	
	private boolean wrap;
	
	private String text;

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

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
}
