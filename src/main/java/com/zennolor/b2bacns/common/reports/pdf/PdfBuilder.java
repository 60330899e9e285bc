/*
 * Builds PDF reports with PDFBox from report description objects. Factory methods create PdfCell
 * objects for plain text, wrapped text and JPEG images, and row methods group those cells into
 * PdfRow objects that are handed to one shared PdfTable through drawRow1. The two buildPdf methods
 * open a document and its first page, create the PdfTable near the top margin, and call the row
 * methods in a fixed order: page header, report header, logo row, key/value header data, column
 * headings, JSON data rows, footer. They then call endTable, close the content stream and save the
 * file to the temp directory. Cell methods store their paragraph in the paragraph field, and the
 * wrapping ones raise ROW_HEIGHT, so both fields carry over between calls on one instance.
 * buildErrorDocument stands apart and returns a one-line PDF in memory.
 */
package com.zennolor.b2bacns.common.reports.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.pdfbox.exceptions.COSVisitorException;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.xobject.PDJpeg;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class represent Pdf Report Builder
 * It read Meta Data Object which contains Header,Footer,Header Data
 * and Header column, data column values and generate pdf report
 */

public class PdfBuilder implements PdfBuilderUtils, PdfReportGenerator {


    /**
     * Used only by newTableDataRow, which logs a data-table failure before rethrowing it.
     */
    private static final Logger logger = Logger.getLogger(PdfBuilder.class);

    /**
     * Tallest wrapped-cell height seen so far, in points, written by newTextCell and
     * newDatarappedCell. The shown code only ever raises it and never resets it, so the value
     * builds up over every cell made by this instance.
     */
    public float ROW_HEIGHT = 0.0f;
    /**
     * Replaced by a new PdfParagraph on each text-cell call, so after a call it holds that call's
     * paragraph. Both fields are instance state, so concurrent calls on one builder write the same
     * values.
     */
    public PdfParagraph paragraph = null;

    /*
     * Method Responsible For Creating header cell
     * return the PdfCell object
     * */
    public PdfCell newHeaderCell(float cellWidth, String text, boolean wrapText, int paragraphWidth, PDFont font, float fontSize, Color textColor, Color fillColor, Margin margin) throws IOException {
        // A fresh paragraph per call keeps the text and width from an earlier cell out of this
        // wrap calculation.
        paragraph = new PdfParagraph();
        PdfCell cell = new PdfCell(cellWidth, text);
        cell.setFont(font);
        cell.setFontSize(fontSize);
        cell.setTextColor(textColor);
        cell.setFillColor(fillColor);
        cell.setMargin(margin);
        // A zero or negative paragraph width falls back to 60; for example, passing 0 wraps the
        // text at width 60.
        paragraphWidth = ((paragraphWidth > 0) ? paragraphWidth : 60);
        if (wrapText) {
            paragraph.setText(text);
            paragraph.withWidth(paragraphWidth);
            // The paragraph is given the cell's own font and size, so line breaks are measured
            // with the font the cell will use.
            paragraph.withFont(cell.getFont(), cell.getFontSize());
            List<String> wrappedLines = paragraph.getLines(cell);
            // Wrap stays unset for text that fits on one line; only two or more lines switch the
            // cell to wrapped mode and store the lines.
            if (wrappedLines.size() > 1) {
                cell.setWrap(true);
                cell.setWrapText(wrappedLines);
            }
        }
        return cell;
    }


    /*
     * Method Responsible For Creating text cell
     * return the PdfCell object
     * */
    public PdfCell newTextCell(float cellWidth, String text, boolean wrapText, int paragraphWidth, PDFont font, float fontSize, Color textColor, Color fillColor, Margin margin) {
        // Unlike the header variant, this sets every cell property explicitly, including the
        // width, paragraph width and image flag.
        PdfCell cell = new PdfCell(cellWidth, text);
        cell.setFillColor(fillColor);
        cell.setTextColor(textColor);
        cell.setFont(font);
        cell.setFontSize(fontSize);
        cell.setImage(false);
        cell.setMargin(margin);
        cell.setText(text);
        cell.setWidth(cellWidth);
        // The wrap flag first follows the caller's request; it is set to true again below once the
        // text really spans several lines.
        cell.setWrap(wrapText);
        cell.setParagraphWidth(paragraphWidth);
        paragraph = new PdfParagraph();
        int phWidth = ((paragraphWidth > 0) ? paragraphWidth : 60);
        // Starting height is the cell's vertical margin; it only matters if the text wraps, where
        // it is replaced by the line-based height.
        float height = PdfCell.getVerticalcellmargin();
        if (wrapText) {

            paragraph.setText(text);
            paragraph.withWidth(phWidth);
            List<String> wrappedLines = new ArrayList<String>();
            try {
                wrappedLines = paragraph.getLines(cell);
                if (wrappedLines.size() > 1) {
                    cell.setWrap(true);
                    cell.setWrapText(wrappedLines);
                    // Each wrapped line takes the font size plus 3 points. Three lines at 10pt
                    // give 3 * 13 = 39, and ROW_HEIGHT becomes 39 if it was lower.
                    height = wrappedLines.size() * (cell.getFontSize() + 3);
                    ROW_HEIGHT = (ROW_HEIGHT < height ? height : ROW_HEIGHT);


                }
            } catch (IOException e) {
                // The method declares no checked exceptions, so a failure while splitting the text
                // into lines is rethrown unchecked with the original cause.
                throw new UncheckedIOException(e);
            }
        }
        return cell;
    }

