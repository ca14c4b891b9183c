package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

/**
 * A goods line of the order being paid, sent along when coupons, campaigns and points are checked.
 * The app's payment screens pass empty lists.
 */
public class GoodsBean implements Serializable {
}
