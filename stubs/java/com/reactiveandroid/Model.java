// Stand-in for com.reactiveandroid.Model (ReActiveAndroid, not served by the registry): a row of
// the table its subclass describes with @Table/@Column/@PrimaryKey.
package com.reactiveandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    /**
     * Inserts this object, or replaces its row when the primary key is already set; a new row's id
     * is written back into the primary key field. Returns the row id.
     */
    public Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = table.open();
        ContentValues values = table.toValues(this);
        Long id = table.getId(this);
        if (id == null) {
            long rowId = db.insertOrThrow(table.quotedName(), null, values);
            table.setId(this, rowId);
            return rowId;
        }
        values.put(table.primaryKeyName(), id);
        db.insertWithOnConflict(table.quotedName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return id;
    }
}
