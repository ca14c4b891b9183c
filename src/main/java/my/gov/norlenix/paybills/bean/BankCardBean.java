/*
 * Holds one saved bank card and its auto top-up settings, all as strings, and can be passed
 * between screens in an Intent as a Parcelable. Only defaultStatus has a setter, so a screen can
 * mark a card as default without rebuilding the object.
 */
package my.gov.norlenix.paybills.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved bank card used for top-up, with its auto top-up settings.
 */
public class BankCardBean implements Parcelable {
    private String topupNo;
    private String bankNo;
    private String cardType;
    private String expirationTime;
    private String defaultStatus;
    private String autoType;
    private String autoAmount;
    private String autoThreshold;
    private String autoTopUpTime;

    public String getTopupNo() {
        return topupNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public String getAutoType() {
        return autoType;
    }

    public String getAutoAmount() {
        return autoAmount;
    }

    public String getAutoThreshold() {
        return autoThreshold;
    }

    public String getAutoTopUpTime() {
        return autoTopUpTime;
    }

    public BankCardBean() {
    }

    /**
     * Reads the nine strings in the same order writeToParcel writes them. A Parcel has no field
     * names, so adding or moving a field on one side only shifts every later value.
     */
    protected BankCardBean(Parcel in) {
        topupNo = in.readString();
        bankNo = in.readString();
        cardType = in.readString();
        expirationTime = in.readString();
        defaultStatus = in.readString();
        autoType = in.readString();
        autoAmount = in.readString();
        autoThreshold = in.readString();
        autoTopUpTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null.
        dest.writeString(topupNo);
        dest.writeString(bankNo);
        dest.writeString(cardType);
        dest.writeString(expirationTime);
        dest.writeString(defaultStatus);
        dest.writeString(autoType);
        dest.writeString(autoAmount);
        dest.writeString(autoThreshold);
        dest.writeString(autoTopUpTime);
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up the static CREATOR field by name to rebuild the object from a Parcel.
     * newArray backs typed arrays of it.
     */
    public static final Creator<BankCardBean> CREATOR = new Creator<BankCardBean>() {
        @Override
        public BankCardBean createFromParcel(Parcel in) {
            return new BankCardBean(in);
        }

        @Override
        public BankCardBean[] newArray(int size) {
            return new BankCardBean[size];
        }
    };
}
