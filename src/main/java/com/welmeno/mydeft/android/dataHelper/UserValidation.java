package com.welmeno.mydeft.android.dataHelper;

import android.util.Patterns;

/** Checks of the sign-up and support forms. */
public class UserValidation {

    /** A ten-digit mobile number (the OTP service prefixes +91). */
    public boolean validPhone(String phone) {
        return phone != null && phone.matches("[0-9]{10}");
    }

    public boolean validateEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** At least 6 characters, as Firebase Auth and ChangePasswordActivity require. */
    public boolean validatePassword(String password) {
        return password != null && password.length() >= 6;
    }

    public boolean validateUser(String userName) {
        return userName != null && !userName.trim().isEmpty();
    }
}
