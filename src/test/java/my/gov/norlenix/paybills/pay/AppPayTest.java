package my.gov.norlenix.paybills.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.IPayAidlInterface;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sharepay.paylibrary.SarawerPayAidl;

/**
 * App-to-app payment: another app asks SarawakPayPayService where to go and sends its order to PayReceiver;
 * a merchant's web shop sends the customer to the app with a link to its order.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPayTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSONObject customerInfo = Page.login(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("SessionDataPlugin", "setTemp").put("key", "customerInfo").put("val", customerInfo)));
        Page.call(page, new JSONArray().put(Page.plugin("SessionDataPlugin", "setSP").put("key", "loginToken").put("val", customerInfo.getString("token"))));
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void otherAppsOrderIsPaid() throws Exception {
        SarawakPayPayService service = Robolectric.setupService(SarawakPayPayService.class);
        IPayAidlInterface pay = IPayAidlInterface.Stub.asInterface(service.onBind(new Intent()));
        assertEquals(AuthActivity.class.getName(), pay.getTargetPackName());

        new PayReceiver().onReceive(context, new Intent().putExtra("pkgName", "com.example.shop")
                .putExtra("orderInfo", "{\"mallId\":\"M0000002\",\"merOrderNo\":\"BK-1001\",\"orderAmt\":\"55.50\"}"));
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Page.waitFor(() -> "Borneo Books".contentEquals(auth.merchantNameText.getText()));
        assertEquals("55.50", auth.amountText.getText().toString());

        auth.payButton.performClick();
        CouponActivity checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(auth)).setup().get();
        Page.waitFor(() -> checkout.couponButton.getText().toString().equals("- RM 10.00"));
        checkout.confirmButton.performClick();
        Page.waitFor(() -> checkout.passwordDialog != null && checkout.passwordDialog.passwordView != null);
        ScanToPayTest.enterPin(checkout, "123456");

        Intent result = Device.nextScreen(checkout);
        assertEquals(ShakeActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("com.example.shop", result.getStringExtra("pkgName"));
        JSONObject data = new JSONObject(result.getStringExtra("data"));
        assertEquals("BK-1001", data.getString("orderNo"));
        assertEquals("45.50", data.getString("realAmount"));
    }

    @Test
    public void secondAppsRequestGetsItsOwnResult() throws Exception {
        List<String> results = new ArrayList<>();
        for (String app : new String[]{"com.example.shop", "com.example.mall"}) {
            ComponentName launcher = new ComponentName(app, app + ".MainActivity"); // the result brings the app back
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent().setComponent(new ComponentName(app, "sharepay.paylibrary.SarawakPayResultService")),
                    new ComponentName(app, "sharepay.paylibrary.SarawakPayResultService"), new SarawerPayAidl.Stub() {
                        @Override
                        public void payResult(int code, String data) {
                            results.add(app);
                        }
                    });
        }
        ActivityController<AuthActivity> auth = Robolectric.buildActivity(AuthActivity.class, new Intent().putExtra("pkgName", "com.example.shop")
                .putExtra("orderInfo", "{\"mallId\":\"M0000002\",\"merOrderNo\":\"BK-1001\",\"orderAmt\":\"5.00\"}")).setup();
        auth.newIntent(new Intent().putExtra("pkgName", "com.example.mall")
                .putExtra("orderInfo", "{\"mallId\":\"M0000002\",\"merOrderNo\":\"BK-1002\",\"orderAmt\":\"7.00\"}"));
        Page.waitFor(() -> "7.00".contentEquals(auth.get().amountText.getText()));

        auth.get().onBackPressed(); // the second app's order is cancelled: its own result service hears it
        Page.waitFor(() -> !results.isEmpty());
        assertEquals("[com.example.mall]", results.toString());
    }

    @Test
    public void webShopsOrderIsPaidFromItsLink() throws Exception {
        JSONObject order = Device.merchantPost("REQUEST_ORDER.do", new JSONObject()
                .put("payData", "{\"mallId\":\"M0000001\",\"merOrderNo\":\"WEB-7\",\"orderAmt\":\"12.00\"}")).getJSONObject("ResData");
        Uri link = Uri.parse("examplewallet://open?lk=h5pay&description=Coffee&mallId=M0000001&merName=Kopi%20Corner&orderAmt=12.00&merOrderNo=WEB-7"
                + "&transFlows=" + order.getString("transFlows") + "&flag=sharePay&mdrMode=0&serviceCharge=0.00&successUrl=https://shop.example/done");
        InitActivity init = Robolectric.buildActivity(InitActivity.class, new Intent(Intent.ACTION_VIEW, link)).create().get();

        // the checkout takes the order up for the customer (H5_CREATE_ORDER_URL), then pays it with the PIN
        CouponActivity checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(init)).setup().get();
        Device.nextScreen(init); // the splash's own next screen, which its start requests open after the checkout
        Page.waitFor(() -> checkout.couponButton.getText().length() > 0); // demo01 holds no coupon at Kopi Corner
        checkout.confirmButton.performClick();
        Page.waitFor(() -> checkout.passwordDialog != null && checkout.passwordDialog.passwordView != null);
        ScanToPayTest.enterPin(checkout, "123456");
        Intent result = Device.nextScreen(checkout);
        assertEquals(ShakeActivity.class.getName(), result.getComponent().getClassName());
        JSONObject data = new JSONObject(result.getStringExtra("data"));
        assertEquals("WEB-7", data.getString("orderNo"));
        assertEquals("12.00", data.getString("realAmount"));
    }
}
