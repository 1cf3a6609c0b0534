// Part of the Firebase stand-ins in stubs/ (Database, Auth, Storage, Functions, Crashlytics are not
// served by the registry; firebase-common is). On a device the firebase-common content provider
// (declared in that library's manifest, which this build does not merge) creates the default
// FirebaseApp from the google_app_id/... string resources at start. The stand-ins do it on their
// first use instead, so FirebaseApp.getInstance() works for the code that calls it.
package com.google.firebase;

import android.annotation.SuppressLint;
import android.content.Context;

public final class StandIns {
    private StandIns() {
    }

    /** The application context, from the running process. */
    @SuppressLint("PrivateApi")
    public static Context context() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) throw new IllegalStateException("no Application is running");
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no Application is running", e);
        }
    }

    /** Creates the default FirebaseApp from the app's resources if nothing has yet; returns the app's context. */
    public static synchronized Context initApp() {
        Context context = context();
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context);
        return context;
    }
}
