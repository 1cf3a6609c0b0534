/*
 * Exercises HomeActivity for a freshly created owner with two rooms, hall at position 0 and study
 * at 1, each holding one device, plus one Lamp appliance on CT0001. The tests rename and reorder
 * rooms through RoomGridAdapter, send the good-bye command, open the screen behind each side-menu
 * row, log out, and switch the lamp from the frequently used list. Most tests check their results
 * by reading values back with Screens.read after idle().
 */
package com.welmeno.mydeft.android.start;

import static com.welmeno.mydeft.android.start.Screens.idle;
import static com.welmeno.mydeft.android.start.Screens.next;
import static com.welmeno.mydeft.android.start.Screens.read;
import static com.welmeno.mydeft.android.start.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.HomeActivity;
import com.welmeno.mydeft.android.adapters.RoomGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private String uid;
    private HomeActivity home;
    private RecyclerView rooms;

    /**
     * Builds a room record holding a single device id; position is its place in the grid, starting
     * at 0.
     */
    private static Map<String, Object> room(String id, String name, int position, String device) {
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", id);
        room.put("roomName", name);
        room.put("position", position);
        room.put("devices", Arrays.asList(device));
        return room;
    }

    @Before
    public void signedInWithTwoRooms() {
        Screens.resetSession();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@mydeft.example", "secret12");
        idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Rooms sit under rooms/<uid>/<roomId>.
        GlobalApplication.firebaseRef.child("rooms/" + uid + "/01").setValue(room("01", "hall", 0, "CT0001"));
        GlobalApplication.firebaseRef.child("rooms/" + uid + "/02").setValue(room("02", "study", 1, "CT0002"));
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("id", "1");
        lamp.put("hardwareId", "CT0001");
        lamp.put("applianceName", "Lamp");
        lamp.put("roomName", "hall");
        lamp.put("roomId", "01");
        lamp.put("applianceType", "Light");
        lamp.put("dimType", "RC");
        // The room, the lamp and device CT0001 all name hall, so a rename has three places to
        // update.
        GlobalApplication.firebaseRef.child("applianceDetails/CT0001/1").setValue(lamp);
        GlobalApplication.firebaseRef.child("devices/CT0001/roomName").setValue("hall");
        idle();
        // Home is built after idle(), so the records already exist when it first loads.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        rooms = home.findViewById(R.id.gridview);
    }

    @Test
    public void renamingARoomRenamesItsDevicesAndAppliances() {
        // rows() runs before findViewHolderForAdapterPosition, which needs the grid's holders to
        // exist.
        rows(rooms, R.id.room_name_tv);
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.room_name_tv).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.room_name_et);
        assertEquals("hall", name.getText().toString());
        // Saving the unchanged name hall is refused with a toast.
        dialog.findViewById(R.id.save_tv).performClick();
        assertEquals("you entered old room name", ShadowToast.getTextOfLatestToast());

        name.setText("kitchen");
        dialog.findViewById(R.id.save_tv).performClick();
        idle();
        // The new name reaches the room, the device and the appliance. The grid shows names
        // capitalized and still in position order.
        assertEquals("kitchen", read("rooms/" + uid + "/01/roomName"));
        assertEquals("kitchen", read("devices/CT0001/roomName"));
        assertEquals("kitchen", read("applianceDetails/CT0001/1/roomName"));
        assertEquals(Arrays.asList("Kitchen", "Study"), rows(rooms, R.id.room_name_tv));
    }

    @Test
    public void movedRoomsKeepTheirNewOrder() {
        RoomGridAdapter adapter = (RoomGridAdapter) rooms.getAdapter();
        rows(rooms, R.id.room_name_tv);
        // A long press on the row itself, not on its name, turns drag mode on.
        rooms.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(adapter.dragMode);
        // Moving row 0 to row 1 and saving stores each room's new index as its position: hall 1,
        // study 0.
        adapter.onRowMoved(0, 1);
        home.findViewById(R.id.save_room_order_chip).performClick();
        idle();
        assertEquals(1L, read("rooms/" + uid + "/01/position"));
        assertEquals(0L, read("rooms/" + uid + "/02/position"));
    }

    @Test
    public void goodByeSendsTheAllOffCommandToEveryDevice() {
        List<Object> sent = new ArrayList<>();
        // One listener per device records every value written to its message path, so both the
        // command and any later value are seen.
        for (String device : Arrays.asList("CT0001", "CT0002")) {
            GlobalApplication.firebaseRef.child("messages/" + device + "/applianceData/message").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) sent.add(device + ":" + snapshot.getValue());
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
        shadowOf(home).clickMenuItem(R.id.good_bye_all);
        idle();
        // B2F must reach both devices, and CT0001's stored message then reads aa, so a second
        // write follows the command.
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("CT0001:B2F", "CT0002:B2F")));
        assertEquals("aa", read("messages/CT0001/applianceData/message"));
    }

    /**
     * Opens the drawer, clicks menu row row through its adapter view, then closes the drawer and
     * runs pending work. Row 12 returns the latest dialog; any other row returns the class name of
     * the next started activity.
     */
    private Object pick(int row) {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        ListView menu = home.findViewById(R.id.nav_list);
        menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
        drawer.closeDrawer(GravityCompat.START, false);
        idle();
        return row == 12 ? ShadowAlertDialog.getLatestDialog() : next(home).getComponent().getClassName();
    }

    @Test
    public void sideMenuOpensEachScreenItNames() {
        // Class names of the screens for rows 0 to 11 in menu order, relative to
        // com.welmeno.mydeft.android.
        String[] screens = {"activity.ApplianceActivity", "activity.LockActivity", "activity.WaterLevelMeterActivity",
                "activity.SchedulerActivity", "activity.AISchedularActivity", "activity.CoreActivity",
                "activity.GeofenceActivity", "activity.NotificationActivity", "activity.NotificationSettingActivity1",
                "help.HelpActivity", "activity.CameraActivity", "activity.AddDevicesWifiScaning"};
        for (int row = 0; row < screens.length; row++) {
            // Each pick takes one started intent, so each row's screen is matched right after its
            // click.
            assertEquals("com.welmeno.mydeft.android." + screens[row], pick(row));
        }
    }

    @Test
    public void logoutSignsOutAndOpensSignIn() {
        AlertDialog ask = (AlertDialog) pick(12);
        assertEquals("Would you like to logout ?", shadowOf(ask).getMessage().toString());
        // Confirming signs out, starts Login1 and finishes home.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Login1.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFrequentlyUsedApplianceIsSwitchedFromHome() {
        List<Object> sent = new ArrayList<>();
        GlobalApplication.firebaseRef.child("messages/CT0001/applianceData/message").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) sent.add(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        RecyclerView used = home.findViewById(R.id.operated_list);
        // Only the lamp has a frequently used row, so the test waits for that one row.
        Screens.waitFor(() -> used.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Lamp"), rows(used, R.id.app_name_tv));
        // isMobileConnected is a static field, so it is set only around the click and reset in
        // finally to keep it from leaking into other tests.
        GlobalApplication.isMobileConnected = true;
        try {
            used.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.app_status_iv).performClick();
            idle();
        } finally {
            GlobalApplication.isMobileConnected = false;
        }
        // One tap turns the lamp on, counts one operation and sends C023121099F to CT0001.
        assertEquals(Boolean.TRUE, read("applianceDetails/CT0001/1/state"));
        assertEquals(1L, read("applianceDetails/CT0001/1/applianceOperatedCount"));
        assertTrue(sent.toString(), sent.contains("C023121099F"));
    }
}
