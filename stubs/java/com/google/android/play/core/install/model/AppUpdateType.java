// Stand-in for Play Core in-app updates (com.google.android.play:core, not served by the
// registry; an app-store service): see appupdate/AppUpdateManager.java.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int FLEXIBLE = 0;
    public static final int IMMEDIATE = 1;

    private AppUpdateType() {
    }
}
