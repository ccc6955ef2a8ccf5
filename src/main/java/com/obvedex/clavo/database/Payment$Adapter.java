/*
 * Persists Payment objects in the `Payment` table for DBFlow, with one nullable text column next
 * to an auto-increment `id`. A new Payment has id 0 and exists reports false; after an insert
 * SQLite assigns the id, updateAutoIncrement stores it in the model, and getPrimaryModelWhere then
 * matches that row.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Payment$Adapter extends ModelAdapter<Payment> {
  @Override
  public Class<Payment> getModelClass() {
    return Payment.class;
  }

  @Override
  public String getTableName() {
    return Payment$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Payment` (`PAYMENTOBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Payment payment) {
    if (payment.paymentObject != null) {
      sqLiteStatement.bindString(1, payment.paymentObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Payment model) {
    contentValues.put(Payment$Table.ID, model.id);

    if (model.paymentObject != null) {
      contentValues.put(Payment$Table.PAYMENTOBJECT, model.paymentObject);
    } else {
      contentValues.putNull(Payment$Table.PAYMENTOBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Payment model) {

    if (model.paymentObject != null) {
      contentValues.put(Payment$Table.PAYMENTOBJECT, model.paymentObject);
    } else {
      contentValues.putNull(Payment$Table.PAYMENTOBJECT);
    }
  }

  @Override
  public boolean exists(Payment model) {
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Payment model) {
    int index_id = cursor.getColumnIndex(Payment$Table.ID);
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_paymentObject = cursor.getColumnIndex(Payment$Table.PAYMENTOBJECT);
    if(index_paymentObject != -1) {
         if(cursor.isNull(index_paymentObject)) {
              model.paymentObject = null;
         } else {
              model.paymentObject = cursor.getString(index_paymentObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Payment model, long id) {
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Payment model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Payment$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Payment> getPrimaryModelWhere(Payment model) {
    return new ConditionQueryBuilder<Payment>(Payment.class,
            Condition.column(Payment$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Payment> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Payment>(Payment.class,
            Condition.column(Payment$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Payment`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `paymentObject` TEXT);";
  }

  @Override
  public final Payment newInstance() {
    return new Payment();
  }
}
