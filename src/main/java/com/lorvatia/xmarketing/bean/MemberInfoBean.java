/*
 * Holds one member profile entry: a coded type and name, its value, option settings, parent id,
 * and flags for whether it is recorded or may be updated. It extends PublicBean, so it can only be
 * built by passing an Android Context to that superclass. Every field is a String except the
 * isEmpty boolean. toString prints all ten fields on one line.
 */
package com.lorvatia.xmarketing.bean;

import android.content.Context;

import com.lorvatia.xmarketing.net.PublicBean;

/**
 * Describe: 基本信息返回参数：
 */

public class MemberInfoBean extends PublicBean {

  private String customFlag;//是否记录
  /**
   * Codes are held as text, so compare with "2" rather than the int 2. Nothing here limits type or
   * name to the listed codes.
   */
  private String type;//类型(1个人信息；2证件信息,3会员等级,4会员卡包)
  private String datasources;//来源
  private String name;//变量Id(1昵称/姓名;2联系电话;3邮箱;4地址;5性别;6出生日期;7证件类型;8证件号码;9会员等级;10有效期;11卡包信息)
  private String value;//变量Id对应的value
  private String valList;//参数配置
  /**
   * isEmpty stays false until setEmpty runs. emptyValue is stored separately, and nothing here
   * ties the two together.
   */
  private boolean isEmpty;
  private String emptyValue;
  private String valCode;//父级Id
  private String updateFlag;//是否可更新

  public MemberInfoBean(Context context) {
    super(context);
  }

  public String getCustomFlag() {
    return customFlag;
  }

  public String getDatasources() {
    return datasources;
  }

  public String getEmptyValue() {
    return emptyValue;
  }

  public String getName() {
    return name;
  }

  public String getType() {
    return type;
  }

  public String getUpdateFlag() {
    return updateFlag;
  }

  public String getValCode() {
    return valCode;
  }

  public String getValList() {
    return valList;
  }

  public String getValue() {
    return value;
  }

  /**
   * The getter uses the is-prefix, so bean tools see the property as "empty", which matches
   * setEmpty.
   */
  public boolean isEmpty() {
    return isEmpty;
  }

  public void setCustomFlag(String customFlag) {
    this.customFlag = customFlag;
  }

  public void setDatasources(String datasources) {
    this.datasources = datasources;
  }

  public void setEmpty(boolean empty) {
    isEmpty = empty;
  }

  public void setEmptyValue(String emptyValue) {
    this.emptyValue = emptyValue;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUpdateFlag(String updateFlag) {
    this.updateFlag = updateFlag;
  }

  public void setValCode(String valCode) {
    this.valCode = valCode;
  }

  public void setValList(String valList) {
    this.valList = valList;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Fields print in a different order from their declarations, starting with type and ending with
   * customFlag. A null field prints as the text null inside the quotes.
   */
  @Override

  public String toString() {
    return "MemberInfoBean{" +
        "type='" + type + '\'' +
        ", datasources='" + datasources + '\'' +
        ", name='" + name + '\'' +
        ", value='" + value + '\'' +
        ", valList='" + valList + '\'' +
        ", isEmpty=" + isEmpty +
        ", emptyValue='" + emptyValue + '\'' +
        ", valCode='" + valCode + '\'' +
        ", updateFlag='" + updateFlag + '\'' +
        ", customFlag='" + customFlag + '\'' +
        '}';
  }
}
