package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

/**
 * A product a coupon applies to.
 */
public class CommodityInfosBean implements Serializable {
    private String commodityName;

    public String getCommodityName() {
        return commodityName;
    }
}
