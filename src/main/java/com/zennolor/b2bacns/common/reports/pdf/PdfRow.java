package com.zennolor.b2bacns.common.reports.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cells of one row of a pdf table, left to right
 *
 */
public class PdfRow {

	private float height;
	
	private List<PdfCell> cells = new ArrayList<PdfCell>();

	public PdfRow(float height) {
		this.height = height;
	}

	public void addCell(PdfCell cell) {
		cells.add(cell);
	}

	public List<PdfCell> getCells() {
		return cells;
	}

	/**
	 * Gets the row height: the largest of the given height and what its cells need,
	 * (fontSize + 3) for each line of text, or an image cell its image's height
	 * @return - the height of the row
	 */
	public float getHeight() {
		
		// The given height is a minimum; a taller cell raises it.
		float rowHeight = height;
		
		for(PdfCell cell : cells) {
			
			// Each text line takes the font size plus 3 points: size 10 gives 13, so three lines
			// give 39.
			float cellHeight = cell.getFontSize() + 3;
			
			if(cell.isImage()) {
				// An image cell ignores the font and takes the image's own height.
				cellHeight = cell.getPdJpeg().getHeight();
			}
			else if(cell.isWrap() && cell.getWrapText() != null) {
				cellHeight = cell.getWrapText().size() * (cell.getFontSize() + 3);
			}
			rowHeight = Math.max(rowHeight, cellHeight);
		}
		return rowHeight;
	}
}
