// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by the
// registry). Nothing is sent anywhere: recorded exceptions are written to the log and kept in memory.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(@NonNull Throwable throwable) {
        recorded.add(throwable);
        Log.w(TAG, "recorded (user " + userId + ")", throwable);
    }

    public synchronized void setUserId(@NonNull String identifier) {
        userId = identifier;
    }
}
