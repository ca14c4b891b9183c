package my.gov.norlenix.paybills.xmarketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.activity.MembershipCardDetailActivity;
import com.lorvatia.xmarketing.activity.CardWalletActivity;
import com.lorvatia.xmarketing.activity.GetDetailsActivity;
import com.lorvatia.xmarketing.activity.HobbiesActivity;
import com.lorvatia.xmarketing.activity.MembersPointsActivity;
import com.lorvatia.xmarketing.activity.MembershipCardDetailsActivity;
import com.lorvatia.xmarketing.activity.MembershipLevelActivity;
import com.lorvatia.xmarketing.activity.MyPointsActivity;
import com.lorvatia.xmarketing.activity.MyProfileActivity;
import com.lorvatia.xmarketing.activity.OverduePointsActivity;
import com.lorvatia.xmarketing.activity.SelectCountryActivity;
import com.lorvatia.xmarketing.activity.StoreListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvatia.xmarketing.adapter.MembershipLevelItemAdapter;
import com.lorvatia.xmarketing.bean.MemberCardRowsBean;
import com.lorvatia.xmarketing.bean.MembershipLevelInfoBean;
import com.lorvatia.xmarketing.bean.MembershipLevelInfoRightsBean;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.pay.ShakeActivity;
import my.gov.norlenix.paybills.pay.view.PasswordEditText;
import om.rrtx.mobile.rrtxcommon.utils.LocaleManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A merchant's member-card QR code scanned from the home page (a wrong code is refused): join the card, complete the profile,
 * receive the merchant's coupon, pay at the merchant with the coupon and points, earn points and growth value on the payment,
 * the growth value raising the card's level.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    private MainActivity page;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    private static RecyclerView list(Activity screen, int id, int size) {
        RecyclerView rv = screen.findViewById(id);
        Page.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == size);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** A tap on the card screen (a fresh one: the screen ignores a second tap within 500 ms). */
    private static Intent tap(Intent cardScreen, int id) {
        MembershipCardDetailActivity card = Robolectric.buildActivity(MembershipCardDetailActivity.class, cardScreen).setup().get();
        card.findViewById(id).performClick();
        return Device.nextScreen(card);
    }

    /** The level page the level screen shows with a progress bar (the card's own): its level name and growth value. */
    private static String shownLevel(MembershipLevelActivity screen) {
        ViewPager pages = screen.findViewById(R.id.viewPager);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1200);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.findViewById(R.id.seekBar).getVisibility() != View.VISIBLE) continue;
            return ((TextView) page.findViewById(R.id.memberLevel)).getText() + " " + ((TextView) page.findViewById(R.id.memberProgressSmallTv)).getText();
        }
        return null;
    }

    /** The next start of that screen, passing the welcome-coupon dialog the server may open meanwhile. */
    private static Intent next(Activity from, Class<?> screen) {
        Intent started;
        do started = Device.nextScreen(from); while (!started.getComponent().getClassName().equals(screen.getName()));
        return started;
    }

    /** A post as the pages make it (HttpPlugin post) with the parameters key, value, ...; its ResData. */
    private JSONObject post(String action, String... params) throws Exception {
        JSONObject post = Page.plugin("HttpPlugin", "post");
        for (int i = 0; i < params.length; i += 2) post.put(params[i], params[i + 1]);
        return new JSONObject(Page.callAndWait(page, new JSONArray().put(post).put(action))).getJSONObject("ResData");
    }

    private void scan(String code) throws Exception {
        Page.call(page, new JSONArray().put(Page.plugin("ScannerPlugin", "scan")));
        Intent camera = Device.nextScreen(page);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    /** Kopi Corner's member card joined from its QR code; View Card: the card screen it opens. */
    private Intent joinKopiCornerByItsCode() throws Exception {
        scan("CARD&&&M0000001&&&ACC1");
        AddMemberCardActivity add = Robolectric.buildActivity(AddMemberCardActivity.class, Device.nextScreen(page)).setup().get();
        Dialog join = ShadowDialog.getLatestDialog();
        ((CheckBox) join.findViewById(R.id.check_agree)).setChecked(true);
        join.findViewById(R.id.joinNowTv).performClick();
        Page.waitFor(() -> join.findViewById(R.id.clSuccess).getVisibility() == View.VISIBLE);
        join.findViewById(R.id.view_cardTv).performClick();
        return Device.nextScreen(add);
    }

    @Test
    public void thePageShowsAJoinedCardActive() throws Exception {
        MemberCardRowsBean card = (MemberCardRowsBean) joinKopiCornerByItsCode().getSerializableExtra("memberCardInfo");

        // the page tells the customer the card is active (WindowsPlugin activeMembershipCard); the dialog's next step asks the wallet for it and closes
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "activeMembershipCard")
                .put("data", new JSONObject().put("memberCardNo", card.getMemberCardNo()).put("brandName", "Kopi Corner").put("ruleUrl", ""))));
        Page.waitFor(() -> page.membershipDialog != null && page.membershipDialog.isShowing());
        page.membershipDialog.findViewById(my.gov.norlenix.paybills.R.id.dialogic_what_next).performClick();
        Page.waitFor(() -> !page.membershipDialog.isShowing());
    }

    @Test
    public void aRightsSheetOnTheLevelScreenOutlivesARotation() throws Exception {
        ActivityController<MembershipLevelActivity> level = Robolectric.buildActivity(MembershipLevelActivity.class,
                tap(joinKopiCornerByItsCode(), R.id.LevelDescTv)).setup();
        // a tap on a right of the level's list (the stand-in's levels carry none), then the phone turned
        level.get().showDoubleGrowthDetail(new Gson().fromJson("{\"rightName\":\"Double growth value\",\"rightIcon\":\"\"}", MembershipLevelInfoRightsBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        level.recreate();
        DialogFragment sheet = (DialogFragment) level.get().getSupportFragmentManager().findFragmentByTag("doubleValue");
        assertEquals("Double growth value", ((TextView) sheet.getDialog().findViewById(R.id.valueTitleTv)).getText().toString());
    }

    @Test
    public void theLevelListTellsTheGrowthStillNeeded() {
        // Silver, the card's level with 50 growth value; Gold from 60; Platinum from 200, the top level with no upgrade condition
        ArrayList<MembershipLevelInfoBean> levels = new Gson().fromJson(("[{levelUpgradeConditions:'60',#},{levelUpgradeConditions:'200',#},"
                + "{levelUpgradeConditions:'',#}]").replace("#", "memberExperience:'50',brandLogo:'',levelBackground:''"),
                new TypeToken<ArrayList<MembershipLevelInfoBean>>() {}.getType());
        LocaleManager.getInstance().setNewLocale(page, "zh"); // the app set to Chinese
        MembershipLevelItemAdapter adapter = new MembershipLevelItemAdapter(page);
        adapter.setData(levels, 0, "50");
        RecyclerView rows = new RecyclerView(page);
        rows.setLayoutManager(new LinearLayoutManager(page));
        rows.setAdapter(adapter);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        assertEquals("需要150个增长值才能升级", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.memberProgressTv)).getText().toString());
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.memberProgressTv).getVisibility());
    }

    @Test
    public void joinedCardEarnsPointsForTheProfile() throws Exception {
        scan("CARD&&&M999&&&ACC1");
        Page.waitForToast("This member card QR code is not valid");

        Intent cardScreen = joinKopiCornerByItsCode();
        MembershipCardDetailActivity card = Robolectric.buildActivity(MembershipCardDetailActivity.class, cardScreen).setup().get();
        assertEquals("Kopi Corner", ((TextView) card.findViewById(R.id.brandTv)).getText().toString());
        assertEquals("0 >", ((TextView) card.findViewById(R.id.pointsNumTv)).getText().toString());
        card.findViewById(R.id.myProfileTv).performClick();

        Intent profileScreen = Device.nextScreen(card);
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, profileScreen).setup().get();
        list(profile, R.id.recycleView, 5).findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent pick = Device.nextScreen(profile);
        HobbiesActivity hobbies = Robolectric.buildActivity(HobbiesActivity.class, pick).setup().get();
        ((ViewGroup) hobbies.findViewById(R.id.flowLayout)).getChildAt(1).findViewById(R.id.nameTv).performClick();
        hobbies.findViewById(R.id.saveTv).performClick();
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(hobbies).getResultIntent());
        list(profile, R.id.recycleView, 5).findViewHolderForAdapterPosition(4).itemView.performClick();
        pick = Device.nextScreen(profile);
        SelectCountryActivity country = Robolectric.buildActivity(SelectCountryActivity.class, pick).setup().get();
        RecyclerView places = country.findViewById(R.id.itemsRv);
        for (String place : new String[] {"Malaysia", "Selangor", "Shah Alam"}) {
            Page.waitFor(() -> place.equals(((TextView) list(country, R.id.itemsRv, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTv)).getText().toString()));
            places.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        EditText email = list(profile, R.id.recycleView, 5).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rightTv);
        email.setText("demo.example.com");
        profile.findViewById(R.id.saveTv).performClick();
        assertEquals(profile.getString(R.string.common_lable_email_no_tip), ShadowToast.getTextOfLatestToast());
        email.setText("demo@example.com");
        profile.findViewById(R.id.saveTv).performClick();
        Page.waitForToast("Saved \nYou have got 100 points and 50 growth value.");
        MyProfileActivity saved = Robolectric.buildActivity(MyProfileActivity.class, profileScreen).setup().get();
        list(saved, R.id.recycleView, 5);
        assertEquals("1-11-111", saved.getList().get(4).getValCode()); // the country saved with the picked place's code

        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class, tap(cardScreen, R.id.pointsNumTv)).setup().get();
        Page.waitFor(() -> "100".equals(((TextView) points.findViewById(R.id.pointsNumTv)).getText().toString()));
        points.findViewById(R.id.rightIv).performClick();
        OverduePointsActivity overdue = Robolectric.buildActivity(OverduePointsActivity.class, Device.nextScreen(points)).setup().get();
        Page.waitFor(() -> overdue.findViewById(R.id.emptyCl).getVisibility() == View.VISIBLE); // none expired
        MembershipCardDetailsActivity details = Robolectric.buildActivity(MembershipCardDetailsActivity.class, tap(cardScreen, R.id.membershipCardDetailsTv)).setup().get();
        Page.waitFor(() -> "Show this card when you pay at Kopi Corner".equals(((TextView) details.findViewById(R.id.operationTipsDescTv)).getText().toString()));
        MembershipLevelActivity level = Robolectric.buildActivity(MembershipLevelActivity.class, tap(cardScreen, R.id.LevelDescTv)).setup().get();
        Page.waitFor(() -> "Kopi Corner".equals(((TextView) level.findViewById(R.id.storeNameTv)).getText().toString()));
        assertEquals("Silver 50/60", shownLevel(level)); // Gold from 60 growth value
        level.findViewById(R.id.distanceTv).performClick();
        Intent stores = Device.nextScreen(level);
        StoreListActivity store = Robolectric.buildActivity(StoreListActivity.class, stores).setup().get();
        list(store, R.id.itemsRv, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Kopi Corner", shadowOf(store).getResultIntent().getStringExtra("storeName"));

        // the card wallet the home page opens: the merchant's coupon received from the coupon centre, the joined card held
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "skipWalletCard")));
        CardWalletActivity wallet = Robolectric.buildActivity(CardWalletActivity.class, next(page, CardWalletActivity.class)).setup().get();
        list(wallet, R.id.itemsRv, 3).findViewHolderForAdapterPosition(0).itemView.performClick(); // RM5 off at Kopi Corner
        GetDetailsActivity coupon = Robolectric.buildActivity(GetDetailsActivity.class, next(wallet, GetDetailsActivity.class)).setup().get();
        Page.waitFor(() -> coupon.getString(R.string.immediately_receive).equals(((TextView) coupon.findViewById(R.id.clickToViewTv)).getText().toString()));
        coupon.findViewById(R.id.clickToViewTv).performClick();
        Page.waitFor(() -> coupon.getString(R.string.use_it_right_now).equals(((TextView) coupon.findViewById(R.id.clickToViewTv)).getText().toString()));
        ((ViewPager) wallet.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView held = ((ViewGroup) wallet.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.itemsRv);
        Page.waitFor(() -> {
            held.measure(0, 0);
            held.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder row = held.findViewHolderForAdapterPosition(0);
            return row != null && "Kopi Corner".equals(((TextView) row.itemView.findViewById(R.id.brandTv)).getText().toString());
        });

        // paying RM20 at the merchant's checkout: the coupon offered, 100 points chosen for RM1, the rest from the wallet
        JSONObject order = new JSONObject().put("userId", "demo01").put("customerNo", "").put("businessNo", "M0000001")
                .put("merchantName", "Kopi Corner").put("amount", "20.00").put("remark", "Lunch").put("mdrMode", "0");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", order)));
        CouponActivity checkout = Robolectric.buildActivity(CouponActivity.class, next(page, CouponActivity.class)).setup().get();
        Page.waitFor(() -> "- RM 5.00".equals(checkout.couponButton.getText().toString()));
        checkout.membersPointsButton.performClick();
        MembersPointsActivity none = Robolectric.buildActivity(MembersPointsActivity.class, next(checkout, MembersPointsActivity.class)).setup().get();
        list(none, R.id.recyclerView, 1);
        none.findViewById(R.id.confirmTv).performClick(); // no row chosen: no points, and the screen closes
        Page.waitFor(none::isFinishing);
        checkout.membersPointsButton.performClick();
        MembersPointsActivity pay = Robolectric.buildActivity(MembersPointsActivity.class, next(checkout, MembersPointsActivity.class)).setup().get();
        list(pay, R.id.recyclerView, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.consumptionNumTv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("1.0", ((TextView) sheet.findViewById(R.id.amountTv)).getText().toString());
        sheet.findViewById(R.id.subtractIv).performClick();
        sheet.findViewById(R.id.addIv).performClick(); // back to the 100 points, a step of RM1
        assertEquals("1.0", ((TextView) sheet.findViewById(R.id.amountTv)).getText().toString());
        sheet.findViewById(R.id.okTv).performClick();
        pay.findViewById(R.id.confirmTv).performClick();
        Page.waitFor(() -> "RM 14.00".equals(checkout.totalText.getText().toString()));
        checkout.confirmButton.performClick();
        Page.waitFor(() -> checkout.passwordDialog != null && checkout.passwordDialog.passwordView != null);
        PasswordEditText pin = checkout.passwordDialog.passwordView.passwordEditText;
        for (char digit : "123456".toCharArray()) pin.addPassword(String.valueOf(digit));
        pin.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888))); // the field reports a full PIN when drawn
        assertEquals("14.00", new JSONObject(next(checkout, ShakeActivity.class).getStringExtra("data")).getString("realAmount"));
        assertEquals("486.00", post("WALLET_INFO.do").getString("balance"));
        JSONObject offered = post("ESTIMATE_FEE.do", "merchantNo", "M0000001", "amount", "20.00").getJSONObject("couponData");
        assertEquals(0, offered.getJSONObject("coupon").getJSONArray("useList").length()); // the coupon is used up

        // the card's points: 100 spent, 14 earned on the RM14 paid
        MyPointsActivity earned = Robolectric.buildActivity(MyPointsActivity.class, tap(cardScreen, R.id.pointsNumTv)).setup().get();
        Page.waitFor(() -> "14".equals(((TextView) earned.findViewById(R.id.pointsNumTv)).getText().toString()));
        // and 14 growth value, 64 in all: the card is now Gold
        MembershipLevelActivity gold = Robolectric.buildActivity(MembershipLevelActivity.class, tap(cardScreen, R.id.LevelDescTv)).setup().get();
        Page.waitFor(() -> "Gold 64/200".equals(shownLevel(gold)));
    }
}
