/*
 * Loads one coupon group for the user, shows it, and lets the user receive it or open its details.
 * initView reads couponGroupNo and type from the Intent and appUserId from shared preferences, and
 * initDate passes them to ReceiveCouponPresenter. The presenter answers through
 * requestReceiveCouponData, which fills the views, animates the background and sets
 * clickViewStatus. onClickToViewClick then switches on clickViewStatus. Receiving makes two
 * chained posts: one fetches a public key, the other sends the RSA-encrypted appUserId. The screen
 * then reloads the coupon through the presenter with type "3".
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.ReceiveCouponBean
import com.lorvatia.xmarketing.bean.ReceiveCouponResultBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.presenter.ReceiveCouponPresenter
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.view.ReceiveCouponView
import com.valdenix.hcesdk.util.UrlBuilder
import com.valdenix.hcesdk.liveness.CommonHelpers
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.receive_coupon_activity.*

import om.rrtx.mobile.rrtxcommon.utils.ActivityController
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class ReceiveCouponActivity: BaseSuperActivity<ReceiveCouponView, ReceiveCouponPresenter>(),ReceiveCouponView{
    /**
     * initView sets this to an empty bean so click handlers can read it before data arrives.
     * requestReceiveCouponData replaces it with the server result.
     */
    lateinit var receiveCouponBean: ReceiveCouponBean
    var couponGroupNo: String = ""
    var appUserId: String? = null
    /**
     * When the Intent passes "0", the button shows "click to view" whatever the coupon's status
     * is.
     */
    var type: String = "0"
    /**
     * This picks the click action: "0" receives, "1" opens details by group number, "2" opens
     * details by detail number, and "-1" does nothing.
     */
    var clickViewStatus: String = "0"
    override fun createContentView(): Int {
        return R.layout.receive_coupon_activity
    }

    override fun createPresenter(): ReceiveCouponPresenter {
        // The result is also stored in mPresenter, which initDate and the receive callback call
        // directly.
        mPresenter = ReceiveCouponPresenter(this)
        return mPresenter
    }

    fun getBgChange(startColor: String, endColor: String) {
        var interval = 3000
        // bgView's background colour moves from startColor to endColor over 3000 ms. ArgbEvaluator
        // blends each colour channel separately; plain int steps would pass through unrelated
        // colours. Color.parseColor throws on a string it cannot parse.
        val objectAnimator = ObjectAnimator.ofInt(bgView, "backgroundColor",
                Color.parseColor(startColor)
                        ,Color.parseColor(endColor))
        objectAnimator.duration = interval.toLong()
        objectAnimator.setEvaluator(ArgbEvaluator())
        objectAnimator.setEvaluator(ArgbEvaluator())
        objectAnimator.start()
    }


    /**
     * 获得按设计宽度适配后的资源
     */
    override fun getResources(): Resources {
        // This uses the same 750 px design width as the other screens.
        return AdaptScreenUtils.adaptWidth(super.getResources(), 750)
    }

    override fun initView() {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
        receiveCouponBean = ReceiveCouponBean(
        )
        belowUseTermView.visibility = View.INVISIBLE
        couponGroupNo = intent.getStringExtra("couponGroupNo")
        type = intent.getStringExtra("type")
        // The stored value is cast to String, and "" is used when nothing is saved.
        appUserId = SharedPreferencesUtils.getParam(this,"appUserId","") as String
    }

    override fun initListener() {
        super.initListener()
        backIv.setOnClickListener {
            finish()
        }

        clickToViewTv.setOnClickListener { onClickToViewClick(this, it) }

        closeIv.setOnClickListener { onGoToCardWalletClick(this, it) }
    }

    override fun initDate() {
        super.initDate()
        // This relies on couponGroupNo, appUserId and type being set in initView.
        mPresenter.requestReceiveCoupon(couponGroupNo, appUserId!!, type)
    }

    override fun requestFail(msg: String) {

    }

    /**
     * The presenter calls this for the first load and again after a receive, when the coupon is
     * fetched by couponDetailNo with type "3".
     */
    override fun requestReceiveCouponData(receiveCouponBean: ReceiveCouponBean) {
        this.receiveCouponBean = receiveCouponBean
        //商家Logo
        GlideUtil.getInstance().getImgWithPlaceholder(this, receiveCouponBean.couponLogo, R.drawable.product_place_icon, storeLogoIv)
        //商品名称
        productNameTv.text = receiveCouponBean.couponBrand

        storeNameTv.visibility = View.GONE
        // The store name is shown only when cstType is exactly "2". Any other value, or an empty
        // one, hides it.
        if (!TextUtils.isEmpty(receiveCouponBean.cstType)){
            if (receiveCouponBean.cstType.equals("2")){
                //门店名称
                storeNameTv.visibility = View.VISIBLE
                storeNameTv.text = receiveCouponBean.merName
            }else{
                storeNameTv.visibility = View.GONE
            }
        }else{
            storeNameTv.visibility = View.GONE
        }


        // The row is hidden only when both times are empty. Otherwise each time is shortened to
        // its date part with slashes.
        if (TextUtils.isEmpty(receiveCouponBean.couponDetailEffectiveTime)&&TextUtils.isEmpty(receiveCouponBean.couponDetailEndTime)){
            validPeriodRl.visibility = View.INVISIBLE
        }else {
            validPeriodRl.visibility = View.VISIBLE
            var startDate = receiveCouponBean.couponDetailEffectiveTime.split(" ")[0].replace("-", "/")
            var endDate = receiveCouponBean.couponDetailEndTime.split(" ")[0].replace("-", "/")
            validPeriodTv.text = "$startDate - $endDate"
        }

        // A coupon colour animates away from the default orange; without one, the background stays
        // that orange.
        if (receiveCouponBean.couponColor!=null&&!TextUtils.isEmpty(receiveCouponBean.couponColor)){
            getBgChange("#d68525",receiveCouponBean.couponColor)
        }else{
            bgView.setBackgroundColor(resources.getColor(R.color.color_d68525))
        }
        //优惠券抬头
       termTv.text = receiveCouponBean.couponTitle
        //优惠券副标题
        useTermTv.text = receiveCouponBean.couponSubTitle

        // Checks run in order: type "0" first, then couponDetailStatus "1", then receiveFlag. For
        // example, type "1" with status "0" and receiveFlag true shows "immediately receive" and
        // sets status "0". If none match, the grey "release completed" state is used.
        if (type.equals("0")){
            clickToViewTv.setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
            clickToViewTv.text = resources.getText(R.string.click_to_view)
            clickViewStatus = "1"
        }else if (receiveCouponBean.couponDetailStatus == "1"){
            clickToViewTv.setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
            clickToViewTv.text = resources.getText(R.string.received_click_to_view)
            clickViewStatus = "2"
        }else if (receiveCouponBean.receiveFlag == true){
            clickToViewTv.setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
            clickToViewTv.text = resources.getText(R.string.immediately_receive)
            clickViewStatus = "0"
        }else{
            clickToViewTv.setBackgroundResource(R.drawable.receive_coupon_status_bg)
            clickToViewTv.text = resources.getText(R.string.coupons_release_completed)
            clickViewStatus = "-1"
        }

    }

    fun receiveCoupon(couponGroupNo: String, couponReceiveChannel: String) {
        val params = mutableMapOf<String, Any>()
        // The first post sends the empty map. The same map is then filled and reused for the
        // receive post.
        HttpManager(mContext)
                .post(params, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
                    override fun onRequestSuccess(bean: PubBean?) {
                        // The public key from the first response encrypts appUserId. The key id
                        // from that response is copied into params as "keyId".
                        val mPublicKey = CommonHelpers.getRsaPublicKey(bean)
                        val encryptByPublicKey = RSAUtils.specialEncrypt(appUserId, mPublicKey)
                        UrlBuilder.addKeyId(bean, "t.keyId", params, "keyId")
                        params["appUserId"] = encryptByPublicKey!!
                        params["couponGroupNo"] = couponGroupNo
                        params["couponReceiveChannel"] = couponReceiveChannel
                        HttpManager(mContext)
                                .post(params, "coupon/receive", object : HttpManager.RequestCallback<ReceiveCouponResultBean> {
                                    override fun onRequestSuccess(bean: ReceiveCouponResultBean?) {
                                        if (bean!=null){
                                            // After a successful receive, the screen reloads the
                                            // coupon by its new detail number, so the button moves
                                            // to the "received" state. A null result and failures
                                            // from either post are ignored.
                                            mPresenter.requestReceiveCoupon(bean.couponDetailNo!!, appUserId!!, "3")
                                        }
                                    }

                                    override fun onRequestFail(msg: String?) {
                                    }

                                }, ReceiveCouponResultBean::class.java)
                    }

                    override fun onRequestFail(msg: String?) {
                    }

                }, PubBean::class.java)
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: ReceiveCouponActivity, v: View?) {
            activity.finish()
        }

        // Close goes back to the card wallet
        @JvmStatic
        fun onGoToCardWalletClick(activity: ReceiveCouponActivity, v: View?) {
            // with(activity) runs startActivity on the given activity instance.
            with(activity) {
                var intent = Intent(activity, CardWalletActivity::class.java)
                intent.putExtra("showDialog",false)
                // CLEAR_TOP with SINGLE_TOP brings back an existing CardWalletActivity and clears
                // the activities above it, instead of creating another one.
                intent.flags  = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                // After starting the wallet, every activity registered with ActivityController is
                // finished.
                ActivityController.getInstance().finishAllActivity()
            }
        }

        @JvmStatic
        fun onClickToViewClick(activity: ReceiveCouponActivity, v: View?) {
            with(activity) {
                when(clickViewStatus){
                    "0"->{
                        // The receive channel comes from shared preferences and is "" when none is
                        // saved.
                        receiveCoupon(couponGroupNo, SharedPreferencesUtils.getParam(activity,"couponReceiveChannel","") as String)
                    }

                    "1"->{
                        var intent = Intent(activity,
                                GetDetailsActivity::class.java)
                        // The details screen is opened by group number with type "0". Case "2"
                        // below opens it by detail number with type "3".
                        intent.putExtra("couponGroupNo",receiveCouponBean.couponGroupNo)
                        intent.putExtra("type","0")
                        startActivity(intent)
                    }
                    "2"->{
                        var intent = Intent(activity,
                                GetDetailsActivity::class.java)
                        intent.putExtra("couponDetailNo",receiveCouponBean.couponDetailNo)
                        intent.putExtra("type","3")
                        startActivity(intent)
                    }
                    else->{

                    }
                }

            }
        }
    }
}
