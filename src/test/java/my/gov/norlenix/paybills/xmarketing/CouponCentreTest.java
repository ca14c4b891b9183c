/*
 * Drives the marketing library's card wallet screens under Robolectric against a logged-in home
 * page. setUp starts Device, logs in, grants location and opens CardWalletActivity through the
 * skipWalletCard action; tearDown stops Device. The tests receive a coupon, redeem a code and pay
 * with the chosen coupon. They also join, delete and rejoin member cards, check that a declined
 * sheet does not carry over, and check that a wrong captcha is refused. Every click is followed by
 * building, from Device.nextScreen, the screen it started; list, cards and redeem wrap the waits
 * and layouts this needs.
 */
package my.gov.norlenix.paybills.xmarketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.ShowMarketingManager;
import com.lorvatia.xmarketing.activity.CardWalletActivity;
import com.lorvatia.xmarketing.activity.CouponCenterActivity;
import com.lorvatia.xmarketing.activity.CouponDialogActivity;
import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.lorvatia.xmarketing.activity.MembershipCardDetailActivity;
import com.lorvatia.xmarketing.activity.ProductDetailsActivity;
import com.lorvatia.xmarketing.activity.RedeemVoucherActivity;
import com.lorvatia.xmarketing.activity.SelectCouponsActivity;
import com.lorvatia.xmarketing.activity.UsedNoticeActivity;
import com.lorvatia.xmarketing.bean.CouponBean;

import java.util.ArrayList;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.MarketingPaths;

