/*
 * Shows the tags passed in the launching intent as styled chips in flowLayout and returns the ones
 * the user picks. initView reads the title, the full list and the preselected list. It builds one
 * HobbiesBean per tag, marks it selected when its name equals a preselected entry, and inflates
 * one hobbies_item per bean. Each chip's click listener hands its bean to onItemClick, which flips
 * that same bean object inside hobbies, so the save handler sees every toggle. Save joins the
 * selected names and returns them with the title as the activity result.
 */
package com.lorvatia.xmarketing.activity

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.bean.HobbiesBean
import kotlinx.android.synthetic.main.activity_hobbies.*

class HobbiesActivity : BaseActivity() {
    // Set from the "title" extra in initView and sent back as the "name" extra when the user
    // saves.
    lateinit var title: String
    // Appended after each selected name. The save handler cuts only the final character, so this
    // must stay one character long.
    var splitTag=","

    override fun createContentView(): Int {
        return R.layout.activity_hobbies
    }

    override fun initView() {
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar!!.statusBarDarkFont(true, 0.2f)
        mImmersionBar.init()

        title=intent.getStringExtra("title")
        titleTv.text=title
        val list = intent.getStringArrayListExtra("list")
        val selectList = intent.getStringArrayListExtra("selectList")
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(10, 5, 10, 5)
        if (flowLayout != null) {
            flowLayout.removeAllViews()
        }
        val hobbies = ArrayList<HobbiesBean>()
        for (item in list){
            hobbies.add(HobbiesBean(false,item))
        }
        // Marks preselected tags by exact string match on the name. An entry in selectList that is
        // not in list is ignored, and a repeated entry just sets the same flag again.
        for (i in 0 until hobbies.size) {
            for (item in selectList){
                if(hobbies[i].name.toString()==item){
                    hobbies[i].isSelect=true
                }
            }
        }

        for (i in 0 until hobbies.size) {
            //新建一个可以添加属性的文本对象
            var name: TextView


            val flowlayoutView = View.inflate(this@HobbiesActivity,R.layout.hobbies_item,null)
            name=flowlayoutView.findViewById(R.id.nameTv)

            name.text = hobbies[i].name
            name.maxEms = 10
            name.setSingleLine()

            if(hobbies[i].isSelect){
                name.setTextColor(getResources().getColor(R.color.color_FFFFFF))
                name.setBackgroundResource(R.drawable.hobby_tv_select_bg)

           }else{
                name.setTextColor(getResources().getColor(R.color.color_121212))
                name.setBackgroundResource(R.drawable.hobby_tv_unselect_bg)
            }

            val layoutParams = name.layoutParams
            flowLayout.addView(flowlayoutView, layoutParams)

            // The holder carries this bean into the static onItemClick, which changes the bean's
            // flag directly, so hobbies reflects the click.
            val beanHolder = Ref.ObjectRef<HobbiesBean>()
            beanHolder.element = hobbies[i]
            name.setOnClickListener { onItemClick(beanHolder, this, it) }

        }

        backIv.setOnClickListener {
            finish()
        }

        saveTv.setOnClickListener {
            var hobbiesStr=""
            for (item in hobbies){
                if(item.isSelect){
                    hobbiesStr+="${item.name}${splitTag}"
                }
            }
            // Example: picking "Music" and "Travel" gives "Music,Travel," and the trim below
            // yields "Music,Travel". With nothing selected the string stays empty, and the screen
            // neither sets a result nor closes.
            if(hobbiesStr.length>0){
                hobbiesStr=hobbiesStr.substring(0,hobbiesStr.length-1)
                val intent=Intent()
                intent.putExtra("hobbies",
                    hobbiesStr)
                intent.putExtra("name",
                    title)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        }
    }

    companion object {
        // Flips a tag; the holder holds its bean and the clicked view is the tag
        @JvmStatic
        fun onItemClick(beanHolder: Ref.ObjectRef<*>, activity: HobbiesActivity, v: View) {
            val bean = beanHolder.element as HobbiesBean
            val name = v as TextView
            // Uses the same colour and background pairs as initView, so a chip's look always
            // matches bean.isSelect, the flag the save handler reads.
            if(bean.isSelect){
                bean.isSelect=false
                name.setTextColor(activity.getResources().getColor(R.color.color_121212))
                name.setBackgroundResource(R.drawable.hobby_tv_unselect_bg)
            }else{
                bean.isSelect=true
                name.setTextColor(activity.getResources().getColor(R.color.color_FFFFFF))
                name.setBackgroundResource(R.drawable.hobby_tv_select_bg)
            }
        }

        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun handleClick(activity: HobbiesActivity, v: View?) {
            activity.finish()
        }
    }
}
