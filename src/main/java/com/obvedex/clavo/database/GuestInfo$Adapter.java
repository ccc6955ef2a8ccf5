/*
 * Maps GuestInfo objects to and from the `GuestInfo` table: an AUTOINCREMENT `id` plus one
 * nullable TEXT column. On insert, only the text is bound, and the generated id flows back through
 * updateAutoIncrement. exists and the where clauses then rely on that id to reach the same row.
 * loadFromCursor copies the columns the cursor contains back onto the model.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class GuestInfo$Adapter extends ModelAdapter<GuestInfo> {
  @Override
  public Class<GuestInfo> getModelClass() {
    return GuestInfo.class;
  }

  @Override
  public String getTableName() {
    return GuestInfo$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The id column is omitted so SQLite picks it. SQLite treats `GUESTINFOOBJECT` and
    // `guestInfoObject` as the same column.
    return "INSERT INTO `GuestInfo` (`GUESTINFOOBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, GuestInfo guestInfo) {
    // Parameter 1 gets the text, or NULL when the field is null.
    if (guestInfo.guestInfoObject != null) {
      sqLiteStatement.bindString(1, guestInfo.guestInfoObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, GuestInfo model) {
    // Includes the id, which bindToInsertValues leaves out, so these values can update the stored
    // row.
    contentValues.put(GuestInfo$Table.ID, model.id);

    if (model.guestInfoObject != null) {
      contentValues.put(GuestInfo$Table.GUESTINFOOBJECT, model.guestInfoObject);
    } else {
      contentValues.putNull(GuestInfo$Table.GUESTINFOOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, GuestInfo model) {
    if (model.guestInfoObject != null) {
      contentValues.put(GuestInfo$Table.GUESTINFOOBJECT, model.guestInfoObject);
    } else {
      contentValues.putNull(GuestInfo$Table.GUESTINFOOBJECT);
    }
  }

  @Override
  public boolean exists(GuestInfo model) {
    // Positive id means stored. The default id of 0 marks a model that has not been inserted yet.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, GuestInfo model) {
    int index_id = cursor.getColumnIndex(GuestInfo$Table.ID);
    // When the cursor lacks the column, the index is -1 and the field keeps its value.
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_guestInfoObject = cursor.getColumnIndex(GuestInfo$Table.GUESTINFOOBJECT);
    if(index_guestInfoObject != -1) {
         if(cursor.isNull(index_guestInfoObject)) {
              model.guestInfoObject = null;
         } else {
              model.guestInfoObject = cursor.getString(index_guestInfoObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(GuestInfo model, long id) {
    // Writes the insert's row id onto the model. Otherwise, id stays 0 and exists keeps reporting
    // the model as unsaved.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(GuestInfo model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return GuestInfo$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<GuestInfo> getPrimaryModelWhere(GuestInfo model) {
    return new ConditionQueryBuilder<GuestInfo>(GuestInfo.class,
            Condition.column(GuestInfo$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<GuestInfo> createPrimaryModelWhere() {
    // Uses "?" instead of a concrete id so the clause can be bound for each row.
    return new ConditionQueryBuilder<GuestInfo>(GuestInfo.class,
            Condition.column(GuestInfo$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `GuestInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `guestInfoObject` TEXT);";
  }

  @Override
  public final GuestInfo newInstance() {
    return new GuestInfo();
  }
}
