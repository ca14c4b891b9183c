package com.valdenix.hcesdk.bo;

import com.valdenix.hcesdk.util.ApiUrls;

/** Backend actions of the bill, pay-code and QR-link screens, and the web host's pending plugin. */
public class f {
    /** Service name of the plugin waiting for an activity result or permission answer (set by BaseWVActivity). */
    public static String a;

    /** The QR code of an app link ("lk" parameter); the reply goes to the home page's payScale. */
    public static final String z1 = "QR_LINK.do";
    /** The user's subscribed bills (userId). */
    public static final String K = "MY_BILLS.do";
    /** Unsubscribes bills (deleteBillStr "a|b|...", userId). */
    public static final String L = "DELETE_BILLS.do";
    /** A new Union Pay code (queryType "2": passkey or barcode); the QR screen's code query, reply in ResData.dataMap. */
    public static final String j1 = ApiUrls.QUERY_QR_CODE;
    /** Polls the Union Pay QR payment (qrCode, barCode). */
    public static final String u = "UNION_PAY_LOOP.do";
    /** Fresh token keys for the card (perCstNo, lukSecret): the same action ApduService calls. */
    public static final String z2 = ApiUrls.REPLENISH_TOKEN_LUK_URL;
}
