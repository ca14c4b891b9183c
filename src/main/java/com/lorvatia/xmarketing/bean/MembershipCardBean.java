/*
 * Describes a membership card: its number, three display texts and a list of past operations. The
 * nested OperateHistory holds one operation with a raw time and a time string. All scalar values
 * are Strings. The list is the same ArrayList that was passed in, and it is null until set.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

public class MembershipCardBean {
    private String memberCardNo;

    private String operationTips;//操作提示
    private String privilegeDescription;//特权说明
    private String useNotice;//使用须知和说明
    /**
     * The three fields in the bracketed note match the nested OperateHistory class, which supplies
     * each entry of this list.
     */
    private ArrayList<OperateHistory> operateHistory;//操作历史[String operateTime, String operate,String operateTimeStr]

    public String getMemberCardNo() {
        return memberCardNo;
    }

    public ArrayList<OperateHistory> getOperateHistory() {
        return operateHistory;
    }

    public String getOperationTips() {
        return operationTips;
    }

    public String getPrivilegeDescription() {
        return privilegeDescription;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setMemberCardNo(String memberCardNo) {
        this.memberCardNo = memberCardNo;
    }

    public void setOperateHistory(ArrayList<OperateHistory> operateHistory) {
        this.operateHistory = operateHistory;
    }

    public void setOperationTips(String operationTips) {
        this.operationTips = operationTips;
    }

    public void setPrivilegeDescription(String privilegeDescription) {
        this.privilegeDescription = privilegeDescription;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    /**
     * OperateHistory is an inner class, not a static one, so its constructor implicitly takes an
     * enclosing MembershipCardBean. Code outside the card must create one as card.new
     * OperateHistory().
     */
    public class OperateHistory {
        private String operate;
        /**
         * operateTime and operateTimeStr are independent Strings. Nothing here derives one from
         * the other, so setting one leaves the other unchanged.
         */
        private String operateTime;
        private String operateTimeStr;

        public String getOperate() {
            return operate;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getOperateTimeStr() {
            return operateTimeStr;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public void setOperateTime(String operateTime) {
            this.operateTime = operateTime;
        }

        public void setOperateTimeStr(String operateTimeStr) {
            this.operateTimeStr = operateTimeStr;
        }
    }
}
