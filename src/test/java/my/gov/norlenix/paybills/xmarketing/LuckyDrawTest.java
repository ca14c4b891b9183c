/*
 * Exercises the lucky draw and the checkout campaign screens against a logged-in home page, with
 * Device started and stopped around each test. The draw test opens the draw list and taps its one
 * draw. It then posts the draw request itself through HttpPlugin, using what the tap stored in the
 * session, and checks the win record. The campaign tests open the couponCashier checkout for a
 * given amount and pick its single campaign. The checkout is kept in a field so its totals can be
 * read after the campaign screen confirms.
 */
package my.gov.norlenix.paybills.xmarketing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.activity.CampaignActivity;
import com.lorvatia.xmarketing.activity.LuckyDrawActivity;
import com.lorvatia.xmarketing.activity.WinRecordActivity;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lucky draw opened from the home page (WindowsPlugin luckyDraw), and the campaigns offered at checkout. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDrawTest {
    private MainActivity page;
    /**
     * Set by campaigns and read after the campaign screen confirms, to see the total and the
     * button change.
     */
    private CouponActivity checkout;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    /**
     * Rows exist only after layout, so this waits for exactly size rows and then lays the list out
     * 1080 by 4000.
     */
    private static RecyclerView list(Activity screen, int size) {
        RecyclerView rv = screen.findViewById(R.id.itemsRv);
        Page.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == size);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @Test
    public void aDrawUsesTheChanceAndRecordsTheWin() throws Exception {
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "luckyDraw")));
        LuckyDrawActivity draw = Robolectric.buildActivity(LuckyDrawActivity.class, Device.nextScreen(page)).setup().get();
        RecyclerView draws = list(draw, 1);
        // countTv shows one chance left before the draw.
        assertEquals("1", ((TextView) draws.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.countTv)).getText().toString());
        draws.findViewHolderForAdapterPosition(0).itemView.performClick();

        // the draw page (bundle 27000003) draws with what the tap left in the session
        JSONObject info = new JSONObject(Page.call(page, new JSONArray().put(Page.plugin("SessionDataPlugin", "getTemp").put("key", "luckyDrawTempInfo"))));
        // appUserId and luckyDrawNo are read from the session's luckyDrawTempInfo, which the tap
        // stored there.
        JSONObject post = Page.plugin("HttpPlugin", "post").put("appUserId", info.getString("appUserId")).put("luckyDrawNo", info.getString("luckyDrawNo"));
        assertEquals("RM2 cashback", new JSONObject(Page.callAndWait(page, new JSONArray().put(post).put("marketing/luckyDraw/draw")))
                .getJSONObject("data").getString("luckyDrawGiftPrize"));
        // The same post sent again is refused, because the single chance has been spent.
        assertEquals("You have no chances left for this lucky draw",
                new JSONObject(Page.callAndWait(page, new JSONArray().put(post).put("marketing/luckyDraw/draw"))).getString("message"));

        draw.findViewById(R.id.moreLl).performClick();
        WinRecordActivity wins = Robolectric.buildActivity(WinRecordActivity.class, Device.nextScreen(draw)).setup().get();
        assertEquals("Prize:RM2 cashback", ((TextView) list(wins, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.descTv)).getText().toString());
    }

    /** The checkout (WindowsPlugin couponCashier) of an amount at Kopi Corner, its campaign button tapped. */
    private CampaignActivity campaigns(String amount) throws Exception {
        // The order data the page passes with couponCashier; the amount is the only value the
        // tests vary.
        JSONObject order = new JSONObject().put("userId", "demo01").put("customerNo", "").put("businessNo", "M0000001")
                .put("merchantName", "Kopi Corner").put("amount", amount).put("remark", "Lunch").put("mdrMode", "0");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", order)));
        checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(page)).setup().get();
        // The campaign button is clicked only after couponData has loaded.
        Page.waitFor(() -> checkout.couponData != null);
        checkout.campaignButton.performClick();
        return Robolectric.buildActivity(CampaignActivity.class, Device.nextScreen(checkout)).setup().get();
    }

    @Test
    public void aChosenCampaignTakesItsDiscount() throws Exception {
        CampaignActivity campaign = campaigns("10.00");
        View row = list(campaign, 1).findViewHolderForAdapterPosition(0).itemView;
        // The campaign takes 10% off, capped at RM 1.00. On RM 10.00, 10% is exactly RM 1.00, so
        // the total becomes RM 9.00 and the button reads - RM 1.00.
        assertEquals("Ends in 30 days | Up to RM 1.00 off | -10%", ((TextView) row.findViewById(R.id.moreDetailsTv)).getText() + " | "
                + ((TextView) row.findViewById(R.id.campaignTagTv)).getText() + " | " + ((TextView) row.findViewById(R.id.discountTv)).getText());
        row.performClick();
        campaign.findViewById(R.id.confirmTv).performClick();
        Page.waitFor(() -> "RM 9.00".equals(checkout.totalText.getText().toString()));
        assertEquals("- RM 1.00", checkout.campaignButton.getText().toString());
        // The campaign's number C001 becomes the first entry in the direct reduction's use list.
        assertEquals("C001", checkout.couponData.getDirectReduction().getUseList().get(0).getNo());
    }

    @Test
    public void aCampaignBelowItsThresholdIsRefused() throws Exception {
        // 9.99 is one cent under the 10.00 threshold, so tapping the campaign brings a toast
        // naming both amounts, built from the reach_than_threshold string.
        CampaignActivity campaign = campaigns("9.99");
        list(campaign, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(String.format(campaign.getString(R.string.reach_than_threshold), "10.00", "9.99"), ShadowToast.getTextOfLatestToast());
    }
}
