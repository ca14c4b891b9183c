/*
 * Shows the details of one transaction-history order that arrives as a Parcelable intent extra.
 * The details are fetched through the handler's delegate, which then fills the amount, status and
 * voucher rows. Three actions are offered: a refund request (tap the icon or shake the phone),
 * downloading a record PDF from a URL the delegate returns, and drawing a local receipt PDF and
 * sharing it. initView builds the handler from orderType and orderBean, so doGetExtra must run
 * first. initDate creates shakeDetector, which initListener then wires up. mdrMode is set from
 * each detail response and is read by getAmountText and by the receipt layout.
 */
package my.gov.norlenix.paybills.history;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.dialog.DialogActionListener;
import com.valdenix.hcesdk.fileio.TextDrawer;
import com.valdenix.hcesdk.history.CancelDialogListener;
import com.valdenix.hcesdk.history.DetailMarker;
import com.valdenix.hcesdk.history.DismissDialogListener;
import com.valdenix.hcesdk.history.FileDownloadCallback;
import com.valdenix.hcesdk.history.GoToSettingsClickListener;
import com.valdenix.hcesdk.history.HistoryDetailCallback;
import com.valdenix.hcesdk.history.HistoryDetailsHandler;
import com.valdenix.hcesdk.history.RefundResultHandler;
import com.valdenix.hcesdk.liveness.DispatchRunnable;
import om.rrtx.mobile.rrtxcommon.base.BasePresenter;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import androidx.core.content.PermissionChecker;
import com.valdenix.hcesdk.util.ShakeDetector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.HistoryDetailsBean;
import my.gov.norlenix.paybills.bean.HistoryListBean;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

/**
 * The activity has no presenter. All network work goes through handler.delegate, and all view
 * fields are public so the delegate and the helper callbacks can reach them.
 */
public class HistoryDetailsActivity extends BaseSuperActivity {

    public static final int ZERO = 0x0;

    public ImageView backButton;

    public ImageView mIconIv;

    public TextView amountTv,couponValue,rightsValue,rightsTitle,pointsTitle,pointsValue,mDesTv, mShareTv,mTicketPrintTV, mTypeDes7,mTypeRefund,mTypeDes1, mType1,mTypeDes2, mType2,mTypeDes3, mType3, mTypeDes4, mType4,mTypeDes5, mType5,mTypeDes6, mType6, mType7,mTypeDes8, mType8,
            mTypeDes9,mType9, mTypeTap8, mTypeView9;
    public TextView mOrderTypeTv;
    public LinearLayout mLl8, mLl9;
    public TextView mAppDiscount, mAppDiscountDes,mTypeDesRefund;
    public TextView mOrderTv;
    public ImageView refundIcon;
    /**
     * This is the key passed to requestDetail, both when the page opens and again when a receipt
     * is shared.
     */
    public String orderSerialNo;
    public TextView mBarcodeNo;
    public ImageView mBarcode;
    /**
     * Set only when the detail response allows a refund and reports isShake. It is what
     * requestAction sends to the delegate; until a qualifying response arrives it stays null.
     */
    public String paymentNo;
    /**
     * Created in initDate only when the handler is cancellable, so it is null for every other
     * order. onPause and onResume check for null before using it.
     */
    public ShakeDetector shakeDetector;
    public HistoryListBean.TransactionOrderListBean orderBean;
    public String orderType;
    /**
     * Rebuilt from orderType and orderBean in initView and onNewIntent. Its delegate performs the
     * detail, record and refund requests and binds the type-specific rows.
     */
    public HistoryDetailsHandler handler;
    public TextView campaignTitle,campaignValue,couponTitle,realAmountTv,chargeAmountTv;
    public ConstraintLayout serviceChargeCl;
    /**
     * Defaults to "0" until a detail response sets it. The value "1" makes the header use the
     * total amount and shows the service-charge block.
     */
    public String mdrMode="0";

