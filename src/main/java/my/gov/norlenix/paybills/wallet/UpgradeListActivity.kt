/*
 * Shows the eWallet upgrade checklist. initView styles the orange title bar and attaches a
 * vertical RecyclerView backed by a WalletUpAdapter, which is also kept in mAdapter. Each time the
 * screen resumes, it shows the loading indicator and posts an empty request to
 * ApiUrls.WALLET_UP_LIST through a WalletUpCallback built on the presenter. Every WalletUpView
 * callback (list, upgrade status, term URL) dismisses the loading indicator first. It then either
 * toasts the message and records it in Crashlytics, or hands the result to a task on the UI
 * thread. getPersonInfo is a separate request that fetches the profile and forwards it to
 * SupplementActivity.
 */
package my.gov.norlenix.paybills.wallet

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.valdenix.hcesdk.gift.IntoGiftUiTask
import com.valdenix.hcesdk.listeners4.ProfileClickListener
import com.valdenix.hcesdk.authcode.UpgradeRunnable
import com.valdenix.hcesdk.perinfo.ActivityUiRunnable
import com.valdenix.hcesdk.widget2.ActionRunnable
import com.valdenix.hcesdk.util.ApiUrls
import com.valdenix.hcesdk.statusbar.StatusBarUtils
import com.valdenix.hcesdk.wallet.WalletUpAdapter
import com.valdenix.hcesdk.wallet.WalletUpCallback
import com.valdenix.hcesdk.wallet.WalletUpPresenter
import com.valdenix.hcesdk.wallet.WalletUpView
import my.gov.cn.rrtx.http.HttpCommon
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.cn.rrtx.plugins.SessionDataPlugin
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.base.BaseSuperActivity
import my.gov.norlenix.paybills.bean.WalletUpBean
import my.gov.norlenix.paybills.login.SupplementActivity
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.ToastUtil
import org.json.JSONException
import org.json.JSONObject

class UpgradeListActivity : BaseSuperActivity<WalletUpView, WalletUpPresenter>(), WalletUpView {
    @JvmField var mAdapter: WalletUpAdapter? = null
    @JvmField var mUpOkAmt: String = ""
    @JvmField var mUpOkName: String = ""


    override fun createPresenter(): WalletUpPresenter = WalletUpPresenter(this)

    override fun createContentView(): Int = R.layout.res_activity_wallet_up

