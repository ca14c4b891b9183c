/*
 * Holds the details of one history entry in a large mutable holder: forty-four string fields plus
 * an int ResStatus and a boolean isShake, each with a plain getter and setter. Nothing is parsed
 * or cross-checked, so amount fields such as totalAmount, orderAmount, trxAmount and serviceCharge
 * keep exactly the text they were set to. Several pairs look alike but are separate fields, such
 * as discountAmount and discountAmt, feeAmount and feeAmt, and payMethod and paymentMethod, so
 * writing one never updates the other. The only coupling is that getStatus and setStatus read and
 * write orderStatus.
 */
package my.gov.norlenix.paybills.bean;

public class HistoryDetailsBean {
    /**
     * orderStatus has two access paths, getOrderStatus/setOrderStatus and the getStatus/setStatus
     * alias, so a value written through either one is seen by both.
     */
    private String orderStatus;
    /**
     * Amounts are strings, so any arithmetic or comparison requires the caller to parse them, and
     * an unset amount is null rather than zero.
     */
    private String totalAmount;
    private String serviceCharge;
    private String payflowno;
    private String orderAmount;
    private String description;
    private String createTime;
    private String relationOrderSerialNo;
    private String relationType;
    private String orderType;
    /**
     * campaign is independent of CampaignId and CampaignName further down, and setting one does
     * not fill in the others.
     */
    private String campaign;
    private String trxAmount;
    /**
     * discountAmount and discountAmt are stored separately; if both are set to different values,
     * this class keeps both and prefers neither.
     */
    private String discountAmount;
    private String accNo;
    private String rights;
    private String authCode;
    private String name;
    private String rightsName;
    private String campaignDetailName;

    /**
     * paymentNo, payOrderNo, transactionNo, payflowno and fpxBankFlowNo are independent strings,
     * and none of them is derived from another here.
     */
    private String paymentNo;
    /**
     * payMethod, payType and paymentMethod are three separate strings, and this class enforces no
     * link between them.
     */
    private String payMethod;
    private String payType;
    private String backAmount;

    /**
     * payCstNo and rcvCstName are stored as given, with no lookup or formatting.
     */
    private String payCstNo;
    private String rcvCstName;
    /**
     * ResStatus is an int, unlike the string fields, so an unset value reads as 0 rather than
     * null, and a caller cannot tell an explicit 0 from a value that was never set.
     */
    private int ResStatus;
    private String bankName;
    private String paymentMethod;
    /**
     * points is a string like the amounts, so an unset value is null rather than 0.
     */
    private String points;
    private String couponName;
    private String coupon;

    private String discountAmt;

    /**
     * Unlike most fields, this one starts with capitals, and its accessors getFAPLangLocale and
     * setFAPLangLocale keep that exact spelling.
     */
    private String FAPLangLocale;

    private String authType;
    /**
     * feeAmt and feeAmount are separate fields, and writing one leaves the other unchanged.
     */
    private String feeAmt;

    private String merchName;

    private String mdrMode;
    private String fpxBankFlowNo;

    private String transactionNo;
    /**
     * isShake defaults to false. Its accessors are isShake() and setShake, so under JavaBeans
     * naming the property is called shake, not isShake.
     */
    private boolean isShake;
    private String feeAmount;
    private String payOrderNo;
    private String orderCurrency;
    /**
     * CampaignId and CampaignName start with capitals, so their setters assign without this and
     * rely on the parameter names campaignId and campaignName differing in case from the fields.
     */
    private String CampaignId;
    private String CampaignName;

    private String consumeAmount;

    public String getAccNo() {
        return accNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthType() {
        return authType;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getCampaignDetailName() {
        return campaignDetailName;
    }

    public String getCampaignId() {
        return CampaignId;
    }

    public String getCampaignName() {
        return CampaignName;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public String getFAPLangLocale() {
        return FAPLangLocale;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getFeeAmt() {
        return feeAmt;
    }

    public String getFpxBankFlowNo() {
        return fpxBankFlowNo;
    }

    public String getMdrMode() {
        return mdrMode;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getName() {
        return name;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayCstNo() {
        return payCstNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayflowno() {
        return payflowno;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPoints() {
        return points;
    }

    public String getRcvCstName() {
        return rcvCstName;
    }

    public String getRelationOrderSerialNo() {
        return relationOrderSerialNo;
    }

    public String getRelationType() {
        return relationType;
    }

    public int getResStatus() {
        return ResStatus;
    }

    public String getRights() {
        return rights;
    }

    public String getRightsName() {
        return rightsName;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    // Alias for the order status
    public String getStatus() {
        return orderStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public boolean isShake() {
        return isShake;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setCampaignDetailName(String campaignDetailName) {
        this.campaignDetailName = campaignDetailName;
    }

    public void setCampaignId(String campaignId) {
        CampaignId = campaignId;
    }

    public void setCampaignName(String campaignName) {
        CampaignName = campaignName;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setFAPLangLocale(String FAPLangLocale) {
        this.FAPLangLocale = FAPLangLocale;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeAmt(String feeAmt) {
        this.feeAmt = feeAmt;
    }

    public void setFpxBankFlowNo(String fpxBankFlowNo) {
        this.fpxBankFlowNo = fpxBankFlowNo;
    }

    public void setMdrMode(String mdrMode) {
        this.mdrMode = mdrMode;
    }

    public void setMerchName(String merchName) {
        this.merchName = merchName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayCstNo(String payCstNo) {
        this.payCstNo = payCstNo;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayflowno(String payflowno) {
        this.payflowno = payflowno;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setRcvCstName(String rcvCstName) {
        this.rcvCstName = rcvCstName;
    }

    public void setRelationOrderSerialNo(String relationOrderSerialNo) {
        this.relationOrderSerialNo = relationOrderSerialNo;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * The parameter is the lower-case resStatus, so the assignment reaches the int field without a
     * this qualifier.
     */
    public void setResStatus(int resStatus) {
        ResStatus = resStatus;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * The parameter is named shake, so this assignment writes isShake without a this qualifier.
     */
    public void setShake(boolean shake) {
        isShake = shake;
    }

    /**
     * Writes orderStatus, the same field that setOrderStatus writes, so whichever of the two is
     * called last decides the value.
     */
    public void setStatus(String status) {
        this.orderStatus = status;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public void setTrxAmount(String trxAmount) {
        this.trxAmount = trxAmount;
    }
}
