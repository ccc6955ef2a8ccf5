/*
 * One `Payment` row: an auto-increment id and one text field, stored by Payment$Adapter.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Payment extends BaseModel {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    String paymentObject;

    public String getPaymentObject() {
        return paymentObject;
    }

    public void setPaymentObject(String paymentObject) {
        this.paymentObject = paymentObject;
    }
}
