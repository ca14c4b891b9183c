/*
 * Receives the storage permission result on the eGift share screen and either saves a picture of
 * the gift view to the gallery or shows a denial toast.
 */
package com.valdenix.hcesdk.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import io.reactivex.functions.Consumer;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

/**
 * Answer to the storage permission on the share screen: when granted, the eGift picture as shown
 * is saved to the gallery; otherwise the user is told it cannot be saved.
 */
public final class SaveGiftImageConsumer implements Consumer<Boolean> {
    public final ShareGiftActivity activity;

    public SaveGiftImageConsumer(ShareGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) {
            ToastUtil.showCenter30(activity, "Permission denied, the picture was not saved");
            return;
        }
        View giftView = activity.findViewById(R.id.shareGiftImgIv);
        // The bitmap takes the view's current size, so the view must already be laid out; a width
        // or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(giftView.getWidth(), giftView.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view copies whatever it shows at this moment.
        giftView.draw(new Canvas(bitmap));
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "eGift", "eGift");
        // insertImage returns null when the insert fails, and that null decides both the toast
        // text and the logged flag.
        ToastUtil.showCenter30(activity, uri != null ? "Saved to gallery" : "Save failed");
        CrashlyticsUtils.log("eGift picture saved: " + (uri != null));
    }
}
