/*
 * Drives a donation end to end in Robolectric. demo01 opens the receiver list, taps the first
 * receiver and lands on the web donation page. That page hands a 5.00 donation to the cashier,
 * which is paid with the PIN. The test then checks the result screen, the wallet balance, and that
 * submitting the donation again, or with an unknown flow number, is refused. Each screen is built
 * from the Intent the previous one started, so the order of steps is fixed.
 */
package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.marketing.DonationListActivity;
import my.gov.norlenix.paybills.pay.ShakeActivity;
import my.gov.norlenix.paybills.pay.view.PasswordEditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Donations (WindowsPlugin donations): the receivers from the server; a tapped receiver opens the donation page
 * (bundle 24000000), which hands the donation to the cashier (WindowsPlugin couponCashier); paid there with the PIN, then
 * submitted with its payment.
 */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void aTappedReceiverIsPaidFromTheWallet() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "donations")));
        DonationListActivity donations = Robolectric.buildActivity(DonationListActivity.class, Device.nextScreen(page)).setup().get();
        // Waits for both the adapter to hold all 3 receivers and at least one row to be laid out,
        // because performClick needs an actual child view.
        Page.waitFor(() -> donations.merchantAdapter.getItemCount() == 3 && donations.merchantList.getChildCount() > 0);
        donations.merchantList.getChildAt(0).performClick();

        Intent web = Device.nextScreen(donations);
        // The tapped receiver opens the web container with a relative page path, not an absolute
        // URL.
        assertEquals("24000000/donation-merchant.html", web.getStringExtra("url"));
        FirstActivity form = Robolectric.buildActivity(FirstActivity.class, web).setup().get();
        // Reads back the receiver that the list stored in session temp under donationInfo; its
        // merno and name feed the donation sent to the cashier.
        JSONObject receiver = new JSONObject(Page.call(form, new JSONArray().put(Page.plugin("SessionDataPlugin", "getTemp").put("key", "donationInfo"))));
        // The amount of 5.00 set here is what the balance check expects to see taken from the
        // wallet, leaving 495.00.
        JSONObject donation = new JSONObject().put("from", "donation").put("amount", "5.00").put("businessNo", receiver.getString("merno"))
                .put("merchantName", receiver.getString("name"));
        Page.call(form, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", donation)));
        CouponActivity cashier = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(form)).setup().get();
        // couponData being set is the sign that the cashier has finished loading the donation.
        Page.waitFor(() -> cashier.couponData != null);

        // Paid from the wallet with the PIN; the donation is then submitted and the result screen opens.
        cashier.confirmButton.performClick();
        // The PIN dialog and its view are created only after Confirm, so both must be non-null
        // before the field is touched.
        Page.waitFor(() -> cashier.passwordDialog != null && cashier.passwordDialog.passwordView != null);
        PasswordEditText pin = cashier.passwordDialog.passwordView.passwordEditText;
        // The six digits are added one at a time, as the keypad would.
        for (char digit : "123456".toCharArray()) pin.addPassword(String.valueOf(digit));
        pin.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888))); // the field reports a full PIN when drawn
        Intent result = Device.nextScreen(cashier);
        assertEquals(ShakeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(receiver.getString("name"), new JSONObject(result.getStringExtra("data")).getString("merchantName"));
        // The wallet query runs through the home page's HttpPlugin, and the balance is read from
        // ResData.
        String wallet = Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post")).put("WALLET_INFO.do"));
        assertEquals("495.00", new JSONObject(wallet).getJSONObject("ResData").getString("balance"));

        // the donation is submitted once, with its booked payment
        String tranFlowNo = new JSONObject(result.getStringExtra("data")).getString("tranFlowNo");
        // Each pair holds a flow number and the refusal expected for it: the flow just used is
        // already submitted, and T0 matches no booked payment.
        for (String[] refused : new String[][]{{tranFlowNo, "This donation is already submitted"}, {"T0", "Donation payment not found"}}) {
            JSONObject submit = Page.plugin("HttpPlugin", "post").put("merchantNo", receiver.getString("merno")).put("tranFlowNo", refused[0]);
            assertEquals(refused[1], new JSONObject(Page.callAndWait(page, new JSONArray().put(submit).put("DONATION_SUBMIT.do"))).getString("ResMsg"));
        }
    }
}
