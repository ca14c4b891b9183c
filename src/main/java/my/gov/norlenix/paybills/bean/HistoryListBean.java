/*
 * Holds a list response with four parts: an integer status, a locale string, a row count kept as
 * text, and a list of TransactionOrderListBean entries. The outer class only stores and returns
 * values through getters and setters and applies no checks. Each entry keeps twenty strings and
 * one integer row number, and can be written to and rebuilt from an Android Parcel. That round
 * trip works only because writeToParcel and the Parcel constructor visit the fields in exactly the
 * same order.
 */
package my.gov.norlenix.paybills.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the nested entry class implements Parcelable. This outer holder has no Parcel support, so
 * the shown code can put only its entries into a Parcel, not the whole response.
 */
public class HistoryListBean {

    /**
     * Field names, including leading capitals, are kept as they stand, and each getter and setter
     * mirrors its field name. Keep them in step when renaming.
     */
    private String FAPLangLocale;
    /**
     * Stored as a primitive int, so an unset status reads as 0. MerchantBean, by contrast, keeps
     * its ResStatus as a String.
     */
    private int ResStatus;
    /**
     * Kept as a String, not a number, so callers that need a count must parse it. It stays null
     * until set.
     */
    private String totalRow;
    /**
     * Null until setTransactionOrderList is called, so a missing list and an empty list are
     * different states for callers.
     */
    private List<TransactionOrderListBean> transactionOrderList;

    public String getFAPLangLocale() {
        return FAPLangLocale;
    }

    public int getResStatus() {
        return ResStatus;
    }

    public String getTotalRow() {
        return totalRow;
    }

    /**
     * Returns the stored list object itself, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<TransactionOrderListBean> getTransactionOrderList() {
        return transactionOrderList;
    }

    public void setFAPLangLocale(String FAPLangLocale) {
        this.FAPLangLocale = FAPLangLocale;
    }

    public void setResStatus(int ResStatus) {
        this.ResStatus = ResStatus;
    }

    public void setTotalRow(String totalRow) {
        this.totalRow = totalRow;
    }

    public void setTransactionOrderList(List<TransactionOrderListBean> transactionOrderList) {
        this.transactionOrderList = transactionOrderList;
    }

    /**
     * One entry of the list, with every field optional. Strings default to null and ROWNUM_ to 0
     * when not set, and Parcel writes and reads null strings, so a partly filled entry survives a
     * round trip.
     */
    public static class TransactionOrderListBean implements Parcelable {

        private String trxAmount;
        private String orderType;
        private String orderStatus;
        private String description;
        private String orderSerialNo;
        /**
         * The only non-String field, and the only one written with writeInt. Changing its type
         * means changing both parcel methods.
         */
        private int ROWNUM_;
        private String createTime;
        private String receiveCstNo;
        private String gbmonth;
        private String counterpart;
        private String counterpartid;
        private String orderTypeShow;
        private String payCstNo;
        private String aaOrderType;
        private String authCode;
        private String payOrderNo;
        private String orderCurrency;
        private String feeAmt;
        private String orderAmount;
        private String relationType;
        private String relationOrderSerialNo;

