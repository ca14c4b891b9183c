package my.gov.norlenix.paybills.contacts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;


import com.valdenix.hcesdk.fileio.AppStorage;

import java.io.File;
import java.time.Duration;

import my.gov.norlenix.paybills.Device;
import my.gov.norlenix.paybills.Page;
import my.gov.norlenix.paybills.activity.ContacsActivity;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.activity.PhoneContactActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The page's contact picker (WindowsPlugin "aalinkman", AA1): the contacts come from the backend, the pick goes back to the page; the contact list (WindowsPlugin "linkman") opens a contact's transfer or details; the phone's address book (DevicePlugin getAddressBook). */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Device.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get(); // the page's screen is in front
        Page.loggedIn(main, "demo01", "Abcd1234");
    }

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void pickedContactGoesBackToThePage() throws Exception {
        ActivityController<ContacsActivity> controller = openPicker();
        ContacsActivity picker = controller.get();
        int alice = picker.contacts.get(0).getRecName().equals("Alice Tan") ? 0 : 1;
        picker.listView.performItemClick(picker.listView.getChildAt(alice), alice, alice);
        picker.confirmButton.performClick();
        assertTrue(picker.isFinishing());
        controller.pause().stop().destroy();
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        JSONObject perinfo = new JSONObject(Page.callAndWait(main, new JSONArray().put(Page.plugin("SessionDataPlugin", "getTemp").put("key", "perinfo"))));
        assertEquals("1", perinfo.getString("number"));
        JSONObject person = perinfo.getJSONArray("perarr").getJSONObject(0);
        assertEquals("Alice Tan", person.getString("name"));
        assertEquals("0112223333", person.getString("mobileNo"));
        assertEquals("javascript:onBackRefreshPage()", shadowOf(main.mWebView).getLastLoadedUrl());
    }

    @Test
    public void confirmWithNobodyPickedSaysSo() throws Exception {
        ContacsActivity picker = openPicker().get();
        picker.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The number of people cannot be zero", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void aContactOpensItsTransferOrItsDetails() throws Exception {
        for (String[] type : new String[][]{{"isTransfer", "16000000/16000000.html"}, {"show", "29000000/lxr-details.html"}}) {
            ContacsActivity contacts = openPicker(new JSONObject().put("action", "linkman").put("type", type[0])).get();
            contacts.listView.performItemClick(contacts.listView.getChildAt(0), 0, 0); // the page, once its module is downloaded
            String url = Device.nextScreen(contacts).getStringExtra("url");
            assertEquals(type[1], url);
            assertTrue(url, new File(AppStorage.getInstance().getBaseDir(), url).exists());
        }
    }

    @Test
    public void thePhonesAddressBookAsksForTheContactsPermissionThenOpens() throws Exception {
        Page.call(main, new JSONArray().put(Page.plugin("DevicePlugin", "getAddressBook")));
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Page.call(main, new JSONArray().put(Page.plugin("DevicePlugin", "getAddressBook")));
        assertEquals(PhoneContactActivity.class.getName(), Device.nextScreen(main).getComponent().getClassName());
    }

    /** A number looked up with the contacts permission but no address book to ask gets an empty name. */
    @Test
    public void aContactsNameWithoutAnAddressBookIsEmpty() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        JSONObject info = new JSONObject(Page.call(main, new JSONArray().put(Page.plugin("DevicePlugin", "getContectInfo").put("phoneNo", "0112223333"))));
        assertEquals("", info.getString("name"));
    }

    private ActivityController<ContacsActivity> openPicker() throws Exception {
        return openPicker(new JSONObject().put("action", "aalinkman").put("type", "AA1").put("isLoad", true).put("customernolist", new JSONArray()));
    }

    private ActivityController<ContacsActivity> openPicker(JSONObject win) throws Exception {
        main.mWebView.callHandler("basicMethod", new JSONArray().put(win.put("className", "WindowsPlugin").put("methodName", "win")).toString(), "cb", (data, id) -> { });
        Intent next = Device.nextScreen(main);
        assertEquals(ContacsActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ContacsActivity> controller = Robolectric.buildActivity(ContacsActivity.class, next).setup();
        for (int i = 0; i < 500 && controller.get().listView.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list is drawn on the next frame
            Thread.sleep(20);
        }
        assertEquals(2, controller.get().listView.getChildCount());
        return controller;
    }
}
