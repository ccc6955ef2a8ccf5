/*
 * Pairs a discount code with a totals object as a serializable bean. Neither field is computed or
 * checked here, and both stay null until set.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class TaxAndDiscountObjectModel implements Serializable {

    String discountCode;
    TotalTaxAndDiscountModel totals;

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public TotalTaxAndDiscountModel getTotals() {
        return totals;
    }

    public void setTotals(TotalTaxAndDiscountModel totals) {
        this.totals = totals;
    }
}
