/*
 * Adapts one stored target object to six callback interfaces, and each method casts the target to
 * the single type it serves. An instance therefore only works for the callback whose target it was
 * built with. A camera bitmap is compressed into a shared cache before the face-match display
 * opens, and a permission result saves a screenshot of the share-QR layout as a JPEG. A switch
 * toggle updates the auto-download settings, the left dialog action starts payment, and refresh
 * broadcasts are relayed to the base activity. A finished task's outcome is copied into a
 * TaskCompletionSource.
 */
package com.valdenix.hcesdk.listeners2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.suke.widget.SwitchButton;
import com.otaliastudios.cameraview.BitmapCallback;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.image.BitmapConverter;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.obrarel.ekyc110.facetrack.FaceMatch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;
import my.gov.norlenix.paybills.wallet.CardDetailActivity;

import om.rrtx.mobile.rrtxcommon.base.BaseActivity;
import om.rrtx.mobile.rrtxcommon.receiver.RefreshPagerReceive;

public final class CallbackHandler implements BitmapCallback, Consumer, SwitchButton.OnCheckedChangeListener,
        RefreshPagerReceive.RefreshPagerCallback, Continuation, DoubleButtonDialog.LeftActionCallback {
    public final Object target;

    public CallbackHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        FaceMatch faceMatch = (FaceMatch) this.target;
        // The compressed bitmap is stored in the static SdkUtils.cachedBitmap before the display
        // opens, and the progress dialog is closed last.
        SdkUtils.cachedBitmap = new BitmapConverter().compressAndLoad(faceMatch.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), bitmap);
        faceMatch.openFaceMatchDisplay();
        faceMatch.DismissProgressDialog();
    }

    @Override
    public void accept(Object result) {
        GiftCollectionListActivity giftActivity = (GiftCollectionListActivity) this.target;
        // The cast value is not read after this point, so the capture and save run for any result
        // passed in.
        Boolean granted = (Boolean) result;
        Intrinsics.checkNotNullParameter(giftActivity, "this$0");
        ConstraintLayout constraintLayout = giftActivity.findViewById(R.id.shareQRCl);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "shareQRCl");
        CrashlyticsUtils.log("Capturing eGift image from screen...");
        boolean saved = false;
        // The drawing cache is enabled and built, and the view is re-measured and laid out at its
        // own position and size before the cache is read.
        constraintLayout.setDrawingCacheEnabled(true);
        constraintLayout.buildDrawingCache();
        // Measuring at the current size keeps the captured bitmap the same size as the visible
        // layout.
        constraintLayout.measure(View.MeasureSpec.makeMeasureSpec(constraintLayout.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(constraintLayout.getHeight(), View.MeasureSpec.EXACTLY));
        constraintLayout.layout((int) constraintLayout.getX(), (int) constraintLayout.getY(), ((int) constraintLayout.getX()) + constraintLayout.getMeasuredWidth(), ((int) constraintLayout.getY()) + constraintLayout.getMeasuredHeight());
        // The bitmap is cut from the cache at the measured size, after which the cache is disabled
        // and destroyed.
        Bitmap image = Bitmap.createBitmap(constraintLayout.getDrawingCache(), 0, 0, constraintLayout.getMeasuredWidth(), constraintLayout.getMeasuredHeight());
        Intrinsics.checkNotNullExpressionValue(image, "createBitmap(v.drawingCa\u2026dWidth, v.measuredHeight)");
        constraintLayout.setDrawingCacheEnabled(false);
        constraintLayout.destroyDrawingCache();
        CrashlyticsUtils.log("Saving eGift image...");
        // The file name is the current epoch milliseconds followed by ".JPEG", so each capture
        // normally gets a new name.
        String fileSuffix = System.currentTimeMillis() + ".JPEG";
        // One device brand writes to DCIM/Camera and all others write to DCIM directly, both under
        // the external storage root.
        String path = Intrinsics.areEqual(Build.BRAND, "Xiaomi") ? Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileSuffix : Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileSuffix;
        File file = new File(path);
        // Any file already at that path is deleted, so the new image takes its place.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Flush and close run only when compress reports success, but the scan broadcast and
            // the saved flag follow whenever no exception was thrown.
            if (image.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
            giftActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse(Intrinsics.stringPlus("file://", path))));
            CrashlyticsUtils.log("eGift image saved...");
            saved = true;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            CrashlyticsUtils.recordException(ex);
        } catch (IOException ex2) {
            ex2.printStackTrace();
            CrashlyticsUtils.recordException(ex2);
        }
        // A success toast shows only when the try block finished without an exception. Either
        // exception type leads to "Save Failure".
        if (saved == true) {
            ToastUtil.showCenter30(giftActivity.mContext, giftActivity.getString(R.string.gift_save_picture));
        } else {
            ToastUtil.showCenter30(giftActivity.mContext, "Save Failure");
        }
        // The bitmap is recycled after the toast because it is not needed past this method.
        image.recycle();
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        AutoDownWalletSettingActivity settingActivity = (AutoDownWalletSettingActivity) this.target;
        Intrinsics.checkNotNullParameter(settingActivity, "this$0");
        // When the activity's flag equals "2", toggling the switch changes no state.
        if (!Intrinsics.areEqual(settingActivity.flag, "2")) {
            settingActivity.isSubmitting = isChecked;
            // Both fields take the new switch value. The next button is enabled only when
            // isLoadingEmail differs from it: with isLoadingEmail false, switching on enables the
            // button and switching off disables it.
            settingActivity.isChecked = isChecked;
            ((TextView) settingActivity.findViewById(R.id.tv_auto_wallet_next)).setEnabled(settingActivity.isLoadingEmail != settingActivity.isSubmitting);
        }
    }

    @Override
    public void leftBack() {
        CardDetailActivity activity = (CardDetailActivity) this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The left action starts payment, passing 1 to payWithBiometricOrPsd.
        activity.payWithBiometricOrPsd(1);
    }

    @Override
    public void refreshPager(Intent intent) {
        // Delegates to a static relay on BaseActivity, which takes the target activity as its
        // first argument.
        BaseActivity.relayRefreshPager((BaseActivity) this.target, intent);
    }

    @Override
    public Object then(Task task) {
        // Passes the task's outcome on to the wrapped TaskCompletionSource.
        TaskCompletionSource source = (TaskCompletionSource) this.target;
        // A task that is neither successful nor holding an exception, such as a cancelled one,
        // leaves the source untouched. The trySet calls do not throw if the source is already
        // complete.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        // The continuation itself always yields null, and the real outcome travels through the
        // source.
        return null;
    }
}
