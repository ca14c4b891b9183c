/*
 * Turns a tap on a list row into the matching action for one of three adapters, chosen by the flag
 * given at construction. Flag 0 hands the member bean to MyProfileAdapter's handler, flag 1 shows
 * the wrapped gift template item in its activity, and any other value opens the bank statement
 * upload screen.
 */
package com.valdenix.hcesdk.click

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.adapter.MyProfileAdapter
import com.lorvatia.xmarketing.bean.MemberInfoBean
import kotlin.jvm.internal.Ref
import com.valdenix.hcesdk.wallet.WalletUpAdapter
import my.gov.norlenix.paybills.bean.SubItem
import my.gov.norlenix.paybills.bean.WalletUpItemBean
import my.gov.norlenix.paybills.egift.GiftTemplateActivity
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity

// Shared item click listener; flag selects which adapter's click is handled
class ClickHandler(item: Any, target: RecyclerView.Adapter<*>,flag:Int) : View.OnClickListener {
    val item: Any
    val target: RecyclerView.Adapter<*>
    val flag:Int

    /**
     * The constructor arguments are copied once into read-only properties, so one listener
     * instance always handles the same item, adapter and flag.
     */
    init {
        this.item = item
        this.target = target
        this.flag = flag
    }

    override fun onClick(v: View) {
        // Flag 0 expects a MemberInfoBean with MyProfileAdapter, 1 an ObjectRef wrapper with
        // GiftTemplateActivity.TemplateAdapter, anything else a WalletUpItemBean with
        // WalletUpAdapter; a mismatched pair throws ClassCastException on click.
        when(flag){
            0->{
                MyProfileAdapter.onCountryTypeClick(item as MemberInfoBean, target as MyProfileAdapter, v)
            }
            1->{
                // Only the wrapper's element is read, and it must be a SubItem; the adapter's
                // mContext must also be a GiftTemplateActivity, or the cast fails on click.
                val tempBeanHolder = item as Ref.ObjectRef<*>
                "dev onBindViewHolder>>> item:" + tempBeanHolder.element
                (target as GiftTemplateActivity.TemplateAdapter).run {
                    (mContext as GiftTemplateActivity).showClickTemp(tempBeanHolder.element as SubItem)
                }
            }
            else->{
                // This local shadows the property with the item already cast, so the rest of the
                // branch sees a WalletUpItemBean.
                val item = item as WalletUpItemBean
                "dev onBindViewHolder>>> item.status:" + item.status
                (target as WalletUpAdapter).run {
                    // The adapter's context starts the activity, and the intent carries only the
                    // isUploaded extra set to false, whatever the item holds.
                    context.startActivity(Intent(context, UpBankStatementActivity::class.java).putExtra("isUploaded",false))
                }
            }
        }
    }
}
