/*
 * Shows a payment code in one of two modes and reacts to its payment result. In the local wallet
 * mode, the code is built from the customer number and drawn as a QR code and a barcode. A status
 * poll then reports through onQueryResult into onPaymentStatus, which hands a paid order to
 * orderInfoCallback. In the other modes, showPaymentQr receives the server's QR and barcode
 * payloads, startPayment posts them with a PaymentPollCallback, and on the NFC layout the option
 * panels switch between the QR code, the barcode and tap to pay. Tap to pay needs ApduService as
 * the default payment service and a valid token LUK, which callNfcService reaches through
 * replenishTokenLuk and ReplenishLukCallback.
 */
package my.gov.norlenix.paybills.pay.qrpaymen

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.valdenix.hcesdk.api.ChekcLUKResult
import com.valdenix.hcesdk.api.Token
import com.valdenix.hcesdk.api.service.HceApiService
import com.valdenix.hcesdk.liveness.PaymentUpdateTask
import com.valdenix.hcesdk.mpp.comm.message.TokenKeyType
import com.valdenix.hcesdk.perinfo.DialogRunnable
import com.valdenix.hcesdk.liveness.NfcActionTask
import com.valdenix.hcesdk.qrpay.ShowToastRunnable
import com.valdenix.hcesdk.qrpay.PaymentPollCallback
import com.valdenix.hcesdk.qrpay.PaymentView
import com.valdenix.hcesdk.qrpay.PresenterImpl
import com.valdenix.hcesdk.base.BaseFragment
import com.valdenix.hcesdk.xo.PaymentCodeCallback
import com.valdenix.hcesdk.xo.QrPaymentView

import my.gov.cn.rrtx.http.HttpCommon
import my.gov.cn.rrtx.http.HttpEventCallBack
import my.gov.cn.rrtx.http.NewQRCodeUtil
import my.gov.cn.rrtx.http.QRCodeUtil
import my.gov.cn.rrtx.plugins.SessionDataPlugin
import my.gov.norlenix.paybills.R
import my.gov.norlenix.paybills.activity.MainActivity
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity
import my.gov.norlenix.paybills.nfc.service.ApduService
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils
import my.gov.norlenix.paybills.utils.CrashlyticsUtils
import my.gov.norlenix.paybills.utils.NfcUtil
import my.gov.norlenix.paybills.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * Serves both as the presenter's view and as the target of library and HTTP callbacks. The view
 * fields are assigned in initView, so every later !! access assumes the view has been created.
 */
class QrCodeDisplayFragment : BaseFragment<PaymentView, PresenterImpl>(), QrPaymentView, PaymentView, View.OnClickListener {

    /**
     * Shows the current payload split by formatCardNumber into groups of four characters.
     */
    var formattedCardNumberLabel: TextView? = null
    var qrCodeImageView: ImageView? = null
    var barcodeImageView: ImageView? = null

    /**
     * Read from the "type" argument in initDate. The wallet literal selects the locally built code
     * and presenter polling. Only one other literal makes onClick respond.
     */
    var paymentMode: String? = null
    var qrPlaceholder: ViewGroup? = null
    var altPaymentPanel: ViewGroup? = null
    /**
     * Set by the host. onPaymentStatus forwards a paid order only when this is non-null; otherwise
     * the order goes nowhere.
     */
    var orderInfoCallback: OrderInfoListener? = null
    /**
     * EMV QR payload taken from the server reply in generateQrCodeOrder. startPayment refuses to
     * post while this is empty.
     */
    var cpqrcPayload: String? = null
    /**
     * Sent as barCode next to cpqrcPayload in startPayment. It is an empty string when the reply
     * lacked it.
     */
    var barcodePayload: String? = null
    /**
     * The five option panels and hceIcon are assigned only on the NFC layout; on the other layout
     * they stay null.
     */
    var optionQrCode: ConstraintLayout? = null
    var optionBarcode: ConstraintLayout? = null
    var optionAlt: ConstraintLayout? = null
    var optionHce: ConstraintLayout? = null
    var optionPassKey: ConstraintLayout? = null
    var hceIcon: ImageView? = null
    var displayViews: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Bound to the main looper, so queryOrderRunnable, which lazyDate posts and onPause removes,
     * runs on the UI thread.
     */
    val mHandler: Handler = Handler(Looper.getMainLooper())
    val queryOrderRunnable: Runnable = PaymentUpdateTask(this, 1)


