/*
 * Names the ShoppingCart table and its id, itemId and shoppingCartModel columns for the adapter
 * and for queries.
 */
package com.obvedex.clavo.database;

public final class ShoppingCart$Table {
  public static final String TABLE_NAME = "ShoppingCart";
  public static final String ID = "id";
  public static final String ITEMID = "itemId";
  public static final String SHOPPINGCARTMODEL = "shoppingCartModel";
}
