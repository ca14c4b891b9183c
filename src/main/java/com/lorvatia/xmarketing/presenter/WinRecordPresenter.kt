/*
 * Fetches every prize record for one user. It first requests the server key, then uses the
 * returned bean to get both the keyId and an RSA public key. With that key it encrypts appUserId
 * and posts both values to "/luckyDraw/allPrizeRecord". The record list or any failure message
 * goes to the view.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.WinRecordListBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.WinRecordView
import com.valdenix.hcesdk.liveness.CommonHelpers
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

class WinRecordPresenter(mContext: Context) : BasePresenter<WinRecordView>() {
    private var mContext: Context? = mContext

    fun requestWinRecordList(appUserId: String) {

        val requestMap = LinkedHashMap<String, Any>()

        HttpManager(this.mContext).post(requestMap, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(message: String?) {
                view?.requestFail(message!!)
            }

            override fun onRequestSuccess(bean: PubBean?) {

                // the user id is sent RSA-encrypted with the server's public key
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(bean)
                // Encryption must wait for this callback, since the public key exists only after
                // the key response; the plain appUserId is never put into the map.
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, rsaPublicKey)

                requestMap["keyId"] = bean!!.keyId
                requestMap["appUserId"] = appUserIdPub

                // The server gets the encrypted id together with the keyId from the same key
                // response.
                HttpManager(mContext).post(requestMap, "/luckyDraw/allPrizeRecord", object : HttpManager.RequestCallback<WinRecordListBean> {
                    override fun onRequestFail(message: String?) {
                        view?.requestFail(message!!)
                    }

                    override fun onRequestSuccess(bean: WinRecordListBean?) {
                        view?.requestWinRecordData(bean!!)
                    }
                }, WinRecordListBean::class.java)
            }

        }, PubBean::class.java)
    }
}
