// Stand-in for the Zoloz toyger SDK (com.alipay.zoloz.toyger, obfuscated names as the app calls them): one element of an upload blob.
package com.alipay.zoloz.toyger.a.a;

public class b {
    /** The element's type, such as "znfc". */
    public String a;
    /** The element's name, such as "faceImage". */
    public String b;
    /** The element's content. */
    public byte[] e;
}
