/*
 * Holds twenty-two monetary totals as Strings, each with a plain getter and setter. No value is
 * computed from another here: whatever text the caller sets, including null or an empty string, is
 * what the getter returns.
 */
package my.gov.norlenix.paybills.bean;

/**
 * Mutable with no synchronization; an instance filled on one thread and read on another needs
 * outside ordering.
 */
public class TotalPaymentBean {

    /**
     * availableBalance is stored as given, not derived from the incoming and outgoing fields
     * below. If those are updated, this one must be set separately.
     */
    private String availableBalance;
    /**
     * As text, each amount keeps whatever formatting it was given. A caller that sums them must
     * parse each one, for instance with BigDecimal, and handle null or blank values.
     */
    private String bankTopUp;
    private String cardTopUp;
    private String creditTopUp;
    private String payment;
    private String receivedEgift;
    /**
     * The received and spent pairs for fund transfer and split bill are separate fields, and no
     * net value between them is kept here.
     */
    private String receivedFundTransfer;
    private String receivedSplitBill;
    private String refund;
    private String refundEgift;
    /**
     * reward and serviceCharge hold their own amounts with no sign convention applied, so whether
     * a charge is stored as positive or negative depends on the caller.
     */
    private String reward;
    private String serviceCharge;
    private String spentEgift;
    private String spentFundTransfer;
    private String spentSplitBill;
    /**
     * topUp is independent of bankTopUp, cardTopUp and creditTopUp. The class never adds the
     * three, so topUp can disagree with their sum.
     */
    private String topUp;
    /**
     * totalRebateAndTaxRefund is not computed from unionPayCashRebate and unionPayTaxRefund. For
     * example, setting those to 3.00 and 2.00 leaves this field unchanged until it is set to 5.00
     * directly.
     */
    private String totalRebateAndTaxRefund;
    /**
     * totalReturnedEgift likewise stands apart from refundEgift and the other egift fields.
     */
    private String totalReturnedEgift;
    private String unionPay;
    private String unionPayCashRebate;
    private String unionPayTaxRefund;
    private String withdrawal;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getBankTopUp() {
        return bankTopUp;
    }

    public void setBankTopUp(String bankTopUp) {
        this.bankTopUp = bankTopUp;
    }

    public String getCardTopUp() {
        return cardTopUp;
    }

    public void setCardTopUp(String cardTopUp) {
        this.cardTopUp = cardTopUp;
    }

    public String getCreditTopUp() {
        return creditTopUp;
    }

    public void setCreditTopUp(String creditTopUp) {
        this.creditTopUp = creditTopUp;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getReceivedEgift() {
        return receivedEgift;
    }

    public void setReceivedEgift(String receivedEgift) {
        this.receivedEgift = receivedEgift;
    }

    public String getReceivedFundTransfer() {
        return receivedFundTransfer;
    }

    public void setReceivedFundTransfer(String receivedFundTransfer) {
        this.receivedFundTransfer = receivedFundTransfer;
    }

    public String getReceivedSplitBill() {
        return receivedSplitBill;
    }

    public void setReceivedSplitBill(String receivedSplitBill) {
        this.receivedSplitBill = receivedSplitBill;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getRefundEgift() {
        return refundEgift;
    }

    public void setRefundEgift(String refundEgift) {
        this.refundEgift = refundEgift;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getSpentEgift() {
        return spentEgift;
    }

    public void setSpentEgift(String spentEgift) {
        this.spentEgift = spentEgift;
    }

    public String getSpentFundTransfer() {
        return spentFundTransfer;
    }

    public void setSpentFundTransfer(String spentFundTransfer) {
        this.spentFundTransfer = spentFundTransfer;
    }

    public String getSpentSplitBill() {
        return spentSplitBill;
    }

    public void setSpentSplitBill(String spentSplitBill) {
        this.spentSplitBill = spentSplitBill;
    }

    public String getTopUp() {
        return topUp;
    }

    public void setTopUp(String topUp) {
        this.topUp = topUp;
    }

    public String getTotalRebateAndTaxRefund() {
        return totalRebateAndTaxRefund;
    }

    public void setTotalRebateAndTaxRefund(String totalRebateAndTaxRefund) {
        this.totalRebateAndTaxRefund = totalRebateAndTaxRefund;
    }

    public String getTotalReturnedEgift() {
        return totalReturnedEgift;
    }

    public void setTotalReturnedEgift(String totalReturnedEgift) {
        this.totalReturnedEgift = totalReturnedEgift;
    }

    public String getUnionPay() {
        return unionPay;
    }

    public void setUnionPay(String unionPay) {
        this.unionPay = unionPay;
    }

    public String getUnionPayCashRebate() {
        return unionPayCashRebate;
    }

    public void setUnionPayCashRebate(String unionPayCashRebate) {
        this.unionPayCashRebate = unionPayCashRebate;
    }

    public String getUnionPayTaxRefund() {
        return unionPayTaxRefund;
    }

    public void setUnionPayTaxRefund(String unionPayTaxRefund) {
        this.unionPayTaxRefund = unionPayTaxRefund;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public void setWithdrawal(String withdrawal) {
        this.withdrawal = withdrawal;
    }
}
