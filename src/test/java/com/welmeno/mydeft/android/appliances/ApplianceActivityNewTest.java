/*
 * Robolectric tests of the room screen that lists appliance cards. Helpers seed the database:
 * controller writes a device record whose filter ties it to a uid and room, and appliance writes
 * an appliance record and returns its map so a test can add fields and write it again. open starts
 * the activity for a room, advances the main looper by 5 seconds and lays out the list; card finds
 * a card by its shown name. Tests tap, drag and use menus, then check the command lists gathered
 * by DeviceBench.commandsTo and the stored nodes.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.drag;
import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static com.welmeno.mydeft.android.appliances.DeviceBench.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.appliances.activity.ApplianceActivityNew;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplianceActivityNewTest {

    /**
     * Each test must set this through signIn before calling controller, which writes it into the
     * device's uid and filter fields.
     */
    private String uid;

    @After
    public void forgetListeners() {
        DeviceBench.forgetConnectionListeners();
    }

    private void controller(String hw, String room) {
        Map<String, Object> device = new HashMap<>();
        device.put("id", hw);
        device.put("name", hw + " switch");
        device.put("uid", uid);
        // The filter is uid + "_" + room, e.g. uid_r1; the room test passes "r1_curtain", and that
        // device still blocks deleting room r1.
        device.put("filter", uid + "_" + room);
        put("devices/" + hw, device);
    }

    /**
     * Every appliance is seeded with status true and processing false, and with state taken from
     * on.
     */
    private Map<String, Object> appliance(String hw, String id, String name, String type, boolean on) {
        Map<String, Object> a = new HashMap<>();
        a.put("id", id);
        a.put("hardwareId", hw);
        a.put("applianceName", name);
        a.put("applianceType", type);
        a.put("state", on);
        a.put("status", true);
        a.put("processing", false);
        // The map is written and then returned, so a caller can add fields and put it again, as
        // the dimming test does.
        put("applianceDetails/" + hw + "/" + id, a);
        return a;
    }

    private ApplianceActivityNew open(String room) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplianceActivityNew.class)
                .putExtra(GlobalApplication.SELECTED_ROOM_ID, room).putExtra("roomName", "hall");
        ApplianceActivityNew activity = Robolectric.buildActivity(ApplianceActivityNew.class, intent).setup().get();
        // The looper clock is advanced by 5 seconds, so delayed posts within that time run, not
        // only the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        DeviceBench.layOut(activity.findViewById(R.id.applianceListRV));
        return activity;
    }

    /** The card of the appliance with the given name. */
    private static View card(ApplianceActivityNew activity, String name) {
        RecyclerView list = activity.findViewById(R.id.applianceListRV);
        // The list is laid out before scanning, otherwise it has no children. Stored names are
        // shown capitalised, so "lamp" is found as "Lamp".
        DeviceBench.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (name.equals(((TextView) card.findViewById(R.id.appliance_name_tv)).getText().toString())) return card;
        }
        // A missing name fails the test with that name in the message.
        throw new AssertionError("no card for " + name);
    }

    @Test
    public void aTapSwitchesTheApplianceCountsItAndShowsWhatTheControllerReports() {
        uid = DeviceBench.signIn();
        controller("CS0201", "r1");
        appliance("CS0201", "1", "lamp", "Light", false);
        // Commands sent to CS0201 are collected in this list; one tap is expected to add a command
        // followed by "aa".
        List<String> commands = DeviceBench.commandsTo("CS0201");
        ApplianceActivityNew activity = open("r1");
        card(activity, "Lamp").performClick();
        // Two seconds of looper time let the tap's delayed work run before the commands are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("C0231200F", "aa"), commands);
        // One tap raises the operated count to 1, read back as a long.
        assertEquals(1L, read("applianceDetails/CS0201/1/applianceOperatedCount"));

        put("applianceDetails/CS0201/1/state", true); // the controller switched it on
        assertEquals("On", ((TextView) card(activity, "Lamp").findViewById(R.id.appliance_state_tv)).getText().toString());

        card(activity, "Lamp").findViewById(R.id.moreIV).performClick(); // the appliance in full
        idle();
        assertNotNull(activity.findViewById(R.id.appliance_switch));
    }

    @Test
    public void dimmingStripLightsAndColoursSendTheirCommands() {
        uid = DeviceBench.signIn();
        controller("CS0201", "r1");
        controller("CL0201", "r1");
        Map<String, Object> light = appliance("CS0201", "1", "lamp", "Light", true);
        // Dimming fields are added to the returned map and written again, giving the lamp a range
        // of 1 to 5 before the slider is dragged to 4.
        light.put("dimmable", true);
        light.put("minDimming", 1);
        light.put("maxDimming", 5);
        put("applianceDetails/CS0201/1", light);
        Map<String, Object> strip = appliance("CL0201", "1", "cove", "Strip Light", true);
        // A WC strip uses two properties, and an RGB strip uses three.
        strip.put("stripType", "WC");
        strip.put("property1", "60");
        strip.put("property2", "40");
        put("applianceDetails/CL0201/1", strip);
        Map<String, Object> rgb = appliance("CL0201", "2", "shelf", "Strip Light", true);
        rgb.put("stripType", "RGB");
        rgb.put("property1", "255");
        rgb.put("property2", "255");
        rgb.put("property3", "255");
        put("applianceDetails/CL0201/2", rgb);
        // Each controller gets its own list, so the lamp's command and the strip commands are
        // checked apart.
        List<String> lamp = DeviceBench.commandsTo("CS0201");
        List<String> strips = DeviceBench.commandsTo("CL0201");
        ApplianceActivityNew activity = open("r1");

        drag(card(activity, "Lamp").findViewById(R.id.dim_sb), 4);
        assertEquals(List.of("C0231214F", "aa"), lamp);

        View cove = card(activity, "Cove");
        drag(cove.findViewById(R.id.warm_cool_sb), 30); // brightness 100: warm 70, cool 30
        drag(cove.findViewById(R.id.brightness_sb), 50);
        card(activity, "Shelf").findViewById(R.id.color_picker_iv).performClick();
        activity.onColorSelected(0, Color.rgb(51, 102, 153)); // the colour picker's answer
        idle();
        // Dragging warm/cool, dragging brightness and picking a colour each add one command
        // followed by "aa", in that order.
        assertEquals(List.of("#l0230:00:070:030:255:0F", "aa", "#l0230:00:035:015:255:0F", "aa",
                "#l0230:00:051:102:153:0F", "aa"), strips);
    }

    @Test
    public void deletingAnApplianceRemovesItAndItsControllerLabels() {
        uid = DeviceBench.signIn();
        controller("CS0201", "r1");
        appliance("CS0201", "1", "lamp", "Light", false);
        put("devices/CS0201/switchName/1", "lamp");
        put("devices/CS0201/switchType/1", "Light");
        ApplianceActivityNew activity = open("r1");
        // A long click opens a list dialog whose second item is Delete; a confirmation dialog
        // follows.
        card(activity, "Lamp").performLongClick();
        idle();
        android.app.Dialog menu = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) menu).getListView().performItemClick(null, 1, 1); // "Delete"
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(read("applianceDetails/CS0201/1"));
        // The whole switchName and switchType nodes are gone, since index 1 was their only entry.
        assertNull(read("devices/CS0201/switchName"));
        assertNull(read("devices/CS0201/switchType"));
    }

    @Test
    public void aRoomIsDeletedOnlyOnceItHoldsNoDevices() {
        uid = DeviceBench.signIn();
        put("rooms/" + uid + "/r1/roomName", "hall");
        controller("CU0101", "r1_curtain");
        ApplianceActivityNew activity = open("r1");
        // While the curtain controller is in the room, the menu's delete only warns, and OK leaves
        // the room record in place.
        shadowOf(activity).clickMenuItem(R.id.delete_room);
        idle();
        androidx.appcompat.app.AlertDialog check = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete all the devices before deleting room", ((TextView) check.findViewById(R.id.msg_tv)).getText().toString());
        check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(read("rooms/" + uid + "/r1"));

        // Once the controller record is removed, the same menu item offers deletion, and OK
        // removes the room and finishes the activity.
        put("devices/CU0101", null);
        shadowOf(activity).clickMenuItem(R.id.delete_room);
        idle();
        check = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Nothing found in room, tap 'OK' to delete room", ((TextView) check.findViewById(R.id.msg_tv)).getText().toString());
        check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(read("rooms/" + uid + "/r1"));
        assertTrue(activity.isFinishing());
    }
}
