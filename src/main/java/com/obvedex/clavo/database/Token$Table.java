/*
 * Names the Token table and its id and token columns.
 */
package com.obvedex.clavo.database;

public final class Token$Table {
  public static final String TABLE_NAME = "Token";
  public static final String ID = "id";
  public static final String TOKEN = "token";
}