    /*
     * Method Responsible For Creating datawrapped cell
     * return the PdfCell object
     * */
    public PdfCell newDatarappedCell(float cellWidth, String text, boolean wrapText, Color dataColor, int paragraphWidth, PDFont font, float fontSize) throws IOException {
        // Stays 0 unless the text wraps into more than one line.
        float height = 0;
        paragraph = new PdfParagraph();
        // Same fallback as the other cell methods: a non-positive paragraph width becomes 60.
        int phWidth = ((paragraphWidth > 0) ? paragraphWidth : 60);

        // Only font, size and fill colour are applied here; text colour and margin keep whatever
        // PdfCell sets by default.
        PdfCell cell = new PdfCell(cellWidth, text);
        cell.setFont(font);
        cell.setFontSize(fontSize);
        cell.setFillColor(dataColor);
        if (wrapText) {

            paragraph.setText(text);
            paragraph.withWidth(phWidth);
            List<String> wrappedLines = paragraph.getLines(cell);
            if (wrappedLines.size() > 1) {
                cell.setWrap(true);
                cell.setWrapText(wrappedLines);

                // Same line-height rule as newTextCell: lines times (font size + 3), so 4 lines at
                // 8pt give 44.
                height = (wrappedLines.size() * (cell.getFontSize() + 3));
                // Keeps the larger of the stored height and this cell's height.
                ROW_HEIGHT = (ROW_HEIGHT < height ? height : ROW_HEIGHT);
            }
        }
        return cell;
    }

    /*
     * Method Responsible For Creating reportimage cell
     * return the PdfCell object
     * */
    public PdfCell newReportImageCell(float cellWidth, PDJpeg pdJpeg, Margin margin, float fontSize) {
        // Image cell: the JPEG is passed to the constructor and set again through setPdJpeg, and
        // the image flag tells the cell to hold a picture rather than text.
        PdfCell cell = new PdfCell(cellWidth, pdJpeg);
        cell.setFontSize(fontSize);
        // A null margin leaves the cell's default margin in place instead of overwriting it with
        // null.
        if (margin != null) {
            cell.setMargin(margin);
        }
        cell.setPdJpeg(pdJpeg);
        cell.setImage(true);

        return cell;
    }

    /*
     * Method Responsible For Creating datacell
     * return the PdfCell object
     * */
    public PdfCell newDataCell(float cellWidth, String text, Color dataColor, PDFont font, float fontSize) {

        // Plain data cell with no wrapping and no margin; long text is not split into lines here.
        PdfCell cell = new PdfCell(cellWidth, text);
        cell.setFont(font);
        cell.setFontSize(fontSize);
        cell.setFillColor(dataColor);

        return cell;
    }

    /*
     * Method Responsible For Creating report header cell
     * return the PdfCell object
     * */
    public PdfCell newReportHeaderCell(float cellWidth, String text, Color textColor, PDFont pdFont, float fontSize) {

        // Sets text colour but no fill colour or margin, and does no wrapping.
        PdfCell cell = new PdfCell(cellWidth, text);
        cell.setFont(pdFont);
        cell.setFontSize(fontSize);
        cell.setTextColor(textColor);

        return cell;
    }

    /*
     * Method Responsible For Creating report logo cell
     * return the PdfCell object
     * */
    public PdfCell newReportLogoCell(float cellWidth, PDJpeg pdJpeg, Margin margin, float fontSize) {
        // Builds the same kind of image cell as newReportImageCell; newPdfCompanyRow uses this one
        // for the logo.
        PdfCell cell = new PdfCell(cellWidth, pdJpeg);
        cell.setFontSize(fontSize);
        if (margin != null) {
            cell.setMargin(margin);
        }
        cell.setPdJpeg(pdJpeg);
        cell.setImage(true);

        return cell;
    }

