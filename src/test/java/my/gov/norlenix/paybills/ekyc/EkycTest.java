/*
 * Runs the eKYC step as four flows reach it: account activation, the change of mobile number, a
 * business registration from the supplement screen, and a UnionPay card application. Each flow is
 * driven screen by screen: the test builds the screen that the previous one started, read with
 * Device.nextScreen, then fills its fields and clicks its buttons. idCardAndFace is the shared
 * middle part. It opens the eKYC screen, feeds the OCR camera a JPEG from jpeg() and the face
 * screen a video file, and returns both results by hand because Robolectric does not deliver them.
 * stub and camera reach into the camera library by reflection, so the results arrive as if the
 * device's camera had produced them; PassportNfcTest reuses these helpers.
 */
package my.gov.norlenix.paybills.ekyc;

import static my.gov.norlenix.paybills.Page.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;
import com.obrarel.ekyc110.ocr.OcrCaptureImage;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;
import com.valdenix.hcesdk.activate.IdTypeSelectCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.ActivateAccountActivity;
import my.gov.norlenix.paybills.login.MobileCodeActivity;
import my.gov.norlenix.paybills.login.ResultStatusActivity;
import my.gov.norlenix.paybills.login.SupplementActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** eKYC with the ID card and a face video, as account activation, the change of mobile number, a business registration and a UnionPay card application open it, against the stand-in's eKYC engine. */
@RunWith(RobolectricTestRunner.class)
public class EkycTest {
    /**
     * The main screen whose page bridge starts each flow; it is rebuilt before every test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Device.start();
        // Granted before any screen is built, so the camera screens find the permissions already
        // held and ask for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void activationEkycWithIdCardAndFaceVideo() throws Exception {
        // Opens the activation screen through WindowsPlugin "win" with the customer's data, as the
        // page would.
        Page.call(main, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "activateAccount")
                .put("data", new JSONObject().put("userType", "M").put("cstNo", "100000000001").put("userName", "demo01"))));
        ActivateAccountActivity activate = Robolectric.buildActivity(ActivateAccountActivity.class, Device.nextScreen(main)).setup().get();
        // Picks the ID type on the activation screen through the same callback that its type list
        // uses.
        new IdTypeSelectCallback(activate).onItemSelected("1", "MyKad");
        activate.idNumberInput.setText("900101010101");
        activate.fullNameInput.setText("Demo User");
        activate.mobileInput.setText("+60 123456789");
        activate.getCodeButton.performClick();
        // The test types no code. It waits until the code input holds six characters, which
        // happens once the code requested by getCodeButton has been filled in.
        waitFor(() -> activate.verificationCodeInput.getText().length() == 6);
        activate.submitButton.performClick();
        // Submitting leads to the eKYC screen, which idCardAndFace takes through both captures;
        // the screen that follows it carries the outcome.
        EkycActivity ekyc = idCardAndFace(Device.nextScreen(activate));
        Intent result = Device.nextScreen(ekyc);
        assertEquals(ResultStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("resultStatus"));
        // Asks the backend through HttpPlugin, on the M2.do path, whether the NRIC now counts as
        // eKYC-verified; "1" in ResData means that it does.
        String verify = Page.callAndWait(main, new JSONArray().put(Page.plugin("HttpPlugin", "post")
                .put("nric", "900101010101").put("userName", "demo01")).put("M2.do"));
        assertEquals("1", new JSONObject(verify).getJSONObject("ResData").getString("ekycVerify"));
    }

    @Test
    public void changeOfMobileNumberWithIdCardAndFaceVideo() throws Exception {
        Page.loggedIn(main, "demo01", "Abcd1234");
        Page.call(main, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "changeMobileInfo")
                .put("data", new JSONObject().put("userType", "M").put("fullName", "Demo User").put("nric", "900101010101")
                        .put("userName", "demo01").put("idType", "1").put("mobileNo", "+60 123456789"))));
        SupplementActivity supplement = Robolectric.buildActivity(SupplementActivity.class, Device.nextScreen(main)).setup().get();
        supplement.newMobileEdit.setText("+60 198887777");
        supplement.submitButton.performClick();
        MobileCodeActivity sms = Robolectric.buildActivity(MobileCodeActivity.class, Device.nextScreen(supplement)).setup().get();
        // As in activation, waits for the six-character code before going on.
        waitFor(() -> sms.codeInput.getText().length() == 6);
        sms.nextButton.performClick();
        // The eKYC screen opened after the code goes straight to idCardAndFace, and the screen
        // that follows it is the result.
        Intent result = Device.nextScreen(idCardAndFace(Device.nextScreen(sms)));
        assertEquals(ResultStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("resultStatus"));
        ResultStatusActivity done = Robolectric.buildActivity(ResultStatusActivity.class, result).setup().get();
        done.actionButton.performClick(); // the account page, once its page is downloaded
        assertEquals("15000000/15000000.html", Device.nextScreen(done).getStringExtra("url"));
        // A fresh login must return the new number, stored without the space that the input held.
        assertEquals("+60198887777", Page.login(main, "demo01", "Abcd1234").getString("mobileNo"));
    }

    @Test
    public void aFailedChangeOfMobileNumberKeepsTheSessionsNumber() throws Exception {
        Page.loggedIn(main, "demo01", "Abcd1234");
        // The number held in the session before the failed attempt, kept for the comparison after
        // it.
        String mobile = new JSONObject(SessionDataPlugin.getTempVal("customerInfo")).getString("mobileNo");
        // Opens the result screen directly with a failed status for the mobile change, without
        // going through eKYC.
        ResultStatusActivity.jumpSendMessageActivity(main, null, "fail", "eKYC", "+60 198887777", "Face not matched", "changeMobileInfo");
        Robolectric.buildActivity(ResultStatusActivity.class, Device.nextScreen(main)).setup().get().actionButton.performClick();
        // The failure path must leave the session's customer info untouched.
        assertEquals(mobile, new JSONObject(SessionDataPlugin.getTempVal("customerInfo")).getString("mobileNo"));
    }

    @Test
    public void businessRegistrationEkycWithIdCardAndFaceVideo() throws Exception {
        Page.loggedIn(main, "demo01", "Abcd1234");
        Page.call(main, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "SupplyInfo")
                .put("data", new JSONObject().put("from", "T1MerchantRegistration").put("userType", "M").put("fullName", "Demo User")
                        .put("nric", "900101010101").put("userName", "demo01").put("idType", "1").put("customerId", "100000000001"))));
        SupplementActivity supplement = Robolectric.buildActivity(SupplementActivity.class, Device.nextScreen(main)).setup().get();
        // No field is changed; submitting goes straight to eKYC.
        supplement.submitButton.performClick();
        Intent result = Device.nextScreen(idCardAndFace(Device.nextScreen(supplement)));
        assertEquals(ResultStatusActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("success", result.getStringExtra("resultStatus"));
        // The origin given as "from" on the supplement screen is carried through eKYC to the
        // result screen.
        assertEquals("T1MerchantRegistration", result.getStringExtra("ekycFrom"));
    }

    @Test
    public void unionPayCardEkycAfterTheSupplementShowsItsDocumentStep() throws Exception {
        Page.loggedIn(main, "demo01", "Abcd1234");
        // the card application's answer when no eKYC has passed: the supplement screen first, then the eKYC with a third step
        SupplementActivity.jumpSupplementActivity(main, new JSONObject().put("ekycFrom", "unionpay").put("cstName", "Demo User")
                .put("certNo", "900101010101").put("userId", "demo01").put("acclevel", "1").put("ekycStatus", "0").toString(), "Malaysian");
        SupplementActivity supplement = Robolectric.buildActivity(SupplementActivity.class, Device.nextScreen(main)).setup().get();
        supplement.submitButton.performClick();
        EkycActivity ekyc = Robolectric.buildActivity(EkycActivity.class, Device.nextScreen(supplement)).setup().get();
        // A UnionPay application adds a third step, so that step's icon must be visible and its
        // label must read Document.
        assertEquals(View.VISIBLE, ekyc.step3Icon.getVisibility());
        assertEquals("Document", ekyc.step3Text.getText().toString());
    }

    /** Opens the eKYC screen at its ID card and face step and sends both, as the cameras hand them over. */
    static EkycActivity idCardAndFace(Intent next) throws Exception {
        EkycActivity ekyc = Robolectric.buildActivity(EkycActivity.class, next).setup().get();
        // The ID card and face buttons live in this fragment, so nothing can be clicked until it
        // is attached.
        waitFor(() -> ekyc.additionalFragment.isAdded());

        // The ID card: the back camera hands the screen a picture, which goes to the engine.
        ekyc.additionalFragment.scanButton.performClick();
        Intent ocrIntent = Device.nextScreen(ekyc);
        OcrCaptureImage ocr = Robolectric.buildActivity(OcrCaptureImage.class, ocrIntent).setup().get();
        // PictureResult.Stub has no public constructor, hence the reflective stub.
        PictureResult.Stub picture = stub(PictureResult.Stub.class);
        picture.data = jpeg();
        // The size matches the 64 x 40 bitmap that jpeg() encodes.
        picture.size = new Size(64, 40);
        picture.format = PictureFormat.JPEG;
        // Dispatches the picture through the view's callbacks, the same path a shot from the
        // camera takes to the OCR screen's listener.
        camera(ocr.cameraView, "dispatchOnPictureTaken", picture);
        // The OCR screen finishes once the picture has been handled.
        waitFor(ocr::isFinishing);
        // Robolectric does not return a finished screen's result, so RESULT_OK with no data is
        // delivered to the eKYC screen here. This must happen before the face button is clicked.
        shadowOf(ekyc).receiveResult(ocrIntent, Activity.RESULT_OK, null);

        // The face: after the countdown the front camera records a clip, which goes to the engine.
        ekyc.additionalFragment.faceButton.performClick();
        Intent faceIntent = Device.nextScreen(ekyc);
        FaceLivenessMatching face = Robolectric.buildActivity(FaceLivenessMatching.class, faceIntent).setup().get();
        face.btnCapture.performClick();
        // Advances the main looper by 4 s of virtual time, so the countdown started by btnCapture
        // runs out before the clip is handed over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        VideoResult.Stub video = stub(VideoResult.Stub.class);
        // The clip is a real file in the screen's external files directory, and it holds the bytes
        // from jpeg().
        video.file = new File(face.getExternalFilesDir(null), "video.mp4");
        Files.write(video.file.toPath(), jpeg());
        camera(face.cameraView, "dispatchOnVideoTaken", video);
        waitFor(face::isFinishing);
        shadowOf(ekyc).receiveResult(faceIntent, Activity.RESULT_OK, null);

        // With both results in, the next button moves on to the screen after eKYC, which callers
        // read with Device.nextScreen.
        ekyc.additionalFragment.nextButton.performClick();
        return ekyc;
    }

    /**
     * Produces a small valid JPEG: a 64 x 40 opaque bitmap filled with one colour and compressed
     * at quality 90. It serves as the ID card picture, the face clip's content and, in
     * PassportNfcTest, the chip's face image.
     */
    public static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * Calls a class's no-argument constructor even when it is not public; it throws
     * NoSuchMethodException if the class has no such constructor.
     */
    static <T> T stub(Class<T> type) throws Exception {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** The camera engine's hand-over of a picture or clip to the view's listeners, as the device's camera would. */
    static void camera(CameraView view, String dispatch, Object result) throws Exception {
        // The view keeps its camera callbacks in this private field, and pictures and clips are
        // reported through it.
        Field field = CameraView.class.getDeclaredField("mCameraCallbacks");
        field.setAccessible(true);
        Object callbacks = field.get(view);
        // The method is looked up by name with the result's exact runtime class as its parameter
        // type. The declared parameter must therefore be that class itself, not a supertype, or
        // the lookup throws.
        Method method = callbacks.getClass().getDeclaredMethod(dispatch, result.getClass());
        method.setAccessible(true);
        method.invoke(callbacks, result);
    }
}
