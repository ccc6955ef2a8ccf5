/*
 * Table and column names that the Address adapter uses for SQL and ContentValues keys.
 */
package com.obvedex.clavo.database;

public final class Address$Table {
  public static final String TABLE_NAME = "Address";
  public static final String ID = "id";
  public static final String ADDRESSOBJECT = "addressObject";
}
