/*
 * Holds one untyped target, which is either a fresh LinkedHashSet of listeners or the
 * BioUploadService looked up from a BioServiceManager, depending on which constructor ran.
 */
package com.valdenix.hcesdk.bio;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.valdenix.hcesdk.events.Listener;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UploadServiceHolder {
    public Object target;

    public UploadServiceHolder() {
        target = new LinkedHashSet();
    }

    /**
     * Only valid when target is the set from the no-argument constructor; on a holder built from a
     * manager the cast throws ClassCastException. Synchronized so concurrent removals do not race
     * on the set.
     */
    public synchronized void removeListener(Listener listener) {
        ((Set) target).remove(listener);
    }

    public UploadServiceHolder(BioServiceManager manager) {
        target = (BioUploadService)
                manager.getBioService(
                        BioUploadService.class);
    }
}
