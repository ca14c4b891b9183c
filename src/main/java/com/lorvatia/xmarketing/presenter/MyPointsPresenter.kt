/*
 * Pages through a card's point or growth history from /memberCard/pointOrGrowth after fetching a
 * keyId from key/encrypt/pub. Both methods build the same request body inside the key call's
 * success callback. They differ only in where the result goes: requestMyPointsData hands it to the
 * view's requestMyPointsData, and requestMyPointsDataLoadMore hands it to
 * requestMyPointsLoadMoreData. Every failure in either step reaches requestFail.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.PointOrGrowthBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.MyPointsView
import java.util.LinkedHashMap
import om.rrtx.mobile.rrtxcommon.base.BasePresenter

class MyPointsPresenter(mContext: Context) : BasePresenter<MyPointsView>() {

    private var mContext: Context? = mContext

    /**
     * All five arguments are strings and are sent without conversion or checks, so paging values
     * such as pageSize "10" and pageNum "2" must arrive already formatted.
     */
    fun requestMyPointsData(
        memberCardNo: String,
        type: String,
        changeType: String,
        pageSize: String,
        pageNum: String
    ) {
        // Starts empty for the key request, then is filled in place with keyId and the query
        // fields before the second POST.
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
                hashMap.put("type",type)
                // changeType is included only when it equals "5". For any other value, such as
                // "1", the key is left out of the body entirely.
                if (changeType.equals("5")){
                    hashMap.put("changeType",changeType)
                }

                hashMap.put("pageSize",pageSize)
                hashMap.put("pageNum",pageNum)
                HttpManager(mContext).post(hashMap, "/memberCard/pointOrGrowth", object :
                    HttpManager.RequestCallback<PointOrGrowthBean> {
                    override fun onRequestFail(msg: String?) {
                        view?.requestFail(msg!!)
                    }
                    override fun onRequestSuccess(data: PointOrGrowthBean?) {
                        view?.requestMyPointsData(data!!)
                    }
                }, PointOrGrowthBean::class.java)
            }
        }, PubBean::class.java)
    }
    /**
     * Sends the same request as requestMyPointsData, and only the success callback on the view
     * differs, which lets the view tell a load-more page apart from a first load.
     */
    fun requestMyPointsDataLoadMore(
        memberCardNo: String,
        type: String,
        changeType: String,
        pageSize: String,
        pageNum: String
    ) {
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
                hashMap.put("type",type)
                // Same rule as the first load: only "5" is forwarded.
                if (changeType.equals("5")){
                    hashMap.put("changeType",changeType)
                }

                hashMap.put("pageSize",pageSize)
                hashMap.put("pageNum",pageNum)
                HttpManager(mContext).post(hashMap, "/memberCard/pointOrGrowth", object :
                    HttpManager.RequestCallback<PointOrGrowthBean> {
                    override fun onRequestFail(msg: String?) {
                        view?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(data: PointOrGrowthBean?) {
                        view?.requestMyPointsLoadMoreData(data!!)
                    }
                }, PointOrGrowthBean::class.java)
            }
        }, PubBean::class.java)

    }
}
