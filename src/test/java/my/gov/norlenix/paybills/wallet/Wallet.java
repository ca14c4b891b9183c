/*
 * Helpers shared by the wallet tests. home starts Device and logs a MainActivity in. open sends a
 * WindowsPlugin action through that page, and next builds the screen the page then fires; both
 * rest on nextIntent, which advances the main looper until one of the app's screens is started.
 * autoTopUp chains these through the card screens to the top-up screen. approveAtBank posts the
 * bank page's form straight over HTTP, and balance reads the wallet balance through the page's
 * HttpPlugin.
 */
package my.gov.norlenix.paybills.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.valdenix.hcesdk.util.ApiUrls;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** What the wallet tests share: the logged-in home page, its screen actions, the bank's page, the wallet as the server has it. */
final class Wallet {
    private Wallet() {
    }

    /**
     * Each call starts Device, so any test that uses it must stop Device afterwards, as the tests'
     * tearDown methods do.
     */
    static MainActivity home() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        return page;
    }

    /** The screen the home page's WindowsPlugin action opens, started. */
    static <T extends Activity> T open(MainActivity page, String action, Class<T> screen) throws Exception {
        // The plugin object gets the action field and is sent as the single element of the
        // argument array.
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", action)));
        return next(page, screen);
    }

    /** The first saved card's auto top-up screen (My Bank Card, the card, Auto Top Up), the wallet size loaded. */
    static SetAutoTopUpActivity autoTopUp(MainActivity page) throws Exception {
        MyBankCardActivity cards = open(page, "bankCard", MyBankCardActivity.class);
        BankCardTest.firstCard(cards).performClick();
        CardDetailActivity detail = next(cards, CardDetailActivity.class);
        // The detail screen is used only once bankCard has been set, which is when its auto top-up
        // entry can be clicked.
        Page.waitFor(() -> detail.bankCard != null);
        detail.findViewById(R.id.autoTopUpCl).performClick();
        SetAutoTopUpActivity set = next(detail, SetAutoTopUpActivity.class);
        // eWalletSize is taken as loaded once it is positive.
        Page.waitFor(() -> set.eWalletSize > 0);
        return set;
    }

    /** The screen the activity starts next, started. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // The activity is taken through setup, but its controller is dropped, so the caller cannot
        // pause or resume it later.
        return Robolectric.buildActivity(screen, nextIntent(from, screen)).setup().get();
    }

    /**
     * Runs the main looper, its clock going on 100 ms a turn (the screens poll every few seconds), until the
     * activity starts one of the app's screens; the browser it may open on the way is passed over.
     */
    static Intent nextIntent(Activity from, Class<? extends Activity> screen) {
        // 500 turns of 100 ms give 50 s of looper time. With the 20 ms sleeps, that is also at
        // least 10 s of real time before the AssertionError.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(from).getNextStartedActivity();
            // Intents with no component or from another package, such as a browser view, are
            // consumed and passed over. The first intent for an app screen must be the expected
            // class, or the assertion fails at once instead of waiting for another.
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(from.getPackageName())) {
                org.junit.Assert.assertEquals(screen.getName(), started.getComponent().getClassName());
                return started;
            }
            try {
                // The real sleep gives work on other threads time to post back before the next
                // looper turn.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption is rethrown unchecked so that callers need not declare it.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
    }

    /** The customer approves on the bank's page: its form is posted with the given fields. */
    static void approveAtBank(String html, String fields) throws Exception {
        // DOTALL lets .* cross line breaks, so the form's action may come any number of lines
        // before the tranFlowNo input, but it must come before it.
        Matcher m = Pattern.compile("action=\"([^\"]+)\".*name=\"tranFlowNo\" value=\"([^\"]+)\"", Pattern.DOTALL).matcher(html);
        org.junit.Assert.assertTrue(html, m.find());
        // The action is resolved against ApiUrls.BASE_URL, so a relative form action posts to that
        // server.
        HttpURLConnection c = (HttpURLConnection) new URL(new URL(ApiUrls.BASE_URL), m.group(1)).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // fields is appended as given, so it must begin with & and already be URL-encoded;
            // only tranFlowNo is encoded here.
            out.write(("tranFlowNo=" + URLEncoder.encode(m.group(2), "UTF-8") + fields).getBytes(StandardCharsets.UTF_8));
        }
        org.junit.Assert.assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The wallet's balance as the server has it (WALLET_INFO.do through the page's HttpPlugin). */
    static String balance(MainActivity page) throws Exception {
        // The reply is JSON, and the balance is a string under ResData.
        String reply = Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post")).put("WALLET_INFO.do"));
        return new JSONObject(reply).getJSONObject("ResData").getString("balance");
    }
}
