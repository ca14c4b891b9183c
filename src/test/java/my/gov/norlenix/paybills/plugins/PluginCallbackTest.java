package my.gov.norlenix.paybills.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.FirebaseApp;
import com.valdenix.hcesdk.fileio.AppStorage;
import com.valdenix.hcesdk.util.AesEncryptor;
import com.valdenix.hcesdk.util.ChecksumRegistry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import my.gov.cn.rrtx.plugins.HttpPlugin;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.activity.ShowImageActivity;
import my.gov.norlenix.paybills.pay.AuthActivity;
import my.gov.norlenix.paybills.pay.PayCodeTest;
import my.gov.norlenix.paybills.pay.qrpaymen.MipcaActivityCapture;
import my.gov.norlenix.paybills.utils.KeyUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Each plugin action called as a page calls it ("basicMethod" with [{className, methodName, ...}]), and what the page gets back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginCallbackTest {
    private MainActivity page;
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    /** Calls className.methodName with params as a page does; returns the first reply, or null when none came. */
    private String call(String className, String methodName, JSONObject params) throws Exception {
        replies.clear();
        params.put("className", className).put("methodName", methodName);
        page.mWebView.callHandler("basicMethod", new JSONArray().put(params).toString(), "cb1",
                (data, id) -> replies.add(data));
        return waitReply(10);
    }

    private String waitReply(int tries) throws Exception {
        for (int i = 0; i < tries && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (replies.isEmpty()) Thread.sleep(20);
        }
        return replies.isEmpty() ? null : replies.get(0);
    }

    @Test
    public void devicePlugins() throws Exception {
        assertEquals("3.2.13", new JSONObject(call("DevicePlugin", "getAPPVersion", new JSONObject())).getString("appVersion"));
        int net = new JSONObject(call("DevicePlugin", "networkState", new JSONObject())).getInt("networkState");
        assertTrue("networkState " + net, net >= 1 && net <= 3);
        assertEquals("1", new JSONObject(call("DeviceTypePlugin", "getDeviceType", new JSONObject())).getString("type"));
        assertEquals("samsungSM-A525F", new JSONObject(call("DeviceTypePlugin", "getDeviceModel", new JSONObject())).getString("deviceModel"));
        assertFalse(new JSONObject(call("DeviceTypePlugin", "getDeviceTag", new JSONObject())).getString("deviceTag").isEmpty());
        assertEquals("{}", call("CoreLockPlugin", "checkLoginPwd", new JSONObject()));
        assertEquals("Class not found", call("NoSuchPlugin", "x", new JSONObject()));
        assertEquals("Invalid action", call("UpdateApp", "updateApp", new JSONObject()));
    }

    @Test
    public void networkStateWithoutMobileRadio() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // a Wi-Fi-only tablet, on Wi-Fi
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, new JSONObject(call("DevicePlugin", "networkState", new JSONObject())).getInt("networkState"));
    }

    @Test
    public void twoPostsCloseTogetherCloseBothLoadingDialogs() throws Exception {
        // both posts are made before either request starts: the pool's one thread waits on hold
        HttpPlugin http = (HttpPlugin) page.mPluginManager.getPlugin("HttpPlugin");
        CountDownLatch hold = new CountDownLatch(1);
        http.threadPool = Executors.newSingleThreadExecutor();
        http.threadPool.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        replies.clear();
        for (String id : new String[]{"cb1", "cb2"}) {
            JSONArray args = new JSONArray().put(new JSONObject().put("className", "HttpPlugin").put("methodName", "post"))
                    .put("QUERY_PROFILE.do").put(new JSONObject().put("isShow", true).put("cancelable", false));
            page.mWebView.callHandler("basicMethod", args.toString(), id, (data, cb) -> replies.add(cb));
        }
        hold.countDown();
        for (int i = 0; i < 500 && replies.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, replies.size());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void silentPluginsTakeTheirActions() throws Exception {
        assertNull(call("BrightnessPlugin", "brightness", new JSONObject()));
        assertEquals("Invalid action", call("BrightnessPlugin", "dim", new JSONObject()));
        assertNull(call("PublicPlugin", "getTemp", new JSONObject()));
        assertNull(call("FBPlugin", "recordRegistration", new JSONObject()));
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(l -> l.msg.contains("fb_mobile_complete_registration")));

        // Crashlytics takes keys and logs (on a phone the manifest's FirebaseInitProvider starts Firebase)
        FirebaseApp.initializeApp(page);
        assertNull(call("CrashlyticsPlugin", "setCustomKey", new JSONObject().put("data", new JSONObject().put("screen", "home"))));
        assertNull(call("CrashlyticsPlugin", "log", new JSONObject().put("data", "home opened")));
        FirebaseApp.getInstance().delete();

        // an app-to-app order waiting: the checkout opens its authorisation screen
        ChecksumRegistry.putString(page, "orderInfo", "{\"orderAmt\":\"10.00\"}");
        ChecksumRegistry.putString(page, "pkgName", "com.example.shop");
        ChecksumRegistry.putString(page, "payFlag", "1");
        assertNull(call("CheckOutPlugin", "showNativeCheckOut", new JSONObject()));
        Intent auth = shadowOf(page).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void menuAndPayPlugins() throws Exception {
        assertEquals("no", new JSONObject(call("MenuPlugin", "existMenu", new JSONObject())).getString("isExist"));
        call("MenuPlugin", "menuIsSucc", new JSONObject().put("menuId", "000000002"));
        assertEquals("ok", waitReply(500));
        JSONObject paid = new JSONObject(call("SDKPayPlugin", "PayFinished", new JSONObject().put("orderNo", "O1")));
        assertEquals("O1", paid.getString("orderNo"));
    }

    @Test
    public void keyPadPluginTypesAPinAndAnAmount() throws Exception {
        // a PIN: the sixth digit closes the keyboard, and the page gets the PIN encrypted
        assertNull(call("KeyPadPlugin", "keyPad", new JSONObject().put("keyType", "1").put("id", "pin").put("maxlength", 6).put("isPwd", true)));
        View keyboard = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, keyboard.findViewById(R.id.pay_KeyPad).getVisibility());
        for (String k : "123456".split("")) key(keyboard, R.id.pay_KeyPad, k).performClick();
        assertEquals(AesEncryptor.withKey(KeyUtils.getBK3(page)).encrypt("123456"), new JSONObject(waitReply(10)).getString("val"));

        // an amount: a second "." is ignored, and Confirm gives the page the amount
        assertNull(call("KeyPadPlugin", "keyPad", new JSONObject().put("keyType", "2").put("id", "amount").put("maxlength", 9).put("isPwd", false)));
        keyboard = shadowOf(page.getApplication()).getLatestPopupWindow().getContentView();
        for (String k : "12.5.0".split("")) key(keyboard, R.id.amount_KeyPad, k).performClick();
        key(keyboard, R.id.amount_KeyPad, page.getString(R.string.str_confirm)).performClick();
        assertEquals("12.50", new JSONObject(replies.get(replies.size() - 1)).getString("val"));
    }

    /** The key on a pad of the keyboard that reads text. */
    private static View key(View keyboard, int pad, String text) {
        ArrayList<View> found = new ArrayList<>();
        keyboard.findViewById(pad).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> v instanceof Button && text.equals(((Button) v).getText().toString())).findFirst().get();
    }

    @Test
    public void qrCodePluginMakesTheImage() throws Exception {
        JSONObject reply = new JSONObject(call("QrCodePlugin", "createQR", new JSONObject().put("text", "https://pay.example/o/1")));
        byte[] png = Base64.decode(reply.getString("rqBmp"), Base64.DEFAULT);
        Bitmap qr = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(480, qr.getWidth());
        assertEquals(480, qr.getHeight());

        // the receive code (GATH, amount, remark), then with the payee's logo in its middle once the phone has it
        JSONObject gath = new JSONObject().put("text", "1234567890123456").put("money", "10.00").put("rem", "Lunch");
        png = Base64.decode(new JSONObject(call("QrCodePlugin", "gathQR", new JSONObject(gath.toString()))).getString("rqBmp"), Base64.DEFAULT);
        String text = PayCodeTest.decode(BitmapFactory.decodeByteArray(png, 0, png.length));
        assertTrue(text, text.startsWith("GATH&&&10.00&&&Lunch&&&96"));
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(AppStorage.getInstance().getRootPath() + "P1234567890123456.png")) {
            logo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        png = Base64.decode(new JSONObject(call("QrCodePlugin", "gathQR", gath)).getString("rqBmp"), Base64.DEFAULT);
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(240, 240));
    }

    @Test
    public void scannerPluginOpensTheScannerAndReturnsTheCode() throws Exception {
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertNull(call("ScannerPlugin", "scan", new JSONObject()));
        Intent scanner = shadowOf(page).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
        Robolectric.buildActivity(MipcaActivityCapture.class, scanner).setup();

        shadowOf(page).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", "000201MERCHANT"));
        JSONObject scanned = new JSONObject(waitReply(10));
        assertEquals("000201MERCHANT", scanned.getString("text"));
        assertFalse(scanned.getBoolean("cancelled"));
    }

    @Test
    public void scannerPluginAnswersACardCodeWithoutItsAccount() throws Exception {
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        call("ScannerPlugin", "scan", new JSONObject());
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", "CARD&&&M0000001"));
        assertEquals("Unexpected error", waitReply(10));
    }

    @Test
    public void picPluginReturnsTheGalleryPicture() throws Exception {
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(AppStorage.getInstance().getTempDir()).mkdirs();
        JSONObject params = new JSONObject().put("tempKey", "head").put("outputX", 300).put("outputY", 300).put("crop", false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(page.getString(R.string.get_pic_err), call("PicPlugin", "imgFromAlbum", new JSONObject(params.toString())));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertNull(call("PicPlugin", "imgFromAlbum", params));
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(page.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture.toByteArray()));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        JSONObject reply = new JSONObject(waitReply(10));
        assertFalse(reply.getBoolean("cancelled"));
        assertEquals(AppStorage.getInstance().getImagePath("head"), reply.getString("src"));
        byte[] saved = Files.readAllBytes(new File(reply.getString("src")).toPath());
        assertEquals(300, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());

        // a page that says nothing of cropping gets its picture as well
        call("PicPlugin", "imgFromAlbum", new JSONObject().put("tempKey", "head"));
        shadowOf(page.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture.toByteArray()));
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(reply.getString("src"), new JSONObject(waitReply(10)).getString("src"));

        // sent with feedback, the picture is the server's: it downloads to the phone again, and opens full screen
        Page.loggedIn(page, "demo01", "Abcd1234");
        call("PicPlugin", "upLoadImage", new JSONObject().put("content", "The app froze").put("customerNo", SessionDataPlugin.getCustomerNo())
                .put("contactWay", "0123456789").put("pics", "head&&file:" + reply.getString("src") + "?t=1"));
        assertEquals("0", new JSONObject(waitReply(500)).getString("ResStatus"));
        new File(reply.getString("src")).delete();
        call("PicPlugin", "downLoadImage", new JSONObject().put("tempKey", "head"));
        assertEquals(reply.getString("src"), new JSONObject(waitReply(500)).getString("src"));
        saved = Files.readAllBytes(new File(reply.getString("src")).toPath());
        assertEquals(300, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());

        call("PicPlugin", "openImage", new JSONObject().put("src", "file:///www/temp/head.png?t=1"));
        assertEquals(reply.getString("src"), waitReply(500));
        Activity shown = Robolectric.buildActivity(ShowImageActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        ImageView view = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(300, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
