/*
 * Plain holder for one province record, with every value, including id and areaCode, kept as text
 * so that leading zeros survive; each getter and setter only reads or writes its own field.
 */
package com.lorvatia.xmarketing.bean;

public class ProvinceListBean {

    /**
     * areaCode : 410
     * hasBranch : Y
     * id : 13
     * provinceNameEn : Henan Province
     * provinceNameZh : 河南省
     */

    private String areaCode;
    /**
     * Text rather than boolean; the sample above shows "Y", and nothing in this class turns it
     * into a flag.
     */
    private String hasBranch;
    private String id;
    /**
     * This field and the next two are not among the sample keys above.
     */
    private String language;
    private String nationId;
    /**
     * A third name field next to the English and Chinese ones; nothing here chooses between them.
     */
    private String provinceName;
    private String provinceNameEn;
    private String provinceNameZh;

    public String getAreaCode() {
        return areaCode;
    }

    public String getHasBranch() {
        return hasBranch;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public String getNationId() {
        return nationId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceNameEn() {
        return provinceNameEn;
    }

    public String getProvinceNameZh() {
        return provinceNameZh;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setHasBranch(String hasBranch) {
        this.hasBranch = hasBranch;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNationId(String nationId) {
        this.nationId = nationId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceNameEn(String provinceNameEn) {
        this.provinceNameEn = provinceNameEn;
    }

    public void setProvinceNameZh(String provinceNameZh) {
        this.provinceNameZh = provinceNameZh;
    }
}
