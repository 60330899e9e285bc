package com.zennolor.b2bacns.common.reports.pdf;

/**
 * Holds the configuration details which used to generate the page footer of a pdf report.
 * It has the same properties as the page header.
 *
 */
public class PdfFooter extends PdfHeader {
	
}
