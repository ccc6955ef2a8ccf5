/*
 * Model for one SingleOrderDetail row: an order id with its detail text. The fields are
 * package-private, so the adapter reads and writes them without the getters.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SingleOrderDetail extends BaseModel {
    String orderId;
    String orderDetail;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }
}
