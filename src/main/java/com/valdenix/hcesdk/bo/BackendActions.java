package com.valdenix.hcesdk.bo;

import com.valdenix.hcesdk.util.ApiUrls;

/** Backend actions of the bill, pay-code and QR-link screens, and the web host's pending plugin. */
public class BackendActions {
    /** Service name of the plugin waiting for an activity result or permission answer (set by BaseWVActivity). */
    public static String pendingPluginService;

    /** The QR code of an app link ("lk" parameter); the reply goes to the home page's payScale. */
    public static final String QR_LINK = "QR_LINK.do";
    /** The user's subscribed bills (userId). */
    public static final String MY_BILLS = "MY_BILLS.do";
    /** Unsubscribes bills (deleteBillStr "a|b|...", userId). */
    public static final String DELETE_BILLS = "DELETE_BILLS.do";
    /** A new Union Pay code (queryType "2": passkey or barcode); the QR screen's code query, reply in ResData.dataMap. */
    public static final String QUERY_QR_CODE = ApiUrls.QUERY_QR_CODE;
    /** Polls the Union Pay QR payment (qrCode, barCode). */
    public static final String UNION_PAY_LOOP = "UNION_PAY_LOOP.do";
    /** Fresh token keys for the card (perCstNo, lukSecret): the same action ApduService calls. */
    public static final String REPLENISH_TOKEN_LUK = ApiUrls.REPLENISH_TOKEN_LUK_URL;
}
