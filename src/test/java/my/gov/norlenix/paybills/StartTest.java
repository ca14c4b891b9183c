package my.gov.norlenix.paybills;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdenix.hcesdk.util.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.login.LeadActivity;
import my.gov.norlenix.paybills.utils.KeyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import standin.backend.BackendServer;

/**
 * The start job: the backend stand-in, then the app from its launcher to the login page. Each screen reached
 * is printed (activity and texts shown) and drawn to target/screens/. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private int shots;

    @Before
    public void realPhone() {
        // A phone the emulator checks accept; the surefire PATH holds no su, getprop or mount.
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:13/TP1A.220624.014/A525FXXS6DWF2:user/release-keys");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setTags("release-keys");
        int port = BackendServer.start(0, KeyUtils.getBK3(RuntimeEnvironment.getApplication()));
        ApiUrls.BASE_URL = "http://127.0.0.1:" + port + "/";
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void launcherReachesTheLoginPage() throws Exception {
        Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        show(splash);
        Intent next = waitForStart(splash);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(LeadActivity.class.getName()));

        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, next).setup().get();
        show(lead);
        lead.rightClick(lead.thirdItem);
        next = waitForStart(lead);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show(main);
        String url = shadowOf(main.mWebView).getLastLoadedUrl();
        System.out.println("  page: " + url);
        assertTrue(url, url.endsWith("000000001/000000001.html"));
    }

    private Intent waitForStart(Activity from) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), null);
        return null;
    }

    private void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + activity.getClass().getName() + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, (++shots) + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  text: ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
