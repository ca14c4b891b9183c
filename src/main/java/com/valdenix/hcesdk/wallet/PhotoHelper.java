/*
 * Holds the state the activity reads when a photo result comes back. createPhotoPath chooses where
 * imagePath should point, and cropImage launches the system crop intent writing over that file.
 * callBack is taken from the activity at construction when the activity implements CallBack.
 */
package com.valdenix.hcesdk.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * State of one photo taken or picked for an activity: where the image file goes, whether it is
 * cropped first, and who gets the result. The activity starts the camera (request 1), the crop
 * (request 2) or the album (request 3) and hands the image to callBack, the activity when it is one.
 */
public class PhotoHelper {
    public Activity activity;
    /** Passed back to callBack with the image, naming what the photo is for. */
    public String tag;
    public CallBack callBack;
    /** The image file. */
    public String imagePath;
    /**
     * Boxed Booleans that start at FALSE, so unboxing them meets null only if a caller assigns
     * null.
     */
    public Boolean isCrop = Boolean.FALSE;
    /** Whether the image comes from the camera rather than the album. */
    public Boolean isCamera = Boolean.FALSE;

    public PhotoHelper(Activity activity) {
        this.activity = activity;
        // Set only when the activity implements CallBack; otherwise callBack stays null until a
        // caller assigns it.
        if (activity instanceof CallBack) {
            this.callBack = (CallBack) activity;
        }
    }

    /** The path of fileName in the app's external files folder, or in its files folder without one. */
    public String createPhotoPath(String fileName) {
        // getExternalFilesDir returns null when shared storage is not available, and the internal
        // files folder is used then.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // Example: "photo.jpg" gives an absolute path ending in /photo.jpg. No file is created
        // here.
        return new File(dir, fileName).getAbsolutePath();
    }

    /** Crops the image at uri square, writing the result over imagePath; the answer is request 2. */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The crop app reads the source uri and writes the output, so it needs both grants.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect makes the crop square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // imagePath must be set before this call, since new File(null) throws
        // NullPointerException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
        // The enum's toString gives "JPEG", the format name passed to the crop app.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 2);
    }

    public interface CallBack {
        void snapshotCallBack(String tag, Bitmap bitmap, String path);
    }
}
