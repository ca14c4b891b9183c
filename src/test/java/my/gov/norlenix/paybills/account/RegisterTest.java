/*
 * Tests registration in three ways. The full flow runs from Register through the details form, the
 * eKYC address step and the SMS code to the new customer's first login. A second test sets the
 * login password for a registration made in a page. A third refuses a wrong SMS code. Screens
 * follow one another by building the next activity from Device.nextScreen's intent, or from the
 * shadow's next started activity where the test launched the screen itself. Picker choices are
 * made by calling their listeners, and the eKYC outcome is written straight into PrefUtils, so
 * those screens need not be driven.
 */
package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdenix.hcesdk.common.PrefUtils;
import com.valdenix.hcesdk.perinfo.PurposeSelectListener;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.ekyc.AddressInfoFragment;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.login.MobileCodeActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.login.UserRegistrationActivity;
import my.gov.norlenix.paybills.login.UserRegistrationDetailsActivity;
import my.gov.norlenix.paybills.pay.UserRegisterActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registration from the login page's "Register" to the new customer's first login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        Device.start();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void registersWithTheSmsCodeThenLogsIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.call(main, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "Register")));
        UserRegistrationActivity type = Robolectric.buildActivity(UserRegistrationActivity.class, Device.nextScreen(main)).setup().get();
        // Taps the Malaysian option by its text anywhere under the content view.
        click(type.findViewById(android.R.id.content), "Malaysian");
        UserRegistrationDetailsActivity details = Robolectric.buildActivity(UserRegistrationDetailsActivity.class, Device.nextScreen(type)).setup().get();
        details.fullNameEdit.setText("Siti Aminah");
        details.idTypeEdit.setText("MyKad");
        details.idNumberEdit.setText("950505105678");
        // Chooses the purpose through its listener with key "0", instead of opening the list.
        new PurposeSelectListener(details).onItemSelected("0", "Make and receive digital payments");
        details.mobileEdit.setText("+60 198765432");
        details.emailEdit.setText("siti@example.com");
        details.userNameEdit.setText("siti95");
        details.pwdEdit.setText("Secret123");
        details.confirmPwdEdit.setText("Secret123");
        details.termsCheckBox.setChecked(true);
        details.submitButton.performClick();
        EkycActivity ekyc = Robolectric.buildActivity(EkycActivity.class, Device.nextScreen(details)).setup().get();

        // The address step: a postcode gives the state (and Sarawak's division), occupations come as a list.
        Page.waitFor(() -> ekyc.informationFragment.isResumed());
        // The fields are used only once the fragment is resumed, which the line above waits for.
        AddressInfoFragment address = ekyc.informationFragment;
        address.postcodeEdit.requestFocus();
        address.postcodeEdit.setText("93000");
        // Postcode 93000 must fill the state with Sarawak and the division with Kuching.
        Page.waitFor(() -> "Sarawak".contentEquals(address.stateEdit.getText()));
        assertEquals("Kuching", address.divisionEdit.getText().toString());
        address.occupationEdit.performClick();
        Page.waitFor(() -> address.progressDialog != null);
        // Tapping occupation opens a list whose first entry is Accountant.
        assertEquals("Accountant", address.progressDialog.entryArray.getStr(0));

        // What the eKYC screens leave behind before they open the SMS step.
        PrefUtils.putString(details, "PersonalInfoBean", "{\"gender\":\"F\",\"dateOfBirth\":\"1995-05-05\",\"address\":\"1 Jalan Satu\",\"postcode\":\"93000\",\"city\":\"Kuching\",\"state\":\"Sarawak\"}");
        PrefUtils.putString(details, "EkycBean", "{\"ekycId\":\"E1\",\"faceBase64\":\"\",\"mainJson\":\"{}\"}");
        MobileCodeActivity.jumpMobileCodeActivity(details, "+60198765432", "userRegistration");
        MobileCodeActivity sms = Robolectric.buildActivity(MobileCodeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        Page.waitFor(() -> sms.codeInput.getText().length() == 6);
        sms.nextButton.performClick();
        // The code filled in by itself is accepted, and the intent carries resultStatus success.
        Intent result = Device.nextScreen(sms);
        assertEquals("success", result.getStringExtra("resultStatus"));

        ResultStatusActivity done = Robolectric.buildActivity(ResultStatusActivity.class, result).setup().get();
        done.actionButton.performClick();
        // String.valueOf turns a missing temp into "null", so the poll does not throw while it
        // waits for customerInfo to hold userId siti95.
        Page.waitFor(() -> String.valueOf(SessionDataPlugin.getTempVal("customerInfo")).contains("\"userId\":\"siti95\""));
    }

    @Test
    public void setsThePasswordOfAPageRegistrationThenOpensTheHomePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Values a page would have stored through SessionDataPlugin setTemp before asking for the
        // password screen; each is sent as its own call.
        String[][] temps = {{"mobileNo", "+60171112222"}, {"fullName", "Ali Bin Abu"}, {"userId", "ali888"},
                {"nric", "880808085551"}, {"email", "ali@example.com"}};
        for (String[] t : temps) {
            Page.call(main, new JSONArray().put(Page.plugin("SessionDataPlugin", "setTemp").put("key", t[0]).put("val", t[1])));
        }
        Page.call(main, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "setLoginPwd")));
        UserRegisterActivity password = Robolectric.buildActivity(UserRegisterActivity.class, Device.nextScreen(main)).setup().get();
        password.passwordInput.setText("Secret456");
        password.confirmPasswordInput.setText("Secret456");
        password.registerButton.performClick();
        // After the password is set, the next screen is the page 000000002/000000002.html.
        assertEquals("000000002/000000002.html", Device.nextScreen(password).getStringExtra("url"));
        assertEquals("", ChecksumRegistry.getString(password, "headImg", null)); // a new customer has no head picture to download
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MobileCodeActivity.jumpMobileCodeActivity(main, "+60198765432", "userRegistration");
        MobileCodeActivity sms = Robolectric.buildActivity(MobileCodeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Page.waitFor(() -> sms.codeInput.getText().length() == 6);
        // Picks a wrong code that surely differs from the real one: 111111 if the real code is
        // 000000, else 000000.
        sms.codeInput.setText(sms.codeInput.getText().toString().equals("000000") ? "111111" : "000000");
        sms.nextButton.performClick();
        Page.waitForToast("Invalid verification code");
    }

    /**
     * Text must equal the label exactly, case included. Recursion goes through every child and
     * clicks every match, so a label shown twice is clicked twice.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
