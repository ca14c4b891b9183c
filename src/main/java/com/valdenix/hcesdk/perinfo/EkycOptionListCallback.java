/*
 * Parses the eKYC option list response and reports it to the view held by EkycOptionPresenter,
 * fetched each time through the static getPresenterView. A ResStatus of "0" with a ResData object
 * passes the ekycOptionList text to getListSuc. A missing ResData, any other status or a transport
 * failure passes a message to getListFail. The Intrinsics checks throw when the HTTP layer passes
 * a null argument.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import my.gov.cn.rrtx.http.HttpEventCallBack;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class EkycOptionListCallback implements HttpEventCallBack {
    public final EkycOptionPresenter presenter;

    public EkycOptionListCallback(EkycOptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int type, long cur, long tot) {
    }

    @Override
    public void onHttpSuccess(int type, @NotNull Object content) {
        Intrinsics.checkNotNullParameter(content, "content");

        try {
            // A payload that is not JSON only prints the exception, so neither getListSuc nor
            // getListFail is called.
            JSONObject mainResultJson = new JSONObject((String) content);
            String resStatus = mainResultJson.optString("ResStatus");
            if (TextUtils.equals(resStatus, "0")) {
                // 0 成功
                JSONObject jsonObject = mainResultJson.optJSONObject("ResData");
                if (jsonObject == null) {
                    if (EkycOptionPresenter.getPresenterView(presenter) != null) {
                        EkycOptionPresenter.getPresenterView(presenter).getListFail(mainResultJson.optString("ResMsg"));
                    }
                    return;
                }
                // optString gives an empty string when ekycOptionList is absent, so success is
                // still reported in that case.
                String ekycList = jsonObject.optString("ekycOptionList");

                if (EkycOptionPresenter.getPresenterView(presenter) != null) {
                    // 接口调用成功 返回数据
                    EkycOptionPresenter.getPresenterView(presenter).getListSuc(ekycList);
                }
            } else {
                // 接口调用失败 返回错误信息
                String msg = mainResultJson.optString("ResMsg");
                if (EkycOptionPresenter.getPresenterView(presenter) != null) {
                    EkycOptionPresenter.getPresenterView(presenter).getListFail(msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHttpFail(int type, @NotNull HttpRetId httpStatus, @NotNull String msg) {
        // Both arguments are checked before any use; a null throws before the view is reached.
        Intrinsics.checkNotNullParameter(httpStatus, "httpStatus");
        Intrinsics.checkNotNullParameter(msg, "msg");

        if (EkycOptionPresenter.getPresenterView(presenter) != null) {
            // 接口调用失败 返回错误信息
            EkycOptionPresenter.getPresenterView(presenter).getListFail(msg);
        }
    }
}
