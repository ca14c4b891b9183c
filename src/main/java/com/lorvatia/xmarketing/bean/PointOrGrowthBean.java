package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

/**
 * Holds a list of points or growth-value change records, an int total, and the usable balance as
 * text.
 */
public class PointOrGrowthBean {
    private String availableValue;//可用
    private ArrayList<PointOrGrowthRowsBean> rows;
    /**
     * total is an int that defaults to 0. Nothing here ties it to rows.size(), so the two can
     * differ.
     */
    private int total;

    public String getAvailableValue() {
        return availableValue;
    }

    public ArrayList<PointOrGrowthRowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setAvailableValue(String availableValue) {
        this.availableValue = availableValue;
    }

    public void setRows(ArrayList<PointOrGrowthRowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
