/*
 * Loads coupon data for a view by running each request as a two-step chain. First an empty-body
 * post to key/encrypt/pub returns a PubBean. CommonHelpers.getRsaPublicKey turns it into an RSA
 * public key, and RSAUtils.specialEncrypt encrypts the user id, plus the merchant number where it
 * is used. Only then is the real endpoint called, with the matching keyId. Card-wallet queries
 * send a flat map to cardWallet/findCouponByDetailStatus, while confirm-to-panel and coupon-list
 * queries send a filled ConfitmToPanel object. Variants differ only in post versus postNoDialog
 * and in which view handler gets the result.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.CardWalletBean
import com.lorvatia.xmarketing.bean.ConfitmToPanel
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.CouponCenterView
import com.valdenix.hcesdk.liveness.CommonHelpers
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

/**
 * Holds no request state between calls: each method starts its own key-then-query chain, so
 * overlapping calls such as a refresh during a load-more each fetch their own key and report
 * separately.
 */
class CouponCenterPresenter : BasePresenter<CouponCenterView> {
    /**
     * Nullable only because it is assigned in the secondary constructor; every HttpManager and
     * ConfitmToPanel created here is given this value.
     */
    private var mContext: Context? = null

    /**
     * The view is not passed in here and is reached only through getView() from BasePresenter.
     */
    constructor(mContext: Context) {
        this.mContext = mContext;
    }


