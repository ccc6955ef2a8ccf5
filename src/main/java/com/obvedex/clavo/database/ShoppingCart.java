/*
 * Model for one ShoppingCart row: a long id that stays 0 until the database assigns one on insert,
 * plus the item id and the model text. The fields are package-private so the adapter sets them
 * directly.
 */
package com.obvedex.clavo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ShoppingCart extends BaseModel {
    long id;
    String itemId;
    String shoppingCartModel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getShoppingCartModel() {
        return shoppingCartModel;
    }

    public void setShoppingCartModel(String shoppingCartModel) {
        this.shoppingCartModel = shoppingCartModel;
    }
}
