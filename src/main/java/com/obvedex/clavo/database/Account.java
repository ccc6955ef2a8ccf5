/*
 * Holds one row of the Account table: a numeric id that is the primary key, plus three string
 * fields. The fields are package-private so Account$Adapter can read and write them directly,
 * while other code uses the getters and setters.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Account extends BaseModel {
    /**
     * Defaults to 0 until set, and that value is used as the key if the row is saved unchanged.
     */
    long id;
    String AccountObject;
    String lastUpdatedTime;
    String appId;


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(String lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAccountObject() {
        return AccountObject;
    }

    public void setAccountObject(String accountObject) {
        this.AccountObject = accountObject;
    }



}
