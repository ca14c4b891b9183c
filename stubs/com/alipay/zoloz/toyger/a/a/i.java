// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): the head of an upload blob.
package com.alipay.zoloz.toyger.a.a;

import java.util.Map;

public class i {
    /** The blob's type, such as "znfc". */
    public String a;
    /** Extra head properties. */
    public Map<String, Object> g;
}
