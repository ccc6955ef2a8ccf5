// Stands in for DBFlow 2's ModelAdapter (not served): the generated $Adapter classes describe a table; this base
// writes their rows with real SQL (insert from bindToInsertValues, update from bindToContentValues, by primary key).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public abstract class ModelAdapter<T> {

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, T model);

    public abstract void bindToContentValues(ContentValues contentValues, T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract boolean exists(T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract ConditionQueryBuilder<T> getPrimaryModelWhere(T model);

    public abstract ConditionQueryBuilder<T> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract T newInstance();

    public void updateAutoIncrement(T model, long id) {
    }

    public long getAutoIncrementingId(T model) {
        return 0;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    // Updates the row found by primary key, and inserts when there is none.
    public void save(T model) {
        if (!exists(model) || !update(model)) {
            insert(model);
        }
    }

    /**
     * This stub inserts through ContentValues from bindToInsertValues and leaves bindToStatement
     * and getInsertStatementQuery unused, unlike DBFlow, which binds the model to a compiled
     * insert statement, runs executeInsert and then passes the returned row id to
     * updateAutoIncrement.
     */
    public void insert(T model) {
        ContentValues values = new ContentValues();
        bindToInsertValues(values, model);
        long id = database().insertOrThrow(quotedTableName(), getAutoIncrementingColumnName(), values);
        updateAutoIncrement(model, id);
    }

    public boolean update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        ConditionQueryBuilder<T> where = getPrimaryModelWhere(model);
        return database().update(quotedTableName(), values, where.getQuery(), where.getArgs()) > 0;
    }

    public void delete(T model) {
        ConditionQueryBuilder<T> where = getPrimaryModelWhere(model);
        database().delete(quotedTableName(), where.getQuery(), where.getArgs());
    }

    private String quotedTableName() {
        return "`" + getTableName() + "`";
    }

    private SQLiteDatabase database() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }
}
