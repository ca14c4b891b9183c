/*
 * Provides fingerprint features to the web layer. It reports whether fingerprint login is usable,
 * records that the payment password was checked, and runs a fingerprint check behind a dialog.
 * "checkTouchId" builds the dialog and starts FingerprintManager.authenticate. The system
 * callbacks post dialog updates and the reply onto the handler's looper, and stopListening cancels
 * the scan and dismisses the dialog when the user taps the dialog's listener or the host pauses.
 * The mCancellationSignal and touchID fields are shared between these paths, and each path clears
 * them once it ends the flow.
 */
package my.gov.cn.rrtx.plugins;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.RequiresApi;

import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.util.TouchIdCodec;
import com.valdenix.hcesdk.permission.PermissionHelper;
import com.valdenix.hcesdk.dialog.FingerprintDialog;
import com.valdenix.hcesdk.io.BasePlugin;
import com.valdenix.hcesdk.callback.PluginCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TouchIDPlugin extends BasePlugin {
	private CancellationSignal mCancellationSignal;
	/**
	 * Bound to the looper of the thread that constructs the plugin, so every authentication
	 * callback is handled on that thread.
	 */
	private Handler handler = new Handler(Looper.myLooper());
	private FingerprintDialog touchID;

	@Override
	public boolean execute(String action, JSONArray args,
			final PluginCallback callbackContext, final String callBackId)
			throws JSONException {
		switch (action) {
		case "checkPayPwd":
			FingerprintPrefs.setPayPasswordChecked(activity, true);
			callbackContext.sendResult("",callBackId);
			break;
		// Replies with touchIdStatus "1" only when isFinger passes every hardware, permission and
		// setting check, and "0" otherwise.
		case "getTouchIdStatus":
			if(!isFinger()){
				callbackContext.sendResult(new JSONObject().put("touchIdStatus", "0")
						.toString(), callBackId);
				break;
			}
			callbackContext.sendResult(new JSONObject().put("touchIdStatus", "1")
					.toString(), callBackId);
			break;
		case "checkTouchId":
			FingerprintManager fingerprintManager = (FingerprintManager) activity
					.getSystemService(Activity.FINGERPRINT_SERVICE);
			mCancellationSignal = new CancellationSignal();

			// The dialog's click listener cancels the scan and replies with touchID "0".
			touchID = new FingerprintDialog(activity, new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						stopListening();
						touchID = null;
						callbackContext.sendResult(new JSONObject().put("touchID", "0")
								.toString(), callBackId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

			// Without the fingerprint permission or service, no scan starts, but the dialog is
			// still shown and only its listener can end it.
			if (PermissionHelper.checkSelfPermission(activity,
					Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
				if (fingerprintManager != null) {
					// Passing null as the crypto object and as the handler means the system sends
					// callbacks on the main thread, and they are then re-posted to the handler.
					fingerprintManager
					.authenticate(
							null,
							mCancellationSignal,
							0,
							new FingerprintManager.AuthenticationCallback() {

								@Override
								public void onAuthenticationSucceeded(
										final FingerprintManager.AuthenticationResult result) {
									super.onAuthenticationSucceeded(result);
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (touchID != null) {
												touchID.showSuccess();
												touchID.dismiss();
												touchID = null;
											}
											try {
												// Every "P" is removed from the customer number
												// before encoding. For example, "P12345" is encoded
												// from "12345".
												String value=TouchIdCodec.encode(SessionDataPlugin.getCustomerNo().replace("P", ""));
												callbackContext.sendResult(new JSONObject().put("touchID", value)
														.toString(), callBackId);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}

								@Override
								public void onAuthenticationFailed() {
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (touchID != null) {
												// A finger that does not match only updates the
												// dialog, and the scan keeps running without a
												// reply.
												touchID.showFailed();
											}
										}
									});
								}

								@Override
								public void onAuthenticationError(
										final int errorCode,
										final CharSequence errString) {
									super.onAuthenticationError(errorCode,errString);
									handler.post(new Runnable() {
										@Override
										public void run() {
											if (touchID != null) {
												// An error only shows its message in the dialog and
												// sends no reply.
												touchID.showError(errString.toString());
											}

										}
									});
								}

							}, null);
				}
			}
			touchID.show();
			return true;
		default:
			return super.execute(action, args, callbackContext, callBackId);
		}
		return true;
	}



	/**
	 * Returns true only when the permission is granted, the hardware is present, the lock screen
	 * is secured, fingers are enrolled and the stored preference enables fingerprint login.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	private boolean isFinger() {
		KeyguardManager keyguardManager = (KeyguardManager) activity
				.getSystemService(Context.KEYGUARD_SERVICE);
		FingerprintManager fingerprintManager = (FingerprintManager) activity
				.getSystemService(Activity.FINGERPRINT_SERVICE);
		if (PermissionHelper.checkSelfPermission(activity,Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
				&& keyguardManager!=null&& keyguardManager.isKeyguardSecure()
				&& fingerprintManager.hasEnrolledFingerprints())
		{
			return FingerprintPrefs.isFingerprintEnabled(activity);
		}
		return false;
	}

	/**
	 * Cancels the signal at most once by nulling it, and dismisses the dialog only while it is
	 * showing.
	 */
	private void stopListening() {
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
			mCancellationSignal = null;
		}
		if (touchID != null && touchID.dialog.isShowing()) {
			touchID.dismiss();
		}
	}

	/**
	 * Pausing the host always cancels an active scan so the sensor is not left listening.
	 */
	@Override
	public void onPause(boolean multitasking) {
		super.onPause(multitasking);
		stopListening();
	}
}
