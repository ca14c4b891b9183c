/*
 * Abstract fingerprint dialog that starts authentication when it is created and cancels it when it
 * stops. onCreate binds the confirm and cancel views to listeners that dismiss the dialog and call
 * onConfirm. It then builds a FingerprintHelper and, if a FingerprintManager is available, starts
 * authenticate with a FingerprintCallback wrapped in AuthCallbackAdapter. The CancelSignalHolder
 * is shared between onCreate and onStop: the CancellationSignal is created inside it under its
 * lock, and onStop cancels it.
 */
package com.valdenix.hcesdk.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valdenix.hcesdk.fingerprint.AuthCallbackAdapter;
import com.valdenix.hcesdk.fingerprint.FingerprintHelper;
import com.valdenix.hcesdk.signal.CancelSignalHolder;

import om.rrtx.mobile.rrtxcommon.R;

/**
 * 功能描述：<br/>
 * 指纹弹窗
 */
public abstract class FingerprintDialog extends Dialog {
	/** 确认按钮。 */
	public TextView confirmButton;
	/** 取消按钮。 */
	public Button cancelButton;
	/** 上下文。 */
	public Context context;
    /** 指纹帮助类。 */
    public FingerprintHelper fingerprintHelper;
	/** 取消信号对象。 */
	public CancelSignalHolder cancelSignalHolder;
	/**
	 * 构造方法。
	 * @param context 上下文。
	 */
	public FingerprintDialog(@NonNull Context context) {
		super(context, R.style.transparentDialog);
		this.context = context;
	}
	/**
	 * 抽象出：选择
	 */
	public abstract void onConfirm();
	
	/**
	 * 抽象出：取消
	 */
	public abstract void onCancel();
 	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_finger);
		cancelButton = findViewById(R.id.cancel_button);
	    confirmButton= findViewById(R.id.confirm_text);
		// The helper is built from the context stored by the constructor, and
		// getFingerprintManager below reads that same context back from it.
		fingerprintHelper = new FingerprintHelper(context);

		Window dialogWindow = getWindow();
		if (null != dialogWindow) {
			dialogWindow.setGravity(Gravity.CENTER);
			LayoutParams params = dialogWindow.getAttributes();
			params.height = LayoutParams.WRAP_CONTENT;
			params.width = LayoutParams.WRAP_CONTENT;
			dialogWindow.setAttributes(params);
		}
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
		
		cancelSignalHolder = new CancelSignalHolder();
        FingerprintHelper helper = fingerprintHelper;
        FingerprintHelper.AuthCallback callback = new FingerprintCallback(this);
        FingerprintManager fingerprintManager = FingerprintHelper.getFingerprintManager(helper.context);
        // With no FingerprintManager, no authentication starts, but the dialog still shows and
        // onStop still cancels the holder.
        if (null != fingerprintManager) {
            CancellationSignal cancelSignal;
            // Locking on the holder keeps the signal from being created twice. If the holder is
            // already marked canceled, the new signal is canceled at once rather than left
            // running.
            synchronized (cancelSignalHolder) {
                cancelSignal = (CancellationSignal) cancelSignalHolder.cancellationSignal;
                if (null == cancelSignal) {
                    cancelSignal = new CancellationSignal();
                    cancelSignalHolder.cancellationSignal = cancelSignal;
                    if (cancelSignalHolder.canceled) {
                        cancelSignal.cancel();
                    }
                }
            }
            // authenticate runs with no crypto object, flags 0 and a null handler, and stops when
            // cancelSignal is canceled.
            fingerprintManager.authenticate(null, cancelSignal, 0, new AuthCallbackAdapter(callback), null);
        }
	}
	
	@Override
    public void onStop() {
        super.onStop();
	    // Cancelling here ends pending authentication when the dialog leaves the screen. Nulling
	    // the field makes any later onStop a no-op.
	    if (null != cancelSignalHolder) {
	        cancelSignalHolder.cancel();
	        cancelSignalHolder = null;
        }
    }
}
