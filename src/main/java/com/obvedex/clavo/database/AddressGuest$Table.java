/*
 * Names of the `AddressGuest` table and its two columns, shared by the adapter's SQL and value
 * maps.
 */
package com.obvedex.clavo.database;

public final class AddressGuest$Table {
  public static final String TABLE_NAME = "AddressGuest";
  public static final String ID = "id";
  public static final String ADDRESSGUESTOBJECT = "addressGuestObject";
}
