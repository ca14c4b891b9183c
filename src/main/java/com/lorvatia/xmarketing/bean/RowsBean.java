/*
 * Serializable record for one coupon row: the coupon's look, owner, validity window, spending
 * thresholds, item and commodity details. Every field is private and reached through a getter and
 * setter that pass values straight through, so lists handed in or out are shared, not copied.
 * Numbers, dates and amounts are all text, left for callers to parse. A nested MerNameBean holds
 * merchant names and, being an inner class, is tied to the RowsBean that created it.
 */
package com.lorvatia.xmarketing.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field stops earlier serialized rows from being read back.
 */
public class RowsBean implements Serializable{

    /**
     * cstId : 00111144
     * couponTitle : null
     * couponLogo : null
     * couponColor : 哈哈哈的当啊
     * couponType : 1
     * merName : *******微餐饮
     * couponGroupNo : ***座
     * couponDetailNo : 优惠券编号（一张优惠券的编号）
     * couponDetailEffectiveTime : 20200723
     * couponDetailEndTime : 20200723
     * memberNo : 会员卡号
     * relativeDays : 有效天数
     * effectiveType : 优惠券有效期
     * effectiveBeginTime : 永久
     * effectiveEndTime :
     * perFullAmount : 满多少元
     * minUseAmount : 最小消费金额
     * minUseAmountLimit : 最小使用张数限制
     * usingRange : 根据客户标签等优惠券作用范围
     * cstType : MB
     * couponInfoItem : {"itemNo":"2020072","itemType":"CRO","itemFrom":"SLG20200723W16572555","itemTo":"SLG20200723W16588512","price":"29.0000","maxusingNum":"0","usingNumberLimit":"0"}
     * commodityInfos : [{"commodityNo":"2020072","commodityBarCode":"SLG20200723W16500032","commodityStyleNo":"2$","commodityName":"薯条麦辣鸡块套餐$","commoditySource":"0","commodityCategoryNo":"-2147483636$","storeNo":"SLG20200723000001","brandNo":"2$","price":"5.0000","commodityMeasu":"090","salePrice":"0.0000","salesReduction":"N","smallImage":"/image/picture","commodityPop":"Y","commoditTasg":"SLG20200723W16572555$","basicPrice":"0.0000"}]
     */

    private String cstId;
    /**
     * The sample above shows null for this and couponLogo, so callers should expect null from
     * their getters.
     */
    private String couponTitle;
    private String couponLogo;
    private String couponColor;
    private String couponType;
    private String merName;
    private String couponGroupNo;
    private String couponDetailNo;
    private String couponDetailEffectiveTime;
    private String couponDetailEndTime;
    private String memberNo;
    private String relativeDays;
    private String effectiveType;
    private String effectiveBeginTime;
    /**
     * The sample gives this an empty value while effectiveBeginTime holds text rather than a date,
     * so the window is not always two dates.
     */
    private String effectiveEndTime;
    private String perFullAmount;
    private String minUseAmount;
    private String minUseAmountLimit;
    private String usingRange;
    private String cstType;
    /**
     * Not among the sample keys above; its getter and setter sit at the top of the accessors.
     */
    private String couponDetailStatus;
    private String share;//分享返利比例
    /**
     * Defaults to false when never set; its getter follows the boolean isUse naming rather than
     * getUse.
     */
    private boolean use;
    /**
     * A single nested item, unlike the commodity list below; null until setCouponInfoItem is
     * called.
     */
    private CouponInfoItemBean couponInfoItem;
    /**
     * The sample above shows one entry per commodity, each carrying its own prices as text.
     */
    private List<CommodityInfosBean> commodityInfos;

    public String getCouponDetailStatus() {
        return couponDetailStatus;
    }

