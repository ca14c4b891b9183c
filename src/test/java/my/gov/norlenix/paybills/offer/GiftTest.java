/*
 * Covers gifting between two customers. demo01 picks an occasion, creates 2 shares of 10.00, pays
 * RM 20.00 after one wrong PIN, gets a share link and sees the gift in her sent history. The same
 * home page is then logged in as alice01, who opens the link through the splash screen, receives a
 * 10.00 share and finds it in her received history. A second test checks that a count of zero
 * leaves the amount as typed when the gift type is switched.
 */
package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.suke.widget.SwitchButton;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.egift.CreateGiftActivity;
import my.gov.norlenix.paybills.egift.GiftCollectionListActivity;
import my.gov.norlenix.paybills.egift.GiftHistoryListActivity;
import my.gov.norlenix.paybills.egift.GiftPayActivity;
import my.gov.norlenix.paybills.egift.IntoGiftActivity;
import my.gov.norlenix.paybills.egift.ShareGiftActivity;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.marketing.PaymentPinDialog;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * eGift: demo01 creates and pays a gift (WindowsPlugin eGift), alice01 opens its shared link and receives her share;
 * each one's eGift history (the title-bar menu) lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void giftCreatedByOneIsReceivedByAnother() throws Exception {
        Device.start();
        // The controller is kept so the home page can later be paused and resumed, which is what
        // makes it open the saved gift link.
        ActivityController<MainActivity> pageController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity page = pageController.get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "eGift")));
        CreateGiftActivity create = Robolectric.buildActivity(CreateGiftActivity.class, Device.nextScreen(page)).setup().get();

        create.findViewById(R.id.occasionTv).performClick(); // the occasion picker answers with its theme
        Intent picker = Device.nextScreen(create);
        // receiveResult delivers the picker's answer straight to the create screen, as if the
        // picker had returned RESULT_OK with these theme fields.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", "Birthday")
                .putExtra("code", "T0101").putExtra("occasionNo", "T01").putExtra("thumbUrl", "").putExtra("wishes", "Happy birthday!"));
        ((EditText) create.findViewById(R.id.numEt)).setText("2");
        ((EditText) create.findViewById(R.id.amountEt)).setText("10.00");
        ((CheckBox) create.findViewById(R.id.giftRuleCb)).setChecked(true); // Confirm is enabled once the terms are ticked
        create.findViewById(R.id.confirmTv).performClick();

        GiftPayActivity pay = Robolectric.buildActivity(GiftPayActivity.class, Device.nextScreen(create)).setup().get();
        assertEquals("RM 20.00", ((TextView) pay.findViewById(R.id.totalTv)).getText().toString());
        pay.findViewById(R.id.confirmBtn).performClick();
        Page.waitFor(() -> pay.getSupportFragmentManager().findFragmentByTag("pay") != null);
        PaymentPinDialog pin = (PaymentPinDialog) pay.getSupportFragmentManager().findFragmentByTag("pay");
        // A wrong PIN first must raise the Incorrect PIN toast, and the same dialog then accepts
        // the right PIN.
        pin.onPasswordEntered("111111");
        Page.waitForToast("Incorrect PIN");
        pin.onPasswordEntered("123456");

        ShareGiftActivity share = Robolectric.buildActivity(ShareGiftActivity.class, Device.nextScreen(pay)).setup().get();
        // getMLink throws until the link exists, so a RuntimeException counts as not yet ready
        // instead of failing the wait.
        Page.waitFor(() -> {
            try {
                return share.getMLink().startsWith("examplewallet://");
            } catch (RuntimeException notYet) {
                return false;
            }
        });

        // The title-bar menu opens as a popup window, found as the application's latest popup.
        create.findViewById(R.id.tv_done).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llGiftHistorySent).performClick();
        GiftHistoryListActivity sent = Robolectric.buildActivity(GiftHistoryListActivity.class, Device.nextScreen(create)).setup().get();
        // demo01's sent list must hold exactly the one gift just paid for.
        Page.waitFor(() -> sent.getMOutList().size() == 1);

        // alice01 is logged in on the same home page instance, so the resume below runs with her
        // session.
        Page.loggedIn(page, "alice01", "Abcd1234");
        // Only create() runs, so the splash takes the link from its Intent without going through a
        // full setup.
        InitActivity splash = Robolectric.buildActivity(InitActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(share.getMLink()))).create().get();
        Device.nextScreen(splash); // the splash's own next screen, before the home page's
        pageController.pause().resume(); // the home page opens the saved gift link
        IntoGiftActivity into = Robolectric.buildActivity(IntoGiftActivity.class, Device.nextScreen(page)).setup().get();
        // The sender line shows once the gift has loaded; tapping before then would act on an
        // empty screen.
        Page.waitFor(() -> "Standard eGift from Demo User".contentEquals(((TextView) into.findViewById(R.id.GiftReceiveFromTv)).getText()));
        into.findViewById(R.id.shareGiftImgIv).performClick();

        Intent received = Device.nextScreen(into);
        assertEquals(GiftCollectionListActivity.class.getName(), received.getComponent().getClassName());
        // After the share is taken, the receive screen's tip text changes to this one.
        assertEquals("Tap to view eGift details", ((TextView) into.findViewById(R.id.GiftReceiveTipTv)).getText().toString());
        GiftCollectionListActivity gift = Robolectric.buildActivity(GiftCollectionListActivity.class, received).setup().get();
        // The match is exact, including the trailing space after the amount.
        Page.waitFor(() -> "10.00 ".contentEquals(((TextView) gift.findViewById(R.id.receiveAmountTv)).getText()));
        gift.findViewById(R.id.tv_done).performClick();
        // This popup entry is the one whose next screen is the history list, where alice01's
        // received gift must appear.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llGiftCollectionSortTypeAddr).performClick();
        GiftHistoryListActivity inbox = Robolectric.buildActivity(GiftHistoryListActivity.class, Device.nextScreen(gift)).setup().get();
        Page.waitFor(() -> inbox.getMInList().size() == 1);
    }

    @Test
    public void aCountOfZerosIsNotDividedBy() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "eGift")));
        CreateGiftActivity create = Robolectric.buildActivity(CreateGiftActivity.class, Device.nextScreen(page)).setup().get();
        SwitchButton type = create.findViewById(R.id.typeSwitchBtn);
        type.toggle(false); // lucky: the amount is the total
        ((EditText) create.findViewById(R.id.numEt)).setText("00");
        ((EditText) create.findViewById(R.id.amountEt)).setText("10.00");
        type.toggle(false); // back to standard: no share to split the total into
        assertEquals("10.00", ((EditText) create.findViewById(R.id.amountEt)).getText().toString());
    }
}