    /*
     * Method Responsible For Creating header
     * return the PdfTable object
     * */
    public PdfTable newPdfHeaderRow(PdfHeader pdfHeader, float tableWidth, PdfTable pdfTable) throws IOException {
        // One row with three equal columns; the header text goes into the column that matches the
        // header's margin.
        PdfRow pdfRow = new PdfRow(pdfHeader.getRowHeight());
        // For a table width of 592 points, each of the three cells is about 197.3 points wide.
        float cellWidth = (tableWidth / 3.0f);
        String text = PdfCommonUtils.getPdfHeaderText(pdfHeader);
        // All three cells start empty, so any wrapping inside newHeaderCell is worked out from the
        // empty string; setText below puts the text in afterwards without calling it again.
        PdfCell leftCell = newHeaderCell(cellWidth, "", pdfHeader.isWrap(), pdfHeader.getParagraphWidth(), pdfHeader.getFont(), pdfHeader.getFontSize(), pdfHeader.getTextColor(), pdfHeader.getFillColor(), Margin.LEFT);
        PdfCell rightCell = newHeaderCell(cellWidth, "", pdfHeader.isWrap(), pdfHeader.getParagraphWidth(), pdfHeader.getFont(), pdfHeader.getFontSize(), pdfHeader.getTextColor(), pdfHeader.getFillColor(), Margin.RIGHT);
        PdfCell centerCell = newHeaderCell(cellWidth, "", pdfHeader.isWrap(), pdfHeader.getParagraphWidth(), pdfHeader.getFont(), pdfHeader.getFontSize(), pdfHeader.getTextColor(), pdfHeader.getFillColor(), Margin.CENTER);

        // The margin picks which single cell gets the text. A margin other than LEFT, CENTER or
        // RIGHT leaves all three cells empty.
        if (pdfHeader.getMargin() == Margin.LEFT) {

            leftCell.setText(text);
        }
        if (pdfHeader.getMargin() == Margin.CENTER) {

            centerCell.setText(text);
        }
        if (pdfHeader.getMargin() == Margin.RIGHT) {

            rightCell.setText(text);
        }

        // Cells are added left, center, right, which sets their order in the row whatever order
        // they were created in.
        pdfRow.addCell(leftCell);
        pdfRow.addCell(centerCell);
        pdfRow.addCell(rightCell);
        // The row is passed to the shared table with true, and the same table object is returned
        // so the callers can chain sections.
        pdfTable.drawRow1(true, pdfRow);
        return pdfTable;

    }

    /*
   * Method Responsible For Creating footer
   * return the PdfTable object
   * */
    public PdfTable newPdfFooterRow(PdfFooter pdfFooter, float tableWidth, PdfTable pdfTable) throws IOException {
        // Mirrors newPdfHeaderRow with the footer's settings and text: three equal columns, text
        // in the one matching the footer margin.
        PdfRow pdfRow = new PdfRow(pdfFooter.getRowHeight());
        float cellWidth = (tableWidth / 3.0f);
        String text = PdfCommonUtils.getPdfFooterText(pdfFooter);
        PdfCell leftCell = newHeaderCell(cellWidth, "", pdfFooter.isWrap(), pdfFooter.getParagraphWidth(), pdfFooter.getFont(), pdfFooter.getFontSize(), pdfFooter.getTextColor(), pdfFooter.getFillColor(), Margin.LEFT);
        PdfCell rightCell = newHeaderCell(cellWidth, "", pdfFooter.isWrap(), pdfFooter.getParagraphWidth(), pdfFooter.getFont(), pdfFooter.getFontSize(), pdfFooter.getTextColor(), pdfFooter.getFillColor(), Margin.RIGHT);
        PdfCell centerCell = newHeaderCell(cellWidth, "", pdfFooter.isWrap(), pdfFooter.getParagraphWidth(), pdfFooter.getFont(), pdfFooter.getFontSize(), pdfFooter.getTextColor(), pdfFooter.getFillColor(), Margin.CENTER);

        // Only the matching cell receives the footer text; the others stay blank.
        if (pdfFooter.getMargin() == Margin.LEFT) {

            leftCell.setText(text);
        }
        if (pdfFooter.getMargin() == Margin.CENTER) {

            centerCell.setText(text);
        }
        if (pdfFooter.getMargin() == Margin.RIGHT) {

            rightCell.setText(text);
        }

        pdfRow.addCell(leftCell);
        pdfRow.addCell(centerCell);
        pdfRow.addCell(rightCell);
        // Passed to the table's drawRow1 after every earlier section, since buildPdf calls the
        // footer last.
        pdfTable.drawRow1(true, pdfRow);

        return pdfTable;

    }

