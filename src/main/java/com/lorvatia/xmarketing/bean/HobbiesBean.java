package com.lorvatia.xmarketing.bean;

/**
 * A hobby tag and whether the member has chosen it.
 */
public class HobbiesBean {
    public boolean isSelect;
    public String name;

    public HobbiesBean(boolean isSelect, String name) {
        this.isSelect = isSelect;
        this.name = name;
    }
}
