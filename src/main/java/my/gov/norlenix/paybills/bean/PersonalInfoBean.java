/*
 * Collects personal and address answers as plain strings, each with its own getter and setter, so
 * a form can fill them one at a time in any order.
 */
package my.gov.norlenix.paybills.bean;

/**
 * Personal and address details entered during eKYC.
 */
public class PersonalInfoBean {
    /**
     * Every field starts null, and its getter returns null until the setter runs.
     */
    private String gender;
    /**
     * dateOfBirth is free text, and no format or range check is made here.
     */
    private String dateOfBirth;
    private String race;
    private String occupation;
    private String employer;
    private String address;
    /**
     * postcode is a String, so a leading zero, as in "01000", is kept.
     */
    private String postcode;
    private String city;
    /**
     * state, district, division and subdistrict are independent fields, and nothing here checks
     * that one lies inside another.
     */
    private String state;
    private String district;
    private String division;
    private String subdistrict;
    private String addCountry;
    private String goPerInfo;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getSubdistrict() {
        return subdistrict;
    }

    public void setSubdistrict(String subdistrict) {
        this.subdistrict = subdistrict;
    }

    public String getAddCountry() {
        return addCountry;
    }

    public void setAddCountry(String addCountry) {
        this.addCountry = addCountry;
    }

    public String getGoPerInfo() {
        return goPerInfo;
    }

    public void setGoPerInfo(String goPerInfo) {
        this.goPerInfo = goPerInfo;
    }
}
