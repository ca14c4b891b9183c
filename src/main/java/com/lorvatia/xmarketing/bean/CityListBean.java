/*
 * Plain holder of seven text fields describing a city, with one getter and setter per field.
 * Nothing is validated or derived, so cityName, cityNameEn and cityNameZh are set independently,
 * and every field reads null until set.
 */
package com.lorvatia.xmarketing.bean;

public class CityListBean {

    private String cityIndex;
    private String cityName;
    private String cityNameEn;
    private String cityNameZh;
    /**
     * id and provinceId are strings, so matching a city to a province must use equals, not ==.
     * Note that "07" does not equal "7".
     */
    private String id;
    private String language;
    private String provinceId;

    public String getCityIndex() {
        return cityIndex;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityNameEn() {
        return cityNameEn;
    }

    public String getCityNameZh() {
        return cityNameZh;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setCityIndex(String cityIndex) {
        this.cityIndex = cityIndex;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNameEn(String cityNameEn) {
        this.cityNameEn = cityNameEn;
    }

    public void setCityNameZh(String cityNameZh) {
        this.cityNameZh = cityNameZh;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
