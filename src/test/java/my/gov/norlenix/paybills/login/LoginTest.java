/*
 * A Robolectric test that drives the login page's plugin calls directly over the web view bridge.
 * It encrypts the password with EncryptPlugin and posts LOGIN.do with HttpPlugin. It then stores
 * the customer data with SessionDataPlugin and checks the home menu through MenuPlugin, before
 * sending the WindowsPlugin "main" action. send builds the JSON call and collects only the first
 * callback reply. call waits for that reply by running the main looper, so the asynchronous
 * plugins finish before the test reads their results.
 */
package my.gov.norlenix.paybills.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valdenix.hcesdk.fileio.AppStorage;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login page's steps through the plugins: encrypt the password, post LOGIN.do, keep the customer, open home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The login page; every call in the test goes through its web view.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Device.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void loginOpensTheHomePage() throws Exception {
        JSONObject reply = new JSONObject(login("Abcd1234"));
        // ResStatus "0" marks success, and the whole reply is the failure message otherwise.
        assertEquals(reply.toString(), "0", reply.getString("ResStatus"));
        JSONObject customer = reply.getJSONObject("ResData");
        call("SessionDataPlugin", "setTemp", new JSONObject().put("key", "customerInfo").put("val", customer));
        // menuIsSucc answers "ok", and the menu's page file must already exist under AppStorage's
        // base directory.
        assertEquals("ok", call("MenuPlugin", "menuIsSucc", new JSONObject().put("menuId", "000000002")));
        assertTrue(new File(AppStorage.getInstance().getBaseDir(), "000000002/000000002.html").exists());
        // send rather than call, because this action starts a screen instead of replying.
        send("WindowsPlugin", "win", new JSONObject().put("action", "main").put("url", "000000002/000000002.html"));

        Intent home = Device.nextScreen(main);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("000000002/000000002.html", home.getStringExtra("url"));
        // After "main", SessionDataPlugin reports the customerNo stored by setTemp.
        assertEquals(customer.getString("customerNo"), SessionDataPlugin.getCustomerNo());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        JSONObject reply = new JSONObject(login("wrong999"));
        // A refused login still replies, with ResStatus "1" and a message instead of customer
        // data.
        assertEquals("1", reply.getString("ResStatus"));
        assertEquals("Incorrect username or password", reply.getString("ResMsg"));
    }

    /**
     * The encrypted password from the first call becomes the input of the second; "LOGIN.do" is
     * passed as the extra array entry.
     */
    private String login(String password) throws Exception {
        String encrypted = call("EncryptPlugin", "encryptPwd", new JSONObject().put("encryptStr", password));
        return call("HttpPlugin", "post", new JSONObject().put("userId", "demo01").put("password", encrypted), "LOGIN.do");
    }

    /** A page call that waits for the plugin's first reply. */
    private String call(String plugin, String method, JSONObject options, Object... more) throws Exception {
        // Polls up to 500 times with 20 ms sleeps, about 10 seconds, running the main looper each
        // round so the callback can fire.
        AtomicReference<String> reply = send(plugin, method, options, more);
        for (int i = 0; i < 500 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(plugin + "." + method + " gave no reply", reply.get());
        return reply.get();
    }

    /** A page call: handler "basicMethod", data [{className, methodName, options...}, more args]. */
    private AtomicReference<String> send(String plugin, String method, JSONObject options, Object... more) throws Exception {
        // options is changed in place, since className and methodName are put into the caller's
        // JSONObject.
        JSONArray data = new JSONArray().put(options.put("className", plugin).put("methodName", method));
        for (Object arg : more) {
            data.put(arg);
        }
        AtomicReference<String> reply = new AtomicReference<>();
        // compareAndSet keeps only the first reply and ignores any later callbacks for the same
        // call.
        main.mWebView.callHandler("basicMethod", data.toString(), "cb", (response, id) -> reply.compareAndSet(null, response));
        return reply;
    }
}
