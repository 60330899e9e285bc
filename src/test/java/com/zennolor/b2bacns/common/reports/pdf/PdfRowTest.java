/*
 * Checks how a row's height is chosen from its given height, its wrapped text and its images.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDJpeg;
import org.junit.Test;

public class PdfRowTest {

	@Test
	public void rowIsAsTallAsItsGivenHeightOrWhatItsWrappedTextOrImageNeeds() throws Exception {
		PdfBuilder builder = new PdfBuilder();
		PdfCell wrapped = builder.newTextCell(100, "keep dry and away from the sun", true, 40, PDType1Font.HELVETICA, 10, Color.BLACK, Color.WHITE, Margin.LEFT);
		int lines = wrapped.getWrapText().size();
		assertTrue(lines > 1);

		PdfRow row = new PdfRow(0);
		row.addCell(builder.newDataCell(100, "bolt", Color.WHITE, PDType1Font.HELVETICA, 10));
		row.addCell(wrapped);
		// Each wrapped line needs fontSize + 3 = 13 points, more than the one-line 'bolt' cell, so
		// the row takes lines × 13.
		assertEquals(lines * 13, row.getHeight(), 0.001);

		PdfRow tall = new PdfRow(100);
		tall.addCell(wrapped);
		// A given height of 100 is more than the wrapped text needs, so it stands.
		assertEquals(100, tall.getHeight(), 0.001);

		PDDocument doc = new PDDocument();
		PdfRow image = new PdfRow(0);
		image.addCell(builder.newDataCell(100, "bolt", Color.WHITE, PDType1Font.HELVETICA, 10));
		image.addCell(builder.newReportImageCell(100, new PDJpeg(doc, new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB)), Margin.LEFT, 10));
		// The image cell counts its image's 50 points, which is above the text cell's 13.
		assertEquals(50, image.getHeight(), 0.001);
		doc.close();
	}
}
