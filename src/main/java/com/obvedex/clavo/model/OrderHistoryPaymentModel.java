/*
 * Holds one payment record from an order's history as a plain mutable bean, with a matching getter
 * and setter for every value and no checks or conversion. Amounts, times and the offline and
 * result values are kept as raw strings, so any numeric or time handling is left to callers. The
 * order and the employee are held as references of the same type, and the tender is its own nested
 * object.
 */
package com.obvedex.clavo.model;

public class OrderHistoryPaymentModel {
    /**
     * All of these stay null until set; amount and taxAmount are strings, so any sum or comparison
     * needs the caller to parse them first.
     */
    String id, amount, taxAmount, createdTime, clientCreatedTime, modifiedTime, offline, result;
    OrderRef_ItemIdModel order, employee;
    OrderHistoryPaymentTender tender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public OrderRef_ItemIdModel getOrder() {
        return order;
    }

    public void setOrder(OrderRef_ItemIdModel order) {
        this.order = order;
    }

    public OrderHistoryPaymentTender getTender() {
        return tender;
    }

    public void setTender(OrderHistoryPaymentTender tender) {
        this.tender = tender;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public OrderRef_ItemIdModel getEmployee() {
        return employee;
    }

    public void setEmployee(OrderRef_ItemIdModel employee) {
        this.employee = employee;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getClientCreatedTime() {
        return clientCreatedTime;
    }

    public void setClientCreatedTime(String clientCreatedTime) {
        this.clientCreatedTime = clientCreatedTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getOffline() {
        return offline;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
