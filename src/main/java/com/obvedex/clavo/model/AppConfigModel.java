/*
 * Holds four configuration values as plain strings, each with one getter and setter and no parsing
 * or validation.
 */
package com.obvedex.clavo.model;

public class AppConfigModel {

    /**
     * Numeric-looking values such as maxRadius stay text here, so callers convert them and handle
     * null when a value was never set. The class does not implement Serializable, unlike most of
     * its siblings.
     */
    String orderRatingDurationUnit, orderRatingDuration, maxRadiusForStoreUnit, maxRadius;

    public String getOrderRatingDurationUnit() {
        return orderRatingDurationUnit;
    }

    public void setOrderRatingDurationUnit(String orderRatingDurationUnit) {
        this.orderRatingDurationUnit = orderRatingDurationUnit;
    }

    public String getOrderRatingDuration() {
        return orderRatingDuration;
    }

    public void setOrderRatingDuration(String orderRatingDuration) {
        this.orderRatingDuration = orderRatingDuration;
    }

    public String getMaxRadiusForStoreUnit() {
        return maxRadiusForStoreUnit;
    }

    public void setMaxRadiusForStoreUnit(String maxRadiusForStoreUnit) {
        this.maxRadiusForStoreUnit = maxRadiusForStoreUnit;
    }

    public String getMaxRadius() {
        return maxRadius;
    }

    public void setMaxRadius(String maxRadius) {
        this.maxRadius = maxRadius;
    }
}
