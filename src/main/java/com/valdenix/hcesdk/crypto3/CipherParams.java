/*
 * Marker interface with no members; Decryptor is the one class shown that implements it.
 */
package com.valdenix.hcesdk.crypto3;

public interface CipherParams {
}
