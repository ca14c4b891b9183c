/*
 * One click listener shared by several screens: the kind given at construction picks the action,
 * and the stored activity is cast to the type that kind expects. Kind 0 calls takeImage, kinds 1
 * and 2 close their screens, and any other value hides the picture-selection layout and requests
 * camera and image-storage permissions, passing the result to ImagePickListener.
 */
package com.valdenix.hcesdk.ocr;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.permissions.PermissionRequester;
import io.reactivex.internal.functions.Functions;
import com.valdenix.hcesdk.wallet.ImagePickListener;
import com.obrarel.ekyc110.ocr.OcrCaptureImage;

import java.util.Arrays;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftTransactionActivity;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

public final class ClickHandler implements View.OnClickListener {

    public final int    kind;
    /**
     * Held as Object and cast at click time, so a kind paired with the wrong activity type throws
     * ClassCastException.
     */
    public final Object activity;

    public ClickHandler(final AppCompatActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(final View v) {
        final int kind = this.kind;
        switch (kind) {
            case 0:
                ((OcrCaptureImage) activity).takeImage();
                break;
            case 1:
                ((CreateGiftActivity) activity).finish();
                break;
            case 2:
                ((GiftTransactionActivity) activity).finish();
                break;
            default: {
                UpBankStatementActivity statementActivity = (UpBankStatementActivity) activity;
                ((ConstraintLayout) statementActivity.findViewById(R.id.selectPicCl)).setVisibility(View.GONE);
                String[] permissions;
                // From Android 13, broad storage reads are replaced by READ_MEDIA_IMAGES, so the
                // permission list depends on the running SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};
                } else {
                    permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"};
                }
                PermissionRequester rxPermissions = statementActivity.mRxPermissions;
                // The permission helper is assigned after creation; clicking before it is set
                // throws instead of requesting anything.
                if (rxPermissions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRxPermissions");
                    throw null;
                }
                // ImagePickListener receives each grant result, while errors go to RxJava's
                // missing-handler path, which reports them globally.
                rxPermissions.request(Arrays.copyOf(permissions, permissions.length))
                        .subscribe(new ImagePickListener(statementActivity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION,
                                Functions.emptyConsumer());
                break;
            }
        }
    }

}
