/*
 * Presents one membership card. The screen reads a MemberCardRowsBean from the "bean" extra and
 * draws the brand logo and card background. It then opens either a join sheet or an "already a
 * member" dialog, depending on the "cardStatus" extra. Every network flow first posts to
 * key/encrypt/pub for a key id, reuses the same map for the follow-up request, and toasts any
 * failure. Joining encrypts stored user fields with the returned public key, posts to the open
 * endpoint and, on success, swaps the sheet to its success panel and replaces mBean with the
 * returned card. Viewing a card checks its member state and moves to MembershipCardDetailActivity
 * only when that state is "0".
 */
package com.lorvatia.xmarketing.activity

import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.MemberCardInfoBean
import com.lorvatia.xmarketing.bean.MemberCardRowsBean
import com.lorvatia.xmarketing.bean.MemberStateBean
import com.lorvatia.xmarketing.bean.PubBean
import com.lorvatia.xmarketing.dialog.DoubleBtnDialog
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.presenter.AddCardPresenter
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.lorvatia.xmarketing.view.AddCardView
import kotlin.jvm.internal.Ref
import com.gyf.immersionbar.ImmersionBar

import om.rrtx.mobile.rrtxcommon.utils.RSAUtils
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils
import om.rrtx.mobile.rrtxcommon.utils.toast.ToastUtil

import java.util.LinkedHashMap

/**
 * Acts as its own AddCardView; of those view callbacks only requestFail does anything, closing the
 * screen.
 */
class AddMemberCardActivity : BaseSuperActivity<AddCardView, AddCardPresenter>(),AddCardView{
    /**
     * Card shown on this screen; set from the intent in initView and replaced by the server's card
     * after a successful join, so later view-card taps use the joined card's number.
     */
    var mBean: MemberCardRowsBean? = null

    override fun createContentView(): Int {
        return R.layout.activity_add_member_card
    }

    /**
     * The back icon only finishes the activity, the same as the companion's onBackClick.
     */
    override fun initListener() {
        val back_tv = findViewById<ImageView>(R.id.backIv)
        back_tv.setOnClickListener { finish() }
    }



    override fun initView() {
        //状态栏设置
        val statusBar = ImmersionBar.with(this)
        statusBar.statusBarDarkFont(true, 0.2f)
        statusBar.init()
        // Cast to a nullable type so a missing extra yields null rather than a cast failure; the
        // later mBean!! calls assume the caller supplied it.
        mBean = intent.getSerializableExtra("bean") as MemberCardRowsBean?
        if(mBean?.brandName!=null){
            // Branding is drawn only when brandName is present; the logo falls back to the profile
            // placeholder.
            GlideUtil.getInstance().getImgWithPlaceholder(this,mBean!!.brandLogo,R.drawable.membership_icon_profilephoto,findViewById<RoundCornerImageView>(R.id.brandIv))
            if(!TextUtils.isEmpty(mBean?.levelBackground)){
                GlideUtil.getInstance().getImgWithPlaceholder(this,mBean!!.levelBackground,R.drawable.wallet_card_bg,findViewById<ImageView>(R.id.levelBackgroundIv))
            }else{
                // Without a background image the card is tinted from membershipCardColor:
                // "#1A2B3C" paints that colour, while a null or unparsable value makes
                // Color.parseColor throw and the default card drawable is used.
                try {
                    findViewById<ImageView>(R.id.levelBackgroundIv).setBackgroundColor(Color.parseColor(mBean?.membershipCardColor))
                } catch (e: Exception) {
                    findViewById<ImageView>(R.id.levelBackgroundIv).setBackgroundResource(R.drawable.wallet_card_bg)
                }
            }
            findViewById<TextView>(R.id.brandTv).text = mBean?.brandName
        }
        // Kotlin's nullable equals returns false for a missing extra, so only an explicit "0"
        // shows the join sheet; any other value, or none, shows the already-a-member dialog.
        if(intent.getStringExtra("cardStatus").equals("0")){
            //等于0代表未申请,显示加入弹窗
            showJoinPop(mBean!!)
        }else{
            //跳转详情
           showDetailDialog(mBean!!)
        }
    }

