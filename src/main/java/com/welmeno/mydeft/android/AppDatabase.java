package com.welmeno.mydeft.android;

import com.reactiveandroid.annotation.Database;

/**
 * The app's local SQLite database, named by the models' {@code @Table(database = AppDatabase.class)}.
 * It keeps the signed-in customer and the energy readings fetched from the controllers.
 */
@Database(name = "AppDatabase", version = 1)
public class AppDatabase {
}
