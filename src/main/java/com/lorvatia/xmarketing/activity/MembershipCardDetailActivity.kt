/*
 * Shows one membership card passed in as a serialized MemberCardRowsBean and turns taps on it into
 * navigation. initView reads the card from the intent. initDate fills the logo, background,
 * points, level, card number and growth progress bar from it. initListener attaches one shared
 * click listener whose when-block maps each view id to a target screen. The lateinit
 * memberCardInfo is the only shared state, so initView must assign it before initDate,
 * initListener or any click reads it, and each navigation passes the card's member card number as
 * the "memberCardNo" extra.
 */
package com.lorvatia.xmarketing.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.ShowMarketingManager
import com.lorvatia.xmarketing.bean.MemberCardRowsBean
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.lorvatia.xmarketing.utils.weight.MyNoScorllSeekBar
import com.valdenix.hcesdk.statusbar.StatusBarHelper as StatusBarStyler

import om.rrtx.mobile.rrtxcommon.utils.CustomClickListener

class MembershipCardDetailActivity : BaseActivity() {
    /**
     * Set only in initView from the "memberCardInfo" intent extra; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var memberCardInfo:MemberCardRowsBean
    override fun createContentView() = R.layout.membership_card_detail_activity
    override fun initDate() {
        super.initDate()
        var brandLogo =  memberCardInfo.brandLogo
        // The logo loads into brandIv, with membership_icon_profilephoto as the placeholder.
        GlideUtil.getInstance()
            .getImgWithPlaceholder(
                mContext!!,
                brandLogo,
                R.drawable.membership_icon_profilephoto,
                findViewById<RoundCornerImageView>(R.id.brandIv)
            )

        var cardBg = memberCardInfo.getLevelBackground();
        // An empty background URL falls back to a solid colour, and a colour Color.parseColor
        // does not accept falls back to the default card background.
        if(!TextUtils.isEmpty(cardBg)){
            // Reads the same value as cardBg a second time; wallet_card_bg is the placeholder
            // while the image loads.
            var levelBackground =  memberCardInfo.getLevelBackground()
            GlideUtil.getInstance().getImgWithPlaceholder(mContext!!,levelBackground,R.drawable.wallet_card_bg,findViewById<ImageView>(R.id.levelBackgroundIv))
        }else{
            try {
                // parseColor takes a colour string such as "#RRGGBB" or a colour name; a value it
                // rejects throws and lands in the catch below.
                findViewById<ImageView>(R.id.levelBackgroundIv).setBackgroundColor(Color.parseColor(memberCardInfo.getMembershipCardColor()))
            } catch (e: Exception) {
                findViewById<ImageView>(R.id.levelBackgroundIv).setBackgroundResource(R.drawable.wallet_card_bg)
            }

        }
        // Points get a trailing " >", and the view is clickable through to MyPointsActivity in
        // initListener.
        findViewById<TextView>(R.id.pointsNumTv).text = memberCardInfo.getMembePoints()+" >"
        // With no level name, LevelDescTv keeps the text from the layout, and initListener also
        // gives it no click listener.
        if(!TextUtils.isEmpty(memberCardInfo.getMemberLevelName())){
            findViewById<TextView>(R.id.LevelDescTv).text = memberCardInfo.getMemberLevelName()+" >"
        }
        findViewById<TextView>(R.id.brandTv).text = memberCardInfo.getBrandName()
        // Shows the localized "no" label followed directly by getCardNo(), which is a different
        // getter from the getMemberCardNo() used for navigation extras.
        findViewById<TextView>(R.id.memberCardNoTv).text = mContext!!.getResources().getString(R.string.common_lable_no)+"${memberCardInfo.getCardNo()}"
        // With no upgrade threshold there is no progress to show, so the progress text, the bar
        // and the arrow icon are hidden.
        if(!TextUtils.isEmpty(memberCardInfo.levelUpgradeConditions)){
            // Text is the next_level string, then experience/threshold, for example "... 30/120";
            // both fallback branches below overwrite it with "Max Level".
            findViewById<TextView>(R.id.memberProgressTv).setText(resources.getString(R.string.next_level)+" "+ memberCardInfo.memberExperience+"/"+memberCardInfo.levelUpgradeConditions)
            // The threshold test repeats the outer one; the added test is on experience, and empty
            // experience takes the "Max Level" branch.
            if(!TextUtils.isEmpty(memberCardInfo.levelUpgradeConditions)&& !TextUtils.isEmpty(memberCardInfo.memberExperience)){
                if(memberCardInfo.memberExperience.toDouble()<= memberCardInfo.levelUpgradeConditions.toDouble()){
                    // The ratio becomes a truncated percent: experience 30 and threshold 120 give
                    // 30/120*100 = 25.0, so 25, and 1/3 gives 33.33, so 33. Experience and
                    // threshold both 0 pass the test above and give NaN, which toInt turns into 0.
                    val progress = (memberCardInfo.memberExperience.toDouble()/ memberCardInfo.levelUpgradeConditions.toDouble()*100).toInt()
                    findViewById<MyNoScorllSeekBar>(R.id.seekBar).setProgress(progress)
                } else{
                    // Experience beyond the upgrade threshold is shown as the top level
                    findViewById<MyNoScorllSeekBar>(R.id.seekBar).setProgress(100)
                    findViewById<TextView>(R.id.memberProgressTv).text=("Max Level")
                }
            }else{
                // Reached when a threshold exists but experience is empty.
                findViewById<MyNoScorllSeekBar>(R.id.seekBar).setProgress(100)
                findViewById<TextView>(R.id.memberProgressTv).text=("Max Level")
            }
        }else{
            findViewById<TextView>(R.id.memberProgressTv).visibility = (View.GONE)
            findViewById<MyNoScorllSeekBar>(R.id.seekBar).visibility = (View.GONE)
            findViewById<ImageView>(R.id.seekBarRightIv).visibility = (View.GONE)

        }


    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.backIv).setOnClickListener(customClickListener)
        findViewById<TextView>(R.id.membershipCardDetailsTv).setOnClickListener(customClickListener)
        findViewById<TextView>(R.id.myProfileTv).setOnClickListener(customClickListener)
        // Matches initDate, so LevelDescTv is clickable only when it shows a level name.
        if(!TextUtils.isEmpty(memberCardInfo.getMemberLevelName())){
            findViewById<TextView>(R.id.LevelDescTv).setOnClickListener(customClickListener)
        }
        // LevelTv always gets the listener, but the handler repeats the level-name test before it
        // navigates.
        findViewById<TextView>(R.id.LevelTv).setOnClickListener(customClickListener)
        findViewById<TextView>(R.id.pointsNumTv).setOnClickListener(customClickListener)
        findViewById<TextView>(R.id.memberProgressTv).setOnClickListener(customClickListener)
        findViewById<MyNoScorllSeekBar>(R.id.seekBar).setOnClickListener(customClickListener)
        findViewById<TextView>(R.id.paymentTv).setOnClickListener(customClickListener)

    }

    override fun initView() {
        val statusBar = StatusBarStyler.with(this)
        statusBar.setDarkFont(true,0.2f)
        statusBar.init()
        // Casting a missing (null) extra to the non-null MemberCardRowsBean type throws, so this
        // activity needs the extra.
        memberCardInfo = (intent.getSerializableExtra("memberCardInfo")) as MemberCardRowsBean
    }
    /**
     * One listener instance serves every clickable view and dispatches on the view id in
     * onSingleClick.
     */
    var  customClickListener=object : CustomClickListener(){
        override fun onSingleClick(view: View?) {
            // A null view gives a null id, which falls to the empty else branch, as does any id
            // that is not listed.
            when(view?.id){
                R.id.backIv ->{
                    finish()
                }
                R.id.membershipCardDetailsTv ->{
                    var intent = Intent(mContext,MembershipCardDetailsActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    startActivity(intent)
                }
                R.id.myProfileTv ->{
                    var intent = Intent(mContext,MyProfileActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    startActivity(intent)
                }
                R.id.LevelDescTv ->{
                    var intent = Intent(mContext,MembershipLevelActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    startActivity(intent)
                }
                R.id.LevelTv ->{
                    // Without a level name the tap is ignored.
                    if(!TextUtils.isEmpty(memberCardInfo.getMemberLevelName()) ){
                        var intent = Intent(mContext,MembershipLevelActivity::class.java)
                        intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                        startActivity(intent)
                    }
                }
                R.id.pointsNumTv ->{
                    var intent = Intent(mContext,MyPointsActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    // The "type" extra tells MyPointsActivity which entry was used: "Points" here,
                    // and "Growth" from the progress text and the bar.
                    intent.putExtra("type","Points")
                    startActivity(intent)
                }
                R.id.memberProgressTv ->{
                    var intent = Intent(mContext,MyPointsActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    intent.putExtra("type","Growth")
                    startActivity(intent)
                }
                R.id.seekBar ->{
                    var intent = Intent(mContext,MyPointsActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    intent.putExtra("type","Growth")
                    startActivity(intent)
                }
                R.id.seekBarRightIv ->{
                    var intent = Intent(mContext,MyPointsActivity::class.java)
                    intent.putExtra("memberCardNo",memberCardInfo.getMemberCardNo())
                    intent.putExtra("type","Growth")
                    startActivity(intent)
                }
                R.id.paymentTv ->{
                    // Payment goes to the coupon info implementation held by the
                    // ShowMarketingManager singleton, and this activity is passed to it.
                    ShowMarketingManager.getInstance().getCouponInfoImpl().goPaymentCode(this@MembershipCardDetailActivity)
                }

                else -> {}
            }

        }

    }

}
