/*
 * Builds the grouped VIP list for the VipCarPresenter's view. The loading dialog is hidden first
 * on both outcomes. On success, the body's ResData object is read key by key, and each value is a
 * JSON array. Gson decodes each array through ReceiverVipListTypeToken into a ReceiverVipCarBean
 * tagged with that key, and the list is passed to requestAllVipListSuccess.
 */
package com.valdenix.hcesdk.coupon;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCarCallBack implements HttpEventCallBack {
    public final VipCarPresenter presenter;

    public VipCarCallBack(VipCarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        VipCarPresenter.hideLoadingDialog(presenter);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        VipCarPresenter.hideLoadingDialog(presenter);
        if (presenter.getView() != null) {
            String result = (String) response;
            ArrayList<ReceiverVipCarBean> bean = new ArrayList<>();
            try {
                // getString throws when ResData is missing, and the outer catch then sends the
                // view null instead of a list.
                String resData = new JSONObject(result).getString("ResData");
                // Each key of ResData holds a JSON array of VIP entries
                HashMap<String, String> map;
                try {
                    JSONObject jsonObject = new JSONObject(resData);
                    Iterator<String> keys = jsonObject.keys();
                    map = new HashMap<>();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        map.put(key, jsonObject.getString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If ResData is not a JSON object, map stays null and the view receives an
                    // empty list rather than null.
                    map = null;
                }
                if (map != null) {
                    // HashMap iteration order is unspecified, so the groups need not follow the
                    // order of the keys in the response.
                    for (String key : map.keySet()) {
                        ReceiverVipCarBean vipCarBean = new ReceiverVipCarBean();
                        vipCarBean.setKey(key);
                        vipCarBean.setList(new Gson().fromJson(map.get(key), new ReceiverVipListTypeToken(presenter).getType()));
                        bean.add(vipCarBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                bean = null;
            }
            presenter.getView().requestAllVipListSuccess(bean);
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {

    }
}
