/*
 * Runs both top-up paths from the home page's TopUp screen, whose payment list holds online
 * banking at index 0 and the card at index 1. Afterward it checks the wallet balance and the web
 * pages' poll actions. Each hop is made by building the next activity from the intent the previous
 * one started. The bank's approval is played by Wallet.approveAtBank, fed the message the app
 * carries in that intent.
 */
package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.topup.BankDetailsActivity;
import my.gov.norlenix.paybills.topup.BankListActivity;
import my.gov.norlenix.paybills.topup.BankResultActivity;
import my.gov.norlenix.paybills.topup.BankWebViewActivity;
import my.gov.norlenix.paybills.topup.TopUpActivity;
import my.gov.norlenix.paybills.topup.TopUpWaitActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Top up, opened from the home page (WindowsPlugin TopUp): by online banking (FPX) or by a saved card. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    private MainActivity page;
    private TopUpActivity top;

    @Before
    public void setUp() throws Exception {
        page = Wallet.home();
        top = Wallet.open(page, "TopUp", TopUpActivity.class);
        Page.waitFor(() -> top.mMaximumAmount != null && top.mBankAdapter.getItemCount() == 2 && top.isCard); // and the card enabled (enableProducts)
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void byFpxTheBalanceRises() throws Exception {
        top.itemClickListener(top.mBankAdapter.bankList.get(0), 0);
        top.et_amount.setText("5000");
        // Amounts are typed in hundredths and shown in ringgit, so "5000" displays as 50.00.
        assertEquals("50.00", top.et_amount.getText().toString());
        top.button_fpx.performClick();

        BankListActivity banks = Wallet.next(top, BankListActivity.class);
        Page.waitFor(() -> banks.bankAdapter.getItemCount() == 2);
        // The first of the two banks is chosen through the adapter's own click listener, as a tap
        // on its row would.
        banks.bankAdapter.itemClickListener.itemClickListener(banks.bankAdapter.bankList.get(0), 0);
        Intent waiting = Wallet.nextIntent(banks, TopUpWaitActivity.class);
        // The wait screen is built from the captured intent so that its pause and resume below run
        // against it.
        ActivityController<TopUpWaitActivity> wait = Robolectric.buildActivity(TopUpWaitActivity.class, waiting).setup();

        Wallet.approveAtBank(waiting.getStringExtra("htmlMsg"), "");
        // Resuming makes the wait screen check the payment, so the result screen follows the
        // approval.
        wait.pause().resume(); // back from the bank's page in the browser
        BankResultActivity result = Wallet.next(wait.get(), BankResultActivity.class);
        assertEquals(result.getString(R.string.success_wallet_still), result.titleText.getText().toString());
        assertFalse(result.saveCardSwitch.isShown() || result.autoTopUpSwitch.isShown()); // no card to save from FPX
        // 550.00 after this 50.00 top-up, and 600.00 after the 100.00 card top-up below, both
        // imply a starting balance of 500.00.
        assertEquals("550.00", Wallet.balance(page));
        // the top-up's page polls it (TopUpPullParams) to its approved page
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "TopUpPullParams")
                .put("customerNo", SessionDataPlugin.getCustomerNo()).put("tranFlowNo", waiting.getStringExtra("tranFlowNo"))));
        // The poll carries the top-up's transaction number from the wait intent, and an approved
        // top-up sends the page to its approved page.
        assertEquals("15000003/wdzh-approved.html", Device.nextScreen(page).getStringExtra("url"));
    }

    @Test
    public void bySavedCardTheBalanceRises() throws Exception {
        top.itemClickListener(top.mBankAdapter.bankList.get(1), 1);
        // The fee rate arrives from the server after the card is picked, so the amount is typed
        // only once the rate is set.
        Page.waitFor(() -> "0.015".equals(top.convenienceFeeRate));
        top.et_amount.setText("10000");
        // 10000 is RM 100.00, and 1.5% of that is the 1.50 fee.
        assertEquals("1.50", top.amountRate); // the convenience fee sent with the order
        top.button_fpx.performClick();

        BankDetailsActivity details = Wallet.next(top, BankDetailsActivity.class);
        details.findViewById(R.id.submitBtn).performClick();
        Intent bank = Wallet.nextIntent(details, BankWebViewActivity.class);
        BankWebViewActivity web = Robolectric.buildActivity(BankWebViewActivity.class, bank).setup().get();
        Wallet.approveAtBank(bank.getStringExtra("htmlMessage"), "");

        BankResultActivity result = Wallet.next(web, BankResultActivity.class);
        assertEquals(result.getString(R.string.success_wallet_still), result.titleText.getText().toString());
        // The balance rises by the 100.00 alone, without the 1.50 fee.
        assertEquals("600.00", Wallet.balance(page));
    }

    @Test
    public void byANewCardTheResultOffersToSaveIt() throws Exception {
        // Page.loggedIn switches the session to a customer with no saved card, so the card path
        // skips BankDetailsActivity and goes straight to the bank page.
        Page.loggedIn(page, "alice01", "Abcd1234"); // no saved card
        TopUpActivity top = Wallet.open(page, "TopUp", TopUpActivity.class);
        Page.waitFor(() -> top.mMaximumAmount != null && top.mBankAdapter.getItemCount() == 2 && top.isCard); // and the card enabled (enableProducts)
        top.itemClickListener(top.mBankAdapter.bankList.get(1), 1);
        Page.waitFor(() -> "0.015".equals(top.convenienceFeeRate));
        top.et_amount.setText("10000");
        top.button_fpx.performClick();

        Intent bank = Wallet.nextIntent(top, BankWebViewActivity.class);
        BankWebViewActivity web = Robolectric.buildActivity(BankWebViewActivity.class, bank).setup().get();
        // The extra fields are URL-encoded: the card number with spaces and an expiry of 11/29, as
        // the bank's reply for a new card brings them.
        Wallet.approveAtBank(bank.getStringExtra("htmlMessage"), "&cardNo=4000+1234+5678+9010&expirationTime=11%2F29");
        BankResultActivity result = Wallet.next(web, BankResultActivity.class);
        assertEquals(result.getString(R.string.success_wallet_still), result.titleText.getText().toString());
        assertEquals(View.VISIBLE, result.saveCardLayout.getVisibility());
        // Confirm chains the save to SetAutoTopUpActivity only once auto top-up is known to be
        // allowed.
        Page.waitFor(() -> result.autoTopUpEnabled); // the new card may also top up by itself
        result.confirmButton.performClick(); // the card saved, then its auto top-up
        Page.waitForToast("Card Saved");
        Wallet.nextIntent(result, SetAutoTopUpActivity.class);
        // the card page's poll (AddBankCardParams): the customer now holds the card
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "AddBankCardParams")
                .put("customerNo", SessionDataPlugin.getCustomerNo()).put("cardNo", "4000 1234 5678 9010")));
        // The poll's card number uses spaces, matching the one the bank's reply gave.
        assertEquals("13000002/binkCardSuceess.html", Device.nextScreen(page).getStringExtra("url"));
    }

    @Test
    public void moreThanTheWalletTakesIsRefused() {
        top.itemClickListener(top.mBankAdapter.bankList.get(0), 0);
        top.et_amount.setText("500000");
        top.button_fpx.performClick();
        // 500000 is RM 5,000.00, which is above the RM 4500.00 the toast names.
        Page.waitForToast("The maximum top up amount is RM 4500.00");
    }

    @Test
    public void byFpxAfterTheCardNoFeeIsSent() {
        top.itemClickListener(top.mBankAdapter.bankList.get(1), 1);
        Page.waitFor(() -> "0.015".equals(top.convenienceFeeRate));
        top.itemClickListener(top.mBankAdapter.bankList.get(0), 0);
        top.et_amount.setText("10000");
        // Switching back to online banking after the card's rate has loaded still gives a 0.00
        // fee, so the card's rate does not carry over.
        assertEquals("0.00", top.amountRate); // the fee row is hidden for FPX
    }
}
