/*
 * Tests the controller reset and delete screens against the Firebase database and check what those
 * screens write back. signIn runs before each test: it empties the database root and creates a
 * fresh user, and that user's uid keys every device and room the test seeds. A test opens
 * ResetControllerActivity either directly with a startedBy extra or through the first row's menu
 * in HardwareSettingActivity. It then works the row check box, the buttons and the dialogs, and
 * reads the device and room nodes back. Only the reset tests start a controller with
 * ControllerStandIn.start, and stopController stops it after each test.
 */
package com.welmeno.mydeft.android.controllers;

import static com.welmeno.mydeft.android.activity.MoodsTest.clickPopupItem;
import static com.welmeno.mydeft.android.activity.MoodsTest.layout;
import static com.welmeno.mydeft.android.controllers.Db.PASSWORD;
import static com.welmeno.mydeft.android.controllers.Db.device;
import static com.welmeno.mydeft.android.controllers.Db.idle;
import static com.welmeno.mydeft.android.controllers.Db.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ResetController.ResetControllerActivity;
import com.welmeno.mydeft.android.activity.HardwareSettingActivity;
import com.welmeno.mydeft.android.activity.ResetSensorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.controller.ControllerStandIn;

/** Reset a controller's Wi-Fi, or delete controllers, from the reset screens. */
@RunWith(RobolectricTestRunner.class)
public class ResetControllerTest {
    /**
     * Database root that set-up clears and that every test seeds and reads relative to.
     */
    DatabaseReference root;
    /**
     * The new user's uid, passed to device(...) and used as the key under rooms so the screens
     * list the seeded nodes as this user's.
     */
    String uid;
    /**
     * Assigned only by the reset tests; JUnit makes a new instance per test, so in the delete
     * tests it stays null and stopController skips it.
     */
    ControllerStandIn controller;

    @Before
    public void signIn() {
        root = FirebaseDatabase.getInstance().getReference();
        // Clears every node at the root, so devices or rooms from an earlier test can't show up as
        // an extra first row.
        root.removeValue();
        // nanoTime makes each email address distinct, so every test gets a new account instead of
        // colliding with one created earlier.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reset" + System.nanoTime() + "@example.com", PASSWORD);
        uid = FirebaseAuth.getInstance().getUid();
        idle();
    }

    @After
    public void stopController() {
        if (controller != null) controller.stop();
    }

    /**
     * RecyclerView only hands out view holders for rows it has laid out, so the list is measured
     * and laid out at 480x1600 first; without this, findViewHolderForAdapterPosition(0) returns
     * null.
     */
    private RecyclerView.ViewHolder firstRow(ResetControllerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.listofcontrollers);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** Picks item (0 Reset, 1 Delete) of the first row's menu in the controller list; returns the screen it starts. */
    private Intent fromControllerRow(int item) throws Exception {
        // Opens the controller list and presses the settings icon on row 0 to open its popup menu.
        // Robolectric's shadow records the activity the chosen item starts, and
        // getNextStartedActivity returns null if none was started.
        HardwareSettingActivity list = Robolectric.buildActivity(HardwareSettingActivity.class).setup().get();
        idle();
        RecyclerView rows = layout(list.findViewById(R.id.recycler_view));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_iv).performClick();
        clickPopupItem(item);
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Deletion asks for credentials: the email comes from the signed-in account and PASSWORD is
     * the one signIn created that account with. The final idle lets the resulting database writes
     * finish before the caller asserts.
     */
    private void deleteFirstRow(ResetControllerActivity activity) {
        firstRow(activity).itemView.findViewById(R.id.checkBox_controllerReset).performClick();
        activity.findViewById(R.id.resetControllers).performClick();
        // Takes the most recently shown dialog, which is expected to be the credentials dialog
        // opened by resetControllers.
        Dialog auth = ShadowDialog.getLatestDialog();
        ((EditText) auth.findViewById(R.id.email_et)).setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
        ((EditText) auth.findViewById(R.id.password_et)).setText(PASSWORD);
        auth.findViewById(R.id.ok_btn).performClick();
        idle();
    }

