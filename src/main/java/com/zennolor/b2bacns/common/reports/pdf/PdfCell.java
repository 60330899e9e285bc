/*
 * Describes one PDF table cell, which holds either text (optionally wrapped into lines) or a JPEG
 * image, with a width used to place its content. PdfCommonUtils.getX and getXForImage read this
 * width together with the inherited font, font size and margin to work out where the content
 * starts.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.util.List;

import org.apache.pdfbox.pdmodel.graphics.xobject.PDJpeg;

/**
 * Holds variable data specific to Pdf
 *
 */
public class PdfCell extends PdfCommonAttribute{

	private String text;
	/**
	 * Shadows the inherited width. The getWidth and setWidth here override the parent's, so the
	 * parent's field stays 0 for cells.
	 */
	private float width;
	/**
	 * Not computed here; it is only set through setWrapText.
	 */
	private List<String> wrapText;
	private boolean wrap;
	private PDJpeg pdJpeg;
	/**
	 * Neither constructor sets this, so callers must set it to mark an image cell.
	 */
	private boolean image;
	private int paragraphWidth=0;
	
	public boolean isWrap() {
		return wrap;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	public PdfCell(float width, String text)
	{
		this.width=width;
		this.text=text;
	}
	
	public PdfCell(float width, PDJpeg pdJpeg)
	{
		this.width=width;
		this.pdJpeg=pdJpeg;
	}
	public List<String> getWrapText() {
		return wrapText;
	}
	public void setWrapText(List<String> wrapText) {
		this.wrapText = wrapText;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	
	public PDJpeg getPdJpeg() {
		return pdJpeg;
	}

	public void setPdJpeg(PDJpeg pdJpeg) {
		this.pdJpeg = pdJpeg;
	}

	
	public boolean isImage() {
		return image;
	}

	public void setImage(boolean image) {
		this.image = image;
	}

	/**
	 * Margins of one unit each, reachable only through the static getters.
	 */
	private static final float verticalCellMargin=1;
	private static final float horizontalCellMargin=1;

	public static float getVerticalcellmargin() {
		return PdfCell.verticalCellMargin;
	}

	public static float getHorizontalcellmargin() {
		return PdfCell.horizontalCellMargin;
	}

	public int getParagraphWidth() {
		return paragraphWidth;
	}

	public void setParagraphWidth(int paragraphWidth) {
		this.paragraphWidth = paragraphWidth;
	}

}
