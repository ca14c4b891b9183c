package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.login.ForgotUserAndPasswordActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.login.SetPinActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** Forgot password and username from the login page (WindowsPlugin RetrievePwd, RetrieveUsername), and the SMS code check of forgot PIN. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    private MainActivity loginPage;

    @Before
    public void setUp() {
        Device.start();
        loginPage = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() throws Exception {
        Page.call(loginPage, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "RetrievePwd")));
        Intent next = Device.nextScreen(loginPage);
        ForgotUserAndPasswordActivity forgot = Robolectric.buildActivity(ForgotUserAndPasswordActivity.class, next).setup().get();
        forgot.idNumberInput.setText("900101010101");
        forgot.userNameInput.setText("demo01");
        forgot.submitButton.performClick();

        next = Device.nextScreen(forgot);
        assertEquals(ResultStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("success", next.getStringExtra("resultStatus"));
        String sms = BackendServer.lastText("0123456789");
        String newPassword = sms.substring(sms.lastIndexOf(' ') + 1);
        assertEquals("0", Page.login(loginPage, "demo01", newPassword).optString("ResStatus"));
        assertEquals("1", Page.login(loginPage, "demo01", "Abcd1234").optString("ResStatus"));
    }

    @Test
    public void usernameIsSentByTextToTheRegisteredMobile() throws Exception {
        Page.call(loginPage, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "RetrieveUsername")));
        ForgotUserAndPasswordActivity forgot = Robolectric.buildActivity(ForgotUserAndPasswordActivity.class, Device.nextScreen(loginPage)).setup().get();
        forgot.idNumberInput.setText("900101010101");
        forgot.phoneInput.setText("+60 1234567890123");
        forgot.submitButton.performClick();
        Page.waitFor(() -> forgot.getString(R.string.string_mobile_hint).equals(ShadowToast.getTextOfLatestToast()));

        forgot.phoneInput.setText("+60 123456789");
        forgot.submitButton.performClick();
        assertEquals("success", Device.nextScreen(forgot).getStringExtra("resultStatus"));
        assertEquals("Your username is demo01", BackendServer.lastText("0123456789"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        Page.loggedIn(loginPage, "demo01", "Abcd1234");
        ForgotCodeActivity forgotPin = Robolectric.buildActivity(ForgotCodeActivity.class,
                new Intent().putExtra("flag", ForgotCodeActivity.PAYMENTFORGET)).setup().get();
        Page.waitFor(() -> forgotPin.codeInput.length() == 6); // the debug build fills in the code sent
        String code = forgotPin.codeInput.getText().toString();
        forgotPin.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        forgotPin.confirmButton.performClick();
        Page.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Incorrect verification code", ShadowToast.getTextOfLatestToast());

        forgotPin.codeInput.setText(code);
        forgotPin.confirmButton.performClick();
        assertEquals(SetPinActivity.class.getName(), Device.nextScreen(forgotPin).getComponent().getClassName());
    }
}
