/*
 * Lets a member choose loyalty points to deduct from an order and sends that choice back to the
 * payment panel. The starting data comes from the intent (merchant, amount, goods, and the coupons
 * and campaigns already chosen) and from the saved app user id. initDate asks the presenter for
 * the point options, which come back through requestMembersPointsData into the adapter, or through
 * requestFail to the empty view. The dialogs change a PointsDetailBean in place, mark it selected
 * and redraw the list. Confirm gathers every selected item into usePointsList and asks the
 * presenter again. requestConfirmToPanel then passes the resulting CouponBean to the registered
 * coupon callback and closes the screen.
 */
package com.lorvatia.xmarketing.activity

import kotlin.jvm.internal.Ref
import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.adapter.MembersPointsAdapter
import com.lorvatia.xmarketing.bean.CouponBean
import com.lorvatia.xmarketing.bean.DirectReductionBean
import com.lorvatia.xmarketing.bean.GoodsBean
import com.lorvatia.xmarketing.bean.MembersPointsBean
import com.lorvatia.xmarketing.bean.PointsDetailBean
import com.lorvatia.xmarketing.bean.UseCouponsBean
import com.lorvatia.xmarketing.bean.UsePointsBean
import com.lorvatia.xmarketing.popupWindow.InstitutionPopwindow
import com.lorvatia.xmarketing.presenter.MembersPointsPresenter
import com.lorvatia.xmarketing.view.MembersPointsView
import com.valdenix.hcesdk.statusbar.StatusBarHelper
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import java.math.BigDecimal

/**
 * Serves as both the presenter's owner and its MembersPointsView. The adapter's items are the same
 * PointsDetailBean objects the dialogs edit, so notifying the adapter is enough to show an edit.
 */
