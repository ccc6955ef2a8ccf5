/*
 * Read-only merchant settings for time zone, locale and default currency, each kept as a string
 * with no parsing or checking here.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class MerchantPropertiesModel implements Serializable {

    String timezone, locale, defaultCurrency;

    public String getTimezone() {
        return timezone;
    }

    public String getLocale() {
        return locale;
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }
}
