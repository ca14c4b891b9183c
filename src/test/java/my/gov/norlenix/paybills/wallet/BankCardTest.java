/*
 * Opens the saved card list from the home page through Wallet and picks a card by clicking its
 * laid-out row. One test removes the card through a confirm dialog and the PIN sheet, then
 * confirms the removal by querying the cards over the page's HttpPlugin. The other flips the
 * default switch and confirms it by which card the top-up screen then uses.
 */
package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.topup.BankDetailsActivity;
import my.gov.norlenix.paybills.topup.TopUpActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saved bank cards, opened from the home page (WindowsPlugin bankCard): the list, a card's details, removing it with the PIN, the default card switch. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    @After
    public void tearDown() {
        Device.stop();
    }

    /** The first card of the list, laid out as on screen. */
    static View firstCard(MyBankCardActivity cards) {
        // The adapter fills from a server reply, so rows exist only after it reports items.
        Page.waitFor(() -> cards.mAdapter.getItemCount() > 0);
        RecyclerView list = cards.findViewById(R.id.bankCardRv);
        // RecyclerView creates its child views only in a layout pass. Measuring and laying it out
        // here at a fixed 1080 by 1920 forces one, so getChildAt(0) returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void aCardIsRemovedWithThePin() throws Exception {
        MainActivity page = Wallet.home();
        MyBankCardActivity cards = Wallet.open(page, "bankCard", MyBankCardActivity.class);
        View card = firstCard(cards);
        assertEquals("**** **** **** 1111", ((TextView) card.findViewById(R.id.cardNo)).getText().toString());
        card.performClick();
        CardDetailActivity detail = Wallet.next(cards, CardDetailActivity.class);
        Page.waitFor(() -> detail.bankCard != null);

        detail.findViewById(R.id.rmCardCl).performClick();
        ((DoubleButtonDialog) ShadowDialog.getLatestDialog()).leftListener.leftBack();
        // "111111" is refused, which leaves the card in place and the detail screen open for
        // another try.
        detail.paymentSheet.onPasswordEntered("111111");
        Page.waitForToast("Incorrect payment PIN");

        // Clearing the toasts keeps the earlier "Incorrect payment PIN" from being the toast the
        // next wait looks at.
        ShadowToast.reset();
        detail.findViewById(R.id.rmCardCl).performClick();
        ((DoubleButtonDialog) ShadowDialog.getLatestDialog()).leftListener.leftBack();
        detail.paymentSheet.onPasswordEntered("123456");
        Page.waitForToast("Removed");
        String reply = Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post")).put("QUERY_BANK_CARDS.do"));
        // One card left in bankList shows the removal reached the server, not just the screen.
        assertEquals(1, new JSONArray(new JSONObject(reply).getJSONObject("ResData").getString("bankList")).length());
    }

    @Test
    public void theSwitchMakesACardTheDefault() throws Exception {
        MainActivity page = Wallet.home();
        MyBankCardActivity cards = Wallet.open(page, "bankCard", MyBankCardActivity.class);
        ((RecyclerView) firstCard(cards).getParent()).getChildAt(1).performClick(); // the second card
        CardDetailActivity detail = Wallet.next(cards, CardDetailActivity.class);
        Page.waitFor(() -> detail.bankCard != null);
        SwitchButton sw = detail.findViewById(R.id.defaultSb);
        assertFalse(sw.isChecked());
        sw.toggle();
        // The loading dialog closing marks the end of the switch's request, so the top-up below
        // sees the new default.
        Page.waitFor(() -> !detail.mLoadingDialog.isShowing());

        // the top-up by card starts on the default card
        TopUpActivity top = Wallet.open(page, "TopUp", TopUpActivity.class);
        Page.waitFor(() -> top.mMaximumAmount != null && top.mBankAdapter.getItemCount() == 2 && top.isCard); // and the card enabled (enableProducts)
        top.itemClickListener(top.mBankAdapter.bankList.get(1), 1);
        Page.waitFor(() -> "0.015".equals(top.convenienceFeeRate)); // the card's fee rate, as the amount needs it
        top.et_amount.setText("10000");
        top.button_fpx.performClick();
        BankDetailsActivity details = Wallet.next(top, BankDetailsActivity.class);
        // The details screen holds the second card's number, not the first card's ending 1111, so
        // the switch made the second card the default.
        assertEquals("5500000000000004", details.bankNo);
    }
}
