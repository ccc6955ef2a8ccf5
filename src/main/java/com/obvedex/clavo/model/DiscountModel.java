/*
 * Discount record whose code, name, amount, percentage, minimum order amount and level are all
 * strings, plus an items array. Unlike the models around it, it is not Serializable.
 */
package com.obvedex.clavo.model;

public class DiscountModel {

    String code, name, amount, percentage, minOrderAmount, discountLevel;
    String[] items;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public String getDiscountLevel() {
        return discountLevel;
    }

    public String[] getItems() {
        return items;
    }
}
