// Stand-in for HMS ML Kit face (com.huawei.hms.mlsdk.face): face analyser settings, held in the fields the app's copy of the SDK internals reads.
package com.huawei.hms.mlsdk.face;

public class MLFaceAnalyzerSetting {
    /** Key point type; 0 means no key points. */
    public final int a_4;
    /** Shape type; 3 means no shapes. */
    public final int b;
    /** Feature type. */
    public final int c;
    /** Performance type. */
    public final int d;
    /** e, f, g and i are passed through to the detector as given. */
    public final boolean e;
    public final boolean f;
    public final boolean g;
    /** Minimum face width as a share of the frame width, 0..1. */
    public final float h;
    public final int i;

    public MLFaceAnalyzerSetting(int a_4, int b, int c, int d, boolean f, boolean e, int i, boolean g, float h) {
        this.a_4 = a_4;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
