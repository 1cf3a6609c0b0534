// Stand-in for com.reactiveandroid.ReActiveAndroid (ReActiveAndroid, not served by the registry):
// opens the configured SQLite databases (android.database.sqlite) and hands them to the models and
// queries; tables are created from the models' annotations the first time each is used.
package com.reactiveandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReActiveAndroid {

    private static Context context;
    private static final Map<Class<?>, SQLiteOpenHelper> databases = new LinkedHashMap<>();

    private ReActiveAndroid() {
    }

    /** Opens every database of the config; a second call closes the first set and starts over. */
    public static synchronized void init(ReActiveConfig config) {
        for (SQLiteOpenHelper helper : databases.values()) helper.close();
        databases.clear();
        TableInfo.forgetCreatedTables();
        context = config.context;
        for (DatabaseConfig db : config.databaseConfigs) {
            databases.put(db.databaseClass, new SQLiteOpenHelper(context, db.fileName, null, db.version) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                    // tables are created on first use, from the model classes
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                    // no migrations: existing tables are kept, new ones are created on first use
                }
            });
        }
    }

    public static Context getContext() {
        return context;
    }

    /** The database a @Table names, or the first configured one for a model without @Table. */
    static synchronized SQLiteDatabase getDatabase(Class<?> databaseClass) {
        if (databases.isEmpty()) {
            throw new IllegalStateException("ReActiveAndroid.init(..) has not been called with a database");
        }
        SQLiteOpenHelper helper = databaseClass != null ? databases.get(databaseClass) : null;
        if (helper == null && databaseClass != null) {
            throw new IllegalStateException("database " + databaseClass.getName() + " is not configured");
        }
        if (helper == null) helper = databases.values().iterator().next();
        return helper.getWritableDatabase();
    }
}
