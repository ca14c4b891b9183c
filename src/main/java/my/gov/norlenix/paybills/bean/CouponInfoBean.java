/*
 * Mirrors the discount block of a payment quote. CouponDataBean holds the merchant amount and four
 * kinds of discount: coupon, direct reduction, rights and points. Coupon, direct reduction and
 * rights share CouponBean's shape, an amount, a share value and the items in use (UseListBean),
 * while points carry PointsDetailBean rows instead. The nested beans have setters, so a screen can
 * swap or edit a chosen discount after parsing.
 */
package my.gov.norlenix.paybills.bean;

import com.lorvatia.xmarketing.bean.PointsDetailBean;

import java.util.List;

/**
 * Discounts the server offers for a payment (ResData of the coupon query): the best coupon, the
 * merchant's direct reduction, rights and points, each with its amount and whether it can be
 * combined (share).
 */
public class CouponInfoBean {
    /**
     * Stays null when the reply has no couponData, since nothing here sets a default.
     */
    private CouponDataBean couponData;

    public CouponDataBean getCouponData() {
        return couponData;
    }

    public static class CouponDataBean {
        /**
         * Amounts are Strings here, so any arithmetic needs parsing first, for example with
         * BigDecimal. Only UseListBean keeps its values as numbers.
         */
        private String merAmount;
        private CouponBean coupon;
        private DirectReductionBean directReduction;
        /**
         * rights reuses CouponBean, so it has the same amount, share and useList fields as the
         * coupon.
         */
        private CouponBean rights;
        private PointsBean points;
        /**
         * An int, so a missing value reads as 0.
         */
        private int canNotUseCampaign;

        public String getMerAmount() {
            return merAmount;
        }

        /**
         * How many campaigns cannot be combined with the chosen discounts.
         */
        public int getCanNotUseCampaign() {
            return canNotUseCampaign;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        /**
         * The object is stored as given, not copied, so later edits to it show through getCoupon.
         */
        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public DirectReductionBean getDirectReduction() {
            return directReduction;
        }

        public void setDirectReduction(DirectReductionBean directReduction) {
            this.directReduction = directReduction;
        }

        public CouponBean getRights() {
            return rights;
        }

        public PointsBean getPoints() {
            return points;
        }

        public static class CouponBean {
            private String amount;
            private String share;
            private List<UseListBean> useList;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public List<UseListBean> getUseList() {
                return useList;
            }

            /**
             * The list is stored by reference, so later changes to it show through getUseList.
             */
            public void setUseList(List<UseListBean> useList) {
                this.useList = useList;
            }
        }

        /**
         * Same shape as CouponBean.
         */
        public static class DirectReductionBean extends CouponBean {
        }

        /**
         * Points keep their own detail rows in place of a useList and have no share value.
         */
        public static class PointsBean {
            private String amount;
            private List<PointsDetailBean> pointsDetail;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public List<PointsDetailBean> getPointsDetail() {
                return pointsDetail;
            }

            public void setPointsDetail(List<PointsDetailBean> pointsDetail) {
                this.pointsDetail = pointsDetail;
            }
        }

        /**
         * One coupon or reduction in use, identified by no.
         */
        public static class UseListBean {
            private String no;
            /**
             * Unlike the String amounts above, these two are doubles and default to 0.0 when the
             * field is missing.
             */
            private double deduction;
            private double discountAmount;

            public String getNo() {
                return no;
            }

            public void setNo(String no) {
                this.no = no;
            }

            public double getDeduction() {
                return deduction;
            }

            public void setDeduction(double deduction) {
                this.deduction = deduction;
            }

            public double getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(double discountAmount) {
                this.discountAmount = discountAmount;
            }
        }
    }
}
