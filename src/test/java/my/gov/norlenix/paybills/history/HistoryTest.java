package my.gov.norlenix.paybills.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.valdenix.hcesdk.history.HistoryListFragment;
import com.valdenix.hcesdk.model.DashboardItem;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Transaction history, opened from the home page (WindowsPlugin History) of a logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity page;
    private HistoryActivityNew history;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "History")));
        history = Robolectric.buildActivity(HistoryActivityNew.class, Device.nextScreen(page)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void listsTheWalletsTransactionsByTypeAndShowsOne() {
        Page.waitFor(() -> history.currentFragment.adapter.getItemCount() == 2);
        assertEquals("Kedai Ali", history.currentFragment.adapter.dataList.get(0).getCounterpart());
        assertEquals("-20.00", history.currentFragment.adapter.dataList.get(0).getTrxAmount());
        Page.waitFor(() -> "20.00".equals(history.outflowItems.get(0).totalValue)); // "Payment" tile of this month

        // the type filter: the inflow tab's "Top Up" tile lists the top-ups only
        history.inflowTab.performClick();
        DashboardItem topUp = history.adapter.items.get(0);
        assertEquals("Top Up", topUp.category);
        assertEquals("+20.00", topUp.totalValue);
        history.onDashboardItemClick(0);
        HistoryListFragment topUps = history.currentFragment;
        Page.waitFor(() -> topUps.adapter != null && topUps.adapter.getItemCount() == 1);
        assertEquals("Maybank top up", topUps.adapter.dataList.get(0).getCounterpart());

        // a row opens its receipt, through the presenter its order type picks
        topUps.recyclerView.measure(0, 0);
        topUps.recyclerView.layout(0, 0, 1080, 1920);
        String time = ((TextView) topUps.recyclerView.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
        String createTime = topUps.adapter.dataList.get(0).getCreateTime(); // yyyyMMddHHmmss
        assertTrue(time, time.matches("\\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}"));
        assertEquals(createTime.substring(0, 4) + " " + createTime.substring(8, 10) + ":" + createTime.substring(10, 12), time.substring(7));
        topUps.recyclerView.getChildAt(0).performClick();
        Intent receipt = Device.nextScreen(history);
        HistoryDetailsActivity details = Robolectric.buildActivity(HistoryDetailsActivity.class, receipt).setup().get();
        Page.waitFor(() -> "Success".contentEquals(details.mOrderTv.getText()));
        assertEquals("+ RM 20.00", details.amountTv.getText().toString());
        assertEquals("Maybank top up", ((TextView) details.findViewById(R.id.tv_type_2)).getText().toString());
    }

    @Test
    public void opensTheReceiptOfAnOrderTypeWithNoPresenterOfItsOwn() throws Exception {
        // an eGift paid from the wallet, as the eGift page does (CREATE_GIFT, then PAY_GIFT with the PIN)
        JSONObject gift = new JSONObject(Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post")
                .put("eGiftType", "2").put("recipientsNum", "1").put("eachAmount", "5.00")).put("CREATE_GIFT.do")));
        String pin = Page.callAndWait(page, new JSONArray().put(Page.plugin("EncryptPlugin", "encryptPwd").put("encryptStr", "123456")));
        Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post")
                .put("giftNo", gift.getJSONObject("ResData").getString("giftNo")).put("payPwd", pin)).put("PAY_GIFT.do"));
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "History")));
        HistoryActivityNew all = Robolectric.buildActivity(HistoryActivityNew.class, Device.nextScreen(page)).setup().get();
        Page.waitFor(() -> all.currentFragment.adapter.getItemCount() == 3);
        assertEquals("eGift", all.currentFragment.adapter.dataList.get(0).getOrderTypeShow());
        all.currentFragment.recyclerView.measure(0, 0);
        all.currentFragment.recyclerView.layout(0, 0, 1080, 1920);
        all.currentFragment.recyclerView.getChildAt(0).performClick();
        HistoryDetailsActivity details = Robolectric.buildActivity(HistoryDetailsActivity.class, Device.nextScreen(all)).setup().get();
        Page.waitFor(() -> "Success".contentEquals(details.mOrderTv.getText()));
        assertEquals("- RM 5.00", details.amountTv.getText().toString());
    }
}
