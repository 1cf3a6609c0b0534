// Stand-in for Firebase Authentication (not served by the registry): see FirebaseAuth.java.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String email, @NonNull String password) {
        return new AuthCredential(email, password);
    }
}
