/*
 * Callbacks for a profile screen. The update result arrives untyped as Any, and failures arrive as
 * a message.
 */
package com.lorvatia.xmarketing.view

import com.lorvatia.xmarketing.bean.MyProfileBean

interface MyProfileView{
    fun requestMyProfileViewData(reqData: MyProfileBean)
    fun requestUpdateMyProfileViewData(reqData: Any)
    fun requestFail(failMsg: String)
}
