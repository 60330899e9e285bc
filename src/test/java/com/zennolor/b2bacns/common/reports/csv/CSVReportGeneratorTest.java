/*
 * Checks the CSV generator against a small bean: the written file's path and exact lines, that a
 * report which fails part way leaves its file closed, and that data in a LinkedList is refused.
 * The class rule points java.io.tmpdir at one temporary folder for the whole class, so each report
 * with file name 'stock' is written there as stock.csv.
 */
package com.zennolor.b2bacns.common.reports.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import com.zennolor.b2bacns.common.reports.DataTableHeader;
import com.zennolor.b2bacns.common.reports.HeadingTextProperties;
import com.zennolor.b2bacns.common.reports.TmpDirFolder;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import org.junit.ClassRule;
import org.junit.Test;

public class CSVReportGeneratorTest {

	@ClassRule
	public static TmpDirFolder folder = new TmpDirFolder();

	public static class Item {
		private final String name;
		private final Integer count;
		private final Date due;

		public Item(String name, Integer count, Date due) {
			this.name = name;
			this.count = count;
			this.due = due;
		}
		public String getName() { return name; }
		public Integer getCount() { return count; }
		public Date getDue() { return due; }
	}

	private static CSVReportMetadata metadata() throws Exception {
		CSVReportMetadata metadata = new CSVReportMetadata(Item.class, "Stock", "stock");
		// Headings and columns are given out of sequence order so that the expected output shows
		// them sorted.
		metadata.setHeadingTextProperties(Arrays.asList(heading("Site", "B", 2), heading("Owner", "Ann", 1)));
		metadata.setDataTableHeading(Arrays.asList(column("due", "Due", 3), column("name", "Name", 1), column("count", "Count", 2)));
		metadata.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
		return metadata;
	}

	private static HeadingTextProperties heading(String name, String value, int sequence) {
		HeadingTextProperties heading = new HeadingTextProperties();
		heading.setName(name);
		heading.setValue(value);
		heading.setSequence(sequence);
		return heading;
	}

	private static DataTableHeader column(String columnName, String displayName, int sequence) {
		DataTableHeader column = new DataTableHeader();
		column.setColumnName(columnName);
		column.setDisplayName(displayName);
		column.setSequence(sequence);
		return column;
	}

	@Test
	public void writesCommentsHeadingsAndQuotedRecordsInSequenceOrderWithDatesThroughTheDateFormat() throws Exception {
		ArrayList<Item> items = new ArrayList<Item>(Arrays.asList(
				new Item("bolt", 7, new SimpleDateFormat("yyyy-MM-dd").parse("2026-03-04")), new Item("nut, small", 12, null)));

		String path = new CSVReportGenerator<Item>().writeTabularReport(metadata(), items);

		assertEquals(new File(folder.getRoot(), "stock.csv").getAbsolutePath(), path);
		// Expected: the report name and each heading as '#' lines, headings in sequence order,
		// then the quoted display names and the quoted values; 'nut, small' keeps its comma inside
		// quotes, and the null due date leaves the last field empty and unquoted.
		assertEquals(Arrays.asList("# Stock", "# Owner : Ann", "# Site : B", "\"Name\",\"Count\",\"Due\"",
				"\"bolt\",\"7\",\"2026-03-04\"", "\"nut, small\",\"12\","), Files.readAllLines(new File(path).toPath()));
	}

	@Test
	public void aReportThatFailsClosesItsFile() throws Exception {
		// Each entry here links to a file this process has open, so the check runs only where this
		// directory exists.
		File fds = new File("/proc/self/fd");
		assumeTrue(fds.isDirectory());
		CSVReportMetadata metadata = metadata();
		// Item has no getWeight, so writing this column fails.
		metadata.setDataTableHeading(Arrays.asList(column("weight", "Weight", 1)));
		try {
			new CSVReportGenerator<Item>().writeTabularReport(metadata, new ArrayList<Item>(Arrays.asList(new Item("bolt", 7, null))));
			fail("a column without a getter was written");
		} catch (Exception e) {
			assertTrue(e.getCause() instanceof NoSuchMethodException);
		}
		File report = new File(folder.getRoot(), "stock.csv").getCanonicalFile();
		// No descriptor link may resolve to the report file.
		for (File fd : fds.listFiles()) {
			assertFalse(report.equals(fd.getCanonicalFile()));
		}
	}

	/**
	 * A LinkedList, even an empty one, is expected to raise this error.
	 */
	@Test(expected = UnsupportedClassVersionError.class)
	public void refusesDataThatIsNotAnArrayList() throws Exception {
		new CSVReportGenerator<Item>().writeTabularReport(metadata(), new LinkedList<Item>());
	}
}
