/*
 * Loads the details of one coupon for the receive screen. It first requests the server's public
 * key record, encrypts the app user id with that key through RSAUtils, then posts the key id, the
 * encrypted id and a query selector to cardWallet/selectCouponDetail. The result or failure
 * message goes to ReceiveCouponView. The detail request starts only from the key request's success
 * callback.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.ReceiveCouponBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.ReceiveCouponView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

class ReceiveCouponPresenter(mContext : Context) : BasePresenter<ReceiveCouponView>() {
    private var mContext : Context? = mContext

    fun requestReceiveCoupon(couponDetailNo: String, appUserId : String, queryType: String) {
        val map = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestSuccess(bean: PubBean?) {
                // The user id is sent only in encrypted form, using the public key from this
                // response, and the keyId from the same response goes into the body next to it.
                val key = RSAUtils.getPublicKey(bean!!.pubKeyBase64)
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, key)
                map["keyId"] = bean.keyId
                map["appUserId"] = appUserIdPub
                // Map the caller's query type onto the server's query type and number field
                when (queryType) {
                    "0" -> {
                        map["queryType"] = "2"
                        map["couponGroupNo"] = couponDetailNo
                    }
                    "1" -> {
                        map["queryType"] = "1"
                        map["couponGroupNo"] = couponDetailNo
                    }
                    "3", "4", "5" -> {
                        // Only the codes "3", "4" and "5" send the number under couponDetailNo.
                        // For example, "4" yields queryType "0" with couponDetailNo, while "0"
                        // yields queryType "2" with couponGroupNo.
                        map["queryType"] = "0"
                        map["couponDetailNo"] = couponDetailNo
                    }
                    "6", "7" -> {
                        map["queryType"] = "3"
                        map["couponGroupNo"] = couponDetailNo
                    }
                }
                // Any queryType not listed above matches no branch, so the request goes out with
                // neither queryType nor a coupon number field.
                HttpManager(mContext).post(map, "cardWallet/selectCouponDetail", object : HttpManager.RequestCallback<ReceiveCouponBean?> {
                    override fun onRequestSuccess(bean: ReceiveCouponBean?) {
                        getView()?.requestReceiveCouponData(bean!!)
                    }

                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }
                }, ReceiveCouponBean::class.java)
            }

            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }
        }, PubBean::class.java)
    }
}
