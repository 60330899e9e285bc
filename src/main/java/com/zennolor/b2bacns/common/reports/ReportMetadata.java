package com.zennolor.b2bacns.common.reports;

import java.text.DateFormat;

/**
 * Read-only report settings. CSVReportGenerator casts these to CSVReportMetadata, so other
 * implementations fail there.
 */
public interface ReportMetadata {

	/**
	 * Class of the Report Bean
	 * @return
	 */
	Class<?> getReportDataType();

	/**
	 * Display Name of the Report
	 * @return
	 */
	String getReportName();

	/**
	 * File Name of the Report
	 * @return
	 */
	String getReportFileName();

	/**
	 * DateFormat
	 * @return
	 */
	DateFormat getDateFormat();
}
