// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served by the
// registry; a sign-in service, not rebuilt). Email/password accounts are kept in memory for the
// life of the process: createUserWithEmailAndPassword adds one (a test's or the start's own call;
// its uid follows from the address, see uidFor),
// signInWithEmailAndPassword checks the password and fails its Task otherwise. No e-mail is sent.
// Tasks complete on the main Looper. The accounts belong to the running Application: a new one
// (each Robolectric test) starts with none.
package com.google.firebase.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.firebase.StandIns;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static FirebaseAuth instance;
    private static Context owner;

    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        Context app = StandIns.initApp();
        if (instance == null || app != owner) {
            instance = new FirebaseAuth();
            owner = app;
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @Nullable
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String key = email.trim().toLowerCase();
        if (!Patterns.EMAIL_ADDRESS.matcher(key).matches()) return failed("The email address is badly formatted.");
        if (password.length() < 6) return failed("The given password is invalid. [ Password should be at least 6 characters ]");
        if (accounts.containsKey(key)) return failed("The email address is already in use by another account.");
        FirebaseUser user = new FirebaseUser(this, uidFor(key), email.trim(), password);
        accounts.put(key, user);
        currentUser = user;
        Log.i(TAG, "created account " + key);
        return done(new AuthResult(user));
    }

    /**
     * An account's uid: 28 characters that follow from its address, so that data seeded for an
     * address (the database's JSON file at the start) belongs to the account made for it.
     */
    private static String uidFor(@NonNull String email) {
        String key = email.trim().toLowerCase();
        return UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 28);
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        FirebaseUser user = accounts.get(email.trim().toLowerCase());
        if (user == null) return failed("There is no user record corresponding to this identifier. The user may have been deleted.");
        if (!user.password.equals(password)) return failed("The password is invalid or the user does not have a password.");
        currentUser = user;
        return done(new AuthResult(user));
    }

    @NonNull
    public synchronized Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!accounts.containsKey(email.trim().toLowerCase())) {
            return failed("There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        Log.i(TAG, "password reset requested for " + email + " (no e-mail is sent by this stand-in)");
        return done(null);
    }

    <T> Task<T> done(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> source.setResult(result));
        return source.getTask();
    }

    <T> Task<T> failed(String message) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main.post(() -> source.setException(new FirebaseException(message)));
        return source.getTask();
    }
}
