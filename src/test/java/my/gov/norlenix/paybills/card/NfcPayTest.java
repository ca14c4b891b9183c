package my.gov.norlenix.paybills.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.ReviseFinishActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity;
import my.gov.norlenix.paybills.nfc.SetNfcPinActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** NFC pay settings, opened from the card state screen's NFC row: the state from the stand-in, then the card PIN changed there. */
@RunWith(RobolectricTestRunner.class)
public class NfcPayTest {
    private MainActivity page;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void changeTheCardPin() throws Exception {
        JSONObject data = new JSONObject().put("hasPrepaidCard", "1").put("openCardFee", "10").put("deleteCardFee", "0").put("annualFee", "0");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "UnionPay").put("data", data)));
        UnionPayCarStateActivity state = Robolectric.buildActivity(UnionPayCarStateActivity.class, Device.nextScreen(page)).setup().get();
        state.nfcSettingLayout.performClick();
        NfcPaySettingActivity settings = Robolectric.buildActivity(NfcPaySettingActivity.class, Device.nextScreen(state)).setup().get();
        Page.waitFor(() -> "0".equals(settings.getMNfcStatus()));
        assertFalse(((SwitchButton) settings.findViewById(R.id.paySb)).isChecked());

        settings.findViewById(R.id.changePinLl).performClick();
        ActivityController<SetNfcPinActivity> pin = Robolectric.buildActivity(SetNfcPinActivity.class, Device.nextScreen(settings)).setup();
        enter(pin, "111111");
        enter(pin, "222222");
        ShadowToast.reset();
        pin.get().passwordFull("333333");
        pin.get().nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedCustomToast("The two passwords entered are inconsistent", R.id.Tv_Content));

        pin.get().passwordFull("222222");
        pin.get().nextButton.performClick();
        Intent done = Device.nextScreen(pin.get());
        assertEquals(ReviseFinishActivity.class.getName(), done.getComponent().getClassName());
    }

    /** A limit row's screen, opened with the Intent the monthly row builds (the rows open only once the card is provisioned). */
    @Test
    public void setTheMonthlyLimit() {
        PayAmountSettingActivity limit = Robolectric.buildActivity(PayAmountSettingActivity.class, new Intent()
                .putExtra("type", "02").putExtra("amt", "3,000.00")).setup().get();
        EditText amount = limit.findViewById(R.id.amtEt);
        amount.setText("");
        limit.findViewById(R.id.tv_done).performClick();
        Page.waitFor(() -> ShadowToast.showedCustomToast("Please enter a valid amount", R.id.Tv_Content));

        amount.setText("450000");
        assertEquals("4,500.00", amount.getText().toString());
        limit.findViewById(R.id.tv_done).performClick();
        Page.waitFor(() -> ShadowToast.showedCustomToast("Setting Success!", R.id.Tv_Content));
        assertTrue(limit.isFinishing());
    }

    /** Types a PIN and goes on: the screen opens itself (single top) for the next entry. */
    private static void enter(ActivityController<SetNfcPinActivity> pin, String digits) {
        pin.get().passwordFull(digits);
        pin.get().nextButton.performClick();
        pin.newIntent(shadowOf(pin.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
