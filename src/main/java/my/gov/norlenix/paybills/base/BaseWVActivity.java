/*
 * Hosts a full-screen BridgeWebView whose pages call native plugins, and routes deep links, phone
 * shakes and lucky-draw offers through it. onCreate reads the config through loadConfig, applies
 * the window flags, builds the WebView, resets the PluginManager and registers one JavaScript
 * handler, "basicMethod", that dispatches to plugins by className and methodName. Activity and
 * permission results go back to the plugin whose name startActivityForResult or requestPermissions
 * stored in BackendActions.pendingPluginService. A "link" value in AppPrefs is shared by onResume,
 * onPageStarted and postQrCode, and ApiUrls.payScalePending stops that link being posted again
 * while a post is pending.
 */
package my.gov.norlenix.paybills.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.valdenix.hcesdk.util.OneButtonDialog;
import com.valdenix.hcesdk.util.AppPrefs;
import com.valdenix.hcesdk.util.WebShakeDetector;
import com.valdenix.hcesdk.util.SoundPoolFeedback;
import com.valdenix.hcesdk.co.WebLoadingDialog;
import com.valdenix.hcesdk.f7.ParamMaps;
import com.valdenix.hcesdk.base.BusinessTypeResultTask;
import com.valdenix.hcesdk.base.CountryResultTask;
import com.valdenix.hcesdk.base.MemberCardQueryListener;
import com.valdenix.hcesdk.io.ConfigXmlParser;
import com.valdenix.hcesdk.io.PluginEntry;
import com.valdenix.hcesdk.io.PluginManager;
import com.valdenix.hcesdk.ob.ImmersiveStatusBar;
import com.valdenix.hcesdk.listeners4.MembershipDialogCloseListener;
import com.valdenix.hcesdk.click.MembershipCardLinkListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.cn.rrtx.plugins.WindowsPlugin;
import my.gov.sydedex.receiver.MyHuanxinMessageReceiver;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FingerActivity;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import om.rrtx.mobile.rrtxcommon.utils.AdaptScreenUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWVActivity extends my.gov.norlenix.paybills.activity.BaseActivity {

    /**
     * Created and restarted in onCreate; the result callbacks look plugins up in its pluginMap by
     * the stored pending plugin name.
     */
    public PluginManager mPluginManager;
    /**
     * Filled by loadConfig and required to be non-null there; onCreate reads the ShowTitle,
     * SetFullscreen, Fullscreen and FullscreenNotImmersive keys from it.
     */
    public com.valdenix.hcesdk.io.ConfigPreferences preferences;
    public BridgeWebView mWebView;
    /**
     * Passed to AdaptScreenUtils.adaptWidth in getResources, so resource dimensions are scaled
     * against a 750-wide design.
     */
    public final static int designWidthInpx = 750;
    public View luckyDrawView;
    public WebShakeDetector shakeDetector;
    /**
     * onShake sets it to 0 after the first handled shake, and only shakeOver can set it again, to
     * whatever code it is given.
     */
    public int shakeState = 1;// shake: 1 available; 0 locked

    /**
     * Set in onCreate only when Fullscreen is on and FullscreenNotImmersive is off;
     * onWindowFocusChanged applies the immersive flags only while it is true.
     */
    public boolean immersiveMode;
    /**
     * Its host is the reference host that isOutsideLink compares navigation URLs against.
     */
    public String launchUrl;
    public ArrayList<PluginEntry> pluginEntries;
    public String url = "";
    public WebLoadingDialog progressDialog;
    /**
     * Kept so activeMembershipCard can see a dialog that is still showing and not open a second
     * one over it.
     */
    public Dialog membershipDialog;

    public ImmersiveStatusBar mImmersionBar;
    /**
     * A value of -1 means "not measured yet". The first onPageFinished computes it in dp minus 20
     * and clamps it at 0, so it is never negative afterwards and is not measured again.
     */
    public float safeInsetTop = -1.0F;
    /**
     * Binds the status-bar helper to this activity; onDestroy destroys it and sets the field back
     * to null.
     */
    public void initImmersionBar() {
        mImmersionBar = ImmersiveStatusBar.with(this);
        mImmersionBar.init();
    }

    /**
     * Must run before anything reads preferences, launchUrl or pluginEntries, which is why
     * onCreate calls it right after super.onCreate.
     */
    public void loadConfig() {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();

        this.getIntent().getExtras();
        // Fails here with a NullPointerException if the parser produced no preferences, before
        // onCreate goes on to use them.
        Objects.requireNonNull(preferences);

        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    /**
     * Also used for "javascript:" URLs, for example getshake() after a shake, which run script in
     * the current page.
     */
    public void loadUrl(String url) {
            mWebView.loadUrl(url);
    }

    /**
     * Only http and https URLs can count as outside; any other scheme gives false. An http(s) URL
     * is outside when it has no host or its host differs from the launch URL's host, ignoring
     * case. With a launch host "h1", a URL on "H1" is inside and one on "h2" is outside. When
     * launchUrl is null every http(s) URL is outside, because equalsIgnoreCase(null) is false.
     */
    private boolean isOutsideLink(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String launchHost = launchUrl == null ? null : Uri.parse(launchUrl).getHost();
        return uri.getHost() == null || !uri.getHost().equalsIgnoreCase(launchHost);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied each time the window regains focus, so the system bars hide again after
        // another window held focus.
        if (hasFocus && immersiveMode) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();

        // requestFeature has to be called before setContentView, which happens further down;
        // Android throws if the order is reversed.
        if (!preferences.getBoolean("ShowTitle", false)) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (preferences.getBoolean("SetFullscreen", false)) {
            // Makes SetFullscreen act like Fullscreen by writing "true" under the lower-case key
            // before the next check reads it.
            preferences.values.put("Fullscreen".toLowerCase(Locale.ENGLISH), "true");
        }

        // Three outcomes are possible. Fullscreen and immersive leaves the flags to
        // onWindowFocusChanged, Fullscreen with FullscreenNotImmersive sets FLAG_FULLSCREEN now,
        // and anything else forces the window not to be fullscreen.
        if (preferences.getBoolean("Fullscreen", false)) {
            if (!preferences.getBoolean("FullscreenNotImmersive", false)) {
                this.immersiveMode = true;
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        // Pushed here and removed from WebActivityStack.activities in onDestroy.
        com.valdenix.hcesdk.util.WebActivityStack.getInstance().push(this);
        LocaleManager.getInstance().setNewLocale(this, "en");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        progressDialog = new WebLoadingDialog(this);
        View rootView = findViewById(Window.ID_ANDROID_CONTENT);
        // Attached to the content frame that super.onCreate already created; the instance itself
        // is not kept.
        new com.valdenix.hcesdk.go.KeyboardResizer(rootView);

        mWebView = new BridgeWebView(this);
        mWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The WebView becomes the whole content view; the lucky-draw layout is inflated into it
        // further down.
        setContentView(mWebView);

        // Initialize the plugin manager
        mPluginManager = new PluginManager(this, mWebView, pluginEntries);
        // Runs pause, destroy and a pluginMap clear before startupPlugins, so plugins start from
        // pluginEntries on an emptied map.
        mPluginManager.isInitializing = true;
        mPluginManager.onPause(false);
        mPluginManager.onDestroy();
        // init
        mPluginManager.pluginMap.clear();
        mPluginManager.startupPlugins();


        // 设置WebSettings属性
        WebSettings settings = mWebView.getSettings();
        // JavaScript has to be on for the bridge handler and for the javascript: calls this class
        // makes.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fixed zoom of 100 keeps page text at the page's own size, whatever font scale the
        // system uses.
        settings.setTextZoom(100);
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // 设置WebViewClient和WebChromeClient
        mWebView.setWebViewClient(new com.github.lzyzsd.jsbridge.BridgeWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checks the WebView's current URL rather than the url parameter. A stored link is
                // posted once the page containing 000000002.html is current and no post is
                // pending.
                String link = AppPrefs.getString(BaseWVActivity.this, "link", "");
                if (!TextUtils.isEmpty(link) && mWebView.getUrl() != null && mWebView.getUrl().contains("000000002.html") && !com.valdenix.hcesdk.util.ApiUrls.payScalePending) {
                    postQrCode(link);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 强制webview在打开新链接时打开当前应用
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("mailto:")) {

                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);

                    return true;
                } else if (isOutsideLink(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    mWebView.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Logs only the part from the last "/" onward. When there is no "/", lastIndexOf
                // gives -1 and Math.max turns it into 0, so the whole URL is logged.
                CrashlyticsUtils.log("Page loaded: " + url.substring(Math.max(url.lastIndexOf("/"), 0)));

                // Density is read through the base context, which skips this class's getResources
                // override and so gives the unadapted display metrics.
                float density = getBaseContext().getResources().getDisplayMetrics().density;

                if (safeInsetTop < 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                        if (cutout != null) {
                            // Converts px to dp and subtracts 20. A 132 px cutout inset at density
                            // 3 gives 132 / 3 - 20 = 24.
                            safeInsetTop = cutout.getSafeInsetTop() / density - 20;
                        } else {
                            safeInsetTop = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(BaseWVActivity.this) / density - 20;
                        }
                    } else {
                        safeInsetTop = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(BaseWVActivity.this) / density - 20;
                    }
                }
                // Insets under 20 dp end up at 0. A 48 px status bar at density 3 gives 16 - 20 =
                // -4, which becomes 0.
                safeInsetTop = Math.max(safeInsetTop, 0);

                float statusbarHeight = 90f;

                // Adds the 20 back on top of the clamped inset and a 90 pt bar height converted to
                // dp, so the page gets both the inset and the total zone height.
                float cutoutsZoneHeight = AdaptScreenUtils.pt2Px(statusbarHeight) / density + safeInsetTop + 20f;

                // Hands both values to the page's setupCutoutsZone function after every page load.
                view.loadUrl(String.format(Locale.getDefault(), "javascript:setupCutoutsZone(%f, %f)", safeInsetTop, cutoutsZoneHeight));
            }


        });
        pluginEntries.size();
        // 注册JavaScript处理程序
        mWebView.registerHandler("basicMethod", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(final String data, String callbackId, com.github.lzyzsd.jsbridge.CallBackFunction callBack) {
                try {
                    JSONArray jsonArr = new JSONArray(data);
                    JSONObject jsonObj = (JSONObject) jsonArr.opt(0);
                    final String className = jsonObj.optString("className");
                    final String methodName = jsonObj.optString("methodName");
                    final com.github.lzyzsd.jsbridge.CallBackFunction jsCallback = callBack;
                    com.valdenix.hcesdk.io.BasePlugin plugin = mPluginManager.getPlugin(className);
                    if (plugin == null) {
                        jsCallback.onCallBack("Class not found", callbackId);
                    } else {
                        boolean result = false;
                        try {
                            result = plugin.execute(methodName, data, jsCallback, callbackId);
                            if (!result) {
                                jsCallback.onCallBack("Invalid action", callbackId);
                            }
                        } catch (JSONException e) {
                            jsCallback.onCallBack("JSON error", callbackId);
                        } catch (Exception e) {
                            jsCallback.onCallBack(e.getMessage(), callbackId);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // 设置WebChromeClient，用于处理JavaScript对话框、全屏视频等
        mWebView.setWebChromeClient(new WebChromeClient() {

        });

        // Every activity except FingerActivity gets the immersive status bar, so mImmersionBar
        // stays null in FingerActivity.
        if (!(this instanceof FingerActivity)) {
            initImmersionBar();
        }

        //lucky draw layout
        luckyDrawView = View.inflate(this, R.layout.lucky_draw_layout, mWebView);
        //手机震动效果
        shakeDetector = new WebShakeDetector(this);
        //手机震动监听
        shakeDetector.listener = new WebShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                // Reacts only while the current page URL contains 27000003.html and shakeState is
                // 1. It locks first, then plays the sound and calls the page's getshake().
                if (mWebView.getUrl() != null && mWebView.getUrl().contains("27000003.html") && shakeState == 1) {
                    shakeState = 0;//震动过一次就锁住
                    SoundPoolFeedback.getInstance().playSound(R.raw.shake);
                    loadUrl("javascript:getshake()");
                }
            }
        };
    }

    /**
     * Sets the pending flag and clears the stored link before sending, so onResume and
     * onPageStarted won't post the same link again. On failure the flag is cleared and the message
     * is shown as a toast.
     */
    public final void postQrCode(String link) {
        com.valdenix.hcesdk.util.ApiUrls.payScalePending = true;
        AppPrefs.putString(this, "link", "");
        HttpEventCallBack callBack = new PayScaleCallBack(this) {
            @Override
            public void OnHttpReceived(int total, long received, long percent) {

            }

            @Override
            public void onHttpSuccess(int status, Object data) {
                // Inside the anonymous class "this" is the PayScaleCallBack, so the task reaches
                // the activity through the callback's activity field; it runs on a new thread.
                new Thread(new com.valdenix.hcesdk.d0.QrLinkReplyTask(this, data, 1)).start();
            }

            @Override
            public void onHttpFail(int code, HttpEventCallBack.HttpRetId httpRetId, String msg) {
                com.valdenix.hcesdk.util.ApiUrls.payScalePending = false;
                NewToastUtils.show(BaseWVActivity.this, msg);
            }
        };
        // The request body holds a single qrCode entry set to the stored link.
        HashMap params = ParamMaps.of("qrCode", link);
        HttpCommon httpCommon = new HttpCommon(this, callBack);
        httpCommon.post(params, com.valdenix.hcesdk.bo.BackendActions.QR_LINK, 200);

    }


    /** Reply handler of postQrCode; the page's payScale runs on its activity. */
    public static abstract class PayScaleCallBack implements HttpEventCallBack {
        public final BaseWVActivity activity;

        /**
         * Holds the activity so that code which only receives the callback can still act on the
         * page.
         */
        public PayScaleCallBack(BaseWVActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Every resource lookup in this activity returns resources adapted to designWidthInpx, so
     * dimensions follow the 750-wide design rather than the raw screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        return AdaptScreenUtils.adaptWidth(resources, designWidthInpx);
    }

    @Override
    public void onDestroy() {
        // Dismissing goes through runOnUiThread like the other dialog helpers.
        dismissProgressDialog();
        super.onDestroy();
        // Sets RESULT_CANCELED only when the launching intent carried the extra isLoad equal to
        // "true".
        String isLoad = this.getIntent().getStringExtra("isLoad");
        if (!TextUtils.isEmpty(isLoad) && "true".equals(isLoad)) {
            setResult(RESULT_CANCELED);
        }
        com.valdenix.hcesdk.util.WebActivityStack.activities.remove(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
        }
    }

    /**
     * When a plugin name is pending, the result goes to that plugin if it is registered, and an OK
     * business-type result is also turned into a task. Without a pending name, only OK country and
     * business-type results are handled. The pending name is not cleared here, so later results go
     * to the same plugin.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(com.valdenix.hcesdk.bo.BackendActions.pendingPluginService)) {
            com.valdenix.hcesdk.io.BasePlugin callBack = mPluginManager.pluginMap.get(com.valdenix.hcesdk.bo.BackendActions.pendingPluginService);
            if (callBack != null) {
                callBack.onActivityResult(requestCode, resultCode, data);
            }

            if (requestCode == WindowsPlugin.SELECT_BUSINESS_TYPE && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String category = data.getStringExtra("category");
                    String val = data.getStringExtra("val");
                    // With a category of "A" and a val of "B" this builds
                    // {"type":"A","value":"B"}, which then runs on the UI thread.
                    JsonObject paramsData = new JsonObject();
                    paramsData.addProperty("type", category);
                    paramsData.addProperty("value", val);
                    runOnUiThread(new BusinessTypeResultTask(this, paramsData, 0));
                }
            }
        } else if (WindowsPlugin.UPDATE_COUNTRY == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String country = data.getStringExtra("country");
                runOnUiThread(new CountryResultTask(this, country));
            }
        } else if (WindowsPlugin.SELECT_BUSINESS_TYPE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String category = data.getStringExtra("category");
                String val = data.getStringExtra("val");
                JsonObject paramsData = new JsonObject();
                paramsData.addProperty("type", category);
                paramsData.addProperty("value", val);
                runOnUiThread(new BusinessTypeResultTask(this, paramsData, 0));
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the plugin named by the last requestPermissions call before the
        // superclass sees it; a JSONException from the plugin is only logged.
        com.valdenix.hcesdk.io.BasePlugin callBack = mPluginManager.pluginMap.get(com.valdenix.hcesdk.bo.BackendActions.pendingPluginService);
        if (callBack != null) {
            try {
                callBack.onRequestPermissionResult(requestCode, permissions,
                        grantResults);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The branch order matters. A link starting with "gfs" opens the gift screen and is
        // cleared. On the 000000001.html page only isLink is set and the link is kept. Any other
        // non-empty link is posted when the 000000002.html page is current and nothing is pending.
        String link = AppPrefs.getString(this, "link", "");
        if (link.startsWith("gfs")) {
            Intent intent = new Intent(this, IntoGiftActivity.class).putExtra("giftShareNo", link);
            startActivity(intent);
            AppPrefs.putString(this, "link", "");
        } else if (mWebView.getUrl() != null && mWebView.getUrl().contains("000000001.html")) {
            AppPrefs.putBoolean(this, "isLink", true);
        } else if (!TextUtils.isEmpty(link)) {
            if (mWebView.getUrl() != null && mWebView.getUrl().contains("000000002.html") && !com.valdenix.hcesdk.util.ApiUrls.payScalePending) {
                postQrCode(link);
            } else {
                // The link is not cleared in this branch, so the newly opened 000000002 page posts
                // it from onPageStarted.
                Intent intent = new Intent(this, FirstActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", "000000002/000000002.html");
                startActivity(intent);

            }

        }
        // Pairs with the unregister in onPause.
        if (shakeDetector != null) {
            shakeDetector.start();
        }
    }


    /**
     * Runs on the UI thread and builds a dialog only when none is showing, so repeated calls while
     * it is open are ignored. content is inserted into the formatted HTML body; the button under
     * dialogic_what_next queries with userId, and dialogic_iknow closes the dialog through a
     * listener given code 2.
     */
    public void activeMembershipCard(String userId, String content, String jumpType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null == membershipDialog || !membershipDialog.isShowing()) {
                    membershipDialog = new Dialog(BaseWVActivity.this, R.style.my_dialog);
                    View view = LayoutInflater.from(BaseWVActivity.this).inflate(R.layout.dialog_membership_card_active, null);
                    membershipDialog.setContentView(view);
                    TextView dialogicTitle = view.findViewById(R.id.dialogic_title);
                    dialogicTitle.setText(getResources().getString(R.string.check_message_ic_title));
                    TextView dialogLicenceSn = view.findViewById(R.id.dialog_licence_sn);
                    dialogLicenceSn.setText(Html.fromHtml(String.format(getResources().getString(R.string.check_message_ic_content), content)));
                    TextView checkMessage = view.findViewById(R.id.check_message);
                    checkMessage.setText(Html.fromHtml(String.format(getResources().getString(R.string.check_message_ic))));
                    checkMessage.setOnClickListener(new MembershipCardLinkListener(BaseWVActivity.this, jumpType, 1));
                    ImageView dialogIcLogo = view.findViewById(R.id.dialog_ic_logo);
                    dialogIcLogo.setImageResource(R.mipmap.imgv_logo);
                    ConstraintLayout iknowPart = view.findViewById(R.id.constraint_iknow_part);
                    iknowPart.setVisibility(View.GONE);
                    TextView whatNow = view.findViewById(R.id.dialogic_what_next);
                    whatNow.setOnClickListener(new MemberCardQueryListener(BaseWVActivity.this, userId));

                    TextView dialogicIknow = view.findViewById(R.id.dialogic_iknow);
                    dialogicIknow.setOnClickListener(new MembershipDialogCloseListener(BaseWVActivity.this, 2));

                    Window window = membershipDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);  //底部
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Sets the window 20 units up from the bottom edge, since gravity is BOTTOM.
                    lp.y = 20;  //设置Dialog距离底部的距离

                    // 将属性设置给窗体
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setAttributes(lp);

                    membershipDialog.show();
                }
            }
        });
    }

    /**
     * Can be called from any thread, for example from module-install callbacks. The null and
     * isShowing checks make a repeat call do nothing.
     */
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts to the UI thread too, so a show and a following dismiss run in the order they were
     * called.
     */
    public void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the activity becomes visible, notificationNum on MyHuanxinMessageReceiver goes
        // back to zero.
        MyHuanxinMessageReceiver.notificationNum = 0;
    }

    /**
     * Records which plugin gets the result before starting the activity. onActivityResult relies
     * on this name, so plugins must use this overload rather than the plain system call.
     */
    public void startActivityForResult(String callBackname, Intent intent, int requestCode) {
        com.valdenix.hcesdk.bo.BackendActions.pendingPluginService = callBackname;
        // 调用传递过来的intent来启动Activity
        startActivityForResult(intent, requestCode);
    }

    /**
     * Each call shows the overlay and replaces the cancel and open listeners. Opening saves
     * language, luckyDrawNo and the customer number as "luckyDrawTempInfo". Types "1", "2" and "3"
     * then install their module behind the progress dialog and open its page in FirstActivity; any
     * other type only saves the data.
     */
    public void showLuckyDraw(String luckyDrawType, String luckyDrawNo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                luckyDrawView.findViewById(R.id.openAnimationLayout).setVisibility(View.VISIBLE);
                luckyDrawView.findViewById(R.id.ad_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        luckyDrawView.findViewById(R.id.openAnimationLayout).setVisibility(View.GONE);
                    }
                });
                luckyDrawView.findViewById(R.id.ad_open).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        luckyDrawView.findViewById(R.id.openAnimationLayout).setVisibility(View.GONE);
                        String appUserId = SessionDataPlugin.getCustomerNo();
                        JSONObject paramsAdPriseDraw = new JSONObject();
                        try {
                            paramsAdPriseDraw.put("language", "en");
                            paramsAdPriseDraw.put("luckyDrawNo", luckyDrawNo);
                            paramsAdPriseDraw.put("appUserId", appUserId);
                            SessionDataPlugin.setTempVal("luckyDrawTempInfo", paramsAdPriseDraw);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if ("1".equals(luckyDrawType)) {
                            showProgressDialog();
                            com.valdenix.hcesdk.yn.ModuleInstaller moduleInstaller = new com.valdenix.hcesdk.yn.ModuleInstaller();
                            moduleInstaller.ensureInstalled(BaseWVActivity.this, "27000005", new com.valdenix.hcesdk.yn.ModuleReadyCallback() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(BaseWVActivity.this, FirstActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", "27000005/27000005.html");
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    dismissProgressDialog();
                                }

                            });
                        } else if ("2".equals(luckyDrawType)) {
                            showProgressDialog();
                            com.valdenix.hcesdk.yn.ModuleInstaller moduleInstaller = new com.valdenix.hcesdk.yn.ModuleInstaller();
                            moduleInstaller.ensureInstalled(BaseWVActivity.this, "27000003", new com.valdenix.hcesdk.yn.ModuleReadyCallback() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(BaseWVActivity.this, FirstActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", "27000003/27000003.html");
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    dismissProgressDialog();
                                }

                            });
                        } else if ("3".equals(luckyDrawType)) {
                            showProgressDialog();
                            com.valdenix.hcesdk.yn.ModuleInstaller moduleInstaller = new com.valdenix.hcesdk.yn.ModuleInstaller();
                            moduleInstaller.ensureInstalled(BaseWVActivity.this, "27000004", new com.valdenix.hcesdk.yn.ModuleReadyCallback() {
                                @Override
                                public void onSuccess() {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(BaseWVActivity.this, FirstActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("url", "27000004/27000004.html");
                                    startActivity(intent);
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    dismissProgressDialog();
                                }

                            });
                        }
                    }
                });
            }
        });

    }

    public void showOneDialogWithBtnTxt(String msg, View.OnClickListener clickListener, String msgText) {
        // Passes the message, listener and button text straight to OneButtonDialog.
        OneButtonDialog.show(this, msg, clickListener, msgText);
    }

    @SuppressLint("NewApi")
    public void requestPermissions(String callBackName, String[] permissions, int requestCode) {
        com.valdenix.hcesdk.bo.BackendActions.pendingPluginService = callBackName;
        requestPermissions(permissions, requestCode);
    }

    /**
     * On the UI thread, vibrates for 1000 ms and stores code in shakeState. A code of 1 lets
     * onShake react again, and any other value keeps it locked.
     */
    public void shakeOver(int code) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SoundPoolFeedback.getInstance().vibrate(1000L);
                shakeState = code;
            }
        });
    }
}
