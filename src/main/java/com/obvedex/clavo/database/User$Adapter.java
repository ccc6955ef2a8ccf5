/*
 * Maps User objects to the User table, which stores a userObject text under an auto-incremented
 * id. A new object is inserted with only userObject bound, SQLite assigns the id, and
 * updateAutoIncrement copies it back. exists then reports true, and getPrimaryModelWhere matches
 * that id. Reads copy id and userObject from a cursor into an object made by newInstance, skipping
 * any column the cursor lacks.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class User$Adapter extends ModelAdapter<User> {
  @Override
  public Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public String getTableName() {
    return User$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // There is one placeholder, for userObject. id is left out so the AUTOINCREMENT column fills
    // it.
    return "INSERT INTO `User` (`USEROBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, User user) {
    if (user.userObject != null) {
      sqLiteStatement.bindString(1, user.userObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, User model) {
    // Unlike bindToInsertValues, this includes id, since these values describe a row that already
    // has one.
    contentValues.put(User$Table.ID, model.id);

    if (model.userObject != null) {
      contentValues.put(User$Table.USEROBJECT, model.userObject);
    } else {
      contentValues.putNull(User$Table.USEROBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, User model) {
    if (model.userObject != null) {
      contentValues.put(User$Table.USEROBJECT, model.userObject);
    } else {
      contentValues.putNull(User$Table.USEROBJECT);
    }
  }

  @Override
  public boolean exists(User model) {
    // No database query runs. id 0, the default for a new User, means not stored, and any assigned
    // id from 1 up means stored.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, User model) {
    int index_id = cursor.getColumnIndex(User$Table.ID);
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_userObject = cursor.getColumnIndex(User$Table.USEROBJECT);
    if(index_userObject != -1) {
         // A NULL userObject sets the field to null rather than leaving an older value in place.
         if(cursor.isNull(index_userObject)) {
              model.userObject = null;
         } else {
              model.userObject = cursor.getString(index_userObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(User model, long id) {
    // Called with the new row's id after an insert. Without it, the object would keep id 0 and
    // exists would report it as unsaved.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(User model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return User$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<User> getPrimaryModelWhere(User model) {
    return new ConditionQueryBuilder<User>(User.class,
            Condition.column(User$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<User> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<User>(User.class,
            Condition.column(User$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS keeps the existing table and its rows when this runs again.
    return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userObject` TEXT);";
  }

  @Override
  public final User newInstance() {
    return new User();
  }
}
