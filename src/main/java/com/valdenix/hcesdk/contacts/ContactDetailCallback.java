/*
 * Moves a tapped contact from the contact list to its detail page once the module is ready. On
 * success the contact goes into the session, then the progress dialog closes and the page opens on
 * the UI thread. On failure only the dialog closes.
 */
package com.valdenix.hcesdk.contacts;

import android.content.Intent;

import com.google.gson.Gson;
import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.ContacsActivity;
import my.gov.norlenix.paybills.activity.SecondActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once module 29000000 is ready, puts the contact at position into the session ("contactInfo")
 * and opens its detail page.
 */
public class ContactDetailCallback implements FlowCallback {
    public final ContacsActivity activity;
    /**
     * Index into activity.contacts, read only when onSuccess runs, so the list must still hold
     * that index then.
     */
    public final int position;

    public ContactDetailCallback(ContacsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess() {
        try {
            // Gson writes the contact as a JSON string, which is parsed again as a JSONObject; if
            // that parse throws, the session value is not updated but the page still opens.
            SessionDataPlugin.setTempVal("contactInfo", new JSONObject(new Gson().toJson(activity.contacts.get(position))));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                Intent intent = new Intent(activity, SecondActivity.class);
                intent.putExtra("url", "29000000/lxr-details.html");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        // No page is opened and msg is not shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
            }
        });
    }
}
