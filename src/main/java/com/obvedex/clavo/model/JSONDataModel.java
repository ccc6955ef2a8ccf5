/*
 * Holds a name, a billable flag string, and nested AddressModel, OpeningHoursResponse and
 * MerchantPropertiesModel objects, each exposed through a plain getter and setter.
 */
package com.obvedex.clavo.model;

import com.obvedex.clavo.response.OpeningHoursResponse;

import java.io.Serializable;

public class JSONDataModel implements Serializable {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * isBillable is kept as text rather than a boolean, so callers compare its string value and
     * handle null when it was never set.
     */
    String name, isBillable;
    AddressModel address;
    /**
     * The field name opening_hours keeps its underscore, so its accessors are getOpening_hours and
     * setOpening_hours.
     */
    OpeningHoursResponse opening_hours;
    MerchantPropertiesModel properties;

    public OpeningHoursResponse getOpening_hours() {
        return opening_hours;
    }

    public void setOpening_hours(OpeningHoursResponse opening_hours) {
        this.opening_hours = opening_hours;
    }

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public String getIsBillable() {
        return isBillable;
    }

    public void setIsBillable(String isBillable) {
        this.isBillable = isBillable;
    }

    public MerchantPropertiesModel getProperties() {
        return properties;
    }

    public void setProperties(MerchantPropertiesModel properties) {
        this.properties = properties;
    }
}
