/*
 * Encrypts bytes through a JCE Cipher and uses an EcdsaSigner as the place where plaintext and
 * ciphertext are kept. setData must be called before encrypt. It stores the data in the signer's
 * kCalculator; encrypt then reads it back with getS and stores the result in the signer's
 * keyParams. A Decryptor sharing the same signer can read that result through getR. The
 * transformation comes from the signer's random field, which must hold a CipherAlgorithm.
 */
package com.valdenix.hcesdk.crypto3;

import com.valdenix.hcesdk.common.ByteArrays;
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

public class Encryptor implements Encryption {
    public final Key key;
    public final AlgorithmParameterSpec paramSpec;
    public final EcdsaSigner signer;

    public Encryptor(Key key, EcdsaSigner ecdsaSigner, AlgorithmParameterSpec algorithmParameterSpec) {
        this.key = key;
        this.paramSpec = algorithmParameterSpec;
        this.signer = ecdsaSigner;
    }

    public Encryption setData(byte[] data) throws CryptoException {
        this.signer.kCalculator = ByteArrays.copy(ByteArrays.copy(data));
        // Returning this lets callers chain setData(...).encrypt().
        return this;
    }

    @Override
    public byte[] encrypt() throws CryptoException {
        try {
            Cipher instance = Cipher.getInstance(((CipherAlgorithm) this.signer.random).getTransformation());
            // Mode 1 is Cipher.ENCRYPT_MODE. The next line overwrites keyParams, replacing any key
            // parameters an earlier init set, so the signer cannot sign or verify again until init
            // runs.
            instance.init(1, this.key, this.paramSpec);
            this.signer.keyParams = ByteArrays.copy(instance.doFinal(this.signer.getS()));
            return ByteArrays.copy((byte[]) this.signer.keyParams);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException e) {
            throw new CryptoException(MessageBuilder.newBuilder("Fail to encrypt: ").append(e.getMessage()).toString());
        }
    }
}
