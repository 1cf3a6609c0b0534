/*
 * Walks the add-device flow over Wi-Fi one screen at a time, and each test opens its screen with
 * the extras the previous screen would pass. The first screen picks the next screen from the
 * hardware id's prefix. The hotspot screen moves on when the phone's SSID equals the controller's
 * id. The scan and manual screens send router details to a local server started by LocalServer,
 * where SetupPage records them. The last step writes the device, adds it to a room and writes the
 * product registration. Before each test the whole database is cleared, a fresh user signs in, and
 * location permissions are granted.
 */
package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.AddDeviceVDP;
import com.welmeno.mydeft.android.activity.AddDevicesSelectOtherDetails;
import com.welmeno.mydeft.android.activity.AddDevicesWifiScaning;
import com.welmeno.mydeft.android.activity.ScanWifiNetworkActivity;
import com.welmeno.mydeft.android.activity.WifiConnectionActivity;
import com.welmeno.mydeft.android.activity.WifiConnectionManuallyActivity;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;
import standin.controller.SetupPage;

/** Add a device over Wi-Fi, from the first screen to its registration. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Database root; it is emptied before each test.
     */
    DatabaseReference root;
    String uid;

    @Before
    public void signIn() {
        root = FirebaseDatabase.getInstance().getReference();
        // Clearing everything keeps rooms, devices and registrations written in one test out of
        // the next.
        root.removeValue();
        // The address includes nanoTime, so creating the account never meets an existing user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("adder" + System.nanoTime() + "@example.com", PASSWORD);
        uid = FirebaseAuth.getInstance().getUid();
        // The Wi-Fi screens read scan results and the connected SSID, which Android gates behind
        // location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        idle();
    }

    /**
     * The extras later screens expect for controller C0001, a Switch named Hall board.
     */
    static Intent deviceExtras() {
        return new Intent().putExtra("cName", "Hall board").putExtra("cType", "Switch")
                .putExtra("cDeviceType", "Switch").putExtra("cHardwareId", "C0001");
    }

    /**
     * Polls up to 100 times, sleeping 50 ms between rounds (about five seconds in all). Each round
     * drains the looper, and the sleep gives work on other threads time to post results. Returns
     * null if no screen starts in time.
     */
    static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theFirstScreenGoesOnByTheKindOfController() {
        AddDevicesWifiScaning activity = Robolectric.buildActivity(AddDevicesWifiScaning.class).setup().get();
        ((EditText) activity.findViewById(R.id.cname_et)).setText("Hall board");
        ((EditText) activity.findViewById(R.id.controller_hardwareid_et)).setText("C0001");
        // With C0001 entered, the type field reads Switch.
        assertEquals("Switch", ((TextView) activity.findViewById(R.id.controller_type_et)).getText().toString());
        activity.findViewById(R.id.next_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A C-prefixed id leads to the hotspot connection screen and passes the id and device type
        // on.
        assertEquals(WifiConnectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C0001", next.getStringExtra("cHardwareId"));
        assertEquals("Switch", next.getStringExtra("cDeviceType"));

        ((EditText) activity.findViewById(R.id.controller_hardwareid_et)).setText("V0001");
        activity.findViewById(R.id.next_layout).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceVDP.class.getName(), next.getComponent().getClassName());
        assertEquals("Hall board", next.getStringExtra("controllerName"));
    }

    @Test
    public void theFirstScreenRefusesAnUnknownHardwareId() {
        AddDevicesWifiScaning activity = Robolectric.buildActivity(AddDevicesWifiScaning.class).setup().get();
        ((EditText) activity.findViewById(R.id.cname_et)).setText("Hall board");
        EditText id = activity.findViewById(R.id.controller_hardwareid_et);
        // A Z prefix matches no known kind of controller.
        id.setText("Z0001");
        activity.findViewById(R.id.next_layout).performClick();
        // No screen is started and the error sits on the id field.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Enter a valid hardware id", String.valueOf(id.getError()));
    }

    @Test
    public void onTheControllersHotspotTheScreenMovesOn() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The phone reports an SSID equal to the hardware id, which is the controller's own
        // hotspot.
        shadowOf(info).setSSID("C0001");
        shadowOf(wifi).setConnectionInfo(info);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on as well as granted.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiConnectionActivity activity = Robolectric.buildActivity(WifiConnectionActivity.class, deviceExtras()).setup().get();

        // idleFor advances the paused clock by four seconds, long enough for the screen's delayed
        // check to start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanWifiNetworkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hall board", next.getStringExtra("cName"));
    }

    @Test
    public void theRouterChosenFromTheScanReachesTheDevice() throws Exception {
        // Starts the local server and routes its setup page to a SetupPage, whose ssid and pass
        // fields record what the app sends.
        SetupPage page = LocalServer.start().routeSet(SetupPage.class);
        // The controller is marked online in advance, so the flow finds it in the cloud once it is
        // configured.
        root.child("devices/C0001/online").setValue(true); // the controller joins the cloud once configured
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // One scan result: HomeNet, WPA2, -40 dBm at 2412 MHz.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2412)));
        ScanWifiNetworkActivity activity = Robolectric.buildActivity(ScanWifiNetworkActivity.class, deviceExtras()).setup().get();
        // The broadcast makes the screen read the scan results that were just set.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();

        ListView list = activity.findViewById(R.id.wifi_list);
        assertEquals("HomeNet", list.getAdapter().getItem(0));
        // Picking the network opens the password dialog.
        shadowOf(list).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pass_et)).setText("homepass");
        dialog.findViewById(R.id.connect_tv).performClick();

        // Waits until the next screen starts or about five seconds have passed.
        Intent next = waitForNext(activity);
        assertEquals(AddDevicesSelectOtherDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("wifiSsid"));
        assertEquals("homepass", next.getStringExtra("wifiPassword"));
        // The device side received the same SSID and password that the next screen is given.
        assertEquals("HomeNet", page.ssid);
        assertEquals("homepass", page.pass);
    }

    @Test
    public void leavingTheControllersHotspotAsksToReconnect() {
        ScanWifiNetworkActivity activity = Robolectric.buildActivity(ScanWifiNetworkActivity.class, deviceExtras()).setup().get();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The phone now reports HomeNet instead of the controller's hotspot.
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(info);
        // The network-change broadcast makes the screen compare the current SSID.
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(true, dialog.isShowing());
        // Accepting the dialog closes the screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void routerDetailsTypedByHandReachTheDeviceButNotWithoutAnSsid() throws Exception {
        // The server is started so that the connect step has something to send to.
        LocalServer.start();
        WifiConnectionManuallyActivity activity = Robolectric.buildActivity(WifiConnectionManuallyActivity.class, deviceExtras()).setup().get();
        ((EditText) activity.findViewById(R.id.pass_et)).setText("homepass");
        activity.findViewById(R.id.connect_btn).performClick();
        // With the SSID empty, the click only shows this toast and starts nothing.
        assertEquals("enter ssid !!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ssid_et)).setText("HomeNet");
        activity.findViewById(R.id.connect_btn).performClick();
        Intent next = waitForNext(activity);
        assertEquals(AddDevicesSelectOtherDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", next.getStringExtra("wifiSsid"));
    }

    /**
     * Opens the last screen with the device extras plus the chosen router, and drains the looper
     * so the room list has loaded.
     */
    private AddDevicesSelectOtherDetails lastStep() {
        Intent intent = deviceExtras().putExtra("wifiSsid", "HomeNet").putExtra("wifiPassword", "homepass");
        AddDevicesSelectOtherDetails activity = Robolectric.buildActivity(AddDevicesSelectOtherDetails.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void theLastStepRegistersTheControllerInTheChosenRoom() {
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("roomName", "Hall");
        // R1 already holds C0100, so the new controller must be appended after it.
        room.put("devices", Arrays.asList("C0100"));
        root.child("rooms").child(uid).child("R1").setValue(room);
        idle();
        AddDevicesSelectOtherDetails activity = lastStep();

        ((MaterialSpinner) activity.findViewById(R.id.room_spinner)).setSelection(1);
        activity.findViewById(R.id.next_layout).performClick();
        idle();

        Map<?, ?> device = (Map<?, ?>) read(root.child("devices/C0001"));
        assertEquals("Hall board", device.get("name"));
        assertEquals(uid, device.get("uid"));
        // filter joins the uid and the room id with an underscore.
        assertEquals(uid + "_R1", device.get("filter"));
        assertEquals("HomeNet", device.get("wifiSsid"));
        // The room's list keeps C0100 first and appends C0001 after it.
        assertEquals(Arrays.asList("C0100", "C0001"), read(root.child("rooms").child(uid).child("R1/devices")));
        // The registration records the owning uid.
        assertEquals(uid, read(root.child("productRegistration/C0001/uid")));
        // After registering, the flow goes back to the first screen.
        assertEquals(AddDevicesWifiScaning.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLastStepNeedsARoomAndRefusesAControllerOfAnotherUser() {
        AddDevicesSelectOtherDetails activity = lastStep();
        // With no room chosen and no name typed, the room name field gets an error and nothing is
        // written.
        activity.findViewById(R.id.next_layout).performClick();
        idle();
        assertNotNull(((EditText) activity.findViewById(R.id.roomname_et)).getError());
        assertNull(read(root.child("devices/C0001")));

        // The controller is registered to another uid before the second try.
        root.child("productRegistration/C0001/uid").setValue("another-user");
        ((EditText) activity.findViewById(R.id.roomname_et)).setText("Kitchen");
        activity.findViewById(R.id.next_layout).performClick();
        idle();
        // The toast names the hardware id, and still no device record is written.
        assertEquals("C0001 this controller already registered by Other user !!", ShadowToast.getTextOfLatestToast());
        assertNull(read(root.child("devices/C0001")));
    }
}
