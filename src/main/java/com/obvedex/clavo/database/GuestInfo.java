/*
 * Row model for the `GuestInfo` table. id stays 0 until insert assigns it, and guestInfoObject is
 * a nullable TEXT value.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class GuestInfo extends BaseModel {
    long id;
    String guestInfoObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getGuestInfoObject() {
        return guestInfoObject;
    }

    public void setGuestInfoObject(String guestInfoObject) {
        this.guestInfoObject = guestInfoObject;
    }
}
