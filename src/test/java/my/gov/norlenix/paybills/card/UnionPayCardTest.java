/*
 * Follows the card from the logged-in home page. applyForCard queries the cards, opens the card
 * state screen, ticks the terms and goes through EkycActivity, then returns the card state Intent
 * whose jsonData holds the new card number. scan drives the home page's ScannerPlugin into
 * MipcaActivityCapture and hands it a code, and the code's kind picks the next screen:
 * UnionConfirmActivity, the web view, or a prompt. Payment then runs through UnionPaymentActivity,
 * whose confirmDialog takes the PIN. Other tests build the register, history or state screen
 * directly. Every step is built from the Intent its previous screen started, so the steps must run
 * in order.
 */
package my.gov.norlenix.paybills.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valdenix.hcesdk.card.HistoryEntryFragment;
import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;
import com.valdenix.hcesdk.dialog.PromptDialog;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.BonusActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.ekyc.EkycTest;
import my.gov.norlenix.paybills.ekyc.VideoRecordFragment;
import my.gov.norlenix.paybills.history.UnionHistoryActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.MipcaActivityCapture;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;
import my.gov.norlenix.paybills.unionay.AddressInfoFragment;
import my.gov.norlenix.paybills.unionay.UnionConfirmActivity;
import my.gov.norlenix.paybills.unionay.UnionPayCarStateActivity;
import my.gov.norlenix.paybills.unionay.UnionPayDocumentFragment;
import my.gov.norlenix.paybills.unionay.UnionPayRegisterActivity;
import my.gov.norlenix.paybills.unionay.UnionPayWebViewActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The UnionPay card: applied for from the home page's UnionPay action, then paid with at a merchant code, a UnionPay page and the pay code. */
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
        // The jsonData extra of the card state Intent carries the new card's number, which must be
        // sixteen characters long.
        String cardNo = new JSONObject(applyForCard().getStringExtra("jsonData")).getString("cardNo");
        assertEquals(16, cardNo.length());

        // a UnionPay merchant code (EMV: 53 currency, 54 amount, 59 merchant name) scanned, confirmed, then paid with the PIN
        UnionConfirmActivity confirm = Robolectric.buildActivity(UnionConfirmActivity.class,
                scan("0002010102125303458540520.005909Kedai Ali6007Kuching6304ABCD")).setup().get();
        ((ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        // The pay screen comes from the confirm screen's third child in its root layout, clicked
        // by position, so moving views in that layout breaks this step.
        UnionPaymentActivity pay = Robolectric.buildActivity(UnionPaymentActivity.class, Device.nextScreen(confirm)).setup().get();
        // The total arrives from a request, so it is read only once it is non-empty.
        Page.waitFor(() -> pay.totalAmountView.getText().length() > 0);
        assertEquals("RM20.00", pay.totalAmountView.getText().toString());
        pay.payButton.performClick();
        // Idling runs the pay click's queued work, so confirmDialog is ready to take a PIN.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast record is cleared, so the wait below matches the wrong-PIN toast and not an
        // earlier one.
        ShadowToast.reset();
        pay.confirmDialog.onPasswordEntered("111111");
        Page.waitForToast("Payment PIN is incorrect");

        // The same dialog accepts a second try, and the right PIN opens UnionTransactionActivity.
        pay.confirmDialog.onPasswordEntered("123456");
        Intent receipt = Device.nextScreen(pay);
        assertEquals(UnionTransactionActivity.class.getName(), receipt.getComponent().getClassName());
        UnionTransactionActivity done = Robolectric.buildActivity(UnionTransactionActivity.class, receipt).setup().get();
        // The receipt's "data" extra holds the charged amount and the card charged. That card must
        // be the one applyForCard returned.
        JSONObject paid = new JSONObject(receipt.getStringExtra("data"));
        assertEquals("20.00", paid.getString("calculatedAmount"));
        assertEquals("Kedai Ali", done.merchantNameView.getText().toString());
        assertEquals(cardNo, paid.getString("cardNo"));

        // the payment has a cash-back campaign: refresh takes the bonus, whose Done goes home
        Page.waitFor(() -> done.hasActivity && done.refreshButton.getVisibility() == View.VISIBLE);
        done.refreshButton.performClick();
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class, Device.nextScreen(done)).setup().get();
        assertEquals("RM1.00", bonus.mTitle.getText().toString());
        bonus.mDone.performClick();
        // Done starts MainActivity rather than only finishing the bonus screen.
        assertEquals(MainActivity.class.getName(), Device.nextScreen(bonus).getComponent().getClassName());
    }

    @Test
    public void payOnAUnionPayPage() throws Exception {
        applyForCard();
        // A web address as the code opens UnionPayWebViewActivity rather than the confirm screen.
        UnionPayWebViewActivity web = Robolectric.buildActivity(UnionPayWebViewActivity.class,
                scan("https://qr.95516.com/00010000/0456")).setup().get();

        // the UnionPay page (played here) asks the wallet to sign the customer in, then hands over the order
        WebViewClient pageClient = shadowOf(web.mWebView).getWebViewClient();
        // onPageFinished is called by hand with the sign-in page's address. The activity answers
        // by loading its redirectUrl with a code added, which the wait checks.
        pageClient.onPageFinished(web.mWebView, "https://qr.95516.com/qrcGtwWeb-web/auth?redirectUrl=https%3A%2F%2Fqr.95516.com%2Fback");
        Page.waitFor(() -> shadowOf(web.mWebView).getLastLoadedUrl().startsWith("https://qr.95516.com/back?code="));
        // Finishing the pay page hands its order to the confirm screen. txnAmt 2000 shows on the
        // pay screen as CNY20.00.
        pageClient.onPageFinished(web.mWebView, "https://qr.95516.com/qrcGtwWeb-web/api/pay?txnAmt=2000&currencyCode=156&merName=Beijing%20Shop");
        UnionConfirmActivity confirm = Robolectric.buildActivity(UnionConfirmActivity.class, Device.nextScreen(web)).setup().get();
        ((ViewGroup) ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        UnionPaymentActivity pay = Robolectric.buildActivity(UnionPaymentActivity.class, Device.nextScreen(confirm)).setup().get();
        Page.waitFor(() -> pay.totalAmountView.getText().length() > 0);
        assertEquals("CNY20.00", pay.amountView.getText().toString());
        // The charge is made in RM: CNY20.00 becomes RM13.00, a rate of 0.65, and the receipt's
        // calculatedAmount repeats 13.00.
        assertEquals("RM13.00", pay.totalAmountView.getText().toString());
        pay.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.confirmDialog.onPasswordEntered("123456");
        JSONObject paid = new JSONObject(Device.nextScreen(pay).getStringExtra("data"));
        assertEquals("13.00", paid.getString("calculatedAmount"));
    }

    @Test
    public void merchantScansThePayCodeThenHistory() throws Exception {
        applyForCard();
        // The QrCodeView window call opens the pay code screen.
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "QrCodeView")));
        QrPaymentActivity qr = Robolectric.buildActivity(QrPaymentActivity.class, Device.nextScreen(page)).setup().get();
        // Checking union_pay_btn shows the fragment whose barcode payload comes from a request,
        // hence the wait.
        qr.paymentTypeGroup.check(R.id.union_pay_btn);
        Page.waitFor(() -> qr.unionPayFragment.getBarcodePayload() != null);
        // Advancing the main looper three seconds runs the screen's timed work before the merchant
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The merchant side posts the customer's pay code with its own merchant number and amount,
        // and ResStatus "0" means the order was taken.
        JSONObject order = new JSONObject().put("payCode", qr.unionPayFragment.getBarcodePayload()).put("merchantNo", "M0000001").put("amount", "15.00");
        assertEquals("0", Device.merchantPost("MERCHANT_SCAN.do", order).getString("ResStatus"));
        // A second three-second advance gives the screen's poll time to find the order and start
        // UnionPaymentActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // the screen's poll finds the merchant's order: it opens for the PIN
        UnionPaymentActivity pay = Robolectric.buildActivity(UnionPaymentActivity.class, Device.nextScreen(qr)).setup().get();
        // The merchant name is shown when the screen is built, while the amount still has to be
        // waited for.
        assertEquals("Kopi Corner", pay.merchantNameView.getText().toString());
        Page.waitFor(() -> pay.totalAmountView.getText().length() > 0);
        pay.payButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        pay.confirmDialog.onPasswordEntered("111111");
        Page.waitForToast("Payment PIN is incorrect");
        pay.confirmDialog.onPasswordEntered("123456");
        assertEquals("15.00", new JSONObject(Device.nextScreen(pay).getStringExtra("data")).getString("calculatedAmount"));

        // the card's history, from the card state screen the home page opens for the card, lists the payment
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "UnionPay").put("data", cards())));
        // The card state data comes from cards() again, now that the card exists.
        UnionPayCarStateActivity state = Robolectric.buildActivity(UnionPayCarStateActivity.class, Device.nextScreen(page)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once a card exists, the first fragment of cardInfoFragment is the history entry.
        HistoryEntryFragment entry = (HistoryEntryFragment) state.cardInfoFragment.fragments.get(0);
        entry.historyButton.performClick();
        UnionHistoryActivity history = Robolectric.buildActivity(UnionHistoryActivity.class, Device.nextScreen(state)).setup().get();
        // The adapter's list is filled by a request, so it is read only when it is non-null and
        // non-empty.
        Page.waitFor(() -> history.historyAdapter.dataList != null && !history.historyAdapter.dataList.isEmpty());
        assertEquals("Kopi Corner", history.historyAdapter.dataList.get(0).getCounterpart());
        // A payment shows in the history as a negative amount.
        assertEquals("-15.00", history.historyAdapter.dataList.get(0).getOrderAmount());
        // Measuring and laying out the list by hand makes it create its first row view, which the
        // lookup below needs.
        history.historyList.measure(0, 0);
        history.historyList.layout(0, 0, 1080, 1920); // the row shows its time as a date and time
        String time = ((TextView) history.historyList.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{2} [A-Z][a-z]{2} \\d{4} \\d{2}:\\d{2}"));
        // Only the first 11 characters are compared with today, because "dd MMM yyyy" is 2+1+3+1+4
        // = 11 long and the minutes may differ.
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), time.substring(0, 11)); // paid just now
    }

    @Test
    public void cardTurnedOffForOnlinePaymentsIsTurnedOnAtAMerchantCode() throws Exception {
        applyForCard();
        // the card may pay online and overseas; the customer turns that off (the card details' switch posts this)
        String off = Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post").put("cardFlag", "2")).put("UPDATE_CARD_FLAG.do"));
        // callAndWait returns the raw response text, which is parsed here for ResStatus.
        assertEquals("0", new JSONObject(off).getString("ResStatus"));

        // a merchant code now asks to turn it on: Enable turns it on and opens the card's state
        scan("0002010102125303458540520.005909Kedai Ali6007Kuching6304ABCD", null);
        // The two-argument scan is used because no screen starts yet: with the flag off, the scan
        // ends in a PromptDialog.
        Page.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog);
        ((PromptDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        Intent card = Device.nextScreen(page);
        // Enable starts the card state screen with type "1", source "1" and jsonData whose
        // cardFlag is back at "1".
        assertEquals("1", card.getStringExtra("type"));
        assertEquals("1", card.getStringExtra("source"));
        assertEquals("1", new JSONObject(card.getStringExtra("jsonData")).getString("cardFlag"));
        // With the flag on again, the same code reaches UnionConfirmActivity, just as in
        // applyThenPayWithTheCard.
        assertEquals(UnionConfirmActivity.class.getName(), scan("0002010102125303458540520.005909Kedai Ali6007Kuching6304ABCD").getComponent().getClassName());
    }

    @Test
    public void aWrongPinOnASuspendedCardsScreenKeepsItOpen() throws Exception {
        // the home page reports a suspended card: its screen asks for the PIN first
        JSONObject data = new JSONObject().put("hasPrepaidCard", "0").put("openCardFee", "10.00").put("deleteCardFee", "0.00").put("annualFee", "0.00")
                .put("cardInfo", new JSONObject().put("cardNo", "6212345678901234").put("cardStatus", "4"));
        // cardInfo with cardStatus "4" is what this screen treats as the suspended card that asks
        // for the PIN.
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "UnionPay").put("data", data)));
        UnionPayCarStateActivity state = Robolectric.buildActivity(UnionPayCarStateActivity.class, Device.nextScreen(page)).setup().get();
        // Waiting on the requests gives the screen time to show verifyDialog before the PIN goes
        // in.
        Device.awaitRequests();
        state.verifyDialog.onPasswordEntered("111111");
        Device.awaitRequests();
        // A wrong PIN leaves the screen unfinished and its dialog still added, so the customer can
        // try again.
        assertFalse(state.isFinishing());
        assertTrue(state.verifyDialog.isAdded());
    }

    @Test
    public void cardHistoryRefreshedAfterTheSessionEndsStopsLoading() throws Exception {
        // Built with no Intent at all: the history screen starts loading by itself.
        UnionHistoryActivity history = Robolectric.buildActivity(UnionHistoryActivity.class).setup().get();
        Device.awaitRequests();
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll(); // the session ends
        // The refresh fires a load with no session cookie left.
        history.refreshLayout.autoRefresh();
        Device.awaitRequests(); // the stand-in answers "Please log in again"
        // Both the loading dialog and the refresh indicator must stop after the failed answer;
        // otherwise the screen would stay busy.
        assertFalse(history.mLoadingDialog.isShowing());
        assertFalse(history.refreshLayout.isRefreshing());
    }

    @Test
    public void cardApplicationAfterAForgottenPinGoesThroughItsEkyc() throws Exception {
        // Camera, media and audio are granted before the register screen is built, since
        // Robolectric denies permissions by default.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO);
        // the new PIN's finish screen opens it for the flag "cardStart"; no eKYC has passed yet, so it asks for the address first
        Intent start = new Intent(page, UnionPayRegisterActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        UnionPayRegisterActivity register = Robolectric.buildActivity(UnionPayRegisterActivity.class, start).setup().get();
        Page.waitFor(() -> register.identityFragment.isAdded());
        AddressInfoFragment address = register.identityFragment;
        address.addressEdit.setText("12 Jalan Ampang");
        address.postCodeEdit.setText("50450");
        address.cityEdit.setText("Kuala Lumpur");
        address.stateEdit.setText("Wilayah Persekutuan Kuala Lumpur");
        // The five fields are filled before the sixth child of the form's view is clicked to leave
        // the address step.
        address.countryEdit.setText("Malaysia");
        ((ViewGroup) address.getView()).getChildAt(5).performClick();

        // the bill and both sides of the ID, each from the camera app
        Page.waitFor(() -> register.additionalFragment.isAdded());
        UnionPayDocumentFragment documents = register.additionalFragment;
        // purposeView opens a dialog, and the first item inside its content layout is picked by
        // position on the next line.
        documents.purposeView.performClick();
        ((ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // The three files are the ones the fragment reads. The loop clicks its view's children 1
        // to 3 in the same order: bill, front, back.
        File[] pictures = {documents.billsFile, documents.frontFile, documents.backFile};
        for (int i = 0; i < 3; i++) {
            ((ViewGroup) documents.getView()).getChildAt(1 + i).performClick();
            // nextScreen(register) is the camera Intent. The picture is written to the fragment's
            // file by the test, and RESULT_OK comes back with no data.
            Intent camera = Device.nextScreen(register);
            Files.write(pictures[i].toPath(), EkycTest.jpeg());
            shadowOf(register).receiveResult(camera, Activity.RESULT_OK, null);
        }
        documents.confirmButton.performClick();

        // a session, both sides sent to it, then the face video, recorded while the button is held
        Page.waitFor(() -> register.videoFragment.isAdded());
        VideoRecordFragment video = register.videoFragment;
        video.circleButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The clip file is written between the down and up events, as in faceVideo.
        Files.write(new File(video.videoPath).toPath(), EkycTest.jpeg());
        video.circleButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Idling lets the fragment act on the ended recording before confirm is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        video.confirmButton.performClick();

        // the charge step (no fee in its Intent) submits the eKYC, then the bill with the address
        Page.waitFor(() -> register.chargeFragment.isAdded());
        // The toast record is cleared, so a null latest toast below means no error was shown.
        ShadowToast.reset();
        register.chargeFragment.chargeButton.performClick();
        // The wait ends on either outcome, and the null-toast check then tells success apart from
        // a refusal.
        Page.waitFor(() -> register.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        UnionSuccessActivity applied = Robolectric.buildActivity(UnionSuccessActivity.class, Device.nextScreen(register)).setup().get();
        assertEquals(applied.getString(R.string.already_apply), applied.subtitleView.getText().toString());
        String status = Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post").put("userId", "100000000001")).put("QUERY_USER_STATUS.do"));
        // QUERY_USER_STATUS must now report the eKYC id the register screen used, which is its
        // sessionId.
        assertEquals(register.sessionId, new JSONObject(status).getJSONObject("ResData").getString("ekycId"));
    }

    @Test
    public void theChargeCanBeTriedAgainOnceThePinSheetIsClosed() throws Exception {
        // openCardFee "10.00" gives the charge step a fee, so it asks for the PIN instead of
        // submitting at once.
        Intent start = new Intent(page, UnionPayRegisterActivity.class).putExtra("openCardFee", "10.00");
        UnionPayRegisterActivity register = Robolectric.buildActivity(UnionPayRegisterActivity.class, start).setup().get();
        Page.waitFor(() -> register.identityFragment.isAdded());
        // addFragment jumps straight to the charge step under the tag "charge", skipping the
        // address, documents and video steps.
        register.addFragment(register.chargeFragment, "charge"); // the last step, with the card's fee
        Page.waitFor(() -> register.chargeFragment.isAdded());
        register.chargeFragment.chargeButton.performClick();
        Page.waitFor(() -> register.chargeFragment.passwordDialog.isAdded());
        register.chargeFragment.passwordDialog.closeIcon.performClick(); // the PIN sheet closed unpaid
        // The button must be enabled again once the sheet closes unpaid, so a second charge can
        // start.
        assertTrue(register.chargeFragment.chargeButton.isEnabled());
    }

    /** The home page's scanner reads the code: the screen it opens. */
    private Intent scan(String code) throws Exception {
        // nextScreen(capture) is the Intent the scanner started for the code, and callers build
        // that screen themselves.
        return Device.nextScreen(scan(code, null));
    }

    /** The home page's scanner, having read the code. */
    private MipcaActivityCapture scan(String code, Void unused) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Calls the page bridge's "basicMethod" handler with a ScannerPlugin scan request, and the
        // empty callback ignores the answer.
        page.mWebView.callHandler("basicMethod", new JSONArray().put(Page.plugin("ScannerPlugin", "scan")).toString(), "cb", (d, id) -> { });
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, Device.nextScreen(page)).setup().get();
        // The code goes to the scanner directly instead of through a camera frame.
        capture.onScanQRCodeSuccess(code);
        return capture;
    }

    /** The customer's UnionPay card and its fees, as the home page asks for them (QUERY_CARDS) for its UnionPay action. */
    private JSONObject cards() throws Exception {
        // The endpoint is the array's second element, after the plugin, and only ResData is
        // returned to callers.
        return new JSONObject(Page.callAndWait(page, new JSONArray().put(Page.plugin("HttpPlugin", "post")).put("QUERY_CARDS.do")))
                .getJSONObject("ResData");
    }

    /** Applies for a first card from the home page's UnionPay action: the card state screen's Intent. */
    private Intent applyForCard() throws Exception {
        JSONObject data = cards();
        // This test requires hasPrepaidCard to be "1" before the application starts.
        assertEquals("1", data.getString("hasPrepaidCard"));
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "UnionPay").put("data", data)));
        UnionPayCarStateActivity state = Robolectric.buildActivity(UnionPayCarStateActivity.class, Device.nextScreen(page)).setup().get();
        // Idling lets the card state screen add its detail fragment before it is looked up by
        // container id.
        shadowOf(Looper.getMainLooper()).idle();
        UnionPayOpenCardFragment open = (UnionPayOpenCardFragment) state.getSupportFragmentManager().findFragmentById(R.id.layout_card_detail);
        assertFalse(open.submitButton.isEnabled()); // until the terms are ticked
        open.agreeCheckBox.setChecked(true);
        open.submitButton.performClick();

        // the stand-in knows demo01's eKYC: the application goes on in the eKYC screen, which applies for the card
        EkycActivity ekyc = Robolectric.buildActivity(EkycActivity.class, Device.nextScreen(state)).setup().get();
        // chargeCallBack is called directly instead of recording a video, and it leads on to
        // UnionSuccessActivity.
        ekyc.chargeCallBack();
        UnionSuccessActivity applied = Robolectric.buildActivity(UnionSuccessActivity.class, Device.nextScreen(ekyc)).setup().get();
        applied.actionButton.performClick();
        Intent cardState = Device.nextScreen(applied);
        // This time the success screen's button opens the card state with type "0", which callers
        // then use as the issued card's Intent.
        assertEquals("0", cardState.getStringExtra("type"));
        return cardState;
    }
}
