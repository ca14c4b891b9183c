/*
 * Wraps the country list. Each entry pairs an id with a display name, and sorting uses only the
 * name, so two entries with the same name compare as equal.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * The country list of the server (ResData).
 */
public class CountryBean {
    private List<CountryListBean> countryList;

    public List<CountryListBean> getCountryList() {
        return countryList;
    }

    /**
     * Ordered by countryDesc, ignoring case, as the letter index beside the list expects.
     */
    public static class CountryListBean implements Comparable<CountryListBean> {
        private String countryId;
        private String countryDesc;

        public String getCountryId() {
            return countryId;
        }

        public String getCountryDesc() {
            return countryDesc;
        }

        @Override
        public int compareTo(CountryListBean other) {
            // A null countryDesc compares as "null", so it sorts among the names starting with N
            // instead of throwing.
            return String.valueOf(countryDesc).compareToIgnoreCase(String.valueOf(other.countryDesc));
        }
    }
}
