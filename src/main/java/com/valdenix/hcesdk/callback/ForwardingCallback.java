/*
 * Adapts one wrapped object to many listener and hutool interfaces. Each method casts target to
 * the one type it serves, so an instance works only for the interface that matches the object it
 * was built with, and any other call throws ClassCastException. The calls keep no state of their
 * own: they change fields and views on the target, start an upload thread or an HTTP request, or
 * complete a TaskCompletionSource.
 */
package com.valdenix.hcesdk.callback;

import android.graphics.Bitmap;
import android.os.SystemClock;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Editor;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.util.ReflectUtil;

import com.cncoderx.wheelview.WheelView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.mlkit.vision.common.InputImage;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.lorvatia.xmarketing.CouponCallback;
import com.lorvatia.xmarketing.bean.CouponBean;
import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.api.ApiConstants;
import com.otaliastudios.cameraview.BitmapCallback;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;
import com.valdenix.hcesdk.helper.MapHelper;
import com.valdenix.hcesdk.wallet.DatePickerPopup;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.coupon.PaymentOrderPresenter;
import com.valdenix.hcesdk.coupon.PayOrderCloseCallBack;
import com.cncoderx.wheelview.OnWheelChangedListener;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.obrarel.ekyc110.ocr.PassportUploadTask;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.topup.BankResultActivity;

// Shared callback that forwards each interface call to the object it wraps
public final class ForwardingCallback
implements Editor, DoubleButtonDialog.LeftActionCallback, Filter, BitmapCallback,
           CouponCallback, SwitchButton.OnCheckedChangeListener, Continuation,
           OnWheelChangedListener, DoubleButtonDialog.RightActionCallback {
    /**
     * Set once; its runtime type decides which method may be called.
     */
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        PassportOcr passportOcr = (PassportOcr) target;
        // With Huawei Mobile Services the image is uploaded directly,
        // otherwise it is processed with ML Kit on a background thread
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(passportOcr) == 0) {
            // Stores the bitmap on the passport info first, then uploads the stored image rather
            // than the argument.
            passportOcr.passportInfo.setFrontImage(bitmap);
            passportOcr.UploadPassport(passportOcr.passportInfo.getFrontImage());
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Rotation 0 treats the bitmap as upright; the task gets both the ML Kit image and the
            // raw bitmap on a new thread, so this method returns at once.
            InputImage image = InputImage.fromBitmap(bitmap, 0);
            new Thread(new PassportUploadTask(passportOcr, image, bitmap)).start();
        }
    }

    @Override
    public void onWheelChanged(WheelView view, int oldIndex, int newIndex) {
        DatePickerPopup popup = (DatePickerPopup) target;
        // Refreshes the day wheel only when the selection actually moved.
        if (oldIndex != newIndex) {
            popup.updateDays();
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        BankResultActivity activity = (BankResultActivity) target;
        activity.saveCardEnabled = checked;
        // Turning card saving off forces auto top-up off and locks its switch; turning it on only
        // unlocks the switch and leaves its checked state as it is.
        if (!checked) {
            activity.autoTopUpSwitch.setChecked(false);
            activity.autoTopUpSwitch.setEnabled(false);
            activity.autoTopUpEnabled = false;
        } else {
            activity.autoTopUpSwitch.setEnabled(true);
        }
    }

    @Override
    public void leftBack() {
        CouponActivity activity = (CouponActivity) target;
        PaymentOrderPresenter presenter = activity.mPresenter;
        String merchantId = activity.merchantNo;
        String merOrderNo = activity.orderNo;
        String tranOrderNo = activity.transFlow;
        PaymentHttpApi httpApi = presenter.api;
        PayOrderCloseCallBack callBack = new PayOrderCloseCallBack(presenter);
        // The activity's merchantNo, orderNo and transFlow go out under the keys merchantId,
        // merOrderNo and tranOrderNo.
        HashMap map = MapHelper.mapOf("merchantId", merchantId, "merOrderNo", merOrderNo);
        map.put("tranOrderNo", tranOrderNo);
        // Posts to the close-order endpoint with request code 102; the reply goes to a
        // PayOrderCloseCallBack bound to the presenter.
        new HttpCommon(httpApi.context, callBack).post(map, ApiConstants.PAY_ORDER_CLOSE, 102);
    }

    @Override
    public void onCouponCallback(CouponBean bean) {
        CouponActivity activity = (CouponActivity) target;
        activity.updateCouponData(bean);
    }

    @Override
    public void rightBack() {
        // Turns the pay switch off before opening the forgot-code screen in setCardPin mode.
        NfcPaySettingActivity activity = (NfcPaySettingActivity) target;
        ((SwitchButton) activity.findViewById(R.id.paySb)).setChecked(false);
        ForgotCodeActivity.jumpForgotCodeActivity(activity.mContext, "setCardPin");
    }

    @Override
    public boolean accept(Object o) {
        // Target is a set of methods; only methods outside the set pass.
        return !((HashSet) target).contains((Method) o);
    }

    @Override
    public Object edit(Object o) {
        // Maps are read with target as the key; for other objects the field named by target is
        // read by reflection, so target must then be a String.
        return o instanceof java.util.Map ? ((java.util.Map) o).get(target) : ReflectUtil.getFieldValue(o, (String) target);
    }

    @Override
    public Object then(Task task) {
        // Passes the task's outcome on to the wrapped TaskCompletionSource.
        TaskCompletionSource source = (TaskCompletionSource) target;
        // The trySet calls leave an already completed source unchanged instead of throwing; a
        // failed task with no exception, such as a cancelled one, leaves the source pending.
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            source.trySetException(task.getException());
        }
        return null;
    }
}
