/*
 * Handles item clicks in membership and gift-template lists, carrying the clicked item in a
 * Ref.ObjectRef alongside a target. The category branch moves the default mark to the clicked
 * template, records its no as selectId, tells the GiftTemplateActivity to show it, then redraws
 * the adapter.
 */
package com.valdenix.hcesdk.listeners4

import android.view.View
import com.lorvatia.xmarketing.activity.AddMemberCardActivity
import com.lorvatia.xmarketing.adapter.MembershipPagerAdapter
import kotlin.jvm.internal.Ref
import com.valdenix.hcesdk.gift.CategoryPopupWindow
import my.gov.norlenix.paybills.bean.FAPQueryResult
import my.gov.norlenix.paybills.egift.GiftTemplateActivity

class SelectItemClickListener : View.OnClickListener {
    @JvmField
    val target: Any?
    @JvmField
    val item: Ref.ObjectRef<*>
    @JvmField
    val requestType: Int

    constructor(target: Any?, item: Ref.ObjectRef<*>, type: Int) {
        this.target = target
        this.item = item
        requestType = type
    }

    /**
     * The argument order is swapped here: the Ref comes first and is stored as item, the activity
     * is stored as target, and requestType is fixed at 0.
     */
    constructor(target: Ref.ObjectRef<*>, item: AddMemberCardActivity) {
        this.target = item
        this.item = target
        requestType = 0
    }

    override fun onClick(v: View) {
        when (requestType) {
            0 -> AddMemberCardActivity.onJoinPopConfirmClick(item, target as AddMemberCardActivity, v)
            1 -> MembershipPagerAdapter.openGrowthPoints(target as MembershipPagerAdapter, item, v)
            else -> {
                val adapter = target as CategoryPopupWindow.CategoryAdapter
                // The flag is cleared on every bean before the clicked one is set to "1", so no
                // earlier choice keeps its mark.
                for (bean in adapter.listBeans) {
                    bean.isDefault = "0"
                }
                // item.element must be a FAPQueryResult here; selectId follows its no so the
                // adapter can highlight it.
                adapter.selectId = (item.element as FAPQueryResult).no
                (item.element as FAPQueryResult).isDefault = "1"
                (adapter.context as GiftTemplateActivity).refreshShowTempData(item.element as FAPQueryResult)
                // The redraw runs last so that rows are bound with the new selectId and flags.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
