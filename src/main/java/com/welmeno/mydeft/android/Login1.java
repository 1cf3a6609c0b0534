/*
 * Runs the sign-in screen. A user can pick a cached profile from a spinner, type an email and
 * password and sign in through Firebase Authentication, start a demo session with fixed
 * credentials, or begin a profile-user email check. onCreate calls initView to bind the widgets,
 * then wires every listener; the loading dialog, the cached profile list allEmails and the
 * ComplexPreferences store are shared with the later callbacks. A password sign-in flows from
 * loginTo to an origin check in the database and then to loginSuccessful. loginSuccessful syncs
 * the local Customer row, updates the remembered-profile cache, registers this device's messaging
 * token under several database nodes and opens HomeActivity. Volley responses and errors go to the
 * EmailVerificationUtil that the profile-user path creates.
 */
package com.welmeno.mydeft.android;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.PersonalDetailsReference;
import com.welmeno.mydeft.android.Util.EmailVerificationUtil;
import com.welmeno.mydeft.android.Util.LoginSessionImplementation;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.activity.AddUserDetails;
import com.welmeno.mydeft.android.activity.HomeActivity;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.Customer;
import com.welmeno.mydeft.android.model.NotificationActivatedDeviceList;
import com.welmeno.mydeft.android.model.RegistrationToken;
import com.welmeno.mydeft.android.model.UserDetails;
import com.welmeno.mydeft.android.model.UserNotificationDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.ComplexPreferences;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.ReActiveConfig;
import com.reactiveandroid.query.Delete;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Listens for connectivity changes between onResume and onPause. It also receives Volley string
 * responses and errors, which are relayed to emailVerificationUtil.
 */
