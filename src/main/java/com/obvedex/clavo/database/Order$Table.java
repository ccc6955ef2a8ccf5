/*
 * Names of the `Order` table and its columns.
 */
package com.obvedex.clavo.database;

public final class Order$Table {
  public static final String TABLE_NAME = "Order";
  public static final String ID = "id";
  public static final String ORDEROBJECT = "orderObject";
}
