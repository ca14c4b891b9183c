/*
 * Plain holder of thirteen String values with a getter and setter each and no other logic, so
 * counts, amounts and times are all kept as text and any parsing or formatting is up to the
 * callers. Nothing is validated, and every field stays null until its setter runs.
 */
package my.gov.cn.rrtx.bean;

public class AABean {
    /**
     * Starting with two capitals, this field's accessor pair gives the JavaBeans property name
     * AAName unchanged, which any accessor-based mapping has to match.
     */
    private String AAName;
    /**
     * Held as text, so comparing or adding counts needs parsing first.
     */
    private String notPayCstCount;
    private String recBatchno;
    private String recCstNo;
    private String recName;
    private String recStatus;
    private String recTime;
    /**
     * The accessor pair keeps this spelling, so recTrxAmout is the property name seen by any code
     * that maps by accessor name.
     */
    private String recTrxAmout;
    /**
     * Another count stored as a String; an empty or non-numeric value is accepted as is.
     */
    private String sendCount;
    /**
     * No date format is enforced here; the value is returned exactly as it was set.
     */
    private String sendCreatetime;
    private String sendCstNo;
    private String sendFlowno;
    private String sendStatus;

    public String getAAName() {
        return this.AAName;
    }

    public String getNotPayCstCount() {
        return this.notPayCstCount;
    }

    public String getRecBatchno() {
        return this.recBatchno;
    }

    public String getRecCstNo() {
        return this.recCstNo;
    }

    public String getRecName() {
        return this.recName;
    }

    public String getRecStatus() {
        return this.recStatus;
    }

    public String getRecTime() {
        return this.recTime;
    }

    public String getRecTrxAmout() {
        return this.recTrxAmout;
    }

    public String getSendCount() {
        return this.sendCount;
    }

    public String getSendCreatetime() {
        return this.sendCreatetime;
    }

    public String getSendCstNo() {
        return this.sendCstNo;
    }

    public String getSendFlowno() {
        return this.sendFlowno;
    }

    public String getSendStatus() {
        return this.sendStatus;
    }

    /**
     * Setters overwrite without checks, so null or empty values are stored as given.
     */
    public void setAAName(String AAName) {
        this.AAName = AAName;
    }

    public void setNotPayCstCount(String notPayCstCount) {
        this.notPayCstCount = notPayCstCount;
    }

    public void setRecBatchno(String recBatchno) {
        this.recBatchno = recBatchno;
    }

    public void setRecCstNo(String recCstNo) {
        this.recCstNo = recCstNo;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecStatus(String recStatus) {
        this.recStatus = recStatus;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public void setRecTrxAmout(String recTrxAmout) {
        this.recTrxAmout = recTrxAmout;
    }

    public void setSendCount(String sendCount) {
        this.sendCount = sendCount;
    }

    public void setSendCreatetime(String sendCreatetime) {
        this.sendCreatetime = sendCreatetime;
    }

    public void setSendCstNo(String sendCstNo) {
        this.sendCstNo = sendCstNo;
    }

    public void setSendFlowno(String sendFlowno) {
        this.sendFlowno = sendFlowno;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }
}
