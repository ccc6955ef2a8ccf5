/*
 * Extra data for one past order: merchant, the isFuture flag, the amount breakdown, the rating,
 * feedback notes and the delivery address. Amounts and flags are all strings, so callers parse
 * them.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class OrderHistoryVZCustomDataModel implements Serializable {

    String merchantId, isFuture, totalAmount, taxAmount, totalDiscountAmount, tipAmount, convenienceFee, customerRating, feedbackNotes;
    AddressModel delAddress;

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * This is the only setter, so merchantId is the one field that code can change after the
     * object is built.
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getIsFuture() {
        return isFuture;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getCustomerRating() {
        return customerRating;
    }

    public String getFeedbackNotes() {
        return feedbackNotes;
    }

    public AddressModel getDelAddress() {
        return delAddress;
    }
}
