/*
 * Binds a RecyclerView list of points or growth changes, one row per PointOrGrowthRowsBean,
 * showing a signed amount, its time and a label for the change reason. addData and setData both
 * replace the whole list and rebind every row. The sign and color come from direction, and the
 * label comes from changeType. Labels come partly from string resources and partly from fixed
 * English text.
 */
package com.lorvatia.xmarketing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.PointOrGrowthRowsBean
import om.rrtx.mobile.rrtxcommon.base.BaseHolder

class MyPointsItemAdapter(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    var mContext: Context? = context
    private var mListBeans: ArrayList<PointOrGrowthRowsBean> = ArrayList()
    var isLastSize: Boolean = false

    /**
     * Replaces the current rows with the caller's list, exactly like setData; nothing is appended.
     */
    fun addData(recordsBeans: ArrayList<PointOrGrowthRowsBean>) {
        // The list is kept by reference, so changes the caller makes later appear once the adapter
        // is notified again.
        mListBeans = recordsBeans
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mListBeans.size
    }

    fun setData(listBeans: ArrayList<PointOrGrowthRowsBean>) {
        mListBeans = listBeans
        notifyDataSetChanged()
    }

    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, which is the size of mListBeans.
        val pointBean: PointOrGrowthRowsBean = mListBeans[position]
        val nameTv: TextView = holder.getView(R.id.nameTv) as TextView
        val dateTv: TextView = holder.getView(R.id.dateTv) as TextView
        val pointsNumTv: TextView = holder.getView(R.id.pointsNumTv) as TextView

        /**
         ** 变化方向(0: 增加 1：减少)
         */
        if (pointBean.direction.equals("0")) {
            // value is shown unsigned and gets its sign here; any direction other than "0" or "1"
            // leaves pointsNumTv's text and color as they were.
            pointsNumTv.setTextColor(mContext!!.resources.getColor(R.color.color_8D8D8D))
            pointsNumTv.text = "+" + pointBean.value
        } else if (pointBean.direction.equals("1")) {
            pointsNumTv.setTextColor(mContext!!.resources.getColor(R.color.color_F5931E))
            pointsNumTv.text = "-" + pointBean.value
        }

        // Shown exactly as received, with no date formatting.
        dateTv.text = pointBean.createdTime
        /**
         ** 将变化原因
         * 0: 消费
         * 1. 个人变更
         * 2. 升级奖励
         * 3. 积分退款
         * 4. 积分兑换
         * 5. 积分过期
         * 6. 申卡奖励
         * 7. 完善资料
         * 8:会员积分扣减
         * 9:订单退款
         * 10:删除会员卡
         * 11: 抽奖获得积分奖励
         * 12: 抽奖消耗积分
         */
        when (pointBean.changeType) {
            "0" -> {
                // Only codes "1", "4", "5" and "8" read string resources, and the other listed
                // codes show fixed English text. An unlisted code leaves nameTv unchanged.
                nameTv.text = "Payment"
            }
            "1" -> {
                nameTv.text = mContext!!.resources.getString(R.string.point_type_person_change)
            }
            "2" -> {
                nameTv.text = "Upgrade Bonus"
            }
            "3" -> {
                nameTv.text = "Points Refund"
            }
            "4" -> {
                nameTv.text = mContext!!.resources.getString(R.string.point_type_points_exchange)
            }
            "5" -> {
                nameTv.text = mContext!!.resources.getString(R.string.point_type_overdue)
            }
            "6" -> {
                nameTv.text = "Card Application Bonus"
            }
            "7" -> {
                nameTv.text = "Completed My Profile"
            }
            "8" -> {
                nameTv.text = mContext!!.resources.getString(R.string.members_points_deduction)
            }
            "9" -> {
                nameTv.text = "Payment Refund"
            }
            "10" -> {
                nameTv.text = "Delete membership card"
            }
            "11" -> {
                nameTv.text = "Win Points Prize in Lucky Draw"
            }
            "12" -> {
                nameTv.text = "Consume Points in Lucky Draw"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Inflating against parent with attachToRoot false gives the row RecyclerView layout
        // params, while RecyclerView attaches the view itself.
        val view: View =
            LayoutInflater.from(mContext)
                .inflate(R.layout.my_points_item, parent, false)
        return BaseHolder(view)
    }

}
