/*
 * One `Order` row: an auto-increment id and one text field, persisted by Order$Adapter.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Order extends BaseModel {
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    String orderObject;

    public String getOrderObject() {
        return orderObject;
    }

    public void setOrderObject(String orderObject) {
        this.orderObject = orderObject;
    }
}