    /**
     * Posts an empty map to key/encrypt/pub, then adds keyId and memberCardNo to that same map and
     * posts it to memberStateList; the key fetch must finish first because keyId comes from its
     * reply. Only memberStatus "0" opens the detail screen, passing item as "memberCardInfo" and
     * finishing this one; other states or a null body do nothing, and a failure at either step
     * shows its message as a toast.
     */
    private fun memberCardState(item: MemberCardRowsBean, memberCardNo: String) {
        val hashMap: LinkedHashMap<String, Any> = LinkedHashMap()
        HttpManager(this@AddMemberCardActivity).post(hashMap,
            "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
                override fun onRequestSuccess(bean11: PubBean?) {
                    hashMap["keyId"] = bean11!!.keyId
                    hashMap["memberCardNo"] = memberCardNo
                    HttpManager(this@AddMemberCardActivity).post(hashMap,
                        "memberManagement/memberStateList",
                        object : HttpManager.RequestCallback<MemberStateBean> {
                            override fun onRequestSuccess(bean11: MemberStateBean?) {
                                bean11?.let {
                                    if (it.memberStatus.equals("0")) {
                                        var intent = Intent(this@AddMemberCardActivity, MembershipCardDetailActivity::class.java)
                                        intent.putExtra("memberCardInfo", item)
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }

                            override fun onRequestFail(msg: String?) {
                                ToastUtil.show(this@AddMemberCardActivity, msg)
                            }
                        }, MemberStateBean::class.java)
                }

                override fun onRequestFail(msg: String?) {
                    ToastUtil.show(this@AddMemberCardActivity, msg)
                }
            }, PubBean::class.java)
    }
    /**
     * Builds the bottom sheet from membership_card_join; the two top labels format the brand name
     * into HTML string resources, and the sheet holds both the join form (cl) and the success
     * panel (clSuccess) that onJoinNowClick switches between.
     */
    private fun showJoinPop(bean: MemberCardRowsBean) {
        var dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        val inflate: View = LayoutInflater.from(this).inflate(R.layout.membership_card_join, null)
        dialog.setContentView(inflate)
        val membership_cardTv = inflate.findViewById<TextView>(R.id.membership_cardTv)
        val membership_rewardsTv = inflate.findViewById<TextView>(R.id.membership_rewardsTv)
        val card_websiteTv = inflate.findViewById<TextView>(R.id.card_websiteTv)
        val view_cardTv = inflate.findViewById<TextView>(R.id.view_cardTv)
        val doneTv = inflate.findViewById<TextView>(R.id.doneTv)
        val joinNowTv = inflate.findViewById<TextView>(R.id.joinNowTv)
        val check_agree = inflate.findViewById<CheckBox>(R.id.check_agree)
        //加入成功
        val clSuccess = inflate.findViewById<ConstraintLayout>(R.id.clSuccess)
        val cl = inflate.findViewById<ConstraintLayout>(R.id.cl)

        var label_membership_card =String.format(resources.getString(R.string.member_label_membership_card),bean.brandName)
        var label_membership_rewards =String.format(resources.getString(R.string.member_label_membership_rewards),bean.brandName)

        membership_cardTv.text = Html.fromHtml(label_membership_card)
        membership_rewardsTv.text = Html.fromHtml(label_membership_rewards)
        card_websiteTv.text =  Html.fromHtml(resources.getString(R.string.member_label_card_website))

        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM) //此处可以设置dialog显示的位置
        val lp = window.attributes
        lp.y = 20 //设置Y轴偏移量,使其居于dialog底部之上
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        window.attributes = lp
        dialog.show()

        // Reads mBean rather than bean, so after a join it uses the card returned by the server.
        view_cardTv.setOnClickListener{
            //查看卡
            dialog.dismiss()
            memberCardState(mBean!!, mBean!!.memberCardNo)
        }
        doneTv.setOnClickListener{
            //完成
            dialog.dismiss()
            finish()
        }
        card_websiteTv.setOnClickListener { onRuleClick(this, bean, it) }
        joinNowTv.setOnClickListener { onJoinNowClick(this, clSuccess, cl, it) }
        // Join is usable only while the agreement box is checked; unchecked, the button is
        // disabled and drawn at half opacity.
        check_agree.setOnCheckedChangeListener { _, isChecked ->
            joinNowTv.alpha=if(isChecked) 1.0f else 0.5f
            joinNowTv.isEnabled=isChecked
        }
    }


    /**
     * The left button closes both the dialog and the screen; the right one runs the member-state
     * check for this card while the dialog stays up.
     */
    private fun showDetailDialog(bean: MemberCardRowsBean) {
        var  detailDialog = DoubleBtnDialog(this)
        detailDialog.show()
        detailDialog.setTvContent(resources.getString(R.string.label_have_membership_card))
        detailDialog.setTvRight(resources.getString(R.string.member_label_view_card))
        detailDialog.setLeftBack{ onDetailDialogClose(detailDialog, this) }
        detailDialog.setRightCallBack {
            //跳转查看
            memberCardState(bean, bean.memberCardNo)
        }
    }

