// Stand-in for Play Core in-app updates (com.google.android.play:core, not served by the
// registry; an app-store service): see appupdate/AppUpdateManager.java.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
