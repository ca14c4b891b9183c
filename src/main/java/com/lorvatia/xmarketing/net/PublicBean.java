package com.lorvatia.xmarketing.net;

import android.content.Context;
import android.text.TextUtils;

import om.rrtx.mobile.rrtxcommon.utils.AppInfoUtils;
import om.rrtx.mobile.rrtxcommon.utils.DeviceUtils;
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;

/**
 * Base of the request beans: the public parameters that HttpManager adds to every map request,
 * filled in at construction so that they go out with the bean's own fields.
 */
public class PublicBean {
    public String timeStamp;
    public String random;
    public String deviceOS = "1";
    public String platform = "1";
    public String appVersion;
    public String brand;
    public String series;
    public String systemVersion;
    public String appName = "0";
    public String language;
    public String singleCode;

    public PublicBean(Context context) {
        singleCode = DeviceUtils.getUniqueId(context);
        timeStamp = String.valueOf(System.currentTimeMillis());
        random = singleCode + timeStamp;
        appVersion = String.valueOf(AppInfoUtils.getVersionCode(context));
        brand = AppInfoUtils.getDeviceBrand();
        series = AppInfoUtils.getSystemModel();
        systemVersion = AppInfoUtils.getSystemVersion();
        String lang = LocaleManager.getInstance().getLanguage(context);
        language = TextUtils.equals(lang, "zh") || TextUtils.equals(lang, "ru") ? lang : "en";
    }
}
