/*
 * Persists Order objects in the `Order` table for DBFlow, holding one nullable text column beside
 * the auto-increment `id`. Inserts bind only `orderObject` and let SQLite choose the id, which
 * updateAutoIncrement copies back so later lookups, updates and exists checks use that row.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Order$Adapter extends ModelAdapter<Order> {
  @Override
  public Class<Order> getModelClass() {
    return Order.class;
  }

  @Override
  public String getTableName() {
    return Order$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Order` (`ORDEROBJECT`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Order order) {
    if (order.orderObject != null) {
      sqLiteStatement.bindString(1, order.orderObject);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Order model) {
    contentValues.put(Order$Table.ID, model.id);

    if (model.orderObject != null) {
      contentValues.put(Order$Table.ORDEROBJECT, model.orderObject);
    } else {
      contentValues.putNull(Order$Table.ORDEROBJECT);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Order model) {

    if (model.orderObject != null) {
      contentValues.put(Order$Table.ORDEROBJECT, model.orderObject);
    } else {
      contentValues.putNull(Order$Table.ORDEROBJECT);
    }
  }

  @Override
  public boolean exists(Order model) {
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Order model) {
    int index_id = cursor.getColumnIndex(Order$Table.ID);
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }

    int index_orderObject = cursor.getColumnIndex(Order$Table.ORDEROBJECT);
    if(index_orderObject != -1) {
         if(cursor.isNull(index_orderObject)) {
              model.orderObject = null;
         } else {
              model.orderObject = cursor.getString(index_orderObject);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Order model, long id) {
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Order model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Order$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Order> getPrimaryModelWhere(Order model) {
    return new ConditionQueryBuilder<Order>(Order.class,
            Condition.column(Order$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Order> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Order>(Order.class,
            Condition.column(Order$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Order`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderObject` TEXT);";
  }

  @Override
  public final Order newInstance() {
    return new Order();
  }
}
