/*
 * Builds three reports of the same three orders and prints where each one ends up. The CSV and
 * Excel reports share one list of heading lines and one list of column definitions, and each is
 * ordered by its sequence number. The generators take the bean class and the list of rows and
 * return a value that main prints. The PDF report is put together part by part instead: page
 * header, title, left and right header data, table columns, JSON rows and footer each go on an
 * object of their own. Its table columns are copied from the same column list, so they follow that
 * list's order at that point.
 */
import com.zennolor.b2bacns.common.reports.*;
import com.zennolor.b2bacns.common.reports.csv.*;
import com.zennolor.b2bacns.common.reports.pdf.*;
import com.zennolor.b2bacns.common.reports.xlsx.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.*;

import org.json.JSONArray;

/* A caller of the reports library: one CSV, one Excel and one PDF report of a few orders */
public class ReportExample {

    /**
     * Column names reach values through matching getters, so 'customer' reads getCustomer; a
     * column with no getter makes the CSV report fail.
     */
    public static class Order {
        private final String customer; private final Long quantity; private final Date placed;

        Order(String customer, long quantity, int daysAgo) {
            this.customer = customer;
            this.quantity = quantity;
            // The long literal makes the product a long, so 7 days is 604800000 ms back from now
            // with no int overflow.
            this.placed = new Date(System.currentTimeMillis() - daysAgo * 86400000L);
        }
        public String getCustomer() { return customer; }
        public Long getQuantity() { return quantity; }
        public Date getPlaced() { return placed; }
    }

    public static void main(String[] args) throws Exception {
        // An ArrayList is passed because the CSV generator refuses other kinds of list.
        ArrayList<Order> orders = new ArrayList<Order>(Arrays.asList(
                new Order("Acme Ltd", 12, 0), new Order("Globex Corporation", 3, 1), new Order("Initech", 250, 7)));
        // Sequence 1 puts 'Prepared by' ahead of 'Region' once the headings are ordered.
        List<HeadingTextProperties> headings = Arrays.asList(heading("Region", "North", 2), heading("Prepared by", "Sales", 1));
        // Ordered by sequence, the columns read Customer, Quantity, Placed.
        List<DataTableHeader> columns = Arrays.asList(column("placed", "Placed", 3), column("customer", "Customer", 1), column("quantity", "Quantity", 2));

        CSVReportMetadata csv = new CSVReportMetadata(Order.class, "Orders", "orders");
        csv.setHeadingTextProperties(headings);
        csv.setDataTableHeading(columns);
        csv.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
        System.out.println(new CSVReportGenerator<Order>().writeTabularReport(csv, orders));

        ExcelReportMetadata xlsx = new ExcelReportMetadata(Order.class, "Orders", "orders");
        xlsx.setSheetName("Orders");
        xlsx.setReportNameFontSize((short) 14);
        xlsx.setDataTableHeaderFontSize((short) 11);
        xlsx.setHeadingTextProperties(headings);
        xlsx.setDataTableHeading(columns);
        xlsx.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
        System.out.println(new ExcelReportGenerator<Order>().writeTabularReport(xlsx, orders));

        PdfReportMetaData pdf = new PdfReportMetaData(Order.class, "Orders", "orders");
        PdfHeader today = new PdfHeader();
        today.setPropName(PDFConstant.TODAY_DATE);
        today.setMargin(Margin.RIGHT);
        pdf.setPdfHeader(today);
        PdfReportHeader title = new PdfReportHeader(); title.setText("Orders");
        pdf.setPdfReportHeader(title);
        PdfReportHeaderData headerData = new PdfReportHeaderData();
        headerData.setLeftDataMap(new LinkedHashMap<String, String>(Collections.singletonMap("Region", "North")));
        headerData.setRightDataMap(new LinkedHashMap<String, String>(Collections.singletonMap("Prepared by", "Sales")));
        pdf.setPdfReportHeaderData(headerData);
        PdfTableHeaderColumn tableHeader = new PdfTableHeaderColumn();
        LinkedHashMap<String, String> headerColumns = new LinkedHashMap<String, String>();
        for (DataTableHeader column : columns) { // in sequence order: the generators above sorted them
            headerColumns.put(column.getColumnName(), column.getDisplayName());
        }
        tableHeader.setHeaderColumnMap(headerColumns);
        pdf.setPdfTableHeaderColumn(tableHeader);
        PdfTableDataColumn tableData = new PdfTableDataColumn();
        // org.json turns each order into an object keyed by its getter names; each key of the
        // header map picks its cell, and a row that lacks a key gets an empty cell.
        tableData.setJsonData(new JSONArray(orders).toString());
        pdf.setPdfTableDataColumn(tableData);
        PdfFooter footer = new PdfFooter();
        footer.setPropName(PDFConstant.TEXT);
        footer.setPropValue("End of report");
        pdf.setPdfFooter(footer);
        new PdfBuilder().buildPdf(pdf);
        // The printed path is where the builder writes a report whose file name is 'orders'.
        System.out.println(new File(System.getProperty("java.io.tmpdir"), "orders.pdf").getAbsolutePath());
    }

    private static HeadingTextProperties heading(String name, String value, int sequence) {
        HeadingTextProperties heading = new HeadingTextProperties();
        heading.setName(name); heading.setValue(value); heading.setSequence(sequence);
        return heading;
    }

    private static DataTableHeader column(String columnName, String displayName, int sequence) {
        DataTableHeader column = new DataTableHeader();
        column.setColumnName(columnName); column.setDisplayName(displayName);
        column.setSequence(sequence); column.setAlignment("LEFT");
        return column;
    }
}
