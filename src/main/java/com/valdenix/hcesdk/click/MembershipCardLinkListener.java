/*
 * Click handler that does anything only for type 1: it first dismisses the activity's
 * membershipDialog if one exists, then picks where to open url by its prefix. A null or empty url
 * stops after the dismiss, so the click still closes the dialog.
 */
package com.valdenix.hcesdk.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.base.BaseWVActivity;

/**
 * "View my card" of the membership dialog (type 1): closes the dialog and opens the card's page,
 * a web address in the browser or a module page ("menuId/page.html") in FirstActivity.
 */
public class MembershipCardLinkListener implements View.OnClickListener {
    public final BaseWVActivity activity;
    public final String url;
    public final int type;

    public MembershipCardLinkListener(BaseWVActivity activity, String url, int type) {
        this.activity = activity;
        this.url = url;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type != 1) return;
        if (activity.membershipDialog != null) {
            activity.membershipDialog.dismiss();
        }
        if (url == null || url.isEmpty()) return;
        // Any url starting with "http", "https" included, goes to an external ACTION_VIEW; every
        // other value is handed to FirstActivity in the "url" extra.
        if (url.startsWith("http")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            activity.startActivity(new Intent(activity, FirstActivity.class).putExtra("url", url));
        }
    }
}
