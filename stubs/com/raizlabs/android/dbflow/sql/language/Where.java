// Stands in for DBFlow 2's Where (not served): runs the Select, Delete or Update it ends, with bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final Class<T> table;
    private final boolean delete;
    private final ContentValues updateValues;
    private final ConditionQueryBuilder<T> conditions;
    private String orderBy;

    Where(Class<T> table, boolean delete, ContentValues updateValues, ConditionQueryBuilder<T> conditions) {
        this.table = table;
        this.delete = delete;
        this.updateValues = updateValues;
        this.conditions = conditions;
    }

    public Where<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    // A Select returns its cursor; a Delete or Update is run and returns null.
    public Cursor query() {
        SQLiteDatabase db = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        String tableName = "`" + FlowManager.getModelAdapter(table).getTableName() + "`";
        if (delete) {
            db.delete(tableName, conditions.getQuery(), conditions.getArgs());
            return null;
        }
        if (updateValues != null) {
            db.update(tableName, updateValues, conditions.getQuery(), conditions.getArgs());
            return null;
        }
        String sql = "SELECT * FROM " + tableName
                + (conditions.getQuery() != null ? " WHERE " + conditions.getQuery() : "")
                + (orderBy != null ? " ORDER BY " + orderBy : "");
        return db.rawQuery(sql, conditions.getArgs());
    }

    public void queryClose() {
        Cursor cursor = query();
        if (cursor != null) {
            cursor.close();
        }
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        Cursor cursor = query();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean hasData() {
        Cursor cursor = query();
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