    override fun initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e")
        findViewById<View>(R.id.ctl_title).setBackgroundColor(resources.getColor(com.lorvatia.xmarketing.R.color.color_f5931e))
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.mipmap.up_back)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ProfileClickListener(this, 5))
        findViewById<TextView>(R.id.tv_base_title).text = "eWallet Upgrade Checklist"
        findViewById<TextView>(R.id.tv_base_title).setTextColor(resources.getColor(com.lorvatia.xmarketing.R.color.white))
        // The adapter is stored in mAdapter before it is attached, so the field and the list
        // always refer to the same instance.
        findViewById<RecyclerView>(R.id.upRv).apply {
            layoutManager = LinearLayoutManager(this@UpgradeListActivity, LinearLayoutManager.VERTICAL, false)
            mAdapter = WalletUpAdapter(this@UpgradeListActivity)
            adapter = mAdapter
        }

    }

    override fun onResume() {
        super.onResume()
        // Loading runs in onResume, not once at creation, so the list is fetched again whenever
        // the user comes back to this screen.
        showLoading()
        // mPresenter.httpConfig is force-unwrapped, so it must be non-null by the time onResume
        // runs or this throws NullPointerException.
        HttpCommon(mPresenter.httpConfig!!.context, WalletUpCallback(mPresenter)).post(hashMapOf<String, String>(), ApiUrls.WALLET_UP_LIST, 206)

    }

    // Loads the user's profile and opens the supplement screen for the wallet upgrade verification
    fun getPersonInfo() {
        Gson()
        val callBack = object : HttpEventCallBack {
            override fun onHttpFail(i: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
                ToastUtil.showCenter30(this@UpgradeListActivity, msg)
            }

            override fun onHttpSuccess(i: Int, content: Any) {
                try {
                    val jsonObject = JSONObject(content as String)
                    // Only a ResStatus of exactly "0" counts as success; any other value,
                    // including a missing field, falls through to the ResMsg toast below.
                    if (TextUtils.equals(jsonObject.optString("ResStatus"), "0")) {
                        val resData: JSONObject = jsonObject.optJSONObject("ResData")
                        val idType = resData.optString("idType")
                        val userType: String = resData.optString("userType")
                        // Builds the payload for SupplementActivity: userName comes from the
                        // session, not the response, the sex and dob fields are renamed to gender
                        // and dateOfBirth, and missing fields come through optString as empty
                        // strings.
                        val jsonObj = JSONObject()
                        jsonObj.putOpt("userName", SessionDataPlugin.getUserId())
                        jsonObj.putOpt("nric", resData.optString("nric"))
                        jsonObj.putOpt("passportNo", resData.optString("passportNo"))
                        jsonObj.putOpt("fullName", resData.optString("fullName"))
                        jsonObj.putOpt("mobileNo", resData.optString("mobileNo"))
                        jsonObj.putOpt("gender", resData.optString("sex"))
                        jsonObj.putOpt("dateOfBirth", resData.optString("dob"))
                        jsonObj.putOpt("email", resData.optString("email"))
                        jsonObj.putOpt("perInfoEmpty", resData.optString("perInfoEmpty"))
                        jsonObj.putOpt("country", resData.optString("country"))
                        jsonObj.putOpt("customerId", resData.optString("customerId"))
                        jsonObj.putOpt("idType", idType)
                        jsonObj.putOpt("userType", userType)
                        jsonObj.putOpt("ekycFrom", "walletUpVerify")
                        // A userType of "M" opens the "Malaysian" variant; any other value,
                        // including a missing one, opens "Others".
                        if (TextUtils.equals(userType, "M")) {
                            SupplementActivity.jumpSupplementActivity(this@UpgradeListActivity.mContext,
                                jsonObj.toString(), "Malaysian")
                        } else {
                            SupplementActivity.jumpSupplementActivity(this@UpgradeListActivity.mContext,
                                jsonObj.toString(), "Others")
                        }
                        // Returning here keeps the ResMsg toast for the failure path only.
                        return
                    }
                    ToastUtil.showCenter30(this@UpgradeListActivity, jsonObject.optString("ResMsg"))
                } catch (e: JSONException) {
                    // Parse errors are shown to the user, printed, and reported to Crashlytics.
                    ToastUtil.showCenter30(this@UpgradeListActivity, e.message)
                    e.printStackTrace()
                    CrashlyticsUtils.recordException(e)
                }
            }

            // Progress reports are ignored for this request.
            override fun OnHttpReceived(i: Int, received: Long, total: Long) {}
        }
        val map = HashMap<String, String>()
        SessionDataPlugin.getCustomerNo()
        // The request sends the customer number as userId, while the payload above uses
        // SessionDataPlugin.getUserId() for userName.
        map["userId"] = SessionDataPlugin.getCustomerNo()
        // Unlike onResume, this request uses the activity itself as the HttpCommon context and
        // shows no loading indicator.
        HttpCommon(this, callBack).post(map, ApiUrls.PERSON_INFO, 206)
    }

    /**
     * The screen stays open on an upgrade-status failure; the message is toasted and also recorded
     * as a Crashlytics exception.
     */
    override fun upFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeListActivity, msg)
        CrashlyticsUtils.log("Failed to get e-wallet upgrade result $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun upSuc(status: String) {
        dismissLoading()
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise, so this callback works from any thread.
        runOnUiThread(UpgradeRunnable(this@UpgradeListActivity, status, 1))
    }

    override fun requestFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeListActivity, msg)
        CrashlyticsUtils.log("Failed to get e-wallet upgrade list $msg")
        CrashlyticsUtils.recordException(msg)
        // Only a list failure also schedules a follow-up: ActionRunnable runs on the main looper
        // 500 ms later, after the toast has been shown.
        Handler(mainLooper).postDelayed(ActionRunnable(this@UpgradeListActivity, 2),500)

    }

    override fun requestSuc(bean: WalletUpBean) {
        dismissLoading()
        runOnUiThread(ActivityUiRunnable(this@UpgradeListActivity, bean, 1))

    }

    override fun termUrlFail(msg: String) {
        dismissLoading()
        ToastUtil.showCenter30(this@UpgradeListActivity, msg)
        CrashlyticsUtils.log("Failed to get term url $msg")
        CrashlyticsUtils.recordException(msg)
    }

    override fun termUrlSuc(url: String) {
        dismissLoading()
        // The received URL is passed to IntoGiftUiTask on the UI thread.
        runOnUiThread(IntoGiftUiTask(url, this@UpgradeListActivity, 1))


    }
    companion object {
        const val DEFAULT_CODE = 0
    }
}
