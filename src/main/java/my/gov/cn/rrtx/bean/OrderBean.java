/*
 * Holds twenty String fields describing an order, each with a getter and setter, and no parsing or
 * validation. Amounts, times and statuses are all kept as text and are null until set. The only
 * method with logic is getDescription, which returns the orderTypeShow value instead of the
 * description field, so setOrderTypeShow alone decides what getDescription reports.
 */
package my.gov.cn.rrtx.bean;

public class OrderBean {
    /**
     * Amount fields here are all Strings, so arithmetic or formatting needs parsing by the caller,
     * and null means never set.
     */
    private String amount;
    private String createTime;
    private String counterpart;
    private String goodsInf;
    /**
     * Status and type codes are stored as given, with no check against any fixed set of values.
     */
    private String orderStatus;
    private String orderType;
    private String orderTypeShow;
    private String payCstNo;
    private String trxAmount;
    private String amountd;
    private String allTfAmount;
    private String bankName;
    private String description;//订单类型说明
    private String mobile;
    private String orderSerialNo;
    private String payAcc;
    private String payType;
    private String receiveCstNo;

    /**
     * These two fields are kept as text like the rest, null until their setters run.
     */
    private String gbmonth;
    private String counterpartid;





    public String getAllTfAmount() {
        return allTfAmount;
    }

    public void setAllTfAmount(String allTfAmount) {
        this.allTfAmount = allTfAmount;
    }

    public String getAmountd() {
        return amountd;
    }

    public void setAmountd(String amountd) {
        this.amountd = amountd;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDescription() {
        // Returns orderTypeShow, so after setDescription("A") and setOrderTypeShow("B") this
        // returns "B", and it returns null while orderTypeShow is unset.
        return getOrderTypeShow();
    }

    public void setDescription(String description) {
        // Stores the value in the description field; getDescription reads orderTypeShow, not this
        // field.
        this.description = description;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderSerialNo() {
        return orderSerialNo;
    }

    public void setOrderSerialNo(String orderSerialNo) {
        this.orderSerialNo = orderSerialNo;
    }

    public String getPayAcc() {
        return payAcc;
    }

    public void setPayAcc(String payAcc) {
        this.payAcc = payAcc;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReceiveCstNo() {
        return receiveCstNo;
    }

    public void setReceiveCstNo(String receiveCstNo) {
        this.receiveCstNo = receiveCstNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCounterpart() {
        return counterpart;
    }

    public void setCounterpart(String counterpart) {
        this.counterpart = counterpart;
    }

    public String getGoodsInf() {
        return goodsInf;
    }

    public void setGoodsInf(String goodsInf) {
        this.goodsInf = goodsInf;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeShow() {
        // The same value also comes back from getDescription, so changing it changes both getters.
        return orderTypeShow;
    }

    public void setOrderTypeShow(String orderTypeShow) {
        this.orderTypeShow = orderTypeShow;
    }

    public String getPayCstNo() {
        return payCstNo;
    }

    public void setPayCstNo(String payCstNo) {
        this.payCstNo = payCstNo;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }

    public String getGbmonth() {
        return gbmonth;
    }

    public void setGbmonth(String gbmonth) {
        this.gbmonth = gbmonth;
    }

    public String getCounterpartid() {
        return counterpartid;
    }

    public void setCounterpartid(String counterpartid) {
        this.counterpartid = counterpartid;
    }
}
