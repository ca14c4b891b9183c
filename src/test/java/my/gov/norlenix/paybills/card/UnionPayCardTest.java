package my.gov.norlenix.paybills.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.unionay.UnionConfirmActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.unionay.UnionPaymentActivity;
import my.gov.norlenix.paybills.unionay.UnionSuccessActivity;
import my.gov.norlenix.paybills.unionay.UnionTransactionActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The UnionPay card: applied for from the home page's UnionPay action, its state, then a QR payment with it. */
@RunWith(RobolectricTestRunner.class)
public class UnionPayCardTest {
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
    public void applyThenPayWithTheCard() throws Exception {
        JSONObject data = new JSONObject().put("hasPrepaidCard", "1").put("openCardFee", "10").put("deleteCardFee", "0").put("annualFee", "0");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "UnionPay").put("data", data)));
        UnionPayCarStateActivity state = Robolectric.buildActivity(UnionPayCarStateActivity.class, Device.nextScreen(page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UnionPayOpenCardFragment open = (UnionPayOpenCardFragment) state.getSupportFragmentManager().findFragmentById(R.id.layout_card_detail);
        open.agreeCheckBox.setChecked(true);
        open.submitButton.performClick();

        // the stand-in knows demo01's eKYC: the application goes on in the eKYC screen, which applies for the card
        EkycActivity ekyc = Robolectric.buildActivity(EkycActivity.class, Device.nextScreen(state)).setup().get();
        ekyc.chargeCallBack();
        UnionSuccessActivity applied = Robolectric.buildActivity(UnionSuccessActivity.class, Device.nextScreen(ekyc)).setup().get();
        applied.actionButton.performClick();
        Intent cardState = Device.nextScreen(applied);
        assertEquals("0", cardState.getStringExtra("type"));
        String cardNo = new JSONObject(cardState.getStringExtra("jsonData")).getString("cardNo");
        assertEquals(16, cardNo.length());

        // a scanned UnionPay merchant code, confirmed, then paid with the PIN
        JSONObject order = new JSONObject().put("merchantName", "Kedai Ali").put("originalAmount", "20.00").put("originalCurrency", "MYR")
                .put("originalCurrencyNum", "458").put("qrCode", "https://qr.95516.com/00010000/0123").put("txnID", "T100");
        UnionConfirmActivity confirm = Robolectric.buildActivity(UnionConfirmActivity.class, new Intent()
                .putExtra("data", new JSONObject().put("ResData", new JSONObject().put("dataMap", order)).toString())
                .putExtra("type", "MainSweep")).setup().get();
        ((ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        UnionPaymentActivity pay = Robolectric.buildActivity(UnionPaymentActivity.class, Device.nextScreen(confirm)).setup().get();
        Page.waitFor(() -> pay.totalAmountView.getText().length() > 0);
        assertEquals("RM20.00", pay.totalAmountView.getText().toString());
        pay.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowToast.reset();
        pay.confirmDialog.onPasswordEntered("111111");
        Page.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment PIN is incorrect", ShadowToast.getTextOfLatestToast());

        pay.confirmDialog.onPasswordEntered("123456");
        Intent receipt = Device.nextScreen(pay);
        assertEquals(UnionTransactionActivity.class.getName(), receipt.getComponent().getClassName());
        Robolectric.buildActivity(UnionTransactionActivity.class, receipt).setup();
        JSONObject paid = new JSONObject(receipt.getStringExtra("data"));
        assertEquals("20.00", paid.getString("calculatedAmount"));
        assertEquals(cardNo, paid.getString("cardNo"));
    }
}
