/*
 * Binds a list of MemberInfoBean profile fields into RecyclerView rows, picks a row kind from each
 * bean's type string, and fills one of three layouts: an editable text row, a photo row, or a
 * generic tap-to-pick row. Text rows write each edit straight back into the bean through a
 * TextWatcher that is kept as a view tag. Pick rows open a bottom sheet from showDialog filled by
 * a DropListAdapter, open a wheel date picker, or hand the choice to MyProfileActivity for
 * country, region, hobbies and photo capture. Beans are changed in place, and notifyDataSetChanged
 * then re-runs the binders, which restyle every row from its isEmpty flag and value. The Context
 * passed in must be a MyProfileActivity, because binders and click handlers cast it.
 */
package com.lorvatia.xmarketing.adapter

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.activity.MyProfileActivity
import com.lorvatia.xmarketing.bean.MemberInfoBean
import com.lorvatia.xmarketing.utils.GlideUtil
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import kotlin.jvm.internal.Ref
import my.gov.norlenix.paybills.utils.SoftKeyBoardListener
import com.valdenix.hcesdk.builder.TimePickerBuilder
import com.valdenix.hcesdk.listener.OnTimeSelectListener
import com.valdenix.hcesdk.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import om.rrtx.mobile.rrtxcommon.base.BaseHolder
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager
import om.rrtx.mobile.rrtxcommon.utils.SharedPreferencesUtils

/**
 * Holds no copy of the data: the list handed to addData or setData is kept by reference, so the
 * edits made here land in the caller's MemberInfoBean objects.
 */
