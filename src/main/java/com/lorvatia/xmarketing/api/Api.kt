/*
 * Holds the request path strings the marketing module sends to its backend. They cover membership,
 * the encryption public key, image captcha, the coupon center and card wallet, coupon, point and
 * member card verification, promotion banners, lucky draws, member cards, and nation, province and
 * city lookups. Every value is a const in the companion object, so it is a compile-time string
 * that can appear in annotation arguments. Code reads it as Api.NAME without creating an instance.
 */
package com.lorvatia.xmarketing.api

/**
 * The class has no instance members, and the companion object carries all of its content.
 */
class Api {

    companion object {
        /**
         * Membership Management
         */
        const val MEMBER_PLATFROM_MEMBERSHIP_OPEN = "member/platform/membership/open"

        /**
         * Membership check
         */
        const val MEMBER_QRCODE_MEMBERSHIP_INFO = "member/qrcode/check/memberInfos"

        /**
         * Opens membership through the QR code flow, beside the QR code member info check above
         * and the platform open path.
         */
        const val MEMBER_QRCODE_MEMBERSHIP_OPEN = "member/qrcode/membership/open"

        /**
         * 获取加密公钥
         */
        const val KEY_ENCRYPT_PUB = "key/encrypt/pub"

        /**
         * 验证图片 验证码
         */
        const val COUPON_IMG_CAPTCHA = "coupon/images/captcha"

        /**
         * 获取所有的优惠券
         */
        const val COUPONCENTER_FINDCOUPONBYCONDITION = "couponCenter/findCouponByCondition"

        /**
         * 获取优惠券选中类型
         */
        const val CAMPAIGN_COUPONCONDITIONS = "campaign/couponConditions"
        /**
         * 获取分类列表和附近商家列表
         */
        const val COUPONCENTER_GETCATEGORYANDNEARBY = "couponCenter/getCategoryAndNearby"

        /**
         * 领取优惠券
         */
        const val COUPON_RECEIVE = "coupon/receive"

        /**
         * 兑换领取优惠券
         */
        const val COUPON_REDEEM = "coupon/RedeemReceive"

        /**
         * My Coupons 获取状态下的优惠券
         */
        const val CRADWALLET_FINDCOUPONBYDETAILSTATUS = "cardWallet/findCouponByDetailStatus"

        /**
         * 根据优惠券明细单号查询优惠券
         */
        const val CARDWALLET_SELECTCOUPONDETAIL = "cardWallet/selectCouponDetail"

        /**
         * My Coupons根据优惠券明细单号删除优惠券接口
         */
        const val CARDWALLET_DELETECOUPONBYCOUPONDETAILNO = "cardWallet/deleteCouponByCouponDetailNo"

        /**
         * 文件上传
         */
        const val FILEMANAGE_ADVERTISINGPROMOTION_UPLOADIMAGE = "imgController/uploadImage"

        /**
         * 核销 获取活动列表接口
         */
        const val VERIFICATION_CAMPAIGNLIST = "verification/campaignList"

        /**
         * 核销 根据活动积分码查询核销活动
         */
        const val VERIFICATION_POINTLIST = "/verification/pointList"

        /**
         * 核销 根据活动优惠券核销码查询核销活动
         */
        const val VERIFICATION_COUPONLIST = "verification/couponList"

        /**
         * 核销 优惠券,积分,会员卡确认核销
         */
        const val VERIFICATION_CONFIRMTOPANEL = "verification/confirmToPanel"

        /**
         * 会员状态接口
         */
        const val MEMBERMANAGEMENT_MEMBERSTATELIST = "memberManagement/memberStateList"

        /**
         * 获取轮播图接口
         */
        const val PROMOTION_ADVERTISINGPROMOTION_ROTATEPICTURE = "promotion/advertisingPromotion/rotatePicture"

        /**
         * 基本信息修改
         */
        const val MEMBERCARD_BASE_INFO_UPDATE = "memberCard/baseInfoUpdate"

        /**
         * 查询下级商户
         */
        const val QUERY_BY_LEVEL_PAGE = "/merchant/queryByLevelPage"

        //获取抽奖接口
        const val LUCKY_DRAW_LIST = "/luckyDraw/luckyDrawList"

        //获取摄像头抽奖接口
        const val LUCKY_DRAW_CAM_LIST = "/luckyDraw/luckyDrawCamList"
        //抽奖记录

        const val ALL_PRIZE_RECORD = "/luckyDraw/allPrizeRecord"

        /**
         * 会员
         */
        const val MEMBERCARD_LIST = "/memberCard/list"
        /**
         * The member card paths cover detail, base info, points or growth, join, available cards,
         * level, and single or list deletion.
         */
        const val MEMBERCARD_DETAIL = "/memberCard/detail"
        const val MEMBERCARD_BASE_INFO = "/memberCard/baseInfo"
        const val MEMBERCARD_POINT_OR_GROWTH = "/memberCard/pointOrGrowth"
        const val MEMBERCARD_JOIN = "/memberCard/join"
        const val MEMBERCARD_AVAILABLE = "/memberCard/available"
        const val MEMBERCARD_LEVEL = "/memberCard/level"
        const val MEMBERCARD_DELETE = "/memberCard/delete"
        const val MEMBERCARD_DELETELIST = "/memberCard/deleteList"
        /**
         * Region lookup paths for the nation, province and city lists.
         */
        const val NATION_LIST = "/nation/list"
        const val NATION_PROVINCE = "/nation/province"
        const val NATION_CITY = "/nation/city"
    }

}
