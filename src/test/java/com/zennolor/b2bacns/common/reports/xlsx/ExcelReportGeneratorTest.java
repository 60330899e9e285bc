/*
 * Tests that ExcelReportGenerator writes a list of beans as an .xlsx report laid out by
 * ExcelReportMetadata, reading the written file back with POI to check each cell. Each test builds
 * metadata through the static helpers, runs the generator (usually through write) and inspects
 * rows of the "Stock" sheet. The shared TmpDirFolder class rule supplies the folder where the
 * report is expected. Every report is named "parts", so each run overwrites the same file. Heading
 * and column sequences are given out of order, so the assertions also check that the generator
 * sorts them by sequence.
 */
package com.zennolor.b2bacns.common.reports.xlsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zennolor.b2bacns.common.reports.DataTableHeader;
import com.zennolor.b2bacns.common.reports.HeadingTextProperties;
import com.zennolor.b2bacns.common.reports.TmpDirFolder;
import com.zennolor.b2bacns.common.reports.Logo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.util.TempFile;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.ClassRule;
import org.junit.Test;

public class ExcelReportGeneratorTest {

	@ClassRule
	public static TmpDirFolder folder = new TmpDirFolder();
	/**
	 * Fixed timestamp, returned as Part's due date and compared unchanged after the round trip
	 * through the file.
	 */
	private static final Date DUE = new Date(1767225600000L);

	/**
	 * One row of report data; the generator looks up a getter for each column name, and the long
	 * name makes column 0 wider than column 2.
	 */
	public static class Part {
		public String getName() { return "a rather long part name"; }
		public Long getId() { return 42L; }
		public Integer getQuantity() { return 7; }
		public Double getPrice() { return 2.5; }
		public Date getDue() { return DUE; }
	}

	private static ExcelReportMetadata metadata(Logo logo) {
		ExcelReportMetadata metadata = new ExcelReportMetadata(Part.class, "Parts", "parts");
		metadata.setSheetName("Stock");
		metadata.setReportNameFontSize((short) 14);
		metadata.setDataTableHeaderFontSize((short) 10);
		metadata.setLogo(logo);
		// Owner has sequence 1 and Site 2, so the tests expect the Owner line above the Site line.
		metadata.setHeadingTextProperties(Arrays.asList(heading("Site", 2), heading("Owner", 1)));
		// Listed as due(5), name(1), id(2), quantity(3), price(4); the header is expected as NAME,
		// ID, QUANTITY, PRICE, DUE, with each alignment string mapped to the matching CellStyle
		// constant.
		metadata.setDataTableHeading(Arrays.asList(column("due", 5, "LEFT"), column("name", 1, "CENTER"),
				column("id", 2, "RIGHT"), column("quantity", 3, "LEFT"), column("price", 4, "RIGHT")));
		return metadata;
	}

	private static HeadingTextProperties heading(String name, int sequence) {
		HeadingTextProperties heading = new HeadingTextProperties();
		heading.setName(name);
		heading.setValue("x");
		heading.setSequence(sequence);
		return heading;
	}

	private static DataTableHeader column(String columnName, int sequence, String alignment) {
		DataTableHeader column = new DataTableHeader();
		column.setColumnName(columnName);
		// Header cells are asserted against this upper-cased name.
		column.setDisplayName(columnName.toUpperCase());
		column.setSequence(sequence);
		column.setAlignment(alignment);
		return column;
	}

	private static Logo logoText(String position) {
		Logo logo = new Logo();
		logo.setText("ACME");
		logo.setTextFont("Arial");
		logo.setTextFontSize((short) 12);
		logo.setTextRelativePosition(position);
		return logo;
	}

	/**
	 * Writes one Part, asserts the path is the rule folder plus the metadata file name "parts"
	 * with ".xlsx", and returns the sheet named by setSheetName.
	 */
	private static Sheet write(ExcelReportMetadata metadata) throws Exception {
		String path = new ExcelReportGenerator<Part>().writeTabularReport(metadata, new ArrayList<Part>(Arrays.asList(new Part())));
		assertEquals(new File(folder.getRoot(), "parts.xlsx").getAbsolutePath(), path);
		return new XSSFWorkbook(new FileInputStream(path)).getSheet("Stock");
	}

