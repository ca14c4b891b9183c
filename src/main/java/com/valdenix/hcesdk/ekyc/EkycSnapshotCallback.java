/*
 * Handles a pick from the purpose picker dialog by storing the chosen snapshot entry on the
 * document fragment and showing its purpose description as the help button's text.
 */
package com.valdenix.hcesdk.ekyc;

import my.gov.norlenix.paybills.bean.SnapshotBean;
import my.gov.norlenix.paybills.ekyc.DocumentFragment;
import my.gov.norlenix.paybills.unionay.PurposePickerDialog;

public class EkycSnapshotCallback implements PurposePickerDialog.PurposeSelectListener {
    public final DocumentFragment owner;

    public EkycSnapshotCallback(DocumentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPurposeSelected(final SnapshotBean.SnapshotListBean data) {
        owner.selectedSnapshot = data;
        owner.helpButton.setText(data.getPurposeDesc());
    }
}
