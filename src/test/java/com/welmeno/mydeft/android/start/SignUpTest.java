/*
 * Tests sign-up through AddUserDetails and a code mailed by a local email route. The form helper
 * fills the fields and presses verify, which mails a code and stores it under emailVerification.
 * Entering the right code on EmailVerificationActivity creates and signs in the account, stores
 * its details under standaloneUserDetails, removes the verification node and sends a second mail
 * without a code. A wrong code creates no account, and a short phone number is refused before any
 * mail.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.next;
import static com.welmeno.mydeft.android.start.Screens.read;
import static com.welmeno.mydeft.android.start.Screens.type;
import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.activity.AddUserDetails;
import com.welmeno.mydeft.android.activity.EmailVerificationActivity;
import com.welmeno.mydeft.android.activity.HomeActivity;
import com.welmeno.mydeft.localserver.EmailServer;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private static final String EMAIL = "new.owner@mydeft.example";
    private EmailServer mailer;

    @Before
    public void setUp() {
        Screens.resetSession();
        // Mail counts are taken relative to the list's size at the start of a test, not from zero.
        mailer = LocalServer.start().routeSet(EmailServer.class);
    }

    /**
     * Presses verify without running the looper, so callers wait or idle for the result.
     */
    private AddUserDetails form(String phone) {
        AddUserDetails form = Robolectric.buildActivity(AddUserDetails.class).setup().get();
        type(form.findViewById(R.id.username_til), "Asha");
        type(form.findViewById(R.id.contact_number_til), phone);
        type(form.findViewById(R.id.email_til), EMAIL);
        type(form.findViewById(R.id.password_til), "secret12");
        form.findViewById(R.id.verify_btn).performClick();
        return form;
    }

    @Test
    public void mailedCodeCreatesTheAccountAndStoresItsDetails() {
        int sent = mailer.mails().size();
        AddUserDetails form = form("9876543210");
        Intent[] verify = {null};
        waitFor(() -> (verify[0] = next(form)) != null);
        assertEquals(EmailVerificationActivity.class.getName(), verify[0].getComponent().getClassName());
        List<EmailServer.Mail> mails = mailer.mails();
        EmailServer.Mail mail = mails.get(mails.size() - 1);
        // The verify press sends exactly one mail, to the new address.
        assertEquals(sent + 1, mails.size());
        assertEquals(EMAIL, mail.to);
        // The mailed code must match the one stored for the address.
        assertEquals(mail.code, read("emailVerification/" + Util.getIdFromEmail(EMAIL) + "/verificationCode"));

        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class, verify[0]).setup().get();
        Screens.enterCode(screen, mail.code);
        assertEquals(HomeActivity.class.getName(), next(screen).getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The stored details must carry the typed name and phone and the origin value set by the
        // app.
        Map<?, ?> user = (Map<?, ?>) read("standaloneUserDetails/" + uid);
        assertEquals("Asha", user.get("userName"));
        assertEquals("9876543210", user.get("phoneNumber"));
        assertEquals("Wifinity", user.get("origin"));
        // Success removes the pending verification node for the address.
        assertNull(read("emailVerification/" + Util.getIdFromEmail(EMAIL)));
        // the welcome mail follows once the details are stored
        waitFor(() -> mailer.mails().size() == sent + 2);
        // The welcome mail carries no code.
        assertNull(mailer.mails().get(sent + 1).code);
    }

    @Test
    public void aWrongCodeCreatesNoAccount() {
        AddUserDetails form = form("9876543210");
        Intent[] verify = {null};
        waitFor(() -> (verify[0] = next(form)) != null);
        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class, verify[0]).setup().get();
        String code = (String) read("emailVerification/" + Util.getIdFromEmail(EMAIL) + "/verificationCode");
        // Picks a code sure to differ from the stored one: 111111 if the stored code is 000000,
        // otherwise 000000.
        Screens.enterCode(screen, code.equals("000000") ? "111111" : "000000");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(next(screen));
    }

    @Test
    public void aShortPhoneNumberIsRefusedBeforeAnyMail() {
        int sent = mailer.mails().size();
        // Five digits is too short for the form's phone check.
        AddUserDetails form = form("98765");
        idle();
        assertEquals("Enter valid phone !!", ((TextInputLayout) form.findViewById(R.id.contact_number_til)).getError().toString());
        // The refusal comes before anything is written: no emailVerification node exists and the
        // mail count is unchanged.
        assertNull(read("emailVerification"));
        assertEquals(sent, mailer.mails().size());
    }
}
