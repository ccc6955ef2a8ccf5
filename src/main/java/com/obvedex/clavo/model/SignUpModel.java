/*
 * Carries sign-up data as three strings: a merchant id, a new-customer flag held as text, and a
 * customer id, each set and read directly.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class SignUpModel implements Serializable {

    String merchantId, isNew, cloverCustId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getCloverCustId() {
        return cloverCustId;
    }

    public void setCloverCustId(String cloverCustId) {
        this.cloverCustId = cloverCustId;
    }
}
