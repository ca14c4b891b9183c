/*
 * A Robolectric test of the gesture lock, driven by synthetic touch events on the Lock9View grid.
 * setPattern opens the home page, sends the WindowsPlugin "gestureLogin" action, switches the
 * setting on in GestureActivity, and draws the same pattern twice in GestureSetActivity. The
 * pattern is stored in FingerprintPrefs as a string of dot numbers. GestureLoginActivity then
 * either starts the home page for the matching pattern, or shows a falling count of attempts left.
 * Each test builds its own screens, and Device.start and Device.stop bracket them.
 */
package my.gov.norlenix.paybills.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valdenix.hcesdk.util.FingerprintPrefs;

import my.gov.cn.rrtx.view.Lock9View;
import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.activity.GestureActivity;
import my.gov.norlenix.paybills.activity.GestureLoginActivity;
import my.gov.norlenix.paybills.activity.GestureSetActivity;
import my.gov.norlenix.paybills.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gesture lock: the home page opens the settings, a pattern is drawn twice, then it unlocks the app. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    @Before
    public void setUp() {
        Device.start();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void patternDrawnTwiceIsSetAndUnlocksTheApp() {
        setPattern(1, 2, 3, 6, 9);
        // The stored pattern is the dot numbers in drawing order, so dots 1, 2, 3, 6, 9 become
        // "12369".
        assertEquals("12369", FingerprintPrefs.getGesturePattern(RuntimeEnvironment.getApplication()));
        assertEquals("0", FingerprintPrefs.getGestureState(RuntimeEnvironment.getApplication()));

        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GestureLoginActivity.class)).setup().get();
        draw(login.patternView, 1, 2, 3, 6, 9);
        // A matching pattern starts MainActivity with the home page's url extra.
        Intent next = Device.nextScreen(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("000000002/000000002.html", next.getStringExtra("url"));
    }

    @Test
    public void anotherPatternIsRefusedAndCounted() {
        setPattern(1, 2, 3, 6, 9);
        GestureLoginActivity login = Robolectric.buildActivity(GestureLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GestureLoginActivity.class)).setup().get();
        draw(login.patternView, 1, 4, 7, 8);
        // Each wrong pattern lowers the count by one: 4 after the first try, 3 after the second,
        // and the screen stays open after two.
        assertEquals("Incorrect pattern. 4 attempts left", login.errorText.getText().toString());
        draw(login.patternView, 1, 4, 7, 8);
        assertEquals("Incorrect pattern. 3 attempts left", login.errorText.getText().toString());
        assertFalse(login.isFinishing());
    }

    /** From the home page: the page's gestureLogin action, the settings switch, the pattern drawn twice. */
    private static void setPattern(int... dots) {
        // A fresh home page is built on each call, so setPattern does not depend on any screen a
        // test already holds.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("url", "000000002/000000002.html")).setup().get();
        home.mWebView.callHandler("basicMethod",
                "[{\"className\":\"WindowsPlugin\",\"methodName\":\"win\",\"action\":\"gestureLogin\"}]", "1", null);
        GestureActivity settings = Robolectric.buildActivity(GestureActivity.class, Device.nextScreen(home)).setup().get();
        // Switching the setting on starts GestureSetActivity, whose Intent Device.nextScreen
        // returns.
        settings.gestureToggle.performClick();
        GestureSetActivity set = Robolectric.buildActivity(GestureSetActivity.class, Device.nextScreen(settings)).setup().get();
        draw(set.patternView, dots);
        // The first drawing only asks for confirmation; the set screen finishes only after the
        // second, identical one.
        assertEquals("Draw the pattern again to confirm", set.tipText.getText().toString());
        draw(set.patternView, dots);
        assertTrue(set.isFinishing());
    }

    /** A finger down on the first dot, over the others, and up (dots 1 to 9 row by row). */
    private static void draw(Lock9View view, int... dots) {
        // The grid is taken as a square of three by three cells centred in the view; e.g. a
        // 900x1200 view gives cell 300, left 0 and top 150.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2;
        float top = (view.getHeight() - cell * 3) / 2;
        // All events share one timestamp, since only the positions and their order matter to the
        // view.
        long time = SystemClock.uptimeMillis();
        // x and y live outside the loop so that ACTION_UP lands on the last dot; with no dots,
        // only an up at (0, 0) is sent.
        float x = 0;
        float y = 0;
        for (int k = 0; k < dots.length; k++) {
            x = left + cell * ((dots[k] - 1) % 3 + 0.5f);
            // Trace for dot 6 in the 900x1200 example: column (5 % 3) = 2 gives x = 300 × 2.5 =
            // 750, and row 5 / 3 = 1 gives y = 150 + 300 × 1.5 = 600.
            y = top + cell * ((dots[k] - 1) / 3 + 0.5f);
            // The first dot starts the gesture with ACTION_DOWN, and every later dot is reached by
            // ACTION_MOVE.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }
}
