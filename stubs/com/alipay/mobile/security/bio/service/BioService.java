// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): base of the services a BioServiceManager hosts.
package com.alipay.mobile.security.bio.service;

import android.content.Context;

public abstract class BioService {
    /** Application context; set before onCreate. */
    protected Context mContext;

    public void onCreate(BioServiceManager bioServiceManager) {
    }

    public void onDestroy() {
    }
}
