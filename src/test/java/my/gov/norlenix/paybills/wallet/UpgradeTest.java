package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet upgrade's steps, opened from the home page (WindowsPlugin consentAgreement). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void showsTheStepsToTheNextLevel() throws Exception {
        UpgradeListActivity up = Wallet.open(Wallet.home(), "consentAgreement", UpgradeListActivity.class);
        Page.waitFor(() -> up.mAdapter.getItemCount() == 2);
        assertEquals("Upgrade to Premium e-wallet", ((TextView) up.findViewById(R.id.upType)).getText().toString());
        assertEquals("Premium", up.mUpOkName);
    }
}
