/*
 * Lets the user pick a top-up channel and enter an amount, then drives the order through a chain
 * of network requests. initDate asks for the limits; limitQuerySuccess builds the channel list and
 * asks which channels are enabled. Typing reformats the amount as two-decimal text with thousands
 * commas and recomputes fee and total from convenienceFeeRate. Confirm checks the amount against
 * the limits and posts an order; createOrderSuccess then looks up saved cards or opens bank
 * selection, and signatureSuccess opens the payment page. Each reply handler switches to the UI
 * thread before touching views.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.bankcard.BankAdapter;
import com.valdenix.hcesdk.bankcard.BankCardListCallback;
import com.valdenix.hcesdk.bankcard.CreditSignatureCallback;
import com.valdenix.hcesdk.bankcard.OrderCallback;
import com.valdenix.hcesdk.bankcard.ProductListParser;
import com.valdenix.hcesdk.bankcard.RateCallback;
import com.valdenix.hcesdk.bankcard.TopUpLimitCallback;
import com.valdenix.hcesdk.bankcard.TopUpOrderCallback;
import com.valdenix.hcesdk.bankcard.TopUpOrderPresenter;
import com.valdenix.hcesdk.collections.MapBuilder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.params.HttpParams;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.util.ApiUrls;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.BankBean;
import my.gov.norlenix.paybills.bean.BankCardBean;
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

/**
 * The activity is its own order callback, list click listener, amount watcher and click listener,
 * so every step of the flow lands on this one instance.
 */
public class TopUpActivity extends BaseSuperActivity<OrderCallback, TopUpOrderPresenter> implements OnItemClickListener<BankBean>, TextWatcher, View.OnClickListener, OrderCallback {

    public ConstraintLayout layout_convinience_fee;
    public ImageView img_back;
    public TextView tv_convinience_fee, tv_convinience_fee_rate, tv_total_amount, tv_top_up_limit,
            text_hint_fpx, button_fpx, tv_fpx_rights_reserved, tv_fpx_terms;
    public MyTextInputEditText et_amount;
    public RecyclerView mRecyclerView;
    /**
     * Created in initDate and given its list in limitQuerySuccess or requestFail.
     */
    public BankAdapter mBankAdapter;

    public static void jumpTopUpActivity(Context context) {
        context.startActivity(new Intent(context, TopUpActivity.class));
    }

    /**
     * Decimal string multiplied by the typed amount in afterTextChanged; it stays at "0.00",
     * giving a zero fee, until a non-empty rate arrives, and choosing FPX sets it back to "0.00".
     */
    public String convenienceFeeRate = "0.00";
    /**
     * Empty means no channel picked yet; the confirm button refuses to order until
     * itemClickListener sets FPX or VISA.
     */
    public String mTopUpChannel = "";
    public static final String FPX = "FPX";
    public static final String VISA = "VISA";
    /**
     * Order flow number from createOrderSuccess, reused by the card lookup, the signature step and
     * the screens opened afterwards.
     */
    public String mTranFlowNo;

    @Override
    public int createContentView() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initView() {
        ((ConstraintLayout) findViewById(R.id.constraint_main)).setBackgroundResource(R.color.color_f5931e);
        img_back = findViewById(R.id.img_back);
        img_back.setImageResource(R.drawable.ico_back_white);
        TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        tvToolbarTitle.setText(R.string.top_up_title);
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mRecyclerView = findViewById(R.id.recyclerview_payment_options);
        et_amount = findViewById(R.id.et_pay_amount);
        et_amount.setLongClickable(false);
        text_hint_fpx = findViewById(R.id.text_hint_fpx);
        layout_convinience_fee = findViewById(R.id.layout_convinience_fee);
        button_fpx = findViewById(R.id.button_fpx);
        tv_convinience_fee_rate = findViewById(R.id.tv_convinience_fee_rate);
        tv_convinience_fee = findViewById(R.id.tv_convinience_fee);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_top_up_limit = findViewById(R.id.tv_top_up_limit);
        tv_fpx_rights_reserved = findViewById(R.id.tv_fpx_rights_reserved);
        tv_fpx_terms = findViewById(R.id.tv_fpx_terms);
    }

