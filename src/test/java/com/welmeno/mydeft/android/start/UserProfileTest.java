/*
 * Robolectric tests for the user profile screen, each starting from a fresh session with one
 * signed-in account whose details are written under standaloneUserDetails/<uid> before the
 * activity is built. Each test clicks one of the profile's controls, fills the AlertDialog it
 * opens and confirms it, then waits until the database holds the new value and checks that the
 * other stored fields survive the save. The phone check goes through the local server's SMS-code
 * route: the test reads the code it received and types it into the six digit boxes.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.next;
import static com.welmeno.mydeft.android.start.Screens.read;
import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.UserProfile.UserProfileActivity;
import com.welmeno.mydeft.android.activity.ChangePasswordActivity;

import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.SmsCodeServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {
    /**
     * Uid of the account created in setUp; every database path the tests read is built from it.
     */
    private String uid;
    /**
     * Profile activity, built only after the user's details are stored, so its first load can find
     * them.
     */
    private UserProfileActivity profile;

    @Before
    public void signedIn() {
        // Starts from a fresh session so the account created next is the only signed-in user.
        Screens.resetSession();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@mydeft.example", "secret12");
        // Lets the account creation complete, so getCurrentUser on the next line is not null.
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> details = new HashMap<>();
        details.put("userName", "Asha");
        details.put("email", "owner@mydeft.example");
        details.put("phoneNumber", "9876543210");
        details.put("password", "secret12");
        // Kept as "Wifinity" because the rename test later checks that saving the profile leaves
        // this field in place.
        details.put("origin", "Wifinity");
        // Stored as the string "false", so the phone field's button is expected to read "Verify".
        details.put("numberVerified", "false");
        GlobalApplication.firebaseRef.child("standaloneUserDetails/" + uid).setValue(details);
        // Flushes the write before the activity is built, so the screen's first read already sees
        // these details.
        idle();
        profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        idle();
    }

    @Test
    public void showsTheUserAndSavesANewName() {
        assertEquals("Asha", ((TextView) profile.findViewById(R.id.Tv_username)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.Tv_userphonenumber)).getText().toString());
        assertEquals("Verify", ((TextView) profile.findViewById(R.id.EditPhoneNumber)).getText().toString());

        profile.findViewById(R.id.EditUsername).performClick();
        // The edit control opens this dialog, so the most recent dialog is the one to fill.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.Et_username)).setText("Asha Rao");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The save completes asynchronously, so the test polls the database until the new name
        // appears rather than reading it once.
        waitFor(() -> "Asha Rao".equals(read("standaloneUserDetails/" + uid + "/userName")));
        // the saved details still let the user sign in (sign-in checks the origin)
        assertEquals("Wifinity", read("standaloneUserDetails/" + uid + "/origin"));
        assertEquals("owner@mydeft.example", read("standaloneUserDetails/" + uid + "/email"));
        assertEquals("", read("standaloneUserDetails/" + uid + "/dob")); // no date: the box's word is a hint
    }

    @Test
    public void editedAddressKeepsSocietyAndCity() {
        profile.findViewById(R.id.EditAddress).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.Et_flatno)).setText("12");
        ((EditText) edit.findViewById(R.id.Et_socity)).setText("Green Park");
        ((EditText) edit.findViewById(R.id.Et_address)).setText("Pune");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The three address boxes are expected to be saved into flatNumber joined with " , ", so
        // "12", "Green Park" and "Pune" become "12 , Green Park , Pune".
        waitFor(() -> "12 , Green Park , Pune".equals(read("standaloneUserDetails/" + uid + "/flatNumber")));
        // Alongside the joined string, society and generalAddress each keep their own single
        // value.
        assertEquals("Green Park", read("standaloneUserDetails/" + uid + "/society"));
        assertEquals("Pune", read("standaloneUserDetails/" + uid + "/generalAddress"));
    }

    @Test
    public void newNameKeepsTheStoredSocietyAndCity() {
        // Writes society and city straight to the database, so the rename below must keep fields
        // it never showed in its dialog.
        GlobalApplication.firebaseRef.child("standaloneUserDetails/" + uid + "/society").setValue("Green Park");
        GlobalApplication.firebaseRef.child("standaloneUserDetails/" + uid + "/generalAddress").setValue("Pune");
        idle();
        profile.findViewById(R.id.EditUsername).performClick();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.Et_username)).setText("Asha Rao");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Asha Rao".equals(read("standaloneUserDetails/" + uid + "/userName")));
        assertEquals("Green Park", read("standaloneUserDetails/" + uid + "/society"));
        assertEquals("Pune", read("standaloneUserDetails/" + uid + "/generalAddress"));
    }

    @Test
    public void changePasswordOpensFromTheProfile() {
        profile.findViewById(R.id.change_password_tv).performClick();
        // Clicking the change-password text must start ChangePasswordActivity as the next
        // activity.
        assertEquals(ChangePasswordActivity.class.getName(), next(profile).getComponent().getClassName());
    }

    @Test
    public void phoneNumberIsVerifiedWithTheTextedCode() {
        // Routes the local server's SMS endpoint to a collector, so the code the app asks to text
        // can be read back.
        SmsCodeServer sms = LocalServer.start().routeSet(SmsCodeServer.class);
        profile.findViewById(R.id.EditPhoneNumber).performClick();
        AlertDialog check = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.Et_userphonenumber)).setText("9123456780");
        check.findViewById(R.id.Btn_sendotp).performClick();
        // The typed ten-digit number is looked up as "+919123456780", the form the app is expected
        // to send to the SMS service.
        waitFor(() -> sms.codeFor("+919123456780") != null);
        long until = System.currentTimeMillis() + 500;
        // Waits another half second, then rereads the code, so the digits typed are the code the
        // server holds at that point.
        waitFor(() -> System.currentTimeMillis() > until);
        String code = sms.codeFor("+919123456780");
        int[] boxes = {R.id.Et_digit1, R.id.Et_digit2, R.id.Et_digit3, R.id.Et_digit4, R.id.Et_digit5, R.id.Et_digit6};
        // Puts one character per box, so code "123456" fills Et_digit1 with "1" through Et_digit6
        // with "6".
        for (int i = 0; i < 6; i++) ((EditText) check.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        check.findViewById(R.id.Btn_Verify).performClick();
        // Verification is written as the string "true", and the verified number replaces
        // "9876543210" in phoneNumber.
        waitFor(() -> "true".equals(read("standaloneUserDetails/" + uid + "/numberVerified")));
        assertEquals("9123456780", read("standaloneUserDetails/" + uid + "/phoneNumber"));
    }
}