    /*
       * Method Responsible For Creating report header
       * return the PdfTable object
       * */
    public PdfTable newReportHeaderRow(PdfReportHeader pdfReportHeader, float tableWidth, PdfTable pdfTable) throws IOException {
        // Three columns, but each is 10 points narrower than a third: for a table width of 592,
        // 592 / 3 - 10 ≈ 187.3.
        PdfRow pdfRow = new PdfRow(pdfReportHeader.getRowHeight());
        float cellWidth = (tableWidth / 3.0f) - 10;
        // All three cells take the report header's own margin rather than a fixed LEFT, CENTER or
        // RIGHT as in newPdfHeaderRow.
        PdfCell leftCell = newHeaderCell(cellWidth, "", pdfReportHeader.isWrap(), pdfReportHeader.getParagraphWidth(), pdfReportHeader.getFont(), pdfReportHeader.getFontSize(), pdfReportHeader.getTextColor(), pdfReportHeader.getFillColor(), pdfReportHeader.getMargin());
        PdfCell rightCell = newHeaderCell(cellWidth, "", pdfReportHeader.isWrap(), pdfReportHeader.getParagraphWidth(), pdfReportHeader.getFont(), pdfReportHeader.getFontSize(), pdfReportHeader.getTextColor(), pdfReportHeader.getFillColor(), pdfReportHeader.getMargin());
        PdfCell centerCell = newHeaderCell(cellWidth, "", pdfReportHeader.isWrap(), pdfReportHeader.getParagraphWidth(), pdfReportHeader.getFont(), pdfReportHeader.getFontSize(), pdfReportHeader.getTextColor(), pdfReportHeader.getFillColor(), pdfReportHeader.getMargin());


        // Text comes straight from the report header, not from PdfCommonUtils, and goes only into
        // the cell matching its margin.
        if (pdfReportHeader.getMargin() == Margin.LEFT) {

            leftCell.setText(pdfReportHeader.getText());
        }
        if (pdfReportHeader.getMargin() == Margin.CENTER) {

            centerCell.setText(pdfReportHeader.getText());
        }
        if (pdfReportHeader.getMargin() == Margin.RIGHT) {

            rightCell.setText(pdfReportHeader.getText());
        }
        pdfRow.addCell(leftCell);
        pdfRow.addCell(centerCell);
        pdfRow.addCell(rightCell);
        pdfTable.drawRow1(true, pdfRow);

        return pdfTable;

    }

    /*
        * Method Responsible For Creating PDF company header
        * return the PdfTable object
        * */
    public PdfTable newPdfCompanyRow(PdfReportHeaderLogo pdfReportHeaderLogo, float tableWidth, PDDocument doc, PdfTable pdfTable) throws IOException {

        // Two-column row, logo on one side and company name on the other, added only when a logo
        // stream is present.
        PdfRow pdfRow = new PdfRow(pdfReportHeaderLogo.getRowHeight());

        // With no logo stream, nothing is added and the table comes back unchanged, so the company
        // name alone is never shown.
        if (pdfReportHeaderLogo.getInputStreamPDJpeg() != null) {
            // The JPEG is read once into this document, and the same image object is given to each
            // logo cell that uses it.
            PDJpeg logoImage = new PDJpeg(doc, pdfReportHeaderLogo.getInputStreamPDJpeg());
            // Each half takes half the table width, for example 592 / 2 = 296 points.
            float cellWidth = (tableWidth / 2.0f);
            // Both cells default to the logo. With an image margin other than LEFT or RIGHT,
            // neither branch below runs and the row shows the logo twice.
            PdfCell leftCell = newReportLogoCell(cellWidth, logoImage, pdfReportHeaderLogo.getImageMargin(), pdfReportHeaderLogo.getFontSize());
            PdfCell rightCell = newReportLogoCell(cellWidth, logoImage, pdfReportHeaderLogo.getImageMargin(), pdfReportHeaderLogo.getFontSize());

            // LEFT image margin: logo on the left, company name on the right.
            if (pdfReportHeaderLogo.getImageMargin() == Margin.LEFT) {
                leftCell = newReportLogoCell(cellWidth, logoImage, pdfReportHeaderLogo.getImageMargin(), pdfReportHeaderLogo.getFontSize());
                // A blank or missing company name gives an empty text cell, so the logo keeps its
                // side and the other half stays empty.
                if (pdfReportHeaderLogo.getComapnyName() != null && StringUtils.isNotBlank(pdfReportHeaderLogo.getComapnyName())) {
                    rightCell = newHeaderCell(cellWidth, pdfReportHeaderLogo.getComapnyName(), pdfReportHeaderLogo.isWrap(), pdfReportHeaderLogo.getParagraphWidth(), pdfReportHeaderLogo.getFont(), pdfReportHeaderLogo.getFontSize(), pdfReportHeaderLogo.getTextColor(), pdfReportHeaderLogo.getFillColor(), pdfReportHeaderLogo.getMargin());
                } else {
                    rightCell = new PdfCell(cellWidth, "");
                }

            }
            // RIGHT image margin mirrors the LEFT case: company name (or an empty cell) on the
            // left, logo on the right.
            if (pdfReportHeaderLogo.getImageMargin() == Margin.RIGHT) {
                if (pdfReportHeaderLogo.getComapnyName() != null && StringUtils.isNotBlank(pdfReportHeaderLogo.getComapnyName())) {
                    leftCell = newHeaderCell(cellWidth, pdfReportHeaderLogo.getComapnyName(), pdfReportHeaderLogo.isWrap(), pdfReportHeaderLogo.getParagraphWidth(), pdfReportHeaderLogo.getFont(), pdfReportHeaderLogo.getFontSize(), pdfReportHeaderLogo.getTextColor(), pdfReportHeaderLogo.getFillColor(), pdfReportHeaderLogo.getMargin());
                } else {
                    leftCell = new PdfCell(cellWidth, "");
                }
                rightCell = newReportLogoCell(cellWidth, logoImage, pdfReportHeaderLogo.getImageMargin(), pdfReportHeaderLogo.getFontSize());
            }

            // Cell order in the row is left then right, whichever side holds the logo.
            pdfRow.addCell(leftCell);
            pdfRow.addCell(rightCell);
            pdfTable.drawRow1(true, pdfRow);
        }
        return pdfTable;

    }


