/*
 * A Robolectric test of starting the app with a login token already stored. The first test logs in
 * with HttpCommon and stores the token the server returns under "loginToken". The second stores a
 * token the server does not know. Each test then builds InitActivity and checks the screen it
 * starts: MainActivity with the home page's url extra for a valid token, or MainActivity without a
 * url and with the stored token cleared otherwise.
 */
package my.gov.norlenix.paybills.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import java.util.HashMap;
import java.util.Map;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.utils.KeyUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start with a stored login token: TOKEN_LOGIN, the home bundle, then the home page (or the login page). */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    /**
     * The application context, shared by the ChecksumRegistry writes, HttpCommon and KeyUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.start();
        // This value is stored before each test, ahead of InitActivity's start.
        ChecksumRegistry.putString(context, "usedlead", "3.2.13");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void storedTokenOpensTheHomePage() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "demo01");
        // The password is encrypted with the key from KeyUtils.getBK3 before it is posted, as the
        // login request expects.
        params.put("password", AesEncryptor.withKey(KeyUtils.getBK3(context)).encrypt("Abcd1234"));
        // The login is posted straight through HttpCommon, without the web page.
        String reply = new HttpCommon(context, null).post(params, ApiUrls.LOGIN, 0, false);
        // The token is read from ResData.token of the reply and stored under the key InitActivity
        // reads.
        ChecksumRegistry.putString(context, "loginToken", new JSONObject(reply).getJSONObject("ResData").getString("token"));

        Intent next = start();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("000000002/000000002.html", next.getStringExtra("url"));
    }

    @Test
    public void unknownTokenOpensTheLoginPage() {
        ChecksumRegistry.putString(context, "loginToken", "expired0token");

        Intent next = start();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A start without a url extra is the login page, and the rejected token is replaced by an
        // empty string.
        assertNull(next.getStringExtra("url"));
        assertEquals("", ChecksumRegistry.getString(context, "loginToken", ""));
    }

    /**
     * Builds the splash screen and returns the Intent it starts.
     */
    private static Intent start() {
        Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        return Device.nextScreen(splash);
    }
}
