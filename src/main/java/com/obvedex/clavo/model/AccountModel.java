/*
 * Read-only holder for an account number, an app id and an app name. The fields have getters only.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class AccountModel implements Serializable {

    String accountNumber, appId, appName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }
}
