/*
 * Carries the settings that the CSV generator reads. These are the file name it writes under the
 * temp directory, an optional report name printed as a comment, heading properties printed as
 * comments, the column headers that choose bean getters, and an optional date format. The
 * constructor sets the data type, name and file name; the lists and the date format must be set
 * afterwards.
 */
package com.zennolor.b2bacns.common.reports.csv;

import com.zennolor.b2bacns.common.reports.DataTableHeader;
import com.zennolor.b2bacns.common.reports.HeadingTextProperties;
import com.zennolor.b2bacns.common.reports.ReportMetadata;

import java.text.DateFormat;
import java.util.List;

/**
 * Holds report meta data specific to CSV Report
 * 
 *
 */
public class CSVReportMetadata implements ReportMetadata {

	/**
	 * The CSV generator sorts this list in place before it prints each entry as a "name : value"
	 * comment, so the list must be non-null and modifiable.
	 */
	private List<HeadingTextProperties> headingTextProperties;
	
	/**
	 * Also sorted in place, by sequence. Each columnName becomes a getter call, so "amount" reads
	 * getAmount() on every row.
	 */
	private List<DataTableHeader> dataTableHeading;
	
	private String dataTableHeaderTextAlignment;
	
	private Class<?> reportDataType;
	
	private String reportName;
	
	/**
	 * The generator appends ".csv" and writes the file under java.io.tmpdir, so "sales" becomes
	 * <tmpdir>/sales.csv.
	 */
	private String reportFileName;
	
	/**
	 * Optional: when it is null, Date values go to the printer without formatting.
	 */
	private DateFormat dateFormat;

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

	public final String getDataTableHeaderTextAlignment() {
		return dataTableHeaderTextAlignment;
	}

	public final void setDataTableHeaderTextAlignment(
			String dataTableHeaderTextAlignment) {
		this.dataTableHeaderTextAlignment = dataTableHeaderTextAlignment;
	}
	
	public CSVReportMetadata(Class<?> reportDataType,String reportName,String reportFileName) {
		
		this.reportDataType = reportDataType;
		this.reportName = reportName;
		this.reportFileName = reportFileName;
	}

	public final void setReportDataType(Class<?> reportDataType) {
		this.reportDataType = reportDataType;
	}

	@Override
	public Class<?> getReportDataType() {
		return reportDataType;
	}

	@Override
	public String getReportName() {
		return reportName;
	}
	
	@Override
	public String getReportFileName() {
		return reportFileName;
	}

	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	@Override
	public DateFormat getDateFormat() {
		return dateFormat;
	}
	
}