/**
 * The card wallet opened from the home page (WindowsPlugin skipWalletCard): receive a coupon, redeem a code, see both held;
 * join a merchant's member card, delete it and join it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCentreTest {
    private MainActivity page;
    private CardWalletActivity wallet;
    /**
     * Holds the coupon that the selection callback hands back; it stays null until the callback
     * runs.
     */
    private final CouponBean[] chosen = new CouponBean[1];

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        // Location is granted before skipWalletCard is sent, so the wallet screen starts with the
        // permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "skipWalletCard")));
        // The wallet is built from the first screen the page fires. In
        // receivedAndRedeemedCouponsAreHeld, the welcome coupon dialog is still queued behind it
        // and is taken next.
        wallet = Robolectric.buildActivity(CardWalletActivity.class, Device.nextScreen(page)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    /**
     * Waits until the adapter holds exactly size rows, then lays the list out 1080 by 4000 so its
     * view holders exist. measure(0, 0) leaves both directions unspecified.
     */
    private static RecyclerView list(Activity screen, int size) {
        RecyclerView rv = screen.findViewById(R.id.itemsRv);
        Page.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == size);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The member-card tab's list once it shows that many cards, the first of that brand. */
    private static RecyclerView cards(View tab, int size, String first) {
        RecyclerView rv = tab.findViewById(R.id.itemsRv);
        Page.waitFor(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
            return rv.getAdapter().getItemCount() == size
                    && (size == 0 || row != null && first.equals(((TextView) row.itemView.findViewById(R.id.brandTv)).getText().toString()));
        });
        return rv;
    }

    private RedeemVoucherActivity redeem(String code) {
        // The captcha seen before the screen opens is kept, so the wait can tell the captcha this
        // redeem screen fetches from the previous one.
        String before = MarketingPaths.lastCaptcha();
        wallet.findViewById(R.id.redeemTv).performClick();
        RedeemVoucherActivity redeem = Robolectric.buildActivity(RedeemVoucherActivity.class, Device.nextScreen(wallet)).setup().get();
        Page.waitFor(() -> MarketingPaths.lastCaptcha() != null && MarketingPaths.lastCaptcha() != before);
        ((EditText) redeem.findViewById(R.id.redemptionCodeEt)).setText(code);
        ((EditText) redeem.findViewById(R.id.verifyCodeEt)).setText(MarketingPaths.lastCaptcha());
        redeem.findViewById(R.id.nowTv).performClick();
        return redeem;
    }

    @Test
    public void receivedAndRedeemedCouponsAreHeld() {
        // The welcome coupon dialog is the second screen the page fired, after the wallet.
        CouponDialogActivity welcome = Robolectric.buildActivity(CouponDialogActivity.class, Device.nextScreen(page)).setup().get();
        assertEquals("Welcome voucher RM2", text(welcome, R.id.productNameTv));

        // The wallet's list holds three rows, and the first is the coupon still to be received.
        list(wallet, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        GetDetailsActivity detail = Robolectric.buildActivity(GetDetailsActivity.class, Device.nextScreen(wallet)).setup().get();
        String receive = detail.getString(R.string.immediately_receive);
        // The button changes from the receive label to the use label once receiving succeeds, and
        // that change is how receipt is checked.
        Page.waitFor(() -> receive.equals(text(detail, R.id.clickToViewTv)));
        detail.findViewById(R.id.clickToViewTv).performClick();
        String use = detail.getString(R.string.use_it_right_now);
        Page.waitFor(() -> use.equals(text(detail, R.id.clickToViewTv)));

        // BOOK2024 is redeemed once here, and the same code is refused at the end of the test.
        RedeemVoucherActivity redeem = redeem("BOOK2024");
        GetDetailsActivity redeemed = Robolectric.buildActivity(GetDetailsActivity.class, Device.nextScreen(redeem)).setup().get();
        Page.waitFor(() -> "RM3 off any purchase".equals(text(redeemed, R.id.termTv)));
        assertEquals(use, text(redeemed, R.id.clickToViewTv));
        redeemed.findViewById(R.id.productDetailsCv).performClick();
        assertEquals("Minimum spend RM0.00", text(Robolectric.buildActivity(ProductDetailsActivity.class, Device.nextScreen(redeemed)).setup().get(), R.id.usedRulesTv));
        redeemed.findViewById(R.id.usedNoticeCv).performClick();
        assertEquals("One coupon per purchase", text(Robolectric.buildActivity(UsedNoticeActivity.class, Device.nextScreen(redeemed)).setup().get(), R.id.noticeTv));

        wallet.findViewById(R.id.voucherLl).performClick();
        CouponCenterActivity mine = Robolectric.buildActivity(CouponCenterActivity.class, Device.nextScreen(wallet)).setup().get();
        // The coupon centre lists two held coupons: the one received and the one redeemed.
        list(mine, 2);

        // paying RM20 at the merchant: both coupons apply, the one chosen is priced by the server
        ShowMarketingManager.getInstance().jumpSelectCouponsActivity(SessionDataPlugin.getCustomerNo(), "M0000001", "20.00", new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), coupon -> chosen[0] = coupon);
        SelectCouponsActivity select = Robolectric.buildActivity(SelectCouponsActivity.class, Device.nextScreen(page)).setup().get();
        // Choosing the first of the two rows gives 3.00, the RM3 coupon that was redeemed.
        list(select, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        select.findViewById(R.id.confirmTv).performClick();
        Page.waitFor(() -> chosen[0] != null);
        assertEquals("3.00", chosen[0].coupon.amount);

        // Redeeming the same code a second time is refused with a toast.
        redeem("BOOK2024");
        Page.waitForToast("This redemption code is invalid or has been used");
    }

    @Test
    public void memberCardJoinedDeletedAndJoinedAgain() {
        ((ViewPager) wallet.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The member-card tab is page 1 of the pager, and its view is taken as the pager's second
        // child.
        View tab = ((ViewGroup) wallet.findViewById(R.id.viewPager)).getChildAt(1);
        // memberAvailableTv lists cards not yet joined: two of them, the first of which is joined
        // here.
        tab.findViewById(R.id.memberAvailableTv).performClick();
        cards(tab, 2, "Kopi Corner").findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.okTv).performClick();
        // clSuccess becomes visible once the join succeeds, and doneTv then closes the sheet.
        Page.waitFor(() -> join.findViewById(R.id.clSuccess).getVisibility() == View.VISIBLE);
        join.findViewById(R.id.doneTv).performClick();
        cards(tab, 1, "Borneo Books"); // the card joined is no longer offered

        tab.findViewById(R.id.activeTv).performClick();
        // activeTv lists the joined cards, and a long press on one opens the delete sheet.
        cards(tab, 1, "Kopi Corner").findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        ((CheckBox) delete.findViewById(R.id.check_agree)).setChecked(true);
        // With agree ticked, clicking cancelTv leaves the joined list empty, as the following
        // check shows.
        delete.findViewById(R.id.cancelTv).performClick();
        cards(tab, 0, null);

        tab.findViewById(R.id.deletedTv).performClick();
        // deletedTv lists the deleted cards, and the card is joined again from there.
        cards(tab, 1, "Kopi Corner").findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.okTv).performClick();
        Page.waitFor(() -> again.findViewById(R.id.clSuccess).getVisibility() == View.VISIBLE);
        // view_cardTv starts the card detail screen, but intents the joins queued earlier come
        // first.
        again.findViewById(R.id.view_cardTv).performClick();
        Intent opened = Device.nextScreen(wallet);
        while (!MembershipCardDetailActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = Device.nextScreen(wallet); // a screen the joins opened before it (their coupon)
        }
        MembershipCardDetailActivity card = Robolectric.buildActivity(MembershipCardDetailActivity.class, opened).setup().get();
        assertEquals("Kopi Corner", text(card, R.id.brandTv));
        cards(tab, 0, null); // nothing left to join again
    }

    @Test
    public void aNotAgreeLeftInAClosedJoinSheetDoesNotDeclineTheNextCard() {
        ((ViewPager) wallet.findViewById(R.id.viewPager)).setCurrentItem(1);
        View tab = ((ViewGroup) wallet.findViewById(R.id.viewPager)).getChildAt(1);
        tab.findViewById(R.id.memberAvailableTv).performClick();
        RecyclerView offered = cards(tab, 2, "Kopi Corner");
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first sheet is left with not agree ticked and closed with cancelTv without joining.
        first.findViewById(R.id.check_not_agree).performClick();
        first.findViewById(R.id.cancelTv).performClick();
        // Row 1 is the second offered card; its sheet must start fresh rather than keep the first
        // sheet's choice.
        offered.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.okTv).performClick(); // agree is shown ticked: joins Borneo Books
        Page.waitFor(() -> join.findViewById(R.id.clSuccess).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wrongVerificationCodeIsRefused() {
        wallet.findViewById(R.id.redeemTv).performClick();
        RedeemVoucherActivity redeem = Robolectric.buildActivity(RedeemVoucherActivity.class, Device.nextScreen(wallet)).setup().get();
        // This test has no earlier captcha to compare with, so only a non-null one is awaited.
        Page.waitFor(() -> MarketingPaths.lastCaptcha() != null);
        ((EditText) redeem.findViewById(R.id.redemptionCodeEt)).setText("BOOK2024");
        ((EditText) redeem.findViewById(R.id.verifyCodeEt)).setText("x" + MarketingPaths.lastCaptcha());
        redeem.findViewById(R.id.nowTv).performClick();
        Page.waitForToast("Incorrect verification code");
    }
}
