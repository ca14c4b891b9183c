/*
 * Extends PublicBean with public fields for an amount, a merchant, a coupon status, paging and
 * four item lists. pageNum and pageSize default to 0, and the lists stay null until assigned.
 */
package com.lorvatia.xmarketing.bean;

import android.content.Context;

import com.lorvatia.xmarketing.net.PublicBean;

import java.util.ArrayList;

public class ConfitmToPanel extends PublicBean {

    public String keyId;
    public String amount;
    public String upState;
    public String merchantNo;
    public String couponDetailStatus;
    public int pageNum;
    public int pageSize;
    public String appUserId;
    public ArrayList<UseCouponsBean> useCoupons;
    public ArrayList<DirectReductionBean> directReduction;
    public ArrayList<GoodsBean> goods;
    public ArrayList<UsePointsBean> usePoints;


    /**
     * Passes the Context up to PublicBean; no field declared here is set from it.
     */
    public ConfitmToPanel(Context context) {
        super(context);
    }

}
