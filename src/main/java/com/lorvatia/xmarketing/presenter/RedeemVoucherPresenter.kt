/*
 * Backs the voucher redemption screen with two server calls that share one pattern. Each requests
 * the public key record, encrypts the stored app user id with that key, then posts the key id and
 * encrypted id to the real endpoint. reqVerImg fetches a captcha and hands its captcha field to
 * the view. requestReceiveCoupon sends a redemption code with a captcha code and reports the
 * coupon group number it gets back. Every failure at either stage goes to reqFail, so the view
 * sees at most one outcome per call.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.CaptchaBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.RedeemBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.RedeemVoucherView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class RedeemVoucherPresenter(mContext : Context) : BasePresenter<RedeemVoucherView>() {

    private var mContext : Context? = mContext

    fun reqVerImg() {
        val map = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(
            map,
            "key/encrypt/pub",
            object : HttpManager.RequestCallback<PubBean?> {
                override fun onRequestSuccess(bean: PubBean?) {
                    // The user id is read from shared preferences inside the callback, so it
                    // reflects what is stored when the key response arrives, not when the method
                    // was called.
                    val appUserId = SharedPreferencesUtils.getParam(mContext, "appUserId", "") as String
                    val appUserIdPub = RSAUtils.specialEncrypt(appUserId, RSAUtils.getPublicKey(bean!!.pubKeyBase64))
                    map["keyId"] = bean.keyId
                    map["appUserId"] = appUserIdPub
                    HttpManager(mContext).post(
                        map,
                        "coupon/images/captcha",
                        object : HttpManager.RequestCallback<CaptchaBean?> {
                            override fun onRequestSuccess(bean: CaptchaBean?) {
                                // The bean and its captcha must both be non-null, since ?.
                                // followed by !! throws when either is missing instead of passing
                                // null to the view.
                                getView()?.reqVerImgSuc(bean?.captcha!!)
                            }

                            override fun onRequestFail(msg: String?) {
                                getView()?.reqFail(msg!!)
                            }
                        },
                        CaptchaBean::class.java)
                }

                override fun onRequestFail(msg: String?) {
                    getView()?.reqFail(msg!!)
                }
            },
            PubBean::class.java)
    }

    fun requestReceiveCoupon(redemptionCode: String, captchaCode: String) {
        val map = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(
            map,
            "key/encrypt/pub",
            object : HttpManager.RequestCallback<PubBean?> {
                override fun onRequestSuccess(bean: PubBean?) {
                    val appUserId = SharedPreferencesUtils.getParam(mContext, "appUserId", "") as String
                    val appUserIdPub = RSAUtils.specialEncrypt(appUserId, RSAUtils.getPublicKey(bean!!.pubKeyBase64))
                    map["keyId"] = bean.keyId
                    map["appUserId"] = appUserIdPub
                    // The codes go into the same map after the key fields. Because a LinkedHashMap
                    // keeps insertion order, the body carries keyId, appUserId, redemptionCode and
                    // captchaCode in that order.
                    map["redemptionCode"] = redemptionCode
                    map["captchaCode"] = captchaCode
                    HttpManager(mContext).post(
                        map,
                        "coupon/RedeemReceive",
                        object : HttpManager.RequestCallback<RedeemBean?> {
                            override fun onRequestSuccess(bean: RedeemBean?) {
                                // Only the coupon group number from the response reaches the view,
                                // and a null bean or group number throws here.
                                getView()?.reqRedeemSuc(bean?.couponGroupNo!!)
                            }

                            override fun onRequestFail(msg: String?) {
                                getView()?.reqFail(msg!!)
                            }
                        },
                        RedeemBean::class.java)
                }

                override fun onRequestFail(msg: String?) {
                    getView()?.reqFail(msg!!)
                }
            },
            PubBean::class.java)
    }

}