    /**
     * Opens targetUrl through a chooser for ACTION_VIEW; a null or empty URL only shows a centred
     * toast, and because the Uri is parsed before that check, a null URL simply leaves the intent
     * without data.
     */
    fun openBrowser(targetUrl: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val content_url: Uri? = targetUrl?.let { Uri.parse(it) }
        intent.data = content_url
        if (targetUrl == null || targetUrl.isEmpty()) {
            ToastUtil.showCenter(this, "Link error or no browser")
        } else {

            startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }
    override fun createPresenter(): AddCardPresenter {
      return AddCardPresenter(this)
    }

    /**
     * Any presenter failure closes the screen without showing the message.
     */
    override fun requestFail(msg: String) {
        finish()
    }

    /**
     * Left empty; this screen takes its card from the intent and joins through the requests in
     * onJoinNowClick.
     */
    override fun queryCardInfo(cardBean: MemberCardRowsBean) {
    }

    override fun joinCardSuc() {
    }

    override fun joinCardFail(msg: String) {
    }

    /**
     * Click handlers written as static functions that take the activity explicitly; each one
     * forwards to an instance method or to finish().
     */
    companion object {
        @JvmStatic
        fun onBackClick(activity: AddMemberCardActivity, v: View?) {
            activity.finish()
        }

        // Left button of the "already a member" dialog
        @JvmStatic
        fun onDetailDialogClose(dialog: DoubleBtnDialog, activity: AddMemberCardActivity) {
            dialog.dismiss()
            activity.finish()
        }

        //会员专享福利
        @JvmStatic
        fun onRuleClick(activity: AddMemberCardActivity, bean: MemberCardRowsBean, v: View?) {
            // Opens the brand's rule page; a missing ruleUrl ends in openBrowser's error toast.
            activity.openBrowser(bean.ruleUrl)
        }

        // Joins the card; on success the sheet shows its success panel
        @JvmStatic
        fun onJoinNowClick(activity: AddMemberCardActivity, clSuccess: ConstraintLayout, cl: ConstraintLayout, v: View?) {
            // Two chained requests: the key fetch fills keyId and supplies the RSA public key, and
            // only after it succeeds is the open request sent with the same map.
            with(activity) {
                //加入会员接口
                val hashMap: LinkedHashMap<String, Any> = LinkedHashMap()
                HttpManager(activity).post(hashMap,
                    "key/encrypt/pub", object : HttpManager.RequestCallback<PubBean> {
                        override fun onRequestSuccess(bean11: PubBean?) {
                            hashMap["keyId"] = bean11!!.keyId
                            // One public key encrypts appUserId, the mobile number, the full name,
                            // cstId and cstType; memberUserName goes into the map as read from
                            // preferences.
                            val publicKey = RSAUtils.getPublicKey(bean11.pubKeyBase64 )
                            val appUserId = SharedPreferencesUtils.getParam(activity, "appUserId", "") as String
                            val encrypt_appUserId =
                                RSAUtils.specialEncrypt(appUserId, publicKey)
                            val mobileNo = SharedPreferencesUtils.getParam(activity, "mobileNo", "") as String
                            val encrypt_mobileNo =
                                RSAUtils.specialEncrypt(mobileNo, publicKey)
                            val fullName = SharedPreferencesUtils.getParam(activity, "fullName", "") as String
                            val encrypt_fullName =
                                RSAUtils.specialEncrypt(fullName, publicKey)
                            hashMap["appUserId"] = encrypt_appUserId
                            var userName = SharedPreferencesUtils.getParam(activity, "userName", "") as String
                            hashMap["memberUserName"] = userName
                            hashMap["memberFullName"] = encrypt_fullName
                            hashMap["memberMobileNo"] = encrypt_mobileNo
                            val cstId = SharedPreferencesUtils.getParam(activity, "cstId", "") as String
                            val cstType = SharedPreferencesUtils.getParam(activity, "cstType", "") as String
                            val encrypt_cstId = RSAUtils.specialEncrypt(cstId, publicKey)
                            val encrypt_cstType = RSAUtils.specialEncrypt(cstType, publicKey)
                            hashMap["cstId"] = encrypt_cstId
                            hashMap["cstType"] = encrypt_cstType
                            HttpManager(activity).post(hashMap,
                                "member/qrcode/membership/open",
                                object : HttpManager.RequestCallback<MemberCardInfoBean> {
                                    override fun onRequestSuccess(bean11: MemberCardInfoBean?) {
                                        // Shows the success panel; INVISIBLE hides the form but
                                        // keeps its space in the layout.
                                        clSuccess.visibility = View.VISIBLE
                                        cl.visibility = View.INVISIBLE
                                        mBean = bean11?.cardInfos   //加入后数据返回OK的
                                    }

                                    override fun onRequestFail(msg: String?) {
                                        ToastUtil.show(activity, msg)
                                    }
                                }, MemberCardInfoBean::class.java)
                        }

                        override fun onRequestFail(msg: String?) {
                            ToastUtil.show(activity, msg)
                        }
                    }, PubBean::class.java)
            }
        }

        // "View card" on the join sheet (held by dialog): opens the joined card
        @JvmStatic
        fun onJoinPopConfirmClick(dialog: Ref.ObjectRef<*>, activity: AddMemberCardActivity, v: View?) {
            (dialog.element as Dialog).dismiss()
            // Same view-card path as the sheet's own listener, so after a join it checks the card
            // returned by the open request.
            activity.memberCardState(activity.mBean!!, activity.mBean!!.memberCardNo)
        }

        // "Done" on the join sheet (held by dialog): closes the sheet and the screen
        @JvmStatic
        fun onJoinPopCloseClick(dialog: Ref.ObjectRef<*>, activity: AddMemberCardActivity, v: View?) {
            (dialog.element as Dialog).dismiss()
            // Dismisses the sheet before finishing the activity that owns it.
            activity.finish()
        }
    }
}
