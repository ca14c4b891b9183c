/*
 * A Robolectric test that logs in, sends the home page's WindowsPlugin "message" action, and
 * builds MessageCenterActivity from the Intent it starts. The test reads the first tab's message
 * list, then switches to the second tab and waits for its empty bill list. It then sends a
 * broadcast straight to MyHuanxinMessageReceiver and reads the notification that the receiver
 * posts. The page helper finds each tab's fragment in the activity's fragment manager, so the main
 * looper must be idled after a tab switch before the lookup.
 */
package my.gov.norlenix.paybills.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valdenix.hcesdk.listing.BillListFragment;
import com.valdenix.hcesdk.listing.MessageListFragment;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.sydedex.activity.MessageCenterActivity;
import my.gov.sydedex.receiver.MyHuanxinMessageReceiver;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre, opened from the home page (WindowsPlugin message), and a pushed message's notification. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * The message centre built in setUp; page() searches its fragment manager.
     */
    private MessageCenterActivity centre;

    @Before
    public void setUp() throws Exception {
        Device.start();
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page.loggedIn(page, "demo01", "Abcd1234");
        Page.call(page, new JSONArray().put(Page.plugin("WindowsPlugin", "win").put("action", "message")));
        centre = Robolectric.buildActivity(MessageCenterActivity.class, Device.nextScreen(page)).setup().get();
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void showsMessagesAndBillsAndNotifiesANewMessage() {
        MessageListFragment messages = page(MessageListFragment.class);
        // The list adapter is set asynchronously, so the wait checks that it is attached before
        // counting the two messages.
        Page.waitFor(() -> messages.listView.getAdapter() != null && messages.adapter.getCount() == 2);
        assertEquals("Payment", messages.messages.get(0).getTitle());
        assertEquals("Kedai Ali: RM -20.00, balance RM 500.00", messages.messages.get(0).getContent());

        centre.secondTabButton.performClick();
        // Running the main looper commits the tab switch's fragment transaction; without it page()
        // would find no BillListFragment and throw.
        shadowOf(Looper.getMainLooper()).idle();
        BillListFragment bills = page(BillListFragment.class);
        // An empty bill list shows emptyView instead of rows.
        Page.waitFor(() -> bills.emptyView.getVisibility() == View.VISIBLE); // no split bills yet

        Application app = RuntimeEnvironment.getApplication();
        // An explicit Intent delivers the "alert" extra to this receiver alone.
        app.sendBroadcast(new Intent(app, MyHuanxinMessageReceiver.class).putExtra("alert", "You have a new message"));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is looked up by the receiver's notifyID, the id it posts under.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(MyHuanxinMessageReceiver.notifyID);
        assertEquals("You have a new message", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Android 8 and later drop a notification whose channel does not exist
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(posted.getChannelId()));
    }

    /**
     * Returns the first fragment of the requested type that the fragment manager currently holds;
     * when there is none it throws an AssertionError naming the type, so the test fails with that
     * message.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
