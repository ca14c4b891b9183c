/*
 * Gathers the thirteen string values of one eKYC record in a mutable holder. These are
 * Base64-named strings, paths for card, bill and video captures, ids, a snapshot, a start time and
 * a JSON string. Each field has a plain getter and setter, none of which decodes, reads files or
 * parses JSON, and every field is null until set.
 */
package my.gov.norlenix.paybills.bean;

public class EkycBean {

    /**
     * The Base64 fields each hold a whole encoded payload as one String, so a large value stays
     * fully in memory for as long as this object is referenced.
     */
    private String backNricBase64;
    /**
     * Path fields hold location text only, and this class never checks that the file exists.
     */
    private String billsFrontPath;
    private String businessId;
    private String cardBackPath;
    private String cardFrontPath;
    private String ekycId;
    private String faceBase64;
    private String frontNricBase64;
    /**
     * mainJson is raw text, and callers must parse it and keep it in step with the other fields
     * themselves.
     */
    private String mainJson;
    private String passportBase64;
    private String snapshot;
    private String startTime;
    private String videoPath;

    public String getBackNricBase64() {
        return backNricBase64;
    }

    public String getBillsFrontPath() {
        return billsFrontPath;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCardBackPath() {
        return cardBackPath;
    }

    public String getCardFrontPath() {
        return cardFrontPath;
    }

    public String getEkycId() {
        return ekycId;
    }

    public String getFaceBase64() {
        return faceBase64;
    }

    public String getFrontNricBase64() {
        return frontNricBase64;
    }

    public String getMainJson() {
        return mainJson;
    }

    public String getPassportBase64() {
        return passportBase64;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setBackNricBase64(String backNricBase64) {
        this.backNricBase64 = backNricBase64;
    }

    public void setBillsFrontPath(String billsFrontPath) {
        this.billsFrontPath = billsFrontPath;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCardBackPath(String cardBackPath) {
        this.cardBackPath = cardBackPath;
    }

    public void setCardFrontPath(String cardFrontPath) {
        this.cardFrontPath = cardFrontPath;
    }

    public void setEkycId(String ekycId) {
        this.ekycId = ekycId;
    }

    public void setFaceBase64(String faceBase64) {
        this.faceBase64 = faceBase64;
    }

    public void setFrontNricBase64(String frontNricBase64) {
        this.frontNricBase64 = frontNricBase64;
    }

    public void setMainJson(String mainJson) {
        this.mainJson = mainJson;
    }

    public void setPassportBase64(String passportBase64) {
        this.passportBase64 = passportBase64;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
