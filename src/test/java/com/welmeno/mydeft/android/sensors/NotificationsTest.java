/*
 * Tests the motion history screen, the notification history tabs, the notification settings screen
 * and the energy web page, each against a LocalServer's NotificationLogServer and the Firebase
 * database. setUp starts the server, clears its log and signs in. It then resets
 * GlobalApplication's serverAddr and serverPort and writes the server's ip and port under
 * restfulApi/motionNotification; forgetServerAddress resets the two fields after each test. Tests
 * seed events with log.notify, open a screen, and then compare its list entries, the token lists
 * it writes to the database, or the URL it loads into a WebView.
 */
package com.welmeno.mydeft.android.sensors;

import static com.welmeno.mydeft.android.controllers.Db.read;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.EnergyActivity;
import com.welmeno.mydeft.android.activity.NotificationActivity;
import com.welmeno.mydeft.android.activity.NotificationSettingActivity1;
import com.welmeno.mydeft.android.activity.SensorNotificationActivity;
import com.welmeno.mydeft.android.model.NotificationDetails;
import com.welmeno.mydeft.android.model.UserNotificationDetails;
import com.welmeno.mydeft.android.user.ComplexPreferences;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.NotificationLogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Motion history, notification history and settings, and the energy page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private LocalServer server;
    private NotificationLogServer log;
    /**
     * The signed-in user's uid, used both to seed log events and to find this user's database
     * nodes.
     */
    private String uid;

    @Before
    public void setUp() {
        server = LocalServer.start();
        log = server.routeSet(NotificationLogServer.class);
        log.clear();
        uid = signIn();
        // Resetting the singleton's address means a value kept from an earlier test can't be
        // reused by this test's screens.
        GlobalApplication.getInstance().serverAddr = null;
        GlobalApplication.getInstance().serverPort = 0;
        // The log server's address, as the cloud keeps it.
        DatabaseReference address = FirebaseDatabase.getInstance().getReference("restfulApi/motionNotification");
        address.child("ip").setValue("127.0.0.1");
        address.child("port").setValue(server.port());
        // Lets the address writes reach the database before a screen reads them.
        idle();
    }

    @After
    public void forgetServerAddress() {
        GlobalApplication.getInstance().serverAddr = null;
        GlobalApplication.getInstance().serverPort = 0;
    }

    @Test
    public void motionHistoryListsTheSensorsEventsNewestFirst() throws Exception {
        // Two S10A events and one S10B event for this user, plus one S10A event for another user;
        // only the first two belong in S10A's list. NO MOTION comes 600,000 ms (10 minutes) after
        // MOTION DETECTED, so newest-first puts it at index 0.
        log.notify(uid, "sensorMotion", "S10A", 1_700_000_000_000L, "MOTION DETECTED");
        log.notify(uid, "sensorMotion", "S10A", 1_700_000_600_000L, "NO MOTION");
        log.notify(uid, "sensorMotion", "S10B", 1_700_000_300_000L, "MOTION DETECTED");
        log.notify("someone-else", "sensorMotion", "S10A", 1_700_000_300_000L, "MOTION DETECTED");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorNotificationActivity.class).putExtra("hardwareId", "S10A");
        SensorNotificationActivity activity = Robolectric.buildActivity(SensorNotificationActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.user_all_notification_lv);
        // The adapter is set once the server replies, so the wait covers both a missing adapter
        // and an empty one.
        waitFor("the notification list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        assertEquals(2, list.getAdapter().getCount());
        // The screen shows the stored upper-case text in sentence case.
        assertEquals("No motion", ((NotificationDetails) list.getAdapter().getItem(0)).getNotificationContent());
        assertEquals("Motion detected", ((NotificationDetails) list.getAdapter().getItem(1)).getNotificationContent());
    }

    @Test
    public void aDateSearchWithoutDatesAsksForThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorNotificationActivity.class).putExtra("hardwareId", "S10A");
        SensorNotificationActivity activity = Robolectric.buildActivity(SensorNotificationActivity.class, intent).setup().get();
        // Searching before any dates are picked only shows a toast.
        activity.findViewById(R.id.search_tv).performClick();
        assertEquals("Please Select time !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationTabsShowTheirOwnType() throws Exception {
        // One energy event and one offline event, both with no hardware id. The energy tab must
        // list only its own type.
        log.notify(uid, "energy", null, 1_700_000_000_000L, "Energy limit crossed in Hall");
        log.notify(uid, "deviceOffLine", null, 1_700_000_000_000L, "Hall switch is offline");

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        idle();
        // The first fragment is taken to be the energy tab.
        Fragment energyTab = activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = energyTab.requireView().findViewById(R.id.user_all_notification_lv);
        waitFor("the notification list", () -> list.getAdapter().getCount() > 0);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Energy limit crossed in Hall", ((NotificationDetails) list.getAdapter().getItem(0)).getNotificationContent());
    }

    @Test
    public void switchingEnergyNotificationsListsAndUnlistsThisPhonesToken() {
        // commit writes synchronously, so the settings screen finds this phone's token as soon as
        // it opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.registration_token), "phone-token").commit();
        // Every flag starts false, so the first tap on energy_iv turns energy notifications on.
        ComplexPreferences.setNotitficationDetails(uid, new UserNotificationDetails(false, false, false, false, false, false, false, false),
                RuntimeEnvironment.getApplication());
        DatabaseReference tokens = FirebaseDatabase.getInstance().getReference("notificationDeviceToken").child(uid).child("energyActivatedDevice");
        // Another phone's token is already listed, to show that the screen adds and removes only
        // its own.
        tokens.setValue(Collections.singletonList("other-phone"));
        idle();

        NotificationSettingActivity1 activity = Robolectric.buildActivity(NotificationSettingActivity1.class).setup().get();
        activity.findViewById(R.id.energy_iv).performClick();
        idle();
        // This phone's token is appended after the one already there.
        assertEquals(Arrays.asList("other-phone", "phone-token"), read(tokens));

        activity.findViewById(R.id.energy_iv).performClick();
        idle();
        // The second tap removes only this phone's token and leaves "other-phone" in place.
        assertEquals(Collections.singletonList("other-phone"), read(tokens));
    }

    @Test
    public void energyPageOfTheRoomIsLoadedFromTheEnergyServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnergyActivity.class).putExtra(GlobalApplication.SELECTED_ROOM_ID, "R1");
        EnergyActivity activity = Robolectric.buildActivity(EnergyActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webview);
        // The shadow's getLastLoadedUrl is the last URL the screen passed to loadUrl. The path
        // carries the user's uid and the room id from the intent.
        assertEquals(server.origin() + "/energy/" + uid + "/R1", shadowOf(page).getLastLoadedUrl());
    }
}
