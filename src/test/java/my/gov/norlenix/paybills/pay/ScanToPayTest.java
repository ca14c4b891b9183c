package my.gov.norlenix.paybills.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.MipcaActivityCapture;
import my.gov.norlenix.paybills.pay.view.PasswordEditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Scan to pay: the home page's scanner (ScannerPlugin scan) reads a merchant QR, then checkout with a held coupon and PIN. */
@RunWith(RobolectricTestRunner.class)
public class ScanToPayTest {
    private MainActivity page;
    private CouponActivity checkout;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        String[] scanned = new String[1];
        page.mWebView.callHandler("basicMethod", new JSONArray().put(Page.plugin("ScannerPlugin", "scan")).toString(), "cb",
                (data, id) -> scanned[0] = data);
        Intent scan = Device.nextScreen(page);
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        Camera camera = ReflectionHelpers.getField(capture.scanView, "mCamera");
        shadowOf(camera).invokePreviewCallback(frame("M0000002"));
        shadowOf(page).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Page.waitFor(() -> scanned[0] != null);

        // The page takes the amount for the scanned merchant and opens the checkout.
        String merchantNo = new JSONObject(scanned[0]).getString("text");
        JSONObject order = new JSONObject().put("userId", "demo01").put("customerNo", "").put("businessNo", merchantNo)
                .put("merchantName", "Borneo Books").put("amount", "60.00").put("remark", "Books").put("mdrMode", "0");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "couponCashier").put("data", order)));
        checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(page)).setup().get();
        Page.waitFor(() -> checkout.couponButton.getText().toString().equals("- RM 10.00"));
        checkout.confirmButton.performClick();
        Page.waitFor(() -> checkout.passwordDialog != null && checkout.passwordDialog.passwordView != null);
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void paysMerchantLessCoupon() throws Exception {
        enterPin(checkout, "123456");

        Intent result = Device.nextScreen(checkout);
        assertEquals(ShakeActivity.class.getName(), result.getComponent().getClassName());
        JSONObject data = new JSONObject(result.getStringExtra("data"));
        assertEquals("Borneo Books", data.getString("merchantName"));
        assertEquals("50.00", data.getString("realAmount"));
        assertEquals("10.00", data.getString("coupon"));
    }

    @Test
    public void wrongPinIsRefused() {
        enterPin(checkout, "654321");

        Page.waitForToast("Incorrect PIN, please try again");
    }

    @Test
    public void redrawnPinPaysOnce() {
        enterPin(checkout, "123456");
        enterPin(checkout, ""); // the full field is drawn again before the reply

        Device.nextScreen(checkout);
        Device.awaitRequests();
        assertFalse(Page.showedToast("Order not found or already closed"));
    }

    /** Types the PIN on the dialog's keypad; the field reports a full PIN when it is drawn. */
    static void enterPin(CouponActivity checkout, String pin) {
        PasswordEditText field = checkout.passwordDialog.passwordView.passwordEditText;
        for (char digit : pin.toCharArray()) field.addPassword(String.valueOf(digit));
        field.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }

    /** A 640x480 NV21 camera frame showing the QR code of the text. */
    static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                boolean dark = x >= 120 && x < 520 && y >= 40 && y < 440 && code.get(x - 120, y - 40);
                nv21[y * 640 + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }
}
