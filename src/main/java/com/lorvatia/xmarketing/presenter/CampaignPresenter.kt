/*
 * Builds the requests behind the campaign and verification screens and hands their results to the
 * attached CampaignView. Each public method runs the same two-stage chain. An empty map is posted
 * to key/encrypt/pub, and the returned PubBean yields an RSA key. Only inside that success
 * callback is a ConfitmToPanel body filled with the encrypted appUserId and merchantNo plus the
 * keyId, and then posted. A failure at either stage goes to requestCampaignDataFail, so the view
 * gets the same call whichever stage failed.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context

import com.lorvatia.xmarketing.bean.CampaignListBean
import com.lorvatia.xmarketing.bean.ConfitmToPanel
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.CampaignView
import com.valdenix.hcesdk.liveness.CommonHelpers

import java.util.ArrayList
import java.util.LinkedHashMap

import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils

class CampaignPresenter(mContext: Context) : BasePresenter<CampaignView>() {

    /**
     * Passed to every HttpManager and every ConfitmToPanel built in this class.
     */
    private var mContext: Context? = mContext
    /**
     * Fetches a further page of campaigns with the same body as the other list methods. It sends
     * through postNoDialog and delivers success to requestCampaignDataMoreSucc rather than
     * requestCampaignDataSucc.
     */
    fun requestCampaignListMore(
        appUserId: String,
        pageSize: Int,
        pageNum: Int,
        merchantNo: String,
        amount: String,
        goods: ArrayList<GoodsBean>,
        useCampaigns: ArrayList<DirectReductionBean>
    ) {
        val map = LinkedHashMap<String,Any>()
        // The key request carries no fields. The list request is issued only from its success
        // callback, because the encryption needs the key it returns.
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean>{
            override fun onRequestFail(s: String?) {
                view?.requestCampaignDataFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                // A new body object is made for each call. Fields not set below keep whatever
                // ConfitmToPanel starts with.
                val comfitall = ConfitmToPanel(mContext)
                val key = CommonHelpers.getRsaPublicKey(t!!)
                // These locals shadow the parameters. The initializer still reads the plain
                // parameter, and from here on appUserId and merchantNo in this callback mean the
                // ciphertext.
                val appUserId = RSAUtils.specialEncrypt(appUserId,key)
                val merchantNo = RSAUtils.specialEncrypt(merchantNo,key)

                comfitall.appUserId =  appUserId
                // The keyId of the same PubBean travels with the ciphertext. The amount, paging
                // values and goods go unencrypted.
                comfitall.keyId = t.keyId
                comfitall.pageSize  = pageSize
                comfitall.pageNum = pageNum
                comfitall.merchantNo  = merchantNo
                comfitall.amount = amount
                comfitall.goods = goods!!


                // Only the no of each DirectReductionBean is copied into a new UseCouponsBean. For
                // example, entries with no A and B give a body with two coupons, A then B. An
                // empty input still produces an empty list, not null.
                val useCamp = ArrayList<UseCouponsBean>()
                if(useCampaigns.isNotEmpty()){
                    val size = useCampaigns!!.size
                    for (i in 0 until size!!){
                        val sacmpCon = UseCouponsBean()
                        sacmpCon.no = useCampaigns!![i].no
                        useCamp.add(sacmpCon)
                    }
                }

                // The converted list goes out as useCoupons. The caller's DirectReductionBean
                // objects are not placed in the body.
                comfitall.useCoupons = useCamp

                // The list call uses postNoDialog, while the key request before it uses post.
                HttpManager(mContext).postNoDialog(comfitall,"verification/campaignList",object : HttpManager.RequestCallback<CampaignListBean> {
                    override fun onRequestFail(s: String?) {
                        view?.requestCampaignDataFail(s!!)

                    }

                    override fun onRequestSuccess(t: CampaignListBean?) {
                        view?.requestCampaignDataMoreSucc(t!!)
                    }
                },CampaignListBean::class.java)
            }
        },PubBean::class.java)
    }


    /**
     * Has the same body and transport as requestCampaignListMore and differs only in delivering
     * success to requestCampaignDataSucc.
     */
    fun requestCampaignListNoDialog(
        appUserId: String,
        pageSize: Int,
        pageNum: Int,
        merchantNo: String,
        amount: String,
        goods: ArrayList<GoodsBean>,
        useCampaigns: ArrayList<DirectReductionBean>
    ) {
        val map = LinkedHashMap<String,Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean>{
            override fun onRequestFail(s: String?) {
                view?.requestCampaignDataFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val comfitall = ConfitmToPanel(mContext)
                val key = CommonHelpers.getRsaPublicKey(t!!)
                val appUserId = RSAUtils.specialEncrypt(appUserId,key)
                val merchantNo = RSAUtils.specialEncrypt(merchantNo,key)

                comfitall.appUserId =  appUserId
                comfitall.keyId = t.keyId
                comfitall.pageSize  = pageSize
                comfitall.pageNum = pageNum
                comfitall.merchantNo  = merchantNo
                comfitall.amount = amount
                comfitall.goods = goods!!


                // Applies the same no-only conversion as in requestCampaignListMore.
                val useCamp = ArrayList<UseCouponsBean>()
                if(useCampaigns.isNotEmpty()){
                    val size = useCampaigns!!.size
                    for (i in 0 until size!!){
                        val sacmpCon = UseCouponsBean()
                        sacmpCon.no = useCampaigns!![i].no
                        useCamp.add(sacmpCon)
                    }
                }

                comfitall.useCoupons = useCamp

                HttpManager(mContext).postNoDialog(comfitall,"verification/campaignList",object : HttpManager.RequestCallback<CampaignListBean> {
                    override fun onRequestFail(s: String?) {
                        view?.requestCampaignDataFail(s!!)

                    }

                    override fun onRequestSuccess(t: CampaignListBean?) {
                        view?.requestCampaignDataSucc(t!!)
                    }
                },CampaignListBean::class.java)
            }
        },PubBean::class.java)
    }

    /**
     * Posts the chosen discounts to verification/confirmToPanel and delivers the CouponBean
     * through requestConfirmToPanel. Unlike the list methods, it sets no paging values or goods.
     * It passes directReduction, useCoupons and usePoints through as given, without converting
     * them.
     */
    fun requestConfirmToPanel(
        appUserId: String,
        merchantNo: String,
        amount: String,
        directReduction:ArrayList<DirectReductionBean>,
        useCoupons: ArrayList<UseCouponsBean>,
        usePoints: ArrayList<UsePointsBean>
    ) {

        val map = LinkedHashMap<String,Any>()

        HttpManager(mContext).post(map,"key/encrypt/pub",object : HttpManager.RequestCallback<PubBean>{
            override fun onRequestFail(s: String?) {
                view?.requestCampaignDataFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val comfitall = ConfitmToPanel(mContext)
                val key = CommonHelpers.getRsaPublicKey(t!!)
                // The shadowing works as in the list methods: inside this callback the encrypted
                // values replace the plain ones.
                val appUserId = RSAUtils.specialEncrypt(appUserId,key)
                val merchantNo = RSAUtils.specialEncrypt(merchantNo,key)
                comfitall.appUserId = appUserId
                comfitall.keyId = t.keyId
                comfitall.directReduction = directReduction
                comfitall.useCoupons = useCoupons
                comfitall.usePoints =usePoints
                comfitall.merchantNo = merchantNo
                comfitall.amount = amount

                // The second stage uses post here, and a failure shares requestCampaignDataFail
                // with the list methods.
                HttpManager(mContext).post(comfitall,"verification/confirmToPanel",object : HttpManager.RequestCallback<CouponBean> {
                    override fun onRequestFail(s: String?) {
                        view?.requestCampaignDataFail(s!!)
                    }

                    override fun onRequestSuccess(t: CouponBean?) {
                        // This t is the CouponBean, which shadows the outer PubBean t.
                        view?.requestConfirmToPanel(t!!)
                    }
                },CouponBean::class.java)

            }
        },PubBean::class.java)

    }

    /**
     * Builds the same body as the other two list methods, but its campaignList call goes through
     * post instead of postNoDialog. Success goes to requestCampaignDataSucc, the same method
     * requestCampaignListNoDialog uses.
     */
    fun requestVerificationCampaignList(
        appUserId: String,
        pageSize: Int,
        pageNum: Int,
        merchantNo: String,
        amount: String,
        goods: ArrayList<GoodsBean>,
        useCampaigns: ArrayList<DirectReductionBean>
    ) {
        val map = LinkedHashMap<String,Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean>{
            override fun onRequestFail(s: String?) {
                view?.requestCampaignDataFail(s!!)
            }

            override fun onRequestSuccess(t: PubBean?) {
                val comfitall = ConfitmToPanel(mContext)
                val key = CommonHelpers.getRsaPublicKey(t!!)
                val appUserId = RSAUtils.specialEncrypt(appUserId,key)
                val merchantNo = RSAUtils.specialEncrypt(merchantNo,key)

                comfitall.appUserId =  appUserId
                comfitall.keyId = t.keyId
                comfitall.pageSize  = pageSize
                comfitall.pageNum = pageNum
                comfitall.merchantNo  = merchantNo
                comfitall.amount = amount
                comfitall.goods = goods!!


                val useCamp = ArrayList<UseCouponsBean>()
                if(useCampaigns.isNotEmpty()){
                    val size = useCampaigns!!.size
                    for (i in 0 until size!!){
                        val sacmpCon = UseCouponsBean()
                        sacmpCon.no = useCampaigns!![i].no
                        useCamp.add(sacmpCon)
                    }
                }

                comfitall.useCoupons = useCamp

                // This is the only list method whose second request goes through post.
                HttpManager(mContext).post(comfitall,"verification/campaignList",object : HttpManager.RequestCallback<CampaignListBean> {
                    override fun onRequestFail(s: String?) {
                        view?.requestCampaignDataFail(s!!)

                    }
                    // With no view attached, view is null and the parsed list is dropped.
                    override fun onRequestSuccess(t: CampaignListBean?) {
                        view?.requestCampaignDataSucc(t!!)
                    }
                },CampaignListBean::class.java)
            }
        },PubBean::class.java)
    }
}
