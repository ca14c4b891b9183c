/*
 * Drives the app's web bridge from tests the way a page's script would. Every action is a
 * "basicMethod" handler call carrying a JSON array whose first entry names the plugin and method;
 * HttpPlugin posts add the action name as the second entry. call idles the main looper once and
 * returns whatever reply came in that pass, while callAndWait loops with waitFor until a reply
 * arrives. login, loggedIn and pay chain these calls in the order the pages use them, and the
 * toast helpers look through Robolectric's shown toasts.
 */
package my.gov.norlenix.paybills;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.BooleanSupplier;

import my.gov.norlenix.paybills.base.BaseWVActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests do as the web pages would: plugin calls through the bridge, the login page's login. */
public final class Page {
    private Page() {
    }

    /**
     * Calls a plugin as a page does ("basicMethod" with [{className, methodName, ...}, ...]); returns its reply, if any.
     * Like the page's bridge, only the first reply to a callback id counts.
     */
    public static String call(BaseWVActivity host, JSONArray args) {
        String[] reply = new String[1];
        // A one-element array because the lambda can only capture effectively final locals; the
        // ternary leaves it unchanged once it is set.
        host.mWebView.callHandler("basicMethod", args.toString(), "cb", (data, id) -> reply[0] = reply[0] == null ? data : reply[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the plugin answers after this single idle pass, e.g. after a network round
        // trip; callAndWait covers that case.
        return reply[0];
    }

    public static String callAndWait(BaseWVActivity host, JSONArray args) {
        String[] reply = new String[1];
        host.mWebView.callHandler("basicMethod", args.toString(), "cb", (data, id) -> reply[0] = reply[0] == null ? data : reply[0]);
        // Fails the test after about 30s with no reply.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    public static JSONObject plugin(String className, String methodName) throws Exception {
        return new JSONObject().put("className", className).put("methodName", methodName);
    }

    /** The login page's login: EncryptPlugin encrypts the password, HttpPlugin posts LOGIN.do; returns ResData. */
    public static JSONObject login(BaseWVActivity host, String userId, String password) throws Exception {
        // The password goes through the app's own EncryptPlugin first, so the backend receives it
        // in the same form as from the page.
        String encrypted = callAndWait(host, new JSONArray().put(plugin("EncryptPlugin", "encryptPwd").put("encryptStr", password)));
        // Every field value is sent as the page sends it, with loginType and passwordType as
        // strings.
        JSONObject params = plugin("HttpPlugin", "post").put("loginType", "2").put("userId", userId).put("phoneNo", "")
                .put("password", encrypted).put("passwordType", "1");
        // The reply is the whole response; only its ResData object is returned, and a reply
        // without one throws JSONException.
        return new JSONObject(callAndWait(host, new JSONArray().put(params).put("LOGIN.do"))).getJSONObject("ResData");
    }

    /** Logs in and keeps the customer as the page does (SessionDataPlugin setTemp customerInfo). */
    public static void loggedIn(BaseWVActivity host, String userId, String password) throws Exception {
        JSONObject customerInfo = login(host, userId, password);
        // call rather than callAndWait: setTemp's reply is not used, and any reply has to come
        // within the one looper pass.
        call(host, new JSONArray().put(plugin("SessionDataPlugin", "setTemp").put("key", "customerInfo").put("val", customerInfo)));
    }

    /**
     * The cashier page's payment: an order for the merchant or biller (BILL_PAYMENT), paid with the PIN 123456
     * (PAYMENT_WITH_COUPON), each posted with a fresh FAPTimestamp (QUERY_PROFILE); returns the payment's ResData.
     */
    public static JSONObject pay(BaseWVActivity host, String businessNo, String amount) throws Exception {
        // The order reply's transFlows value becomes the transFlow field of the payment request.
        JSONObject order = post(host, plugin("HttpPlugin", "post").put("businessNo", businessNo).put("amount", amount), "BILL_PAYMENT.do");
        String pin = callAndWait(host, new JSONArray().put(plugin("EncryptPlugin", "encryptPwd").put("encryptStr", "123456")));
        return post(host, plugin("HttpPlugin", "post").put("transFlow", order.getString("transFlows")).put("payPwd", pin), "PAYMENT_WITH_COUPON.do");
    }

    private static JSONObject post(BaseWVActivity host, JSONObject params, String action) throws Exception {
        // QUERY_PROFILE.do is posted with no other fields only to get a fresh FAPTimestamp, so
        // every post in pay makes two round trips.
        String profile = callAndWait(host, new JSONArray().put(plugin("HttpPlugin", "post")).put("QUERY_PROFILE.do"));
        params.put("FAPTimestamp", new JSONObject(profile).getJSONObject("ResData").getString("FAPTimestamp"));
        return new JSONObject(callAndWait(host, new JSONArray().put(params).put(action))).getJSONObject("ResData");
    }

    /** Whether a toast with this text was shown, plain or in the app's own toast layout (its Tv_Content). */
    public static boolean showedToast(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts built from the app's layout have a view holding Tv_Content; plain toasts fall
            // through to ShadowToast's own text check.
            TextView content = toast.getView() == null ? null : toast.getView().findViewById(R.id.Tv_Content);
            if (content != null && text.equals(content.getText().toString())) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** Waits for a toast with this text (another test's late toast may come first, a plain one without a view). */
    public static void waitForToast(String text) {
        waitFor(() -> showedToast(text));
    }

    /** Runs the main looper until the condition holds (replies arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        // Up to 1500 rounds with a 20ms sleep each, about 30s plus looper time, before fail
        // throws.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
