// Stand-in for com.reactiveandroid.query.Delete (ReActiveAndroid, not served by the registry):
// deletes the rows of a Model's table.
package com.reactiveandroid.query;

import com.reactiveandroid.Model;
import com.reactiveandroid.TableInfo;

public final class Delete<T extends Model> {

    private final Class<T> table;

    private Delete(Class<T> table) {
        this.table = table;
    }

    public static <T extends Model> Delete<T> from(Class<T> table) {
        return new Delete<>(table);
    }

    /** Deletes every row of the table; returns how many were deleted. */
    public int execute() {
        TableInfo info = TableInfo.of(table);
        return info.open().delete(info.quotedName(), "1", null);
    }
}
