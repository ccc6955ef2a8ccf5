/*
 * Row model for the `AddressGuest` table. The id is 0 until the first insert sets it, and
 * addressGuestObject maps to a nullable TEXT column.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AddressGuest extends BaseModel {
    long id;
    String addressGuestObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddressGuestObject() {
        return addressGuestObject;
    }

    public void setAddressGuestObject(String addressGuestObject) {
        this.addressGuestObject = addressGuestObject;
    }
}
