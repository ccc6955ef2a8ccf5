// Stands in for DBFlow 2's Set (not served): the "SET column = value" part of an Update.
package com.raizlabs.android.dbflow.sql.language;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public class Set<T> {
    private final Class<T> table;
    private final ContentValues values = new ContentValues();

    Set(Class<T> table, Condition... conditions) {
        this.table = table;
        for (Condition condition : conditions) {
            if (condition.value() == null) {
                values.putNull(condition.columnName());
            } else {
                values.put(condition.columnName(), String.valueOf(condition.value()));
            }
        }
    }

    public Where<T> where(Condition... conditions) {
        return new Where<>(table, false, values, new ConditionQueryBuilder<>(table, conditions));
    }
}
