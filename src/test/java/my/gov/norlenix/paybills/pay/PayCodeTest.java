/*
 * Tests the pay code screen opened from a logged-in home page. The QR code and barcode images are
 * decoded with ZXing and checked against the customer number and the label. The main looper's
 * clock is advanced to expire, refresh and poll the code, and a merchant terminal is simulated
 * through Device.merchantPost. Once a merchant has charged the code, the screen's poll opens the
 * checkout, which is paid with the PIN. setUp logs demo01 in before each test, and the helpers at
 * the end turn an ImageView back into decoded text.
 */
package my.gov.norlenix.paybills.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.marketing.CouponActivity;
import my.gov.norlenix.paybills.pay.qrpaymen.QrCodeDisplayFragment;
import my.gov.norlenix.paybills.pay.qrpaymen.QrPaymentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay code, opened from the home page (WindowsPlugin QrCodeView) of a logged-in customer. */
@RunWith(RobolectricTestRunner.class)
public class PayCodeTest {
    /**
     * Set by setUp before each test and shared by both tests to open the pay code screen.
     */
    private MainActivity page;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void showsCodeAndRefreshesWhenExpired() throws Exception {
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "QrCodeView")));
        QrPaymentActivity qr = Robolectric.buildActivity(QrPaymentActivity.class, Device.nextScreen(page)).setup().get();
        QrCodeDisplayFragment code = qr.sarawakPayFragment;
        // The decoded QR text must begin with the customer number held by SessionDataPlugin.
        String shown = decode(bitmap(code.getQrCodeImageView()));
        assertTrue(shown.startsWith(SessionDataPlugin.getCustomerNo()));
        // The barcode encodes the same text as the QR code.
        assertEquals(shown, decode(bitmap(code.getBarcodeImageView())));
        // The label groups the code's first 8 characters as 4, a space, then 4, so only its first
        // 9 characters are compared. For example, "12345678..." is shown as "1234 5678".
        assertEquals(shown.substring(0, 4) + " " + shown.substring(4, 8), code.getFormattedCardNumberLabel().getText().toString().substring(0, 9));

        // Advancing the main looper by 61 seconds runs the expiry timer without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, qr.expiredLayout.getVisibility());
        assertEquals("Code expired. Tap to refresh", ((TextView) qr.expiredLayout.getChildAt(0)).getText().toString());
        Bitmap before = bitmap(code.getQrCodeImageView());
        qr.expiredLayout.performClick();
        assertEquals(View.GONE, qr.expiredLayout.getVisibility());
        // Refreshing must put a new bitmap object in the view, not redraw the old one.
        assertNotSame(before, bitmap(code.getQrCodeImageView()));
        String renewed = decode(bitmap(code.getQrCodeImageView()));
        assertTrue(renewed.startsWith(SessionDataPlugin.getCustomerNo()));

        // a merchant charges the new code, and the screen's next poll opens the checkout
        assertEquals("0", merchantTakes(renewed, "M0000002", "5.00").getString("ResStatus"));
        // Three seconds of looper time triggers the screen's next poll, which finds the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CouponActivity checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(qr)).setup().get();
        assertEquals("RM 5.00", checkout.amountText.getText().toString());
    }

    @Test
    public void merchantTakesTheCodeAndTheCustomerPays() throws Exception {
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "QrCodeView")));
        QrPaymentActivity qr = Robolectric.buildActivity(QrPaymentActivity.class, Device.nextScreen(page)).setup().get();
        String shown = decode(bitmap(qr.sarawakPayFragment.getQrCodeImageView()));
        // the merchant scans after the screen's first poll (3 s) has found no order
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits up to 1500 × 20 ms = 30 s of real time while the main looper has nothing queued,
        // that is, until the first poll's answer is posted back; idle() then runs it.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", merchantTakes(shown, "M0000002", "12.50").getString("ResStatus"));
        // a code of an earlier minute, or one already taken, places no order
        assertEquals("Invalid or expired payment code", merchantTakes("1000000000012001010000", "M0000002", "5.00").getString("ResMsg"));
        // The code accepted just above is refused when presented again, here to another merchant.
        assertEquals("Invalid or expired payment code", merchantTakes(shown, "M0000001", "5.00").getString("ResMsg"));

        // the screen's next poll finds the merchant's order and opens the checkout for the PIN
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CouponActivity checkout = Robolectric.buildActivity(CouponActivity.class, Device.nextScreen(qr)).setup().get();
        // The checkout shows M0000002's name and the amount the merchant charged.
        assertEquals("Borneo Books", checkout.titleText.getText().toString());
        assertEquals("RM 12.50", checkout.amountText.getText().toString());
        Page.waitFor(() -> checkout.couponButton.getText().length() > 0);
        checkout.confirmButton.performClick();
        Page.waitFor(() -> checkout.passwordDialog != null && checkout.passwordDialog.passwordView != null);
        ScanToPayTest.enterPin(checkout, "123456");
        JSONObject paid = new JSONObject(Device.nextScreen(checkout).getStringExtra("data"));
        assertEquals("Borneo Books", paid.getString("merchantName"));
        assertEquals("12.50", paid.getString("amount"));
    }

    /** A merchant's terminal takes the pay code for an amount. */
    private static JSONObject merchantTakes(String payCode, String merchantNo, String amount) throws Exception {
        // Posts the code, merchant and amount to the MERCHANT_SCAN.do endpoint as a terminal
        // would, returning the whole JSON reply.
        return Device.merchantPost("MERCHANT_SCAN.do", new JSONObject().put("payCode", payCode).put("merchantNo", merchantNo).put("amount", amount));
    }

    private static Bitmap bitmap(ImageView view) {
        // The cast fails if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The text of a QR code or barcode the app drew, on the white screen (whole and upright: ZXing's finder misses some codes). */
    public static String decode(Bitmap image) throws Exception {
        // A white border of 40 px is added on every side. A 200 × 200 code becomes a 280 × 280
        // buffer, giving the reader a quiet zone around it.
        int w = image.getWidth(), h = image.getHeight(), margin = 40, width = w + 2 * margin;
        int[] pixels = new int[width * (h + 2 * margin)];
        Arrays.fill(pixels, Color.WHITE);
        // The offset margin * width + margin places the image's top-left pixel at (40, 40), and a
        // stride of width keeps each row inside the padded buffer.
        image.getPixels(pixels, margin * width + margin, width, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(width, h + 2 * margin, pixels);
        // PURE_BARCODE tells the reader that the image holds only the code, so the reader locates
        // it without running its finder search.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
