// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): an upload blob, head and body.
package com.alipay.zoloz.toyger.a.a;

public class c {
    public i a;
    public com.alipay.zoloz.toyger.a.a.a b;
}
