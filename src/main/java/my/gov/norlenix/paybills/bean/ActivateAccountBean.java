/*
 * Holds eleven string values for an account activation step in a plain mutable holder. Each
 * private field is read and written only through its matching getter and setter, with no
 * validation, conversion or defaults, so every field stays null until it is set.
 */
package my.gov.norlenix.paybills.bean;

public class ActivateAccountBean {

    /**
     * isFirst is a String rather than a boolean, so callers must compare its text, and an unset
     * value is null rather than false.
     */
    private String isFirst;
    private String userName;
    /**
     * startTime is kept as text, and this class never parses or checks its format, so any ordering
     * or comparison is left to the caller.
     */
    private String startTime;
    private String fullName;
    private String idType;
    private String countryCode;
    private String carNo;
    private String mobile;
    private String email;
    private String purposeCode;
    /**
     * code is a separate field from purposeCode, and setting one leaves the other unchanged.
     */
    private String code;

    public String getCarNo() {
        return carNo;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdType() {
        return idType;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPurposeCode() {
        return purposeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPurposeCode(String purposeCode) {
        this.purposeCode = purposeCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
