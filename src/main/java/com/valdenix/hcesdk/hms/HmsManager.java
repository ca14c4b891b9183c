/*
 * Exposes the context, the loaded HMS delegate and the module name. Callers check isDelegateReady
 * before using the delegate.
 */
package com.valdenix.hcesdk.hms;

import android.content.Context;
import android.os.IInterface;

/**
 * Holds the remote detector that an HMS Core module provides. No HMS Core is linked in this
 * build, so no delegate is ever loaded and callers take their "not available" path.
 */
public class HmsManager {
    /** The HMS module that carries the face detector. */
    public static final String MODULE_NAME = "huawei_module_mlkit_face";

    public Context context;
    /**
     * Protected, so only this package or a subclass can assign it; the code shown here never does.
     */
    protected IInterface delegate;

    public Context getContext() {
        return context;
    }

    public IInterface getDelegate() {
        return delegate;
    }

    /**
     * This is the only readiness test: while delegate is null it returns false, and callers must
     * not use getDelegate.
     */
    public boolean isDelegateReady() {
        return delegate != null;
    }

    /** The module to ask HMS Core to install or update. */
    public String getModuleInfo() {
        return MODULE_NAME;
    }
}
