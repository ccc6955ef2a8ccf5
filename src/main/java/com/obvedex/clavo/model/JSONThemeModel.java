/*
 * Read-only holder for a country name and code, a ThemeModel and an AppConfigModel; with no
 * setters, its fields are filled only by deserialization or by same-package code.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class JSONThemeModel implements Serializable {

    String country, countryCode;
    ThemeModel theme;
    AppConfigModel appConfig;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public ThemeModel getTheme() {
        return theme;
    }

    public AppConfigModel getAppConfig() {
        return appConfig;
    }
}
