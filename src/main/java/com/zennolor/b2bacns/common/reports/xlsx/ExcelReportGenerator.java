/*
 * Builds a single-sheet .xlsx report from metadata and a list of beans, writes it to the system
 * temp directory, and returns the file's absolute path. writeTabularReport creates a streaming
 * workbook, then calls writeHeader, which adds the optional logo, the report name and the heading
 * texts. It then calls writeData, which adds the column-heading row and one row per bean, and
 * writeReportToFile, which saves the workbook. All these methods place rows through the shared
 * rowCount field, so their call order fixes the layout from top to bottom. Each cell value comes
 * from a bean getter found by reflection.
 */
package com.zennolor.b2bacns.common.reports.xlsx;

import com.zennolor.b2bacns.common.reports.DataTableHeader;
import com.zennolor.b2bacns.common.reports.HeadingTextProperties;
import com.zennolor.b2bacns.common.reports.ReportGenerator;
import com.zennolor.b2bacns.common.reports.ReportMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;

/**
 * The two counters are instance state that every method reads and advances while one report is
 * being built.
 */
public class ExcelReportGenerator<T> implements ReportGenerator<T> {

	/**
	 * Index of the next free row; every row is created with rowCount++, so each writer appends
	 * below the previous one.
	 */
	private int rowCount = 0;
	/**
	 * After writeData this equals the number of data columns, and the autosize loop uses it; with
	 * no data rows it keeps its previous value.
	 */
	private int dataColumnCount = 0;

	public String writeTabularReport(ReportMetadata metadatainfo,
			Collection<T> datalist) throws Exception {

		// The streaming workbook keeps only this many rows in memory and flushes older rows to
		// temporary files.
		int rowWindowSize = 1000;// Size for sliding window size
		ArrayList<T> listData = null;
		String reportFilePath = null;
		SXSSFWorkbook report = null;
		rowCount = 0;// each report starts at the top of its sheet

		// A null list is allowed and yields a report with headers only; only the exact ArrayList
		// class passes, so subclasses and other collections throw before the try block.
		if (datalist != null) {
			if (!datalist.getClass().equals(ArrayList.class)) {
				throw new UnsupportedClassVersionError(
						"Data other than List is not supported");
			} else {
				listData = (ArrayList<T>) datalist;
			}
		}

		try {
			// A metadata object of another type fails this cast, and the resulting
			// ClassCastException is wrapped by the catch below.
			ExcelReportMetadata excelReportMetadata = (ExcelReportMetadata) metadatainfo;
			report = new SXSSFWorkbook(rowWindowSize);
			report.setCompressTempFiles(true);
			// Must run first: it creates the sheet that writeData and the autosize loop look up by
			// sheet name.
			report = writeHeader(report, excelReportMetadata);
			writeData(report.getSheet(excelReportMetadata.getSheetName()),
					excelReportMetadata, listData);
			// autosizing each column based on length of data
			for (int columnCount = 0; columnCount < dataColumnCount; columnCount++) {
				report.getSheet(excelReportMetadata.getSheetName())
						.autoSizeColumn(columnCount);
			}
			// writeReportToFile already disposes the temporary files, so close only releases the
			// workbook itself.
			reportFilePath = writeReportToFile(report,
					excelReportMetadata.getReportFileName());
			report.close();
		} catch (Exception e) {
			// On failure the temporary files are removed and the original exception is kept as the
			// cause.
			if (report != null)
				report.dispose();// removes the sheets' temporary files
			throw new Exception("Error occurred while writing data to Excel", e);
		}
		return reportFilePath;
	}

	// Method to write header to excel sheet
	private SXSSFWorkbook writeHeader(SXSSFWorkbook report,
			ExcelReportMetadata excelReportMetadata) throws IOException {
		// Column where right-positioned logo parts start, e.g. 6 table headings give column 3.
		int relativePosition = excelReportMetadata.getDataTableHeading().size() / 2;
		Sheet sheet = report.createSheet(excelReportMetadata.getSheetName());

		// The flag defaults to false in the metadata, so gridlines are hidden unless it is set
		// true.
		if (!excelReportMetadata.isDisplayGirdLines())
			sheet.setDisplayGridlines(false);

		// check if Logo is present
		if (excelReportMetadata.getLogo() != null) {
			// Runs before the report-name row so any logo rows take the top of the sheet.
			report = addLogoToWorkBook(report,excelReportMetadata, relativePosition);
		}

		// This row is consumed even when there is no report name, leaving it blank.
		Row row = sheet.createRow(rowCount++);
		Font font = report.createFont();
		CellStyle cellStyle = report.createCellStyle();

		// writing report name
		if (excelReportMetadata.getReportName() != null) {
			font.setFontHeightInPoints(excelReportMetadata.getReportNameFontSize());
			font.setBold(true);
			cellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);
			cellStyle.setVerticalAlignment(XSSFCellStyle.VERTICAL_CENTER);
			cellStyle.setWrapText(false);
			cellStyle.setFont(font);
			Cell reportNameCell = row.createCell(0);
			reportNameCell.setCellStyle(cellStyle);
			reportNameCell.setCellValue(excelReportMetadata.getReportName());
		}
		
