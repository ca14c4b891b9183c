/*
 * Shows the user's bank cards in a list. initView sets up the title bar and attaches the nested
 * BankCardAdapter to the RecyclerView. Every onResume asks BankListPresenter for the list again.
 * requestSuc swaps the adapter's data and redraws it, while requestFail shows the message, records
 * it and closes the screen. The adapter masks each card number and labels the card as debit or
 * credit from its type code.
 */
package my.gov.norlenix.paybills.wallet

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import my.gov.norlenix.paybills.R

import com.valdenix.hcesdk.click.InstantItemClickListener
import com.valdenix.hcesdk.listeners4.MultiActionClickListener
import com.valdenix.hcesdk.wallet.BankCardListView
import com.valdenix.hcesdk.wallet.BankListPresenter
import com.valdenix.hcesdk.statusbar.StatusBarUtils

import kotlin.jvm.internal.Ref

import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.BankCardBean
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil

import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class MyBankCardActivity :
    BaseSuperActivity<BankCardListView, BankListPresenter>(),
    BankCardListView {

    /**
     * Assigned in initView; requestSuc reaches it through safe calls.
     */
    @JvmField var mAdapter: BankCardAdapter? = null

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(
            resources.getColor(
                R.color.color_f5931e
            )
        )
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.selector_back_icon_white)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(MultiActionClickListener(this, 3))
        findViewById<TextView>(R.id.tv_base_title).text = "My Bank Card"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))

        mAdapter = BankCardAdapter(this@MyBankCardActivity)
        findViewById<RecyclerView>(R.id.bankCardRv).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.bankCardRv).adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        // Reloads the card list every time the screen comes to the foreground, so changes made
        // elsewhere appear on return.
        mPresenter.getMyBankList()
    }

    override fun requestFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@MyBankCardActivity, msg)
        CrashlyticsUtils.log("Failed to get my bank card $msg")
        CrashlyticsUtils.recordException(msg)

        // Waits half a second after showing the toast before closing the screen.
        Handler(mainLooper).postDelayed({
            finish()
        }, 500)
    }

    override fun requestSuc(list: List<BankCardBean>) {
        dismissLoading()

        runOnUiThread {
            // The presenter's list becomes the adapter's list, then the whole list is redrawn.
            mAdapter?.bankCards = list
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): BankListPresenter {
        return BankListPresenter(this)
    }

    override fun createContentView(): Int {
        return R.layout.activity_wallet
    }

    /**
     * Binds BankCardBean entries to item_my_bank_card rows through BaseHolder view lookups.
     */
    class BankCardAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField val mContext: Context?
        @JvmField var bankCards: List<BankCardBean> = ArrayList()

        override fun getItemCount(): Int {
            return bankCards.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val baseHolder = holder as BaseHolder
            // The bean is wrapped in an ObjectRef so the same holder object can be passed to
            // InstantItemClickListener below.
            val bankData = Ref.ObjectRef<BankCardBean>()
            bankData.element = bankCards[i]
            val bankName = baseHolder.getView(R.id.bankName) as TextView
            val cardNo = baseHolder.getView(R.id.cardNo) as TextView
            val bankType = baseHolder.getView(R.id.bankType) as TextView
            val linearLayout = baseHolder.getView(R.id.conBankCard) as ConstraintLayout

            //设置银行卡号
            var account = bankData.element.bankNo
            // Null or empty numbers show blank. Numbers of five or more characters keep only the
            // last four, so "1234567890123456" becomes "**** **** **** 3456". Numbers of one to
            // four characters are shown as they are.
            if (TextUtils.isEmpty(account)) {
                account = ""
            } else if (account.length >= 5) {
                val lastFour = account.substring(account.length - 4)
                account = "**** **** **** $lastFour"
            }
            cardNo.text = account

            // 设置有效时间
            bankName.text = bankData.element.expirationTime

            // 设置背景
            if (bankData.element?.cardType == "1") {
                // Type "1" shows Debit and type "0" shows Credit, both with the same background.
                // Any other value sets neither, so a recycled row keeps its previous label and
                // background.
                bankType.text = "Debit"
                linearLayout.setBackgroundResource(R.drawable.bg_other_wallet_card)

            } else if (bankData.element?.cardType == "0") {
                bankType.text = "Credit"
                linearLayout.setBackgroundResource(R.drawable.bg_other_wallet_card)

            }

            // The row's root view gets a listener built from this adapter and the bean holder.
            baseHolder.getRootView().setOnClickListener(InstantItemClickListener(this, bankData)
            )
        }

        /**
         * onBindViewHolder casts each holder to BaseHolder, so this must keep returning a
         * BaseHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return BaseHolder(
                LayoutInflater.from(
                    mContext
                ).inflate(R.layout.item_my_bank_card, parent, false)
            )
        }

        /**
         * The context is stored so onCreateViewHolder can build its LayoutInflater.
         */
        init {
            this.mContext = context
        }
    }
    companion object {
        const val DEFAULT_TIME_TYPE = 0
    }
}
