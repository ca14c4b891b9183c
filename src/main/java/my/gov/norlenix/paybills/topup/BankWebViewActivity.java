/*
 * Shows the bank's HTML page in a WebView and polls the top-up pool status for tranFlowNo until it
 * can route to BankResultActivity. initDate sends the first query and records startTime. Each
 * reply, through topUpPoolSuccess or requestFail, either posts pollRunnable again after 5000 ms or
 * opens the result screen. After 5 minutes from startTime, a reply that would keep polling leads
 * to the timeOut result instead. The main-looper handler is the only scheduler, and onBackPressed
 * removes its pending poll.
 */
package my.gov.norlenix.paybills.topup;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.bankcard.BankWebChromeClient;
import com.valdenix.hcesdk.bankcard.BankWebViewClient;
import com.valdenix.hcesdk.bankcard.TopUpCallback;
import com.valdenix.hcesdk.bankcard.TopUpPoolPresenter;
import com.valdenix.hcesdk.sftp.IntentUtils;

import my.gov.norlenix.paybills.base.BaseSuperActivity;

public class BankWebViewActivity extends BaseSuperActivity<TopUpCallback, TopUpPoolPresenter> implements TopUpCallback {
    public ImageView backButton;
    public WebView webView;
    public String htmlMessage;
    public String tranFlowNo;
    public ProgressBar progressBar;

    /**
     * Set only in initDate, and only when tranFlowNo is not empty. Every timeout check measures
     * from this value.
     */
    public long startTime;
    /**
     * Bound to the main looper, so pollRunnable and the queries it starts begin on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Read from the "topUpFlag" extra with a default of false. Only the six-argument jump overload
     * sets it, so the other two always poll as though auto top-up were off.
     */
    public Boolean autoTopUpFlag;

    /**
     * Sends one query and schedules nothing itself. The next poll is posted only from the reply
     * callbacks, so at most one query chain runs.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.queryTopUpPool(tranFlowNo);
        }
    };

    /**
     * Of the three overloads, only the first omits cardNo and timeData, and only the last carries
     * topUpFlag.
     */
    public static void jumpBankWebViewActivity(Context mContext, String htmlMessage, String tranFlowNo) {
        Intent intent = IntentUtils.newIntent(mContext, BankWebViewActivity.class, "htmlMessage", htmlMessage);
        intent.putExtra("tranFlowNo", tranFlowNo);
        mContext.startActivity(intent);
    }

    public static void jumpBankWebViewActivity(Context mContext, String htmlMessage, String tranFlowNo, String cardNo, String timeData) {
        Intent intent = IntentUtils.newIntent(mContext, BankWebViewActivity.class, "htmlMessage", htmlMessage);
        intent.putExtra("tranFlowNo", tranFlowNo);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("timeData", timeData);

        mContext.startActivity(intent);
    }

    public static void jumpBankWebViewActivity(Context mContext, String htmlMessage, String tranFlowNo, String cardNo, String timeData, Boolean topUpFlag) {
        Intent intent = IntentUtils.newIntent(mContext, BankWebViewActivity.class, "htmlMessage", htmlMessage);
        intent.putExtra("tranFlowNo", tranFlowNo);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("timeData", timeData);
        intent.putExtra("topUpFlag", topUpFlag);

        mContext.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        htmlMessage = getIntent().getStringExtra("htmlMessage");
        tranFlowNo = getIntent().getStringExtra("tranFlowNo");
        String cardNo = getIntent().getStringExtra("cardNo");
        String timeData = getIntent().getStringExtra("timeData");
        autoTopUpFlag = getIntent().getBooleanExtra("topUpFlag", false);
    }

