/*
 * Row model for the `Item` table. The local id is 0 until an insert assigns it. itemId and
 * merchantId are separate string keys stored as TEXT, and itemObject holds the text payload, which
 * may be null.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Item extends BaseModel {
    long id;
    String itemId;
    String merchantId;
    String itemObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getItemObject() {
        return itemObject;
    }

    public void setItemObject(String itemObject) {
        this.itemObject = itemObject;
    }
}
