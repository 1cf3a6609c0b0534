// Part of the stand-in for ReActiveAndroid (not served by the registry): reads a Model class's
// @Table/@Column/@PrimaryKey annotations, creates its table, and maps objects to rows and back.
package com.reactiveandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {

    private static final Map<Class<?>, TableInfo> INFOS = new ConcurrentHashMap<>();
    private static final Set<String> CREATED = new HashSet<>();

    private final Class<?> modelClass;
    private final Class<?> databaseClass;
    private final String name;
    private final Field primaryKey;
    private final String primaryKeyName;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();

    private TableInfo(Class<?> modelClass) {
        this.modelClass = modelClass;
        Table table = modelClass.getAnnotation(Table.class);
        databaseClass = table != null ? table.database() : null;
        name = table != null && !table.name().isEmpty() ? table.name() : modelClass.getSimpleName();
        Field key = null;
        String keyName = "id";
        for (Class<?> c = modelClass; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                Column column = f.getAnnotation(Column.class);
                if (pk != null) {
                    f.setAccessible(true);
                    key = f;
                    keyName = pk.name();
                } else if (column != null) {
                    sqlType(f.getType());
                    f.setAccessible(true);
                    fields.add(f);
                    columns.add(column.name().isEmpty() ? f.getName() : column.name());
                }
            }
        }
        primaryKey = key;
        primaryKeyName = keyName;
    }

    public static TableInfo of(Class<?> modelClass) {
        return INFOS.computeIfAbsent(modelClass, TableInfo::new);
    }

    static synchronized void forgetCreatedTables() {
        CREATED.clear();
    }

    /** The model's database, with its table created if this is its first use since init. */
    public SQLiteDatabase open() {
        SQLiteDatabase db = ReActiveAndroid.getDatabase(databaseClass);
        synchronized (TableInfo.class) {
            // The table is created the first time open runs for it after init, and an existing
            // table is never altered, so a column added to the model later is missing from it; the
            // library instead creates its tables when the database is created and changes them
            // through migrations.
            if (CREATED.add(db.getPath() + "|" + name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName())
                        .append(" (").append(quote(primaryKeyName)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (int i = 0; i < fields.size(); i++) {
                    sql.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i).getType()));
                }
                db.execSQL(sql.append(')').toString());
            }
        }
        return db;
    }

    public String quotedName() {
        return quote(name);
    }

    String primaryKeyName() {
        return primaryKeyName;
    }

    Long getId(Model model) {
        try {
            return primaryKey == null ? null : (Long) primaryKey.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void setId(Model model, long id) {
        try {
            if (primaryKey != null) primaryKey.set(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object v = fields.get(i).get(model);
                String column = columns.get(i);
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                else if (v instanceof String) values.put(column, (String) v);
                else if (v instanceof Double || v instanceof Float) values.put(column, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(column, ((Number) v).longValue());
                else values.put(column, (byte[]) v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** Reads the cursor's current row into a new object of the model class. */
    @SuppressWarnings("unchecked")
    public <T> T fromCursor(Cursor cursor) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object model = constructor.newInstance();
            int keyIndex = cursor.getColumnIndex(primaryKeyName);
            if (primaryKey != null && keyIndex >= 0 && !cursor.isNull(keyIndex)) {
                primaryKey.set(model, cursor.getLong(keyIndex));
            }
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                Field f = fields.get(i);
                if (index < 0 || (cursor.isNull(index) && !f.getType().isPrimitive())) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(model, cursor.getString(index));
                else if (t == long.class || t == Long.class) f.set(model, cursor.getLong(index));
                else if (t == int.class || t == Integer.class) f.set(model, cursor.getInt(index));
                else if (t == short.class || t == Short.class) f.set(model, cursor.getShort(index));
                else if (t == double.class || t == Double.class) f.set(model, cursor.getDouble(index));
                else if (t == float.class || t == Float.class) f.set(model, cursor.getFloat(index));
                else if (t == boolean.class || t == Boolean.class) f.set(model, cursor.getInt(index) != 0);
                else f.set(model, cursor.getBlob(index));
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + modelClass.getName() + " row", e);
        }
    }

    /** Binds query arguments by their type (1-based, as SQLite numbers them). */
    public static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            if (v == null) program.bindNull(i + 1);
            else if (v instanceof Boolean) program.bindLong(i + 1, (Boolean) v ? 1 : 0);
            else if (v instanceof Double || v instanceof Float) program.bindDouble(i + 1, ((Number) v).doubleValue());
            else if (v instanceof Number) program.bindLong(i + 1, ((Number) v).longValue());
            else if (v instanceof byte[]) program.bindBlob(i + 1, (byte[]) v);
            else program.bindString(i + 1, v.toString());
        }
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == long.class || t == Long.class || t == int.class || t == Integer.class || t == short.class
                || t == Short.class || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == byte[].class) return "BLOB";
        // Any other field type is rejected when the TableInfo is built, unlike the library, which
        // can store further types through its type serializers.
        throw new IllegalArgumentException("no column type for " + t.getName());
    }

    private static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
