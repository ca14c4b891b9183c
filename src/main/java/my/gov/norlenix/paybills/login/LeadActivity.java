/*
 * Shows a three-page image guide in a ViewPager, moves between pages with each page's left and
 * right buttons, and from the last page tries an automatic login with a stored token. initView
 * sets up the status bar and creates the three page fragments, and initDate and initListener then
 * use those fields, so they need initView to have run first. loginWithToken either sends a token
 * login request through the presenter's model or goes straight to MainActivity. loginSuccess and
 * loginFail handle the result: each switches to the UI thread, updates stored session values and
 * ends by opening MainActivity and finishing this screen.
 */
package my.gov.norlenix.paybills.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.text.StringHelper;
import com.valdenix.hcesdk.face.ViewLoadServiceProvider;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;
import com.valdenix.hcesdk.perinfo.LoginCallBack;
import com.valdenix.hcesdk.perinfo.LoginPresenter;
import com.valdenix.hcesdk.perinfo.LoginView;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.perinfo.FragmentTabAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.jpush.JpushReceiver;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONObject;

public class LeadActivity extends BaseSuperActivity<LoginView, LoginPresenter> implements LoginView,ResourceImageFragment.ButtonClickListener {

    /**
     * Pager holding the guide pages. It is assigned in initView and used again by the click
     * handlers to change page.
     */
    public ViewPager viewPager;

    /**
     * Guide pages in display order, so list positions 0, 1 and 2 are the page indexes passed to
     * setCurrentItem.
     */
    public List<Fragment> fragments;

    /**
     * The page fields are kept so the click callbacks can tell which page sent a click by
     * comparing references with ==.
     */
    public ResourceImageFragment firstItem;
    public ResourceImageFragment secondItem;
    public ResourceImageFragment thirdItem;

