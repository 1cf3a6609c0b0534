/*
 * Checks that SendOtp verifies a phone number with the code a local SMS route received. It signs
 * up a user, opens the screen for a ten-digit number, and reads the first code. After a resend, it
 * enters the old code and expects a refusal toast with nothing stored. It then enters the current
 * code and expects numberVerified and phoneNumber under the user's standaloneUserDetails node and
 * the screen finishing.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.enterCode;
import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.read;
import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.MobileVerification.SendOtp;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.SmsCodeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendOtpTest {
    @Test
    public void theTextedCodeVerifiesTheNumberAndAWrongOneIsRefused() {
        // Codes the screen sends are read back from this route with codeFor.
        SmsCodeServer sms = LocalServer.start().routeSet(SmsCodeServer.class);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@mydeft.example", "secret12");
        idle();
        String user = "standaloneUserDetails/" + FirebaseAuth.getInstance().getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendOtp.class).putExtra("Phonenumber", "9000012345");
        SendOtp screen = Robolectric.buildActivity(SendOtp.class, intent).setup().get();
        assertEquals("Verify Your Number", ((TextView) screen.findViewById(R.id.verify_tv)).getText().toString());
        // The screen is given the number without a prefix but sends it with +91, so codes are
        // looked up under that form.
        waitFor(() -> sms.codeFor("+919000012345") != null);
        String first = sms.codeFor("+919000012345");
        screen.findViewById(R.id.resend_btn).performClick();
        waitFor(() -> !first.equals(sms.codeFor("+919000012345")));
        // waitFor is used as a pause that keeps running the main looper, which a plain sleep would
        // not do.
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until); // the resent code's session reaches the screen

        enterCode(screen, first); // the first session's code: not the resent one
        waitFor(() -> "Otp Dosen't Match Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave numberVerified unset.
        assertNull(read(user + "/numberVerified"));
        enterCode(screen, sms.codeFor("+919000012345"));
        // The write happens after the code is checked, so the test polls for it.
        waitFor(() -> "true".equals(read(user + "/numberVerified")));
        assertEquals("9000012345", read(user + "/phoneNumber"));
        // A verified number closes the screen.
        assertTrue(screen.isFinishing());
    }
}
