/*
 * Loads the lucky-draw list for an InstantLdView with the same two-step sequence as the coupon
 * presenter. It gets a public key from "key/encrypt/pub", RSA-encrypts appUserId with that key,
 * and posts keyId plus ciphertext to the draw-list endpoint. A failure at either step goes to
 * requestFail.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.LuckyDrawListBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.InstantLdView
import com.valdenix.hcesdk.util.UrlBuilder
import com.valdenix.hcesdk.liveness.CommonHelpers
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

class InstantLdPresenter(mContext: Context) : BasePresenter<InstantLdView?>() {
    /**
     * Kept for the presenter's lifetime and passed to a new HttpManager for each of the two posts.
     */
    private var mContext: Context? = mContext

    fun requestLuckyDraw(appUserId: String) {
        // The map is sent empty to the key endpoint, then carries the encrypted appUserId and
        // keyId to the draw list request.
        val entryMap: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).post(entryMap, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(s: String?) {
                view?.requestFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val publicKey = CommonHelpers.getRsaPublicKey(t)
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, publicKey)
                UrlBuilder.addKeyId(t, "t!!.keyId", entryMap, "keyId")
                entryMap["appUserId"] = appUserIdPub
                // Unlike the other callbacks, this one declares a non-null LuckyDrawListBean, so
                // the success handler passes t on without unwrapping it.
                HttpManager(mContext).post(entryMap, "/luckyDraw/luckyDrawList", object : HttpManager.RequestCallback<LuckyDrawListBean> {
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    override fun onRequestSuccess(t: LuckyDrawListBean) {
                        // If the view is null when the response arrives, the safe call skips
                        // delivery.
                        view?.requestLuckyDrawData(t)
                    }
                }, LuckyDrawListBean::class.java)
            }
        }, PubBean::class.java)
    }
}
