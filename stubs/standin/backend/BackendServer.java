// Stand-in for the wallet's backend server, for local runs and tests: a loopback HTTP server answering the app's actions.
package standin.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {

    /** Modules listed by MenuAction.getMenuInf.do and served by DownloadAction.downFile.do. */
    static final List<String> MODULES = Arrays.asList("baseCss", "baseJs", "baseCommon", "icon", "iconBank",
            "000000001", "000000002", "000000004", "14000001", "24000000", "36000000",
            "27000003", "27000004", "27000005", "28000001", "15000000", "16000000", "29000000", "21000000", "21000001",
            "27000011", "15000003", "13000002");
    /** Pages the app opens in a module besides "menuId.html": fixed reference data. */
    private static final Map<String, List<String>> MODULE_PAGES = Map.of("21000000", List.of("aask-setNum", "wdxx-AAownshoukuan"),
            "21000001", List.of("wdxx-AApayshoukuan"), "29000000", List.of("lxr-details", "lxr-addPerson"),
            "24000000", List.of("bp-choosePayee", "donation-merchant", "ptptn-chooseAccountType", "recurringPaymentList"),
            "27000005", List.of("PrizeDetails"), "36000000", List.of("account_List", "business_Registration"),
            "15000003", List.of("wdzh-approved", "wdzh-fail", "wdzh-waiting", "wdzh-cancelled"),
            "13000002", List.of("binkCardSuceess", "binkCardFailed", "wdzh-fail", "wdzh-waiting", "wdzh-cancelled"));
    /** Plain pages served by name with their titles: the terms, and the partners' pages that the lifestyle links give. */
    private static final Map<String, String> PAGES = Map.of("terms.html", "User Service Agreement",
            "bia.html", "Bintulu International Airport", "dbazzar.html", "dBazzar");
    static final String APP_VERSION = "3.2.13";
    /** The latest version of the app (-Dbackend.latestVersion, else the app's own); older versions are asked to update. */
    static final String LATEST_VERSION = System.getProperty("backend.latestVersion", APP_VERSION);

    private static ServerSocket server;
    private static ExecutorService executor;
    private static BackendState state;
    /** The paths of the app's parts, answered on the same state; each answers null for a path not its own. */
    private static List<Paths> parts;
    private static final Map<String, byte[]> bundles = new ConcurrentHashMap<>();

    private BackendServer() {
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(Integer.getInteger("backend.port", 8480), System.getProperty("backend.key"));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join(); // worker threads are daemons
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with fresh state; returns the bound port. */
    public static synchronized int start(int port, String passwordKey) {
        stop();
        try {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in cannot bind port " + port, e);
        }
        state = new BackendState(passwordKey);
        CardPaths cards = new CardPaths(state);
        OfferPaths offers = new OfferPaths(state);
        MarketingPaths marketing = new MarketingPaths(state);
        parts = Arrays.asList(new AccountPaths(state), new EkycPaths(state), new WalletPaths(state),
                new PayPaths(state, cards, offers, marketing), cards, new NfcPaths(state), new HistoryPaths(state), offers, marketing);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-standin");
            t.setDaemon(true);
            return t;
        });
        ServerSocket listening = server;
        executor.execute(() -> {
            try {
                while (true) {
                    Socket client = listening.accept();
                    executor.execute(() -> serve(client));
                }
            } catch (IOException closed) {
                // stop() closed the socket
            }
        });
        return server.getLocalPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * One request per connection. A plain socket is used because com.sun.net.httpserver reads a target
     * such as "//LOGIN.do" (base URL joined with an extra slash) as a host name and never routes it.
     */
    private static void serve(Socket client) {
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] body;
            if (headers.containsKey("content-length")) {
                body = in.readNBytes(Integer.parseInt(headers.get("content-length")));
            } else if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    chunks.write(in.readNBytes(n));
                }
                body = chunks.toByteArray();
            } else {
                body = new byte[0];
            }
            String target = requestLine.length > 1 ? requestLine[1] : "/";
            int q = target.indexOf('?');
            String action = (q < 0 ? target : target.substring(0, q)).replaceAll("^/+", "");
            Object[] reply;
            try {
                JSONObject p = params(q < 0 ? "" : target.substring(q + 1), body);
                String cookie = headers.getOrDefault("cookie", "");
                if (cookie.contains("JSESSIONID=")) p.put("JSESSIONID", cookie.replaceAll(".*JSESSIONID=([^;]*).*", "$1"));
                if (action.equals("EKYC_TOKEN.do")) p.put("Host", headers.get("host")); // the eKYC engine's address: this server
                reply = handle(action, p, headers.get("host"));
            } catch (Exception e) {
                reply = json(500, envelope("1", "Server error", null));
            }
            byte[] content = (byte[]) reply[2];
            OutputStream out = client.getOutputStream();
            out.write(("HTTP/1.1 " + reply[0] + (reply[0].equals(200) ? " OK" : " Error") + "\r\nContent-Type: " + reply[1]
                    + "\r\nContent-Length: " + content.length + (reply.length > 3 ? reply[3] : "") + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(content);
            out.flush();
        } catch (Exception e) {
            // broken connection: nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) throw new IOException("connection closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** Returns {status, content type, body bytes}. */
    private static Object[] handle(String action, JSONObject p, String host) throws Exception {
        if (action.equals("DownloadAction.downFile.do")) {
            String menuId = p.optString("menuId");
            return MODULES.contains(menuId) ? new Object[]{200, "application/octet-stream", bundle(menuId)}
                    : json(404, envelope("1", "Unknown module", null));
        }
        if (action.equals("DOWNLOAD_IMAGE_PATH.do") || action.equals("DOWNLOAD_FILE.do") || action.equals("IMAGE_DOWNLOAD_PATH.do")) {
            // a picture the customer sent, by name; "B" + name asks the big one, which is the picture as sent
            // (DOWNLOAD_FILE asks the customer's head picture by customer number, IMAGE_DOWNLOAD_PATH a contact's by its coded number)
            BackendState.Customer c = state.customer(p);
            String name = p.optString("tempKey");
            byte[] picture = c == null ? null : c.pictures.getOrDefault(name, name.startsWith("B") ? c.pictures.get(name.substring(1)) : null);
            return picture != null ? new Object[]{200, "image/png", picture} : json(404, envelope("1", "No such picture", null));
        }
        if (PAGES.containsKey(action)) {
            return new Object[]{200, "text/html; charset=utf-8", page(PAGES.get(action)).getBytes(StandardCharsets.UTF_8)};
        }
        JSONObject reply = answer(action, p, host);
        // an eKYC session (EKYC_GET_SESSION) is no login session: it sets no cookie
        return action.equals("EKYC_GET_SESSION.do") ? new Object[]{200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8)}
                : json(200, reply);
    }

    private static JSONObject answer(String action, JSONObject p, String host) throws Exception {
        switch (action) {
            case "CHECK_VERSION.do": // VersionFlag "2": the app is the latest version; else the app asks for the update
                return ok(new JSONObject().put("VersionFlag", older(p.optString("mobileVersion"), LATEST_VERSION) ? "1" : "2").put("killSwitchOn", false));
            case "SYSTEM_CONFIG.do":
            case "SYSTEM_CONFIG_URL.do":
            case "QUERY_ALL_COUPONS.do": // the upgrade screens' terms link posts it and reads the settings' userServiceAgreement
                return ok(new JSONObject().put("walletUpgradeVersionAndroid", APP_VERSION)
                        .put("userServiceAgreement", "http://" + (host == null ? "127.0.0.1" : host) + "/terms.html"));
            case "LifestyleManagementAction.getBIALink.do": // Transport's BIA and dBazzar: their page, served above
            case "LifestyleManagementAction.getDbazzarLink.do":
                return ok(new JSONObject().put("url", "http://" + (host == null ? "127.0.0.1" : host) + "/"
                        + (action.contains("BIA") ? "bia.html" : "dbazzar.html")));
            case "MenuAction.getMenuInf.do":
                JSONArray list = new JSONArray();
                for (String m : MODULES) {
                    list.put(new JSONObject().put("bsncode", m).put("chksum", checksum(bundle(m))));
                }
                return ok(new JSONObject().put("list", list));
            case "LOGIN.do": {
                BackendState.Customer c = state.login(p.optString("userId"), p.optString("phoneNo").replace(" ", ""),
                        p.optString("password"));
                if (c == null) {
                    String msg = "Incorrect username or password";
                    return envelope("1", msg, new JSONObject().put("ResStatus", "1").put("ResMsg", msg));
                }
                return ok(BackendState.customerInfo(c).put("ResStatus", "0").put("ResMsg", "Login successful"));
            }
            case "TOKEN_LOGIN.do": {
                BackendState.Customer c = state.tokenLogin(p.optString("token"));
                if (c == null) {
                    String msg = "Session expired, please log in again";
                    return envelope("1", msg, new JSONObject().put("ResStatus", "1").put("ResMsg", msg));
                }
                return ok(BackendState.customerInfo(c).put("ResStatus", "0").put("ResMsg", "Login successful"));
            }
            case "SEND_MESSAGE_CODE.do":
            case "SEND_MOBILE_CODE.do": {
                String mobileNo = p.optString("mobileNo").replace(" ", "");
                if (mobileNo.isEmpty()) return envelope("1", "Mobile number is required", null);
                String code = state.newSmsCode(mobileNo);
                return ok(new JSONObject().put("data", new JSONObject().put("mobileNo", mobileNo).put("mobileValidateCode", code)));
            }
            case "contactsPath.do": {
                JSONArray contacts = state.contacts(p.optString("customerNo"));
                if (contacts == null) return envelope("1", "Customer not found", null);
                return ok(new JSONObject().put("contactsInfList", contacts));
            }
            case "FORGOT_PASSWORD.do": {
                BackendState.Customer c = state.resetPassword(p.optString("userName"), p.optString(p.has("nric") ? "nric" : "passportNo"));
                if (c == null) return envelope("1", "Username and ID number do not match our records", null);
                return ok(new JSONObject().put("mobileNo", c.mobileNo));
            }
            case "FORGOT_USERNAME.do": {
                BackendState.Customer c = state.sendUserId(p.optString(p.has("nric") ? "nric" : "passportNo"), p.optString("mobileNo"));
                if (c == null) return envelope("1", "ID number and mobile number do not match our records", null);
                return ok(new JSONObject().put("mobileNo", c.mobileNo));
            }
            case "CONFIRM_MESSAGE_CODE.do":
                return state.confirmSmsCode(p.optString("mobileNo").replace(" ", ""), p.optString("mobileValidateCode"))
                        ? ok(null) : envelope("1", "Incorrect verification code", null);
            case "RESET_PAY_PASSWORD.do":
                return state.resetPayPassword(p.optString("JSESSIONID"), p.optString("payPwd"))
                        ? ok(null) : envelope("1", "Please verify your mobile number first", null);
            case "H.do":
                return state.changePassword(p.optString("userId"), p.optString("oldPwd"), p.optString("newPwdOne"))
                        ? ok(new JSONObject().put("flag", "success"))
                        : envelope("1", "The current password is incorrect", new JSONObject().put("flag", "fail")
                                .put("ResMsg", "The current password is incorrect"));
            case "URL_REGISTER_MALAYSIAN.do":
            case "URL_REGISTER_FOREIGNER.do": {
                String idNo = p.optString(p.has("nric") ? "nric" : "passportNo");
                String taken = state.registered(p.optString("userName"), p.optString("mobileNo"), idNo);
                return taken != null ? envelope("1", taken, null) : ok(BackendState.birthDetails(idNo));
            }
            case "VERIFY_MOBILE_CODE.do":
                return state.checkSmsCode(p.optString("mobileNo").replace(" ", ""), p.optString("mobileValidateCode"))
                        ? ok(null) : envelope("1", "Invalid verification code", null);
            case "REGISTER_NRIC.do":
            case "REGISTER_PASSPORT.do":
            case "USER_REGISTER.do": {
                String idNo = p.optString(p.has("nric") ? "nric" : "passportNo");
                String userId = p.optString(p.has("userName") ? "userName" : "userId");
                String mobileNo = p.optString(p.has("mobileNo") ? "mobileNo" : "phoneNo").replace(" ", "");
                String taken = state.registered(userId, mobileNo, idNo);
                if (taken != null) return envelope("1", taken, null);
                BackendState.Customer c = state.register(userId, p.optString("password"), mobileNo, p.optString("fullName"), idNo);
                return c == null ? envelope("1", "Invalid password", null)
                        : ok(new JSONObject().put("customerNo", c.customerNo).put("upCardIssuanceSuccess", ""));
            }
            case "FEEDBACK_PATH.do": {
                // the feedback text and its pictures (file parts named as in feedBackImg, "&&&" between names)
                BackendState.Customer c = state.customer(p);
                if (c == null) return envelope("1", "Please log in", null);
                String names = p.optString("feedBackImg");
                for (String name : names.isEmpty() ? new String[0] : names.split("&&&")) {
                    if (p.has(name)) c.pictures.put(name, Base64.getDecoder().decode(p.getString(name)));
                }
                c.feedback.add(new JSONObject().put("content", p.optString("content")).put("contactWay", p.optString("contactWay"))
                        .put("feedBackImg", names));
                return ok(null);
            }
            case "CHECK_USER_INFO_URL.do":
            case "SUPPLEMENT_NRIC.do":
            case "SUPPLEMENT_PASSPORT.do":
                return state.matches(p.optString("mobileNo"), p.optString("fullName"), p.optString(p.has("nric") ? "nric" : "passportNo"))
                        ? ok(null) : envelope("1", "The details entered do not match our records", null);
            default:
                for (Paths part : parts) {
                    JSONObject answer = part.answer(action, p);
                    if (answer != null) return answer;
                }
                return envelope("1", "Unknown action", null);
        }
    }

    static JSONObject ok(JSONObject resData) throws JSONException {
        return envelope("0", "Success", resData);
    }

    static JSONObject envelope(String status, String msg, JSONObject resData) {
        try {
            return new JSONObject().put("ResStatus", status).put("ResCode", status).put("ResMsg", msg)
                    .put("ResData", resData == null ? new JSONObject() : resData)
                    .put("ResTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Query string plus body; the body is a JSON object or form-urlencoded pairs. */
    private static JSONObject params(String query, byte[] bodyBytes) throws JSONException {
        String body = new String(bodyBytes, StandardCharsets.UTF_8).trim();
        if (body.startsWith("--")) return multipart(query, bodyBytes);
        JSONObject p = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
        String form = query + (body.startsWith("{") ? "" : "&" + body);
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** Multipart form: each text part under its name (the "params" part's JSON keys merged in), each file part as Base64. */
    private static JSONObject multipart(String query, byte[] bodyBytes) throws JSONException {
        String body = new String(bodyBytes, StandardCharsets.ISO_8859_1);
        JSONObject p = params(query, new byte[0]);
        for (String part : body.split(java.util.regex.Pattern.quote(body.substring(0, body.indexOf("\r\n"))))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) continue;
            byte[] value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                p.put(name.group(1), Base64.getEncoder().encodeToString(value));
            } else if (name.group(1).equals("params")) {
                JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
                for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    p.put(key, json.get(key));
                }
            } else {
                p.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /**
     * The module file as ZipExtractor reads it: 32 bytes of key material (the first 8 are the DES key),
     * then Base64 text of DES/ECB/PKCS5Padding(zip). The zip holds the placeholder page "menuId.html" and the module's other pages.
     */
    static byte[] bundle(String menuId) {
        return bundles.computeIfAbsent(menuId, id -> {
            try {
                ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
                    List<String> pages = new ArrayList<>(List.of(id));
                    pages.addAll(MODULE_PAGES.getOrDefault(id, List.of()));
                    for (String name : pages) {
                        ZipEntry entry = new ZipEntry(name + ".html");
                        entry.setTime(1552305300000L);
                        zip.putNextEntry(entry);
                        zip.write(page(name).getBytes(StandardCharsets.UTF_8));
                        zip.closeEntry();
                    }
                }
                byte[] keyMaterial = MessageDigest.getInstance("SHA-256")
                        .digest(("module:" + id).getBytes(StandardCharsets.UTF_8));
                Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
                des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyMaterial)));
                byte[] text = Base64.getEncoder().encode(des.doFinal(zipBytes.toByteArray()));
                byte[] out = Arrays.copyOf(keyMaterial, 32 + text.length);
                System.arraycopy(text, 0, out, 32, text.length);
                return out;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** True when dotted version a is below b (missing parts count as 0). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt("0" + x[i].replaceAll("\\D", "")) : 0,
                    i < y.length ? Integer.parseInt("0" + y[i].replaceAll("\\D", "")) : 0);
            if (d != 0) return d < 0;
        }
        return false;
    }

    private static String checksum(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(bytes), 6)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String page(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + title + "</body></html>";
    }

    /** A reply that opens a session (ResData.sessionId) also sets it as the session cookie. */
    private static Object[] json(int status, JSONObject json) {
        JSONObject resData = json.optJSONObject("ResData");
        String session = resData == null ? "" : resData.optString("sessionId");
        return new Object[]{status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8),
                session.isEmpty() ? "" : "\r\nSet-Cookie: JSESSIONID=" + session + "; Path=/"};
    }

    /** A reader's NFC payment brought to the issuer: its ICC data (TLV hex), authorised and booked (NfcPaths.pay). */
    public static JSONObject nfcPayment(String iccData) throws Exception {
        for (Paths part : parts) {
            if (part instanceof NfcPaths) return ((NfcPaths) part).pay(iccData);
        }
        return null;
    }

    /** The last text the stand-in sent to a mobile number (what that phone shows), or null. */
    public static String lastText(String mobileNo) {
        return state.lastText(mobileNo);
    }
}
