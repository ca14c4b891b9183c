package my.gov.norlenix.paybills.xmarketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.activity.CardWalletActivity;
import com.lorvatia.xmarketing.activity.CouponCenterActivity;
import com.lorvatia.xmarketing.activity.CouponDialogActivity;
import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.lorvatia.xmarketing.activity.RedeemVoucherActivity;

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
import org.robolectric.shadows.ShadowToast;

import standin.backend.MarketingPaths;

/** The card wallet opened from the home page (WindowsPlugin skipWalletCard): receive a coupon, redeem a code, see both held. */
@RunWith(RobolectricTestRunner.class)
public class CouponCentreTest {
    private MainActivity page;
    private CardWalletActivity wallet;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "skipWalletCard")));
        wallet = Robolectric.buildActivity(CardWalletActivity.class, Device.nextScreen(page)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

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

    private RedeemVoucherActivity redeem(String code) {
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
        CouponDialogActivity welcome = Robolectric.buildActivity(CouponDialogActivity.class, Device.nextScreen(page)).setup().get();
        assertEquals("Welcome voucher RM2", text(welcome, R.id.productNameTv));

        list(wallet, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        GetDetailsActivity detail = Robolectric.buildActivity(GetDetailsActivity.class, Device.nextScreen(wallet)).setup().get();
        String receive = detail.getString(R.string.immediately_receive);
        Page.waitFor(() -> receive.equals(text(detail, R.id.clickToViewTv)));
        detail.findViewById(R.id.clickToViewTv).performClick();
        String use = detail.getString(R.string.use_it_right_now);
        Page.waitFor(() -> use.equals(text(detail, R.id.clickToViewTv)));

        RedeemVoucherActivity redeem = redeem("BOOK2024");
        GetDetailsActivity redeemed = Robolectric.buildActivity(GetDetailsActivity.class, Device.nextScreen(redeem)).setup().get();
        Page.waitFor(() -> "RM3 off any purchase".equals(text(redeemed, R.id.termTv)));
        assertEquals(use, text(redeemed, R.id.clickToViewTv));

        wallet.findViewById(R.id.voucherLl).performClick();
        CouponCenterActivity mine = Robolectric.buildActivity(CouponCenterActivity.class, Device.nextScreen(wallet)).setup().get();
        list(mine, 2);

        redeem("BOOK2024");
        Page.waitFor(() -> "This redemption code is invalid or has been used".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void wrongVerificationCodeIsRefused() {
        wallet.findViewById(R.id.redeemTv).performClick();
        RedeemVoucherActivity redeem = Robolectric.buildActivity(RedeemVoucherActivity.class, Device.nextScreen(wallet)).setup().get();
        Page.waitFor(() -> MarketingPaths.lastCaptcha() != null);
        ((EditText) redeem.findViewById(R.id.redemptionCodeEt)).setText("BOOK2024");
        ((EditText) redeem.findViewById(R.id.verifyCodeEt)).setText("x" + MarketingPaths.lastCaptcha());
        redeem.findViewById(R.id.nowTv).performClick();
        Page.waitFor(() -> "Incorrect verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
