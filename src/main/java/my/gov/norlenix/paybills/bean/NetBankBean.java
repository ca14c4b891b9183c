/*
 * Holds the online banking list. Each BankListBean keeps the bank's service code, display name and
 * status as strings under snake_case names, read through getters only.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * Banks offering FPX online banking; bank_status "1" means the bank is offline.
 */
public class NetBankBean {
    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public static class BankListBean {
        private String bank_svc;
        private String bank_desc;
        private String bank_status;

        public String getBank_svc() {
            return bank_svc;
        }

        public String getBank_desc() {
            return bank_desc;
        }

        public String getBank_status() {
            return bank_status;
        }
    }
}
