/*
 * Receives the home-screen broadcasts and maps each "action" extra to a MainActivity call. A
 * missing or unknown action is ignored, since TextUtils.equals accepts null.
 */
package my.gov.norlenix.paybills.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Local broadcasts "my.gov.norlenix.paybills.location" to the home screen, by their "action" extra:
 * "mainRefresh" refreshes the page, "openVisaDialog"/"mainDialog" show the card prompt (cardType,
 * openCardFee), "push" routes a notification "type".
 */
public class LocationReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public LocationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        if (TextUtils.equals(action, "mainRefresh")) {
            // A javascript: URL runs onBackRefreshPage inside the page that MainActivity has
            // loaded.
            activity.loadUrl("javascript:onBackRefreshPage()");
        } else if (TextUtils.equals(action, "openVisaDialog") || TextUtils.equals(action, "mainDialog")) {
            // Both dialog actions call the same method, with the action passed along. A missing
            // cardType or openCardFee arrives as null.
            MainActivity.showCardDialog(activity, action, intent.getStringExtra("cardType"), intent.getStringExtra("openCardFee"));
        } else if (TextUtils.equals(action, "push")) {
            activity.handleNotificationType(intent.getStringExtra("type"));
        }
    }
}
