// Stand-in for Play Core in-app updates (com.google.android.play:core, not served by the registry;
// an app-store service, not rebuilt). There is no store to ask: getAppUpdateInfo() answers, on the
// main Looper, that no update is available, so no update flow ever starts.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager() {
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        Task<AppUpdateInfo> task = new Task<>();
        AppUpdateInfo info = new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN);
        new Handler(Looper.getMainLooper()).post(() -> task.succeed(info));
        return task;
    }

    /** Starts no flow unless the info offers an update of that type, which this stand-in never does. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(updateType)) {
            throw new IntentSender.SendIntentException("no update available");
        }
        return false;
    }

    /** Nothing has been downloaded, so there is nothing to install. */
    public Task<Void> completeUpdate() {
        Task<Void> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> task.succeed(null));
        return task;
    }
}
