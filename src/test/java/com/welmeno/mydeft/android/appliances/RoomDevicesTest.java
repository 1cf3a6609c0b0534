/*
 * Covers the older per-room device screens: the appliance list, curtains, locks and the water
 * level meter, plus one sprinkler row. Each database-backed test signs in and seeds controller
 * records with device(), using filters such as uid_r1 or uid_lock. It attaches a recorder to each
 * controller's command node through DeviceBench.commandsTo and opens the screen. Then it clicks or
 * drags in a freshly laid-out row and compares the recorded writes with an exact list. The @After
 * hook clears the static connection-listener fields in GlobalApplication.
 */
package com.welmeno.mydeft.android.appliances;

import static com.welmeno.mydeft.android.appliances.DeviceBench.drag;
import static com.welmeno.mydeft.android.appliances.DeviceBench.idle;
import static com.welmeno.mydeft.android.appliances.DeviceBench.layOut;
import static com.welmeno.mydeft.android.appliances.DeviceBench.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.ApplianceActivity;
import com.welmeno.mydeft.android.activity.ApplianceSetting;
import com.welmeno.mydeft.android.activity.CurtainActivity;
import com.welmeno.mydeft.android.activity.LockActivity;
import com.welmeno.mydeft.android.activity.MoodsTest;
import com.welmeno.mydeft.android.activity.WaterLevelMeterActivity;
import com.welmeno.mydeft.android.fragment.UserWaterSprinklerAdapter;
import com.welmeno.mydeft.android.model.WaterSprinklerDetails;

import in.arjsna.passcodeview.PassCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The older appliance list, curtains, locks and water tanks: each a list of the user's controllers. */
@RunWith(RobolectricTestRunner.class)
public class RoomDevicesTest {

    @After
    public void forgetListeners() {
        // The listener sets are static fields, so they would otherwise carry screens registered in
        // this test into the next one.
        DeviceBench.forgetConnectionListeners();
    }

    /**
     * Writes a map of the filter plus alternating key/value pairs at path, then returns that map.
     */
    private static Map<String, Object> device(String path, String filter, Object... pairs) {
        Map<String, Object> d = new HashMap<>();
        d.put("filter", filter);
        // pairs must have even length, with a String at each even index, since each key is cast
        // and each value is read one place after it.
        for (int i = 0; i < pairs.length; i += 2) d.put((String) pairs[i], pairs[i + 1]);
        put(path, d);
        return d;
    }

    /**
     * Lays the list out first so that rows for data that arrived since the last pass are bound,
     * then returns the child at position, or null if there is no such child.
     */
    private static View row(RecyclerView list, int position) {
        layOut(list);
        return list.getChildAt(position);
    }

    @Test
    public void theOlderApplianceListSwitchesAndOpensTheSettingsWithTheDimmingRange() {
        String uid = DeviceBench.signIn();
        // The filter ends in _r1, the same room id the screen receives as SELECTED_ROOM_ID.
        device("devices/CS0201", uid + "_r1", "uid", uid);
        device("applianceDetails/CS0201/1", null, "id", "1", "hardwareId", "CS0201", "applianceName", "lamp",
                "applianceType", "Light", "applianceTypeId", "0", "state", true, "processing", false,
                "dimmable", true, "minDimming", 10, "maxDimming", 99, "dimType", "Triac");
        // Attached before the screen opens, so every write caused by the clicks is recorded in
        // order.
        List<String> commands = DeviceBench.commandsTo("CS0201");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplianceActivity.class).putExtra(GlobalApplication.SELECTED_ROOM_ID, "r1");
        ApplianceActivity activity = Robolectric.buildActivity(ApplianceActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_user_appliance);
        row(list, 0).findViewById(R.id.switch2_IV).performClick();
        idle();
        // One tap on the switch icon of a lamp stored as on gives exactly this pair of writes.
        assertEquals(List.of("C0231110F", "aa"), commands);

