/*
 * Drives UserSensorActivity under Robolectric against the Firebase database. signInWithSensor
 * signs in, sets GlobalApplication.roomID and writes one sensor record under devices; the record's
 * filter joins the signed-in uid, the room id and "_smartsensor". The activity is built only after
 * that write, and firstCard lays out the list so its first row exists. The first test checks which
 * records are listed, that the siren icon sends a command to the sensor, and which screens the
 * history and settings icons start. The second checks that settings for S20Q1 open a dialog
 * instead of a screen.
 */
package com.welmeno.mydeft.android.sensors;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.SensorNotificationActivity;
import com.welmeno.mydeft.android.activity.SettingActivity;
import com.welmeno.mydeft.android.activity.UserSensorActivity;
import com.welmeno.mydeft.android.sensor.AirQualityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The smart sensors of a room (UserSensorActivity): state, commands and the screens each card opens. */
@RunWith(RobolectricTestRunner.class)
public class SmartSensorsTest {

    @Test
    public void listsTheRoomsSensorsAndSendsTheSirenCommand() {
        // Room R1 holds S00A1. The S00X9 record below is the same except for its id and a filter
        // naming R2, and both records carry roomId R1, so the single row asserted later depends on
        // the filter value.
        DatabaseReference db = signInWithSensor("S00A1", "R1");
        db.child("devices/S00X9").setValue(sensor("S00X9", FirebaseAuth.getInstance().getUid() + "_R2_smartsensor"));
        // received collects what is sent to S00A1 and is checked after the siren click, so it is
        // set up before any click.
        List<Object> received = SensorSettingsTest.messagesTo(db, "S00A1");
        idle();

        UserSensorActivity activity = Robolectric.buildActivity(UserSensorActivity.class).setup().get();
        View card = firstCard(activity);
        // Only one row appears, because the R2 record is left out.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.sensor_list)).getAdapter().getItemCount());
        // sensor() sets online to true, which is what the Online label check expects.
        assertEquals("Online", ((TextView) card.findViewById(R.id.sensor_status_tv)).getText().toString());

        card.findViewById(R.id.siren_iv).performClick();
        idle();
        // received.toString() is the failure message, so a miss prints every message that did
        // arrive.
        assertTrue(received.toString(), received.contains("$R3#"));

        card.findViewById(R.id.notification_iv).performClick();
        // getNextStartedActivity hands back the started intents one per call, in order, so each
        // click is checked right after it.
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(SensorNotificationActivity.class.getName(), history.getComponent().getClassName());
        // The two screens take the id under different extra keys: hardwareId here and Hardware_id
        // for settings.
        assertEquals("S00A1", history.getStringExtra("hardwareId"));

        card.findViewById(R.id.setting_iv).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("S00A1", settings.getStringExtra("Hardware_id"));
    }

    @Test
    public void anAirQualitySensorsSettingsShowTheAirQualityDialog() {
        signInWithSensor("S20Q1", "R1");
        UserSensorActivity activity = Robolectric.buildActivity(UserSensorActivity.class).setup().get();
        firstCard(activity).findViewById(R.id.setting_iv).performClick();
        idle();
        // The dialog is added under the tag "dialog", and the null next intent shows that no
        // settings screen was started for this sensor.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof AirQualityFragment);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Sets the room and writes the record before any activity is built. idle() runs the queued
     * work so the write has landed when the caller continues.
     */
    private static DatabaseReference signInWithSensor(String id, String roomId) {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        signIn();
        GlobalApplication.roomID = roomId;
        db.child("devices").child(id).setValue(sensor(id, FirebaseAuth.getInstance().getUid() + "_" + roomId + "_smartsensor"));
        idle();
        return db;
    }

    /**
     * Every field except id and filter is fixed. roomId is always R1 whatever filter is passed,
     * and state and online are both true.
     */
    private static Map<String, Object> sensor(String id, String filter) {
        Map<String, Object> sensor = new HashMap<>();
        sensor.put("id", id);
        sensor.put("name", "hall sensor");
        sensor.put("filter", filter);
        sensor.put("roomId", "R1");
        sensor.put("roomName", "Hall");
        sensor.put("state", true);
        sensor.put("online", true);
        return sensor;
    }

    /**
     * idle() first lets the adapter get its data. The exact 1080 by 1920 measure and layout then
     * creates child views, and child 0 is the first card.
     */
    private static View firstCard(UserSensorActivity activity) {
        idle();
        RecyclerView list = activity.findViewById(R.id.sensor_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }
}
