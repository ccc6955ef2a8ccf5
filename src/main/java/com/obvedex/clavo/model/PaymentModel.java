/*
 * Mutable card details for a payment: name, number, security code, expiry and postal code, each a
 * string with its own getter and setter.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class PaymentModel implements Serializable {

    /**
     * Values are stored exactly as given; length, digits and date format are not checked anywhere
     * in this class.
     */
    String cardName, cardNumber, cvvCode, expDate, zipCode;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public void setCvvCode(String cvvCode) {
        this.cvvCode = cvvCode;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
