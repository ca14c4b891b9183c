/*
 * Receives the result of a login request as delivered by LoginCallBack.
 */
package com.valdenix.hcesdk.perinfo;

import org.json.JSONObject;

public interface LoginView {
    void loginSuccess(JSONObject loginBean);
    void loginFail(String msg);
}
