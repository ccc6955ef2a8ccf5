/*
 * Column-name constants for the Account table, matching the keys the adapter uses for
 * ContentValues and cursor lookups.
 */
package com.obvedex.clavo.database;

public final class Account$Table {
  public static final String TABLE_NAME = "Account";

  public static final String ID = "id";

  public static final String ACCOUNTOBJECT = "AccountObject";

  public static final String LASTUPDATEDTIME = "lastUpdatedTime";

  public static final String APPID = "appId";
}
