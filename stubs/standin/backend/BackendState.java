// Stand-in for the wallet's backend server, for local runs and tests: its in-memory customers, tokens and SMS codes.
package standin.backend;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BackendState {

    static final class Customer {
        String customerNo, userId, password, mobileNo, cstName, certNo, nickname;
        String acclevel = "2", authStatus = "1";
        String token, sessionId, fapSessionId;
        String payPassword;
        boolean payPasswordResetAllowed;
        final List<Customer> contacts = new ArrayList<>();
        BigDecimal balance = BigDecimal.ZERO;
        /** The wallet's transactions, newest first (see book). */
        final List<JSONObject> transactions = new ArrayList<>();
        /** Feedback sent (FEEDBACK_PATH), and its pictures by name (DOWNLOAD_IMAGE_PATH serves them). */
        final List<JSONObject> feedback = new ArrayList<>();
        final Map<String, byte[]> pictures = new HashMap<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final String passwordKey;
    private final Map<String, Customer> byUserId = new HashMap<>();
    private final Map<String, Customer> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Last text "sent" to each mobile number (digits only), as the phone would show it. */
    private final Map<String, String> outbox = new HashMap<>();
    private long nextCustomerNo = 100000000001L;

    BackendState(String passwordKey) {
        this.passwordKey = passwordKey;
        Customer demo = addCustomer("demo01", "Abcd1234", "0123456789", "Demo User");
        demo.certNo = "900101010101";
        demo.nickname = "Demo";
        demo.payPassword = "123456";
        demo.balance = new BigDecimal("500.00");
        demo.contacts.add(addCustomer("alice01", "Abcd1234", "0112223333", "Alice Tan"));
        demo.contacts.add(addCustomer("bob01", "Abcd1234", "0134445555", "Bob Lim"));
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

    /** The customer's saved contacts (contactsPath.do); null for an unknown customer number. */
    synchronized JSONArray contacts(String customerNo) throws JSONException {
        for (Customer c : byUserId.values()) {
            if (!c.customerNo.equals(customerNo)) continue;
            JSONArray list = new JSONArray();
            for (Customer r : c.contacts) {
                list.put(new JSONObject().put("cstNo", c.customerNo).put("recAcc", r.customerNo).put("recMobile", r.mobileNo)
                        .put("recName", r.cstName).put("recNickName", r.nickname == null ? r.cstName : r.nickname)
                        .put("alias", " ").put("accLevel", r.acclevel).put("status", "1"));
            }
            return list;
        }
        return null;
    }

    /** Checks and uses up the code sent to the mobile number; its customer may then set a new PIN. */
    synchronized boolean confirmSmsCode(String mobileNo, String code) {
        if (!checkSmsCode(mobileNo, code)) return false;
        Customer c = byMobile(mobileNo);
        if (c != null) c.payPasswordResetAllowed = true;
        return true;
    }

    /** Forgot password: the customer named by userId and ID number gets a new password by SMS; null when they do not match. */
    synchronized Customer resetPassword(String userId, String idNo) {
        Customer c = byUserId.get(userId);
        if (c == null || c.certNo == null || !c.certNo.equals(idNo)) return null;
        c.password = String.format("Pw%06d", random.nextInt(1000000));
        outbox.put(digits(c.mobileNo), "Your new password is " + c.password);
        return c;
    }

    /** Forgot username: the customer with that ID number and mobile gets the username by SMS; null when none. */
    synchronized Customer sendUserId(String idNo, String mobileNo) {
        Customer c = byMobile(mobileNo);
        if (c == null || c.certNo == null || !c.certNo.equals(idNo)) return null;
        outbox.put(digits(c.mobileNo), "Your username is " + c.userId);
        return c;
    }

    /** Change password: the old one must match; false when it does not. */
    synchronized boolean changePassword(String userId, String encryptedOld, String encryptedNew) {
        Customer c = byUserId.get(userId);
        String newPassword = decrypt(encryptedNew);
        if (c == null || newPassword == null || !c.password.equals(decrypt(encryptedOld))) return false;
        c.password = newPassword;
        return true;
    }

    /** Sets the PIN of the session's customer once an SMS code was confirmed; false otherwise. */
    synchronized boolean resetPayPassword(String sessionId, String encryptedPin) {
        String pin = decrypt(encryptedPin);
        for (Customer c : byUserId.values()) {
            if (sessionId.equals(c.sessionId) && c.payPasswordResetAllowed && pin != null) {
                c.payPassword = pin;
                c.payPasswordResetAllowed = false;
                return true;
            }
        }
        return false;
    }

    synchronized Customer byUserId(String userId) {
        return byUserId.get(userId);
    }

    /** The customer of the request: its session (JSESSIONID cookie or sessionId), else its customerNo; null when none. */
    synchronized Customer customer(JSONObject p) {
        String session = p.optString("JSESSIONID", p.optString("sessionId"));
        for (Customer c : byUserId.values()) {
            if (!session.isEmpty() && session.equals(c.sessionId)) return c;
        }
        for (Customer c : byUserId.values()) {
            if (c.customerNo.equals(p.optString("customerNo"))) return c;
        }
        return null;
    }

    /** True when the encrypted PIN is the customer's payment PIN. */
    synchronized boolean checkPayPassword(Customer c, String encryptedPin) {
        String pin = decrypt(encryptedPin);
        return pin != null && pin.equals(c.payPassword);
    }

    /**
     * Books a signed amount on the customer's wallet (negative pays out) and records the transaction
     * {orderNo, type, amount, title, time, balance}; null, and nothing booked, when it would overdraw.
     */
    synchronized JSONObject book(Customer c, String type, BigDecimal amount, String title) throws JSONException {
        BigDecimal after = c.balance.add(amount);
        if (after.signum() < 0) return null;
        c.balance = after;
        JSONObject t = new JSONObject().put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                        + String.format("%06d", random.nextInt(1000000)))
                .put("type", type).put("amount", amount.toPlainString()).put("title", title)
                .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("balance", after.toPlainString());
        c.transactions.add(0, t);
        return t;
    }

    synchronized String lastText(String mobileNo) {
        return outbox.get(digits(mobileNo));
    }

    private Customer byMobile(String mobileNo) {
        for (Customer each : byUserId.values()) {
            if (digits(each.mobileNo).equals(digits(mobileNo))) return each;
        }
        return null;
    }

    /** A mobile number without country code 60, leading zeros, spaces or signs. */
    static String digits(String mobileNo) {
        return mobileNo == null ? "" : mobileNo.replaceAll("\\D", "").replaceFirst("^60", "").replaceFirst("^0+", "");
    }

    /** Checks and uses up the code sent to the mobile number (VERIFY_MOBILE_CODE). */
    synchronized boolean checkSmsCode(String mobileNo, String code) {
        return !code.isEmpty() && code.equals(smsCodes.get(mobileNo)) && smsCodes.remove(mobileNo) != null;
    }

    /** Why a new customer cannot take these details, or null when they are free. */
    synchronized String registered(String userId, String mobileNo, String idNo) {
        if (byUserId.containsKey(userId)) return "Username already exists";
        if (byMobile(mobileNo) != null) return "Mobile number is already registered";
        for (Customer each : byUserId.values()) {
            if (!idNo.isEmpty() && idNo.equals(each.certNo)) return "ID number is already registered";
        }
        return null;
    }

    /** A new customer with the decrypted password; null when the password does not decrypt. */
    synchronized Customer register(String userId, String encryptedPassword, String mobileNo, String cstName, String idNo) {
        String password = decrypt(encryptedPassword);
        if (userId.isEmpty() || password == null) return null;
        Customer c = addCustomer(userId, password, mobileNo, cstName);
        c.certNo = idNo;
        return c;
    }

    /** True when a customer has this mobile number, full name (any case) and ID number. */
    synchronized boolean matches(String mobileNo, String fullName, String idNo) {
        Customer c = byMobile(mobileNo);
        return c != null && c.cstName.equalsIgnoreCase(fullName.trim()) && idNo.equals(c.certNo);
    }

    /** Gender and date of birth read from a MyKad number (YYMMDD-PB-###G, odd G for male); empty for others. */
    static JSONObject birthDetails(String idNo) throws JSONException {
        if (!idNo.matches("\\d{12}")) return new JSONObject();
        int yy = Integer.parseInt(idNo.substring(0, 2));
        String century = yy > java.time.Year.now().getValue() % 100 ? "19" : "20";
        return new JSONObject().put("gender", (idNo.charAt(11) - '0') % 2 == 1 ? "M" : "F")
                .put("dateOfBirth", century + idNo.substring(0, 2) + "-" + idNo.substring(2, 4) + "-" + idNo.substring(4, 6));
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
    String decrypt(String encrypted) {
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
