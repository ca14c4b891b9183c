package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

/**
 * A coupon chosen for the payment: its number, and share "0" when it cannot be combined with
 * campaigns.
 */
public class UseCouponsBean implements Serializable {
    public String no;
    public String share;
}
