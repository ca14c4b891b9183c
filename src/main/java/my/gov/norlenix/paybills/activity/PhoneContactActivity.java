/*
 * Opens the system phone picker as soon as the activity starts, reads the number and name of the
 * chosen entry, returns them as extras and finishes. The picker is launched from onCreate and the
 * result is handled in onActivityResult, which always finishes the activity. A cancelled, failed
 * or empty pick finishes without calling setResult, so the caller gets RESULT_CANCELED.
 */
package my.gov.norlenix.paybills.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lets the user pick a phone number from the address book for DevicePlugin's getAddressBook. The
 * choice comes back with result code 200 and the extras "phoneNo" and "name"; backing out returns
 * nothing.
 */
public class PhoneContactActivity extends AppCompatActivity {
    private static final int PICK_PHONE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the picker launched earlier is still pending
        // and its result still arrives here.
        if (savedInstanceState == null) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_PHONE);
            } catch (ActivityNotFoundException e) {
                // With no contacts app to handle the pick intent, the activity ends at once with
                // no result.
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode == PICK_PHONE && resultCode == RESULT_OK && uri != null) {
            // The projection fixes the column order, so index 0 is the number and index 1 is the
            // display name.
            Cursor cursor = getContentResolver().query(uri, new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    Intent result = new Intent();
                    // The number is sent without spaces or dashes.
                    result.putExtra("phoneNo", String.valueOf(cursor.getString(0)).replaceAll("[\\s-]", ""));
                    result.putExtra("name", cursor.getString(1));
                    setResult(200, result);
                }
                cursor.close();
            }
        }
        // Runs on every path, so this activity never stays open once the picker has returned.
        finish();
    }
}
