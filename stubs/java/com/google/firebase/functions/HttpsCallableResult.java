// Stand-in for Cloud Functions for Firebase (not served by the registry): see FirebaseFunctions.java.
package com.google.firebase.functions;

import androidx.annotation.Nullable;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    @Nullable
    public Object getData() {
        return data;
    }
}
