package com.zennolor.b2bacns.common.reports.csv;

import com.zennolor.b2bacns.common.reports.DataTableHeader;
import com.zennolor.b2bacns.common.reports.HeadingTextProperties;
import com.zennolor.b2bacns.common.reports.ReportGenerator;
import com.zennolor.b2bacns.common.reports.ReportMetadata;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.QuoteMode;
import org.apache.commons.io.IOUtils;

/**
 * Class to generate report in CSV format using org.apache.commons.csv api 
 *
 *
 * @param <T> - Generic Report Bean
 */
public class CSVReportGenerator<T> implements ReportGenerator<T> {
	
	/**
	 * Records end with a single line feed instead of the carriage return plus line feed of
	 * CSVFormat.DEFAULT.
	 */
	private static final String NEW_LINE_SEPARATOR = "\n";
	/**
	 * Lines starting with this char are comments. The report name and heading texts are written
	 * this way.
	 */
	private static final char COMMENT_MARKER = '#'; 
	
	/**
	 * Writes down data into the file using the column names specified in CSVReportMetadata instance
	 * @param reportMetadata
	 * @param data - List of Report Bean<T>
	 */
	@Override
	public String writeTabularReport(ReportMetadata reportMetadata,
			Collection<T> data) throws Exception {
		
		FileWriter fileWriter = null;
		CSVPrinter csvFilePrinter = null;
		File reportFile = null;
		
		//Create the CSVFormat object with "\n" as a record delimiter
		CSVFormat csvFileFormat = CSVFormat.DEFAULT.withRecordSeparator(NEW_LINE_SEPARATOR).withQuoteMode(QuoteMode.ALL).withCommentMarker(COMMENT_MARKER);
		
		//Only an ArrayList is accepted as data
		ArrayList<T> listData = null;
		// A null collection is allowed and yields a file with only the comment lines and the
		// heading row.
		if(data != null) {
			
			// This is an exact class match, so ArrayList subclasses and other List types are
			// rejected before any file is created.
			if(!data.getClass().equals(ArrayList.class)) {
				
				throw new UnsupportedClassVersionError("Data other than List is not supported");
			}
			
			listData = (ArrayList<T>) data;
		}
		
		// Failures here, including a ClassCastException from non-CSV metadata or a reflection
		// error, surface as one generic Exception with the cause attached.
		try {
			
			//Cast the base class reference to sub type before passing it to the rest of the methods
			CSVReportMetadata csvReportMetadata = (CSVReportMetadata)reportMetadata;
			
			reportFile = getReportFile(csvReportMetadata.getReportFileName());
			
			// An existing file with the same name is overwritten.
			fileWriter = new FileWriter(reportFile); 
			csvFilePrinter = new CSVPrinter(fileWriter, csvFileFormat);
			
			//Writes headers to the file
			this.writeHeader(csvFilePrinter, csvReportMetadata);
			
			//Writes the actual data into the file
			this.writeData(csvFilePrinter, csvReportMetadata, listData);
			
			csvFilePrinter.flush();
			// Closing the printer also closes the FileWriter, so the later close has no further
			// effect.
			csvFilePrinter.close();
			fileWriter.close();

		}catch(Exception ex) {
			
			IOUtils.closeQuietly(fileWriter);
			throw new Exception("Error occurred while writing data to CSV file",ex);
		}
		
		// Returns the absolute temp-dir path, e.g. file name "sales" gives <tmpdir>/sales.csv.
		return reportFile.getAbsolutePath();
	}

	
	/**
	 * Writes a list of Strings into file as comments with in this format "#name : value"
	 * @param CSVPrinter
	 * @param CSVReportMetadata
	 * @throws IOException
	 */
	private void writeHeader(CSVPrinter csvFilePrinter,CSVReportMetadata reportMetadata) throws IOException {
		
		//Report name is optional
		if(reportMetadata.getReportName() != null) {
			
			// Written as a comment line, e.g. "# Monthly Sales".
			csvFilePrinter.printComment(reportMetadata.getReportName());
		}
		
		//Write the headings (Make sure it is sorted in correct order before inserted into the file)
			
		Collections.sort(reportMetadata.getHeadingTextProperties());
		
		// The caller's list is sorted in place above and must not be null.
		for(HeadingTextProperties texts : reportMetadata.getHeadingTextProperties()) {
			
			// Each entry becomes a comment line such as "# Region : North".
			csvFilePrinter.printComment(texts.getName()+" : "+texts.getValue());
		}
	}
	
	/**
	 * Writes a list of records into the file
	 * 
	 * @param CSVPrinter
	 * @param CSVReportMetadata
	 * @param ArrayList<T>
	 * @throws Exception
	 */
	private void writeData(CSVPrinter csvFilePrinter,CSVReportMetadata csvReportMetadata,ArrayList<T> listData) throws Exception {
		
		// 15 is only the initial capacity; any number of columns works.
		List<String> columnHeadings = new ArrayList<String>(15);
		List<String> displayHeadings = new ArrayList<String>(15);
		
		//Sort the list based on sequence number and create a list of display names to write by csv api
		Collections.sort(csvReportMetadata.getDataTableHeading());
		// The list is sorted in place, so the metadata's own order changes. It must not be null.
		for(DataTableHeader tableHeading : csvReportMetadata.getDataTableHeading()) {
			
			columnHeadings.add(tableHeading.getColumnName());
			displayHeadings.add(tableHeading.getDisplayName());
		}
		
		//Write the headings
		csvFilePrinter.printRecord(displayHeadings);
		
		// The heading row above is written even when there is no data.
		if(listData != null && !listData.isEmpty()) {
			
			//Reflection to get the getter of each column
			Class<? extends Object> classz = listData.get(0).getClass();
			// Getters are resolved on the first row's class, so every row must be of a type with
			// the same public getters.
			Method method;
			List<Object> dataRecord = null;
			for(T dataRow : listData) {
				
				dataRecord = new ArrayList<Object>();
				
				for(String fieldName : columnHeadings) {
					
					// Column "orderDate" resolves to getOrderDate(). Only public no-arg "get"
					// methods are found; a missing one throws NoSuchMethodException.
					method = classz.getMethod("get"+ toUpperCaseFirstChar(fieldName));
					Object value = method.invoke(dataRow, (Object[])null);
					
					//Dates are written through the DateFormat where one is set
					if(value instanceof Date && csvReportMetadata.getDateFormat() != null) {
						
						// Without a DateFormat, Date values are written through their toString().
						value = csvReportMetadata.getDateFormat().format(value);
					}
					dataRecord.add(value);
					
				}
				
				csvFilePrinter.printRecord(dataRecord);
			}
		}
	}
	
	/**
	 * Creates a physical file and returns the reference to it
	 * @param String
	 * @return
	 * @throws Exception
	 */
	private File getReportFile(String reportName) throws Exception {
		
		// The name is used as given plus ".csv" under java.io.tmpdir. A second report with the
		// same name replaces the first.
		File reportFile = new File(System.getProperty("java.io.tmpdir"),reportName +".csv");
		reportFile.setWritable(true);
		return reportFile;
	}
	
	
	/**
	 * Utility method to upper case first char of the string
	 * @param String
	 * @return String
	 */
	public static String toUpperCaseFirstChar(String string) {
		
		// null and "" are returned unchanged.
		if((string == null) || (string.length() == 0)) {
			
		      return string;
		}
		
		//To get the field from getter method
		char[] c = string.toCharArray();
	    // Only the first char changes, e.g. "amount" becomes "Amount".
	    c[0] = Character.toUpperCase(c[0]);
	    
		return new String(c);
	}
	
}
