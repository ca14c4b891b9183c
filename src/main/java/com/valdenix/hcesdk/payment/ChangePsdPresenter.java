/*
 * Presenter state for changing a password: the Context, a UserApi and a LoadingDialog shared with
 * the show and dismiss runnables. ChangePsdCallback casts the Context to an Activity.
 */
package com.valdenix.hcesdk.payment;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.lorvatia.xmarketing.dialog.LoadingDialog;
import com.valdenix.hcesdk.perinfo.UserApi;

public class ChangePsdPresenter extends BasePresenter2<ChangePsdView> {

    public Context       context;
    /**
     * This field is set to null after a dismissal; ShowChangePsdDialogRunnable recreates it when
     * null.
     */
    public LoadingDialog loadingDialog;
    public UserApi       userApi;

    public ChangePsdPresenter(Context context) {
        this.context   = context;
        userApi        = new UserApi(context);
        loadingDialog  = new LoadingDialog(this.context);
    }
}
