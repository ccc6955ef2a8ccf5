/*
 * Row model for the `Discount` table. id is 0 until an insert sets it, and discountObject is a
 * nullable TEXT value.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Discount extends BaseModel {
    long id;
    String discountObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDiscountObject() {
        return discountObject;
    }

    public void setDiscountObject(String discountObject) {
        this.discountObject = discountObject;
    }
}
