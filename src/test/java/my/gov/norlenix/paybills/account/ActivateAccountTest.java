/*
 * Tests activating an existing account from MainActivity. setUp starts Device and sends the page's
 * activateAccount call with user type, customer number and username. It then builds
 * ActivateAccountActivity from the intent that this call produced. Each test first picks MyKad
 * through IdTypeSelectCallback. It then checks either the way on to eKYC and the result screen, or
 * the toast that refuses the form.
 */
package my.gov.norlenix.paybills.account;

import static my.gov.norlenix.paybills.Page.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valdenix.hcesdk.activate.IdTypeSelectCallback;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.login.ActivateAccountActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Activating an existing account (the stand-in's demo customer) from the page's "activateAccount". */
@RunWith(RobolectricTestRunner.class)
public class ActivateAccountTest {
    private MainActivity main;
    private ActivateAccountActivity activate;

    @Before
    public void setUp() throws Exception {
        Device.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The data names the account to activate: user type M, customer 100000000001, username
        // demo01.
        Page.call(main, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "activateAccount")
                .put("data", new JSONObject().put("userType", "M").put("cstNo", "100000000001").put("userName", "demo01"))));
        activate = Robolectric.buildActivity(ActivateAccountActivity.class, Device.nextScreen(main)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void activatesWithMatchingDetailsAndSmsCode() {
        // Calls the ID-type picker's callback directly with key "1" and label MyKad, instead of
        // opening the picker.
        new IdTypeSelectCallback(activate).onItemSelected("1", "MyKad");
        activate.idNumberInput.setText("900101010101");
        activate.fullNameInput.setText("Demo User");
        activate.mobileInput.setText("+60 123456789");
        activate.getCodeButton.performClick();
        // After getCodeButton the code field fills itself; the test polls until it holds 6
        // characters, so submit runs with that code in place.
        waitFor(() -> activate.verificationCodeInput.getText().length() == 6);
        activate.submitButton.performClick();
        Intent ekyc = Device.nextScreen(activate);
        assertEquals(EkycActivity.class.getName(), ekyc.getComponent().getClassName());
        // The json extra handed to eKYC must name activateAccount; this ties that step to the
        // activation flow.
        assertTrue(ekyc.getStringExtra("json"), ekyc.getStringExtra("json").contains("activateAccount"));

        // The eKYC screen reports the activation on the result screen; its button goes back to the login page.
        ResultStatusActivity.jumpSendMessageActivity(activate, "Malaysian", "success", "eKYC", "+60123456789", null, "activateAccount");
        ResultStatusActivity result = Robolectric.buildActivity(ResultStatusActivity.class,
                org.robolectric.Shadows.shadowOf(activate).getNextStartedActivity()).setup().get();
        // Compares against the string resource, not a literal, so the check follows the resource
        // text.
        assertEquals(result.getString(com.lorvatia.xmarketing.R.string.transaction_was_successful), result.titleText.getText().toString());
        result.actionButton.performClick();
        Intent login = Device.nextScreen(result);
        assertEquals("000000001/000000001.html", login.getStringExtra("url"));
    }

    @Test
    public void emptyNricIsRefused() {
        new IdTypeSelectCallback(activate).onItemSelected("1", "MyKad");
        activate.submitButton.performClick();
        // No ID number was typed, so the screen refuses with a toast and stays where it is.
        Page.waitForToast("Please enter NRIC");
    }

    @Test
    public void detailsNotMatchingTheAccountAreRefused() {
        new IdTypeSelectCallback(activate).onItemSelected("1", "MyKad");
        activate.idNumberInput.setText("900101010101");
        activate.fullNameInput.setText("Someone Else");
        activate.mobileInput.setText("+60 123456789");
        activate.verificationCodeInput.setText("123456");
        activate.submitButton.performClick();
        // Everything matches the success case except the full name, and the code is typed rather
        // than requested. So the toast comes from the record check.
        Page.waitForToast("The details entered do not match our records");
    }
}
