// Stand-in for the wallet's backend server: NFC tap-to-pay. It issues the card (token) a phone provisions, tops up its
// limited-use keys, and authorises the payment a reader presents with the card's cryptogram.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.RSAPrivateKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

final class NfcPaths extends Paths {

    /** The MPP key pair (public exponent 3, key id 1); the app has its modulus as the setting ApiUrls.MPP_MODULUS. */
    static final String MPP_MODULUS = "A58DE1A417DC619315EF9CE1DB4C8DBDD311CA3E5FFA6FBE9F2C7A0D66C0953BA81A25D509848723FEA02EF3515CDE975D8D94D5D387CE909712852074D9468D5443DD73403205D2589E5103F77DDD0BA74DE011ABC1BA1C6D0A1B299EC2D0E1980286FF3E85D4E68A91A9C8BBD313B48AB8415E239391B82F9A26926842A22D";
    static final String MPP_PRIVATE_EXPONENT = "6E5E966D653D96620E9FBDEBE7885E7E8CB686D43FFC4A7F14C8515E4480637D1ABC1938B10304C2A9C01F4CE0E89464E9090DE3E25A89B5BA0C58C04DE62F07D0394425403CB0A4542C748BC555295071BFA6B2C316364A8EFF2F9386AF53717BBB0850F623E553415A7C4FEF97971124B7DE0AA32C2EE87A63612157141D93";
    /** UnionPay debit (QuickPass) application id. */
    static final String AID = "A000000333010101";
    /** Limited-use keys given at a time, and how long each lives (seconds). */
    static final int KEYS = 5, KEY_TTL = 7 * 24 * 3600;

    /** A provisioned card: its customer, token and card number, and the two limited-use keys of each unused ATC. */
    static final class Card {
        String customerNo, tokenID, pan;
        int nextAtc = 1;
        final Map<String, byte[][]> keys = new HashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    /** Cards by card number. */
    private final Map<String, Card> cards = new HashMap<>();

    NfcPaths(BackendState state) {
        super(state);
    }

    @Override
    synchronized JSONObject answer(String action, JSONObject p) throws Exception {
        if (!action.equals("preparationDataUrl.do") && !action.equals("NFC_AUTHORIZATION.do")
                && !action.equals("REPLENISH_TOKEN_LUK_URL.do") && !action.equals("tokenLukUrl.do")) {
            return null;
        }
        BackendState.Customer c = state.customer(p);
        if (c == null) return BackendServer.envelope("1", "Please log in again", null);
        switch (action) {
            case "preparationDataUrl.do": {
                byte[] payload = new byte[24];
                random.nextBytes(payload);
                return BackendServer.ok(new JSONObject().put("payload", Base64.getEncoder().encodeToString(payload)));
            }
            case "NFC_AUTHORIZATION.do": {
                // sdkProperties: Base64 JSON {fpInfo, proID, encryptedDEK, publicKeyID, dekID, sdkVersion}
                JSONObject props = properties(p.optString("sdkProperties"));
                byte[] dek = props == null ? null : unwrap(props.optString("encryptedDEK"));
                if (dek == null || p.optString("inAppProvision").isEmpty()) {
                    return BackendServer.envelope("1", "Invalid provisioning request", null);
                }
                cards.values().removeIf(old -> old.customerNo.equals(c.customerNo));
                Card card = new Card();
                card.customerNo = c.customerNo;
                card.tokenID = hex(bytes(8));
                StringBuilder pan = new StringBuilder("62");
                while (pan.length() < 16) pan.append(random.nextInt(10));
                card.pan = pan.toString();
                cards.put(card.pan, card);
                Date expires = new Date(System.currentTimeMillis() + 3L * 365 * 24 * 3600 * 1000);
                String expiry = new SimpleDateFormat("yyMM").format(expires);
                byte[] issuerKey = bytes(16);
                // the card's data, read by the phone's card service: application, track 2, keys and limits
                String track2 = card.pan + "D" + expiry + "2201000000000";
                String profile = tlv("4F", AID) + tlv("50", hex("UnionPay".getBytes(StandardCharsets.US_ASCII))) + tlv("87", "01")
                        + tlv("5F2D", hex("en".getBytes(StandardCharsets.US_ASCII))) + tlv("82", "7C00")
                        + tlv("57", track2 + (track2.length() % 2 == 0 ? "" : "F")) + tlv("5A", card.pan) + tlv("5F24", new SimpleDateFormat("yyMMdd").format(expires))
                        + tlv("5F34", "01") + tlv("C5", "01") + tlv("C4", "01") + tlv("9F63", hex(new byte[16]))
                        + tlv("9F19", "0000" + CardPaths.WALLET_INS_ID) + tlv("8E", "00000000000000001F00")
                        + tlv("9F6B", "000000025000") + tlv("9F68", "00000000") + tlv("9F51", "0458")
                        + tlv("9F69", "01" + hex(bytes(4)) + "0000") + tlv("9F47", "010001")
                        + tlv("C2", hex(des("DESede/ECB/NoPadding", Cipher.ENCRYPT_MODE, issuerKey, pad(iccPrivateKey()))));
                JSONObject info = new JSONObject().put("tokenID", card.tokenID).put("maskedPan", mask(card.pan))
                        .put("maskedToken", mask(card.pan)).put("cardState", "ACTIVE").put("initQuota", "0")
                        .put("encryptedTLV", hex(des("DESede/CBC/NoPadding", Cipher.ENCRYPT_MODE, dek, pad(unhex(profile)))))
                        .put("panExpiry", expiry).put("panHash", hex(MessageDigest.getInstance("SHA-256").digest(card.pan.getBytes(StandardCharsets.US_ASCII))))
                        .put("cardType", "Debit").put("bankName", "UnionPay").put("instNumber", CardPaths.WALLET_INS_ID)
                        .put("issuerKeyA", hex(des("DESede/CBC/NoPadding", Cipher.ENCRYPT_MODE, dek, issuerKey)))
                        .put("tokenKey", keys(card, dek, props.optString("dekID")));
                return BackendServer.ok(new JSONObject().put("cardInfo",
                        Base64.getEncoder().encodeToString(info.toString().getBytes(StandardCharsets.UTF_8))));
            }
            default: {
                // REPLENISH_TOKEN_LUK_URL / tokenLukUrl: lukSecret is Base64 JSON {fpInfo, encryptedDEK, publicKeyID, dekID, sdkVersion}
                JSONObject secret = properties(p.optString("lukSecret"));
                byte[] dek = secret == null ? null : unwrap(secret.optString("encryptedDEK"));
                Card card = null;
                for (Card each : cards.values()) if (each.customerNo.equals(c.customerNo)) card = each;
                if (card == null) return BackendServer.envelope("1", "NFC pay is not open on this phone", null);
                if (dek == null) return BackendServer.envelope("1", "Invalid key request", null);
                return BackendServer.ok(new JSONObject().put("tokenKey", keys(card, dek, secret.optString("dekID")).toString()));
            }
        }
    }