class MyProfileAdapter constructor(context: Context) : RecyclerView.Adapter<BaseHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until addData or setData supplies a list.
     */
    private var mListBeans: ArrayList<MemberInfoBean> = ArrayList()
    /**
     * Nullable only by its declaration: init sets it, and every later use dereferences it with !!
     * or casts it to MyProfileActivity.
     */
    var mContext: Context?
    var isLastSize = false
    /**
     * Accepts an inserted chunk only if the whole chunk is spaces, ASCII letters, the '|'
     * character or Han ideographs. Returning "" drops the entire chunk and returning null keeps
     * it, so pasting "ab1" inserts nothing at all, not "ab".
     */
    var typeFilter =
        InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            val patternStr = "[ a-zA-Z|\u4E00-\u9FA5]+"//注意，当要过滤特殊字符时，补充到[]中
            // The pattern is compiled again on every keystroke that passes through the filter.
            val p = Pattern.compile(patternStr)
            val m = p.matcher(source.toString())
            if (!m.matches()) "" else null
        }
    /**
     * Read once at construction, so a language change made later is not seen by this adapter
     * instance.
     */
    var currentLocale: String = ""

    /**
     * Separator for valList and multi-select values. It is applied only after full-width commas
     * have been turned into ASCII commas.
     */
    var splitTag = ","


    init {
        mContext = context
        // Uses the Context that was just stored, so it must run after the assignment above.
        currentLocale = LocaleManager.getInstance().getLanguage(mContext)
    }

    /**
     * Row count always equals the size of the list held at the moment.
     */
    override fun getItemCount(): Int {
        return mListBeans.size
    }

    /**
     * Maps the bean's type string to a view type. "Number", "Phone", "E-mail" and the account
     * fields all become TYPE_TEXT, and any string not listed becomes TYPE_OTHER, so matching is
     * exact and case-sensitive. For example, "Birthday" gives TYPE_DATE, while "birthday" gives
     * TYPE_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val type = mListBeans[position].type) {
            "Number", "Text", "Phone", "E-mail", "Registration Time", "Nick Name", "Full Name", "Mobile" -> TYPE_TEXT
            "DropList" -> TYPE_DROP_LIST
            "Checkbox" -> TYPE_CHECKBOX
            "Date", "Birthday" -> TYPE_DATE
            "Country" -> TYPE_COUNTRY
            "Gender" -> TYPE_GENDER
            "Profile Photo" -> TYPE_PHOTO
            "Region" -> TYPE_REGION
            else -> TYPE_OTHER
        }
    }

    /**
     * Replaces the list and does not append to it, so it behaves the same as setData.
     */
    fun addData(recordsBeans: ArrayList<MemberInfoBean>) {
        mListBeans = recordsBeans;
        notifyDataSetChanged();

    }

    fun setData(listBeans: ArrayList<MemberInfoBean>) {
        mListBeans = listBeans

        notifyDataSetChanged()
    }


    /**
     * Dispatches on the holder's view type, which comes from getItemViewType for this same
     * position. Each binder therefore receives the holder class that onCreateViewHolder made for
     * that type.
     */
    override fun onBindViewHolder(holder: BaseHolder, i: Int) {

        val item: MemberInfoBean = mListBeans[i]
        item.toString()
        // Each binder rewires its row's views and click listener on every bind, because recycled
        // holders still carry the state of the bean they showed before.
        when (holder.itemViewType) {
            TYPE_TEXT -> {
                setTextTypeData(holder, item)
            }
            TYPE_NUMBER, TYPE_PHONE -> {
                setTextTypeData(holder, item)
            }
            TYPE_DROP_LIST -> setDropListTypeData(holder, item)
            TYPE_CHECKBOX -> setCheckboxTypeData(holder, item)
            TYPE_DATE -> setDataTypeData(holder, item)
            TYPE_COUNTRY -> setCountryTypeData(holder, item)
            TYPE_REGION -> setRegionTypeData(holder, item)
            TYPE_PHOTO -> setPhotoTypeData(holder, item)
            TYPE_GENDER -> setGenderTypeData(holder, item)
        }
    }

    /**
     * Only stores the flag; no binder in this adapter reads it.
     */
    fun isLastSize(isLastSize: Boolean) {
        this.isLastSize = isLastSize;
    }

    /**
     * Only TYPE_TEXT and TYPE_PHOTO get their own layouts. Every other view type shares
     * rv_type_other_item through OtherViewHolder, and the drop-list, checkbox, date, country,
     * region and gender binders cast the holder to that class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        return when (viewType) {
            TYPE_TEXT -> {
                TextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rv_type_text_item, parent, false)
                )
            }
            TYPE_PHOTO -> {
                PhotoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rv_type_photo_item, parent, false)
                )
            }
            else -> {
                OtherViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.rv_type_other_item, parent, false)
                )
            }
        }

    }

    /**
     * Binds a text row. It detaches the old watcher, loads the value before attaching a new
     * watcher, then applies per-type input rules. For "Full Name", "Nick Name" and "Mobile", the
     * value is overwritten from SharedPreferences.
     */
    fun setTextTypeData(holder: BaseHolder, item: MemberInfoBean) {
        val textViewHolder: TextViewHolder = holder as TextViewHolder
        textViewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = item.name
        val  rightTv: EditText = textViewHolder.getView(R.id.rightTv) as EditText
        val lineView: View = textViewHolder.getView(R.id.lineView)



        // The watcher from an earlier bind is stored as a tag under R.id.rightTv. Removing it
        // stops a recycled EditText from writing the new row's text into the previous row's bean.
        val o = rightTv.getTag(R.id.rightTv)
        if (o is TextWatcher) {
            rightTv.removeTextChangedListener(o)
        }

        // A recycled EditText may still carry the length filter and numeric input type of a
        // "Mobile" or "Number" row, so both are reset before this row's text is set.
        rightTv.setFilters(arrayOf<InputFilter>())
        rightTv.setInputType(InputType.TYPE_CLASS_TEXT)
        // This setText runs while no watcher is attached, so loading the value does not echo back
        // into the bean.
        rightTv.setText(item.value)
        setValueText(item, textViewHolder)



        // Only updateFlag "1" makes the field focusable and shows a cursor. Any other value,
        // including null or "", leaves the field read-only to touch.
        if (!TextUtils.isEmpty(item.updateFlag) && item.updateFlag == "1") {
            rightTv.setCursorVisible(true)
            rightTv.setFocusable(true)
            rightTv.setFocusableInTouchMode(true)
        } else {
            rightTv.setCursorVisible(false)
            rightTv.setFocusable(false)
            rightTv.setFocusableInTouchMode(false)
        }

        // The watcher closes over this bind's item, rightTv and lineView. That is why it must be
        // replaced on every bind, not reused.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            // Copies the full text into item.value on every change. Once the text is non-empty it
            // switches to the 32pt size and the light underline. Clearing the text later does not
            // restore the red empty styling.
            override fun afterTextChanged(s: Editable?) {
                item.value = java.lang.String.valueOf(s)
                rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
                if (java.lang.String.valueOf(s).length > 0) {
                    lineView.setBackgroundColor(mContext!!.resources.getColor(R.color.color_80E6E6E6))
                }
            }
        }


        // The watcher is tagged right after it is attached, so the next bind of this view can find
        // and remove it.
        rightTv.addTextChangedListener(textWatcher)
        rightTv.setTag(R.id.rightTv, textWatcher)

        // The branch tests the value, not the isEmpty flag. Because the watcher is now attached,
        // the setText below passes through afterTextChanged and writes the same value back into
        // item.value.
        if (TextUtils.isEmpty(item.value)) {
            rightTv.setHint(item.emptyValue)
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24f)
        } else {
            rightTv.setText(item.value)
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
        }
        // Resets enabled state left by a recycled "Full Name", "Nick Name" or "Mobile" row before
        // the per-type rules run.
        rightTv.setEnabled(true)
        // For the three disabled account fields, the stored preference replaces the bean's text.
        // The attached watcher copies it into item.value. So a bean holding "Ann" shows, and ends
        // up holding, whatever "fullName" is stored, or "" when nothing is saved.
        when (item.type) {
            "Full Name" -> {
                rightTv.setInputType(InputType.TYPE_CLASS_TEXT);
                rightTv.setEnabled(false)
                rightTv.setText(SharedPreferencesUtils.getParam(mContext, "fullName", "") as String)

            }
            "E-mail" -> {
                rightTv.setInputType(InputType.TYPE_CLASS_TEXT);

            }
            "Nick Name" -> {
                // Caps nick names at 50 characters. The cap covers typed input; text set after
                // setFilters also passes through the filter.
                val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                rightTv.setFilters(filters)
                rightTv.setInputType(InputType.TYPE_CLASS_TEXT);
                rightTv.setEnabled(false)
                rightTv.setText(SharedPreferencesUtils.getParam(mContext, "nickName", "") as String)
            }
            "Mobile" -> {
                // Caps the mobile number at 15 characters and asks for a numeric keyboard, even
                // though the field is disabled just after.
                val filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
                rightTv.setFilters(filters)
                rightTv.setInputType(InputType.TYPE_CLASS_NUMBER)
                rightTv.setEnabled(false)
                rightTv.setText(SharedPreferencesUtils.getParam(mContext, "mobileNo", "") as String)
            }
            "Number" -> {
                rightTv.setInputType(InputType.TYPE_CLASS_NUMBER)

            }
        }

        // Registers a keyboard listener on every text-row bind. Both callbacks are empty. The cast
        // throws ClassCastException unless mContext is a MyProfileActivity.
        SoftKeyBoardListener.setListener(
            mContext as MyProfileActivity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {

                }

                override fun keyBoardHide(height: Int) {

                }
            })

    }

    /**
     * Binds a multi-select row. It turns both the option list and the current selection into lists
     * split on commas, then passes both to the activity when the row is tapped.
     */
    private fun setCheckboxTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: OtherViewHolder = holder as OtherViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        val rightTv: TextView = viewHolder.getView(R.id.rightTv) as TextView
        val lineView: View = viewHolder.getView(R.id.lineView)


        rightTv.setText(bean.value)
        setValueText(bean, rightTv, lineView)


        // With no option list, the row is styled but gets no new click listener on this bind.
        if (TextUtils.isEmpty(bean.valList)) {
            return
        }
        var valListS = bean.valList
        // Full-width commas in the option list are turned into ASCII commas and saved back into
        // the bean, so the split below sees one kind of separator. For example,
        // "Reading，Music,Travel" becomes [Reading, Music, Travel].
        bean.valList = valListS.replace("\uff0c", ",")

        valListS = bean.valList
        // Kotlin's split keeps empty pieces, so "a,,b" gives three options, one of them "", and a
        // trailing comma adds a final "".
        val split = valListS.split(splitTag)
        val list = ArrayList<String>()

        for (s in split) {
            list.add(s)
        }

        val selectList = ArrayList<String>()
        // An empty or null value leaves selectList empty. Otherwise the value is normalised and
        // saved back the same way as valList, then split.
        if (!TextUtils.isEmpty(bean.value)) {
            val valString: String = bean.value
            bean.value = valString.replace("\uff0c", ",")
            val rightValues = bean.value.split(splitTag)
            for (s in rightValues) {
                selectList.add(s)
            }
        }

        // The lists are built at bind time, so the activity receives the options and selection as
        // they were at the last bind.
        viewHolder.itemView.setOnClickListener {
            (mContext as MyProfileActivity).setHobbiesData(
                bean.name,
                list,
                selectList
            )
        }
    }

    /**
     * Binds a single-choice row. Options come from valList after comma normalisation. Picking one
     * stores it, clears isEmpty and refreshes every row.
     */
    private fun setDropListTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: OtherViewHolder = holder as OtherViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        val rightTv = viewHolder.getView(R.id.rightTv) as TextView
        val lineView: View = viewHolder.getView(R.id.lineView)


        rightTv.setText(bean.value)
        setValueText(bean, rightTv, lineView)

        if (TextUtils.isEmpty(bean.valList)) {
            return
        }

        var valListS: String = bean.valList
        bean.valList = valListS.replace("\uff0c", ",")
        val data = bean.valList.split(splitTag)

        // One DropListAdapter is built per bind and reused each time this row's sheet is opened.
        val adapter = DropListAdapter(mContext!!)
        adapter.setData(data)

        viewHolder.itemView.setOnClickListener {
            // Each tap builds a new sheet. The row's adapter is attached to it, and the item-click
            // callback is replaced so it dismisses this sheet.
            val alertDialog = showDialog()

            val recyclerView = alertDialog.findViewById<RecyclerView>(R.id.recyclerView)
            val cancelTv = alertDialog.findViewById<TextView>(R.id.cancelTv)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            cancelTv.setOnClickListener {
                alertDialog.dismiss()
            }

            adapter.setOnItemClick(object : DropListAdapter.OnItemClick {
                override fun onItemClick(pos: Int) {
                    alertDialog.dismiss()
                    // pos indexes the split list that was set into the adapter. For valList
                    // "A,B,C" and pos 1, the value becomes "B".
                    bean.value = data[pos]
                    rightTv.text = bean.value
                    bean.isEmpty = false
                    // A full refresh re-runs setValueText for this row, so the empty red styling
                    // is replaced by the filled styling.
                    this@MyProfileAdapter.notifyDataSetChanged()
                }

            })

        }

    }

    /**
     * Binds a date row. The TextView is wrapped in a Ref.ObjectRef so the companion handler
     * onDataTypeClick can receive it along with this adapter and bean.
     */
    private fun setDataTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: OtherViewHolder = holder as OtherViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        var rightTv: TextView = viewHolder.getView(R.id.rightTv) as TextView
        var lineView: View = viewHolder.getView(R.id.lineView)

        rightTv.setText(bean.value)
        setValueText(bean, rightTv, lineView)

        val rightTvHolder = Ref.ObjectRef<TextView>()
        rightTvHolder.element = rightTv
        viewHolder.itemView.setOnClickListener { onDataTypeClick(this, bean, rightTvHolder, it) }
    }

    /**
     * Binds a country row. Tapping it hands the current value and valCode to
     * MyProfileActivity.setCountryData through onCountryTypeClick.
     */
    private fun setCountryTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: OtherViewHolder = holder as OtherViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        var rightTv: TextView = viewHolder.getView(R.id.rightTv) as TextView
        val lineView: View = viewHolder.getView(R.id.lineView)

        rightTv.setText(bean.value)
        setValueText(bean, rightTv, lineView)

        viewHolder.itemView.setOnClickListener { onCountryTypeClick(bean, this, it) }

    }

    /**
     * Same as the country row, except it is tagged "Region" and also normalises a null valCode
     * before the handoff.
     */
    private fun setRegionTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: OtherViewHolder = holder as OtherViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        var rightTv: TextView = viewHolder.getView(R.id.rightTv) as TextView
        var lineView: View = viewHolder.getView(R.id.lineView)

        rightTv.setText(bean.value)
        setValueText(bean, rightTv, lineView)
        viewHolder.itemView.setOnClickListener { onRegionTypeClick(bean, this, it) }
    }


    /**
     * Binds a gender row. It offers two options from string resources: index 0 is male and index 1
     * is female.
     */
    private fun setGenderTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: OtherViewHolder = holder as OtherViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        var rightTv: TextView = (viewHolder.getView(R.id.rightTv) as TextView)
        val lineView: View = viewHolder.getView(R.id.lineView)

        rightTv.setText(bean.value)
        setValueText(bean, rightTv, lineView)

        // The list is rebuilt from resources on every bind, so it follows the resources of
        // mContext at bind time.
        val genderList = ArrayList<String>()
        genderList.add(mContext!!.resources.getString(R.string.common_lable_male))
        genderList.add(mContext!!.resources.getString(R.string.common_lable_female))

        val adapter = DropListAdapter(mContext!!)
        adapter.setData(genderList)


        viewHolder.itemView.setOnClickListener {

            val alertDialog = showDialog()

            val recyclerView = alertDialog.findViewById<RecyclerView>(R.id.recyclerView)
            val cancelTv = alertDialog.findViewById<TextView>(R.id.cancelTv)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            cancelTv.setOnClickListener {
                alertDialog.dismiss()
            }

            adapter.setOnItemClick(object : DropListAdapter.OnItemClick {
                override fun onItemClick(pos: Int) {

                    alertDialog.dismiss()
                    // Stores the localized label, not a code. The saved value is whatever text
                    // common_lable_male or common_lable_female has in the current resources.
                    bean.value = genderList[pos]

                    rightTv.text = bean.value
                    bean.isEmpty = false
                    notifyDataSetChanged()
                }
            })

        }
    }

    /**
     * Binds the profile photo row. The image comes from bean.value when it is set, or from the
     * default head drawable when it is not. Tapping opens a sheet to take a photo or pick one from
     * the gallery.
     */
    private fun setPhotoTypeData(holder: BaseHolder, bean: MemberInfoBean) {
        val viewHolder: PhotoViewHolder = holder as PhotoViewHolder
        viewHolder.itemView.findViewById<TextView>(R.id.leftTv).text = bean.name
        var rightIv: RoundCornerImageView = viewHolder.getView(R.id.rightIv) as RoundCornerImageView
        var rightTv: TextView = viewHolder.getView(R.id.rightTv) as TextView
        var lineView: View = viewHolder.getView(R.id.lineView)

        // A non-empty value is treated as an image location and passed to GlideUtil; an empty or
        // null value shows normal_head_iv.
        if (!TextUtils.isEmpty(bean.value)) {
            GlideUtil.getInstance().getImgUrl(mContext!!, bean.value, rightIv)
        } else {
            Glide.with(mContext!!)
                .load(R.drawable.normal_head_iv)
                .into(rightIv)
        }
        // The isEmpty flag sets colour and underline, then the value check below overrides size
        // and text. With isEmpty false and value "", the row shows emptyValue in grey at 24pt.
        if (bean.isEmpty()) {
            rightTv.setText(bean.emptyValue)
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24f)
            rightTv.setTextColor(mContext!!.resources.getColor(R.color.color_DD394A))
        } else {
            rightTv.setText("")
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
            rightTv.setTextColor(mContext!!.resources.getColor(R.color.color_8D8D8D))
            lineView.setBackgroundColor(mContext!!.resources.getColor(R.color.color_80E6E6E6))
        }

        if (TextUtils.isEmpty(bean.value)) {
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24f)
            rightTv.setText(bean.emptyValue)
        } else {
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
        }
        // The order matters: onItemClick below treats position 0 as the camera and any other
        // position as the gallery.
        val photoList = ArrayList<String>()
        photoList.add(mContext!!.resources.getString(R.string.common_lable_take_a_picture))
        photoList.add(mContext!!.resources.getString(R.string.common_lable_choose_one_from_album))

        val adapter = DropListAdapter(mContext!!)
        adapter.setData(photoList)

        viewHolder.itemView.setOnClickListener {
            val alertDialog = showDialog()

            val recyclerView = alertDialog.findViewById<RecyclerView>(R.id.recyclerView)
            val cancelTv = alertDialog.findViewById<TextView>(R.id.cancelTv)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
            cancelTv.setOnClickListener {
                alertDialog.dismiss()
            }

            adapter.setOnItemClick(object : DropListAdapter.OnItemClick {
                override fun onItemClick(pos: Int) {
                    alertDialog.dismiss()
                    // Nothing is started unless setHeadImgPermission returns true. The sheet is
                    // dismissed either way.
                    if ((mContext as MyProfileActivity).setHeadImgPermission()) {
                        if (pos == 0) {
                            (mContext as MyProfileActivity).takePhoto()
                        } else {
                            (mContext as MyProfileActivity).doPickPhotoFromGallery()
                        }
                    }

                }
            })

        }
    }


    /**
     * Styles an editable text row. It works through the hint, not the text, so a bean flagged
     * empty shows emptyValue as a red 24pt hint while its real text is left alone.
     */
    private fun setValueText(bean: MemberInfoBean, textViewHolder: TextViewHolder) {
        var rightEt: EditText = textViewHolder.getView(R.id.rightTv) as EditText
        var lineView: View = textViewHolder.getView(R.id.lineView)

        if (bean.isEmpty()) {
            rightEt.hint = bean.emptyValue
            rightEt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24f)
            rightEt.setHintTextColor(mContext!!.resources.getColor(R.color.color_DD394A))
        } else {
            rightEt.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
            rightEt.setHintTextColor(mContext!!.resources.getColor(R.color.color_8D8D8D))
            lineView.setBackgroundColor(mContext!!.resources.getColor(R.color.color_80E6E6E6))
        }

    }

    /**
     * Styles a read-only value row in two passes. The isEmpty flag picks colour and underline,
     * then the emptiness of value picks size and may swap in emptyValue. With isEmpty true and
     * value "Male", the text stays "Male" in red at 32pt.
     */
    private fun setValueText(bean: MemberInfoBean, rightTv: TextView, lineView: View) {
        if (bean.isEmpty()) {
            // This text is replaced again below whenever value is non-empty, because the caller
            // has already set value into the view.
            rightTv.setText(bean.emptyValue)
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24f)
            rightTv.setTextColor(mContext!!.resources.getColor(R.color.color_DD394A))
        } else {
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
            rightTv.setTextColor(mContext!!.resources.getColor(R.color.color_8D8D8D))
            lineView.setBackgroundColor(mContext!!.resources.getColor(R.color.color_80E6E6E6))
        }

        if (TextUtils.isEmpty(bean.value)) {
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 24f)
            rightTv.setText(bean.emptyValue)
        } else {
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PT, 32f)
        }

    }

    /**
     * Builds a full-width bottom sheet from common_dialog_layout and shows it before returning.
     * Callers then look up recyclerView and cancelTv inside it, so that layout must contain both
     * ids.
     */
    fun showDialog(): Dialog {
        var dialog = Dialog(mContext, R.style.ActionSheetDialogStyle)
        var inflate: View = LayoutInflater.from(mContext).inflate(R.layout.common_dialog_layout, null)
        dialog.setContentView(inflate)

        val dialogWindow: Window = dialog.getWindow()!!
        dialogWindow.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
        // With BOTTOM gravity, y is an offset measured from the bottom edge, which lifts the sheet
        // 20 pixels.
        lp.y = 20
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.setAttributes(lp)
        dialog.show()
        return dialog
    }


    companion object {
        @JvmStatic
        fun onRegionTypeClick(bean: MemberInfoBean, adapter: MyProfileAdapter, v: View?) {
            // TextUtils.isEmpty is true for both null and "", so a null value or code is sent to
            // the activity as "".
            if (TextUtils.isEmpty(bean.value)) {
                bean.value = ""
            }
            if (TextUtils.isEmpty(bean.valCode)) {
                bean.valCode = ""
            }
            (adapter.mContext as MyProfileActivity).setCountryData(
                "Region",
                bean.value,
                bean.valCode
            )
        }

        // Cancel of the option and gender sheets; the holder holds the sheet
        @JvmStatic
        fun dismissDropListDialog(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }

        /**
         * Takes the gender sheet inside a Ref.ObjectRef. An element that is not a Dialog throws
         * ClassCastException when cast.
         */
        @JvmStatic
        fun dismissGenderDialog(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }

        // Date row: picks a date with the wheel picker
        @JvmStatic
        fun onDataTypeClick(adapter: MyProfileAdapter, bean: MemberInfoBean, rightTvHolder: Ref.ObjectRef<*>, v: View?) {
            // The TextView arrives wrapped. It is unwrapped once so the selection callback can
            // update it without waiting for the refresh.
            val rightTv = rightTvHolder.element as TextView
            with(adapter) {
                // 弹出日期选择器
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

                val timePickerBuilder = TimePickerBuilder(2)
                timePickerBuilder.context = mContext
                // On selection, the formatted date becomes the bean value and isEmpty is cleared,
                // then a full refresh restyles the row through setValueText.
                timePickerBuilder.timeSelectListener = OnTimeSelectListener { date, v ->
                    val value = simpleDateFormat.format(date)
                    bean.value = value.toString()
                    rightTv.setText(bean.value)
                    bean.isEmpty = false
                    adapter.notifyDataSetChanged()
                }
                timePickerBuilder.type = booleanArrayOf(true, true, true, false, false, false)
                timePickerBuilder.cancelText = mContext!!.getString(R.string.common_btn_cancel)
                timePickerBuilder.submitText = mContext!!.getString(R.string.dialog_lable_complete)
                timePickerBuilder.cyclic = false
                timePickerBuilder.itemVisibleCount = 5
                timePickerBuilder.submitColor = mContext!!.resources.getColor(R.color.color_F5931E)
                timePickerBuilder.titleColor = mContext!!.resources.getColor(R.color.color_121212)
                timePickerBuilder.centerLabel = true
                timePickerBuilder.cancelColor = mContext!!.resources.getColor(R.color.color_8D8D8D)
                timePickerBuilder.textColorCenter = mContext!!.resources.getColor(R.color.color_8D8D8D)
                timePickerBuilder.bgColor = Color.WHITE
                timePickerBuilder.dividerEnabled = true
                timePickerBuilder.gravity = Gravity.CENTER
                timePickerBuilder.itemsSpace = 3f
                timePickerBuilder.labelYear = ""
                timePickerBuilder.labelMonth = ""
                timePickerBuilder.labelDay = ""
                timePickerBuilder.labelHours = ""
                timePickerBuilder.labelMinutes = ""
                timePickerBuilder.labelSeconds = ""
                // The picker view is built fresh on each tap. The steps below attach it to the
                // builder's decorView by hand instead of calling a show method.
                val timePickerView = TimePickerView(timePickerBuilder)
                timePickerView.prepare()
                // 未显示时挂到根布局上并播放进入动画
                if (!timePickerView.isShowing()) {
                    // The flag is set before the view is attached, so isShowing reports true for
                    // this picker from here on.
                    timePickerView.showing = true
                    timePickerView.builder.decorView.addView(timePickerView.rootView)
                    timePickerView.contentContainer.startAnimation(timePickerView.inAnim)
                    timePickerView.rootView.requestFocus()
                }
            }
        }

        /**
         * The numbers are not in declaration order, and onCreateViewHolder gives separate layouts
         * only to TYPE_TEXT and TYPE_PHOTO. Changing a value here also changes what
         * onBindViewHolder dispatches on.
         */
        const val TYPE_TEXT = 1         //输入框
        const val TYPE_NUMBER = 5       //数字输入
        const val TYPE_DROP_LIST = 2    //下拉选项
        const val TYPE_CHECKBOX = 3     //多选选项
        const val TYPE_DATE = 4         //日期选项
        const val TYPE_COUNTRY = 6      //国籍下拉
        const val TYPE_REGION = 7       //地区选项
        const val TYPE_GENDER = 8       //性别
        const val TYPE_PHONE = 9        //电话输入
        const val TYPE_EMAIL = 10       //邮箱
        const val TYPE_PHOTO = 11       //头像
        const val TYPE_OTHER = 12          //其他

        /**
         * Only value is normalised here. valCode is passed on as it stands, so a null code reaches
         * setCountryData.
         */
        @JvmStatic
        fun onCountryTypeClick(bean: MemberInfoBean, adapter: MyProfileAdapter, v: View?) {
            if (TextUtils.isEmpty(bean.value)) {
                bean.value = ""
            }
            (adapter.mContext as MyProfileActivity).setCountryData(
                "Country",
                bean.value,
                bean.valCode
            )
        }

        // Cancel of the photo source sheet; dialog holds the sheet
        @JvmStatic
        fun dismissPhotoDialog(dialog: Ref.ObjectRef<*>, v: View?) {
            (dialog.element as Dialog).dismiss()
        }
    }

    /**
     * Has no members of its own. Its class marks the rv_type_text_item layout, and setTextTypeData
     * casts to it.
     */
    class TextViewHolder(itemView: View) : BaseHolder(itemView)

    /**
     * Pairs with rv_type_photo_item; setPhotoTypeData casts to it.
     */
    class PhotoViewHolder(itemView: View) : BaseHolder(itemView)

    /**
     * Shared by every view type except text and photo. Binders that cast to it expect rightTv to
     * be a TextView and the layout to contain lineView.
     */
    class OtherViewHolder(itemView: View) : BaseHolder(itemView)
}
