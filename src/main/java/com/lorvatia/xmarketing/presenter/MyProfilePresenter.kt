/*
 * Drives the member profile screen. It asks the server for an encryption key record through
 * HttpManager, then issues the profile query or update from that request's success callback, and
 * passes each result or error message to the attached MyProfileView. Because the calls are nested,
 * the second request starts only after the first succeeds. A failure at either stage ends the
 * chain with requestFail. Image upload does not use this chain and goes straight to UploadImgModel
 * with the caller's observer.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.MyProfileBean
import com.lorvatia.xmarketing.bean.MyProfileListBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.UploadImageBean
import com.lorvatia.xmarketing.model.UploadImgModel
import com.lorvatia.xmarketing.net.BaseObserver
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.MyProfileView
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import java.io.File

class MyProfilePresenter(mContext : Context) : BasePresenter<MyProfileView>() {

    private var mContext : Context? = mContext

    fun requestMyProfileData(memberCardNo: String) {
        val map = LinkedHashMap<String, Any>()
        // Fetch the encryption key id first, then query the member card info
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestSuccess(bean: PubBean?) {
                // The map sent with the key request is reused as the body of the profile query, so
                // keyId and memberCardNo are added only once the key response arrives. A null key
                // response makes the !! throw instead of sending the query.
                map["keyId"] = bean!!.keyId
                map["memberCardNo"] = memberCardNo
                HttpManager(mContext).post(map, "/memberCard/baseInfo", object : HttpManager.RequestCallback<MyProfileBean?> {
                    override fun onRequestSuccess(bean: MyProfileBean?) {
                        // Both view callbacks assume a non-null value from HttpManager: a null
                        // bean or message throws at the !! rather than reaching the view.
                        getView()?.requestMyProfileViewData(bean!!)
                    }

                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }
                }, MyProfileBean::class.java)
            }

            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }
        }, PubBean::class.java)
    }

    fun requestUpdateMyProfileData(myProfileBean : MyProfileListBean) {
        val map = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestSuccess(bean: PubBean?) {
                // The update posts the caller's bean as its body, not the map, and accepts any
                // response type. The key response here only decides whether and when the update is
                // sent.
                HttpManager(mContext).post(myProfileBean, "memberCard/baseInfoUpdate", object : HttpManager.RequestCallback<Any?> {
                    override fun onRequestSuccess(bean: Any?) {
                        getView()?.requestUpdateMyProfileViewData(bean!!)
                    }

                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }
                }, Any::class.java)
            }

            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }
        }, PubBean::class.java)
    }

    /**
     * Unlike the other two methods, the result goes to the caller's observer and not to the
     * attached view.
     */
    fun  requestUploadImage(file: File, callBack : BaseObserver<UploadImageBean>) {
        UploadImgModel().uploadImg(file, callBack)
    }

}
