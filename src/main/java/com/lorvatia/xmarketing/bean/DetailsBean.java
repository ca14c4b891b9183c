/*
 * Holds four text fields for one image entry: link, link type, image URL and sequence number. Each
 * has a plain getter and setter, and nothing is checked.
 */
package com.lorvatia.xmarketing.bean;

/**
 * 卡包电子券详情详情内容
 */

public class DetailsBean {

    private String imageLink;
    private String imageLinkType;
    private String imageUrl;
    /**
     * sequenceNo is a string, so sorting entries by it as text puts "10" before "9". Parse it to
     * an int to get numeric order.
     */
    private String sequenceNo;

    public String getImageLink() {
        return imageLink;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getImageLinkType() {
        return imageLinkType;
    }

    public void setImageLinkType(String imageLinkType) {
        this.imageLinkType = imageLinkType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

}
