/*
 * Maps Account objects to and from the SQLite table Account for DBFlow. It binds fields to insert
 * statements and ContentValues, reads them back from cursors, and builds where clauses keyed on
 * id. The id column is both the primary key and the caching id, so exists and the model cache
 * identify rows the same way. Null string fields are written as SQL NULL and read back as null.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * The database adapter for {@link Account}
 */
public final class Account$Adapter extends ModelAdapter<Account> {

  @Override
  public Class<Account> getModelClass() {
    return Account.class;
  }

  @Override
  public String getTableName() {
    return "Account";
  }

  /**
   * The uppercase column names match the mixed-case ones in getCreationQuery because SQLite
   * compares identifiers case-insensitively.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Account` (`ID`, `ACCOUNTOBJECT`, `LASTUPDATEDTIME`, `APPID`) VALUES (?, ?, ?, ?)";
  }

  /**
   * Bind positions 1 to 4 follow the placeholder order of the insert query. id is a primitive
   * long, so it has no null branch.
   */
  public void bindToStatement(SQLiteStatement statement, Account model) {
    statement.bindLong(1, model.id);
    if (model.AccountObject != null) {
      statement.bindString(2, model.AccountObject);
    } else {
      statement.bindNull(2);
    }
    if (model.lastUpdatedTime != null) {
      statement.bindString(3, model.lastUpdatedTime);
    } else {
      statement.bindNull(3);
    }
    if (model.appId != null) {
      statement.bindString(4, model.appId);
    } else {
      statement.bindNull(4);
    }
  }

  /**
   * The keys match the column names in getCreationQuery, so the values can be used directly for an
   * update or insert.
   */
  public void bindToContentValues(ContentValues contentValues, Account model) {
    contentValues.put("id", model.id);
    if (model.AccountObject != null) {
      contentValues.put("AccountObject", model.AccountObject);
    } else {
      contentValues.putNull("AccountObject");
    }
    if (model.lastUpdatedTime != null) {
      contentValues.put("lastUpdatedTime", model.lastUpdatedTime);
    } else {
      contentValues.putNull("lastUpdatedTime");
    }
    if (model.appId != null) {
      contentValues.put("appId", model.appId);
    } else {
      contentValues.putNull("appId");
    }
  }

  public void bindToInsertValues(ContentValues values, Account model) {
    values.put("id", model.id);
    if (model.AccountObject != null) {
      values.put("AccountObject", model.AccountObject);
    } else {
      values.putNull("AccountObject");
    }
    if (model.lastUpdatedTime != null) {
      values.put("lastUpdatedTime", model.lastUpdatedTime);
    } else {
      values.putNull("lastUpdatedTime");
    }
    if (model.appId != null) {
      values.put("appId", model.appId);
    } else {
      values.putNull("appId");
    }
  }

  /**
   * Runs a SELECT limited to this model's id; hasData is true when at least one row matches.
   */
  public boolean exists(Account model) {
    return new Select().from(Account.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * getColumnIndex returns -1 for a column the cursor lacks, so a partial projection leaves those
   * fields unchanged. For example, a cursor with only id and appId keeps the existing
   * AccountObject and lastUpdatedTime.
   */
  public void loadFromCursor(Cursor cursor, Account model) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1) {
      model.id = cursor.getLong(indexid);
    }
    int indexAccountObject = cursor.getColumnIndex("AccountObject");
    if(indexAccountObject != -1) {
      // The isNull check keeps SQL NULL as a Java null rather than whatever getString would
      // return.
      if(cursor.isNull(indexAccountObject)) {
        model.AccountObject = null;
      } else {
        model.AccountObject = cursor.getString(indexAccountObject);
      }
    }
    int indexlastUpdatedTime = cursor.getColumnIndex("lastUpdatedTime");
    if(indexlastUpdatedTime != -1) {
      if(cursor.isNull(indexlastUpdatedTime)) {
        model.lastUpdatedTime = null;
      } else {
        model.lastUpdatedTime = cursor.getString(indexlastUpdatedTime);
      }
    }
    int indexappId = cursor.getColumnIndex("appId");
    if(indexappId != -1) {
      if(cursor.isNull(indexappId)) {
        model.appId = null;
      } else {
        model.appId = cursor.getString(indexappId);
      }
    }
  }

  public boolean hasCachingId() {
    return true;
  }

  /**
   * This returns a boxed Long, the same type getCachingIdFromCursorIndex produces through getLong,
   * so cache keys from models and from cursors compare equal.
   */
  public Object getCachingId(Account model) {
    return model.id;
  }

  public String getCachingColumnName() {
    return "id";
  }

  public Object getCachingIdFromCursorIndex(Cursor cursor, int cachingColumnIndex) {
    return cursor.getLong(cachingColumnIndex);
  }

  public ConditionQueryBuilder<Account> getPrimaryModelWhere(Account model) {
    return new ConditionQueryBuilder<Account>(Account.class,
    Condition.column("id").is(model.id));
  }

  public ConditionQueryBuilder<Account> createPrimaryModelWhere() {
    // This is the same condition as getPrimaryModelWhere, with "?" in place of the id, so it can
    // be built without a model.
    return new ConditionQueryBuilder<Account>(Account.class,
    Condition.column("id").is("?"));
  }

  /**
   * IF NOT EXISTS lets this statement run on every database open without failing once the table
   * exists.
   */
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Account`(`id` INTEGER, `AccountObject` TEXT, `lastUpdatedTime` TEXT, `appId` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final Account newInstance() {
    return new Account();
  }
}
