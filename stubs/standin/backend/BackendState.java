// Stand-in for the wallet's backend server, for local runs and tests: its in-memory customers, tokens and SMS codes.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

final class BackendState {

    static final class Customer {
        String customerNo, userId, password, mobileNo, cstName, certNo, nickname;
        String acclevel = "2", authStatus = "1";
        String token, sessionId, fapSessionId;
    }

    private final SecureRandom random = new SecureRandom();
    private final String passwordKey;
    private final Map<String, Customer> byUserId = new HashMap<>();
    private final Map<String, Customer> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private long nextCustomerNo = 100000000001L;

    BackendState(String passwordKey) {
        this.passwordKey = passwordKey;
        Customer demo = addCustomer("demo01", "Abcd1234", "0123456789", "Demo User");
        demo.certNo = "900101010101";
        demo.nickname = "Demo";
    }

    synchronized Customer addCustomer(String userId, String password, String mobileNo, String cstName) {
        Customer c = new Customer();
        c.customerNo = String.valueOf(nextCustomerNo++);
        c.userId = userId;
        c.password = password;
        c.mobileNo = mobileNo;
        c.cstName = cstName;
        byUserId.put(userId, c);
        return c;
    }

    /** Password login by userId (or by phone number when userId is empty); null when refused. */
    synchronized Customer login(String userId, String phoneNo, String encryptedPassword) {
        Customer c = byUserId.get(userId);
        if (c == null && userId.isEmpty()) {
            for (Customer each : byUserId.values()) {
                if (each.mobileNo.equals(phoneNo)) c = each;
            }
        }
        if (c == null || !c.password.equals(decrypt(encryptedPassword))) return null;
        if (c.token != null) byToken.remove(c.token);
        c.token = newId();
        byToken.put(c.token, c);
        openSession(c);
        return c;
    }

    /** Auto login with a token issued by an earlier login; null when the token is unknown. */
    synchronized Customer tokenLogin(String token) {
        Customer c = byToken.get(token);
        if (c != null) openSession(c);
        return c;
    }

    /** Makes, stores and returns a new 6-digit code for the mobile number. */
    synchronized String newSmsCode(String mobileNo) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobileNo, code);
        return code;
    }

    static JSONObject customerInfo(Customer c) throws JSONException {
        return new JSONObject().put("token", c.token).put("customerNo", c.customerNo)
                .put("userId", c.userId).put("sessionId", c.sessionId).put("FAPSessionId", c.fapSessionId)
                .put("authStatus", c.authStatus).put("mobileNo", c.mobileNo).put("cstName", c.cstName)
                .put("acclevel", c.acclevel).put("certNo", c.certNo == null ? "" : c.certNo)
                .put("nickname", c.nickname == null ? "" : c.nickname);
    }

    private void openSession(Customer c) {
        c.sessionId = newId();
        c.fapSessionId = newId();
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Base64(AES/ECB/PKCS5Padding(text)) with the UTF-8 bytes of the password key; null if it does not decrypt. */
    private String decrypt(String encrypted) {
        if (passwordKey == null || encrypted == null || encrypted.isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(passwordKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.trim().replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
