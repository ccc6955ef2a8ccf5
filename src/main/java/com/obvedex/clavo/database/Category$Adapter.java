/*
 * Maps Category objects to the `Category` table, which has an AUTOINCREMENT `id`, two nullable
 * TEXT keys, an INTEGER sort order and a nullable TEXT payload. An insert binds the four non-id
 * columns in a fixed order and leaves id generation to SQLite, and the generated id is written
 * back through updateAutoIncrement. Updates target the row through the id clause, and the
 * ContentValues form carries the id for that purpose. loadFromCursor reads back only the columns
 * present in the cursor.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Category$Adapter extends ModelAdapter<Category> {
  @Override
  public Class<Category> getModelClass() {
    return Category.class;
  }

  @Override
  public String getTableName() {
    return Category$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Placeholder order is categoryId, merchantId, sortOrder, categoryObject. bindToStatement must
    // bind parameters 1 to 4 in exactly this order, or values land in the wrong columns.
    return "INSERT INTO `Category` (`CATEGORYID`, `MERCHANTID`, `SORTORDER`, `CATEGORYOBJECT`) VALUES (?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Category category) {
    // Example: categoryId "c1", merchantId null, sortOrder 3 and categoryObject "x" bind as ("c1",
    // NULL, 3, "x").
    if (category.categoryId != null) {
      sqLiteStatement.bindString(1, category.categoryId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (category.merchantId != null) {
      sqLiteStatement.bindString(2, category.merchantId);
    } else {
      sqLiteStatement.bindNull(2);
    }
    // sortOrder is a primitive int, so it has no null branch. An unset value is stored as 0.
    sqLiteStatement.bindLong(3, category.sortOrder);
    if (category.categoryObject != null) {
      sqLiteStatement.bindString(4, category.categoryObject);
    } else {
      sqLiteStatement.bindNull(4);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Category model) {
    // The id is added here but not in bindToInsertValues, so these values can address the existing
    // row.
    contentValues.put(Category$Table.ID, model.id);

    if (model.categoryId != null) {
      contentValues.put(Category$Table.CATEGORYID, model.categoryId);
    } else {
      contentValues.putNull(Category$Table.CATEGORYID);
    }
    if (model.merchantId != null) {
      contentValues.put(Category$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(Category$Table.MERCHANTID);
    }
    // ContentValues stores the int as an Integer for the INTEGER column.
    contentValues.put(Category$Table.SORTORDER, model.sortOrder);
    if (model.categoryObject != null) {
      contentValues.put(Category$Table.CATEGORYOBJECT, model.categoryObject);
    } else {
      contentValues.putNull(Category$Table.CATEGORYOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Category model) {
    if (model.categoryId != null) {
      contentValues.put(Category$Table.CATEGORYID, model.categoryId);
    } else {
      contentValues.putNull(Category$Table.CATEGORYID);
    }
    if (model.merchantId != null) {
      contentValues.put(Category$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(Category$Table.MERCHANTID);
    }
    contentValues.put(Category$Table.SORTORDER, model.sortOrder);
    if (model.categoryObject != null) {
      contentValues.put(Category$Table.CATEGORYOBJECT, model.categoryObject);
    } else {
      contentValues.putNull(Category$Table.CATEGORYOBJECT);
    }
  }

  @Override
  public boolean exists(Category model) {
    // Only a positive id counts as persisted. A fresh Category keeps id 0 until it is inserted.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Category model) {
    int index_id = cursor.getColumnIndex(Category$Table.ID);
    // A cursor without the id column returns index -1, and the id then stays as it was.
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_categoryId = cursor.getColumnIndex(Category$Table.CATEGORYID);
    if(index_categoryId != -1) {
         // A SQL NULL is mapped to a Java null so it can be told apart from an empty string.
         if(cursor.isNull(index_categoryId)) {
              model.categoryId = null;
         } else {
              model.categoryId = cursor.getString(index_categoryId);
         }
    }
    int index_merchantId = cursor.getColumnIndex(Category$Table.MERCHANTID);
    if(index_merchantId != -1) {
         if(cursor.isNull(index_merchantId)) {
              model.merchantId = null;
         } else {
              model.merchantId = cursor.getString(index_merchantId);
         }
    }
    int index_sortOrder = cursor.getColumnIndex(Category$Table.SORTORDER);
    // The column is read with getInt, matching the int field. There is no null check here, unlike
    // the text columns.
    if(index_sortOrder != -1) {
        model.sortOrder = cursor.getInt(index_sortOrder);
    }
    int index_categoryObject = cursor.getColumnIndex(Category$Table.CATEGORYOBJECT);
    if(index_categoryObject != -1) {
         if(cursor.isNull(index_categoryObject)) {
              model.categoryObject = null;
         } else {
              model.categoryObject = cursor.getString(index_categoryObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Category model, long id) {
    // Stores the id returned by the insert so that exists and getPrimaryModelWhere can see the row
    // afterwards.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Category model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Category$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Category> getPrimaryModelWhere(Category model) {
    // Matches on the local auto-increment id, not on categoryId or merchantId.
    return new ConditionQueryBuilder<Category>(Category.class,
            Condition.column(Category$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Category> createPrimaryModelWhere() {
    // The "?" placeholder is bound later instead of a concrete id.
    return new ConditionQueryBuilder<Category>(Category.class,
            Condition.column(Category$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // The table has no unique constraint on categoryId or merchantId, so the same pair can appear
    // on several rows.
    return "CREATE TABLE IF NOT EXISTS `Category`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `categoryId` TEXT, `merchantId` TEXT, `sortOrder` INTEGER, `categoryObject` TEXT);";
  }

  @Override
  public final Category newInstance() {
    return new Category();
  }
}
