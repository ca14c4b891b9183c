package my.gov.norlenix.paybills.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.login.SearchCountryActivity;
import my.gov.norlenix.paybills.login.SearchRaceActivity;
import my.gov.norlenix.paybills.login.SelectBusinessTypeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list pickers a page opens through WindowsPlugin: each loads its list from the server and hands the choice back to the page. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private MainActivity page;

    @Before
    public void setUp() throws Exception {
        Device.start();
        page = Robolectric.buildActivity(MainActivity.class).setup().get();
        // WindowsPlugin gets the pickers' results as the plugin that last opened a screen for a result (a page it opened before)
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "open").put("url", "21000001/21000001.html")));
        Device.nextScreen(page);
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    /** Opens the picker of a WindowsPlugin action, taps the row showing text, returns the result to the page; the page's last script. */
    private String pick(JSONObject action, Class<? extends Activity> picker, int listId, String text) throws Exception {
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", action.getString("action"))
                .put("data", action.optJSONObject("data"))));
        Intent opened = Device.nextScreen(page);
        Activity screen = Robolectric.buildActivity(picker, opened).setup().get();
        RecyclerView list = screen.findViewById(listId);
        Page.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        assertTrue(screen.isFinishing());
        shadowOf(page).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.mWebView).getLastLoadedUrl();
    }

    @Test
    public void countryGoesBackToThePage() throws Exception {
        assertEquals("javascript:updateCountry('Singapore')",
                pick(new JSONObject().put("action", "skipUserCountry"), SearchCountryActivity.class, R.id.country_recycler_view, "Singapore"));
        // the same picker from a form's context-sensitive list
        assertEquals("javascript:updateCountry('Singapore')", pick(new JSONObject().put("action", "contextSensitiveList")
                .put("data", new JSONObject().put("type", "country")), SearchCountryActivity.class, R.id.country_recycler_view, "Singapore"));
    }

    @Test
    public void raceGoesBackToThePage() throws Exception {
        assertEquals("javascript:updateRace('Chinese')", pick(new JSONObject().put("action", "contextSensitiveList")
                .put("data", new JSONObject().put("type", "race")), SearchRaceActivity.class, R.id.country_recycler_view, "Chinese"));
    }

    @Test
    public void raceOpensFromItsJumpHelper() throws Exception {
        SearchRaceActivity.jumpSearchRaceActivity(page, 2);
        SearchRaceActivity screen = Robolectric.buildActivity(SearchRaceActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        Page.waitFor(() -> screen.adapter.getItemCount() > 0);
    }

    @Test
    public void businessTypeGoesBackToThePage() throws Exception {
        assertEquals("javascript:selectBusinessType('{\"type\":\"Retail\",\"value\":\"Retail\"}')",
                pick(new JSONObject().put("action", "skipBusinessType"), SelectBusinessTypeActivity.class, R.id.contentRv, "Retail"));
    }
}
