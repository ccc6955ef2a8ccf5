/*
 * Maps SingleOrderDetail objects to the SingleOrderDetail table, which is keyed by the orderId
 * text and holds one orderDetail text per order. Writes bind both fields, with nulls as SQL NULL,
 * through the prepared insert or through ContentValues. Reads copy columns from a cursor into an
 * object made by newInstance. exists and the key conditions match on orderId alone, so two objects
 * with the same orderId address the same row.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SingleOrderDetail$Adapter extends ModelAdapter<SingleOrderDetail> {
  @Override
  public Class<SingleOrderDetail> getModelClass() {
    return SingleOrderDetail.class;
  }

  @Override
  public String getTableName() {
    return SingleOrderDetail$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Placeholder 1 is orderId and placeholder 2 is orderDetail, the same order bindToStatement
    // binds them in. SQLite matches the upper-case names to the lower-case columns without regard
    // to case.
    return "INSERT INTO `SingleOrderDetail` (`ORDERID`, `ORDERDETAIL`) VALUES (?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, SingleOrderDetail singleOrderDetail) {
    // bindString does not accept null, so a missing orderId is bound as SQL NULL instead.
    if (singleOrderDetail.orderId != null) {
      sqLiteStatement.bindString(1, singleOrderDetail.orderId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (singleOrderDetail.orderDetail != null) {
      sqLiteStatement.bindString(2, singleOrderDetail.orderDetail);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, SingleOrderDetail model) {
    if (model.orderId != null) {
      contentValues.put(SingleOrderDetail$Table.ORDERID, model.orderId);
    } else {
      contentValues.putNull(SingleOrderDetail$Table.ORDERID);
    }
    if (model.orderDetail != null) {
      contentValues.put(SingleOrderDetail$Table.ORDERDETAIL, model.orderDetail);
    } else {
      contentValues.putNull(SingleOrderDetail$Table.ORDERDETAIL);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, SingleOrderDetail model) {
    if (model.orderId != null) {
      contentValues.put(SingleOrderDetail$Table.ORDERID, model.orderId);
    } else {
      contentValues.putNull(SingleOrderDetail$Table.ORDERID);
    }
    if (model.orderDetail != null) {
      contentValues.put(SingleOrderDetail$Table.ORDERDETAIL, model.orderDetail);
    } else {
      contentValues.putNull(SingleOrderDetail$Table.ORDERDETAIL);
    }
  }

  @Override
  public boolean exists(SingleOrderDetail model) {
    // Checks the database with a SELECT on orderId. An object counts as present when any row has
    // its orderId, even if that row has a different orderDetail.
    return new Select().from(SingleOrderDetail.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, SingleOrderDetail model) {
    int index_orderId = cursor.getColumnIndex(SingleOrderDetail$Table.ORDERID);
    // -1 means the cursor has no orderId column, and the field is then left as it was rather than
    // set to null.
    if(index_orderId != -1) {
         if(cursor.isNull(index_orderId)) {
              model.orderId = null;
         } else {
              model.orderId = cursor.getString(index_orderId);
         }
    }
    int index_orderDetail = cursor.getColumnIndex(SingleOrderDetail$Table.ORDERDETAIL);
    if(index_orderDetail != -1) {
         // A NULL column clears the field, so a reused object does not keep a detail from an
         // earlier row.
         if(cursor.isNull(index_orderDetail)) {
              model.orderDetail = null;
         } else {
              model.orderDetail = cursor.getString(index_orderDetail);
         }
    }
  }

  @Override
  public ConditionQueryBuilder<SingleOrderDetail> getPrimaryModelWhere(SingleOrderDetail model) {
    // orderId is the only key, as in PRIMARY KEY(`orderId`) from getCreationQuery.
    return new ConditionQueryBuilder<SingleOrderDetail>(SingleOrderDetail.class,
            Condition.column(SingleOrderDetail$Table.ORDERID).is(model.orderId));
  }

  @Override
  public ConditionQueryBuilder<SingleOrderDetail> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<SingleOrderDetail>(SingleOrderDetail.class,
            Condition.column(SingleOrderDetail$Table.ORDERID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation do nothing, so existing rows survive each open.
    return "CREATE TABLE IF NOT EXISTS `SingleOrderDetail`(`orderId` TEXT, `orderDetail` TEXT, PRIMARY KEY(`orderId`));";
  }

  @Override
  public final SingleOrderDetail newInstance() {
    return new SingleOrderDetail();
  }
}
