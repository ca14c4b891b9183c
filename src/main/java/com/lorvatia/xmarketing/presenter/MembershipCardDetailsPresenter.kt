/*
 * Loads one membership card's details by first fetching a key from key/encrypt/pub and then
 * posting to /memberCard/detail. One map serves both calls: it goes out empty for the key request
 * and is filled with keyId and memberCardNo only inside that request's success callback. The
 * detail request therefore depends on the key call succeeding, and both steps report failure
 * through requestFail.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.MembershipCardBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.MembershipCardDetailsView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter

class MembershipCardDetailsPresenter(mContext: Context) : BasePresenter<MembershipCardDetailsView>() {

    private var mContext: Context? = mContext

    fun requestMembershipCardDetailsData(memberCardNo: String) {
        val hashMap = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(hashMap, "key/encrypt/pub", object :
            HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(msg: String?) {
                view?.requestFail(msg!!)
            }

            override fun onRequestSuccess(data: PubBean?) {
                val keyId=data!!.keyId
                // memberCardNo is put into the map directly, without encryption, and only the
                // keyId ties the request to the fetched key.
                hashMap.put("keyId",keyId)
                hashMap.put("memberCardNo",memberCardNo)
                HttpManager(mContext).post(hashMap, "/memberCard/detail", object :
                    HttpManager.RequestCallback<MembershipCardBean> {
                    override fun onRequestFail(msg: String?) {
                        view?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(data: MembershipCardBean?) {
                        view?.requestMembershipCardData(data!!)
                    }

                }, MembershipCardBean::class.java)
            }

        }, PubBean::class.java)
    }
}
