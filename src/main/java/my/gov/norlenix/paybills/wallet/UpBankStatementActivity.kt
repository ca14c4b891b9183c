/*
 * Lets the user choose a bank account statement image through the openAlbumTv or openSnapshotTv
 * options, preview it, and confirm it with okTv. BankStatementPresenter reports the results
 * through the ImageUploadView callbacks. initDate builds the helpers, and when the activity is
 * launched with isUploaded true it first queries the stored statement image through HttpCommon;
 * queryImgSuc then receives that image's URL. Chosen images come back through onActivityResult,
 * which copies, crops or decodes them according to PhotoHelper's state and delivers them to
 * snapshotCallBack. snapshotCallBack shows the preview, records picPath and enables okTv. upSuc
 * and upFail report the upload outcome, and every click is routed through a listener built with
 * this activity and a companion code.
 */
package my.gov.norlenix.paybills.wallet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.lorvatia.xmarketing.utils.RoundCornerImageView
import com.valdenix.hcesdk.delayed.DelayedActionRunnable
import com.valdenix.hcesdk.gift.ActionClickListener
import com.valdenix.hcesdk.imaging.UrlActionRunnable
import com.valdenix.hcesdk.listeners4.CampaignClickListener
import com.valdenix.hcesdk.listeners4.CampaignProfileClickListener
import com.valdenix.hcesdk.listeners4.ProfileNavClickListener
import com.valdenix.hcesdk.listeners4.UploadClickListener
import com.valdenix.hcesdk.listeners4.VoucherClickListener
import com.valdenix.hcesdk.ocr.ClickHandler
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.upload.ImageUploader
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.wallet.BankStatementCallback
import com.valdenix.hcesdk.wallet.BankStatementPresenter
import com.valdenix.hcesdk.wallet.ImageUploadView
import com.valdenix.hcesdk.permissions.PermissionRequester
import com.valdenix.hcesdk.wallet.PhotoHelper
import com.valdenix.hcesdk.wallet.PhotoHelper.CallBack
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class UpBankStatementActivity :
    BaseSuperActivity<ImageUploadView, BankStatementPresenter>(),
    ImageUploadView,
    CallBack {
    /**
     * Created in initDate. onActivityResult reads its imagePath, isCrop, tag and callBack, and
     * ignores every result while the helper is null.
     */
    @JvmField var photoHelper: PhotoHelper? = null
    /**
     * Both lateinit fields are set in initDate; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploader: ImageUploader
    lateinit var mRxPermissions: PermissionRequester
    /**
     * Path of the last image delivered to snapshotCallBack; it stays null until one arrives.
     */
    @JvmField var picPath: String? = null
    @JvmField val fileName = "bank.png"

    override fun initDate() {
        uploader = ImageUploader(this)
        mRxPermissions = PermissionRequester(this)
        photoHelper = PhotoHelper(this)
        // When true, the screen first loads the previously stored image. It sends an empty-body
        // POST to QUERY_STATEMENT_IMG with request code 207, and the answer comes through a
        // BankStatementCallback wrapping the presenter. queryImgSuc closes the loading shown here,
        // and session!! throws if the presenter has no session.
        val isUpload = intent.getBooleanExtra("isUploaded", false)
        if (isUpload) {
            showLoading()
            val model = mPresenter.session!!
            HttpCommon(model.context, BankStatementCallback(mPresenter))
                .post(HashMap<String, Any>(), ApiUrls.QUERY_STATEMENT_IMG, 207)
        }
    }

    override fun initListener() {
        // The preview image carries code ACT and okTv carries code TWO.
        findViewById<RoundCornerImageView>(R.id.uploadIv).setOnClickListener(ProfileNavClickListener(this, ACT))
        findViewById<TextView>(R.id.okTv).setOnClickListener(UploadClickListener(this, TWO))
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.back_btn_no_color)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(VoucherClickListener(this, THREE))
        findViewById<TextView>(R.id.tv_base_title).text = "Upload bank account statement"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Three request codes share PhotoHelper's state. Codes 1 and 3 go through cropping when isCrop
     * is set, while code 2 only decodes and delivers what is at imagePath. Every result, handled
     * or not, is passed to super at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (photoHelper != null) {
            // Code 1 expects the image to be at imagePath already. With cropping on, the file is
            // wrapped in a content URI from the app's FileProvider authority and passed to
            // cropImage; otherwise it is decoded and handed to the helper's callback.
            if (requestCode == 1 && resultCode == RESULT_OK) {
                if (photoHelper!!.isCrop) {
                    val file = File(photoHelper!!.imagePath)
                    val uri: Uri? =
                        FileProvider.getUriForFile(photoHelper!!.activity, "my.gov.norlenix.paybills.provider", file)
                    if (uri != null) {
                        photoHelper!!.cropImage(uri)
                    }
                } else {
                    try {
                        // decodeFile returns null for a missing or undecodable file, so the
                        // callback can receive a null bitmap together with a non-null path.
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(photoHelper!!.imagePath)
                        val path: String? = photoHelper!!.imagePath
                        if (photoHelper!!.callBack != null) {
                            photoHelper!!.callBack!!.snapshotCallBack(photoHelper!!.tag, bitmap, path)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                // For code 2, an empty or null imagePath skips delivery entirely.
                if (!TextUtils.isEmpty(photoHelper!!.imagePath)) {
                    try {
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(photoHelper!!.imagePath)
                        val path: String? = photoHelper!!.imagePath
                        if (photoHelper!!.callBack != null) {
                            photoHelper!!.callBack!!.snapshotCallBack(photoHelper!!.tag, bitmap, path)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (requestCode == 3 && resultCode == RESULT_OK && null != data) {
                // 将返回的 uri 内容复制到本地文件
                val pickedUri = data.data
                // The picked content URI's bytes are copied into the helper's imagePath file,
                // which is then cropped or decoded the same way as for code 1.
                val file = File(photoHelper!!.imagePath)
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = photoHelper!!.activity.contentResolver.openInputStream(pickedUri!!)
                    if (file.exists()) {
                        file.delete()
                    }
                    outputStream = FileOutputStream(file)
                    // Uses a 4 KB buffer; read returns -1 at the end of the stream, which ends the
                    // loop, while a 0-byte read writes nothing and the loop continues.
                    val buffer = ByteArray(1024 * 4)

                    var read: Int
                    while (inputStream!!.read(buffer).also { read = it } >= 0) {
                        outputStream!!.write(buffer, 0, read)
                    }
                } catch (e: Exception) {
                    e.toString()
                } finally {
                    try {
                        outputStream?.flush()
                        // sync forces the written bytes to storage before the file is decoded or
                        // handed to the cropper below.
                        outputStream?.fd?.sync()
                        outputStream?.close()
                        inputStream?.close()
                    } catch (e: Exception) {
                        e.toString()
                    }
                }

                // Same crop-or-deliver split as for code 1, applied here to the copied file.
                if (photoHelper!!.isCrop) {
                    val uri: Uri? = FileProvider.getUriForFile(
                        photoHelper!!.activity,
                        "my.gov.norlenix.paybills.provider",
                        file
                    )
                    if (uri != null) {
                        try {
                            photoHelper!!.cropImage(uri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    try {
                        val bitmap: Bitmap? = BitmapFactory.decodeFile(photoHelper!!.imagePath)
                        val path: String? = photoHelper!!.imagePath
                        if (photoHelper!!.callBack != null) {
                            photoHelper!!.callBack!!.snapshotCallBack(photoHelper!!.tag, bitmap, path)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Previews the delivered bitmap, so a null bitmap clears the image. The path is stored, and
     * okTv becomes fully opaque and clickable.
     */
    override fun snapshotCallBack(tag: String?, bitmap: Bitmap?, path: String?) {
        findViewById<RoundCornerImageView>(R.id.uploadIv).setImageBitmap(bitmap)
        picPath = path
        findViewById<TextView>(R.id.okTv).alpha = 1f
        findViewById<TextView>(R.id.okTv).isEnabled = true
    }

    override fun queryImgSuc(url: String) {
        dismissLoading()
        // The stored image URL is handed, with code FOUR, to a UrlActionRunnable posted to the UI
        // thread.
        runOnUiThread(UrlActionRunnable(this, url, FOUR))
    }

    /**
     * Closes the loading, shows the message, and logs and records it to Crashlytics; okTv and
     * picPath are left unchanged.
     */
    override fun upFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this, msg)
        CrashlyticsUtils.log("Failed to Upload bank account statement $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun upSuc() {
        dismissLoading()
        ToastUtil.showCenter30(this, "Upload bank account statement success")
        // The follow-up runnable with code TWO runs 500 ms later on the main looper, after the
        // success toast has been shown.
        Handler(mainLooper).postDelayed(DelayedActionRunnable(this, TWO), 500)
    }

    /**
     * Makes the selection panel visible and rebinds its handlers on every call. The panel itself
     * gets code TWO, the album option THREE, the snapshot option ONE, and cancel FOUR.
     */
    fun showPopWin() {
        findViewById<ConstraintLayout>(R.id.selectPicCl).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.selectPicCl).setOnClickListener(CampaignProfileClickListener(this, TWO))
        findViewById<TextView>(R.id.openAlbumTv).setOnClickListener(ClickHandler(this, THREE))
        findViewById<TextView>(R.id.openSnapshotTv).setOnClickListener(ActionClickListener(this, ONE))
        findViewById<TextView>(R.id.cancelTv).setOnClickListener(CampaignClickListener(this, FOUR))
    }

    override fun createPresenter() = BankStatementPresenter(this)

    override fun createContentView() = R.layout.activity_bank_statement

    /**
     * Action codes for the listeners and runnables, several of them shared: TWO is used by okTv,
     * the selection panel and the post-upload runnable, and FOUR by cancelTv and the URL runnable.
     */
    companion object {
        private const val ACT = 5
        const val DEFAULT_CODE = 0
        private const val TWO = 2
        private const val THREE = 3
        private const val FOUR = 4
        private const val ONE = 1
    }
}
