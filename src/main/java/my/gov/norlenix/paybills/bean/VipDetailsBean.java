/*
 * Mirrors a reply whose ResData holds a list of membership cards. Each ListBean carries its names,
 * level, totals, creation time, two customer numbers, two image addresses and StoreListBean
 * entries with an address and a phone. All of it is read through getters only.
 */
package my.gov.norlenix.paybills.bean;

import java.util.List;

/**
 * A member's VIP cards with the stores where they can be used.
 */
public class VipDetailsBean {
    /**
     * The field is named ResData with a capital R. A mapper that matches JSON keys to field names
     * fills it only under that exact spelling.
     */
    private ResDataBean ResData;

    public ResDataBean getResData() {
        return ResData;
    }

    public static class ResDataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * ListBean is a sibling of ResDataBean, not nested in it, even though ResDataBean's list holds
     * it.
     */
    public static class ListBean {
        private String cstname;
        private String levelName;
        private String totalIntegral;
        private String createtime;
        private String mCstno;
        private String pCstno;
        private String backgroundUrl;
        private String logoUrl;
        private List<StoreListBean> storeList;

        public String getCstname() {
            return cstname;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getTotalIntegral() {
            return totalIntegral;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * The getters keep a capital letter after get: getMCstno and getPCstno read mCstno and
         * pCstno.
         */
        public String getMCstno() {
            return mCstno;
        }

        public String getPCstno() {
            return pCstno;
        }

        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public static class StoreListBean {
            private String address;
            private String phone;

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