    @Test
    public void resetSendsTheNewWifiToTheSelectedController() throws Exception {
        // Seeds C0001 in room R1 for this user before the screen opens, so the list has exactly
        // one row.
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        idle();
        // Started after the device node exists; @After stops it even when an assertion fails.
        controller = ControllerStandIn.start("C0001");
        // startedBy "Reset" opens the screen in reset mode; the deletion test passes "Delete" to
        // the same activity.
        ResetControllerActivity activity = Robolectric.buildActivity(ResetControllerActivity.class,
                new Intent().putExtra("startedBy", "Reset")).setup().get();
        idle();

        firstRow(activity).itemView.findViewById(R.id.checkBox_controllerReset).performClick();
        // With a row ticked, resetControllers brings up the enterssid and enterpassword fields on
        // the same activity; idle lets that happen before the fields are filled in.
        activity.findViewById(R.id.resetControllers).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.enterssid)).setText("NewNet");
        ((EditText) activity.findViewById(R.id.enterpassword)).setText("newpass1");
        activity.findViewById(R.id.submitbutton).performClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting opens an AlertDialog, and only its positive button sends the new Wi-Fi
        // details.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the screen sends its commands from a worker thread, a second apart
        for (int i = 0; i < 80 && read(root.child("devices/C0001/wifiSsid")).equals("HomeNet"); i++) {
            // Polls at most 80 times, 100 ms apart, so about 8 s, and stops as soon as wifiSsid no
            // longer reads "HomeNet". On a timeout the assertions below fail with the old value.
            Thread.sleep(100);
        }
        assertEquals("NewNet", read(root.child("devices/C0001/wifiSsid")));
        assertEquals("newpass1", read(root.child("devices/C0001/wifiPassword")));
        // The new SSID is expected under routerDetails/C0001/temp as well as on the device node.
        assertEquals("NewNet", read(root.child("routerDetails/C0001/temp/ssid")));
    }

    @Test
    public void deleteRemovesTheSelectedCurtainController() {
        // Curtain M0001 is seeded as a device, and room R1 lists it next to M0002. After deletion
        // only M0002 may remain, which shows the room list loses just the selected id.
        Map<String, Object> curtain = device("M0001", uid, "R1");
        root.child("devices/M0001").setValue(curtain);
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("curtains", Arrays.asList("M0001", "M0002"));
        root.child("rooms").child(uid).child("R1").setValue(room);
        idle();
        ResetControllerActivity activity = Robolectric.buildActivity(ResetControllerActivity.class,
                new Intent().putExtra("startedBy", "Delete")).setup().get();
        idle();

        deleteFirstRow(activity);

        // A null read means the device node is gone.
        assertNull(read(root.child("devices/M0001")));
        assertEquals(Arrays.asList("M0002"), read(root.child("rooms").child(uid).child("R1/curtains")));
    }

    @Test
    public void deleteInTheControllerRowsMenuRemovesTheController() throws Exception {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        root.child("rooms").child(uid).child("R1/devices").setValue(Arrays.asList("C0001"));
        idle();
        // Menu item 1 is expected to start ResetControllerActivity. That intent, extras included,
        // is then used to build the screen, so the test follows the same path a user would.
        Intent delete = fromControllerRow(1);
        assertEquals(ResetControllerActivity.class.getName(), delete.getComponent().getClassName());
        ResetControllerActivity activity = Robolectric.buildActivity(ResetControllerActivity.class, delete).setup().get();
        idle();

        deleteFirstRow(activity);

        assertNull(read(root.child("devices/C0001")));
    }

    @Test
    public void resetFromTheControllerRowSendsTheWifiThroughTheCloudAndRefusesAnEmptySsid() throws Exception {
        root.child("devices/C0001").setValue(device("C0001", uid, "R1"));
        idle();
        controller = ControllerStandIn.start("C0001");
        // On the controller row, item 0 starts ResetSensorActivity instead of the list screen's
        // Wi-Fi form.
        Intent intent = fromControllerRow(0);
        ResetSensorActivity activity = Robolectric.buildActivity(ResetSensorActivity.class, intent).setup().get();
        assertEquals("Hall C0001", ((TextView) activity.findViewById(R.id.name_value)).getText().toString());
        TextInputLayout ssid = activity.findViewById(R.id.ssidwrapper);
        TextInputLayout pass = activity.findViewById(R.id.passWrapper);

        // Only the password is set, so send must refuse. The expected error text ends with a
        // space, and String.valueOf turns a missing error into "null" so that case fails too.
        pass.getEditText().setText("newpass1");
        activity.findViewById(R.id.send).performClick();
        assertEquals("Invalid SSID ", String.valueOf(ssid.getError()));

        ssid.getEditText().setText("NewNet");
        activity.findViewById(R.id.send).performClick();
        // idleFor moves the main looper's clock ahead 6 seconds and runs work posted in that
        // window without real waiting, unlike the polling loop in the worker-thread test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("NewNet", read(root.child("devices/C0001/wifiSsid")));
        assertEquals("newpass1", read(root.child("devices/C0001/wifiPassword")));
    }
}
