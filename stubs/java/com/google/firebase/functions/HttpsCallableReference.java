// Stand-in for Cloud Functions for Firebase (not served by the registry): see FirebaseFunctions.java.
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    /** Fails: there is no functions server (see FirebaseFunctions). */
    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        TaskCompletionSource<HttpsCallableResult> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setException(
                new FirebaseException("UNAVAILABLE: no Cloud Functions server runs the callable '" + name + "'")));
        return source.getTask();
    }
}
