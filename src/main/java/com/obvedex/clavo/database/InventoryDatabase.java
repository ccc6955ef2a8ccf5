/*
 * Registers the DBFlow database named Inventory at schema version 1.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Inventory Database.
 */
@Database(name = InventoryDatabase.NAME, version = InventoryDatabase.VERSION)
public class InventoryDatabase {

    public static final String NAME = "Inventory";
    public static final int VERSION = 1;
}
