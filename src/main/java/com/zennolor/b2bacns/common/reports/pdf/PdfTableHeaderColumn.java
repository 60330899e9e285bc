package com.zennolor.b2bacns.common.reports.pdf;

import java.util.LinkedHashMap;

public class PdfTableHeaderColumn extends PdfCommonAttribute {

    /**
     *  ALIGN CENTER
     */

    private Margin margin = Margin.CENTER;

    /*
     * Supports paragraph alignment to width configured in json file
     */
    private int paragraphWidth;

    /*
     * To support long string to be wrapped in a cell
     */
    private boolean wrap;


    /**
     * The key of the LinkedHashMap is used by PdfTableDataColumn->jsonData field
     * to identify the tableRow column corresponding to table column
     * with value of LinkedHashMap as header title of the table
     */
    private LinkedHashMap<String , String> headerColumnMap;

    /**
     * These accessors use only this class's own field, so header columns start at CENTER until
     * setMargin is called.
     */
    @Override
    public Margin getMargin() {
        return margin;
    }

    @Override
    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public int getParagraphWidth() {
        return paragraphWidth;
    }

    public void setParagraphWidth(int paragraphWidth) {
        this.paragraphWidth = paragraphWidth;
    }

    public boolean isWrap() {
        return wrap;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    /**
     * Returns the stored map itself, not a copy, so changes by the caller alter headers. It is
     * null until set.
     */
    public LinkedHashMap<String, String> getHeaderColumnMap() {
        return headerColumnMap;
    }

    /**
     * LinkedHashMap keeps entries in insertion order, which a plain Map would not guarantee.
     */
    public void setHeaderColumnMap(LinkedHashMap<String, String> headerColumnMap) {
        this.headerColumnMap = headerColumnMap;
    }
}
