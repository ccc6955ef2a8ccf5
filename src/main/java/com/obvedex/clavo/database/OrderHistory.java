/*
 * Model for one order history row. It is a BaseModel subclass that holds an order id and its
 * history text as plain strings, with getters and setters that place no rules on either value.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OrderHistory extends BaseModel {
    String orderId;
    String orderHistory;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderHistory() {
        return orderHistory;
    }

    public void setOrderHistory(String orderHistory) {
        this.orderHistory = orderHistory;
    }
}
