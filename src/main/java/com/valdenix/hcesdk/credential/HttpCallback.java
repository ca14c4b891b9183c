/*
 * Empty subclass that gives network kit callbacks a type within this package.
 */
package com.valdenix.hcesdk.credential;

import com.huawei.hms.network.NetworkKit;

public class HttpCallback extends NetworkKit.Callback {
}