    /**
     * Picks the layout from NFC availability. initView, initDate and onClick repeat the same
     * check, so they look up only ids that the chosen layout contains.
     */
    override fun createViewLayoutId(): Int {
        return if (NfcUtil.instance!!.isNfcAvailable()) R.layout.fragment_qrcode_display else R.layout.no_nfc_fragment_qrcode_display
    }

    override fun createPresenter(): PresenterImpl {
        return PresenterImpl(context)
    }

    /**
     * For any mode other than the wallet one, the fragment starts on the alternative panel, and on
     * the NFC layout the barcode and card number are hidden, leaving the QR view. This relies on
     * initView having assigned these views. Without arguments nothing changes and paymentMode
     * stays null.
     */
    override fun initDate() {
        arguments?.let {
            paymentMode = it.getString("type")
            if (!TextUtils.equals(paymentMode,"sarawak pay")){
                qrPlaceholder!!.visibility= View.GONE
                altPaymentPanel!!.visibility= View.VISIBLE

                if(NfcUtil.instance!!.isNfcAvailable()){
                    barcodeImageView!!.visibility= View.GONE
                    formattedCardNumberLabel!!.visibility= View.GONE
                }
            }
        }
    }

    /**
     * On the NFC layout, each option panel and the tap icon send clicks to onClick. On the other
     * layout only the root view does, and onClick recognises it by comparing it with this.view.
     */
    override fun initView(rootView: View) {
        formattedCardNumberLabel = rootView.findViewById(R.id.tv_card_number)
        qrCodeImageView = rootView.findViewById(R.id.qrcode_image_view)
        barcodeImageView = rootView.findViewById(R.id.barcode_image_view)
        qrPlaceholder = rootView.findViewById(R.id.frm_qr)
        altPaymentPanel = rootView.findViewById(R.id.frm_alt)

        if (NfcUtil.instance!!.isNfcAvailable()){
            optionQrCode = rootView.findViewById(R.id.frm_opt_qrcode)
            optionBarcode = rootView.findViewById(R.id.frm_opt_barcode)
            optionAlt = rootView.findViewById(R.id.frm_opt_alt)
            optionHce = rootView.findViewById(R.id.frm_opt_hce)
            optionPassKey = rootView.findViewById(R.id.frm_opt_passkey)
            hceIcon = rootView.findViewById(R.id.iv_unionpay_tap)

            optionQrCode?.setOnClickListener(this)
            optionBarcode?.setOnClickListener(this)
            optionAlt?.setOnClickListener(this)
            optionHce?.setOnClickListener(this)
            optionPassKey?.setOnClickListener(this)
            hceIcon?.setOnClickListener(this)

        }else{
            rootView.setOnClickListener(this)
        }

    }

    /**
     * Wallet mode only: draws the local code at once and queues queryOrderRunnable 3000 ms later.
     * Other modes draw nothing until showPaymentQr is called.
     */
    override fun lazyDate() {
        if (TextUtils.equals(paymentMode,"sarawak pay")) {
            showQrCode(getPayloadString())
            mHandler.postDelayed(queryOrderRunnable, 3000L)
        }
    }

    /**
     * Request 1 continues to tap to pay only if NFC is now switched on. Request 2 continues only
     * if ApduService really became the default, so declining the system dialog leads nowhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (1 == requestCode) {
            if (NfcUtil.instance!!.isNfcOpen()) {
                callNfcService()
            }
        } else if (2 == requestCode && isDefaultNfcService()) {
            // returned from requestDefaultNfcService()
            callNfcService()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Cancels the wallet poll and removes the pending delayed task, so neither runs while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        stopLoop()
        mHandler.removeCallbacks(queryOrderRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        displayViews.clear()
    }

    /**
     * Cancels only in wallet mode; stopCurrentQuery cancels in every mode.
     */
    fun stopLoop() {
        if (TextUtils.equals(paymentMode,"sarawak pay")) {
            presenter?.cancelPolling()
        }
    }

