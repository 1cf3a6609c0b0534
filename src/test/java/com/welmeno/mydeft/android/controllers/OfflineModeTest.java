/*
 * Checks offline mode against a LanControllerStandIn started with a hardware id. Each test seeds
 * room R1 holding that controller, plus its appliance nodes, and opens OfflineModeActivity once
 * its list holds the expected number of rows. It then clicks switches and waits, through waitUntil
 * from AddDeviceVdpTest, for the database state or for what the LanControllerStandIn records in
 * its states and commands fields. After each test the screen is destroyed and then the controller
 * is stopped.
 */
package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static com.welmeno.mydeft.android.controllers.AddDeviceVdpTest.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.offline_wifinity.OfflineModeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.controller.LanControllerStandIn;

/** Offline mode finds the controller on the home network and switches its appliances. */
@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {
    DatabaseReference root;
    String uid;
    LanControllerStandIn lanController;
    ActivityController<OfflineModeActivity> screen;

    @Before
    public void signIn() {
        root = FirebaseDatabase.getInstance().getReference();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lan" + System.nanoTime() + "@example.com", PASSWORD);
        uid = FirebaseAuth.getInstance().getUid();
        idle();
    }

    @After
    public void stopController() {
        // Either field may be null if a test failed before creating it, hence the checks.
        if (screen != null) screen.destroy();
        if (lanController != null) lanController.stop();
    }

    @Test
    public void offlineModeFindsTheControllerOnTheLanAndSwitchesAnAppliance() throws Exception {
        lanController = LanControllerStandIn.start("C0001");
        seedRoom("C0001");
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("id", "1");
        lamp.put("hardwareId", "C0001");
        lamp.put("applianceName", "lamp");
        lamp.put("applianceType", "Light");
        // The lamp starts with both processing and state false, so the test expects one click to
        // leave state TRUE.
        lamp.put("processing", false);
        lamp.put("state", false);
        root.child("applianceDetails/C0001/1").setValue(lamp);
        idle();

        RecyclerView list = openList(1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch2_IV).performClick();

        // Polls until state reads TRUE; the assertEquals that follows repeats the check so that a
        // timeout fails with a clear message.
        waitUntil(() -> Boolean.TRUE.equals(read(root.child("applianceDetails/C0001/1/state"))));
        assertEquals(Boolean.TRUE, read(root.child("applianceDetails/C0001/1/state")));
        // The controller's states map is keyed by the appliance id as a char; this checks the
        // value recorded for appliance 1.
        assertEquals(Character.valueOf('2'), lanController.states.get('1'));
    }

    @Test
    public void aClLightThatIsNoStripSendsNotTheStripsLastCommand() throws Exception {
        lanController = LanControllerStandIn.start("CL0001");
        seedRoom("CL0001");
        Map<String, Object> strip = new HashMap<>();
        strip.put("id", "1");
        strip.put("hardwareId", "CL0001");
        strip.put("applianceName", "strip");
        strip.put("applianceType", "Strip Light");
        strip.put("stripType", "RGB");
        strip.put("processing", false);
        root.child("applianceDetails/CL0001/1").setValue(strip);
        // The lamp copies the strip's map, then changes id, name and type and drops stripType, so
        // the two appliances differ only in those fields.
        Map<String, Object> lamp = new HashMap<>(strip);
        lamp.put("id", "2");
        lamp.put("applianceName", "lamp");
        lamp.put("applianceType", "Light");
        lamp.remove("stripType");
        root.child("applianceDetails/CL0001/2").setValue(lamp);
        idle();

        RecyclerView list = openList(2);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch2_IV).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.switch2_IV).performClick();
        // After both switches, goodbye_all_btn is pressed as well.
        screen.get().findViewById(R.id.goodbye_all_btn).performClick();

        waitUntil(() -> lanController.commands.contains("B2F"));
        // Once B2F is present, the list must equal exactly these two commands in this order. Any
        // extra command, such as the lamp sending the strip's last one again, fails the
        // comparison.
        assertEquals(Arrays.asList("#l0230:00:255:255:255:0F", "B2F"), lanController.commands);
    }

    /** Room R1 "Hall" of the signed-in user, holding the one controller. */
    private void seedRoom(String hardwareId) {
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("roomName", "Hall");
        // The room's devices list holds only the one controller under test.
        room.put("devices", Arrays.asList(hardwareId));
        root.child("rooms").child(uid).child("R1").setValue(room);
    }

    /** Opens offline mode and lays out its appliance list once it holds the given rows. */
    private RecyclerView openList(int rows) throws InterruptedException {
        // setup runs create, start and resume; the ActivityController is kept in screen so the
        // teardown can destroy it.
        screen = Robolectric.buildActivity(OfflineModeActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.appliance_rv);
        // The list fills asynchronously, so this waits for an adapter holding exactly the given
        // number of rows. On timeout it carries on, and the later click on a missing holder fails.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Layout creates the view holders whose switch views the tests click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
