/*
 * Click listener with two modes: 0 forwards a points detail item and its adapter to the adapter's
 * name-down handler, and any other mode opens the stored URL from a web-view activity in an app
 * the user picks. Target and extra are cast per mode in onClick.
 */
package com.valdenix.hcesdk.click;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lorvatia.xmarketing.adapter.MembersPointsAdapter;
import com.lorvatia.xmarketing.bean.PointsDetailBean;

import java.util.Objects;

import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.utils.ToastUtil;

public final class NameDownOrLinkClickListener implements View.OnClickListener {
    final public Object target;
    final public Object extra;
    final public int mode;

    public NameDownOrLinkClickListener(Object target, Object extra, int mode) {
        this.mode   =   mode;
        this.target =   target;
        this.extra  =   extra;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                MembersPointsAdapter.onNameDownClick((PointsDetailBean) this.target, (MembersPointsAdapter) this.extra, it);
                return;
            }
            default: {
                Activity activity =   (BaseWVActivity) this.target;
                String mUrl = (String) this.extra;
                Objects.requireNonNull(activity);
                // TextUtils.isEmpty treats null and "" alike, so both show a toast instead of
                // launching; a non-empty but malformed URL is still parsed and passed on.
                if (!TextUtils.isEmpty(mUrl)) {
                    Uri uri = Uri.parse(mUrl);
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(uri);
                    // Wrapping in a chooser makes the system show the app picker each time, even
                    // when a default browser is set.
                    activity.startActivity(Intent.createChooser(intent2, "Please Choose Browser"));
                } else {
                    ToastUtil.showCenter(activity, "Link error or no browser");
                }
                return;
            }
        }
    }
}
