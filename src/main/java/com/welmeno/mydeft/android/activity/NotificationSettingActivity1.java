/*
 * Shows the signed-in user's notification switches and keeps each one in step between two stores:
 * a per-user UserNotificationDetails object saved locally through ComplexPreferences, and a token
 * list in Firebase Realtime Database. Tapping a category switch flips its icon at once. It then
 * runs a transaction that adds or removes this device's registration token under
 * notificationDeviceToken/<uid>/<category key>. The local flag is saved only when that transaction
 * reports no error; otherwise the icon is put back. The motion-sound switch is local only, and on
 * Android 8.0 and later it gives way to a link to the system channel settings. Two connectivity
 * callbacks turn the layout on or off and choose which offline snackbar to show.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.UserNotificationDetails;
import com.welmeno.mydeft.android.user.ComplexPreferences;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;

/**
 * Receives connectivity callbacks through the two implemented listener interfaces. Each callback
 * passes its flag, together with roomRootLayout, to OffLineModeSnackbarListener.disableEnableView.
 */
public class NotificationSettingActivity1 extends AppCompatActivity implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {
    /**
     * Installed as the support action bar in onCreate, so its up arrow reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    private MaterialToolbar toolbar;
    /**
     * Indefinite snackbar for lost internet. When internet drops it is shown in place of
     * tabOfflineSnackBar, so it takes priority over it.
     */
    private Snackbar offlineModeSnackBar;
    /**
     * Indefinite snackbar for a lost tab connection. It is shown only while neither snackbar is
     * visible, so the two never stack.
     */
    private Snackbar tabOfflineSnackBar;
    /**
     * Root of the screen. It anchors both snackbars and is the view group handed to
     * disableEnableView on every connectivity change.
     */
    private LinearLayout roomRootLayout;
    /**
     * Switch icons. Each shows ic_switch_on_1 or ic_switch_off_1 to mirror one boolean of
     * UserNotificationDetails. All of them except motionNotificationSoundIV are also backed by a
     * token list in the database.
     */
    private ImageView energyIV, schedularIV, informationIV, globalOffIV, lockIV, motionNotificationSoundIV, vdpIV;
    /**
     * Switch icon for the temperature flag, whose tokens live under temperatureActivatedDevice.
     */
    private ImageView temperatureIV;
    /**
     * Default shared preferences, read here only to fetch the stored registration token.
     */
    private SharedPreferences preferences;
    /**
     * This device's registration token, read once in onCreate; it is null if nothing was saved
     * under the key. It is the entry that each switch adds to or removes from its category's token
     * list.
     */
    private String token;
    /**
     * One loading dialog shared by every switch. A tap shows it only if it is not already showing,
     * and the transaction callbacks dismiss it. Because it is cancelable, the user can also close
     * it early by touching outside or pressing back.
     */
    private SimpleArcDialog dialog;
    /**
     * The activity itself, kept so the anonymous listeners can pass it to ComplexPreferences and
     * Toast.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting1);
        context = NotificationSettingActivity1.this;
        // The loader is configured once here and reused by every switch tap.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Must run before anything below touches a view field. The motion-sound code and both
        // Snackbar.make calls read those fields and would receive null otherwise.
        initView();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The resource string is used as the preference key. The result is null when no token has
        // been saved under it.
        token = preferences.getString(getResources().getString(R.string.registration_token), null);
        // From API 26 (Android 8.0) notification sound belongs to notification channels. On those
        // versions the in-app switch is hidden, and the card opens the system page for the motion
        // channel instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            motionNotificationSoundIV.setVisibility(View.GONE);
            TextView textView = findViewById(R.id.motion_sound_tv);
            textView.setText("Motion notification sound settings ");
            findViewById(R.id.notification_sound_cv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the settings of one channel of this app's package: the channel whose
                    // id is R.string.motion_notification_channel_id.
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, getResources().getString(R.string.motion_notification_channel_id));
                    startActivity(intent);
                }
            });

        } else {
            // Below API 26 there are no channels, so the app keeps its own motion-sound flag and
            // shows the switch for it.
            TextView textView = findViewById(R.id.motion_sound_tv);
            textView.setText("Motion notification sound status ");
            motionNotificationSoundIV.setVisibility(View.VISIBLE);
        }

        // Attached on every API level, but taps reach it only where the switch is visible, that
        // is, below API 26.
        motionNotificationSoundIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag locally only; motion sound has no database token list, so
                // nothing is written remotely.
                ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(
                        context, "DEFT_object_prefs", 0);
                // Re-read on every tap, so successive taps toggle from the last saved value rather
                // than from the copy painted at setup.
                UserNotificationDetails notificationObj = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                notificationObj.setSensorSoundActivate(!notificationObj.isSensorSoundActivate());
                if (notificationObj.isSensorSoundActivate()) {
                    motionNotificationSoundIV.setImageResource(R.drawable.ic_switch_on_1);
                } else {
                    motionNotificationSoundIV.setImageResource(R.drawable.ic_switch_off_1);
                }
                // The old entry under the uid key is deleted first, then the updated object is
                // stored under the same key.
                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                ComplexPreferences.setNotitficationDetails(
                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), notificationObj, context);
            }
        });

        // Both snackbars are built once against roomRootLayout and are only shown or dismissed
        // later by the connectivity callbacks. LENGTH_INDEFINITE keeps each one visible until one
        // of those callbacks dismisses it.
        offlineModeSnackBar = Snackbar.make(
                roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        tabOfflineSnackBar = Snackbar.make(roomRootLayout, " DEFT Master disconnected !! ", Snackbar.LENGTH_INDEFINITE);
        toolbar = findViewById(R.id.topAppBar);
        toolbar.setTitle("Notification Setting");
        setSupportActionBar(toolbar);
        // The action bar is present once setSupportActionBar has run; the check only guards the
        // up-arrow settings.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Must follow initView, because it paints the icons and attaches the tap handlers to the
        // view fields.
        settingSettup();
    }


    /**
     * No work beyond the superclass. Icons are painted only once, in onCreate, so the screen does
     * not re-read stored flags when it resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Paints each switch from the stored object, then attaches tap handlers to the seven
     * database-backed switches. Any exception, such as getCurrentUser() returning null, ends the
     * whole block and shows its message as a toast. Handlers that had not been attached when the
     * exception was thrown then stay unattached.
     */
    private void settingSettup() {
        try {
            // This copy is used only for the initial painting; each tap handler reads its own
            // fresh copy.
            UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, "" +
                    FirebaseAuth.getInstance().getCurrentUser().getUid());
            // Each icon mirrors one flag: true gives ic_switch_on_1 and false gives
            // ic_switch_off_1. The same pairing is used by the handlers below.
            if (userNotificationDetails.getEnergyActivate()) {
                energyIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                energyIV.setImageResource(R.drawable.ic_switch_off_1);
            }

            if (userNotificationDetails.getGlobalOffActivate()) {
                globalOffIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                globalOffIV.setImageResource(R.drawable.ic_switch_off_1);
            }

            if (userNotificationDetails.getInformationActivate()) {
                informationIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                informationIV.setImageResource(R.drawable.ic_switch_off_1);
            }

            if (userNotificationDetails.getLockActivate()) {
                lockIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                lockIV.setImageResource(R.drawable.ic_switch_off_1);
            }

            if (userNotificationDetails.getSchedularActivate()) {
                schedularIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                schedularIV.setImageResource(R.drawable.ic_switch_off_1);
            }

            if (userNotificationDetails.isSensorSoundActivate()) {
                motionNotificationSoundIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                motionNotificationSoundIV.setImageResource(R.drawable.ic_switch_off_1);
            }

            if (userNotificationDetails.isTemperatureActivate()) {
                temperatureIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                temperatureIV.setImageResource(R.drawable.ic_switch_off_1);
            }
            if (userNotificationDetails.isVdpActivate()) {
                vdpIV.setImageResource(R.drawable.ic_switch_on_1);
            } else {
                vdpIV.setImageResource(R.drawable.ic_switch_off_1);
            }


            // Energy switch. It writes this device's token under energyActivatedDevice and, on
            // success, stores the result in the energy flag.
            energyIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declared final because onComplete uses it after the asynchronous transaction
                    // has finished.
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    // A fresh read, so the next state comes from the last saved flag. After a
                    // failed transaction the flag is unchanged, so tapping again retries the same
                    // toggle.
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    boolean state = false;
                    // Shown before the transaction starts. Both doTransaction and onComplete
                    // dismiss it.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    // The icon flips before the server answers. finalState is the negation of the
                    // stored flag: stored true gives finalState false and the off icon.
                    if (userNotificationDetails.getEnergyActivate()) {
                        energyIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        energyIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    // Copied into a final local so the anonymous Transaction.Handler can capture
                    // it.
                    final boolean finalState = state;
                    // Adds this device's token to, or removes it from, the subscribed token list
                    GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("energyActivatedDevice").runTransaction(new Transaction.Handler() {
                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            // The loader is also closed at the start of the transaction body, not
                            // only in onComplete.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The transaction body can run more than once with fresh server data.
                            // On an empty node, enabling writes the one-element list [token].
                            // Disabling falls through to the final success and leaves the node
                            // empty.
                            if (currentData.getValue() == null) {

                                ArrayList<String> tokenArrayList = new ArrayList<>();
                                if (finalState) {
                                    tokenArrayList.add(token);
                                    currentData.setValue(tokenArrayList);
                                    return Transaction.success(currentData);
                                }
                            } else {
                                // The stored value is read as a list of token strings. If the
                                // token is absent and the switch is being enabled, it is appended:
                                // ["a","b"] becomes ["a","b",token]. If it is present and the
                                // switch is being disabled, it is removed. Enabling when the token
                                // is already present, or disabling when it is absent, leaves the
                                // list unchanged. Since appending happens only when the token is
                                // absent, these writes never add a duplicate.
                                ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                if (list != null && !list.contains("" + token)) {
                                    if (finalState) {
                                        list.add(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                } else if (!finalState && list != null && list.contains("" + token)) {
                                    // remove(Object) deletes the first matching entry.
                                    list.remove(token);
                                    currentData.setValue(list);
                                    return Transaction.success(currentData);
                                }
                            }
                            // Nothing to change: the current value is committed as it is.
                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData) {
                            // Runs once the transaction ends, whether or not it succeeded, and
                            // closes the loader either way.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Only with no error is the new flag saved locally, by deleting and
                            // then re-storing under the uid key. The icon already shows this
                            // state.
                            if (error == null) {
                                userNotificationDetails.setEnergyActivate(finalState);
                                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                ComplexPreferences.setNotitficationDetails(
                                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                            } else {
                                // On error the stored flag was never changed, so repainting from
                                // it undoes the early icon flip.
                                if (userNotificationDetails.getEnergyActivate()) {
                                    energyIV.setImageResource(R.drawable.ic_switch_on_1);
                                } else {
                                    energyIV.setImageResource(R.drawable.ic_switch_off_1);
                                }
                            }

                        }
                    });
                }
            });


            // Scheduler switch. It follows the energy flow, using the schedularActivatedDevice
            // list and the schedular flag.
            schedularIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    // A fresh read per tap, as for energy, so the toggle starts from the last
                    // successfully saved value.
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    boolean state = false;
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    // Optimistic flip: the icon shows the negated flag before the database has
                    // answered.
                    if (userNotificationDetails.getSchedularActivate()) {
                        schedularIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        schedularIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    final boolean finalState = state;
                    // Transaction on notificationDeviceToken/<uid>/schedularActivatedDevice. The
                    // body below applies the same add-or-remove rules as the energy handler.
                    GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("schedularActivatedDevice").runTransaction(new Transaction.Handler() {

                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // An empty node gains [token] only when enabling; disabling leaves it
                            // empty.
                            if (currentData.getValue() == null) {

                                ArrayList<String> tokenArrayList = new ArrayList<>();
                                if (finalState) {
                                    tokenArrayList.add(token);
                                    currentData.setValue(tokenArrayList);
                                    return Transaction.success(currentData);

                                }
                            } else {
                                // The token is appended only if absent and enabling, removed only
                                // if present and disabling; every other case leaves the list
                                // untouched.
                                ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                if (list != null && !list.contains("" + token)) {
                                    if (finalState) {
                                        list.add(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                } else if (!finalState && list != null && list.contains("" + token)) {
                                    list.remove(token);
                                    currentData.setValue(list);
                                    return Transaction.success(currentData);
                                }
                            }

                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean b, @Nullable DataSnapshot currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // With no error the schedular flag takes finalState and the object is
                            // re-stored under the uid key.
                            if (error == null) {
                                userNotificationDetails.setSchedularActivate(finalState);
                                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                ComplexPreferences.setNotitficationDetails(
                                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                            } else {
                                // The failure path repaints from the unchanged stored flag,
                                // undoing the optimistic icon.
                                if (userNotificationDetails.getSchedularActivate()) {
                                    schedularIV.setImageResource(R.drawable.ic_switch_on_1);
                                } else {
                                    schedularIV.setImageResource(R.drawable.ic_switch_off_1);
                                }
                            }

                        }
                    });
                }
            });

            // Information switch. Its token list is stored under the key informationToken, and the
            // result is kept in the information flag.
            informationIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    // A fresh copy per tap; the painted state from settingSettup is not reused
                    // here.
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    boolean state = false;
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    // Stored true leads to disabling (off icon, finalState false); stored false
                    // leads to enabling.
                    if (userNotificationDetails.getInformationActivate()) {

                        informationIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        informationIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    final boolean finalState = state;
                    // Transaction on notificationDeviceToken/<uid>/informationToken.
                    GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("informationToken").runTransaction(new Transaction.Handler() {

                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // An empty node becomes [token] when enabling and stays empty when
                            // disabling.
                            if (currentData.getValue() == null) {
                                ArrayList<String> tokenArrayList = new ArrayList<>();
                                if (finalState) {
                                    tokenArrayList.add(token);
                                    currentData.setValue(tokenArrayList);
                                    return Transaction.success(currentData);
                                }
                            } else {
                                // Same membership rules as the other switches: append if absent
                                // and enabling, remove if present and disabling, otherwise
                                // unchanged.
                                ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                if (list != null && !list.contains("" + token)) {
                                    if (finalState) {
                                        list.add(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                } else if (!finalState && list != null && list.contains("" + token)) {
                                    list.remove(token);
                                    currentData.setValue(list);
                                    return Transaction.success(currentData);
                                }
                            }
                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean b, @Nullable DataSnapshot currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // With no error the information flag takes finalState and is
                            // persisted.
                            if (error == null) {
                                userNotificationDetails.setInformationActivate(finalState);
                                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                ComplexPreferences.setNotitficationDetails(
                                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                            } else {
                                // On error the icon is restored from the untouched stored flag.
                                if (userNotificationDetails.getInformationActivate()) {
                                    informationIV.setImageResource(R.drawable.ic_switch_on_1);
                                } else {
                                    informationIV.setImageResource(R.drawable.ic_switch_off_1);
                                }
                            }

                        }
                    });
                }
            });


            // Global-off switch, using the globalOffActivatedDevice list and the globalOff flag.
            globalOffIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    // A fresh copy per tap, so repeated taps toggle from the last persisted value.
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    boolean state = false;
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    if (userNotificationDetails.getGlobalOffActivate()) {
                        globalOffIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        globalOffIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    final boolean finalState = state;
                    // Transaction on notificationDeviceToken/<uid>/globalOffActivatedDevice.
                    GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("globalOffActivatedDevice").runTransaction(new Transaction.Handler() {

                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Creating the list happens only when enabling an empty node.
                            if (currentData.getValue() == null) {
                                ArrayList<String> tokenArrayList = new ArrayList<>();
                                if (finalState) {
                                    tokenArrayList.add(token);
                                    currentData.setValue(tokenArrayList);
                                    return Transaction.success(currentData);
                                }
                            } else {
                                // The token is added only if missing and enabling, and removed
                                // only if present and disabling.
                                ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                if (list != null && !list.contains("" + token)) {
                                    if (finalState) {
                                        list.add(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                } else if (!finalState && list != null && list.contains("" + token)) {
                                    list.remove(token);
                                    currentData.setValue(list);
                                    return Transaction.success(currentData);
                                }
                            }

                            return Transaction.success(currentData);

                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean b, @Nullable DataSnapshot currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // On success the new globalOff flag is set and the object is re-stored
                            // under the uid key.
                            if (error == null) {
                                if (userNotificationDetails != null)
                                    userNotificationDetails.setGlobalOffActivate(finalState);
                                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                ComplexPreferences.setNotitficationDetails(
                                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                            } else {

                                // The failure path repaints from the unchanged stored flag.
                                if (userNotificationDetails.getGlobalOffActivate()) {
                                    globalOffIV.setImageResource(R.drawable.ic_switch_on_1);
                                } else {
                                    globalOffIV.setImageResource(R.drawable.ic_switch_off_1);
                                }

                            }

                        }
                    });
                }
            });

            // Lock switch, using the lockActivatedDevice list and the lock flag. Here the loader
            // is shown before the next state is computed; the result is the same as in the other
            // handlers.
            lockIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    // A fresh copy per tap, as in the other switch handlers.
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    boolean state = false;
                    if (userNotificationDetails.getLockActivate()) {
                        lockIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        lockIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    final boolean finalState = state;
                    // Transaction on notificationDeviceToken/<uid>/lockActivatedDevice.
                    GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("lockActivatedDevice").runTransaction(new Transaction.Handler() {

                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // An empty node becomes [token] when enabling and is left empty when
                            // disabling.
                            if (currentData.getValue() == null) {
                                ArrayList<String> tokenArrayList = new ArrayList<>();
                                if (finalState) {
                                    tokenArrayList.add(token);
                                    currentData.setValue(tokenArrayList);
                                    return Transaction.success(currentData);
                                }
                            } else {
                                // Membership rules: append when absent and enabling, remove when
                                // present and disabling, otherwise commit unchanged.
                                ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                if (list != null && !list.contains("" + token)) {
                                    if (finalState) {
                                        list.add(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                } else if (!finalState && list != null && list.contains("" + token)) {
                                    list.remove(token);
                                    currentData.setValue(list);
                                    return Transaction.success(currentData);
                                }
                            }

                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean b, @Nullable DataSnapshot currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (error == null) {
                                // With no error the lock flag is saved as finalState.
                                userNotificationDetails.setLockActivate(finalState);
                                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                ComplexPreferences.setNotitficationDetails(
                                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                            } else {

                                // On error the icon reverts to the stored lock flag.
                                if (userNotificationDetails.getLockActivate()) {
                                    lockIV.setImageResource(R.drawable.ic_switch_on_1);
                                } else {
                                    lockIV.setImageResource(R.drawable.ic_switch_off_1);
                                }

                            }

                        }
                    });
                }
            });

            // Temperature switch, using the temperatureActivatedDevice list and the temperature
            // flag, which is read through isTemperatureActivate.
            temperatureIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    boolean state = false;
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    if (userNotificationDetails.isTemperatureActivate()) {
                        temperatureIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        temperatureIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    final boolean finalState = state;
                    // Transaction on notificationDeviceToken/<uid>/temperatureActivatedDevice.
                    GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("temperatureActivatedDevice").runTransaction(new Transaction.Handler() {

                        @NonNull
                        @Override
                        public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // Enabling on an empty node writes [token]; disabling leaves the node
                            // empty.
                            if (currentData.getValue() == null) {
                                ArrayList<String> tokenArrayList = new ArrayList<>();
                                if (finalState) {
                                    tokenArrayList.add(token);
                                    currentData.setValue(tokenArrayList);
                                    return Transaction.success(currentData);
                                }
                            } else {
                                // The token is appended only when absent and enabling, and removed
                                // only when present and disabling.
                                ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                if (list != null && !list.contains("" + token)) {
                                    if (finalState) {
                                        list.add(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                } else if (!finalState && list != null && list.contains("" + token)) {
                                    list.remove(token);
                                    currentData.setValue(list);
                                    return Transaction.success(currentData);
                                }
                            }
                            return Transaction.success(currentData);
                        }

                        @Override
                        public void onComplete(@Nullable DatabaseError error, boolean b, @Nullable DataSnapshot currentData) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (error == null) {
                                // With no error the temperature flag is saved as finalState.
                                userNotificationDetails.setTemperatureActivate(finalState);
                                complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                ComplexPreferences.setNotitficationDetails(
                                        "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                            } else {

                                // On error the icon reverts to the unchanged temperature flag.
                                if (userNotificationDetails.isTemperatureActivate()) {
                                    temperatureIV.setImageResource(R.drawable.ic_switch_on_1);
                                } else {
                                    temperatureIV.setImageResource(R.drawable.ic_switch_off_1);
                                }

                            }

                        }
                    });
                }
            });

