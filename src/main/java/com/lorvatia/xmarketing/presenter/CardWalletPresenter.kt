/*
 * Loads coupon-center listings, category and nearby data, and banner data for a CardWalletView,
 * using two chained POSTs for each request. Each public method first posts to "key/encrypt/pub"
 * and reads an RSA public key from the PubBean it gets back. It encrypts appUserId with that key
 * and adds a keyId entry to the same map. Only inside that success callback does it post the real
 * query. A failure at either step goes to view.requestFail, and the second success passes the
 * parsed bean to a view method. The three coupon methods build the same parameters and differ only
 * in post versus postNoDialog and in which view method gets the result.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.CategoryAndNearbyBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.CardWalletView
import com.valdenix.hcesdk.util.UrlBuilder
import com.valdenix.hcesdk.liveness.CommonHelpers
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

class CardWalletPresenter(mContext: Context) : BasePresenter<CardWalletView?>() {
    /**
     * Kept for the presenter's lifetime and passed to every HttpManager this class creates; each
     * request builds a new HttpManager instead of sharing one.
     */
    private var mContext: Context? = mContext

    /**
     * Uses post for both the key step and the query step, and delivers the result to
     * requestCouponCenterData. The caller supplies pageNum and pageSize, since the presenter keeps
     * no paging state.
     */
    fun requestCouponCenter(
        appUserId: String,
        couponDetailStatus: String,
        pageSize: Int,
        pageNum: Int,
        longitude: Double,
        latitude: Double,
        category: String,
        distance: String,
        merName: String
    ) {
        // It is still empty when sent to the key endpoint and is filled only after the key
        // arrives. LinkedHashMap keeps insertion order, so iteration lists keyId and then the
        // fields below in the order they are put.
        val params: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).post(params, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(s: String?) {
                view?.requestFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                // The key comes from this response, so every call encrypts with the key the server
                // just returned. The plain appUserId never goes into the map.
                val publicKey = CommonHelpers.getRsaPublicKey(t)
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, publicKey)
                // Gives addKeyId the key response and the map so the second request carries the
                // "keyId" entry next to the ciphertext.
                UrlBuilder.addKeyId(t, "t!!.keyId", params, "keyId")
                params["appUserId"] = appUserIdPub
                params["couponDetailStatus"] = couponDetailStatus
                params["pageSize"] = pageSize
                params["pageNum"] = pageNum
                params["longitude"] = longitude
                params["latitude"] = latitude
                params["category"] = category
                params["distance"] = distance
                params["merName"] = merName
                // This call is nested so the query starts only after the key request succeeds. If
                // the key request fails, no query is sent and the view sees just one requestFail.
                HttpManager(mContext).post(params, "couponCenter/findCouponByCondition", object : HttpManager.RequestCallback<CardWalletBean?> {
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        // If the view is null when the response arrives, the safe call skips
                        // delivery and the result is dropped.
                        view?.requestCouponCenterData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Same request as requestCouponCenter, but both steps use postNoDialog and the result also
     * goes to requestCouponCenterData.
     */
    fun requestCouponCenterNoDialog(
        appUserId: String,
        couponDetailStatus: String,
        pageSize: Int,
        pageNum: Int,
        longitude: Double,
        latitude: Double,
        category: String,
        distance: String,
        merName: String
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).postNoDialog(params, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(s: String?) {
                view?.requestFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val publicKey = CommonHelpers.getRsaPublicKey(t)
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, publicKey)
                UrlBuilder.addKeyId(t, "t!!.keyId", params, "keyId")
                params["appUserId"] = appUserIdPub
                params["couponDetailStatus"] = couponDetailStatus
                params["pageSize"] = pageSize
                params["pageNum"] = pageNum
                params["longitude"] = longitude
                params["latitude"] = latitude
                params["category"] = category
                params["distance"] = distance
                params["merName"] = merName
                HttpManager(mContext).postNoDialog(params, "couponCenter/findCouponByCondition", object : HttpManager.RequestCallback<CardWalletBean?> {
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        view?.requestCouponCenterData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Same parameters and postNoDialog calls as requestCouponCenterNoDialog. The only difference
     * is the view callback, requestCouponCenterDataLoadMore, which lets the view treat a later
     * page apart from a fresh load.
     */
    fun requestCouponCenterLoadMore(
        appUserId: String,
        couponDetailStatus: String,
        pageSize: Int,
        pageNum: Int,
        longitude: Double,
        latitude: Double,
        category: String,
        distance: String,
        merName: String
    ) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).postNoDialog(params, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(s: String?) {
                view?.requestFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val publicKey = CommonHelpers.getRsaPublicKey(t)
                val appUserIdPub = RSAUtils.specialEncrypt(appUserId, publicKey)
                UrlBuilder.addKeyId(t, "t!!.keyId", params, "keyId")
                params["appUserId"] = appUserIdPub
                params["couponDetailStatus"] = couponDetailStatus
                params["pageSize"] = pageSize
                params["pageNum"] = pageNum
                params["longitude"] = longitude
                params["latitude"] = latitude
                params["category"] = category
                params["distance"] = distance
                params["merName"] = merName
                HttpManager(mContext).postNoDialog(params, "couponCenter/findCouponByCondition", object : HttpManager.RequestCallback<CardWalletBean?> {
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        // The page this response belongs to is whatever pageNum the caller passed,
                        // for example 2 after a first page of 1.
                        view?.requestCouponCenterDataLoadMore(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    fun requestCategoryAndNearby(appUserId: String) {
        // The map is sent empty to the key endpoint; the second request carries appUserId only as
        // the encrypted value.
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
                // The query body holds just two entries, keyId and the encrypted appUserId, with
                // no paging or location fields.
                HttpManager(mContext).post(entryMap, "couponCenter/getCategoryAndNearby", object : HttpManager.RequestCallback<CategoryAndNearbyBean?> {
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    override fun onRequestSuccess(t: CategoryAndNearbyBean?) {
                        view?.requestCategoryAndNearbyData(t!!)
                    }
                }, CategoryAndNearbyBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Fetches banner data with the same key-then-query sequence. It adds a fixed position entry
     * and sends it to the rotatePicture promotion endpoint.
     */
    fun requestCouponCenterBanner(appUserId: String) {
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
                // Fixed to "Home" whatever the caller wants, so this method always asks for that
                // one position.
                entryMap["position"] = "Home"
                // The response is parsed into CardWalletBean, the same type the coupon queries
                // use, and then handed to requestCouponCenterBannerData.
                HttpManager(mContext).post(entryMap, "promotion/advertisingPromotion/rotatePicture", object : HttpManager.RequestCallback<CardWalletBean?> {
                    override fun onRequestFail(s: String?) {
                        view?.requestFail(s!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        view?.requestCouponCenterBannerData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

}
