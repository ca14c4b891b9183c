/*
 * Opens the wallet overview from the logged-in home page, checks its balance texts, and checks
 * that its eGift button leads to the gift screen. Device is stopped after each test.
 */
package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet overview, opened from the home page (WindowsPlugin eWalletAccount), and its eGift button. */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountTest {
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void showsTheBalance() throws Exception {
        WalletAccountActivity account = Wallet.open(Wallet.home(), "eWalletAccount", WalletAccountActivity.class);
        TextView total = account.findViewById(R.id.totalWalletAmt);
        // The totals fill in asynchronously. The wallet holds 500.00 and has RM 4,500.00 left,
        // which together make 5,000.
        Page.waitFor(() -> total.getText().length() > 0);
        assertEquals("500.00", total.getText().toString());
        assertEquals("RM 4,500.00", ((TextView) account.findViewById(R.id.spaceLeftAmt)).getText().toString());
    }

    @Test
    public void itsEGiftButtonOpensSendingAGift() throws Exception {
        WalletAccountActivity account = Wallet.open(Wallet.home(), "eWalletAccount", WalletAccountActivity.class);
        account.findViewById(R.id.eGiftLl).performClick(); // the server's check of the feature first
        // Wallet.next keeps advancing the looper until that check answers and CreateGiftActivity
        // starts, and fails if a different app screen starts instead.
        Wallet.next(account, CreateGiftActivity.class);
    }
}