    /**
     * Each library callback is posted through runOnUiThread. When the fragment has no activity,
     * the call is skipped and the result is lost.
     */
    override fun paymentFail(resMsg: String) {
        activity?.runOnUiThread(DialogRunnable(this, resMsg))
    }

    override fun onNewPaymentCode(content: String) {
        activity?.runOnUiThread(com.valdenix.hcesdk.ko.PaymentCodeReplyTask(content,this,2))
    }

    override fun chkNfcSuc(mchId: String?) {
        activity?.runOnUiThread(NfcActionTask(this, mchId, 1))
    }

    override fun chkNfcFail(respMsg: String?) {
        activity?.runOnUiThread(ShowToastRunnable(this, respMsg))
    }

    override fun showResult(result: String?) {
        activity?.runOnUiThread(NfcActionTask(this, result, 3))
    }

    /**
     * Stops polling on every reply, including an empty or unpaid one. Only ResData.isQuery equal
     * to "1" counts as paid. A missing ResData, isQuery or orderInf raises JSONException, which is
     * only logged.
     */
    override fun onPaymentStatus(content: String) {
        (presenter as PresenterImpl).cancelPolling()

        if (!TextUtils.isEmpty(content)) {
            try {
                val respJSON = JSONObject(content)
                val orderStatusData = respJSON.getJSONObject("ResData")
                val orderStatus = orderStatusData.getString("isQuery")

                if ("1" == orderStatus) {
                    CrashlyticsUtils.log("[Make Payment] S Pay Global QR polling result: isQuery=$orderStatus")

                    if (orderInfoCallback != null) {
                        // orderInf is extended with the two fees, and missing ones become empty
                        // strings. For example, ResData {isQuery:"1", mdrMode:"M",
                        // serviceCharge:"0.50", orderInf:{"no":"7"}} is passed on as
                        // {"no":"7","mdrMode":"M","serviceCharge":"0.50"}.
                        val mdrMode = orderStatusData.optString("mdrMode")
                        val serviceCharge = orderStatusData.optString("serviceCharge")
                        val orderInfoObject = orderStatusData.getJSONObject("orderInf")
                        orderInfoObject.putOpt("mdrMode", mdrMode)
                        orderInfoObject.putOpt("serviceCharge", serviceCharge)
                        orderInfoCallback!!.loopOrderInfoSuccess(orderInfoObject.toString())
                    }

                }
            } catch (e: JSONException) {
                e.printStackTrace()
                CrashlyticsUtils.recordException(e)
            }

        }
    }


    // The "sarawak pay" status poll (PresenterImpl) answers like onPaymentStatus(content).
    override fun onQueryResult(content: String) {
        onPaymentStatus(content)
    }

    /** A merchant scanned the Union Pay code (ResData code "1"): polling stops and its order opens in the UP cashier page. */
    override fun onOrderStatusUpdate(content: String) {
        stopCurrentQuery()
        activity?.runOnUiThread(com.valdenix.hcesdk.gift.UiRunnable(content, this, 2))
    }


    companion object {
        @JvmField
        val INITIAL_VALUE: Int = 0
    }


