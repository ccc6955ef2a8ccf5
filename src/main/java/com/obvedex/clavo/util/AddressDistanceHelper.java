/*
 * Pairs a merchant and an address with a distance so that lists of these pairs can be sorted
 * nearest first. The natural ordering compares only the distance, so two entries at the same
 * distance compare as equal whatever their merchant or address.
 */
package com.obvedex.clavo.util;

import android.support.annotation.NonNull;

import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.MerchantModel;

public class AddressDistanceHelper implements Comparable<AddressDistanceHelper> {
    private MerchantModel merchantModel;
    /**
     * A boxed Float, which compareTo unboxes; it must be set on both entries before they are
     * compared or sorted.
     */
    private Float distance;
    private AddressModel addressModel;

    public MerchantModel getMerchantModel() {
        return merchantModel;
    }

    public void setMerchantModel(MerchantModel merchantModel) {
        this.merchantModel = merchantModel;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public AddressModel getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(AddressModel addressModel) {
        this.addressModel = addressModel;
    }

    @Override
    public int compareTo(@NonNull AddressDistanceHelper addressComparesTo) {
        // Float.compare gives ascending order: 1.5 against 4.0 returns a negative value, so the
        // nearer entry sorts first.
        Float compareage = addressComparesTo.getDistance();
        //ascending order

        return Float.compare(this.distance, compareage);

    }

    @Override
    public String toString() {
        // The merchant is left out of this text.
        return "AddressDistanceHelper{" +
                "distance=" + distance +
                ", addressModel=" + addressModel +
                '}';
    }



}
