/*
 * Common styling base for PDF table and header parts: width, font size, fill and text colours, row
 * height, alignment and font. The defaults give 11-point Helvetica, white text on a black fill and
 * left alignment. Width and row height start at 0.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.awt.Color;

import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

public class PdfCommonAttribute {

	private float width;
	/**
	 * Measured in points. getX scales glyph widths by it, so a string 500 units wide at size 11
	 * spans 500/1000*11 = 5.5.
	 */
	private float fontSize=11;
	private Color fillColor=Color.BLACK;
	private Color textColor=Color.WHITE;
	private  float rowHeight;
	
	private Margin margin=Margin.LEFT;
	private PDFont font=PDType1Font.HELVETICA;
	
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	public float getFontSize() {
		return fontSize;
	}
	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}
	public Color getFillColor() {
		return fillColor;
	}
	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}
	public Color getTextColor() {
		return textColor;
	}
	public void setTextColor(Color textColor) {
		this.textColor = textColor;
	}
	public PDFont getFont() {
		return font;
	}
	public void setFont(PDFont font) {
		this.font = font;
	}
	
	public float getRowHeight() {
		return rowHeight;
	}
	public void setRowHeight(float rowHeight) {
		this.rowHeight = rowHeight;
	}
	
	public Margin getMargin() {
		return margin;
	}
	public void setMargin(Margin margin) {
		this.margin = margin;
	}
	


	
	
}
