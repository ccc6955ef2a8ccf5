/*
 * Table and column names for `Item`, shared by the adapter's SQL, ContentValues keys and cursor
 * lookups.
 */
package com.obvedex.clavo.database;

public final class Item$Table {
  public static final String TABLE_NAME = "Item";
  public static final String ID = "id";
  public static final String ITEMID = "itemId";
  public static final String MERCHANTID = "merchantId";
  public static final String ITEMOBJECT = "itemObject";
}
