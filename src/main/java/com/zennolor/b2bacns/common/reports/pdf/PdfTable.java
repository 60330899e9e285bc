package com.zennolor.b2bacns.common.reports.pdf;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;

/**
 * Draws the rows of a pdf table top-down on the content stream of a page
 *
 */
public class PdfTable {

	/**
	 * This is the top of the next row. PDF y grows upwards, so each drawn row lowers it.
	 */
	private float yPosition;
	
	/**
	 * The margin is used twice: it is the x of the table's left edge and the y at which the page
	 * counts as full.
	 */
	private float margin;
	
	private PDPageContentStream contentStream;

	/**
	 * @param yStart - top of the first row
	 * @param margin - left of the table, and the bottom margin of the page
	 * @param page - the page that the content stream draws on
	 * @param contentStream - the content stream of that page
	 */
	public PdfTable(float yStart, float margin, PDPage page, PDPageContentStream contentStream) {
		this.yPosition = yStart;
		this.margin = margin;
		this.contentStream = contentStream;
	}

	/**
	 * Draws a row below the rows drawn before, each cell at its own width
	 * @param drawLines - draws the row's border lines
	 * @param pdfRow - holds the cells
	 */
	public void drawRow1(boolean drawLines, PdfRow pdfRow) throws IOException {
		
		float rowHeight = pdfRow.getHeight();
		float x = margin;
		
		for(PdfCell cell : pdfRow.getCells()) {
			
			// The fill is painted before the text and image so that they stay on top of it.
			if(cell.getFillColor() != null) {
				contentStream.setNonStrokingColor(cell.getFillColor());
				contentStream.fillRect(x, yPosition - rowHeight, cell.getWidth(), rowHeight);
			}
			
			if(cell.isImage()) {
				float imageHeight = cell.getPdJpeg().getHeight();
				// This centres the image in the row. With a row of 50 and an image of 30, its
				// bottom sits 40 below the row top and its top 10 below.
				contentStream.drawImage(cell.getPdJpeg(), PdfCommonUtils.getXForImage(x, cell), yPosition - (rowHeight + imageHeight) / 2);
			}
			else {
				drawText(x, rowHeight, cell);
			}
			x += cell.getWidth();
		}
		
		// This draws the top line and one vertical line at the left and after each cell. No bottom
		// line is drawn: the next row's top line or endTable closes the row.
		if(drawLines) {
			contentStream.drawLine(margin, yPosition, x, yPosition);
			float lineX = margin;
			contentStream.drawLine(lineX, yPosition, lineX, yPosition - rowHeight);
			for(PdfCell cell : pdfRow.getCells()) {
				lineX += cell.getWidth();
				contentStream.drawLine(lineX, yPosition, lineX, yPosition - rowHeight);
			}
		}
		yPosition -= rowHeight;
	}

	/* Draws each line of the cell's text on a line of its own, the lines in the middle of the row */
	private void drawText(float x, float rowHeight, PdfCell cell) throws IOException {
		
		List<String> lines = (cell.isWrap() && cell.getWrapText() != null) ? cell.getWrapText() : Collections.singletonList(cell.getText());
		float lineHeight = cell.getFontSize() + 3;
		// This centres the block of lines in the row. With a row of 39 and one 13-point line, the
		// line's top is 13 below the row top.
		float lineTop = yPosition - (rowHeight - lines.size() * lineHeight) / 2;
		
		for(String line : lines) {
			
			if(StringUtils.isNotEmpty(line)) {
				contentStream.beginText();
				contentStream.setFont(cell.getFont(), cell.getFontSize());
				// The text colour is set for every line, because a fill leaves its own colour as
				// the non-stroking colour.
				contentStream.setNonStrokingColor(cell.getTextColor());
				// The baseline sits 3 points above the bottom of the line's slot.
				contentStream.moveTextPositionByAmount(PdfCommonUtils.getX(x, cell, line), lineTop - lineHeight + 3);
				contentStream.drawString(line);
				contentStream.endText();
			}
			lineTop -= lineHeight;
		}
	}

	public boolean isEndOfPage() throws IOException {
		// This is checked after a row is drawn: the next row's height is not known here, so it may
		// still run below the margin.
		return yPosition <= margin;
	}

	/* Draws the line that closes the table under the last row */
	public void endTable(float tableWidth) throws IOException {
		// The width is passed in, not summed from cells, so it should match the row widths.
		contentStream.drawLine(margin, yPosition, margin + tableWidth, yPosition);
	}
}
