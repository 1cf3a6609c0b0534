// Stand-in for Firebase Authentication (not served by the registry): see FirebaseAuth.java.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    String password;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    /** Succeeds when the credential names this account and its password. */
    @NonNull
    public Task<Void> reauthenticate(@NonNull AuthCredential credential) {
        synchronized (auth) {
            if (!email.equalsIgnoreCase(credential.email)) return auth.failed("The supplied credentials do not correspond to the previously signed in user.");
            if (!password.equals(credential.password)) return auth.failed("The password is invalid or the user does not have a password.");
            return auth.done(null);
        }
    }

    @NonNull
    public Task<Void> updatePassword(@NonNull String newPassword) {
        synchronized (auth) {
            // Only the length is checked here; Firebase can also reject the change when the last
            // sign-in is not recent.
            if (newPassword.length() < 6) return auth.failed("The given password is invalid. [ Password should be at least 6 characters ]");
            password = newPassword;
            return auth.done(null);
        }
    }
}
