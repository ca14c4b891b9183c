/*
 * Checks in Robolectric that demo01's card package leads to the list of held coupons, and that
 * tapping the only coupon there opens its details with the expected name and spending limit. Each
 * screen is built from the Intent its predecessor started, taken with Device.nextScreen, so the
 * steps must run in this order. Device.start begins the test and Device.stop in tearDown ends it.
 */
package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.coupon.MyCouponsFragment;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CardPackageActivity;
import my.gov.norlenix.paybills.marketing.DiscountDetailsActivity;
import my.gov.norlenix.paybills.marketing.MyCouponsListActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons: the card package's coupon list shows the coupons the customer holds, and a coupon's details. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * JUnit runs this after every test, even one whose assertion failed, so Device.stop is always
     * reached once Device.start has run.
     */
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void heldCouponOpensItsDetails() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "merchantMarketing")));
        CardPackageActivity cards = Robolectric.buildActivity(CardPackageActivity.class, Device.nextScreen(page)).setup().get();

        cards.tvCouponsList.performClick();
        MyCouponsListActivity list = Robolectric.buildActivity(MyCouponsListActivity.class, Device.nextScreen(cards)).setup().get();
        // The list screen's first fragment is taken as the coupon list; the cast fails if some
        // other fragment comes first.
        MyCouponsFragment available = (MyCouponsFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = available.getView().findViewById(R.id.rcv_my_coupons);
        // The rows fill in asynchronously, so the test waits for exactly one row; tapping earlier
        // would hit a null child at index 0.
        Page.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.item_layout_mycoupons).performClick();

        DiscountDetailsActivity details = Robolectric.buildActivity(DiscountDetailsActivity.class, Device.nextScreen(list)).setup().get();
        // Name and limit text are read straight from the details screen's views, so any change to
        // their formatting breaks these exact strings.
        assertEquals("RM10 off books", details.couponNameText.getText().toString());
        assertEquals("Single order spending over RM50.00 available", details.limitText.getText().toString());
    }
}
