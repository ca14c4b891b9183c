package my.gov.norlenix.paybills.offer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CardPackageActivity;
import my.gov.norlenix.paybills.marketing.MerchantVipActivity;
import my.gov.norlenix.paybills.marketing.MyVipCarActivity;
import my.gov.norlenix.paybills.marketing.ReceiveVipCarActivity;
import my.gov.norlenix.paybills.marketing.VipCarDetailsActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP cards: the card package (WindowsPlugin merchantMarketing) to receiving a merchant's card, its details and my cards. */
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
        Page.waitFor(() -> groups.getChildCount() > 0 && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_receiver_cars)).getChildCount() > 0);
        RecyclerView firstGroup = groups.getChildAt(0).findViewById(R.id.rv_receiver_cars);
        String merchant = ((TextView) firstGroup.getChildAt(0).findViewById(2131298179)).getText().toString();
        firstGroup.getChildAt(0).performClick();

        MerchantVipActivity card = Robolectric.buildActivity(MerchantVipActivity.class, Device.nextScreen(receive)).setup().get();
        card.detailsView.performClick();
        VipCarDetailsActivity details = Robolectric.buildActivity(VipCarDetailsActivity.class, Device.nextScreen(card)).setup().get();
        Page.waitFor(() -> merchant.contentEquals(details.nameText.getText()));

        MyVipCarActivity mine = Robolectric.buildActivity(MyVipCarActivity.class).setup().get();
        Page.waitFor(() -> mine.carAdapter.getItemCount() == 1);

        firstGroup.getChildAt(0).performClick(); // the same card again
        Page.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You are already a member of " + merchant, ShadowToast.getTextOfLatestToast());
    }
}
