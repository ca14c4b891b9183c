/*
 * Logs a user in by showing a loading dialog and posting login parameters to the LOGIN endpoint.
 * The parameters are built from session values, an encrypted password and device details. On
 * either outcome the callback hides the dialog on the UI thread and forwards the raw response or
 * error to LoginView. Every UI step casts the context to an Activity to use runOnUiThread. The
 * loadingDialog field is shared with DismissLoginDialogRunnable, which clears it, and with
 * showLoading, which recreates it.
 */
package com.valdenix.hcesdk.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.lorvatia.xmarketing.dialog.LoadingDialog;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.request.RequestParams;

import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.MyApplication;
import my.gov.norlenix.paybills.utils.KeyUtils;

public class LoginPresenter extends BasePresenter2<LoginView> {

    public Context       context;
    public UserApi       userApi;
    /**
     * This field is null after a dismissal; showLoading recreates it on demand.
     */
    public LoadingDialog loadingDialog;

    public LoginPresenter(Context context) {
        this.context   = context;
        userApi        = new UserApi(context);
        loadingDialog  = new LoadingDialog(this.context);
    }

    /**
     * Static so LoginCallback and the anonymous callbacks can hide this presenter's dialog. It can
     * be called from any thread because the dismissal is posted to the UI thread.
     */
    public static void dismissLoading(LoginPresenter presenter) {
        ((Activity) presenter.context).runOnUiThread(new DismissLoginDialogRunnable(presenter));
    }


    /**
     * @param password 密码
     */
    public void login(String password, String validateCode) {
        // Queues the dialog before the request starts.
        showLoading();
        UserApi userApi = this.userApi;
        HttpEventCallBack callback = new HttpEventCallBack() {
            @Override
            public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes) {

            }

            @Override
            public void onHttpFail(int requestId, HttpRetId httpRetId, final String errMsg) {
                ((Activity) LoginPresenter.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(LoginPresenter.this);
                        if (getView() != null) {
                            getView().requestFail(errMsg);
                        }
                    }
                });
            }

            @Override
            public void onHttpSuccess(int requestId, final Object response) {
                ((Activity) LoginPresenter.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading(LoginPresenter.this);
                        if (getView() != null) {
                            getView().requestLoginSuccess((String) response);
                        }
                    }
                });

            }
        };
        Objects.requireNonNull(userApi);
        // loginType 2 and passwordType 1 are fixed request values. userId and phoneNo are read
        // from SessionDataPlugin's temporary store.
        RequestParams requestParam = CustomerParamMaps.create("loginType", "2");
        requestParam.put("userId", SessionDataPlugin.getTempVal("userId"));
        requestParam.put("phoneNo", SessionDataPlugin.getTempVal("mobileNo"));
        // The password is encrypted through AesEncryptor, keyed with KeyUtils.getBK3, before it
        // goes into the map; the plain text is never put in the parameters.
        requestParam.put("password", AesEncryptor.withKey(KeyUtils.getBK3(userApi.context)).encrypt(password));
        requestParam.put("passwordType", "1");
        requestParam.put("gestureNo", "");
        requestParam.put("tag", CommonUtils.getDeviceId(userApi.context));
        requestParam.put("registrationID", MyApplication.getInstance().getRId());
        requestParam.put("token", "");
        requestParam.put("validateCode", "");
        requestParam.put("deviceOS", "1");
        // Brand and model are joined with no separator; for example, brand "abc" and model "X1"
        // give "abcX1".
        requestParam.put("deviceName", Build.BRAND + Build.MODEL);
        requestParam.put("deviceVersion", CommonUtils.getPackageInfo2(MyApplication.getInstance()).versionName);
        // Request id 3 is passed along, but the callbacks here do not look at it.
        new HttpCommon(userApi.context, callback).post(requestParam, ApiUrls.LOGIN, 3);
    }

    /**
     * Builds the dialog on the UI thread when a dismissal has nulled it, then shows it.
     */
    public final void showLoading(){
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
                loadingDialog.show();
            }
        });
    }

}
