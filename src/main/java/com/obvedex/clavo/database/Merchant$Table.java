/*
 * Table and column names shared by Merchant$Adapter for ContentValues keys, cursor lookups and the
 * id condition.
 */
package com.obvedex.clavo.database;

public final class Merchant$Table {
  public static final String TABLE_NAME = "Merchant";
  public static final String ID = "id";
  public static final String MERCHANTID = "merchantId";
  public static final String MERCHANTOBJECT = "merchantObject";
  public static final String LASTSYNCID = "lastSyncId";
}
