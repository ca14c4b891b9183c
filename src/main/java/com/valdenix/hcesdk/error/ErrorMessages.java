/*
 * Looks the sub code's text up in the current bio session's ViewLoadService and falls back to
 * R2.string.system_error_msg() when there is no session, no service, an empty code or no text.
 */
package com.valdenix.hcesdk.error;

import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.ap.drabelio.hot.reload.ViewLoadService;

import drabelio.ap.com.toolkit.R2;

/**
 * The message for a result's sub code: the text of that name in the session's ViewLoadService,
 * else the system error message.
 */
public class ErrorMessages {

    public static String getMessage(String subCode) {
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        ViewLoadService service = manager == null ? null : manager.getBioService(ViewLoadService.class);
        String message = service == null || TextUtils.isEmpty(subCode) ? null : service.getString(subCode, 0);
        return message == null ? R2.string.system_error_msg() : message;
    }
}
