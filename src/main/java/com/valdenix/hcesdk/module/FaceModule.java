package com.valdenix.hcesdk.module;

import android.os.IInterface;

import com.valdenix.hcesdk.hms.HmsManager;

/** The HMS face detector module (one shared instance). */
public class FaceModule extends HmsManager {
    /** Load flags and status read by the analyzers; 0 as nothing is loaded. */
    public static int flags;
    public static int status;

    public boolean isRemoteReady() {
        return isDelegateReady();
    }

    public IInterface getRemote() {
        return getDelegate();
    }

    public static final class Holder {
        public static final FaceModule INSTANCE = new FaceModule();
    }

    public static final class InstanceHolder {
        public static final FaceModule INSTANCE = Holder.INSTANCE;
    }
}
