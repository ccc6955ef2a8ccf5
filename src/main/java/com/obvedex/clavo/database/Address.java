/*
 * Row model for the `Address` table. The id stays 0 until an insert assigns one, and addressObject
 * is stored as nullable TEXT.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Address extends BaseModel {
    long id;
    String addressObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddressObject() {
        return addressObject;
    }

    public void setAddressObject(String addressObject) {
        this.addressObject = addressObject;
    }
}
