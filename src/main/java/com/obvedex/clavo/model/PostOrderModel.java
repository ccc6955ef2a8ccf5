/*
 * Holds a single orderId that can be read but not set.
 */
package com.obvedex.clavo.model;

public class PostOrderModel {

    String orderId;

    public String getOrderId() {
        return orderId;
    }
}
