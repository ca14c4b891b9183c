/*
 * Runs a native APK verification on a background task and reports its packed counts. When
 * "repack_switch" is "0", a fixed -10001 report is sent and nothing runs. Otherwise a new task
 * starts unless a previous task has already succeeded.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.scan.bridge.ScanJNIBridge;

public final class RepackDetector {
    private static boolean verified = false;

    public static void check() {
        String checkRet = GlobalConfig.getGlobalSwitch("repack_switch");
        if ("0".equals(checkRet)) {
            SecLogSink.report(ReportCode.UC_RDS_APK_VERIFY, "-10001", "1", "1-1");
            return;
        }

        // verified becomes true only at the end of a successful task, so a failed run leaves it
        // false and the next check call retries.
        if (verified) {
            return;
        }

        TaskExecutor.getInstance().execute(
            new Runnable() {
                @Override
                public final void run() {
                    try {
                        Context context = SdkContext.getInstance().context;
                        long ret = ScanJNIBridge.doApkVerifyWork(context);
                        // High and low 32 bits each pack a 21-bit value and a 10-bit value above it.
                        int count = (int)(ret >> 32);
                        int size = (int)ret;
                        // Example: a high word of 0x00600005 gives totalCount 5 and verifyCount 3,
                        // since 0x00600000 shifted right by 21 is 3.
                        int totalCount = count & 0x1FFFFF;
                        int totalSize = size & 0x1FFFFF;
                        int verifyCount = (count >> 21) & 0x3FF;
                        int verifySize = (size >> 21) & 0x3FF;
                        String reportParams = verifyCount + "-" + verifySize;
                        SecLogSink.report(ReportCode.UC_RDS_APK_VERIFY, String.valueOf(totalCount),
                            String.valueOf(totalSize), reportParams);
                        markVerified();
                    } catch (Throwable e) {
                        EdgeLog.error("SEC_SDK-repack", e);
                        // On failure a fixed -10002 report is sent and verified stays false.
                        SecLogSink.report(ReportCode.UC_RDS_APK_VERIFY, "-10002", "0", "0-0");
                    }
                }
            });
    }

    public static boolean markVerified() {
        verified = true;
        return true;
    }
}
