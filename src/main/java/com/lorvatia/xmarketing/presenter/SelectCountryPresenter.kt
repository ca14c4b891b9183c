/*
 * Loads the nation, province and city lists for a country picker, and each list takes two POSTs in
 * a row. The first goes to "key/encrypt/pub" with an empty map. Only when it succeeds is the same
 * map filled with the returned keyId and any parent id, then posted to the matching /nation
 * endpoint. A failure at either step goes to the view's requestFail, and results go to the view
 * only if one is attached.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.NationProvinceCityListBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.SelectCountryView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter

class SelectCountryPresenter(mContext: Context) : BasePresenter<SelectCountryView>() {
    /**
     * Context handed to every HttpManager built here; a new HttpManager is created for each
     * request rather than shared.
     */
    private var mContext: Context? = mContext

    /**请求国家列表*/
    fun requestNationListData() {
        val requestMap = LinkedHashMap<String, Any>()

        // The map is still empty here, so the key request carries no parameters; it is filled only
        // after this call answers.
        HttpManager(this.mContext).post(requestMap, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(message: String?) {
                view?.requestFail(message!!)
            }

            override fun onRequestSuccess(bean: PubBean?) {
                // keyId goes into the map object that was already sent empty, so the second
                // request depends on this first response arriving.
                requestMap["keyId"] = bean!!.keyId
                HttpManager(mContext).post(requestMap, "/nation/list", object : HttpManager.RequestCallback<NationProvinceCityListBean> {
                    override fun onRequestFail(message: String?) {
                        view?.requestFail(message!!)
                    }

                    override fun onRequestSuccess(bean: NationProvinceCityListBean?) {
                        view?.requestNationListData(bean!!)
                    }
                }, NationProvinceCityListBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**请求省份数据*/
    fun requestProvinceData(nationId: String) {
        val requestMap: MutableMap<String, Any> = LinkedHashMap()

        HttpManager(this.mContext).post(requestMap, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(message: String?) {
                view?.requestFail(message!!)
            }

            override fun onRequestSuccess(bean: PubBean?) {
                requestMap["keyId"] = bean!!.keyId
                // nationId is added only inside the key callback, so a failed key request means
                // the province query is never sent.
                requestMap["nationId"] = nationId

                // Province results come back as the same bean type as the nation list.
                HttpManager(mContext).post(requestMap, "/nation/province", object : HttpManager.RequestCallback<NationProvinceCityListBean> {
                    override fun onRequestFail(message: String?) {
                        view?.requestFail(message!!)
                    }

                    override fun onRequestSuccess(bean: NationProvinceCityListBean?) {
                        view?.requestProvinceData(bean!!)
                    }
                }, NationProvinceCityListBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**请求城市数据*/
    fun requestCityData(provinceId: String) {
        val requestMap = LinkedHashMap<String, Any>()

        HttpManager(this.mContext).post(requestMap, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(message: String?) {
                view?.requestFail(message!!)
            }

            override fun onRequestSuccess(bean: PubBean?) {


                requestMap["keyId"] = bean!!.keyId
                // The city query needs both the fresh keyId and the provinceId the caller picked,
                // e.g. after a province from requestProvinceData was chosen.
                requestMap["provinceId"] = provinceId

                HttpManager(mContext).post(requestMap, "/nation/city", object : HttpManager.RequestCallback<NationProvinceCityListBean> {
                    override fun onRequestFail(message: String?) {
                        view?.requestFail(message!!)
                    }

                    override fun onRequestSuccess(bean: NationProvinceCityListBean?) {
                        view?.requestCityData(bean!!)
                    }
                }, NationProvinceCityListBean::class.java)
            }
        }, PubBean::class.java)
    }

}
