package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.bean.PayBillBean;
import my.gov.norlenix.paybills.lifestyle.LifestyleProductActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.paybill.MyBillActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/** Pay bills (WindowsPlugin lifestyle): the product list, my bills, and unsubscribing a bill; the other lifestyle categories' products, BIA's link and KCPS's page. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void unsubscribedBillLeavesMyBills() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "lifestyle")));
        LifestyleProductActivity products = Robolectric.buildActivity(LifestyleProductActivity.class, Device.nextScreen(page)).setup().get();
        RecyclerView items = products.findViewById(R.id.recycler_view);
        Page.waitFor(() -> items.getChildCount() == 3);
        assertEquals("My Bills", ((TextView) items.getChildAt(1).findViewById(R.id.model_name)).getText().toString());
        items.getChildAt(1).performClick();

        MyBillActivity bills = Robolectric.buildActivity(MyBillActivity.class, Device.nextScreen(products)).setup().get();
        RecyclerView rows = bills.findViewById(R.id.bill_recycler_view);
        Page.waitFor(() -> rows.getChildCount() == 2);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
        bills.findViewById(R.id.unsubscribe_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MyBillActivity after = Robolectric.buildActivity(MyBillActivity.class, Device.nextScreen(bills)).setup().get();
        RecyclerView left = after.findViewById(R.id.bill_recycler_view);
        Page.waitFor(() -> left.getChildCount() == 1);
        assertEquals("Home water", ((TextView) left.getChildAt(0).findViewById(R.id.payee_nick_name)).getText().toString());

        // the bill left is paid to its biller as the pay-bill page does: the order, then the PIN
        PayBillBean.BillListBean water = MyBillActivity.billAdapter.bills.get(0);
        JSONObject paid = Page.pay(page, water.getSvc_id(), water.getAmt_due());
        assertEquals("Kuching Water Board 23.10", paid.getString("merchantName") + " " + paid.getString("realAmount"));
    }

    @Test
    public void aBillOrderLostOnTheWayShowsItsOwnError() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        JSONObject bill = new JSONObject().put("amount", "23.10").put("businessNo", "KWB").put("merchantName", "Kuching Water Board");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", bill)));
        CouponActivity cashier = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(page)).setup().get();
        Page.waitFor(() -> cashier.couponData != null);
        Device.awaitRequests();
        // the order's first step (QUERY_PROFILE) is answered, then the network is lost before the bill is sent
        Field executor = HttpCommon.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) executor.get(null);
        long done = requests.getCompletedTaskCount();
        cashier.confirmButton.performClick();
        for (int i = 0; i < 1500 && requests.getCompletedTaskCount() == done; i++) Thread.sleep(20);
        BackendServer.stop();
        Page.waitForToast("Network error");
    }

    @Test
    public void eachCategoryListsItsProducts() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        String[][] categories = {{"shopping", "2", "dBazzar"}, {"property", "2", "Property Axis"}, {"transport", "1", "Bintulu International Airport"},
                {"parking", "2", "Kuching City Parking"}, {"food", "1", "Ooha!"}};
        LifestyleProductActivity products = null;
        Map<String, LifestyleProductActivity> opened = new HashMap<>();
        for (String[] category : categories) {
            Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", category[0])));
            products = Robolectric.buildActivity(LifestyleProductActivity.class, Device.nextScreen(page)).setup().get();
            RecyclerView items = products.findViewById(R.id.recycler_view);
            Page.waitFor(() -> items.getChildCount() == Integer.parseInt(category[1]));
            assertEquals(category[2], ((TextView) items.getChildAt(0).findViewById(R.id.model_name)).getText().toString());
            opened.put(category[0], products);
        }
        // transport's BIA: the link the server gives, to a page it serves; parking's KCPS: its page, once downloaded
        LifestyleProductActivity transport = opened.get("transport"), parking = opened.get("parking");
        ((RecyclerView) transport.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        new URL(Device.nextScreen(transport).getDataString()).openStream().close();
        ((RecyclerView) parking.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals("27000011/27000011.html", Device.nextScreen(parking).getStringExtra("url"));
        // food's Ooha!, not installed on the phone: its store page opens
        ((RecyclerView) products.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        assertEquals("market://details?id=my.com.saradise.saradisefoodorder", shadowOf(products).getNextStartedActivity().getDataString());
    }
}
