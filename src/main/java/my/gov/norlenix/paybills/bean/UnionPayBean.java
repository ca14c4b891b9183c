/*
 * Holds eleven String values (several paths, address parts, a snapshot and a password) and offers
 * two ways to fill them. One is the no-argument constructor followed by void setters. The other is
 * the nested Builder, whose chained setters collect values until build() copies all eleven into a
 * new bean. Later changes to the Builder don't reach beans already built, because the constructor
 * copies each field at that moment.
 */
package my.gov.norlenix.paybills.bean;

public class UnionPayBean {

    private String cardFrontPath;
    private String cardBackPath;
    private String address;
    private String addPostCode;
    private String addCity;
    private String addState;
    private String addCountry;
    private String billsFrontPath;
    private String videoPath;
    private String snapshot;
    private String password;

    /**
     * Leaves every field null; the setters below fill it.
     */
    public UnionPayBean(){
    }

    /**
     * Public, so it can be called directly with a Builder; build() is shorthand for this call. The
     * fields are read only once here, so the bean captures the Builder's state at this point.
     */
    public UnionPayBean(Builder builder) {
        cardFrontPath = builder.cardFrontPath;
        cardBackPath = builder.cardBackPath;
        address = builder.address;
        addPostCode = builder.addPostCode;
        addCity = builder.addCity;
        addState = builder.addState;
        addCountry = builder.addCountry;
        billsFrontPath = builder.billsFrontPath;
        videoPath = builder.videoPath;
        snapshot = builder.snapshot;
        password = builder.password;
    }

    public String getAddCity() {
        return addCity;
    }

    public String getAddCountry() {
        return addCountry;
    }

    public String getAddPostCode() {
        return addPostCode;
    }

    public String getAddState() {
        return addState;
    }

    public String getAddress() {
        return address;
    }

    public String getBillsFrontPath() {
        return billsFrontPath;
    }

    public String getCardBackPath() {
        return cardBackPath;
    }

    public String getCardFrontPath() {
        return cardFrontPath;
    }

    public String getPassword() {
        return password;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * These setters return void, unlike the Builder's, so they can't be chained.
     */
    public void setAddCity(String addCity) {
        this.addCity = addCity;
    }

    public void setAddCountry(String addCountry) {
        this.addCountry = addCountry;
    }

    public void setAddPostCode(String addPostCode) {
        this.addPostCode = addPostCode;
    }

    public void setAddState(String addState) {
        this.addState = addState;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBillsFrontPath(String billsFrontPath) {
        this.billsFrontPath = billsFrontPath;
    }

    public void setCardBackPath(String cardBackPath) {
        this.cardBackPath = cardBackPath;
    }

    public void setCardFrontPath(String cardFrontPath) {
        this.cardFrontPath = cardFrontPath;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Its fields mirror UnionPayBean's one for one. A new field must be added here, in the copying
     * constructor and, if wanted, in toString, or it will stay null in built beans.
     */
    public static class Builder {
        private String cardFrontPath;
        private String cardBackPath;
        private String address;
        private String addPostCode;
        private String addCity;
        private String addState;
        private String addCountry;
        private String billsFrontPath;
        private String videoPath;
        private String snapshot;
        private String password;

        public Builder(){
        }

        /**
         * Can be called more than once. Each call makes a separate bean from the current values,
         * so one Builder can produce several beans that differ in whatever was changed between
         * calls.
         */
        public UnionPayBean build() {
            return new UnionPayBean(this);
        }

        /**
         * Each setter stores its value and returns this same Builder so calls chain, e.g. new
         * Builder().setAddCity(city).setAddState(state).build(). Setting a field twice keeps the
         * last value.
         */
        public Builder setAddCity(String addCity) {
            this.addCity = addCity;
            return this;
        }

        public Builder setAddCountry(String addCountry) {
            this.addCountry = addCountry;
            return this;
        }

        public Builder setAddPostCode(String addPostCode) {
            this.addPostCode = addPostCode;
            return this;
        }

        public Builder setAddState(String addState) {
            this.addState = addState;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setBillsFrontPath(String billsFrontPath) {
            this.billsFrontPath = billsFrontPath;
            return this;
        }

        public Builder setCardBackPath(String cardBackPath) {
            this.cardBackPath = cardBackPath;
            return this;
        }

        public Builder setCardFrontPath(String cardFrontPath) {
            this.cardFrontPath = cardFrontPath;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setSnapshot(String snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }
    }

    /**
     * Lists nine of the eleven fields; snapshot and password are not included in the returned
     * text.
     */
    @Override
    public String toString() {
        return "UnionPayBean{" +
                "cardFrontPath='" + cardFrontPath + '\'' +
                ", cardBackPath='" + cardBackPath + '\'' +
                ", address='" + address + '\'' +
                ", addPostCode='" + addPostCode + '\'' +
                ", addCity='" + addCity + '\'' +
                ", addState='" + addState + '\'' +
                ", addCountry='" + addCountry + '\'' +
                ", billsFrontPath='" + billsFrontPath + '\'' +
                ", videoPath='" + videoPath + '\'' +
                '}';
    }
}
