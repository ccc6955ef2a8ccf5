/*
 * Holds the table and column name strings for stored order history rows.
 */
package com.obvedex.clavo.database;

public final class OrderHistory$Table {
  public static final String TABLE_NAME = "OrderHistory";
  public static final String ORDERID = "orderId";
  public static final String ORDERHISTORY = "orderHistory";
}
