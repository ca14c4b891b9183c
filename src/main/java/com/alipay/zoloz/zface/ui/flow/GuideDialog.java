/*
 * Builds the guide alert dialog by passing the helper's title, message, button texts and listeners
 * to a GuideAlertDialog, then hands it the stored presenter.
 */
package com.alipay.zoloz.zface.ui.flow;

import android.app.Activity;
import android.app.AlertDialog;

import com.alipay.zoloz.zface.ui.GuideAlertDialog;
import com.alipay.zoloz.zface.ui.dialog.DialogHelper;

/**
 * Builds the user guide dialog.
 *
 *
 * @see GuidePresenter
 */
public class GuideDialog extends DialogHelper {
    private GuidePresenter presenter;

    public GuideDialog(Activity activity, Config param, int themeId) {
        super(activity, param, themeId);
    }

    public void setPresenter(GuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public AlertDialog createDialog(Params param) {
        GuideAlertDialog dialog = new GuideAlertDialog(param.getContext(), param.getTitle(), param.getMessage(), param.getPositiveText(),
            param.getNegativeText(), param.getPositiveListener(), param.getNegativeListener());
        // setPresenter must run before the dialog is created, since the presenter is read only
        // here.
        dialog.setPresenter(presenter);
        return dialog;
    }
}
