// Stands in for DBFlow 2's Update (not served): UPDATE of one table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class Update<T> {
    private final Class<T> table;

    private Update(Class<T> table) {
        this.table = table;
    }

    public static <T> Update<T> table(Class<T> table) {
        return new Update<>(table);
    }

    public Set<T> set(Condition... conditions) {
        return new Set<>(table, conditions);
    }
}
