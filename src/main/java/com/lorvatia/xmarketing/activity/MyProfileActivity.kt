/*
 * Shows a member's editable profile fields in a list, lets the user change them through picker
 * screens, the camera or the gallery, and saves the edited set through the presenter. initView
 * reads the card number and builds the adapter; initDate then asks the presenter for the profile,
 * and requestMyProfileViewData parses the fields into `list` and hands it to the adapter. The
 * picker and photo results, the upload callback and the save button all edit the beans in that one
 * `list` and refresh the adapter. A successful save ends in requestUpdateMyProfileViewData, which
 * may show a reward toast and always closes the screen.
 */
package com.lorvatia.xmarketing.activity

import android.view.View
import my.gov.norlenix.paybills.base.BaseSuperActivity
import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvatia.xmarketing.R
import com.lorvatia.xmarketing.adapter.MyProfileAdapter
import com.lorvatia.xmarketing.bean.MemberInfoBean
import com.lorvatia.xmarketing.bean.MyProfileBean
import com.lorvatia.xmarketing.bean.MyProfileListBean
import com.lorvatia.xmarketing.bean.UploadImageBean
import com.lorvatia.xmarketing.net.HttpManager
import com.lorvatia.xmarketing.presenter.MyProfilePresenter
import com.lorvatia.xmarketing.utils.Common
import com.lorvatia.xmarketing.utils.FileUtils
import com.lorvatia.xmarketing.view.MyProfileView
import androidx.core.content.PermissionChecker
import com.valdenix.hcesdk.permission.PermissionHelper
import com.valdenix.hcesdk.statusbar.StatusBarHelper
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.regex.Pattern
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager
import om.rrtx.mobile.rrtxcommon.utils.toast.ToastUtil

class MyProfileActivity : BaseSuperActivity<MyProfileView, MyProfilePresenter>(), MyProfileView {
    /**
     * Created in initView; every result handler and the upload callback call notifyDataSetChanged
     * on it after editing beans in `list`.
     */
    lateinit var myProfileAdapter: MyProfileAdapter
    /**
     * Filled from the required "memberCardNo" intent extra and sent with both the load and the
     * save request.
     */
    var memberCardNo = ""
    /**
     * Request codes for startActivityForResult; onActivityResult tells the country, region,
     * hobbies, camera and gallery results apart by these values.
     */
    val GOCOUNTRYREQUESTCODE = 1001
    val GOCITYREQUESTCODE = 1002
    val GOHOBBIESREQUESTCODE = 1003
    val CREAMA = 1004
    val PICTURES = 3021
    /**
     * Absolute path of the file the camera is told to write; set in takePhoto and read back when
     * the CREAMA result arrives.
     */
    private var mCurrentPhotoPath: String? = null
    /**
     * Request code for the camera permission, matched in onRequestPermissionsResult.
     */
    private val BAIDU_READ_PHONE_STATE = 1024
    /**
     * The field beans shown by the adapter; replaced as a whole when profile data arrives, then
     * edited in place by the handlers below.
     */
    var list: ArrayList<MemberInfoBean> = ArrayList()
    /**
     * Id of the last country picked; sent back to the picker so it can show the current choice.
     */
    var countryId = ""
    var countryName = ""
    /**
     * Id of the last region picked; it is copied into the Region bean's valCode only when saving,
     * and is preferred over the bean's own code when the picker opens.
     */
    var selectId = ""
    /**
     * Reward settings from the server; the two "0" defaults make the note and the save toast use
     * their no-reward text until real values come in.
     */
    var pointFlag = ""
    var completeInformationPoints = "0"
    var completeInformationGrowthValue = "0"
    /**
     * Language read from LocaleManager in initView; when it holds no language, the notes and
     * toasts use the Chinese text, otherwise the English text.
     */
    var currentLocale = ""
    var emailRegular = com.valdenix.hcesdk.util.ApiUrls.EMAIL_REGEX


    override fun createContentView(): Int {
        return R.layout.my_profile_activity
    }

    override fun createPresenter(): MyProfilePresenter {
        return MyProfilePresenter(mContext)
    }

