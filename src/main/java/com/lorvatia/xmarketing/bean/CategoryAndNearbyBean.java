/*
 * Holds two public lists of FilterBean, each entry a code, num and type kept as text. Both lists
 * start null.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

public class CategoryAndNearbyBean {

    public ArrayList<FilterBean> categoryList;
    public ArrayList<FilterBean> nearbyList;

    public static class FilterBean {

        public String code;
        public String num;
        public String type;
    }
}
