/*
 * A Robolectric test of moving an account to a new phone from the login page. changeDevice reads
 * the device tag from DeviceTypePlugin and builds the "SupplyInfo" data with "from" set to
 * "changeDevice" and the SMS code. It submits SupplementActivity and runs UnsuspendTest.faceVideo
 * on the screen that submission starts. It returns the ResultStatusActivity Intent, whose
 * resultStatus and message extras the tests check. One test first requests a code through
 * HttpPlugin and passes the code the reply carries; the other passes a different code.
 */
package my.gov.norlenix.paybills.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.account.UnsuspendTest;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in on a new phone: the login page sends an SMS code and opens "SupplyInfo" from "changeDevice"; eKYC by face video and the code move the account. */
@RunWith(RobolectricTestRunner.class)
public class ChangeDeviceTest {
    /**
     * The login page, built without a url extra; both the plugin calls and the first screen start
     * go through it.
     */
    private MainActivity login;

    @Before
    public void setUp() {
        Device.start();
        login = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    private Intent changeDevice(String code) throws Exception {
        // The tag comes from the device's own plugin reply, so the request names this phone.
        String tag = new JSONObject(Page.call(login, new JSONArray().put(Page.plugin("DeviceTypePlugin", "getDeviceTag")))).getString("deviceTag");
        JSONObject data = new JSONObject().put("from", "changeDevice").put("userType", "M").put("fullName", "Demo User")
                .put("nric", "900101010101").put("userName", "demo01").put("idType", "1").put("ekycStatus", "1")
                .put("customerId", "100000000001").put("customerNo", "100000000001").put("mobileNo", "0123456789")
                .put("mobileValidateCode", code).put("tag", tag).put("deviceName", "samsungSM-A525F");
        // The customer fields and the code travel in the action's "data" object, which
        // SupplementActivity reads from its Intent.
        Page.call(login, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "SupplyInfo").put("data", data)));
        SupplementActivity supplement = Robolectric.buildActivity(SupplementActivity.class, Device.nextScreen(login)).setup().get();
        supplement.submitButton.performClick();
        // The submit click starts the face video step; faceVideo completes it, and the screen that
        // step starts is the result.
        Intent result = Device.nextScreen(UnsuspendTest.faceVideo(Device.nextScreen(supplement)));
        assertEquals(ResultStatusActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void theAccountMovesToThisPhoneWithTheSmsCode() throws Exception {
        // HttpPlugin's post takes the options object followed by the request path as a second
        // array entry.
        JSONObject sent = new JSONObject(Page.callAndWait(login, new JSONArray()
                .put(Page.plugin("HttpPlugin", "post").put("mobileNo", "0123456789")).put("SEND_MESSAGE_CODE.do")));
        // The code is taken from the send reply under ResData.data.mobileValidateCode, so the test
        // uses whatever code the server issued.
        Intent result = changeDevice(sent.getJSONObject("ResData").getJSONObject("data").getString("mobileValidateCode"));
        assertEquals("success", result.getStringExtra("resultStatus"));
        assertEquals("Your account is now on samsungSM-A525F, please log in again", result.getStringExtra("message"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        // A code other than one the server sent gives the "fail" status and this message.
        Intent result = changeDevice("000000");
        assertEquals("fail", result.getStringExtra("resultStatus"));
        assertEquals("Incorrect verification code", result.getStringExtra("message"));
    }
}
