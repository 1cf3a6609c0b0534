/*
 * Shows and edits the settings of one sensor device named by the "Hardware_id" intent extra, and
 * picks which cards to show from the ID's prefix. A live Firebase listener on sensorSetting/<id>
 * fills the shared settings field and the widgets. Most edits are not written back to that node.
 * Instead they are sent as "$...#" command strings to messages/<id>/applianceData/message, usually
 * followed at once by "aa" on the same node. Battery and sensitivity choices are written straight
 * to the settings node. Notification toggles edit the token list under sensorDeviceToken/<id> and
 * local preferences. onCreate must bind views through initView before wiring handlers, and
 * onDestroy detaches the persistent listeners.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.commands.SmokeSensorCommand;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.model.Settings;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

/**
 * Every callback below shares the settings, hardwareId and progressDialog fields, so they all see
 * the latest loaded settings and the same progress indicator.
 */
public class SettingActivity extends AppCompatActivity {

    private Switch uvSettingSwitch;
    private String TAG = "SettingActivity";
    /**
     * Holds the notification state chosen by the last click on the notification switch: 2 to
     * enable, 1 to disable. It is a field because the transaction callbacks read it after the
     * click handler has returned.
     */
    private int value = 0;
    private EditText mLightIntensityET, mLightTimeoutEt, mSirenTimeoutET, uv_light_on_time_et, uv_light_off_time_et;
    private ImageView sirenSettingIV, motionSettingIV, motionSettingSaveIV, motionSettingCancelIV, sirenSettingCancelIV, sirenSettingSaveIv, uv_setting_edit_iv, uv_setting_save_iv, uv_setting_cancel_iv;
    private TextView luxScaleInfoTV;
    private ImageView mMotionRelaySwitch;
    private Switch mLightSwitch, mSirenSwitch, mNotificationSwitch, mNotificationSoundSwitch;
    private Context context;
    private DatabaseReference localRef;
    private SharedPreferences preferences;
    /**
     * token is this install's registration token read from default preferences and may be null.
     * hardwareId and deviceName come from the launching intent and key every database path used
     * here.
     */
    private String token, hardwareId, deviceName;
    /**
     * This persistent listener keeps settings current for as long as the screen lives; onDestroy
     * removes it from settingRef.
     */
    private ValueEventListener settingListener = null;
    private DatabaseReference settingRef = null;
    private ProgressDialog progressDialog;
    /**
     * Holds the latest value of sensorSetting/<id> and stays null until the first onDataChange.
     * The cancel and reset handlers that restore field text read from it, so they depend on that
     * first load having completed.
     */
    private Settings settings;
    /**
     * Created lazily the first time luxScaleDetails runs, then reused on every later open.
     */
    private Dialog luxScaleDialog = null;
    private SeekBar luxSeekbar;
    private TextView luxSeekValueTV;

    private int sensorState = 1;
    CardView thermal_sensor_setting_cv;
    private CardView motionLightSettingCV, sirenSettingCV, uv_light_setting_cv;


    // thermal sensor ui
    EditText lower_temp_limit_value, upper_temp_limit_value;
    ImageView temp_activate_iv, temp_activate_save, temp_activate_cancel;
    private TextView detected_temp_TV;
    /**
     * Attached only for S02 IDs, by setDetectedTemp; onDestroy detaches it when it was set.
     */
    private ValueEventListener detectedTempListener;
    private DatabaseReference detectedTempRef;


    /**
     * Hides the soft keyboard for the window of the currently focused view. When nothing has
     * focus, getCurrentFocus returns null and the exception is swallowed, so the call then does
     * nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    private CardView ruleCV, smokeThresholdcard, batteryCv, batterySmokeCv;
    private RadioGroup sensorFeatureRG, batteryRG, batterySmokeRG;
    private RadioButton lpgRB, smokeRB, batteryModeLow, batteryModeExtreme, batteryModeMedium,
            sensitivityHigh, sensitivityLow;
    private EditText smokeValueEt, co2ValueET, lpgValueET;
    private TextView saveTV, cancelTV, batteryTv;
    TextView siren_tv;
    /**
     * Wake-up interval in seconds, as a string. It is read from the intent only for S10 and S11
     * IDs. With the default "0", the countdown expires at the last-active time itself.
     */
    private String wakeUpTime = "0";
    /**
     * Assigned only for S10 and S11 IDs, and read only inside the block that handles those same
     * IDs.
     */
    private Boolean isOnline;
    private TextView batteryLastActiveTv;

