/*
 * Wraps a list of PointsDetailBean entries. The list is null until set and is stored and returned
 * as the same object, not a copy.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

public class MembersPointsBean {
    private ArrayList<PointsDetailBean> pointsDetail;

    public ArrayList<PointsDetailBean> getPointsDetail() {
        return pointsDetail;
    }

    public void setPointsDetail(ArrayList<PointsDetailBean> pointsDetail) {
        this.pointsDetail = pointsDetail;
    }
}
