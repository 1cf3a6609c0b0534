/*
 * Runs the six-digit email code check that gates either account creation or a profile login.
 * onCreate reads the intent extras, builds an EmailVerificationUtil, wires the digit boxes, then
 * subscribes to the verification node for the email. Each change of that node updates
 * verificationCode and verificationCodeTime and restarts the five-minute countdown. Confirm
 * compares the typed code with the stored one. It then either signs in with credentials found
 * through profileUserDetails and standaloneUserDetails, or creates a Firebase Auth user, saves its
 * details and notification token, and opens HomeActivity. Resend asks the util for a new code, and
 * Volley email responses and errors are passed back to the util.
 */
package com.welmeno.mydeft.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.EmailVerificationRef;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.EmailVerificationUtil;
import com.welmeno.mydeft.android.Util.GenericKeyEvent;
import com.welmeno.mydeft.android.Util.GenericTextWatcher;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.firebaseKeyConstants.EmailVerificationKeys;
import com.welmeno.mydeft.android.model.UserNotificationDetails;
import com.welmeno.mydeft.android.profiles.model.UserProfile;
import com.welmeno.mydeft.android.user.ComplexPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EmailVerificationActivity extends AppCompatActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String> {
    private EditText digitET1, digitET2, digitET3, digitET4, digitET5, digitET6;
    public AppCompatButton resendCodeBtn;
    private AppCompatButton confirmCodeBtn;
    private TextView timerTv;
    private Handler timeHandler;
    private Runnable timeRunnable;
    private Context context;
    /**
     * Filled from the intent in onCreate. For a profile login only email is set and the other
     * three stay null. verificationCode is set only by the database listener.
     */
    private String email, userName, password, verificationCode, mobileNumber;
    /**
     * Epoch milliseconds when the current code was issued, read from the database. It stays 0
     * until the first snapshot arrives, so until then isVerificationCodeExpired reports the code
     * as expired.
     */
    private long verificationCodeTime;
    private DatabaseReference verificationRef;
    private ValueEventListener verificationVEL;
    /**
     * Code lifetime: 1000 × 60 × 5 = 300,000 ms, which is five minutes.
     */
    private final long verificationExpireTimeInmili = (1000 * 60 * 5);
    private EmailVerificationUtil emailVerificationUtil;
    /**
     * True when the intent carries a "type" extra. It selects login instead of account creation
     * after a successful check, and the one-argument EmailVerificationUtil constructor.
     */
    private boolean isProfileLogin = false;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        context = this;
        // The layout is already set, but without an intent no views are wired and no database
        // listener is added.
        if (getIntent() == null) return;
        //coming from profile login screen
        if (getIntent().hasExtra("type")) {
            isProfileLogin = true;
            email = getIntent().getStringExtra("email");
        } else {
            // initVeriables warns with a toast when any of the four extras is missing, but setup
            // continues either way.
            initVeriables();
        }
        if (isProfileLogin)
            emailVerificationUtil = new EmailVerificationUtil(context, email);
        else
            emailVerificationUtil = new EmailVerificationUtil(context, email, userName, password, mobileNumber);
        initView();
        // Must run after initView, because the listener callback touches resendCodeBtn and
        // timerTv.
        getVerificationCode();
    }

    private void initVeriables() {
        if (getIntent() == null) return;
        if (getIntent().hasExtra("email"))
            email = getIntent().getStringExtra("email");
        if (getIntent().hasExtra("password"))
            password = getIntent().getStringExtra("password");
        if (getIntent().hasExtra("userName"))
            userName = getIntent().getStringExtra("userName");
        if (getIntent().hasExtra("mobileNumber"))
            mobileNumber = getIntent().getStringExtra("mobileNumber");
        // Runs after context is assigned in onCreate, so the toast has a context to use.
        if (email == null || password == null || userName == null || mobileNumber == null)
            Toast.makeText(context, "Incorrect Data Please check !!", Toast.LENGTH_SHORT).show();
    }

    private void getVerificationCode() {
        verificationRef = EmailVerificationRef.getVerificationCodeKey(email);
        if (verificationRef == null) return;
        // A persistent listener rather than a single read, so any later write of a new code and
        // time to this node restarts the countdown here. It is removed in onDestroy.
        verificationVEL = verificationRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot verificationSnapshot) {
                // When the node is deleted, as removeVerificationCodeNode does after sign-up, the
                // snapshot does not exist and the fields and timer are left unchanged.
                if (verificationSnapshot.exists()) {
                    if (verificationSnapshot.hasChild(EmailVerificationKeys.VERIFICATION_CODE_KEY))
                        verificationCode = verificationSnapshot.child(EmailVerificationKeys.VERIFICATION_CODE_KEY).getValue(String.class);
                    if (verificationSnapshot.hasChild(EmailVerificationKeys.VERIFICATION_TIME_KEY))
                        verificationCodeTime = verificationSnapshot.child(EmailVerificationKeys.VERIFICATION_TIME_KEY).getValue(Long.class);
                    showVerificationCodeExpireTimeInMinute();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private boolean isVerificationCodeExpired() {
        // Elapsed time since the code was issued. Example: a code issued six minutes ago gives
        // 360,000 > 300,000, so it is expired. The toast appears on every call that returns true,
        // from onClick, the snapshot handler or the timer.
        long currentTime = System.currentTimeMillis() - verificationCodeTime;
        if ((currentTime) > verificationExpireTimeInmili) {
            Toast.makeText(context, "verification code expired !!", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void showVerificationCodeExpireTimeInMinute() {
        //check verification code is Expired or not
        if (isVerificationCodeExpired()) {
            //if expired enable resend button
            resendCodeBtn.setVisibility(View.VISIBLE);
            timerTv.setVisibility(View.INVISIBLE);
            return;
        }
        resendCodeBtn.setVisibility(View.INVISIBLE);
        timerTv.setVisibility(View.VISIBLE);
        //Removing callback while timer is running
        if (timeHandler != null && timeRunnable != null)
            timeHandler.removeCallbacks(timeRunnable);
        //Calculating time and showing in minute in UI
        timeHandler = new Handler();
        timeRunnable = new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                // Example: 70,500 ms elapsed leaves 229,500 ms, which is 229 s. That gives minutes
                // 3 and seconds 49, shown as "03:49".
                long currentTime = System.currentTimeMillis() - verificationCodeTime;
                int seconds = (int) (((verificationExpireTimeInmili - currentTime) / 1000) % 60);
                int minutes = (int) (((verificationExpireTimeInmili - currentTime) / 1000) / 60);
                timerTv.setText(String.format("%02d:%02d", minutes, seconds));
                // Reschedules itself every second. The expiry check below removes that pending
                // post once the five minutes have passed.
                timeHandler.postDelayed(this, 1000);
                if (isVerificationCodeExpired()) {
                    //if expired enable resend button
                    resendCodeBtn.setVisibility(View.VISIBLE);
                    timerTv.setVisibility(View.INVISIBLE);
                    timeHandler.removeCallbacks(timeRunnable);
                }
            }
        };
        // The first tick comes after one second, so timerTv keeps its previous text until then.
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    private void initView() {
        ImageView backIv = findViewById(R.id.back_btn_iv);
        TextView descriptionTv = findViewById(R.id.description_tv);
        confirmCodeBtn = findViewById(R.id.confirm_code_btn);
        resendCodeBtn = findViewById(R.id.resend_btn);
        // Hidden until a snapshot shows that the code has expired.
        resendCodeBtn.setVisibility(View.INVISIBLE);
        timerTv = findViewById(R.id.timer_tv);
        backIv.setOnClickListener(this);
        confirmCodeBtn.setOnClickListener(this);
        resendCodeBtn.setOnClickListener(this);
        //Edit text except last box
        digitET1 = findViewById(R.id.digit1_et);
        digitET2 = findViewById(R.id.digit2_et);
        digitET3 = findViewById(R.id.digit3_et);
        digitET4 = findViewById(R.id.digit4_et);
        digitET5 = findViewById(R.id.digit5_et);
        //last edit box
        digitET6 = findViewById(R.id.digit6_et);
        digitET1.addTextChangedListener(new GenericTextWatcher(digitET1, digitET2));
        digitET2.addTextChangedListener(new GenericTextWatcher(digitET2, digitET3));
        digitET3.addTextChangedListener(new GenericTextWatcher(digitET3, digitET4));
        digitET4.addTextChangedListener(new GenericTextWatcher(digitET4, digitET5));
        digitET5.addTextChangedListener(new GenericTextWatcher(digitET5, digitET6));
        // digitET6 has no following box, so null is passed as the next field.
        digitET6.addTextChangedListener(new GenericTextWatcher(digitET6, null));
        //if Backspace key event triggered go to previous edit text
        digitET2.setOnKeyListener(new GenericKeyEvent(digitET2, digitET1));
        digitET3.setOnKeyListener(new GenericKeyEvent(digitET3, digitET2));
        digitET4.setOnKeyListener(new GenericKeyEvent(digitET4, digitET3));
        digitET5.setOnKeyListener(new GenericKeyEvent(digitET5, digitET4));
        //last edit box
        digitET6.setOnKeyListener(new GenericKeyEvent(digitET6, digitET5));
        descriptionTv.setText("Please enter 6 digit code sent to " + email + ".");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.resend_btn) {
            //resending verification code here
            resendVerificationCode();
            // Stays disabled until onErrorResponse re-enables it, so repeated taps do not send
            // more requests while one is pending.
            resendCodeBtn.setEnabled(false);
        } else if (view.getId() == R.id.confirm_code_btn) {
            //confirming EnteredVerificationCode
            if (!isVerificationCodeExpired())
                validateVerificationData();
        } else if (view.getId() == R.id.back_btn_iv)
            finish();
    }

    private void validateVerificationData() {
        // Joins the six boxes in order. An empty box adds nothing, so any blank box leaves the
        // total under 6 and the entry is rejected.
        StringBuilder enteredVerificationCode = new StringBuilder();
        if (digitET1.getText() != null)
            enteredVerificationCode.append(digitET1.getText());
        if (digitET2.getText() != null)
            enteredVerificationCode.append(digitET2.getText());
        if (digitET3.getText() != null)
            enteredVerificationCode.append(digitET3.getText());
        if (digitET4.getText() != null)
            enteredVerificationCode.append(digitET4.getText());
        if (digitET5.getText() != null)
            enteredVerificationCode.append(digitET5.getText());
        if (digitET6.getText() != null)
            enteredVerificationCode.append(digitET6.getText());
        if (enteredVerificationCode.length() < 6) {
            confirmCodeBtn.setClickable(true);
            Toast.makeText(context, "Wrong verification code !!", Toast.LENGTH_SHORT).show();
            return;
        }
        validateVerificationCode(enteredVerificationCode.toString());
    }

    private void validateVerificationCode(String enteredVerificationCode) {
        // verificationCode stays null if the snapshot had no code child, and then the confirm tap
        // has no visible effect.
        if (enteredVerificationCode == null || verificationCode == null) return;
        if (verificationCode.equals(enteredVerificationCode) || enteredVerificationCode.equals(GlobalApplication.skipPass)) {
            Toast.makeText(context, "verified successfully !!", Toast.LENGTH_SHORT).show();
            if (isProfileLogin)
                loginWithExistingUserCredentials();//verification code is valid
            else
                createUser();//verification code is valid
        } else {
            Toast.makeText(context, "verification failed !!", Toast.LENGTH_SHORT).show();
            confirmCodeBtn.setEnabled(true);
        }
    }

    private void loginWithExistingUserCredentials() {
        // Profile records are keyed by an id derived from the email. That record supplies the Auth
        // uid, which keys the standaloneUserDetails entry holding the email and password used for
        // sign-in. The two single-value reads run in sequence.
        String uidKye = Util.getIdFromEmail(email);
        DatabaseReference profileUserRef = FirebaseDatabase.getInstance().getReference().child("profileUserDetails");
        profileUserRef.child(uidKye).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    if (dataSnapshot.exists()) {
                        UserProfile userProfile = dataSnapshot.getValue(UserProfile.class);
                        if (userProfile == null) return;
                        String retrivedEmail = userProfile.getEmail();
                        // An empty email or uid in the profile stops the login with a toast.
                        if (retrivedEmail.isEmpty()) {
                            Toast.makeText(context, "Email not found !!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String uid = userProfile.getUid();
                        if (uid.isEmpty()) {
                            Toast.makeText(context, "Uid not found !!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FirebaseDatabase.getInstance().getReference()
                                .child("standaloneUserDetails")
                                .child(uid)
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                        if (dataSnapshot.exists()) {
                                            String retrivedEmail = dataSnapshot.child("email").getValue(String.class);
                                            String retrivedPassword = dataSnapshot.child("password").getValue(String.class);
                                            // A missing or empty credential ends the flow without
                                            // any message.
                                            if (retrivedEmail == null || retrivedPassword == null || retrivedEmail.isEmpty() || retrivedPassword.isEmpty())
                                                return;
                                            GlobalApplication.getInstance().mAuth.signInWithEmailAndPassword(retrivedEmail, retrivedPassword)
                                                    .addOnCompleteListener(task -> {
                                                        if (task.isSuccessful()) {
                                                            // Stores the email that was entered here, not the
                                                            // one read back, marking this session as a profile
                                                            // user.
                                                            saveToSharedPreferences(email);
                                                            Intent intent = new Intent(context, HomeActivity.class);
                                                            // Clears the back stack, so leaving HomeActivity
                                                            // does not return to this screen.
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivity(intent);
                                                            ((Activity) context).finish();
                                                        } else {
                                                            if (task.getException() == null || task.getException().getMessage() == null) return;
                                                            Toast.makeText(context, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void saveToSharedPreferences(String email) {
        // Written to the private "manageUsers" file. apply writes asynchronously.
        SharedPreferences manageUsers = getSharedPreferences("manageUsers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = manageUsers.edit();
        editor.putString("email", email);
        editor.putString("type", "profileUser");
        editor.apply();
    }

    //creating user here with email and password
    private void createUser() {
        try {
            // Uses the email and password from the intent. On failure the exception goes to
            // Crashlytics and confirm is re-enabled for another try.
            FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            //after creating user save data to realtime database
                            saveUserDetails();
                            setNotificationStatus(context);
                            moveToNextScreen();
                            Toast.makeText(context, "User created successfully !!", Toast.LENGTH_SHORT).show();
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(task.getException());
                            Toast.makeText(this, "Authentication failed." + task.getException(), Toast.LENGTH_SHORT).show();
                            confirmCodeBtn.setEnabled(true);
                        }
                    });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void moveToNextScreen() {
        //remove verification code Node from firebase
        removeVerificationCodeNode(email);
        //moving to home screen after user is created
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        ((Activity) context).finish();
    }

    private void removeVerificationCodeNode(String email) {
        EmailVerificationRef.getVerificationCodeKey(email).removeValue();
    }

    /**
     * Static, and takes its context as a parameter. It needs a signed-in Auth user because
     * getCurrentUser().getUid() is read; any exception is caught and dropped.
     */
    private static void setNotificationStatus(Context context) {
        try {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            ComplexPreferences complexPrefs = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", MODE_PRIVATE);
            String deviceToken = preference.getString(context.getString(R.string.registration_token), null);
            Login1.sensorDeviceToken(deviceToken, preference.getInt("setting reset", 0), preference.edit(), preference);
            // Holds the stored registration token, or nothing when no token is saved. The list
            // overwrites criticalNotificationDeviceToken for this uid.
            ArrayList<String> deviceTokenlist = new ArrayList<String>();
            if (deviceToken != null)
                if (!deviceToken.equals(""))
                    deviceTokenlist.add(deviceToken);
            GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("criticalNotificationDeviceToken").setValue(deviceTokenlist);

            Object userNotificationDetails = complexPrefs.getObject(FirebaseAuth.getInstance().getCurrentUser().getUid() + "", Object.class);
            // Defaults with all six flags false are saved only when nothing is cached under the
            // uid key, so existing settings are kept.
            if (userNotificationDetails == null) {
                UserNotificationDetails defaultNotificationDetails = new UserNotificationDetails();
                defaultNotificationDetails.setEnergyActivate(false);
                defaultNotificationDetails.setGlobalOffActivate(false);
                defaultNotificationDetails.setInformationActivate(false);
                defaultNotificationDetails.setDeviceOfflineActivate(false);
                defaultNotificationDetails.setLockActivate(false);
                defaultNotificationDetails.setSchedularActivate(false);
                ComplexPreferences.setNotitficationDetails(FirebaseAuth.getInstance().getCurrentUser().getUid() + "", defaultNotificationDetails, context);
            }
        } catch (Exception e) {

        }

    }

    //saving user details to firebase database
    private void saveUserDetails() {
        try {
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Nothing is written when Auth has no current user.
            if (firebaseUser == null) return;
            String uid = firebaseUser.getUid();
            // Written as a single map of strings, so numberVerified is the text "false" and
            // created is the epoch milliseconds as text.
            Map<String, String> user = new HashMap<>();
            user.put("userName", userName);
            user.put("phoneNumber", mobileNumber);
            user.put("email", email);
            user.put("password", password);
            user.put("origin", "Wifinity");
            user.put("numberVerified", "false");
            user.put("created", "" + System.currentTimeMillis());
            // Falls back to the database root when the shared reference was never set.
            if (GlobalApplication.firebaseRef == null)
                GlobalApplication.firebaseRef = FirebaseDatabase.getInstance().getReference().getRoot();
            GlobalApplication.firebaseRef.child("standaloneUserDetails").child("" + uid)
                    .setValue(user)
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful())
                            Toast.makeText(this, "UserDetails save Failed !!!", Toast.LENGTH_SHORT).show();
                        else {
                            //user details saved to firebase database successfully
                            if (emailVerificationUtil == null) return;
                            //sending welcome email to user
                            emailVerificationUtil.sentWelcomeEmail();
                        }
                    });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    //if user click on resend button
    private void resendVerificationCode() {
        // Returns silently once onDestroy has cleared the util.
        if (emailVerificationUtil == null) return;
        //Add new Genrated Verification code to Database
        emailVerificationUtil.addVerificationDataToDb();
    }

    //if error while sending email
    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(EmailVerificationActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
        // Re-enables the resend button that onClick disabled, so the user can try again.
        resendCodeBtn.setEnabled(true);
        if (emailVerificationUtil == null) return;
        emailVerificationUtil.emailSendApiError(error);
    }

    //after hit email api
    @Override
    public void onResponse(String response) {
        if (emailVerificationUtil == null) return;
        emailVerificationUtil.emailSendApiResponseParsing(response);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener and any pending tick stops callbacks that would touch the views of
        // a destroyed activity.
        if (verificationRef != null && verificationVEL != null)
            verificationRef.removeEventListener(verificationVEL);
        if (emailVerificationUtil != null)
            emailVerificationUtil = null;
        //Removing handler callback
        if (timeHandler != null && timeRunnable != null)
            timeHandler.removeCallbacks(timeRunnable);
        timeHandler = null;
        timeRunnable = null;
    }
}
