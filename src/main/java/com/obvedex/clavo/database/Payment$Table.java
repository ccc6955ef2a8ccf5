/*
 * Names of the `Payment` table and its columns.
 */
package com.obvedex.clavo.database;

public final class Payment$Table {
  public static final String TABLE_NAME = "Payment";
  public static final String ID = "id";
  public static final String PAYMENTOBJECT = "paymentObject";
}
