// Stands in for DBFlow 2's Select (not served): SELECT * from one table.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}
