/*
 * Robolectric tests of the screen that adds an appliance to a room's controller. openRoomWith
 * seeds the room "Hall" with one online controller whose slot 0 already holds a fan. It then opens
 * the screen for room r1, picks the first room from the dialog and presses add appliance. One
 * controller id lets a new appliance be stored at slot 1, while the other gets an "appliance list
 * full" toast, a hidden add button and no slot 1.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static com.welmeno.mydeft.android.appliances.DeviceBench.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.welmeno.mydeft.android.AddApplianceToControlller;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import fr.ganfra.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddApplianceToControllerTest {

    /** A room with one controller, whose id carries its switch count, holding one appliance. */
    private AddApplianceToControlller openRoomWith(String controller) {
        // signIn supplies the uid under which the room is written.
        String uid = DeviceBench.signIn();
        // no room opened at home yet: the screen reads the room's name (another test may have set one)
        GlobalApplication.roomName = null;
        put("rooms/" + uid + "/r1/roomName", "Hall");
        put("rooms/" + uid + "/r1/devices/0", controller);
        put("devices/" + controller + "/online", true);
        // The seeded fan takes slot 0, so the first free switch for a new appliance is 1.
        Map<String, Object> fan = new HashMap<>();
        fan.put("id", "0");
        fan.put("applianceName", "fan");
        fan.put("applianceType", "Fan");
        fan.put("applianceTypeId", "1");
        fan.put("processing", false);
        put("applianceDetails/" + controller + "/0", fan);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddApplianceToControlller.class).putExtra("roomId", "r1");
        AddApplianceToControlller activity = Robolectric.buildActivity(AddApplianceToControlller.class, intent).setup().get();
        idle();
        // The room name field opens a list dialog; clicking position 0 selects the first room
        // listed.
        activity.findViewById(R.id.room_name_tv).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        idle();
        // The first test goes on from here to fill the form, and the second expects this press to
        // bring up the full-list message.
        activity.findViewById(R.id.add_appliance).performClick();
        return activity;
    }

    @Test
    public void addsTheApplianceUnderTheFirstFreeSwitch() {
        AddApplianceToControlller activity = openRoomWith("CT04A1");
        ((EditText) activity.findViewById(R.id.txtItem)).setText("tube light");
        ((MaterialSpinner) activity.findViewById(R.id.appliance_type_spinner)).setSelection(1); // Light
        activity.findViewById(R.id.btnAdd).performClick();
        idle();
        // The name and type are written both to the appliance record at slot 1 and as labels at
        // index 1 under the controller's devices node; the record also gets the room name, status
        // true and slaveType "CT".
        assertEquals("tube light", read("applianceDetails/CT04A1/1/applianceName"));
        assertEquals("Light", read("applianceDetails/CT04A1/1/applianceType"));
        assertEquals("Hall", read("applianceDetails/CT04A1/1/roomName"));
        assertEquals(true, read("applianceDetails/CT04A1/1/status"));
        assertEquals("CT", read("applianceDetails/CT04A1/1/slaveType"));
        assertEquals("tube light", read("devices/CT04A1/switchName/1"));
        assertEquals("Light", read("devices/CT04A1/switchType/1"));
    }

    @Test
    public void aFullControllerTakesNoMoreAppliances() {
        AddApplianceToControlller activity = openRoomWith("CS01B2");
        assertEquals("appliance list full", ShadowToast.getTextOfLatestToast());
        // The add button is checked as not VISIBLE, so either GONE or INVISIBLE passes.
        assertTrue(activity.findViewById(R.id.btnAdd).getVisibility() != View.VISIBLE);
        assertNull(read("applianceDetails/CS01B2/1"));
    }
}
