/*
 * One tax rate with its id and name. rate and isDefault are strings, so callers must parse them
 * before doing any arithmetic or test.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class TaxRateModel implements Serializable {

    String id, name, rate, isDefault;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
