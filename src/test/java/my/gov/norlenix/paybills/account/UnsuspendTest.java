/*
 * Runs account unsuspension. setUp sends the login page an unsuspendAccount window call and builds
 * UnsuspendAccountActivity from the Intent that follows. submit fills ID type, ID number and
 * username, then clicks submit. When the server finds the account, the next screen is
 * EkycActivity, whose JSON extra names the unsuspension and the customer. faceVideo then records a
 * clip on that screen, and the screen ends on the result screen. faceVideo is public and static
 * and needs nothing but the eKYC Intent.
 */
package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.ekyc.VideoRecordFragment;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.login.UnsuspendAccountActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Unsuspending an account from the login page's "unsuspendAccount": the server finds it by ID and username, eKYC by face video reopens it. */
@RunWith(RobolectricTestRunner.class)
public class UnsuspendTest {
    private UnsuspendAccountActivity unsuspend;

    @Before
    public void setUp() throws Exception {
        Device.start();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.call(login, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "unsuspendAccount")));
        unsuspend = Robolectric.buildActivity(UnsuspendAccountActivity.class, Device.nextScreen(login)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    /**
     * Types the ID type as plain text rather than picking it, then the ID number and username, and
     * clicks submit. Callers read the outcome from the next Intent or from a toast.
     */
    private void submit(String idNo, String userName) {
        ((TextView) unsuspend.findViewById(R.id.et_idType)).setText("MyKad");
        ((TextView) unsuspend.findViewById(R.id.et_idno)).setText(idNo);
        ((TextView) unsuspend.findViewById(R.id.et_userName)).setText(userName);
        unsuspend.findViewById(R.id.submitBtn).performClick();
    }

    @Test
    public void theAccountFoundIsUnsuspendedThroughEkyc() throws Exception {
        submit("900101010101", "demo01");
        Intent next = Device.nextScreen(unsuspend);
        assertEquals(EkycActivity.class.getName(), next.getComponent().getClassName());
        // The eKYC screen gets its context as one JSON string in the "json" extra. ekycFrom marks
        // this run as an unsuspension, and customerId is the account the server matched to the ID
        // number and username.
        JSONObject json = new JSONObject(next.getStringExtra("json"));
        assertEquals("unsuspension", json.getString("ekycFrom"));
        assertEquals("100000000001", json.getString("customerId"));

        // eKYC passed before: a face video is enough
        EkycActivity ekyc = faceVideo(next);
        Intent result = Device.nextScreen(ekyc);
        assertEquals(ResultStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("resultStatus"));
        ResultStatusActivity shown = Robolectric.buildActivity(ResultStatusActivity.class, result).setup().get();
        // The result screen's message must carry the masked mobile number that the code was sent
        // to.
        assertEquals("A PIN code has been sent to you. Your verification code has been sent to(012*****6789).", shown.messageText.getText().toString());
    }

    /** Opens the eKYC screen, which asks a customer who passed eKYC before for a face video only, and records and sends one. */
    public static EkycActivity faceVideo(Intent next) throws Exception {
        // The permissions are granted before the screen is built, because Robolectric denies them
        // by default and the screen would stop short of its video fragment.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES);
        EkycActivity ekyc = Robolectric.buildActivity(EkycActivity.class, next).setup().get();
        // The video fragment is added asynchronously, so its fields are read only once isAdded
        // holds.
        Page.waitFor(() -> ekyc.videoFragment.isAdded());
        VideoRecordFragment video = ekyc.videoFragment;
        // The down event starts the hold. The file written at videoPath before the up event is the
        // clip the fragment plays back and sends.
        video.circleButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Files.write(Paths.get(video.videoPath), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}); // the clip the camera records
        // The up event comes 100 ms after the down event and ends the hold. Waiting for the
        // playback fragment to resume shows the clip was taken before confirm is clicked.
        video.circleButton.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 0, 0, 0));
        Page.waitFor(() -> video.playbackFragment.isResumed());
        video.confirmButton.performClick();
        return ekyc;
    }

    @Test
    public void detailsOfNoAccountAreRefused() {
        // This ID number differs from the found account's by its last digit, so no record matches
        // and the server answers with a toast instead of opening eKYC.
        submit("900101010102", "demo01");
        Page.waitForToast("Username and ID number do not match our records");
    }
}
