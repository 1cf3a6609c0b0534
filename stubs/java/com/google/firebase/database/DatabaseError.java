// Stand-in for Firebase Realtime Database (not served by the registry): see FirebaseDatabase.java.
// An error reported to listeners and transactions; the in-memory database itself raises only
// USER_CODE_EXCEPTION (a transaction handler threw). fromStatus is what FirebaseUI calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    public static final int UNKNOWN_ERROR = -999;
    public static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;
    private final String details;

    private DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details == null ? "" : details;
    }

    @NonNull
    public static DatabaseError fromStatus(String status, String reason, String details) {
        return new DatabaseError(UNKNOWN_ERROR, reason != null ? reason : status, details);
    }

    @NonNull
    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception:\n" + e, e.getMessage());
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getDetails() {
        return details;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
