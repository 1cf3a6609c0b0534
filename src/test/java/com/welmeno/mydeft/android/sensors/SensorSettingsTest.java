/*
 * Tests a sensor's SettingActivity, which shows the choices stored under sensorSetting/<id> and
 * sends commands to messages/<id>/applianceData/message. signIn sets db and signs in before each
 * test. messagesTo attaches a listener that records every value the message node takes, and start
 * opens the screen with the hardware id, name and state extras, then idles.
 */
package com.welmeno.mydeft.android.sensors;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.SettingActivity;
import com.welmeno.mydeft.android.vdp.VdpTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Sensor settings: commands through the sensor's message slot, choices stored under sensorSetting. */
@RunWith(RobolectricTestRunner.class)
public class SensorSettingsTest {
    /**
     * Database root, set before each test.
     */
    private DatabaseReference db;

    @Before
    public void signIn() {
        db = FirebaseDatabase.getInstance().getReference();
        VdpTestSupport.signIn();
    }

    @Test
    public void sirenTimeoutIsSentToTheSensor() {
        Map<String, Object> settings = new HashMap<>();
        // A stored timeout of 2 that the screen must show when it opens.
        settings.put("sirenTimeout", 2);
        db.child("sensorSetting/S00A1").setValue(settings);
        // The listener is attached before the screen opens, so no command the screen sends goes
        // unrecorded.
        List<Object> received = messagesTo(db, "S00A1");
        idle();

        SettingActivity activity = start("S00A1");
        EditText timeout = activity.findViewById(R.id.siren_et);
        assertEquals("2", timeout.getText().toString());
        // The field is typed into only after the activate icon is pressed, then saved.
        activity.findViewById(R.id.siren_activate_iv).performClick();
        timeout.setText("5");
        activity.findViewById(R.id.siren_activate_save).performClick();
        idle();

        // received.toString() is the failure message, so a failing run lists every value the slot
        // took.
        assertTrue(received.toString(), received.contains("$S05#"));
        // Besides containing the command, the slot must end on "aa".
        assertEquals("aa", received.get(received.size() - 1));
    }

    @Test
    public void batterySensorsSensitivityIsStored() {
        // The sensitivity is stored as a string, and the expected result is the string "3".
        db.child("sensorSetting/S11B2/sensorSensitivity").setValue("1");
        idle();

        SettingActivity activity = start("S11B2");
        activity.findViewById(R.id.sensitivity_high).performClick();
        idle();

        Object[] stored = new Object[1];
        // The one-element array lets the lambda store the result while the local stays effectively
        // final; idle runs the success callback before the assertion.
        db.child("sensorSetting/S11B2/sensorSensitivity").get().addOnSuccessListener(s -> stored[0] = s.getValue());
        idle();
        assertEquals("3", stored[0]);
    }

    /** Every value that the sensor's command slot takes from now on. */
    static List<Object> messagesTo(DatabaseReference db, String hardwareId) {
        // Filled only from listener callbacks, so callers must idle before reading it.
        List<Object> received = new ArrayList<>();
        db.child("messages/" + hardwareId + "/applianceData/message").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node arrives as a snapshot that doesn't exist; it is skipped so only
                // real values are recorded.
                if (snapshot.exists()) received.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return received;
    }

    private static SettingActivity start(String hardwareId) {
        // The extra keys are "Hardware_id", "Hardware_name" and "state"; every test opens the
        // screen as "Hall sensor" with state 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("Hardware_id", hardwareId).putExtra("Hardware_name", "Hall sensor").putExtra("state", 1);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        idle();
        return activity;
    }
}
