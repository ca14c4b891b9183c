/*
 * Tests the change-password screen for a logged-in demo01. setUp logs in with Page.loggedIn, sends
 * WindowsPlugin modifyLoginPwd from the page and builds ChangePasswordActivity from the resulting
 * intent. Success is judged by the next screen and by logging in again through the page with both
 * passwords. Failure is judged by a toast.
 */
package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.activity.SecondActivity;
import my.gov.norlenix.paybills.pay.ChangePasswordActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Change password, opened from the account page (WindowsPlugin modifyLoginPwd) of a logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private MainActivity page;
    private ChangePasswordActivity change;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logging in first gives the session the customer whose password the screen changes, with
        // old password Abcd1234.
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "modifyLoginPwd")));
        change = Robolectric.buildActivity(ChangePasswordActivity.class, Device.nextScreen(page)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        change.oldPasswordInput.setText("Abcd1234");
        change.newPasswordInput.setText("Efgh5678");
        change.confirmPasswordInput.setText("Efgh5678");
        change.submitButton.performClick();

        Intent next = Device.nextScreen(change);
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
        // A completed change opens SecondActivity on the login-success page, not the caller.
        assertEquals("14000001/mmgl-loginSuccess.html", next.getStringExtra("url"));
        // ResStatus "0" accepts the new password and "1" refuses the old one, which shows the
        // server's record changed, not just the screen.
        assertEquals("0", Page.login(page, "demo01", "Efgh5678").optString("ResStatus"));
        assertEquals("1", Page.login(page, "demo01", "Abcd1234").optString("ResStatus"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        change.oldPasswordInput.setText("Wrong1234");
        change.newPasswordInput.setText("Efgh5678");
        change.confirmPasswordInput.setText("Efgh5678");
        change.submitButton.performClick();

        // Only the old password differs from the success test, so the toast can only come from the
        // current-password check.
        Page.waitForToast("The current password is incorrect");
    }
}
