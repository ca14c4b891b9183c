/*
 * Receives a Boolean from an RxJava stream. When the value is true and the activity has a
 * PhotoHelper, it prepares that helper for a gallery pick and launches the system image picker
 * from the activity.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;

import com.lorvatia.xmarketing.utils.RoundCornerImageView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

public final class ImagePickListener implements Consumer {
    public final UpBankStatementActivity activity;

    public ImagePickListener(UpBankStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        Boolean granted = (Boolean) result;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null value throws here instead of being treated as false, while false leaves
        // everything untouched.
        Intrinsics.checkNotNull(granted);
        if (granted) {
            PhotoHelper helper = activity.photoHelper;
            if (helper != null) {
                String fileName = activity.fileName;
                ((RoundCornerImageView) activity.findViewById(R.id.uploadIv)).getWidth();
                ((RoundCornerImageView) activity.findViewById(R.id.uploadIv)).getHeight();
                helper.tag = "bank";
                helper.activity = activity;
                helper.imagePath = helper.createPhotoPath(fileName);
                helper.isCamera = Boolean.FALSE;
                Intent picture = new Intent("android.intent.action.PICK");
                picture.setType("image/*");
                // The chosen image returns to the activity's onActivityResult with request code 3,
                // so that handler has to match this code.
                helper.activity.startActivityForResult(picture, 3);
            }
        }
    }
}
