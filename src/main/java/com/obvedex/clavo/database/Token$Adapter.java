/*
 * Maps Token objects to the Token table, which stores one token text per auto-incremented id.
 * Inserts bind only the token and let SQLite choose the id, which updateAutoIncrement copies back.
 * After that, exists and getPrimaryModelWhere work on that id. Several tokens can be stored, since
 * nothing here keys on the token text.
 */
package com.obvedex.clavo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Token$Adapter extends ModelAdapter<Token> {
  @Override
  public Class<Token> getModelClass() {
    return Token.class;
  }

  @Override
  public String getTableName() {
    return Token$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `Token` (`TOKEN`) VALUES (?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Token token) {
    if (token.token != null) {
      sqLiteStatement.bindString(1, token.token);
    } else {
      sqLiteStatement.bindNull(1);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, Token model) {
    // id is included here but left out of bindToInsertValues, so these values address an existing
    // row.
    contentValues.put(Token$Table.ID, model.id);

    if (model.token != null) {
      contentValues.put(Token$Table.TOKEN, model.token);
    } else {
      contentValues.putNull(Token$Table.TOKEN);
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, Token model) {
    if (model.token != null) {
      contentValues.put(Token$Table.TOKEN, model.token);
    } else {
      contentValues.putNull(Token$Table.TOKEN);
    }
  }

  @Override
  public boolean exists(Token model) {
    // Judged from memory alone: an object whose id is still the default 0 is new, and one with id
    // 3 is stored.
    return model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, Token model) {
    int index_id = cursor.getColumnIndex(Token$Table.ID);
    if(index_id != -1) {
        // No null check is needed, because the INTEGER PRIMARY KEY column aliases the rowid and is
        // never NULL.
        model.id = cursor.getLong(index_id);
    }

    int index_token = cursor.getColumnIndex(Token$Table.TOKEN);
    if(index_token != -1) {
         if(cursor.isNull(index_token)) {
              model.token = null;
         } else {
              model.token = cursor.getString(index_token);
         }
    }
  }

  @Override
  public void updateAutoIncrement(Token model, long id) {
    // Stores the id the new row received, after which exists returns true for this object.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(Token model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return Token$Table.ID;
  }

  @Override
  public ConditionQueryBuilder<Token> getPrimaryModelWhere(Token model) {
    return new ConditionQueryBuilder<Token>(Token.class,
            Condition.column(Token$Table.ID).is(model.id));
  }

  @Override
  public ConditionQueryBuilder<Token> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<Token>(Token.class,
            Condition.column(Token$Table.ID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // AUTOINCREMENT keeps ids rising and never reuses the id of a deleted token.
    return "CREATE TABLE IF NOT EXISTS `Token`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `token` TEXT);";
  }

  @Override
  public final Token newInstance() {
    return new Token();
  }
}
