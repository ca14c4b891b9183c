/*
 * Shows a three-column grid of gift templates for one occasion, and a scrollable preview of
 * whichever template the user taps. initDate posts a theme-list request through HttpCommon, using
 * a callback that wraps the presenter. The activity is that presenter's GiftThemesCallback:
 * getListSucc hands the theme bean to UiUpdateTask on the UI thread, and getListFail shows the
 * error. refreshShowTempData swaps subItems, which the inner adapter reads live. showClickTemp
 * fills and reveals the preview panel, and onBackPressed closes that panel before it lets the
 * screen finish.
 */
package my.gov.norlenix.paybills.egift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.utils.GlideUtil
import com.valdenix.hcesdk.base.UiUpdateTask
import com.valdenix.hcesdk.gift.GiftThemesCallback
import com.valdenix.hcesdk.gift.GiftThemesHttpCallback
import com.valdenix.hcesdk.gift.GiftThemesPresenter
import com.valdenix.hcesdk.listeners4.FaceLivenessClickListener
import com.valdenix.hcesdk.listeners4.VoucherClickListener
import com.valdenix.hcesdk.listeners4.WalletClickListener
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.util.ApiUrls
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.FAPQueryResult
import my.gov.norlenix.paybills.bean.GiftThemesBean
import my.gov.norlenix.paybills.bean.SubItem
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView
import java.util.HashMap

class GiftTemplateActivity :
    BaseSuperActivity<GiftThemesCallback, GiftThemesPresenter>(), GiftThemesCallback {

    override fun doGetExtra() {
        // A missing extra becomes the text "null" through Kotlin's toString on a nullable value,
        // so the field is never null; refreshShowTempData later overwrites it with the chosen
        // category's number.
        selectedOccasionCode = intent.getStringExtra("selectOccasionCode").toString()
        CrashlyticsUtils.log("[GiftTemplateActivity: doGetExtra] selected occasion = $selectedOccasionCode")
    }

    /**
     * Clears the loading indicator started in initDate before showing the centered toast, then
     * logs the message and records it as an exception.
     */
    override fun getListFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Failed to get occasion list: $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun getListSucc(bean: GiftThemesBean) {
        dismissLoading()
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise; the bean goes to UiUpdateTask with the flag 1.
        runOnUiThread(UiUpdateTask(this, bean, 1))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Backing list for TemplateAdapter; it starts empty, so the grid shows no cells until
     * refreshShowTempData assigns a category's subItem list.
     */
    var subItems: List<SubItem> = ArrayList<SubItem>()

    var mCategoryList: List<FAPQueryResult> = ArrayList<FAPQueryResult>()

    var selectedOccasionCode: String = ""

    override fun initDate() {
        showLoading()
        // request the occasion theme list
        val presenter = mPresenter
        // requestModel must be set, since the !! throws NullPointerException otherwise; only its
        // context is used, to build HttpCommon.
        val model = presenter.requestModel!!
        val callback = GiftThemesHttpCallback(presenter)
        val map = HashMap<String, String>()
        // An empty parameter map is posted, so the request carries only the endpoint and the 202
        // value.
        HttpCommon(model.context, callback).post(map, ApiUrls.GIFT_THEMES_URL, 202)
    }

    override fun initListener() {
        findViewById<TextView>(R.id.categoryTypeTv).setOnClickListener(VoucherClickListener(this, 1))
        findViewById<TextView>(R.id.useTempTv).setOnClickListener(WalletClickListener(this, 2))
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back_up)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(FaceLivenessClickListener(this, 2))
        findViewById<TextView>(R.id.tv_base_title).text = getString(R.string.bcp_cp_gift_template)
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        // mAdapter is lateinit and assigned here, so refreshShowTempData must not run before
        // initView or its notifyDataSetChanged call throws.
        mAdapter = TemplateAdapter(this)
        // Three columns, so seven templates, for example, fill two full rows and one cell of a
        // third.
        findViewById<EmptyRecycleView>(R.id.itemsRv).layoutManager = GridLayoutManager(this, 3)
        findViewById<EmptyRecycleView>(R.id.itemsRv).adapter = mAdapter
    }

    override fun onBackPressed() {
        // Back first closes an open template preview and finishes the activity only when the
        // preview is already hidden.
        if (findViewById<NestedScrollView>(R.id.showTempNSV).visibility == View.VISIBLE)
            findViewById<NestedScrollView>(R.id.showTempNSV).visibility = View.GONE
        else
            finish()
    }

    /**
     * Switches the screen to another category by updating its label, thumbnail path, template list
     * and occasion code.
     */
    fun refreshShowTempData(bean: FAPQueryResult) {
        findViewById<TextView>(R.id.categoryTypeTv).text = bean.categoryName
        mThumbUrl = bean.path
        subItems = bean.subItem
        // notifyDataSetChanged rebinds every cell, because the adapter reads subItems directly and
        // keeps no copy.
        mAdapter.notifyDataSetChanged()
        selectedOccasionCode = bean.no
        CrashlyticsUtils.log("[GiftTemplateActivity: refreshShowTempData] new occasion selected = $selectedOccasionCode")
    }

    /**
     * Set only by showClickTemp, so any read before a template has been tapped throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mUseTemp: SubItem

    /**
     * Fills the preview with the tapped template's name, default wish and image, with a loading
     * placeholder shown until the image arrives, then makes the panel visible.
     */
    fun showClickTemp(item: SubItem) {
        mUseTemp = item
        findViewById<TextView>(R.id.showTempNameTv).text = item.categoryName
        findViewById<TextView>(R.id.tempWishTv).text = item.defaultWish
        GlideUtil.instance.getImgWithPlaceholder(
            this, item.path, R.drawable.shape_loading_icon, findViewById<ImageView>(R.id.tempImgIv)
        )
        findViewById<NestedScrollView>(R.id.showTempNSV).visibility = View.VISIBLE
    }

    override fun createPresenter(): GiftThemesPresenter {
        return GiftThemesPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_gift_template
    }

    /**
     * Assigned only in refreshShowTempData, from the selected category's path.
     */
    lateinit var mThumbUrl: String

    lateinit var mAdapter: TemplateAdapter
    inner class TemplateAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var mContext: Context? = context

        override fun getItemCount(): Int {
            return subItems.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_template, parent, false)
            return BaseHolder(itemView)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns a BaseHolder.
            val holder = viewHolder as BaseHolder
            val item = subItems[position]
            (holder.getView(R.id.nameTv) as TextView).text = item.categoryName
            GlideUtil.instance.getImgWithPlaceholder(
                mContext!!, item.path, R.drawable.shape_loading_icon, holder.getView(R.id.giftIv) as ImageView
            )

            // The listener captures this cell's SubItem and opens it in the preview panel.
            holder.itemView.setOnClickListener { showClickTemp(item) }
        }
    }
}
