/*
 * Carries fourteen string values for one bill record in a mutable holder, with one getter and one
 * setter for each snake_case field. Nothing is parsed or validated: amounts, ids, receipts and the
 * signature are stored as given, and every field is null until set.
 */
package my.gov.norlenix.paybills.bean;

public class BankDataBean {

    private String acct_id;
    private String bank_svc;
    private String usr_id;
    private String bill_type;
    /**
     * service_fee, amt_paid and total_amt are independent strings. The class neither computes
     * total_amt from the other two nor checks that they agree, so a caller that changes one must
     * update the others itself.
     */
    private String service_fee;
    private String amt_paid;
    private String svc_id;
    private String total_amt;
    /**
     * txn_signature is stored as given and is not recomputed when any other field changes.
     */
    private String txn_signature;
    private String payee_id;
    /**
     * master_receipt and sub_receipt are kept as two separate values, and this class enforces no
     * link between them.
     */
    private String master_receipt;
    private String sub_receipt;
    private String email;
    private String bill_id;

    public String getAcct_id() {
        return acct_id;
    }

    public String getAmt_paid() {
        return amt_paid;
    }

    public String getBank_svc() {
        return bank_svc;
    }

    public String getBill_id() {
        return bill_id;
    }

    public String getBill_type() {
        return bill_type;
    }

    public String getEmail() {
        return email;
    }

    public String getMaster_receipt() {
        return master_receipt;
    }

    public String getPayee_id() {
        return payee_id;
    }

    public String getService_fee() {
        return service_fee;
    }

    public String getSub_receipt() {
        return sub_receipt;
    }

    public String getSvc_id() {
        return svc_id;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public String getTxn_signature() {
        return txn_signature;
    }

    public String getUsr_id() {
        return usr_id;
    }

    public void setAcct_id(String acct_id) {
        this.acct_id = acct_id;
    }

    public void setAmt_paid(String amt_paid) {
        this.amt_paid = amt_paid;
    }

    public void setBank_svc(String bank_svc) {
        this.bank_svc = bank_svc;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMaster_receipt(String master_receipt) {
        this.master_receipt = master_receipt;
    }

    public void setPayee_id(String payee_id) {
        this.payee_id = payee_id;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setSub_receipt(String sub_receipt) {
        this.sub_receipt = sub_receipt;
    }

    public void setSvc_id(String svc_id) {
        this.svc_id = svc_id;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public void setTxn_signature(String txn_signature) {
        this.txn_signature = txn_signature;
    }

    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }
}
