/*
 * Handles a purpose chosen in the purpose picker by writing it straight into the fields of the
 * given UnionPayDocumentFragment. It shows the purpose description, marks the info as ready, and
 * then decides again whether the confirm button can be used.
 */
package my.gov.norlenix.paybills.unionay;

import com.lorvatia.xmarketing.R;

import my.gov.norlenix.paybills.bean.SnapshotBean;

public class SnapshotBeanListener implements PurposePickerDialog.PurposeSelectListener {
    public final UnionPayDocumentFragment activity;

    public SnapshotBeanListener(UnionPayDocumentFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPurposeSelected(SnapshotBean.SnapshotListBean snapshotBean) {
        activity.snapshotBean = snapshotBean;
        activity.purposeView.setText(activity.snapshotBean.getPurposeDesc());
        activity.infoReady = true;
        // Confirm is enabled when bills, front and back are all captured, or when bills are
        // captured and the eKYC status is "1"; otherwise it is greyed out and disabled.
        if ((activity.billsCaptured && activity.frontCaptured && activity.backCaptured) || (activity.billsCaptured && UnionPayRegisterActivity.getEkycStatus().equals("1"))) {
            activity.confirmButton.setBackgroundResource(R.drawable.confirm_button);
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setBackgroundResource(R.drawable.confirm_disabled);
            activity.confirmButton.setEnabled(false);
        }
    }
}
