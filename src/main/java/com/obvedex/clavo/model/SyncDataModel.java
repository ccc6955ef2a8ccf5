/*
 * One change record: which object type and id changed, the kind of change, for which merchant and
 * when. The timestamp stays a string, so the reader must parse it.
 */
package com.obvedex.clavo.model;

import java.io.Serializable;

public class SyncDataModel implements Serializable {

    String objectType, changeType, objectId, merchantId, createdTimestamp;

    public String getObjectType() {
        return objectType;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getCreatedTimestamp() {
        return createdTimestamp;
    }
}
