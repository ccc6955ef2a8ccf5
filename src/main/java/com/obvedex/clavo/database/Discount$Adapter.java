/*
 * Maps Discount objects to and from the `Discount` table, which has an AUTOINCREMENT `id` and one
 * nullable TEXT column. Inserts bind only the text value, and SQLite's new row id is stored back
 * through updateAutoIncrement. That id later decides exists and builds the where clause for
 * updates and deletes. loadFromCursor reads any of the two columns the cursor provides.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Discount$Adapter extends ModelAdapter<Discount> {
  @Override
  public Class<Discount> getModelClass() {
    return Discount.class;
  }

  @Override
  public String getTableName() {
    return Discount$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Leaves out the id so AUTOINCREMENT assigns it. The column name is matched case-insensitively
    // to `discountObject`.
    return "INSERT INTO `Discount` (`DISCOUNTOBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Discount discount) {
    // A null discountObject is bound as SQL NULL through parameter 1.
    if (discount.discountObject != null) {
      sqLiteStatement.bindString(1, discount.discountObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Discount model) {
    // The id goes into these values but is skipped for inserts, so this form points at an existing
    // row.
    contentValues.put(Discount$Table.ID, model.id);

    if (model.discountObject != null) {
      contentValues.put(Discount$Table.DISCOUNTOBJECT, model.discountObject);
    } else {
      contentValues.putNull(Discount$Table.DISCOUNTOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Discount model) {
    if (model.discountObject != null) {
      contentValues.put(Discount$Table.DISCOUNTOBJECT, model.discountObject);
    } else {
      contentValues.putNull(Discount$Table.DISCOUNTOBJECT);
    }
  }

  @Override
  public boolean exists(Discount model) {
    // True only for a positive id. A new Discount with id 0 counts as not stored.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Discount model) {
    int index_id = cursor.getColumnIndex(Discount$Table.ID);
    // -1 means the cursor has no such column, and the field is left untouched.
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_discountObject = cursor.getColumnIndex(Discount$Table.DISCOUNTOBJECT);
    if(index_discountObject != -1) {
         if(cursor.isNull(index_discountObject)) {
              model.discountObject = null;
         } else {
              model.discountObject = cursor.getString(index_discountObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Discount model, long id) {
    // Saves the inserted row's id on the model. Without it, exists would keep returning false.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Discount model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Discount$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Discount> getPrimaryModelWhere(Discount model) {
    return new ConditionQueryBuilder<Discount>(Discount.class,
            Condition.column(Discount$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Discount> createPrimaryModelWhere() {
    // The "?" placeholder is bound later instead of an id.
    return new ConditionQueryBuilder<Discount>(Discount.class,
            Condition.column(Discount$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Discount`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `discountObject` TEXT);";
  }

  @Override
  public final Discount newInstance() {
    return new Discount();
  }
}