		Cell headerTexts = null;
		cellStyle = new StylesTable().createCellStyle();
		cellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);
		cellStyle.setVerticalAlignment(XSSFCellStyle.VERTICAL_CENTER);

		// Sorts the caller's list in place, so heading rows follow HeadingTextProperties' natural
		// order.
		Collections.sort(excelReportMetadata.getHeadingTextProperties());

		// Each name/value pair gets its own row in column 0, e.g. "Region : North".
		for (HeadingTextProperties texts : excelReportMetadata.getHeadingTextProperties()) {
			row = sheet.createRow(rowCount++);
			headerTexts = row.createCell(0);
			headerTexts.setCellValue(texts.getName() + " : "+ texts.getValue());
		}

		// Empty spacer row between the heading texts and the data table.
		row = sheet.createRow(rowCount++);

		return report;
	}

	private SXSSFWorkbook addLogoToWorkBook(SXSSFWorkbook workbook,ExcelReportMetadata excelReportMetadata,int relativePosition)
			throws IOException {
		
		// The file is read fully into memory and registered as a JPEG picture.
		if (excelReportMetadata.getLogo().getImage() != null) {
			InputStream inputStream = new FileInputStream(excelReportMetadata.getLogo().getImage());
			byte[] imageBytes = IOUtils.toByteArray(inputStream);
			int pictureIdx = workbook.addPicture(imageBytes, Workbook.PICTURE_TYPE_JPEG);
			inputStream.close();

			CreationHelper helper = workbook.getCreationHelper();
			Drawing drawing = workbook.getSheet(excelReportMetadata.getSheetName()).createDrawingPatriarch();
			ClientAnchor anchor = helper.createClientAnchor();
			anchor.setAnchorType(ClientAnchor.DONT_MOVE_AND_RESIZE);

			// A row is consumed only when a position is given; "RIGHT" anchors at relativePosition
			// (e.g. columns 3 to 7), and any other value anchors at column 0.
			if (excelReportMetadata.getLogo().getImageRelativePosition() != null) {
				if (excelReportMetadata.getLogo().getImageRelativePosition().equals("RIGHT")) {
					anchor.setCol1(relativePosition);
					anchor.setRow1(rowCount);
					anchor.setCol2(relativePosition+4);
					anchor.setRow1(rowCount++);
				} else {
					anchor.setCol1(0);
					anchor.setRow1(rowCount);
					anchor.setCol2(4);
					anchor.setRow1(rowCount++);
				}

			}
			// resize scales the picture to its natural size from the anchor's top-left cell.
			Picture pict = drawing.createPicture(anchor, pictureIdx);
			pict.resize();
		}
		// The text gets its own row; getTextRelativePosition must be non-null here, or equals
		// throws.
		if (excelReportMetadata.getLogo().getText() != null) {
			Font font = workbook.createFont();
			font.setFontHeightInPoints(excelReportMetadata.getLogo().getTextFontSize());
			font.setFontName(excelReportMetadata.getLogo().getTextFont());
			font.setBold(true);
			CellStyle logoTextCellStyle = workbook.createCellStyle();
			logoTextCellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);
			logoTextCellStyle.setVerticalAlignment(XSSFCellStyle.VERTICAL_CENTER);
			logoTextCellStyle.setWrapText(false);
			logoTextCellStyle.setFont(font);
			Row row = workbook.getSheet(excelReportMetadata.getSheetName()).createRow(rowCount++);
			Cell logoTextCell = null; 
			
			if (excelReportMetadata.getLogo().getTextRelativePosition().equals("RIGHT")) {
				logoTextCell=row.createCell(relativePosition);
			} else {
				logoTextCell=row.createCell(0);
			}
			logoTextCell.setCellStyle(logoTextCellStyle);
			logoTextCell.setCellValue(excelReportMetadata.getLogo().getText());
		}
		return workbook;
	}

	@SuppressWarnings("unchecked")
	// write data in excel sheet
	private void writeData(Sheet sheet,ExcelReportMetadata excelReportMetadata, ArrayList<T> listData) throws Exception {
		
		int columnCount = 0;
		List<String> columnHeadings = new ArrayList<String>(15);
		// Sorted in place; this order fixes both the heading order and the data column order.
		Collections.sort(excelReportMetadata.getDataTableHeading());
		Row row = sheet.createRow(rowCount++);
		CellStyle cellStyle = null;
		
		Font font = sheet.getWorkbook().createFont();
		font.setFontHeightInPoints(excelReportMetadata.getDataTableHeaderFontSize());
		font.setBold(true);
		
		for (DataTableHeader tableHeading : excelReportMetadata
				.getDataTableHeading()) {
			cellStyle = sheet.getWorkbook().createCellStyle();
			cellStyle.setVerticalAlignment(XSSFCellStyle.VERTICAL_CENTER);
			cellStyle.setWrapText(false);
			cellStyle.setFont(font);
			// A null alignment throws NullPointerException, because switch on a null String does;
			// unknown values fall back to left.
			switch(tableHeading.getAlignment()){
				case "CENTER": cellStyle.setAlignment(XSSFCellStyle.ALIGN_CENTER);break;
				case "LEFT": cellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);break;
				case "RIGHT": cellStyle.setAlignment(XSSFCellStyle.ALIGN_RIGHT);break;
				default:cellStyle.setAlignment(XSSFCellStyle.ALIGN_LEFT);
			}
			
			Cell cel = row.createCell(columnCount++);
			cel.setCellStyle(cellStyle);
			cel.setCellValue(tableHeading.getDisplayName());
			// displayName is what the sheet shows, while columnName selects the bean getter for
			// that column.
			columnHeadings.add(tableHeading.getColumnName());
		}

		// Date cells get the pattern of the metadata's DateFormat, else Excel's built-in date format
		CellStyle dateCellStyle = sheet.getWorkbook().createCellStyle();
		// Built-in Excel date format, used unless the metadata's DateFormat is a SimpleDateFormat,
		// e.g. "dd-MM-yyyy" is then used as is.
		String datePattern = "m/d/yy";
		if (excelReportMetadata.getDateFormat() instanceof SimpleDateFormat) {
			datePattern = ((SimpleDateFormat) excelReportMetadata.getDateFormat()).toPattern();
		}
		dateCellStyle.setDataFormat(sheet.getWorkbook().createDataFormat().getFormat(datePattern));

		if (listData != null && !listData.isEmpty()) {
			Object value;
			Method method;
			// The first element's class resolves the getters for every row, so all elements must
			// share its getter methods.
			Class<? extends Object> classz = listData.get(0).getClass();

			for (T object : listData) {
				row = sheet.createRow(rowCount++);
				// Restarts at column 0 for each row, so it ends equal to the number of headings.
				if (dataColumnCount > 0)
					dataColumnCount = 0;
				for (String fieldName : columnHeadings) {
					Cell cel = row.createCell(dataColumnCount);
					// Column "orderId" calls getOrderId(); a missing getter throws
					// NoSuchMethodException, which the caller wraps.
					method = classz.getMethod("get"	+ toUpperCaseFirstChar(fieldName));
					value = method.invoke(object, (Object[]) null);
					// A null getter result leaves the cell blank.
					if (value != null) {
						if (value instanceof String) {
							cel.setCellValue((String) value);
						} else if (value instanceof Long) {
							cel.setCellValue((Long) value);
						} else if (value instanceof Integer) {
							cel.setCellValue((Integer) value);
						} else if (value instanceof Double) {
							cel.setCellValue((Double) value);
						} else if (value instanceof Date) {
							cel.setCellValue((Date) value);
							cel.setCellStyle(dateCellStyle);
						} else if (value instanceof java.sql.Date) {
							cel.setCellValue(new Date(((java.sql.Date) value).getTime()));
						} else {
							// Other types such as BigDecimal or Boolean are written as their
							// String.valueOf text.
							cel.setCellValue(String.valueOf(value));
						}
					}
					// Advances even for null values so the columns stay aligned with the headings.
					dataColumnCount++;
				}
			}
		}
	}

	// writes workbook to an .xlsx file in the temp directory
	private String writeReportToFile(SXSSFWorkbook report, String reportName) throws Exception {

		// Saved as <reportFileName>.xlsx in java.io.tmpdir; an existing file of that name is
		// overwritten.
		File xlsxReportFile = new File(System.getProperty("java.io.tmpdir"), reportName + ".xlsx");
		xlsxReportFile.setWritable(true);
		FileOutputStream fos = new FileOutputStream(xlsxReportFile);
		report.write(fos);
		fos.close();
		// Deletes the streaming workbook's temporary row files once the data is saved.
		report.dispose();
		return xlsxReportFile.getAbsolutePath();
	}

	// method to convert the first character of a string to upper case
	public static String toUpperCaseFirstChar(String str) {

		// Null or empty input is returned unchanged; otherwise e.g. "name" becomes "Name".
		if (str == null || str.length() == 0) {
			return str;
		}
		char[] c = str.toCharArray();

		c[0] = Character.toUpperCase(c[0]);
		return new String(c);
	}

}
