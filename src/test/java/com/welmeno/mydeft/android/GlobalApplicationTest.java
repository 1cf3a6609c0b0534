/*
 * Runs GlobalApplication under Robolectric and checks its shared static state and helpers. It
 * covers the profile-user login and device list read from the database, the conversion between a
 * dimmer's slider and its controller level, geofence command strings per controller type, and
 * saving a password where the profile login reads it. It also checks that an operation log reaches
 * a local log server, and that screen listeners hear when the home master goes offline. The tests
 * share static fields such as firebaseRef, loginType and the listener sets, so the last test
 * clears those sets before it starts.
 */
package com.welmeno.mydeft.android;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.welmeno.mydeft.android.DataReferences.PersonalDetailsReference;
import com.welmeno.mydeft.android.Util.LoginSessionImplementation;
import com.welmeno.mydeft.android.activity.MoodsTest;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.LogServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {

    @Test
    public void startsFromTheManifestAndFollowsAProfileLogin() {
        // The application Robolectric builds from the manifest is a GlobalApplication, and
        // getInstance hands back that same object, so static helpers used elsewhere act on it.
        GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalApplication.getInstance());
        // firebaseRef is the database root, and the root reference has a null key.
        assertNull(GlobalApplication.firebaseRef.getKey());
        assertFalse(GlobalApplication.loginType.equals(Constant.PROFILE_USER));
        // what EmailVerificationActivity stores after a profile user's code login
        app.getSharedPreferences("manageUsers", Context.MODE_PRIVATE).edit()
                .putString("email", "guest@home.example").putString("type", "profileUser").commit();
        // Nothing is called between the commit and this check, so loginType follows the "type"
        // preference in "manageUsers" as soon as it is committed.
        assertEquals(Constant.PROFILE_USER, GlobalApplication.loginType);

        // The path uses the id form of the email that Util.getIdFromEmail produces: lower case,
        // with the dot turned into a comma.
        GlobalApplication.firebaseRef.child("profileUserDetails/guest@home,example/devices")
                .setValue(Arrays.asList("CT0001:2", "M0003"));
        idle();
        // A one-element array lets the lambda record the callback's result, since a lambda can
        // only capture effectively final locals.
        boolean[] loaded = {false};
        GlobalApplication.initUserDevices(result -> loaded[0] = result);
        idle();
        assertTrue(loaded[0]);
        // The list comes back in stored order, with the ":2" suffix kept as part of the entry.
        assertEquals(Arrays.asList("CT0001:2", "M0003"), GlobalApplication.profileUserDevices);
    }

    @Test
    public void triacSliderAndControllerLevelConvertBothWays() {
        GlobalApplication app = GlobalApplication.getInstance();
        RoomAppliance lamp = new RoomAppliance();
        lamp.setMinDimming(30);
        lamp.setMaxDimming(99);
        // With a triac range of 30 to 99, slider 1 gives level 30, slider 99 gives 99 and slider
        // 50 gives 65.
        assertEquals(30, app.getPercentageDimValue(1, lamp));
        assertEquals(99, app.getPercentageDimValue(99, lamp));
        assertEquals(65, app.getPercentageDimValue(50, lamp));
        // Each of the 70 levels from 30 to 99 must survive a round trip, level to slider and back,
        // so the two conversions stay inverse across the whole range.
        for (int level = 30; level <= 99; level++) {
            assertEquals(level, app.getPercentageDimValue(app.getReverseOfPercentageDimValue(level, lamp), lamp));
        }
        assertEquals(1, app.getReverseOfPercentageDimValue(30, lamp));
        // an RC dimmer has no triac range: its level passes as it is
        lamp.setMinDimming(1);
        // Setting the maximum below the minimum makes an RC dimmer, whose level of 4 comes back
        // unchanged.
        lamp.setMaxDimming(0);
        assertEquals(4, app.getPercentageDimValue(4, lamp));
        assertEquals(40, app.getPercentageFromValue(40, 100));
    }

    @Test
    public void geofenceCommandsFollowTheControllerType() {
        SceneApplianceDetails lamp = new SceneApplianceDetails();
        lamp.setHardwareId("CT0001");
        lamp.setAppId("3");
        lamp.setDimmable(true);
        lamp.setDimType("Triac Soft");
        lamp.setMinDimming(10);
        lamp.setMaxDimming(99);
        lamp.setDimValue(99);
        // The expected command for a dimmable triac lamp under type 2 ends with its dim value of
        // 99 before the closing "F".
        assertEquals("CT0001:C0233235" + 99 + "F", GlobalApplication.getInstance().getApplianceCommand(lamp, 2));
        lamp.setDimmable(false);
        // Once the lamp is not dimmable, type 1 gives a fixed command string.
        assertEquals("CT0001:C023310599F", GlobalApplication.getInstance().getApplianceCommand(lamp, 1));
        SceneApplianceDetails strip = new SceneApplianceDetails();
        strip.setHardwareId("CL0002");
        strip.setProperty1("10");
        // A CL controller uses a different command shape, built from its property1.
        assertEquals("CL0002:#l0230:00:10:255:255:0F", GlobalApplication.getInstance().getApplianceCommand(strip, 2));
    }

    @Test
    public void signInKeepsThePasswordWhereTheProfileLoginReadsIt() {
        new LoginSessionImplementation(RuntimeEnvironment.getApplication(), "root42").updateCurrentDbPassword("s3cret!");
        assertEquals("s3cret!", MoodsTest.read(PersonalDetailsReference.getPasswordKeyRef("root42")));
    }

    @Test
    public void operationsAreLoggedToTheLogServer() throws Exception {
        LocalServer server = LocalServer.start();
        GlobalApplication.firebaseRef.child("restfulApi/motionNotification/ip").setValue("127.0.0.1");
        GlobalApplication.firebaseRef.child("restfulApi/motionNotification/port").setValue(server.port());
        idle();
        // Clearing serverAddr on the shared instance keeps an address left by earlier tests out of
        // the way; the entry is expected at the server whose ip and port were just written.
        GlobalApplication.getInstance().serverAddr = null;
        GlobalApplication.logData(GlobalApplication.context, "CT0001:C0233215099F", "appliance Operated");
        LogServer log = server.routeSet(LogServer.class);
        // The entry arrives asynchronously, so the test polls for it instead of only idling the
        // main looper.
        waitFor("the log server's entry", () -> !log.entries().isEmpty());
        List<LogServer.Entry> entries = log.entries();
        // A single logData call yields exactly one entry.
        assertEquals(1, entries.size());
        assertEquals("CT0001:C0233215099F", entries.get(0).operation);
        assertEquals("appliance Operated", entries.get(0).type);
    }

    @Test
    public void screensHearWhenThePhoneOrTheHomeMasterGoesOffline() {
        // the listener sets are static: start without the ones earlier tests' screens left
        GlobalApplication.internetListener = null;
        GlobalApplication.tabConnectionlisteners = null;
        GlobalApplication.getInstance().mAuth.createUserWithEmailAndPassword("owner@home.example", "secret1");
        idle();
        String uid = GlobalApplication.getInstance().mAuth.getCurrentUser().getUid();
        List<Boolean> master = new ArrayList<>();
        List<Boolean> phone = new ArrayList<>();
        // The listener is held in a variable so it can be removed at the end.
        CheckTabConnection.TabConnectionListener screen = master::add;
        GlobalApplication.checkTabConnection.addListener(screen);
        GlobalApplication.checkInternetConnections.addListener(phone::add);
        GlobalApplication.firebaseRef.child("mqttMaster").child(uid).child("online").setValue(true);
        idle();
        GlobalApplication.firebaseRef.child("mqttMaster").child(uid).child("online").setValue(false);
        idle();
        // The master listener hears each change of mqttMaster/<uid>/online in order, and
        // isCloudConnected ends on the last value.
        assertEquals(Arrays.asList(true, false), master);
        assertFalse(GlobalApplication.isCloudConnected);
        // The internet listener heard a single true and nothing from the master going offline.
        assertEquals(Arrays.asList(true), phone);
        assertTrue(GlobalApplication.isMobileConnected);
        // Removing the listener keeps this test's lambda out of the static set that later tests
        // use.
        GlobalApplication.checkTabConnection.removeListener(screen);
    }
}
