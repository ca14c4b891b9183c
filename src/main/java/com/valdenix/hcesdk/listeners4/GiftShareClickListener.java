/*
 * Handles a click for four screens according to the action code. Code 0 goes to the coupon
 * center's expired tab handler. Code 1 opens the gift template picker for a result. Code 2 asks
 * for image permission and saves the gift picture through RxJava consumers. Any other code
 * switches the down wallet filter to rmPlusTv. Branch 2 relies on the share screen having created
 * mRxPermissions first. The default branch keeps each filter view's selected state and text color
 * in step, leaving rmPlusTv as the only selected one of the three.
 */
package com.valdenix.hcesdk.listeners4;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.CouponCenterActivity;
import com.valdenix.hcesdk.imagesave.SaveGiftImageErrorConsumer;
import com.valdenix.hcesdk.permissions.PermissionRequester;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import com.valdenix.hcesdk.share.SaveGiftImageConsumer;
import com.valdenix.hcesdk.util.ApiUrls;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftTemplateActivity;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

import om.rrtx.mobile.rrtxcommon.R;

public final class GiftShareClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GiftShareClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: CouponCenterActivity.onExpiredTabClick((CouponCenterActivity) target, v);
            break;
            case 1: {
                // Same as the template branch in CouponTemplateClickListener: occasionNo goes as
                // selectOccasionCode and the result returns under REQUEST_CODE_GIFT_TEMPLATE.
                CreateGiftActivity activity = (CreateGiftActivity) target;
                activity.startActivityForResult(new Intent(activity, GiftTemplateActivity.class)
                        .putExtra("selectOccasionCode", activity.occasionNo), ApiUrls.REQUEST_CODE_GIFT_TEMPLATE);
                break;
            }
            case 2: {
                ShareGiftActivity activity = (ShareGiftActivity) target;
                CrashlyticsUtils.log("Saving eGift picture...");
                // From API 33 on, image access uses READ_MEDIA_IMAGES instead of storage permission
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES"
                        : "android.permission.WRITE_EXTERNAL_STORAGE";
                // The share screen must have created mRxPermissions before this click; if it is
                // still null, a Kotlin UninitializedPropertyAccessException naming the field is
                // thrown and no permission is requested.
                PermissionRequester rxPermissions = activity.mRxPermissions;
                if (rxPermissions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRxPermissions");
                    throw null;
                }
                // In RxJava's four-argument subscribe, the first consumer gets the grant result
                // and the second gets any error, while the empty action and consumer ignore
                // completion and subscription.
                rxPermissions.request(permission).subscribe(new SaveGiftImageConsumer(activity),
                        new SaveGiftImageErrorConsumer(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                break;
            }
            default: {
                DownWalletActivity activity = (DownWalletActivity) target;
                // The transaction type "1" goes with the rmPlusTv option;
                // WalletFilterClickListener sets "0" for allTv.
                activity.transactionType = "1";
                // The view ids and colors come from the imported common-library R class, and each
                // view gets its selected state and then its text color: color_FFFFFF for the
                // chosen view, color_121212 for the others.
                int allTv = R.id.allTv;
                ((TextView) activity.findViewById(allTv)).setSelected(false);
                ((TextView) activity.findViewById(allTv)).setTextColor(activity.getResources().getColor(R.color.color_121212));
                int rmMinusTv = R.id.rmMinusTv;
                ((TextView) activity.findViewById(rmMinusTv)).setSelected(false);
                ((TextView) activity.findViewById(rmMinusTv))
                        .setTextColor(activity.getResources().getColor(R.color.color_121212));
                // rmPlusTv becomes the selected option.
                int rmPlusTv = R.id.rmPlusTv;
                ((TextView) activity.findViewById(rmPlusTv)).setSelected(true);
                ((TextView) activity.findViewById(rmPlusTv))
                        .setTextColor(activity.getResources().getColor(R.color.color_FFFFFF));
            }
        }
    }
}
