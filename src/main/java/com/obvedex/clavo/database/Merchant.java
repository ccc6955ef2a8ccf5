/*
 * One `Merchant` row: an auto-increment id plus three strings, saved and loaded through
 * Merchant$Adapter.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Merchant extends BaseModel {
    /**
     * Package-private so Merchant$Adapter can read and write it directly; 0 means not yet stored,
     * per the adapter's exists check.
     */
    long id;
    String merchantId;

    String merchantObject;

    String lastSyncId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantObject() {
        return merchantObject;
    }

    public void setMerchantObject(String merchantObject) {
        this.merchantObject = merchantObject;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLastSyncId() {
        return lastSyncId;
    }

    public void setLastSyncId(String lastSyncId) {
        this.lastSyncId = lastSyncId;
    }
}
