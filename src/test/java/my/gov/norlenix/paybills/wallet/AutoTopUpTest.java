/*
 * Walks an auto top-up rule through the card screens. The card list opens CardDetailActivity,
 * whose Auto Top Up row leads to SetAutoTopUpActivity and, once a rule exists, to
 * ShowTopUpActivity. Amounts are typed in hundredths, so "5000" means RM 50.00. The card's
 * getAutoType, reloaded on resume, is how each change is seen.
 */
package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.valdenix.hcesdk.dialogs.ConfirmDialog;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Auto top-up, set on a saved card's details (My Bank Card, the card, Auto Top Up), and turned off there. */
@RunWith(RobolectricTestRunner.class)
public class AutoTopUpTest {
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void setAndTurnedOffOnACardWithThePin() throws Exception {
        MyBankCardActivity cards = Wallet.open(Wallet.home(), "bankCard", MyBankCardActivity.class);
        BankCardTest.firstCard(cards).performClick();
        // The detail screen is built from the intent the list asked for, because Robolectric
        // records started activities rather than launching them.
        ActivityController<CardDetailActivity> detail = Robolectric.buildActivity(CardDetailActivity.class,
                Wallet.nextIntent(cards, CardDetailActivity.class)).setup();
        Page.waitFor(() -> detail.get().bankCard != null);
        detail.get().findViewById(R.id.autoTopUpCl).performClick();

        SetAutoTopUpActivity set = Wallet.next(detail.get(), SetAutoTopUpActivity.class);
        // The wallet size loads from the server and the amount checks need it, so typing waits for
        // it.
        Page.waitFor(() -> set.eWalletSize > 0);
        EditText threshold = set.findViewById(R.id.lessAmtEt);
        // "1000" is RM 10.00, below the RM 30.00 floor the tip names, so the tip shows at once.
        threshold.setText("1000");
        assertEquals(View.VISIBLE, set.findViewById(R.id.lessAmtTip).getVisibility());
        assertEquals("Please enter an amount between RM 30.00 and RM 5,000.00",
                ((TextView) set.findViewById(R.id.lessAmtTip)).getText().toString());
        threshold.setText("5000");
        ((EditText) set.findViewById(R.id.topUpAmtEt)).setText("10000");
        assertFalse(set.findViewById(R.id.confirmTv).isEnabled()); // until the rules are ticked
        ((CheckBox) set.findViewById(R.id.topUpRuleCb)).setChecked(true);
        set.findViewById(R.id.confirmTv).performClick();
        // The PIN sheet is answered directly: "123456" is accepted here, while other tests see
        // other PINs refused.
        set.psdDialog.onPasswordEntered("123456");
        Page.waitFor(set::isFinishing);

        // Pausing and resuming reloads the card, which now carries autoType "00".
        detail.pause().resume(); // back on the card: it now has the rule, shown on its own screen
        Page.waitFor(() -> "00".equals(detail.get().bankCard.getAutoType()));
        detail.get().findViewById(R.id.autoTopUpCl).performClick();
        ShowTopUpActivity shown = Wallet.next(detail.get(), ShowTopUpActivity.class);

        // turned off again, with the PIN: the card loses its rule
        shown.findViewById(R.id.disableTv).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.agreeCheckBox.setChecked(true);
        // The rule must be agreed in the dialog before its left button goes on to the PIN.
        confirm.leftButton.performClick();
        shown.psdDialog.onPasswordEntered("123456");
        Wallet.next(shown, AutoTopUpResultActivity.class);
        detail.pause().resume();
        Page.waitFor(() -> "".equals(detail.get().bankCard.getAutoType()));
    }

    @Test
    public void anAmountBelowTheThresholdAsksNoPin() throws Exception {
        SetAutoTopUpActivity set = Wallet.autoTopUp(Wallet.home());
        ((EditText) set.findViewById(R.id.lessAmtEt)).setText("5000");
        ((EditText) set.findViewById(R.id.topUpAmtEt)).setText("1000"); // RM 10.00, below the RM 50.00 threshold
        ((CheckBox) set.findViewById(R.id.topUpRuleCb)).setChecked(true);
        set.findViewById(R.id.confirmTv).performClick();
        // With RM 10.00 under the RM 50.00 threshold, confirm stops before any PIN sheet is made,
        // so the field stays null.
        assertNull(set.psdDialog);
        ((CheckBox) set.findViewById(R.id.topUpCb)).setChecked(true); // top up to full wallet size: no amount needed
        set.findViewById(R.id.confirmTv).performClick();
        // Topping up to the full wallet size needs no amount, so the same click now reaches the
        // PIN sheet.
        assertNotNull(set.psdDialog);
    }
}
