/*
 * Handles replies to the message list request for a MessageListFragment and writes paging state
 * and rows straight into the fragment's public fields. For request code 2 with ResStatus 0 it sets
 * hasData from totalRow, derives pageCount, and either rebuilds or extends the message list. It
 * then posts a MessageListRefresher to the list view so the screen updates on that view's thread.
 * Failures hide the dialog and show the error text.
 */
package com.valdenix.hcesdk.listing;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import my.gov.cn.rrtx.bean.MessageBean;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListCallback implements HttpEventCallBack {
    public final MessageListFragment fragment;
    /**
     * Read later by MessageListRefresher to choose between the list and the empty view; it stays
     * false until a reply has rows.
     */
    public boolean hasData;

    public MessageListCallback(MessageListFragment messageListFragment) {
        this.fragment = messageListFragment;
        this.hasData = false;
    }

    @Override
    public void onHttpFail(int requestId, HttpRetId httpRetId, String errMsg) {
        fragment.hideLoading();
        NewToastUtils.show(fragment.getActivity(), errMsg);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object response) {
        fragment.hideLoading();
        if (2 == requestCode) {
            try {
                JSONObject json = new JSONObject(response + "");
                if ("0".equals(json.optString("ResStatus"))) {
                    JSONObject resData = json.optJSONObject("ResData");
                    String totalRow = resData.optString("totalRow");
                    // getJSONArray throws when messageList is absent, and the catch below turns
                    // that into a logged trace with no screen update.
                    JSONArray messageList = resData.getJSONArray("messageList");

                    if (TextUtils.isEmpty(totalRow) || "0".equals(totalRow)) {
                        hasData = false;
                    } else {
                        hasData = true;
                        // Pages of 10 rows, rounded up
                        fragment.pageCount = Integer.valueOf(totalRow) / 10;
                        // For totalRow 10 the remainder is 0, so pageCount stays 1.
                        if (Integer.valueOf(totalRow) % 10 != 0)
                            fragment.pageCount++;

                        if (fragment.currentPage == 1) {
                            fragment.messages = new ArrayList<>();
                            for (int i = 0; i < messageList.length(); i++) {
                                MessageBean bean = new Gson()
                                        .fromJson(messageList.optJSONObject(i).toString(), MessageBean.class);
                                fragment.messages.add(bean);
                            }
                            // Only page 1 reassigns the adapter's list; later pages add to the
                            // list it already shares.
                            fragment.adapter.messages = fragment.messages;
                        } else {
                            for (int i = 0; i < messageList.length(); i++) {
                                MessageBean bean = new Gson()
                                        .fromJson(messageList.optJSONObject(i).toString(), MessageBean.class);
                                fragment.messages.add(bean);
                            }
                        }
                    }
                    fragment.listView.post(new MessageListRefresher(this));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnHttpReceived(int requestId, long writtenBytes, long maxBytes) {
    }
}
