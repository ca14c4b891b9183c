/*
 * Runs the supplement flow in Robolectric. setUp logs in on the home page, sends it a SupplyInfo
 * window call with the customer's details as its data, and builds SupplementActivity from the
 * Intent the home page then starts. Each test types into that screen's fields and follows the
 * Intents it starts, so every screen is built from the one before it. tearDown stops the Device
 * that setUp started.
 */
package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvatia.xmarketing.R;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.MobileCodeActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.login.SupplementActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A logged-in customer supplies missing details from the home page's "SupplyInfo", confirmed by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SupplementTest {
    private SupplementActivity supplement;

    @Before
    public void setUp() throws Exception {
        Device.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(home, "demo01", "Abcd1234");
        // These details travel as the "data" object of the window call, next to the "SupplyInfo"
        // action that picks the screen.
        JSONObject data = new JSONObject().put("userType", "M").put("fullName", "Demo User").put("nric", "900101010101")
                .put("userName", "demo01").put("idType", "1");
        Page.call(home, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "SupplyInfo").put("data", data)));
        // Device.nextScreen(home) is the Intent the home page started for the call, so the screen
        // is built with the same extras the app would pass it.
        supplement = Robolectric.buildActivity(SupplementActivity.class, Device.nextScreen(home)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void detailsAreSubmittedAfterTheSmsCode() {
        supplement.mobileEdit.setText("+60 123456789");
        supplement.emailEdit.setText("demo@example.com");
        supplement.submitButton.performClick();
        Intent next = Device.nextScreen(supplement);
        // A valid mobile and email do not finish the flow at once; they move it on to the SMS code
        // screen first.
        assertEquals(MobileCodeActivity.class.getName(), next.getComponent().getClassName());

        MobileCodeActivity sms = Robolectric.buildActivity(MobileCodeActivity.class, next).setup().get();
        // The code screen fills its six-digit code by itself, so Next is clicked only after the
        // length reaches 6.
        Page.waitFor(() -> sms.codeInput.getText().length() == 6);
        sms.nextButton.performClick();
        Intent result = Device.nextScreen(sms);
        assertEquals(ResultStatusActivity.class.getName(), result.getComponent().getClassName());
        // The result screen learns the outcome from its "resultStatus" extra, and "success" is
        // expected here.
        assertEquals("success", result.getStringExtra("resultStatus"));
    }

    @Test
    public void anotherMobileOrAnInvalidEmailIsRefused() {
        // The server refuses a mobile already held by another account with a toast, so the same
        // screen instance stays in use for the email check below.
        supplement.mobileEdit.setText("+60 112223333");
        supplement.emailEdit.setText("demo@example.com");
        supplement.submitButton.performClick();
        Page.waitForToast("Mobile number is already registered");

        // "demo@" has nothing after the @, so the toast expected is the app's own email_required
        // string.
        supplement.emailEdit.setText("demo@");
        supplement.submitButton.performClick();
        Page.waitForToast(supplement.getString(R.string.email_required));
    }
}
