/*
 * Holds one right attached to a membership level and implements Parcelable so it can be passed
 * between Android components. writeToParcel writes the six String fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the hook Android uses to
 * rebuild instances from a Parcel.
 */
package com.lorvatia.xmarketing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe: 会员等级列表的权益
 */

public class MembershipLevelInfoRightsBean implements Parcelable {
  /**
   * These six fields are the whole parcelled state. A new field must be added to both
   * writeToParcel and the Parcel constructor at the same position.
   */
  private String rightId; //权益id
  private String levelId;//等级id
  private String rightName;//权益名称
  private String rightIcon;//权益图标
  private String rightDescription;//权益说明
  private String rightDetail; //详情

  /**
   * Android requires a public static CREATOR. createFromParcel delegates to the Parcel
   * constructor, and newArray returns an array of the requested size filled with nulls.
   */
  public static final Creator<MembershipLevelInfoRightsBean> CREATOR = new Creator<MembershipLevelInfoRightsBean>() {
    @Override
    public MembershipLevelInfoRightsBean createFromParcel(Parcel source) {
      return new MembershipLevelInfoRightsBean(source);
    }

    @Override
    public MembershipLevelInfoRightsBean[] newArray(int size) {
      return new MembershipLevelInfoRightsBean[size];
    }
  };

  /**
   * This is the only constructor, so an instance cannot be built without a Parcel. Reads must
   * follow writeToParcel exactly, from rightId through rightDetail. Swapping two reads would
   * silently put, for example, the name into the icon field. readString gives back null wherever a
   * null was written.
   */
  public MembershipLevelInfoRightsBean(Parcel in) {
    this.rightId = in.readString();
    this.levelId = in.readString();
    this.rightName = in.readString();
    this.rightIcon = in.readString();
    this.rightDescription = in.readString();
    this.rightDetail = in.readString();
  }

  public String getLevelId() {
    return levelId;
  }

  public String getRightDescription() {
    return rightDescription;
  }

  public String getRightDetail() {
    return rightDetail;
  }

  public String getRightIcon() {
    return rightIcon;
  }

  public String getRightId() {
    return rightId;
  }

  public String getRightName() {
    return rightName;
  }

  public void setLevelId(String levelId) {
    this.levelId = levelId;
  }

  public void setRightDescription(String rightDescription) {
    this.rightDescription = rightDescription;
  }

  public void setRightDetail(String rightDetail) {
    this.rightDetail = rightDetail;
  }

  public void setRightIcon(String rightIcon) {
    this.rightIcon = rightIcon;
  }

  public void setRightId(String rightId) {
    this.rightId = rightId;
  }

  public void setRightName(String rightName) {
    this.rightName = rightName;
  }

  /**
   * Prints every field in declaration order, and null fields show as the text null.
   */
  @Override
  public String toString() {
    return "MembershipLevelInfoRightsBean{" +
        "rightId='" + rightId + '\'' +
        ", levelId='" + levelId + '\'' +
        ", rightName='" + rightName + '\'' +
        ", rightIcon='" + rightIcon + '\'' +
        ", rightDescription='" + rightDescription + '\'' +
        ", rightDetail='" + rightDetail + '\'' +
        '}';
  }

  /**
   * Returns 0 because only Strings are written, with no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * flags is not used. Each field is written with writeString, nulls included, in the order the
   * constructor expects.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.rightId);
    dest.writeString(this.levelId);
    dest.writeString(this.rightName);
    dest.writeString(this.rightIcon);
    dest.writeString(this.rightDescription);
    dest.writeString(this.rightDetail);
  }
}
