/*
 * Maps OrderType objects to and from the OrderType table, which holds one orderModel text per
 * merchantId primary key. Writes go through bindToStatement for the prepared insert, or through
 * the ContentValues binders. Reads go through loadFromCursor into an object made by newInstance.
 * Both exists and the primary-key conditions match rows on merchantId alone, and each null field
 * is written as SQL NULL.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class OrderType$Adapter extends ModelAdapter<OrderType> {
  @Override
  public Class<OrderType> getModelClass() {
    return OrderType.class;
  }

  @Override
  public String getTableName() {
    return OrderType$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so these upper-case names reach the
    // lower-case columns made by getCreationQuery. The placeholder order must match bind indexes 1
    // and 2 below.
    return "INSERT INTO `OrderType` (`MERCHANTID`, `ORDERMODEL`) VALUES (?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, OrderType orderType) {
    // Index 1 is the first placeholder, merchantId. SQLiteStatement.bindString does not accept
    // null, so a null value goes through bindNull instead.
    if (orderType.merchantId != null) {
      sqLiteStatement.bindString(1, orderType.merchantId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (orderType.orderModel != null) {
      sqLiteStatement.bindString(2, orderType.orderModel);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, OrderType model) {
    if (model.merchantId != null) {
      contentValues.put(OrderType$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(OrderType$Table.MERCHANTID);
    }
    if (model.orderModel != null) {
      contentValues.put(OrderType$Table.ORDERMODEL, model.orderModel);
    } else {
      contentValues.putNull(OrderType$Table.ORDERMODEL);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, OrderType model) {
    if (model.merchantId != null) {
      contentValues.put(OrderType$Table.MERCHANTID, model.merchantId);
    } else {
      contentValues.putNull(OrderType$Table.MERCHANTID);
    }
    if (model.orderModel != null) {
      contentValues.put(OrderType$Table.ORDERMODEL, model.orderModel);
    } else {
      contentValues.putNull(OrderType$Table.ORDERMODEL);
    }
  }

  @Override
  public boolean exists(OrderType model) {
    // Runs a SELECT on the merchantId key from getPrimaryModelWhere, so each call costs one
    // database query. A row with the same merchantId counts as present whatever its orderModel
    // holds.
    return new Select().from(OrderType.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, OrderType model) {
    int index_merchantId = cursor.getColumnIndex(OrderType$Table.MERCHANTID);
    // getColumnIndex gives -1 when the cursor lacks the column, for example when a projection left
    // it out. The field then keeps its current value instead of being cleared.
    if(index_merchantId != -1) {
         if(cursor.isNull(index_merchantId)) {
              model.merchantId = null;
         } else {
              model.merchantId = cursor.getString(index_merchantId);
         }
    }
    int index_orderModel = cursor.getColumnIndex(OrderType$Table.ORDERMODEL);
    if(index_orderModel != -1) {
         // A NULL column sets the field to null, so an object reused for a new row does not keep
         // an earlier value.
         if(cursor.isNull(index_orderModel)) {
              model.orderModel = null;
         } else {
              model.orderModel = cursor.getString(index_orderModel);
         }
    }
  }

  @Override
  public ConditionQueryBuilder<OrderType> getPrimaryModelWhere(OrderType model) {
    // Only merchantId forms the key, matching PRIMARY KEY(`merchantId`) in the table definition.
    return new ConditionQueryBuilder<OrderType>(OrderType.class,
            Condition.column(OrderType$Table.MERCHANTID).is(model.merchantId));
  }

  @Override
  public ConditionQueryBuilder<OrderType> createPrimaryModelWhere() {
    // Builds the key condition with "?" in place of a merchantId, for a condition whose value is
    // bound later.
    return new ConditionQueryBuilder<OrderType>(OrderType.class,
            Condition.column(OrderType$Table.MERCHANTID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing once the table exists. Both
    // columns are TEXT, and merchantId is the only key.
    return "CREATE TABLE IF NOT EXISTS `OrderType`(`merchantId` TEXT, `orderModel` TEXT, PRIMARY KEY(`merchantId`));";
  }

  @Override
  public final OrderType newInstance() {
    return new OrderType();
  }
}
