/*
 * An immutable pair of a label and an int icon value, both set only through the constructor, for
 * one entry of the history type list.
 */
package my.gov.norlenix.paybills.bean;

/**
 * A history category of the type list: its name and icon.
 */
public class HistoryTypeBean {
    private String name;
    private int icon;

    public HistoryTypeBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
