/*
 * Holds a key, an algorithm parameter spec and cipher parameters, and builds an Encryption from
 * them on demand. Each createCipher call makes a fresh signer with argument 0, assigns the params
 * to its random field, then wraps key, signer and spec in a new Encryptor, so no cipher state is
 * shared between calls.
 */
package com.valdenix.hcesdk.crypto2;

import com.valdenix.hcesdk.cipher.CipherParams;
import com.valdenix.hcesdk.crypto3.EcdsaSigner;
import com.valdenix.hcesdk.crypto3.Encryptor;
import com.valdenix.hcesdk.crypto3.Encryption;
import com.valdenix.hcesdk.exception.CryptoException;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class CipherContext {
  final public Key key;
  final public AlgorithmParameterSpec spec;
  public final    CipherParams params;

  public CipherContext(CipherParams CipherParams, Key Key, AlgorithmParameterSpec AlgorithmParameterSpec2, CipherListener cipherListener) {

    this.params = CipherParams;
    this.key = Key;
    this.spec = AlgorithmParameterSpec2;
  }

  public Encryption createCipher() throws CryptoException {

    EcdsaSigner ecdsaSigner = new EcdsaSigner(0);
    ecdsaSigner.random = params;
    return new Encryptor(key, ecdsaSigner, spec);
  }
}
