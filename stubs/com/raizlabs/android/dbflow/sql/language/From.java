// Stands in for DBFlow 2's From (not served): the table of a Select or Delete, before its conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.List;

public class From<T> {
    private final Class<T> table;
    private final boolean delete;

    From(Class<T> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    public Where<T> where(Condition... conditions) {
        return where(new ConditionQueryBuilder<>(table, conditions));
    }

    public Where<T> where(ConditionQueryBuilder<T> conditions) {
        return new Where<>(table, delete, null, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
