/*
 * Row model for the LocationsAddress table: only id is stored, and it is set by the database on
 * insert. locationsAddressObject exists only on the object in memory.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocationsAddress extends BaseModel {

    /**
     * 0 until the row is inserted; the adapter treats any value above zero as an existing row.
     */
    private long id;

    // Not a table column; only id is persisted
    private String locationsAddressObject;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocationsAddressObject() {
        return locationsAddressObject;
    }

    public void setLocationsAddressObject(String locationsAddressObject) {
        this.locationsAddressObject = locationsAddressObject;
    }

}
