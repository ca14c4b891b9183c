/*
 * Fetches a member's points list and the confirmation-panel result for a purchase, each through
 * two chained POSTs. Both methods first ask key/encrypt/pub for a public key. Inside that
 * request's success callback they build a ConfitmToPanel body, RSA-encrypt appUserId and
 * merchantNo with the returned key, and attach its keyId. The second POST therefore starts only if
 * the key request succeeds. The points list reports to requestMembersPointsData or requestFail on
 * the attached MembersPointsView, the panel to requestConfirmToPanel or ConfirmFail, and with no
 * view attached the callbacks do nothing.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context
import com.lorvatia.xmarketing.bean.ConfitmToPanel
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.MembersPointsBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.view.MembersPointsView
import com.valdenix.hcesdk.liveness.CommonHelpers
import om.rrtx.mobile.rrtxcommon.base.BasePresenter
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Holds only the context, and each call builds its own HttpManager and body, so separate requests
 * share no state through this presenter.
 */
class MembersPointsPresenter(mContext: Context) : BasePresenter<MembersPointsView>() {

    private var mContext: Context? = mContext

    fun requestMembersPointsData(
        appUserId: String,
        merchantNo: String,
        amount: String,
        goods: ArrayList<GoodsBean>
    ) {
        // The key request sends this map empty, and nothing is added to it later in this method.
        val hashMap = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(hashMap, "key/encrypt/pub", object :
            HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(msg: String?) {
                view?.requestFail(msg!!)
            }

            override fun onRequestSuccess(data: PubBean?) {
                val confitmToPanel = ConfitmToPanel(mContext)

                // the user id and merchant number are sent RSA-encrypted with the server's public key
                val rsaPublicKey = CommonHelpers.getRsaPublicKey(data!!)
                val ciphertext = RSAUtils.specialEncrypt(appUserId,rsaPublicKey )
                val merchantNonemerchantNo= RSAUtils.specialEncrypt(merchantNo,rsaPublicKey )
                // keyId comes from the same PubBean whose key encrypted the two fields, so the
                // ciphertexts and keyId in one body always belong to one key.
                confitmToPanel.keyId = data.keyId
                confitmToPanel.appUserId = ciphertext
                confitmToPanel.merchantNo = merchantNonemerchantNo
                // amount and goods go into the body as given, without encryption.
                confitmToPanel.amount = amount
                confitmToPanel.goods = goods

                HttpManager(mContext).post(confitmToPanel, "/verification/pointList", object :
                    HttpManager.RequestCallback<MembersPointsBean> {
                    override fun onRequestFail(msg: String?) {
                        view?.requestFail(msg!!)
                    }

                    override fun onRequestSuccess(data: MembersPointsBean?) {
                        view?.requestMembersPointsData(data!!)
                    }

                }, MembersPointsBean::class.java)
            }

        }, PubBean::class.java)

    }

    /**
     * Runs the same key-then-post chain as requestMembersPointsData. The body also carries paging,
     * upState and the chosen coupons, points and campaigns, and failures from either step go to
     * ConfirmFail instead of requestFail.
     */
    fun requestConfirmToPanel(
        appUserId: String,
        pageSize: Int,
        pageNum: Int,
        merchantNo: String,
        amount: String,
        upState: String,
        useCoupons: ArrayList<UseCouponsBean>,
        goods: ArrayList<GoodsBean>,
        usePoints: ArrayList<UsePointsBean>,
        useCampaigns: ArrayList<DirectReductionBean>
    ){
        val hashMap = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(hashMap, "key/encrypt/pub", object :
            HttpManager.RequestCallback<PubBean> {
            override fun onRequestFail(msg: String?) {
                view?.ConfirmFail(msg!!)
            }

            override fun onRequestSuccess(data: PubBean?) {
                val confitmToPanel = ConfitmToPanel(mContext)

                val rsaPublicKey = CommonHelpers.getRsaPublicKey(data!!)
                val ciphertext = RSAUtils.specialEncrypt(appUserId,rsaPublicKey )
                val merchantNonemerchantNo= RSAUtils.specialEncrypt(merchantNo,rsaPublicKey )
                confitmToPanel.appUserId = ciphertext
                confitmToPanel.keyId = data.keyId

                confitmToPanel.pageSize = pageSize
                confitmToPanel.pageNum = pageNum
                confitmToPanel.upState = upState
                confitmToPanel.useCoupons = useCoupons
                // The useCampaigns argument is sent under the body's directReduction field.
                confitmToPanel.directReduction = useCampaigns

                confitmToPanel.merchantNo = merchantNonemerchantNo
                confitmToPanel.amount = amount
                confitmToPanel.goods = goods
                confitmToPanel.usePoints = usePoints


                // The panel response is parsed as CouponBean and handed whole to the view.
                HttpManager(mContext).post(confitmToPanel, "verification/confirmToPanel", object :
                    HttpManager.RequestCallback<CouponBean> {
                    override fun onRequestFail(msg: String?) {
                        view?.ConfirmFail(msg!!)
                    }

                    override fun onRequestSuccess(data: CouponBean?) {
                        view?.requestConfirmToPanel(data!!)
                    }

                }, CouponBean::class.java)
            }

        }, PubBean::class.java)
    }
}
