/*
 * Loads pages of member cards for a user through a two-step exchange. Each public method first
 * posts to "key/encrypt/pub". Only inside that call's success callback does it encrypt the user id
 * with the returned RSA key and post the paged request to a card endpoint. The six methods differ
 * only in three ways: the endpoint (list, available or deleteList), which HttpManager method each
 * step uses (post or postNoDialog), and whether the result goes to requestMemberCardData or
 * requestMemberCardDataLoadMore. A failure at either step goes to view.requestFail.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.MemberCardBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.MemberCardView
import com.valdenix.hcesdk.coroutine.MapFactory
import com.valdenix.hcesdk.util.UrlBuilder
import com.valdenix.hcesdk.liveness.CommonHelpers
import java.security.PublicKey
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

/**
 * Keeps no state between calls except the context. Each call builds its own map and its own
 * HttpManager instances, so overlapping requests never share a map.
 */
class MemberCardPresenter(mContext: Context) :
    BasePresenter<MemberCardView>() {

    /**
     * Nullable copy of the constructor context, handed to every HttpManager this presenter
     * creates.
     */
    private var mContext: Context? = mContext

    // Each request first fetches the RSA public key, then sends the encrypted user id with paging data
    fun requestMemberCard(appUserId: String, pageSize: Int,pageNum: Int) {
        // This same map object is sent to the key endpoint and is later filled further inside the
        // callback, then sent again to the card endpoint. Whatever the key request carries is
        // therefore still present in the second request.
        val requestMap = MapFactory.createMap(appUserId, "appUserId")
        HttpManager(mContext)
            .post<PubBean>(
                requestMap,
                "key/encrypt/pub",
                object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(t: PubBean?) {
                        // Built from the key-endpoint response t for this call only; the presenter
                        // caches nothing, so every call repeats the key fetch.
                        val pubKeyRSA: PublicKey = CommonHelpers.getRsaPublicKey(t)
                        val appUserIdPub = RSAUtils.specialEncrypt(appUserId,
                            pubKeyRSA)
                        // Called before the second post, so any entry it writes into requestMap
                        // under "keyId" is sent along with the card request.
                        UrlBuilder.putKeyId(t, "t!!.keyId", requestMap, "keyId")

                        // Assigning the "appUserId" entry replaces any earlier value, so the card
                        // endpoint gets the RSA-encrypted id under that key. The paging values are
                        // sent as Ints exactly as passed, for example pageSize 20 and pageNum 3.
                        requestMap["appUserId"] = appUserIdPub
                        requestMap["pageSize"] = pageSize
                        requestMap["pageNum"] = pageNum
                        // Issued only from the key step's success callback. This ordering is what
                        // guarantees the encrypted id and key data are in the map before the card
                        // request goes out.
                        HttpManager(mContext)
                            .post<MemberCardBean>(requestMap, "/memberCard/list",
                                object : HttpManager.RequestCallback<MemberCardBean> {
                                    override fun onRequestSuccess(t: MemberCardBean?) {
                                        // Because of view?., a presenter whose view is null drops
                                        // the result. The t!! requires a non-null body and throws
                                        // if the response is null.
                                        view?.requestMemberCardData(t!!)
                                    }

                                    override fun onRequestFail(t: String?) {
                                        // Card-step failures use the same view method as key-step
                                        // failures, so the view cannot tell which of the two
                                        // requests failed.
                                        view?.requestFail(t!!)
                                    }
                                }, MemberCardBean::class.java)
                    }

                    override fun onRequestFail(t: String?) {
                        // A key-step failure ends the chain here, and the card request is never
                        // sent.
                        view?.requestFail(t!!)
                    }
                }, PubBean::class.java)

    }

    /**
     * Same chain as requestMemberCard, but against "/memberCard/available". Here the card step
     * uses postNoDialog while the key step still uses post.
     */
    fun requestMemberCardAvailable(appUserId: String, pageSize: Int,pageNum: Int) {
        val requestMap = MapFactory.createMap(appUserId, "appUserId")
        HttpManager(mContext)
            .post<PubBean>(
                requestMap,
                "key/encrypt/pub",
                object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(t: PubBean?) {
                        val pubKeyRSA: PublicKey = CommonHelpers.getRsaPublicKey(t)
                        val appUserIdPub = RSAUtils.specialEncrypt(appUserId,
                            pubKeyRSA)
                        UrlBuilder.putKeyId(t, "t!!.keyId", requestMap, "keyId")

                        requestMap["appUserId"] = appUserIdPub
                        requestMap["pageSize"] = pageSize
                        requestMap["pageNum"] = pageNum
                        HttpManager(mContext)
                            .postNoDialog<MemberCardBean>(requestMap, "/memberCard/available",
                                object : HttpManager.RequestCallback<MemberCardBean> {
                                    override fun onRequestSuccess(t: MemberCardBean?) {
                                        view?.requestMemberCardData(t!!)
                                    }

                                    override fun onRequestFail(t: String?) {
                                        view?.requestFail(t!!)
                                    }
                                }, MemberCardBean::class.java)
                    }

                    override fun onRequestFail(t: String?) {
                        view?.requestFail(t!!)
                    }
                }, PubBean::class.java)

    }

    /**
     * Matches requestMemberCardAvailable except for the view method that receives the result.
     */
    fun requestMemberCardAvailableLoadMore(appUserId: String, pageSize: Int,pageNum: Int) {
        val requestMap = MapFactory.createMap(appUserId, "appUserId")
        HttpManager(mContext)
            .post<PubBean>(
                requestMap,
                "key/encrypt/pub",
                object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(t: PubBean?) {
                        val pubKeyRSA: PublicKey = CommonHelpers.getRsaPublicKey(t)
                        val appUserIdPub = RSAUtils.specialEncrypt(appUserId,
                            pubKeyRSA)
                        UrlBuilder.putKeyId(t, "t!!.keyId", requestMap, "keyId")

                        requestMap["appUserId"] = appUserIdPub
                        requestMap["pageSize"] = pageSize
                        requestMap["pageNum"] = pageNum
                        HttpManager(mContext)
                            .postNoDialog<MemberCardBean>(requestMap, "/memberCard/available",
                                object : HttpManager.RequestCallback<MemberCardBean> {
                                    override fun onRequestSuccess(t: MemberCardBean?) {
                                        // Further pages reach the view through their own callback,
                                        // while failures share requestFail with every other
                                        // method.
                                        view?.requestMemberCardDataLoadMore(t!!)
                                    }

                                    override fun onRequestFail(t: String?) {
                                        view?.requestFail(t!!)
                                    }
                                }, MemberCardBean::class.java)
                    }

                    override fun onRequestFail(t: String?) {
                        view?.requestFail(t!!)
                    }
                }, PubBean::class.java)

    }

    /**
     * Same chain against "/memberCard/deleteList". Results go to requestMemberCardData, the same
     * view method the list and available calls use, so all three kinds of first page arrive
     * through one entry point.
     */
    fun requestMemberCardDeleteList(appUserId: String, pageSize: Int,pageNum: Int) {
        val requestMap = MapFactory.createMap(appUserId, "appUserId")
        HttpManager(mContext)
            .post<PubBean>(
                requestMap,
                "key/encrypt/pub",
                object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(t: PubBean?) {
                        val pubKeyRSA: PublicKey = CommonHelpers.getRsaPublicKey(t)
                        val appUserIdPub = RSAUtils.specialEncrypt(appUserId,
                            pubKeyRSA)
                        UrlBuilder.putKeyId(t, "t!!.keyId", requestMap, "keyId")

                        requestMap["appUserId"] = appUserIdPub
                        requestMap["pageSize"] = pageSize
                        requestMap["pageNum"] = pageNum
                        HttpManager(mContext)
                            .postNoDialog<MemberCardBean>(requestMap, "/memberCard/deleteList",
                                object : HttpManager.RequestCallback<MemberCardBean> {
                                    override fun onRequestSuccess(t: MemberCardBean?) {
                                        view?.requestMemberCardData(t!!)
                                    }

                                    override fun onRequestFail(t: String?) {
                                        view?.requestFail(t!!)
                                    }
                                }, MemberCardBean::class.java)
                    }

                    override fun onRequestFail(t: String?) {
                        view?.requestFail(t!!)
                    }
                }, PubBean::class.java)

    }

    /**
     * Further-page counterpart of requestMemberCardDeleteList; it differs only in delivering
     * results to requestMemberCardDataLoadMore.
     */
    fun requestMemberCardDeleteListLoadMore(appUserId: String, pageSize: Int,pageNum: Int) {
        val requestMap = MapFactory.createMap(appUserId, "appUserId")
        HttpManager(mContext)
            .post<PubBean>(
                requestMap,
                "key/encrypt/pub",
                object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(t: PubBean?) {
                        val pubKeyRSA: PublicKey = CommonHelpers.getRsaPublicKey(t)
                        val appUserIdPub = RSAUtils.specialEncrypt(appUserId,
                            pubKeyRSA)
                        UrlBuilder.putKeyId(t, "t!!.keyId", requestMap, "keyId")

                        requestMap["appUserId"] = appUserIdPub
                        requestMap["pageSize"] = pageSize
                        requestMap["pageNum"] = pageNum
                        HttpManager(mContext)
                            .postNoDialog<MemberCardBean>(requestMap, "/memberCard/deleteList",
                                object : HttpManager.RequestCallback<MemberCardBean> {
                                    override fun onRequestSuccess(t: MemberCardBean?) {
                                        view?.requestMemberCardDataLoadMore(t!!)
                                    }

                                    override fun onRequestFail(t: String?) {
                                        view?.requestFail(t!!)
                                    }
                                }, MemberCardBean::class.java)
                    }

                    override fun onRequestFail(t: String?) {
                        view?.requestFail(t!!)
                    }
                }, PubBean::class.java)

    }

    /**
     * Further-page counterpart of requestMemberCard, with the HttpManager methods reversed: the
     * key step uses postNoDialog and the "/memberCard/list" step uses post.
     */
    fun requestMemberCardLoadMore(appUserId: String, pageSize: Int,pageNum: Int) {
        val requestMap = MapFactory.createMap(appUserId, "appUserId")
        HttpManager(mContext)
            .postNoDialog<PubBean>(
                requestMap,
                "key/encrypt/pub",
                object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(t: PubBean?) {
                        val pubKeyRSA: PublicKey = CommonHelpers.getRsaPublicKey(t)
                        val appUserIdPub = RSAUtils.specialEncrypt(appUserId,
                            pubKeyRSA)
                        UrlBuilder.putKeyId(t, "t!!.keyId", requestMap, "keyId")

                        requestMap["appUserId"] = appUserIdPub
                        requestMap["pageSize"] = pageSize
                        requestMap["pageNum"] = pageNum
                        HttpManager(mContext)
                            .post<MemberCardBean>(requestMap, "/memberCard/list",
                                object : HttpManager.RequestCallback<MemberCardBean> {
                                    override fun onRequestSuccess(t: MemberCardBean?) {
                                        // Unlike requestMemberCard, which posts to the same
                                        // endpoint, this hands the page to
                                        // requestMemberCardDataLoadMore rather than
                                        // requestMemberCardData.
                                        view?.requestMemberCardDataLoadMore(t!!)
                                    }

                                    override fun onRequestFail(t: String?) {
                                        view?.requestFail(t!!)
                                    }
                                }, MemberCardBean::class.java)
                    }

                    // As in every method, a missing key response stops the chain before
                    // "/memberCard/list" is called.
                    override fun onRequestFail(t: String?) {
                        view?.requestFail(t!!)
                    }
                }, PubBean::class.java)

    }

}
