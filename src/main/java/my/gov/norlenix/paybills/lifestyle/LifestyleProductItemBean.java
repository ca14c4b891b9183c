/*
 * Holds one lifestyle-page partner app as plain fields. The page sets index and iconId through
 * their setters; code can also be set, while name, status and prompt are only read.
 */
package my.gov.norlenix.paybills.lifestyle;

/**
 * A partner app on a lifestyle page: its code, name, status ("1" closed, with prompt shown),
 * and the position and icon the page gives it.
 */
public class LifestyleProductItemBean {
    private String code;
    private String name;
    /**
     * Kept as text, not a number; per the class comment "1" marks the app closed, and prompt is
     * the text shown then.
     */
    private String status;
    private String prompt;
    private int index;
    private int iconId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
