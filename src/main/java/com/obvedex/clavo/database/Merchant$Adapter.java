/*
 * Maps Merchant objects to and from the `Merchant` SQLite table for DBFlow. It supplies the
 * table's DDL, binds the three text fields into an insert statement or ContentValues, fills a
 * Merchant from a cursor row, and keys rows by the auto-increment `id`. Inserts leave `id` out so
 * SQLite assigns it; updateAutoIncrement then writes it back, after which exists and
 * getPrimaryModelWhere refer to the stored row.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Merchant$Adapter extends ModelAdapter<Merchant> {
  @Override
  public Class<Merchant> getModelClass() {
    return Merchant.class;
  }

  @Override
  public String getTableName() {
    return Merchant$Table.TABLE_NAME;
  }

  /**
   * Column order fixes the bind indices used in bindToStatement: 1 merchantId, 2 merchantObject, 3
   * lastSyncId. The upper-case names match the columns of getCreationQuery because SQLite compares
   * identifiers case-insensitively.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Merchant` (`MERCHANTID`, `MERCHANTOBJECT`, `LASTSYNCID`) VALUES (?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Merchant merchant) {
    if (merchant.merchantId != null) {
      sqLiteStatement.bindString(1, merchant.merchantId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (merchant.merchantObject != null) {
      sqLiteStatement.bindString(2, merchant.merchantObject);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (merchant.lastSyncId != null) {
      sqLiteStatement.bindString(3, merchant.lastSyncId);
    } else {
      sqLiteStatement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Merchant model) {
    contentValues.put(Merchant$Table.ID, model.id);

    if (model.merchantId != null) {
      contentValues.put(Merchant$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(Merchant$Table.MERCHANTID);
    }
    if (model.merchantObject != null) {
      contentValues.put(Merchant$Table.MERCHANTOBJECT, model.merchantObject);
    } else {
      contentValues.putNull(Merchant$Table.MERCHANTOBJECT);
    }
    if (model.lastSyncId != null) {
      contentValues.put(Merchant$Table.LASTSYNCID, model.lastSyncId);
    } else {
      contentValues.putNull(Merchant$Table.LASTSYNCID);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Merchant model) {

    if (model.merchantId != null) {
      contentValues.put(Merchant$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(Merchant$Table.MERCHANTID);
    }
    if (model.merchantObject != null) {
      contentValues.put(Merchant$Table.MERCHANTOBJECT, model.merchantObject);
    } else {
      contentValues.putNull(Merchant$Table.MERCHANTOBJECT);
    }
    if (model.lastSyncId != null) {
      contentValues.put(Merchant$Table.LASTSYNCID, model.lastSyncId);
    } else {
      contentValues.putNull(Merchant$Table.LASTSYNCID);
    }
  }

  @Override
  public boolean exists(Merchant model) {
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Merchant model) {
    int index_id = cursor.getColumnIndex(Merchant$Table.ID);
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_merchantId = cursor.getColumnIndex(Merchant$Table.MERCHANTID);
    if(index_merchantId != -1) {
         if(cursor.isNull(index_merchantId)) {
              model.merchantId = null;
         } else {
              model.merchantId = cursor.getString(index_merchantId);
         }
    }
    int index_merchantObject = cursor.getColumnIndex(Merchant$Table.MERCHANTOBJECT);
    if(index_merchantObject != -1) {
         if(cursor.isNull(index_merchantObject)) {
              model.merchantObject = null;
         } else {
              model.merchantObject = cursor.getString(index_merchantObject);
         }
    }
    int index_lastSyncId = cursor.getColumnIndex(Merchant$Table.LASTSYNCID);
    if(index_lastSyncId != -1) {
         if(cursor.isNull(index_lastSyncId)) {
              model.lastSyncId = null;
         } else {
              model.lastSyncId = cursor.getString(index_lastSyncId);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Merchant model, long id) {
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Merchant model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Merchant$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Merchant> getPrimaryModelWhere(Merchant model) {
    return new ConditionQueryBuilder<Merchant>(Merchant.class,
            Condition.column(Merchant$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Merchant> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Merchant>(Merchant.class,
            Condition.column(Merchant$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Merchant`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `merchantId` TEXT, `merchantObject` TEXT, `lastSyncId` TEXT);";
  }

  @Override
  public final Merchant newInstance() {
    return new Merchant();
  }
}
