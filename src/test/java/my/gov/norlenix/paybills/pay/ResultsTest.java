/*
 * Drives the payment-result flows under Robolectric. Each test starts the Device, builds the home
 * MainActivity and logs in through Page, then pays a merchant with Page.pay. It then sends a
 * WindowsPlugin action through Page.call and builds the screen that Device.nextScreen reports as
 * started. The shake screen, the history-to-receipt-to-bonus path and the bill page redirect all
 * begin from that same state. Device.stop in tearDown pairs with the Device.start at the top of
 * setUp.
 */
package my.gov.norlenix.paybills.pay;

import static org.junit.Assert.assertEquals;

import android.view.View;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.history.HistoryDetailsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The payment result: the cashier page pays and opens the result (WindowsPlugin paymentSuccess); a shake takes the cash back. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
    private MainActivity page;

    @Before
    public void setUp() throws Exception {
        // The page is built only after Device.start, and login needs the built page, so these
        // three steps keep their order.
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void shakeGivesCashBack() throws Exception {
        JSONObject paid = Page.pay(page, "M0000001", "10.00");
        // The payment's own merchant name and flow numbers are copied from Page.pay's reply, so
        // the result screen is opened for the payment just made.
        JSONObject data = new JSONObject().put("amount", "10.00").put("merchantName", paid.getString("merchantName"))
                .put("paymentNo", paid.getString("paymentFlowNo")).put("tranFlowNo", paid.getString("tranFlowNo"))
                .put("orderNo", paid.getString("orderNo")).put("succTime", paid.getString("succTime")).put("hasActivity", "1");
        // The data goes in as a JSON string, not a nested object, inside the plugin parameters.
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "paymentSuccess").put("data", data.toString())));
        // Building ShakeActivity from the intent the page started hands it the same extras the
        // plugin put there.
        ShakeActivity result = Robolectric.buildActivity(ShakeActivity.class, Device.nextScreen(page)).setup().get();
        assertEquals("RM 10.00", result.payAmountText.getText().toString());

        result.activityImage.performClick();
        // The cash-back result does not show at once after the click, so waitFor polls until the
        // result layout is visible.
        Page.waitFor(() -> result.resultLayout.getVisibility() == View.VISIBLE);
        // The two labels are formatted differently ("RM 10.00" with a space, "RM0.50" without),
        // and the asserts match that exactly.
        assertEquals("RM0.50", result.resultAmountText.getText().toString());
    }

    @Test
    public void cashBackTakenLaterFromTheReceipt() throws Exception {
        Page.pay(page, "M0000001", "10.00");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "History")));
        HistoryActivityNew history = Robolectric.buildActivity(HistoryActivityNew.class, Device.nextScreen(page)).setup().get();
        // Waiting for three items keeps the list from being read half loaded.
        Page.waitFor(() -> history.currentFragment.adapter.getItemCount() == 3);
        history.currentFragment.recyclerView.measure(0, 0);
        // A RecyclerView creates its child views only during layout, so without this measure and
        // layout at 1080x1920, getChildAt(0) would have nothing to return.
        history.currentFragment.recyclerView.layout(0, 0, 1080, 1920);
        history.currentFragment.recyclerView.getChildAt(0).performClick(); // the payment, newest first

        // its receipt offers the cash back not yet taken
        HistoryDetailsActivity receipt = Robolectric.buildActivity(HistoryDetailsActivity.class, Device.nextScreen(history)).setup().get();
        // The receipt's status must finish loading before its refund icon is inspected.
        Page.waitFor(() -> "Success".contentEquals(receipt.mOrderTv.getText()));
        assertEquals(View.VISIBLE, receipt.refundIcon.getVisibility());
        receipt.refundIcon.performClick();
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class, Device.nextScreen(receipt)).setup().get();
        assertEquals("RM0.50", bonus.mTitle.getText().toString());
    }

    @Test
    public void theBillPageOpensThePaidResult() throws Exception {
        JSONObject paid = Page.pay(page, "M0000001", "10.00");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "BillPayPullParams")
                .put("customerNo", "100000000001").put("tranFlowNo", paid.getString("tranFlowNo"))));
        // The bill-page action answers by starting a web screen, and only its url extra is
        // checked.
        assertEquals("24000000/wdzh-approved.html", Device.nextScreen(page).getStringExtra("url"));
    }
}
