/*
 * Maps OrderHistory objects to the `OrderHistory` table, whose primary key is the TEXT column
 * `orderId` and not an auto-increment number. Because of that, insert, update and ContentValues
 * all carry the same two columns, and none of the auto-increment methods are overridden. exists
 * runs a SELECT for a row with the model's orderId, where the other adapters only check a field.
 * loadFromCursor fills the two text fields from the columns the cursor provides.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class OrderHistory$Adapter extends ModelAdapter<OrderHistory> {
  @Override
  public Class<OrderHistory> getModelClass() {
    return OrderHistory.class;
  }

  @Override
  public String getTableName() {
    return OrderHistory$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // orderId is bound by the caller, since there is no generated key. Inserting an orderId that
    // is already stored conflicts with the primary key.
    return "INSERT INTO `OrderHistory` (`ORDERID`, `ORDERHISTORY`) VALUES (?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, OrderHistory orderHistory) {
    // Parameter 1 is the key and parameter 2 is the history text. Null values are bound as SQL
    // NULL.
    if (orderHistory.orderId != null) {
      sqLiteStatement.bindString(1, orderHistory.orderId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (orderHistory.orderHistory != null) {
      sqLiteStatement.bindString(2, orderHistory.orderHistory);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, OrderHistory model) {
    // Identical to bindToInsertValues, because the key is ordinary data here and no id column
    // exists.
    if (model.orderId != null) {
      contentValues.put(OrderHistory$Table.ORDERID, model.orderId);
    } else {
      contentValues.putNull(OrderHistory$Table.ORDERID);
    }
    if (model.orderHistory != null) {
      contentValues.put(OrderHistory$Table.ORDERHISTORY, model.orderHistory);
    } else {
      contentValues.putNull(OrderHistory$Table.ORDERHISTORY);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, OrderHistory model) {
    if (model.orderId != null) {
      contentValues.put(OrderHistory$Table.ORDERID, model.orderId);
    } else {
      contentValues.putNull(OrderHistory$Table.ORDERID);
    }
    if (model.orderHistory != null) {
      contentValues.put(OrderHistory$Table.ORDERHISTORY, model.orderHistory);
    } else {
      contentValues.putNull(OrderHistory$Table.ORDERHISTORY);
    }
  }

  @Override
  public boolean exists(OrderHistory model) {
    // Runs a query on each call, matching the row through getPrimaryModelWhere, so the answer
    // reflects the database and not a field on the model.
    return new Select().from(OrderHistory.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, OrderHistory model) {
    int index_orderId = cursor.getColumnIndex(OrderHistory$Table.ORDERID);
    // A missing column gives -1 and leaves orderId unchanged.
    if(index_orderId != -1) {
         if(cursor.isNull(index_orderId)) {
              model.orderId = null;
         } else {
              model.orderId = cursor.getString(index_orderId);
         }
    }
    int index_orderHistory = cursor.getColumnIndex(OrderHistory$Table.ORDERHISTORY);
    if(index_orderHistory != -1) {
         if(cursor.isNull(index_orderHistory)) {
              model.orderHistory = null;
         } else {
              model.orderHistory = cursor.getString(index_orderHistory);
         }
    }
  }

  @Override
  public ConditionQueryBuilder<OrderHistory> getPrimaryModelWhere(OrderHistory model) {
    // The model's orderId string is the whole key, so changing orderId points the clause at a
    // different row.
    return new ConditionQueryBuilder<OrderHistory>(OrderHistory.class,
            Condition.column(OrderHistory$Table.ORDERID).is(model.orderId));
  }

  @Override
  public ConditionQueryBuilder<OrderHistory> createPrimaryModelWhere() {
    // The "?" placeholder stands for an orderId bound later.
    return new ConditionQueryBuilder<OrderHistory>(OrderHistory.class,
            Condition.column(OrderHistory$Table.ORDERID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // `orderId` is declared the PRIMARY KEY, which rules out two rows with the same non-null
    // orderId.
    return "CREATE TABLE IF NOT EXISTS `OrderHistory`(`orderId` TEXT, `orderHistory` TEXT, PRIMARY KEY(`orderId`));";
  }

  @Override
  public final OrderHistory newInstance() {
    return new OrderHistory();
  }
}
