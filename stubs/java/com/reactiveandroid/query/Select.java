// Stand-in for com.reactiveandroid.query.Select (ReActiveAndroid, not served by the registry):
// SELECT over a Model's table; the caller's WHERE clause takes its values as bind arguments.
package com.reactiveandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;

import com.reactiveandroid.Model;
import com.reactiveandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class Select<T extends Model> {

    private final Class<T> table;
    private String where;
    private final List<Object> args = new ArrayList<>();
    private String orderBy;
    private Integer limit;

    private Select(Class<T> table) {
        this.table = table;
    }

    public static <T extends Model> Select<T> from(Class<T> table) {
        return new Select<>(table);
    }

    /** Adds a condition; a second call is joined to the first with AND. */
    public Select<T> where(String clause, Object... whereArgs) {
        where = where == null ? "(" + clause + ")" : where + " AND (" + clause + ")";
        for (Object a : whereArgs) args.add(a);
        return this;
    }

    public Select<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public Select<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> fetch() {
        return run(limit);
    }

    /** The first row, or null when nothing matches. */
    public T fetchSingle() {
        List<T> rows = run(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> run(Integer rowLimit) {
        TableInfo info = TableInfo.of(table);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(info.quotedName());
        if (where != null) sql.append(" WHERE ").append(where);
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (rowLimit != null) sql.append(" LIMIT ").append(rowLimit);
        final Object[] bindArgs = args.toArray();
        List<T> rows = new ArrayList<>();
        try (Cursor c = info.open().rawQueryWithFactory((db, driver, editTable, query) -> {
            TableInfo.bind(query, bindArgs);
            return new SQLiteCursor(driver, editTable, query);
        }, sql.toString(), null, null)) {
            while (c.moveToNext()) rows.add(info.fromCursor(c));
        }
        return rows;
    }
}
