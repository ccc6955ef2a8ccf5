/*
 * Carries one merchant id. The setter assigns the capitalised field directly because the parameter
 * name differs from it in case.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class OrderModel implements Serializable {

    String MerchantId;

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }
}
