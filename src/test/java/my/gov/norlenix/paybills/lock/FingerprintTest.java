/*
 * A Robolectric test of the fingerprint setting, with the device faked through Robolectric
 * shadows: permission granted, a secure keyguard, a detected sensor and one enrolled finger. setUp
 * opens the home page with its url extra, sends the WindowsPlugin "fingerprintPay" action over the
 * web view bridge, and builds FingerActivity from the Intent that starts. Each switch clicks the
 * toggle, reports a successful scan and runs the main looper. Both the FingerprintPrefs flag and
 * the page's TouchIDPlugin reply are then checked, so the stored preference and what the web page
 * sees must agree. The second test removes the enrolled finger and expects a refusal dialog.
 */
package my.gov.norlenix.paybills.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FingerActivity;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Fingerprint switch: the home page opens the setting, a recognised finger switches it on and off. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {
    /**
     * One application instance is shared by the shadows, the preference reads and the sensor
     * lookup.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The home page whose web view answers the TouchIDPlugin queries.
     */
    private MainActivity home;
    private FingerActivity finger;

    @Before
    public void setUp() {
        Device.start();
        // A phone with a fingerprint sensor, a secure lock screen and one enrolled finger.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
        // The url extra opens the home page directly, with no login step.
        home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("url", "000000002/000000002.html")).setup().get();
        // The bridge takes the JSON array of plugin calls and a callback id; null is passed
        // because this action needs no reply.
        home.mWebView.callHandler("basicMethod",
                "[{\"className\":\"WindowsPlugin\",\"methodName\":\"win\",\"action\":\"fingerprintPay\"}]", "1", null);
        finger = Robolectric.buildActivity(FingerActivity.class, Device.nextScreen(home)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void recognisedFingerSwitchesFingerprintOnAndOff() {
        // Before any switch the page reports "0", which then flips with each successful scan.
        assertEquals("0", touchIdStatus());
        switchWithFinger();
        assertTrue(FingerprintPrefs.isFingerEnabled(app));
        assertTrue(finger.fingerToggle.isChecked());
        assertEquals("1", touchIdStatus());

        // A second successful scan on the same toggle switches it back off, restoring all three
        // checks to their starting state.
        switchWithFinger();
        assertFalse(FingerprintPrefs.isFingerEnabled(app));
        assertFalse(finger.fingerToggle.isChecked());
        assertEquals("0", touchIdStatus());
    }

    @Test
    public void noEnrolledFingerIsRefused() {
        // Lowering the enrolled count after setUp makes the toggle see a device with no fingers
        // when it is clicked.
        sensor().setDefaultFingerprints(0);
        finger.fingerToggle.performClick();
        // The refusal is read from the title view of the latest dialog, where this text appears.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alt_dialog_title);
        assertEquals("No fingerprints registered on this device", message.getText().toString());
        assertFalse(FingerprintPrefs.isFingerEnabled(app));
        assertFalse(finger.fingerToggle.isChecked());
    }

    /**
     * The click has to come first so that the activity has started authenticating and registered
     * the callback that authenticationSucceeds calls; the looper run then delivers the result.
     */
    private void switchWithFinger() {
        finger.fingerToggle.performClick();
        sensor().authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Extracts the shadow from the live FingerprintManager each time, so settings made here reach
     * the same service the activity uses.
     */
    private ShadowFingerprintManager sensor() {
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    /** The page's TouchIDPlugin.getTouchIdStatus, as the home page asks it. */
    private String touchIdStatus() {
        // A one-element array lets the callback lambda store the reply, since a captured local
        // cannot be reassigned.
        String[] reply = new String[1];
        home.mWebView.callHandler("basicMethod", "[{\"className\":\"TouchIDPlugin\",\"methodName\":\"getTouchIdStatus\"}]",
                "2", (data, id) -> reply[0] = data);
        // The reply arrives through the main looper, so it must be idled before reply[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            return new org.json.JSONObject(reply[0]).getString("touchIdStatus");
        } catch (org.json.JSONException e) {
            // Parsing fails when no reply arrived or it lacks touchIdStatus; the raw reply becomes
            // the failure message.
            throw new AssertionError(reply[0], e);
        }
    }
}