    /**
     * A reader's payment, as the card network brings it to the issuer: the ICC data (TLV hex) holding the card's GPO
     * answer (82, 9F36, 57, 9F10, 9F26) and the terminal's data (9F02, 9F03, 9F1A, 95, 5F2A, 9A, 9C, 9F37). The
     * cryptogram is checked with the limited-use keys of its ATC, each ATC pays once, and the amount is booked on the
     * card's wallet.
     */
    synchronized JSONObject pay(String iccData) throws Exception {
        Map<String, String> t = new HashMap<>();
        byte[] data = unhex(iccData);
        for (int i = 0; i < data.length; ) {
            int tagLength = (data[i] & 0x1F) == 0x1F ? 2 : 1;
            String tag = hex(Arrays.copyOfRange(data, i, i + tagLength));
            i += tagLength;
            int length = data[i] & 0xFF, lengthBytes = length > 0x80 ? length - 0x80 : 0;
            if (lengthBytes > 0) length = new BigInteger(1, Arrays.copyOfRange(data, i + 1, i + 1 + lengthBytes)).intValue();
            i += 1 + lengthBytes;
            t.put(tag, hex(Arrays.copyOfRange(data, i, i + length)));
            i += length;
        }
        for (String tag : new String[]{"57", "9F36", "9F10", "9F26", "82", "9F02", "9F03", "9F1A", "95", "5F2A", "9A", "9C", "9F37"}) {
            if (!t.containsKey(tag)) return BackendServer.envelope("1", "Missing " + tag, null);
        }
        Card card = cards.get(t.get("57").split("D")[0]);
        byte[][] luk = card == null ? null : card.keys.remove(t.get("9F36"));
        if (luk == null) return BackendServer.envelope("1", "Unknown card or transaction counter", null);
        // the cryptogram covers the terminal's data, AIP, ATC and the card verification results (9F10 bytes 3-6)
        String input = t.get("9F02") + t.get("9F03") + t.get("9F1A") + t.get("95") + t.get("5F2A") + t.get("9A") + t.get("9C")
                + t.get("9F37") + t.get("82") + t.get("9F36") + t.get("9F10").substring(6, 14);
        if (!cryptogram(input, luk[0], luk[1]).equals(t.get("9F26"))) return BackendServer.envelope("1", "Cryptogram is not valid", null);
        if (!t.get("5F2A").equals("0458")) return BackendServer.envelope("1", "Currency not supported", null);
        BackendState.Customer c = state.customer(new JSONObject().put("customerNo", card.customerNo));
        JSONObject booked = state.book(c, "NFC Payment", new BigDecimal(t.get("9F02")).movePointLeft(2).negate(), "UnionPay Tap to Pay");
        if (booked == null) return BackendServer.envelope("1", "Insufficient balance", null);
        return BackendServer.ok(booked);
    }

