/*
 * Holds a PreAuthHistoryPresenter and reaches into its authDialog and activity when run, so the
 * presenter must still own both at that point.
 */
package com.valdenix.hcesdk.history;

/**
 * Runs on the UI thread once the pre-auth cancel succeeded: closes the PIN dialog and reloads the
 * details, so the screen shows the cancelled authorisation.
 */
public class AuthCancelledTask implements Runnable {
    /**
     * Supplies the authDialog to close and the activity whose details are reloaded.
     */
    public final PreAuthHistoryPresenter owner;
    public final String authCode;

    public AuthCancelledTask(final PreAuthHistoryPresenter owner, final String authCode) {
        this.owner = owner;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        if (owner.authDialog != null && owner.authDialog.isAdded()) {
            owner.authDialog.dismiss();
        }
        // initDate runs even when no dialog was open, so the reload always happens.
        owner.activity.initDate();
    }
}
