/*
 * Sends analytics events through a HiAnalytics instance, after deciding for each event whether the
 * device's user-experience setting allows reporting. The instance is built once in the constructor
 * from the collect URL and app id. The constructor rejects an empty URL first, then creates a
 * SystemPropertyReader. That reader's OOBE flag, the system properties it reads and its shared
 * static analytics state drive the check in reportEvent. Events pass the AnalyticsType code, the
 * event id and the AnalyticsEventImpl event data to onEvent. Failures are logged as warnings and
 * not rethrown.
 */
package com.valdenix.hcesdk.analytics;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.errors.ExceptionUtils;
import com.valdenix.hcesdk.logging.LogUtil;
import com.valdenix.hcesdk.credential.MessageBuilder;
import com.valdenix.hcesdk.marker2.Marker;
import com.valdenix.hcesdk.logsink.ErrorReporter;
import com.valdenix.hcesdk.tagging.impl.TagMarker;
import com.valdenix.hcesdk.exception.AnalyticsInitException;
import com.valdenix.hcesdk.event.AnalyticsEvent;
import com.valdenix.hcesdk.event.AnalyticsEventImpl;

import java.util.Locale;

public class AnalyticsReporter {
    public final Marker logger;
    public HiAnalyticsInstance hiAnalyticsInstance;
    public final SystemPropertyReader propertyReader;

    public AnalyticsReporter(Context context, String appId, String postUrl, Marker logger) throws AnalyticsInitException {
        if (TextUtils.isEmpty(postUrl)) {
            throw new AnalyticsInitException("hiAnalyticsUrl is empty");
        }
        this.logger = logger;
        LogUtil.info(((TagMarker) logger).tag, StringUtils.concat("hiAnalyticsUrl is ", postUrl));
        this.propertyReader = new SystemPropertyReader(logger);
        // If hiAnalyticsInstance ends up null, reportEvent logs and drops every event.
        initInstance(postUrl, context, appId);
    }

    public void reportEvent(Context context, AnalyticsEvent event, AnalyticsType type) {
        if (hiAnalyticsInstance == null) {
            LogUtil.info(((TagMarker) logger).tag, "onEvent null == analyticsInstance");
            return;
        }
        // 为 true 时不上报事件
        boolean isEnabledUserExperience;
        String readerTag = ((TagMarker) propertyReader.logger).tag;
        // Reporting goes ahead at once when the OOBE check is off or the manufacturer is not
        // HUAWEI; otherwise it starts blocked and can only be unblocked by the ROM and settings
        // checks below.
        if (!propertyReader.oobeCheckEnabled) {
            LogUtil.info(readerTag, "oobe check is off, report is on");
            isEnabledUserExperience = false;
        } else if (!"HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            LogUtil.info(readerTag, "not huawei device, report is on");
            isEnabledUserExperience = false;
        } else {
            isEnabledUserExperience = true;
            // With a null context the event stays blocked, so it is dropped.
            if (context != null) {
                boolean isChinaRom;
                // The region comes from ro.product.locale.region, else from whether
                // ro.product.locale contains cn, else from the default locale's country. For
                // example, a locale of zh-CN lowercases to zh-cn and counts as a China ROM.
                String region = propertyReader.getSystemProperty("ro.product.locale.region", "");
                if (!TextUtils.isEmpty(region)) {
                    isChinaRom = "cn".equalsIgnoreCase(region);
                } else {
                    String locale = propertyReader.getSystemProperty("ro.product.locale", "");
                    if (!TextUtils.isEmpty(locale)) {
                        isChinaRom = locale.toLowerCase(Locale.US).contains("cn");
                    } else {
                        String country = Locale.getDefault().getCountry();
                        isChinaRom = !TextUtils.isEmpty(country) ? "cn".equalsIgnoreCase(country) : false;
                    }
                }
                if (!isChinaRom) {
                    LogUtil.info(readerTag, "not ChinaROM");
                    try {
                        // The value is stored in the static field, so later China ROM decisions in
                        // any instance see it. Only the value 1 unblocks; a missing setting leaves
                        // the event blocked.
                        SystemPropertyReader.analyticsState = Settings.Secure.getInt(context.getContentResolver(),
                                "hw_app_analytics_state");
                        LogUtil.info(readerTag, "hw_app_analytics_state value is " + SystemPropertyReader.analyticsState);
                        if (SystemPropertyReader.analyticsState == 1) {
                            isEnabledUserExperience = false;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        LogUtil.info(readerTag, "Get OOBE failed");
                    }
                } else if (SystemPropertyReader.analyticsState != 0) {
                    isEnabledUserExperience = false;
                }
            }
        }
        if (isEnabledUserExperience) {
            LogUtil.info(((TagMarker) logger).tag, "onEvent isEnabledUserExperience is false");
            return;
        }
        try {
            // The cast expects an AnalyticsEventImpl. A ClassCastException here is caught below
            // and logged like any other onEvent failure.
            hiAnalyticsInstance.onEvent(type.getCode(), event.getEventId(), ((AnalyticsEventImpl) event).eventData);
            LogUtil.info(((TagMarker) logger).tag, "onEvent success");
        } catch (Exception e) {
            String message = ExceptionUtils.buildMessage(e, MessageBuilder.start("onEvent fail : "));
            String tag = ((TagMarker) logger).tag;
            ErrorReporter reporter = LogUtil.reporter;
            // The warning is written only when LogUtil has a reporter set; otherwise the failure
            // leaves no trace.
            if (reporter != null) {
                reporter.warn(LogUtil.formatTag(tag), LogUtil.formatMessage(tag, message, new Object[0]));
            }
        }
    }

    /**
     * 初始化AnalyticsInstance
     */
    public final void initInstance(String hiAnalyticsUrl, final Context context, final String appId) {
        // UUID collection is turned off, and the same config serves both the maintenance and the
        // operation settings. The instance returned by refresh(appId) is the one kept.
        HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().
                setCollectURL(hiAnalyticsUrl).setEnableUUID(false).build();
        hiAnalyticsInstance = new HiAnalyticsInstance.Builder(context).
                setMaintConf(config).setOperConf(config).refresh(appId);
    }
}
