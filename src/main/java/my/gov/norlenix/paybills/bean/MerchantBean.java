/*
 * Holds a response envelope of status, code, message and time strings, plus a ResDataBean that
 * carries one list of PubListBean entries and one list of MerListBean entries. Every class here is
 * a plain holder with getters and setters. The only logic is MerListBean.compareTo, which gives
 * merchant entries a natural order by name, so a list of them can be sorted without a separate
 * comparator. None of these classes implements Parcelable or Serializable.
 */
package my.gov.norlenix.paybills.bean;

import androidx.annotation.NonNull;

import java.util.List;

public class MerchantBean {

    /**
     * A String here, unlike the int ResStatus of HistoryListBean, so status checks must compare
     * text rather than numbers.
     */
    private String ResStatus;
    private String BsnCode;
    private String FlowNo;
    private String ResTime;
    private String ResCode;
    private String ResMsg;
    /**
     * Null until set, so code reaching getResData().getMerList() must check both levels for null.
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

    /**
     * Both lists are stored and returned as the same objects given to the setters, and each stays
     * null until set.
     */
    public static class ResDataBean {
        private List<PubListBean> pubList;
        private List<MerListBean> merList;

        public List<MerListBean> getMerList() {
            return merList;
        }

        public List<PubListBean> getPubList() {
            return pubList;
        }

        public void setMerList(List<MerListBean> merList) {
            this.merList = merList;
        }

        public void setPubList(List<PubListBean> pubList) {
            this.pubList = pubList;
        }
    }

    /**
     * The natural ordering depends only on merCstName; no other field plays a part.
     */
    public static class MerListBean implements Comparable<MerListBean>{

        private String merCstName;
        private String donationCategory;
        private String phone;
        private String address;
        private String issueReceipt;
        private String merCstNo;
        private String businessCope;
        private String logoUrl;

        public String getAddress() {
            return address;
        }

        public String getBusinessCope() {
            return businessCope;
        }

        public String getDonationCategory() {
            return donationCategory;
        }

        public String getIssueReceipt() {
            return issueReceipt;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getMerCstName() {
            return merCstName;
        }

        public String getMerCstNo() {
            return merCstNo;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBusinessCope(String businessCope) {
            this.businessCope = businessCope;
        }

        public void setDonationCategory(String donationCategory) {
            this.donationCategory = donationCategory;
        }

        public void setIssueReceipt(String issueReceipt) {
            this.issueReceipt = issueReceipt;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMerCstName(String merCstName) {
            this.merCstName = merCstName;
        }

        public void setMerCstNo(String merCstNo) {
            this.merCstNo = merCstNo;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        // Names starting with a letter A-Z sort before all others; letter names sort alphabetically
        @Override
        public int compareTo(@NonNull MerListBean o) {
            // Both objects need a non-null, non-empty name: toUpperCase throws on null and
            // charAt(0) throws on an empty string. Uppercasing follows the device default locale.
            char c0= getMerCstName().toUpperCase().charAt(0);
            char c1= o.getMerCstName().toUpperCase().charAt(0);
            // This branch fires when this name does not start with a letter and the other does, so
            // this one sorts after. Example: this is '7Eleven' and the other is 'Zoo', giving c0
            // '7' and c1 'Z'; the condition is true and the result is 1.
            if(!((c0>='A'&&c0<='Z')||(c1<'A'||c1>'Z'))){
                return 1;
            }else if(!((c1>='A'&&c1<='Z'))&&(c0>='A'&&c0<='Z')) {
                return -1;
            }else
                return  getMerCstName().toUpperCase().compareTo(o.getMerCstName().toUpperCase());
        }
    }

    /**
     * A plain seven-field holder with no ordering or parcel support; values are returned exactly
     * as set.
     */
    public static class PubListBean {

        private String code;
        private String name;
        private String type;
        private String value;
        private String mflag;
        private String showmsg;
        private String language;

        public String getCode() {
            return code;
        }

        public String getLanguage() {
            return language;
        }

        public String getMflag() {
            return mflag;
        }

        public String getName() {
            return name;
        }

        public String getShowmsg() {
            return showmsg;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setMflag(String mflag) {
            this.mflag = mflag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowmsg(String showmsg) {
            this.showmsg = showmsg;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
