/*
 * Holds a card's display details (bank name, card number, card type and inst number) as plain
 * strings, with no validation. It can be built empty and filled through the setters, or built in
 * one call with the four-argument constructor.
 */
package com.valdenix.hcesdk.api;

public class Card {

    private String bankName;

    private String cardNum;

    private String cardType;

    private String instNumber;

    public Card() {
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public String getInstNumber() {
        return instNumber;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setInstNumber(String instNumber) {
        this.instNumber = instNumber;
    }

    /**
     * The argument order is cardNum, bankName, cardType, instNumber, which differs from the field
     * order, so two swapped strings still compile.
     */
    public Card(String cardNum, String bankName, String cardType, String instNumber) {
        setCardNum(cardNum);
        setBankName(bankName);
        setCardType(cardType);
        setInstNumber(instNumber);
    }
}
