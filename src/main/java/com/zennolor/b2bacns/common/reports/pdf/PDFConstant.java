/*
 * Shared property keys for PDF headers and footers.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.util.Date;

public interface PDFConstant {
	String PROP_NAME = "propName";
	String PROP_VAL = "propVal";

	String TODAY_DATE = "TODAY_DATE";
	/**
	 * Set once at class initialisation, not per report.
	 */
	Date TODAY_DATE_VAL = new Date();
	String TEXT = "TEXT";
	
	String COMPANY_NAME = "COMPANY_NAME";
	String COMPANY_ADDRESS = "COMPANY_ADDRESS";
}