    /**
     * Only the mode matched here responds. On the NFC layout the clicked id chooses which code is
     * shown; on the other layout a root-view click switches between the two panels.
     */
    override fun onClick(view: View) {
        if (TextUtils.equals(paymentMode,"union pay")){
            if (NfcUtil.instance!!.isNfcAvailable()){
                when(view.id){
                    // QR view: hides the barcode, card number and tap icon, and offers the
                    // alternative and passkey options in place of tap to pay.
                    R.id.frm_opt_hce, R.id.frm_opt_qrcode ->{
                        (context as QrPaymentActivity).setHintText(R.string.scan_default_desc)
                        qrCodeImageView!!.visibility= View.VISIBLE
                        barcodeImageView!!.visibility= View.GONE

                        formattedCardNumberLabel!!.visibility= View.GONE
                        hceIcon!!.visibility= View.GONE

                        qrPlaceholder!!.visibility= View.GONE
                        altPaymentPanel!!.visibility= View.VISIBLE
                        optionAlt!!.visibility= View.VISIBLE
                        optionPassKey!!.visibility= View.VISIBLE
                        optionHce!!.visibility= View.GONE
                    }


                    // Barcode view: the barcode and card number appear inside qrPlaceholder, and
                    // the option panel is hidden.
                    R.id.frm_opt_alt ->{
                        (context as QrPaymentActivity).setHintText(R.string.scan_default_desc)

                        qrCodeImageView!!.visibility= View.GONE
                        barcodeImageView!!.visibility= View.VISIBLE

                        formattedCardNumberLabel!!.visibility= View.VISIBLE
                        hceIcon!!.visibility= View.GONE

                        qrPlaceholder!!.visibility= View.VISIBLE
                        altPaymentPanel!!.visibility= View.GONE
                    }

                    R.id.frm_opt_passkey, R.id.frm_opt_barcode ->{
                        showLoading()
                        presenter?.let {

                            // Both "passkey" and "barcode" ask the server for a new code with
                            // queryType "2". The reply goes through PaymentCodeCallback(it) with REQUEST_CODE 210.
                            val path = com.valdenix.hcesdk.bo.BackendActions.QUERY_QR_CODE

                            val mHttp = HttpCommon(it.model.context, PaymentCodeCallback(it))
                            val p = com.valdenix.hcesdk.f7.ParamMaps.of("queryType", "2")
                            mHttp.post(p, path, REQUEST_CODE)

                        }
                    }

                    R.id.iv_unionpay_tap ->{
                        ToastUtil.showCenter30(activity, "TAP To Pay")
                    }
                }
            }
            else if(view == this.view){// layout without NFC options
                // Whichever of the two panels is visible is hidden, and the other is shown.
                if(qrPlaceholder!!.visibility == View.VISIBLE){
                    qrPlaceholder!!.visibility= View.GONE
                    altPaymentPanel!!.visibility= View.VISIBLE
                }else{
                    qrPlaceholder!!.visibility= View.VISIBLE
                    altPaymentPanel!!.visibility= View.GONE

                }
            }
        }


    }

    /**
     * If ApduService is not the default payment service, asks the system and resumes from
     * onActivityResult. Otherwise it checks the default token with the library: when the LUK needs
     * replenishing it is fetched from the server first, and when it does not, the tap state is
     * shown directly.
     */
    private fun callNfcService() {
        if (isDefaultNfcService()) {
            val mDftToken = HceApiService.getInstance().getDefaultToken();
            val tokenLukResult: ChekcLUKResult = HceApiService.getInstance()
                .tokenValidForProcessing(mDftToken)
            val needReplenishTokenLUK: Boolean = tokenLukResult.needReplenishTokenLUK
            if (needReplenishTokenLUK) {
                val lukSecret: String = tokenLukResult.lukSecret;
                replenishTokenLuk(lukSecret, mDftToken);
            } else {
                showTapToPayState();
            }
        } else {
            requestDefaultNfcService();
        }
    }

