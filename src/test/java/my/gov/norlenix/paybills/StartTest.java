/*
 * Drives the app's first screens under Robolectric with native graphics, so views really draw. One
 * test follows the splash to LeadActivity, taps its third item and checks that MainActivity's web
 * view loaded a URL ending in 000000001/000000001.html. The other sets the installed versionName
 * to 3.1.9 and waits for an ImageDialog with a real picture. Device is started before and stopped
 * after every test. show() idles the main looper, prints the activity with its visible texts, and
 * saves a PNG of the decor view in target/screens.
 */
package my.gov.norlenix.paybills;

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

import com.valdenix.hcesdk.dialogs.ImageDialog;

import java.io.File;
import java.io.FileOutputStream;

import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.InitActivity;
import my.gov.norlenix.paybills.login.LeadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start job: the backend stand-in, then the app from its launcher to the login page, or for an older version
 * than the server's latest, to the update dialog. Each screen reached
 * is printed (activity and texts shown) and drawn to target/screens/. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Numbers the screenshots of one test, so the files sort in the order the screens were shown,
     * e.g. 1-InitActivity.png then 2-LeadActivity.png. JUnit makes a new instance for each test,
     * so the count starts at 0 every time.
     */
    private int shots;

    @Before
    public void setUp() {
        Device.start();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void launcherReachesTheLoginPage() throws Exception {
        Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        show(splash);
        Intent next = Device.nextScreen(splash);
        // The class name is passed as the message, so a failure says which screen opened instead.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(LeadActivity.class.getName()));

        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, next).setup().get();
        show(lead);
        // Tapping the third item is what moves on; Device.nextScreen(lead) then gives the intent
        // that MainActivity is built from.
        lead.rightClick(lead.thirdItem);
        next = Device.nextScreen(lead);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        show(main);
        String url = shadowOf(main.mWebView).getLastLoadedUrl();
        System.out.println("  page: " + url);
        assertTrue(url, url.endsWith("000000001/000000001.html"));
    }

    @Test
    public void anOlderVersionIsAskedToUpdate() throws Exception {
        // Rewrites the package's versionName in Robolectric's package manager before the splash is
        // built, so the splash built next sees 3.1.9 as the installed version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "3.1.9";
        Activity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
        // Polls with Page.waitFor until the latest dialog is an ImageDialog, so the check below
        // does not run before the dialog exists.
        Page.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageDialog);
        // the picture the user taps to update shows
        assertTrue(((ImageDialog) ShadowDialog.getLatestDialog()).imageView.getDrawable().getIntrinsicWidth() > 0);
        show(splash);
    }

    private void show(Activity activity) throws Exception {
        // Runs the pending main-looper tasks first, so the texts and the drawing include posted
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen " + activity.getClass().getName() + texts);
        // Math.max keeps a decor view with no layout (width or height 0) from reaching
        // createBitmap, which rejects sizes below 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The pre-increment makes the first file of a test 1-..., not 0-....
        try (FileOutputStream out = new FileOutputStream(new File(dir, (++shots) + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth-first. A view that is INVISIBLE or GONE is skipped together with its
     * whole subtree. Buttons and EditTexts are TextViews, so their labels and input are listed
     * too. Empty texts add nothing.
     */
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
