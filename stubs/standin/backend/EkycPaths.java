// Stand-in for the wallet's backend server: the eKYC and identity paths, with the eKYC engine's.
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.jmrtd.lds.icao.MRZInfo;
import org.json.JSONArray;
import org.json.JSONObject;

final class EkycPaths extends Paths {

    /** An engine session: the document picture (for the card application also its back) and the face video sent to it (Base64), the passport chip's data. */
    static final class Session {
        String document, documentBack, faceVideo;
        JSONObject chip;
    }

    /** A person's eKYC tries, by ID number; ekycId once one passed. */
    static final class Record {
        int attempts;
        String ekycId;
    }

    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Record> records = new HashMap<>();
    /** Customers (by number) whose eKYC for a change of device passed, waiting for the new device's SMS code. */
    private final Set<String> deviceChanges = new HashSet<>();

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
            case "VIDEO_SUBMIT_NRIC.do":
            case "VIDEO_SUBMIT_PASSPORT.do": {
                // the face video of a customer who passed eKYC before (unsuspension): a new ekyc_id when it checks
                String idNo = p.optString(p.has("nric") ? "nric" : "passportNo");
                BackendState.Customer c = state.byUserId(p.optString("userName"));
                Record r = record(idNo);
                r.attempts++;
                JSONObject reply = new JSONObject().put("ekycAttempt", r.attempts).put("mainJson", "");
                if (c == null || c.certNo == null || !c.certNo.equalsIgnoreCase(idNo.trim())) {
                    return BackendServer.ok(reply.put("ekycStatus", "fail").put("ekyc_id", "").put("ekycMsg", "The ID number does not match our records"));
                }
                if (!"1".equals(c.authStatus) && r.ekycId == null) {
                    return BackendServer.ok(reply.put("ekycStatus", "fail").put("ekyc_id", "").put("ekycMsg", "Please complete the full eKYC first"));
                }
                if (p.optString("video").isEmpty()) {
                    return BackendServer.ok(reply.put("ekycStatus", "fail").put("ekyc_id", "").put("ekycMsg", "The face video is needed, please try again"));
                }
                r.ekycId = newId();
                return BackendServer.ok(reply.put("ekycStatus", "success").put("ekyc_id", r.ekycId).put("ekycMsg", "eKYC verified"));
            }
            case "UNSUSPEND_ACCOUNT.do":
            case "POST_SID.do": {
                // the account reopens (or, for a business registration, is verified) once its holder passed eKYC (the ekycId of this ID number)
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("customerId")));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                if (!passed(c, p)) return BackendServer.envelope("1", "Please complete eKYC first", null);
                c.authStatus = "1";
                return BackendServer.ok(null);
            }
            case "CHANGE_DEVICE.do": {
                // the account moves to a new device once its holder passed eKYC (the ekycId of this ID number)
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("customerId")));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                if (!passed(c, p)) return BackendServer.envelope("1", "Please complete eKYC first", null);
                deviceChanges.add(c.customerNo);
                return BackendServer.ok(null);
            }
            case "CHANGE_MOBILE_NO.do": {
                // the customer (customerId, the app's logged-in one) moves to the new number it verified by SMS once eKYC passed (the ekycId of this ID number)
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("customerId")));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                if (!passed(c, p)) return BackendServer.envelope("1", "Please complete eKYC first", null);
                String mobileNo = p.optString("mobileNo").replace(" ", "");
                if (state.registered("", mobileNo, "") != null) return BackendServer.envelope("1", "Mobile number is already registered", null);
                c.mobileNo = mobileNo;
                return BackendServer.ok(new JSONObject().put("customerNo", c.customerNo));
            }
            case "CHECK_DEVICE.do": {
                // the new device, confirmed by the SMS code sent to the customer's number after the change of device passed eKYC
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("customerNo")));
                if (c == null || !deviceChanges.contains(c.customerNo)) return BackendServer.envelope("1", "Please complete eKYC first", null);
                String mobileNo = p.optString("mobileNo").replace(" ", "");
                if (!BackendState.digits(c.mobileNo).equals(BackendState.digits(mobileNo)) || !state.checkSmsCode(mobileNo, p.optString("mobileValidateCode"))) {
                    return BackendServer.envelope("1", "Incorrect verification code", null);
                }
                deviceChanges.remove(c.customerNo);
                return BackendServer.ok(new JSONObject().put("intMsg", "Your account is now on " + p.optString("deviceName") + ", please log in again"));
            }
            case "OCCUPATION_URL.do": // ResData is the list itself
                return BackendServer.envelope("0", "Success", null).put("ResData", new JSONArray(OCCUPATIONS));
            case "POSTCODE_URL.do": {
                // the state (and in Sarawak the division, district and sub-district) of a Malaysian postcode
                String postcode = p.optString("postcode");
                JSONObject place = new JSONObject().put("isMalaysia", "false").put("isSarawak", "false");
                if (!postcode.matches("\\d{5}")) return BackendServer.ok(place);
                int prefix = Integer.parseInt(postcode.substring(0, 2));
                for (Object[] range : POSTCODES) {
                    if (prefix >= (int) range[0] && prefix <= (int) range[1]) place.put("isMalaysia", "true").put("state", range[2]);
                }
                if (prefix >= 93 && prefix <= 98) {
                    String division = SARAWAK_DIVISIONS[prefix - 93];
                    place.put("isSarawak", "true").put("division", division).put("district", division).put("sub_district", division);
                }
                return BackendServer.ok(place);
            }
            case "ACTIVATE_ACCOUNT.do": {
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("userId")));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                if (c.certNo == null || record(c.certNo).ekycId == null) return BackendServer.envelope("1", "Please complete eKYC first", null);
                c.authStatus = "1";
                c.acclevel = "2";
                return BackendServer.ok(null);
            }
            case "QUERY_USER_STATUS.do": {
                BackendState.Customer c = state.customer(new JSONObject().put("customerNo", p.optString("userId")));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                String ekycId = c.certNo == null ? null : record(c.certNo).ekycId;
                return BackendServer.ok(new JSONObject().put("ekycStatus", ekycId == null ? "0" : "1").put("ekycId", ekycId == null ? "" : ekycId));
            }
            case "EKYC_GET_SESSION.do": {
                String sessionId = newId();
                sessions.put(sessionId, new Session());
                return BackendServer.ok(new JSONObject().put("sessionId", sessionId));
            }
            case "EKYC_UPLOAD_FRONT_IC.do":
            case "UPLOAD_BACK_IC.do": {
                // the card's side as the engine reads it ({status, data}), as a string, and where the picture is kept
                boolean front = action.equals("EKYC_UPLOAD_FRONT_IC.do");
                Session s = sessions.get(p.optString("sessionId"));
                if (s == null) return BackendServer.envelope("1", "Invalid session", null);
                String picture = p.optString(front ? "nricFrontPhoto" : "nricBackPhoto");
                if (picture.isEmpty()) return BackendServer.envelope("1", "No document image", null);
                if (front) s.document = picture; else s.documentBack = picture;
                String side = front ? "front" : "back";
                JSONObject read = new JSONObject().put("status", "success").put("data", new JSONObject().put("sessionId", p.optString("sessionId"))
                        .put("documentType", "nric").put("side", side).put("idNumber", p.optString("nric")).put("documentImageBase64", picture));
                return BackendServer.ok(new JSONObject().put(front ? "mykadFront" : "mykadBack", read.toString())
                        .put(front ? "frontImagePath" : "backImagePath", "ekyc/" + p.optString("sessionId") + "/" + side + ".jpg"));
            }
            case "EKYC_UPLOAD_FACE_VIDEO.do": {
                Session s = sessions.get(p.optString("sessionId"));
                if (s == null) return BackendServer.envelope("1", "Invalid session", null);
                if (p.optString("video").isEmpty()) return BackendServer.envelope("1", "No face video", null);
                s.faceVideo = p.optString("video");
                JSONObject match = new JSONObject().put("status", "success").put("data", new JSONObject().put("sessionId", p.optString("sessionId"))
                        .put("liveness", s.document != null).put("faceIsMatch", s.document != null));
                return BackendServer.ok(new JSONObject().put("mykadVsFace", match.toString())
                        .put("videoPath", "ekyc/" + p.optString("sessionId") + "/face.mp4"));
            }
            case "SUBMIT_EKYC.do": {
                Record r = record(p.optString("nric"));
                r.attempts++;
                Session s = sessions.get(p.optString("sessionId"));
                if (s == null || s.document == null || s.documentBack == null || s.faceVideo == null) {
                    return BackendServer.ok(new JSONObject().put("ekyc_id", "")
                            .put("ekycMsg", "The front and back of the ID and the face video are all needed, please try again"));
                }
                r.ekycId = p.optString("sessionId");
                JSONObject mainJson = new JSONObject().put("sessionId", r.ekycId).put("nric", p.optString("nric"))
                        .put("fullName", p.optString("fullName")).put("ekycScenario", p.optString("ekycScenario"));
                return BackendServer.ok(new JSONObject().put("ekyc_id", r.ekycId).put("ekycMsg", "eKYC verified").put("mainJson", mainJson.toString()));
            }
            case "UPLOAD_BILLS_PHOTO.do": {
                // the proof of address for the card application, kept with the customer's pictures
                BackendState.Customer c = state.customer(p);
                if (c == null) return BackendServer.envelope("1", "Please log in again", null);
                if (p.optString("othersPhoto").isEmpty()) return BackendServer.envelope("1", "No bill photo", null);
                if (p.has("ekycId") && (c.certNo == null || !p.optString("ekycId").equals(record(c.certNo).ekycId))) {
                    return BackendServer.envelope("1", "Please complete eKYC first", null);
                }
                c.pictures.put("othersPhoto", Base64.getDecoder().decode(p.getString("othersPhoto")));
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

    static final String[] OCCUPATIONS = {"Accountant", "Business Owner", "Civil Servant", "Clerk", "Driver", "Engineer",
            "Farmer", "Homemaker", "Lecturer", "Medical Doctor", "Nurse", "Retiree", "Sales Assistant", "Student", "Teacher", "Others"};
    /** Malaysian postcodes by their first two digits: from, to, state. */
    static final Object[][] POSTCODES = {{1, 2, "Perlis"}, {5, 9, "Kedah"}, {10, 14, "Pulau Pinang"}, {15, 18, "Kelantan"},
            {20, 24, "Terengganu"}, {25, 28, "Pahang"}, {30, 36, "Perak"}, {39, 39, "Pahang"}, {40, 48, "Selangor"}, {49, 49, "Pahang"},
            {50, 60, "Wilayah Persekutuan Kuala Lumpur"}, {62, 62, "Wilayah Persekutuan Putrajaya"}, {63, 68, "Selangor"}, {69, 69, "Pahang"},
            {70, 73, "Negeri Sembilan"}, {75, 78, "Melaka"}, {79, 86, "Johor"}, {87, 87, "Wilayah Persekutuan Labuan"}, {88, 91, "Sabah"},
            {93, 98, "Sarawak"}};
    /** Sarawak's divisions by postcode prefix 93 to 98. */
    static final String[] SARAWAK_DIVISIONS = {"Kuching", "Samarahan", "Sri Aman", "Sibu", "Bintulu", "Miri"};

    private static final String MRZ_CHARS = "<0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** True when the request's ID number ("nric") is the customer's and its ekycId is the one that passed eKYC for it. */
    private boolean passed(BackendState.Customer c, JSONObject p) {
        String idNo = p.optString("nric");
        String ekycId = record(idNo).ekycId;
        return c.certNo != null && c.certNo.equalsIgnoreCase(idNo.trim()) && ekycId != null && ekycId.equals(p.optString("ekycId"));
    }

    private synchronized Record record(String idNo) {
        return records.computeIfAbsent(idNo, k -> new Record());
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
