/*
 * Names the SingleOrderDetail table and its orderId and orderDetail columns used by the adapter.
 */
package com.obvedex.clavo.database;

public final class SingleOrderDetail$Table {
  public static final String TABLE_NAME = "SingleOrderDetail";
  public static final String ORDERID = "orderId";
  public static final String ORDERDETAIL = "orderDetail";
}
