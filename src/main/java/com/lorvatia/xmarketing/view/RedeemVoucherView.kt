/*
 * Callbacks for voucher redemption. The verification image and the redeem result both arrive as
 * strings.
 */
package com.lorvatia.xmarketing.view

interface RedeemVoucherView {
    fun reqVerImgSuc(verImg: String)
    fun reqRedeemSuc(redeemData: String)
    fun reqFail(failMsg: String)
}
