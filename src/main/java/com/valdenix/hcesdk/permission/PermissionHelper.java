package com.valdenix.hcesdk.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valdenix.hcesdk.permissions.PermissionRequester;

import io.reactivex.Observable;

/**
 * Checks and asks for runtime permissions; an instance asks on behalf of one activity and reports
 * whether all were granted.
 */
public class PermissionHelper {
    public final PermissionRequester requester;

    public PermissionHelper(FragmentActivity activity) {
        this.requester = new PermissionRequester(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        return requester.request(permissions);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The answer goes to the activity's onRequestPermissionsResult with requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
