/*
 * The lifecycle states a Token can hold: active, suspended or deleted.
 */
package com.valdenix.hcesdk.api;

public enum TokenState {

    ACTIVE,
    SUSPENDED,
    DELETED;
}
