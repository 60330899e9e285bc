/*
 * Contract for building a PDF report from its metadata. PDFBox write errors come back as the
 * declared checked exceptions.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.io.IOException;

import org.apache.pdfbox.exceptions.COSVisitorException;

/**
 * Interface to generate pdf reports
 */
public interface PdfReportGenerator {
	void buildPdf(PdfReportMetaData pdfreportdata) throws IOException, COSVisitorException;
}
