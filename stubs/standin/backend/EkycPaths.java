// Stand-in for the wallet's backend server: the eKYC and identity paths, with the eKYC engine's.
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.jmrtd.lds.icao.MRZInfo;
import org.json.JSONObject;

final class EkycPaths extends Paths {

    /** An engine session: the document picture and the face video sent to it (Base64), the passport chip's data. */
    static final class Session {
        String document, faceVideo;
        JSONObject chip;
    }

    /** A person's eKYC tries, by ID number; ekycId once one passed. */
    static final class Record {
        int attempts;
        String ekycId;
    }

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Record> records = new HashMap<>();

    EkycPaths(BackendState state) {
        super(state);
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        if (action.startsWith("ekyc/")) return engine(action.substring(5), p);
        switch (action) {
            case "GET_EKYC_SDK.do":
                return BackendServer.ok(new JSONObject().put("ekycSDK", "0"));
            case "EKYC_TOKEN.do":
                return BackendServer.ok(new JSONObject().put("ekycToken", newId()).put("ekycUrl", "http://" + p.optString("Host") + "/"));
            case "M2.do": {
                Record r = record(p.optString("nric"));
                return BackendServer.ok(new JSONObject().put("ekycLog", String.valueOf(r.attempts)).put("ekycVerify", r.ekycId == null ? "0" : "1"));
            }
            case "EKYC_SUBMIT_NRIC.do":
            case "EKYC_SUBMIT_PASSPORT.do":
            case "EKYC_SUBMIT_OTHER_ID.do": {
                String idNo = p.optString(p.has("nric") ? "nric" : "passportNo");
                Record r = record(idNo);
                r.attempts++;
                String sessionId = new JSONObject(p.optString("mainJson", "{}")).optString("sessionId");
                Session s = sessions.get(sessionId);
                JSONObject reply = new JSONObject().put("mainJson", p.optString("mainJson")).put("ekycAttempt", r.attempts);
                if (s == null || s.document == null || s.faceVideo == null) {
                    return BackendServer.ok(reply.put("ekycStatus", "fail").put("ekyc_id", "")
                            .put("ekycMsg", "The ID document and the face video are both needed, please try again"));
                }
                r.ekycId = sessionId;
                return BackendServer.ok(reply.put("ekycStatus", "success").put("ekyc_id", r.ekycId).put("ekycMsg", "eKYC verified"));
            }
            case "ACTIVATE_ACCOUNT.do": {
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("userId")));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                if (c.certNo == null || record(c.certNo).ekycId == null) return BackendServer.envelope("1", "Please complete eKYC first", null);
                c.authStatus = "1";
                c.acclevel = "2";
                return BackendServer.ok(null);
            }
            default:
                return null;
        }
    }

    /** The eKYC engine (ekycUrl): its own replies {status, data} or {status:"error", message}. */
    private JSONObject engine(String path, JSONObject p) throws Exception {
        if (path.equals("session")) {
            String sessionId = newId();
            sessions.put(sessionId, new Session());
            return new JSONObject().put("status", "success").put("data", new JSONObject().put("sessionId", sessionId));
        }
        Session s = sessions.get(p.optString("sessionId"));
        if (s == null) return new JSONObject().put("status", "error").put("message", "Invalid session");
        JSONObject data = new JSONObject().put("sessionId", p.optString("sessionId"));
        if (path.startsWith("id/")) {
            if (p.optString("imageFile").isEmpty()) return new JSONObject().put("status", "error").put("message", "No document image");
            s.document = p.optString("imageFile");
            data.put("documentType", path.substring(3)).put("side", p.optString("type")).put("documentImageBase64", s.document);
            if (path.equals("id/passport")) {
                MRZInfo mrz = new MRZInfo(readMrz(s.document));
                String line2 = mrz.toString().split("\n")[1];
                data.put("passportNumber", mrz.getDocumentNumber()).put("validCheckDigits", line2.charAt(9) == MRZInfo.checkDigit(mrz.getDocumentNumber())
                                && line2.charAt(19) == MRZInfo.checkDigit(mrz.getDateOfBirth()) && line2.charAt(27) == MRZInfo.checkDigit(mrz.getDateOfExpiry()))
                        .put("birthDate", new JSONObject().put("originalString", mrz.getDateOfBirth()))
                        .put("expiryDate", new JSONObject().put("originalString", mrz.getDateOfExpiry()));
            }
        } else if (path.equals("face/video")) {
            if (p.optString("videoFile").isEmpty()) return new JSONObject().put("status", "error").put("message", "No face video");
            s.faceVideo = p.optString("videoFile");
            data.put("liveness", s.document != null).put("matching", s.document != null)
                    .put("livenessDetected", s.document != null).put("faceIsMatch", s.document != null).put("ekycAcceptanceStatus", s.document != null ? 1 : 0);
            if (s.chip != null) record(s.chip.optString("serialNumber")).ekycId = p.optString("sessionId"); // a passport read by NFC and a matching face pass eKYC
        } else if (path.equals("nfc/update_passport_info")) {
            s.chip = new JSONObject().put("nameOfHolder", p.optString("nameOfHolder")).put("birthDate", p.optString("birthDate"))
                    .put("expiryDate", p.optString("expiryDate")).put("serialNumber", p.optString("serialNumber"))
                    .put("nationality", p.optString("nationality"));
            s.document = p.optString("faceIDImageBase64");
            return new JSONObject().put("status", "success").put("response_message", "success").put("data", data.put("passport", s.chip));
        } else {
            return null;
        }
        return new JSONObject().put("status", "success").put("data", data);
    }

    /** The engine's reading of a passport page: the two MRZ lines, 44 characters each, as grey 8-pixel blocks ("<0-9A-Z" in steps of 6 from 20). */
    private static String readMrz(String pictureBase64) throws Exception {
        BufferedImage page = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(pictureBase64)));
        StringBuilder mrz = new StringBuilder();
        for (int i = 0; i < 88; i++) {
            int grey = page.getRGB(i % 44 * 8 + 4, i / 44 * 8 + 4) & 0xFF;
            mrz.append(MRZ_CHARS.charAt(Math.max(0, Math.min(36, Math.round((grey - 20) / 6f)))));
        }
        return mrz.toString();
    }

    private static final String MRZ_CHARS = "<0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private synchronized Record record(String idNo) {
        return records.computeIfAbsent(idNo, k -> new Record());
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
