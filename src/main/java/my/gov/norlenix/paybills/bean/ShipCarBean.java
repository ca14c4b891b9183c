/*
 * Carries one record in the same header shape as PayBillBean: seven header values and a nested
 * ResDataBean. Here the nested object holds a row count and a list of ListBean entries, each with
 * membership, level, URL and integral values. Only getters and setters exist, and values pass
 * through unchanged.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * Its ResDataBean and ListBean are distinct types from PayBillBean's nested classes of the same
 * simple name, so an instance of one can't be passed where the other is expected.
 */
public class ShipCarBean {

    /**
     * Capitalized field names, as in PayBillBean. Property-based mapping sees them as bsnCode,
     * flowNo and so on, while field-based mapping sees the capitals.
     */
    private String BsnCode;
    private String FlowNo;
    private String ResCode;
    private ResDataBean ResData;
    private String ResMsg;
    private String ResStatus;
    private String ResTime;

    public String getBsnCode() {
        return BsnCode;
    }

    public void setBsnCode(String BsnCode) {
        this.BsnCode = BsnCode;
    }

    public String getFlowNo() {
        return FlowNo;
    }

    public void setFlowNo(String FlowNo) {
        this.FlowNo = FlowNo;
    }

    public String getResCode() {
        return ResCode;
    }

    public void setResCode(String ResCode) {
        this.ResCode = ResCode;
    }

    public ResDataBean getResData() {
        return ResData;
    }

    public void setResData(ResDataBean ResData) {
        this.ResData = ResData;
    }

    public String getResMsg() {
        return ResMsg;
    }

    public void setResMsg(String ResMsg) {
        this.ResMsg = ResMsg;
    }

    public String getResStatus() {
        return ResStatus;
    }

    public void setResStatus(String ResStatus) {
        this.ResStatus = ResStatus;
    }

    public String getResTime() {
        return ResTime;
    }

    public void setResTime(String ResTime) {
        this.ResTime = ResTime;
    }

    public static class ResDataBean {

        /**
         * totalRow is stored as given and is not derived from list, so it can differ from
         * list.size(); for example, a count of 40 with a list of 10. It reads 0 when never set.
         */
        private int totalRow;
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

    }

    public static class ListBean {

        private String membershipNo;
        private String membershipName;
        private String levelName;
        private String createTime;
        /**
         * The accessors for cardUrl and backgroundUrl are named getCardurl/setCardurl and
         * getBackgroundurl/setBackgroundurl. Property-based tools therefore see cardurl and
         * backgroundurl, unlike logoUrl, whose accessors keep the capital U.
         */
        private String cardUrl;
        private String backgroundUrl;
        private String logoUrl;
        /**
         * The two integral counts are ints, not Strings like the rest, so they default to 0 rather
         * than null when unset.
         */
        private int totalIntegral;
        private int integral;
        private String accNo;
        private String status;
        /**
         * Under JavaBeans rules, the accessors getPCstno and getMCstno give the property names
         * PCstno and MCstno, because their second letter is upper case, while the fields
         * themselves are pCstno and mCstno.
         */
        private String pCstno;
        private String pmmLevelNo;
        private String mCstno;

        public String getMembershipNo() {
            return membershipNo;
        }

        public void setMembershipNo(String membershipNo) {
            this.membershipNo = membershipNo;
        }

        public String getMembershipName() {
            return membershipName;
        }

        public void setMembershipName(String membershipName) {
            this.membershipName = membershipName;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCardurl() {
            return cardUrl;
        }

        public void setCardurl(String cardurl) {
            this.cardUrl = cardurl;
        }

        public String getBackgroundurl() {
            return backgroundUrl;
        }

        public void setBackgroundurl(String backgroundurl) {
            this.backgroundUrl = backgroundurl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getTotalIntegral() {
            return totalIntegral;
        }

        public void setTotalIntegral(int totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getAccNo() {
            return accNo;
        }

        public void setAccNo(String accNo) {
            this.accNo = accNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPCstno() {
            return pCstno;
        }

        public void setPCstno(String pCstno) {
            this.pCstno = pCstno;
        }

        public String getPmmLevelNo() {
            return pmmLevelNo;
        }

        public void setPmmLevelNo(String pmmLevelNo) {
            this.pmmLevelNo = pmmLevelNo;
        }

        public String getMCstno() {
            return mCstno;
        }

        public void setMCstno(String mCstno) {
            this.mCstno = mCstno;
        }
    }
}
