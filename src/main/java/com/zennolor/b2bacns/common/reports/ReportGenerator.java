package com.zennolor.b2bacns.common.reports;

import java.util.Collection;

/**
 * Generic interface to make reports in different formats
 * 
 *
 * @param <T> - any data type 
 */
public interface ReportGenerator<T> {

	/**
	 * To store a tabular aspect of a report
	 * 
	 * @param reportMetadata
	 * @param data
	 * @return
	 */
	String writeTabularReport(ReportMetadata reportMetadata,Collection<T> data) throws Exception;

}
