/*
 * Drives the wallet upgrade screens under Robolectric. Each test starts from the logged-in home
 * page that Wallet.home builds, and Device is stopped after every test. One test only checks that
 * the consentAgreement action lists two steps toward the next level. The other walks through the
 * terms, the statement upload and the upgrade result, then checks that the new level shows
 * elsewhere: in the next upgrade offered, the auto top-up ceiling and the transfer entry. The app
 * never starts a screen itself here; Wallet.nextIntent catches each intent the previous screen
 * fires, and a fresh activity is built from it.
 */
package my.gov.norlenix.paybills.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.FirstActivity;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The wallet upgrade, opened from the home page: its steps (consentAgreement), and terms, statement upload and result (upgradeWallet), then the new level's limits and its transfers. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Wallet.home calls Device.start, so each test's device is stopped here whether the test
     * passed or failed.
     */
    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void showsTheStepsToTheNextLevel() throws Exception {
        UpgradeListActivity up = Wallet.open(Wallet.home(), "consentAgreement", UpgradeListActivity.class);
        // The step rows arrive asynchronously, so the header text is read only once the adapter
        // holds both rows.
        Page.waitFor(() -> up.mAdapter.getItemCount() == 2);
        assertEquals("Upgrade to Premium e-wallet", ((TextView) up.findViewById(R.id.upType)).getText().toString());
        assertEquals("Premium", up.mUpOkName);
    }

    @Test
    public void theTermsAndAStatementRaiseTheLevel() throws Exception {
        MainActivity page = Wallet.home();
        UpgradeTermActivity terms = Wallet.open(page, "upgradeWallet", UpgradeTermActivity.class);
        // The terms screen is used only after its premium amount text has been filled in.
        Page.waitFor(() -> ((TextView) terms.findViewById(R.id.premiumAmt)).getText().length() > 0);
        terms.findViewById(R.id.termConditionTv).performClick(); // the terms, at the address the system settings give
        // peekNextStartedActivity leaves the browser intent queued, so the following
        // getNextStartedActivity takes that same intent for the address check.
        Page.waitFor(() -> shadowOf(terms).peekNextStartedActivity() != null);
        assertTrue(shadowOf(terms).getNextStartedActivity().getDataString().endsWith("/terms.html"));
        // The rule checkbox is ticked before upWalletTv is clicked, and that click is what starts
        // the upgrade list.
        terms.findViewById(R.id.walletRuleCb).performClick();
        terms.findViewById(R.id.upWalletTv).performClick();
        // Unlike the other screens, this list keeps its controller in shown. That is needed
        // because the test pauses and resumes it after the upload to make it refresh.
        ActivityController<UpgradeListActivity> shown = Robolectric.buildActivity(UpgradeListActivity.class,
                Wallet.nextIntent(terms, UpgradeListActivity.class)).setup();
        UpgradeListActivity list = shown.get();
        Page.waitFor(() -> list.mAdapter.getItemCount() == 2);
        RecyclerView steps = list.findViewById(R.id.upRv);
        // A RecyclerView creates no child rows until it is measured and laid out. An exact 1080 by
        // 1920 gives room for both rows, so getChildAt(1), the statement step, exists.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 1920);
        steps.getChildAt(1).findViewById(R.id.action).performClick();

        // The statement, picked from the album.
        UpBankStatementActivity upload = Wallet.next(list, UpBankStatementActivity.class);
        // The permissions are granted up front so that the upload and album clicks go straight on
        // without a permission request in between.
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.findViewById(R.id.uploadIv).performClick();
        upload.findViewById(R.id.openAlbumTv).performClick();
        // An 8 by 8 PNG is encoded in memory and registered at a content URI on the shadow
        // resolver, so the screen reads real image bytes when it gets the album result.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/1");
        shadowOf(upload.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The intent the album click started is answered with RESULT_OK, as if the user had picked
        // that URI.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        upload.findViewById(R.id.okTv).performClick();
        Page.waitForToast("Upload bank account statement success");

        // Running pause and resume on the kept controller sends the list through its resume path
        // again. After that, upTv is expected to reach full opacity (alpha 1) now that the
        // statement step is done.
        shown.pause().resume();
        Page.waitFor(() -> list.findViewById(R.id.upTv).getAlpha() == 1f);
        list.findViewById(R.id.upTv).performClick();
        UpgradeResultActivity result = Wallet.next(list, UpgradeResultActivity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.okCl).getVisibility());
        assertEquals("Wallet limit: RM 10,000", ((TextView) result.findViewById(R.id.amtTv)).getText().toString());
        result.findViewById(R.id.termConditionTv).performClick(); // the terms, at the address the system settings give
        Page.waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        assertTrue(shadowOf(result).getNextStartedActivity().getDataString().endsWith("/terms.html"));
        // Opening the steps again from the same home page now offers the level after Premium,
        // which shows that the upgrade took effect on the server.
        UpgradeListActivity again = Wallet.open(page, "consentAgreement", UpgradeListActivity.class);
        Page.waitFor(() -> again.mAdapter.getItemCount() == 2);
        assertEquals("Upgrade to Platinum e-wallet", ((TextView) again.findViewById(R.id.upType)).getText().toString());

        // the auto top-up of a card now goes up to the new wallet size
        SetAutoTopUpActivity set = Wallet.autoTopUp(page);
        // 10000.0 matches the RM 10,000 limit on the result screen, and the delta of 0 asks for an
        // exact double.
        assertEquals(10000.0, set.eWalletSize, 0);

        // the new level may transfer: the wallet overview's Transfer opens the transfer page
        WalletAccountActivity account = Wallet.open(page, "eWalletAccount", WalletAccountActivity.class);
        account.findViewById(R.id.transferLl).performClick();
        // Only the url extra is compared. The transfer page is FirstActivity, one of the app's own
        // screens, so Wallet.nextIntent returns it rather than skipping it.
        assertEquals("16000000/16000000.html", Wallet.nextIntent(account, FirstActivity.class).getStringExtra("url"));
    }
}
