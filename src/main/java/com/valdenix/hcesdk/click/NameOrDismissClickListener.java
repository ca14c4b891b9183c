/*
 * Click listener with two modes: 0 forwards a points detail item and its adapter to the adapter's
 * name-click handler, while any other mode closes a dialog and then starts passport OCR on the
 * given NFC object.
 */
package com.valdenix.hcesdk.click;

import android.app.Dialog;
import android.view.View;

import com.lorvatia.xmarketing.adapter.MembersPointsAdapter;
import com.lorvatia.xmarketing.bean.PointsDetailBean;
import com.obrarel.ekyc110.nfc.PassportNFC;

import java.util.Objects;

public final class NameOrDismissClickListener implements View.OnClickListener {
    final public Object target;
    final public Object extra;
    public final   int mode;

    public NameOrDismissClickListener(Object target, Object extra, int mode) {
        this.mode   =   mode;
        this.target =   target;
        this.extra  =   extra;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                MembersPointsAdapter.onNameClick((PointsDetailBean) this.target, (MembersPointsAdapter) this.extra, it);
                return;
            }
            default: {
                PassportNFC passportNFC = (PassportNFC) this.target;
                Dialog alertDialog = (Dialog) this.extra;
                // Fails fast before the dialog is touched if no passport object was supplied; the
                // dialog is closed before OCR starts.
                Objects.requireNonNull(passportNFC);
                alertDialog.dismiss();
                passportNFC.startPassportOcr();
                return;
            }
        }
    }
}
