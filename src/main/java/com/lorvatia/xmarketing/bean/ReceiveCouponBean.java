package com.lorvatia.xmarketing.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public and assigned directly. Only merNames is private, with an accessor pair.
 */
public class ReceiveCouponBean {

    /**
     * cstId : 00111144
     * couponTitle : 哈哈哈
     * couponSubTitle : 哈哈哈-副霸涛大概
     * couponLogo : 哈哈哈的照片
     * logo : 哈哈哈的照片
     * couponColor : 哈哈哈的当啊
     * couponBrand : 天下太平卡景观区
     * couponSubtitle : 哈哈哈-副霸涛大概
     * coverPhoto : 哈哈哈的当啊
     * couponTag : 哈哈哈dmb复杂的付款版
     * unusableDate : /
     * upState : Y
     * usedInstruction : 就敲定
     * useNotice : 就萨达是
     * couponType : 1
     * merName : *******微餐饮
     * couponGroupNo : ***座
     * couponValidStartPeriod : 20200723
     * couponValidEndPeriod : 20200723
     * couponUsageTimeLimit : （周一，周五）（00:00-24:00）（20:30-23:59）
     * couponUsageTime : 周一，周五 00:00-24:00 20:30-23:59
     * usingRange : 根据客户标签等优惠券作用范围
     * unusableDateLimit : <数组>不能使用的时间段，如节假日或促销日 unusableDate不能为空
     * receiveFlag : true
     * usingNumberLimit : 使用的最大限制张数
     * maxUsingNumber : 当usingNumberLimit为1时表示最多限制张数
     * minBuyNumber : 优惠阈值限制购买最少份数
     * buyNumberLimit : 优惠阈值限制购买最多份数
     * cumulativeReceiveLimit : Y
     * cumulativeReceiveNum : 累计领取张数
     * dailyReceivedLimit : Y
     * dailyReceivedNum : 当日领取张数
     * dailyUsageLimit : Y
     * dailyUsageNum : 当日使用张数
     * merNames : [{"cstId":"10000","merCstName":"xxx"}]
     * effectiveWay : 优惠券有效期
     * delayDays : 延长天数
     * expireDays : 失效天数
     * remainingDays : 剩余天数
     * couponDetailNo : 优惠券编号（一张优惠券的编号）
     * couponDetailEffectiveTime : 20200723
     * couponDetailEndTime : 20200723
     * couponDetailStatus : UNAVAILABLE
     * couponUsageTimeLimit : <数组>
     * couponInfoItem : {"itemNo":"2020072","itemType":"CRO","itemFrom":"SLG20200723W16572555","itemTo":"SLG20200723W16588512","price":"29.0000","maxusingNum":"0","usingNumberLimit":"0"}
     * commodityInfos : [{"commodityNo":"2020072","commodityBarCode":"SLG20200723W16500032","commodityStyleNo":"2$","commodityName":"薯条麦辣鸡块套餐$","commoditySource":"0","commodityCategoryNo":"-2147483636$","storeNo":"SLG20200723000001","brandNo":"2$","price":"5.0000","commodityMeasu":"090","salePrice":"0.0000","salesReduction":"N","smallImage":"/image/picture","commodityPop":"Y","commoditTasg":"SLG20200723W16572555$","basicPrice":"0.0000"}]
     */

    public String couponUsageTime;
    /**
     * couponSubTitle and couponSubtitle are two different fields that differ only in case. Each is
     * filled only when its exact name is used.
     */
    public String couponTitle;
    public String couponSubTitle;
    public String couponLogo;
    public String logo;
    public String couponColor;
    public String couponBrand;
    public String couponSubtitle;
    public String coverPhoto;
    public String couponTag;
    public String unusableDate;
    public String upState;
    public String usedInstruction;
    public String useNotice;
    /**
     * useRule and lordPassiveType do not appear in the sample above.
     */
    public String useRule;
    public String couponType;
    public String merName;
    public String couponGroupNo;
    public String couponValidStartPeriod;
    public String couponValidEndPeriod;
    /**
     * Declared as a String, although the sample describes it as an array.
     */
    public String couponUsageTimeLimit;
    public String usingRange;
    public String unusableDateLimit;
    /**
     * Primitive boolean, so it is false when absent.
     */
    public boolean receiveFlag;
    public String usingNumberLimit;
    public String maxUsingNumber;
    public String minBuyNumber;
    public String buyNumberLimit;
    public String cumulativeReceiveLimit;
    public String cumulativeReceiveNum;
    public String dailyReceivedLimit;
    public String dailyReceivedNum;
    public String dailyUsageLimit;
    public String dailyUsageNum;
    public String effectiveWay;
    public String delayDays;
    public String expireDays;
    public String remainingDays;
    public String couponDetailNo;
    public String couponDetailEffectiveTime;
    public String couponDetailEndTime;
    public String couponDetailStatus;
    public String cstId;
    public String cstType;
    public String lordPassiveType;

    /**
     * itemNo : 2020072
     * itemType : CRO
     * itemFrom : SLG20200723W16572555
     * itemTo : SLG20200723W16588512
     * price : 29.0000
     * maxusingNum : 0
     * usingNumberLimit : 0
     */

    public CouponInfoItemBean couponInfoItem;
    /**
     * commodityNo : 2020072
     * commodityBarCode : SLG20200723W16500032
     * commodityStyleNo : 2$
     * commodityName : 薯条麦辣鸡块套餐$
     * commoditySource : 0
     * commodityCategoryNo : -2147483636$
     * storeNo : SLG20200723000001
     * brandNo : 2$
     * price : 5.0000
     * commodityMeasu : 090
     * salePrice : 0.0000
     * salesReduction : N
     * smallImage : /image/picture
     * commodityPop : Y
     * commoditTasg : SLG20200723W16572555$
     * basicPrice : 0.0000
     */

    public ArrayList<CommodityInfosBean> commodityInfos;
    /**
     * cstId : 10000
     * merCstName : xxx
     */

    private List<MerNameBean> merNames;

    public List<MerNameBean> getMerNames() {
        return merNames;
    }

    public void setMerNames(List<MerNameBean> merNames) {
        this.merNames = merNames;
    }

    /**
     * A non-static inner class, so every instance refers to an enclosing ReceiveCouponBean. Only
     * merCstName is declared, so the cstId shown in the sample has no field here.
     */
    public class MerNameBean implements Serializable {
        public String merCstName;
    }
}
