// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): the body of an upload blob.
package com.alipay.zoloz.toyger.a.a;

import java.util.List;

public class a {
    /** The blob format's version. */
    public String a;
    /** The elements. */
    public List<com.alipay.zoloz.toyger.a.a.b> b;
}
