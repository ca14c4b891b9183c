/*
 * Fetches membership-level data for a card at a given position through two chained POSTs. The
 * first is a key request to key/encrypt/pub, and the second goes to /memberCard/level with the
 * keyId, card number and coordinates. The map starts empty and is filled only after the key
 * arrives, so a failed key call stops the chain. Both failures report through requestFail, and a
 * success passes the MembershipLevelBean to requestMembershipLevelData.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.MembershipLevelBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.MembershipLevelView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter

class MembershipLevelPresenter(mContext: Context) : BasePresenter<MembershipLevelView>() {

    private var mContext: Context? = mContext

    fun requestMembershipCardDetailsData(memberCardNo: String, longitude: Double,latitude:Double) {
        val hashMap = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(hashMap, "key/encrypt/pub", object :
            HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(msg: String?) {
                view?.requestFail(msg!!)
            }

            override fun onRequestSuccess(data: PubBean?) {
                val keyId=data!!.keyId
                hashMap.put("keyId",keyId)
                hashMap.put("memberCardNo",memberCardNo)
                // longitude and latitude are stored as Double values, unlike the string fields
                // beside them.
                hashMap.put("longitude",longitude)
                hashMap.put("latitude",latitude)
                HttpManager(mContext).post(hashMap, "/memberCard/level", object :
                HttpManager.RequestCallback<MembershipLevelBean> {
                override fun onRequestFail(msg: String?) {
                    view?.requestFail(msg!!)
                }

                override fun onRequestSuccess(data: MembershipLevelBean?) {
                    view?.requestMembershipLevelData(data!!)
                }

            }, MembershipLevelBean::class.java)
            }

        }, PubBean::class.java)
    }
}
