/*
 * Holds the settings that ExcelReportGenerator reads to lay out one sheet: the logo, the heading
 * texts, the data-table columns, font sizes, the sheet name, the report and file names, gridlines
 * and the date format. Its values are set through the constructor and setters, and the generator
 * reads them through the getters. The generator sorts the two lists in place.
 */
package com.zennolor.b2bacns.common.reports.xlsx;

import com.zennolor.b2bacns.common.reports.DataTableHeader;
import com.zennolor.b2bacns.common.reports.HeadingTextProperties;
import com.zennolor.b2bacns.common.reports.Logo;
import com.zennolor.b2bacns.common.reports.ReportMetadata;

import java.text.DateFormat;
import java.util.List;

public class ExcelReportMetadata implements ReportMetadata {

	/**
	 * When null, the generator adds no logo rows.
	 */
	private Logo logo;
	/**
	 * Must be non-null by the time writeHeader runs, which sorts it and writes one row per entry.
	 */
	private List<HeadingTextProperties> headingTextProperties;
	/**
	 * Its size also sets the logo's right-side start column (size / 2).
	 */
	private List<DataTableHeader> dataTableHeading;
	private short dataFontSize;
	private short dataTableHeaderFontSize;
	private String dataTableHeaderTextAlignment;

	/**
	 * The key the generator uses to find its sheet after creating it, so it must stay the same
	 * during generation.
	 */
	private String sheetName;

	private Class<?> reportDataType;

	private String reportName;

	/**
	 * Short values like this one default to 0 unless set.
	 */
	private short reportNameFontSize;

	private String reportFileName;

	/**
	 * Defaults to false, which hides gridlines on the sheet.
	 */
	private boolean displayGirdLines;

	/**
	 * Only a SimpleDateFormat's pattern is applied to date cells; any other DateFormat falls back
	 * to "m/d/yy".
	 */
	private DateFormat dateFormat;

	/**
	 * The report name and file name can only be set here, as they have no setters.
	 */
	public ExcelReportMetadata(Class<?> reportDataType, String reportName,String reportFileName) {
		super();

		this.reportDataType = reportDataType;
		this.reportName = reportName;
		this.reportFileName = reportFileName;

	}

	public Logo getLogo() {
		return logo;
	}

	public void setLogo(Logo logo) {
		this.logo = logo;
	}

	public List<HeadingTextProperties> getHeadingTextProperties() {
		return headingTextProperties;
	}

	public void setHeadingTextProperties(
			List<HeadingTextProperties> headingTextProperties) {
		this.headingTextProperties = headingTextProperties;
	}

	public List<DataTableHeader> getDataTableHeading() {
		return dataTableHeading;
	}

	public void setDataTableHeading(List<DataTableHeader> dataTableHeading) {
		this.dataTableHeading = dataTableHeading;
	}

	public short getDataFontSize() {
		return dataFontSize;
	}

	public void setDataFontSize(short dataFontSize) {
		this.dataFontSize = dataFontSize;
	}

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public final short getDataTableHeaderFontSize() {
		return dataTableHeaderFontSize;
	}

	public final void setDataTableHeaderFontSize(short dataTableHeaderFontSize) {
		this.dataTableHeaderFontSize = dataTableHeaderFontSize;
	}

	public final String getDataTableHeaderTextAlignment() {
		return dataTableHeaderTextAlignment;
	}

	public final void setDataTableHeaderTextAlignment(
			String dataTableHeaderTextAlignment) {
		this.dataTableHeaderTextAlignment = dataTableHeaderTextAlignment;
	}

	public final void setReportDataType(Class<?> reportDataType) {
		this.reportDataType = reportDataType;
	}

	public Class<?> getReportDataType() {
		return reportDataType;
	}

	/**
	 * When null, the report-name row is left empty.
	 */
	public String getReportName() {
		return reportName;
	}

	public short getReportNameFontSize() {
		return reportNameFontSize;
	}

	public void setReportNameFontSize(short reportNameFontSize) {
		this.reportNameFontSize = reportNameFontSize;
	}

	/**
	 * Used as the base of the output file name, with ".xlsx" appended.
	 */
	public String getReportFileName() {
		return reportFileName;
	}

	public boolean isDisplayGirdLines() {
		return displayGirdLines;
	}

	public void setDisplayGirdLines(boolean displayGirdLines) {
		this.displayGirdLines = displayGirdLines;
	}

	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public DateFormat getDateFormat() {
		return dateFormat;
	}

}