public class Login1 extends AppCompatActivity implements
        CheckInternetConnections.InternetConnectionListener,
        Response.ErrorListener, Response.Listener<String> {

    /**
     * onRequestPermissionsResult checks this code first; when the first result is granted it shows
     * a toast and then passes the result to the superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 4;
    /**
     * Both flags start false and are only read when storage permission is granted, where they are
     * passed to rememberMeOperation.
     */
    boolean flag = false, emailFlag = false;

    private AppCompatSpinner spinner;
    private TextInputLayout emailTIL, passTIL, profileUserEmail;
    private AppCompatButton loginBtn, addUserBtn;
    private AppCompatTextView forgetPass;
    private TextView loginErrorMsgTV, demoModeTV;
    private Context context;
    private AppCompatCheckBox rememberCB;
    private Button profileUserLogin, rootUserLogin, profileUserLoginMainBtn;
    private MaterialButtonToggleGroup loginTypeToggleGroup;
    private LinearLayout rootUserLoginLayout, profileUserLoginLayout;

    /**
     * Holds the most recent password-reset result dialog, so sendPasswordResetEmail can show it
     * and onDestroy can dismiss it if it is still on screen.
     */
    private Dialog alertDialogwithMsg;
    /**
     * The loading spinner is shown before each network call and dismissed in that call's
     * callbacks. onDestroy sets it to null, which is why every use first checks it for null.
     */
    private SimpleArcDialog dialog;
    /**
     * Cached profiles loaded in onCreate from preference keys that start with "user". Entry i of
     * this list matches spinner position i + 1, because position 0 is a placeholder.
     */
    private ArrayList<UserDetails> allEmails;
    private CommonMethods commonMethods;
    private SharedPreferences preferences;

    /**
     * Every key read from the object preferences store; onCreate uses it only to find the "user"
     * entries.
     */
    private ArrayList<String> allKeys = new ArrayList<>();
    private ComplexPreferences complexPreferences;
    /**
     * Created only after a profile email matches the database record. Each new profile login
     * attempt first calls freeAllocatedMemory on it and drops it. The Volley callbacks at the end
     * of the class depend on it.
     */
    private EmailVerificationUtil emailVerificationUtil = null;

    /**
     * Runs the permission check but discards its result and returns true in every case. As a
     * result, the M-and-above branch in onCreate always goes on to initialise ReActiveAndroid.
     */
    public static boolean isExternalWriteAllowed(Context context) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return true;
    }

    /**
     * Syncs this device's messaging token into every sensorDeviceToken record whose uid child
     * equals the signed-in user's uid. It does nothing unless the token is non-null, non-empty and
     * not the literal "null", settingReset is 0, and a user is signed in. The query runs once,
     * asynchronously. Any exception thrown while starting it is caught and ignored.
     */
    public static void sensorDeviceToken(final String token, final int settingReset, final SharedPreferences.Editor edit, final SharedPreferences preferences) {
        try {
            if (token != null && !token.equals("") && !token.equals("null")) {
                if (settingReset == 0) {
                    if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                        GlobalApplication.firebaseRef.child("sensorDeviceToken")
                                .orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // If no records match, the "setting reset" flag stays 0,
                                        // so the sync is tried again on the next login.
                                        if (dataSnapshot.exists()) {
                                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                                // The record key is the sensor device id. The same
                                                // id is used as the key for that device's local
                                                // preference values.
                                                String deviceID = snapshot.getKey();
                                                if (snapshot.exists()) {
                                                    RegistrationToken registrationToken = snapshot.getValue(RegistrationToken.class);
                                                    if (registrationToken != null) {
                                                        ArrayList<String> tokens = registrationToken.getToken();
                                                        ArrayList<Boolean> soundStatus = registrationToken.getNotificationSoundStatus();

                                                        // connectionStatus is an int kept locally per
                                                        // device, defaulting to 0. Only the value 2 leads to
                                                        // any write below. The sound flag is stored under
                                                        // the device id plus "_sound".
                                                        int connectionStatus = preferences.getInt(deviceID, 0);
                                                        boolean soundOnStatus = preferences.getBoolean(deviceID + "_sound", false);

                                                        // Takes this branch when the device status is 2 and
                                                        // either list is missing. Both nodes are then
                                                        // overwritten with one-element lists. For example,
                                                        // if the token list is null, the node becomes
                                                        // [token] and the sound node becomes
                                                        // [soundOnStatus], replacing any existing sound
                                                        // list.
                                                        if (connectionStatus == 2 && (soundStatus == null || tokens == null)) {
                                                            ArrayList<Boolean> isNotificationActivated = new ArrayList<>();
                                                            isNotificationActivated.add(soundOnStatus);
                                                            GlobalApplication.firebaseRef.child("sensorDeviceToken")
                                                                    .child("" + deviceID)
                                                                    .child("notificationSoundStatus")
                                                                    .setValue(isNotificationActivated);
                                                            ArrayList<String> noti_tokens = new ArrayList<>();
                                                            noti_tokens.add(token);
                                                            GlobalApplication.firebaseRef.child("sensorDeviceToken")
                                                                    .child("" + deviceID)
                                                                    .child("token").setValue(noti_tokens);
                                                        } else if (connectionStatus == 2 && (tokens.isEmpty() || !tokens.contains("" + token))) {
                                                            // Reached when the status is 2, both lists exist
                                                            // (the earlier branch handled the null cases), and
                                                            // this token is absent or the list is empty. One
                                                            // entry is appended to each list and both full lists
                                                            // are written back.
                                                            if (registrationToken.getNotificationSoundStatus() != null) {
                                                                soundStatus.add(soundOnStatus);
                                                            }

                                                            GlobalApplication.firebaseRef.child("sensorDeviceToken")
                                                                    .child("" + deviceID)
                                                                    .child("notificationSoundStatus").setValue(soundStatus);

                                                            if (registrationToken.getToken() != null) {
                                                                tokens.add(token);
                                                            }

                                                            GlobalApplication.firebaseRef.child("sensorDeviceToken")
                                                                    .child("" + deviceID)
                                                                    .child("token").setValue(tokens);

                                                        }
                                                    }
                                                }
                                            }
                                            // Written only after the loop has handled at least one
                                            // record. Because sensorDeviceToken only syncs when
                                            // this value is 0, later logins skip the sync.
                                            edit.putInt("setting reset", 1).apply();
                                        }
                                    }

                                    // Query failures are ignored, and "setting reset" stays 0.
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        // Binds the widgets before any of the listeners below use them. If a lookup throws,
        // initView leaves the remaining fields null.
        initView();

        // The listeners, dialogs, toasts and preference lookups below all use this field;
        // loginSuccessful and the password-reset path also read it later.
        context = this;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // One loading dialog is shared by all network actions. It can be dismissed with Back but
        // not by touching outside it.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);


        // The error label is shown only when the starting intent carries authExpired=true. A
        // missing extra or false hides it.
        if (getIntent() == null) {
            loginErrorMsgTV.setVisibility(View.GONE);
        } else {
            boolean AuthStatus = false;
            if (getIntent().hasExtra("authExpired"))
                AuthStatus = getIntent().getBooleanExtra("authExpired", false);
            if (AuthStatus) {
                loginErrorMsgTV.setVisibility(View.VISIBLE);
            } else {
                loginErrorMsgTV.setVisibility(View.GONE);
            }
        }

        addUserBtn.setOnClickListener(view -> startActivity(new Intent(Login1.this, AddUserDetails.class)));

        // Gives live feedback while typing: any text clears the email error, and an empty field
        // turns the error back on with a prompt.
        emailTIL.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    emailTIL.setError(null);
                    emailTIL.setErrorEnabled(false);
                } else {
                    emailTIL.setErrorEnabled(true);
                    emailTIL.setError("Enter email ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same live check for the password. Unlike the email watcher, it leaves the error-enabled
        // state as it is.
        passTIL.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    passTIL.setError(null);
                } else {
                    passTIL.setError("Enter password ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Needs more than two characters in the email field. For example, "ab" only shows an
        // error, while "a@b" opens a confirmation dialog whose Ok button calls
        // sendPasswordResetEmail with the field's text at that moment.
        forgetPass.setOnClickListener(view -> {
            if (emailTIL.getEditText().getText() == null || emailTIL.getEditText().getText().toString().length() <= 2) {
                emailTIL.setError("Please enter email ");
            } else {
                getInfoDialog("Do you want to send password reset link to your mail ?", true).show();
            }
        });

        // POST_NOTIFICATIONS is a runtime permission only from API 33. The result comes back to
        // onRequestPermissionsResult under NOTIFICATION_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission();
        }


        // The static isActiveAndroidinitiat flag makes sure ReActiveAndroid is initialised once
        // per process. The storage-permission branch of onRequestPermissionsResult uses the same
        // guard, so whichever runs first does the work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isExternalWriteAllowed(context)) {
                if (!GlobalApplication.isActiveAndroidinitiat) {
                    ReActiveAndroid.init(
                            new ReActiveConfig.Builder(getApplicationContext())
                                    .addDatabaseConfigs(GlobalApplication.appDatabase).build());
                    GlobalApplication.isActiveAndroidinitiat = true;
                }
            }
        }

        allEmails = new ArrayList<>();

        // Reuses the field if it is already set. The store name "DEFT_object_prefs" is the same
        // one loginSuccessful writes to.
        if (complexPreferences == null) {
            complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", MODE_PRIVATE);
        }
        allKeys = complexPreferences.getAllKeys();

        // Only keys with the "user" prefix are profiles; loginSuccessful saves them as "user"
        // followed by a number. Keys are read in the order getAllKeys returns them, which sets the
        // spinner order.
        for (int i = 0; i < allKeys.size(); i++) {
            if (allKeys.get(i).startsWith("user")) {
                UserDetails userDetails = ComplexPreferences.getUserDetails(context, allKeys.get(i));
                allEmails.add(userDetails);
            }
        }

        // The array is one longer than the profile list so index 0 can hold the placeholder. For
        // example, two cached profiles give ["Select User Profile", name0, name1].
        String[] profileEmails = new String[allEmails.size() + 1];
        profileEmails[0] = "Select User Profile";

        for (int i = 0; i < allEmails.size(); i++) {
            profileEmails[i + 1] = allEmails.get(i).getUserName();
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, profileEmails);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);

        // Spinner position i maps to allEmails.get(i - 1). The placeholder check stops position 0
        // from asking for index -1, including the selection the spinner reports when it is first
        // laid out.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (allEmails != null && allEmails.size() != 0 && !(spinner.getSelectedItem()).equals("Select User Profile")) {
                    UserDetails userDetails = allEmails.get(i - 1);
                    emailTIL.getEditText().setText(userDetails.getUserName());
                    passTIL.getEditText().setText(userDetails.getPassword());
                    // Choosing a saved profile ticks Remember me, so a successful login keeps the
                    // profile cached rather than deleting it.
                    rememberCB.setChecked(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Switches between the root-user and profile-user forms. The root form is hidden with
        // INVISIBLE, so it keeps its space, while the profile form is hidden with GONE. Unchecked
        // events are ignored.
        loginTypeToggleGroup.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
                if (checkedId == R.id.root_user_btn && isChecked) {
                    rootUserLoginLayout.setVisibility(View.VISIBLE);
                    profileUserLoginLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.profile_user_btn && isChecked) {
                    rootUserLoginLayout.setVisibility(View.INVISIBLE);
                    profileUserLoginLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clears the profile email error on any edit, so a stale "not found" message does not stay
        // after the user changes the address.
        Objects.requireNonNull(profileUserEmail.getEditText()).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                profileUserEmail.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Profile-user check. It validates the format, releases any earlier verification helper,
        // derives an id from the email, and reads profileUserDetails/<id>/email once. Only an
        // exact match creates a new EmailVerificationUtil and calls addVerificationDataToDb.
        profileUserLoginMainBtn.setOnClickListener(v -> {
            String email = Objects.requireNonNull(profileUserEmail.getEditText()).getText().toString();
            if (email.isEmpty() || !isEmailValid(email)) {
                profileUserEmail.setError("Enter valid email");
            } else {
                // Releasing and dropping the old helper first means a Volley response that arrives
                // after this point finds null instead of an object from an earlier attempt.
                if (emailVerificationUtil != null) {
                    emailVerificationUtil.freeAllocatedMemory();
                    emailVerificationUtil = null;
                }

                String uId = Util.getIdFromEmail(email);
                // A null or empty id ends the attempt here, before the loading dialog is shown.
                if (uId == null || uId.isEmpty()) {
                    profileUserEmail.setError("No associated root user account found");
                } else {
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }

                    FirebaseDatabase.getInstance()
                            .getReference()
                            .child("profileUserDetails")
                            .child(uId)
                            .child("email")
                            .addListenerForSingleValueEvent(new ValueEventListener() {

                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        String mail = snapshot.getValue(String.class);
                                        if (mail != null && mail.equals(profileUserEmail.getEditText().getText().toString())) {
                                            emailVerificationUtil = new EmailVerificationUtil(context, mail);
                                            emailVerificationUtil.addVerificationDataToDb();
                                        } else  {
                                            profileUserEmail.setError("No associated root user account found");
                                        }
                                    } else {
                                        profileUserEmail.setError("No associated root user account found");
                                    }

                                    // Runs on every branch, so the spinner closes whether or not a
                                    // match was found.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                                // A cancelled read is reported to the user the same way as a
                                // missing account.
                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    profileUserEmail.setError("No associated root user account found");
                                }
                            });
                }
            }
        });

        // Empty listener; loginSuccessful reads the checkbox state directly when login completes.
        rememberCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });


        // Any exception while wiring the login and demo buttons is sent to Crashlytics instead of
        // stopping onCreate.
        try {
            loginBtn.setOnClickListener(view -> {
                // If either field is empty, errors are set on the inner EditTexts (not the
                // TextInputLayouts) and no network call is made.
                if (emailTIL.getEditText().getText().toString().equals("") || passTIL.getEditText().getText().toString().equals("")) {
                    if (emailTIL.getEditText().getText() == null || emailTIL.getEditText().getText().toString().equals("")) {
                        emailTIL.getEditText().setError("Enter Email ");
                    }
                    if (passTIL.getEditText().getText().toString().equals("") || passTIL.getEditText().getText().toString().equals("")) {
                        passTIL.getEditText().setError("Enter Password ");
                    }
                } else if (emailTIL.getEditText().getText().toString().equals("") || passTIL.getEditText().getText().toString().equals("")) {
                } else if (isEmailValid(emailTIL.getEditText().getText().toString())) {
                    // Shown here and closed by loginTo on failure or origin mismatch, or by
                    // loginSuccessful.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    // The password is stored in GlobalApplication before sign-in starts, so it is
                    // set even if sign-in fails.
                    GlobalApplication.password = (passTIL.getEditText().getText().toString());
                    loginTo(emailTIL.getEditText().getText().toString(), passTIL.getEditText().getText().toString());
                } else {
                    // Text that fails isEmailValid, such as "user@host", gets an error and does
                    // not reach Firebase.
                    emailTIL.getEditText().setError("email not in valid format");
                }
            });

            // Signs in with the fixed demo credentials. This skips the origin check, the Customer
            // sync and token registration, and opens HomeActivity without finishing this activity,
            // so Back returns here.
            demoModeTV.setOnClickListener(v -> {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                GlobalApplication.getInstance().mAuth.signInWithEmailAndPassword(Constant.DEMO_EMAIL, Constant.DEMO_PASSWORD)
                        .addOnCompleteListener(this, task -> {
                            // The dialog is dismissed only on success; on failure only a toast is
                            // shown.
                            if (task.isSuccessful()) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                                Intent intent = new Intent(this, HomeActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(context, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            }
                        });
            });

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Binds every widget this activity uses. Any exception is caught and ignored, so fields after
     * the failing lookup stay null.
     */
    private void initView() {
        try {
            spinner = findViewById(R.id.spinner);
            emailTIL = findViewById(R.id.email_til);
            passTIL = findViewById(R.id.pass_til);
            loginBtn = findViewById(R.id.login_btn);
            addUserBtn = findViewById(R.id.adduser_btn);
            rememberCB = findViewById(R.id.checkBox_rememberMe);
            forgetPass = findViewById(R.id.change_pwd_tv);
            loginErrorMsgTV = findViewById(R.id.error_msg_tv);
            demoModeTV = findViewById(R.id.demo_mode_tv);

            loginTypeToggleGroup = findViewById(R.id.login_toggle_group);
            profileUserLogin = findViewById(R.id.profile_user_btn);
            rootUserLogin = findViewById(R.id.root_user_btn);
            rootUserLoginLayout = findViewById(R.id.root_user_layout);
            profileUserLoginLayout = findViewById(R.id.profile_user_layout);
            profileUserLoginMainBtn = findViewById(R.id.profile_login);

            profileUserEmail = findViewById(R.id.profile_TIL);
        } catch (Exception e) {
        }
    }

    public boolean isEmailValid(String his_email) {
        // Local part: runs of letters, digits and _+&*- joined by single dots. Domain: one or more
        // labels of letters, digits or hyphen, each followed by a dot, then a final part of 2 to 7
        // letters.
        String expression = "^[a-zA-Z0-9_+&*-]+(?:\\." + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z" + "A-Z]{2,7}$";
        // The pattern is compiled on every call; it is used by both the root login button and the
        // profile login button.
        Pattern pattern = Pattern.compile(expression);
        if (his_email == null) {
            return false;
        } else {
            return pattern.matcher(his_email).matches();
        }
    }

    /**
     * Asks Firebase Auth to send a reset mail. When it completes, a no-action dialog is built for
     * success, or for failure when an exception is present, and is stored in alertDialogwithMsg so
     * onDestroy can dismiss it.
     */
    public void sendPasswordResetEmail(String email) {
        if (commonMethods == null) {
            commonMethods = new CommonMethods();
        }
        FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        if (commonMethods != null)
                            alertDialogwithMsg = commonMethods.getDialogWithNoAction(context, "Password reser alert", "password reset email sent to your email !! ");
                    } else {
                        if (task.getException() != null) {
                            if (commonMethods != null)
                                alertDialogwithMsg = commonMethods.getDialogWithNoAction(context, "Password reser alert", "" + task.getException().getMessage());
                        }
                    }

                    // Shows whatever alertDialogwithMsg holds at that moment. A failure with no
                    // exception builds no new dialog.
                    if (alertDialogwithMsg != null) {
                        alertDialogwithMsg.show();
                    }
                });
    }

    /**
     * If the system says a rationale should be shown, a long toast is displayed first. It then
     * requests WRITE_EXTERNAL_STORAGE under WRITE_EXTERNAL_STORAGE_CODE, which
     * onRequestPermissionsResult handles.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(context, "CALL PHONE allows us to make a call. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        }

        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, GlobalApplication.WRITE_EXTERNAL_STORAGE_CODE);
    }

    /**
     * The result arrives in onRequestPermissionsResult under
     * GlobalApplication.NOTIFICATION_PERMISSION and only produces a toast.
     */
    private void requestNotificationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, GlobalApplication.NOTIFICATION_PERMISSION);
    }

    /**
     * Shows the "Already Added" toast only when isChecked and emailFlag are both true and bbn is
     * non-empty. The position argument is not read, and exceptions go to Crashlytics.
     */
    public void rememberMeOperation(boolean isChecked, String bbn, int position, boolean emailFlag) {
        try {
            if (isChecked) {
                if (emailFlag && bbn != null && !bbn.equals("")) {
                    Toast.makeText(this, "Already Added in List", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Signs in with Firebase Auth, with the callback tied to this activity's lifecycle. On success
     * it records the password in a login session, then reads standaloneUserDetails/<uid>/origin
     * once to decide whether loginSuccessful runs or the user is signed out again.
     */
    private void loginTo(String email, String password) {
        GlobalApplication.getInstance().mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Reads the uid from FirebaseAuth's current user right after a successful
                        // sign-in, when that user is the one just signed in.
                        LoginSessionImplementation session = new LoginSessionImplementation(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                        session.updateCurrentDbPassword(password);

                        FirebaseUser firebaseUser = task.getResult().getUser();
                        GlobalApplication.firebaseRef
                                .child("standaloneUserDetails")
                                .child(firebaseUser.getUid())
                                .child("origin")
                                .addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {
                                        // A missing origin node counts as allowed. An existing
                                        // node must equal the expected origin ignoring case; any
                                        // other value dismisses the spinner, shows an info dialog
                                        // and signs the user out again.
                                        if (dataSnapshot.exists()) {
                                            String origin = dataSnapshot.getValue(String.class);
                                            if (origin.equalsIgnoreCase("Wifinity")) {
                                                loginSuccessful(firebaseUser, email, password);
                                            } else {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                Dialog infoDialog = getInfoDialog("user not register with Wifinity !!", false);
                                                infoDialog.show();
                                                FirebaseAuth.getInstance().signOut();
                                            }
                                        } else {
                                            loginSuccessful(firebaseUser, email, password);
                                        }
                                    }

                                    // If the origin read is cancelled, neither loginSuccessful nor
                                    // the sign-out runs.
                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                    } else {
                        // The dismiss is skipped while the activity is finishing. The failure is
                        // sent to Crashlytics and its message is shown in a dialog that can only
                        // be closed with Ok.
                        if (dialog != null && !isFinishing()) {
                            dialog.dismiss();
                        }

                        FirebaseCrashlytics.getInstance().recordException(task.getException());
                        Dialog infoDialog = getInfoDialog("error : " + task.getException().getMessage(), false);
                        infoDialog.show();
                    }
                });
    }


    /**
     * Builds a dialog that can only be closed with Ok. With isForgetPassword true, pressing Ok
     * sends the reset mail to whatever the email field holds at that moment; with false, Ok only
     * closes the dialog.
     */
    private Dialog getInfoDialog(String msg, boolean isForgetPassword) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", (dialog, which) -> {
            if (isForgetPassword) {
                sendPasswordResetEmail(emailTIL.getEditText().getText().toString());
            }
        });

        return builder.create();
    }

    /**
     * Writes the password under the signed-in user's password reference. It does nothing for null
     * or empty input, when nobody is signed in, or when PersonalDetailsReference returns no
     * reference.
     */
    private void updatePasswordToFirebase(String password) {
        if (password != null) {
            if (!password.equals("")) {
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    DatabaseReference myRef = PersonalDetailsReference.getPasswordKeyRef(FirebaseAuth.getInstance().getCurrentUser().getUid());
                    if (myRef == null) return;
                    myRef.setValue(password);
                }
            }
        }
    }

    /**
     * Runs after sign-in and origin check. It syncs the local Customer table, adds or removes the
     * remembered profile, syncs sensor tokens, registers this device's token for notifications,
     * then opens HomeActivity and finishes. Any exception is printed and the spinner is dismissed.
     */
    public void loginSuccessful(FirebaseUser firebaseUser, String email, String password) {
        try {
            // An existing Customer is replaced only when both its email and its UUID differ from
            // the signed-in user. For example, the same email with a new uid keeps the old row.
            // Replacing deletes every Customer row, then saves one with an empty password.
            if (Customer.getCustomer() != null) {
                if (!Customer.getCustomer().loggedInEmail.equals("" + firebaseUser.getEmail()) &&
                        !Customer.getCustomer().getCustomerUUID().equals("" + firebaseUser.getUid())) {
                    Delete.from(Customer.class)
                            .execute();
                    Customer customer = new Customer();
                    customer.loggedInPassword = "";
                    customer.customerUUID = firebaseUser.getUid();
                    customer.loggedInEmail = firebaseUser.getEmail();
                    customer.save();
                }
            } else {
                Customer customer = new Customer();
                customer.loggedInPassword = "";
                customer.customerUUID = firebaseUser.getUid();
                customer.loggedInEmail = firebaseUser.getEmail();
                customer.save();
            }

            // This local store shadows the field with the same name and is used for the
            // remember/forget logic and the notification-details lookup below.
            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", MODE_PRIVATE);
            // With Remember me ticked, a new profile is saved only if no cached entry matches both
            // email and password ignoring case. Its key is "user" plus the current count; for
            // example, three cached profiles give "user3".
            if (rememberCB.isChecked()) {
                boolean isAlreadyCached = false;
                for (int l = 0; l < allEmails.size(); l++) {
                    if (allEmails.get(l).getUserName().equalsIgnoreCase(email) &&
                            allEmails.get(l).getPassword().equalsIgnoreCase(password)) {
                        isAlreadyCached = true;
                        break;
                    }
                }
                if (!isAlreadyCached) {
                    UserDetails userDetails = new UserDetails(email, password
                            , FirebaseAuth.getInstance().getCurrentUser().getUid()
                            , "user" + allEmails.size());
                    ComplexPreferences.setUserDetails("user" + allEmails.size(), userDetails, context);
                }
            } else {
                // With Remember me unticked, the first cached entry matching email and password
                // ignoring case is located and its key is deleted from the store.
                String key = "";
                for (int l = 0; l < allEmails.size(); l++) {
                    if (allEmails.get(l).getUserName().equalsIgnoreCase(email) &&
                            allEmails.get(l).getPassword().equalsIgnoreCase(password)) {
                        key = allEmails.get(l).getKey();
                        break;
                    }
                }
                complexPreferences.deleteKey(key);
            }

            // The token is read from default preferences under the key named by the
            // registration_token string resource. The "setting reset" value decides whether
            // sensorDeviceToken syncs or returns at once.
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            String token = preferences.getString(getResources().getString(R.string.registration_token), null);
            sensorDeviceToken(token, preferences.getInt("setting reset", 0), preferences.edit()
                    , preferences);

            // Points at notificationDeviceToken/<uid>; the transaction below updates this node.
            DatabaseReference noti = GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid());
            // With no notification details stored locally for this uid, all six categories are
            // saved as off. The token is then added only to the critical list, and only if that
            // list node already exists in the database.
            if (complexPreferences.getObject("" + FirebaseAuth.getInstance().getCurrentUser().getUid(), Object.class) == null) {
                UserNotificationDetails userNotificationDetails = new UserNotificationDetails();
                userNotificationDetails.setEnergyActivate(false);
                userNotificationDetails.setGlobalOffActivate(false);
                userNotificationDetails.setInformationActivate(false);
                userNotificationDetails.setDeviceOfflineActivate(false);
                userNotificationDetails.setLockActivate(false);
                userNotificationDetails.setSchedularActivate(false);

                ComplexPreferences.setNotitficationDetails("" + FirebaseAuth.getInstance().getCurrentUser().getUid()
                        , userNotificationDetails, context);

                GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .child("criticalNotificationDeviceToken").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // The node's value is cast straight to a string list. The token is
                            // appended without a duplicate check, so repeated first-time logins
                            // can add it more than once.
                            ArrayList<String> criticalNotificationDeviceToken = (ArrayList<String>) dataSnapshot.getValue();
                            if (token != null && !token.equals("")) {
                                if (criticalNotificationDeviceToken == null) {
                                    criticalNotificationDeviceToken = new ArrayList<>();
                                }
                                criticalNotificationDeviceToken.add(token);
                                GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                        .child("criticalNotificationDeviceToken").setValue(criticalNotificationDeviceToken);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            } else {
                // When local details exist, a transaction adds this device's token to the critical
                // list and to each category whose saved flag is on.
                UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());

                // Adds this device's token to every notification list the saved details have activated
                noti.runTransaction(new Transaction.Handler() {
                    @Override
                    public Transaction.Result doTransaction(MutableData mutableData) {
                        // Firebase may run this handler more than once, possibly starting from
                        // null local data, so every run rebuilds the result from mutableData
                        // alone.
                        NotificationActivatedDeviceList notificationDetailList = mutableData.getValue(NotificationActivatedDeviceList.class);
                        // An empty node gets a new list object whose critical list holds just this
                        // token. Each active category is then added; a null list is replaced by a
                        // new one-element list.
                        if (notificationDetailList == null) {
                            notificationDetailList = new NotificationActivatedDeviceList();

                            ArrayList<String> criticalDeviceToken = new ArrayList<>();
                            criticalDeviceToken.add(token);
                            notificationDetailList.setCriticalNotificationDeviceToken(criticalDeviceToken);

                            // The same steps repeat for each category: skip if the saved flag is
                            // off, append the token if the list lacks it, create the list if null,
                            // then write the list back into the object.
                            if (userNotificationDetails.getEnergyActivate()) {
                                ArrayList<String> energyActivatedDevice = notificationDetailList.getEnergyActivatedDevice();
                                if (energyActivatedDevice != null && !energyActivatedDevice.contains("" + token)) {
                                    energyActivatedDevice.add("" + token);
                                } else if (energyActivatedDevice == null) {
                                    energyActivatedDevice = new ArrayList<>();
                                    energyActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setEnergyActivatedDevice(energyActivatedDevice);
                            }

                            if (userNotificationDetails.getGlobalOffActivate()) {
                                ArrayList<String> globalOffActivatedDevice = notificationDetailList.getGlobalOffActivatedDevice();
                                if (globalOffActivatedDevice != null && !globalOffActivatedDevice.contains("" + token)) {
                                    globalOffActivatedDevice.add("" + token);
                                } else if (globalOffActivatedDevice == null) {
                                    globalOffActivatedDevice = new ArrayList<>();
                                    globalOffActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setGlobalOffActivatedDevice(globalOffActivatedDevice);
                            }

                            if (userNotificationDetails.getLockActivate()) {
                                ArrayList<String> lockActivatedDevice = notificationDetailList.getLockActivatedDevice();
                                if (lockActivatedDevice != null && !lockActivatedDevice.contains("" + token)) {
                                    lockActivatedDevice.add("" + token);
                                } else if (lockActivatedDevice == null) {
                                    lockActivatedDevice = new ArrayList<>();
                                    lockActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setLockActivatedDevice(lockActivatedDevice);
                            }

                            if (userNotificationDetails.getSchedularActivate()) {
                                ArrayList<String> schedularActivatedDevice = notificationDetailList.getSchedularActivatedDevice();
                                if (schedularActivatedDevice != null && !schedularActivatedDevice.contains("" + token)) {
                                    schedularActivatedDevice.add("" + token);
                                } else if (schedularActivatedDevice == null) {
                                    schedularActivatedDevice = new ArrayList<>();
                                    schedularActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setSchedularActivatedDevice(schedularActivatedDevice);
                            }

                            if (userNotificationDetails.getInformationActivate()) {
                                ArrayList<String> informationToken = notificationDetailList.getInformationToken();
                                if (informationToken != null && !informationToken.contains("" + token)) {
                                    informationToken.add("" + token);
                                } else if (informationToken == null) {
                                    informationToken = new ArrayList<>();
                                    informationToken.add("" + token);
                                }
                                notificationDetailList.setInformationToken(informationToken);
                            }

                            if (userNotificationDetails.isDeviceOfflineActivate()) {
                                ArrayList<String> deviceOfflineToken = notificationDetailList.getDeviceOfflineToken();
                                if (deviceOfflineToken != null && !deviceOfflineToken.contains("" + token)) {
                                    deviceOfflineToken.add("" + token);
                                } else if (deviceOfflineToken == null) {
                                    deviceOfflineToken = new ArrayList<>();
                                    deviceOfflineToken.add("" + token);
                                }
                                notificationDetailList.setDeviceOfflineToken(deviceOfflineToken);
                            }
                        } else if (notificationDetailList != null && userNotificationDetails != null && token != null) {
                            if (userNotificationDetails.getEnergyActivate()) {
                                ArrayList<String> energyActivatedDevice = notificationDetailList.getEnergyActivatedDevice();
                                if (energyActivatedDevice != null && !energyActivatedDevice.contains("" + token)) {
                                    energyActivatedDevice.add("" + token);
                                } else if (energyActivatedDevice == null) {
                                    energyActivatedDevice = new ArrayList<>();
                                    energyActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setEnergyActivatedDevice(energyActivatedDevice);
                            }

                            if (userNotificationDetails.getGlobalOffActivate()) {
                                ArrayList<String> globalOffActivatedDevice = notificationDetailList.getGlobalOffActivatedDevice();
                                if (globalOffActivatedDevice != null && !globalOffActivatedDevice.contains("" + token)) {
                                    globalOffActivatedDevice.add("" + token);
                                } else if (globalOffActivatedDevice == null) {
                                    globalOffActivatedDevice = new ArrayList<>();
                                    globalOffActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setGlobalOffActivatedDevice(globalOffActivatedDevice);
                            }

                            // The critical list is updated whatever the saved flags are. The token
                            // is appended if absent, a new list is created if the list is null,
                            // and the list is left alone if it already has the token.
                            if (notificationDetailList.getCriticalNotificationDeviceToken() != null &&
                                    !notificationDetailList.getCriticalNotificationDeviceToken().contains("" + token)) {
                                ArrayList<String> criticalNotificationDeviceToken = notificationDetailList.getCriticalNotificationDeviceToken();
                                criticalNotificationDeviceToken.add(token);
                                notificationDetailList.setCriticalNotificationDeviceToken(criticalNotificationDeviceToken);
                            } else if (notificationDetailList.getCriticalNotificationDeviceToken() == null) {
                                ArrayList<String> criticalDeviceToken = new ArrayList<>();
                                criticalDeviceToken.add(token);
                                notificationDetailList.setCriticalNotificationDeviceToken(criticalDeviceToken);
                            }

                            if (userNotificationDetails.getLockActivate()) {
                                ArrayList<String> lockActivatedDevice = notificationDetailList.getLockActivatedDevice();
                                if (lockActivatedDevice != null && !lockActivatedDevice.contains("" + token)) {
                                    lockActivatedDevice.add("" + token);
                                } else if (lockActivatedDevice == null) {
                                    lockActivatedDevice = new ArrayList<>();
                                    lockActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setLockActivatedDevice(lockActivatedDevice);
                            }

                            if (userNotificationDetails.getSchedularActivate()) {
                                ArrayList<String> schedularActivatedDevice = notificationDetailList.getSchedularActivatedDevice();
                                if (schedularActivatedDevice != null && !schedularActivatedDevice.contains("" + token)) {
                                    schedularActivatedDevice.add("" + token);
                                } else if (schedularActivatedDevice == null) {
                                    schedularActivatedDevice = new ArrayList<>();
                                    schedularActivatedDevice.add("" + token);
                                }
                                notificationDetailList.setSchedularActivatedDevice(schedularActivatedDevice);
                            }

                            if (userNotificationDetails.getInformationActivate()) {
                                ArrayList<String> informationToken = notificationDetailList.getInformationToken();
                                if (informationToken != null && !informationToken.contains("" + token)) {
                                    informationToken.add("" + token);
                                } else if (informationToken == null) {
                                    informationToken = new ArrayList<>();
                                    informationToken.add("" + token);
                                }
                                notificationDetailList.setInformationToken(informationToken);
                            }

                            if (userNotificationDetails.isDeviceOfflineActivate()) {
                                ArrayList<String> deviceOfflineToken = notificationDetailList.getDeviceOfflineToken();
                                if (deviceOfflineToken != null && !deviceOfflineToken.contains("" + token)) {
                                    deviceOfflineToken.add("" + token);
                                } else if (deviceOfflineToken == null) {
                                    deviceOfflineToken = new ArrayList<>();
                                    deviceOfflineToken.add("" + token);
                                }
                                notificationDetailList.setDeviceOfflineToken(deviceOfflineToken);
                            }
                        }

                        // The changed object replaces the whole node, and the transaction is
                        // always reported as a success.
                        mutableData.setValue(notificationDetailList);

                        return Transaction.success(mutableData);
                    }

                    // Commit results and errors are ignored; navigation below does not wait for
                    // the transaction.
                    @Override
                    public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

                    }
                });
            }

            // Runs right after starting the asynchronous queries and transaction. finish() removes
            // this screen from the back stack, so Back from HomeActivity does not return here.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } catch (Exception e) {
            // On any exception the spinner is closed and the user stays on this screen.
            e.printStackTrace();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Handles three request codes. Only the first case passes the result on to the superclass.
     * Each case acts only when the first grant result is PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted now you can read phone state", Toast.LENGTH_LONG).show();

            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (requestCode == GlobalApplication.NOTIFICATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "notification permission granted", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == GlobalApplication.WRITE_EXTERNAL_STORAGE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission granted now you can read  Data", Toast.LENGTH_LONG).show();
                // Uses the same guard as onCreate, so the database is initialised at most once per
                // process.
                if (!GlobalApplication.isActiveAndroidinitiat) {
                    ReActiveAndroid.init(
                            new ReActiveConfig.Builder(getApplicationContext())
                                    .addDatabaseConfigs(GlobalApplication.appDatabase).build());
                    GlobalApplication.isActiveAndroidinitiat = true;
                }
                // Called with an empty bbn, so the "Already Added" toast condition in
                // rememberMeOperation cannot be met here.
                rememberMeOperation(flag, "", 0, emailFlag);
            } else {
                // A refused storage permission unticks Remember me, so a later successful login
                // deletes the matching cached profile instead of saving it.
                rememberCB.setChecked(false);
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed here and added back in onResume, so connectivity callbacks
        // arrive only while the screen is in the foreground.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    /**
     * Connectivity changes have no effect on this screen.
     */
    @Override
    public void internetConnectionStatus(boolean status) {

    }

    /**
     * Dismisses any open dialogs and drops references to the profile cache, preference stores and
     * helpers. Callbacks that run later find null and skip their dialog work through their null
     * checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (allEmails != null) {
            allEmails.clear();
            allEmails = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialog != null) {
            dialog = null;
        }
        if (commonMethods != null) {
            commonMethods = null;
        }
        if (alertDialogwithMsg != null && alertDialogwithMsg.isShowing()) {
            alertDialogwithMsg.dismiss();
        }
        alertDialogwithMsg = null;
        if (complexPreferences != null) {
            complexPreferences = null;
        }
        if (allKeys != null) {
            allKeys = null;
        }
        if (preferences != null) {
            preferences = null;
        }
    }

    /**
     * Relays a failed Volley request to the current EmailVerificationUtil. Unlike onResponse, it
     * does not check the helper for null first.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        emailVerificationUtil.emailSendApiError(error);
    }

    /**
     * Drops the response when no verification helper exists, for example after a new profile
     * attempt has released the earlier one.
     */
    @Override
    public void onResponse(String response) {
        if (emailVerificationUtil == null) {
            return;
        }
        emailVerificationUtil.emailSendApiResponseParsing(response);
    }
}
