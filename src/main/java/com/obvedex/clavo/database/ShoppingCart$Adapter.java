/*
 * Maps ShoppingCart objects to the ShoppingCart table, whose id column is an auto-incrementing
 * integer key beside the itemId and shoppingCartModel text columns. Inserts leave id out so that
 * SQLite assigns it, and updateAutoIncrement then writes the new id back into the object. Key
 * conditions use that id. exists checks only the id held in memory and never queries the database,
 * so an object counts as stored once its id is above zero.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ShoppingCart$Adapter extends ModelAdapter<ShoppingCart> {
  @Override
  public Class<ShoppingCart> getModelClass() {
    return ShoppingCart.class;
  }

  @Override
  public String getTableName() {
    return ShoppingCart$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Only two placeholders are used, because id is left for the AUTOINCREMENT column to fill.
    // bindToStatement binds exactly these two.
    return "INSERT INTO `ShoppingCart` (`ITEMID`, `SHOPPINGCARTMODEL`) VALUES (?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, ShoppingCart shoppingCart) {
    if (shoppingCart.itemId != null) {
      sqLiteStatement.bindString(1, shoppingCart.itemId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (shoppingCart.shoppingCartModel != null) {
      sqLiteStatement.bindString(2, shoppingCart.shoppingCartModel);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, ShoppingCart model) {
    // Unlike bindToInsertValues, this includes id, so values built here address the row already
    // keyed by that id.
    contentValues.put(ShoppingCart$Table.ID, model.id);

    if (model.itemId != null) {
      contentValues.put(ShoppingCart$Table.ITEMID, model.itemId);
    } else {
      contentValues.putNull(ShoppingCart$Table.ITEMID);
    }
    if (model.shoppingCartModel != null) {
      contentValues.put(ShoppingCart$Table.SHOPPINGCARTMODEL, model.shoppingCartModel);
    } else {
      contentValues.putNull(ShoppingCart$Table.SHOPPINGCARTMODEL);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, ShoppingCart model) {
    // Leaves id out so that the database picks it. A fresh object still has id 0, the default for
    // the field.
    if (model.itemId != null) {
      contentValues.put(ShoppingCart$Table.ITEMID, model.itemId);
    } else {
      contentValues.putNull(ShoppingCart$Table.ITEMID);
    }
    if (model.shoppingCartModel != null) {
      contentValues.put(ShoppingCart$Table.SHOPPINGCARTMODEL, model.shoppingCartModel);
    } else {
      contentValues.putNull(ShoppingCart$Table.SHOPPINGCARTMODEL);
    }
  }

  @Override
  public boolean exists(ShoppingCart model) {
    // No query runs. 0 is the long default of a new object, and AUTOINCREMENT ids start at 1, so
    // id 5 counts as stored and id 0 as new.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, ShoppingCart model) {
    int index_id = cursor.getColumnIndex(ShoppingCart$Table.ID);
    if(index_id != -1) {
        // There is no null check here because an INTEGER PRIMARY KEY column aliases the rowid and
        // never holds NULL.
        model.id = cursor.getLong(index_id);
    }

    int index_itemId = cursor.getColumnIndex(ShoppingCart$Table.ITEMID);
    if(index_itemId != -1) {
         if(cursor.isNull(index_itemId)) {
              model.itemId = null;
         } else {
              model.itemId = cursor.getString(index_itemId);
         }
    }
    int index_shoppingCartModel = cursor.getColumnIndex(ShoppingCart$Table.SHOPPINGCARTMODEL);
    if(index_shoppingCartModel != -1) {
         if(cursor.isNull(index_shoppingCartModel)) {
              model.shoppingCartModel = null;
         } else {
              model.shoppingCartModel = cursor.getString(index_shoppingCartModel);
         }
    }
  }

  @Override
  public void updateAutoIncrement(ShoppingCart model, long id) {
    // Receives the id SQLite gave the new row. After this, exists returns true and
    // getPrimaryModelWhere targets that row.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(ShoppingCart model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    // Must name the same column that getCreationQuery declares AUTOINCREMENT.
    return ShoppingCart$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<ShoppingCart> getPrimaryModelWhere(ShoppingCart model) {
    // Keys on id alone, so two carts with the same itemId are separate rows.
    return new ConditionQueryBuilder<ShoppingCart>(ShoppingCart.class,
            Condition.column(ShoppingCart$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<ShoppingCart> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ShoppingCart>(ShoppingCart.class,
            Condition.column(ShoppingCart$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // INTEGER PRIMARY KEY AUTOINCREMENT means SQLite never reuses an id from a deleted row.
    return "CREATE TABLE IF NOT EXISTS `ShoppingCart`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemId` TEXT, `shoppingCartModel` TEXT);";
  }

  @Override
  public final ShoppingCart newInstance() {
    return new ShoppingCart();
  }
}
