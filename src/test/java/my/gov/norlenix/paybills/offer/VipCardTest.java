/*
 * Follows a VIP card from the card package. demo01 receives a merchant's card and sees it at
 * Silver with 0 points. A RM500 payment at that merchant raises it to Gold 500, it appears in My
 * cards, and receiving it again is refused. From its details, the merchant's 2 stores are listed
 * and one of 2 offers is received into My coupons. Screens are built from the Intents their
 * predecessors started, and the details Intent is reused to rebuild the screen after paying.
 */
package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.coupon.MyCouponsFragment;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CardPackageActivity;
import my.gov.norlenix.paybills.marketing.MerchantCouponsListActivity;
import my.gov.norlenix.paybills.marketing.MerchantVipActivity;
import my.gov.norlenix.paybills.marketing.MyCouponsListActivity;
import my.gov.norlenix.paybills.marketing.MyVipCarActivity;
import my.gov.norlenix.paybills.marketing.ReceiveVipCarActivity;
import my.gov.norlenix.paybills.marketing.StoreDetailsActivity;
import my.gov.norlenix.paybills.marketing.VipCarDetailsActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP cards: the card package (WindowsPlugin merchantMarketing) to receiving a merchant's card, its details (level and points
 * earned by a payment there) and my cards;
 * from the card, the merchant's stores and a merchant coupon received into my coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void aReceivedCardShowsInMyCards() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "merchantMarketing")));
        CardPackageActivity cards = Robolectric.buildActivity(CardPackageActivity.class, Device.nextScreen(page)).setup().get();

        cards.ivReceiveVipCar.performClick();
        ReceiveVipCarActivity receive = Robolectric.buildActivity(ReceiveVipCarActivity.class, Device.nextScreen(cards)).setup().get();
        RecyclerView groups = receive.findViewById(R.id.udi_recycle);
        // The groups list and the card list inside each group both fill in asynchronously, so the
        // wait covers both levels before the first card is read.
        Page.waitFor(() -> groups.getChildCount() > 0 && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_receiver_cars)).getChildCount() > 0);
        RecyclerView firstGroup = groups.getChildAt(0).findViewById(R.id.rv_receiver_cars);
        // The card row's name text is read by a raw view id; that name is later matched on the
        // details screen and in the already-a-member toast.
        String merchant = ((TextView) firstGroup.getChildAt(0).findViewById(2131298179)).getText().toString();
        firstGroup.getChildAt(0).performClick();

        MerchantVipActivity card = Robolectric.buildActivity(MerchantVipActivity.class, Device.nextScreen(receive)).setup().get();
        card.detailsView.performClick();
        Intent detailsScreen = Device.nextScreen(card);
        // The Intent is kept so a fresh details screen can be built after the payment changes the
        // card's points.
        VipCarDetailsActivity details = Robolectric.buildActivity(VipCarDetailsActivity.class, detailsScreen).setup().get();
        Page.waitFor(() -> merchant.contentEquals(details.nameText.getText()));
        // A newly received card is expected at level Silver with 0 points.
        assertEquals("Silver 0", details.levelNameText.getText() + " " + details.integralText.getText());

        // paying RM500 at the merchant (Kopi Corner, M0000001) as the cashier page does earns the card 500 points: Gold
        Page.pay(page, "M0000001", "500.00");
        // A new details activity from the same Intent reloads the card, instead of relying on the
        // old screen to refresh.
        VipCarDetailsActivity earned = Robolectric.buildActivity(VipCarDetailsActivity.class, detailsScreen).setup().get();
        // 500 points are expected to move the card from Silver to Gold.
        Page.waitFor(() -> "Gold 500".equals(earned.levelNameText.getText() + " " + earned.integralText.getText()));

        // Built without an Intent, My cards must list exactly the one card received.
        MyVipCarActivity mine = Robolectric.buildActivity(MyVipCarActivity.class).setup().get();
        Page.waitFor(() -> mine.carAdapter.getItemCount() == 1);

        firstGroup.getChildAt(0).performClick(); // the same card again
        Page.waitForToast("You are already a member of " + merchant);

        details.findViewById(R.id.cl_store).performClick();
        StoreDetailsActivity stores = Robolectric.buildActivity(StoreDetailsActivity.class, Device.nextScreen(details)).setup().get();
        // The store count is checked right after the screen is built, with no wait.
        assertEquals(2, stores.storeAdapter.getItemCount());
        details.findViewById(R.id.btn_coupons).performClick();
        MerchantCouponsListActivity offers = Robolectric.buildActivity(MerchantCouponsListActivity.class, Device.nextScreen(details)).setup().get();
        RecyclerView rows = offers.findViewById(R.id.coupons_list);
        // Waits for both offers to be in the adapter and for a row to be laid out, so the row's
        // button can be tapped.
        Page.waitFor(() -> offers.couponsAdapter.getItemCount() == 2 && rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.get_cash_coupon).performClick();
        Page.waitForToast("Coupon received");
        MyCouponsListActivity held = Robolectric.buildActivity(MyCouponsListActivity.class).setup().get();
        RecyclerView heldRows = ((MyCouponsFragment) held.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.rcv_my_coupons);
        // After the offer is received, the held-coupon list is expected to count two.
        Page.waitFor(() -> heldRows.getAdapter().getItemCount() == 2);
    }
}
