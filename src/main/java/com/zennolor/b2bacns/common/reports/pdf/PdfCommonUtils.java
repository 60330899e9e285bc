package com.zennolor.b2bacns.common.reports.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Date;
import java.util.Properties;

import javax.annotation.Resource;
import javax.crypto.Cipher;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDJpeg;

public class PdfCommonUtils {

	public static Cipher dcipher;
	public static Cipher ecipher;
	private static final Logger logger = Logger.getLogger( PdfCommonUtils.class );
	
	
	@Resource(name = "properties")
	private Properties properties;

	/**
	 * Gets the x postion for text
	 * @param nextX - next position
	 * @param pdfcell - holds pdf related details
	 * @param text - holds text to be shown in pdf
	 * @return - get the X postion 
	 */
	public static float getX(float nextX,PdfCell pdfcell,String text) throws IOException {
		
		float x = 0;
		
	
	   	
	   	// PDFont.getStringWidth is in thousandths of the font size. For example, 5000 at size 11
	   	// gives 5000/1000*11 = 55.
	   	float textWidth = ((pdfcell.getFont().getStringWidth(text)) /1000) * pdfcell.getFontSize();

	   	//holds diff of width of column  and text width 
	   	if(pdfcell.getMargin()==Margin.CENTER){
		  
		   	// For example, with nextX 20, cell width 100 and text width 55, x = 20 + 45/2 = 42.5.
		   	x = nextX+(pdfcell.getWidth()-textWidth)/2;

		}

	   	if(pdfcell.getMargin()==Margin.LEFT) {
	   		x = nextX;
	   	}

	   	 if(pdfcell.getMargin()==Margin.RIGHT)
		   {
		   	// Text wider than the cell starts left of nextX.
		   	x= nextX+(pdfcell.getWidth()-textWidth);
		   }
		// Stays 0 when the margin is null.
		return x;
	}
	
	public static float getXForImage(float nextX,PdfCell pdfcell) {
		
		float x = 0;
		
	
		// The image's own width is used as its drawn width. A cell without a PDJpeg throws
		// NullPointerException here.
		float imageWidth = pdfcell.getPdJpeg().getWidth();

	   	//holds diff of width of column  and image width 
	   	if(pdfcell.getMargin()==Margin.CENTER){
		  
		   	x = nextX+(pdfcell.getWidth()-imageWidth)/2;

		}

	   	if(pdfcell.getMargin()==Margin.LEFT) {
	   		x = nextX;
	   	}

	   	 if(pdfcell.getMargin()==Margin.RIGHT)
		   {
		   	x= nextX+(pdfcell.getWidth()-imageWidth);
		   }
		return x;
	}
	
	/**
	 * Gets PDF header text
	 * @param pdfHeader - holds PdfHeader object
	 * @return - string identifying pdf header
	 */
	public static String getPdfHeaderText(PdfHeader pdfHeader) {
		
		String headerText = "";
		
		// A null or blank name gives "". A name ending in TODAY_DATE, ignoring case, gives the
		// current time instead of the value.
		if(pdfHeader.getPropName() != null && StringUtils.isNotBlank(pdfHeader.getPropName())) {
			
			if(StringUtils.endsWithIgnoreCase(pdfHeader.getPropName(),PDFConstant.TODAY_DATE)){
				
				headerText = (new Date()).toString();
			}
			else{
				
				headerText = pdfHeader.getPropValue();
			}
		}
		
		return headerText;
	}
	
	public static String getPdfFooterText(PdfFooter pdfFooter) {
		
		String footerText = "";
		
		if(pdfFooter.getPropName() != null && StringUtils.isNotBlank(pdfFooter.getPropName())) {
			
			if(StringUtils.endsWithIgnoreCase(pdfFooter.getPropName(),PDFConstant.TODAY_DATE)){
				
				footerText = (new Date()).toString();
			}
			else{
				
				footerText = pdfFooter.getPropValue();
			}
		}
		
		return footerText;
	}
	
	public static PDJpeg getPDJpegImage(InputStream inputStream,PDDocument doc) {
		
		
		PDJpeg pdJpegImage = null;
		try {
			// The IOException is rethrown unchecked so callers need not declare it.
			pdJpegImage = new PDJpeg(doc,inputStream);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		
		return pdJpegImage;
	}
	
	public static void main(String[] args) {
		
		new PdfCommonUtils();
		
	}
}
