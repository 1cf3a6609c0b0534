/*
 * Drives the video door phone setup screen under Robolectric against a Firebase database and
 * checks what it stores. Each test signs up a fresh user and opens AddDeviceVDP with a hardware id
 * and a name in its intent. It then types Wi-Fi details and presses configure. One test expects
 * the vdpDevices, routerDetails, vdpCustomMessages and productRegistration nodes to be written.
 * The other expects a short password to be refused with nothing stored under routerDetails.
 */
package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;


import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.AddDeviceVDP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.controller.ControllerStandIn;

/** Add a video door phone. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceVdpTest {
    DatabaseReference root;
    String uid;
    ControllerStandIn controller;

    @Before
    public void signIn() {
        root = FirebaseDatabase.getInstance().getReference();
        // The nanosecond suffix gives every test its own sign-up address, so no account from an
        // earlier test is reused.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("home" + System.nanoTime() + "@example.com", PASSWORD);
        // The uid is read straight after the sign-up call without waiting on its task; the idle
        // that follows lets queued main-thread callbacks run.
        uid = FirebaseAuth.getInstance().getUid();
        idle();
    }

    @After
    public void stopController() {
        // JUnit makes a new instance per test, and only the success test starts a controller, so
        // the field is null in the other test.
        if (controller != null) controller.stop();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 150 times with a 50 ms sleep, about 7.5 seconds in all, and flushes the
        // main looper each round so database listeners can fire. On timeout it returns silently
        // and leaves the following assertions to fail.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
    }

    private AddDeviceVDP startVdp() {
        // The hardware id passed here is the key under which every database path checked below is
        // built.
        Intent intent = new Intent().putExtra("hardwareId", "V0001").putExtra("controllerName", "Front door");
        return Robolectric.buildActivity(AddDeviceVDP.class, intent).setup().get();
    }

    @Test
    public void theDoorPhoneGetsTheWifiThroughTheCloudAndIsRegistered() throws Exception {
        // ControllerStandIn is started before the activity, so it is running by the time configure
        // is pressed.
        controller = ControllerStandIn.start("V0001");
        AddDeviceVDP activity = startVdp();
        ((EditText) activity.findViewById(R.id.ssid_et)).setText("HomeNet");
        ((EditText) activity.findViewById(R.id.pass_et)).setText("homepass1");
        activity.findViewById(R.id.configure_btn).performClick();

        // Only the name field is waited for; once it appears, the whole vdpDevices node is read
        // and checked field by field.
        waitUntil(() -> read(root.child("vdpDevices/V0001/name")) != null);
        Map<?, ?> vdp = (Map<?, ?>) read(root.child("vdpDevices/V0001"));
        assertEquals("Front door", vdp.get("name"));
        assertEquals(uid, vdp.get("uid"));
        assertEquals("HomeNet", vdp.get("wifiSsid"));
        assertEquals("HomeNet", read(root.child("routerDetails/V0001/temp/ssid")));
        // Exactly two entries are expected under the device's custom messages node.
        assertEquals(2, ((Map<?, ?>) read(root.child("vdpCustomMessages/V0001"))).size());
        assertEquals(uid, read(root.child("productRegistration/V0001/uid")));
    }

    @Test
    public void aShortDoorPhonePasswordIsRefused() {
        AddDeviceVDP activity = startVdp();
        ((EditText) activity.findViewById(R.id.ssid_et)).setText("HomeNet");
        EditText pass = activity.findViewById(R.id.pass_et);
        pass.setText("short");
        activity.findViewById(R.id.configure_btn).performClick();
        // A single flush with no polling is used, since the refusal shows up as an error on the
        // password field.
        idle();
        assertEquals("Password must be at least 8 characters", String.valueOf(pass.getError()));
        // An empty routerDetails node shows that the short password stopped the flow before any
        // Wi-Fi details were written.
        assertNull(read(root.child("routerDetails/V0001")));
    }
}
