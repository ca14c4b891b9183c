/*
 * Wraps the business type list of a reply. Each entry holds only its category name and can be
 * sorted directly with Collections.sort.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * Business categories a merchant can register under.
 */
public class BusinessTypeListBean {
    private List<BusinessTypeBean> businessTypeList;

    public List<BusinessTypeBean> getBusinessTypeList() {
        return businessTypeList;
    }

    /**
     * Ordered by category, ignoring case, as the letter index beside the list expects.
     */
    public static class BusinessTypeBean implements Comparable<BusinessTypeBean> {
        private String category;

        public String getCategory() {
            return category;
        }

        @Override
        public int compareTo(BusinessTypeBean other) {
            // String.valueOf makes a null category compare as the text "null", so sorting does not
            // throw. "apparel" still comes before "Bakery".
            return String.valueOf(category).compareToIgnoreCase(String.valueOf(other.category));
        }
    }
}
