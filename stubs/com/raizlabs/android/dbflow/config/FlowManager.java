// Stands in for DBFlow 2's FlowManager (not served): init(Context) registers the generated Inventory$Database;
// the database itself is opened on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder;

    // Each call starts afresh (Robolectric makes a new application, with a new data dir, for every test).
    public static void init(Context context) {
        FlowManager.context = context;
        DatabaseHolder holder = new DatabaseHolder();
        new Inventory$Database(holder);
        databaseHolder = holder;
    }

    public static Context getContext() {
        return context;
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return databaseHolder.getDatabaseForTable(table);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
