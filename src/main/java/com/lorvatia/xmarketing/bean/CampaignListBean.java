/*
 * Holds a list result: an int total plus rows. Each row describes a campaign with its timing,
 * payment-channel and discount text, and one nested item of amount fields. Rows and items are
 * non-static inner classes, so every RowsBean belongs to a CampaignListBean instance and every
 * CampaignItemBean belongs to a RowsBean instance. Every value except total and use is a string
 * with a plain getter and setter, and nothing here is parsed, checked or derived.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

public class CampaignListBean {

    /**
     * Defaults to 0 and is set apart from rows, so it need not equal rows.size(). A total of 25
     * alongside 10 rows is representable.
     */
    private int total;
    /**
     * Null until setRows is called, so code that iterates it must handle null as well as an empty
     * list.
     */
    private ArrayList<RowsBean> rows;

    public ArrayList<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the given list by reference, so later changes to that list show up through getRows.
     */
    public void setRows(ArrayList<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * As an inner class, a RowsBean can only be created through an enclosing instance, for example
     * outer.new RowsBean(). It also keeps a reference to that outer object.
     */
    public class RowsBean {

        /**
         * campaignCategory exists both here and in CampaignItemBean. The two are separate fields,
         * and setting one leaves the other unchanged.
         */
        private String campaignCategory;
        /**
         * Null unless set, so reading its amounts needs a null check first.
         */
        private CampaignItemBean campaignInfoItem;
        private String campaignNo;
        private String campaignTag;
        private String campaignTitle;
        private String coverPhoto;
        private String cstId;
        private String cstType;
        private String share;
        private String differences;
        private String discountAmount;
        /**
         * Begin and end times are free text. No format is enforced and no order between them is
         * checked, so comparing them needs parsing by the caller.
         */
        private String effectiveBeginTime;
        private String effectiveEndTime;
        /**
         * expiryDays is text as well. Doing arithmetic on it needs Integer.parseInt or similar,
         * which throws NumberFormatException on non-numeric text.
         */
        private String expiryDays;
        private String paymentChannels;
        private String paymentChannelsLimit;
        /**
         * canUseFlag is a string while use is a boolean. They are stored separately, and nothing
         * here keeps them consistent.
         */
        private String canUseFlag;
        /**
         * A primitive boolean, so it reads false until setUse(true) is called, and unlike the
         * string fields it can never be null.
         */
        private boolean use;

        public String getCampaignCategory() {
            return campaignCategory;
        }

        public CampaignItemBean getCampaignInfoItem() {
            return campaignInfoItem;
        }

        public String getCampaignNo() {
            return campaignNo;
        }

        public String getCampaignTag() {
            return campaignTag;
        }

        public String getCampaignTitle() {
            return campaignTitle;
        }

        public String getCoverPhoto() {
            return coverPhoto;
        }

        public String getCstId() {
            return cstId;
        }

        public String getCstType() {
            return cstType;
        }

        public String getShare() {
            return share;
        }

        /**
         * The getter uses the is-prefix form, so bean-style tools see a boolean property named
         * use.
         */
        public boolean isUse() {
            return use;
        }

        public void setCampaignCategory(String campaignCategory) {
            this.campaignCategory = campaignCategory;
        }

        public void setCampaignInfoItem(CampaignItemBean campaignInfoItem) {
            this.campaignInfoItem = campaignInfoItem;
        }

        public void setCampaignNo(String campaignNo) {
            this.campaignNo = campaignNo;
        }

        public void setCampaignTag(String campaignTag) {
            this.campaignTag = campaignTag;
        }

        public void setCampaignTitle(String campaignTitle) {
            this.campaignTitle = campaignTitle;
        }

        public void setCoverPhoto(String coverPhoto) {
            this.coverPhoto = coverPhoto;
        }

        public void setCstId(String cstId) {
            this.cstId = cstId;
        }

        public void setCstType(String cstType) {
            this.cstType = cstType;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public void setUse(boolean use) {
            this.use = use;
        }

        public String getDifferences() {
            return differences;
        }

        public void setDifferences(String differences) {
            this.differences = differences;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getEffectiveBeginTime() {
            return effectiveBeginTime;
        }

        public void setEffectiveBeginTime(String effectiveBeginTime) {
            this.effectiveBeginTime = effectiveBeginTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getExpiryDays() {
            return expiryDays;
        }

        public void setExpiryDays(String expiryDays) {
            this.expiryDays = expiryDays;
        }

        public String getPaymentChannels() {
            return paymentChannels;
        }

        public void setPaymentChannels(String paymentChannels) {
            this.paymentChannels = paymentChannels;
        }

        public String getPaymentChannelsLimit() {
            return paymentChannelsLimit;
        }

        public void setPaymentChannelsLimit(String paymentChannelsLimit) {
            this.paymentChannelsLimit = paymentChannelsLimit;
        }

        public String getCanUseFlag() {
            return canUseFlag;
        }

        public void setCanUseFlag(String canUseFlag) {
            this.canUseFlag = canUseFlag;
        }

        /**
         * An inner class of RowsBean, so creating one needs a RowsBean instance, for example
         * row.new CampaignItemBean().
         */
        public class CampaignItemBean {

            /**
             * All amount-like values here are strings. Parse them to a decimal type before
             * comparing or adding them, since a text comparison puts "9" after "10".
             */
            private String amount;
            private String amountType;
            private String campaignCategory;
            private String maxAmount;
            /**
             * overAmount, maxAmount, maxDiscountAmount and reduceAmount are independent. No bound
             * between them, such as reduceAmount staying within maxDiscountAmount, is checked
             * here.
             */
            private String overAmount;
            private String maxDiscountAmount;
            /**
             * discount and discountEn are two separate strings, and no link is kept between them.
             */
            private String discount;
            private String discountEn;
            private String reduceAmount;

            public String getAmount() {
                return amount;
            }

            public String getAmountType() {
                return amountType;
            }

            public String getCampaignCategory() {
                return campaignCategory;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmountType(String amountType) {
                this.amountType = amountType;
            }

            public void setCampaignCategory(String campaignCategory) {
                this.campaignCategory = campaignCategory;
            }

            public String getMaxAmount() {
                return maxAmount;
            }

            public void setMaxAmount(String maxAmount) {
                this.maxAmount = maxAmount;
            }

            public String getOverAmount() {
                return overAmount;
            }

            public void setOverAmount(String overAmount) {
                this.overAmount = overAmount;
            }

            public String getMaxDiscountAmount() {
                return maxDiscountAmount;
            }

            public void setMaxDiscountAmount(String maxDiscountAmount) {
                this.maxDiscountAmount = maxDiscountAmount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountEn() {
                return discountEn;
            }

            public void setDiscountEn(String discountEn) {
                this.discountEn = discountEn;
            }

            public String getReduceAmount() {
                return reduceAmount;
            }

            public void setReduceAmount(String reduceAmount) {
                this.reduceAmount = reduceAmount;
            }
        }
    }
}
