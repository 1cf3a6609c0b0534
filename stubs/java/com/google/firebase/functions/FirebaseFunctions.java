// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions, not served by
// the registry). The only callable the code names is "addMessage" (HomeActivity.addMessage, which
// nothing calls): its result comes from server code that is not in this project and cannot be
// worked out from the database, and there is no functions server to run it. So every call fails
// its Task, as a call does when the function cannot be reached.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

public class FirebaseFunctions {
    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() {
    }

    @NonNull
    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(name);
    }
}
