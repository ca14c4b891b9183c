/*
 * Shows a three-level picker, nation then province then city, in one RecyclerView whose lists come
 * from the presenter. initView reads the starting selection from intent extras, and initDate sets
 * up the adapter and requests the nation list. requestProvinceAndCity records the chosen nation or
 * province id and names, then asks the presenter for the next level. Each of the three result
 * callbacks stops srl's loading indicators and hands the list to the adapter, together with a
 * level name and the selection state held in the fields.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.CountryTypeAdapter
import com.lorvatia.xmarketing.bean.NationProvinceCityListBean
import com.lorvatia.xmarketing.presenter.SelectCountryPresenter
import com.lorvatia.xmarketing.view.SelectCountryView
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_select_country.*

class SelectCountryActivity : BaseSuperActivity<SelectCountryView, SelectCountryPresenter>(),
    SelectCountryView {
    lateinit var itemAdapter: CountryTypeAdapter
    var type = ""
    var countryId = ""
    var provinceName = ""
    var countryName = ""
    var selectName = ""
    // These are filled by requestProvinceAndCity as the user descends and stay empty until a
    // nation or province id is recorded.
    var selectNativeId = ""
    var selectProvinceId = ""
    // Comes from the "selectId" extra; while it is empty, the result callbacks build it from
    // selectNativeId and selectProvinceId.
    var selectId = ""

    override fun initDate() {
        super.initDate()
//        nation->province->city
        itemsRv.layoutManager = LinearLayoutManager(mContext)
        itemAdapter = CountryTypeAdapter(mContext)
        itemsRv.adapter = itemAdapter
        // This title belongs to the nation level; requestProvinceAndCity replaces it when a deeper
        // level is requested.
        titleTv.text = resources.getString(R.string.title_choose_a_country)
        mPresenter.requestNationListData()
    }

    override fun initListener() {
        super.initListener()
        backIv.setOnClickListener {
            finish()
        }
    }

    override fun createPresenter(): SelectCountryPresenter {
        return SelectCountryPresenter(mContext)
    }

    override fun createContentView(): Int {
        return R.layout.activity_select_country
    }

    override fun initView() {
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
        // getStringExtra returns null for a missing extra, and these String properties are
        // non-null, so a missing extra falls back to an empty string.
        type = intent.getStringExtra("type") ?: ""
        countryId = intent.getStringExtra("countryId") ?: ""
        selectName = intent.getStringExtra("valueName") ?: ""
        selectId = intent.getStringExtra("selectId") ?: ""
    }

    override fun requestNationListData(nationProvinceCityListBean: NationProvinceCityListBean) {
        // Both the refresh and the load-more indicators are stopped, whichever one is running.
        srl.finishLoadMore()
        srl.finishRefresh()
        // With no selectId extra, the first nation load sets it to "-", because both ids are still
        // empty; since it is then non-empty, later callbacks keep that value.
        if (TextUtils.isEmpty(selectId)) {
            selectId = "$selectNativeId-$selectProvinceId"
        }
        // The level string ("nation", "province" or "city") tells the adapter which list it holds;
        // the other arguments carry the current names and ids.
        itemAdapter.setData(
            nationProvinceCityListBean,
            "nation",
            countryName,
            provinceName,
            selectName,
            selectId, selectNativeId, selectProvinceId
        )
    }

    override fun requestProvinceData(nationProvinceCityListBean: NationProvinceCityListBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        if (TextUtils.isEmpty(selectId)) {
            selectId = "$selectNativeId-$selectProvinceId"
        }
        itemAdapter.setData(
            nationProvinceCityListBean,
            "province",
            countryName,
            provinceName,
            selectName,
            selectId, selectNativeId, selectProvinceId
        )
    }

    override fun requestCityData(nationProvinceCityListBean: NationProvinceCityListBean) {
        srl.finishLoadMore()
        srl.finishRefresh()
        if (TextUtils.isEmpty(selectId)) {
            selectId = "$selectNativeId-$selectProvinceId"
        }
        itemAdapter.setData(
            nationProvinceCityListBean,
            "city",
            countryName,
            provinceName,
            selectName,
            selectId, selectNativeId, selectProvinceId
        )
    }

    override fun requestFail(msg: String) {
        srl.finishLoadMore()
        srl.finishRefresh()
        // After a failed request, emptyCl is registered as the list's empty view.
        itemsRv.setEmptyView(emptyCl)
    }

    fun requestProvinceAndCity(
        nationId: String,
        provinceId: String,
        type: String,
        countryName: String,
        provinceName: String
    ) {
        // The title is not set back to the country title in this class once a deeper level has
        // been requested.
        titleTv.text = resources.getString(R.string.title_select_region)
        this.provinceName = provinceName
        this.countryName = countryName
        // Only "province" and "city" start a request; any other type just updates the title and
        // the stored names.
        if (type == "province") {
            // An empty nationId leaves the previously recorded id in place, but the request below
            // still receives the empty value passed in.
            if (!TextUtils.isEmpty(nationId)) {
                selectNativeId = nationId
            }
            mPresenter.requestProvinceData(nationId)
        } else if (type == "city") {
            // The same rule applies here: an empty provinceId keeps the earlier selectProvinceId,
            // while requestCityData gets the argument as given.
            if (!TextUtils.isEmpty(provinceId)) {
                selectProvinceId = provinceId
            }
            mPresenter.requestCityData(provinceId)
        }
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onBackClick(activity: SelectCountryActivity, v: View?) {
            activity.finish()
        }
    }
}
