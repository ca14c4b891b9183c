/*
 * Holds the picked contacts for serialisation to JSON. PerarrBean holds one contact's customer
 * number, mobile number and name, and the outer object holds the count and the list.
 */
package my.gov.cn.rrtx.bean;

import java.util.List;

/**
 * The contacts picked on the contacts screen, handed to the web page as JSON: how many, and who.
 */
public class Perinfo {
    /**
     * Kept as text, so the count appears as a JSON string rather than a number when this object is
     * serialised.
     */
    private String number;
    private List<PerarrBean> perarr;

    public void setNumber(String number) {
        this.number = number;
    }

    public List<PerarrBean> getPerarr() {
        return this.perarr;
    }

    public void setPerarr(List<PerarrBean> perarr) {
        this.perarr = perarr;
    }

    public static class PerarrBean {
        private String customerNo;
        private String mobileNo;
        private String name;

        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
