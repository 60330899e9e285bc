/*
 * Draws rows on a real page and reads the saved PDF back. Builder cells of text, wrapped text and
 * an image go into rows at their own widths, and the text stripper must find every text, each
 * wrapped line included. A second case checks when the table reports the end of the page.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDJpeg;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfTableTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final PDFont FONT = PDType1Font.HELVETICA;

	/**
	 * The given height is 0, so each row is exactly as tall as its cells need.
	 */
	private static PdfRow row(PdfCell... cells) {
		PdfRow row = new PdfRow(0);
		for (PdfCell cell : cells) {
			row.addCell(cell);
		}
		return row;
	}

	@Test
	public void callerDrawsItsOwnRowsOfBuilderCells() throws Exception {
		File jpeg = folder.newFile("logo.jpg");
		ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage();
		doc.addPage(page);
		PDPageContentStream contentStream = new PDPageContentStream(doc, page);
		PdfBuilder builder = new PdfBuilder();
		PdfCell wrapped = builder.newDatarappedCell(150, "keep dry and away from the sun", true, Color.LIGHT_GRAY, 60, FONT, 10);

		// The first row's top is at 760 points and the table sits 20 points from the left, which
		// is also the bottom margin.
		PdfTable table = new PdfTable(760, 20, page, contentStream);
		// The header row is as tall as the larger of the title's 17 points and the logo's 30.
		table.drawRow1(true, row(builder.newReportHeaderCell(300, "Inventory", Color.WHITE, PDType1Font.HELVETICA_BOLD, 14),
				builder.newReportImageCell(200, new PDJpeg(doc, new FileInputStream(jpeg)), Margin.RIGHT, 10)));
		table.drawRow1(true, row(builder.newTextCell(150, "Item", false, 0, FONT, 10, Color.BLACK, Color.WHITE, Margin.CENTER),
				builder.newTextCell(150, "Notes", false, 0, FONT, 10, Color.BLACK, Color.WHITE, Margin.RIGHT)));
		table.drawRow1(true, row(builder.newDataCell(150, "bolt", Color.DARK_GRAY, FONT, 10), wrapped));
		// Closes the table under the last row with a 500-point line; the content stream must be
		// closed before saving.
		table.endTable(500);
		contentStream.close();
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		doc.save(pdf);
		doc.close();

		doc = PDDocument.load(new ByteArrayInputStream(pdf.toByteArray()));
		assertEquals(1, doc.getDocumentCatalog().getAllPages().size());
		// Only the logo is an image, so the page has exactly one XObject.
		assertEquals(1, ((PDPage) doc.getDocumentCatalog().getAllPages().get(0)).findResources().getXObjects().size());
		String text = new PDFTextStripper().getText(doc);
		doc.close();
		assertTrue(text, text.contains("Inventory") && text.contains("Item") && text.contains("Notes") && text.contains("bolt"));
		// The wrapped cell must really span several lines, each drawn as text of its own.
		assertTrue(wrapped.getWrapText().size() > 1);
		for (String line : wrapped.getWrapText()) {
			assertTrue(line + " in " + text, text.contains(line));
		}
	}

	@Test
	public void endOfPageOnceTheRowsReachTheBottomMargin() throws Exception {
		PDDocument doc = new PDDocument();
		PDPage page = new PDPage();
		doc.addPage(page);
		PDPageContentStream contentStream = new PDPageContentStream(doc, page);
		// Each 30-point row lowers the top from 100 to 70 and then to 40, both above the margin of
		// 10.
		PdfTable table = new PdfTable(100, 10, page, contentStream);
		for (int i = 0; i < 2; i++) {
			PdfRow row = new PdfRow(30);
			row.addCell(new PdfBuilder().newDataCell(50, "x", Color.WHITE, FONT, 10));
			table.drawRow1(true, row);
			assertFalse(table.isEndOfPage());
		}
		PdfRow last = new PdfRow(30);
		last.addCell(new PdfBuilder().newDataCell(50, "x", Color.WHITE, FONT, 10));
		table.drawRow1(true, last);
		// The third row brings the top to 10, which equals the margin and so counts as the end of
		// the page.
		assertTrue(table.isEndOfPage());
		contentStream.close();
		doc.close();
	}
}
