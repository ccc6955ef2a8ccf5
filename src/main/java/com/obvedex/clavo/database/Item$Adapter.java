/*
 * Maps Item objects to the `Item` table, which has an AUTOINCREMENT `id`, nullable TEXT itemId and
 * merchantId, and a nullable TEXT payload. An insert binds the three text columns in query order
 * and lets SQLite create the id, which updateAutoIncrement then stores on the model. Updates and
 * deletes use that id, not itemId, to find the row. loadFromCursor restores only the columns the
 * cursor returns.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Item$Adapter extends ModelAdapter<Item> {
  @Override
  public Class<Item> getModelClass() {
    return Item.class;
  }

  @Override
  public String getTableName() {
    return Item$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Placeholders run itemId, merchantId, itemObject. bindToStatement binds indexes 1 to 3 in
    // that same order.
    return "INSERT INTO `Item` (`ITEMID`, `MERCHANTID`, `ITEMOBJECT`) VALUES (?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Item item) {
    // Example: itemId "i9", merchantId "m1" and itemObject null bind as ("i9", "m1", NULL).
    if (item.itemId != null) {
      sqLiteStatement.bindString(1, item.itemId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (item.merchantId != null) {
      sqLiteStatement.bindString(2, item.merchantId);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (item.itemObject != null) {
      sqLiteStatement.bindString(3, item.itemObject);
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Item model) {
    // The id is included so these values can address the existing row, unlike the insert variant
    // that follows.
    contentValues.put(Item$Table.ID, model.id);

    if (model.itemId != null) {
      contentValues.put(Item$Table.ITEMID, model.itemId);
    } else {
      contentValues.putNull(Item$Table.ITEMID);
    }
    if (model.merchantId != null) {
      contentValues.put(Item$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(Item$Table.MERCHANTID);
    }
    if (model.itemObject != null) {
      contentValues.put(Item$Table.ITEMOBJECT, model.itemObject);
    } else {
      contentValues.putNull(Item$Table.ITEMOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Item model) {
    // No id here, so an insert through these values leaves the key to AUTOINCREMENT.
    if (model.itemId != null) {
      contentValues.put(Item$Table.ITEMID, model.itemId);
    } else {
      contentValues.putNull(Item$Table.ITEMID);
    }
    if (model.merchantId != null) {
      contentValues.put(Item$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(Item$Table.MERCHANTID);
    }
    if (model.itemObject != null) {
      contentValues.put(Item$Table.ITEMOBJECT, model.itemObject);
    } else {
      contentValues.putNull(Item$Table.ITEMOBJECT);
    }
  }

  @Override
  public boolean exists(Item model) {
    // Only a positive id counts as stored. A new Item holds 0.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Item model) {
    int index_id = cursor.getColumnIndex(Item$Table.ID);
    // A column absent from the cursor yields -1 and leaves the matching field unchanged.
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_itemId = cursor.getColumnIndex(Item$Table.ITEMID);
    if(index_itemId != -1) {
         // SQL NULL is turned into a Java null, not an empty string.
         if(cursor.isNull(index_itemId)) {
              model.itemId = null;
         } else {
              model.itemId = cursor.getString(index_itemId);
         }
    }
    int index_merchantId = cursor.getColumnIndex(Item$Table.MERCHANTID);
    if(index_merchantId != -1) {
         if(cursor.isNull(index_merchantId)) {
              model.merchantId = null;
         } else {
              model.merchantId = cursor.getString(index_merchantId);
         }
    }
    int index_itemObject = cursor.getColumnIndex(Item$Table.ITEMOBJECT);
    if(index_itemObject != -1) {
         if(cursor.isNull(index_itemObject)) {
              model.itemObject = null;
         } else {
              model.itemObject = cursor.getString(index_itemObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Item model, long id) {
    // Stores the row id from the insert. Without it, exists and getPrimaryModelWhere would still
    // see id 0.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Item model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Item$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Item> getPrimaryModelWhere(Item model) {
    // The key is the local id, so two rows with the same itemId are still separate rows.
    return new ConditionQueryBuilder<Item>(Item.class,
            Condition.column(Item$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Item> createPrimaryModelWhere() {
    // The "?" placeholder is bound later instead of a fixed id.
    return new ConditionQueryBuilder<Item>(Item.class,
            Condition.column(Item$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // Neither itemId nor merchantId is declared unique, so duplicates are possible.
    return "CREATE TABLE IF NOT EXISTS `Item`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemId` TEXT, `merchantId` TEXT, `itemObject` TEXT);";
  }

  @Override
  public final Item newInstance() {
    return new Item();
  }
}
