package com.valdenix.hcesdk.api;

/**
 * Enum for Terminal specific CVM Verifying entity.
 */
public enum CVMVerifyingEntity {

    /**
     * No CVM applied
     */
    NO_CVM_APPLIED,
    /**
     * CVM verification is done by Mobile Application
     */
    MOBILE_APPLICATION,
    /**
     * CVM Verification is done by Mobile Device OS.
     */
    MOBILE_DEVICE_OS,
    /**
     * CVM verification is done by Terminal
     */
    TERMINAL
}
