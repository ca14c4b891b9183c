package my.gov.norlenix.paybills.xmarketing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.activity.MembershipCardDetailActivity;
import com.lorvatia.xmarketing.activity.MyProfileActivity;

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
import org.robolectric.shadows.ShadowToast;

/** A merchant's member-card QR code scanned from the home page (a wrong code is refused): join the card, complete the profile, earn points. */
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

    private void scan(String code) throws Exception {
        Page.call(page, new JSONArray().put(Page.plugin("ScannerPlugin", "scan")));
        Intent camera = Device.nextScreen(page);
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", code));
    }

    @Test
    public void joinedCardEarnsPointsForTheProfile() throws Exception {
        scan("CARD&&&M999&&&ACC1");
        Page.waitFor(() -> "This member card QR code is not valid".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        scan("CARD&&&M001&&&ACC1");
        AddMemberCardActivity add = Robolectric.buildActivity(AddMemberCardActivity.class, Device.nextScreen(page)).setup().get();
        Dialog join = ShadowDialog.getLatestDialog();
        ((CheckBox) join.findViewById(R.id.check_agree)).setChecked(true);
        join.findViewById(R.id.joinNowTv).performClick();
        Page.waitFor(() -> join.findViewById(R.id.clSuccess).getVisibility() == View.VISIBLE);
        join.findViewById(R.id.view_cardTv).performClick();

        MembershipCardDetailActivity card = Robolectric.buildActivity(MembershipCardDetailActivity.class, Device.nextScreen(add)).setup().get();
        assertEquals("Kopi Corner", ((TextView) card.findViewById(R.id.brandTv)).getText().toString());
        assertEquals("0 >", ((TextView) card.findViewById(R.id.pointsNumTv)).getText().toString());
        card.findViewById(R.id.myProfileTv).performClick();

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, Device.nextScreen(card)).setup().get();
        RecyclerView fields = profile.findViewById(R.id.recycleView);
        Page.waitFor(() -> fields.getAdapter().getItemCount() == 3);
        fields.measure(0, 0);
        fields.layout(0, 0, 1080, 2000);
        EditText email = fields.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rightTv);
        email.setText("demo.example.com");
        profile.findViewById(R.id.saveTv).performClick();
        assertEquals(profile.getString(R.string.common_lable_email_no_tip), ShadowToast.getTextOfLatestToast());

        email.setText("demo@example.com");
        profile.findViewById(R.id.saveTv).performClick();
        Page.waitFor(() -> ShadowToast.getTextOfLatestToast().toString().startsWith("Saved"));
        assertEquals("Saved \nYou have got 100 points and 50 growth value.", ShadowToast.getTextOfLatestToast());
    }
}
