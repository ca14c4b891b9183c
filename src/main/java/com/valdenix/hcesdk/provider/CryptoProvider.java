/*
 * Registers a DES/ECB/PKCS7Padding cipher whose SPI forwards every call to a platform
 * DES/ECB/PKCS5Padding Cipher created on first use. Callers reach it through Cipher.getInstance
 * with this provider. The usual order holds: an engineInit must come before any update or doFinal,
 * because the delegate is not initialised until then.
 */
package com.valdenix.hcesdk.provider;

import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.spec.SecretKeySpec;

/**
 * Security provider for "DES/ECB/PKCS7Padding", which the web module files use. On 8-byte DES
 * blocks PKCS#7 padding is PKCS#5 padding, so the work goes to the platform's DES/ECB/PKCS5Padding.
 */
public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("PaybillsCrypto", "1.0", "DES/ECB/PKCS7Padding");
        // The JCA creates DesPkcs7 reflectively from this class name, so it must stay a public
        // static class with a public no-argument constructor.
        put("Cipher.DES/ECB/PKCS7Padding", DesPkcs7.class.getName());
    }

    public static final class DesPkcs7 extends CipherSpi {
        private Cipher cipher;

        /**
         * Each SPI instance owns its own delegate; if the platform lacks the algorithm,
         * IllegalStateException is thrown by the first call that needs the delegate.
         */
        private Cipher cipher() {
            if (cipher == null) {
                try {
                    cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return cipher;
        }

        /**
         * Mode and padding are fixed by the delegate, so requests to change them are ignored.
         */
        @Override
        protected void engineSetMode(String mode) {
        }

        @Override
        protected void engineSetPadding(String padding) {
        }

        @Override
        protected int engineGetBlockSize() {
            return 8;
        }

        @Override
        protected int engineGetOutputSize(int inputLen) {
            return cipher().getOutputSize(inputLen);
        }

        /**
         * ECB takes no IV, so there is none to report.
         */
        @Override
        protected byte[] engineGetIV() {
            return null;
        }

        @Override
        protected java.security.AlgorithmParameters engineGetParameters() {
            return null;
        }

        @Override
        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            // The key is rebuilt from its encoded bytes as a DES key, so any Key with a raw
            // encoding is accepted; a wrong length fails in the delegate with InvalidKeyException.
            cipher().init(opmode, new SecretKeySpec(key.getEncoded(), "DES"), random);
        }

        @Override
        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException {
            // ECB needs no parameters, so they are dropped and the plain init runs.
            engineInit(opmode, key, random);
        }

        @Override
        protected void engineInit(int opmode, Key key, java.security.AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException {
            engineInit(opmode, key, random);
        }

        @Override
        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher().update(input, offset, len);
        }

        @Override
        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException {
            return cipher().update(input, offset, len, output, outputOffset);
        }

        /**
         * The delegate adds padding on encryption and checks and strips it on decryption, throwing
         * BadPaddingException when the padding does not match.
         */
        @Override
        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher().doFinal(input, offset, len);
        }

        @Override
        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outputOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
                javax.crypto.BadPaddingException {
            return cipher().doFinal(input, offset, len, output, outputOffset);
        }
    }
}
