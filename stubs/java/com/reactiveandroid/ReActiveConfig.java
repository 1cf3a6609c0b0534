// Stand-in for com.reactiveandroid.ReActiveConfig (ReActiveAndroid, not served by the registry): the application
// context and the databases that ReActiveAndroid.init opens.
package com.reactiveandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the application context, else the given one, and its own copy of the database configs.
 */
public final class ReActiveConfig {

    final Context context;
    final List<DatabaseConfig> databaseConfigs;

    private ReActiveConfig(Builder builder) {
        context = builder.context;
        databaseConfigs = new ArrayList<>(builder.databaseConfigs);
    }

    public static final class Builder {
        private final Context context;
        private final List<DatabaseConfig> databaseConfigs = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder addDatabaseConfigs(DatabaseConfig... configs) {
            databaseConfigs.addAll(Arrays.asList(configs));
            return this;
        }

        public ReActiveConfig build() {
            return new ReActiveConfig(this);
        }
    }
}
