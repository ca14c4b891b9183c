/*
 * Shows one level of a nation, province and city picker in a RecyclerView and returns the chosen
 * place to SelectCountryActivity. setData picks the level through type, stores the names and ids
 * already chosen at higher levels, and swaps in the list for that level. getItemCount and
 * onBindViewHolder then read only that list. Each bound row bolds itself and shows its marker when
 * its id matches the matching part of selectId, shows its name in the current language, and gets a
 * click handler. A click on a row whose hasBranch is "0", or on any city row, finishes the
 * activity with joined names and ids; other rows ask the activity for the next level.
 */
package com.lorvatia.xmarketing.adapter

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.SelectCountryActivity
import com.lorvatia.xmarketing.bean.CityListBean
import com.lorvatia.xmarketing.bean.NationInfoListBean
import com.lorvatia.xmarketing.bean.NationProvinceCityListBean
import com.lorvatia.xmarketing.bean.ProvinceListBean

import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager

class CountryTypeAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    private var mNationListBeans = ArrayList<NationInfoListBean>()
    private var mProvinceListBeans = ArrayList<ProvinceListBean>()
    private var mCityListBeans = ArrayList<CityListBean>()
    /**
     * Level shown: "nation", "province" or "city". Any other value makes getItemCount return 0,
     * and onBindViewHolder binds nothing.
     */
    var type = ""
    var selectName = ""
    // Selected ids joined by "-": nation-province-city
    var selectId = ""
    /**
     * Name and id fields set by setData from the levels already chosen. Clicks use them as
     * prefixes of the returned "city" and "selectId" extras.
     */
    var provinceString = ""
    var countryString = ""
    var provinceId = ""
    var countryId = ""
    /**
     * Read once, in init. A language change made later does not reach an adapter that already
     * exists.
     */
    var currentLocale = ""
    var isLastSize = false
    /**
     * Must be a SelectCountryActivity for row clicks to work, because every click handler casts it
     * to that type.
     */
    var mContext: Context? = null

    init {
        this.mContext = context
        currentLocale = LocaleManager.getInstance().getLanguage(context)
    }

    override fun getItemCount(): Int {
        // Only the list for the current type is counted. Lists left over from other levels are
        // ignored.
        return when (type) {
            "nation" -> {
                mNationListBeans!!.size
            }
            "province" -> {
                mProvinceListBeans!!.size
            }
            "city" -> {
                mCityListBeans!!.size
            }
            else -> {
                0
            }
        }
    }

    /**
     * The caller passes the names and ids chosen at higher levels, so a later click can build the
     * full path without looking them up again.
     */
    fun setData(
        nationProvinceCityListBean: NationProvinceCityListBean,
        type: String,
        countryName: String,
        provinceName: String,
        selectName: String,
        selectId: String,
        countryId: String,
        provinceId: String
    ) {
        this.type = type
        this.selectName = selectName
        provinceString = provinceName
        this.countryString = countryName
        this.selectId = selectId
        this.countryId = countryId
        this.provinceId = provinceId
        // Only the list for the given type is replaced; the other two keep their old contents. An
        // unknown type replaces nothing.
        when (type) {
            "nation" -> {
                mNationListBeans = nationProvinceCityListBean.nationList
            }
            "province" -> {
                mProvinceListBeans = nationProvinceCityListBean.provinceList
            }
            "city" -> {
                mCityListBeans = nationProvinceCityListBean.cityList
            }
        }
        // Rebinds every row, so the new type, lists and selectId all take effect together.
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val name = holder.getView<TextView>(R.id.nameTv)
        val currentSelectName = holder.getView<TextView>(R.id.currentSelectNameTv)
        when (type) {
            "nation" -> {
                val nationInfoListBean: NationInfoListBean = mNationListBeans.get(position)
                if (!TextUtils.isEmpty(selectId)) {
                    // selectId holds "nation-province-city" ids. For example, "12-34-56" marks
                    // nation "12" here, province "34" and city "56" at the lower levels.
                    val splitSelectId = selectId.split("-")
                    if (!TextUtils.isEmpty(splitSelectId[0])
                        && nationInfoListBean.id!! == (splitSelectId[0])
                    ) {
                        currentSelectName.visibility = View.VISIBLE
                        name.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        currentSelectName.visibility = View.GONE
                        name.typeface = Typeface.DEFAULT
                    }
                } else {
                    currentSelectName.visibility = View.GONE
                }
                // Only "zh" selects Chinese names; "en" and every other locale use English. The
                // choice is written into the bean's own nationName, so the click handler below
                // returns the localized name.
                if (currentLocale == "en") {
                    nationInfoListBean.nationName = (nationInfoListBean.nationNameEn)
                } else if (currentLocale == "zh") {
                    nationInfoListBean.nationName = (nationInfoListBean.nationNameZh)
                } else {
                    nationInfoListBean.nationName = (nationInfoListBean.nationNameEn)
                }
                name.setText(nationInfoListBean.nationName)
                holder.itemView.setOnClickListener {
                    // With hasBranch "0" the nation is the final answer: only its name and id are
                    // returned. Otherwise the activity is asked for the "province" level, and the
                    // nation's id and localized name are passed on.
                    if (nationInfoListBean.hasBranch.equals("0")) {
                        val intent = Intent()
                        intent.putExtra("city", nationInfoListBean.nationName)
                        intent.putExtra("selectId", nationInfoListBean.id)
                        (mContext!! as SelectCountryActivity).setResult(Activity.RESULT_OK, intent)
                        (mContext!! as SelectCountryActivity).finish()
                    } else {
                        (mContext!! as SelectCountryActivity).requestProvinceAndCity(
                            nationInfoListBean.id!!,
                            nationInfoListBean.id!!,
                            "province",
                            nationInfoListBean.nationName,
                            nationInfoListBean.id!!
                        )
                    }
                }
            }
            "province" -> {
                val provinceListBean: ProvinceListBean = mProvinceListBeans.get(position!!)
                if (!TextUtils.isEmpty(selectId)) {
                    val strings = selectId.split("-")
                    // The size check keeps a shorter selectId such as "12" from indexing past the
                    // end of the split. In that case, no province row is marked.
                    if (strings.size > 1) {
                        if (!TextUtils.isEmpty(strings!!.get(1))) {
                            if (provinceListBean.id!! == strings!!.get(1)) {
                                currentSelectName.visibility = View.VISIBLE
                                currentSelectName.text =
                                    (mContext!!.getString(R.string.common_lable_selected_state))
                                name.typeface = Typeface.DEFAULT_BOLD
                            } else {
                                currentSelectName.visibility = View.GONE
                                name.typeface = Typeface.DEFAULT
                            }
                        } else {
                            currentSelectName.visibility = View.GONE
                            name.typeface = Typeface.DEFAULT
                        }
                    } else {
                        currentSelectName.visibility = View.GONE
                        name.typeface = Typeface.DEFAULT
                    }
                } else {
                    currentSelectName.visibility = View.GONE
                }
                if (currentLocale == "en") {
                    provinceListBean.provinceName = provinceListBean.provinceNameEn
                } else if (currentLocale == "zh") {
                    provinceListBean.provinceName = provinceListBean.provinceNameZh
                } else {
                    provinceListBean.provinceName = provinceListBean.provinceNameEn
                }
                name.setText(provinceListBean.provinceName)
                holder.itemView.setOnClickListener {
                    // For a final province with country "A" (id "1") and province "B" (id "2"),
                    // the result holds city "A-B" and selectId "1-2".
                    if (provinceListBean.hasBranch.equals("0")) {
                        val intent = Intent()
                        intent.putExtra(
                            "city",
                            countryString + "-" + provinceListBean.provinceName
                        )
                        intent.putExtra(
                            "selectId",
                            countryId + "-" + provinceListBean.id
                        )
                        (mContext!! as SelectCountryActivity).setResult(Activity.RESULT_OK, intent)
                        (mContext!! as SelectCountryActivity).finish()
                    } else {
                        (mContext!! as SelectCountryActivity).requestProvinceAndCity(
                            "",
                            provinceListBean.id!!,
                            "city",
                            countryString,
                            provinceListBean.provinceName
                        )
                    }
                }
            }
            "city" -> {
                val cityListBean: CityListBean = mCityListBeans!!.get(position)
                if (!TextUtils.isEmpty(selectId)) {
                    val strings = selectId.split("-")
                    // A selection that stops at the province, such as "12-34", splits into two
                    // parts. Every city row is then left unmarked.
                    if (strings.size > 2) {
                        if (!TextUtils.isEmpty(strings!!.get(2))) {
                            if (cityListBean.id!! == strings!!.get(2)) {
                                currentSelectName.visibility = View.VISIBLE
                                currentSelectName.text =
                                    (mContext!!.getString(R.string.common_lable_selected_state))
                                name.typeface = Typeface.DEFAULT_BOLD
                            } else {
                                currentSelectName.visibility = View.GONE
                                name.typeface = Typeface.DEFAULT
                            }
                        } else {
                            currentSelectName.visibility = View.GONE
                            name.typeface = Typeface.DEFAULT
                        }
                    } else {
                        currentSelectName.visibility = View.GONE
                        name.typeface = Typeface.DEFAULT
                    }
                } else {
                    currentSelectName.visibility = View.GONE
                }
                if (currentLocale == "en") {
                    cityListBean.cityName = cityListBean.cityNameEn
                } else if (currentLocale == "zh") {
                    cityListBean.cityName = cityListBean.cityNameZh
                } else {
                    cityListBean.cityName = cityListBean.cityNameEn
                }
                name.setText(cityListBean.cityName)
                // Wraps the bean so the static handler in the companion can reach it. The handler
                // reads it back from element.
                val cityHolder = Ref.ObjectRef<CityListBean>()
                cityHolder.element = cityListBean
                // Unlike nations and provinces, city rows have no hasBranch check, so every city
                // click ends the picker.
                holder.itemView.setOnClickListener { handleCityClick(this, cityHolder, it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.country_type_item, parent,
            false
        )
        return BaseHolder(view)
    }

    companion object {
        // A city click ends the picker
        @JvmStatic
        fun handleCityClick(adapter: CountryTypeAdapter, cityHolder: Ref.ObjectRef<*>, v: View?) {
            // Fails with a ClassCastException if element holds anything other than a CityListBean.
            val cityListBean = cityHolder.element as CityListBean
            // The country and province fields are read when the click happens, not when the row
            // was bound. A setData call in between changes the prefixes used.
            with(adapter) {
                val intent = Intent()
                // With country "A", province "B" and city "C" (ids "1", "2", "3"), the result
                // holds city "A-B-C" and selectId "1-2-3". This is the same format that
                // onBindViewHolder splits apart.
                intent.putExtra(
                    "city",
                    countryString + "-" + provinceString + "-" + (cityListBean.cityName)
                )
                intent.putExtra(
                    "selectId",
                    countryId + "-" + provinceId + "-" + (cityListBean.id)
                )
                (mContext!! as SelectCountryActivity).setResult(Activity.RESULT_OK, intent)
                (mContext!! as SelectCountryActivity).finish()
            }
        }
    }
}
