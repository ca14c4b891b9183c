/*
 * Holds a rows list of MemberCardRowsBean and an int total. total is public yet also has
 * accessors, and rows stays null until set.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

/**
 * 会员卡列表
 */

public class MemberCardBean {

    /** 返回的信息类 */
    private ArrayList<MemberCardRowsBean> rows;
    public int total;

    public ArrayList<MemberCardRowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(ArrayList<MemberCardRowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