    /** The next KEYS limited-use key pairs of the card, each under the DEK as the app sends it, recorded by ATC. */
    private JSONArray keys(Card card, byte[] dek, String dekID) throws Exception {
        JSONArray keys = new JSONArray();
        for (int i = 0; i < KEYS; i++) {
            String atc = String.format("%04X", card.nextAtc++);
            byte[][] luk = {bytes(16), bytes(16)};
            card.keys.put(atc, luk);
            keys.put(new JSONObject().put("dekID", dekID).put("atc", atc).put("derivationData", hex(bytes(8))).put("ttl", KEY_TTL)
                    .put("limitedUseKey", hex(des("DESede/CBC/NoPadding", Cipher.ENCRYPT_MODE, dek, luk[0])))
                    .put("limitedUseKey2", hex(des("DESede/CBC/NoPadding", Cipher.ENCRYPT_MODE, dek, luk[1]))));
        }
        return keys;
    }

    /**
     * The application cryptogram as the card computes it: the data padded (80 00..), single DES in CBC under the first
     * half of the first key over all blocks but the last, then the last block triple DES under the second key.
     */
    static String cryptogram(String input, byte[] luk, byte[] luk2) throws Exception {
        byte[] padded = pad(unhex(input));
        byte[] block = Arrays.copyOf(padded, 8);
        for (int i = 8; i < padded.length; i += 8) {
            block = des("DES/ECB/NoPadding", Cipher.ENCRYPT_MODE, Arrays.copyOf(luk, 8), block);
            for (int j = 0; j < 8; j++) block[j] ^= padded[i + j];
        }
        return hex(des("DESede/ECB/NoPadding", Cipher.ENCRYPT_MODE, luk2, block));
    }

    /** A new ICC key pair's private key (PKCS#8) whose last byte is no padding byte (00, 80). */
    private byte[] iccPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024, random);
        while (true) {
            KeyPair pair = generator.generateKeyPair();
            byte[] encoded = pair.getPrivate().getEncoded();
            if (encoded[encoded.length - 1] != 0 && encoded[encoded.length - 1] != (byte) 0x80) return encoded;
        }
    }

    /** The key the app wrapped with the MPP public key (hex of RSA PKCS#1), or null. */
    private static byte[] unwrap(String encrypted) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new RSAPrivateKeySpec(new BigInteger(MPP_MODULUS, 16), new BigInteger(MPP_PRIVATE_EXPONENT, 16)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            byte[] dek = rsa.doFinal(unhex(encrypted));
            return dek.length == 16 ? dek : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject properties(String base64) {
        try {
            return new JSONObject(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** DES or triple DES (a 16-byte key is K1K2K1) with a zero IV in CBC mode. */
    static byte[] des(String transformation, int mode, byte[] key, byte[] data) throws Exception {
        String algorithm = transformation.substring(0, transformation.indexOf('/'));
        byte[] k = key.length == 16 ? Arrays.copyOf(key, 24) : key;
        if (key.length == 16) System.arraycopy(key, 0, k, 16, 8);
        Cipher cipher = Cipher.getInstance(transformation);
        if (transformation.contains("CBC")) cipher.init(mode, new SecretKeySpec(k, algorithm), new IvParameterSpec(new byte[8]));
        else cipher.init(mode, new SecretKeySpec(k, algorithm));
        return cipher.doFinal(data);
    }

    /** 80 then 00s to a multiple of 8 bytes. */
    static byte[] pad(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(data);
        out.write(0x80);
        while (out.size() % 8 != 0) out.write(0);
        return out.toByteArray();
    }

    private static String tlv(String tag, String value) {
        int n = value.length() / 2;
        return tag + (n < 0x80 ? "" : n < 0x100 ? "81" : "82") + String.format(n < 0x100 ? "%02X" : "%04X", n) + value;
    }

    private static String mask(String pan) {
        return pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
