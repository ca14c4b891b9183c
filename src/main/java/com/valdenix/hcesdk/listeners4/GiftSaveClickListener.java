package com.valdenix.hcesdk.listeners4;

import android.os.Build;
import android.view.View;

import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import com.valdenix.hcesdk.gift.SwitchCallback;
import com.valdenix.hcesdk.listeners2.CallbackHandler;
import com.valdenix.hcesdk.permissions.PermissionRequester;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import io.reactivex.internal.functions.Functions;

import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.UpgradeTermActivity;

/**
 * Action 0 expects a Ref.ObjectRef, action 1 a gift list screen, and any other value an upgrade
 * terms screen.
 */
public final class GiftSaveClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GiftSaveClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: MembersPointsActivity.onHolderViewClick((Ref.ObjectRef) target, v);
            break;
            case 1: {
                GiftCollectionListActivity activity = (GiftCollectionListActivity) target;
                CrashlyticsUtils.log("Saving eGift picture...");
                // From API 33 on, image access uses READ_MEDIA_IMAGES instead of storage permission
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                        : "android.permission.WRITE_EXTERNAL_STORAGE";
                // The screen keeps no permission requester, so one is made for this request.
                PermissionRequester rxPermissions = new PermissionRequester(activity);
                // The first callback receives the permission result and the second any error; the
                // action and subscription hooks are empty placeholders.
                rxPermissions.request(permission).subscribe(new CallbackHandler(activity), new SwitchCallback(activity),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
                break;
            }
            default: ((UpgradeTermActivity) target).finish();
        }
    }
}
