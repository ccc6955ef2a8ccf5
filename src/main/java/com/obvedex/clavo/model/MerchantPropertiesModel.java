package com.obvedex.clavo.model;

public class MerchantPropertiesModel {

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
