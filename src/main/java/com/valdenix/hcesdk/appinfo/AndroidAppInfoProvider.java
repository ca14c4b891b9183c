/*
 * Asks a server whether the installed app needs an update, and returns the answer as a one-entry
 * map. provideInfo reads the package's versionName through the application's PackageManager. It
 * posts that value, with mobileName fixed to "Android", to ApiUrls.CHECK_VERSION. It then turns
 * ResData.VersionFlag from the reply into the boolean appUpdateNeeded.
 */
package com.valdenix.hcesdk.appinfo;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;

import org.jetbrains.annotations.NotNull;

/**
 * Android 环境应用信息提供实现
 */
public final class AndroidAppInfoProvider implements AppInfoProvider {
    @NotNull
    public final Application application;

    public AndroidAppInfoProvider(@NotNull Application application) {
        this.application = application;
    }

    @NotNull
    @Override
    public Map<String, Object> provideInfo() {
        Map<String, Object> appInfo = new LinkedHashMap<>();

        // 封装请求参数
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("mobileName", "Android");
        String versionName = null;
        // If the package lookup throws NameNotFoundException, mobileVersion is left out of the
        // request and the check still runs.
        try {
            PackageManager pm = application.getPackageManager();
            PackageInfo packageInfo = pm == null ? null : pm.getPackageInfo(application.getPackageName(), 0);
            versionName = packageInfo == null ? null : packageInfo.versionName;
            Objects.requireNonNull(versionName);
            params.put("mobileVersion", versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        String strResult = new HttpCommon(application, null).post(params, ApiUrls.CHECK_VERSION, 60 * 3 + 31, false);
        boolean appUpdateNeeded = false;
        // A null response leaves appUpdateNeeded false. Otherwise any flag other than "2" gives
        // true, so a reply with no ResData, or with VersionFlag "1", reports that an update is
        // needed.
        if (strResult != null) {
            JSONObject result = JSON.parseObject(strResult);
            JSONObject resData = result.getJSONObject("ResData");
            String versionFlag = null;
            if (resData != null) {
                versionFlag = resData.getString("VersionFlag");
            }
            appUpdateNeeded = !Objects.equals(versionFlag, "2");
        }
        appInfo.put("appUpdateNeeded", appUpdateNeeded);
        return appInfo;
    }
}
