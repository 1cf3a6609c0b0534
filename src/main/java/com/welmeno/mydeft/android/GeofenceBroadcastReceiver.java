/*
 * Handles geofence transition broadcasts from Play services location. On an enter or exit it reads
 * the signed-in user's stored record for the geofence from the Firebase database and writes each
 * of the record's commands in turn to that user's appliance message node. It then stores and posts
 * a notification. The geofence id comes from the intent extra set when the geofence was
 * registered. goAsync keeps the receiver alive across the asynchronous read, and every listener
 * path calls finish. The Context is kept in a field only so sendNotification can reach it.
 */
package com.welmeno.mydeft.android;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Util.GeofenceErrorMessages;
import com.welmeno.mydeft.android.activity.SetAddressOnMapActivity;
import com.welmeno.mydeft.android.model.GeoFensingDetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {
    private String TAG = GeofenceBroadcastReceiver.class.getSimpleName();
    /**
     * Set at the start of each onReceive and read by sendNotification, so it only holds a usable
     * value while a broadcast is being handled.
     */
    private Context context;
    /**
     * Channel id used on Android 8.0 and later; the channel is registered before every post.
     */
    private static final String CHANNEL_ID = "channel_01";


    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // GeofencingEvent.fromIntent reads the error code and transition type that Play services
        // put into the broadcast intent.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // The time is taken when the broadcast arrives, so the notification text shows when the
        // transition happened rather than when the database read finished.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = sdf.format(calendar.getTime());


        // On an error event the code is turned into a readable message and logged, and no database
        // access happens.
        if (geofencingEvent.hasError()) {
            String errorMessage = GeofenceErrorMessages.getErrorString(context,
                    geofencingEvent.getErrorCode());
            Log.e(TAG, errorMessage);
            return;
        } else {
            int transition = geofencingEvent.getGeofenceTransition();
            String geofensingId = intent.getStringExtra("geofensingId");


            // Without a signed-in user or the geofensingId extra the event is dropped silently,
            // because both are needed to build the database paths.
            if (FirebaseAuth.getInstance().getCurrentUser() != null && geofensingId != null) {

                final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {

                    // Keeps the broadcast alive until the read below ends; each path of the
                    // listener finishes it.
                    final PendingResult pendingResult = goAsync();
                    // Reads geoFensing/<uid>/<geofensingId> once; the listener is removed after
                    // the first result.
                    GlobalApplication.firebaseRef.child("geoFensing").child("" + uid).child("" + geofensingId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                GeoFensingDetails geoFensingDetails = dataSnapshot.getValue(GeoFensingDetails.class);
                                // A record with no enter commands ends the broadcast without
                                // writing any commands or notifying.
                                if (geoFensingDetails == null || geoFensingDetails.getEnterCommand() == null) {
                                    pendingResult.finish();
                                    return;
                                }


                                // Every command overwrites the same message node in list order, so
                                // the node keeps only the latest value. For enter commands [c1,
                                // c2] it is set to c1, then c2, then the filler below.
                                for (int i = 0; i < geoFensingDetails.getEnterCommand().size(); i++) {
                                    GlobalApplication.firebaseRef.child("mqtt").child("" + uid).child("applianceData").child("message").setValue("" + geoFensingDetails.getEnterCommand().get(i));
                                }

                                //send a filler message after the commands
                                GlobalApplication.firebaseRef.child("mqtt").child("" + uid).child("applianceData").child("message").setValue("aa");


                                // The notification uses the record's own name and id, not the
                                // intent extra.
                                sendNotification("GeoFencing Notification ", "Entered in " + geoFensingDetails.getName() + " area at " + strDate, geoFensingDetails.getGeoFensingId());

                            }
                            // Also reached when no record exists, so a missing id still ends the
                            // broadcast.
                            pendingResult.finish();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            // A cancelled read, such as one denied by database rules, must still
                            // finish the pending result.
                            pendingResult.finish();
                        }

                    });

                } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                    // Exit mirrors the enter path, using the exit command list and an exit
                    // message, with the same finish rule.
                    final PendingResult pendingResult = goAsync();
                    GlobalApplication.firebaseRef.child("geoFensing").child(uid).child("" + geofensingId).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            if (dataSnapshot.exists()) {
                                GeoFensingDetails geoFensingDetails = dataSnapshot.getValue(GeoFensingDetails.class);
                                if (geoFensingDetails == null || geoFensingDetails.getExitCommand() == null) {
                                    pendingResult.finish();
                                    return;
                                }

                                for (int i = 0; i < geoFensingDetails.getExitCommand().size(); i++) {
                                    GlobalApplication.firebaseRef.child("mqtt").child(uid).child("applianceData").child("message").setValue("" + geoFensingDetails.getExitCommand().get(i));
                                }

                                //send a filler message after the commands
                                GlobalApplication.firebaseRef.child("mqtt").child(uid).child("applianceData").child("message").setValue("aa");

                                sendNotification("GeoFencing Notification ", "exit " + geoFensingDetails.getName() + " area  at " + strDate, geoFensingDetails.getGeoFensingId());
                            }
                            pendingResult.finish();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                            pendingResult.finish();
                        }

                    });
                } else {
                    // Any other transition value is logged with its number, and nothing is
                    // written.
                    Log.e(TAG, context.getString(R.string.geofence_transition_invalid_type,
                            transition));
                }
            }
        }
    }

    /**
     * Stores the text under geoFencingFireNotification/<uid>/<geofence id>/<current millis>, then
     * posts a local notification that opens SetAddressOnMapActivity. It relies on onReceive having
     * set the context field and on a signed-in user.
     */
    @SuppressLint("ResourceType")
    private void sendNotification(String title, String text, String geoFensingId) {

        GlobalApplication.firebaseRef.child("geoFencingFireNotification").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).child("" + geoFensingId).child("" + System.currentTimeMillis()).setValue("" + text);

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists does nothing, so registering it on every call
        // keeps its existing settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.app_name);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }

        Intent startActivityIntent = new Intent(GlobalApplication.context, SetAddressOnMapActivity.class);
        // TaskStackBuilder adds the activity's declared parent activities beneath it, so Back from
        // the opened screen goes through them.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(SetAddressOnMapActivity.class);
        stackBuilder.addNextIntent(startActivityIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent. The intent carries no extras, so the sharing loses nothing. It is
        // immutable because nothing fills it in.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.wifinity_logo)
                .setLargeIcon(BitmapFactory.decodeResource(GlobalApplication.context.getResources(), R.mipmap.wifinity_logo))
                .setColor(Color.RED)
                .setContentTitle(title)
                .setContentText(text + "")
                .setContentIntent(resultPendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        builder.setAutoCancel(true);
        // The id is the current time in milliseconds cut to an int. Notifications posted at
        // different milliseconds get different ids and do not replace one another.
        mNotificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
