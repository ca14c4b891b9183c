/*
 * Tests three recovery flows. The first resets the password by ID number and username. The second
 * texts the username after one mobile number is refused. The third resets the PIN from the coupon
 * checkout's PIN sheet and then pays with the new PIN. Each test starts Device and gets a fresh
 * MainActivity, then moves on by building each next activity from Device.nextScreen's intent.
 * BackendServer.lastText reads back what was texted to a number, so the new password and the
 * username are checked against the text itself. The PIN test keeps the checkout's
 * ActivityController, so it can pause and resume the same screen after the reset.
 */
package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.login.ForgotUserAndPasswordActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.login.ReviseFinishActivity;
import my.gov.norlenix.paybills.login.SetPinActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.pay.ShakeActivity;
import my.gov.norlenix.paybills.pay.view.PasswordEditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/** Forgot password and username from the login page (WindowsPlugin RetrievePwd, RetrieveUsername), and forgot PIN from the checkout's PIN sheet. */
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
        // Texts are keyed by the local number: the +60 123456789 typed in the username test
        // arrives as 0123456789.
        String sms = BackendServer.lastText("0123456789");
        // The new password is the last space-separated word of the text. For "... is Xy12ab34",
        // lastIndexOf(' ') + 1 points at X and substring returns Xy12ab34.
        String newPassword = sms.substring(sms.lastIndexOf(' ') + 1);
        assertEquals("0", Page.login(loginPage, "demo01", newPassword).optString("ResStatus"));
        assertEquals("1", Page.login(loginPage, "demo01", "Abcd1234").optString("ResStatus"));
    }

    @Test
    public void usernameIsSentByTextToTheRegisteredMobile() throws Exception {
        Page.call(loginPage, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "RetrieveUsername")));
        ForgotUserAndPasswordActivity forgot = Robolectric.buildActivity(ForgotUserAndPasswordActivity.class, Device.nextScreen(loginPage)).setup().get();
        forgot.idNumberInput.setText("900101010101");
        // This number has too many digits and must be refused with the mobile-hint toast.
        forgot.phoneInput.setText("+60 1234567890123");
        forgot.submitButton.performClick();
        Page.waitForToast(forgot.getString(R.string.string_mobile_hint));
        assertFalse(forgot.mLoadingDialog.isShowing()); // the refused number leaves the form usable
        assertTrue(forgot.submitButton.isEnabled());

        forgot.phoneInput.setText("+60 123456789");
        forgot.submitButton.performClick();
        assertEquals("success", Device.nextScreen(forgot).getStringExtra("resultStatus"));
        // The username comes only as a text to the registered mobile; the screen just reports
        // success.
        assertEquals("Your username is demo01", BackendServer.lastText("0123456789"));
    }

    @Test
    public void forgotPinAtTheCheckoutThenPaysWithTheNewOne() throws Exception {
        Page.loggedIn(loginPage, "demo01", "Abcd1234");
        // An order as a checkout page would send it; customerNo is left empty.
        JSONObject order = new JSONObject().put("userId", "demo01").put("customerNo", "").put("businessNo", "M0000001")
                .put("merchantName", "Kopi Corner").put("amount", "12.00").put("remark", "Lunch").put("mdrMode", "0");
        Page.call(loginPage, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", order)));
        ActivityController<CouponActivity> returning = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(loginPage)).setup();
        CouponActivity checkout = returning.get();
        // The coupon button gets its text once the coupon lookup has answered. Waiting for any
        // text means the checkout is ready.
        Page.waitFor(() -> checkout.couponButton.getText().length() > 0); // demo01 holds no coupon at Kopi Corner
        checkout.confirmButton.performClick();
        // Both the sheet and its password view appear only after confirm. Checking both for null
        // keeps the poll from throwing while it waits.
        Page.waitFor(() -> checkout.passwordDialog != null && checkout.passwordDialog.passwordView != null);
        checkout.passwordDialog.forgotCallBack(); // "Forgot PIN?" on the PIN sheet

        ForgotCodeActivity forgotPin = Robolectric.buildActivity(ForgotCodeActivity.class, Device.nextScreen(checkout)).setup().get();
        assertEquals("couponForget", forgotPin.flag);
        Page.waitFor(() -> forgotPin.codeInput.length() == 6); // the debug build fills in the code sent
        String code = forgotPin.codeInput.getText().toString();
        // Picks a wrong code that surely differs from the real one: 111111 if the sent code is
        // 000000, else 000000.
        forgotPin.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        forgotPin.confirmButton.performClick();
        Page.waitForToast("Incorrect verification code");

        // The real code is put back, so the second confirm passes.
        forgotPin.codeInput.setText(code);
        forgotPin.confirmButton.performClick();
        SetPinActivity newPin = Robolectric.buildActivity(SetPinActivity.class, Device.nextScreen(forgotPin)).setup().get();
        type(newPin.passwordEditText, "246810");
        newPin.nextButton.performClick();
        // The second SetPinActivity confirms the PIN. Both screens get the same 246810, or the
        // flow does not reach ReviseFinishActivity.
        SetPinActivity again = Robolectric.buildActivity(SetPinActivity.class, Device.nextScreen(newPin)).setup().get();
        type(again.passwordEditText, "246810");
        again.nextButton.performClick();
        ReviseFinishActivity done = Robolectric.buildActivity(ReviseFinishActivity.class, Device.nextScreen(again)).setup().get();
        done.confirmButton.performClick();
        // Because the flow began as couponForget, the finish screen returns to the checkout
        // instead of the login page.
        assertEquals(CouponActivity.class.getName(), Device.nextScreen(done).getComponent().getClassName());

        returning.pause().resume(); // back at the checkout, its PIN sheet again: the new PIN pays
        Page.waitFor(() -> checkout.passwordDialog.passwordView != null);
        type(checkout.passwordDialog.passwordView.passwordEditText, "246810");
        // Typing the full PIN is enough to pay, with no button press; a payment opens
        // ShakeActivity.
        assertEquals(ShakeActivity.class.getName(), Device.nextScreen(checkout).getComponent().getClassName());
    }

    /** Types the PIN on the keypad; the field reports a full PIN when it is drawn. */
    private static void type(PasswordEditText field, String pin) {
        // One addPassword call per digit, as the keypad taps would make.
        for (char digit : pin.toCharArray()) field.addPassword(String.valueOf(digit));
        // The draw on a throwaway 300x60 bitmap is there only to trigger the full-PIN report.
        field.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }
}
