/*
 * Opens merchant services for demo01, then the merchant list. It checks that the server's 3
 * merchants load and that typing a name narrows the list to one. Screens are built in order from
 * the Intents their predecessors started.
 */
package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.MerchantActivity;
import my.gov.norlenix.paybills.marketing.MerchantListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Merchant services (WindowsPlugin merchant): the merchant list from the server, searched by name. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void merchantListIsSearchedByName() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "merchant")));
        MerchantActivity merchant = Robolectric.buildActivity(MerchantActivity.class, Device.nextScreen(page)).setup().get();

        merchant.merchantListLayout.performClick();
        MerchantListActivity list = Robolectric.buildActivity(MerchantListActivity.class, Device.nextScreen(merchant)).setup().get();
        // dataLoaded is the list's own flag that the server's answer has arrived; the size check
        // before it would otherwise race the request.
        Page.waitFor(() -> list.dataLoaded);
        assertEquals(3, list.merchantList.size());

        // The filter runs during the text change itself, since the next assertion follows without
        // waiting. The lowercase "borneo" matches "Borneo Books", so the match ignores case.
        list.searchEditText.setText("borneo");
        assertEquals(1, list.merchantList.size());
        assertEquals("Borneo Books", list.merchantList.get(0).getMerCstName());
    }
}
