/*
 * A parsed list of bundle checksums. Each ListBean pairs a bsncode with its chksum string, and
 * neither can change after parsing, since there are no setters.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * Checksums of the web bundles, one per bundle code.
 */
public class MacBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String bsncode;
        private String chksum;

        public String getBsncode() {
            return bsncode;
        }

        public String getChksum() {
            return chksum;
        }
    }
}
