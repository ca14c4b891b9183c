/*
 * Fetches one page of merchants for a member card near a given longitude and latitude. Each load
 * first POSTs to "key/encrypt/pub", then adds keyId, card number, paging values and coordinates to
 * the same map and posts it to "/merchant/queryByLevelPage". The presenter keeps no paging state;
 * the caller picks pageNum and pageSize each time. The two entry points differ only in how the key
 * request is sent and which view callback gets the page.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.StoreListBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.StoreListView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter

class StoreListPresenter(mContext: Context) : BasePresenter<StoreListView>() {

    /**
     * Context used to build each HttpManager; a fresh one is made per request.
     */
    private var mContext: Context? = mContext

    /**查询商家列表接口*/
    fun requestStore(
        memberCardNo: String, pageSize: Int, pageNum: Int,
        longitude: Double, latitude: Double
    ) {
        // LinkedHashMap keeps insertion order, and keyId is always put first after the key request
        // answers.
        val requestMap = LinkedHashMap<String, Any>()
        HttpManager(this.mContext).post(
            requestMap,
            "key/encrypt/pub",
            object : HttpManager.RequestCallback<PubBean> {
                override fun onRequestFail(message: String?) {
                    view?.requestFail(message!!)
                }

                override fun onRequestSuccess(bean: PubBean?) {
                    // All query parameters are added only here, after the key arrives, so they
                    // never travel with the key request.
                    requestMap["keyId"] = bean!!.keyId
                    requestMap["memberCardNo"] = memberCardNo
                    requestMap["pageSize"] = pageSize
                    requestMap["pageNum"] = pageNum
                    requestMap["longitude"] = longitude
                    requestMap["latitude"] = latitude

                    HttpManager(mContext).post(
                        requestMap,
                        "/merchant/queryByLevelPage",
                        object : HttpManager.RequestCallback<StoreListBean> {
                            // The page bean is passed to the view as received, going to the
                            // first-load callback rather than the load-more one.
                            override fun onRequestSuccess(bean: StoreListBean?) {
                                view?.requestStoresData(bean)
                            }

                            override fun onRequestFail(message: String?) {
                                view?.requestFail(message!!)
                            }
                        },
                        StoreListBean::class.java
                    )

                }

            },
            PubBean::class.java
        )
    }

    /** Loads the next page of stores without showing the loading dialog for the key request. */
    fun requestStoreLoadMore(
        memberCardNo: String, pageSize: Int, pageNum: Int,
        longitude: Double, latitude: Double
    ) {
        val requestMap = LinkedHashMap<String, Any>()
        // Only this key request uses postNoDialog; the page query below goes through the same post
        // as requestStore.
        HttpManager(this.mContext).postNoDialog(
            requestMap,
            "key/encrypt/pub",
            object : HttpManager.RequestCallback<PubBean> {
                override fun onRequestSuccess(bean: PubBean?) {
                    requestMap["keyId"] = bean!!.keyId

                    requestMap["pageSize"] = pageSize
                    requestMap["pageNum"] = pageNum
                    requestMap["memberCardNo"] = memberCardNo
                    requestMap["longitude"] = longitude
                    requestMap["latitude"] = latitude

                    // Same endpoint and parameters as requestStore, so loading more is just a call
                    // with a higher pageNum, e.g. 2 after a first page of 1.
                    HttpManager(mContext).post(
                        requestMap,
                        "/merchant/queryByLevelPage",
                        object : HttpManager.RequestCallback<StoreListBean> {
                            override fun onRequestSuccess(bean: StoreListBean?) {
                                // The page is delivered through requestStoresDataLoadMore, so the
                                // view receives it separately from a first load.
                                view?.requestStoresDataLoadMore(bean!!)
                            }

                            override fun onRequestFail(message: String?) {
                                view?.requestFail(message!!)
                            }
                        },
                        StoreListBean::class.java
                    )
                }

                override fun onRequestFail(message: String?) {
                    view?.requestFail(message!!)
                }

            },
            PubBean::class.java
        )
    }

}
