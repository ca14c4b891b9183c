/*
 * Holds one change record for points or growth value: change type, creation time, direction,
 * member id, order number, type code and amount. All seven fields are Strings, so amounts and
 * signs must be parsed by the caller.
 */
package com.lorvatia.xmarketing.bean;

public class PointOrGrowthRowsBean {
    private String changeType;//变动类型
    private String createdTime;
    /**
     * The sign is stored apart from value. For example, direction "-" with value "50" means a
     * decrease of 50, so a signed total must combine the two fields.
     */
    private String direction;//（-：减少；+：增加）
    private String memberId;
    private String orderNo;//订单号
    /**
     * The code is text, "0" or "1", so compare it with equals rather than as a number.
     */
    private String type;//0：积分；1：成长值
    private String value;//变动金额
    public String getChangeType() {
        return changeType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDirection() {
        return direction;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
