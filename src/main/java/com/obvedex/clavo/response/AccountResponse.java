/*
 * Holds a reply made of a message, a JSONThemeModel under jsonData and an AccountModel under
 * appInfo. If it is parsed with default Gson settings, like the Gson RestModule provides, each
 * field name is the JSON key, so renaming a field changes what is read.
 */
package com.obvedex.clavo.response;

import com.obvedex.clavo.model.AccountModel;
import com.obvedex.clavo.model.JSONThemeModel;

import java.io.Serializable;

public class AccountResponse implements Serializable {

    String message;
    JSONThemeModel jsonData;
    AccountModel appInfo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONThemeModel getJsonData() {
        return jsonData;
    }

    public void setJsonData(JSONThemeModel jsonData) {
        this.jsonData = jsonData;
    }

    public AccountModel getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AccountModel appInfo) {
        this.appInfo = appInfo;
    }
}
