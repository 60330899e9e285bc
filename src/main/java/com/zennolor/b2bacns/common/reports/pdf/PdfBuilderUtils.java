/*
 * Contract for adding a new page to a PDFBox document and returning it.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

public interface PdfBuilderUtils {
	// create PDF page
	public PDPage addNewPage(PDDocument document);
}