    /**
     * Opens the system image picker; the chosen image comes back under PICTURES and is uploaded
     * from onActivityResult.
     */
    fun doPickPhotoFromGallery() {
        var intent = Intent(Intent.ACTION_PICK)
        intent.setType("image/*")
        intent.putExtra("crop",true)
        intent.putExtra("return-data", true);
        startActivityForResult(intent,
            PICTURES)
    }
    /**
     * Takes the package name of the top activity in the most recent running task; takePhoto uses
     * it as the prefix of the FileProvider authority.
     */
    fun getAppPackageName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val tasks = am.getRunningTasks(1)
        val activityName = tasks[0].topActivity
        return activityName.packageName
    }

    override fun initDate() {
        super.initDate()
        // Relies on memberCardNo having been set from the intent in initView.
        mPresenter.requestMyProfileData(memberCardNo)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            finish()
        }
        // Save runs in stages: it first marks every empty field and stops so the adapter can show
        // the marks, then checks the fields by type, stopping at the first failure with a toast,
        // and only then sends the list.
        findViewById<TextView>(R.id.saveTv).setOnClickListener {
            var isNull = false
            for (bean in  list) {
                if(TextUtils.isEmpty(bean.value)){
                    bean.setEmpty(true)
                    isNull = true
                }
            }
            if(isNull){
                myProfileAdapter.notifyDataSetChanged()
            }else{
                for (bean in  list) {
                        when(bean.type){
                            "Mobile"->{
                                // Mobile must be 6 to 15 characters; for example, "12345" (5) is
                                // rejected and "0123456789" (10) passes.
                                if(bean.value.length < 6 || bean.value.length >15){
                                    ToastUtil.showCenter(this,resources.getString(R.string.common_lable_mobile_no_tip))
                                    return@setOnClickListener
                                }
                            }
                            "E-mail"->{
                                var isEmail = Pattern.matches(emailRegular, bean.value)
                                if(!isEmail){
                                    ToastUtil.showCenter(this,resources.getString(R.string.common_lable_email_no_tip))
                                    return@setOnClickListener
                                }
                            }
                            "Nick Name"-> {
                                if(bean.value.length < 2 || bean.value.length >50 ){
                                    ToastUtil.showCenter(this,resources.getString(R.string.common_lable_nike_name_tip))
                                    return@setOnClickListener
                                }
                            }
                            "Full Name"->{
                                    if(bean.value.length < 2 || bean.value.length > 50){
                                    ToastUtil.showCenter(this,resources.getString(R.string.common_lable_full_name_tip))
                                    return@setOnClickListener
                                }
                            }
                            "Region"->{
                                // The region picker result only sets the shown name, so the chosen
                                // id is written into valCode here, just before the list is sent.
                                if(!TextUtils.isEmpty(selectId)){
                                    bean.valCode = selectId
                                }
                            }
                        }
                }

                    // Wraps the same list, with the card number, as the body of the update
                    // request.
                    var bean = MyProfileListBean(this)
                bean.memberInfo = list
                bean.memberCardNo = memberCardNo
                mPresenter.requestUpdateMyProfileData(bean)

            }
        }
    }


    override fun initView() {
        var p = StatusBarHelper.with(this)
        p.setDarkFont(true, 0.2f)
        p.init()
        // The !! throws if the screen was started without the "memberCardNo" extra.
        memberCardNo = this.intent.getStringExtra("memberCardNo")!!
        var recycleView = findViewById<RecyclerView>(R.id.recycleView)
        recycleView.setLayoutManager( LinearLayoutManager(mContext))
        myProfileAdapter = MyProfileAdapter(mContext!!)
        recycleView.setAdapter(myProfileAdapter)
        currentLocale = LocaleManager.getInstance().getLanguage(mContext!!)!!
    }

    /**
     * The country, region and hobbies branches fall through to the refresh at the bottom; every
     * other path, and any result without data, returns early with no refresh.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the country branch also requires RESULT_OK; the region and hobbies branches check
        // only that data is non-null.
        if (requestCode == GOCOUNTRYREQUESTCODE && resultCode == RESULT_OK) {
            if (data != null) {
                var countryName = data.getStringExtra("city")
                countryId = data.getStringExtra("selectId")!!
                for (bean in list){
                    // Every bean of type Country gets both the shown name and the code, and its
                    // empty mark is cleared.
                    if(bean.type.equals("Country")){
                        bean.value = countryName
                        bean.valCode = countryId
                        bean.setEmpty(false)

                    }
                }
            }else{
                return
            }
        }else if(requestCode == PICTURES){
            if(data != null){
                if(data.data != null){
                    // Resolves the content URI to a file path so the picked image can be
                    // compressed and uploaded like a camera photo.
                    val path = FileUtils.getFilePathByUri(this, data.data)
                    val file = File(path)
                    uploadImage(file)
                }
            }
            return
        }else if( requestCode == CREAMA){
            // The camera wrote straight to mCurrentPhotoPath, so no data intent is needed; a
            // cancelled capture or a missing path uploads nothing.
            if (resultCode == RESULT_OK && !TextUtils.isEmpty(mCurrentPhotoPath)) {
                var file = File(mCurrentPhotoPath!!)
                uploadImage(file)
                return
            }else{
                return
            }
        }else if(requestCode == GOCITYREQUESTCODE ){
            if (data != null) {
                var countryName = data.getStringExtra("city")
                selectId = data.getStringExtra("selectId")!!
                for (bean in list){
                    // Region beans get only the display name here; the id is kept in selectId and
                    // applied on save.
                    if(bean.type.equals("Region")){
                        bean.value = countryName
                        bean.setEmpty(false)

                    }
                }
            }else{
                return
            }
        }else if(requestCode == GOHOBBIESREQUESTCODE){
            if (data != null) {
                var value = data.getStringExtra("hobbies")
                var valName = data.getStringExtra("name")
                for (bean in list){
                    // Matching on both the Checkbox type and the field name lets several checkbox
                    // fields each get their own result.
                    if(bean.type.equals("Checkbox") && valName.equals(bean.name)){
                        bean.value = value
                        bean.setEmpty(false)

                    }
                }
            }else{
                return
            }
        }else{
            return
        }
        myProfileAdapter.notifyDataSetChanged()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == BAIDU_READ_PHONE_STATE){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calling setHeadImgPermission again only re-checks the permission, which now
                // returns true; it does not start the camera.
                setHeadImgPermission()
            } else {
                Toast.makeText(
                    this@MyProfileActivity,
                    "Permission Denied", Toast.LENGTH_SHORT
                ).show()
            }
        }
        super.onRequestPermissionsResult(requestCode,permissions, grantResults)
    }


    override fun requestFail(msg: String) {

    }

    /**
     * Copies the reward settings only when they are non-empty, so missing values keep the earlier
     * ones, then picks one of four notes from which rewards are non-zero. For example, points "10"
     * and growth "0" give "...get 10 points.".
     */
    override fun requestMyProfileViewData(myPointsBean: MyProfileBean) {
        if(!TextUtils.isEmpty(myPointsBean.pointFlag)){
            pointFlag = myPointsBean.pointFlag
        }
        if(!TextUtils.isEmpty(myPointsBean.completeInformationPoints)){
            completeInformationPoints = myPointsBean.completeInformationPoints
        }
        if(!TextUtils.isEmpty(myPointsBean.completeInformationGrowthValue)){
            completeInformationGrowthValue = myPointsBean.completeInformationGrowthValue
        }

        if("0" != completeInformationPoints && "0" != completeInformationGrowthValue){
            if(currentLocale == ""){
                findViewById<TextView>(R.id.notesTv).setText("提示:完善信息可获得" + completeInformationPoints + "" + completeInformationGrowthValue + "")
            }else{
                findViewById<TextView>(R.id.notesTv).setText("Note: Please complete your profile and get " + completeInformationPoints + " points and " + completeInformationGrowthValue + " growth value.")
            }
        }else if("0" != completeInformationPoints && "0"  == completeInformationGrowthValue){
            if(currentLocale == ""){
                findViewById<TextView>(R.id.notesTv).setText("提示:完善信息可获得" + completeInformationPoints + "")
            }else{
                findViewById<TextView>(R.id.notesTv).setText("Note: Please complete your profile and get " + completeInformationPoints + " points.")
            }
        }else if("0"  == completeInformationPoints && "0" != completeInformationGrowthValue){
            if(currentLocale == ""){
                findViewById<TextView>(R.id.notesTv).setText("提示:完善信息可获得" + completeInformationGrowthValue + "")
            }else{
                findViewById<TextView>(R.id.notesTv).setText("Note: Please complete your profile and get " + completeInformationGrowthValue + " growth value.")
            }

        }else if("0"  == completeInformationPoints && "0" == completeInformationGrowthValue){
            if(currentLocale == ""){
                findViewById<TextView>(R.id.notesTv).setText("提示:请填写你的个人资料。")
            }else{
                findViewById<TextView>(R.id.notesTv).setText("Note: Please complete your profile.")
            }
        }
        val gson = Gson()
        // memberInfo is a JSON string parsed into the list of field beans that replaces `list`.
        list = gson.fromJson(myPointsBean.memberInfo, object : TypeToken<List<MemberInfoBean?>?>() {}.type)
        for(bean in list){
            // Sets the hint for an empty field: picker-style types (Region, Profile Photo,
            // Country, Birthday, Gender) read "please select" plus the field name, and all others
            // read "please enter" plus the name.
            when (bean.type){
                "Region"-> {
                    bean.emptyValue = resources.getString(R.string.common_lable_please_select) + " " + bean.name
                }
                "Profile Photo"->{
                    bean.emptyValue = resources.getString(R.string.common_lable_please_select) + " " + bean.name
                }
                "Country"->{
                    bean.emptyValue = resources.getString(R.string.common_lable_please_select) + " " + bean.name
                }
                "Birthday"->{
                    bean.emptyValue = resources.getString(R.string.common_lable_please_select) + " " + bean.name
                }
                "Gender"->{
                    bean.emptyValue = resources.getString(R.string.common_lable_please_select) + " " + bean.name
                }
                else->{
                    bean.emptyValue = resources.getString(R.string.common_lable_please_enter) + " " + bean.name
                }
            }
        }
        myProfileAdapter.setData(list!!)

    }

    /**
     * Reached after a successful save; the reward toast shows only when pointFlag is "1", and the
     * screen closes in every case.
     */
    override fun requestUpdateMyProfileViewData(bean: Any) {
        if(!TextUtils.isEmpty(pointFlag)){
            if(pointFlag == "1"){
                // Uses the same four-way split on non-zero rewards as the note in
                // requestMyProfileViewData.
                if("0" != completeInformationPoints && "0" != completeInformationGrowthValue){
                    if(currentLocale == ""){
                        ToastUtil.showCenter(this, "保存成功 \n已获得" + completeInformationPoints + "" + completeInformationGrowthValue + "")
                    }else{
                        ToastUtil.showCenter(this, "Saved \nYou have got " + completeInformationPoints + " points and " + completeInformationGrowthValue + " growth value.")
                    }
                }else if("0" != completeInformationPoints && "0"  == completeInformationGrowthValue){
                    if(currentLocale == ""){
                        ToastUtil.showCenter(this,"保存成功 \n已获得" + completeInformationPoints + "")
                    }else{
                        ToastUtil.showCenter(this,"Saved \nYou have got " + completeInformationPoints + " points.")
                    }
                }else if("0"  == completeInformationPoints && "0" != completeInformationGrowthValue){
                    if(currentLocale == ""){
                        ToastUtil.showCenter(this, "保存成功 \n已获得" + completeInformationGrowthValue + "")
                    }else{
                        ToastUtil.showCenter(this,"Saved \nYou have got " + completeInformationGrowthValue + " growth value.")
                    }
                }else{
                    if(currentLocale == ""){
                        ToastUtil.showCenter(this, "")
                    }else{
                        ToastUtil.showCenter(this,"Saved successfully")
                    }
                }
            }
        }

        finish()

    }

    /**
     * Opens the shared country/region picker; info "Country" uses GOCOUNTRYREQUESTCODE and any
     * other value uses GOCITYREQUESTCODE, which decides which branch of onActivityResult handles
     * the answer.
     */
    fun setCountryData(
        info: String,
        value: String,
        valCode: String,
    ): Unit {
        var intent = Intent(this, SelectCountryActivity::class.java)
        intent.putExtra("type", info)
        intent.putExtra("countryId", countryId)
        intent.putExtra("valueName",value)
        // A region picked earlier on this screen takes priority over the code stored in the field.
        if (!TextUtils.isEmpty(selectId)) {
            intent.putExtra("selectId", selectId)
        } else {
            intent.putExtra("selectId", valCode)
        }
        if (info == "Country") {
            startActivityForResult(intent, GOCOUNTRYREQUESTCODE)
        } else {
            startActivityForResult(intent, GOCITYREQUESTCODE)
        }
    }

    /**
     * Returns true when the camera permission is already granted; otherwise it starts the request,
     * whose answer goes to onRequestPermissionsResult, and returns false.
     */
    fun setHeadImgPermission(): Boolean {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            PermissionHelper.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                BAIDU_READ_PHONE_STATE
            )
            return false
        }
        return true
    }

    /**
     * Sends the field name as the title with all options and the current selection; the answer
     * comes back with "name" so the matching Checkbox bean can be found.
     */
    fun setHobbiesData(
        name: String, split: ArrayList<String>,selectList:ArrayList<String>
    ): Unit {
        var intent = Intent(this, HobbiesActivity::class.java)
        intent.putExtra("title", name)
        intent.putStringArrayListExtra("list", split)
        intent.putStringArrayListExtra("selectList", selectList)
        startActivityForResult( intent, GOHOBBIESREQUESTCODE)
    }

    /**
     * Builds a random file name in the app's external Pictures folder and hands a FileProvider URI
     * for it to the camera, with read and write grants so the camera app can write to it.
     */
    fun takePhoto(): Unit {
        val tagPath =getAppPackageName(mContext!!)+".provider"
        var uuid = UUID.randomUUID().toString()
        // The path is assigned just above, so the check below passes whenever absolutePath returns
        // text.
        mCurrentPhotoPath = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), uuid + "_upload.png").absolutePath
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            val file = File(mCurrentPhotoPath!!)
            // A file already at this path is deleted and recreated empty, so the camera writes
            // into a fresh file.
            if (file.exists()) {
                file.delete()
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val uri =
                FileProvider.getUriForFile(this, tagPath, file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(intent,CREAMA)
        }
    }


    /**
     * Compresses the picture and posts it to imgController/uploadImage; on success, each Profile
     * Photo bean takes the returned src and the list is refreshed.
     */
    fun uploadImage(file: File): Unit {
        var http = HttpManager(this)
        // compress to about 0.2 MB before uploading
        var newPic = Common.compressBmpFileToTargetSize(file, 209715L)
        http.post_file("imgController/uploadImage", newPic, object : HttpManager.RequestCallback<UploadImageBean?> {
            override fun onRequestSuccess(bean: UploadImageBean?) {

                // A null bean leaves the list unchanged, and onRequestFail does nothing, so a
                // failed upload shows no message.
                if (   bean != null) {
                    for (item in list) {
                        if (item.type.equals("Profile Photo")){
                            item.value =  bean.src
                            item.setEmpty(false)
                        }

                    }
                    myProfileAdapter.notifyDataSetChanged()

                }
            }

            override fun onRequestFail(msg: String?) {

            }
        }, UploadImageBean::class.java)
    }

    companion object {
        // Back button, also reached through the shared click listeners
        @JvmStatic
        fun onBackClick(activity: MyProfileActivity, v: View?) {
            // A companion object has no activity of its own, so it closes the instance passed in.
            activity.finish()
        }
    }
}
