/*
 * Handles the clicks of several screens in one listener class; the action index chosen at
 * construction decides which cast and which branch run. The largest branch validates the gift
 * creation form in order, then puts the entered values into a string map and passes it, with the
 * presenter, to a callback for a profile query. The other branches close or forward coupon
 * dialogs, close the share screen, open the album from the scanner screen when a permission check
 * passes, and reset the wallet date filter to one month. As with its sibling listeners, each index
 * needs a target of the type that its branch casts to.
 */
package com.valdenix.hcesdk.listeners4;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.activity.CouponDialogActivity;
import com.lorvatia.xmarketing.fragment.CouponFragment;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.permission.PermissionHelper;
import androidx.core.content.PermissionChecker;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.gift.CreateGiftHttpCallback;
import com.valdenix.hcesdk.gift.GiftPresenter;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.util.HashMap;

import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.MipcaActivityCapture;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;
import my.gov.norlenix.paybills.utils.date.DateUtils;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;
import om.rrtx.mobile.rrtxcommon.widget.MyTextInputEditText;

import om.rrtx.mobile.rrtxcommon.R;

/** Click listener shared by several screens; the action index selects the handler. */
public final class GiftCreateClickListener implements View.OnClickListener {
    /**
     * Branch selector; indexes above 4 all take the wallet date-filter branch.
     */
    public final int action;
    /**
     * Must be an instance of the type that the chosen action casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public GiftCreateClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CouponDialogActivity.onCloseClick((CouponDialogActivity) this.target, view);
                return;
            case 1:
                CouponFragment.onMoreClick((CouponFragment) this.target, view);
                return;
            case 2:
                CreateGiftActivity createGiftActivity = (CreateGiftActivity) this.target;
                // Validation stops at the first failure: an empty recipient count, then an empty
                // amount, then any tip label still in the error colour. The request is built only
                // when all of these pass and an occasion is chosen.
                if (TextUtils.isEmpty(((EditText) createGiftActivity.findViewById(R.id.numEt)).getText())) {
                    ((TextView) createGiftActivity.findViewById(R.id.maxNumTipTv)).setText(createGiftActivity.getString(R.string.gift_null_number_tip));
                    ((TextView) createGiftActivity.findViewById(R.id.maxNumTipTv)).setTextColor(createGiftActivity.getResources().getColor(R.color.error));
                    return;
                } else if (TextUtils.isEmpty(((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).getText())) {
                    // The switch decides whether the amount is a total or a per-recipient amount,
                    // so the empty-amount tip names the matching one.
                    if (((SwitchButton) createGiftActivity.findViewById(R.id.typeSwitchBtn)).isChecked()) {
                        ((TextView) createGiftActivity.findViewById(R.id.minAmountTipTv)).setText(createGiftActivity.getString(R.string.gift_null_total_amount_tip));
                    } else {
                        ((TextView) createGiftActivity.findViewById(R.id.minAmountTipTv)).setText(createGiftActivity.getString(R.string.gift_null_each_amount_tip));
                    }
                    ((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).setTextColor(createGiftActivity.getResources().getColor(R.color.error));
                    ((TextView) createGiftActivity.findViewById(R.id.minAmountTipTv)).setTextColor(createGiftActivity.getResources().getColor(R.color.error));
                    return;
                } else if (((TextView) createGiftActivity.findViewById(R.id.maxNumTipTv)).getCurrentTextColor() != createGiftActivity.getResources().getColor(R.color.error) && ((TextView) createGiftActivity.findViewById(R.id.minAmountTipTv)).getCurrentTextColor() != createGiftActivity.getResources().getColor(R.color.error)) {
                    // A hidden occasion thumbnail means no occasion has been picked, so the user
                    // sees a toast and no request is sent.
                    if (((ImageView) createGiftActivity.findViewById(R.id.occasionThumbIv)).getVisibility() == View.GONE) {
                        ToastUtil.showCenter30(createGiftActivity, " Occasion is not selected.");
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    // A checked switch sends type "1" with totalAmount, and an unchecked switch
                    // sends "0" with eachAmount, so the map holds only one of the two amount keys.
                    if (((SwitchButton) createGiftActivity.findViewById(R.id.typeSwitchBtn)).isChecked()) {
                        map.put("eGiftType", "1");
                        // Removes grouping commas from the typed amount, for example "1,250.00"
                        // becomes "1250.00" before it goes into the map.
                        map.put("totalAmount", StringUtils.replace(String.valueOf(((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).getText()), ",", "", false, 4));
                    } else {
                        map.put("eGiftType", "0");
                        map.put("eachAmount", StringUtils.replace(String.valueOf(((MyTextInputEditText) createGiftActivity.findViewById(R.id.amountEt)).getText()), ",", "", false, 4));
                    }
                    // recipientsNum is sent as the raw text; the check above guarantees only that
                    // it is not empty.
                    map.put("recipientsNum", ((EditText) createGiftActivity.findViewById(R.id.numEt)).getText().toString());
                    map.put("themeNo", createGiftActivity.occasionCode);
                    map.put("wishMessage", ((EditText) createGiftActivity.findViewById(R.id.wishesEt)).getText().toString());
                    // Shows the loading state before the request is started.
                    createGiftActivity.showLoading();
                    StringBuilder sb = new StringBuilder();
                    // The log prints the missing amount key as null, because map.get returns null
                    // for a key that was never put.
                    sb.append("Confirm button clicked, creating eGift... eGiftType = ");
                    sb.append(map.get("eGiftType"));
                    sb.append(", totalAmount = ");
                    sb.append(map.get("totalAmount"));
                    sb.append(", eachAmount = ");
                    sb.append(map.get("eachAmount"));
                    sb.append(", recipientsNum = ");
                    sb.append(map.get("recipientsNum"));
                    sb.append(", themeNo = ");
                    sb.append(map.get("themeNo"));
                    sb.append(", wishMessage = ");
                    sb.append(map.get("wishMessage"));
                    CrashlyticsUtils.log(sb.toString());
                    GiftPresenter mPresenter = createGiftActivity.mPresenter;
                    PaymentHttpApi paymentHttpApi = mPresenter.service;
                    // The chain starts with a profile query, and CreateGiftHttpCallback receives
                    // both the presenter and the prepared map, so the form values are passed along
                    // with it.
                    paymentHttpApi.queryProfile(new CreateGiftHttpCallback(mPresenter, map));
                    return;
                } else {
                    // Reached when a tip label still has the error colour; the message already
                    // shown stays as it is and nothing is sent.
                    return;
                }
            case 3:
                ShareGiftActivity shareGiftActivity = (ShareGiftActivity) this.target;
                shareGiftActivity.finish();
                return;
            case 4:
                MipcaActivityCapture captureActivity = (MipcaActivityCapture) this.target;
                if (PermissionChecker.checkSelfPermission(captureActivity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "" : "") != PermissionChecker.PERMISSION_GRANTED) {
                    PermissionHelper.requestPermissions(captureActivity, new String[]{}, captureActivity.cameraPermissionRequestCode);
                    return;
                } else {
                    // Reached only when the permission check reports granted; otherwise a
                    // permission request goes out with the activity's cameraPermissionRequestCode
                    // and the album does not open.
                    captureActivity.openAlbum();
                    return;
                }
            default:
                DownWalletActivity downWalletActivity = (DownWalletActivity) this.target;
                // timeType 0 goes with the one-month range. The three range labels are restyled so
                // only last1month looks selected, and the custom range panel is hidden.
                downWalletActivity.timeType = 0;
                ((TextView) downWalletActivity.findViewById(R.id.last1month)).setSelected(true);
                ((TextView) downWalletActivity.findViewById(R.id.last1month)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_FFFFFF));
                ((TextView) downWalletActivity.findViewById(R.id.last3month)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.last3month)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                ((TextView) downWalletActivity.findViewById(R.id.freeRange)).setSelected(false);
                ((TextView) downWalletActivity.findViewById(R.id.freeRange)).setTextColor(downWalletActivity.getResources().getColor(R.color.color_121212));
                ((ConstraintLayout) downWalletActivity.findViewById(R.id.freeRangeCl)).setVisibility(View.GONE);
                // The start date comes from getPreMonthStr(-1), while the three-month button
                // passes -3 to the same helper. endDate keeps its current value, and timeTip shows
                // the two dates joined together.
                downWalletActivity.startDate = DateUtils.INSTANCE.getPreMonthStr(-1);
                ((TextView) downWalletActivity.findViewById(R.id.timeTip)).setText(downWalletActivity.startDate + "" + downWalletActivity.endDate);
                return;
        }
    }
}
