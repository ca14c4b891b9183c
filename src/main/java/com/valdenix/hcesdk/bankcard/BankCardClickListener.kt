/*
 * Makes the tapped bank-card row the default, moves it to the top of the list and hands it to the
 * hosting BankDetailsActivity.
 */
package com.valdenix.hcesdk.bankcard

import android.view.View
import kotlin.jvm.internal.Ref
import my.gov.norlenix.paybills.bean.BankCardBean
import my.gov.norlenix.paybills.topup.BankDetailsActivity
import java.util.Collections

class BankCardClickListener(
    @JvmField val adapter: BankCardPopup.BankCardAdapter,
    @JvmField val item: Ref.ObjectRef<*>,
    @JvmField val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        for (card in adapter.bankCards) {
            card.defaultStatus = "1"
        }
        (item.element as BankCardBean).defaultStatus = "0"
        // With position 3, the tapped card moves to index 0 and the former first card moves to
        // index 3.
        Collections.swap(adapter.bankCards, 0, position)
        adapter.notifyDataSetChanged()
        (adapter.context as BankDetailsActivity).setSelectCard(item.element as BankCardBean)
    }

}
