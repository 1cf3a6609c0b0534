/*
 * Exercises the two controller list screens and the single-controller settings screen against a
 * Firebase database that is wiped before each test. Setup signs up a fresh user and copies its uid
 * into the static GlobalApplication.uid. Tests seed devices, rooms and mood nodes, open an
 * activity, flush the main looper with idle, and assert on views or on values read back through
 * Db. Deletion goes through confirmDelete, which presses delete, types a password into the latest
 * dialog and confirms, so the right-password and wrong-password cases share one path.
 */
package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.device;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.HSettingActivity;
import com.welmeno.mydeft.android.activity.HardwareSettingActivity;
import com.welmeno.mydeft.android.controller_settings.HardwareListActivity;
import com.welmeno.mydeft.android.model.ControllerDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The controller list and one controller's settings, with delete. */
@RunWith(RobolectricTestRunner.class)
public class ControllerListTest {
    DatabaseReference root;
    String uid, email;

    @Before
    public void signIn() {
        root = FirebaseDatabase.getInstance().getReference();
        // Wiping the root first keeps devices seeded by earlier tests out of the list counts
        // asserted below.
        root.removeValue();
        email = "owner" + System.nanoTime() + "@example.com";
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, PASSWORD);
        uid = FirebaseAuth.getInstance().getUid();
        // GlobalApplication.uid is static and outlives a test, so each setup overwrites it with
        // the new user's uid.
        GlobalApplication.uid = uid;
        idle();
    }

    @Test
    public void listsOnlyTheUsersControllersAndOpensOne() {
        // Three nodes are seeded: C0001 and V0001 owned by this user, in devices and vdpDevices,
        // and C0009 owned by another uid. A count of two therefore shows the foreign controller is
        // left out and both kinds of device are listed.
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        root.child("devices/C0009").setValue(device("C0009", "someone-else", "R9"));
        root.child("vdpDevices/V0001").setValue(device("V0001", uid, null));
        // Flushing before the activity is built makes sure the seeded writes are in place when it
        // first loads.
        idle();

        HardwareSettingActivity activity = Robolectric.buildActivity(HardwareSettingActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 480 by 1600 creates the view holders that
        // findViewHolderForAdapterPosition returns; without it, position 0 would have no holder to
        // read or click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(2, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("C0001", ((TextView) first.itemView.findViewById(R.id.hardware_id)).getText().toString());
        first.itemView.findViewById(R.id.rl_layout).performClick();
        // getNextStartedActivity returns the intent captured from the row click rather than a
        // launched screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HSettingActivity.class.getName(), opened.getComponent().getClassName());
        // The extra is read under "hardwareID", the same key openSettings uses when it builds
        // HSettingActivity directly.
        assertEquals("C0001", opened.getStringExtra("hardwareID"));

        // the newer list screen: its eight loading rows bind through ControllerShimmerViewBinding
        HardwareListActivity newer = Robolectric.buildActivity(HardwareListActivity.class).setup().get();
        idle();
        // Only the item count is checked on the newer screen, so its list is not laid out.
        assertEquals(2, ((RecyclerView) newer.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastControllerEmptiesTheNewerList() {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        idle();
        HardwareListActivity newer = Robolectric.buildActivity(HardwareListActivity.class).setup().get();
        idle();
        // The only device is removed while the screen is open, so the assertions check the
        // screen's reaction to a live change: the message area shown and the list hidden.
        root.child("devices/C0001").removeValue();
        idle();
        assertEquals(View.VISIBLE, newer.findViewById(R.id.msg_ll).getVisibility());
        assertEquals(View.GONE, newer.findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * Builds the ControllerDetails extra by hand, with the same name pattern and room R1 that
     * Db.device writes, so the screen starts from data matching the database.
     */
    private HSettingActivity openSettings(String id) {
        ControllerDetails details = new ControllerDetails();
        details.setId(id);
        details.setName("Hall " + id);
        details.setRoomId("R1");
        Intent intent = new Intent().putExtra("hardwareID", id).putExtra("controllerDetails", details);
        HSettingActivity activity = Robolectric.buildActivity(HSettingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private void confirmDelete(HSettingActivity activity, String password) {
        activity.findViewById(R.id.delete_btn).performClick();
        // getLatestDialog takes the most recent dialog, so it must run right after the delete
        // click that opens the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_et)).setText(password);
        dialog.findViewById(R.id.ok_btn).performClick();
        // One flush lets the callbacks started by the confirm click run before the caller asserts
        // on the database and the activity.
        idle();
    }

    @Test
    public void settingsShowTheNetworkAndDeleteRemovesTheSwitchControllerEverywhere() {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        root.child("applianceDetails/C0001/1/applianceName").setValue("Lamp");
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("roomName", "Hall");
        // The room lists C0001 and C0002, and the mood selects an appliance on each. Deleting
        // C0001 should leave only the C0002 entries, which shows the references are removed one by
        // one rather than the whole room or mood node.
        room.put("devices", Arrays.asList("C0001", "C0002"));
        root.child("rooms").child(uid).child("R1").setValue(room);
        Map<String, Object> mood = new HashMap<>();
        mood.put("modeId", "M1");
        mood.put("applianceSelected", Arrays.asList("C0001/1", "C0002/1"));
        root.child("mood").child(uid).child("M1").setValue(mood);
        idle();

        HSettingActivity activity = openSettings("C0001");
        assertEquals("C0001", ((TextView) activity.findViewById(R.id.hid_value_tv)).getText().toString());
        // The expected network name is the wifiSsid that Db.device writes into every device node.
        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.network_value_tv)).getText().toString());

        confirmDelete(activity, PASSWORD);

        assertEquals(null, read(root.child("devices/C0001")));
        assertEquals(null, read(root.child("applianceDetails/C0001")));
        assertEquals(Arrays.asList("C0002"), read(root.child("rooms").child(uid).child("R1/devices")));
        assertEquals(Arrays.asList("C0002/1"), read(root.child("mood").child(uid).child("M1/applianceSelected")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptySignalStrengthShowsNA() {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        // Only the signal field is overwritten, with an empty string. The expected "NA%" shows
        // that an empty value is displayed as NA with the percent sign still appended.
        root.child("devices/C0001/wifiSignalStrength").setValue("");
        idle();
        HSettingActivity activity = openSettings("C0001");
        assertEquals("NA%", ((TextView) activity.findViewById(R.id.signal_value_tv)).getText().toString());
    }

    @Test
    public void aWrongPasswordDeletesNothing() {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        idle();
        HSettingActivity activity = openSettings("C0001");

        confirmDelete(activity, "not-the-password");

        // The device node still has its id and the screen is not finishing, so a wrong password
        // changes neither the database nor the UI.
        assertEquals("C0001", ((Map<?, ?>) read(root.child("devices/C0001"))).get("id"));
        assertFalse(activity.isFinishing());
    }
}
