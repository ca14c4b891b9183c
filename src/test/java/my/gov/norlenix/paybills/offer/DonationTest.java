package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.marketing.DonationListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Donations (WindowsPlugin donations): the receivers from the server; a tapped receiver opens the donation page
 * (bundle 24000000), which hands the donation to the cashier (WindowsPlugin couponCashier).
 */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void aTappedReceiverGoesToTheCashier() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "donations")));
        DonationListActivity donations = Robolectric.buildActivity(DonationListActivity.class, Device.nextScreen(page)).setup().get();
        Page.waitFor(() -> donations.merchantAdapter.getItemCount() == 3);
        donations.merchantAdapter.itemListener.itemClickListener(donations.merchants.get(0), 0); // the row's tap

        Intent web = Device.nextScreen(donations);
        assertEquals("24000000/donation-merchant.html", web.getStringExtra("url"));
        FirstActivity form = Robolectric.buildActivity(FirstActivity.class, web).setup().get();
        JSONObject receiver = new JSONObject(Page.call(form, new JSONArray().put(Page.plugin("SessionDataPlugin", "getTemp").put("key", "donationInfo"))));
        JSONObject donation = new JSONObject().put("from", "donation").put("amount", "10.00").put("businessNo", receiver.getString("merno"))
                .put("merchantName", receiver.getString("name"));
        Page.call(form, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", donation)));
        assertEquals(CouponActivity.class.getName(), Device.nextScreen(form).getComponent().getClassName());
    }
}
