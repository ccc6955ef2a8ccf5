/*
 * Maps Address objects to and from the `Address` SQLite table, which has an auto-incremented `id`
 * and one nullable TEXT column. An insert binds only the text column and lets SQLite pick the id,
 * and updateAutoIncrement then stores that id back on the model. Updates and deletes find the row
 * through the id-based where clause. Reads go through loadFromCursor, which fills only the columns
 * the cursor actually carries.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Address$Adapter extends ModelAdapter<Address> {
  @Override
  public Class<Address> getModelClass() {
    return Address.class;
  }

  @Override
  public String getTableName() {
    return Address$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The id column is left out so AUTOINCREMENT assigns it. SQLite matches column names
    // case-insensitively, so the upper-case name still hits `addressObject`.
    return "INSERT INTO `Address` (`ADDRESSOBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Address address) {
    // A null field is bound as SQL NULL instead of being handed to bindString.
    if (address.addressObject != null) {
      sqLiteStatement.bindString(1, address.addressObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Address model) {
    // Unlike bindToInsertValues, this includes the id, so a write using these values targets the
    // existing row.
    contentValues.put(Address$Table.ID, model.id);

    if (model.addressObject != null) {
      contentValues.put(Address$Table.ADDRESSOBJECT, model.addressObject);
    } else {
      contentValues.putNull(Address$Table.ADDRESSOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Address model) {
    if (model.addressObject != null) {
      contentValues.put(Address$Table.ADDRESSOBJECT, model.addressObject);
    } else {
      contentValues.putNull(Address$Table.ADDRESSOBJECT);
    }
  }

  @Override
  public boolean exists(Address model) {
    // Only a positive id counts as stored. A new model still holds id 0 and is treated as unsaved.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Address model) {
    int index_id = cursor.getColumnIndex(Address$Table.ID);
    // getColumnIndex returns -1 when the cursor has no such column. The field then keeps its
    // current value, so partial projections are tolerated.
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_addressObject = cursor.getColumnIndex(Address$Table.ADDRESSOBJECT);
    if(index_addressObject != -1) {
         if(cursor.isNull(index_addressObject)) {
              model.addressObject = null;
         } else {
              model.addressObject = cursor.getString(index_addressObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Address model, long id) {
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Address model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Address$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Address> getPrimaryModelWhere(Address model) {
    return new ConditionQueryBuilder<Address>(Address.class,
            Condition.column(Address$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Address> createPrimaryModelWhere() {
    // Holds a "?" placeholder instead of a concrete id, so the clause can be reused and bound per
    // row.
    return new ConditionQueryBuilder<Address>(Address.class,
            Condition.column(Address$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Address`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `addressObject` TEXT);";
  }

  @Override
  public final Address newInstance() {
    return new Address();
  }
}
