/*
 * Names six stages of the APDU exchange, declared from STATE_INACTIVE to STATE_FIRST_GEN_AC.
 */
package com.valdenix.hcesdk.apdu2;

public enum ApduState {

    STATE_INACTIVE,
    STATE_SELECT_PPSE,
    STATE_SELECT_APPLICATION,
    STATE_GET_PROCESSING_OPTIONS,
    STATE_READ_RECORD,
    STATE_FIRST_GEN_AC;

}
