package com.welmeno.mydeft.android.Util;

import android.content.Context;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.DataReferences.PersonalDetailsReference;

/**
 * The signed-in root user's session data in the database. Its password is kept in
 * standaloneUserDetails/<uid>/password, from where a profile user's login signs in
 * (EmailVerificationActivity).
 */
public class LoginSessionImplementation {
    private final Context context;
    private final String uid;

    public LoginSessionImplementation(Context context, String uid) {
        this.context = context;
        this.uid = uid;
    }

    public void updateCurrentDbPassword(String password) {
        DatabaseReference passwordRef = PersonalDetailsReference.getPasswordKeyRef(uid);
        if (passwordRef != null && password != null) {
            passwordRef.setValue(password);
        }
    }
}
