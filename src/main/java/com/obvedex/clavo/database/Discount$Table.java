/*
 * Table and column names for `Discount`, shared by its adapter's SQL and value maps.
 */
package com.obvedex.clavo.database;

public final class Discount$Table {
  public static final String TABLE_NAME = "Discount";
  public static final String ID = "id";
  public static final String DISCOUNTOBJECT = "discountObject";
}
