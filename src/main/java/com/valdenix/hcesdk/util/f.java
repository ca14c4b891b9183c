package com.valdenix.hcesdk.util;

/** Start-up settings. */
public class f {
    /** Action that returns the system settings (walletUpgradeVersionAndroid, userServiceAgreement). */
    public static final String o1 = "SYSTEM_CONFIG.do";
    /** Wallet id given to the HCE card SDK: a local setting ("paybills.hce.walletId"). */
    public static final String u2 = System.getProperty("paybills.hce.walletId", "paybills-wallet");
}