    /**
     * Builds the amount text shown in the header of the details page.
     */
    public static String getAmountText(HistoryDetailsActivity activity, HistoryDetailsBean detailsBean) {
        // For Payment orders, "1" mode takes the total amount; otherwise it takes the order
        // amount, falling back to the transaction amount when that is empty. For every other type,
        // "1" mode prefixes the total with "+"; otherwise it uses the transaction amount.
        String amountStr;
        if (activity.orderType.equals("Payment")) {
            if("1".equals(activity.mdrMode)){
                amountStr=detailsBean.getTotalAmount();
            }else{
                if (!TextUtils.isEmpty(detailsBean.getOrderAmount())) {
                    amountStr=detailsBean.getOrderAmount();
                } else {
                    amountStr=detailsBean.getTrxAmount();

                }}
        } else {
            if("1".equals(activity.mdrMode)){
                amountStr="+"+detailsBean.getTotalAmount();
            }else{
                amountStr=detailsBean.getTrxAmount();

            }
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing amount shows as "N/A".
        if (TextUtils.isEmpty(amountStr)) {
            amountStr="N/A";
        } else {
            amountStr.replace(",", "");
            // Every sign character gets a currency label. For example, "-12.50" becomes "- RM
            // 12.50" and "+25.00" becomes "+ RM 25.00".
            if (amountStr.contains("-") || amountStr.contains("+")) {
                amountStr = amountStr.replace("-", "- RM ").replace("+", "+ RM ");
            }
            // For these five card and pre-auth types, the original currency amount is appended in
            // brackets. For example, "- RM 10.00" with currency JPY and order amount "1500.00"
            // becomes "- RM 10.00 (JPY 1500)".
            if (TextUtils.equals(activity.orderType, "UnionPay Card Payment") || TextUtils.equals(activity.orderType, "UnionPay Pre-Auth (On-Hold)")
                    || TextUtils.equals(activity.orderType, "UnionPay Pre-Auth (Confirmed)") || TextUtils.equals(activity.orderType, "UnionPay Pre-Auth (Released)")
                    || TextUtils.equals(activity.orderType, "UnionPay Pre-Auth (Payment Refund)")) {
                    //Currency
                    String orderCurrency = detailsBean.getOrderCurrency();
                    String orderAmount = detailsBean.getOrderAmount();
                    // A missing currency falls back to "RM " and a missing amount to "0.00", so
                    // the brackets are always filled.
                    orderCurrency = TextUtils.isEmpty(orderCurrency) ? "RM " : orderCurrency;
                    orderAmount = TextUtils.isEmpty(orderAmount) ? "0.00" : orderAmount;
                    String amountStrNew = amountStr + " (" + orderCurrency + " ";
                    // These three currencies are shown without decimals by keeping only the part
                    // before the first dot. Every other currency goes through getStandardAmount at
                    // scale 2 with half-up rounding.
                    if ("VND".equals(orderCurrency) || "JPY".equals(orderCurrency) || "KRW".equals(orderCurrency)) {
                        //Special currency
                        String[] strings = orderAmount.split("\\.");
                        amountStrNew = amountStrNew + strings[0];
                    } else {
                        amountStrNew = amountStrNew + BigDecimalUtils.getStandardAmount(orderAmount, 0x2, BigDecimal.ROUND_HALF_UP);
                    }
                    amountStrNew = amountStrNew + ")";
                amountStr = amountStrNew;
            }
        }
        return amountStr;
    }

    /**
     * Builds a new OkHttpClient for each download, with timeouts of 100 s to connect, 60 s to
     * write and 30 s to read. The call is enqueued asynchronously, and FileDownloadCallback
     * receives the activity and the target file path for handling the response.
     */
    public static void downloadPdf(HistoryDetailsActivity activity, String pdfFileURl, String absoluteFilePath) {
        Request.Builder builderNew=new Request.Builder();
        builderNew.url(pdfFileURl);
        Request request=builderNew.build();
        OkHttpClient client=new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Call httpCall = client.newCall(request);
        httpCall.enqueue(new FileDownloadCallback(activity,absoluteFilePath));
    }

    /**
     * Shared by the refund-icon tap and the shake listener. It sends the paymentNo captured in the
     * detail callback, and RefundResultHandler gets the activity so it can react to the outcome.
     */
    public static void requestAction(HistoryDetailsActivity activity) {
        activity.handler.delegate.requestAction(activity.paymentNo, new RefundResultHandler(activity));
    }

    public static boolean hasStoragePermission(HistoryDetailsActivity activity) {
        // On API 33 and above, only READ_MEDIA_IMAGES is checked. Below that, both READ_ and
        // WRITE_EXTERNAL_STORAGE must be granted for this to return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionChecker.checkSelfPermission(activity.mContext, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED;
        }
        return PermissionChecker.checkSelfPermission(activity.mContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(activity.mContext, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void showPermissionRationaleDialog(HistoryDetailsActivity activity) {
        // Shown when the system says a rationale should be given. OK goes to DialogActionListener
        // with code 1, and Cancel uses the shared CancelDialogListener instance.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Permission Needed")
                .setMessage("This app needs the requested permissions to function properly. Please grant Media Storage.")
                .setPositiveButton("OK", new DialogActionListener(activity, 1))
                .setNegativeButton("Cancel", CancelDialogListener.INSTANCE)
                .create();
        dialog.show();
        // The button colours are set after show() because AlertDialog creates its buttons only
        // when the dialog is shown; before that, getButton gives no view to colour.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.dialog_button_text));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.dialog_button_text));
    }

    public static void showPermissionDeniedDialog(HistoryDetailsActivity activity) {
        // Shown when no rationale is offered. Its positive button hands the activity to
        // GoToSettingsClickListener, and Cancel uses DismissDialogListener.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Permission Denied")
                .setMessage("You have permanently denied Media Storage permissions. Allow them from settings to continue.")
                .setPositiveButton("Go to Settings", new GoToSettingsClickListener(activity))
                .setNegativeButton("Cancel", DismissDialogListener.INSTANCE)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.dialog_button_text));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.dialog_button_text));
    }

    public static void viewPdf(HistoryDetailsActivity activity, File file) {
        // The authority is the package name plus ".provider". It must match the FileProvider
        // declared for the app, or getUriForFile throws for this file.
        Uri photoURI = FileProvider.getUriForFile(activity.mContext, activity.mContext.getPackageName()+ ".provider", file);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Sends the PDF with ACTION_SEND through a chooser, so the user picks which app receives
        // the content URI.
        activity.startActivity(Intent.createChooser(share, "View PDF using.."));
    }

    /**
     * Entry point used by callers. The "ParcelableBean" key must match the key read in doGetExtra
     * and onNewIntent.
     */
    public static void jumpHistoryDetailsActivity(Context context, HistoryListBean.TransactionOrderListBean transactionOrderListBean) {
        Intent intent = new Intent(context, HistoryDetailsActivity.class);
        intent.putExtra("ParcelableBean", transactionOrderListBean);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        // The order type and serial number are copied out here because initView and initDate read
        // them before any detail response arrives.
        orderBean = getIntent().getParcelableExtra("ParcelableBean");
        orderType = orderBean.getOrderTypeShow();
        orderSerialNo = orderBean.getOrderSerialNo();
    }

    @Override
    public int createContentView() {
        return R.layout.activity_payonline_history_details;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the handler delegate does the requests instead.
        return null;
    }

    @Override
    public void initDate() {
        super.initDate();
        // The detector exists only for cancellable orders. initListener relies on it being created
        // here before it assigns the shake listener.
        if (handler.isCancellable()) {
            shakeDetector = new ShakeDetector(this);
        }


        showLoading();
        // The loading indicator stays up until one of the two callbacks dismisses it. Both
        // callbacks wrap their view work in runOnUiThread, so the views are updated on the UI
        // thread whatever thread the delegate calls back on.
        handler.delegate.requestDetail(orderSerialNo, new HistoryDetailCallback() {
            @Override
            public void onSuccess(final HistoryDetailsBean detailsBean) {
                HistoryDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HistoryDetailsActivity.this.dismissLoading();
                        // mdrMode must be stored before getAmountText runs, because that method
                        // reads it from the activity to choose which amount to show.
                        mdrMode=detailsBean.getMdrMode();
                        String amountStr = getAmountText(HistoryDetailsActivity.this, detailsBean);
                        amountTv.setText(amountStr);
                        String orderStatus = detailsBean.getStatus();
                        if (!TextUtils.isEmpty(orderStatus)) {
                            // Status text colour
                            switch (orderStatus) {
                                case "Success":
                                    mOrderTv.setTextColor(getResources().getColor(R.color.status_success));
                                    break;
                                case "Pending":
                                    mOrderTv.setTextColor(getResources().getColor(R.color.status_pending));
                                    break;
                                case "Closed":
                                    mOrderTv.setTextColor(getResources().getColor(R.color.status_closed));
                                    break;
                                case "Failed":
                                    mOrderTv.setTextColor(getResources().getColor(R.color.status_failed));
                                    break;
                                default:
                                    break;
                            }
                            mOrderTv.setText(orderStatus);
                        }
                        // The delegate fills the rows that depend on the order type before the
                        // shared voucher rows are set below.
                        handler.delegate.bindDetails(detailsBean);
                        // The refund icon appears only when the order type is cancellable and the
                        // response flags isShake. paymentNo is captured only in that case.
                        if (handler.isCancellable() && detailsBean.isShake()) {
                            refundIcon.setVisibility(View.VISIBLE);
                            paymentNo = detailsBean.getPaymentNo();
                        } else {
                            refundIcon.setVisibility(View.GONE);
                        }
                        String campaign = detailsBean.getCampaign();
                        String coupon = detailsBean.getCoupon();
                        String rights = detailsBean.getRights();
                        String campaignDetailName = detailsBean.getCampaignDetailName();
                        String couponName = detailsBean.getCouponName();
                        String rightsName = detailsBean.getRightsName();
                        String points = detailsBean.getPoints();
                        //Payment
                        if (orderType.equals("Payment")) {
                            if("1".equals(mdrMode)){
                                serviceChargeCl.setVisibility(View.VISIBLE);
                                String feeAmount = detailsBean.getFeeAmount();
                                // An empty or zero fee is normalised to "0.00" so it can still be
                                // parsed by BigDecimal below. Otherwise the minus sign is stripped
                                // and the fee is shown with grouping, for example "-1234.5"
                                // becomes "- RM 1,234.50".
                                if (TextUtils.isEmpty(feeAmount) || feeAmount.equals("0.00")) {
                                    feeAmount = "0.00";
                                    chargeAmountTv.setText("- RM 0.00");
                                } else {
                                    feeAmount=feeAmount.replace("-", "");
                                    chargeAmountTv.setText("- RM " + formatTosepara(Double.parseDouble(feeAmount)));
                                }
                                String payAmount = detailsBean.getTotalAmount();
                                // Commas are removed first because BigDecimal does not accept
                                // grouping separators. Example: total "-1,000.00" and fee "2.00"
                                // give -998.00, then "-998.00", then "- RM 998.00".
                                String realAmount = String.valueOf((new BigDecimal(payAmount.replace(",", ""))).add(new BigDecimal(feeAmount)).setScale(0x2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                realAmount = formatTosepara(Double.parseDouble(realAmount));
                                realAmount=realAmount.replace("-", "- RM ");
                                realAmountTv.setText(realAmount);
                            }
                            campaignTitle.setVisibility(View.VISIBLE);
                            campaignValue.setVisibility(View.VISIBLE);
                            // A row with an empty or zero value shows the placeholder text with RM
                            // 0.00. Otherwise the sign is stripped and the label is the campaign
                            // name, or the placeholder when the name is empty.
                            if (TextUtils.isEmpty(campaign) || campaign.equals("0.00")) {
                               campaignValue.setText(getString(R.string.NoCampaignVoucher) + "\n- RM 0.00");
                           } else {
                                String replace = campaign.replace("-", "");
                               String voucherdesc = !TextUtils.isEmpty(campaignDetailName) ? campaignDetailName : getString(R.string.NoCampaignVoucher);
                               campaignValue.setText(voucherdesc + "\n- RM " + replace);
                            }
                            couponTitle.setVisibility(View.VISIBLE);
                            couponValue.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(coupon) || coupon.equals("0.00")) {
                                couponValue.setText(getString(R.string.NoCampaignVoucher) + "\n- RM 0.00");
                            } else {
                                String replace = coupon.replace("-", "");
                                String voucherdesc = !TextUtils.isEmpty(couponName) ? couponName : getString(R.string.NoCampaignVoucher);
                                couponValue.setText(voucherdesc + "\n- RM " + replace);
                            }
                            rightsTitle.setVisibility(View.VISIBLE);
                            rightsValue.setVisibility(View.VISIBLE);
                            // The rights label is defaulted before both branches, so a real amount
                            // with no name still gets the placeholder label.
                            if (TextUtils.isEmpty(rightsName)){
                                rightsName=getString(R.string.NoCampaignVoucher);
                            }
                            if (TextUtils.isEmpty(rights) || rights.equals("0.00")) {
                                rightsValue.setText(rightsName + "\n- RM 0.00");
                            } else {
                                String replace = rights.replace("-", "");
                                rightsValue.setText(rightsName + "\n- RM " + replace );
                            }
                            pointsTitle.setVisibility(View.VISIBLE);
                            pointsValue.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(points) || points.equals("0.00")) {
                                pointsValue.setText("- RM 0.00");
                            } else {
                                String replace = points.replace("-", "");
                                pointsValue.setText("- RM " + replace);
                            }

                        } else if (orderType.equals("Refund")){
                            //退款
                            if("1".equals(mdrMode)){
                                serviceChargeCl.setVisibility(View.VISIBLE);
                                // Refunds read the fee from getFeeAmt and strip "+" only for
                                // display. The raw value still parses, because BigDecimal accepts
                                // a leading plus sign.
                                String feeAmount = detailsBean.getFeeAmt();
                                if (TextUtils.isEmpty(feeAmount) || feeAmount.equals("0.00")) {
                                    feeAmount = "0.00";
                                    chargeAmountTv.setText("RM 0.00");
                                } else {
                                    String feeAmountNew = feeAmount.replace("+", "");
                                    chargeAmountTv.setText("RM " + formatTosepara(Double.parseDouble(feeAmountNew)));
                                }
                                String payAmount = detailsBean.getTotalAmount();
                                // The refund net amount is the total minus the fee. For example,
                                // "25.00" minus "+0.50" gives 24.50, shown as "RM 24.50".
                                String realAmount = String.valueOf((new BigDecimal(payAmount.replace(",", ""))).subtract(new BigDecimal(feeAmount)).setScale(0x2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                realAmount = formatTosepara(Double.parseDouble(realAmount));
                                realAmountTv.setText("RM " + realAmount );
                            }
                            campaignTitle.setVisibility(View.VISIBLE);
                            campaignValue.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(campaign) || campaign.equals("0.00")) {
                                campaignValue.setText(getString(R.string.NoCampaignVoucher) + "\nRM 0.00");
                            } else {
                                String replace = campaign.replace("-", "");
                                String voucherdesc = !TextUtils.isEmpty(campaignDetailName) ? campaignDetailName : getString(R.string.NoCampaignVoucher);
                                // Refund rows drop the minus prefix and add "(returned)", marking
                                // each amount as given back rather than spent.
                                campaignValue.setText(voucherdesc + "\nRM " + replace+" (returned)");
                            }
                            couponTitle.setVisibility(View.VISIBLE);
                            couponValue.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(coupon) || coupon.equals("0.00")) {
                                couponValue.setText(getString(R.string.NoCampaignVoucher) + "\nRM 0.00");
                            } else {
                                String replace = coupon.replace("-", "");
                                String voucherdesc = !TextUtils.isEmpty(couponName) ? couponName : getString(R.string.NoCampaignVoucher);
                                couponValue.setText(voucherdesc + "\nRM " + replace+" (returned)");
                            }
                            rightsTitle.setVisibility(View.VISIBLE);
                            rightsValue.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(rightsName)){
                                rightsName=getString(R.string.NoCampaignVoucher);
                            }
                            if (TextUtils.isEmpty(rights) || rights.equals("0.00")) {
                                rightsValue.setText(rightsName + "\nRM 0.00");
                            } else {
                                String replace = rights.replace("-", "");
                                rightsValue.setText(rightsName + "\nRM " + replace+" (returned)");
                            }
                            pointsTitle.setVisibility(View.VISIBLE);
                            pointsValue.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(points) || points.equals("0.00")) {
                                pointsValue.setText("RM 0.00");
                            } else {
                                String replace = points.replace("-", "");
                                pointsValue.setText("RM " + replace+" (returned)");
                            }
                        }else{
                            // Order types other than Payment and Refund hide all four voucher
                            // rows. The service-charge block is not touched here.
                            campaignTitle.setVisibility(View.GONE);
                            campaignValue.setVisibility(View.GONE);
                            couponTitle.setVisibility(View.GONE);
                            couponValue.setVisibility(View.GONE);

                            rightsTitle.setVisibility(View.GONE);
                            rightsValue.setVisibility(View.GONE);

                            pointsTitle.setVisibility(View.GONE);
                            pointsValue.setVisibility(View.GONE);
                        }
                        // The listener is set inside the success callback so it captures this
                        // response's pay order number. A later successful load replaces it.
                        mTicketPrintTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoading();
                                handler.delegate.requestRecord(detailsBean.getPayOrderNo(), new DetailMarker() {
                                    public void onFailure(String error) {
                                        // On failure the loading state is cleared through
                                        // DispatchRunnable on the UI thread, and the delegate's
                                        // error text is shown as a toast.
                                        HistoryDetailsActivity.this.runOnUiThread(new DispatchRunnable(HistoryDetailsActivity.this, 1));
                                        NewToastUtils.show(mContext, error);
                                    }

                                    public void onSuccess(String pdfFileURl) {
                                        // The file name is the text after the last "=" in the URL.
                                        // For example, a URL ending "id=abc123" is saved as
                                        // abc123.pdf under the app's external files directory.
                                        // With no "=", the index is -1 and the whole URL becomes
                                        // the name.
                                        String pdfResourceKey = pdfFileURl.substring(pdfFileURl.lastIndexOf("=") + 1);
                                        String pdfFileDir = mContext.getExternalFilesDir(null).getAbsolutePath();
                                        String absoluteFilePath = pdfFileDir + File.separator + pdfResourceKey + ".pdf";
                                        downloadPdf(HistoryDetailsActivity.this, pdfFileURl, absoluteFilePath);
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                HistoryDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HistoryDetailsActivity.this.dismissLoading();
                        NewToastUtils.show(mContext, error);
                    }
                });
            }
        });
    }

    public static String formatTosepara(Double data){
        // Gives grouping separators and exactly two decimals, so 1234.5 becomes "1,234.50".
        // DecimalFormat rounds half-even and takes its symbols from the default locale.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(data) ;
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refundIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAction(HistoryDetailsActivity.this);
            }
        });
        // This assumes initDate already created shakeDetector whenever isCancellable is true, so
        // both checks must agree.
        if (handler.isCancellable()) {
            shakeDetector.listener = new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake() {
                    requestAction(HistoryDetailsActivity.this);
                }
            };
        }
        this.mShareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission, no receipt is built. The code shows the rationale dialog
                // when the system asks for one, and the settings dialog otherwise.
                // shouldShowRequestPermissionRationale also returns false before the first
                // request, so that case reaches the settings dialog too.
                if (!hasStoragePermission(HistoryDetailsActivity.this))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (HistoryDetailsActivity.this.shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES")) {
                            showPermissionRationaleDialog(HistoryDetailsActivity.this);
                        } else {
                            showPermissionDeniedDialog(HistoryDetailsActivity.this);
                        }
                    } else {
                        // Below API 33, the settings dialog is shown only when neither storage
                        // permission wants a rationale. If either one does, the rationale dialog
                        // is used.
                        if (!HistoryDetailsActivity.this.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
                                && !HistoryDetailsActivity.this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            showPermissionDeniedDialog(HistoryDetailsActivity.this);
                        } else {
                            showPermissionRationaleDialog(HistoryDetailsActivity.this);
                        }
                    }
                    return;}
                showLoading();
                // The details are fetched again so the receipt uses the current status, merchant,
                // description and reference numbers.
                handler.delegate.requestDetail(orderSerialNo, new HistoryDetailCallback() {
                    @Override
                    public void onSuccess(final HistoryDetailsBean detailsBean) {
                        HistoryDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HistoryDetailsActivity.this.dismissLoading();
                                // Amounts come from the on-screen text, with their sign prefixes
                                // folded to plain "RM". For example, "- RM 998.00" becomes "RM
                                // 998.00".
                                String realAmount = realAmountTv.getText().toString().replace("- RM", "RM").replace("+ RM", "RM");
                                String chargeAmount = chargeAmountTv.getText().toString().replace("- RM", "RM").replace("+ RM", "RM");
                                mType2.getText().toString().replace("- RM", "RM").replace("+ RM", "RM");
                                String amount = amountTv.getText().toString().replace("- RM", "RM").replace("+ RM", "RM");


                                // The receipt always uses the fixed name Receipt.pdf, so each
                                // share overwrites the previous file.
                                String pdfFilePath = mContext.getExternalFilesDir(null).getAbsolutePath() + "/" + "Receipt" + ".pdf";
                                File file = new File(pdfFilePath);

                                // 设置宽高
                                int desiredWidth = 300;
                                // PdfDocument page sizes are in PostScript points, so the page is
                                // 300 by 470 points.
                                int desiredHeight = 470;
                                Rect rectangle = new Rect();
                                // create a new document
                                PdfDocument myPdfDocument = new PdfDocument();
                                // 画笔
                                Paint paint = new Paint();
                                Paint paint2 = new Paint();
                                Path path = new Path();

                                // create a page info
                                PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(desiredWidth, desiredHeight, 1).create();
                                PdfDocument.Page myPage = myPdfDocument.startPage(mypageInfo);
                                // 画图
                                Canvas canvas = myPage.getCanvas();
                                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blueslgo);
                                // The logo is scaled into a 120 by 38 rectangle, then moved to
                                // start at (20, 20). It ends at (140, 58).
                                Rect rect = new Rect(0, 0, 120, 38);
                                rect.offset(0x14, 0x14);

                                canvas.drawBitmap(bitmap, null, rect, null);

                                String title = "RECEIPT";
                                paint.getTextBounds(title, 0x0, title.length(), rectangle);
                                // Bounds are measured with the default paint before the bold
                                // typeface is applied. x is half the page width plus 105 minus
                                // half the title width, and y is the baseline at 55.
                                float x = canvas.getWidth() / 2 + 105 - rectangle.width() / 2;
                                float y = 0x37;
                                paint.setTypeface(Typeface.create("roboto_regular", Typeface.BOLD));
                                paint.setColor(Color.parseColor("#FF7A00"));
                                paint.getColorFilter();
                                canvas.drawText(title, x, y, paint);

                                //画线
                                path.lineTo(desiredWidth, 0x2);
                                paint2.setColor(Color.BLACK);
                                paint2.setStyle(Paint.Style.STROKE);
                                paint2.setStrokeWidth(1f);
                                path.moveTo(x, y);
                                // Draws a 1-pixel rule from x 20 to x 280 at y 60, under the
                                // header.
                                canvas.drawLine(0x14, 0x3c, 0x118, 0x3c, paint2);

                                // orderY tracks the current baseline starting at 90. Labels go at
                                // x 20 and values at x 130, and each row is drawn at orderY + 25
                                // before orderY advances.
                                int orderY = 0x5a;

                                //写payment-.status
                                TextDrawer.drawRobotoText("Payment Status", paint, rectangle, 0x14, orderY, canvas);
                                TextDrawer.drawRobotoText(detailsBean.getStatus(), paint, rectangle, 0x82, orderY, canvas);

                                //写Merchant

                                TextDrawer.drawRobotoText("Merchant", paint, rectangle, 0x14, orderY+25, canvas);
                                TextDrawer.drawWrappedText(canvas, paint, detailsBean.getMerchName(), 0x82, orderY+25, rectangle);
                                // After a wrapped value, the advance uses TextDrawer.textY read
                                // right after drawWrappedText. Above 20 it moves textY + 10;
                                // otherwise it moves the standard 25.
                                orderY += TextDrawer.textY > 0x14 ?TextDrawer.textY+10 :25;


                                // 写Transaction Amount
                                if (orderType.equals("Payment") && "1".equals(mdrMode)) {
                                    TextDrawer.drawRobotoText("Transaction Amount", paint, rectangle, 0x14, orderY+25, canvas);
                                    TextDrawer.drawRobotoText(realAmount, paint, rectangle, 0x82, orderY+25, canvas);
                                    orderY += 25;

                                    TextDrawer.drawRobotoText("Service Charge", paint, rectangle, 0x14, orderY+25, canvas);
                                    TextDrawer.drawRobotoText(chargeAmount, paint, rectangle, 0x82, orderY+25, canvas);
                                    orderY += 25;

                                } else {
                                    TextDrawer.drawRobotoText("Transaction Amount", paint, rectangle, 0x14, orderY+25, canvas);
                                    TextDrawer.drawRobotoText(amount, paint, rectangle, 0x82, orderY+25, canvas);
                                    orderY += 25;

                                }

                                TextDrawer.drawRobotoText("Description/Remark", paint, rectangle, 0x14, orderY+25, canvas);
                                TextDrawer.drawWrappedText(canvas, paint, detailsBean.getDescription(), 0x82, orderY+25, rectangle);

                                orderY += TextDrawer.textY > 0x14 ?TextDrawer.textY + 10 :25;

                                TextDrawer.drawRobotoText("Date & Time", paint, rectangle, 0x14, orderY+25, canvas);
                                TextDrawer.drawRobotoText(detailsBean.getCreateTime(), paint, rectangle, 0x82, orderY + 25, canvas);
                                orderY += 25;

                                TextDrawer.drawRobotoText("Transaction No.", paint, rectangle, 0x14, orderY+25, canvas);
                                TextDrawer.drawRobotoText(orderBean.getOrderSerialNo(), paint, rectangle, 0x82, orderY + 25, canvas);
                                orderY += 25;

                                TextDrawer.drawRobotoText("Reference No.", paint, rectangle, 0x14, orderY+25, canvas);
                                TextDrawer.drawRobotoText(detailsBean.getPayOrderNo(), paint, rectangle, 0x82, orderY + 25, canvas);
                                // The larger step of 75 leaves a gap before the closing rule and
                                // footer.
                                orderY += 75;

                                //画线
                                path.lineTo(desiredWidth, 0x2);
                                paint2.setColor(Color.BLACK);
                                paint2.setStyle(Paint.Style.STROKE);
                                paint2.setStrokeWidth(1f);
                                path.moveTo(x, orderY);
                                // The second rule spans the same x 20 to 280 as the first, at the
                                // running orderY.
                                canvas.drawLine(0x14, orderY, 0x118, orderY, paint2);
                                orderY += 0xA;
                                // 写内容
                                String content = "This receipt is computer generated and no signature is required.";
                                // The footer's bounds are measured before the text size drops to
                                // 5. The height added to orderY afterwards therefore comes from
                                // the earlier size.
                                paint.getTextBounds(content, 0x0, content.length(), rectangle);
                                paint.setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                                paint.setColor(Color.BLACK);
                                paint.setTextSize(5f);//设置字体大小
                                canvas.drawText(content, 0x14, orderY, paint);

                                orderY += rectangle.height();
                                String content2 = "Contact our customer service at 012-34 56 78 if you need assistance.";
                                paint.getTextBounds(content2, 0x0, content2.length(), rectangle);
                                paint.setTypeface(Typeface.create("roboto_regular", Typeface.NORMAL));
                                paint.setColor(Color.BLACK);

                                paint.setTextSize(5f);//设置字体大小
                                canvas.drawText(content2, 0x14, orderY, paint);

                                // 画完后保存
                                myPdfDocument.finishPage(myPage);
                                try {
                                    myPdfDocument.writeTo(new FileOutputStream(file));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                myPdfDocument.close();

                                // Uses the same provider authority as viewPdf, so the share target
                                // can read the file through a content URI.
                                Uri photoURI = FileProvider.getUriForFile(mContext, mContext.getPackageName()+ ".provider", file);
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                share.setType("application/pdf");
                                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                                startActivity(Intent.createChooser(share, "Share PDF using.."));

                            }
                        });
                    }

                    @Override
                    public void onFailure(final String error) {
                        HistoryDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the loading state is cleared and the error is
                                // toasted; no PDF is written.
                                HistoryDetailsActivity.this.dismissLoading();
                                NewToastUtils.show(mContext, error);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderBean = intent.getParcelableExtra("ParcelableBean");
        orderType = orderBean.getOrderTypeShow();
        orderSerialNo = orderBean.getOrderSerialNo();
        handler = new HistoryDetailsHandler(orderType, orderBean);
        handler.activity = this;
        handler.delegate.bindView(this);
        initDate();
    }

    @Override
    public void initView() {

        this.mTypeDes1 = this.findViewById(R.id.tv_des_1);
        this.mTypeDes2 = this.findViewById(R.id.tv_des_2);
        this.mTypeDes3 = this.findViewById(R.id.tv_des_3);
        this.mTypeDes4 = this.findViewById(R.id.tv_des_4);
        this.mTypeDes5 = this.findViewById(R.id.tv_des_5);
        this.mTypeDes6 = this.findViewById(R.id.tv_des_6);
        this.mTypeDes7 = this.findViewById(R.id.tv_des_7);
        this.mTypeDesRefund = this.findViewById(R.id.tv_des_refund);

        this.mType1 = this.findViewById(R.id.tv_type_1);
        this.mType2 = this.findViewById(R.id.tv_type_2);
        this.mType3 = this.findViewById(R.id.tv_type_3);
        this.mType4 = this.findViewById(R.id.tv_type_4);
        this.mType5 = this.findViewById(R.id.tv_type_5);
        this.mType6 = this.findViewById(R.id.tv_type_6);
        this.mType7 = this.findViewById(R.id.tv_type_7);
        this.mTypeRefund = this.findViewById(R.id.tv_type_refund);

        this.mIconIv = this.findViewById(R.id.iv_icon);
        this.amountTv = this.findViewById(R.id.tv_amount);
        this.mOrderTv = this.findViewById(R.id.tv_order);
        this.refundIcon = this.findViewById(R.id.refund_img);
        this.mDesTv = this.findViewById(R.id.des_tv);
        this.mShareTv = this.findViewById(R.id.title_right_tv);
        this.mTicketPrintTV = this.findViewById(R.id.ticketPrintTV);
        this.mBarcodeNo = this.findViewById(R.id.barcodeTV);
        this.mBarcode = this.findViewById(R.id.barcodeIV);
        this.campaignTitle=this.findViewById(R.id.tv_campaign_title);
        this.campaignValue=this.findViewById(R.id.tv_campaign_value);
        this.couponTitle=this.findViewById(R.id.tv_coupon_title);
        this.couponValue=this.findViewById(R.id.tv_coupon_value);
        this.rightsTitle=this.findViewById(R.id.tv_rights_title);
        this.rightsValue=this.findViewById(R.id.tv_rights_value);
        this.pointsTitle=this.findViewById(R.id.tv_point_title);
        this.pointsValue=this.findViewById(R.id.tv_point_value);
        this.realAmountTv=this.findViewById(R.id.tv_real_amount);
        this.chargeAmountTv=this.findViewById(R.id.tv_charge_amount);
        this.pointsValue=this.findViewById(R.id.tv_point_value);
        this.serviceChargeCl=this.findViewById(R.id.data_service_charge);

        // Recolours the title bar and sets its text; the details layout itself is unchanged.
        ConstraintLayout cl_history_details_title = this.findViewById(R.id.cl_history_details_title);
        cl_history_details_title.setBackgroundResource(R.color.color_f5931e);
        TextView content_title = this.findViewById(R.id.content_title);
        content_title.setTextColor(getResources().getColor(R.color.white));//White
        content_title.setText(getString(R.string.orderDetail));
        this.backButton = this.findViewById(R.id.back_btn);
        this.backButton.setImageResource(R.drawable.back);
        this.mOrderTypeTv = this.findViewById(R.id.tv_order_type);

        mLl8 = this.findViewById(R.id.Ll_8);
        mLl9 = this.findViewById(R.id.Ll_9);

        mTypeDes8 = this.findViewById(R.id.tv_des_8);
        mType8 = this.findViewById(R.id.tv_type_8);
        mTypeTap8 = this.findViewById(R.id.tv_ll_tap8);

        mTypeDes9 = this.findViewById(R.id.tv_des_9);
        mType9 = this.findViewById(R.id.tv_type_9);
        mTypeView9 = this.findViewById(R.id.tv_ll_view9);


        mAppDiscount = this.findViewById(R.id.tv_appdiscount);
        mAppDiscountDes = this.findViewById(R.id.tv_appdiscount_des);

        // The handler is built last, after every view lookup. Whatever bindView reads from the
        // activity's view fields is therefore already assigned.
        handler = new HistoryDetailsHandler(orderType, orderBean);
        handler.activity = this;
        handler.delegate.bindView(this);


    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause stops sensor callbacks while the activity is in the background.
        // The null check covers orders that never created a detector.
        if (shakeDetector != null) {
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts shake detection each time the activity resumes, again only when a detector
        // exists.
        if (shakeDetector != null) {
            shakeDetector.start();
        }
    }
}
