/*
 * Reports credential analytics events through one AnalyticsReporter that every instance of this
 * class shares. The reporter is created on the first onEvent call, using that call's context and
 * this object's label, and is then reused. If creation fails, the event is dropped and the next
 * call tries again. All of this runs under a class-wide lock, so concurrent callers cannot create
 * two reporters.
 */
package com.valdenix.hcesdk.credential;

import android.content.Context;

import com.huawei.wisesecurity.ucs.credential.outer.HACapability;
import com.valdenix.hcesdk.analytics.AnalyticsReporter;
import com.valdenix.hcesdk.analytics.AnalyticsType;
import com.valdenix.hcesdk.errors.AnalyticsInitException;
import com.valdenix.hcesdk.event.AnalyticsEvent;
import com.valdenix.hcesdk.logging.LogUtil;
import com.valdenix.hcesdk.report.ReportMode;
import com.valdenix.hcesdk.report.ReportSetting;

public class HaCredentialReporter extends ReportSetting implements HACapability {

    /**
     * This is shared by all instances, so labels of instances that report after it is set are not
     * used.
     */
    public static AnalyticsReporter instance;


    public HaCredentialReporter(ReportContext stateCache, ReportMode reportMode) {
        super(stateCache.getReportLabel(), reportMode);
    }

    @Override
    public void onEvent(Context context, String categoryName, AnalyticsEvent event) {
        synchronized (HaCredentialReporter.class) {
            if (instance == null) {
                try {
                    instance = new AnalyticsReporter(context, "UCS_CREDENTIAL", label, new ReportSetting.NamedValue("UCS-Credential"));
                } catch (AnalyticsInitException e1) {
                    LogUtil.error("BaseReporter", "HaReporter instance exception: {0}", e1.getMessage());
                }
            }
            if (instance != null) {
                // The flag is set on the shared reporter, so it also applies to events later sent
                // by other instances unless something resets it.
                if (ReportMode.REPORT_ALWAYS == reportMode) {
                    LogUtil.info("BaseReporter", "set OobeCheckOff.");
                    instance.propertyReader.oobeCheck = false;
                }
                instance.reportEvent(context, event, AnalyticsType.HIANALYTICS_MAINTENANCE);
            }
        }
    }
}
