package com.valdenix.hcesdk.api;

/**
 * Enum for Terminal specific CVM result.
 */
public enum CVMType {

    /**
     * CVM type is not implemented
     */
    NOT_IMPLEMENTED,
    /**
     * CVM type is Passcode
     */
    PASSCODE,
    /**
     * CVM type on other device
     */
    OTHER_DEVICE_CVM,
    /**
     * CVM type is Screen unlock
     */
    SCREEN_UNLOCK
}
