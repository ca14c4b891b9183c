/*
 * Carries one record's data with no logic of its own: seven header values and one nested
 * ResDataBean, which in turn holds a code, a message and a list of BillListBean entries. Callers
 * fill it through the setters and read it through the getters. Nothing here validates, copies or
 * derives a value, so any null or empty field comes through exactly as it was set.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * Mutable and not synchronized; if one instance is shared between threads, the callers must order
 * the writes and reads themselves.
 */
public class PayBillBean {

    /**
     * These header fields start with a capital letter, unlike the accessors, which use the usual
     * getXxx/setXxx casing. A tool that maps by field name sees keys such as BsnCode, while one
     * that maps by property sees bsnCode.
     */
    private String BsnCode;
    private String FlowNo;
    private String ResCode;
    /**
     * Stays null until setResData is called, so readers must check it before reaching into the
     * bill list.
     */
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

    /**
     * Static nested, so it can be created on its own without a PayBillBean instance.
     */
    public static class ResDataBean {

        private String code;
        private String message;
        /**
         * The accessors for this field are named getBillList and setBillList, so property-based
         * tools see the list as billList rather than userBillList. The list is stored and returned
         * as the same reference, so changes made through it by any holder are seen by all.
         */
        private List<BillListBean> userBillList;

        public List<BillListBean> getBillList() {
            return userBillList;
        }

        public void setBillList(List<BillListBean> userBillList) {
            this.userBillList = userBillList;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Every bill value, including amounts, fees and dates, is kept as a String and is never parsed
     * or formatted here. A caller doing arithmetic must convert each value and handle null or
     * malformed text itself.
     */
    public static class BillListBean {

        private String acct_id;
        private String acct_name;
        private String amt_due;
        private String bill_date;
        private String bill_id;
        private String bill_type;
        private String due_date;
        private String nickname;
        private String payee_desc;
        private String payee_id;
        private String service_fee;
        private String svc_id;

        public String getAcct_id() {
            return acct_id;
        }

        public void setAcct_id(String acct_id) {
            this.acct_id = acct_id;
        }

        public String getAcct_name() {
            return acct_name;
        }

        public void setAcct_name(String acct_name) {
            this.acct_name = acct_name;
        }

        public String getAmt_due() {
            return amt_due;
        }

        public void setAmt_due(String amt_due) {
            this.amt_due = amt_due;
        }

        public String getBill_date() {
            return bill_date;
        }

        public void setBill_date(String bill_date) {
            this.bill_date = bill_date;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getBill_type() {
            return bill_type;
        }

        public void setBill_type(String bill_type) {
            this.bill_type = bill_type;
        }

        public String getDue_date() {
            return due_date;
        }

        public void setDue_date(String due_date) {
            this.due_date = due_date;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPayee_desc() {
            return payee_desc;
        }

        public void setPayee_desc(String payee_desc) {
            this.payee_desc = payee_desc;
        }

        public String getPayee_id() {
            return payee_id;
        }

        public void setPayee_id(String payee_id) {
            this.payee_id = payee_id;
        }

        public String getService_fee() {
            return service_fee;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public String getSvc_id() {
            return svc_id;
        }

        public void setSvc_id(String svc_id) {
            this.svc_id = svc_id;
        }

    }
}