    @Override
    public void initListener() {
        super.initListener();
        // mBankAdapter is created in initDate, so this assignment needs initDate to have run
        // first; before that the field is still null.
        mBankAdapter.itemClickListener = this;
        et_amount.addTextChangedListener(this);
        button_fpx.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    /**
     * isCanPay becomes true after the first channel is picked, so later picks clear the amount; as
     * declared only isFpx starts true, so the card entry takes the disabled path until isCard is
     * set. The two messages are toasted when a disabled channel is tapped, unless they hold a
     * placeholder.
     */
    public boolean isCanPay = false, isFpx = true, isCard = false;
    public String fpxErrorMessage = "";
    public String cardErrorMessage = "";

    @Override
    public void initDate() {
        super.initDate();
        // The layout manager reports that it cannot scroll vertically, so the option list never
        // scrolls by itself.
        mRecyclerView.setLayoutManager(new NonScrollableLayoutManager(this, mContext));
        mBankAdapter = new BankAdapter(mContext);
        mRecyclerView.setAdapter(mBankAdapter);
        // Both limitQuerySuccess and requestFail dismiss this indicator.
        showLoading();
        TopUpLimitCallback limitCallback = new TopUpLimitCallback(mPresenter);
        HashMap<String, String> map = new HashMap<>();
        // The limits and card flag are handled by limitQuerySuccess, which builds the option list.
        new HttpCommon((Context) mPresenter.httpService.context, limitCallback).post(map, ApiUrls.TOP_UP_LIMIT, 5);
    }

    /**
     * Fee and total as two-decimal strings, set each time afterTextChanged sees a non-empty
     * amount; confirm sends the fee and does not order while either is empty.
     */
    public String amountRate;
    public String amountTotal;
    /**
     * Limits as two-decimal strings, null until limitQuerySuccess runs; confirm shows a toast
     * instead of ordering while either is null.
     */
    public String mMaximumAmount;
    public String mMinimumAmountStr;

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled for any non-empty text; the range check happens only on confirm.
        if (s.length() > 0) {
            button_fpx.setBackgroundResource(R.drawable.drawable_button_bg);
            button_fpx.setEnabled(true);
        } else {
            button_fpx.setBackgroundResource(R.drawable.shape_button_gray);
            button_fpx.setEnabled(false);
        }
        // The identity check makes sure the editable is the amount field's own text. Commas are
        // removed before parsing because the formatter inserts thousands separators.
        if (s == et_amount.getText() && !TextUtils.isEmpty(et_amount.getText())) {
            String amount = s.toString();
            BigDecimal rateBig = new BigDecimal(convenienceFeeRate);
            BigDecimal amountBig = new BigDecimal(amount.replace(",", ""));
            // The fee is rate times amount, rounded with ROUND_UP, and the total adds that fee
            // before half-up rounding; for rate 0.015 and amount 10.10 the product is 0.151500,
            // giving fee 0.16 and total 10.26.
            amountRate = rateBig.multiply(amountBig).toString();
            amountRate = BigDecimalUtils.getStandardAmount(amountRate, 2, BigDecimal.ROUND_UP);
            amountTotal = new BigDecimal(amountRate).add(amountBig).toString();
            amountTotal = BigDecimalUtils.getStandardAmount(amountTotal, 2, BigDecimal.ROUND_HALF_UP);
            tv_convinience_fee.setText(StringHelper.newBuilder("RM").append(amountRate).toString());
            tv_convinience_fee.setTextColor(getResources().getColor(R.color.color_select_recharge));
            tv_total_amount.setText(StringHelper.newBuilder("RM").append(amountTotal).toString());
            tv_total_amount.setTextColor(getResources().getColor(R.color.color_select_recharge));
        } else {
            // On empty text both rows show the placeholder in the dimmer colour.
            tv_convinience_fee.setTextColor(getResources().getColor(R.color.color_select_recharge99));
            tv_convinience_fee.setText(R.string.top_up_fpx_empty);
            tv_total_amount.setTextColor(getResources().getColor(R.color.color_select_recharge99));
            tv_total_amount.setText(R.string.top_up_fpx_empty);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each setText in the formatter re-enters this watcher, so formatted text is checked
        // again; it settles once the text has two decimals and the right commas, which no branch
        // rewrites.
        amountTwoPointThousandAfterFormat(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Makes the field behave like a till: digits enter from the right behind two fixed decimals.
     * Typing 5, 3, 4, 6 gives 0.05, 0.53, 5.34, 53.46, and deleting steps back the same way.
     */
    public void amountTwoPointThousandAfterFormat(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            // Reached when deletion shifts every digit out, as 0.05 becomes 0.0 and then 0.00; the
            // field is cleared so the hint shows again.
            if (s.toString().equals("0.00")) {
                et_amount.setText("");
            } else {
                //输入一个数字
                if (s.length() == 1) {
                    // The first digit becomes the last cent, so 5 turns into 0.05.
                    et_amount.setText("0.0" + s);
                } else {
                    //没.
                    if (!s.toString().contains(".")) {
                        // Text without a point gets one before its last two digits, so 123 becomes
                        // 1.23.
                        StringBuffer amountString = new StringBuffer(s);
                        amountString.insert(amountString.length() - 2, ".");
                        et_amount.setText(amountString);
                    } else { //有点
                        // Three decimals means a digit was typed at the end: dropping the point
                        // and one leading zero shifts everything left, so 0.053 becomes 0.53 and
                        // 5.346 becomes 53.46.
                        if (s.toString().split("[.]")[1].length() == 3) {
                            String pointAmount = s.toString().replace(".", "");
                            if (pointAmount.startsWith("0")) {
                                pointAmount = pointAmount.substring(1);
                            }
                            StringBuffer amountString = new StringBuffer(pointAmount);
                            amountString.insert(amountString.length() - 2, ".");
                            // Commas are rebuilt from the right: the i-th comma goes i*3 digits
                            // plus the i-1 commas already added from the end of the integer part.
                            // For 12345.67 the first lands at index 2, giving 12,345.67, and the
                            // loop stops once no digit would be left ahead of the next comma.
                            if (amountString.toString().split("[.]")[0].length() >= 4) {
                                amountString = new StringBuffer(amountString.toString().replace(",", ""));
                                int i = 1;
                                while ((amountString.toString().split("[.]")[0].length() -
                                        (i * 3 + (i - 1))) > 0) {
                                    amountString.insert(amountString.toString().split("[.]")
                                            [0].length() - (i * 3 + (i - 1)), ",");
                                    i++;
                                }
                            }
                            et_amount.setText(amountString);
                        } else {
                            // One decimal means the last digit was deleted: the digits shift right
                            // and are padded with zeros, so 5.3 becomes 0.53 and 0.5 becomes 0.05.
                            if (s.toString().split("[.]")[1].length() == 1) {
                                String pointAmount = s.toString().replace(".", "");
                                StringBuffer buffer = new StringBuffer(pointAmount);
                                if (pointAmount.length() == 1) {
                                    buffer.insert(0, "00");
                                }
                                if (pointAmount.length() == 2) {
                                    buffer.insert(0, "0");
                                }
                                buffer.insert(buffer.length() - 2, ".");
                                // Removing a digit can leave a comma out of place, as 12,345.6
                                // gives 12,34.56; an integer part over four characters is
                                // regrouped to 1,234.56, and one of exactly four, such as 1,23
                                // from 1,234.5, only loses its comma, giving 123.45.
                                if (buffer.toString().split("[.]")[0].length() > 4) {
                                    buffer = new StringBuffer(buffer.toString().replace(",", ""));
                                    int i = 1;
                                    while ((buffer.toString().split("[.]")[0].length() -
                                            (i * 3 + (i - 1))) > 0) {
                                        buffer.insert(buffer.toString().split("[.]")
                                                [0].length() - (i * 3 + (i - 1)), ",");
                                        i++;
                                    }
                                } else if (buffer.toString().split("[.]")[0].length() == 4) {
                                    buffer = new StringBuffer(buffer.toString().replace(",", ""));
                                }
                                et_amount.setText(buffer);
                            } else {
                                // With two decimals the text is only rewritten when longer than
                                // six characters and holding fewer commas than (digits - 1) / 3;
                                // 1234.56 has none but needs one, so it becomes 1,234.56.
                                if (s.length() > 6) {
                                    String pointAmount = s.toString().split("[.]")[0];
                                    String noMethodAmount = pointAmount.replace(",", "");
                                    String[] amountarray = pointAmount.split(",");
                                    int flag = amountarray.length - 1;
                                    int amountflag = 0;
                                    if (noMethodAmount.length() % 3 == 0) {
                                        amountflag = noMethodAmount.length() / 3 - 1;
                                    } else {
                                        amountflag = noMethodAmount.length() / 3;
                                    }
                                    if (amountflag > flag) {
                                        StringBuffer buffer = new StringBuffer(s);
                                        //12,345.67, 用逗号分开后，加一个逗号，
                                        buffer = new StringBuffer(buffer.toString().replace(",", ""));
                                        int i = 1;
                                        while ((buffer.toString().split("[.]")[0].length() -
                                                (i * 3 + (i - 1))) > 0) {
                                            buffer.insert(buffer.toString().split("[.]")
                                                    [0].length() - (i * 3 + (i - 1)), ",");
                                            i++;
                                        }
                                        et_amount.setText(buffer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Keeps the cursor at the end so the next digit is appended after the cents.
            et_amount.setSelection(et_amount.getText().length());
        }
    }

    /**
     * Min and max arrive as raw amounts and are normalised to two decimals; the hint takes the
     * maximum first, then the minimum.
     */
    @Override
    public void limitQuerySuccess(final String minAmount, final String maxAmount, String cardFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                String hint = getResources().getString(R.string.top_up_amount_hint);
                //minimum
                mMinimumAmountStr = BigDecimalUtils.getStandardAmount(minAmount, 2,
                        BigDecimal.ROUND_HALF_UP);
                mMaximumAmount = BigDecimalUtils.getStandardAmount(maxAmount, 2,
                        BigDecimal.ROUND_HALF_UP);
                tv_top_up_limit.setText(String.format(hint, (mMaximumAmount), mMinimumAmountStr));
                //init data
                ArrayList<BankBean> beanList = new ArrayList<>();
                // FPX is always offered; a card entry is added only when cardFlag is "1" or "3".
                BankBean bean = new BankBean(BankBean.TYPE_FPX, R.drawable.ico_fpx,
                        R.drawable.ico_fpx_disabled, mContext.getString(R.string.rmt_txn_tab_1));
                beanList.add(bean);
                if (!TextUtils.isEmpty(cardFlag)) {
                    //支持卡支付
                    if (TextUtils.equals(cardFlag, "1") || TextUtils.equals(cardFlag, "3")) {
                        bean = new BankBean(BankBean.TYPE_CC, R.drawable.ico_cc,
                                R.drawable.ico_cc_disabled, mContext.getString(R.string.top_up_credit_card));
                        beanList.add(bean);
                    }
                }
                // The same list object goes to the enabled-products request and to the adapter, so
                // the parser started there receives the very entries being shown.
                getTopTopUpOptionStatus(beanList);
                mBankAdapter.bankList = beanList;
                mBankAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * After an error toast, an empty option list is replaced by a lone FPX entry so the screen
     * still offers a channel; a list that is already filled is left alone.
     */
    @Override
    public void requestFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(mContext, msg);
                if (mBankAdapter.getItemCount() == 0) {
                    ArrayList<BankBean> beanList = new ArrayList<>();
                    BankBean bean = new BankBean(BankBean.TYPE_FPX, R.drawable.ico_fpx,
                            R.drawable.ico_fpx_disabled, mContext.getString(R.string.rmt_txn_tab_1));
                    beanList.add(bean);
                    mBankAdapter.bankList = beanList;
                    mBankAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * The payment page content goes to a web view for the card channel and to a waiting screen for
     * any other channel, both carrying the flow number.
     */
    @Override
    public void signatureSuccess(final String htmlMsg) {
        CrashlyticsUtils.log("signatureSuccess");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();

                if (VISA.equals(mTopUpChannel)) {
                    BankWebViewActivity.jumpBankWebViewActivity(mContext,
                            htmlMsg, mTranFlowNo, "", "", true);
                } else {
                    startActivity(new Intent(TopUpActivity.this, TopUpWaitActivity.class)
                            .putExtra("tranFlowNo", mTranFlowNo)
                            .putExtra("htmlMsg", htmlMsg)
                            .putExtra("topUpFlag", true)
                    );
                }
            }
        });
    }

    @Override
    public void createOrderSuccess(final String mTranFlowNo) {
        CrashlyticsUtils.log("mTranFlowNo = " + mTranFlowNo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parameter shadows the field, hence the qualified assignment; later steps
                // read the stored value.
                TopUpActivity.this.mTranFlowNo = mTranFlowNo;

                //get credit card information
                if (TextUtils.equals(mTopUpChannel, VISA)) {
                    showLoading();
                    //判断该客户是否绑定過一张或多张卡，如果有则查询卡信息，没失败则直接提交
                    BankCardListCallback bankListCallback = new BankCardListCallback(mPresenter);
                    HashMap<String, String> map = new HashMap<>();
                    new HttpCommon((Context) mPresenter.httpService.context, bankListCallback)
                            .post(map, ApiUrls.QUERY_BANK_CARDS, 3);
                } else {
                    dismissLoading();
                    BankListActivity.jumpBankListActivity(mContext, mTranFlowNo);
                }
            }
        });
    }

    @Override
    public void rateSuccess(final String rate) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // An empty rate leaves the previous one in place. A zero rate hides the fee row;
                // otherwise the rate is shown as a whole percentage, so 0.05 reads as 5%.
                if (!TextUtils.isEmpty(rate)) {
                    convenienceFeeRate = rate;
                    if (TextUtils.equals(rate, "0.00") || TextUtils.equals(rate, "0")) {
                        layout_convinience_fee.setVisibility(View.GONE);
                    } else {
                        String conRate = new BigDecimal(Double.valueOf(rate) * 100).
                                setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                        layout_convinience_fee.setVisibility(View.VISIBLE);
                        String sss = "Convenience Fee (" + conRate + "%)";
                        tv_convinience_fee_rate.setText(sss);
                    }
                }
            }
        });
    }

    @Override
    public void requestRateFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // On failure the fee row is shown while convenienceFeeRate keeps its earlier
                // value.
                layout_convinience_fee.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void isHasBankSuccess(final ArrayList<BankCardBean> cards) {
        CrashlyticsUtils.log(StringHelper.newBuilder("Bank Card List = ").append(cards.size()).toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // With saved cards the user picks one on the details screen; with none, a
                // signature is requested at once with empty card fields.
                if (cards.size() > 0) {
                    BankDetailsActivity.jumpBankDetailsActivity(mContext,
                            mTranFlowNo, cards);
                } else {
                    //直接订单
                    mPresenter.httpService.signature(mTranFlowNo, mTopUpChannel,
                            "", "", "", "", null, "N",
                            new CreditSignatureCallback(mPresenter, mTranFlowNo,
                                    mTopUpChannel, "", "",
                                    "", null));

                }
            }
        });
    }

    /**
     * Asks which products are enabled for category 12; a failed request is ignored, leaving the
     * options as limitQuerySuccess built them, and a reply is parsed on the UI thread together
     * with the option list.
     */
    public void getTopTopUpOptionStatus(final List<BankBean> list) {
        HashMap<String, String> map = HttpParams.of("category", "12");
        CrashlyticsUtils.log("Launching Top Up page, param = " + map);
        new HttpCommon(this, new HttpEventCallBack() {
            @Override
            public void onHttpFail(int actionId, HttpEventCallBack.HttpRetId httpId, String errMsg) {
            }

            @Override
            public void onHttpSuccess(int actionId, Object response) {
                runOnUiThread(new ProductListParser(TopUpActivity.this, response, list));
            }

            @Override
            public void OnHttpReceived(int progress, long total, long current) {
            }
        }).post(map, "LifestyleManagementAction.enableProducts.do", 1);
    }

    public void displayToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The entry is matched by its display name against the FPX label; any other name takes the
     * card branch.
     */
    @Override
    public void itemClickListener(BankBean data, int position) {
        String data_name = data.getBankName();
        CrashlyticsUtils.log("Top up channel selected = " + data_name);
        if (TextUtils.equals(getResources().getString(R.string.rmt_txn_tab_1), data_name)) {
            // Selecting FPX hides the fee row and resets the rate to zero.
            if (isFpx) {
                mTopUpChannel = FPX;
                convenienceFeeRate = "0.00";
                layout_convinience_fee.setVisibility(View.GONE);
                et_amount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                // isCanPay is true only after an earlier pick, so switching channel clears the
                // amount and both result rows.
                if (isCanPay) {
                    et_amount.setText("");
                    tv_convinience_fee.setText(R.string.top_up_fpx_empty);
                    tv_total_amount.setText(R.string.top_up_fpx_empty);
                }
                et_amount.setHint(R.string.top_up_fpx_empty);
                // The field is prepared the same way for both channels: right-aligned, bold, large
                // text, and focused with the cursor at the end.
                et_amount.setTextSize(AdaptScreenUtils.px2Pt(40.0F));
                Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
                et_amount.setTypeface(font);
                //getFoucs
                et_amount.setFocusable(true);
                et_amount.setFocusableInTouchMode(true);
                et_amount.requestFocus();
                et_amount.setSelection(et_amount.getText().length());
                text_hint_fpx.setVisibility(View.VISIBLE);
                isCanPay = true;
                tv_fpx_rights_reserved.setVisibility(View.VISIBLE);
                tv_fpx_terms.setVisibility(View.VISIBLE);
                //Go to  MEPS
                tv_fpx_terms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse("https://www.mepsfpx.com.my/FPXMain/termsAndConditions.jsp");
                        Intent in = new Intent();
                        in.setAction("android.intent.action.VIEW");
                        in.setData(uri);
                        Intent chooser = Intent.createChooser(in, "Please Choose Browser");
                        startActivity(chooser);
                    }
                });
            } else {
                // A disabled channel empties the field and stops it from taking focus; its message
                // is toasted unless it is empty, a dash or the text null in either case.
                et_amount.setFocusable(false);
                et_amount.setText("");
                tv_convinience_fee.setText(R.string.top_up_fpx_empty);
                tv_total_amount.setText(R.string.top_up_fpx_empty);
                switch (fpxErrorMessage) {
                    case "":
                    case "-":
                    case "null":
                    case "NULL":
                        break;
                    default:
                        displayToast(fpxErrorMessage);
                        break;
                }
            }
        } else {
            // Choosing the card entry hides the FPX terms whether or not cards are enabled.
            tv_fpx_rights_reserved.setVisibility(View.GONE);
            tv_fpx_terms.setVisibility(View.GONE);
            if (isCard) {
                mTopUpChannel = VISA;
                showLoading();
                // Unlike FPX, the card fee rate is fetched; rateSuccess then sets
                // convenienceFeeRate and the fee row.
                RateCallback rateCallback = new RateCallback(mPresenter);
                HashMap<String, String> map = new HashMap<>();
                new HttpCommon((Context) mPresenter.httpService.context, rateCallback).post(map, ApiUrls.TOP_UP_RATE, 1);

                et_amount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                if (isCanPay) {
                    et_amount.setText("");
                    tv_convinience_fee.setText(R.string.top_up_fpx_empty);
                    tv_total_amount.setText(R.string.top_up_fpx_empty);
                }
                et_amount.setHint(R.string.top_up_fpx_empty);
                et_amount.setTextSize(AdaptScreenUtils.px2Pt(40.0F));
                Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
                et_amount.setTypeface(font);
                //getFoucs
                et_amount.setFocusable(true);
                et_amount.setFocusableInTouchMode(true);
                et_amount.requestFocus();
                et_amount.setSelection(et_amount.getText().length());
                text_hint_fpx.setVisibility(View.VISIBLE);
                isCanPay = true;

            } else {
                et_amount.setFocusable(false);
                et_amount.setText("");
                tv_convinience_fee.setText(R.string.top_up_fpx_empty);
                tv_total_amount.setText(R.string.top_up_fpx_empty);
                switch (cardErrorMessage) {
                    case "":
                    case "-":
                    case "null":
                    case "NULL":
                        break;
                    default:
                        displayToast(cardErrorMessage);
                        break;
                }
            }
        }
    }

    @Override
    public TopUpOrderPresenter createPresenter() {
        return new TopUpOrderPresenter(mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.button_fpx:
                // Without a chosen channel no order is made; the event is logged and recorded.
                if (TextUtils.isEmpty(mTopUpChannel)) {
                    NewToastUtils.show(this, R.string.top_up_no_channel);
                    CrashlyticsUtils.log("Confirm button clicked, but top up channel is empty");
                    CrashlyticsUtils.recordException(getString(R.string.top_up_no_channel_log));
                    return;
                }
                Editable editableAmount = et_amount.getText();
                if (editableAmount != null) {
                    CrashlyticsUtils.log("amount = " + editableAmount + ", mRateAmount = " + amountRate + ", mTotalAmount = " + amountTotal + ", mMaximumAmount = " + mMaximumAmount + ", mMinimumAmountStr = " + mMinimumAmountStr);
                    String textValue = editableAmount.toString();
                    if (!TextUtils.isEmpty(textValue)) {
                        // Fee and total come from afterTextChanged and the limits from
                        // limitQuerySuccess; each must be present before the amount is checked.
                        if (!TextUtils.isEmpty(amountRate) && !TextUtils.isEmpty(amountTotal)) {
                            if (mMaximumAmount != null && mMinimumAmountStr != null) {
                                BigDecimal big = new BigDecimal(mMaximumAmount);
                                BigDecimal minDecimal = new BigDecimal(mMinimumAmountStr);
                                String amountStr = textValue.replace(",", "");
                                BigDecimal amount = new BigDecimal(amountStr);
                                // Amounts are compared without commas against the normalised
                                // limits, so with a maximum of 5000.00 an entry of 5,000.01 is
                                // refused while exactly 5,000.00 passes.
                                if (amount.compareTo(big) == 1) {
                                    NewToastUtils.show(mContext, getResources().getString(R.string.top_up_amount_max_hint) + big);
                                    return;
                                }
                                if (amount.compareTo(minDecimal) == -1) {
                                    NewToastUtils.show(mContext, getResources().getString(R.string.top_up_amount_least_hint) + minDecimal);
                                    return;
                                }
                                showLoading();
                                TopUpOrderCallback orderCallback = new TopUpOrderCallback(mPresenter, mTopUpChannel,
                                        amountStr, amountRate);
                                // The order carries the channel, the comma-free amount and the
                                // computed fee; the same values go to the callback, and
                                // createOrderSuccess continues once a flow number is issued.
                                HashMap<String, String> map = MapBuilder.of("channel", mTopUpChannel, "amount", amountStr);
                                map.put("fee", amountRate);
                                new HttpCommon((Context) mPresenter.httpService.context, orderCallback)
                                        .post(map, ApiUrls.TOP_UP_ORDER, 2);
                            } else {
                                ToastUtil.show(this, getString(R.string.request_minimum_amount_toast));
                            }
                        } else {
                            CrashlyticsUtils.recordException(new Exception("Empty rate and total amount"));
                        }
                    }
                }
                break;
        }
    }
}
