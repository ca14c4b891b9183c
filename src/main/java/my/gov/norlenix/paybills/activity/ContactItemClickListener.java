/*
 * Decides what a tap on a contact row does, based on the activity's action string. In the
 * selection flows it toggles the row's check box, which makes ContactCheckListener update the
 * selection. For "isTransfer" it calls startContactAction with the list position. Any other
 * action, including null, calls openContactDetail.
 */
package my.gov.norlenix.paybills.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a contact row. In the selection flows (group, AA1, AA2) it toggles the row's check box;
 * for a transfer it opens the transfer module for that contact; otherwise the contact's details.
 */
public class ContactItemClickListener implements AdapterView.OnItemClickListener {
    public final ContacsActivity activity;

    public ContactItemClickListener(ContacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String action = activity.action;
        if ("group".equals(action) || "AA1".equals(action) || "AA2".equals(action)) {
            // The row's view tag is expected to be its ContactHolder; a tap on a row without one
            // does nothing.
            Object tag = view.getTag();
            if (tag instanceof ContacsActivity.ContactsAdapter.ContactHolder) {
                ((ContacsActivity.ContactsAdapter.ContactHolder) tag).checkBox.toggle();
            }
        } else if ("isTransfer".equals(action)) {
            activity.startContactAction(position);
        } else {
            activity.openContactDetail(position);
        }
    }
}
