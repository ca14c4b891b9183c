/*
 * Describes one country entry: its id, display name, Chinese and English names, a letter,
 * language, status, area code and a branch flag. All nine fields are Strings stored as given.
 * Nothing links nationName to the two localised names, so each must be set on its own.
 */
package com.lorvatia.xmarketing.bean;

public class NationInfoListBean {
  private String nationName;
  private String id;
  private String language;
  /**
   * Nothing here derives the letter from a name, so sorting or grouping by it relies on whatever
   * value was set.
   */
  private String nationLetter;
  private String nationNameZh;//中文
  private String nationNameEn;//英文
  private String status;
  /**
   * Kept as a String, so a leading "+" or leading zeros survive. Converting it to an int would
   * drop them.
   */
  private String areaCode;
  /**
   * The flag is text rather than a boolean, so compare it as a String and allow for null.
   */
  private String hasBranch;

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

  public String getNationLetter() {
    return nationLetter;
  }

  public String getNationName() {
    return nationName;
  }

  public String getNationNameEn() {
    return nationNameEn;
  }

  public String getNationNameZh() {
    return nationNameZh;
  }

  public String getStatus() {
    return status;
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

  public void setNationLetter(String nationLetter) {
    this.nationLetter = nationLetter;
  }

  public void setNationName(String nationName) {
    this.nationName = nationName;
  }

  public void setNationNameEn(String nationNameEn) {
    this.nationNameEn = nationNameEn;
  }

  public void setNationNameZh(String nationNameZh) {
    this.nationNameZh = nationNameZh;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
