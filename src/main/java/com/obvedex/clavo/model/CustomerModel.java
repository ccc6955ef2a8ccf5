/*
 * Groups a customer's data: a status string, lists of AddressInfoModel and CustomerIdInfoModel
 * entries, and one CustomerProfileInfoModel, each null until its setter runs.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerModel implements Serializable {

    String status;
    /**
     * The lists are handed over by reference, so a caller that adds to the list returned by
     * getAddress or getCustInfo changes this object's contents.
     */
    ArrayList<AddressInfoModel> address;
    ArrayList<CustomerIdInfoModel> custInfo;
    CustomerProfileInfoModel custProfileInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<AddressInfoModel> getAddress() {
        return address;
    }

    public void setAddress(ArrayList<AddressInfoModel> address) {
        this.address = address;
    }

    public ArrayList<CustomerIdInfoModel> getCustInfo() {
        return custInfo;
    }

    public void setCustInfo(ArrayList<CustomerIdInfoModel> custInfo) {
        this.custInfo = custInfo;
    }

    public CustomerProfileInfoModel getCustProfileInfo() {
        return custProfileInfo;
    }

    public void setCustProfileInfo(CustomerProfileInfoModel custProfileInfo) {
        this.custProfileInfo = custProfileInfo;
    }
}
