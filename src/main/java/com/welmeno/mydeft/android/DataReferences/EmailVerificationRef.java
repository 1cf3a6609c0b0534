package com.welmeno.mydeft.android.DataReferences;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Util.Util;

/** Pending email verifications: emailVerification/<id from email>. */
public class EmailVerificationRef {
    private static final String EMAIL_VERIFICATION_KEY = "emailVerification";

    /** Null for an address that gives no id. */
    public static DatabaseReference getVerificationCodeKey(String email) {
        String id = Util.getIdFromEmail(email);
        if (id == null || id.isEmpty()) return null;
        return GlobalApplication.firebaseRef.child(EMAIL_VERIFICATION_KEY).child(id);
    }
}
