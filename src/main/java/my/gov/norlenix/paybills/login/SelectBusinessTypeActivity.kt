/*
 * Shows a searchable list of business types for the user to pick from. initView builds the
 * RecyclerView and BusinessTypeAdapter, and initListener wires the back button, item clicks, side
 * letter index and search box. initDate asks BusinessTypePresenter for the types while loading is
 * shown. The presenter reports through typeSuccess or typeFail, which hand work to runnables on
 * the UI thread. Each edit of the search box rebuilds filteredTypes from allBusinessTypes and
 * pushes it to the adapter.
 */
package my.gov.norlenix.paybills.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdenix.hcesdk.itemclick.BusinessTypeItemClickListener
import com.valdenix.hcesdk.liveness.ActivityActionRunnable
import com.valdenix.hcesdk.listeners4.CardWalletClickListener
import com.valdenix.hcesdk.perinfo.ActivityUiRunnable
import com.valdenix.hcesdk.perinfo.BusinessTypeAdapter
import com.valdenix.hcesdk.perinfo.BusinessTypePresenter
import com.valdenix.hcesdk.perinfo.BusinessTypeView
import com.valdenix.hcesdk.perinfo.SideBarListener
import com.lorvatia.xmarketing.R
import kotlinx.android.synthetic.main.activity_select_business_type.*
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.BusinessTypeListBean
import my.gov.norlenix.paybills.bean.BusinessTypeListBean.BusinessTypeBean
import my.gov.norlenix.paybills.utils.SoftKeyBoardListener

class SelectBusinessTypeActivity : BaseSuperActivity<BusinessTypeView?, BusinessTypePresenter?>(), BusinessTypeView, TextWatcher {
    @JvmField var adapter: BusinessTypeAdapter? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    /**
     * The list currently handed to the adapter; it is cleared and refilled in place on each search
     * change.
     */
    @JvmField var filteredTypes: MutableList<BusinessTypeBean> = ArrayList<BusinessTypeBean>()
    /**
     * Unfiltered source for the search; an empty search box restores filteredTypes to all of its
     * entries.
     */
    @JvmField var allBusinessTypes: MutableList<BusinessTypeBean> = ArrayList<BusinessTypeBean>()
    override fun createContentView(): Int {
        return R.layout.activity_select_business_type
    }

    override fun initListener() {
        iv_back.setOnClickListener(CardWalletClickListener(this, 1))
        // Depends on initView having created the adapter first, otherwise the !! throws.
        adapter!!.clickListener = BusinessTypeItemClickListener(this)
        // The side letter index is hidden while the soft keyboard is up and shown again when it
        // closes, so the index bar does not sit over the keyboard area.
        SoftKeyBoardListener.setListener(mContext, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                indexSb.setVisibility(View.GONE)
            }

            override fun keyBoardHide(height: Int) {
                indexSb.setVisibility(View.VISIBLE)
            }
        })
        indexSb.setOnTouchingLetterChangedListener(SideBarListener(this))
        searchEt.addTextChangedListener(this)
    }

    override fun initView() {
        include_title.setBackgroundResource(R.color.color_f5931e)
        iv_back.setImageResource(R.mipmap.icon_back_white)
        tv_base_title.setText(R.string.select_your_business)
        tv_base_title.setTextColor(getResources().getColor(R.color.white))
        layoutManager = LinearLayoutManager(mContext)
        contentRv.setLayoutManager(layoutManager)
        adapter = BusinessTypeAdapter(mContext)
        contentRv.setAdapter(adapter)
        indexSb.setTextView(sideIndexTv)
    }

    override fun createPresenter(): BusinessTypePresenter {
        return BusinessTypePresenter(this)
    }

    override fun initDate() {
        showLoading()
        // The presenter's answer comes back through typeSuccess or typeFail, which post their
        // runnables with runOnUiThread.
        mPresenter!!.getBusinessTypes()
    }

    override fun typeSuccess(bean: BusinessTypeListBean?) {
        runOnUiThread(ActivityUiRunnable(
            this,
            bean, 0))
    }

    override fun typeFail(msg: String?) {
        runOnUiThread(ActivityActionRunnable(this, 1))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Matching is a case-insensitive substring test on each type's category, and kept entries stay
     * in the order of allBusinessTypes. For example, typing "caf" keeps a "Cafe" entry because
     * "CAFE" contains "CAF".
     */
    override fun afterTextChanged(editable: Editable?) {
        if (!TextUtils.isEmpty(editable.toString())) {
            val keyword = editable.toString()
            filteredTypes.clear()
            for (i in allBusinessTypes.indices) {
                val countryListBean = allBusinessTypes[i]
                if (countryListBean.getCategory().toUpperCase().contains(keyword.toUpperCase())) {
                    filteredTypes.add(countryListBean)
                }
            }
            adapter!!.setData(filteredTypes)
        } else {
            // An empty search box shows every type again.
            filteredTypes.clear()
            filteredTypes.addAll(allBusinessTypes)
            adapter!!.setData(filteredTypes)
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