    @Override
    public void initDate() {
        super.initDate();
        // With an empty tranFlowNo, no query is sent, startTime stays 0, and no polling takes
        // place.
        if (!TextUtils.isEmpty(tranFlowNo)) {
            startTime = System.currentTimeMillis();
            mPresenter.queryTopUpPool(tranFlowNo);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed cancels the pending poll before leaving for TopUpActivity.
                onBackPressed();

                Intent intent = new Intent(mContext, TopUpActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        ConstraintLayout bottomBar = findViewById(R.id.cl_bottom);
        bottomBar.setBackgroundResource(R.color.color_f5931e);
        backButton = findViewById(R.id.iv_base_d_header_back);
        backButton.setImageResource(R.mipmap.ic_close);
        TextView sharedTitle = findViewById(R.id.tv_base_d_header_title);
        sharedTitle.setText(R.string.text_top_up);
        sharedTitle.setTextColor(getResources().getColor(R.color.white));

        webView = findViewById(R.id.wv_agreement);
        progressBar = findViewById(R.id.pb_progress);
        WebSettings webSettings = webView.getSettings();
        // The cache mode is set twice, and the later LOAD_NO_CACHE is the setting that takes
        // effect.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setUseWideViewPort(true);
        // JavaScript and DOM storage are turned on so that the bank's page can run its scripts and
        // store data.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        //启用本地DOM存储
        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHapticFeedbackEnabled(false);

        WebChromeClient mWebChromeClient = new BankWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);

        WebViewClient mWebViewClient = new BankWebViewClient(this);
        webView.setWebViewClient(mWebViewClient);

        // The HTML string is rendered directly. With a null base URL, WebView treats the page as
        // coming from about:blank.
        webView.loadDataWithBaseURL(null, htmlMessage, "text/html", "utf-8", null);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_bank_webview;
    }

    @Override
    public void requestFail(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 5 * 60 * 1000 = 300000 ms. For example, a failure 299000 ms after startTime
                // posts another poll in 5000 ms, while one at 300000 ms opens the timeOut result.
                boolean timeOut = System.currentTimeMillis() - startTime >= 5 * 60 * 1000;
                if (timeOut) {
                    handler.removeCallbacks(pollRunnable);
                    // Empty flags and topUpNo are passed here, so BankResultActivity shows neither
                    // switch and sends no enable request.
                    BankResultActivity.jumpBankResultActivity(mContext, "timeOut", "", "", "");
                } else {
                    // 继续轮询
                    if (!TextUtils.isEmpty(tranFlowNo)) {
                        handler.postDelayed(pollRunnable, 5000);
                    }
                }
            }
        });
    }

    @Override
    public void topUpPoolSuccess(String transStatus, String enabledTopUpFlag, String topUpNo, String saveCardFlag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean timeOut = System.currentTimeMillis() - startTime >= 5 * 60 * 1000;

                // Status "1" maps to success, "2" to error and "4" to oops. The branches that open
                // a result screen post no further poll, which ends the chain, but they leave this
                // activity open.
                if (TextUtils.equals("1", transStatus)) {
                    if (autoTopUpFlag) {// auto top up 为 true 的时候需要轮询
                        // With auto top-up on, success waits for a topUpNo. An empty one keeps
                        // polling until a number arrives or 5 minutes pass.
                        if (TextUtils.isEmpty(topUpNo)) {//查询订单状态
                            if (timeOut) {
                                handler.removeCallbacks(pollRunnable);
                                BankResultActivity.jumpBankResultActivity(mContext, "timeOut", enabledTopUpFlag, saveCardFlag, topUpNo);
                            } else {
                                handler.postDelayed(pollRunnable, 5000);
                            }
                        } else {// top up no非空的时候可以跳转下个页面
                            BankResultActivity.jumpBankResultActivity(mContext, "success", enabledTopUpFlag, saveCardFlag, topUpNo);
                        }
                    } else { // auto top up 为false 的时候可以跳转下个页面
                        BankResultActivity.jumpBankResultActivity(mContext, "success", enabledTopUpFlag, saveCardFlag, topUpNo);
                    }
                } else if (TextUtils.equals("2", transStatus)) {
                    BankResultActivity.jumpBankResultActivity(mContext, "error", enabledTopUpFlag, saveCardFlag, topUpNo);
                } else if (TextUtils.equals("4", transStatus)) {
                    BankResultActivity.jumpBankResultActivity(mContext, "oops", enabledTopUpFlag, saveCardFlag, topUpNo);
                } else if (timeOut) {
                    handler.removeCallbacks(pollRunnable);
                    BankResultActivity.jumpBankResultActivity(mContext, "timeOut", enabledTopUpFlag, saveCardFlag, topUpNo);
                } else {
                    // 继续轮询
                    handler.postDelayed(pollRunnable, 5000);
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super. Instead, it clears the activities above an existing TopUpActivity,
        // reuses that instance through SINGLE_TOP, and closes this screen.
        handler.removeCallbacks(pollRunnable);
        Intent intent = new Intent(mContext, TopUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public TopUpPoolPresenter createPresenter() {
        return new TopUpPoolPresenter(mContext);
    }
}
