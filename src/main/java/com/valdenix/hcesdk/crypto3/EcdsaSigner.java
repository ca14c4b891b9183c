/*
 * Computes and checks ECDSA signatures over a curve's domain parameters, and also serves Encryptor
 * and Decryptor as shared storage for bytes. init must run before sign or verify. It stores the
 * private or public key in keyParams and, for a non-deterministic k calculator, a SecureRandom in
 * random. sign and verify both reduce the message with calculateE. The three Object fields change
 * role with use: Encryptor puts plaintext in kCalculator and ciphertext in keyParams, read back by
 * getS and getR, and the int constructor may put a CipherAlgorithm in random.
 */
package com.valdenix.hcesdk.crypto3;

import com.valdenix.hcesdk.common.ByteArrays;
import com.valdenix.hcesdk.core.DigitalSigner;
import com.valdenix.hcesdk.core.SignerParameters;
import com.valdenix.hcesdk.ec.CombMultiplier;
import com.valdenix.hcesdk.ec.EcAlgorithms;
import com.valdenix.hcesdk.ec.EcConstants;
import com.valdenix.hcesdk.ec.EcCurve;
import com.valdenix.hcesdk.ec.EcPoint;
import com.valdenix.hcesdk.ec.FieldElement;
import com.valdenix.hcesdk.multiplier.PointMultiplier;
import com.valdenix.hcesdk.params.DomainParameters;
import com.valdenix.hcesdk.params.KeyParameters;
import com.valdenix.hcesdk.params.PrivateKeyParameters;
import com.valdenix.hcesdk.params.PublicKeyParameters;
import com.valdenix.hcesdk.params.RandomizedParameters;
import com.valdenix.hcesdk.signers.KCalculator;
import com.valdenix.hcesdk.signers.RandomKCalculator;

import java.math.BigInteger;
import java.security.SecureRandom;

public class EcdsaSigner implements EcConstants, DigitalSigner {
    /**
     * Holds a KCalculator for signing, or a byte array once Encryptor.setData has run. sign and
     * init cast it to KCalculator, so they need the former.
     */
    public Object kCalculator;
    public Object keyParams;
    public Object random;

    public EcdsaSigner(KCalculator calculator) {
        this.kCalculator = calculator;
    }

    /**
     * Produces (r, s) with r = x(kG) mod n and s = k^-1 (e + d·r) mod n. keyParams must be a
     * PrivateKeyParameters set by init(true, ...). A deterministic calculator derives k from n, d
     * and the message; otherwise k is drawn using the SecureRandom that init stored.
     */
    @Override
    public BigInteger[] sign(byte[] message) {
        DomainParameters domain = ((KeyParameters) this.keyParams).domain;
        BigInteger n = domain.n;
        BigInteger e = calculateE(n, message);
        BigInteger d = ((PrivateKeyParameters) this.keyParams).privateValue;
        if (((KCalculator) this.kCalculator).isDeterministic()) {
            ((KCalculator) this.kCalculator).initDeterministic(n, d, message);
        } else {
            ((KCalculator) this.kCalculator).initRandom(n, (SecureRandom) this.random);
        }
        // Comb multiplication computes k·G for each candidate k.
        PointMultiplier multiplier = new CombMultiplier();
        while (true) {
            BigInteger k = ((KCalculator) this.kCalculator).nextK();
            BigInteger r = multiplier.multiply(domain.g, k).normalize().getAffineX().toBigInteger().mod(n);
            BigInteger zero = EcConstants.ZERO;
            // A zero r or s gives an unusable signature, so the loop draws the next k and retries.
            // Returning a pair with both values nonzero is the loop's only exit.
            if (!r.equals(zero)) {
                BigInteger s = k.modInverse(n).multiply(e.add(d.multiply(r))).mod(n);
                if (!s.equals(zero)) {
                    return new BigInteger[]{r, s};
                }
            }
        }
    }

    /**
     * forSigning chooses between private and public key parameters. A RandomizedParameters wrapper
     * also supplies its own SecureRandom. If the parameter kind does not match the mode, the casts
     * throw ClassCastException.
     */
    @Override
    public void init(boolean forSigning, SignerParameters parameters) {
        SecureRandom providedRandom;
        if (forSigning) {
            if (parameters instanceof RandomizedParameters) {
                RandomizedParameters withRandom = (RandomizedParameters) parameters;
                this.keyParams = (PrivateKeyParameters) withRandom.parameters;
                providedRandom = withRandom.random;
            } else {
                this.keyParams = (PrivateKeyParameters) parameters;
                providedRandom = null;
            }
        } else {
            this.keyParams = (PublicKeyParameters) parameters;
            providedRandom = null;
        }
        // random is kept only when signing with a non-deterministic calculator, and a new
        // SecureRandom is made if none was supplied. Verification and deterministic signing leave
        // it null.
        this.random = (forSigning && !((KCalculator) this.kCalculator).isDeterministic()) ? providedRandom != null ? providedRandom : new SecureRandom() : null;
    }

