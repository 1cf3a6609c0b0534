// Stand-in for Play Core in-app updates (com.google.android.play:core, not served by the
// registry; an app-store service): see appupdate/AppUpdateManager.java.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
