/*
 * Describes one bank entry: the constructor fixes its type, two int values and a name, and a
 * setter can later replace each of these fields. The activated flag is the only field the
 * constructor does not take, so a new instance starts activated until setActivated(false) is
 * called.
 */
package my.gov.norlenix.paybills.bean;

public class BankBean {
    /**
     * These constants are public and not final, and the constructor does not check type against
     * them, so any string is accepted as a type.
     */
    public static String TYPE_FPX = "FPX";
    public static String TYPE_CC = "CC";
    private String type;
    private int bankNormalRes;
    private int bankSelectRes;
    private String bankName;

    private boolean activated = true;

    public BankBean(String type, int bankNormalRes, int bankSelectRes, String bankName) {
        this.type = type;
        this.bankNormalRes = bankNormalRes;
        this.bankSelectRes = bankSelectRes;
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankNormalRes() {
        return bankNormalRes;
    }

    public int getBankSelectRes() {
        return bankSelectRes;
    }

    public String getType() {
        return type;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankNormalRes(int bankNormalRes) {
        this.bankNormalRes = bankNormalRes;
    }

    public void setBankSelectRes(int bankSelectRes) {
        this.bankSelectRes = bankSelectRes;
    }

    public void setType(String type) {
        this.type = type;
    }
}
