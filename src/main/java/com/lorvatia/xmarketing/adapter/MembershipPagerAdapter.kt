/*
 * Builds the pages of a membership-level pager, one page per MembershipLevelInfoBean, inflating a
 * fresh view for each page. Each page shows brand, level name and card number. It then shows a
 * progress bar, an "above this level" note or a remaining-growth message, chosen by comparing the
 * page's list position with currentLevel. instantiateItem returns the inflated view itself as the
 * page key, and isViewFromObject and destroyItem rely on that. Taps on the progress text or arrow
 * go through openGrowthPoints, which starts MyPointsActivity for that page's card.
 */
package com.lorvatia.xmarketing.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.MyPointsActivity
import com.lorvatia.xmarketing.bean.MembershipLevelInfoBean
import kotlin.jvm.internal.Ref
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.lorvatia.xmarketing.utils.weight.MyNoScorllSeekBar
import androidx.viewpager.widget.PagerAdapter

class MembershipPagerAdapter(
    mContext: Context,
    listBeans: ArrayList<MembershipLevelInfoBean>,
    currentLevel: Int,
    memberExperience: String
) : PagerAdapter() {

    var mContext: Context? = mContext
    var mListBeans: ArrayList<MembershipLevelInfoBean> = listBeans
    /**
     * currentLevel is compared with page positions, so it acts as a zero-based index into
     * mListBeans, not as a level value read from a bean.
     */
    var currentLevel = currentLevel
    var memberExperience = memberExperience
    /**
     * Only "zh" selects the Chinese remaining-growth message in instantiateItem; any other value
     * gives the English text.
     */
    var currentLocale: String = ""

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the View that instantiateItem returned, so removing it undoes the addView made
        // there.
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return mListBeans.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; it is added to container only at the end of this method.
        val view = View.inflate(mContext, R.layout.membership_level_item, null)

        val item = mListBeans[position]

        val brandIv = view.findViewById<RoundCornerImageView>(R.id.brandIv)
        val levelBackgroundIv = view.findViewById<ImageView>(R.id.levelBackgroundIv)
        val brandTv = view.findViewById<TextView>(R.id.brandTv)
        val memberLevelTv = view.findViewById<TextView>(R.id.memberLevel)

        val memberProgressTv = view.findViewById<TextView>(R.id.memberProgressTv)
        val memberProgressSmallTv = view.findViewById<TextView>(R.id.memberProgressSmallTv)
        val seekBar = view.findViewById<MyNoScorllSeekBar>(R.id.seekBar)
        val seekBarRightIv = view.findViewById<ImageView>(R.id.seekBarRightIv)
        val memberCardNoTv = view.findViewById<TextView>(R.id.memberCardNoTv)

        GlideUtil.getInstance().getImgUrl(mContext!!, item.brandLogo, brandIv)
        GlideUtil.getInstance().getImgUrl(mContext!!, item.levelBackground, levelBackgroundIv)
        brandTv.text = item.brandName
        memberLevelTv.text = item.memberLevelName

        memberCardNoTv.visibility = View.VISIBLE
        // Set on every page, then hidden further down for higher-level pages that have upgrade
        // conditions.
        memberCardNoTv.text =
            mContext!!.resources.getString(R.string.common_lable_no) + item.cardNo
        // This growth-value line is provisional: the current level's page always hides it, and
        // other pages may hide it or replace its text.
        if (!TextUtils.isEmpty(item.membePoints)) {
            memberProgressTv.visibility = View.VISIBLE
            memberProgressTv.text =
                mContext!!.resources.getString(R.string.membership_level_lable_growth_value) + " " + item.membePoints
        } else {
            memberProgressTv.visibility = View.GONE

        }
        when {
            // On the current level's page the bar appears only while experience has not passed the
            // threshold, so progress is at most 100. For example, experience "30" against
            // conditions "120" gives 30 / 120 * 100 = 25.
            currentLevel == position -> {
                if (!TextUtils.isEmpty(item.levelUpgradeConditions)
                    && memberExperience.toDouble() <= item.levelUpgradeConditions.toDouble()
                ) {
                    memberProgressSmallTv.visibility = View.VISIBLE
                    seekBarRightIv.visibility = View.VISIBLE
                    seekBar.visibility = View.VISIBLE
                    memberProgressSmallTv.text = memberExperience + "/" + item.levelUpgradeConditions
                    // toInt truncates, so 119 of 120 gives 99 rather than 100.
                    seekBar.progress =
                        (memberExperience.toDouble() / item.levelUpgradeConditions.toDouble() * 100).toInt()
                } else {
                    memberProgressSmallTv.visibility = View.GONE
                    seekBarRightIv.visibility = View.GONE
                    seekBar.visibility = View.GONE
                }
                // Hidden whatever membePoints holds, so the current level's page never shows the
                // growth-value line set above.
                memberProgressTv.visibility = View.GONE

            }
            else -> {
                seekBar.visibility = View.GONE
                memberProgressSmallTv.visibility = View.GONE
                seekBarRightIv.visibility = View.GONE
                memberProgressTv.visibility = View.VISIBLE
                when {
                    // Lower levels get a fixed "currently above this level" note, and a level
                    // without upgrade conditions hides the line instead.
                    position < currentLevel -> {
                        if (!TextUtils.isEmpty(item.levelUpgradeConditions)) {
                            memberProgressTv.visibility = View.VISIBLE
                            memberProgressTv.text =
                                mContext!!.resources.getString(R.string.members_level_currently_above_this_level)
                        } else {
                            memberProgressTv.visibility = View.GONE
                        }
                    }
                    // Higher levels show how much growth is still missing. If conditions are
                    // empty, the line stays visible with the growth-value text, if any, set above.
                    position > currentLevel -> {
                        if (!TextUtils.isEmpty(item.levelUpgradeConditions)) {
                            // Uses the bean's own memberExperience, not the adapter field, and
                            // parses both as Int. For example, conditions "500" minus "320" gives
                            // 180.
                            val extra: Int =
                                item.levelUpgradeConditions.toInt() - item.memberExperience.toInt()
                            when {
                                currentLocale == "zh" -> {
                                    memberProgressTv.text = "需要" + extra + "个增长值才能升级"
                                }
                                currentLocale == "en" -> {
                                    memberProgressTv.text = "Need $extra growth value to upgrade"
                                }
                                else -> {
                                    memberProgressTv.text = "Need $extra growth value to upgrade"
                                }
                            }
                            memberCardNoTv.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // The item is boxed in a Ref.ObjectRef, so both listeners share one holder whose element
        // is set before either can fire.
        val itemHolder = Ref.ObjectRef<MembershipLevelInfoBean>()
        itemHolder.element = item
        // These two views are visible only on the current level's page when the threshold is not
        // yet passed; every other branch sets them to GONE.
        memberProgressSmallTv.setOnClickListener { openGrowthPoints(this, itemHolder, it) }
        seekBarRightIv.setOnClickListener { openGrowthPoints(this, itemHolder, it) }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == obj
    }

    companion object {
        // Opens the growth history of the page's card; item holds its MembershipLevelInfoBean
        @JvmStatic
        fun openGrowthPoints(adapter: MembershipPagerAdapter, item: Ref.ObjectRef<*>, v: View?) {
            // The card number sent is the bean's memberCardNo, not the cardNo shown on the page;
            // "type" is always "Growth".
            val intent = Intent(adapter.mContext, MyPointsActivity::class.java)
            intent.putExtra(
                "memberCardNo", (item.element as MembershipLevelInfoBean).memberCardNo
            )
            intent.putExtra(
                "type", "Growth"
            )
            // Goes through the adapter's context, so mContext must be non-null when a click
            // happens.
            adapter.mContext!!.startActivity(intent)
        }
    }
}
