/*
 * Handles the supplementary customer info response for SupplementPresenter. When ResData holds a
 * ResStatus of "0", it stores ResData as the session's customerInfo, clears customerNoData, saves
 * the login token, and saves the session userId as hisMobile. It then downloads the customer's
 * image into the app image directory. A download reply of "ok" records the path under headImg and
 * calls imageSuccess; a download failure calls supplementImgFail. Any other status, a JSON error
 * or a transport failure calls supplementFail.
 */
package com.valdenix.hcesdk.perinfo;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplementHttpCallback implements HttpEventCallBack {

    public final SupplementPresenter presenter;

    public SupplementHttpCallback(SupplementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void OnHttpReceived(int type, long cur, long tot) {
    }

    @Override
    public void onHttpSuccess(int type, Object data) {
        try {
            JSONObject mainResultJson = new JSONObject((String) data);
            // Also kept as text, so that all of ResData can be stored in the session as
            // customerInfo.
            String resData = mainResultJson.optString("ResData");
            // getJSONObject throws when ResData is not an object; the catch below reports it to
            // the view.
            JSONObject jsonObject = mainResultJson.getJSONObject("ResData");

            // ResStatus is read from inside ResData here, not from the top level of the response.
            String resStatus = jsonObject.optString("ResStatus");
            if (TextUtils.equals("0", resStatus)) {

                SessionDataPlugin.setTempVal("customerInfo", new JSONObject(resData));
                ChecksumRegistry.saveString(presenter.context, "customerNoData", "");
                String token = jsonObject.optString("token");
                ChecksumRegistry.saveString(presenter.context, "loginToken", token);

                String loginInfo = SessionDataPlugin.getTempVal("userId");
                Gson gson = new Gson();
                // Example: a userId of "60123" is saved as the JSON text ["60123"]; a null userId
                // gives [null].
                String[] loginArray = new String[]{loginInfo};
                String typeStr = gson.toJson(loginArray);
                ChecksumRegistry.saveString(presenter.context, "hisMobile", typeStr);

                String customerNo = jsonObject.optString("customerNo");

                // Example: customerNo "C1" downloads to the image directory string followed
                // directly by C1.png, with no separator added.
                String imgPath = AppStorage.getInstance().getImageDir() + customerNo + ".png";
                //如果有头像信息 则保存
                presenter.userApi.downloadTempFile(customerNo, imgPath, new HttpEventCallBack() {
                    @Override
                    public void onHttpSuccess(int type, Object data) {
                        // Any reply other than "ok" is ignored: no headImg is saved and the view
                        // is not told.
                        if ("ok".equals(data)) {
                            ChecksumRegistry.saveString(presenter.context, "headImg", imgPath);
                            if (presenter.getView() != null) {
                                presenter.getView().imageSuccess();
                            }
                        }
                    }

                    @Override
                    public void onHttpFail(int type, HttpRetId retId, String msg) {
                        if (presenter.getView() != null) {
                            presenter.getView().supplementImgFail(msg);
                        }
                    }

                    @Override
                    public void OnHttpReceived(int type, long cur, long tot) {
                    }
                });

            } else {
                // The message comes from the top-level ResMsg, although ResStatus was read from
                // ResData.
                String resMsg = mainResultJson.optString("ResMsg");
                if (presenter.getView() != null) {
                    presenter.getView().supplementFail(resMsg);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (presenter.getView() != null) {
                presenter.getView().supplementFail(e.getMessage());
            }
        }

    }

    @Override
    public void onHttpFail(int type, HttpRetId retId, String msg) {
        if (presenter.getView() != null) {
            presenter.getView().supplementFail(msg);
        }
    }
}
