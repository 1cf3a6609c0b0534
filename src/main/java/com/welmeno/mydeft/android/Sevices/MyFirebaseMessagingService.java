/*
 * Receives Firebase Cloud Messaging callbacks: it keeps the device's registration token current
 * and turns incoming pushes into system notifications. When the token changes, onNewToken saves it
 * to default shared preferences and, for a signed-in user, swaps the old token for the new one in
 * the per-user token lists and VDP token entries in the Realtime Database. onMessageReceived sends
 * messages with a data payload to the product-offer path (when a "product" key is present) or to
 * the VDP incoming-call path, and notification-only messages to a generic path. All three builders
 * choose a channel and sound the same way, and below Android O they play the sound themselves
 * through the shared ringtone field. A call notification also schedules a 30-second alarm that
 * fires the call-rejection receiver.
 */
package com.welmeno.mydeft.android.Sevices;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.VDPReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.NotificationUtils;
import com.welmeno.mydeft.android.model.NotificationActivatedDeviceList;
import com.welmeno.mydeft.android.model.UserNotificationDetails;
import com.welmeno.mydeft.android.offerZone.OfferViewActivity;
import com.welmeno.mydeft.android.offerZone.OfferZoneActivity;
import com.welmeno.mydeft.android.user.ComplexPreferences;
import com.welmeno.mydeft.android.vdp.CallRejectionReceiver;
import com.welmeno.mydeft.android.vdp.activity.VDPStreamViewActivity;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is created by the messaging framework, so fields hold state only between callbacks
 * on the same service object.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String TAG = "MyFirebaseMessagingService";
    private NotificationUtils notificationUtils;
    private SharedPreferences preferences;
    /**
     * Ringtone last started on pre-O devices; each handler stops it before starting a new one, so
     * overlapping pushes never play two sounds at once.
     */
    private Ringtone ringtone;
    /**
     * Root database reference resolved when the service is constructed; onNewToken reads lists
     * through GlobalApplication.firebaseRef but writes them back through this reference.
     */
    private DatabaseReference localRef = FirebaseDatabase.getInstance().getReference().getRoot();


    /**
     * Called by the framework whenever a new registration token is issued, for example on first
     * install or after app data is cleared.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token: " + token);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        // The old token must be read before the commit below overwrites the same key, because it
        // is the value searched for in every remote list; it is the empty string when nothing was
        // stored.
        String oldtoken = preferences.getString(getResources().getString(R.string.registration_token), "");

        editor.putString(getResources().getString(R.string.registration_token), token);
        // commit writes synchronously, so the new token is persisted before any database work
        // starts.
        editor.commit();

        // Without a signed-in user there are no remote lists to update, so only the local
        // preference changes.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            GlobalApplication.firebaseRef.child("notificationDeviceToken").
                    child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        ComplexPreferences.getComplexPreferences(getApplicationContext(), "DEFT_object_prefs", 0);
                        // Locally saved per-user notification settings decide which category lists
                        // receive the new token.
                        UserNotificationDetails userNotificationDetails = ComplexPreferences.getNotificationObj(getApplicationContext()
                                , FirebaseAuth.getInstance().getCurrentUser().getUid());
                        // Every category below follows one pattern: read the list, remove the old
                        // token, add the new token only if that category is enabled in the local
                        // settings, then write the whole list back.
                        NotificationActivatedDeviceList notificationActivatedDeviceList = snapshot.getValue(NotificationActivatedDeviceList.class);
                        if (notificationActivatedDeviceList != null) {
                            ArrayList<String> energyActivatedDevice = notificationActivatedDeviceList.getEnergyActivatedDevice();
                            DatabaseReference energyActivatedDeviceRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("energyActivatedDevice");
                            if (energyActivatedDevice != null) {
                                // ArrayList.remove(Object) removes only the first match, so a list
                                // holding the old token twice keeps one copy. Example: [A, old]
                                // with energy enabled becomes [A, new]; with it disabled it
                                // becomes [A].
                                energyActivatedDevice.remove(oldtoken);
                                if (userNotificationDetails != null && userNotificationDetails.getEnergyActivate()) {
                                    energyActivatedDevice.add(token);
                                }
                            }
                            // A list absent from the snapshot stays null, and setValue(null)
                            // deletes that child node.
                            energyActivatedDeviceRef.setValue(energyActivatedDevice);
                            ArrayList<String> globalOffActivatedDevice = notificationActivatedDeviceList.getGlobalOffActivatedDevice();
                            DatabaseReference globalOffActivatedDeviceRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("globalOffActivatedDevice");
                            if (globalOffActivatedDevice != null) {
                                // Same swap as the energy list, gated on the global-off setting.
                                globalOffActivatedDevice.remove(oldtoken);
                                if (userNotificationDetails != null && userNotificationDetails.getGlobalOffActivate()) {
                                    globalOffActivatedDevice.add(token);
                                }
                            }
                            globalOffActivatedDeviceRef.setValue(globalOffActivatedDevice);
                            ArrayList<String> schedularActivatedDevice = notificationActivatedDeviceList.getSchedularActivatedDevice();
                            DatabaseReference schedularActivatedDeviceRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("schedularActivatedDevice");
                            if (schedularActivatedDevice != null) {
                                // Same swap, gated on the scheduler setting.
                                schedularActivatedDevice.remove(oldtoken);
                                if (userNotificationDetails != null && userNotificationDetails.getSchedularActivate()) {
                                    schedularActivatedDevice.add(token);
                                }
                            }
                            schedularActivatedDeviceRef.setValue(schedularActivatedDevice);
                            ArrayList<String> lockActivatedDevice = notificationActivatedDeviceList.getLockActivatedDevice();
                            DatabaseReference lockActivatedDeviceRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("lockActivatedDevice");
                            if (lockActivatedDevice != null) {
                                // Same swap, gated on the lock setting.
                                lockActivatedDevice.remove(oldtoken);
                                if (userNotificationDetails != null && userNotificationDetails.getLockActivate()) {
                                    lockActivatedDevice.add(token);
                                }
                            }
                            lockActivatedDeviceRef.setValue(lockActivatedDevice);
                            ArrayList<String> informationToken = notificationActivatedDeviceList.getInformationToken();
                            DatabaseReference informationActivatedDeviceRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("informationToken");
                            if (informationToken != null) {
                                // Same swap, gated on the information setting.
                                informationToken.remove(oldtoken);
                                if (userNotificationDetails != null && userNotificationDetails.getInformationActivate()) {
                                    informationToken.add(token);
                                }
                            }
                            informationActivatedDeviceRef.setValue(informationToken);
                            ArrayList<String> deviceOfflineToken = notificationActivatedDeviceList.getDeviceOfflineToken();
                            DatabaseReference deviceOfflineTokenRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("deviceOfflineToken");
                            if (deviceOfflineToken != null) {
                                // Same swap, gated on the device-offline setting.
                                deviceOfflineToken.remove(oldtoken);
                                if (userNotificationDetails != null && userNotificationDetails.isDeviceOfflineActivate()) {
                                    deviceOfflineToken.add(token);
                                }
                            }
                            deviceOfflineTokenRef.setValue(deviceOfflineToken);

                            // The critical list takes the new token unconditionally; no user
                            // setting gates it.
                            ArrayList<String> criticalNotificationDeviceToken = notificationActivatedDeviceList.getCriticalNotificationDeviceToken();
                            DatabaseReference criticalNotificationDeviceTokenRef = localRef.child("notificationDeviceToken")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("criticalNotificationDeviceToken");
                            if (criticalNotificationDeviceToken != null) {
                                criticalNotificationDeviceToken.remove(oldtoken);
                                criticalNotificationDeviceToken.add(token);
                            } else {
                               // When the node is absent, a fresh list holding just the new token
                               // is created, so this category always ends with the current device
                               // registered.
                               criticalNotificationDeviceToken =new ArrayList<String>();
                               criticalNotificationDeviceToken.add(""+token);
                            }
                            criticalNotificationDeviceTokenRef.setValue(criticalNotificationDeviceToken);
                        }
                    }

                }

                // A cancelled read leaves every remote list as it was; the new token is still
                // saved locally.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
            // A null reference means there is no VDP token location for this user, so nothing more
            // is updated.
            DatabaseReference vdpDeviceTokenRef = VDPReference.getVDPDeviceTokenRef(FirebaseAuth.getInstance().getCurrentUser().getUid());
            if(vdpDeviceTokenRef==null){
                return;
            }
            // The try covers only registering the listener; code inside the callback runs later,
            // outside this block.
            try{
                vdpDeviceTokenRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Finds the child whose value equals the old token and overwrites that
                        // same key with the new token. Example: children {k1: "x", k2: old} end as
                        // {k1: "x", k2: new}.
                        if(!snapshot.exists()) return;
                        String deviceTokenKey=null;
                        boolean oldTokenExists=false;
                        for (DataSnapshot deviceTokenSnapShot:snapshot.getChildren()) {
                            if(!deviceTokenSnapShot.exists()) continue;
                            String deviceToken=deviceTokenSnapShot.getValue(String.class);
                            // Children holding an empty string are skipped before comparison.
                            if(deviceToken!=null && deviceToken.equals("")) continue;
                            if(oldtoken.equals(deviceToken)){
                                deviceTokenKey=deviceTokenSnapShot.getKey();
                                oldTokenExists=true;
                                break;
                            }
                        }
                        // If the old token is not present, nothing is written, so this path never
                        // adds the new token as a fresh entry.
                        if(!oldTokenExists || deviceTokenKey==null || deviceTokenKey.isEmpty()){
                            return;
                        }
                        vdpDeviceTokenRef.child(deviceTokenKey).setValue(token);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            } catch (Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.i(TAG, "msg : " + remoteMessage);
        // A message carrying both data and a notification part always takes the data path.
        if (remoteMessage.getData().size() > 0) {
            try {
                Log.i(TAG, "msg : Data message");
                Map<String, String> data = remoteMessage.getData();
                // Every value in the data map is a string, so keys are tested with has() and read
                // as strings downstream.
                JSONObject jsonObject = new JSONObject(data);
                // The presence of a "product" key alone picks the offer handler; any other data
                // message is treated as a VDP call.
                if (jsonObject.has("product")) {
                    handleDataMessage(remoteMessage, jsonObject);
                } else {
                    handleVdpCallNotification(remoteMessage, jsonObject);
                }
            } catch (Exception e) {
                // Any failure building the JSON or in a handler is reported to Crashlytics instead
                // of crashing the service.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else if (remoteMessage.getNotification() != null) {
             Log.i(TAG, "msg : notification message");
            handleNotification(remoteMessage.getNotification().getBody(), remoteMessage);
        }


    }

    /**
     * Builds a notification from a notification-only message: title and body come from the
     * notification part, with an optional image and a sound chosen by whether the message names a
     * sound.
     */
    private void handleNotification(String message, RemoteMessage remoteMessage) {

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Uri otherSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);

        try {
            Uri imageUrl = null;
            if (remoteMessage.getNotification() != null) {
                imageUrl = remoteMessage.getNotification().getImageUrl();
            }

            String channelId = getResources().getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
            // String concatenation turns a missing title into the literal text "null".
            mBuilder.setContentTitle(remoteMessage.getNotification().getTitle() + "")
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.wifinity_logo_transparent3)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            R.mipmap.wifinity_logo1));

            // The image is downloaded synchronously before posting; if the download fails the big
            // picture is null.
            if (imageUrl != null) {
                Bitmap bitmap = getBitmapfromUrl(imageUrl + "");
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                mBuilder.setStyle(bigPictureStyle);
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(message);
                mBuilder.setStyle(bigTextStyle);
            }
            // From Android O, sound belongs to the notification channel, so the channel id chosen
            // here decides which sound plays: a message naming any sound goes to the motion
            // channel, others to the default channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String soundChannelId = null;
                if(remoteMessage.getNotification().getSound()!=null){
                    soundChannelId = getApplicationContext().getResources().getString(R.string.motion_notification_channel_id);
                    alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);
                }else{
                    soundChannelId = getApplicationContext().getResources().getString(R.string.default_notification_channel_id);
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                mBuilder.setSound(alarmSound);
                mBuilder.setChannelId(soundChannelId);
            } else{
                if(remoteMessage.getNotification().getSound()!=null){
                    alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);
                } else{
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                if(ringtone!=null){
                    ringtone.stop();
                }
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
                ringtone.play();
            }

            // Only the click action "open_browser" gets a tap intent, which opens a fixed web
            // address in a browser; other click actions leave the notification without a content
            // intent.
            if (remoteMessage.getNotification().getClickAction() != null && remoteMessage.getNotification().getClickAction().equals("open_browser")) {
                Intent browser = new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.company.example")) ;
                mBuilder.setContentIntent(PendingIntent.getActivity(this,0,browser,PendingIntent.FLAG_IMMUTABLE));
            }
            // Auto-cancel removes the notification once the user taps it.
            mBuilder.setAutoCancel(true);

            NotificationManager mNotifyMgr =
                    (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            // Using the current time in milliseconds as the id, truncated to int, lets successive
            // notifications coexist; two posted in the same millisecond share an id and the second
            // replaces the first.
            long notificationTime = System.currentTimeMillis();
            mNotifyMgr.notify((int) notificationTime, mBuilder.build());
        } catch (Exception e) {
            // Failures are only logged; the message is dropped without a notification.
            Log.d(TAG, "exception : " + e.getMessage());
        }

    }

    /**
     * Opens a connection to the URL and decodes the stream. It returns null when the URL is
     * malformed (MalformedURLException is an IOException), when the connection fails, or when the
     * data is not a decodable image.
     */
    private Bitmap getBitmapfromUrl(String imageUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            bitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
        } catch (IOException e) {
            System.out.println(e);
        }
        return bitmap;
    }

    /**
     * Posts an ongoing incoming-call notification with Answer and Reject actions for the device
     * named by "hardwareId", then arms the auto-reject alarm.
     */
    private void handleVdpCallNotification(RemoteMessage remoteMessage, JSONObject jo) {
        try {
            Log.i(TAG, "vdpMsg : " + jo);

            // A running call suppresses only messages whose channel_id is "videocallapp"; messages
            // with any other channel_id are still shown during a call.
            if (jo.has("channel_id") && jo.getString("channel_id").equals("videocallapp")) {
                if(GlobalApplication.isVDPCallRunning){
                    /*
                    *   As vdp call is already running should exit the notification processing
                    * */
                    return;
                }
            }

            Uri imageUrl = null;
            if ((remoteMessage.getNotification() != null)) {
                imageUrl = remoteMessage.getNotification().getImageUrl();
            }

            String channelId = getResources().getString(R.string.vdp_notification_channel_id);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
            int resID = R.mipmap.wifinity_logo1;
            // The reject action and the auto-reject alarm build the same broadcast intent with
            // request code 0, so both resolve to the same PendingIntent.
            Intent intent = new Intent(this, CallRejectionReceiver.class);

            PendingIntent rejectIntent = null;
            // FLAG_IMMUTABLE exists only from API 23 (M), hence the version check;
            // FLAG_UPDATE_CURRENT refreshes any existing matching PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rejectIntent = PendingIntent.getBroadcast(this, 0,intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                rejectIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            String hardwareId = null;
            if (jo.has("hardwareId")) {
                hardwareId = jo.getString("hardwareId");
            }

            /*
            * No call notification is shown without a hardwareId.
            * */
            if (hardwareId==null){
                return;
            }

            // Answering opens the stream view in call mode for this hardware id; CLEAR_TOP reuses
            // an existing instance by clearing activities above it.
            Intent streamViewIntent = new Intent(this, VDPStreamViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("hardwareId", hardwareId);
            bundle.putInt("activity_view_type", Constant.VDP_CALL_VIEW);
            streamViewIntent.putExtras(bundle);

            streamViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent answerCallIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 0 with FLAG_UPDATE_CURRENT means a later call notification replaces
                // the extras, so the answer button always targets the latest hardwareId.
                answerCallIntent = PendingIntent.getActivity(this, 0, streamViewIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                answerCallIntent = PendingIntent.getActivity(this, 0, streamViewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Ongoing and not auto-cancelled, the notification cannot be swiped away and stays
            // until it is cancelled explicitly.
            mBuilder.setContentTitle("Incoming call").setContentText("VDP is calling\n")
                    .setSmallIcon(R.mipmap.wifinity_logo_transparent3)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            resID))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .addAction(R.drawable.ic_call_24, getActionText(R.string.call_answer, R.color.green_2), answerCallIntent)
                    .addAction(R.drawable.ic_call_end_32, getActionText(R.string.call_reject, R.color.red_1), rejectIntent)
                    .setAutoCancel(false);
            if (imageUrl != null) {
                Bitmap bitmap = getBitmapfromUrl(imageUrl + "");
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                mBuilder.setStyle(bigPictureStyle);
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText("VDP is calling ... \n");
                mBuilder.setStyle(bigTextStyle);
            }

            // Same channel and sound choice as the other handlers, except that without a named
            // sound it uses the VDP channel and the ringtone rather than the notification tone.
            Uri alarmSound = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String soundChannelId = null;
                if(remoteMessage.getNotification() != null && remoteMessage.getNotification().getSound()!=null){
                    soundChannelId = getApplicationContext().getResources().getString(R.string.motion_notification_channel_id);
                    alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);
                }else{
                    soundChannelId = getApplicationContext().getResources().getString(R.string.vdp_notification_channel_id);
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
                mBuilder.setSound(alarmSound);
                mBuilder.setChannelId(soundChannelId);
            } else {
                if(remoteMessage.getNotification() != null && remoteMessage.getNotification().getSound()!=null){
                    alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);
                } else{
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
                if(ringtone!=null){
                    ringtone.stop();
                }
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
                ringtone.play();
            }

            NotificationManager mNotifyMgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // The fixed id means a new call notification replaces the previous call notification
            // instead of stacking.
            mNotifyMgr.notify(0, mBuilder.build()); //0 is pushId

            /*
            * Notification auto cancel alarm setup to reject the incoming call
            * On missing the call or on user not responding the call after certain time
            *  */
            notificationAutoCancelAlarm();

        } catch (Exception e) {
            Log.d(TAG, "exception : " + e.getMessage());
        }

    }

    /**
     * Schedules the call-rejection broadcast 30 s (30 * 1000 = 30000 ms) after now on the
     * elapsed-realtime clock, waking the device if needed. Setting an alarm with an equal
     * PendingIntent replaces the earlier one, so each new call restarts the 30-second window.
     */
    private void notificationAutoCancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, CallRejectionReceiver.class);
        PendingIntent pendingIntent=null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(
                    this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                    this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // set() is inexact on newer Android versions, so the system may deliver the broadcast
        // somewhat after 30 s.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                (SystemClock.elapsedRealtime() + (30 * 1000)),pendingIntent);
    }

    /**
     * Wraps a string resource so the whole text is drawn in the given color, used for the green
     * Answer and red Reject labels.
     */
    private Spannable getActionText(Integer inRes,Integer colorResId){
        Spannable inText = new SpannableString(getApplicationContext().getText(inRes));
        // The color span is applied only from API 25 (N_MR1); below that the label stays
        // uncolored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            inText.setSpan(
                    new ForegroundColorSpan(
                            getApplicationContext().getColor(colorResId)),
                    0,
                    inText.length(),
                    0);
        }
        return inText;
    }

    /**
     * Builds the offer notification for a data message; tapping it opens the offer zone for the
     * given product id.
     */
    private void handleDataMessage(RemoteMessage remoteMessage, JSONObject jo) {

        Uri alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);;
        String productId = null;

        // A JSONException here is printed and leaves productId null, so the notification is still
        // posted, only without a tap action.
        try {
            if (jo.has("product")) {
                productId = jo.getString("product");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            Uri imageUrl = null;
            if (remoteMessage.getNotification() != null) {
                imageUrl = remoteMessage.getNotification().getImageUrl();
            }

            // A data-only message has no notification part: its title and body are the data's
            // "title" and "body".
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // optString with a null fallback returns null when the key is missing; the title then
            // shows as "null" through the concatenation below, and the body is left empty.
            String title = notification != null ? notification.getTitle() : jo.optString("title", null);
            String body = notification != null ? notification.getBody() : jo.optString("body", null);

            String channelId = getResources().getString(R.string.default_notification_channel_id);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
            int smallIconResID = R.mipmap.wifinity_logo1;
            mBuilder.setContentTitle(title + "")
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.wifinity_logo_transparent3)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            getApplicationContext().getResources(),
                            smallIconResID));

            if (imageUrl != null) {
                Bitmap bitmap = getBitmapfromUrl(imageUrl + "");
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bitmap);
                mBuilder.setStyle(bigPictureStyle);
            } else {
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(body);
                mBuilder.setStyle(bigTextStyle);
            }
            // Same channel and sound choice as handleNotification, but it checks for a
            // notification part first, because data-only messages have none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String soundChannelId = null;
                if(notification != null && notification.getSound()!=null){
                    soundChannelId = getApplicationContext().getResources().getString(R.string.motion_notification_channel_id);
                    alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);
                }else{
                    soundChannelId = getApplicationContext().getResources().getString(R.string.default_notification_channel_id);
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                mBuilder.setSound(alarmSound);
                mBuilder.setChannelId(soundChannelId);
            } else{
                if(notification != null && notification.getSound()!=null){
                    alarmSound = Uri.parse("android.resource://"+getPackageName()+"/" + R.raw.notify_sound);
                } else{
                    alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                if(ringtone!=null){
                    ringtone.stop();
                }
                ringtone = RingtoneManager.getRingtone(getApplicationContext(), alarmSound);
                ringtone.play();
            }
            // Since this handler is reached only when "product" is present, productId is normally
            // set and the tap action is attached.
            if (productId != null) {
                Intent intent = new Intent(this, OfferZoneActivity.class);
                intent.putExtra(OfferViewActivity.PRODUCT_ID, "" + productId);
                // NEW_TASK together with CLEAR_TASK replaces any existing task of the app, so the
                // offer zone opens as the only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent pendingIntent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
                }

                mBuilder.setContentIntent(pendingIntent);
            }
            mBuilder.setAutoCancel(true);

            NotificationManager mNotifyMgr =
                    (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

            long notificationTime = System.currentTimeMillis();
            // Same millisecond-based id as handleNotification, so offer notifications stack rather
            // than replace each other.
            mNotifyMgr.notify((int) notificationTime, mBuilder.build());
        } catch (Exception e) {
            Log.d(TAG, "exception : " + e.getMessage());
        }

    }


    /**
     * Writes a message under the log tag "fcm1", separate from this class's TAG.
     */
    private void showLogs(String msg) {
        Log.i("fcm1", "msg : " + msg);
    }
}
