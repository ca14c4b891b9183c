/*
 * Routes a click by kind: kind 1 hides the selectPicCl layout, picks camera and image permissions
 * for the running Android version, requests them through PermissionRequester and leaves the
 * outcome to SwitchActionListener; every other kind just finishes the target activity.
 */
package com.valdenix.hcesdk.gift;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.permissions.PermissionRequester;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;

import java.util.Arrays;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

/**
 * kind 1 needs an UpBankStatementActivity and opens the camera for the statement photo; any other
 * kind closes the given activity.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // For these kinds the target must be an Activity, or the cast throws.
        if (kind != 1) {
            ((Activity) target).finish();
            return;
        }
        UpBankStatementActivity statementActivity = (UpBankStatementActivity) target;
        ((ConstraintLayout) statementActivity.findViewById(R.id.selectPicCl)).setVisibility(View.GONE);
        String[] permissions;
        // From Android 13, image reads use READ_MEDIA_IMAGES; older versions still need the
        // external storage permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
        } else {
            permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
        }
        // A new requester is made for each click; errors in the permission stream go to RxJava's
        // missing-error handler instead of to a screen callback.
        PermissionRequester rxPermissions = new PermissionRequester(statementActivity);
        // SwitchActionListener takes the photo once the permissions are granted.
        rxPermissions.request(Arrays.copyOf(permissions, permissions.length))
                .subscribe(new SwitchActionListener(statementActivity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }
}
