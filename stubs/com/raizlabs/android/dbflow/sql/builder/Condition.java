// Stands in for DBFlow 2's Condition (not served): one "column = value" term; the value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.builder;

public class Condition {
    private final String columnName;
    private Object value;

    private Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    public Condition eq(Object value) {
        this.value = value;
        return this;
    }

    public Condition is(Object value) {
        return eq(value);
    }

    public String columnName() {
        return columnName;
    }

    public Object value() {
        return value;
    }
}
