package my.gov.norlenix.paybills.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valdenix.hcesdk.util.ChecksumRegistry;


import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.history.HistoryActivityNew;
import my.gov.norlenix.paybills.login.InitActivity;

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
import org.robolectric.shadows.ShadowDialog;

/** Push messages delivered as JPush broadcasts them, to the logged-in home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Device.start();
        app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> loginPage = Robolectric.buildActivity(MainActivity.class).setup();
        main = loginPage.get();
        JSONObject info = Page.login(main, "demo01", "Abcd1234");
        Page.call(main, new JSONArray().put(Page.plugin("SessionDataPlugin", "setTemp").put("key", "customerInfo").put("val", info)));
        main.mWebView.callHandler("basicMethod", new JSONArray().put(new JSONObject().put("className", "SessionDataPlugin")
                .put("methodName", "setSP").put("key", "loginToken").put("val", info.getString("token"))).toString(), "cb", (data, id) -> { });
        loginPage.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("url", "000000002/000000002.html")).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void tappedPushOpensItsScreenAndSsoEndsTheSession() {
        // a login page still open leaves the push to the home screen: its screen opens once
        ActivityController<MainActivity> loginPage = Robolectric.buildActivity(MainActivity.class).setup();
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"HT\"}");
        Intent next = Device.nextScreen(main);
        assertEquals(HistoryActivityNew.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());
        loginPage.pause().stop().destroy();

        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"sso\"}");
        assertEquals("", ChecksumRegistry.getString(app, "loginToken", "x"));
        assertEquals(MainActivity.class.getName(), Device.nextScreen(main).getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your session has expired. Please log in again.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next = Device.nextScreen(main);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(next.getStringExtra("url")); // MainActivity's default page: the login page
    }

    @Test
    public void couponPushIsShownToALoggedInCustomer() {
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"CP\",\"couponGroupNo\":\"G1\",\"receiveType\":\"1\"}");
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent(); // on a phone, a PendingIntent of no intent throws
        assertEquals(InitActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void tappedLuckyDrawPushOpensItsPage() {
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"LD\",\"luckyDrawType\":\"1\",\"luckyDrawNo\":\"LD1\"}");
        Intent next = Device.nextScreen(main);
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("27000005/27000005.html", next.getStringExtra("url"));
    }

    /** A push as the JPush service broadcasts it to the app. */
    private void push(String action, String extras) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.ALERT", "Hello"));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
