/*
 * Tests MyFirebaseMessagingService by calling onNewToken and onMessageReceived directly on an
 * instance from Robolectric.setupService. The tests then read what the service saved in shared
 * preferences and the database, or what it posted to the NotificationManager, through Robolectric
 * shadows. setUp clears GlobalApplication.isVDPCallRunning, signs in and creates the service. Each
 * message test builds a RemoteMessage, either from a Bundle holding notification keys or with
 * RemoteMessage.Builder holding data entries only.
 */
package com.welmeno.mydeft.android.sensors;

import static com.welmeno.mydeft.android.controllers.Db.read;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Sevices.MyFirebaseMessagingService;
import com.welmeno.mydeft.android.model.UserNotificationDetails;
import com.welmeno.mydeft.android.offerZone.OfferViewActivity;
import com.welmeno.mydeft.android.user.ComplexPreferences;
import com.welmeno.mydeft.android.vdp.activity.VDPStreamViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Push messages reach the service through its own onNewToken/onMessageReceived (FCM is Google's). */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * The application context, used for preferences, string resources and the NotificationManager.
     */
    private Context app;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GlobalApplication.isVDPCallRunning = false; // statics outlive a test: a call screen may still be open
        signIn();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @Test
    public void aNewTokenReplacesTheOldOneInTheListsThePhoneIsIn() {
        String uid = FirebaseAuth.getInstance().getUid();
        // The old token is saved under the same preference key the service is expected to
        // overwrite. Only the first notification flag is on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.registration_token), "old-token").commit();
        ComplexPreferences.setNotitficationDetails(uid, new UserNotificationDetails(true, false, false, false, false, false, false, false), app);
        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("notificationDeviceToken").child(uid);
        // The old token sits second in the energy list, after another phone's token, and alone in
        // the scheduler list.
        tokens.child("energyActivatedDevice").setValue(Arrays.asList("other-phone", "old-token"));
        tokens.child("schedularActivatedDevice").setValue(Arrays.asList("old-token"));
        idle();

        service.onNewToken("new-token");
        idle();

        assertEquals("new-token", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.registration_token), null));
        // The new token takes the old one's place while "other-phone" keeps its position.
        assertEquals(Arrays.asList("other-phone", "new-token"), read(tokens.child("energyActivatedDevice")));
        // The scheduler list, which held only the old token, is expected to be gone entirely.
        assertEquals(null, read(tokens.child("schedularActivatedDevice")));
        // The critical list wasn't seeded, yet it must end up holding the new token.
        assertEquals(Arrays.asList("new-token"), read(tokens.child("criticalNotificationDeviceToken")));
    }

    @Test
    public void aNotificationMessageIsShown() {
        Bundle bundle = new Bundle();
        // The gcm.n.* keys carry the message's notification part in the bundle form RemoteMessage
        // reads; title and body are what the shown notification must carry.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Hall sensor");
        bundle.putString("gcm.n.body", "Motion detected");
        service.onMessageReceived(new RemoteMessage(bundle));

        // Takes the first notification the service posted.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Hall sensor", shadowOf(shown).getContentTitle().toString());
        assertEquals("Motion detected", shadowOf(shown).getContentText().toString());
    }

    /** Android 8+ drops a notification whose channel doesn't exist: a message with a sound sits on the motion channel, which plays notify_sound. */
    @Test
    public void aMessageWithASoundSitsOnAnExistingChannelWithThatSound() {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Hall sensor");
        bundle.putString("gcm.n.body", "Motion detected");
        // Same message as above, plus a sound named notify_sound.
        bundle.putString("gcm.n.sound2", "notify_sound");
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for a channel that was never created, so this lookup
        // only succeeds if the service made the channel first.
        NotificationChannel channel = manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId());
        // The expected sound is the raw resource's URI, built from the package name and the
        // resource id of notify_sound.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.notify_sound), channel.getSound());
    }

    /** A data-only offer message (no notification part) shows the offer, opening the offer zone with its product. */
    @Test
    public void aDataOnlyOfferMessageIsShown() {
        // Built with data entries only and no notification keys, so any notification shown here
        // must come from the service's own code.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("product", "P7").addData("title", "Offer").addData("body", "10% off").build());

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Offer", shadowOf(shown).getContentTitle().toString());
        assertEquals("10% off", shadowOf(shown).getContentText().toString());
        // The notification's tap intent must carry the product id "P7" under
        // OfferViewActivity.PRODUCT_ID.
        assertEquals("P7", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra(OfferViewActivity.PRODUCT_ID));
    }

    @Test
    public void aDoorPhoneCallRingsWithAnswerAndReject() {
        // A data-only message on the videocallapp channel for door phone V1.
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("channel_id", "videocallapp").addData("hardwareId", "V1").build());

        // getNotification(0) fetches the notification posted with id 0.
        Notification call = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Incoming call", shadowOf(call).getContentTitle().toString());
        assertEquals(2, call.actions.length);
        // The first action is the answer action: its saved intent opens VDPStreamViewActivity for
        // V1. The second action is only counted.
        android.content.Intent answer = shadowOf(call.actions[0].actionIntent).getSavedIntent();
        assertEquals(VDPStreamViewActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals("V1", answer.getStringExtra("hardwareId"));
    }
}
