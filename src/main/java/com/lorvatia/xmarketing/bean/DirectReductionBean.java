/*
 * Serializable pair of the text fields no and share. Both are public and also have getters and
 * setters, which read and write the same fields.
 */
package com.lorvatia.xmarketing.bean;

import java.io.Serializable;

public class DirectReductionBean implements Serializable {

    public String no;
    public String share;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

}