    /**
     * First-page card-wallet query using post for both steps, unlike the postNoDialog variants
     * below. Only appUserId is encrypted; couponDetailStatus, pageSize and pageNum pass through
     * unchanged. Example: pageSize 10 and pageNum 1 send keyId, the encrypted id, the status, 10
     * and 1, in that insertion order.
     */
    fun requestCardWallet(appUserId: String, couponDetailStatus: String, pageSize: Int, pageNum: Int) {
        // The same map is posted empty to fetch the key, then filled and reused as the body of the
        // second request; LinkedHashMap keeps the keys in the order they are put below.
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        // Empty body: the key request carries no parameters here, and the returned PubBean
        // supplies both the key material and keyId.
        HttpManager(mContext).post(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                // The key is derived fresh from this response, and keyId comes from the same
                // PubBean, so the ciphertext and the keyId sent with it always belong to one
                // fetch.
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);
                val encrypt = RSAUtils.specialEncrypt(appUserId, rsaPublicKey);
                // keyId accompanies the ciphertext in appUserId; the plain appUserId is never put
                // into the map.
                pubRequestParams["keyId"] = t!!.keyId
                pubRequestParams["appUserId"] = encrypt
                pubRequestParams["couponDetailStatus"] = couponDetailStatus
                pubRequestParams["pageSize"] = pageSize
                pubRequestParams["pageNum"] = pageNum

                // Issued only from inside the key callback, because appUserId must be encrypted
                // first. A failure here and a failure fetching the key both reach requestFail, so
                // the view cannot tell from the callback which step failed.
                HttpManager(mContext).post(pubRequestParams, "cardWallet/findCouponByDetailStatus", object : HttpManager.RequestCallback<CardWalletBean?> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    // getView() is called null-safely, so if no view is attached when the response
                    // arrives, the result is dropped.
                    override fun onRequestSuccess(t: CardWalletBean?) {
                        getView()?.requestCardWalletData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Same chain as requestCardWallet, but both steps use postNoDialog and the page goes to
     * requestCardWalletDataLoadMore instead of requestCardWalletData.
     */
    fun requestCardWalletLoadMore(appUserId: String, couponDetailStatus: String, pageSize: Int, pageNum: Int) {
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).postNoDialog(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);
                val encrypt = RSAUtils.specialEncrypt(appUserId, rsaPublicKey);
                pubRequestParams["keyId"] = t!!.keyId
                pubRequestParams["appUserId"] = encrypt
                pubRequestParams["couponDetailStatus"] = couponDetailStatus
                pubRequestParams["pageSize"] = pageSize
                pubRequestParams["pageNum"] = pageNum

                HttpManager(mContext).postNoDialog(pubRequestParams, "cardWallet/findCouponByDetailStatus", object : HttpManager.RequestCallback<CardWalletBean?> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        getView()?.requestCardWalletDataLoadMore(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Quiet refresh: uses postNoDialog for both steps like the load-more variant, but the result
     * goes to requestCardWalletData, the handler the dialog version uses.
     */
    fun requestCardWalletNoDialog(appUserId: String, couponDetailStatus: String, pageSize: Int, pageNum: Int) {
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).postNoDialog(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {

                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);
                val encrypt = RSAUtils.specialEncrypt(appUserId, rsaPublicKey);
                pubRequestParams["keyId"] = t!!.keyId
                pubRequestParams["appUserId"] = encrypt
                pubRequestParams["couponDetailStatus"] = couponDetailStatus
                pubRequestParams["pageSize"] = pageSize
                pubRequestParams["pageNum"] = pageNum

                HttpManager(mContext).postNoDialog(pubRequestParams, "cardWallet/findCouponByDetailStatus", object : HttpManager.RequestCallback<CardWalletBean> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        getView()?.requestCardWalletData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    //确认付款
    fun requestConfirmToPanel(appUserId: String, pageSize: Int, pageNum: Int, merchantNo: String, amount: String, upState: String, useCoupons: ArrayList<UseCouponsBean>, goods: ArrayList<GoodsBean>, usePoints: ArrayList<UsePointsBean>, useCampaigns: ArrayList<DirectReductionBean>) {
        // Here this map is only the empty body of the key request. The query itself is sent as a
        // ConfitmToPanel object, so nothing is ever added to the map.
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).post(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                // A new ConfitmToPanel is built per call. Only appUserId and merchantNo are
                // encrypted; amount, upState, paging and the three lists are assigned as given.
                val confitmToPanel = ConfitmToPanel(mContext)
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);

                val encryptAppUserId = RSAUtils.specialEncrypt(appUserId, rsaPublicKey)
                val encryptMerchantNo = RSAUtils.specialEncrypt(merchantNo, rsaPublicKey)

                confitmToPanel.appUserId = encryptAppUserId
                confitmToPanel.keyId = t.keyId
                confitmToPanel.pageSize = pageSize
                confitmToPanel.pageNum = pageNum
                confitmToPanel.upState = upState
                confitmToPanel.useCoupons = useCoupons
                // useCampaigns is stored in the directReduction field. This method is the only one
                // that sets directReduction and usePoints; the coupon-list methods leave both as
                // constructed.
                confitmToPanel.directReduction = useCampaigns
                confitmToPanel.merchantNo = encryptMerchantNo
                confitmToPanel.amount = amount
                confitmToPanel.goods = goods
                confitmToPanel.usePoints = usePoints

                // Expects a CouponBean rather than a CardWalletBean, and passes it to the view's
                // requestConfirmToPanel instead of the card-wallet handlers.
                HttpManager(mContext).post(confitmToPanel, "verification/confirmToPanel", object : HttpManager.RequestCallback<CouponBean> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(t: CouponBean?) {
                        getView()?.requestConfirmToPanel(t!!)
                    }
                }, CouponBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Coupon list for a merchant and amount. It uses the same key chain and body as
     * requestConfirmToPanel, minus points and campaigns, sent with post to
     * verification/couponList. The response is parsed as CardWalletBean and given to
     * requestCardWalletData, the same handler the card-wallet queries use.
     */
    fun requestVerificationCouponList(appUserId: String, pageSize: Int, pageNum: Int, merchantNo: String, amount: String, upState: String, useCoupons: ArrayList<UseCouponsBean>, goods: ArrayList<GoodsBean>) {
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).post(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                // Both ids are encrypted with one key derived from this response, and that
                // response's keyId is stored beside them.
                val confitmToPanel = ConfitmToPanel(mContext)
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);

                val encryptAppUserId = RSAUtils.specialEncrypt(appUserId, rsaPublicKey)
                val encryptMerchantNo = RSAUtils.specialEncrypt(merchantNo, rsaPublicKey)

                confitmToPanel.appUserId = encryptAppUserId
                confitmToPanel.keyId = t.keyId
                confitmToPanel.pageSize = pageSize
                confitmToPanel.pageNum = pageNum
                confitmToPanel.upState = upState
                confitmToPanel.useCoupons = useCoupons
                confitmToPanel.merchantNo = encryptMerchantNo
                confitmToPanel.amount = amount
                confitmToPanel.goods = goods
                // The same endpoint and fields are used by the load-more and no-dialog variants;
                // of the three, this is the only one using post for both steps.
                HttpManager(mContext).post(confitmToPanel, "verification/couponList", object : HttpManager.RequestCallback<CardWalletBean> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        getView()?.requestCardWalletData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * Load-more form of requestVerificationCouponList: identical body, both steps via
     * postNoDialog, and the result goes to requestCardWalletDataLoadMore. Nothing here tracks the
     * page number, so the caller chooses pageNum for each call.
     */
    fun requestVerificationCouponListLoadMore(appUserId: String, pageSize: Int, pageNum: Int, merchantNo: String, amount: String, upState: String, useCoupons: ArrayList<UseCouponsBean>, goods: ArrayList<GoodsBean>) {
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).postNoDialog(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val confitmToPanel = ConfitmToPanel(mContext)
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);

                val encryptAppUserId = RSAUtils.specialEncrypt(appUserId, rsaPublicKey)
                val encryptMerchantNo = RSAUtils.specialEncrypt(merchantNo, rsaPublicKey)

                confitmToPanel.appUserId = encryptAppUserId
                confitmToPanel.keyId = t.keyId
                confitmToPanel.pageSize = pageSize
                confitmToPanel.pageNum = pageNum
                confitmToPanel.upState = upState
                confitmToPanel.useCoupons = useCoupons
                confitmToPanel.merchantNo = encryptMerchantNo
                confitmToPanel.amount = amount
                confitmToPanel.goods = goods

                // postNoDialog is used for the query as well as the key fetch, so no dialog
                // appears during either step of a load-more.
                HttpManager(mContext).postNoDialog(confitmToPanel, "verification/couponList", object : HttpManager.RequestCallback<CardWalletBean> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        // This is the only path from the coupon-list chain into the view's
                        // load-more handler.
                        getView()?.requestCardWalletDataLoadMore(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * No-dialog first-page form: postNoDialog for both steps and the result goes to
     * requestCardWalletData. It differs from requestVerificationCouponList only in the dialog
     * choice.
     */
    fun requestVerificationCouponListNoDialog(appUserId: String, pageSize: Int, pageNum: Int, merchantNo: String, amount: String, upState: String, useCoupons: ArrayList<UseCouponsBean>, goods: ArrayList<GoodsBean>) {
        val pubRequestParams: MutableMap<String, Any> = LinkedHashMap()
        HttpManager(mContext).postNoDialog(pubRequestParams, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(msg: String?) {
                getView()?.requestFail(msg!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val confitmToPanel = ConfitmToPanel(mContext)
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(t!!);

                val encryptAppUserId = RSAUtils.specialEncrypt(appUserId, rsaPublicKey)
                val encryptMerchantNo = RSAUtils.specialEncrypt(merchantNo, rsaPublicKey)

                confitmToPanel.appUserId = encryptAppUserId
                confitmToPanel.keyId = t.keyId
                confitmToPanel.pageSize = pageSize
                confitmToPanel.pageNum = pageNum
                confitmToPanel.upState = upState
                confitmToPanel.useCoupons = useCoupons
                confitmToPanel.merchantNo = encryptMerchantNo
                confitmToPanel.amount = amount
                confitmToPanel.goods = goods

                // The body fields match the other two coupon-list methods exactly, so a change to
                // the request shape must be made in all three.
                HttpManager(mContext).postNoDialog(confitmToPanel, "verification/couponList", object : HttpManager.RequestCallback<CardWalletBean> {
                    override fun onRequestFail(msg: String?) {
                        getView()?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(t: CardWalletBean?) {
                        getView()?.requestCardWalletData(t!!)
                    }
                }, CardWalletBean::class.java)
            }
        }, PubBean::class.java)
    }

}
