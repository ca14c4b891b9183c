/*
 * Fetches the lucky-draw campaign list for one user in two chained requests: first an encryption
 * key from key/encrypt/pub, then /luckyDraw/luckyDrawCamList with the appUserId RSA-encrypted
 * under that key. A failure at either stage reaches requestFail, and the list reaches
 * requestLuckyDrawData.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context

import com.lorvatia.xmarketing.bean.LuckyDrawListBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.CampaignLdView
import com.valdenix.hcesdk.liveness.CommonHelpers

import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

class CampaignLdPresenter(mContext: Context) : BasePresenter<CampaignLdView>() {

    private var mContext: Context? = mContext
    fun requestLuckyDraw(appUserId: String) {
        val map = mutableMapOf<String, Any>()
        // The same map object is posted empty to get the key, then filled below and sent again as
        // the list request body.
        HttpManager(mContext).post(map,"key/encrypt/pub",object : HttpManager.RequestCallback<PubBean>{
            override fun onRequestFail(s: String?) {
                view?.requestFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val key = CommonHelpers.getRsaPublicKey(t!!)
                val encryptedAppUserId = RSAUtils.specialEncrypt(appUserId,key)
                // The keyId of the same PubBean is sent next to the ciphertext.
                map["keyId"] = t.keyId
                map["appUserId"] = encryptedAppUserId

                HttpManager(mContext).post(map,"/luckyDraw/luckyDrawCamList",object : HttpManager.RequestCallback<LuckyDrawListBean>{
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    // Here t is the list response, which shadows the PubBean t of the outer
                    // callback.
                    override fun onRequestSuccess(t: LuckyDrawListBean) {
                        view?.requestLuckyDrawData( t)
                    }
                },LuckyDrawListBean::class.java)
            }
        },PubBean::class.java)
    }
}
