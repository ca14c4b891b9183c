/*
 * Provides the fingerprint-unlock settings screen: it loads a local web page, then shows a native
 * toggle that is set from FingerprintPrefs.isFingerEnabled on create, on resume and after each
 * handled activity result. Taps on the toggle go to FingerToggleClickListener. The capability
 * checks (permission, sensor, secure lock screen, enrolled fingers) report each failure through a
 * dialog. Authentication runs through startListening and stopListening, which share the
 * mCancellationSignal field, and results arrive on the FingerAuthCallback built in onCreate.
 */
package my.gov.norlenix.paybills.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.DialogUtils;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import androidx.core.content.PermissionChecker;
import com.valdenix.hcesdk.listeners.FingerAuthCallback;
import com.valdenix.hcesdk.listeners.FingerBackClickListener;
import com.valdenix.hcesdk.listeners.FingerHelperCallback;
import com.valdenix.hcesdk.listeners.FingerToggleClickListener;

import my.gov.norlenix.paybills.base.BaseWVActivity;
import my.gov.norlenix.paybills.utils.SpannableStringUtils;

/**
 * Finger password settings.
 */

public class FingerActivity extends BaseWVActivity {
    /**
     * Static so that finishFingerActivity can reach the screen from elsewhere; it points to
     * whichever FingerActivity last ran onCreate and is not reset in onDestroy.
     */
    public static Context currentContext;
    /**
     * Created in onCreate with a FingerHelperCallback bound to this activity, and then handed to
     * the FingerAuthCallback stored in mSelfCancelled.
     */
    public com.valdenix.hcesdk.fingerprint.FingerprintHelper fingerprintHelper;
    public ToggleButton fingerToggle;
    /**
     * Replaced by each startListening call; stopListening cancels it and sets it back to null.
     */
    public CancellationSignal mCancellationSignal;
    /**
     * Receives the outcome of manager.authenticate; it is built in onCreate, so startListening
     * must not run before onCreate.
     */
    public FingerprintManager.AuthenticationCallback mSelfCancelled;
    /**
     * Filled by initFinger or isSupportFinger; isFinger and startListening use it without a null
     * check, so one of those must run first.
     */
    public FingerprintManager manager;
    public KeyguardManager mKeyManager;
    /**
     * Finishes the most recently created FingerActivity by casting the static context; it does
     * nothing before the first onCreate.
     */
    public static void finishFingerActivity() {
        if (currentContext != null) {
            ((Activity) currentContext).finish();
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the shared Resources to a default Configuration, so settings such as
        // the system font scale are replaced with defaults for each lookup made through this
        // activity.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
    public void gotoCheckPwd(String data) {
    }

    /**
     * Only fetches the two system services; it must run before isFinger or startListening, which
     * assume both are set.
     */
    public void initFinger() {

        manager = (FingerprintManager) this.getSystemService(FINGERPRINT_SERVICE);
        mKeyManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
    }

    /**
     * Checks in order the permission, the sensor hardware, a secure lock screen and then enrolled
     * fingerprints, showing the matching message and returning false at the first failure. Unlike
     * isSupportFinger, it neither looks up nor null-checks the services. Example: a device with a
     * sensor but no screen lock stops at the keyguard check and never reaches the
     * enrolled-fingerprint check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean isFinger() {

        // No fingerprint permission. Return early.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {

            showOneDialog(getString(R.string.authenticate_check_no_sensor_permission), null);
            return false;
        }

        if (!manager.isHardwareDetected()) {

            showOneDialog(getString(R.string.authenticate_fingerprint_detect), null);

            return false;
        }

        if (!mKeyManager.isKeyguardSecure()) {

            showOneDialog(getString(R.string.authenticate_no_fingerprints_registered1), null);
            return false;

        } else if (!manager.hasEnrolledFingerprints()) {

            showOneDialog(getString(R.string.authenticate_no_fingerprints_registered), null);
            return false;
        }

        return true;

    }

    /**
     * Runs the same checks with the same messages as isFinger, but it fetches manager and
     * mKeyManager itself and treats a missing service like missing hardware or an insecure lock
     * screen, so it can be called without initFinger.
     */
    public boolean isSupportFinger() {

        manager = (FingerprintManager) this.getSystemService(FINGERPRINT_SERVICE);
        mKeyManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);

        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {

            showOneDialog(getString(R.string.authenticate_check_no_sensor_permission), null);
            return false;
        }

        if (manager == null || !manager.isHardwareDetected()) {

            showOneDialog(getString(R.string.authenticate_fingerprint_detect), null);
            return false;
        }

        if (mKeyManager == null || !mKeyManager.isKeyguardSecure()) {

            showOneDialog(getString(R.string.authenticate_no_fingerprints_registered1), null);
            return false;

        }


        if (!manager.hasEnrolledFingerprints()) {

            showOneDialog(getString(R.string.authenticate_no_fingerprints_registered), null);
            return false;

        }


        return true;

    }

    /**
     * For both handled request codes, the toggle is re-read from the stored flag at the end, so it
     * shows what was saved rather than the tap itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 101:

                // For 101 the flag is never written here; a non-OK result only adds a failure
                // toast.
                if (resultCode == RESULT_OK) {

                    fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));

                } else {

                    CommonUtils.showToastAsync(this, getString(R.string.set_fingerprint_fail));
                    fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));
                }

                break;

            case 102:

                if (resultCode == RESULT_OK) {

                    // An OK result for 102 flips the stored flag (true becomes false and the
                    // reverse) and confirms the change with a toast.
                    FingerprintPrefs.setFingerEnabled(this, !FingerprintPrefs.isFingerEnabled(this));

                    CommonUtils.showToastAsync(this, getString(R.string.set_finger_success));
                    fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));

                } else if (resultCode == 100) {

                    // A result code of 100 only re-syncs the toggle and shows no toast.
                    fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));

                } else {

                    // Any other result leaves the flag unchanged and shows the failure toast.
                    CommonUtils.showToastAsync(this, getString(R.string.set_fingerprint_fail));
                    fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));
                }


                break;
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On API 28 and later with a cutout, the status_bar_view spacer takes the cutout's top
        // safe inset as its height in pixels, and a cutout with a zero top inset changes nothing.
        // Without a cutout, or below API 28, the status bar instead gets a fixed color and the
        // layout-stable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View topView = getWindow().getDecorView();
            DisplayCutout displayCutout = topView.getRootWindowInsets().getDisplayCutout();
            if (displayCutout != null) {
                float top = displayCutout.getSafeInsetTop();
                if (top > 0) {
                    View staturView = findViewById(R.id.status_bar_view);
                    ViewGroup.LayoutParams params = staturView.getLayoutParams();
                    params.height = Math.round(top);
                    staturView.setLayoutParams(params);
                }

            } else {
                getWindow().setStatusBarColor(Color.parseColor("#FA9C1E"));
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            getWindow().setStatusBarColor(Color.parseColor("#FA9C1E"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page path is resolved to a local location through AppStorage and loaded before this
        // screen's own layout is set.
        this.url = "000000001/000000001.html";
        loadUrl(AppStorage.getInstance().getLocalUrl(this.url));

        setContentView(R.layout.finger_setting);
        fingerToggle = findViewById(R.id.finger_toggle);
        fingerprintHelper = new com.valdenix.hcesdk.fingerprint.FingerprintHelper(this, new FingerHelperCallback(this));
        FingerprintPrefs.isFingerEnabled(this);
        // The toggle starts from the stored flag; its clicks go to FingerToggleClickListener,
        // which receives this activity.
        fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));
        fingerToggle.setOnClickListener(new FingerToggleClickListener(this));
        ImageView viewById = findViewById(R.id.back_img);
        viewById.setOnClickListener(new FingerBackClickListener(this));
        ((TextView) findViewById(R.id.text18)).setText(SpannableStringUtils.getBuilder(getResources().getString(R.string.fing_content_one), currentContext).setForegroundColor(getResources().getColor(R.color.fdfdfd)).append(getResources().getString(R.string.fing_content_two), currentContext).setForegroundColor(getResources().getColor(R.color.color_f5931e)).create());
        // Built after fingerprintHelper so that the callback receives the live helper instance.
        this.mSelfCancelled = new FingerAuthCallback(this, this.fingerprintHelper);
        // Publishes this instance for finishFingerActivity.
        currentContext = this;
    }

    @Override
    public void onDestroy() {

        // Clears the shared ApiUrls.pendingUrl before the base class tears down.
        ApiUrls.pendingUrl = null;
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the flag each time the screen returns, so changes made on other screens show
        // up.
        fingerToggle.setChecked(FingerprintPrefs.isFingerEnabled(this));
    }

    /**
     * Every capability and permission failure in this class is reported through this wrapper,
     * always with no click listener passed.
     */
    public void showOneDialog(String hint, View.OnClickListener onClickListener) {
        DialogUtils.showConfirmDialog(this, true, hint, onClickListener, null);
    }

    /**
     * Starts an authentication with a fresh CancellationSignal, flags 0 and no handler. Without
     * the fingerprint permission it shows a dialog and unchecks the toggle instead, though the new
     * signal is still stored.
     */
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {

        this.mCancellationSignal = new CancellationSignal();
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {

            showOneDialog(getString(R.string.authenticate_check_no_sensor_permission), null);
            fingerToggle.setChecked(false);
            return;

        }

        this.manager.authenticate(cryptoObject, this.mCancellationSignal, 0,
                this.mSelfCancelled, null);

    }

    /**
     * Cancels any running authentication and clears the signal, so a second call does nothing.
     */
    public void stopListening() {
        if (this.mCancellationSignal != null) {
            this.mCancellationSignal.cancel();
            this.mCancellationSignal = null;
        }
    }


}
