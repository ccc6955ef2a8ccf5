/*
 * Names of the `GuestInfo` table and its columns, used by the adapter as SQL identifiers and map
 * keys.
 */
package com.obvedex.clavo.database;

public final class GuestInfo$Table {
  public static final String TABLE_NAME = "GuestInfo";
  public static final String ID = "id";
  public static final String GUESTINFOOBJECT = "guestInfoObject";
}
