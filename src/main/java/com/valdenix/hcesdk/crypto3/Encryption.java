/*
 * Contract for objects that produce encrypted bytes; Encryptor implements it.
 */
package com.valdenix.hcesdk.crypto3;

import com.valdenix.hcesdk.exceptions.CryptoException;

public interface Encryption {
    byte[] encrypt() throws CryptoException;
}
