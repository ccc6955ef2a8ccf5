// Stands in for DBFlow 2's Delete (not served): DELETE from one table.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, true);
    }

    // Removes every row of the table.
    public static <T> void table(Class<T> table) {
        new Delete().from(table).where().query();
    }
}