    /**
     * Reads the saved token and marks the guide as used. With a token it posts a token login built
     * from device and app details, and the response goes to a LoginCallBack wrapping the
     * presenter. Without one it opens MainActivity directly.
     */
    public final void loginWithToken()
    {
        String token = ChecksumRegistry.getString(mContext,"loginToken", "");
        // Written before the token check, so the usedlead key is stored on both paths.
        ChecksumRegistry.putString(this, "usedlead", "3.2.13");
        // An empty token, including the default "" when none was ever saved, skips the network
        // call.
        if (!StringUtils.isEmpty(token)) {
            // Loading stays visible until loginSuccess or loginFail dismisses it.
            showLoading();
            UserApi userApi = mPresenter.model;
            LoginCallBack callBack = new LoginCallBack(mPresenter);
            RequestParams params = StringHelper.buildParams("token", token, "formData", "debug");
            params.put("FAPView", "json");
            params.put("passwordType", "1");
            params.put("tag", CommonUtils.getTag(userApi.context));
            params.put("registrationID", MyApplication.getInstance().getRId());
            params.put("loginType", "2");
            params.put("deviceOS", "1");
            // Brand and model are joined without a separator: brand "B" and model "M" give "BM".
            params.put("deviceName", Build.BRAND + Build.MODEL);
            params.put("deviceVersion", CommonUtils.getPackageInfo(MyApplication.getInstance()).versionName);
            new HttpCommon(userApi.context, callBack).post(params, ApiUrls.TOKEN_LOGIN, 5);
        } else {
            // finish() removes the guide from the back stack, so Back from MainActivity does not
            // return here.
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }
    @Override
    public void initDate() {
        super.initDate();

        // Uses the list filled in initView. If that list were null, the adapter would have no
        // pages.
        FragmentTabAdapter fragmentTabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentTabAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();

        // Each page reports its button clicks to leftClick and rightClick here.
        firstItem.listener = this;
        secondItem.listener = this;
        thirdItem.listener = this;
    }

    @Override
    public void initView() {
        // The status bar is white, so the branches below try to switch its icons to a dark style
        // so they stay visible.
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        // Vendor path found through system properties. The dark-icon flag is read and applied by
        // reflection. Any failure is ignored, which leaves the white bar with default icons.
        if (ViewLoadServiceProvider.hasAnyProperty("ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage")) {
            Window window = this.getWindow();
            if (window != null) {
                Class clazz = window.getClass();
                try {
                    Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    // The field is static, so the object passed to getInt is not used.
                    int darkModeFlag = field.getInt(layoutParams);
                    Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                    // A light status bar with layout fullscreen lets content draw beneath the bar
                    // while keeping the icons dark.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } catch (Exception ignored) {

                }
            }
        } else {
            // Second vendor check. It tries system properties first, then reads build.prop and
            // checks whether ro.build.display.id contains the marker text. A read error only
            // prints a stack trace and leaves isFlyme false.
            boolean isFlyme = false;
            if (ViewLoadServiceProvider.hasAnyProperty("persist.sys.use.flyme.icon", "ro.meizu.setupwizard.flyme", "ro.flyme.published")) {
                isFlyme = true;
            } else {
                try {
                    Properties properties = new Properties();
                    properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
                    if (properties.containsKey("ro.build.display.id")) {
                        String name = properties.getProperty("ro.build.display.id");
                        if (!TextUtils.isEmpty(name) && name.contains("Flyme")) {
                            isFlyme = true;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isFlyme) {
                Window window = getWindow();
                if (window != null) {
                    try {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        Field darkFlag = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field meizuFlags = WindowManager.LayoutParams.class
                                .getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        // The static flag bit is OR-ed into the existing per-window flags, so
                        // other bits already set are kept. setAttributes then applies the change.
                        int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        value |= bit;
                        meizuFlags.setInt(lp, value);
                        window.setAttributes(lp);
                    } catch (Exception e) {
                    }
                }
            } else {
                // Default path for all other devices, using the standard light status bar flag.
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        viewPager = findViewById(R.id.lead_viewpager);
        viewPager.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        fragments = new ArrayList<>();
        // Each page is created from a drawable. The add order fixes the page indexes.
        firstItem = ResourceImageFragment.newInstance(R.drawable.guide_1);
        fragments.add(firstItem);
        secondItem = ResourceImageFragment.newInstance(R.drawable.guide_2);
        fragments.add(secondItem);
        thirdItem = ResourceImageFragment.newInstance(R.drawable.guide_3);
        fragments.add(thirdItem);
    }

    @Override
    public void leftClick(ResourceImageFragment fragment) {
        // Left on page 0 does nothing and left on page 1 goes back to page 0. On the last page,
        // both buttons start the login.
        if (fragment == firstItem) {
            return;
        }
        if (fragment == secondItem) {
            viewPager.setCurrentItem(0);
        }
        if (fragment == thirdItem) {
            loginWithToken();
        }
    }

    @Override
    public void loginFail(String errorCode) {
        // The server error code is recorded as an Error so it shows up as a non-fatal report.
        CrashlyticsUtils.log("Auto login failed");
        CrashlyticsUtils.recordException(new Error(errorCode));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Clearing the token means the next loginWithToken call finds it empty and goes
                // straight to MainActivity instead of retrying the token.
                JpushReceiver.Notification_type = "";
                ChecksumRegistry.putString(LeadActivity.this, "loginToken", "");
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void loginSuccess(final JSONObject info) {
        CrashlyticsUtils.log("Auto login using token");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // The customer info is kept both in the in-memory session and in persistent
                // storage. The stored token is replaced with the one returned. optString gives ""
                // when the response has no token, which makes the next launch skip token login.
                SessionDataPlugin.nowUserSesion.put("customerInfo", info);
                ChecksumRegistry.putString(mContext, "customerInfo", info.toString());
                ChecksumRegistry.putString(mContext, "customerNoData", "");
                ChecksumRegistry.putString(mContext, "loginToken", info.optString("token"));
                // Stores a one-element JSON array with the session's userId, e.g. userId "123"
                // gives ["123"].
                ChecksumRegistry.putString(mContext, "hisMobile", (new Gson()).toJson(new String[]{SessionDataPlugin.getTempVal("userId")}));
                // Loading is shown again while ConfirmDialogHelper loads the "000000002" resource.
                showLoading();
                ConfirmDialogHelper dg = new ConfirmDialogHelper();
                dg.load(mContext, "000000002", new FlowCallback() {
                    @Override
                    public void onFail(String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                Intent intent = new Intent(mContext, MainActivity.class);
                                // MainActivity is given the path of the loaded page to open.
                                intent.putExtra("url", "000000002/000000002.html");
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

            }
        });
    }

    @Override
    public void rightClick(ResourceImageFragment fragment) {
        if (fragment == firstItem) {
            // Right on pages 0 and 1 moves forward one page.
            viewPager.setCurrentItem(1);
        }
        if (fragment == secondItem) {
            viewPager.setCurrentItem(2);
        }
        if (fragment == thirdItem) {
            loginWithToken();
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        // Presenter built with the activity context. Its model supplies the UserApi used by
        // loginWithToken.
        return new LoginPresenter(mContext);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_lead;
    }
}
