/*
 * Decrypts a byte array held inside an EcdsaSigner, using a JCE Cipher whose transformation comes
 * from the signer's random field cast to CipherAlgorithm. The key and parameter spec are fixed at
 * construction. decrypt reads the ciphertext through signer.getR(), which copies signer.keyParams,
 * so that field must already hold a byte array, such as the one Encryptor.encrypt leaves there
 * when both share a signer. Any checked JCE failure is rethrown as CryptoException with the
 * original message appended.
 */
package com.valdenix.hcesdk.crypto3;

import com.valdenix.hcesdk.credential.MessageBuilder;
import com.valdenix.hcesdk.exceptions.CryptoException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class Decryptor implements CipherParams {
    public final Key key;
    public final AlgorithmParameterSpec paramSpec;
    public final EcdsaSigner signer;

    public Decryptor(Key key, EcdsaSigner ecdsaSigner, AlgorithmParameterSpec algorithmParameterSpec) {
        this.key = key;
        this.paramSpec = algorithmParameterSpec;
        this.signer = ecdsaSigner;
    }

    public byte[] decrypt() throws CryptoException {
        try {
            // The signer's random field must hold a CipherAlgorithm. Any other non-null object
            // makes this cast throw ClassCastException, which the catch below does not handle.
            Cipher instance = Cipher.getInstance(((CipherAlgorithm) this.signer.random).getTransformation());
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, this.key, this.paramSpec);
            return instance.doFinal(this.signer.getR());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(MessageBuilder.newBuilder("Fail to decrypt: ").append(e.getMessage()).toString());
        }
    }
}
