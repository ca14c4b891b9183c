package my.gov.norlenix.paybills.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valdenix.hcesdk.apdu.APDUProcessor;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Tlv;
import com.valdenix.hcesdk.api.Tag;
import com.valdenix.hcesdk.api.Token;
import com.valdenix.hcesdk.api.service.CardService;
import com.valdenix.hcesdk.api.service.HceApiService;
import com.valdenix.hcesdk.dialogs.DoubleButtonDialog;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.login.ReviseFinishActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.nfc.PayAmountSettingActivity;
import my.gov.norlenix.paybills.nfc.SetNfcPinActivity;
import my.gov.norlenix.paybills.nfc.service.ApduService;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.backend.BackendServer;

/**
 * NFC pay settings, opened from the card state screen's NFC row: the state from the stand-in, the card PIN changed
 * there, NFC pay turned on (the card provisioned on the phone), and a reader paid with the card.
 */
@RunWith(RobolectricTestRunner.class)
public class NfcPayTest {
    /** A reader's commands: select the payment directory and the UnionPay debit application, then GET PROCESSING OPTIONS
     * with the PDOL data (TTQ, RM 15.00, other amount, country, TVR, currency, date, type, unpredictable number). */
    private static final String SELECT_PPSE = "00A404000E325041592E5359532E444446303100", SELECT_AID = "00A4040008A00000033301010100",
            TODAY = new SimpleDateFormat("yyMMdd").format(new Date()),
            GPO = "80A80000238321" + "26000000" + "000000001500" + "000000000000" + "0458" + "0000000000" + "0458" + TODAY + "00" + "12345678" + "00";
    private MainActivity page;
    private NfcPaySettingActivity settings;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
    }

    /** The settings screen's requests end in its own test: a dismiss and a show left to the next test's looper add its dialog twice. */
    @After
    public void tearDown() {
        if (settings != null) Page.waitFor(() -> settings.mLoadingDialog == null || !settings.mLoadingDialog.isShowing());
        Device.stop();
    }

    @Test
    public void changeTheCardPin() throws Exception {
        open();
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
        assertTrue(Page.showedToast("The two passwords entered are inconsistent"));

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
        Page.waitForToast("Please enter a valid amount");

        amount.setText("450000");
        assertEquals("4,500.00", amount.getText().toString());
        limit.findViewById(R.id.tv_done).performClick();
        Page.waitForToast("Setting Success!");
        assertTrue(limit.isFinishing());
    }

    /** The PIN screen, left and come back to with its keypad open, keeps the keypad. */
    @Test
    public void theKeypadStaysOnReturn() {
        ActivityController<SetNfcPinActivity> pin = Robolectric.buildActivity(SetNfcPinActivity.class, new Intent()
                .putExtra("requestFlag", "0").putExtra("pagerFlag", "changeCardPin")).setup();
        pin.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pin.get().passwordDialogFragment.isAdded());
    }

    /**
     * The pay switch without a tap-to-pay PIN asks for one (SMS code, PIN twice); back on the settings the card is
     * provisioned: the phone's card database holds it as the default card with its limited-use keys.
     */
    @Test
    public void turnOnProvisionsTheCard() throws Exception {
        turnOn();
        Token card = HceApiService.getInstance().getDefaultToken();
        assertEquals(5, CardService.getInstance().getLUKsCount(card.getTokenID()));
        assertTrue(Page.showedToast("Success!"));
    }

    /** A reader's commands get the card's answers; the cryptogram, brought to the stand-in, pays once from the wallet. */
    @Test
    public void tapToPay() throws Exception {
        turnOn();
        ApduService card = Robolectric.buildService(ApduService.class).create().get();
        assertTrue(apdu(card, SELECT_PPSE).contains("4F08A000000333010101"));
        apdu(card, SELECT_AID);
        String gpo = apdu(card, GPO);
        assertTrue(apdu(card, "00B2021C00").startsWith("7081849F4B8180"));
        assertTrue(apdu(card, "80CA9F3600").startsWith("9F3602"));

        String icc = gpo.substring(4, gpo.length() - 4) + "9F0206000000001500" + "9F0306000000000000" + "9F1A020458"
                + "95050000000000" + "5F2A020458" + "9A03" + TODAY + "9C0100" + "9F370412345678";
        JSONObject paid = BackendServer.nfcPayment(icc);
        assertEquals("485.00", paid.getJSONObject("ResData").getString("balance"));
        assertEquals("Unknown card or transaction counter", BackendServer.nfcPayment(icc).getString("ResMsg"));
    }

    /** With its limited-use keys used up the card answers no reader (6984) and gets new keys from the stand-in. */
    @Test
    public void usedUpKeysAreToppedUp() throws Exception {
        turnOn();
        ApduService card = Robolectric.buildService(ApduService.class).create().get();
        String tokenID = HceApiService.getInstance().getDefaultToken().getTokenID();
        for (int i = 0; i < 5; i++) {
            apdu(card, SELECT_PPSE);
            apdu(card, SELECT_AID);
            apdu(card, GPO);
        }
        assertEquals("6984", HexUtil.toHex(card.processCommandApdu(HexUtil.toBytes(SELECT_PPSE), null)));
        Page.waitFor(() -> CardService.getInstance().getLUKsCount(tokenID) == 5);
        apdu(card, SELECT_PPSE);
    }

    /** After two taps the last online counter (9F13) a reader asks for is the second tap's counter. */
    @Test
    public void lastOnlineCounterIsTheLatest() throws Exception {
        turnOn();
        ApduService card = Robolectric.buildService(ApduService.class).create().get();
        String atc = null;
        for (int i = 0; i < 2; i++) {
            apdu(card, SELECT_PPSE);
            apdu(card, SELECT_AID);
            String gpo = apdu(card, GPO);
            atc = gpo.substring(gpo.indexOf("9F3602") + 6, gpo.indexOf("9F3602") + 10);
        }
        assertEquals("9F1302" + atc + "9000", apdu(card, "80CA9F1300"));
    }

    /** Card data without a product identification (9F63) or token requestor ID (9F19) still answers GPO, without 9F63. */
    @Test
    public void gpoWithoutOptionalCardTags() throws Exception {
        turnOn();
        ApduService card = Robolectric.buildService(ApduService.class).create().get();
        apdu(card, SELECT_PPSE);
        apdu(card, SELECT_AID);
        APDUProcessor.transactionContext.getTlvs().remove(Tag.PRODUCT_IDENTIFICATION);
        APDUProcessor.transactionContext.getTlvs().remove(Tag.TOKEN_REQUESTER_ID);
        assertFalse(apdu(card, GPO).contains("9F6310"));
    }

    /** A card with the value-added indicator (DF61) and a reader asking for it in its TTQ get the application label (50) in the GPO answer. */
    @Test
    public void gpoWithValueAddedIndicatorHasTheLabel() throws Exception {
        turnOn();
        ApduService card = Robolectric.buildService(ApduService.class).create().get();
        apdu(card, SELECT_PPSE);
        apdu(card, SELECT_AID);
        Tlv valueAdded = new Tlv();
        valueAdded.tag = Tag.CARD_VALUE_ADD_INDICATOR;
        valueAdded.value = HexUtil.toBytes("40");
        APDUProcessor.transactionContext.getTlvs().put(valueAdded.tag, valueAdded);
        String gpo = apdu(card, GPO.replace("832126000000", "832127000080")); // the TTQ bits the value-added branch reads
        assertTrue(gpo, gpo.contains("82027C00" + "5008556E696F6E506179")); // AIP, then the label "UnionPay"
    }

    /** The settings screen as the card state screen's NFC row opens it. */
    private ActivityController<NfcPaySettingActivity> open() throws Exception {
        JSONObject data = new JSONObject().put("hasPrepaidCard", "1").put("openCardFee", "10").put("deleteCardFee", "0").put("annualFee", "0");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "UnionPay").put("data", data)));
        UnionPayCarStateActivity state = Robolectric.buildActivity(UnionPayCarStateActivity.class, Device.nextScreen(page)).setup().get();
        state.nfcSettingLayout.performClick();
        ActivityController<NfcPaySettingActivity> opened = Robolectric.buildActivity(NfcPaySettingActivity.class, Device.nextScreen(state)).setup();
        settings = opened.get();
        return opened;
    }

    /** Turns NFC pay on as a customer without a tap-to-pay PIN does, and waits until the card is provisioned. */
    private void turnOn() throws Exception {
        ActivityController<NfcPaySettingActivity> controller = open();
        Page.waitFor(() -> "0".equals(settings.getMSetPin()));
        ((SwitchButton) settings.findViewById(R.id.paySb)).toggle(false); // the customer's tap, without the slide
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof DoubleButtonDialog) ((DoubleButtonDialog) shown).rightButton.performClick();
        }
        ForgotCodeActivity sms = Robolectric.buildActivity(ForgotCodeActivity.class, Device.nextScreen(settings)).setup().get();
        Page.waitFor(() -> sms.codeInput.getText().length() == 6);
        sms.confirmButton.performClick();
        ActivityController<SetNfcPinActivity> pin = Robolectric.buildActivity(SetNfcPinActivity.class, Device.nextScreen(sms)).setup();
        enter(pin, "135790");
        pin.get().passwordFull("135790");
        pin.get().nextButton.performClick();
        ReviseFinishActivity done = Robolectric.buildActivity(ReviseFinishActivity.class, Device.nextScreen(pin.get())).setup().get();
        done.confirmButton.performClick();
        controller.newIntent(Device.nextScreen(done));
        Page.waitFor(() -> ((SwitchButton) settings.findViewById(R.id.paySb)).isChecked() && "1".equals(settings.getMSetPin()));
    }

    /** Sends one command to the card service as a reader does; the answer (hex) must end with 9000. */
    private static String apdu(ApduService card, String command) {
        String hex = HexUtil.toHex(card.processCommandApdu(HexUtil.toBytes(command), null));
        assertTrue(command + " -> " + hex, hex.endsWith("9000"));
        return hex;
    }

    /** Types a PIN and goes on: the screen opens itself (single top) for the next entry. */
    private static void enter(ActivityController<SetNfcPinActivity> pin, String digits) {
        pin.get().passwordFull(digits);
        pin.get().nextButton.performClick();
        pin.newIntent(shadowOf(pin.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
