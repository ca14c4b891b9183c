/*
 * Callbacks for a points list: the first page or a later page of point records, or a failure
 * message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.PointOrGrowthBean

interface MyPointsView {
    fun requestMyPointsData(reqData: PointOrGrowthBean)
    fun requestMyPointsLoadMoreData(reqData: PointOrGrowthBean)
    fun requestFail(failMsg: String)
}
