/*
 * Converts AddressGuest objects to and from the `AddressGuest` table, which has an AUTOINCREMENT
 * `id` and one nullable TEXT column. On insert, only the text value is bound, and the new row id
 * comes back through updateAutoIncrement. The id then drives exists and the where clauses used to
 * update or delete that row. loadFromCursor copies back whatever of the two columns the cursor
 * holds.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class AddressGuest$Adapter extends ModelAdapter<AddressGuest> {
  @Override
  public Class<AddressGuest> getModelClass() {
    return AddressGuest.class;
  }

  @Override
  public String getTableName() {
    return AddressGuest$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The id is omitted so SQLite generates it. The upper-case column name resolves to
    // `addressGuestObject`, because SQLite column names are case-insensitive.
    return "INSERT INTO `AddressGuest` (`ADDRESSGUESTOBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, AddressGuest addressGuest) {
    // Statement parameter 1 matches the single placeholder in the insert query. A null value is
    // bound as NULL.
    if (addressGuest.addressGuestObject != null) {
      sqLiteStatement.bindString(1, addressGuest.addressGuestObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, AddressGuest model) {
    // Carries the id as well as the data, unlike the insert variant below, so these values
    // describe an already stored row.
    contentValues.put(AddressGuest$Table.ID, model.id);

    if (model.addressGuestObject != null) {
      contentValues.put(AddressGuest$Table.ADDRESSGUESTOBJECT, model.addressGuestObject);
    } else {
      contentValues.putNull(AddressGuest$Table.ADDRESSGUESTOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, AddressGuest model) {
    if (model.addressGuestObject != null) {
      contentValues.put(AddressGuest$Table.ADDRESSGUESTOBJECT, model.addressGuestObject);
    } else {
      contentValues.putNull(AddressGuest$Table.ADDRESSGUESTOBJECT);
    }
  }

  @Override
  public boolean exists(AddressGuest model) {
    // A model whose id is 0 or less is reported as not yet stored.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, AddressGuest model) {
    int index_id = cursor.getColumnIndex(AddressGuest$Table.ID);
    // A column missing from the cursor gives -1, and the model field is then left unchanged.
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_addressGuestObject = cursor.getColumnIndex(AddressGuest$Table.ADDRESSGUESTOBJECT);
    if(index_addressGuestObject != -1) {
         if(cursor.isNull(index_addressGuestObject)) {
              model.addressGuestObject = null;
         } else {
              model.addressGuestObject = cursor.getString(index_addressGuestObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(AddressGuest model, long id) {
    // Receives the row id SQLite produced on insert. Without this step, id stays 0 and exists
    // keeps reporting the model as unsaved.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(AddressGuest model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return AddressGuest$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<AddressGuest> getPrimaryModelWhere(AddressGuest model) {
    return new ConditionQueryBuilder<AddressGuest>(AddressGuest.class,
            Condition.column(AddressGuest$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<AddressGuest> createPrimaryModelWhere() {
    // Builds the id clause with a "?" placeholder instead of a value, so it can be bound later.
    return new ConditionQueryBuilder<AddressGuest>(AddressGuest.class,
            Condition.column(AddressGuest$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AddressGuest`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `addressGuestObject` TEXT);";
  }

  @Override
  public final AddressGuest newInstance() {
    return new AddressGuest();
  }
}
