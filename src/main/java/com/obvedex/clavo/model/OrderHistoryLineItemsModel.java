/*
 * Describes one line item in an order history: ten string fields from id to isRevenue, plus
 * orderRef and item references of type OrderRef_ItemIdModel. Unlike OrderDetailLineItems, it holds
 * no modifications or tax rates. It implements Serializable, so writing an instance also writes
 * both references, and OrderRef_ItemIdModel must be serializable for that to succeed.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class OrderHistoryLineItemsModel implements Serializable {

    /**
     * Every value here is text with no parsing, and any field not set stays null.
     */
    String id, name, alternateName, price, printed, createdTime, orderClientCreatedTime, exchanged, refunded, isRevenue;
    /**
     * orderRef and item share one type, so the compiler cannot catch swapped arguments between
     * setOrderRef and setItem.
     */
    OrderRef_ItemIdModel orderRef,item;

    public String getAlternateName() {
        return alternateName;
    }

    public void setAlternateName(String alternateName) {
        this.alternateName = alternateName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OrderRef_ItemIdModel getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(OrderRef_ItemIdModel orderRef) {
        this.orderRef = orderRef;
    }

    public OrderRef_ItemIdModel getItem() {
        return item;
    }

    public void setItem(OrderRef_ItemIdModel item) {
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * price is text. A caller computing totals must parse it and decide how to treat null or
     * malformed values.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrinted() {
        return printed;
    }

    public void setPrinted(String printed) {
        this.printed = printed;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getOrderClientCreatedTime() {
        return orderClientCreatedTime;
    }

    public void setOrderClientCreatedTime(String orderClientCreatedTime) {
        this.orderClientCreatedTime = orderClientCreatedTime;
    }

    public String getExchanged() {
        return exchanged;
    }

    public void setExchanged(String exchanged) {
        this.exchanged = exchanged;
    }

    public String getRefunded() {
        return refunded;
    }

    public void setRefunded(String refunded) {
        this.refunded = refunded;
    }

    public String getIsRevenue() {
        return isRevenue;
    }

    public void setIsRevenue(String isRevenue) {
        this.isRevenue = isRevenue;
    }
}
