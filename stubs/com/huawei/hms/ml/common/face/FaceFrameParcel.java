// Stand-in for HMS ML Kit face (com.huawei.hms.ml.common.face): one camera frame as sent to the remote face module.
package com.huawei.hms.ml.common.face;

import android.graphics.Bitmap;

public class FaceFrameParcel {
    /** Rotation. */
    public int a;
    /** Image format: 17 raw bytes in g, 117 bitmap in i. */
    public int b;
    /** Height. */
    public int c;
    /** Width. */
    public int d;
    /** Orientation. */
    public int e;
    /** Timestamp. */
    public long f;
    public byte[] g;
    public Bitmap i;
}