        row(list, 0).performLongClick();
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // "Edit setting"
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplianceSetting.class.getName(), settings.getComponent().getClassName());
        assertEquals("CS0201", settings.getStringExtra("hardwareID"));
        // The stored maxDimming of 99 is passed on as the int extra maxDimValue; a missing extra
        // would give the default 0.
        assertEquals(99, settings.getIntExtra("maxDimValue", 0));
    }

    @Test
    public void curtainsOpenCloseAndGoToALevel() {
        String uid = DeviceBench.signIn();
        // Row 0 is the sliding curtain and row 1 the rolling one, as the clicks below assume.
        device("devices/CU0101", uid + "_r1_curtain", "id", "CU0101", "name", "bay", "type", "Sliding", "online", true);
        device("devices/CU0102", uid + "_r1_curtain", "id", "CU0102", "name", "roller", "type", "Rolling", "online", true);
        List<String> sliding = DeviceBench.commandsTo("CU0101");
        List<String> rolling = DeviceBench.commandsTo("CU0102");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurtainActivity.class).putExtra(GlobalApplication.SELECTED_ROOM_ID, "r1");
        CurtainActivity activity = Robolectric.buildActivity(CurtainActivity.class, intent).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_user_appliance);
        // Open, close and stop on the same row each add their own command followed by "aa" to the
        // sliding curtain's list.
        row(list, 0).findViewById(R.id.c_open).performClick();
        row(list, 0).findViewById(R.id.c_close).performClick();
        row(list, 0).findViewById(R.id.c_stop).performClick();
        // drag calls the inner SeekBar's listener for start, progress (offset by the bar's
        // minimum) and stop, then drains the looper.
        drag(row(list, 1).findViewById(R.id.seekBar), 45);
        assertEquals(List.of("M012020F", "aa", "M012010F", "aa", "M012000F", "aa"), sliding);
        // Only the rolling curtain receives a command, carrying the level 45.
        assertEquals(List.of("M0120450F", "aa"), rolling);
    }

    @Test
    public void aLockOpensAtOnceOrOnlyWithItsPin() {
        String uid = DeviceBench.signIn();
        // L0101 has no lockPassword and opens on a single tap; L0102 stores 1234 and asks for it.
        device("devices/L0101", uid + "_lock", "hardwareId", "L0101", "name", "front door", "online", true);
        device("devices/L0102", uid + "_lock", "hardwareId", "L0102", "name", "back door", "online", true, "lockPassword", "1234");
        List<String> front = DeviceBench.commandsTo("L0101");
        List<String> back = DeviceBench.commandsTo("L0102");
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view_user_appliance);
        row(list, 0).findViewById(R.id.user_icon).performClick();
        idle();
        assertEquals(List.of("L012020F", "aa"), front);

        row(list, 1).findViewById(R.id.user_icon).performClick();
        // Tapping the PIN-protected lock shows a dialog instead of sending anything.
        AlertDialog pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((PassCodeView) pin.findViewById(R.id.pass_code_view)).setText("0000");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Wrong password !!", ShadowToast.getTextOfLatestToast());
        // The wrong PIN sends nothing to the back door.
        assertTrue(back.isEmpty());
        // A new tap opens a new dialog, which is fetched again from ShadowDialog.
        row(list, 1).findViewById(R.id.user_icon).performClick();
        pin = (AlertDialog) ShadowDialog.getLatestDialog();
        ((PassCodeView) pin.findViewById(R.id.pass_code_view)).setText("1234");
        pin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With the right PIN the back door gets the same pair of writes as the front door.
        assertEquals(List.of("L012020F", "aa"), back);
    }

    @Test
    public void theWaterPumpRunsByHandOnlyOutOfAutoMode() {
        String uid = DeviceBench.signIn();
        // One tank at 50 percent; autoModeActivated is absent at first, so manual operation is
        // allowed.
        device("devices/W0101", uid + "_WaterLevelController", "hardwareId", "W0101", "name", "terrace tank",
                "online", true, "tankCount", 1, "lowerTankFillPercentage1", 50);
        List<String> commands = DeviceBench.commandsTo("W0101");
        WaterLevelMeterActivity activity = Robolectric.buildActivity(WaterLevelMeterActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.sensor_list);
        // The stored name "terrace tank" is shown with its first letter capitalised.
        assertEquals("Terrace tank", ((TextView) row(list, 0).findViewById(R.id.name_tv)).getText().toString());
        row(list, 0).findViewById(R.id.motor_on_off_iv).performClick();
        row(list, 0).findViewById(R.id.auto_mode_switch).performClick();
        idle();
        // The motor tap and then the auto-mode switch each add one command followed by "aa".
        assertEquals(List.of("$R7#", "aa", "$a2#", "aa"), commands);

        put("devices/W0101/autoModeActivated", true); // the controller reports auto mode on
        row(list, 0).findViewById(R.id.motor_on_off_iv).performClick();
        idle();
        assertEquals("For manual operation, please deactivate the auto mode.", ShadowToast.getTextOfLatestToast());
        // There are still four entries, so the refused motor tap wrote nothing.
        assertEquals(4, commands.size());
    }

    @Test
    public void aSprinklerRowShowsItsNameAndIcon() {
        // The sprinkler row needs no database, because the adapter is given one model object
        // directly.
        WaterSprinklerDetails lawn = new WaterSprinklerDetails();
        lawn.setWaterSprinklerId("WS01");
        lawn.setWaterSprinklerName("lawn");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = MoodsTest.onlyRow(host, new UserWaterSprinklerAdapter(List.of(lawn), host, 0));
        assertEquals("lawn", ((TextView) row.findViewById(R.id.tv_user_water_sprinkler_name)).getText().toString());
        // A new sprinkler row shows the light-off drawable as its icon.
        assertEquals(R.drawable.mn_light_off, shadowOf(((ImageView) row.findViewById(R.id.user_icon)).getDrawable()).getCreatedFromResId());
    }
}
