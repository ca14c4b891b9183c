package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of coupons (rows, out of total) and, for the coupon centre, the banner pictures
 * (details).
 */
public class CardWalletBean {
    private int total;
    private ArrayList<RowsBean> rows;
    private List<DetailsBean> details;

    public int getTotal() {
        return total;
    }

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }
}
