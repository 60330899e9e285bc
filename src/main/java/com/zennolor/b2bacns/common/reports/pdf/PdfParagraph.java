package com.zennolor.b2bacns.common.reports.pdf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.font.PDFont;

/**
 * Breaks a text at spaces into lines that fit the paragraph width, in points
 *
 */
public class PdfParagraph {

	private String text;
	
	private int width;
	
	private PDFont font;
	
	private float fontSize;

	public void setText(String text) {
		this.text = text;
	}

	public PdfParagraph withWidth(int width) {
		this.width = width;
		return this;
	}

	public PdfParagraph withFont(PDFont font, float fontSize) {
		this.font = font;
		this.fontSize = fontSize;
		return this;
	}

	/**
	 * Gets the lines of the text, measured in the paragraph's font or else the cell's
	 * @param pdfcell - holds the font and size used where withFont was not called
	 * @return - the lines; a word wider than the width stands alone on its line
	 */
	public List<String> getLines(PdfCell pdfcell) throws IOException {
		
		// The font and the size are taken as a pair: with no paragraph font, both come from the
		// cell.
		PDFont lineFont = (font != null) ? font : pdfcell.getFont();
		float lineFontSize = (font != null) ? fontSize : pdfcell.getFontSize();
		List<String> lines = new ArrayList<String>();
		String line = "";
		
		if(text == null) {
			return lines;
		}
		
		// Runs of spaces count as one separator, so no empty word reaches a line.
		for(String word : StringUtils.split(text, ' ')) {
			
			String longerLine = line.isEmpty() ? word : line + " " + word;
			
			// Glyph widths are in thousandths of the font size. For example, 556 units at size 10
			// is 5.56 points. A first word is never checked, so a word wider than the width stands
			// alone and no empty line is added.
			if(!line.isEmpty() && (lineFont.getStringWidth(longerLine) / 1000) * lineFontSize > width) {
				lines.add(line);
				line = word;
			}
			else {
				line = longerLine;
			}
		}
		
		if(!line.isEmpty()) {
			lines.add(line);
		}
		return lines;
	}
}
