/*
 * Describes one order type as a serializable bean, with a plain getter and setter for each field.
 * Flags, money limits, radius and times are all stored as strings, so callers must parse or
 * compare the text themselves, and unset values stay null. Opening hours appear both as a string
 * and as a nested hours object, and the class keeps no link between the two. A further nested
 * object carries custom data.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class OrderTypeModel implements Serializable {

    /**
     * Boolean-looking fields such as taxable, isDefault and isHidden are strings, so a test must
     * compare text rather than read a boolean. Calling a method on a null field throws, while
     * comparing a constant string against it does not.
     */
    String id, labelKey, label, taxable, isDefault, filterCategories, isHidden,
            fee, minOrderAmount, maxOrderAmount, maxRadius,
            avgOrderTime, hoursAvailable, systemOrderTypeId;

    /**
     * Both nested objects must themselves be serializable for Java serialization of an order type
     * to succeed, because they are instance fields of a Serializable class.
     */
    OpeningHoursModel hours;

    VZCustomDataModel vzCustomData;

    public VZCustomDataModel getVzCustomData() {
        return vzCustomData;
    }

    public void setVzCustomData(VZCustomDataModel vzCustomData) {
        this.vzCustomData = vzCustomData;
    }

    public OpeningHoursModel getHours() {
        return hours;
    }

    public void setHours(OpeningHoursModel hours) {
        this.hours = hours;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabelKey() {
        return labelKey;
    }

    public void setLabelKey(String labelKey) {
        this.labelKey = labelKey;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTaxable() {
        return taxable;
    }

    public void setTaxable(String taxable) {
        this.taxable = taxable;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getFilterCategories() {
        return filterCategories;
    }

    public void setFilterCategories(String filterCategories) {
        this.filterCategories = filterCategories;
    }

    public String getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(String isHidden) {
        this.isHidden = isHidden;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getMaxOrderAmount() {
        return maxOrderAmount;
    }

    public void setMaxOrderAmount(String maxOrderAmount) {
        this.maxOrderAmount = maxOrderAmount;
    }

    public String getMaxRadius() {
        return maxRadius;
    }

    public void setMaxRadius(String maxRadius) {
        this.maxRadius = maxRadius;
    }

    public String getAvgOrderTime() {
        return avgOrderTime;
    }

    public void setAvgOrderTime(String avgOrderTime) {
        this.avgOrderTime = avgOrderTime;
    }

    public String getHoursAvailable() {
        return hoursAvailable;
    }

    public void setHoursAvailable(String hoursAvailable) {
        this.hoursAvailable = hoursAvailable;
    }

    public String getSystemOrderTypeId() {
        return systemOrderTypeId;
    }

    public void setSystemOrderTypeId(String systemOrderTypeId) {
        this.systemOrderTypeId = systemOrderTypeId;
    }
}
