/*
 * Shows one coupon's details and lets the user claim it or go on to use it. initView reads the
 * intent extras and the stored appUserId into fields. initDate then asks the presenter for the
 * coupon, and the presenter answers through requestReceiveCouponData, which fills the views and
 * sets clickViewStatus. Pressing the action button checks that status: it either claims the
 * coupon, through a key request and then a receive request that reloads the details, or passes the
 * coupon as JSON to the payment-code handler. The companion handlers take the activity as an
 * argument and read its fields, so they see whatever the last data load stored.
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.content.Intent
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.gson.GsonBuilder
import com.lorvatia.xmarketing.CouponInfoImpl
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.bean.ReceiveCouponBean
import com.lorvatia.xmarketing.bean.ReceiveCouponResultBean
import com.lorvatia.xmarketing.bean.RowsBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.presenter.ReceiveCouponPresenter
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.lorvatia.xmarketing.view.ReceiveCouponView
import com.valdenix.hcesdk.liveness.CommonHelpers
import com.valdenix.hcesdk.util.UrlBuilder
import com.valdenix.hcesdk.statusbar.StatusBarHelper as StatusBar
import de.hdodenhof.circleimageview.CircleImageView
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager
import om.rrtx.mobile.rrtxcommon.utils.RSAUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import org.json.JSONObject

class GetDetailsActivity : BaseSuperActivity<ReceiveCouponView, ReceiveCouponPresenter>(),
    ReceiveCouponView {

    /**
     * Coupon number sent to the presenter and to the receive request. initView fills it from
     * couponDetailNo or couponGroupNo, depending on type.
     */
    var id: String = ""
    var couponReceiveChannel: String = ""
    private var redemptionCode: String? = null
    var type: String = ""
    /**
     * Set by requestReceiveCouponData and read by onCouponActionClick: "0" claims the coupon, "1"
     * opens the payment code, and "-1" makes the button do nothing.
     */
    var clickViewStatus: String = ""
    /**
     * Merchant list passed in through the "merNames" extra. It is used only to build an early
     * value of useAtNames.
     */
    private var merBean: RowsBean? = null
    var appUserId: String? = null
    private var useAtNames: String? = null
    var startTime = ""
    var endTime = ""
    /**
     * Given an empty bean in initView and replaced on each data load, so the companion click
     * handlers can read it before any response arrives.
     */
    lateinit var receiveCouponBean: ReceiveCouponBean

    override fun createPresenter(): ReceiveCouponPresenter {
        val presenter = ReceiveCouponPresenter(this)
        mPresenter = presenter
        return presenter
    }

    /**
     * Every resource lookup from this activity goes through AdaptScreenUtils.adaptWidth with 750,
     * so dimensions are scaled against that design width.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val dpi = AdaptScreenUtils.adaptWidth(resources, 750)
        return dpi
    }

    override fun createContentView(): Int {
        return R.layout.get_details_activity
    }

    override fun initDate() {
        super.initDate()
        // Relies on id and appUserId already being set by initView. The !! throws if appUserId is
        // still null.
        mPresenter.requestReceiveCoupon(id, appUserId!!, type)
    }

    override fun initListener() {
        super.initListener()
        findViewById<CardView>(R.id.productDetailsCv).setOnClickListener { openProductDetails(this, it) }
        findViewById<CardView>(R.id.usedNoticeCv).setOnClickListener { onDetailsClick(this, it) }
        findViewById<ImageView>(R.id.backIv).setOnClickListener { closeActivity(this, it) }
        findViewById<ImageView>(R.id.closeIv).setOnClickListener { openCardWallet(this, it) }
    }

    override fun initView() {
        val statusBar: StatusBar = StatusBar.of(this)
        statusBar.setDarkFont(true, 0.2f)
        statusBar.init()
        // The !! throws if the "type" extra is missing. The id choice below and the button branch
        // in requestReceiveCouponData both depend on this value.
        type = intent.getStringExtra("type")!!
        redemptionCode = intent.getStringExtra("redemptionCode")
        merBean = intent.getSerializableExtra("merNames") as RowsBean?
        if (merBean != null) {
            // Joins the merCstName of at most the first 10 merchants with commas. For example, 12
            // merchants give the first 10 names followed by " and more", 3 merchants give "A,B,C",
            // and an empty or null list gives the all_platform string. requestReceiveCouponData
            // overwrites this value later.
            val sb = StringBuffer()
            if ((merBean?.merNames?.size ?: 0) > 10) {
                for ((index, value) in merBean?.merNames?.withIndex()!!) {
                    if (index == 10) {
                        break
                    }
                    sb.append(value.merCstName).append(",")
                }
            } else {
                for (merName in merBean?.merNames.orEmpty()) {
                    sb.append(merName.merCstName).append(",")
                }
            }
            // Removes the comma left after the last name.
            if (sb.endsWith(",")) sb.deleteCharAt(sb.length - 1)
            if (merBean?.merNames != null && merBean?.merNames!!.size > 0) {
                useAtNames = if (merBean!!.merNames.size > 10) {
                    "$sb and more"
                } else {
                    sb.toString()
                }
            } else {
                useAtNames = getString(R.string.all_platform)
            }
        }

        // Types 3, 4 and 5 read the "couponDetailNo" extra and every other type reads
        // "couponGroupNo". The !! throws if the chosen extra is absent.
        id = if (type == "3" || type == "4" || type == "5") {
            intent.getStringExtra("couponDetailNo")!!
        } else {
            intent.getStringExtra("couponGroupNo")!!
        }
        // The cast assumes the stored preference is a String. The default is an empty string.
        appUserId = SharedPreferencesUtils.getParam(this, "appUserId", "") as String
        receiveCouponBean = ReceiveCouponBean()
    }

    /**
     * Claims a coupon through two chained posts. The first fetches a public key, and its success
     * callback builds the request map and sends "coupon/receive". On success the details are
     * reloaded, so the screen redraws through requestReceiveCouponData.
     */
    fun receiveCoupon(
        couponGroupNo: String,
        couponReceiveChannel: String,
        redemptionCode: String?
    ) {
        // Sent empty with the key request, then filled in and reused as the body of the receive
        // request.
        val map = mutableMapOf<String, Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub",
            object : HttpManager.RequestCallback<PubBean> {
                override fun onRequestSuccess(bean: PubBean?) {
                    val rsaPublicKey = CommonHelpers.getRsaPublicKey(bean)
                    // Only the user id is encrypted, with the RSA public key taken from the key
                    // response. The other fields go in plain.
                    val appUserIdPub: String = RSAUtils.specialEncrypt(appUserId, rsaPublicKey)
                    // Copies the key id from the response into the map under "keyId", so the
                    // server can match the encrypted value to its key.
                    UrlBuilder.addKeyId(bean, "t.keyId", map, "keyId")
                    map["appUserId"] = appUserIdPub
                    map["couponGroupNo"] = couponGroupNo
                    map["couponReceiveChannel"] = couponReceiveChannel
                    // The redemption code is added only when one came in with the intent.
                    if (redemptionCode != null) {
                        map["redemptionCode"] = redemptionCode
                    }
                    HttpManager(mContext).post(map, "coupon/receive",
                        object : HttpManager.RequestCallback<ReceiveCouponResultBean> {
                            override fun onRequestSuccess(bean: ReceiveCouponResultBean?) {
                                if (bean != null) {
                                    // Setting type to "0" makes the reload take the first branch
                                    // of the button logic, where the coupon is shown as owned
                                    // rather than claimable.
                                    type = "0";
                                    if (redemptionCode != null) {
                                        // With a redemption code, the reload uses the original id
                                        // and type "6". Without one, it uses the couponDetailNo
                                        // returned by the receive call and type "3".
                                        mPresenter.requestReceiveCoupon(id, appUserId!!, "6")
                                    } else {
                                        mPresenter.requestReceiveCoupon(
                                            bean.couponDetailNo,
                                            appUserId!!,
                                            "3"
                                        )
                                    }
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

    override fun requestFail(msg: String) {
    }

    /**
     * Stores the bean first so the companion handlers read the latest data, then fills every view
     * from it.
     */
    override fun requestReceiveCouponData(receiveCouponBean: ReceiveCouponBean) {
        this.receiveCouponBean = receiveCouponBean
        GlideUtil.getInstance().getImgWithPlaceholder(
            this, receiveCouponBean.couponLogo, R.drawable.product_place_icon,
            findViewById<CircleImageView>(R.id.storeLogoIv)
        )

        findViewById<TextView>(R.id.productNameTv).text = receiveCouponBean.couponBrand
        findViewById<TextView>(R.id.storeNameTv).visibility = View.INVISIBLE
        // The store name is shown only when cstType is "2". In every other case the view stays
        // invisible.
        if (!TextUtils.isEmpty(receiveCouponBean.cstType) && receiveCouponBean.cstType.equals("2")) {
            findViewById<TextView>(R.id.storeNameTv).visibility = View.VISIBLE
            findViewById<TextView>(R.id.storeNameTv).text = receiveCouponBean.merName
        } else {
            findViewById<TextView>(R.id.storeNameTv).visibility = View.INVISIBLE
        }
        // The validity row is hidden only when both times are empty. If just one is empty, its
        // side of the range is blank.
        if (TextUtils.isEmpty(receiveCouponBean.couponDetailEffectiveTime) && TextUtils.isEmpty(
                receiveCouponBean.couponDetailEndTime
            )
        ) {
            findViewById<RelativeLayout>(R.id.validPeriodRl).visibility = View.INVISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.validPeriodRl).visibility = View.VISIBLE
            // Keeps the text before the first space and turns every '-' into '/'. startTime and
            // endTime are later passed to the product details screen.
            val startDate = receiveCouponBean.couponDetailEffectiveTime.split(" ")
            startTime = startDate[0].replace("-", "/")
            val endDate: List<String> = receiveCouponBean.couponDetailEndTime.split(" ")
            endTime = endDate[0].replace("-", "/")
            findViewById<TextView>(R.id.validPeriodTv).text = "$startTime - $endTime"
        }

        if (!TextUtils.isEmpty(receiveCouponBean.coverPhoto)) {
            findViewById<RoundCornerImageView>(R.id.sourceIv).visibility = View.VISIBLE
            GlideUtil.getInstance().getImg(
                this,
                receiveCouponBean.coverPhoto,
                findViewById<RoundCornerImageView>(R.id.sourceIv)
            )
        } else {
            findViewById<RoundCornerImageView>(R.id.sourceIv).visibility = View.GONE
        }
        findViewById<TextView>(R.id.termTv).text = receiveCouponBean.couponTitle

        // For types 3, 0, 4 and 7 the coupon is treated as already held, so its status decides the
        // button. A null status, "1" or any unlisted status gives the use button ("1"). Status "2"
        // shows used and "4" shows expired, both "-1". For other types, receiveFlag true offers
        // claiming ("0"), and false shows release completed ("-1").
        if (type == "3" || type == "0" || type == "4" || type == "7") {
            if (receiveCouponBean.couponDetailStatus == null) {
                clickViewStatus = "1"
                findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
                findViewById<TextView>(R.id.clickToViewTv).text =
                    resources.getText(R.string.use_it_right_now)
            } else {
                when (receiveCouponBean.couponDetailStatus) {
                    "1" -> {
                        clickViewStatus = "1"
                        findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
                        findViewById<TextView>(R.id.clickToViewTv).text =
                            resources.getText(R.string.use_it_right_now)
                    }
                    "2" -> {
                        clickViewStatus = "-1"
                        findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_bg)
                        findViewById<TextView>(R.id.clickToViewTv).text =
                            resources.getText(R.string.used)
                    }
                    "4" -> {
                        clickViewStatus = "-1"
                        findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_bg)
                        findViewById<TextView>(R.id.clickToViewTv).text =
                            resources.getText(R.string.expired)
                    }
                    else -> {
                        clickViewStatus = "1"
                        findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
                        findViewById<TextView>(R.id.clickToViewTv).text =
                            resources.getText(R.string.use_it_right_now)
                    }
                }
            }
        } else if (receiveCouponBean.receiveFlag) {
            findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_orange_bg)
            findViewById<TextView>(R.id.clickToViewTv).text =
                resources.getText(R.string.immediately_receive)
            clickViewStatus = "0"

        } else {
            findViewById<TextView>(R.id.clickToViewTv).setBackgroundResource(R.drawable.receive_coupon_status_bg)
            findViewById<TextView>(R.id.clickToViewTv).text =
                resources.getText(R.string.coupons_release_completed)
            clickViewStatus = "-1"
        }
        findViewById<TextView>(R.id.useTermTv).text = receiveCouponBean.couponSubTitle
        // Only "zh" gets Chinese text. Every other language, "en" included, gets the same English
        // wording.
        var language = LocaleManager.getInstance().getLanguage(mContext)
        // An empty upState hides the line. For "0" it shows the days until the coupon can be used.
        // For "1" it shows "today" when remainingDays is "0" and otherwise the days until expiry.
        // For "2" text is set only when remainingDays is "0", and in any other case the line is
        // visible with its previous text.
        if (TextUtils.isEmpty(receiveCouponBean.upState)) {
            findViewById<TextView>(R.id.expireDateTv).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.expireDateTv).visibility = View.VISIBLE
            when (receiveCouponBean.upState) {
                "0" -> {
                    if (language == "zh") {
                        findViewById<TextView>(R.id.expireDateTv).text =
                            receiveCouponBean.remainingDays + "天后开始使用"
                    } else if (language == "en") {
                        findViewById<TextView>(R.id.expireDateTv).text =
                            "Can be used in " + receiveCouponBean.remainingDays + " day"
                    } else {
                        findViewById<TextView>(R.id.expireDateTv).text =
                            "Can be used in " + receiveCouponBean.remainingDays + " day"
                    }
                }
                "1" -> {
                    if (receiveCouponBean.remainingDays.equals("0")) {
                        if (language == "zh") {
                            findViewById<TextView>(R.id.expireDateTv).setText("今日到期")
                        } else if (language == "en") {
                            findViewById<TextView>(R.id.expireDateTv).setText("Will be Expired Today")
                        } else {
                            findViewById<TextView>(R.id.expireDateTv).setText("Will be Expired Today")
                        }
                    } else {
                        if (language == "zh") {
                            findViewById<TextView>(R.id.expireDateTv).text =
                                receiveCouponBean.remainingDays + " 天后过期"
                        } else if (language == "en") {
                            findViewById<TextView>(R.id.expireDateTv).text =
                                " Will expire in " + receiveCouponBean.remainingDays + " days"
                        } else {
                            findViewById<TextView>(R.id.expireDateTv).text =
                                " Will expire in " + receiveCouponBean.remainingDays + " days"
                        }
                    }
                }
                "2" -> {
                    if (receiveCouponBean.remainingDays == "0") {
                        if (language == "zh") {
                            findViewById<TextView>(R.id.expireDateTv).setText("今日到期")
                        } else if (language == "en") {
                            findViewById<TextView>(R.id.expireDateTv).setText("Will be Expired Today")
                        } else {
                            findViewById<TextView>(R.id.expireDateTv).setText("Will be Expired Today")
                        }
                    }
                }
            }
        }

        val useRule = receiveCouponBean.useRule
        findViewById<TextView>(R.id.sourceTv).text =
            resources.getString(R.string.use_rules) + useRule
        // Rebuilds the merchant summary from the loaded coupon with the same 10-name rule as
        // initView. Here an empty or null list gives only the all_platform string. The result
        // replaces any value made from the intent.
        var sb = StringBuffer()
        if ((receiveCouponBean.merNames?.size ?: 0) > 10) {
            for ((index, value) in receiveCouponBean.merNames.withIndex()) {
                if (index == 10) {
                    break
                }
                sb.append(value.merCstName).append(",")
            }
        } else {
            for (merName in receiveCouponBean.merNames.orEmpty()) {
                sb.append(merName.merCstName).append(",")
            }
        }
        if (sb.endsWith(",")) sb.deleteCharAt(sb.length - 1)
        if (receiveCouponBean.merNames != null && receiveCouponBean.merNames.size > 0) {
            if (receiveCouponBean.merNames.size > 10) {
                sb.append(" and more")
            }

        } else {
            sb.append(getString(R.string.all_platform))
        }
        useAtNames = sb.toString()
        // The action listener is attached here on every data load, replacing the previous one, so
        // the click sees the bean that was just loaded.
        findViewById<TextView>(R.id.clickToViewTv)
            .setOnClickListener { onCouponActionClick(this, receiveCouponBean, it) }
    }

    companion object {
        /**
         * Sends the coupon's instructions, rule, merchant summary and validity dates to
         * ProductDetailsActivity. The dates are empty if the validity row was hidden.
         */
        @JvmStatic
        fun openProductDetails(activity: GetDetailsActivity, v: View?) {
            val intent = Intent(activity, ProductDetailsActivity::class.java)
            intent.putExtra("usedInstruction", activity.receiveCouponBean.usedInstruction)
            // Prefers couponDetailNo, then couponGroupNo, and stays empty if both are empty.
            var couponDetailNo: String = ""
            if (!TextUtils.isEmpty(activity.receiveCouponBean.couponDetailNo)) {
                couponDetailNo = activity.receiveCouponBean.couponDetailNo
            } else if (!TextUtils.isEmpty(activity.receiveCouponBean.couponGroupNo)) {
                couponDetailNo = activity.receiveCouponBean.couponGroupNo
            }
            intent.putExtra("couponDetailNo", couponDetailNo)
            intent.putExtra("couponValidStartPeriod", activity.startTime)
            intent.putExtra("couponValidEndPeriod", activity.endTime)
            intent.putExtra("useRule", activity.receiveCouponBean.useRule)
            intent.putExtra("useAtNames", activity.useAtNames)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openCardWallet(activity: GetDetailsActivity, v: View?) {
            val intent = Intent(activity, CardWalletActivity::class.java)
            intent.putExtra("showDialog", false)
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun closeActivity(activity: GetDetailsActivity, v: View?) {
            activity.finish()
        }

        @JvmStatic
        fun onDetailsClick(activity: GetDetailsActivity, v: View?) {
            // Turns each literal backslash-n in useNotice into a real line break before passing it
            // on.
            val intent = Intent(activity, UsedNoticeActivity::class.java)
            // The converted text is written back into the bean, so later clicks pass the same
            // text.
            activity.receiveCouponBean.useNotice =
                activity.receiveCouponBean.useNotice.replace("\\n", "\n")
            intent.putExtra("useNotice", activity.receiveCouponBean.useNotice)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun onCouponActionClick(
            activity: GetDetailsActivity,
            receiveCouponBean: ReceiveCouponBean,
            v: View?
        ) {
            // Channel "6" is the default, and "8" is used when a redemption code is present. The
            // channel is sent only on the claim path.
            activity.couponReceiveChannel = "6"
            if (activity.redemptionCode != null) {
                activity.couponReceiveChannel = "8"
            }
            // The status set in requestReceiveCouponData picks the action. "0" claims with the
            // activity's id, "1" opens the payment code, and "-1" or any other value does nothing.
            if (activity.clickViewStatus == "0") {
                activity.receiveCoupon(
                    activity.id,
                    activity.couponReceiveChannel,
                    activity.redemptionCode
                )
            } else if (activity.clickViewStatus == "1") {
                // The coupon goes to goPaymentCode as a JSONObject built from its Gson
                // serialization, so it carries the bean's serialized fields.
                val couponInfo: CouponInfoImpl =
                    ShowMarketingManager.getInstance().getCouponInfoImpl()
                couponInfo.goPaymentCode(
                    activity,
                    JSONObject(GsonBuilder().create().toJson(receiveCouponBean))
                )
            }
        }
    }
}
