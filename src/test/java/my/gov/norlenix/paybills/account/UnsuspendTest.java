package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Unsuspending an account from the login page's "unsuspendAccount": the server finds it by ID and username, eKYC follows. */
@RunWith(RobolectricTestRunner.class)
public class UnsuspendTest {
    private UnsuspendAccountActivity unsuspend;

    @Before
    public void setUp() throws Exception {
        Device.start();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.call(login, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "unsuspendAccount")));
        unsuspend = Robolectric.buildActivity(UnsuspendAccountActivity.class, Device.nextScreen(login)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    private void submit(String idNo, String userName) {
        ((TextView) unsuspend.findViewById(R.id.et_idType)).setText("MyKad");
        ((TextView) unsuspend.findViewById(R.id.et_idno)).setText(idNo);
        ((TextView) unsuspend.findViewById(R.id.et_userName)).setText(userName);
        unsuspend.findViewById(R.id.submitBtn).performClick();
    }

    @Test
    public void theAccountFoundGoesToEkyc() throws Exception {
        submit("900101010101", "demo01");
        Intent ekyc = Device.nextScreen(unsuspend);
        assertEquals(EkycActivity.class.getName(), ekyc.getComponent().getClassName());
        JSONObject json = new JSONObject(ekyc.getStringExtra("json"));
        assertEquals("unsuspension", json.getString("ekycFrom"));
        assertEquals("100000000001", json.getString("customerId"));
    }

    @Test
    public void detailsOfNoAccountAreRefused() {
        submit("900101010102", "demo01");
        Page.waitFor(() -> ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.Tv_Content);
        assertTrue(message.getText().toString(), "Username and ID number do not match our records".contentEquals(message.getText()));
    }
}
