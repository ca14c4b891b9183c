package com.valdenix.hcesdk.util;

/** Start-up settings. */
public class StartupSettings {
    /** Action that returns the system settings (walletUpgradeVersionAndroid, userServiceAgreement). */
    public static final String SYSTEM_CONFIG = "SYSTEM_CONFIG.do";
    /** Wallet id given to the HCE card SDK (8 hex digits, the digital wallet provider id in the card's answers): a local setting ("paybills.hce.walletId"). */
    public static final String HCE_WALLET_ID = System.getProperty("paybills.hce.walletId", "30000458");
}
