/*
 * Checks the PDF builder both end to end and piece by piece. Whole builds are read back with
 * PDFBox's text stripper from the files the builder writes in java.io.tmpdir, which the class rule
 * redirects to a temporary folder. The row-making methods are instead handed a table that records
 * each row it receives, so a test can read the cells' texts without drawing anything. Further
 * cases cover the error page, header data maps of unequal size, JSON rows with a missing key or of
 * the wrong type, and wrapping on four threads at once.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zennolor.b2bacns.common.reports.TmpDirFolder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.util.PDFTextStripper;
import org.junit.ClassRule;
import org.junit.Test;

public class PdfBuilderTest {

	@ClassRule
	public static TmpDirFolder folder = new TmpDirFolder();

	/* Keeps the rows that PdfBuilder hands to the table instead of drawing them */
	static class RecordingTable extends PdfTable {
		final List<PdfRow> rows = new ArrayList<PdfRow>();

		/**
		 * The overridden drawRow1 never reaches the null page and content stream.
		 */
		RecordingTable() {
			super(700, 10, null, null);
		}

		@Override
		public void drawRow1(boolean drawLines, PdfRow pdfRow) {
			rows.add(pdfRow);
		}
	}

	private static String text(PDDocument doc) throws Exception {
		// Closes the document whether or not extraction fails, so each caller can pass in a
		// freshly loaded one.
		try {
			return new PDFTextStripper().getText(doc);
		} finally {
			doc.close();
		}
	}

	private static List<String> texts(PdfRow row) {
		List<String> texts = new ArrayList<String>();
		for (PdfCell cell : row.getCells()) {
			texts.add(cell.getText());
		}
		return texts;
	}

	/**
	 * Takes alternating keys and values in order; an odd count throws on the last key.
	 */
	private static LinkedHashMap<String, String> map(String... keysAndValues) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * A report that has only the table columns 'name' and 'qty', the given JSON rows and a footer;
	 * its file name is 'stock'.
	 */
	private static PdfReportMetaData tableOnly(String json) {
		PdfReportMetaData metadata = new PdfReportMetaData(Object.class, "Stock", "stock");
		PdfTableHeaderColumn tableHeader = new PdfTableHeaderColumn();
		tableHeader.setHeaderColumnMap(map("name", "Name", "qty", "Qty"));
		metadata.setPdfTableHeaderColumn(tableHeader);
		PdfTableDataColumn tableData = new PdfTableDataColumn();
		tableData.setJsonData(json);
		metadata.setPdfTableDataColumn(tableData);
		PdfFooter footer = new PdfFooter();
		footer.setPropName(PDFConstant.TEXT);
		footer.setPropValue("End of stock");
		metadata.setPdfFooter(footer);
		return metadata;
	}

	@Test
	public void buildsReportFromMetadataIntoItsFileName() throws Exception {
		File jpeg = new File(folder.getRoot(), "logo.jpg");
		// A real 60 by 30 JPEG on disk, which is read back through a stream for the logo.
		ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		PdfReportMetaData metadata = tableOnly("[{\"name\":\"bolt\",\"qty\":7},{\"name\":\"nut\",\"qty\":12}]");
		PdfHeader header = new PdfHeader();
		header.setPropName(PDFConstant.TEXT);
		header.setPropValue("Quarterly");
		metadata.setPdfHeader(header);
		PdfReportHeader reportHeader = new PdfReportHeader();
		reportHeader.setText("Stock report");
		metadata.setPdfReportHeader(reportHeader);
		PdfReportHeaderLogo logo = new PdfReportHeaderLogo();
		logo.setInputStreamPDJpeg(new FileInputStream(jpeg));
		logo.setComapnyName("ACME Ltd");
		metadata.setPdfReportHeaderLogo(logo);
		PdfReportHeaderData headerData = new PdfReportHeaderData();
		headerData.setLeftDataMap(map("Owner", "Ann"));
		headerData.setRightDataMap(map("Site", "B"));
		metadata.setPdfReportHeaderData(headerData);

		PdfReportGenerator generator = new PdfBuilder();
		generator.buildPdf(metadata);

		// The builder is expected to write the report to java.io.tmpdir under its file name plus
		// .pdf, all on one page.
		PDDocument doc = PDDocument.load(new File(folder.getRoot(), "stock.pdf"));
		assertEquals(1, doc.getNumberOfPages());
		String text = text(doc);
		for (String expected : Arrays.asList("Quarterly", "Stock report", "ACME Ltd", "Owner", "Ann", "Site", "B", "Name", "Qty", "bolt", "7", "nut", "12", "End of stock")) {
			assertTrue(expected + " in " + text, text.contains(expected));
		}
	}

	@Test
	public void buildsSeparatePartsIntoANewFileEachTimeSkippingNullParts() throws Exception {
		PdfReportMetaData parts = tableOnly("[{\"name\":\"bolt\",\"qty\":7}]");
		PdfBuilder builder = new PdfBuilder();

		// The first four parts are null and are expected to be skipped; the second call also
		// leaves out the footer.
		String first = builder.buildPdf(null, null, null, null, parts.getPdfTableHeaderColumn(), parts.getPdfTableDataColumn(), parts.getPdfFooter());
		String second = builder.buildPdf(null, null, null, null, parts.getPdfTableHeaderColumn(), tableOnly("[{\"name\":\"nut\",\"qty\":1}]").getPdfTableDataColumn(), null);

		// Each call returns the path of its own file in java.io.tmpdir.
		assertEquals(folder.getRoot(), new File(first).getParentFile());
		String text = text(PDDocument.load(new File(first)));
		assertTrue(text.contains("Name") && text.contains("bolt") && text.contains("End of stock"));
		assertTrue(text(PDDocument.load(new File(second))).contains("nut"));
	}

	@Test
	public void buildsAnErrorPageShowingTheMessage() throws Exception {
		// The error page is built in memory and loaded back from its bytes.
		byte[] bytes = new PdfBuilder().buildErrorDocument("Report failed: no data").toByteArray();

		PDDocument doc = PDDocument.load(new ByteArrayInputStream(bytes));
		assertEquals(1, doc.getNumberOfPages());
		// Once the surrounding whitespace is trimmed, the page holds the message and nothing else.
		assertEquals("Report failed: no data", text(doc).trim());
	}

	@Test
	public void headerAndFooterTextStandsInTheThirdTheirMarginChooses() throws Exception {
		RecordingTable table = new RecordingTable();
		PdfHeader header = new PdfHeader();
		// The prefix shows that a name which only ends in TODAY_DATE is enough to show the current
		// date.
		header.setPropName("REPORT_" + PDFConstant.TODAY_DATE);
		header.setMargin(Margin.RIGHT);
		PdfFooter footer = new PdfFooter();
		footer.setPropName(PDFConstant.TEXT);
		footer.setPropValue("Page 1");
		footer.setMargin(Margin.CENTER);

		new PdfBuilder().newPdfHeaderRow(header, 600, table);
		new PdfBuilder().newPdfFooterRow(footer, 600, table);

		List<String> headerTexts = texts(table.rows.get(0));
		// RIGHT puts the text in the last of three cells and leaves the other two empty.
		assertEquals(Arrays.asList("", ""), headerTexts.subList(0, 2));
		// The date is expected in Date.toString form, parsed with US names, and within five
		// seconds of now.
		long shown = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(headerTexts.get(2)).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - shown) < 5000);
		assertEquals(Arrays.asList("", "Page 1", ""), texts(table.rows.get(1)));
	}

	@Test
	public void headerDataFillsRowsForMapsOfUnequalSizeOrOneMissing() throws Exception {
		PdfReportHeaderData headerData = new PdfReportHeaderData();
		// Three left pairs against one right pair give three rows; the third row pads its missing
		// right pair with two empty cells.
		headerData.setLeftDataMap(map("a", "1", "b", "2", "c", "3"));
		headerData.setRightDataMap(map("d", "4"));
		RecordingTable table = new RecordingTable();
		new PdfBuilder().newPdfHeaderDataRow(headerData, 600, null, table);
		assertEquals(3, table.rows.size());
		assertEquals(Arrays.asList("a", "1", "d", "4"), texts(table.rows.get(0)));
		assertEquals(Arrays.asList("c", "3", "", ""), texts(table.rows.get(2)));

		// With no left map, the second row holds two empty left cells beside 'e' and '5'.
		headerData.setLeftDataMap(null);
		headerData.setRightDataMap(map("d", "4", "e", "5"));
		table = new RecordingTable();
		new PdfBuilder().newPdfHeaderDataRow(headerData, 600, null, table);
		assertEquals(2, table.rows.size());
		assertEquals(Arrays.asList("", "", "e", "5"), texts(table.rows.get(1)));
	}

	@Test
	public void jsonRowMissingAColumnGetsAnEmptyCellAndABadRowFailsTheBuildWithNoFileSaved() throws Exception {
		StringWriter log = new StringWriter();
		// Captures the builder's log so that the error message can be checked.
		Logger.getLogger(PdfBuilder.class).addAppender(new WriterAppender(new SimpleLayout(), log));

		new PdfBuilder().buildPdf(tableOnly("[{\"name\":\"bolt\",\"qty\":7},{\"name\":\"nut\"},{\"name\":\"pin\",\"qty\":9}]"));

		File file = new File(folder.getRoot(), "stock.pdf");
		String text = text(PDDocument.load(file));
		// The stripper puts a row's cells on one line, separated by spaces; 'nut' has no qty, so
		// its line ends after the name.
		assertTrue(text, text.contains("bolt 7\nnut\npin 9") && text.contains("End of stock"));
		// Deleting the file now lets the later check show that the failing build saved no file.
		assertTrue(file.delete());
		try {
			// The second element is the number 5, not an object.
			new PdfBuilder().buildPdf(tableOnly("[{\"name\":\"bolt\",\"qty\":7},5]"));
			fail("a row that is not a JSON object was dropped");
		} catch (IOException e) {
			assertTrue(log.toString().contains("Error in filling data into data table"));
		}
		assertFalse(file.exists());
	}

	@Test
	public void buildersOnFourThreadsWrapEachTheirOwnText() throws Exception {
		final List<String> wrong = Collections.synchronizedList(new ArrayList<String>());
		Thread[] threads = new Thread[4];
		for (int t = 0; t < threads.length; t++) {
			// Each thread's words start with its own digit, so text from another thread would show
			// up in the joined lines.
			final String text = StringUtils.repeat(t + "word ", 12).trim();
			threads[t] = new Thread() {
				@Override
				public void run() {
					PdfBuilder builder = new PdfBuilder();
					// Stops early once any thread has recorded a mismatch.
					for (int i = 0; i < 50000 && wrong.isEmpty(); i++) {
						try {
							PdfCell cell = builder.newHeaderCell(100, text, true, 60, PDType1Font.HELVETICA, 10, null, null, Margin.LEFT);
							// Joined back with spaces, the wrapped lines must give exactly the
							// original text.
							if (!text.equals(StringUtils.join(cell.getWrapText(), ' '))) {
								wrong.add(cell.getWrapText().toString());
							}
						} catch (IOException e) {
							wrong.add(e.toString());
						}
					}
				}
			};
			threads[t].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(Collections.emptyList(), wrong);
	}
}
