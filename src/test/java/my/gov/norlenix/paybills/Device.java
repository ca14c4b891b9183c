/*
 * Static helpers the tests call around each run. start sets Build values and starts a local
 * backend, then points every ApiUrls field at it; stop drains pending requests before stopping
 * that server. awaitRequests and nextScreen both drive the main looper in a loop with short
 * sleeps, because replies come back from the request thread pool and are handed to the main
 * looper. merchantPost talks to the same server directly over HttpURLConnection, outside the app's
 * request code.
 */
package my.gov.norlenix.paybills;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.valdenix.hcesdk.util.ApiUrls;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.utils.KeyUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import standin.backend.BackendServer;

/** What the tests share: a phone the app's emulator checks accept, the backend stand-in, waiting for screens. */
public final class Device {
    private Device() {
    }

    /** A real, unrooted phone (the surefire PATH holds no su, getprop or mount), and the backend stand-in. */
    public static void start() {
        // Cleared first so that this test's FileProvider lookups build their roots from its own
        // directories.
        forgetFileRoots();
        // A fixed set of Build values for a user build with release-keys tags, so checks on these
        // fields see a production phone instead of the Robolectric defaults.
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6DWF2:user/release-keys");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setTags("release-keys");
        // Port 0 lets the server choose a free port. The port it returns is used for every URL
        // below.
        int port = BackendServer.start(0, KeyUtils.getBK3(RuntimeEnvironment.getApplication()));
        String url = "http://127.0.0.1:" + port + "/";
        // Each ApiUrls base field gets the same local URL; only serverUrl has marketing/ appended.
        ApiUrls.BASE_URL = url;
        ApiUrls.baseUrl = url;
        ApiUrls.SERVER_URL = url;
        ApiUrls.BASE_PATH = url;
        ApiUrls.SERVICE_PATH = url;
        ApiUrls.API_PREFIX = url;
        ApiUrls.serverUrl = url + "marketing/";
    }

    /** FileProvider keeps each authority's roots for the whole run, but each test has its own files directories. */
    private static void forgetFileRoots() {
        try {
            // sCache is a private static field of FileProvider, reached by reflection. If the
            // field is missing, IllegalStateException ends the test setup.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app's requests still running end in this test first: their replies, and the requests and dialogs that
     * those start, would otherwise reach the next test's main looper.
     */
    public static void stop() {
        // Order matters: stopping the server first would fail the requests still in flight.
        awaitRequests();
        BackendServer.stop();
    }

    /** Runs the main looper until the app's requests, and those that their replies start, have all been answered. */
    public static void awaitRequests() {
        ThreadPoolExecutor requests;
        try {
            // EXECUTOR is a private static field of HttpCommon; its active count tells this loop
            // whether requests are still running.
            Field executor = HttpCommon.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            requests = (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Stops after five rounds in a row with no active request (about 100ms of quiet), or after
        // 250 rounds, whichever comes first. A new active request resets quiet to 0. On the round
        // limit it returns without failing.
        for (int quiet = 0, i = 0; quiet < 5 && i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = requests.getActiveCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Posts to the backend stand-in as a merchant's side does (its terminal, its web shop), not the app; returns the reply. */
    public static JSONObject merchantPost(String path, JSONObject params) throws Exception {
        // The URL is the BASE_URL set in start plus path; setDoOutput makes the request a POST.
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // throws NoSuchElementException.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /**
     * Runs the main looper until the activity starts another screen of the app (the HTTP replies arrive on it);
     * the system's permission dialog is no screen of the app and is passed over.
     */
    public static Intent nextScreen(Activity from) {
        // Up to 1500 rounds with a 20ms sleep each, roughly 30s, before the test fails.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so a skipped permission
            // request is not seen again.
            if (started != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                return started;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("no screen started from " + from.getClass().getSimpleName());
        // fail throws AssertionError, so this return only satisfies the method's type.
        return null;
    }
}
