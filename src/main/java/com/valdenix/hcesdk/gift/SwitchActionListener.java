/*
 * Listener with one host object, cast to whichever screen the current callback serves. As an
 * RxJava Consumer it takes a Boolean for the bank statement upload screen. When that Boolean is
 * true, it sets up the screen's PhotoHelper and starts the camera, writing to a FileProvider URI.
 * As a switch listener on the gift creation screen, it swaps between lucky and standard modes: it
 * recolours the two type labels, changes the tip and amount label texts, and converts the amount
 * field between a total and a per-gift amount.
 */
package com.valdenix.hcesdk.gift;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorvatia.xmarketing.utils.RoundCornerImageView;
import com.suke.widget.SwitchButton;
import io.reactivex.functions.Consumer;
import com.valdenix.hcesdk.wallet.PhotoHelper;
import kotlin.jvm.internal.Intrinsics;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.widget.TextColorHelper;

import java.io.File;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

public final class SwitchActionListener implements SwitchButton.OnCheckedChangeListener, Consumer {
    /**
     * Must be an UpBankStatementActivity when used as a Consumer and a CreateGiftActivity when
     * used as a switch listener; any other type fails the cast at call time.
     */
    public final Object host;

    public SwitchActionListener(BaseSuperActivity baseSuperActivity) {
        host = baseSuperActivity;
    }

    @Override
    public void accept(Object accept) {
        UpBankStatementActivity upBankActivity = (UpBankStatementActivity) host;
        Boolean isChecked = (Boolean) accept;
        Intrinsics.checkNotNullParameter(upBankActivity, "this$0");
        Intrinsics.checkNotNull(isChecked);
        // A null value fails the check above, while false leaves the camera closed; a missing
        // PhotoHelper skips the launch too.
        if (isChecked) {
            PhotoHelper photoHelper = upBankActivity.photoHelper;
            if (photoHelper != null) {
                String filePath = upBankActivity.fileName;
                ((RoundCornerImageView) upBankActivity.findViewById(R.id.uploadIv)).getWidth();
                ((RoundCornerImageView) upBankActivity.findViewById(R.id.uploadIv)).getHeight();
                // Tag, callback, image path and crop flag are all set before the intent starts,
                // with the activity as the callback and cropping off.
                photoHelper.tag = "bank";
                photoHelper.callBack = upBankActivity;
                photoHelper.imagePath = photoHelper.createPhotoPath(filePath);
                photoHelper.isCrop = Boolean.FALSE;
                if (!TextUtils.isEmpty(photoHelper.imagePath)) {
                    File file = new File(photoHelper.imagePath);
                    // The file is exposed through the app's FileProvider authority and given as
                    // the capture output, so the camera writes the photo there; request code 1
                    // marks the result.
                    Uri fileUri = FileProvider.getUriForFile(photoHelper.activity, "my.gov.norlenix.paybills.provider", file);
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    cameraIntent.putExtra("output", fileUri);
                    photoHelper.activity.startActivityForResult(cameraIntent, 1);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean isChecked) {
        CreateGiftActivity createGiftActivity = (CreateGiftActivity) host;
        Intrinsics.checkNotNullParameter(createGiftActivity, "this$0");

        // Reads typeSwitchBtn's state from the view instead of using the isChecked argument;
        // checked selects lucky mode.
        if (((SwitchButton) createGiftActivity.findViewById(R.id.typeSwitchBtn)).isChecked()) {
            TextColorHelper.setTextColor(createGiftActivity, R.color.gift_type_unselected, (TextView) createGiftActivity.findViewById(R.id.standardTypeTv));
            TextColorHelper.setTextColor(createGiftActivity, com.lorvatia.xmarketing.R.color.color_f5931e, (TextView) createGiftActivity.findViewById(R.id.luckyTypeTv));
            ((TextView) createGiftActivity.findViewById(R.id.typeTipTv)).setText(createGiftActivity.getResources().getString(R.string.gift_type_lucky_tip));
            ((TextView) createGiftActivity.findViewById(R.id.amountLabelTv)).setText(createGiftActivity.getResources().getString(R.string.gift_total_amount));
            // In lucky mode the amount field takes the total shown in totalAmountTv, but only when
            // the field is not empty.
            if (!TextUtils.isEmpty(((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).getText())) {
                ((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).setText(((TextView) createGiftActivity.findViewById(R.id.totalAmountTv)).getText());
            }
        } else {
            // Standard mode turns the total into an amount per gift. Commas are stripped, the
            // total is divided by the count, and the quotient goes through
            // BigDecimalUtils.getStandardAmount with 2 and 4; for "1,000.00" and count 4 that is
            // 1000.0 / 4, passed on as "250.0".
            TextColorHelper.setTextColor(createGiftActivity, com.lorvatia.xmarketing.R.color.color_f5931e, (TextView) createGiftActivity.findViewById(R.id.standardTypeTv));
            TextColorHelper.setTextColor(createGiftActivity, R.color.gift_type_unselected, (TextView) createGiftActivity.findViewById(R.id.luckyTypeTv));
            ((TextView) createGiftActivity.findViewById(R.id.typeTipTv)).setText(createGiftActivity.getResources().getString(R.string.gift_type_standard_tip));
            ((TextView) createGiftActivity.findViewById(R.id.amountLabelTv)).setText(createGiftActivity.getResources().getString(R.string.gift_amount_each));
            // The count is compared as a number, so any zero count is rejected and never
            // divides by zero.
            if (!TextUtils.isEmpty(((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).getText()) && !TextUtils.isEmpty(((EditText) createGiftActivity.findViewById(R.id.numEt)).getText()) && Integer.parseInt(((EditText) createGiftActivity.findViewById(R.id.numEt)).getText().toString()) > 0) {
                ((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).setText(BigDecimalUtils.getStandardAmount(String.valueOf(Double.parseDouble(StringUtils.replace(String.valueOf(((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).getText()), ",", "", false, 4)) / Integer.parseInt(((EditText) createGiftActivity.findViewById(R.id.numEt)).getText().toString())), 2, 4).toString());
            }
        }
    }

}
