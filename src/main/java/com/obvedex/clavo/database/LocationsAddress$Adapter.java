/*
 * Tells DBFlow how to create, insert, read and identify rows of the LocationsAddress table, whose
 * only column is an autoincrementing id. Inserts use DEFAULT VALUES, so no values are bound, and
 * the new row id comes back to the model through updateAutoIncrement. A model counts as stored
 * once its id is above zero. The id is also the key for the primary-key WHERE clauses and the only
 * value loadFromCursor reads back.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Model adapter for the LocationsAddress table.
 */
public final class LocationsAddress$Adapter extends ModelAdapter<LocationsAddress> {

  @Override
  public Class<LocationsAddress> getModelClass() {
    return LocationsAddress.class;
  }

  @Override
  public String getTableName() {
    return LocationsAddress$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // With id as the only column, and the database assigning it, the insert needs no column list.
    return "INSERT INTO `LocationsAddress` DEFAULT VALUES";
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LocationsAddress`(`id` INTEGER PRIMARY KEY AUTOINCREMENT);";
  }

  /**
   * Nothing is bound, because the insert statement has no placeholders.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
      LocationsAddress model) {
  }

  @Override
  public void bindToContentValues(ContentValues values, LocationsAddress model) {
    values.put(LocationsAddress$Table.ID, model.getId());
  }

  @Override
  public void bindToInsertValues(ContentValues values, LocationsAddress model) {
  }

  @Override
  public void updateAutoIncrement(LocationsAddress model, long id) {
    model.setId(id);
  }

  @Override
  public long getAutoIncrementingId(LocationsAddress model) {
    return model.getId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return LocationsAddress$Table.ID;
  }

  @Override
  public boolean exists(LocationsAddress model) {
     // A new model has id 0, the default for a long, so it reads as not stored until an insert
     // gives it a positive id.
     return model.getId() > 0;
  }

  @Override
  public ConditionQueryBuilder<LocationsAddress> getPrimaryModelWhere(LocationsAddress model) {
    return new ConditionQueryBuilder<LocationsAddress>(LocationsAddress.class,
     Condition.column(LocationsAddress$Table.ID).is(model.getId()));
  }

  @Override
  public ConditionQueryBuilder<LocationsAddress> createPrimaryModelWhere() {
    // "?" is left as a placeholder, so the clause can be reused with a bound id value.
    return new ConditionQueryBuilder<LocationsAddress>(LocationsAddress.class,
     Condition.column(LocationsAddress$Table.ID).is("?"));
  }

  @Override
  public final LocationsAddress newInstance() {
    return new LocationsAddress();
  }

  @Override
  public void loadFromCursor(Cursor cursor, LocationsAddress model) {

    int indexid = cursor.getColumnIndex(LocationsAddress$Table.ID);
    // getColumnIndex gives -1 when the cursor has no id column, and the model's id is then left as
    // it was.
    if (indexid != -1) {
     model.setId(cursor.getLong(indexid));
    }
  }
}
