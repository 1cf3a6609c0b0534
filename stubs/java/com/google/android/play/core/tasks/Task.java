// Stand-in for Play Core in-app updates (com.google.android.play:core, not served by the
// registry; an app-store service): see appupdate/AppUpdateManager.java.
package com.google.android.play.core.tasks;

import java.util.ArrayList;
import java.util.List;

/** A result that comes later; success listeners run when it comes (at once if it has). Main thread only. */
public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean done;
    private T result;

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (done) listener.onSuccess(result);
        else listeners.add(listener);
        return this;
    }

    /** Completes the task; called by the stand-in's manager. */
    public void succeed(T value) {
        result = value;
        done = true;
        for (OnSuccessListener<? super T> listener : listeners) listener.onSuccess(value);
        listeners.clear();
    }
}
