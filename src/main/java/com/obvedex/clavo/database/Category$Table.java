/*
 * Names of the `Category` table and its columns, used as keys by the adapter for SQL,
 * ContentValues and cursor lookups.
 */
package com.obvedex.clavo.database;

public final class Category$Table {
  public static final String TABLE_NAME = "Category";
  public static final String ID = "id";
  public static final String CATEGORYID = "categoryId";
  public static final String MERCHANTID = "merchantId";
  public static final String SORTORDER = "sortOrder";
  public static final String CATEGORYOBJECT = "categoryObject";
}
