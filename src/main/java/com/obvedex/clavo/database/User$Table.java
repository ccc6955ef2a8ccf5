/*
 * Names the User table and its id and userObject columns.
 */
package com.obvedex.clavo.database;

public final class User$Table {
  public static final String TABLE_NAME = "User";
  public static final String ID = "id";
  public static final String USEROBJECT = "userObject";
}