	@Test
	public void writesLogoNameHeadingsAlignedHeaderAndTypedCells() throws Exception {
		File jpeg = folder.newFile("logo.jpg");
		// A 40 by 20 JPEG is written so the logo image exists; the test checks that the stored
		// picture is JPEG.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		Logo logo = logoText("RIGHT");
		logo.setImage(jpeg);
		logo.setImageRelativePosition("LEFT");
		ExcelReportMetadata metadata = metadata(logo);
		metadata.setDateFormat(new SimpleDateFormat("dd.MM.yyyy"));

		Sheet sheet = write(metadata);

		Workbook workbook = sheet.getWorkbook();
		assertEquals(Workbook.PICTURE_TYPE_JPEG, workbook.getAllPictures().get(0).getPictureType());
		assertFalse(sheet.isDisplayGridlines());
		// With an image logo, the expected layout is logo text at row 1 column 2, report name at
		// row 2, headings at rows 3 and 4, header at row 6 and data at row 7.
		assertEquals("ACME", sheet.getRow(1).getCell(2).getStringCellValue());
		assertEquals("Parts", sheet.getRow(2).getCell(0).getStringCellValue());
		assertTrue(workbook.getFontAt(sheet.getRow(2).getCell(0).getCellStyle().getFontIndex()).getBold());
		assertEquals("Owner : x", sheet.getRow(3).getCell(0).getStringCellValue());
		assertEquals("Site : x", sheet.getRow(4).getCell(0).getStringCellValue());
		Row header = sheet.getRow(6);
		String[] names = {"NAME", "ID", "QUANTITY", "PRICE", "DUE"};
		short[] alignments = {CellStyle.ALIGN_CENTER, CellStyle.ALIGN_RIGHT, CellStyle.ALIGN_LEFT, CellStyle.ALIGN_RIGHT, CellStyle.ALIGN_LEFT};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], header.getCell(i).getStringCellValue());
			assertEquals(alignments[i], header.getCell(i).getCellStyle().getAlignment());
		}
		Row data = sheet.getRow(7);
		assertEquals("a rather long part name", data.getCell(0).getStringCellValue());
		assertEquals(42, data.getCell(1).getNumericCellValue(), 0);
		assertEquals(7, data.getCell(2).getNumericCellValue(), 0);
		assertEquals(2.5, data.getCell(3).getNumericCellValue(), 0);
		assertTrue(DateUtil.isCellDateFormatted(data.getCell(4)));
		assertEquals("dd.MM.yyyy", data.getCell(4).getCellStyle().getDataFormatString());
		assertEquals(DUE, data.getCell(4).getDateCellValue());
		// Column 0 holds the long name and column 2 holds 7, so the widths are expected to follow
		// the content.
		assertTrue(sheet.getColumnWidth(0) > sheet.getColumnWidth(2));
	}

	@Test
	public void writesLogoTextLeftAndDatesInTheBuiltInFormatWithoutADateFormat() throws Exception {
		ExcelReportMetadata metadata = metadata(logoText("LEFT"));
		// Gridlines are off in the first test; setting this flag turns them on.
		metadata.setDisplayGirdLines(true);

		Sheet sheet = write(metadata);

		assertTrue(sheet.isDisplayGridlines());
		// With a text-only logo, everything moves up one row, so the data row is 6.
		assertEquals("ACME", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("Parts", sheet.getRow(1).getCell(0).getStringCellValue());
		// Without a dateFormat, the date cell is expected to use built-in format index 14.
		assertEquals(14, sheet.getRow(6).getCell(4).getCellStyle().getDataFormat());
	}

	@Test
	public void aGeneratorUsedAgainStartsTheNextReportAtTheTop() throws Exception {
		ExcelReportGenerator<Part> generator = new ExcelReportGenerator<Part>();
		ArrayList<Part> parts = new ArrayList<Part>(Arrays.asList(new Part()));
		// The second call overwrites this file. Only the second result is read, and it must start
		// at row 0 rather than after the first report's rows.
		generator.writeTabularReport(metadata(null), parts);

		Sheet sheet = new XSSFWorkbook(new FileInputStream(generator.writeTabularReport(metadata(null), parts))).getSheet("Stock");

		assertEquals("Parts", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("NAME", sheet.getRow(4).getCell(0).getStringCellValue());
		// Layout without a logo is name at row 0, headings at rows 1 and 2, header at row 4 and
		// the single data row at 5.
		assertEquals(5, sheet.getLastRowNum());
	}

	@Test
	public void aReportThatFailsLeavesNoTemporarySheetFile() throws Exception {
		File poiFiles = folder.newFolder("poi");
		// Sends POI temporary files into a new empty folder so leftovers can be counted. The
		// strategy is static, so it stays set for later tests.
		TempFile.setTempFileCreationStrategy(new TempFile.DefaultTempFileCreationStrategy(poiFiles));
		ExcelReportMetadata metadata = metadata(null);
		// Part has no getWeight, so writing the data row fails.
		metadata.setDataTableHeading(Arrays.asList(column("weight", 1, "LEFT")));
		try {
			write(metadata);
			fail("a column without a getter was written");
		} catch (Exception e) {
			// The generator rethrows the reflection failure wrapped, so the cause is checked.
			assertTrue(e.getCause() instanceof NoSuchMethodException);
		}
		// A failed report must delete its temporary files.
		assertEquals(0, poiFiles.list().length);
	}
}
