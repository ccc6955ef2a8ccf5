/*
 * Names the OrderType table and its merchantId and orderModel columns for the adapter.
 */
package com.obvedex.clavo.database;

public final class OrderType$Table {
  public static final String TABLE_NAME = "OrderType";
  public static final String MERCHANTID = "merchantId";
  public static final String ORDERMODEL = "orderModel";
}
