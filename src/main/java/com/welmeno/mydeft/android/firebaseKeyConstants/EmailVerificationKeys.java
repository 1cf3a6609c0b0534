package com.welmeno.mydeft.android.firebaseKeyConstants;

/** Keys of a pending email verification (DataReferences.EmailVerificationRef). */
public class EmailVerificationKeys {
    public static final String EMAIL_ID_KEY = "email";
    public static final String VERIFICATION_CODE_KEY = "verificationCode";
    public static final String VERIFICATION_TIME_KEY = "verificationTime";
}
