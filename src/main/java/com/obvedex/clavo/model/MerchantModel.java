/*
 * Collects a merchant record: installation and fulfilment flags, future-order settings,
 * identifiers and names as strings, a list of payment type strings, and a nested JSONDataModel.
 * Every accessor reads or writes one field directly, with no defaults, checks or conversions, so
 * all values are null until set. Serializing an instance also serializes jsonData and everything
 * it references.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MerchantModel implements Serializable {

    /**
     * Flags such as deliveryEnabled and futureOrderEnabled are strings, not booleans, so a check
     * has to compare text. The future-order times and day counts are likewise unparsed and carry
     * no unit here.
     */
    String posAppInstalled, webAppInstalled, deliveryEnabled, pickUpEnabled, merchantId, futureOrderStartTime, futureOrderEnabled, futureOrderMinimumTime, futureOrderAlertTime, maximumFutureOrderDays, webAppUninstalled;
    ArrayList<String> paymentType;
    /**
     * The record keeps name and storeName, and _id and merchantId, as separate fields. Setting one
     * never updates the other.
     */
    String storeName, name, _id, __v;
    JSONDataModel jsonData;

    public String getFutureOrderAlertTime() {
        return futureOrderAlertTime;
    }

    public void setFutureOrderAlertTime(String futureOrderAlertTime) {
        this.futureOrderAlertTime = futureOrderAlertTime;
    }

    public String getMaximumFutureOrderDays() {
        return maximumFutureOrderDays;
    }

    public void setMaximumFutureOrderDays(String maximumFutureOrderDays) {
        this.maximumFutureOrderDays = maximumFutureOrderDays;
    }

    public String getFutureOrderMinimumTime() {
        return futureOrderMinimumTime;
    }

    public void setFutureOrderMinimumTime(String futureOrderMinimumTime) {
        this.futureOrderMinimumTime = futureOrderMinimumTime;
    }

    public String getFutureOrderStartTime() {
        return futureOrderStartTime;
    }

    public void setFutureOrderStartTime(String futureOrderStartTime) {
        this.futureOrderStartTime = futureOrderStartTime;
    }

    public String getFutureOrderEnabled() {
        return futureOrderEnabled;
    }

    public void setFutureOrderEnabled(String futureOrderEnabled) {
        this.futureOrderEnabled = futureOrderEnabled;
    }

    /**
     * Returns the stored list itself, so adding or removing payment types through the result
     * changes this merchant. The setter likewise keeps the caller's list rather than a copy.
     */
    public ArrayList<String> getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(ArrayList<String> paymentType) {
        this.paymentType = paymentType;
    }

    public String getWebAppUninstalled() {
        return webAppUninstalled;
    }

    public void setWebAppUninstalled(String webAppUninstalled) {
        this.webAppUninstalled = webAppUninstalled;
    }

    public String getPosAppInstalled() {
        return posAppInstalled;
    }

    public void setPosAppInstalled(String posAppInstalled) {
        this.posAppInstalled = posAppInstalled;
    }

    public String getWebAppInstalled() {
        return webAppInstalled;
    }

    public void setWebAppInstalled(String webAppInstalled) {
        this.webAppInstalled = webAppInstalled;
    }

    public String getPickUpEnabled() {
        return pickUpEnabled;
    }

    public void setPickUpEnabled(String pickUpEnabled) {
        this.pickUpEnabled = pickUpEnabled;
    }

    public String getDeliveryEnabled() {
        return deliveryEnabled;
    }

    public void setDeliveryEnabled(String deliveryEnabled) {
        this.deliveryEnabled = deliveryEnabled;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns null when no jsonData was set, so chained calls such as getJsonData().getAddress()
     * need a null check first.
     */
    public JSONDataModel getJsonData() {
        return jsonData;
    }

    public void setJsonData(JSONDataModel jsonData) {
        this.jsonData = jsonData;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }
}
