/*
 * Keeps the Context it is given and adds no requests or view calls of its own.
 */
package com.lorvatia.xmarketing.presenter

import android.content.Context

import com.lorvatia.xmarketing.view.AddCardView

import om.rrtx.mobile.rrtxcommon.base.BasePresenter

class AddCardPresenter(mContext: Context): BasePresenter<AddCardView>(){
    private var mContext: Context? = mContext

}