            // Switch backed by the vdpActivatedDevice list and the vdp flag.
            vdpIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, "DEFT_object_prefs", 0);
                    UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(context, FirebaseAuth.getInstance().getCurrentUser().getUid());
                    boolean state = false;
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    if (userNotificationDetails.isVdpActivate()) {
                        vdpIV.setImageResource(R.drawable.ic_switch_off_1);
                        state = false;
                    } else {
                        state = true;
                        vdpIV.setImageResource(R.drawable.ic_switch_on_1);
                    }
                    final boolean finalState = state;
                    // The reference is kept in a local and checked for null before the transaction
                    // runs.
                    DatabaseReference childDatabase = GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("vdpActivatedDevice");
                    if (childDatabase != null) {
                        childDatabase.runTransaction(new Transaction.Handler() {

                            @NonNull
                            @Override
                            public Transaction.Result doTransaction(@NonNull MutableData currentData) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // An empty node becomes [token] when enabling and stays empty when
                                // disabling.
                                if (currentData.getValue() == null) {
                                    ArrayList<String> tokenArrayList = new ArrayList<>();
                                    if (finalState) {
                                        tokenArrayList.add(token);
                                        currentData.setValue(tokenArrayList);
                                        return Transaction.success(currentData);
                                    }
                                } else {
                                    // Same add-if-absent and remove-if-present rules as the other
                                    // switches.
                                    ArrayList<String> list = (ArrayList<String>) currentData.getValue();
                                    if (list != null && !list.contains("" + token)) {
                                        if (finalState) {
                                            list.add(token);
                                            currentData.setValue(list);
                                            return Transaction.success(currentData);
                                        }
                                    } else if (!finalState && list != null && list.contains("" + token)) {
                                        list.remove(token);
                                        currentData.setValue(list);
                                        return Transaction.success(currentData);
                                    }
                                }
                                return Transaction.success(currentData);
                            }

                            @Override
                            public void onComplete(@Nullable DatabaseError error, boolean b, @Nullable DataSnapshot currentData) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (error == null) {
                                    // With no error the vdp flag takes finalState and is persisted
                                    // under the uid key.
                                    userNotificationDetails.setVdpActivate(finalState);
                                    complexPreferences.deleteKey("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                    ComplexPreferences.setNotitficationDetails(
                                            "" + FirebaseAuth.getInstance().getCurrentUser().getUid(), userNotificationDetails, context);
                                } else {

                                    // On error the icon is repainted from the unchanged vdp flag.
                                    if (userNotificationDetails.isVdpActivate()) {
                                        vdpIV.setImageResource(R.drawable.ic_switch_on_1);
                                    } else {
                                        vdpIV.setImageResource(R.drawable.ic_switch_off_1);
                                    }

                                }

                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            // Prefixing "" turns a null exception message into the text "null" before it is shown.
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the root layout and the eight switch icons. It must run after setContentView, because
     * findViewById searches the content view set there.
     */
    private void initView() {
        roomRootLayout = findViewById(R.id.ll);
        energyIV = findViewById(R.id.energy_iv);
        lockIV = findViewById(R.id.lock_iv);
        informationIV = findViewById(R.id.information_iv);
        schedularIV = findViewById(R.id.schedular_iv);
        globalOffIV = findViewById(R.id.globaloff_iv);
        motionNotificationSoundIV = findViewById(R.id.motion_sound_iv);
        temperatureIV = findViewById(R.id.temperature_iv);
        vdpIV = findViewById(R.id.vdp_iv);
    }

    @Override
    public void internetConnectionStatus(boolean isConnected) {
        if (isConnected) {
            OffLineModeSnackbarListener.disableEnableView(true, roomRootLayout);
        } else {
            OffLineModeSnackbarListener.disableEnableView(false, roomRootLayout);
        }
        // Closed on every change in either direction, so the loader does not stay on screen after
        // connectivity changes mid-transaction.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isConnected) {
            // Reconnecting dismisses only the internet snackbar; a visible tab snackbar is left as
            // it is.
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            // Losing internet hides the tab snackbar and shows the internet one, so only one
            // message appears at a time.
            if (tabOfflineSnackBar != null && tabOfflineSnackBar.isShown()) {
                tabOfflineSnackBar.dismiss();
            }
            if (offlineModeSnackBar != null) {
                if (!offlineModeSnackBar.isShown()) {
                    offlineModeSnackBar.show();
                }
            }
        }
    }

    @Override
    public void tabConnectionStatus(boolean istabConnected) {
        if (istabConnected) {
            OffLineModeSnackbarListener.disableEnableView(true, roomRootLayout);
        } else {
            OffLineModeSnackbarListener.disableEnableView(false, roomRootLayout);
        }
        if (istabConnected) {
            if (tabOfflineSnackBar != null) {
                if (tabOfflineSnackBar.isShown()) {
                    tabOfflineSnackBar.dismiss();
                }
            }

        } else {
            // Shown only if neither snackbar is up. While the internet snackbar is visible, a lost
            // tab connection shows nothing extra.
            if (tabOfflineSnackBar != null && !tabOfflineSnackBar.isShown() && offlineModeSnackBar!=null && !offlineModeSnackBar.isShown()) {
                tabOfflineSnackBar.show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The window is finished after the default back handling.
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home (up) item does anything: it behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

        }
        // Returns true for every item, so any menu item is treated as handled here.
        return true;
    }
}
