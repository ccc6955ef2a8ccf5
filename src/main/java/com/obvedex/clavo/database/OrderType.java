/*
 * Model for one OrderType row: a merchant id with its order model text. The fields are
 * package-private, so the adapter in this package reads and writes them directly.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OrderType extends BaseModel {
    String merchantId;
    String orderModel;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderModel() {
        return orderModel;
    }

    public void setOrderModel(String orderModel) {
        this.orderModel = orderModel;
    }
}
