/*
 * Robolectric tests that drive GeofenceBroadcastReceiver with geofence transition intents and
 * check its effects in the Firebase database: the values written to the user's mqtt message node,
 * the geoFencingFireNotification record, and the notifications shown. seed creates a signed-in
 * user and geofence 001 with enter and exit command lists, and it collects each value the message
 * node takes into sent. Firebase tasks and broadcasts only complete once the main looper is idled,
 * so every step ends with idle.
 */
package com.welmeno.mydeft.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Util.GeofenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {
    Application app;
    String uid;
    DatabaseReference message;
    /**
     * Each value the message node takes, in the order it was written; the last entry is the
     * receiver's final write.
     */
    final List<Object> sent = new ArrayList<>();

    static void idle() {
        // Runs everything queued on the main looper, where Firebase listeners and broadcast
        // delivery run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void seed() {
        app = RuntimeEnvironment.getApplication();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@home.example", "secret1");
        // The sign-up task completes only after idling, and getCurrentUser is non-null only after
        // that.
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> fence = new HashMap<>();
        fence.put("geoFensingId", "001");
        fence.put("name", "Home");
        fence.put("latitide", 12.97);
        fence.put("longitude", 77.59);
        fence.put("enterCommand", Arrays.asList("C0001:C0231200F", "C0001:C0232200F"));
        fence.put("exitCommand", Arrays.asList("C0001:C0231100F"));
        // Stored under the same id, 001, that every test intent carries.
        GlobalApplication.firebaseRef.child("geoFensing").child(uid).child("001").setValue(fence);
        idle();
        message = GlobalApplication.firebaseRef.child("mqtt").child(uid).child("applianceData/message");
        message.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The exists check skips the first callback, which reports the node while it is
                // still empty.
                if (snapshot.exists()) sent.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
    }

    /** The intent Play services sends through GeofenceUtil's PendingIntent when geofence 001 sees a transition. */
    Intent transition(int type) {
        Intent intent = new Intent(app, GeofenceBroadcastReceiver.class).putExtra("geofensingId", "001");
        ArrayList<byte[]> fences = new ArrayList<>();
        // The fences are built at the stored coordinates and marshalled to byte arrays, because
        // the geofence-list extra carries them as parcel bytes.
        for (Geofence g : new GeofenceUtil(app, uid).populateGeofenceList("001", 12.97, 77.59)) {
            Parcel p = Parcel.obtain();
            ((Parcelable) g).writeToParcel(p, 0);
            fences.add(p.marshall());
            p.recycle();
        }
        Location here = new Location("fused");
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        // These three extras carry the transition type, the fences and the location that
        // GeofencingEvent reads from the intent.
        return intent.putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", here);
    }

    /** Delivers the intent as the system does, to the receiver the manifest declares. */
    void receive(Intent intent) {
        // Idling lets onReceive and the work it starts run to the end before the asserts.
        app.sendBroadcast(intent);
        idle();
    }

    Object fired() {
        // A one-slot array holds the result, because the lambda can only write to an effectively
        // final variable; it stays null when there is no record.
        Object[] value = new Object[1];
        GlobalApplication.firebaseRef.child("geoFencingFireNotification").child(uid).child("001").get()
                .addOnSuccessListener(s -> value[0] = s.getValue());
        idle();
        return value[0];
    }

    /** Entering sends the enter commands, then "aa", records the event and shows a notification. */
    @Test
    public void enteringSendsTheEnterCommandsAndNotifies() {
        receive(transition(Geofence.GEOFENCE_TRANSITION_ENTER));
        // containsAll ignores the order of the enter commands, but the final value must be "aa".
        assertTrue(sent.containsAll(Arrays.asList("C0001:C0231200F", "C0001:C0232200F")));
        assertEquals("aa", sent.get(sent.size() - 1));
        // The record is a map; its first value is the event text that was written.
        String fired = (String) ((Map<?, ?>) fired()).values().iterator().next();
        assertTrue(fired, fired.startsWith("Entered in Home area at "));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification must show exactly the text stored in the record.
        assertEquals(fired, shadowOf(shown.get(0)).getContentText().toString());
    }

    /** Leaving sends the exit commands. */
    @Test
    public void leavingSendsTheExitCommands() {
        receive(transition(Geofence.GEOFENCE_TRANSITION_EXIT));
        // The exact list checks both the content and the order: the exit command first, then "aa".
        assertEquals(Arrays.asList("C0001:C0231100F", "aa"), sent);
    }

    /** The broadcast is held while the geofence is read and ends once its commands are sent. */
    @Test
    public void theBroadcastLastsUntilTheReadEnds() throws Exception {
        receive(transition(Geofence.GEOFENCE_TRANSITION_ENTER));
        GeofenceBroadcastReceiver receiver = null;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.getBroadcastReceiver() instanceof GeofenceBroadcastReceiver) receiver = (GeofenceBroadcastReceiver) w.getBroadcastReceiver();
        // wentAsync means the receiver called goAsync rather than finishing inside onReceive.
        assertTrue(shadowOf(receiver).wentAsync());
        // A completed future on the original pending result shows that the receiver finished the
        // broadcast.
        assertTrue(((ShadowBroadcastPendingResult) Shadow.extract(shadowOf(receiver).getOriginalPendingResult())).getFuture().isDone());
    }

    /** An event that reports an error sends nothing. */
    @Test
    public void anErrorEventSendsNothing() {
        Intent error = new Intent(app, GeofenceBroadcastReceiver.class).putExtra("geofensingId", "001")
                .putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
        receive(error);
        assertTrue(sent.isEmpty());
        // An error also writes no fired record.
        assertNull(fired());
    }
}