    /**
     * Builds the screen in a fixed order: preferences and token, progress dialog, database root,
     * view binding, intent extras, prefix-based visibility, live settings loading, and finally the
     * click and text handlers. If the intent has no ID, the method returns before any listener or
     * handler is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        token = preferences.getString(getResources().getString(R.string.registration_token), null);
        context = this;
        // One progress dialog is reused by every network action. Each action shows it and
        // dismisses it in its completion path.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Breathe ...");
        }
        // localRef is the database root; the settings, sensorDeviceToken and battery paths are
        // built from it. Command writes go through GlobalApplication.firebaseRef instead.
        localRef = FirebaseDatabase.getInstance().getReference().getRoot();
        // Must run before any widget is touched below. The S01 radio group and buttons are the
        // exception: they are bound later in this method.
        initView();
        GlobalApplication.getInstance().setToolbar(this, " Sensor Settings ", "");
        Intent i = getIntent();
        if (i != null) {
            // Placeholder text shown until the settings listener overwrites it with stored values.
            mSirenTimeoutET.setText("1");
            mLightTimeoutEt.setText("1");
            mLightIntensityET.setText("500");
            hardwareId = i.getStringExtra("Hardware_id");
            deviceName = i.getStringExtra("Hardware_name");
            sensorState = i.getIntExtra("state", 1);
            // Only S10 and S11 IDs read a wake-up interval and an online flag; the last-active
            // countdown further down uses both.
            if (hardwareId != null && (hardwareId.startsWith("S10") || hardwareId.startsWith("S11"))) {
                wakeUpTime = i.getStringExtra("wakeUpTime");
                isOnline = i.getBooleanExtra("isOnline", false);

            }
            settings = null;
            // Every later path and handler needs the ID. Without it the method stops after the
            // toast, and the screen keeps its placeholder values with no handlers.
            if (hardwareId == null) {
                Toast.makeText(context, "something wrong , retry again !!", Toast.LENGTH_SHORT).show();
                return;
            }
            // S01 and S11 devices get different labels on the two notification rows; S12 gets the
            // same relabelling further down.
            if (hardwareId.startsWith("S01") || hardwareId.startsWith("S11")) {
                ((TextView) findViewById(R.id.mNotification_tv)).setText("Notification Activate ");
                ((TextView) findViewById(R.id.mNotification_sound_tv)).setText("Notification Sound ");
            }


        }

        // Cards are shown or hidden purely by ID prefix, and later blocks can override earlier
        // ones. For example, the S10, S11 and S12 blocks hide the motion and siren cards that the
        // earlier code left visible.
        if (hardwareId.startsWith("S00")) {
            ruleCV.setVisibility(View.VISIBLE);
        } else {
            ruleCV.setVisibility(View.GONE);
        }
        // S04 hides the light-intensity input and its lux info link. This matches the motion save
        // handler, which skips the "$H" intensity command for S04.
        if (hardwareId.startsWith("S04")) {
            mLightIntensityET.setVisibility(View.GONE);
            luxScaleInfoTV.setVisibility(View.GONE);
            findViewById(R.id.intensity_tv).setVisibility(View.GONE);
        }

        // S03 shows only the UV card. Its on and off time fields start read-only until the UV edit
        // icon is tapped, and uvSensorOperations wires that card.
        if (hardwareId.startsWith("S03")) {
            thermal_sensor_setting_cv.setVisibility(View.GONE);
            ruleCV.setVisibility(View.GONE);
            uv_light_setting_cv.setVisibility(View.VISIBLE);
            findViewById(R.id.siren_setting_cv).setVisibility(View.GONE);
            findViewById(R.id.motion_light_setting_cv).setVisibility(View.GONE);
            uv_light_on_time_et.setEnabled(false);
            uv_light_off_time_et.setEnabled(false);
            uvSensorOperations();

        } else if (hardwareId.startsWith("S02")) {
            // S02 shows the thermal card, starts the live detected-temperature listener, and
            // relabels the siren row.
            thermal_sensor_setting_cv.setVisibility(View.VISIBLE);
            setDetectedTemp();
            siren_tv.setText(" Motion AC activate");


        } else {
            thermal_sensor_setting_cv.setVisibility(View.GONE);
            siren_tv.setText(" Siren Activate ");
        }

        // Wires the thermal card's handlers for every ID, even when the card is hidden.
        thermalSensorOperations();
        // S01 shows the smoke threshold card and a siren row without timeout editing. The radio
        // controls are bound here because smokeDataOperation attaches click listeners to lpgRB and
        // smokeRB.
        if (hardwareId.startsWith("S01")) {
            smokeThresholdcard.setVisibility(View.VISIBLE);
            findViewById(R.id.motion_light_setting_cv).setVisibility(View.GONE);
            findViewById(R.id.siren_setting_cv).setVisibility(View.VISIBLE);
            sirenSettingIV.setVisibility(View.GONE);
            mSirenTimeoutET.setVisibility(View.GONE);
            findViewById(R.id.siren_timeout).setVisibility(View.GONE);
            sensorFeatureRG = findViewById(R.id.sensor_feature_rg);
            lpgRB = findViewById(R.id.lpg_rb);
            smokeRB = findViewById(R.id.smoke_rb);
            smokeDataOperation();
        }
        // S12 keeps only the notification rows of the standard cards and hides the motion and
        // siren cards.
        if (hardwareId.startsWith("S12")) {
            motionLightSettingCV.setVisibility(View.GONE);
            sirenSettingCV.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.mNotification_tv)).setText("Notification Activate ");
            ((TextView) findViewById(R.id.mNotification_sound_tv)).setText("Notification Sound ");

        }

        // S10 and S11 show the battery card and replace the motion and siren cards with it.
        if (hardwareId.startsWith("S10") || hardwareId.startsWith("S11")) {
            batteryCv.setVisibility(View.VISIBLE);
            motionLightSettingCV.setVisibility(View.GONE);
            sirenSettingCV.setVisibility(View.GONE);
            // S11 offers no medium mode, relabels the low option as "Balanced", and adds the
            // sensitivity card.
            if (hardwareId.startsWith("S11")) {
                batteryModeMedium.setVisibility(View.GONE);
                batteryModeLow.setText("Balanced");
                batteryModeMedium.setVisibility(View.GONE);
                batterySmokeCv.setVisibility(View.VISIBLE);
            }

            // Reads the device's last-active record once to estimate how long until pending
            // changes reach the device.
            DevicesReference.getLastActive(hardwareId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        HashMap<String, Object> values = (HashMap<String, Object>) snapshot.getValue();
                        // "time" is compared against System.currentTimeMillis, so it is used as
                        // epoch milliseconds.
                        Long lastActiveTime = (Long) values.get("time");
                        int waitUpTimeSecond;
                        // If the interval is missing or not numeric, parseInt throws. The
                        // exception is caught, the method returns, and no message is shown.
                        try {
                            waitUpTimeSecond = Integer.parseInt(wakeUpTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        long currentTime = System.currentTimeMillis();
                        if (lastActiveTime != null) {

                            // Expiry is the last-active time plus the wake interval. Multiplying
                            // by 1000L widens to long, so large intervals do not overflow int
                            // arithmetic.
                            long expTime = lastActiveTime + (waitUpTimeSecond * 1000L);

                            if (expTime <= currentTime) {
                                batteryLastActiveTv.setText("TimeOut has Occurred, Probably device is not connected to internet");
                            } else {
                                // Worked example: difTm = 125000 ms gives minute 2 and second 5,
                                // shown as "02:05". The %60 drops whole hours, so 3725000 ms also
                                // shows "02:05".
                                long difTm = (expTime - currentTime);
                                long minute = (difTm / (60 * 1000L)) % 60;
                                long second = (difTm / 1000L) % 60;
                                batteryLastActiveTv.setText("The changes will be applied as soon as the device comes online in approximately " + String.format(Locale.getDefault(), "%02d:%02d", minute, second) + " minutes");
                            }
                            // For an online device the whole message is hidden, whatever text was
                            // set above.
                            if (isOnline) {
                                batteryLastActiveTv.setVisibility(View.GONE);
                            }

                        }

                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                }
            });
        }

        // Stays visible until the first settings callback dismisses it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // settings was cleared above, so whenever execution reaches this point the listener is
        // attached.
        if (settings == null) {
            settingRef = localRef.child("sensorSetting").child(hardwareId + "");
            // Runs on the initial load and again on every later change to the settings node,
            // re-rendering all widgets each time. A missing node only produces a toast.
            settingListener = settingRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (dataSnapshot.exists()) {
                        settings = dataSnapshot.getValue(Settings.class);
                        if (hardwareId == null) return;
                        if (settings != null) {
                            // Locks the temperature fields on every update, so an incoming change
                            // also makes any edit in progress read-only.
                            lower_temp_limit_value.setEnabled(false);
                            upper_temp_limit_value.setEnabled(false);
                            if (hardwareId.startsWith("S02")) {
                                // A null limit is shown as "0"; otherwise the stored string is
                                // shown as is.
                                if (settings.getTemperatureLowerLimit() == null) {
                                    lower_temp_limit_value.setText("0");
                                } else {
                                    lower_temp_limit_value.setText(settings.getTemperatureLowerLimit());
                                }

                                if (settings.getTemperatureUpperLimit() == null) {
                                    upper_temp_limit_value.setText("0");
                                } else {
                                    upper_temp_limit_value.setText(settings.getTemperatureUpperLimit());
                                }
                            } else if (hardwareId.startsWith("S03")) {
                                // UV on and off timeouts are shown as stored. The UV switch
                                // follows motionLightState, where 2 means on.
                                uv_light_on_time_et.setText(settings.getUvOnTimeout() + "");
                                uv_light_off_time_et.setText(settings.getUvOffTimeout() + "");
                                if (settings.getMotionLightState() == 2) {
                                    uvSettingSwitch.setChecked(true);
                                } else {
                                    uvSettingSwitch.setChecked(false);
                                }
                            } else if (hardwareId.startsWith("S10")) {
                                // Battery mode strings map "1", "2" and "3" to low, medium and
                                // extreme. A null or any other value checks low.
                                if (settings.getBatterySaverMode() != null && settings.getBatterySaverMode().equals("1")) {
                                    batteryRG.check(R.id.battery_mode_low);
                                } else if (settings.getBatterySaverMode() != null && settings.getBatterySaverMode().equals("2")) {
                                    batteryRG.check(R.id.battery_mode_medium);
                                } else if (settings.getBatterySaverMode() != null && settings.getBatterySaverMode().equals("3")) {
                                    batteryRG.check(R.id.battery_mode_extreme);
                                } else {
                                    batteryRG.check(R.id.battery_mode_low);
                                }
                            } else if (hardwareId.startsWith("S11")) {

                                // S11 has no medium option, so "2" and any unknown value fall back
                                // to low.
                                if (settings.getBatterySaverMode() != null && settings.getBatterySaverMode().equals("1")) {
                                    batteryRG.check(R.id.battery_mode_low);
                                } else if (settings.getBatterySaverMode() != null && settings.getBatterySaverMode().equals("3")) {
                                    batteryRG.check(R.id.battery_mode_extreme);
                                } else {
                                    batteryRG.check(R.id.battery_mode_low);
                                }

                                // Sensitivity values "1" and "2" both check the low button, and
                                // "3" checks high.
                                if (settings.getSensorSensitivity() != null && settings.getSensorSensitivity().equals("1")) {
                                    batterySmokeRG.check(R.id.sensitivity_low);
                                } else if (settings.getSensorSensitivity() != null && settings.getSensorSensitivity().equals("2")) {
                                    batterySmokeRG.check(R.id.sensitivity_low);
                                } else if (settings.getSensorSensitivity() != null && settings.getSensorSensitivity().equals("3")) {
                                    batterySmokeRG.check(R.id.sensitivity_high);
                                } else {
                                    batterySmokeRG.check(R.id.battery_mode_low);
                                }


                            }
                            // For every device type, the light and siren switches show on only
                            // when their stored state is 2; any other value shows off.
                            if (settings.getMotionLightState() == 2) {
                                System.out.println("On State");
                                mLightSwitch.setChecked(true);
                            } else {
                                mLightSwitch.setChecked(false);
                            }

                            if (settings.getSirenState() == 2) {
                                mSirenSwitch.setChecked(true);
                            } else {
                                mSirenSwitch.setChecked(false);
                            }

                            // Numeric fields are filled from settings and locked again. Only the
                            // edit icons unlock them.
                            mLightIntensityET.setText(settings.getLightIntensityLimit() + "");
                            mLightIntensityET.setEnabled(false);
                            mSirenTimeoutET.setText(settings.getSirenTimeout() + "");
                            mSirenTimeoutET.setEnabled(false);
                            mLightTimeoutEt.setText(settings.getMotionLightTimeout() + "");
                            mLightTimeoutEt.setEnabled(false);
                        }
                    } else {
                        // An absent settings node leaves the placeholder values in place.
                        Toast.makeText(context, "page loading Problem", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Read failures also clear the progress dialog, so it does not stay on screen.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(context, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(context, "No hardware id", Toast.LENGTH_SHORT).show();
        }
        // set notification status
        final SharedPreferences.Editor editor = preferences.edit();
        // Notification state is stored per device under the bare hardware ID, with 2 meaning
        // enabled. The default of 1 shows the switch off.
        int pref_status = preferences.getInt(hardwareId + "", 1);
        if (pref_status == 2) {
            mNotificationSwitch.setChecked(true);
        } else {
            mNotificationSwitch.setChecked(false);
        }

        // set sound status
        boolean pref_sound_status = preferences.getBoolean(hardwareId + "_sound", false);
        // The sound flag is stored under "<id>_sound" and defaults to false.
        if (pref_sound_status == true) {
            mNotificationSoundSwitch.setChecked(true);
        } else {
            mNotificationSoundSwitch.setChecked(false);
        }

        TextView switchText = (TextView) findViewById(R.id.prob_tv);

        // Sends the siren timeout as "$S" plus two-digit minutes; for example, text "7" gives
        // "$S07#". The save and cancel icons are hidden before the check.
        sirenSettingSaveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                sirenSettingSaveIv.setVisibility(View.GONE);
                sirenSettingCancelIV.setVisibility(View.GONE);
                // Continues only when the field has no error text. The watcher sets an error for
                // empty or over-long input.
                if (mSirenTimeoutET.getError() == null || mSirenTimeoutET.getError().equals("")) {
                    mSirenTimeoutET.setEnabled(false);
                    String msg = "$S" + String.format("%02d", Integer.parseInt(mSirenTimeoutET.getText().toString())) + "#";

                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message")
                            .setValue(msg)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // One second after the write finishes, successful or not, the
                                    // dialog is closed and the field is reset to settings' siren
                                    // timeout. New values come back through the live settings
                                    // listener.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            mSirenTimeoutET.setText(settings.getSirenTimeout() + "");
                                        }
                                    }, 1000);
                                    if (!task.isSuccessful()) {
                                        mSirenSwitch.setEnabled(true);
                                        Toast.makeText(context, "Exception : " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    // Written straight after the command, to the same node. The two writes are
                    // issued in this order.
                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
                    sirenSettingIV.setVisibility(View.VISIBLE);
                }
            }
        });

        // Discards the edit: restores the stored timeout, relocks the field and shows the edit
        // icon again.
        sirenSettingCancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sirenSettingCancelIV.setVisibility(View.GONE);
                sirenSettingSaveIv.setVisibility(View.GONE);
                sirenSettingIV.setVisibility(View.VISIBLE);
                mSirenTimeoutET.setText(settings.getSirenTimeout() + "");
                mSirenTimeoutET.setEnabled(false);
            }
        });

        // Sends the light timeout and, except for S04, the light intensity. The timeout goes
        // first; the intensity follows one second later.
        motionSettingSaveIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionSettingCancelIV.setVisibility(View.GONE);
                motionSettingSaveIV.setVisibility(View.GONE);
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // Because && binds tighter than ||, this passes when both error texts are null,
                // and otherwise compares both error texts with the empty string.
                if (mLightTimeoutEt.getError() == null && mLightIntensityET.getError() == null ||
                        (mLightTimeoutEt.getError().equals("") && mLightIntensityET.getError().equals(""))) {
                    mLightIntensityET.setEnabled(false);
                    mLightTimeoutEt.setEnabled(false);
                    // Worked example: timeout text "5" becomes "$B05#".
                    String msg = "$B" + String.format("%02d", Integer.parseInt(mLightTimeoutEt.getText().toString())) + "#";
                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message")
                            .setValue(msg)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            mLightTimeoutEt.setText(settings.getMotionLightTimeout() + "");
                                            mLightIntensityET.setText(settings.getLightIntensityLimit() + "");
                                        }
                                    }, 1000);
                                    // Re-enables the light switch once the timeout write
                                    // completes, whether or not it succeeded.
                                    mLightSwitch.setEnabled(true);
                                    if (!task.isSuccessful()) {
                                        Toast.makeText(context, "Exception : " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    // For non-S04 IDs, the intensity is converted by Util.intensityLUXtoADC and
                    // zero-padded to four digits; an ADC value of 87 would give "$H0087#". The
                    // one-second delay puts this write after the "$B" command and the "aa" write
                    // below, which run first.
                    if (!hardwareId.startsWith("S04")) {
                        final Handler handler = new Handler();
                        final String finalMsg = "$H" + String.format("%04d", Util.intensityLUXtoADC(mLightIntensityET.getText().toString())) + "#";
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing and showing again restarts the dialog for the second
                                // command.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                    progressDialog.show();
                                }

                                GlobalApplication.firebaseRef
                                        .child("messages").child(hardwareId).child("applianceData").child("message")
                                        .setValue(finalMsg)
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                                mLightSwitch.setEnabled(true);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (progressDialog != null && progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                        mLightTimeoutEt.setText(settings.getMotionLightTimeout() + "");
                                                        mLightIntensityET.setText(settings.getLightIntensityLimit() + "");
                                                    }
                                                }, 2000);

                                            }
                                        });
                                // These lines run right after the write is issued, not on its
                                // completion. The completion handler repeats the same reset two
                                // seconds later.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                mLightTimeoutEt.setText(settings.getMotionLightTimeout() + "");
                                mLightIntensityET.setText(settings.getLightIntensityLimit() + "");


                            }
                        }, 1000);

                    }
                    // Runs synchronously, so it follows the "$B" command and comes before the
                    // delayed intensity command.
                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message")
                            .setValue("aa");

                    motionSettingIV.setVisibility(View.VISIBLE);
                }
            }
        });

        // Opens the bottom-sheet lux dialog, where intensity can be set with a slider instead of
        // typing.
        luxScaleInfoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                luxScaleDetails();
            }
        });

        motionSettingCancelIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionSettingCancelIV.setVisibility(View.GONE);
                motionSettingSaveIV.setVisibility(View.GONE);
                motionSettingIV.setVisibility(View.VISIBLE);
                mLightIntensityET.setText(settings.getLightIntensityLimit() + "");
                mLightTimeoutEt.setText(settings.getMotionLightTimeout() + "");
                mLightIntensityET.setEnabled(false);
                mLightTimeoutEt.setEnabled(false);
            }
        });
        // All three numeric fields start locked, whether or not settings have arrived yet.
        mLightIntensityET.setEnabled(false);
        mSirenTimeoutET.setEnabled(false);
        mLightTimeoutEt.setEnabled(false);

        // Intensity accepts one to four characters. Longer or empty text sets an error, and the
        // motion save check reads that error.
        mLightIntensityET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, s + "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, s + "");
                if (s.length() > 4) {
                    mLightIntensityET.setError("Light intensity limit is 4 digit");
                } else {
                    if (s.length() == 0) {
                        mLightIntensityET.setError(" set Light intensity limit ");
                    } else {
                        mLightIntensityET.setError(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Flags text longer than two characters, or an empty field, as a light timeout error.
        mLightTimeoutEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 2) {
                    mLightTimeoutEt.setError("Light Timeout is 2 digit min");
                } else {
                    if (s.length() == 0) {
                        mLightTimeoutEt.setError(" set Light timeout min ");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Flags text longer than two characters, or an empty field, as a siren timeout error; the
        // siren save handler checks this error.
        mSirenTimeoutET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 2) {
                    mSirenTimeoutET.setError("Siren Timeout is 2 digit min");
                } else {
                    if (s.length() == 0) {
                        mSirenTimeoutET.setError(" set Siren timeout min ");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Unlocks both motion fields and swaps the edit icon for the save and cancel icons.
        motionSettingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLightIntensityET.setEnabled(true);
                mLightTimeoutEt.setEnabled(true);
                motionSettingIV.setVisibility(View.GONE);
                motionSettingSaveIV.setVisibility(View.VISIBLE);
                motionSettingCancelIV.setVisibility(View.VISIBLE);
            }
        });

        // Unlocks the siren timeout and swaps the edit icon for the save and cancel icons.
        sirenSettingIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSirenTimeoutET.setEnabled(true);
                sirenSettingIV.setVisibility(View.GONE);
                sirenSettingSaveIv.setVisibility(View.VISIBLE);
                sirenSettingCancelIV.setVisibility(View.VISIBLE);
            }
        });

        // The light switch does not change its own state. It sends a toggle command, and the next
        // settings update sets its checked state.
        mLightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionLightSettingOperations();

            }
        });

        // Toggles the motion relay: a stored state of 1 sends "$R2#", and any other value sends
        // "$R1#". The command is sent only while a Firebase user is signed in.
        mMotionRelaySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                int switchState = settings.getMotionRelayState();
                if (switchState == 1) {
                    switchState = 2;
                } else {
                    switchState = 1;
                }

                if (FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getCurrentUser() != null &&
                        FirebaseAuth.getInstance().getCurrentUser().getUid() != null) {
                    String relayMsg = "$R" + switchState + "#";
                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message")
                            .setValue(relayMsg)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull final Task<Void> task) {
                                    // Re-enables the relay control; the dialog is closed 700 ms
                                    // after the write completes.
                                    mMotionRelaySwitch.setEnabled(true);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }
                                    }, 700);
                                    if (!task.isSuccessful()) {
                                        Toast.makeText(SettingActivity.this, "Some error occured try again", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
                }
            }
        });

        // Toggles the siren from the stored state: 1 becomes 2, and anything else becomes 1. The
        // command is only built once settings have loaded and the ID is known.
        mSirenSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settings != null && hardwareId != null) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    int switch_state = settings.getSirenState();
                    if (switch_state == 1) {
                        switch_state = 2;
                    } else {
                        switch_state = 1;
                    }

                    int finalSwitch_state = switch_state;
                    final String msg;
                    int delay = 1;
                    // S04 encodes the light and siren outputs in one command, so the shared relay
                    // value depends on both states.
                    if (hardwareId.startsWith("S04")) {
                        // On S04, when the light is off (1) and the siren is turning on (2),
                        // "$R4#" is sent first. The siren command is then held back 2200 ms so it
                        // follows.
                        if (settings.getMotionLightState() == 1 && finalSwitch_state == 2) {
                            sendSirenRelayActivateCommand();
                            delay = 2200;
                        }
                        // acRelay rules: with the light at 1, it follows the new siren state (1 or
                        // 2). Otherwise it is 2 if the light is 2 or the siren becomes 2, else 0.
                        // Example: light 1 and siren turning on gives "$M0202#".
                        int acRelay = 0;
                        if (settings.getMotionLightState() == 1) {
                            if (finalSwitch_state == 1) {
                                acRelay = 1;
                            } else {
                                acRelay = 2;
                            }
                        } else {
                            if (settings.getMotionLightState() == 2 || finalSwitch_state == 2) {
                                acRelay = 2;
                            } else {
                                acRelay = 0;
                            }
                        }
                        msg = "$M0" + switch_state + "0" + acRelay + "#";
                    } else {
                        // Other IDs send only the siren digit, for example "$M0200#" to turn it on
                        // or "$M0100#" to turn it off.
                        msg = "$M0" + switch_state + "00#";
                    }
                    // Without the relay pre-command, delay stays at 1 ms, so the command goes out
                    // almost at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GlobalApplication.firebaseRef
                                    .child("messages").child(hardwareId).child("applianceData").child("message")
                                    .setValue(msg)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            mSirenSwitch.setEnabled(true);
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            if (!task.isSuccessful()) {
                                                Toast.makeText(SettingActivity.this, "Some error occured try again " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                            GlobalApplication.firebaseRef
                                    .child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
                        }
                    }, delay);

                }
            }
        });


        // Flips the notification sound flag. The server slot is updated only when this install's
        // token is registered.
        mNotificationSoundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog.isShowing() == false) {
                    progressDialog.show();
                }
                // The new status is the inverse of the locally stored flag, not of the switch's
                // current checked state.
                boolean pref_sound_status = preferences.getBoolean(hardwareId + "_sound", false);
                boolean status;
                if (pref_sound_status == true) {
                    status = false;
                } else {
                    status = true;
                }

                // set Sound status
                localRef.child("sensorDeviceToken").child(hardwareId + "").child("token")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot != null && dataSnapshot.exists()) {
                                    ArrayList<String> tokenList = (ArrayList<String>) dataSnapshot.getValue();
                                    // If the token is in the list, its position selects the
                                    // matching entry in notificationSoundStatus, and the local
                                    // flag is updated only after that write succeeds. If the token
                                    // or the list is absent, only the local flag changes.
                                    if (tokenList != null && tokenList.contains(token)) {
                                        int index = tokenList.indexOf(token);
                                        if (index != -1) {
                                            localRef.child("sensorDeviceToken").child(hardwareId + "").child("notificationSoundStatus")
                                                    .child(index + "").setValue(status).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        chnageSoundStatus(editor, status);

                                                    } else {
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        chnageSoundStatus(editor, status);
                                    }
                                } else {
                                    chnageSoundStatus(editor, status);
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
            }
        });

        // Flips notification delivery for this device by adding this install's token to, or
        // removing it from, the device's token list in a transaction.
        mNotificationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog.isShowing() == false) {
                    progressDialog.show();
                }

                // Inverts the stored state: 1 becomes 2 (enable), and anything else becomes 1
                // (disable).
                int pref_status = preferences.getInt(hardwareId + "", 1);
                if (pref_status == 1) {
                    value = 2;
                } else {
                    value = 1;
                }

                // A one-element array lets the transaction callback pass back the position of the
                // removed token, for use by setSoundStatus.
                final int[] index = {-1};

                try {
                    // Firebase may run doTransaction several times when the node changes
                    // concurrently. Each run rebuilds the result from the fresh list, and index[0]
                    // keeps the value from the last run.
                    localRef.child("sensorDeviceToken").child(hardwareId + "").child("token")
                            .runTransaction(new Transaction.Handler() {
                                @Override
                                public Transaction.Result doTransaction(final MutableData mutableData) {
                                    // For an empty node, enabling creates a one-item list holding
                                    // this token. Disabling commits the node unchanged.
                                    if (mutableData.getValue() == null) {
                                        if (value == 2) {
                                            ArrayList<String> tokenList = new ArrayList<String>();
                                            tokenList.add(token);
                                            mutableData.setValue(tokenList);
                                            return Transaction.success(mutableData);
                                        }
                                    } else {

                                        ArrayList<String> tokenList = (ArrayList<String>) mutableData.getValue();
                                        // Token not yet listed: enabling appends it, and disabling
                                        // commits the list unchanged.
                                        if (tokenList != null && tokenList.contains("" + token) == false) {
                                            if (value == 2) {
                                                if (!tokenList.contains(token)) {
                                                    tokenList.add(token);
                                                }
                                                mutableData.setValue(tokenList);

                                            }
                                            return Transaction.success(mutableData);

                                        } else if (value == 1 && tokenList != null && tokenList.contains("" + token) == true) {
                                            // Token listed and disabling: its position is recorded
                                            // before removal, so that setSoundStatus can drop the
                                            // matching sound entry. Enabling with the token
                                            // already listed falls through unchanged.
                                            index[0] = tokenList.indexOf(token);
                                            tokenList.remove(token);
                                            mutableData.setValue(tokenList);
                                            return Transaction.success(mutableData);
                                        }
                                    }

                                    return Transaction.success(mutableData);
                                }

                                @Override
                                public void onComplete(DatabaseError databaseError, boolean b, DataSnapshot dataSnapshot) {

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // On commit, stores the chosen state under the hardware ID,
                                    // updates the switch, and then syncs the sound list with
                                    // setSoundStatus.
                                    if (databaseError == null && b) {
                                        editor.putInt(hardwareId, value).apply();
                                        if (value == 2) {
                                            mNotificationSwitch.setChecked(true);
                                        } else {
                                            mNotificationSwitch.setChecked(false);
                                        }

                                        // set Sound status
                                        setSoundStatus(value, index[0], preferences.getBoolean(hardwareId + "_sound", false));
                                    } else {
                                        // Failures leave the stored preference and the switch
                                        // unchanged.
                                        Toast.makeText(context, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                                        Log.d(TAG, "" + databaseError.getMessage());
                                    }
                                }
                            });
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage() + "");
                }


            }
        });


        // Battery modes are not sent as commands. They are written straight into
        // sensorSetting/<id>/batterySaverMode as "1", "2" or "3", and the settings listener then
        // re-renders the radio group. settingRef is reassigned to the same path each time.
        batteryModeLow.setOnClickListener(view -> {
            settingRef = localRef.child("sensorSetting").child(hardwareId + "");
            settingRef.child("batterySaverMode").setValue("1");
        });
        batteryModeMedium.setOnClickListener(view -> {
            settingRef = localRef.child("sensorSetting").child(hardwareId + "");
            settingRef.child("batterySaverMode").setValue("2");
        });
        batteryModeExtreme.setOnClickListener(view -> {
            settingRef = localRef.child("sensorSetting").child(hardwareId + "");
            settingRef.child("batterySaverMode").setValue("3");
        });
        // Sensitivity is written the same way, as "3" for high or "1" for low.
        sensitivityHigh.setOnClickListener(view -> {
            settingRef = localRef.child("sensorSetting").child(hardwareId + "");
            settingRef.child("sensorSensitivity").setValue("3");
        });
        sensitivityLow.setOnClickListener(view -> {
            settingRef = localRef.child("sensorSetting").child(hardwareId + "");
            settingRef.child("sensorSensitivity").setValue("1");
        });

    }

    /**
     * Sends "$R4#" followed by "aa". The light and siren togglers call it on S04 before their
     * delayed "$M" command.
     */
    private void sendSirenRelayActivateCommand() {
        GlobalApplication.firebaseRef
                .child("messages").child(hardwareId).child("applianceData").child("message")
                .setValue("$R4#").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(context, "retry again , " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        GlobalApplication.firebaseRef
                .child("messages").child(hardwareId).child("applianceData").child("message")
                .setValue("aa");
    }

    /**
     * Binds every widget used by the screen and wires the rule card. The S01 radio group and
     * buttons are bound in onCreate instead.
     */
    private void initView() {

        uvSettingSwitch = findViewById(R.id.uv_switch);
        uv_light_on_time_et = findViewById(R.id.uv_light_on_time_et);
        uv_light_off_time_et = findViewById(R.id.uv_light_off_time_et);
        uv_setting_edit_iv = findViewById(R.id.uv_setting_edit_iv);
        uv_setting_save_iv = findViewById(R.id.uv_setting_save_iv);
        uv_setting_cancel_iv = findViewById(R.id.uv_setting_cancel_iv);
        luxScaleInfoTV = findViewById(R.id.lux_scale_info_tv);
        motionSettingIV = findViewById(R.id.light_activate_iv);
        sirenSettingIV = findViewById(R.id.siren_activate_iv);
        uv_light_setting_cv = findViewById(R.id.uv_light_setting_cv);
        motionLightSettingCV = findViewById(R.id.motion_light_setting_cv);
        sirenSettingCV = findViewById(R.id.siren_setting_cv);
        mSirenTimeoutET = findViewById(R.id.siren_et);
        mLightTimeoutEt = findViewById(R.id.bulb_et);
        mLightIntensityET = findViewById(R.id.intensity_et);
        mLightSwitch = findViewById(R.id.ml_switch);
        mSirenSwitch = findViewById(R.id.siren_switch);
        motionSettingSaveIV = findViewById(R.id.light_activate_save);
        motionSettingCancelIV = findViewById(R.id.light_activate_cancel);
        sirenSettingCancelIV = findViewById(R.id.siren_activate_cancel);
        sirenSettingSaveIv = findViewById(R.id.siren_activate_save);
        mNotificationSwitch = findViewById(R.id.mNotification_switch);
        mMotionRelaySwitch = findViewById(R.id.mMotionRelay_switch);
        mNotificationSoundSwitch = findViewById(R.id.mNotification_sound_switch);
        detected_temp_TV = findViewById(R.id.detected_temp_value);
        ruleCV = findViewById(R.id.rule_card);

        batteryCv = findViewById(R.id.battery_view);
        batteryTv = findViewById(R.id.battery_mode_tv);
        batteryRG = findViewById(R.id.battery_mode_rg);
        batteryModeLow = findViewById(R.id.battery_mode_low);
        batteryModeMedium = findViewById(R.id.battery_mode_medium);
        batteryModeExtreme = findViewById(R.id.battery_mode_extreme);
        sensitivityHigh = findViewById(R.id.sensitivity_high);
        sensitivityLow = findViewById(R.id.sensitivity_low);
        batterySmokeCv = findViewById(R.id.battery_smoke_view_cv);
        batterySmokeRG = findViewById(R.id.battery_smoke_rg);
        batteryLastActiveTv = findViewById(R.id.last_operated);

        // Opens CoreActivity for this device. It forwards the ID, the name, and the state and room
        // extras taken from this activity's own intent.
        ruleCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent coreActIntent = new Intent(SettingActivity.this,
                        CoreActivity.class);
                coreActIntent.putExtra("Hardware_id", hardwareId);
                coreActIntent.putExtra("Hardware_name", deviceName);
                coreActIntent.putExtra("state", getIntent().getIntExtra("state", 1));
                coreActIntent.putExtra("room_id", getIntent().getStringExtra("room_id"));
                coreActIntent.putExtra("room_name", getIntent().getStringExtra("room_name"));
                startActivity(coreActIntent);
            }
        });

        smokeThresholdcard = findViewById(R.id.smoke_sensor_para_cv);
        smokeValueEt = findViewById(R.id.smoke_value_tv);
        co2ValueET = findViewById(R.id.co2_value_tv);
        lpgValueET = findViewById(R.id.lpg_value_tv);

        saveTV = findViewById(R.id.save_threshold_tv);
        cancelTV = findViewById(R.id.cancel_threshold_tv);
        edit_threshold_value_iv = findViewById(R.id.edit_threshold_value_iv);

        thermal_sensor_setting_cv = findViewById(R.id.thermal_sensor_setting_cv);
        lower_temp_limit_value = findViewById(R.id.lower_temp_limit_value);
        upper_temp_limit_value = findViewById(R.id.upper_temp_limit_value);
        temp_activate_iv = findViewById(R.id.temp_activate_iv);
        temp_activate_save = findViewById(R.id.temp_activate_save);
        temp_activate_cancel = findViewById(R.id.temp_activate_cancel);
        siren_tv = findViewById(R.id.siren_tv);

    }

    /**
     * Walks the view tree recursively and gives every non-EditText view a touch listener that
     * hides the keyboard. Returning false lets each touch still reach the view's normal handling.
     */
    public void hideKeybordFromView(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(SettingActivity.this);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                hideKeybordFromView(innerView);
            }
        }
    }

    /**
     * Persistent listener and reference for the S01 device node; onDestroy detaches them when set.
     */
    private ValueEventListener smokeValueEventListener;
    private DatabaseReference smokeRef;

    /**
     * Sets up the S01 smoke card. The mode radios send commands, the thresholds are filled live
     * from devices/<id>, and the thresholds stay read-only until the edit icon is tapped. Save and
     * cancel then go through the two methods below.
     */
    private void smokeDataOperation() {

        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Mode radios send "$G1#" or "$G2#" through sendCommand, which is not followed by an
            // "aa" write.
            lpgRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCommand("$G1#");

                }
            });
            smokeRB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCommand("$G2#");

                }
            });

            // The threshold fields start unfocusable and unclickable. The edit icon enables them,
            // and save or cancel disables them again.
            smokeValueEt.setFocusable(false);
            co2ValueET.setFocusable(false);
            lpgValueET.setFocusable(false);

            smokeValueEt.setClickable(false);
            co2ValueET.setClickable(false);
            lpgValueET.setClickable(false);


            saveTV.setVisibility(View.GONE);
            cancelTV.setVisibility(View.GONE);
            // Created once and reused, so every call listens on the same reference that onDestroy
            // removes from.
            if (smokeRef == null) {
                smokeRef = GlobalApplication.firebaseRef.child("devices").child(hardwareId);
            }
            // Listens on the whole device node. Each change refills the three thresholds and
            // re-applies the mode layout, and any mapping exception is only logged.
            smokeValueEventListener = smokeRef
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            try {
                                if (dataSnapshot.exists()) {
                                    SensorDetails sensorDetails = dataSnapshot.getValue(SensorDetails.class);
                                    smokeValueEt.setText(sensorDetails.getSmokeThreshold() + "");
                                    co2ValueET.setText(sensorDetails.getCo2Threshold() + "");
                                    lpgValueET.setText(sensorDetails.getLpgThreshold() + "");
                                    showAndHideSmokeSensorUIByType(sensorDetails);
                                }
                            } catch (Exception e) {
                                Log.i("", "--- : " + e.getMessage());
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

            // Enters edit mode: shows save and cancel, hides the edit icon, and makes the three
            // fields touch-editable.
            edit_threshold_value_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTV.setVisibility(View.VISIBLE);
                    cancelTV.setVisibility(View.VISIBLE);
                    edit_threshold_value_iv.setVisibility(View.GONE);
                    smokeValueEt.setClickable(true);
                    co2ValueET.setClickable(true);
                    lpgValueET.setClickable(true);

                    lpgValueET.setFocusableInTouchMode(true);
                    co2ValueET.setFocusableInTouchMode(true);
                    smokeValueEt.setFocusableInTouchMode(true);

                }
            });
            saveTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smokeThresholValuedUpdateSave();
                }
            });

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    smokeThresholdUpdateCancel();
                }
            });


        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes a raw command to the device's message node, without the "aa" write that other senders
     * add.
     */
    private void sendCommand(String msg) {
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message")
                .setValue(msg);
    }

    /**
     * Validates and sends the three smoke thresholds. Any value longer than three characters,
     * meaning above 999 for plain digits, stops the save with a toast before anything is sent.
     */
    private void smokeThresholValuedUpdateSave() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (smokeValueEt.getText() != null && smokeValueEt.getText().toString().length() > 3) {
            Toast.makeText(context, "Smoke value must be less than 1000 ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (co2ValueET.getText() != null && co2ValueET.getText().toString().length() > 3) {
            Toast.makeText(context, "CO2 value must be less than 1000 ", Toast.LENGTH_SHORT).show();
            return;
        }
        if (lpgValueET.getText() != null && lpgValueET.getText().toString().length() > 3) {
            Toast.makeText(context, "LPG value must be less than 1000 ", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each threshold is parsed and passed to CommonMethods.convertIntToString with width 4,
        // and SmokeSensorCommand assembles the message from the three results.
        String msg = SmokeSensorCommand.getSmokeSensorThresholdCommand(
                CommonMethods.convertIntToString(Integer.parseInt(smokeValueEt.getText().toString()), 4),
                CommonMethods.convertIntToString(Integer.parseInt(co2ValueET.getText().toString()), 4),
                CommonMethods.convertIntToString(Integer.parseInt(lpgValueET.getText().toString()), 4)

        );
        DatabaseReference time = GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message");
        time.setValue(msg)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (task.isComplete()) {
                            hideKeybordFromView(findViewById(R.id.smoke_sensor_rl));
                        } else {
                            Toast.makeText(context, "try again !!", Toast.LENGTH_SHORT).show();
                        }
                        // After the write finishes, the fields return to read-only and the edit
                        // icon comes back, whatever the outcome.
                        smokeValueEt.setFocusable(false);
                        co2ValueET.setFocusable(false);
                        lpgValueET.setFocusable(false);

                        smokeValueEt.setClickable(false);
                        co2ValueET.setClickable(false);
                        lpgValueET.setClickable(false);


                        saveTV.setVisibility(View.GONE);
                        cancelTV.setVisibility(View.GONE);
                        edit_threshold_value_iv.setVisibility(View.VISIBLE);
                    }
                });
        // Issued right after the threshold command, to the same node.
        time.setValue("aa");

    }


    private ImageView edit_threshold_value_iv;

    /**
     * Leaves edit mode by clearing focus, locking the fields and restoring the edit icon. The
     * typed text is left in place.
     */
    private void smokeThresholdUpdateCancel() {
        smokeValueEt.setFocusable(false);
        smokeValueEt.clearFocus();

        co2ValueET.clearFocus();
        lpgValueET.clearFocus();

        co2ValueET.setFocusable(false);
        lpgValueET.setFocusable(false);

        saveTV.setVisibility(View.GONE);
        cancelTV.setVisibility(View.GONE);

        smokeValueEt.setClickable(false);
        co2ValueET.setClickable(false);
        lpgValueET.setClickable(false);

        edit_threshold_value_iv.setVisibility(View.VISIBLE);

    }


    /**
     * LPG mode shows only the LPG threshold, and SMOKE mode shows smoke and CO2. Any other mode
     * hides the mode selector and shows all three thresholds.
     */
    private void showAndHideSmokeSensorUIByType(SensorDetails sensorDetails) {
        if (sensorDetails.getSensorActivationMode() == Constant.SMOKE_SENSOR_ACTIVATION_MODE.LPG) {
            lpgRB.setChecked(true);
            smokeValueEt.setVisibility(View.GONE);
            findViewById(R.id.smoke_title_tv).setVisibility(View.GONE);
            findViewById(R.id.smoke_value_unit).setVisibility(View.GONE);

            co2ValueET.setVisibility(View.GONE);
            findViewById(R.id.co2_title_tv).setVisibility(View.GONE);
            findViewById(R.id.co2_value_unit).setVisibility(View.GONE);

            lpgValueET.setVisibility(View.VISIBLE);
            findViewById(R.id.lpg_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.lpg_value_unit).setVisibility(View.VISIBLE);
        } else if (sensorDetails.getSensorActivationMode() == Constant.SMOKE_SENSOR_ACTIVATION_MODE.SMOKE) {
            smokeRB.setChecked(true);

            smokeValueEt.setVisibility(View.VISIBLE);
            findViewById(R.id.smoke_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.smoke_value_unit).setVisibility(View.VISIBLE);

            co2ValueET.setVisibility(View.VISIBLE);
            findViewById(R.id.co2_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.co2_value_unit).setVisibility(View.VISIBLE);

            lpgValueET.setVisibility(View.GONE);
            findViewById(R.id.lpg_title_tv).setVisibility(View.GONE);
            findViewById(R.id.lpg_value_unit).setVisibility(View.GONE);
        } else {
            findViewById(R.id.sensor_feature_selection_type_ll).setVisibility(View.GONE);
            smokeValueEt.setVisibility(View.VISIBLE);
            findViewById(R.id.smoke_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.smoke_value_unit).setVisibility(View.VISIBLE);

            co2ValueET.setVisibility(View.VISIBLE);
            findViewById(R.id.co2_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.co2_value_unit).setVisibility(View.VISIBLE);

            lpgValueET.setVisibility(View.VISIBLE);
            findViewById(R.id.lpg_title_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.lpg_value_unit).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Streams devices/<id>/detectedTemp into the thermal card as a string. An absent value leaves
     * the text unchanged.
     */
    private void setDetectedTemp() {

        detectedTempRef = GlobalApplication.firebaseRef.child("devices")
                .child(hardwareId).child("detectedTemp");
        detectedTempListener = detectedTempRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    String temp = dataSnapshot.getValue(String.class);
                    detected_temp_TV.setText(temp);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Wires the lux dialog. The label shows progress out of 434, and the close icon dismisses the
     * dialog.
     */
    private void initLuxDialogUI(View view) {
        luxSeekbar = view.findViewById(R.id.lux_scale_seekbar);
        luxSeekValueTV = view.findViewById(R.id.seek_selected_tv);
        view.findViewById(R.id.close_lux_dialog_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (luxScaleDialog != null && luxScaleDialog.isShowing()) {
                    luxScaleDialog.dismiss();
                }
            }
        });
        luxSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                luxSeekValueTV.setText(seekBar.getProgress() + "/434");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The command is sent only when the thumb is released, so a drag sends one value
                // rather than one per step.
                setLuxIntensityInDb(seekBar.getProgress());
            }
        });
    }

    /**
     * Converts the chosen lux value with Util.intensityLUXtoADC and sends "$H" plus the
     * zero-padded four-digit result, followed by "aa". Any exception is only logged.
     */
    private void setLuxIntensityInDb(int value) {
        try {
            int adc = Util.intensityLUXtoADC(String.valueOf(value));
            Log.i("lux", "lux intensity : " + value);
            Log.i("lux", "Adc : " + adc);
            final String msg = "$H" + String.format("%04d", adc) + "#";
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            GlobalApplication.firebaseRef
                    .child("messages").child(hardwareId).child("applianceData").child("message")
                    .setValue(msg)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Log.i("lux", "lux cmd send to firebase : " + msg);
                            // Keeps the dialog up two seconds after the write completes before
                            // dismissing it.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }, 2000);

                        }
                    });

            GlobalApplication.firebaseRef
                    .child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
        } catch (Exception e) {
            Log.i("lux", "exception setLuxIntensityInDb() : " + e.getMessage());
        }
    }

    /**
     * Builds the bottom-anchored dialog on first use, then syncs the slider and label to settings'
     * stored intensity on each open.
     */
    private void luxScaleDetails() {
        if (luxScaleDialog == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.lux_scale_dialog_view, null);
            initLuxDialogUI(dialogView);
            luxScaleDialog = new Dialog(context, R.style.MaterialDialogSheet);
            luxScaleDialog.setContentView(dialogView);
            luxScaleDialog.setCancelable(true);
            Objects.requireNonNull(luxScaleDialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            luxScaleDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        // Before settings load, the slider keeps whatever position it had last.
        if (settings != null) {
            luxSeekValueTV.setText(String.valueOf(settings.getLightIntensityLimit()) + "/434");
            luxSeekbar.setProgress(settings.getLightIntensityLimit());
        }
        if (!luxScaleDialog.isShowing()) {
            luxScaleDialog.show();
        }
    }


    /**
     * Wires the thermal card's edit, save and cancel flow and the limit field watchers. Any
     * exception thrown during wiring is swallowed.
     */
    private void thermalSensorOperations() {
        try {
            temp_activate_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lower_temp_limit_value.setEnabled(true);
                    upper_temp_limit_value.setEnabled(true);
                    temp_activate_iv.setVisibility(View.GONE);
                    temp_activate_save.setVisibility(View.VISIBLE);
                    temp_activate_cancel.setVisibility(View.VISIBLE);

                }
            });
            temp_activate_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // Proceeds when at least one of the two limit fields has no error text.
                    if (lower_temp_limit_value.getError() == null || upper_temp_limit_value.getError() == null) {
                        lower_temp_limit_value.setEnabled(false);
                        upper_temp_limit_value.setEnabled(false);
                        // Each limit is formatted to one decimal place; for example, "25" and "30"
                        // give "$t25.0:30.0#".
                        final String msg = "$t" + String.format("%.1f", Float.parseFloat(lower_temp_limit_value.getText().toString())) + ":" +
                                String.format("%.1f", Float.parseFloat(upper_temp_limit_value.getText().toString())) + "#";


                        GlobalApplication.firebaseRef
                                .child("messages").child(hardwareId).child("applianceData").child("message")
                                .setValue(msg)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // On success, after one second the fields are reset to
                                        // settings' limits and the edit icon returns. On failure,
                                        // a toast is shown and the save and cancel icons stay
                                        // visible.
                                        if (task.isSuccessful()) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    lower_temp_limit_value.setText(settings.getTemperatureLowerLimit() + "");
                                                    upper_temp_limit_value.setText(settings.getTemperatureUpperLimit() + "");
                                                    temp_activate_save.setVisibility(View.GONE);
                                                    temp_activate_cancel.setVisibility(View.GONE);
                                                    temp_activate_iv.setVisibility(View.VISIBLE);
                                                }
                                            }, 1000);
                                        } else {
                                            if (!task.isSuccessful()) {
                                                Toast.makeText(context, "Exception : " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                    }
                                });

                        GlobalApplication.firebaseRef
                                .child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
                    }

                }
            });

            // Each limit accepts up to four characters, which leaves room for a decimal point.
            // Longer or empty text sets an error.
            lower_temp_limit_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 4) {
                        lower_temp_limit_value.setError("temperature in 3 digit only");
                    } else {
                        if (s.length() == 0) {
                            lower_temp_limit_value.setError(" set limit ");
                        } else {
                            lower_temp_limit_value.setError(null);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            upper_temp_limit_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 4) {
                        upper_temp_limit_value.setError("temperature in 3 digit only");
                    } else {
                        if (s.length() == 0) {
                            upper_temp_limit_value.setError(" set limit ");
                        } else {
                            upper_temp_limit_value.setError(null);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Discards the thermal edit: restores the stored limits, relocks both fields and shows
            // the edit icon again.
            temp_activate_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    temp_activate_cancel.setVisibility(View.GONE);
                    temp_activate_save.setVisibility(View.GONE);
                    temp_activate_iv.setVisibility(View.VISIBLE);
                    lower_temp_limit_value.setText(settings.getTemperatureLowerLimit() + "");
                    lower_temp_limit_value.setEnabled(false);
                    upper_temp_limit_value.setText(settings.getTemperatureUpperLimit() + "");
                    upper_temp_limit_value.setEnabled(false);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Toggles the motion light, or the UV output, which is stored in the same state. This mirrors
     * the siren toggle with the roles swapped, and it does nothing until an ID and settings are
     * available.
     */
    private void motionLightSettingOperations() {
        try {
            if (hardwareId == null || settings == null) {
                return;
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

            // A stored state of 1 becomes 2, and any other value becomes 1.
            int switchState = (settings != null && settings.getMotionLightState() == 1) ? 2 : 1;

            final String msg;
            int delay = 1;

            if (hardwareId.startsWith("S04")) {

                // On S04, turning the light on while the siren is at 1 first sends "$R4#" and
                // delays the main command by 2200 ms.
                if (settings.getSirenState() == 1 && switchState == 2) {

                    sendSirenRelayActivateCommand();
                    delay = 2200;

                }
                // acRelay follows the new light state when the siren is 1. Otherwise it is 2 if
                // the siren is 2 or the light becomes 2, else 0.
                int acRelay = 0;
                if (settings.getSirenState() == 1) {
                    if (switchState == 1) {
                        acRelay = 1;
                    } else {
                        acRelay = 2;
                    }
                } else {
                    if (settings.getSirenState() == 2 || switchState == 2) {
                        acRelay = 2;
                    } else {
                        acRelay = 0;
                    }
                }


                // Worked example on S04: siren 1 and light turning on gives acRelay 2 and the
                // command "$M0022#".
                msg = "$M00" + switchState + "" + acRelay + "#";
            } else {

                // Other IDs send only the light digit, for example "$M0020#" to turn it on.
                msg = "$M00" + switchState + "0#";
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message")
                            .setValue(msg)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    if (!task.isSuccessful()) {
                                        Toast.makeText(SettingActivity.this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();

                                    }
                                }
                            });
                    GlobalApplication.firebaseRef
                            .child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
                }
            }, delay);

        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wires the S03 UV card. The switch reuses the motion light toggle, and the two time fields
     * share the edit, save and cancel flow.
     */
    private void uvSensorOperations() {

        uvSettingSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionLightSettingOperations();
            }
        });

        // UV times accept one to three characters; longer or empty input sets an error that
        // uvLightTimeoutSet checks.
        uv_light_on_time_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 3) {
                    uv_light_on_time_et.setError("UV light ON time in 3 digit (Sec)");
                } else {
                    if (s.length() == 0) {
                        uv_light_on_time_et.setError("Set UV light ON time");
                    } else {
                        uv_light_on_time_et.setError(null);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        uv_light_off_time_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 3) {
                    uv_light_off_time_et.setError("UV light OFF time in 3 digit (Sec)");
                } else {
                    if (s.length() == 0) {
                        uv_light_off_time_et.setError("Set UV light OFF time");
                    } else {
                        uv_light_off_time_et.setError(null);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uv_setting_save_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uvLightTimeoutSet();
            }
        });
        // Discards the UV edit: restores the stored timeouts, relocks both fields and shows the
        // edit icon again.
        uv_setting_cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uv_setting_cancel_iv.setVisibility(View.GONE);
                uv_setting_save_iv.setVisibility(View.GONE);
                uv_setting_edit_iv.setVisibility(View.VISIBLE);

                uv_light_off_time_et.setText(settings.getUvOffTimeout() + "");
                uv_light_on_time_et.setText(settings.getUvOnTimeout() + "");

                uv_light_off_time_et.setEnabled(false);
                uv_light_on_time_et.setEnabled(false);
            }
        });
        uv_setting_edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uv_light_off_time_et.setEnabled(true);
                uv_light_on_time_et.setEnabled(true);
                uv_setting_edit_iv.setVisibility(View.GONE);
                uv_setting_cancel_iv.setVisibility(View.VISIBLE);
                uv_setting_save_iv.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the UV off and on times. Any field error stops the save with a toast, and the save and
     * cancel icons are hidden either way.
     */
    private void uvLightTimeoutSet() {
        try {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            uv_setting_cancel_iv.setVisibility(View.GONE);
            uv_setting_save_iv.setVisibility(View.GONE);

            if (uv_light_off_time_et.getError() != null || uv_light_on_time_et.getError() != null) {
                Toast.makeText(context, "enter time correctly !!", Toast.LENGTH_SHORT).show();
                return;
            }
            uv_light_off_time_et.setEnabled(false);
            uv_light_on_time_et.setEnabled(false);

            // Both times are zero-padded to three digits; for example, 45 seconds gives "045",
            // sent as "$S045#" for off and "$B045#" for on.
            final String offTime = String.format("%03d", Integer.parseInt(uv_light_off_time_et.getText().toString()));
            String onTime = String.format("%03d", Integer.parseInt(uv_light_on_time_et.getText().toString()));
            String offTimeMsg = "$S" + offTime + "#";
            String onTimeMsg = "$B" + onTime + "#";

            // Write order: the off-time command and "aa" go out at once, and the on-time command
            // follows about one second later through the handler.
            final DatabaseReference time = GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message");
            final Handler handler = new Handler();
            Log.i("cmd", "");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    time.setValue(onTimeMsg);
                }
            }, 1000);
            time.setValue(offTimeMsg).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    // One second after the off-time write completes, the dialog closes and both
                    // fields reload from settings.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            uv_light_on_time_et.setText(settings.getUvOnTimeout() + "");
                            uv_light_off_time_et.setText(settings.getUvOffTimeout() + "");

                        }
                    }, 1000);

                    if (!task.isSuccessful()) {
                        Toast.makeText(context, "failed to save time !! " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            time.setValue("aa");
            uv_setting_edit_iv.setVisibility(View.VISIBLE);


        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the per-token notificationSoundStatus list in step with the token list. When enabling,
     * it writes the sound flag at the token's current position. When disabling, it drops the entry
     * at the position the token was removed from.
     */
    private void setSoundStatus(int value, final int index, final boolean status) {
        try {

            if (value == 2) {
                localRef.child("sensorDeviceToken").child(hardwareId + "").child("token")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot != null && dataSnapshot.exists()) {
                                    ArrayList<String> tokenList = (ArrayList<String>) dataSnapshot.getValue();
                                    if (tokenList != null && tokenList.contains(token)) {
                                        // Searches the list again, because the transaction may
                                        // have placed the token at the end of a list that has
                                        // since changed.
                                        int index = tokenList.indexOf(token);
                                        if (index != -1) {
                                            localRef.child("sensorDeviceToken").child(hardwareId + "").child("notificationSoundStatus")
                                                    .child(index + "").setValue(status).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (!task.isSuccessful()) {
                                                        if (progressDialog.isShowing()) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });

            } else {
                // index is -1 unless the transaction removed this token. Because the argument is
                // an int, remove deletes by position: with tokens [a, b, c], removing b at index 1
                // turns sound flags [x, y, z] into [x, z].
                if (index != -1) {
                    final DatabaseReference ref = localRef.child("sensorDeviceToken").child(hardwareId + "").child("notificationSoundStatus");
                    ref.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot != null && dataSnapshot.exists()) {
                                ArrayList<Boolean> tokenList = (ArrayList<Boolean>) dataSnapshot.getValue();
                                tokenList.remove(index);
                                ref.setValue(tokenList);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            Toast.makeText(SettingActivity.this, "" + databaseError, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores the sound flag under "<id>_sound", mirrors it on the switch, and closes the progress
     * dialog.
     */
    private void chnageSoundStatus(SharedPreferences.Editor editor, boolean status) {
        try {
            editor.putBoolean(hardwareId + "_sound", status).apply();
            if (status) {
                mNotificationSoundSwitch.setChecked(true);
            } else {
                mNotificationSoundSwitch.setChecked(false);
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Detaches the three persistent listeners; the single-value reads need no removal. The battery
     * handlers reassign settingRef, but always to the path this listener was added on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingListener != null && settingRef != null) {
            settingRef.removeEventListener(settingListener);
        }

        if (detectedTempRef != null && detectedTempListener != null) {
            detectedTempRef.removeEventListener(detectedTempListener);
        }
        if (smokeRef != null && smokeValueEventListener != null) {
            smokeRef.removeEventListener(smokeValueEventListener);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The toolbar home button acts like back; every menu item reports itself as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
