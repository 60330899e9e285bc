package com.zennolor.b2bacns.common.reports.pdf;

public class PdfTableDataColumn extends PdfCommonAttribute {

    /* *
     * ALIGN CENTER
     */

    private Margin margin = Margin.CENTER;

    /* *
     * Supports paragraph alignment to width configured in json file
     */
    private int paragraphWidth;

    /* *
     * To support long string to be wrapped in a cell
     */
    private boolean wrap;

    /* *
     * The key data json key or method to be mapped in the pojo class
     */
    private String jsonData;

    /**
     * These accessors use only this class's own field, so a column starts at CENTER until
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

    /**
     * Stays 0 and wrap stays false when the configuration does not set them.
     */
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

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
