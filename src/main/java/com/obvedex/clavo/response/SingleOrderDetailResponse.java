/*
 * A serializable container for everything about a single order: the customer profile, the delivery
 * address, the order record, a status string, the nested line-item response and the custom data.
 * Each field has a plain getter and setter with no checks, so any field may be null until it is
 * set. Java serialization of this object succeeds only if each referenced type can itself be
 * serialized.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.AddressModel;
import com.obvedex.clavo.model.CustomerProfileInfoModel;
import com.obvedex.clavo.model.OrderHistoryModel;
import com.obvedex.clavo.model.OrderHistoryVZCustomDataModel;

import java.io.Serializable;

public class SingleOrderDetailResponse implements Serializable {

    CustomerProfileInfoModel compCustomer;
    AddressModel delAddress;
    OrderHistoryModel compOrder;
    /**
     * A free-form string, with no set of allowed values enforced here.
     */
    String posStatus;
    /**
     * The line items come in their own response wrapper, not as a bare list.
     */
    OrderDetailLineItemsResponse compLineItems;
    OrderHistoryVZCustomDataModel vzCustomData;

    public OrderHistoryVZCustomDataModel getVzCustomData() {
        return vzCustomData;
    }

    public void setVzCustomData(OrderHistoryVZCustomDataModel vzCustomData) {
        this.vzCustomData = vzCustomData;
    }

    public OrderDetailLineItemsResponse getCompLineItems() {
        return compLineItems;
    }

    public void setCompLineItems(OrderDetailLineItemsResponse compLineItems) {
        this.compLineItems = compLineItems;
    }

    public String getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(String posStatus) {
        this.posStatus = posStatus;
    }

    public OrderHistoryModel getCompOrder() {
        return compOrder;
    }

    public void setCompOrder(OrderHistoryModel compOrder) {
        this.compOrder = compOrder;
    }

    public AddressModel getDelAddress() {
        return delAddress;
    }

    public void setDelAddress(AddressModel delAddress) {
        this.delAddress = delAddress;
    }

    public CustomerProfileInfoModel getCompCustomer() {
        return compCustomer;
    }

    public void setCompCustomer(CustomerProfileInfoModel compCustomer) {
        this.compCustomer = compCustomer;
    }
}
