/*
 * Callbacks for a location picker. Nation, province and city lists each arrive through their own
 * method.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.NationProvinceCityListBean

interface SelectCountryView {
    fun requestNationListData(reqData: NationProvinceCityListBean)
    fun requestProvinceData(reqData: NationProvinceCityListBean)
    fun requestCityData(reqData: NationProvinceCityListBean)
    fun requestFail(failMsg: String)
}