class MembersPointsActivity : BaseSuperActivity<MembersPointsView, MembersPointsPresenter>(),
    MembersPointsView {
    override fun createContentView(): Int {
        return R.layout.members_points_activity
    }

    /**
     * Created in initView, so every method that uses the adapter assumes initView has already run.
     */
    lateinit var membersPointsAdapter: MembersPointsAdapter
    var appUserId: String = ""
    var merchantNo: String = ""
    var amount: String = ""
    /**
     * Read from the intent in initView and passed on unchanged to both presenter requests.
     */
    var goodsList: ArrayList<GoodsBean> = ArrayList()
    var useCouponsList: ArrayList<UseCouponsBean> = ArrayList()
    var useCampaignsList: ArrayList<DirectReductionBean> = ArrayList()
    /**
     * Rebuilt from scratch on every confirm, so items unselected since the last press are not
     * sent.
     */
    var usePointsList: ArrayList<UsePointsBean> = ArrayList()
    var institutionPopwindow: InstitutionPopwindow? = null
    /**
     * Picks the language of the text the dialogs build themselves: "zh" gives Chinese, while "en"
     * and every other value give English.
     */
    var currentLocale: String = ""


    override fun initDate() {
        super.initDate()
        // Sends the ids, amount and goods that initView read, so those fields must be filled
        // before this runs.
        mPresenter.requestMembersPointsData(appUserId, merchantNo, amount, goodsList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshInstitutionData(institutionDetail: PointsDetailBean) {
        membersPointsAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            finish()
        }
        // Confirm goes through the companion helper, which collects the selected points and sends
        // them to the presenter.
        findViewById<TextView>(R.id.confirmTv).setOnClickListener { onPageViewClick(this, it) }
    }

    override fun initView() {
        val statusBarHelper = StatusBarHelper.with(this)
        statusBarHelper.setDarkFont(true, 0.2f)
        statusBarHelper.init()
        // The !! and the casts below throw if the caller did not put these extras into the intent
        // with these types.
        merchantNo = intent.getStringExtra("merchantNo")!!
        amount = intent.getStringExtra("amount")!!
        goodsList = intent.getSerializableExtra("goodsList") as ArrayList<GoodsBean>
        useCouponsList = intent.getSerializableExtra("useCouponsList") as ArrayList<UseCouponsBean>
        useCampaignsList =
            intent.getSerializableExtra("useCampaignsList") as ArrayList<DirectReductionBean>
        appUserId = SharedPreferencesUtils.getParam(mContext, "appUserId", "") as String
        currentLocale = LocaleManager.getInstance().getLanguage(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        membersPointsAdapter = MembersPointsAdapter(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = membersPointsAdapter
    }

    override fun requestMembersPointsData(membersPointsBean: MembersPointsBean) {
        // A non-empty list replaces the empty view with the list. An empty list leaves visibility
        // as it was but still reaches setData below.
        if (membersPointsBean.pointsDetail != null && membersPointsBean.pointsDetail.size > 0) {
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

            findViewById<ConstraintLayout>(R.id.emptyCl).visibility = View.GONE
        }
        // A null list stops here and leaves the adapter untouched.
        if (membersPointsBean.pointsDetail == null) {
            return
        }
        // Saves the offered points and amount as the maximum, because the dialogs overwrite
        // consumptionPoints and deductionAmount and later need the originals to show or restore.
        membersPointsBean.pointsDetail.forEach {
            it.maxAmount = it.deductionAmount
            it.maxPoint = it.consumptionPoints
        }
        membersPointsAdapter.setData(membersPointsBean.pointsDetail)


    }

    override fun requestConfirmToPanel(couponBean: CouponBean) {
        // The coupon result goes to the callback only when one is registered; the screen closes
        // either way.
        val couponCallback = ShowMarketingManager.getInstance().getCouponCallback()
        if (couponCallback != null) {
            couponCallback.onCouponCallback(couponBean)
        }
        finish()
    }

    override fun createPresenter(): MembersPointsPresenter {
        return MembersPointsPresenter(mContext)
    }

    override fun requestFail(msg: String) {
        // On failure the list is hidden so that only the empty view shows.
        findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.emptyCl).visibility = View.VISIBLE
    }

    override fun ConfirmFail(msg: String) {
    }

    @SuppressLint("SetTextI18n")
    fun showChangePointsDialog(detail: PointsDetailBean) {
        // Free-entry dialog, built fresh on each call. It shows the exchange rule as a hint in the
        // normal colour and turns it red with the reason when a check fails.
        val dialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
        val v: View =
            LayoutInflater.from(mContext).inflate(R.layout.change_points_layout, null)
        dialog.setContentView(v)
        val dialogWindow: Window = dialog.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val cancelTv: TextView = v.findViewById(R.id.cancelTv)
        val okTv: TextView = v.findViewById(R.id.okTv)
        val errorTipTv: TextView = v.findViewById(R.id.errorTipTv)
        val numEt: EditText = v.findViewById(R.id.numEt)
        cancelTv.setOnClickListener { dialog.dismiss() }
        if (currentLocale == "zh") {
            errorTipTv.text =
                detail.pointExchangeRulesPoints.toString() + "积分可抵扣" + detail.pointExchangeRulesAmount + "元，请输入" + detail.pointExchangeRulesPoints + "的整数倍"
        } else if (currentLocale == "en") {
            errorTipTv.text =
                detail.pointExchangeRulesPoints.toString() + " points can be deducted for RM " + detail.pointExchangeRulesAmount + ", please enter an integer multiple of " + detail.pointExchangeRulesPoints
        } else {
            errorTipTv.text =
                detail.pointExchangeRulesPoints.toString() + " points can be deducted for RM " + detail.pointExchangeRulesAmount + ", please enter an integer multiple of " + detail.pointExchangeRulesPoints
        }

        errorTipTv.setTextColor(resources.getColor(R.color.color_121212))

        okTv.setOnClickListener {
            // Checks run in this order: empty input is ignored silently, then the balance, then
            // the multiple of the exchange rule, then the threshold. The first failure shows its
            // message and keeps the dialog open.
            if (TextUtils.isEmpty(numEt.text.toString())) {
                return@setOnClickListener
            }
            // Input that does not parse as a whole number, such as one longer than the field can
            // parse, is treated as more than the balance.
            if ((numEt.text.toString().toIntOrNull() ?: Int.MAX_VALUE) > detail.totalPoints) {
                errorTipTv.setTextColor(resources.getColor(R.color.color_DD394A))
                errorTipTv.text =
                    resources.getString(R.string.members_points_points_not_enough)
                return@setOnClickListener
            } else if (numEt.text.toString()
                    .toInt() % detail.pointExchangeRulesPoints != 0
            ) {
                // The input is not a multiple of the rule: with a 100-point rule, 250 leaves 50
                // and lands here. pointExchangeRulesPoints is a divisor here and below, so a rule
                // of zero points throws.
                errorTipTv.setTextColor(resources.getColor(R.color.color_DD394A))
                if (currentLocale == "zh") {
                    errorTipTv.text =
                        detail.pointExchangeRulesPoints.toString() + "积分可抵扣" + detail.pointExchangeRulesAmount + "元，请输入" + detail.pointExchangeRulesPoints + "的整数倍"
                } else if (currentLocale == "en") {
                    errorTipTv.text =
                        detail.pointExchangeRulesPoints.toString() + " points can be deducted for RM " + detail.pointExchangeRulesAmount + ", please enter an integer multiple of " + detail.pointExchangeRulesPoints
                } else {
                    errorTipTv.text =
                        detail.pointExchangeRulesPoints.toString() + " points can be deducted for RM " + detail.pointExchangeRulesAmount + ", please enter an integer multiple of " + detail.pointExchangeRulesPoints
                }
                return@setOnClickListener
            } else if (detail.pointExchangeThresholdLimit.equals("1") && numEt.text.toString()
                    .toInt() != 0 && numEt.text.toString()
                    .toInt() < detail.pointExchangeThresholdPoints.toInt()
            ) {
                // This check applies only when pointExchangeThresholdLimit is "1", and zero passes
                // it. Example: with a threshold of 500, an input of 300 is a multiple of 100 but
                // is refused.
                errorTipTv.setTextColor(resources.getColor(R.color.color_DD394A))
                if (currentLocale == "zh") {
                    errorTipTv.text =
                        "不足" + detail.pointExchangeThresholdPoints + "积分"
                } else if (currentLocale == "en") {
                    errorTipTv.text =
                        "Full " + detail.pointExchangeThresholdPoints + " points can be deducted."
                } else {
                    errorTipTv.text =
                        "Full " + detail.pointExchangeThresholdPoints + " points can be deducted."
                }
                return@setOnClickListener
            }

            errorTipTv.setTextColor(resources.getColor(R.color.color_121212))
            // The points become the input, and the amount is whole exchange units times the rule
            // amount. For 300 points at 100 points per 5: 300 / 100 = 3, then 3 * 5.0 = 15.0,
            // passed to getStandardAmount with two decimals and half-up rounding.
            detail.consumptionPoints = numEt.text.toString()
            detail.deductionAmount = BigDecimalUtils.getStandardAmount(
                (numEt.text.toString()
                    .toInt() / detail.pointExchangeRulesPoints * detail.pointExchangeRulesAmount.toDouble()).toString(),
                2,
                BigDecimal.ROUND_HALF_UP
            )
            // Marks the item so that onPageViewClick includes it.
            detail.selected = "1"
            dialog.dismiss()
            membersPointsAdapter.notifyDataSetChanged()

        }
        // All three dialogs use the same window settings: centred, full width and height, with a y
        // offset of 20.
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.y = 20 //Set the vertical position of the dialog
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialog.show()
    }

    /**
     * Kept as a field so a second tap cannot open another stepper and so onOtherViewClick can
     * dismiss it. It stays null until the first showChangePointsDialogStyle2 call.
     */
    var mPointsDialog: Dialog? = null

    @SuppressLint("SetTextI18n")
    fun showChangePointsDialogStyle2(detail: PointsDetailBean) {
        // There is nothing to offer when the balance cannot cover one exchange unit: 80 points
        // against a 100-point rule opens no dialog.
        if (detail.totalPoints < detail.pointExchangeRulesPoints) {
            return
        }

        if (mPointsDialog != null && mPointsDialog!!.isShowing) {
            return
        }

        mPointsDialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
        val v: View =
            LayoutInflater.from(mContext).inflate(R.layout.change_points_style2_layout, null)
        mPointsDialog!!.setContentView(v)
        val dialogWindow: Window = mPointsDialog!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val cancelTv: TextView = v.findViewById(R.id.cancelTv)
        val okTv: TextView = v.findViewById(R.id.okTv)
        val pointTv: TextView = v.findViewById(R.id.pointTv)
        val amountTv: TextView = v.findViewById(R.id.amountTv)
        val addIv: ImageView = v.findViewById(R.id.addIv)
        val subtractIv: ImageView = v.findViewById(R.id.subtractIv)
        val ablePointTv: TextView = v.findViewById(R.id.ablePointTv)
        cancelTv.setOnClickListener { mPointsDialog!!.dismiss() }
        // Starts at the maximum offered, not at the current choice. The ".0" suffix is what the
        // +/- handlers strip again with split(".").
        pointTv.text = detail.maxPoint
        amountTv.text =
            detail.maxAmount + ".0"
        ablePointTv.text = detail.totalPoints.toString()

        // Steps down one exchange unit. With a threshold, falling below it drops straight to zero:
        // with a threshold of 250, 300 minus 100 gives 200, which is below 250, so the shown and
        // stored values become 0 and "0.0".
        subtractIv.setOnClickListener {
            val points =
                pointTv.text.toString().toInt() - detail.pointExchangeRulesPoints
            if (detail.pointExchangeThresholdLimit.equals("1")
                && points < detail.pointExchangeThresholdPoints.toInt()
            ) {
                pointTv.text = "0"
                amountTv.text =
                    "0.0"
                detail.consumptionPoints = "0"
                detail.deductionAmount = "0.0"
                return@setOnClickListener
            }
            // Without a threshold, the step is taken only if the result is not negative. With one,
            // the check above has already made sure the result is at least the threshold. Example:
            // 300 and "15.0" at 100 points per 5 become 200 and "10.0".
            if (detail.pointExchangeThresholdLimit.equals("1")
                || pointTv.text.toString().toInt() - detail.pointExchangeRulesPoints >= 0
            ) {
                pointTv.text =
                    (pointTv.text.toString()
                        .toInt() - detail.pointExchangeRulesPoints).toString()
                // Uses only the whole part of the shown amount. The rule amount must be an integer
                // string for toInt().
                val amount = amountTv.text.toString().split(".")[0].toInt()
                val deductionAmount = (amount - detail.pointExchangeRulesAmount.toInt())
                amountTv.text =
                    deductionAmount.toString() + ".0"
                detail.consumptionPoints = pointTv.text.toString()
                detail.deductionAmount = deductionAmount.toString()
            }
        }
        // Starting from zero with a threshold, the first press jumps to the threshold rounded up
        // to a whole number of exchange units, instead of adding one unit.
        addIv.setOnClickListener {
            if (detail.pointExchangeThresholdLimit.equals("1")
                && pointTv.text.toString() == "0"
            ) {
                val limitPoints: Int
                // With a threshold of 250 at 100 points per 5: 250 % 100 = 50, so limitPoints = (2
                // + 1) * 100 = 300 and limitAmount = 3 * 5 = 15. A threshold of 200 gives 200 and
                // 10.
                var limitAmount = if (detail.pointExchangeThresholdPoints.toInt() % detail.pointExchangeRulesPoints != 0) {
                    // round the threshold up to the next multiple of the exchange rule
                    limitPoints =
                        ((detail.pointExchangeThresholdPoints.toInt() / detail.pointExchangeRulesPoints) + 1) * detail.pointExchangeRulesPoints
                    ((detail.pointExchangeThresholdPoints.toInt() / detail.pointExchangeRulesPoints) + 1) * detail.pointExchangeRulesAmount.toInt()
                } else {
                    limitPoints = detail.pointExchangeThresholdPoints.toInt()
                    (detail.pointExchangeThresholdPoints.toInt() / detail.pointExchangeRulesPoints) * detail.pointExchangeRulesAmount.toInt()
                }
                // The jump is skipped when the balance cannot cover it, and zero stays shown.
                if (limitPoints > detail.totalPoints) {
                    return@setOnClickListener
                }


                pointTv.text = limitPoints.toString()
                amountTv.text =
                    limitAmount.toString() + ".0"
                detail.consumptionPoints = limitPoints.toString()
                detail.deductionAmount = limitAmount.toString() + ".0"
            } else if (pointTv.text.toString()
                    .toInt() + detail.pointExchangeRulesPoints <= detail.totalPoints
            ) {
                // Otherwise one unit is added only while the total stays within the balance: with
                // a 450-point balance and a 100-point rule, 400 cannot go to 500.
                pointTv.text =
                    (pointTv.text.toString()
                        .toInt() + detail.pointExchangeRulesPoints).toString()
                val deductionAmount =
                    amountTv.text.toString()
                        .split(".")[0].toInt() + detail.pointExchangeRulesAmount.toInt()
                amountTv.text =
                    deductionAmount.toString() + ".0"
                detail.consumptionPoints = pointTv.text.toString()
                detail.deductionAmount = deductionAmount.toString()
            }
        }

        // The +/- buttons write the values to detail; when none was pressed, confirming takes the
        // maximum shown. Cancelling leaves those edits in place.
        okTv.setOnClickListener {
            // The handlers keep consumptionPoints equal to the shown points, so a mismatch means
            // the stored value is stale. For example, 200 may be kept from an earlier cancelled
            // session while 500 is shown; it is then reset to maxPoint and maxAmount.
            if (detail.consumptionPoints != pointTv.text.toString()) {
                detail.consumptionPoints = detail.maxPoint
                detail.deductionAmount = detail.maxAmount
            }
            detail.selected = "1"
            mPointsDialog!!.dismiss()
            membersPointsAdapter.notifyDataSetChanged()

        }
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.y = 20 //Set the vertical position of the dialog
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        mPointsDialog!!.show()
    }

    /**
     * Lists the exchange rules as numbered lines. When pointExchangeThresholdLimit is "1", the
     * threshold line shows as item 2 and the rate becomes item 3; otherwise the threshold line is
     * hidden and the rate is renumbered as 2.
     */
    fun showRuleDialog(detail: PointsDetailBean) {
        val dialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
        val v: View =
            LayoutInflater.from(mContext).inflate(R.layout.rule_layout, null)
        dialog.setContentView(v)
        val dialogWindow: Window = dialog.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val firstTv: TextView = v.findViewById(R.id.firstTv)
        val secondTv: TextView = v.findViewById(R.id.secondTv)
        val thirdTv: TextView = v.findViewById(R.id.thirdTv)
        val closeTv: TextView = v.findViewById(R.id.closeTv)
        // Only "zh" gets Chinese text; "en" and any other locale get the same English lines below.
        if (currentLocale == "zh") {
            firstTv.text = "1.订单金额大于" + detail.pointExchangeRulesAmount + "(含" + detail.pointExchangeRulesAmount + ")；"
            if (detail.pointExchangeThresholdLimit.equals("1")) {
                secondTv.visibility = View.VISIBLE
                secondTv.text = "2.满" + detail.pointExchangeThresholdPoints + "分可以扣；"
                thirdTv.text =
                    "3." + detail.pointExchangeRulesAmount + "RM可扣" + detail.pointExchangeRulesPoints + "分；"
            } else {
                secondTv.visibility = View.GONE
                thirdTv.text =
                    "2." + detail.pointExchangeRulesAmount + "RM可扣" + detail.pointExchangeRulesPoints + "分；"
            }
        } else if (currentLocale == "en") {
            firstTv.text = "1. The order amount is greater than " + detail.pointExchangeRulesAmount + " (inclusive);"
            if (detail.pointExchangeThresholdLimit.equals("1")) {
                secondTv.visibility = View.VISIBLE
                secondTv.text =
                    "2. Full " + detail.pointExchangeThresholdPoints + "  points can be deducted;"
                thirdTv.text =
                    "3. RM" + detail.pointExchangeRulesAmount + " can be deducted from " + detail.pointExchangeRulesPoints + "  points;"
            } else {
                secondTv.visibility = View.GONE
                thirdTv.text =
                    "2. RM" + detail.pointExchangeRulesAmount + " can be deducted from " + detail.pointExchangeRulesPoints + "  points;"

            }
        } else {
            firstTv.text = "1. The order amount is greater than " + detail.pointExchangeRulesAmount + " (inclusive);"
            if (detail.pointExchangeThresholdLimit.equals("1")) {
                secondTv.visibility = View.VISIBLE
                secondTv.text =
                    "2. Full " + detail.pointExchangeThresholdPoints + "  points can be deducted;"
                thirdTv.text =
                    "3. RM" + detail.pointExchangeRulesAmount + " can be deducted from " + detail.pointExchangeRulesPoints + "  points;"
            } else {
                secondTv.visibility = View.GONE
                thirdTv.text =
                    "2. RM" + detail.pointExchangeRulesAmount + " can be deducted from " + detail.pointExchangeRulesPoints + "  points;"

            }
        }


        closeTv.setOnClickListener { dialog.dismiss() }
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.y = 20 //Set the vertical position of the dialog
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
        dialog.show()
    }

    /**
     * Offers only the entries whose cstType is "1". selectId is passed to the popup as is, and the
     * popup slides in at the bottom of the parentId layout.
     */
    fun showSelectInstitutionDialog(
        details: ArrayList<PointsDetailBean>,
        selectId: String
    ) {
        val itemList: ArrayList<PointsDetailBean> = ArrayList()
        for (detail in details) {
            if (detail.cstType.equals("1")) {
                itemList.add(detail)
            }
        }
        institutionPopwindow = InstitutionPopwindow(this, itemList, selectId)
        institutionPopwindow!!.animationStyle = R.style.AnimBottomIn
        institutionPopwindow!!.showAtLocation(
            findViewById<ConstraintLayout>(R.id.parentId),
            Gravity.BOTTOM,
            0,
            0
        )
    }

    companion object {
        @JvmStatic
        fun onViewClick(activity: MembersPointsActivity, v: View?) {
            // Closes the screen, the same as the back arrow.
            activity.finish()
        }

        // Cancel of the points sheet
        @JvmStatic
        fun onOtherViewClick(activity: MembersPointsActivity, v: View?) {
            // Throws if the stepper dialog was never created, so it can only be used after
            // showChangePointsDialogStyle2.
            activity.mPointsDialog!!.dismiss()
        }

        // Cancel and close of the other dialogs; the holder holds the dialog
        @JvmStatic
        fun onHolderItemClick(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }

        /**
         * Behaves the same as onHolderItemClick: the holder's element must be a Dialog, or the
         * cast throws.
         */
        @JvmStatic
        fun onHolderViewClick(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }

        // Confirm sends the selected points
        @JvmStatic
        fun onPageViewClick(activity: MembersPointsActivity, v: View?) {
            with(activity) {
                // A fresh list each time, so repeated confirms do not pile up entries.
                usePointsList = ArrayList()
                for (pointBean in membersPointsAdapter.list) {
                    // Only items whose selected flag is "1" are sent, each with the points and
                    // amount stored on it.
                    if (pointBean.selected.equals("1")) {
                        usePointsList.add(
                            UsePointsBean(
                                pointBean.pointId,
                                pointBean.consumptionPoints,
                                pointBean.deductionAmount
                            )
                        )
                    }
                }
                // The coupons, campaigns and goods from the intent go along with the points.
                // requestConfirmToPanel is the view callback that passes a CouponBean on and
                // closes the screen.
                mPresenter.requestConfirmToPanel(
                    appUserId,
                    10,
                    0,
                    merchantNo,
                    amount,
                    "0",
                    useCouponsList,
                    goodsList,
                    usePointsList,
                    useCampaignsList
                )
            }
        }
    }
}
