/*
 * Carries one saved address entry: identifiers, owner keys, type and flags as plain strings, plus
 * a nested AddressModel for the address itself. Every field starts null and changes only through
 * its setter. Nothing is validated or converted, so flag fields such as isDefault and isDeleted
 * hold whatever text was stored.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class AddressInfoModel implements Serializable {

    String _id, accountnumber, loginId, addressType, isDefault, __v, isDeleted;
    /**
     * Serializing an instance also writes address, so AddressModel must itself be serializable or
     * Java serialization throws NotSerializableException.
     */
    AddressModel address;

    public AddressModel getAddress() {
        return address;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
