// Stand-in for com.reactiveandroid.DatabaseConfig (ReActiveAndroid, not served by the registry): one database to open
// at ReActiveAndroid.init, read from the @Database annotation of its class.
package com.reactiveandroid;

import com.reactiveandroid.annotation.Database;

public final class DatabaseConfig {

    final Class<?> databaseClass;
    final String fileName;
    final int version;

    private DatabaseConfig(Class<?> databaseClass) {
        Database database = databaseClass.getAnnotation(Database.class);
        if (database == null) {
            throw new IllegalArgumentException(databaseClass.getName() + " has no @Database annotation");
        }
        this.databaseClass = databaseClass;
        this.fileName = database.name().endsWith(".db") ? database.name() : database.name() + ".db";
        this.version = database.version();
    }

    public static final class Builder {
        private final Class<?> databaseClass;

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(databaseClass);
        }
    }
}
