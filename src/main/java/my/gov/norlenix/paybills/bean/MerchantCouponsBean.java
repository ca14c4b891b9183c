/*
 * Holds a response envelope of status, code, message and time strings, plus a ResDataBean with an
 * integer total row count and a list of ListBean entries. Only ListBean implements Parcelable; the
 * envelope and ResDataBean are plain holders. Each ListBean keeps fourteen string fields. Its
 * writeToParcel and Parcel constructor must visit them in the same order for a parcelled entry to
 * come back intact.
 */
package my.gov.norlenix.paybills.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Declares the same envelope fields as MerchantBean and MyCouponsBean, but as a separate class, so
 * a change to one envelope is not shared with the others.
 */
public class MerchantCouponsBean {

    private String ResStatus;
    private String BsnCode;
    private String FlowNo;
    private String ResTime;
    private String ResCode;
    private String ResMsg;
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

    public static class ResDataBean {

        /**
         * An int here, so an unset count reads as 0, whereas HistoryListBean keeps its row count
         * as a String. It is set separately from list, and nothing keeps it equal to list.size().
         */
        private int totalRow;
        /**
         * Returned as the same list object given to setList, and null until then.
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
     * All fourteen fields are Strings, so the parcel holds only strings. Unset values are null,
     * and Parcel carries nulls through unchanged.
     */
    public static class ListBean implements Parcelable {

        private String startTime;
        private String logoUrl;
        private String receiveFlag;
        private String couponsNo;
        private String cstname;
        private String couponType;
        private String cstno;
        private String useAmtLimit;
        private String endTime;
        private String couponsName;
        private String couponTypeShow;
        private String discounShow;
        private String discounMax;
        private String discounMin;

        public String getCouponType() {
            return couponType;
        }

        public String getCouponTypeShow() {
            return couponTypeShow;
        }

        public String getCouponsName() {
            return couponsName;
        }

        public String getCouponsNo() {
            return couponsNo;
        }

        public String getCstname() {
            return cstname;
        }

        public String getCstno() {
            return cstno;
        }

        public String getDiscounMax() {
            return discounMax;
        }

        public String getDiscounMin() {
            return discounMin;
        }

        public String getDiscounShow() {
            return discounShow;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getReceiveFlag() {
            return receiveFlag;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUseAmtLimit() {
            return useAmtLimit;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeShow(String couponTypeShow) {
            this.couponTypeShow = couponTypeShow;
        }

        public void setCouponsName(String couponsName) {
            this.couponsName = couponsName;
        }

        public void setCouponsNo(String couponsNo) {
            this.couponsNo = couponsNo;
        }

        public void setCstname(String cstname) {
            this.cstname = cstname;
        }

        public void setCstno(String cstno) {
            this.cstno = cstno;
        }

        public void setDiscounMax(String discounMax) {
            this.discounMax = discounMax;
        }

        public void setDiscounMin(String discounMin) {
            this.discounMin = discounMin;
        }

        public void setDiscounShow(String discounShow) {
            this.discounShow = discounShow;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setReceiveFlag(String receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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
         * Writes the fields strictly in declaration order, from startTime first to discounMin
         * last, with no names attached. The flags argument is ignored.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.startTime);
            parcel.writeString(this.logoUrl);
            parcel.writeString(this.receiveFlag);
            parcel.writeString(this.couponsNo);
            parcel.writeString(this.cstname);
            parcel.writeString(this.couponType);
            parcel.writeString(this.cstno);
            parcel.writeString(this.useAmtLimit);
            parcel.writeString(this.endTime);
            parcel.writeString(this.couponsName);
            parcel.writeString(this.couponTypeShow);
            parcel.writeString(this.discounShow);
            parcel.writeString(this.discounMax);
            parcel.writeString(this.discounMin);
        }

        /**
         * Lets code create an empty entry and fill it through the setters.
         */
        public ListBean() {
        }

        /**
         * Reads values back in the same order writeToParcel wrote them. Example: if a new field
         * were written after logoUrl but not read here, receiveFlag would take that new value and
         * every later field would shift by one.
         */
        public ListBean(Parcel parcel) {
            this.startTime = parcel.readString();
            this.logoUrl = parcel.readString();
            this.receiveFlag = parcel.readString();
            this.couponsNo = parcel.readString();
            this.cstname = parcel.readString();
            this.couponType = parcel.readString();
            this.cstno = parcel.readString();
            this.useAmtLimit = parcel.readString();
            this.endTime = parcel.readString();
            this.couponsName = parcel.readString();
            this.couponTypeShow = parcel.readString();
            this.discounShow = parcel.readString();
            this.discounMax = parcel.readString();
            this.discounMin = parcel.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild entries from a Parcel; without it,
         * unparcelling a ListBean fails.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            // Delegates to the Parcel constructor, which consumes exactly fourteen strings from
            // the parcel's current position.
            @Override
            public ListBean createFromParcel(Parcel parcel) {
                return new ListBean(parcel);
            }

            // Returns an array of the given size filled with nulls, for unparcelling arrays of
            // entries.
            @Override
            public ListBean[] newArray(int i) {
                return new ListBean[i];
            }
        };
    }
}
