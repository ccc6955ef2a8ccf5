package com.obvedex.clavo.database;

/**
 * Table and column names of the LocationsAddress table.
 */
public final class LocationsAddress$Table {

  public static final String TABLE_NAME = "LocationsAddress";

  /**
   * id INTEGER
   */
  public static final String ID = "id";

}
