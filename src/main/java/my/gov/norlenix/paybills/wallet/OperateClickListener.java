/*
 * Switches the screen from a status panel to the download form. On each click it hides the three
 * status panels, shows the normal panel, the filters, con_rm and walletRv, and sets the next
 * button's text; it keeps no state, so repeated clicks give the same result.
 */
package my.gov.norlenix.paybills.wallet;

import android.view.View;
import android.widget.TextView;

import my.gov.norlenix.paybills.R;

/**
 * "Do it now" on the email statement screen: leaves the status panel and shows the statement
 * download form.
 */
public final class OperateClickListener implements View.OnClickListener {
    public final DownWalletActivity activity;

    public OperateClickListener(DownWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every id must exist in the activity's current layout, or findViewById returns null and
        // the call throws.
        activity.findViewById(R.id.con_no_email).setVisibility(View.GONE);
        activity.findViewById(R.id.con_wallet_pending).setVisibility(View.GONE);
        activity.findViewById(R.id.con_wallet_success).setVisibility(View.GONE);
        activity.findViewById(R.id.con_wallet_normal).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_filters).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.con_rm).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.walletRv).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.nextTv)).setText("Download");
    }
}
