/*
 * Callbacks for a store list. Both the first page and later pages may arrive as null, so
 * implementers must check.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.StoreListBean

interface StoreListView {
    fun requestStoresData(dataBean: StoreListBean?)
    fun requestStoresDataLoadMore(dataBean: StoreListBean?)
    fun requestFail(failMsg: String)
}
