/*
 * Ties a contact row's check box to the ContacsActivity selection. On each check change it adds or
 * removes the row's item through the activity. It then rewrites the confirm button text from the
 * selected_person_count format string and the size of the activity's selectedContacts.
 */
package my.gov.norlenix.paybills.activity;

import android.widget.CompoundButton;

import my.gov.cn.rrtx.bean.Contacts;
import my.gov.norlenix.paybills.R;

/**
 * The check box of a contact row: adds the contact to the selection or removes it, and updates the
 * count on the confirm button.
 */
public class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ContacsActivity.ContactsAdapter.ContactHolder holder;
    /**
     * The contact this row was bound to when the listener was created; a recycled row is expected
     * to get a new listener.
     */
    public final Contacts.ResDataBean.ContactsInfListBean item;

    public ContactCheckListener(ContacsActivity.ContactsAdapter.ContactHolder holder, Contacts.ResDataBean.ContactsInfListBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The row was inflated with the activity as its context.
        ContacsActivity activity = (ContacsActivity) holder.rootView.getContext();
        if (isChecked) {
            activity.addSelectedContact(item);
        } else {
            activity.removeSelectedContact(item);
        }
        // The button text is updated only when the activity has a confirm button.
        if (activity.confirmButton != null) {
            activity.confirmButton.setText(String.format(activity.getString(R.string.selected_person_count), activity.selectedContacts.size()));
        }
    }
}
