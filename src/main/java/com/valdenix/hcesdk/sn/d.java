package com.valdenix.hcesdk.sn;

/** Holds the app's files directory (field a), set by MyApplication at start; AppStorage roots there. */
public class d {
    private static final d INSTANCE = new d();

    public String a;

    public static d c() {
        return INSTANCE;
    }
}
