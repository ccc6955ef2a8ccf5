// Stands in for DBFlow 2's ConditionQueryBuilder (not served): conditions joined by AND, values as "?" arguments.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryBuilder<T> {
    private final StringBuilder query = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public ConditionQueryBuilder(Class<T> table, Condition... conditions) {
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append('`').append(condition.columnName()).append('`');
            if (condition.value() == null) {
                query.append(" IS NULL");
            } else {
                query.append(" = ?");
                args.add(String.valueOf(condition.value()));
            }
        }
    }

    // The WHERE clause without the keyword, or null when there are no conditions.
    public String getQuery() {
        return query.length() > 0 ? query.toString() : null;
    }

    public String[] getArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
