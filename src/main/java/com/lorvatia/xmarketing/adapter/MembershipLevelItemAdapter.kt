/*
 * Shows a brand's membership levels as cards, one for each MembershipLevelInfoBean, and marks
 * where the member stands. setData supplies the list, the index of the member's current level and
 * the member's growth value; addData replaces only the list. On bind, each card loads its logo and
 * background through GlideUtil. The current-level row then shows a progress bar, while every other
 * row gets a text comparing its upgrade condition with the current row's. Currency and locale are
 * read once in init.
 */
package com.lorvatia.xmarketing.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.MembershipLevelInfoBean
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.lorvatia.xmarketing.utils.weight.MyNoScorllSeekBar

import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

class MembershipLevelItemAdapter(context: Context) :
    RecyclerView.Adapter<BaseHolder>() {
    /**
     * Replaced, not appended to, by addData and setData.
     */
    private var mListBeans: ArrayList<MembershipLevelInfoBean> = ArrayList()
    var mContext: Context? = null
    /**
     * Index into mListBeans of the member's current level; the bind compares row positions with it
     * and reads mListBeans[currentLevel].
     */
    var currentLevel = 0
    var moneyType: String = "$"
    var isLastSize = false
    var currentLocale = ""
    /**
     * Growth value kept as text; it must parse as a number when the current row is bound.
     */
    var memberExperience = ""
    /**
     * Keeps the currentLevel and memberExperience from any earlier setData.
     */
    fun addData(recordsBeans: ArrayList<MembershipLevelInfoBean>) {
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListBeans.size
    }

    fun setData(listBeans: ArrayList<MembershipLevelInfoBean>, currentLevel: Int,memberExperience:String) {
        mListBeans = listBeans
        this.currentLevel = currentLevel
        this.memberExperience = memberExperience
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    override fun onBindViewHolder(holder: BaseHolder, @SuppressLint("RecyclerView") position: Int) {
        val recordsBean = mListBeans[position]
        val brandIv = holder.getView(R.id.brandIv) as RoundCornerImageView
        val levelBackgroundIv   = holder.getView(R.id.levelBackgroundIv) as ImageView
        val brandTv   = holder.getView(R.id.brandTv) as TextView
        val memberLevel   = holder.getView(R.id.memberLevel) as TextView
        val memberProgressTv   = holder.getView(R.id.memberProgressTv) as TextView
        val memberProgressSmallTv   = holder.getView(R.id.memberProgressSmallTv) as TextView
        val seekBar   = holder.getView(R.id.seekBar) as MyNoScorllSeekBar
        val memberCardNoTv   = holder.getView(R.id.memberCardNoTv) as TextView

        GlideUtil.getInstance().getImgWithPlaceholder(
            mContext!!,
            recordsBean!!.brandLogo,
            R.drawable.membership_icon_profilephoto,
            brandIv
        )

        GlideUtil.getInstance().getImgWithPlaceholder(
            mContext!!,
            recordsBean!!.levelBackground,
            R.drawable.wallet_card_bg,
            levelBackgroundIv
        )
        brandTv.text = recordsBean!!.brandName
        memberLevel.text = recordsBean.memberLevelName

        // Default text for every row; the branches below may hide it or overwrite it.
        memberProgressTv.text = "${mContext!!.resources.getString(R.string.membership_level_lable_growth_value)} ${recordsBean!!.membePoints}"
        // The label followed directly by the memberLevel value.
        memberCardNoTv.text = "${mContext!!.resources.getString(R.string.common_lable_no)}${recordsBean!!.memberLevel}"

        // Only the row at currentLevel shows the seek bar, unless it is the top level, which has
        // no upgrade condition; all other rows show a text comparing them with that row.
        if(currentLevel == position && !TextUtils.isEmpty(recordsBean!!.levelUpgradeConditions)){
            seekBar.visibility= View.VISIBLE
            memberProgressSmallTv.visibility= View.VISIBLE
            // Example: memberExperience "150" and condition "300" show "150/300".
            memberProgressSmallTv.text = "${memberExperience}/${recordsBean!!.levelUpgradeConditions}"
            var memberExperienceD = memberExperience.toDouble()
            var currentBeanMember = recordsBean!!.levelUpgradeConditions.toDouble()
            // Continuing the example, 150/300*100 gives progress 50; toInt truncates, so 299/300
            // gives 99.
            var progress = ((memberExperienceD/currentBeanMember)*100).toInt()
            seekBar.progress = progress
            // On the current row the bar replaces the growth-value line.
            memberProgressTv.visibility= View.GONE
        }else{
            seekBar.visibility= View.GONE
            memberProgressSmallTv.visibility= View.GONE
            memberProgressTv.visibility= View.VISIBLE
            // A level without an upgrade condition (the top level) keeps its growth-value line.
            if (TextUtils.isEmpty(recordsBean!!.levelUpgradeConditions)) return
            // Parsed as Int here but as Double in the branch above, so this branch needs a
            // whole-number condition.
            var currentMemberLevel = recordsBean!!.levelUpgradeConditions.toInt()
            // This reads the current level's row, so currentLevel must be a valid index into
            // mListBeans or the bind throws. A current top level, without a condition, is above
            // every other row.
            var currentBeanMember = mListBeans[currentLevel]!!.levelUpgradeConditions.toIntOrNull() ?: Int.MAX_VALUE
            // Example: the current row needs 300. A row needing 200 gives -100 and the "above this
            // level" text. A row needing 500 gives 200 and the upgrade text.
            var difference = currentMemberLevel-currentBeanMember
            // A difference of zero, as for another row with the same condition, leaves the
            // growth-value text set above.
            if(difference <0){
                memberProgressTv.text = mContext!!.resources.getString(R.string.members_level_currently_above_this_level)
            }else if(difference >0){
                // Uses this row's own memberExperience, not the adapter's field; for example,
                // condition 500 and experience 120 give 380.
                val  differenceGrowthValue = recordsBean!!.levelUpgradeConditions.toInt() - recordsBean!!.memberExperience.toInt()
                // Only "zh" gets the Chinese text; every other locale gets the English one.
                if (currentLocale == "zh") {
                    memberProgressTv.text ="需要${differenceGrowthValue}个增长值才能升级"
                } else if (currentLocale == "en") {
                    memberProgressTv.text ="Need ${differenceGrowthValue} growth value to upgrade"
                } else {
                    memberProgressTv.text ="Need ${differenceGrowthValue} growth value to upgrade"
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Inflated with the mContext stored in init.
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.membership_level_item, parent, false)
        return BaseHolder(view)
    }

    init {
        mContext = context
        // Read from the preferences key "CURRENCY", with "$" when it is unset.
        moneyType = SharedPreferencesUtils.getParam(context, "CURRENCY", "$") as String
        // Language code that the bind checks against "zh" and "en" when building the upgrade text.
        currentLocale = LocaleManager.getInstance().getLanguage(mContext)
    }
}
