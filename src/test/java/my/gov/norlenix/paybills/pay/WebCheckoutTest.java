/*
 * Follows a shop order that reaches the app as a deep link. The splash InitActivity is created
 * with a view intent carrying the order fields, and its own next screen is taken and discarded. A
 * fresh MainActivity then logs in, and the page's CheckOutPlugin call opens CouponActivity. The
 * checkout's fields are compared with the link's values. A second plugin call must start nothing,
 * which shows the order is used up by the first.
 */
package my.gov.norlenix.paybills.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shop's web page sends its order to the app (the h5pay link); after logging in, the page opens the checkout (CheckOutPlugin). */
@RunWith(RobolectricTestRunner.class)
public class WebCheckoutTest {
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void shopsOrderOpensTheCheckoutAfterLogin() throws Exception {
        // This class has no setUp, so Device.start runs in the test, while tearDown still stops
        // it.
        Device.start();
        // Only create() runs, which is enough for the splash to read the link. merName is
        // percent-encoded, so the checkout is expected to hold the decoded name with its space.
        InitActivity splash = Robolectric.buildActivity(InitActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("examplewallet://open?lk=h5pay01"
                + "&mallId=M0000001&merName=Kopi%20Corner&orderAmt=12.00&merOrderNo=W-1001&transFlows=TF9001&mdrMode=0"
                + "&serviceCharge=0.00&description=Lunch&flag=1&successUrl=https://shop.example/done?o=W-1001"))).create().get();
        Device.nextScreen(splash); // the splash's own next screen, before the checkout

        MainActivity loginPage = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(loginPage, "demo01", "Abcd1234");
        Page.call(loginPage, new JSONArray().put(Page.plugin("CheckOutPlugin", "showNativeCheckOut")));
        // Again only create(); the asserts read fields taken from the intent.
        CouponActivity checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(loginPage)).create().get();
        assertEquals("Kopi Corner", checkout.merchantName);
        assertEquals("12.00", checkout.amount);
        assertEquals("W-1001", checkout.orderNo);
        assertEquals("0", checkout.mdrMode);
        assertEquals("TF9001", checkout.transFlow);
        // successUrl is the link's last parameter, so everything after it, including its own "?o="
        // query, is expected back as one value.
        assertEquals("https://shop.example/done?o=W-1001", checkout.successUrl);

        // the order is taken once
        Page.call(loginPage, new JSONArray().put(Page.plugin("CheckOutPlugin", "showNativeCheckOut")));
        // getNextStartedActivity returns null when nothing new was started, so null proves the
        // second call opened no checkout.
        assertNull(shadowOf(loginPage).getNextStartedActivity());
    }
}
