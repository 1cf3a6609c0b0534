/*
 * Exercises the start screens under Robolectric: the tour's skip, password sign-in and its error,
 * the remembered user, the reset mail, a profile user's mailed code, and the tour's routing on
 * first and later runs. Each test resets GlobalApplication's session statics first. Screens are
 * built directly, and the next screen is checked from the Intent the shadow activity recorded
 * rather than by launching it. Accounts made with account() are signed out again, while
 * signedInEarlier leaves its user signed in.
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.account;
import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.type;
import static com.welmeno.mydeft.android.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.ReActiveConfig;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.EmailVerificationActivity;
import com.welmeno.mydeft.android.activity.HomeActivity;
import com.welmeno.mydeft.android.activity.MainActivity;
import com.welmeno.mydeft.android.profiles.model.UserProfile;
import com.welmeno.mydeft.localserver.EmailServer;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void setUp() {
        // GlobalApplication keeps the session in statics, so these tests reset it to keep a room
        // or login type from one test out of the next.
        Screens.resetSession();
    }

    @Test
    public void tourSkipOpensSignIn() {
        // Built without an intent, unlike the launcher start in the screen walk.
        MainActivity tour = Robolectric.buildActivity(MainActivity.class).setup().get();
        tour.findViewById(R.id.nextSlideImageButton).performClick();
        assertEquals(1, tour.getCurrentSlide());
        tour.findViewById(R.id.skipIntroButton).performClick();
        // The raw next intent is read, not Screens.next, so skipping must start the sign-in screen
        // before any permission request.
        Intent next = shadowOf(tour).getNextStartedActivity();
        assertEquals(Login1.class.getName(), next.getComponent().getClassName());
        assertTrue(tour.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheAuthError() {
        // The account exists, so only the password is wrong.
        account("owner@mydeft.example", "secret12");
        Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
        type(login.findViewById(R.id.email_til), "owner@mydeft.example");
        type(login.findViewById(R.id.pass_til), "wrong123");
        login.findViewById(R.id.login_btn).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog shows the auth error's message after the "error : " prefix.
        assertEquals("error : The password is invalid or the user does not have a password.",
                shadowOf(dialog).getMessage().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A failed sign-in starts no screen.
        assertNull(Screens.next(login));
    }

    /**
     * Fills both fields, sets the remember box, presses sign-in and runs the looper once. Callers
     * read the started screen themselves.
     */
    private Login1 signIn(String email, String password, boolean remember) {
        Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
        type(login.findViewById(R.id.email_til), email);
        type(login.findViewById(R.id.pass_til), password);
        ((CheckBox) login.findViewById(R.id.checkBox_rememberMe)).setChecked(remember);
        login.findViewById(R.id.login_btn).performClick();
        idle();
        return login;
    }

    @Test
    public void rootUserSignsInAndIsRemembered() {
        account("owner@mydeft.example", "secret12");
        Login1 login = signIn("owner@mydeft.example", "secret12", true);
        // A root user with the right password goes to home.
        assertEquals(HomeActivity.class.getName(), Screens.next(login).getComponent().getClassName());
        assertEquals("owner@mydeft.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());

        // the next sign-in screen offers the remembered user and fills in both fields
        FirebaseAuth.getInstance().signOut();
        Login1 again = Robolectric.buildActivity(Login1.class).setup().get();
        Spinner users = again.findViewById(R.id.spinner);
        // Two entries: the remembered user at position 1 and one other entry at 0.
        assertEquals(2, users.getCount());
        assertEquals("owner@mydeft.example", users.getItemAtPosition(1));
        users.setSelection(1);
        // The screen's selection listener runs only after the main looper runs, and it fills the
        // password field.
        idle();
        assertEquals("secret12", ((TextInputLayout) again.findViewById(R.id.pass_til)).getEditText().getText().toString());
    }

    @Test
    public void forgotPasswordAsksThenSendsTheResetMail() {
        account("owner@mydeft.example", "secret12");
        Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
        type(login.findViewById(R.id.email_til), "owner@mydeft.example");
        // The reset asks first, using the email already typed.
        login.findViewById(R.id.change_pwd_tv).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to send password reset link to your mail ?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming sends the reset, and running the looper lets the result dialog appear.
        idle();
        AlertDialog sent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("password reset email sent to your email !! ", shadowOf(sent).getMessage().toString());
    }

    @Test
    public void profileUserSignsInWithTheMailedCode() {
        EmailServer mailer = LocalServer.start().routeSet(EmailServer.class);
        account("owner@mydeft.example", "secret12");
        // A fixed root uid links the profile entry to root credentials written by hand: an email
        // and password under standaloneUserDetails, and a profile record that names this uid.
        String rootUid = "root-uid";
        GlobalApplication.firebaseRef.child("standaloneUserDetails/" + rootUid + "/email").setValue("owner@mydeft.example");
        GlobalApplication.firebaseRef.child("standaloneUserDetails/" + rootUid + "/password").setValue("secret12");
        GlobalApplication.firebaseRef.child("profileUserDetails/kid@mydeft,example")
                .setValue(new UserProfile("p1", "Kid", "kid@mydeft.example", rootUid));
        // Runs the looper so the three writes land before the sign-in screen reads them.
        idle();

        Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
        login.findViewById(R.id.profile_user_btn).performClick();
        // The profile button must show the profile sign-in fields.
        assertEquals(View.VISIBLE, login.findViewById(R.id.profile_user_layout).getVisibility());
        type(login.findViewById(R.id.profile_TIL), "kid@mydeft.example");
        login.findViewById(R.id.profile_login).performClick();
        Intent[] verify = {null};
        // The lambda stores the intent in an array because it cannot assign a local, and it polls
        // because the code is mailed off the main thread.
        waitFor(() -> (verify[0] = Screens.next(login)) != null);
        assertEquals("profileLogin", verify[0].getStringExtra("type"));
        List<EmailServer.Mail> mails = mailer.mails();
        // The newest mail is the one this sign-in sent.
        EmailServer.Mail mail = mails.get(mails.size() - 1);
        assertEquals("kid@mydeft.example", mail.to);

        EmailVerificationActivity screen = Robolectric.buildActivity(EmailVerificationActivity.class, verify[0]).setup().get();
        Screens.enterCode(screen, mail.code);
        assertEquals(HomeActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        // The profile user ends up signed in with the root account's email, and the login type
        // records a profile user.
        assertEquals("owner@mydeft.example", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(Constant.PROFILE_USER, GlobalApplication.loginType);
    }

    @Test
    public void unknownProfileUserGetsNoCode() {
        Login1 login = Robolectric.buildActivity(Login1.class).setup().get();
        login.findViewById(R.id.profile_user_btn).performClick();
        type(login.findViewById(R.id.profile_TIL), "stranger@mydeft.example");
        login.findViewById(R.id.profile_login).performClick();
        idle();
        // An unknown profile email is refused on the field, and no code screen starts.
        assertEquals("No associated root user account found", ((TextInputLayout) login.findViewById(R.id.profile_TIL)).getError().toString());
        assertNull(Screens.next(login));
    }

    /** A user signed in on an earlier run: the app opened its local database at start (GlobalApplication). */
    private static void signedInEarlier() {
        // Unlike account(), the new user stays signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@mydeft.example", "secret12");
        idle();
        // Opens the local database with the app's own configuration and sets the flag beside it.
        ReActiveAndroid.init(new ReActiveConfig.Builder(RuntimeEnvironment.getApplication())
                .addDatabaseConfigs(GlobalApplication.appDatabase).build());
        GlobalApplication.isActiveAndroidinitiat = true;
    }

    @Test
    public void signedInUserPastTheFirstRunGoesStraightHome() {
        signedInEarlier();
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the first-run flag at once, before the tour is built, so the tour sees a
        // later run.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(app.getString(R.string.appFirstTimeOpend), false).commit();
        Intent start = new Intent(app, MainActivity.class).putExtra("product", "smart plug");
        MainActivity tour = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        Intent home = Screens.next(tour);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The tour must pass the product extra on to home.
        assertEquals("smart plug", home.getStringExtra("product"));
        assertTrue(tour.isFinishing());
    }

    @Test
    public void firstRunSignsOutAndShowsTheTour() {
        signedInEarlier();
        MainActivity tour = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a first run the tour signs the remembered user out and starts no screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(Screens.next(tour));
        Context app = RuntimeEnvironment.getApplication();
        // Read with a default of true, so a false result proves the tour stored the flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.appFirstTimeOpend), true));
    }
}
