/*
 * FlowCallback used when the contact page is opened. onSuccess turns the chosen contact bean into
 * JSON with Gson, adds recName, stores it in the session, then on the UI thread dismisses the
 * activity's progress dialog and starts SecondActivity. onFail only dismisses the progress dialog
 * and shows no message. Both post their UI work with runOnUiThread, so either may be called from a
 * background thread.
 */
package com.valdenix.hcesdk.contacts;

import android.content.Intent;

import com.google.gson.Gson;
import com.valdenix.hcesdk.download.FlowCallback;

import my.gov.cn.rrtx.bean.Contacts;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.activity.ContacsActivity;
import my.gov.norlenix.paybills.activity.SecondActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once module 16000000 is ready, hands the chosen contact to its page through the session
 * ("contactInfo", with the real name under "recName") and opens the page.
 */
public class ContactActionCallback implements FlowCallback {
    public final ContacsActivity activity;
    public final Contacts.ResDataBean.ContactsInfListBean item;
    public final String recName;

    public ContactActionCallback(ContacsActivity activity, Contacts.ResDataBean.ContactsInfListBean item, String recName) {
        this.activity = activity;
        this.item = item;
        this.recName = recName;
    }

    @Override
    public void onSuccess() {
        try {
            // Gson writes the bean's fields under their own names; putting recName afterwards
            // replaces any field with that name.
            JSONObject contact = new JSONObject(new Gson().toJson(item));
            contact.put("recName", recName);
            // If building the JSON fails, the error is logged, nothing is stored, and the page
            // still opens below.
            SessionDataPlugin.setTempVal("contactInfo", contact);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                Intent intent = new Intent(activity, SecondActivity.class);
                // Entry page of module 16000000, in the same folder/page.html form as the other
                // module paths.
                intent.putExtra("url", "16000000/16000000.html");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onFail(String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
            }
        });
    }
}
