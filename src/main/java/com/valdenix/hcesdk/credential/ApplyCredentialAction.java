/*
 * Analytics event that tags each report with the applyCredential action name.
 */
package com.valdenix.hcesdk.credential;

import com.valdenix.hcesdk.event.AnalyticsEventImpl;

public class ApplyCredentialAction extends AnalyticsEventImpl {
    @Override
    public String getActionName() {
        return "applyCredential";
    }
}
