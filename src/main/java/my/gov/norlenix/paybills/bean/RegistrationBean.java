/*
 * Gathers sixteen String values with plain getters and setters; nothing here checks, trims or
 * compares them.
 */
package my.gov.norlenix.paybills.bean;

public class RegistrationBean {

    private String userName;
    /**
     * password and confirmPwd are held side by side, but this class never compares them, so any
     * match check belongs to the caller.
     */
    private String password;
    private String confirmPwd;
    private String idTransaction;
    /**
     * startTime is kept as text, with no parsing or time zone handling here.
     */
    private String startTime;
    private String country;
    private String email;
    private String fullName;
    private String idType;
    private String purpose;
    /**
     * purpose and purposeCode are set independently, and nothing here keeps them consistent with
     * each other or with otherPurpose.
     */
    private String purposeCode;
    private String mobile;
    /**
     * isFirst is a String, not a boolean, so callers compare its text; it is null until setIsFirst
     * is called.
     */
    private String isFirst;
    private String carNo;
    private String otherPurpose;
    /**
     * countryCode and country are separate fields, and setting one never changes the other.
     */
    private String countryCode;


    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdTransaction() {
        return idTransaction;
    }

    /**
     * Spelled setidTransaction, with a lower-case i, while the getter is getIdTransaction. Callers
     * and any property-based mapping must use this exact name to set the value.
     */
    public void setidTransaction(String idTransaction) {
        this.idTransaction = idTransaction;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOtherPurpose() {
        return otherPurpose;
    }

    public void setOtherPurpose(String otherPurpose) {
        this.otherPurpose = otherPurpose;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
