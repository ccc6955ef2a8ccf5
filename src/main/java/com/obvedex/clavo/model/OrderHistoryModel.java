/*
 * Represents one order in the order history. Scalar values are strings, alongside nested responses
 * for line items, customers and payments, two OrderRef_ItemIdModel references for employee and
 * orderType, and an OrderHistoryVZCustomDataModel. Each accessor reads or writes its field
 * directly with no checks, so anything not set stays null. Because it implements Serializable,
 * writing an instance serializes every referenced object, and each of those types must be
 * serializable for that to succeed.
 */
package com.obvedex.clavo.model;

import com.obvedex.clavo.response.OrderHistoryCustomersResponse;
import com.obvedex.clavo.response.OrderHistoryLineItemResponse;
import com.obvedex.clavo.response.OrderHistoryPaymentModelResponse;

import java.io.Serializable;

public class OrderHistoryModel implements Serializable {

    /**
     * Flags such as isVat, taxRemoved and testMode, and the created and modified times, are
     * unparsed strings. Callers compare or parse them and handle null.
     */
    String id, currency, createdTime, manualTransaction, state, isVat, taxRemoved, groupLineItems, testMode, clientCreatedTime, modifiedTime, href;
    /**
     * lineItems holds an OrderHistoryLineItemResponse rather than a list, so items are reached
     * through that object.
     */
    OrderHistoryLineItemResponse lineItems;
    OrderHistoryCustomersResponse customers;
    /**
     * employee and orderType share one type, so a swapped setter call still compiles.
     */
    OrderRef_ItemIdModel employee,orderType;
    OrderHistoryPaymentModelResponse payments;
    OrderHistoryVZCustomDataModel vzCustomData;

    /**
     * Each getter returns the stored object itself, not a copy, so changes made through a returned
     * payments, customers or lineItems object are visible through this order too.
     */
    public OrderHistoryPaymentModelResponse getPayments() {
        return payments;
    }

    public void setPayments(OrderHistoryPaymentModelResponse payments) {
        this.payments = payments;
    }

    public OrderRef_ItemIdModel getEmployee() {
        return employee;
    }

    public void setEmployee(OrderRef_ItemIdModel employee) {
        this.employee = employee;
    }

    /**
     * href is stored and returned as given, and nothing here checks that it is well formed.
     */
    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getManualTransaction() {
        return manualTransaction;
    }

    public void setManualTransaction(String manualTransaction) {
        this.manualTransaction = manualTransaction;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsVat() {
        return isVat;
    }

    public void setIsVat(String isVat) {
        this.isVat = isVat;
    }

    public String getTaxRemoved() {
        return taxRemoved;
    }

    public void setTaxRemoved(String taxRemoved) {
        this.taxRemoved = taxRemoved;
    }

    public String getGroupLineItems() {
        return groupLineItems;
    }

    public void setGroupLineItems(String groupLineItems) {
        this.groupLineItems = groupLineItems;
    }

    public String getTestMode() {
        return testMode;
    }

    public void setTestMode(String testMode) {
        this.testMode = testMode;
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

    public OrderHistoryCustomersResponse getCustomers() {
        return customers;
    }

    public void setCustomers(OrderHistoryCustomersResponse customers) {
        this.customers = customers;
    }

    public OrderHistoryVZCustomDataModel getVzCustomData() {
        return vzCustomData;
    }

    public void setVzCustomData(OrderHistoryVZCustomDataModel vzCustomData) {
        this.vzCustomData = vzCustomData;
    }

    public OrderHistoryLineItemResponse getLineItems() {
        return lineItems;
    }

    public void setLineItems(OrderHistoryLineItemResponse lineItems) {
        this.lineItems = lineItems;
    }

    public OrderRef_ItemIdModel getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderRef_ItemIdModel orderType) {
        this.orderType = orderType;
    }
}