    public void setCouponDetailStatus(String couponDetailStatus) {
        this.couponDetailStatus = couponDetailStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this row.
     */
    public List<CommodityInfosBean> getCommodityInfos() {
        return commodityInfos;
    }

    public String getCouponColor() {
        return couponColor;
    }

    public String getCouponDetailEffectiveTime() {
        return couponDetailEffectiveTime;
    }

    public String getCouponDetailEndTime() {
        return couponDetailEndTime;
    }

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public String getCouponGroupNo() {
        return couponGroupNo;
    }

    public CouponInfoItemBean getCouponInfoItem() {
        return couponInfoItem;
    }

    public String getCouponLogo() {
        return couponLogo;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCstId() {
        return cstId;
    }

    public String getCstType() {
        return cstType;
    }

    public String getEffectiveBeginTime() {
        return effectiveBeginTime;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public String getEffectiveType() {
        return effectiveType;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMerName() {
        return merName;
    }

    /**
     * Shares the list in the same way; merNames stays null until setMerNames is called.
     */
    public List<MerNameBean> getMerNames() {
        return merNames;
    }

    public String getMinUseAmount() {
        return minUseAmount;
    }

    public String getMinUseAmountLimit() {
        return minUseAmountLimit;
    }

    public String getPerFullAmount() {
        return perFullAmount;
    }

    public String getRelativeDays() {
        return relativeDays;
    }

    public String getShare() {
        return share;
    }

    public String getUsedInstruction() {
        return usedInstruction;
    }

    public String getUsingRange() {
        return usingRange;
    }

    public boolean isUse() {
        return use;
    }

    /**
     * Sets the list read by getCommodityInfos; unlike the other setters, its name does not match
     * the field, so callers must use this exact name.
     */
    public void setCommodityInfosBean(List<CommodityInfosBean> commodityInfos) {
        this.commodityInfos = commodityInfos;
    }

    public void setCouponColor(String couponColor) {
        this.couponColor = couponColor;
    }

    public void setCouponDetailEffectiveTime(String couponDetailEffectiveTime) {
        this.couponDetailEffectiveTime = couponDetailEffectiveTime;
    }

    public void setCouponDetailEndTime(String couponDetailEndTime) {
        this.couponDetailEndTime = couponDetailEndTime;
    }

    public void setCouponDetailNo(String couponDetailNo) {
        this.couponDetailNo = couponDetailNo;
    }

    public void setCouponGroupNo(String couponGroupNo) {
        this.couponGroupNo = couponGroupNo;
    }

    public void setCouponInfoItem(CouponInfoItemBean couponInfoItem) {
        this.couponInfoItem = couponInfoItem;
    }

    public void setCouponLogo(String couponLogo) {
        this.couponLogo = couponLogo;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCstId(String cstId) {
        this.cstId = cstId;
    }

    public void setCstType(String cstType) {
        this.cstType = cstType;
    }

    public void setEffectiveBeginTime(String effectiveBeginTime) {
        this.effectiveBeginTime = effectiveBeginTime;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setEffectiveType(String effectiveType) {
        this.effectiveType = effectiveType;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setMerNames(List<MerNameBean> merNames) {
        this.merNames = merNames;
    }

    public void setMinUseAmount(String minUseAmount) {
        this.minUseAmount = minUseAmount;
    }

    public void setMinUseAmountLimit(String minUseAmountLimit) {
        this.minUseAmountLimit = minUseAmountLimit;
    }

    public void setPerFullAmount(String perFullAmount) {
        this.perFullAmount = perFullAmount;
    }

    public void setRelativeDays(String relativeDays) {
        this.relativeDays = relativeDays;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public void setUsedInstruction(String usedInstruction) {
        this.usedInstruction = usedInstruction;
    }

    public void setUsingRange(String usingRange) {
        this.usingRange = usingRange;
    }

    /**
     * Declared after the accessors but, like every other reference field, null when the row is
     * created; its getter and setter are above.
     */
    private String usedInstruction;

    /**
     * cstId : 10000
     * merCstName : xxx
     */

    private List<MerNameBean> merNames;

    /**
     * A non-static inner class, so each instance holds a hidden reference to its enclosing
     * RowsBean. Serializing a MerNameBean also writes that RowsBean, and creating one needs an
     * outer instance, as in row.new MerNameBean().
     */
    public class MerNameBean implements Serializable {
        public String merCstName;
    }
}
