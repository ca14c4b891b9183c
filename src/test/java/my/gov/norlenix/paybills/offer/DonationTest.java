package my.gov.norlenix.paybills.offer;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.DonationListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Donations (WindowsPlugin donations): the list of donation receivers from the server. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void donationReceiversAreListed() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "donations")));
        DonationListActivity donations = Robolectric.buildActivity(DonationListActivity.class, Device.nextScreen(page)).setup().get();
        Page.waitFor(() -> donations.merchantAdapter.getItemCount() == 3);
    }
}
