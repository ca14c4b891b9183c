/*
 * Checks that each WindowsPlugin "win" action sent from the home page starts the expected
 * activity, and that this activity can be built and set up from the intent it was given. setUp
 * seeds the session's customerInfo so screens that read the customer find one. win sends an action
 * through the web view handler, idles the main looper and collects any replies. The main test
 * gathers every failure into a list instead of stopping at the first. It then asserts that the
 * list is empty and that no action replied.
 */
package my.gov.norlenix.paybills.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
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

/** WindowsPlugin's screen actions, called as the home page calls them: each opens its screen, and the screen starts. */
@RunWith(RobolectricTestRunner.class)
public class WindowsPluginTest {
    private MainActivity page;
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the logged-in home page keeps the customer in the session, as after LOGIN.do
        SessionDataPlugin.setTempVal("customerInfo", "{\"customerNo\":\"C0001\",\"userId\":\"alice\",\"cstName\":\"Alice Tan\","
                + "\"mobileNo\":\"0123456789\",\"acclevel\":\"1\",\"nickname\":\"alice\"}");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    private void win(JSONObject params) throws Exception {
        params.put("className", "WindowsPlugin").put("methodName", "win");
        page.mWebView.callHandler("basicMethod", new JSONArray().put(params).toString(), "cb1",
                (data, id) -> replies.add(data));
        // Idling runs the posted work, so the screen has been started by the time win returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject action(String name) throws Exception {
        return new JSONObject().put("action", name);
    }

    @Test
    public void screenActionsOpenTheirScreens() throws Exception {
        // LinkedHashMap runs the actions in the listed order. JSONObject keys compare by identity,
        // so two actions with equal content stay separate entries.
        Map<JSONObject, String> screens = new LinkedHashMap<>();
        screens.put(action("open").put("url", "21000001/21000001.html"), "activity.FirstActivity");
        screens.put(action("message"), "my.gov.sydedex.activity.MessageCenterActivity");
        screens.put(action("myAccount").put("url", "15000000/15000000.html"), "activity.MyAccountActivity");
        screens.put(action("linkman"), "activity.ContacsActivity");
        screens.put(action("gestureLogin"), "activity.GestureActivity");
        screens.put(action("fingerprintPay"), "activity.FingerActivity");
        screens.put(action("openWebView").put("url", "https://help.example/"), "activity.WebViewActivity");
        screens.put(action("paymentDetail").put("data", new JSONObject().put("orderSerialNo", "T1").put("orderType", "1")), "history.TransactionDetailsActivity");
        screens.put(action("selectCoupon").put("data", new JSONArray()), "marketing.CashierSelectCouponActivity");
        screens.put(action("merchantMarketing"), "marketing.CardPackageActivity");
        screens.put(action("modifyLoginPwd"), "pay.ChangePasswordActivity");
        screens.put(action("setLoginPwd"), "pay.UserRegisterActivity");
        screens.put(action("merchant"), "marketing.MerchantActivity");
        screens.put(action("lifestyle"), "lifestyle.LifestyleProductActivity");
        screens.put(action("History"), "history.HistoryActivityNew");
        screens.put(action("HistoryRewardList"), "history.HistoryTypeDetailsActivity");
        screens.put(action("RetrievePwd"), "login.ForgotUserAndPasswordActivity");
        screens.put(action("Register"), "login.UserRegistrationActivity");
        screens.put(action("SupplyInfo").put("data", new JSONObject().put("userType", "M")), "login.SupplementActivity");
        screens.put(action("TopUp"), "topup.TopUpActivity");
        screens.put(action("couponCashier").put("data", new JSONObject().put("amount", "10.00")), "marketing.CouponActivity");
        // Here data is a JSON string, not an object, so both forms of data get exercised.
        screens.put(action("merchantFreeze").put("data", "{\"cstname\":\"Kedai Ali\",\"cstno\":\"M001\"}"), "marketing.MerchantHintActivity");
        screens.put(action("eGift"), "egift.CreateGiftActivity");
        screens.put(action("eWalletAccount"), "wallet.WalletAccountActivity");
        screens.put(action("consentAgreement"), "wallet.UpgradeListActivity");
        screens.put(action("upgradeWallet"), "wallet.UpgradeTermActivity");
        screens.put(action("upgradeAudit"), "wallet.UpgradeResultActivity");
        screens.put(action("bankCard"), "wallet.MyBankCardActivity");
        screens.put(action("skipUserCountry"), "login.SearchCountryActivity");
        screens.put(action("skipBusinessType"), "login.SelectBusinessTypeActivity");
        screens.put(action("activateAccount").put("data", new JSONObject().put("userType", "M")), "login.ActivateAccountActivity");
        screens.put(action("unsuspendAccount"), "login.UnsuspendAccountActivity");
        screens.put(action("contextSensitiveList").put("data", new JSONObject().put("type", "race")), "login.SearchRaceActivity");
        // openChatbot passes its link as data rather than url, yet is expected to open the same
        // WebViewActivity as openWebView.
        screens.put(action("openChatbot").put("data", "https://chat.example/"), "activity.WebViewActivity");
        screens.put(action("paymentSuccess").put("data", "{}"), "pay.ShakeActivity");

        List<String> failed = new ArrayList<>();
        for (Map.Entry<JSONObject, String> e : screens.entrySet()) {
            String name = e.getKey().getString("action");
            // Values starting "my." are full class names; the rest are relative to the app
            // package, so "pay.ShakeActivity" becomes my.gov.norlenix.paybills.pay.ShakeActivity.
            String screen = e.getValue().startsWith("my.") ? e.getValue() : "my.gov.norlenix.paybills." + e.getValue();
            try {
                win(e.getKey());
            } catch (Throwable t) {
                failed.add("before " + name + ": " + t);
            }
            Intent started = Device.nextScreen(page); // myAccount opens its screen once its page is downloaded
            if (started == null || !screen.equals(started.getComponent().getClassName())) {
                failed.add(name + " opened " + (started == null ? "nothing" : started.getComponent().getClassName()));
                // A wrong or missing screen is recorded and not started, since building it from
                // another intent would test nothing.
                continue;
            }
            try {
                // asSubclass throws if the name is not an Activity, which is reported below as a
                // start failure.
                Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), started).setup();
                // Work posted during setup runs here, so its errors are reported under this
                // action.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                failed.add(name + " -> " + screen + " does not start: " + t);
                t.printStackTrace();
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
        // No screen action is expected to answer the page.
        assertTrue(replies.toString(), replies.isEmpty());
    }

    @Test
    public void aCallWithoutActionGetsTheIllegalJsonMessage() throws Exception {
        win(new JSONObject().put("url", "21000001/21000001.html"));
        // Without an action field, the first reply is the msg_illegal_json text.
        assertEquals(page.getString(R.string.msg_illegal_json), replies.get(0));
    }
}
