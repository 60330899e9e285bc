/*
 * Checks that reading a JPEG from a stream that is already closed throws UncheckedIOException
 * instead of returning no image.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfCommonUtilsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test(expected = UncheckedIOException.class)
	public void aJpegStreamThatCannotBeReadFailsInsteadOfGivingNoImage() throws Exception {
		File jpeg = folder.newFile("logo.jpg");
		FileInputStream in = new FileInputStream(jpeg);
		// Closing the stream first makes any read from it fail.
		in.close();
		PDDocument doc = new PDDocument();
		try {
			PdfCommonUtils.getPDJpegImage(in, doc);
		} finally {
			doc.close();
		}
	}
}
