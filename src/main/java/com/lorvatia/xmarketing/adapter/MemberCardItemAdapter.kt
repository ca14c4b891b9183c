/*
 * Binds a list of membership-card rows into cards and runs the join, view and delete flows behind
 * each card. The mode in couponDetailStatus decides both the card layout and what a tap does. In
 * mode "0", a tap checks the member state and may open the detail screen. In the other modes, a
 * tap opens a bottom sheet to join, or to decline and delete. A long press opens a delete sheet
 * unless the mode is "2". Every server call first posts an empty map to "key/encrypt/pub", then
 * adds the returned keyId and the card number to that same map and posts it to the real endpoint.
 */
package com.lorvatia.xmarketing.adapter

import kotlin.jvm.internal.Ref
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.CheckBox

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.haozhang.lib.SlantedTextView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.MembershipCardDetailActivity
import com.lorvatia.xmarketing.bean.MemberCardBean
import com.lorvatia.xmarketing.bean.MemberCardRowsBean
import com.lorvatia.xmarketing.bean.MemberStateBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.lorvatia.xmarketing.utils.weight.MyNoScorllSeekBar

import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.CustomClickListener
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import om.rrtx.mobile.rrtxcommon.utils.toast.ToastUtil

class MemberCardItemAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    /**
     * Set once in init and used for inflating views, resources, toasts and every HttpManager. Most
     * uses unwrap it with !!, so it must stay set.
     */
    var mContext: Context? = null
    /**
     * Read once from shared preferences under "CURRENCY" when the adapter is built, so a later
     * change to that preference is not picked up by this instance.
     */
    var moneyType = "$"
    /**
     * Holds the caller's list by reference, not a copy. removePosition removes rows from it in
     * place, so the caller's list shrinks as well.
     */
    private var mListBeans: java.util.ArrayList<MemberCardRowsBean> = ArrayList()
    var isLastSize = false

    //方式不同，详情也有差异
    var couponDetailStatus = ""
    /**
     * Optional. Every call goes through ?., so with no listener set, the success callbacks just
     * skip the notification.
     */
    private var mItemClickListener: ItemClickListener? = null
    /**
     * This flag is shared by the adapter and every dialog. It is reset to agree each time a join
     * dialog opens, matching the agree icon that is shown as selected.
     */
    var checkStatus = true

    /**
     * Runs before any binding, so mContext is non-null by the time onBindViewHolder and the click
     * handlers dereference it.
     */
    init {
        mContext = context
        moneyType = SharedPreferencesUtils.getParam(context, "CURRENCY", "$") as String
    }

    /**
     * Replaces the whole list rather than appending to it, exactly as setData does, and redraws
     * every row.
     */
    fun addData(recordsBeans: ArrayList<MemberCardRowsBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListBeans.size
    }

    /**
     * Does not call notifyDataSetChanged. Layouts change on the next bind, but the click and
     * long-press handlers read this field when they fire, so they follow the new mode at once.
     */
    fun setStatus(couponDetailStatus: String) {
        this.couponDetailStatus = couponDetailStatus
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    fun setData(listBeans: ArrayList<MemberCardRowsBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        mItemClickListener = itemClickListener
    }

    /**
     * Builds the card and attaches fresh click and long-press handlers on every bind. The handlers
     * capture this row's item and its position at bind time, and removePosition relies on that
     * captured position.
     */
    override fun onBindViewHolder(holder: BaseHolder, position: Int) {

        val item: MemberCardRowsBean = mListBeans!![position]
        val brandIv = holder.getView<RoundCornerImageView>(R.id.brandIv)
        val levelBackgroundIv = holder.getView<ImageView>(R.id.levelBackgroundIv)
        val brandTv = holder.getView<TextView>(R.id.brandTv)
        val memberLevel = holder.getView<TextView>(R.id.memberLevel)
        val memberProgressTv = holder.getView<TextView>(R.id.memberProgressTv)
        val memberProgressTvName = holder.getView<TextView>(R.id.memberProgressTvName)
        val seekBar = holder.getView<MyNoScorllSeekBar>(R.id.seekBar)
        val memberCardNoTv = holder.getView<TextView>(R.id.memberCardNoTv)
        val membershipTv = holder.getView<TextView>(R.id.membershipTv)
        val joinAgain = holder.getView<TextView>(R.id.join_again)
        val deletedTv = holder.getView<SlantedTextView>(R.id.deletedTv)
        var num: Double
        var gg: Double
        // Loads the brand logo with a placeholder. If GlideUtil.instance is null, the ?. call
        // skips loading and the view keeps whatever it showed before.
        GlideUtil.instance?.getImgWithPlaceholder(mContext!!,item.brandLogo,R.drawable.membership_icon_profilephoto,brandIv)
        if (!TextUtils.isEmpty(item.levelBackground)) {
            GlideUtil.instance?.getImgWithPlaceholder(mContext!!,item.levelBackground,R.drawable.wallet_card_bg,levelBackgroundIv)
        } else {
            // Color.parseColor throws if membershipCardColor is missing, empty or badly formed,
            // so a card with neither a background image nor a valid colour falls back to the
            // default card background.
            try {
                levelBackgroundIv.setBackgroundColor(Color.parseColor(item.membershipCardColor))
            } catch (e: Exception) {
                levelBackgroundIv.setBackgroundResource(R.drawable.wallet_card_bg)
            }
        }
        brandTv.text = item.brandName
        // Any mode other than "0", "1" or "2" matches no branch. Visibility then stays as the last
        // bind left it on this recycled holder.
        when (couponDetailStatus) {
            //正常
            "0" -> {
                membershipTv.visibility = View.GONE;joinAgain.visibility = View.GONE;deletedTv.visibility =
                    View.GONE
                memberProgressTvName.visibility = View.VISIBLE;memberProgressTv.visibility =
                    View.VISIBLE;seekBar.visibility = View.VISIBLE;memberCardNoTv.visibility =
                    View.VISIBLE;memberLevel.visibility = View.VISIBLE
                memberLevel.text = item.memberLevelName
                // An empty upgrade condition hides the progress row. A non-empty one starts the
                // text as "experience/condition", which the max-level cases below overwrite with a
                // blank.
                if (!TextUtils.isEmpty(item.levelUpgradeConditions)) {
                    memberProgressTv.text =
                        item.memberExperience + "/" + item.levelUpgradeConditions
                    // levelUpgradeConditions is already known to be non-empty here, so the else
                    // branch is reached only when memberExperience is empty.
                    if (!TextUtils.isEmpty(item.levelUpgradeConditions) && !TextUtils.isEmpty(item.memberExperience)) {
                        gg = item.memberExperience.toDouble()
                        num = item.levelUpgradeConditions.toDouble()
                        // Example: experience "30" and condition "120" give 30/120*100 = 25, so
                        // progress is 25. Experience "150" with condition "120" goes to the else
                        // branch: full bar and "Max Level". When both are "0", 0 <= 0 holds, 0/0
                        // is NaN, and NaN.toInt() yields a progress of 0.
                        if (gg <= num) {
                            seekBar.progress = ((gg / num) * 100).toInt()
                            memberProgressTvName.text = mContext!!.getString(R.string.next_level)
                        } else {
                            seekBar.progress = (100)
                            memberProgressTvName.text = ("Max Level")
                            memberProgressTv.text = (" ")
                        }
                    } else {
                        seekBar.progress = (100)
                        memberProgressTvName.text = ("Max Level")
                        memberProgressTv.text = (" ")
                    }
                } else {
                    memberProgressTvName.visibility = View.GONE;memberProgressTv.visibility =
                        View.GONE;seekBar.visibility = View.GONE
                }
                // The card number is shown after the "no" label string, joined with no separator.
                memberCardNoTv.text =  mContext!!.resources.getString(R.string.common_lable_no) + item.cardNo

            }
            //Join Now
            "1" -> {
                // "Join Now" shows the join text and keeps the deleted ribbon's space with
                // INVISIBLE. "Join Again" below makes that ribbon VISIBLE. Both hide the level,
                // progress and card number.
                membershipTv.visibility = View.VISIBLE;joinAgain.visibility =
                    View.VISIBLE;deletedTv.visibility = View.INVISIBLE
                memberProgressTvName.visibility = View.GONE;memberProgressTv.visibility =
                    View.GONE;seekBar.visibility = View.GONE;memberCardNoTv.visibility = View.GONE
                    memberLevel.visibility = View.GONE
                joinAgain.text = mContext!!.resources.getString(R.string.member_label_join_now)
            }
            //Join Again
            "2" -> {
                membershipTv.visibility = View.VISIBLE;joinAgain.visibility =
                    View.VISIBLE;deletedTv.visibility = View.VISIBLE
                memberProgressTvName.visibility = View.GONE;memberProgressTv.visibility =
                    View.GONE;seekBar.visibility = View.GONE;memberCardNoTv.visibility = View.GONE
                    memberLevel.visibility = View.GONE
                joinAgain.text = mContext!!.resources.getString(R.string.member_label_join_again)
            }
        }

        holder.itemView.setOnClickListener(object : CustomClickListener() {
            override fun onSingleClick(view: View?) {
                //正常的
                if (couponDetailStatus == "0") {
                    memberCardState(item,item.memberCardNo)

                }else{
                    // A new dialog is built on every tap. Its views, and the success and form
                    // panels switched by the join call, belong to this dialog only.
                    val dialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
                    //获取dialog布局
                    val assignView: View =
                        LayoutInflater.from(mContext).inflate(R.layout.membership_card_popupwindow, null)
                    dialog.setContentView(assignView)
                    val titleTv = assignView.findViewById<TextView>(R.id.titleTv)
                    val card_websiteTv = assignView.findViewById<TextView>(R.id.card_websiteTv)
                    val okTv = assignView.findViewById<TextView>(R.id.okTv)
                    val cancelTv = assignView.findViewById<TextView>(R.id.cancelTv)
                    val checkAgree = assignView.findViewById<ImageView>(R.id.check_agree)
                    val checkNotAgree = assignView.findViewById<ImageView>(R.id.check_not_agree)
                    val clSuccess = assignView.findViewById<ConstraintLayout>(R.id.clSuccess)
                    val cl = assignView.findViewById<ConstraintLayout>(R.id.cl)
                    val doneTv = assignView.findViewById<TextView>(R.id.doneTv)
                    val viewCardTv = assignView.findViewById<TextView>(R.id.view_cardTv)
                    val notTv = assignView.findViewById<ViewGroup>(R.id.not_agree_terms)
                    val membershipCardTv = assignView.findViewById<TextView>(R.id.membership_cardTv)
                    val membershipRewardsTv =
                        assignView.findViewById<TextView>(R.id.membership_rewardsTv)
                    // Each of these strings is formatted with the brand name and then parsed as
                    // HTML, so markup in the resource string is rendered.
                    membershipCardTv.text = Html.fromHtml(
                        String.format(
                            mContext!!.resources.getString(R.string.member_label_membership_card),
                            item.brandName
                        )
                    )
                    membershipRewardsTv.text = Html.fromHtml(
                        String.format(
                            mContext!!.resources.getString(R.string.member_label_membership_rewards),
                            item.brandName
                        )
                    )
                    // In "Join Again" mode the not-agree row is hidden but keeps its space. Its
                    // visibility is left unchanged in other modes.
                    if (couponDetailStatus == "2") {
                        notTv.visibility = View.INVISIBLE
                    }
                    checkStatus = true
                    checkAgree.setImageResource(R.drawable.btn_selected)
                    // The string resource is passed through String.format with no arguments before
                    // HTML parsing.
                    card_websiteTv.text = Html.fromHtml(mContext?.resources?.getString(R.string.member_label_card_website)?.let { String.format(it) })
                    titleTv.text = mContext!!.resources.getString(R.string.member_text_membership_card)
                    // Pins the sheet to the bottom, 20 px up, at full screen width. The layout
                    // params must be written back to the window for the change to apply.
                    val window: Window = dialog.window!!
                    window.setGravity(Gravity.BOTTOM)
                    //获取dialog布局管理者
                    val lp: WindowManager.LayoutParams = window.attributes
                    //指定dialog距离底部的距离
                    lp.y = 20
                    //dialog的宽度为手机屏幕宽度
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    //将属性设置给window
                    window.attributes = lp
                    dialog.show()
                    cancelTv.setOnClickListener {
                        dialog.dismiss()
                    }
                    // Shown after a successful join. It closes the sheet, tells the listener, and
                    // then runs the same state check and detail navigation as a tap on a mode "0"
                    // card.
                    viewCardTv.setOnClickListener {
                        dialog.dismiss()
                        mItemClickListener?.removeMemberCardSuccess()
                        memberCardState(item,item.memberCardNo)
                    }
                    // Closes the success panel and notifies the listener so the caller can refresh
                    // the list.
                    doneTv.setOnClickListener {
                        dialog.dismiss()
                        mItemClickListener?.removeMemberCardSuccess()
                    }
                    card_websiteTv.setOnClickListener {
                        openBrowser(mContext!!,item.ruleUrl)
                    }
                    // The shared checkStatus picks the request. If true, it joins the card. If
                    // false, the user chose not to agree, and the card is deleted instead.
                    okTv.setOnClickListener {
                        if (checkStatus) {
                            val map = LinkedHashMap<String, Any>()
                            // The map starts empty for the key request. The callback then adds
                            // keyId and memberCardNo to this same object, so the second request
                            // carries both.
                            HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?>{
                                override fun onRequestSuccess(bean: PubBean?) {
                                    val publicKeyStr: String = bean!!.keyId
                                    map["keyId"] = publicKeyStr
                                    map["memberCardNo"] = item.memberCardNo
                                    HttpManager(mContext).post(map, "/memberCard/join", object : HttpManager.RequestCallback<MemberCardBean?> {
                                        override fun onRequestFail(message: String?) {
                                            ToastUtil.show(mContext, message)
                                        }

                                        // On success the sheet stays open and swaps its form panel
                                        // for the success panel, so the done and view-card buttons
                                        // become reachable.
                                        override fun onRequestSuccess(bean: MemberCardBean?) {
                                            clSuccess.setVisibility(View.VISIBLE)
                                            cl.setVisibility(View.INVISIBLE)
                                        }
                                    }, MemberCardBean::class.java)
                                }

                                override fun onRequestFail(message: String?) {
                                    ToastUtil.show(mContext, message)
                                }
                            }, PubBean::class.java)

                        } else {
                            val map = LinkedHashMap<String, Any>()
                            HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?>{
                                override fun onRequestSuccess(bean: PubBean?) {
                                    val publicKeyStr: String = bean!!.keyId
                                    map["keyId"] = publicKeyStr
                                    map["memberCardNo"] = item.memberCardNo
                                    // Unlike the long-press path, deleting here leaves the
                                    // adapter's list alone and leaves the refresh to the listener.
                                    // Failures of either request are silently ignored.
                                    HttpManager(mContext).post(map, "/memberCard/delete", object : HttpManager.RequestCallback<Any?> {
                                        override fun onRequestSuccess(o: Any?) {
                                            ToastUtil.showCenter(mContext, mContext!!.getString(R.string.deleted))
                                            mItemClickListener?.removeMemberCardSuccess()
                                            dialog.dismiss()
                                        }

                                        override fun onRequestFail(message: String?) {}
                                    }, Any::class.java)
                                }

                                override fun onRequestFail(message: String?) {}
                            }, PubBean::class.java)

                        }
                    }
                    // Agree goes through the companion helper. Not-agree below sets the opposite
                    // flag and icons inline, so the two icons always show one choice.
                    checkAgree.setOnClickListener { onToggleClick(this@MemberCardItemAdapter, checkAgree, checkNotAgree, it) }
                    checkNotAgree.setOnClickListener {
                        checkStatus = false
                        checkAgree.setImageResource(R.drawable.btn_unselected)
                        checkNotAgree.setImageResource(R.drawable.btn_selected)
                    }
                }

            }
        })

        // Returning true consumes the long press, so the single-click handler does not also fire.
        // In mode "2" the press is consumed and nothing is shown.
        holder.itemView.setOnLongClickListener{ view: View? ->
            if ("2" == couponDetailStatus) {
                return@setOnLongClickListener true
            }
            val dialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
            //获取dialog布局
            val assignView = LayoutInflater.from(mContext).inflate(R.layout.membership_card_del_pop, null)
            dialog.setContentView(assignView)
            val card_websiteTv = assignView.findViewById<TextView>(R.id.card_websiteTv)
            val okTv = assignView.findViewById<TextView>(R.id.okTv)
            val cancelTv = assignView.findViewById<TextView>(R.id.cancelTv)
            // This sheet uses a real CheckBox whose state belongs to the dialog. It does not read
            // or change checkStatus.
            val checkAgree = assignView.findViewById<CheckBox>(R.id.check_agree)
            card_websiteTv.text = Html.fromHtml(mContext?.resources?.getString(R.string.member_label_card_website)
                ?.let { String.format(it) })
            val window = dialog.window

            //设置弹出位置
            window!!.setGravity(Gravity.BOTTOM)
            //获取dialog布局管理者
            val lp = window.attributes
            //指定dialog距离底部的距离
            lp.y = 20
            //dialog的宽度为手机屏幕宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            //将属性设置给window
            window.attributes = lp
            dialog.show()
            // The cancel button is the one that deletes, and it needs the terms box ticked.
            // Otherwise it shows the agree-terms toast and the sheet stays open.
            cancelTv.setOnClickListener {
                if (checkAgree.isChecked) {
                    dialog.dismiss()
                    // Passes the position captured at bind time, so the row removed is the one
                    // bound at the last notifyDataSetChanged.
                    removePosition(position,item.memberCardNo)
                } else {
                    ToastUtil.showCenter(mContext, mContext!!.getString(R.string.label_agree_terms_tip))
                }
            }
            card_websiteTv.setOnClickListener {
                openBrowser(mContext!!,item.ruleUrl)
            }
            // Only closes the sheet; no request is sent.
            okTv.setOnClickListener {
                dialog.dismiss()
            }

            return@setOnLongClickListener true
        }
    }

    /**
     * Fetches a key, then the member state for the card number. The detail screen opens only when
     * memberStatus equals "0". Any other status, or a null bean, ends with no message. Only the
     * two request failures show a toast.
     */
    fun memberCardState(item: MemberCardRowsBean, memberCardNo: String) {
        val map = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestFail(message: String?) {
                ToastUtil.show(mContext, message)
            }
            override fun onRequestSuccess(bean: PubBean?) {
                val publicKeyStr: String = bean!!.keyId
                map["keyId"] = publicKeyStr
                map["memberCardNo"] = memberCardNo
                HttpManager(mContext).post(map, "memberManagement/memberStateList", object : HttpManager.RequestCallback<MemberStateBean?> {
                    override fun onRequestFail(message: String?) {
                        ToastUtil.show(mContext, message)
                    }
                    override fun onRequestSuccess(bean: MemberStateBean?) {
                        if (bean!=null){
                            if (bean.memberStatus.equals("0")){
                                val intent =  Intent(mContext, MembershipCardDetailActivity::class.java)
                                // The whole row bean travels to the detail screen as the
                                // "memberCardInfo" extra.
                                intent.putExtra("memberCardInfo", item)
                                mContext!!.startActivity(intent)
                            }
                        }
                    }
                }, MemberStateBean::class.java)
            }
        }, PubBean::class.java)
    }

    /**
     * The empty check comes after Uri.parse, so a null url is parsed as empty before the toast is
     * shown. A non-empty url with no handling activity is given to the chooser rather than checked
     * here.
     */
    fun openBrowser(context: Context, url: String?) {
        // The intent is built before the empty check but is only used in the else branch. The
        // toast goes through mContext, while the chooser starts from the context argument.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val contentUrl =  Uri.parse(url ?: "")
        intent.data = contentUrl
        if (url == null || url.isEmpty()) {
            val errorString = "Link error or no browser"
            ToastUtil.showCenter(mContext, errorString)
        } else {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    "请选择浏览器"
                )
            )
        }
    }

    /**
     * Every row uses the same layout, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.member_card_item, parent, false)
        return BaseHolder(view)
    }


    /**
     * Deletes on the server first and changes the list only on success. Example: with three rows,
     * deleting position 1 moves the old row 2 into slot 1. notifyDataSetChanged then rebinds every
     * row, so the handlers capture the new positions. Both failure callbacks are empty, so a
     * failed delete leaves the row with no message.
     */
    fun removePosition(position: Int,memberCardNo:String) {
        val map = LinkedHashMap<String, Any>()
        HttpManager(mContext).post(map, "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean?> {
            override fun onRequestSuccess(bean: PubBean?) {
                val publicKeyStr: String = bean!!.keyId
                map["keyId"] = publicKeyStr
                map["memberCardNo"] = memberCardNo
                HttpManager(mContext).post(map, "/memberCard/delete", object : HttpManager.RequestCallback<Any?> {
                    override fun onRequestSuccess(o: Any?) {
                        if (mListBeans != null) {
                            ToastUtil.showCenter(mContext, mContext!!.getString(R.string.deleted))
                            mListBeans?.removeAt(position)
                            notifyDataSetChanged()
                        }

                    }

                    override fun onRequestFail(message: String?) {}
                }, Any::class.java)
            }

            override fun onRequestFail(message: String?) {}
        }, PubBean::class.java)
    }

    /**
     * Called after the join sheet's done or view-card buttons, and after a delete from the join
     * sheet. The long-press delete updates the list itself and does not call it.
     */
    interface ItemClickListener {
        fun removeMemberCardSuccess()
    }

    companion object {
        // "Agree" in the join sheet
        @JvmStatic
        fun onToggleClick(adapter: MemberCardItemAdapter, checkAgree: ImageView, checkNotAgree: ImageView, v: View?) {
            // Setting the shared flag here is what sends the next OK tap down the join path, not
            // the delete path.
            adapter.checkStatus = true
            checkAgree.setImageResource(R.drawable.btn_selected)
            checkNotAgree.setImageResource(R.drawable.btn_unselected)
        }

        // Cancel of the join sheet; the holder holds the sheet
        @JvmStatic
        fun onDismissClick(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }

        // OK of the delete sheet; the holder holds the sheet
        @JvmStatic
        fun dismissDialog(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }
    }
}
