/*
 * Serializable holder for one defaultMerchant string, exposed through a getter only.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class DefaultMerchantModel implements Serializable {

    String defaultMerchant;

    public String getDefaultMerchant() {
        return defaultMerchant;
    }
}
