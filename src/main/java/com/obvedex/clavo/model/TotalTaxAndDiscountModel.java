/*
 * Order totals, each held as a string: subtotal, tax, discounts, delivery fee, convenience fee and
 * grand total. Nothing here adds the parts or checks that the grand total matches them.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class TotalTaxAndDiscountModel implements Serializable {

    String subTotal, totalTax, totalDiscounts, deliveryFee, convenienceFee, grandTotal;

    public String getSubTotal() {
        return subTotal;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public String getTotalDiscounts() {
        return totalDiscounts;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public String getConvenienceFee() {
        return convenienceFee;
    }

    public String getGrandTotal() {
        return grandTotal;
    }
}
