/*
 * Reaches the statement screens from the wallet account's menu and drives each one by clicks and
 * the PIN sheet. A sent statement is checked twice. First, the sending screen swaps its email step
 * for a confirmation. Then a fresh DownWalletActivity reloads the pending request and shows when
 * it was submitted. The monthly subscription waits out the screen's own loading rounds before its
 * switch is touched.
 */
package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The e-wallet statement by email, asked from the wallet overview's menu (Download statement): the range, the email
 * step, the PIN; the monthly statement by email, set from the same menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StatementTest {
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void sentWithThePin() throws Exception {
        WalletAccountActivity account = Wallet.open(Wallet.home(), "eWalletAccount", WalletAccountActivity.class);
        account.findViewById(R.id.wallet_tv_done).performClick();
        assertEquals(account.getString(R.string.string_down_wallet), ((TextView) account.findViewById(R.id.downWalletTv)).getText().toString());
        account.findViewById(R.id.downWalletTv).performClick();
        DownWalletActivity down = Wallet.next(account, DownWalletActivity.class);
        // The email address comes from the server, so nothing on the email step is checked until
        // it has arrived.
        Page.waitFor(() -> !down.emailUrl.isEmpty());

        assertEquals("demo01@mail.example", down.emailUrl);
        // No range was picked, so the default last month is used and next goes straight to the
        // email step.
        down.findViewById(R.id.nextTv).performClick(); // the last month, to the email step
        assertEquals(View.VISIBLE, down.findViewById(R.id.receiveEmailCl).getVisibility());
        assertEquals(down.getString(R.string.string_send_email), ((TextView) down.findViewById(R.id.doneTv)).getText().toString());
        down.findViewById(R.id.doneTv).performClick(); // the PIN sheet
        // "654321" is refused, and the email step stays visible so the customer can send again
        // without going back.
        down.psdDialog.onPasswordEntered("654321");
        Page.waitForToast("Incorrect payment PIN");
        assertEquals(View.VISIBLE, down.findViewById(R.id.receiveEmailCl).getVisibility());

        down.findViewById(R.id.doneTv).performClick();
        // The shown submit time has only whole seconds, so the start time is cut to the second.
        // For example, 10:15:07.640 becomes 10:15:07.000, so a submit shown as 10:15:07 still
        // passes the lower bound.
        long asked = System.currentTimeMillis() / 1000 * 1000;
        down.psdDialog.onPasswordEntered("123456");
        Page.waitFor(() -> down.findViewById(R.id.sendEmailOkCl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, down.findViewById(R.id.receiveEmailCl).getVisibility());
        assertEquals(down.getString(R.string.ok), ((TextView) down.findViewById(R.id.okTv)).getText().toString());
        down.findViewById(R.id.okTv).performClick();
        assertTrue(down.isFinishing());
        // the server has the request: the statement is now pending, submitted when it was asked
        DownWalletActivity again = Robolectric.buildActivity(DownWalletActivity.class).setup().get();
        Page.waitFor(() -> again.findViewById(R.id.con_wallet_pending).getVisibility() == View.VISIBLE);
        String shown = ((TextView) again.findViewById(R.id.tv_wallet_submit_time)).getText().toString();
        // The time is the last 19 characters, the length of a yyyy-MM-dd HH:mm:ss stamp, parsed in
        // the default time zone.
        long submitted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(shown.substring(shown.length() - 19)).getTime();
        assertTrue(shown, submitted >= asked && submitted <= System.currentTimeMillis());
    }

    @Test
    public void aCustomRangeIsPickedOnTheDateWheels() throws Exception {
        DownWalletActivity down = fromTheAccountMenu(R.id.downWalletTv, DownWalletActivity.class);
        down.findViewById(R.id.freeRange).performClick();
        assertEquals(View.VISIBLE, down.findViewById(R.id.freeRangeCl).getVisibility());
        down.findViewById(R.id.nextTv).performClick();
        // With the custom range chosen and no dates set, next is refused with a toast instead of
        // moving on.
        Page.waitForToast("Please select the start date");

        for (int field : new int[]{R.id.startDateEt, R.id.endDateEt}) {
            down.findViewById(field).performClick();
            assertTrue(down.datePopWin.isShowing());
            // Confirming each wheel without turning it keeps its initial date, so both fields get
            // the same day.
            down.datePopWin.getContentView().findViewById(R.id.tv_confirm).performClick();
        }
        String start = ((TextView) down.findViewById(R.id.startDateEt)).getText().toString();
        // Only the format is checked, because the wheels' initial date depends on the day the test
        // runs.
        assertTrue(start, start.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(start, ((TextView) down.findViewById(R.id.endDateEt)).getText().toString());
        down.findViewById(R.id.nextTv).performClick(); // a one-day range passes, to the email step
        assertEquals(View.VISIBLE, down.findViewById(R.id.receiveEmailCl).getVisibility());
    }

    @Test
    public void theMonthlyStatementIsSubscribed() throws Exception {
        AutoDownWalletSettingActivity auto = fromTheAccountMenu(R.id.autoDownWalletTv, AutoDownWalletSettingActivity.class);
        // the screen asks for the e-mail and the status twice on its first start (initDate, onResume): both rounds
        // are answered before the switch is touched, or the second answer sets it back
        Page.waitFor(() -> auto.findViewById(R.id.autoDownCl).getVisibility() == View.VISIBLE);
        Device.awaitRequests();

        ((SwitchButton) auto.findViewById(R.id.autoDownSb)).toggle();
        // The next button becomes usable only after the switch's change.
        Page.waitFor(() -> auto.findViewById(R.id.tv_auto_wallet_next).isEnabled());
        auto.findViewById(R.id.tv_auto_wallet_next).performClick();
        Page.waitFor(() -> "Monthly Statement Subscribed".contentEquals(((TextView) auto.findViewById(R.id.auto_emailTip)).getText()));
    }

    /** The wallet account's menu (its Done button opens it), then one of its items. */
    private static <T extends Activity> T fromTheAccountMenu(int item, Class<T> screen) throws Exception {
        WalletAccountActivity account = Wallet.open(Wallet.home(), "eWalletAccount", WalletAccountActivity.class);
        account.findViewById(R.id.wallet_tv_done).performClick();
        account.findViewById(item).performClick();
        // The screen opened by the item is built from the intent the account screen started.
        return Wallet.next(account, screen);
    }
}
