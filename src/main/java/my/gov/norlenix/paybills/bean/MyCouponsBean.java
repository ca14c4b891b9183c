/*
 * Holds a response envelope of status, code, message and time strings, plus a ResDataBean with an
 * integer total row count and a list of ListBean entries; all three can go through Java
 * serialization. ListBean supports two separate encodings. Java serialization walks its fields by
 * reflection, while Parcelable writes eighteen values in a hand-written order and reads them back
 * by position. Because the two encodings share nothing, a new ListBean field is carried by
 * serialization at once, but reaches a Parcel only if writeToParcel and the Parcel constructor are
 * both extended at the same position.
 */
package my.gov.norlenix.paybills.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Declared Serializable, but only objects whose referenced fields are also Serializable can be
 * written by Java serialization. The nested ResDataBean and ListBean therefore also implement
 * Serializable.
 */
public class MyCouponsBean implements Serializable {

    /**
     * None of the three classes declares a serialVersionUID, so the JVM derives one from each
     * class's structure. After fields change, bytes serialized before the change no longer
     * deserialize.
     */
    private String ResStatus;
    private String BsnCode;
    private String FlowNo;
    private String ResTime;
    private String ResCode;
    private String ResMsg;
    /**
     * Null until set; a null ResData is serialized as null and comes back as null.
     */
    private ResDataBean ResData;

    public String getBsnCode() {
        return BsnCode;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    public String getResCode() {
        return ResCode;
    }

    public ResDataBean getResData() {
        return ResData;
    }

    public String getResMsg() {
        return ResMsg;
    }

    public String getResStatus() {
        return ResStatus;
    }

    public String getResTime() {
        return ResTime;
    }

    public void setBsnCode(String BsnCode) {
        this.BsnCode = BsnCode;
    }

    public void setFlowNo(String FlowNo) {
        this.FlowNo = FlowNo;
    }

    public void setResCode(String ResCode) {
        this.ResCode = ResCode;
    }

    public void setResData(ResDataBean ResData) {
        this.ResData = ResData;
    }

    public void setResMsg(String ResMsg) {
        this.ResMsg = ResMsg;
    }

    public void setResStatus(String ResStatus) {
        this.ResStatus = ResStatus;
    }

    public void setResTime(String ResTime) {
        this.ResTime = ResTime;
    }

    public static class ResDataBean implements Serializable {

        /**
         * Set separately from list, so nothing keeps it equal to list.size().
         */
        private int totalRow;
        /**
         * The List interface is not itself Serializable. Serialization succeeds only if the list
         * object stored here is a serializable implementation, such as java.util.ArrayList.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }
    }

    /**
     * Implements both interfaces, so an entry can be flattened through either route. Data written
     * by one route can be read back only by that same route.
     */
    public static class ListBean implements Parcelable, Serializable {

        private String mCstno;
        private String discountedAmt;
        private String couponName;
        private String starttime;
        private String couponType;
        private String useAmtLimit;
        private String couponId;
        private String endTime;
        private String couponTypeShow;
        private String id;
        private String createtime;
        private String logoUrl;
        private String couponStatusShow;
        private String couponStatus;
        private String cstname;
        /**
         * The only int among the eighteen fields, defaulting to 0. Parcel writes it with writeInt
         * as the sixteenth value.
         */
        private int ROWNUM_;
        private String actualAmount;
        private String pCstno;

        public String getActualAmount() {
            return actualAmount;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponStatus() {
            return couponStatus;
        }

        public String getCouponStatusShow() {
            return couponStatusShow;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeShow() {
            return couponTypeShow;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCstname() {
            return cstname;
        }

        public String getDiscountedAmt() {
            return discountedAmt;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMCstno() {
            return mCstno;
        }

        public String getPCstno() {
            return pCstno;
        }

        public int getROWNUM_() {
            return ROWNUM_;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getUseAmtLimit() {
            return useAmtLimit;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponStatus(String couponStatus) {
            this.couponStatus = couponStatus;
        }

        public void setCouponStatusShow(String couponStatusShow) {
            this.couponStatusShow = couponStatusShow;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeShow(String couponTypeShow) {
            this.couponTypeShow = couponTypeShow;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCstname(String cstname) {
            this.cstname = cstname;
        }

        public void setDiscountedAmt(String discountedAmt) {
            this.discountedAmt = discountedAmt;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMCstno(String mCstno) {
            this.mCstno = mCstno;
        }

        public void setPCstno(String pCstno) {
            this.pCstno = pCstno;
        }

        public void setROWNUM_(int ROWNUM_) {
            this.ROWNUM_ = ROWNUM_;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setUseAmtLimit(String useAmtLimit) {
            this.useAmtLimit = useAmtLimit;
        }

        /**
         * Returning 0 declares that the flattened form contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eighteen values in this fixed order, with no names or lengths per field.
         * Reordering them here without the same change in the Parcel constructor would shift every
         * value after the first difference. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.mCstno);
            parcel.writeString(this.discountedAmt);
            parcel.writeString(this.couponName);
            parcel.writeString(this.starttime);
            parcel.writeString(this.couponType);
            parcel.writeString(this.useAmtLimit);
            parcel.writeString(this.couponId);
            parcel.writeString(this.endTime);
            parcel.writeString(this.couponTypeShow);
            parcel.writeString(this.id);
            parcel.writeString(this.createtime);
            parcel.writeString(this.logoUrl);
            parcel.writeString(this.couponStatusShow);
            parcel.writeString(this.couponStatus);
            parcel.writeString(this.cstname);
            // The sixteenth value, written as an int and read by readInt at the same place in the
            // constructor; actualAmount and pCstno follow as strings.
            parcel.writeInt(this.ROWNUM_);
            parcel.writeString(this.actualAmount);
            parcel.writeString(this.pCstno);
        }

        /**
         * Lets code build an entry through the setters. Java deserialization does not run this
         * constructor; it restores the fields directly.
         */
        public ListBean() {
        }

        /**
         * Rebuilds an entry from the parcel's current position, in the order writeToParcel used:
         * mCstno first, pCstno last.
         */
        public ListBean(Parcel parcel) {
            this.mCstno = parcel.readString();
            this.discountedAmt = parcel.readString();
            this.couponName = parcel.readString();
            this.starttime = parcel.readString();
            this.couponType = parcel.readString();
            this.useAmtLimit = parcel.readString();
            this.couponId = parcel.readString();
            this.endTime = parcel.readString();
            this.couponTypeShow = parcel.readString();
            this.id = parcel.readString();
            this.createtime = parcel.readString();
            this.logoUrl = parcel.readString();
            this.couponStatusShow = parcel.readString();
            this.couponStatus = parcel.readString();
            this.cstname = parcel.readString();
            // Matches the writeInt for ROWNUM_; reading a string here instead would misalign every
            // read after it.
            this.ROWNUM_ = parcel.readInt();
            this.actualAmount = parcel.readString();
            this.pCstno = parcel.readString();
        }

        /**
         * Being static, it is skipped by Java serialization; Android looks it up to unparcel
         * entries.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            // Consumes exactly eighteen values from the parcel for each entry.
            @Override
            public ListBean createFromParcel(Parcel parcel) {
                return new ListBean(parcel);
            }

            // Returns a null-filled array of the requested length, for unparcelling arrays of
            // entries.
            @Override
            public ListBean[] newArray(int i) {
                return new ListBean[i];
            }
        };
    }
}
