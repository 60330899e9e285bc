/*
 * Checks PdfParagraph's line breaking: lines are as full as the width allows, the cell's font size
 * applies when none was set, a word that is too long stands alone, and null text gives no lines.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Test;

public class PdfParagraphTest {

	private static final String TEXT = "the quick brown fox jumps over the lazy dog";
	private static final PDFont FONT = PDType1Font.HELVETICA;

	private static float width(String text, float fontSize) throws Exception {
		// Same measure as PdfParagraph: the glyph width in thousandths of the size, times the size
		// in points.
		return FONT.getStringWidth(text) / 1000 * fontSize;
	}

	@Test
	public void breaksAtSpacesIntoTheFullestLinesThatFitTheWidthInTheParagraphOrElseTheCellFont() throws Exception {
		PdfParagraph paragraph = new PdfParagraph();
		paragraph.setText(TEXT);
		paragraph.withWidth(60).withFont(FONT, 10);

		List<String> lines = paragraph.getLines(new PdfCell(100, ""));

		assertEquals(TEXT, StringUtils.join(lines, " "));
		for (int i = 0; i < lines.size(); i++) {
			assertTrue(width(lines.get(i), 10) <= 60);
			if (i + 1 < lines.size()) {
				// Adding the next line's first word must overflow 60 points, so no line could have
				// been any longer.
				assertTrue(width(lines.get(i) + " " + lines.get(i + 1).split(" ")[0], 10) > 60);
			}
		}

		PdfParagraph cellFont = new PdfParagraph();
		cellFont.setText(TEXT);
		cellFont.withWidth(60);
		PdfCell cell = new PdfCell(100, "");
		// Without withFont the cell's size applies; 20 points doubles each width against 10, so
		// more lines are needed.
		cell.setFontSize(20);
		assertTrue(cellFont.getLines(cell).size() > lines.size());
	}

	@Test
	public void aWordWiderThanTheWidthStandsAloneAndNoTextGivesNoLines() throws Exception {
		PdfParagraph paragraph = new PdfParagraph();
		paragraph.setText("a incomprehensibilities b");
		paragraph.withWidth(30).withFont(FONT, 10);
		// 'incomprehensibilities' is wider than 30 points, yet it gets a line of its own rather
		// than being split.
		assertEquals(Arrays.asList("a", "incomprehensibilities", "b"), paragraph.getLines(new PdfCell(100, "")));

		paragraph.setText(null);
		assertTrue(paragraph.getLines(new PdfCell(100, "")).isEmpty());
	}
}