    /**
     * Opens the system dialog that makes ApduService the default service in the payment category.
     * The answer returns to onActivityResult under REQUEST_DEFAULT_HCE_SERVICE. activity!!
     * requires the fragment to be attached.
     */
    fun requestDefaultNfcService() {
        val componentName = ComponentName(activity!!.getApplicationContext(),
            ApduService::class.java.getCanonicalName())
        val intent = Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
        intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
        intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, componentName);
        startActivityForResult(intent, REQUEST_DEFAULT_HCE_SERVICE);
    }


    /**
     * Must stay equal to the literal 2 that onActivityResult checks.
     */
    private var REQUEST_DEFAULT_HCE_SERVICE = 2;

    private val REQUEST_CODE = 210

    /**
     * Tap-to-pay view: only the tap icon is shown as the code, with the alternative and tap
     * options visible and passkey hidden. It uses !! on option views that only the NFC layout
     * assigns.
     */
    fun showTapToPayState(){
        (context as QrPaymentActivity).setHintText(R.string.scan_alt_desc)
        qrCodeImageView!!.visibility= View.GONE
        barcodeImageView!!.visibility= View.GONE
        formattedCardNumberLabel!!.visibility= View.GONE
        hceIcon!!.visibility= View.VISIBLE

        qrPlaceholder!!.visibility= View.GONE
        altPaymentPanel!!.visibility= View.VISIBLE
        optionAlt!!.visibility= View.VISIBLE
        optionPassKey!!.visibility= View.GONE
        optionHce!!.visibility= View.VISIBLE

    }

    //使用本地令牌
    fun replenishTokenLuk(lukSecret: String, mDftToken: Token) {
        // Posts the customer number and the library's lukSecret. On ResStatus "0", the token keys
        // go to HceApiService for the default token, and ReplenishLukCallback receives the
        // outcome. Any other status, a parse error or an HTTP failure is only logged, and the
        // current view stays as it is.
        showLoading();
        val paramMap: MutableMap<String, String?> = HashMap();
        paramMap["perCstNo"] = SessionDataPlugin.getCustomerNo();
        paramMap["lukSecret"] = lukSecret;
        val retCallback = object : HttpEventCallBack {
            override fun onHttpSuccess(what: Int, `object`: Any) {
                // Loading is dismissed before parsing, so both HTTP outcomes clear it.
                dismissLoading();
                try {
                    val respObject = JSONObject(`object` as String);
                    val resStatus = respObject.optString("ResStatus");
                    if (TextUtils.equals(resStatus, "0")) {
                        val resData: JSONObject = respObject.optJSONObject("ResData");
                        // tokenKey arrives as a string holding JSON, so Gson parses it again using
                        // the list type captured by TokenKeyListType.
                        val tokenKey = resData.opt("tokenKey") as String;
                        val mTokenKeyList: List<TokenKeyType> = Gson().fromJson(tokenKey, TokenKeyListType().type)
                        HceApiService.getInstance().replenishTokenLUK(mDftToken.getTokenID(), mTokenKeyList,
                            ReplenishLukCallback(this@QrCodeDisplayFragment));
                    } else {
                        val errMsg = respObject.optString("ResMsg");
                        CrashlyticsUtils.log("Failed to local replenishTokenLUK $errMsg")

                        CrashlyticsUtils.recordException(errMsg)

                    }
                } catch (e: JSONException) {
                    CrashlyticsUtils.log("Failed to local replenishTokenLUK $e")

                    e.printStackTrace();
                    CrashlyticsUtils.recordException(e)

                }


            }

            override fun onHttpFail(what: Int, httpStatus: HttpEventCallBack.HttpRetId, msg: String) {
                dismissLoading();

                CrashlyticsUtils.log("Failed to local replenishTokenLUK $msg")

                CrashlyticsUtils.recordException(msg)

            }

            override fun OnHttpReceived(what: Int, received: Long, total: Long) {
            }
        };
        val mHttpCommon = HttpCommon(activity, retCallback);
        mHttpCommon.post(paramMap, com.valdenix.hcesdk.bo.BackendActions.REPLENISH_TOKEN_LUK, REQUEST_CODE_LOCAL_TOKEN);
    }

    private val REQUEST_CODE_LOCAL_TOKEN = 209

    /**
     * Starts the payment request for the selected pay type
     */
    fun startPayment(){
        // Does nothing until the presenter exists.
        if(presenter == null) {
            return
        }

        if (TextUtils.equals(paymentMode,"sarawak pay")) {
            (presenter as PresenterImpl).startPolling()
        }
        else {

            // These modes need the server payload from generateQrCodeOrder first; without it the
            // call only logs and returns.
            if (TextUtils.isEmpty(cpqrcPayload)) {
                CrashlyticsUtils.log("[Make Payment] Union Pay mEmvCpqrcPayload is empty")
                CrashlyticsUtils.recordException("Make Payment Union Pay mEmvCpqrcPayload is empty")
                return
            }

            val presenterImpl = presenter as PresenterImpl
            val model = presenterImpl.model
            // A new HttpCommon is set on the model for each start, so the response goes to
            // PaymentPollCallback.
            model.httpCommon = HttpCommon(model.context, PaymentPollCallback(presenterImpl))
            val params = hashMapOf("qrCode" to cpqrcPayload, "barCode" to barcodePayload)
            CrashlyticsUtils.log("[Make Payment] requestUnionLoop")
            model.httpCommon.post(params, com.valdenix.hcesdk.bo.BackendActions.UNION_PAY_LOOP, 3)
        }
    }


    /**
     * Callback interface for order information loop
     *
     */
    interface OrderInfoListener {
        /**
         * Set a callback for order information loop.
         *
         * @param orderInfo Order information, Json format
         */
        fun loopOrderInfoSuccess(orderInfo: String?)
    }

    /**
     * True only when the system's default payment-category service is this app's ApduService.
     * activity!! requires an attached fragment.
     */
    fun isDefaultNfcService(): Boolean {
        val cardEmu = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(activity));
        val service = ComponentName(activity!!.getApplicationContext(),
            ApduService::class.java.getCanonicalName());
        val isDef = cardEmu.isDefaultServiceForCategory(service, CardEmulation.CATEGORY_PAYMENT);
        return isDef;
    }

    // pay code built from the customer number with every "P" removed
    fun getPayloadString(): String {
        // For example, the customer number "P1234P56" becomes "123456" before
        // PayCodePayload.build; a null number is passed on as null.
        val merchantId: String? = SessionDataPlugin.getCustomerNo()
        val payload: String = com.valdenix.hcesdk.bo.PayCodePayload.build(merchantId?.replace("P", ""))
        return payload
    }

    /**
    Display the local wallet QR code
     */
    private fun generateQrCodeScan(){
        // Redraws the local code and then cancels the presenter's polling, so a fresh code ends
        // any running poll.
        CrashlyticsUtils.log("[Make Payment] Generating S Pay Global QR code")
        showQrCode(getPayloadString())
        (presenter as PresenterImpl).cancelPolling()
    }

    /**
     * Display Union Pay QR code
     */
    private fun generateQrCodeOrder(jsonStr: String?){
        // Reads both payloads from the server JSON with optString, so a missing key yields an
        // empty string and its drawing step is skipped. Both are stored in fields for a later
        // startPayment.
        CrashlyticsUtils.log("[Make Payment] Generating Union Pay QR code")

        if (TextUtils.isEmpty(jsonStr)) {
            CrashlyticsUtils.log("[Make Payment] Union Pay QR code string is empty")
            CrashlyticsUtils.recordException("Union Pay QR code string is empty")
            return
        } else {
            try {
                val jsonObject = JSONObject(jsonStr)

                barcodePayload = jsonObject.optString("barcodeCpqrcPayload")
                CrashlyticsUtils.recordException("[Make Payment] Displaying Union Pay bar code")
                if (!TextUtils.isEmpty(barcodePayload)){
                    // formatCardNumber needs at least 16 characters of barcodePayload here.
                    formattedCardNumberLabel!!.text = formatCardNumber(barcodePayload)

                    // When there is a barcode, AdaptScreenUtils sizes the barcode view to 600×120
                    // pt and the QR view to 460×460 pt with a 114 pt top margin.
                    val barcodeParams: ViewGroup.LayoutParams=barcodeImageView!!.layoutParams
                    barcodeParams.width= AdaptScreenUtils.pt2Px(600f)
                    barcodeParams.height= AdaptScreenUtils.pt2Px(120f)
                    barcodeImageView!!.layoutParams= barcodeParams

                    val bitmap = QRCodeUtil.getBarcode(barcodePayload,this.resources.getDimension(R.dimen.dp_364).toInt(),this.resources.getDimension(R.dimen.dp_219).toInt())
                    barcodeImageView!!.setImageBitmap(bitmap)

                    var qrLayoutParams=qrCodeImageView!!.layoutParams as ViewGroup.MarginLayoutParams
                    qrLayoutParams.width=AdaptScreenUtils.pt2Px(460f)
                    qrLayoutParams.height=AdaptScreenUtils.pt2Px(460f)
                    qrLayoutParams.topMargin=AdaptScreenUtils.pt2Px(114f)

                    qrCodeImageView!!.layoutParams= qrLayoutParams

                }

                CrashlyticsUtils.recordException("[Make Payment] Displaying Union Pay QR code")
                cpqrcPayload = jsonObject.optString("emvCpqrcPayload")
                if (!TextUtils.isEmpty(cpqrcPayload)) {

                    val logoImg = BitmapFactory.decodeResource(this.resources, R.mipmap.qr_logo)
                    // Drawn as a dp_220 square with the qr_logo bitmap added.
                    val sBitmap: Bitmap = QRCodeUtil.createImageHaveLogoNoBoard(cpqrcPayload, this.resources.getDimension(R.dimen.dp_220).toInt(), this.resources.getDimension(R.dimen.dp_220).toInt(), logoImg)

                    qrCodeImageView!!.setImageBitmap(sBitmap)

                }

            } catch (e: JSONException) {
                e.printStackTrace()
                CrashlyticsUtils.recordException(e)
            }
        }
    }

    /**
     * Wallet mode ignores content, redraws the local code and cancels polling; other modes parse
     * content as the server reply.
     */
    fun showPaymentQr(content: String){
        if (TextUtils.equals(paymentMode,"sarawak pay"))
           generateQrCodeScan()
        else
            generateQrCodeOrder(content)
    }

    /** Shows the local pay code again, e.g. after an overlay closes. */
    fun refreshQrCode() {
        showQrCode(getPayloadString())
    }

    /**
     * Uses the same default-token lookup that callNfcService validates.
     */
    fun hasToken(): Boolean = HceApiService.getInstance().getDefaultToken() != null

    /** Without a card token, tap to pay starts at the NFC pay setting, which provisions one. */
    fun requestToken() {
        startActivity(Intent(activity, NfcPaySettingActivity::class.java))
    }

    /** The server no longer knows the session: back to the login page. */
    fun handleNotLoggedIn() {
        val intent = Intent(activity, MainActivity::class.java)
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it, and
        // this activity is finished as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

    fun stopCurrentQuery(){
        // Unlike stopLoop, this cancels in every mode; it does nothing without a presenter.
        val p=presenter ?:return
        p.cancelPolling()
    }

    fun showQrCode(payload: String?){
        // Draws the same payload as a dp_220 QR code and a dp_166 × dp_133 barcode and sets the
        // grouped text. A null or empty payload leaves all three unchanged.
        if (!TextUtils.isEmpty(payload)){
            formattedCardNumberLabel!!.text = formatCardNumber(payload)

            val qrBitmap = NewQRCodeUtil.createQRCodeBitmap(payload,this.resources.getDimension(R.dimen.dp_220).toInt(),this.resources.getDimension(R.dimen.dp_220).toInt())
            qrCodeImageView!!.setImageBitmap(qrBitmap)

            val barcodeBitmap= QRCodeUtil.getBarcode(payload,this.resources.getDimension(R.dimen.dp_166).toInt(),this.resources.getDimension(R.dimen.dp_133).toInt())
            barcodeImageView!!.setImageBitmap(barcodeBitmap)
        }

    }

    /**
     * Splits the payload into four groups of four and the remainder, so "12345678901234567890"
     * becomes "1234 5678 9012 3456 7890". Exactly 16 characters leaves a trailing space, fewer
     * throws StringIndexOutOfBoundsException, and null throws at !!.
     */
    fun formatCardNumber(extracted: String?) : String{
        val sb = StringBuilder()
        sb.append(extracted!!.substring(0,4)).append(" ")
        sb.append(extracted.substring(4,8)).append(" ")
        sb.append(extracted.substring(8,12)).append(" ")
        sb.append(extracted.substring(12,16)).append(" ")
        return sb.append(extracted.substring(16)).toString()
    }

}
