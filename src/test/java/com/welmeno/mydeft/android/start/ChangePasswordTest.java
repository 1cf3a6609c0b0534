/*
 * Checks ChangePasswordActivity for a freshly created, signed-in owner account. submit types the
 * current, new and confirm passwords into their fields, clicks submit, runs pending work and
 * returns the message of the latest AlertDialog. Each test compares that reply with the expected
 * text. A good change leads back to Login1 with the user signed out, and only the new password
 * signs in. A mismatch or a short password leaves the account as it was.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    private ChangePasswordActivity screen;

    @Before
    public void signedIn() {
        Screens.resetSession();
        // Creating the user with Firebase Auth also signs it in, so the screen has a current user
        // whose password it can change.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@mydeft.example", "secret12");
        idle();
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * The three fields are typed in the order current, new, confirm, matching the arguments.
     */
    private String submit(String current, String password, String confirm) {
        type(screen.findViewById(R.id.current_login_password_til), current);
        type(screen.findViewById(R.id.new_login_password_til), password);
        type(screen.findViewById(R.id.confirm_new_login_password_til), confirm);
        screen.findViewById(R.id.submit_btn).performClick();
        idle();
        // Returns the latest dialog's message, so every submit must open its own dialog; otherwise
        // an earlier dialog's text would be returned.
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void newPasswordIsSetAndTheUserSignsInAgain() {
        assertEquals("Password Updated, login again.", submit("secret12", "better34", "better34"));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing the positive button on the success dialog must sign the user out and start
        // Login1.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Login1.class.getName(), next.getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // The old password no longer signs in and leaves no current user, while the new one does.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("owner@mydeft.example", "secret12");
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        FirebaseAuth.getInstance().signInWithEmailAndPassword("owner@mydeft.example", "better34");
        idle();
        assertEquals("owner@mydeft.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }

    @Test
    public void mismatchedNewPasswordsAreClearedAndNothingChanges() {
        assertEquals("New password and confirm password does not match, retry again", submit("secret12", "better34", "better35"));
        // After a mismatch the new password field is emptied.
        assertTrue(((TextInputLayout) screen.findViewById(R.id.new_login_password_til)).getEditText().getText().toString().isEmpty());
        // short has five letters, so it fails the length rule even though both fields match.
        assertEquals("Password length must be more than 6.", submit("secret12", "short", "short"));
        // Neither failure finishes the screen, and the same user is still signed in.
        assertFalse(screen.isFinishing());
        assertEquals("owner@mydeft.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
    }
}
