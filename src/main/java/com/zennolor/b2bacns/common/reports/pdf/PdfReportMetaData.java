/*
 * Holds the layout settings and identity of one PDF report behind the ReportMetadata interface.
 * The report's data type, name and file name are fixed when the object is built. Each PDF
 * component setting starts as null, is filled through its setter, and is later read back through
 * the matching getter. The class stores and returns what it is given without validating the
 * settings or linking them to each other.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import com.zennolor.b2bacns.common.reports.ReportMetadata;

import java.text.DateFormat;

public class PdfReportMetaData implements ReportMetadata {

    /* *
     * Inner instance for each PDF component.
     */
    private PdfTable pdfTable;
    private PdfRow pdfRow;
    private PdfCell pdfCell;
    private Margin margin;
    private PdfCommonAttribute pdfCommonAttribute;
    private PdfHeader pdfHeader;
    private PdfReportHeader pdfReportHeader;
    private PdfReportHeaderLogo pdfReportHeaderLogo;
    private PdfReportHeaderData pdfReportHeaderData;
    private PdfTableHeaderColumn pdfTableHeaderColumn;
    private PdfTableDataColumn pdfTableDataColumn;
    private PdfFooter pdfFooter;


    /**
     * These three identity fields are assigned only in the constructor and have no setters, so
     * they keep their values for the object's whole life.
     */
    private String reportFileName;
    private Class<?> reportDataType;
    private String reportName;

    /**
     * Arguments are stored exactly as passed, with no null checks; for example, building with
     * reportName null makes getReportName return null.
     */
    public PdfReportMetaData(Class<?> reportDataType, String reportName, String reportFileName) {
        this.reportDataType = reportDataType;
        this.reportName = reportName;
        this.reportFileName = reportFileName;
    }

    /**
     * Each getter returns the stored reference itself, so changes made on a returned component
     * object are seen by every later reader of this metadata.
     */
    public PdfTable getPdfTable() {
        return pdfTable;
    }

    public void setPdfTable(PdfTable pdfTable) {
        this.pdfTable = pdfTable;
    }

    public PdfRow getPdfRow() {
        return pdfRow;
    }

    public void setPdfRow(PdfRow pdfRow) {
        this.pdfRow = pdfRow;
    }

    public PdfCell getPdfCell() {
        return pdfCell;
    }

    public void setPdfCell(PdfCell pdfCell) {
        this.pdfCell = pdfCell;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public PdfCommonAttribute getPdfCommonAttribute() {
        return pdfCommonAttribute;
    }

    public void setPdfCommonAttribute(PdfCommonAttribute pdfCommonAttribute) {
        this.pdfCommonAttribute = pdfCommonAttribute;
    }

    public PdfHeader getPdfHeader() {
        return pdfHeader;
    }

    public void setPdfHeader(PdfHeader pdfHeader) {
        this.pdfHeader = pdfHeader;
    }

    public PdfReportHeader getPdfReportHeader() {
        return pdfReportHeader;
    }

    public void setPdfReportHeader(PdfReportHeader pdfReportHeader) {
        this.pdfReportHeader = pdfReportHeader;
    }

    public PdfReportHeaderLogo getPdfReportHeaderLogo() {
        return pdfReportHeaderLogo;
    }

    public void setPdfReportHeaderLogo(PdfReportHeaderLogo pdfReportHeaderLogo) {
        this.pdfReportHeaderLogo = pdfReportHeaderLogo;
    }

    public PdfReportHeaderData getPdfReportHeaderData() {
        return pdfReportHeaderData;
    }

    public void setPdfReportHeaderData(PdfReportHeaderData pdfReportHeaderData) {
        this.pdfReportHeaderData = pdfReportHeaderData;
    }

    public PdfTableHeaderColumn getPdfTableHeaderColumn() {
        return pdfTableHeaderColumn;
    }

    public void setPdfTableHeaderColumn(PdfTableHeaderColumn pdfTableHeaderColumn) {
        this.pdfTableHeaderColumn = pdfTableHeaderColumn;
    }

    public PdfTableDataColumn getPdfTableDataColumn() {
        return pdfTableDataColumn;
    }

    public void setPdfTableDataColumn(PdfTableDataColumn pdfTableDataColumn) {
        this.pdfTableDataColumn = pdfTableDataColumn;
    }

    public PdfFooter getPdfFooter() {
        return pdfFooter;
    }

    public void setPdfFooter(PdfFooter pdfFooter) {
        this.pdfFooter = pdfFooter;
    }

    /**
     * Returns the class given to the constructor, satisfying the ReportMetadata contract.
     */
    @Override
    public Class<?> getReportDataType() {
        return this.reportDataType;
    }

    @Override
    public String getReportName() {
        return this.reportName;
    }

    @Override
    public String getReportFileName() {
        return this.reportFileName;
    }

    @Override
    public DateFormat getDateFormat() {
        // Always returns null, so a caller asking this metadata for a date format gets null rather
        // than a DateFormat instance.
        return null;
    }
}