    /**
     * Rejects r or s outside [1, n-1], then computes u1 = e·s^-1 and u2 = r·s^-1 mod n and forms
     * u1·G + u2·Q. It accepts when that point's x coordinate, reduced mod n, equals r. keyParams
     * must be a PublicKeyParameters set by init(false, ...).
     */
    @Override
    public boolean verify(byte[] message, BigInteger r, BigInteger s) {
        DomainParameters domain = ((KeyParameters) this.keyParams).domain;
        BigInteger n = domain.n;
        BigInteger e = calculateE(n, message);
        BigInteger one = EcConstants.ONE;
        if (r.compareTo(one) < 0 || r.compareTo(n) >= 0 || s.compareTo(one) < 0 || s.compareTo(n) >= 0) {
            return false;
        }
        BigInteger sInverse = s.modInverse(n);
        BigInteger u1 = e.multiply(sInverse).mod(n);
        BigInteger u2 = r.multiply(sInverse).mod(n);
        EcPoint point = EcAlgorithms.sumOfTwoMultiplies(domain.g, u1, ((PublicKeyParameters) this.keyParams).publicPoint, u2);
        // The point at infinity has no x coordinate, so it can never match r.
        if (point.isInfinity()) {
            return false;
        }
        EcCurve curve = point.curve;
        if (curve != null) {
            BigInteger cofactor = curve.cofactor;
            // The projective shortcut runs only when the cofactor is known and no larger than
            // EcConstants.MAX. In every other case control falls through to the normalized
            // comparison at the end.
            if (cofactor != null && cofactor.compareTo(EcConstants.MAX) <= 0) {
                int coordinateSystem = curve.coordinateSystem;
                FieldElement denominator;
                // The factor linking the stored X to affine x depends on the coordinate system
                // code. Codes 2, 3 and 4 use Z squared; codes 1, 6 and 7 use Z itself. Any other
                // code leaves the factor null, which sends control to the normalized path.
                if (coordinateSystem != 1) {
                    if (coordinateSystem == 2 || coordinateSystem == 3 || coordinateSystem == 4) {
                        denominator = point.getZCoord(0).square();
                    } else if (coordinateSystem != 6 && coordinateSystem != 7) {
                        denominator = null;
                    } else {
                        denominator = point.getZCoord(0);
                    }
                } else {
                    denominator = point.getZCoord(0);
                }
                // Compare r against the projective X coordinate without normalizing the point
                if (denominator != null && !denominator.isZero()) {
                    FieldElement rawX = point.rawX;
                    // Affine x was reduced mod n to give r, so the true x may be r, r+n, r+2n and
                    // so on. Each candidate still inside the field is scaled by the denominator
                    // and compared with the raw X. Once a candidate leaves the field no match is
                    // possible, and the method returns false.
                    while (curve.isValidFieldElement(r)) {
                        if (curve.fromBigInteger(r).multiply(denominator).equals(rawX)) {
                            return true;
                        }
                        r = r.add(n);
                    }
                    return false;
                }
            }
        }
        // Fallback: normalizes to affine form and compares x mod n with r directly.
        return point.normalize().getAffineX().toBigInteger().mod(n).equals(r);
    }

    /**
     * Works only while keyParams holds a byte array, as Encryptor.encrypt leaves it. If that field
     * holds key parameters, the cast throws ClassCastException.
     */
    public byte[] getR() {
        return ByteArrays.copy((byte[]) this.keyParams);
    }

    /**
     * Returns a copy of the bytes that Encryptor.setData put in kCalculator. If that field holds a
     * KCalculator, the cast throws ClassCastException.
     */
    public byte[] getS() {
        return ByteArrays.copy((byte[]) this.kCalculator);
    }

    /**
     * Reads the message as a non-negative integer. If the message has more bits than n, only its
     * leftmost bitLength(n) bits are kept. Example: a 32-byte message (256 bits) with a 255-bit n
     * is shifted right by 1, while with an n of 256 bits or more it is used as is. The bit count
     * comes from the array length, so leading zero bytes still count.
     */
    public BigInteger calculateE(BigInteger n, byte[] message) {
        int bitLength = n.bitLength();
        int messageBitLength = message.length * 8;
        BigInteger e = new BigInteger(1, message);
        return bitLength < messageBitLength ? e.shiftRight(messageBitLength - bitLength) : e;
    }
    /**
     * Type 1 builds a signer with a RandomKCalculator. Any other type sets random to
     * CipherAlgorithm.UNKNOWN and leaves kCalculator null until Encryptor.setData fills it.
     */
    public EcdsaSigner(int type){
        if (type!=1){
            this.random = CipherAlgorithm.UNKNOWN;
        }
        else {
            this.kCalculator = new RandomKCalculator();
        }
    }
}