    /*
     * Method Responsible For Creating pdf header data
     * return the PdfTable object
     * */
    public PdfTable newPdfHeaderDataRow(PdfReportHeaderData pdfReportHeaderData, float tableWidth, PDDocument doc, PdfTable pdfTable) throws IOException {
        // Runs only when at least one side has entries; with both maps null or empty, no row is
        // added.
        if ((pdfReportHeaderData.getLeftDataMap() != null && !pdfReportHeaderData.getLeftDataMap().isEmpty()) ||
                (pdfReportHeaderData.getRightDataMap() != null && !pdfReportHeaderData.getRightDataMap().isEmpty())) {
            // Sizes stay 0 for a null or empty map and only choose which loop below runs.
            int leftMapSize = 0;
            int rightMapSize = 0;
            if (pdfReportHeaderData.getLeftDataMap() != null && !pdfReportHeaderData.getLeftDataMap().isEmpty()) {
                leftMapSize = pdfReportHeaderData.getLeftDataMap().size();
            }
            if (pdfReportHeaderData.getRightDataMap() != null && !pdfReportHeaderData.getRightDataMap().isEmpty()) {
                rightMapSize = pdfReportHeaderData.getRightDataMap().size();
            }
            // a missing side is iterated as empty
            Iterator<Map.Entry<String, String>> leftIterator = pdfReportHeaderData.getLeftDataMap() != null
                    ? pdfReportHeaderData.getLeftDataMap().entrySet().iterator()
                    : Collections.<Map.Entry<String, String>>emptyIterator();
            Iterator<Map.Entry<String, String>> rightIterator = pdfReportHeaderData.getRightDataMap() != null
                    ? pdfReportHeaderData.getRightDataMap().entrySet().iterator()
                    : Collections.<Map.Entry<String, String>>emptyIterator();
            // Both loops keep going while either side still has entries, so they produce the same
            // rows; the comparison only picks one of them.
            if (leftMapSize >= rightMapSize) {
                // Each pass takes at most one entry from each side. With 3 left entries and 1
                // right entry, 3 rows are drawn and rows 2 and 3 have empty right-hand cells.
                while (leftIterator.hasNext() || rightIterator.hasNext()) {
                    PdfRow pdfDataRow = new PdfRow(pdfReportHeaderData.getDataRowHeight());
                    // Four columns (left key, left value, right key, right value), each a quarter
                    // of the table minus 10: for 592, 148 - 10 = 138 points.
                    float keyValueCellWidth = (tableWidth / 4.0f) - 10;
                    // Cells start empty so a side that has run out of entries still fills its two
                    // columns and keeps the row at four cells.
                    PdfCell leftKeyCell = new PdfCell(keyValueCellWidth, "");
                    PdfCell leftValueCell = new PdfCell(keyValueCellWidth, "");
                    PdfCell rightKeyCell = new PdfCell(keyValueCellWidth, "");
                    PdfCell rightValueCell = new PdfCell(keyValueCellWidth, "");
                    if (leftIterator.hasNext()) {
                        Map.Entry<String, String> leftEntry = leftIterator.next();
                        // Keys and values are laid out in the map's own iteration order, so the
                        // order shown depends on the Map implementation supplied.
                        leftKeyCell = newHeaderCell(keyValueCellWidth, leftEntry.getKey(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                        leftValueCell = newHeaderCell(keyValueCellWidth, leftEntry.getValue(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                    }
                    if (rightIterator.hasNext()) {
                        Map.Entry<String, String> rightEntry = rightIterator.next();
                        rightKeyCell = newHeaderCell(keyValueCellWidth, rightEntry.getKey(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                        rightValueCell = newHeaderCell(keyValueCellWidth, rightEntry.getValue(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                    }
                    pdfDataRow.addCell(leftKeyCell);
                    pdfDataRow.addCell(leftValueCell);
                    pdfDataRow.addCell(rightKeyCell);
                    pdfDataRow.addCell(rightValueCell);
                    pdfTable.drawRow1(true, pdfDataRow);
                }
            }

            // Strictly larger right side takes this loop; ties were handled above, so only one of
            // the two loops runs.
            if (rightMapSize > leftMapSize) {
                while (rightIterator.hasNext() || leftIterator.hasNext()) {
                    PdfRow pdfDataRow = new PdfRow(pdfReportHeaderData.getDataRowHeight());
                    float keyValueCellWidth = (tableWidth / 4.0f) - 10;
                    PdfCell leftKeyCell = new PdfCell(keyValueCellWidth, "");
                    PdfCell leftValueCell = new PdfCell(keyValueCellWidth, "");
                    PdfCell rightKeyCell = new PdfCell(keyValueCellWidth, "");
                    PdfCell rightValueCell = new PdfCell(keyValueCellWidth, "");
                    if (leftIterator.hasNext()) {
                        Map.Entry<String, String> leftEntry = leftIterator.next();
                        leftKeyCell = newHeaderCell(keyValueCellWidth, leftEntry.getKey(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                        leftValueCell = newHeaderCell(keyValueCellWidth, leftEntry.getValue(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                    }
                    if (rightIterator.hasNext()) {
                        Map.Entry<String, String> rightEntry = rightIterator.next();
                        rightKeyCell = newHeaderCell(keyValueCellWidth, rightEntry.getKey(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                        rightValueCell = newHeaderCell(keyValueCellWidth, rightEntry.getValue(), pdfReportHeaderData.isWrap(), pdfReportHeaderData.getParagraphWidth(), pdfReportHeaderData.getFont(), pdfReportHeaderData.getFontSize(), pdfReportHeaderData.getTextColor(), pdfReportHeaderData.getFillColor(), pdfReportHeaderData.getMargin());
                    }
                    pdfDataRow.addCell(leftKeyCell);
                    pdfDataRow.addCell(leftValueCell);
                    pdfDataRow.addCell(rightKeyCell);
                    pdfDataRow.addCell(rightValueCell);
                    pdfTable.drawRow1(true, pdfDataRow);
                }
                // Both branches end by returning the same table object.
                return pdfTable;
            }
        }
        return pdfTable;
    }


    /*
    * Method Responsible For Creating pdf table header row
    * return the PdfTable object
    * */
    public PdfTable newTableHeaderRow(PdfTableHeaderColumn pdfTableHeaderColumn, float tableWidth, PdfTable pdfTable) throws IOException {
        // Column headings: one cell per map entry, with the map values as the heading text.
        PdfRow pdfRow = new PdfRow(pdfTableHeaderColumn.getRowHeight());
        // A null or empty column map adds nothing; the check also keeps the division below from
        // using zero columns.
        if (pdfTableHeaderColumn.getHeaderColumnMap() != null && !pdfTableHeaderColumn.getHeaderColumnMap().isEmpty()) {
            int noOfHeaderColumn = pdfTableHeaderColumn.getHeaderColumnMap().size();
            // Columns share the width evenly, for example 592 / 4 = 148 points each.
            float cellWidth = tableWidth / noOfHeaderColumn;
            // The map's keys are not shown here; newTableDataRow uses them as JSON property names,
            // so the iteration order must match in both methods.
            for (Map.Entry<String, String> entry : pdfTableHeaderColumn.getHeaderColumnMap().entrySet()) {

                PdfCell cell = newHeaderCell(cellWidth, entry.getValue(), pdfTableHeaderColumn.isWrap(), pdfTableHeaderColumn.getParagraphWidth(), pdfTableHeaderColumn.getFont(), pdfTableHeaderColumn.getFontSize(), pdfTableHeaderColumn.getTextColor(), pdfTableHeaderColumn.getFillColor(), pdfTableHeaderColumn.getMargin());
                pdfRow.addCell(cell);
            }
            pdfTable.drawRow1(true, pdfRow);
        }
        return pdfTable;

    }

    /*
    * Method Responsible For Creating Table data row
    * return the PdfTable object
    * */
    public PdfTable newTableDataRow(PdfTableHeaderColumn pdfTableHeaderColumn, PdfTableDataColumn pdfTableDataColumn, float tableWidth, PdfTable pdfTable) throws IOException {
        // Any failure while reading or laying out the data is turned into an IOException below.
        try {
            // Rows are produced only when both the column map is non-empty and the JSON text is
            // non-blank; otherwise the table is returned unchanged.
            if (pdfTableHeaderColumn.getHeaderColumnMap() != null && !pdfTableHeaderColumn.getHeaderColumnMap().isEmpty()
                    && pdfTableDataColumn.getJsonData() != null && StringUtils.isNotBlank(pdfTableDataColumn.getJsonData())) {
                int noOfHeaderColumn = pdfTableHeaderColumn.getHeaderColumnMap().size();
                float cellWidth = tableWidth / noOfHeaderColumn;
                String jsonData = pdfTableDataColumn.getJsonData();
                // The data must be a JSON array whose elements are objects; a parse error or a
                // non-object element ends up in the catch block.
                JSONArray jsonArray = new JSONArray(jsonData);
                // One table row per array element, in array order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    PdfRow pdfRow = new PdfRow(pdfTableDataColumn.getRowHeight());
                    JSONObject jsonDataObject = jsonArray.getJSONObject(i);
                    // Columns come from the header map in its iteration order, so each value lines
                    // up under the heading with the same key.
                    for (Map.Entry<String, String> entry : pdfTableHeaderColumn.getHeaderColumnMap().entrySet()) {
                        String text = "";
                        // A missing key gives opt() null and an empty cell. A value is turned into
                        // text with + "", so a number 12.5 becomes "12.5" and a JSON null becomes
                        // "null".
                        if (jsonDataObject.opt(entry.getKey()) != null && StringUtils.isNotBlank(jsonDataObject.opt(entry.getKey()) + "")) {
                            text = jsonDataObject.opt(entry.getKey()) + "";
                        }
                        PdfCell cell = newHeaderCell(cellWidth, text, pdfTableDataColumn.isWrap(), pdfTableDataColumn.getParagraphWidth(), pdfTableDataColumn.getFont(), pdfTableDataColumn.getFontSize(), pdfTableDataColumn.getTextColor(), pdfTableDataColumn.getFillColor(), pdfTableDataColumn.getMargin());
                        pdfRow.addCell(cell);
                    }
                    // Each data row goes to the table as soon as it is built, so rows before a
                    // failing element have already been added when the exception is thrown.
                    pdfTable.drawRow1(true, pdfRow);
                }
            }
        } catch (Exception e) {
            // Only the message is logged; the full exception stays attached as the cause of the
            // IOException below.
            logger.error("Error in filling data into data table" + e.getMessage());
            throw new IOException("Error in filling data into data table", e);
        }

        return pdfTable;
    }

    /*
     * Method Responsible For Creating add new page
     * return the pdf page object
     * */
    @Override
    public PDPage addNewPage(PDDocument doc) {
        // A PDPage made with no arguments uses PDFBox's default Letter size (612 by 792 points),
        // which buildPdf's width and height figures depend on.
        PDPage page = new PDPage();
        doc.addPage(page);
        return page;
    }

    /*
     * Method Responsible For Creating build pdf main method
     * save the output file into temp directory
     * */
    @Override
    public void buildPdf(PdfReportMetaData pdfReportMetaData) throws IOException, COSVisitorException {
        // Builds the report from one metadata object and writes it as <reportFileName>.pdf in the
        // system temp directory, returning nothing.
        PDDocument doc = new PDDocument();
        PDPage page = addNewPage(doc);
        PDPageContentStream pageContentStream = new PDPageContentStream(doc, page);
        // A 10-point page margin: on a Letter page tableWidth is 612 - 20 = 592 and yStartNewPage
        // is 792 - 20 = 772.
        float margin = 10;
        float tableWidth = page.findMediaBox().getWidth() - (2 * margin);
        float yStartNewPage = page.findMediaBox().getHeight() - (2 * margin);

        // The table starts 10 points lower again, at 762, and every row method below adds to this
        // one table object.
        PdfTable table = new PdfTable(yStartNewPage - 10, margin, page, pageContentStream);

        // PdfHeaderRow
        if (pdfReportMetaData.getPdfHeader() != null) {
            // Sections run in a fixed order that sets their order on the page; each one is skipped
            // when its part is null.
            table = newPdfHeaderRow(pdfReportMetaData.getPdfHeader(), tableWidth, table);
        }

        // ReportHeaderRow
        if (pdfReportMetaData.getPdfReportHeader() != null) {
            table = newReportHeaderRow(pdfReportMetaData.getPdfReportHeader(), tableWidth, table);
        }

        // PDF Company Header Row
        if (pdfReportMetaData.getPdfReportHeaderLogo() != null) {
            table = newPdfCompanyRow(pdfReportMetaData.getPdfReportHeaderLogo(), tableWidth, doc, table);
        }


        // PDF Header Data Row
        if (pdfReportMetaData.getPdfReportHeaderData() != null) {
            table = newPdfHeaderDataRow(pdfReportMetaData.getPdfReportHeaderData(), tableWidth, doc, table);
        }

        // Table Header Row
        if (pdfReportMetaData.getPdfTableHeaderColumn() != null) {
            table = newTableHeaderRow(pdfReportMetaData.getPdfTableHeaderColumn(), tableWidth, table);
        }

        // Table Data Row
        if (pdfReportMetaData.getPdfTableHeaderColumn() != null && pdfReportMetaData.getPdfTableDataColumn() != null) {
            table = newTableDataRow(pdfReportMetaData.getPdfTableHeaderColumn(), pdfReportMetaData.getPdfTableDataColumn(), tableWidth, table);
        }


        // PdfFooterRow
        if (pdfReportMetaData.getPdfFooter() != null) {
            table = newPdfFooterRow(pdfReportMetaData.getPdfFooter(), tableWidth, table);
        }

        // If the table reports it has reached the end of the page, a fresh page, content stream
        // and table are made, 20 points below the top margin (752 on Letter), and endTable is
        // called on that new table.
        if (table.isEndOfPage()) {
            // The old content stream is closed before a new one is opened for the next page.
            pageContentStream.close();
            page = addNewPage(doc);
            pageContentStream = new PDPageContentStream(doc, page);
            table = new PdfTable(yStartNewPage - 20, margin, page, pageContentStream);
        }

        table.endTable(tableWidth);
        // The content stream has to be closed before the document is saved so that its drawing
        // operations are written into the page.
        pageContentStream.close();

        // The file name comes straight from the metadata with ".pdf" appended and is placed in the
        // directory named by java.io.tmpdir.
        File pdfReportFile = new File(System.getProperty("java.io.tmpdir"), pdfReportMetaData.getReportFileName() + ".pdf");
        String path = pdfReportFile.getAbsolutePath();
        doc.save(path);

        // Closing the document after saving releases the resources it holds.
        doc.close();

    }

    /*
     * Method Responsible For Creating build pdf report from the separate
     * report parts and
     * save the output file as a new file in the temp directory
     * return its path
     * */
    public String buildPdf(PdfHeader pdfHeader, PdfReportHeader pdfReportHeader, PdfReportHeaderLogo pdfReportHeaderLogo, PdfReportHeaderData pdfReportHeaderData, PdfTableHeaderColumn pdfTableHeaderColumn, PdfTableDataColumn pdfTableDataColumn, PdfFooter pdfFooter) throws IOException, COSVisitorException {
        // Same steps as the metadata version, but each part is passed separately and may be null
        // to skip that section.
        PDDocument doc = new PDDocument();
        PDPage page = addNewPage(doc);
        PDPageContentStream pageContentStream = new PDPageContentStream(doc, page);
        float margin = 10;
        float tableWidth = page.findMediaBox().getWidth() - (2 * margin);
        float yStartNewPage = page.findMediaBox().getHeight() - (2 * margin);
        PdfTable table = new PdfTable(yStartNewPage - 10, margin, page, pageContentStream);

        if (pdfHeader != null) {
            table = newPdfHeaderRow(pdfHeader, tableWidth, table);
        }

        if (pdfReportHeader != null) {
            table = newReportHeaderRow(pdfReportHeader, tableWidth, table);
        }

        if (pdfReportHeaderLogo != null) {
            table = newPdfCompanyRow(pdfReportHeaderLogo, tableWidth, doc, table);
        }

        if (pdfReportHeaderData != null) {
            table = newPdfHeaderDataRow(pdfReportHeaderData, tableWidth, doc, table);
        }
        if (pdfTableHeaderColumn != null) {
            table = newTableHeaderRow(pdfTableHeaderColumn, tableWidth, table);
        }
        // As in the other buildPdf, data rows are added only when the column headings object is
        // also supplied.
        if (pdfTableHeaderColumn != null && pdfTableDataColumn != null) {
            table = newTableDataRow(pdfTableHeaderColumn, pdfTableDataColumn, tableWidth, table);
        }

        if (pdfFooter != null) {
            table = newPdfFooterRow(pdfFooter, tableWidth, table);
        }


        // Same end-of-page handling as above: new page and table at yStartNewPage - 20 before
        // endTable.
        if (table.isEndOfPage()) {
            pageContentStream.close();
            page = addNewPage(doc);
            pageContentStream = new PDPageContentStream(doc, page);
            table = new PdfTable(yStartNewPage - 20, margin, page, pageContentStream);
        }

        table.endTable(tableWidth);
        pageContentStream.close();
        // createTempFile picks a name with the "test" prefix that does not yet exist in the temp
        // directory, so repeated calls write separate files.
        File pdfReportFile = File.createTempFile("test", ".pdf", new File(System.getProperty("java.io.tmpdir")));
        String path = pdfReportFile.getAbsolutePath();
        doc.save(path);
        doc.close();
        // Returns the absolute path of the saved file for the caller to read.
        return path;
    }

    /*
    * Method To Create build error page
    * return the output stream object
    */
    public ByteArrayOutputStream buildErrorDocument(String errorString)
            throws IOException, COSVisitorException {
        // Standalone one-page PDF that shows only the given message; it does not use the table or
        // cell methods.
        PDDocument doc = new PDDocument();

        PDPage page = new PDPage();

        doc.addPage(page);
        // One of PDFBox's standard Type 1 fonts, so no font file has to be embedded.
        PDFont font = PDType1Font.COURIER_BOLD_OBLIQUE;
        Color color = Color.blue;

        PDPageContentStream contentStream = new PDPageContentStream(doc, page);

        // Text drawing has to sit between beginText and endText; font and colour are set inside
        // that block before drawing.
        contentStream.beginText();
        contentStream.setFont(font, 12);


        // Non-stroking colour is the fill colour, which is what draws filled text glyphs.
        contentStream.setNonStrokingColor(color);

        // PDF coordinates start at the bottom-left, so (100, 700) puts the line near the top of a
        // Letter page.
        contentStream.moveTextPositionByAmount(100, 700);

        // The message is drawn as a single line with no wrapping, so long text runs past the page
        // edge.
        contentStream.drawString(errorString);

        contentStream.endText();
        contentStream.close();
        // The document is saved into memory rather than to a file, and the caller gets the bytes
        // through the returned stream.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        doc.save(baos);
        doc.close();
        return baos;
    }

    /*
    * Method To write report into temp directory
    * return the file path
    */
    private String writeReportToFile(XSSFWorkbook report, String reportName) throws Exception {
        // Writes the workbook as <reportName>.xlsx in the temp directory and returns its absolute
        // path.
        File xlsxReportFile = new File(System.getProperty("java.io.tmpdir"), reportName + ".xlsx");
        xlsxReportFile.setWritable(true);
        FileOutputStream fos = new FileOutputStream(xlsxReportFile);
        report.write(fos);
        // The stream is closed after the workbook is written so the file is complete before its
        // path is returned.
        fos.close();
        return xlsxReportFile.getAbsolutePath();
    }

}
