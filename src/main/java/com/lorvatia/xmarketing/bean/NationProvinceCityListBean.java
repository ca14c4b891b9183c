/*
 * Bundles three separate lists of countries, provinces and cities. Nothing here links a city to
 * its province or a province to its country. Each list is null until set, and each getter returns
 * the stored list itself.
 */
package com.lorvatia.xmarketing.bean;

import java.util.ArrayList;

/**
 * 国家 省份 城市 列表
 */
public class NationProvinceCityListBean {
  private ArrayList<CityListBean> cityList;
  private ArrayList<NationInfoListBean> nationList;
  private ArrayList<ProvinceListBean> provinceList;

  public ArrayList<CityListBean> getCityList() {
    return cityList;
  }

  public ArrayList<NationInfoListBean> getNationList() {
    return nationList;
  }

  public ArrayList<ProvinceListBean> getProvinceList() {
    return provinceList;
  }

  public void setCityList(ArrayList<CityListBean> cityList) {
    this.cityList = cityList;
  }

  public void setNationList(ArrayList<NationInfoListBean> nationList) {
    this.nationList = nationList;
  }

  public void setProvinceList(ArrayList<ProvinceListBean> provinceList) {
    this.provinceList = provinceList;
  }
}