        public String getAaOrderType() {
            return aaOrderType;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getCounterpart() {
            return counterpart;
        }

        public String getCounterpartid() {
            return counterpartid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getFeeAmt() {
            return feeAmt;
        }

        public String getGbmonth() {
            return gbmonth;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getOrderCurrency() {
            return orderCurrency;
        }

        public String getOrderSerialNo() {
            return orderSerialNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOrderTypeShow() {
            return orderTypeShow;
        }

        public String getPayCstNo() {
            return payCstNo;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public int getROWNUM_() {
            return ROWNUM_;
        }

        public String getReceiveCstNo() {
            return receiveCstNo;
        }

        public String getRelationOrderSerialNo() {
            return relationOrderSerialNo;
        }

        public String getRelationType() {
            return relationType;
        }

        public String getTrxAmount() {
            return trxAmount;
        }

        public void setAaOrderType(String aaOrderType) {
            this.aaOrderType = aaOrderType;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public void setCounterpart(String counterpart) {
            this.counterpart = counterpart;
        }

        public void setCounterpartid(String counterpartid) {
            this.counterpartid = counterpartid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFeeAmt(String feeAmt) {
            this.feeAmt = feeAmt;
        }

        public void setGbmonth(String gbmonth) {
            this.gbmonth = gbmonth;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderCurrency(String orderCurrency) {
            this.orderCurrency = orderCurrency;
        }

        public void setOrderSerialNo(String orderSerialNo) {
            this.orderSerialNo = orderSerialNo;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOrderTypeShow(String orderTypeShow) {
            this.orderTypeShow = orderTypeShow;
        }

        public void setPayCstNo(String payCstNo) {
            this.payCstNo = payCstNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public void setROWNUM_(int ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public void setReceiveCstNo(String receiveCstNo) {
            this.receiveCstNo = receiveCstNo;
        }

        public void setRelationOrderSerialNo(String relationOrderSerialNo) {
            this.relationOrderSerialNo = relationOrderSerialNo;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public void setTrxAmount(String trxAmount) {
            this.trxAmount = trxAmount;
        }

        /**
         * Returning 0 declares that the flattened form holds no special objects such as file
         * descriptors; the entry holds only strings and an int.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 21 fields in a fixed sequence with no names or tags, and the Parcel
         * constructor reads them back purely by position. The flags argument i is not used.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.trxAmount);
            parcel.writeString(this.orderType);
            parcel.writeString(this.orderStatus);
            parcel.writeString(this.description);
            parcel.writeString(this.orderSerialNo);
            // The sixth slot is an int. The constructor must call readInt at the same sixth
            // position, otherwise every later string would be read out of step.
            parcel.writeInt(this.ROWNUM_);
            parcel.writeString(this.createTime);
            parcel.writeString(this.receiveCstNo);
            parcel.writeString(this.gbmonth);
            parcel.writeString(this.counterpart);
            parcel.writeString(this.counterpartid);
            parcel.writeString(this.orderTypeShow);
            parcel.writeString(this.payCstNo);
            parcel.writeString(this.aaOrderType);
            parcel.writeString(this.authCode);
            parcel.writeString(this.payOrderNo);
            parcel.writeString(this.orderCurrency);
            parcel.writeString(this.feeAmt);
            parcel.writeString(this.orderAmount);
            parcel.writeString(this.relationType);
            parcel.writeString(this.relationOrderSerialNo);
        }

        /**
         * Lets code create an empty entry and then fill it field by field with the setters.
         */
        public TransactionOrderListBean() {
        }

        /**
         * Rebuilds an entry by reading values in the same order writeToParcel wrote them.
         * Inserting, removing or reordering a field in one method needs the same change in the
         * other.
         */
        public TransactionOrderListBean(Parcel parcel) {
            this.trxAmount = parcel.readString();
            this.orderType = parcel.readString();
            this.orderStatus = parcel.readString();
            this.description = parcel.readString();
            this.orderSerialNo = parcel.readString();
            // Read with readInt to match the writeInt in writeToParcel; this is the sixth value in
            // the parcel.
            this.ROWNUM_ = parcel.readInt();
            this.createTime = parcel.readString();
            this.receiveCstNo = parcel.readString();
            this.gbmonth = parcel.readString();
            this.counterpart = parcel.readString();
            this.counterpartid = parcel.readString();
            this.orderTypeShow = parcel.readString();
            this.payCstNo = parcel.readString();
            this.aaOrderType = parcel.readString();
            this.authCode = parcel.readString();
            this.payOrderNo = parcel.readString();
            this.orderCurrency = parcel.readString();
            this.feeAmt = parcel.readString();
            this.orderAmount = parcel.readString();
            this.relationType = parcel.readString();
            this.relationOrderSerialNo = parcel.readString();
        }

        /**
         * Android requires a public static CREATOR field on Parcelable classes to recreate
         * instances. This one delegates to the Parcel constructor.
         */
        public static final Creator<TransactionOrderListBean> CREATOR = new Creator<TransactionOrderListBean>() {
            // Called once per entry when unparcelling. The parcel must be positioned at the start
            // of this entry's data, since the constructor consumes exactly 21 values from there.
            @Override
            public TransactionOrderListBean createFromParcel(Parcel parcel) {
                return new TransactionOrderListBean(parcel);
            }

            // Returns an array of the requested size filled with nulls, used when a whole array of
            // entries is unparcelled.
            @Override
            public TransactionOrderListBean[] newArray(int i) {
                return new TransactionOrderListBean[i];
            }
        };
    }
}
