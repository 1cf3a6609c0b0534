/*
 * Drives the routine screens under Robolectric: the new editor AddRoutineNew, the old editor
 * AddRoutine, the room, controller-kind, appliance, device and sensor pickers, the rule list and
 * the AI page. Each test checks what these screens write under core and coreUI for the signed-in
 * uid. Pickers hand choices back by starting the editor with an intent; the tests read that intent
 * and deliver it with ActivityController.newIntent, so pick and pickAppliance walk the chain a
 * user would. Seed helpers write rooms and devices first and idle, so screens find them on setup.
 * Other tests skip the pickers and feed RoutineList items, built by sensor and lamp, straight into
 * the editor's selectedList extra.
 */
package com.welmeno.mydeft.android.activity;

import static com.welmeno.mydeft.android.activity.MoodsTest.idle;
import static com.welmeno.mydeft.android.activity.MoodsTest.layout;
import static com.welmeno.mydeft.android.activity.MoodsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import nl.joery.timerangepicker.TimeRangePicker;
import nl.joery.timerangepicker.utils.MathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RoutinesTest {

    /**
     * Depth-first search that checks root itself first, then children in index order. It returns
     * the first view of the given type, or null when none is found. It is used to reach a list
     * inside a dialog whose view id isn't known here.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    String uid;
    /**
     * Shortcut to the app's shared database reference, set after sign-in.
     */
    DatabaseReference db;

    @Before
    public void signIn() {
        // The signed-in uid keys the rooms, core and coreUI paths every test reads.
        uid = MoodsTest.signInOwner();
        db = GlobalApplication.firebaseRef;
    }

    /**
     * Seeds room R1 "Hall" with switchboard C0001 and its appliance 1 "Lamp", and curtain device
     * M0001 "Blind". Both device filters join the uid and room id; the curtain's adds a _curtain
     * suffix. The idle lets the writes land before any screen reads them.
     */
    void seedRoomWithLampAndCurtain() {
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("roomName", "Hall");
        db.child("rooms").child(uid).child("R1").setValue(room);
        Map<String, Object> switchBoard = new HashMap<>();
        switchBoard.put("id", "C0001");
        switchBoard.put("roomId", "R1");
        switchBoard.put("filter", uid + "_R1");
        db.child("devices/C0001").setValue(switchBoard);
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("id", "1");
        lamp.put("applianceName", "Lamp");
        lamp.put("applianceType", "Light");
        lamp.put("hardwareId", "C0001");
        lamp.put("roomId", "R1");
        lamp.put("roomName", "Hall");
        db.child("applianceDetails/C0001/1").setValue(lamp);
        Map<String, Object> curtain = new HashMap<>();
        curtain.put("id", "M0001");
        curtain.put("name", "Blind");
        curtain.put("type", "AC");
        curtain.put("level", 1);
        curtain.put("roomId", "R1");
        curtain.put("roomName", "Hall");
        curtain.put("filter", uid + "_R1_curtain");
        db.child("devices/M0001").setValue(curtain);
        idle();
    }

    /**
     * One pick as the user makes it: the editor's bottom sheet, the room list, then the device
     * list, whose save hands the picks back to the editor.
     */
    void pick(ActivityController<AddRoutineNew> editor, int addButton, int sheetItem, int choice) {
        // The add button opens the editor's bottom sheet; it is found by its tag, and sheetItem
        // picks the kind of device.
        editor.get().findViewById(addButton).performClick();
        idle();
        Fragment sheet = editor.get().getSupportFragmentManager().findFragmentByTag(AddRoutineNew.ModalBottomSheet.TAG);
        sheet.getView().findViewById(sheetItem).performClick();
        idle();
        // Robolectric starts no real activity, so the started intent is read and the next screen
        // is built from it by hand.
        Intent toRooms = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(CoreRoomActivity.class.getName(), toRooms.getComponent().getClassName());

        CoreRoomActivity rooms = Robolectric.buildActivity(CoreRoomActivity.class, toRooms).setup().get();
        idle();
        RecyclerView roomList = layout(rooms.findViewById(R.id.recycler_view_user_appliance));
        // The room's stored name "Hall" is listed in capitals.
        assertEquals("HALL", ((TextView) roomList.getChildAt(0).findViewById(R.id.room_name_tv)).getText().toString());
        roomList.getChildAt(0).findViewById(R.id.ll).performClick();
        Intent toDevices = shadowOf(rooms).getNextStartedActivity();

        CoreOperation devices = Robolectric.buildActivity(CoreOperation.class, toDevices).setup().get();
        idle();
        RecyclerView deviceList = layout(devices.findViewById(R.id.core_device_rv));
        // The first device row's add control opens a dialog of choices; its list has no known id,
        // so find locates it in the dialog's views.
        deviceList.getChildAt(0).findViewById(R.id.add_device_core).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = layout(find(dialog.getWindow().getDecorView(), RecyclerView.class));
        // choice is the child index of the option clicked in that list.
        choices.getChildAt(choice).performClick();
        idle();
        devices.findViewById(R.id.save_appbar_tv).performClick();
        Intent back = shadowOf(devices).getNextStartedActivity();
        assertEquals(AddRoutineNew.class.getName(), back.getComponent().getClassName());
        // Delivers the picks to the live editor as a new intent, which is how its trigger and
        // action lists fill.
        editor.newIntent(back);
        idle();
    }

    @Test
    public void newEditorBuildsAndSavesARuleFromPickedDevices() {
        seedRoomWithLampAndCurtain();
        // An empty RULE_ID with the update flag false opens the editor for a new rule.
        Intent intent = new Intent().putExtra(Constant.RULE_ID, "").putExtra(Constant.RULE_UPDATE_FLAG, false);
        ActivityController<AddRoutineNew> editor = Robolectric.buildActivity(AddRoutineNew.class, intent).setup();
        idle();

        pick(editor, R.id.add_trigger_btn, R.id.switch_ll, 0);        // when the lamp is ON
        pick(editor, R.id.add_action_btn, R.id.curtain_ll_then, 0);   // then open the blind
        AddRoutineNew activity = editor.get();
        // One pick each gives exactly one trigger row and one action row.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_triggers)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_actions)).getAdapter().getItemCount());

        // a rule needs a name
        activity.findViewById(R.id.save_appbar_tv).performClick();
        idle();
        // Without a name the save stops at a toast, and nothing is written under core for the
        // user.
        assertEquals("Enter valid rule name", ShadowToast.getTextOfLatestToast());
        assertNull(read(db.child("core").child(uid)));

        ((TextInputLayout) activity.findViewById(R.id.ruleTIL)).getEditText().setText("Evening");
        activity.findViewById(R.id.save_appbar_tv).performClick();
        idle();

        // The first rule saved for the user is stored under id 001.
        DatabaseReference rule = db.child("core").child(uid).child("001");
        // Trigger ids join controller and appliance ids with ':'; the action command is prefixed
        // with the curtain's device id and ':'.
        assertEquals("C0001:1", read(rule.child("ifDeviceId/0")));
        assertEquals("true", read(rule.child("ifState/0")));
        assertEquals("M0001:M012020F", read(rule.child("command/0")));
        assertEquals("001:0:a", read(rule.child("coreDevices/0/expression")));
        // No gate was chosen in this test, and the rule is saved with AND.
        assertEquals("AND", read(rule.child("operation")));
        DatabaseReference ui = db.child("coreUI").child(uid).child("001");
        assertEquals("Evening", read(ui.child("ruleName")));
        // The readable statements carry the device names in capitals.
        assertTrue(((String) read(ui.child("ifStatement"))).contains("LAMP"));
        assertTrue(((String) read(ui.child("thenStatement"))).contains("BLIND"));
        // A save that passes validation finishes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ruleListSwitchesARuleOnAndOpensTheChosenEditor() {
        // One inactive rule 001 with one appliance device, plus an older core entry for the same
        // rule id stored on that appliance.
        Map<String, Object> rule = new HashMap<>();
        rule.put("ruleId", "001");
        rule.put("ruleName", "night");
        rule.put("createdBy", "user");
        rule.put("state", false);
        db.child("coreUI").child(uid).child("001").setValue(rule);
        Map<String, Object> device = new HashMap<>();
        device.put("controllerId", "C0001");
        device.put("applianceId", "1");
        device.put("componentType", "appliance");
        device.put("expression", "001:0:a");
        db.child("core").child(uid).child("001/coreDevices/0").setValue(device);
        db.child("applianceDetails/C0001/1/core/0").setValue("001:0:old");
        idle();

        CoreActivity list = Robolectric.buildActivity(CoreActivity.class).setup().get();
        idle();
        RecyclerView rv = layout(list.findViewById(R.id.appliance_rv));
        assertEquals(1, rv.getAdapter().getItemCount());
        // The stored name "night" is listed with a capital first letter.
        assertEquals("Night", ((TextView) rv.getChildAt(0).findViewById(R.id.app_name)).getText().toString());

        // The row's switch turns the rule on: state becomes true in both core and coreUI, and the
        // rule id is written under coreOperations/activated for the user.
        rv.getChildAt(0).findViewById(R.id.switch2_IV).performClick();
        idle();
        assertEquals(true, read(db.child("core").child(uid).child("001/state")));
        assertEquals(true, read(db.child("coreUI").child(uid).child("001/state")));
        assertEquals("001", read(db.child("coreOperations/activated").child(uid).child("ruleId")));
        // the rule's expression replaces the appliance's older entry for the same rule
        assertEquals(java.util.Collections.singletonList("001:0:a"), read(db.child("applianceDetails/C0001/1/core")));
        // The list is laid out again so the row reflects the new state; opening an active rule is
        // refused with a toast.
        layout(rv).getChildAt(0).findViewById(R.id.RL).performClick();
        assertEquals("Deactivate the rule first", ShadowToast.getTextOfLatestToast());

        // This button starts an editor for a new rule; by default the new editor.
        list.findViewById(R.id.delete_iv).performClick();
        idle();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddRoutineNew.class.getName(), add.getComponent().getClassName());
        // The default passed is true, so reading false shows the extra was really set to false.
        assertEquals(false, add.getBooleanExtra(Constant.RULE_UPDATE_FLAG, true));
        // the menu's flag picks the old editor
        shadowOf(list).clickMenuItem(R.id.old_method_menu_item);
        // After the menu flag is clicked, the same button starts the old editor instead.
        list.findViewById(R.id.delete_iv).performClick();
        idle();
        assertEquals(AddRoutine.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newEditorLoadsAStoredRuleAndDeletesIt() {
        // Edit data in the form the new editor saves it: one switch trigger and one curtain
        // action, both ticked, with OR as the operation.
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("uniqueKey", "C0001:1");
        lamp.put("appName", "Lamp");
        lamp.put("state", 2);
        lamp.put("routineType", "switch");
        lamp.put("checked", true);
        Map<String, Object> blind = new HashMap<>();
        blind.put("uniqueKey", "M0001");
        blind.put("curtainId", "M0001");
        blind.put("curtainName", "Blind");
        blind.put("curtainLevel", 2);
        blind.put("checked", true);
        Map<String, Object> edit = new HashMap<>();
        edit.put("ruleId", "002");
        edit.put("ruleName", "Night");
        edit.put("operation", "OR");
        edit.put("whenSelectionList", java.util.Collections.singletonList(lamp));
        edit.put("actionSelectionList", java.util.Collections.singletonList(blind));
        db.child("coreUI").child(uid).child("002/coreEditData").setValue(edit);
        // A ruleId in coreUI and one core field give both paths something for the delete to
        // remove.
        db.child("coreUI").child(uid).child("002/ruleId").setValue("002");
        db.child("core").child(uid).child("002/ifDeviceId/0").setValue("C0001:1");
        idle();

        // A stored RULE_ID with the update flag true makes the editor load that rule's edit data.
        Intent intent = new Intent().putExtra(Constant.RULE_ID, "002").putExtra(Constant.RULE_UPDATE_FLAG, true);
        AddRoutineNew editor = Robolectric.buildActivity(AddRoutineNew.class, intent).setup().get();
        idle();
        RecyclerView triggers = layout(editor.findViewById(R.id.rv_triggers));
        assertEquals(1, triggers.getAdapter().getItemCount());
        // The trigger's stored state 2 is shown as "when turned on", and the blind's level 2 as
        // "open curtain".
        assertEquals("when turned on", ((TextView) triggers.getChildAt(0).findViewById(R.id.routine_view_message)).getText().toString());
        RecyclerView actions = layout(editor.findViewById(R.id.rv_actions));
        assertEquals("open curtain", ((TextView) actions.getChildAt(0).findViewById(R.id.routine_view_message)).getText().toString());
        assertEquals("Night", ((TextInputLayout) editor.findViewById(R.id.ruleTIL)).getEditText().getText().toString());
        // The stored OR operation checks the or_gate chip.
        assertTrue(((com.google.android.material.chip.Chip) editor.findViewById(R.id.or_gate)).isChecked());

        TextView delete = editor.findViewById(R.id.cancel_appbar_tv);
        // In update mode the cancel button is labelled Delete.
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming removes rule 002 under both core and coreUI and finishes the editor.
        assertNull(read(db.child("core").child(uid).child("002")));
        assertNull(read(db.child("coreUI").child(uid).child("002")));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aiCorePageOpensTheUsersAddressOnTheConfiguredServer() {
        // The page's server base is read from this system property; finally clears it so it can't
        // leak into later tests.
        System.setProperty("mydeft.server", "http://127.0.0.1:8089");
        try {
            // A stored password for the user, which the page appends to its URL.
            db.child("standaloneUserDetails").child(uid).child("password").setValue("secret1");
            idle();
            AICoreActivity page = Robolectric.buildActivity(AICoreActivity.class).setup().get();
            idle();
            android.webkit.WebView web = page.findViewById(R.id.webview);
            // The loaded URL is the server base, then /core/, the signed-in user's address, then
            // the stored password.
            assertEquals("http://127.0.0.1:8089/core/owner@home.example/secret1", shadowOf(web).getLastLoadedUrl());
        } finally {
            System.clearProperty("mydeft.server");
        }
    }

    /**
     * One pick in the old editor: its add icon, the room list, the kind of controller, then the
     * appliance list, whose save hands the ticked appliances back to the editor.
     */
    void pickAppliance(ActivityController<AddRoutine> editor, int addIcon, String selectionType, int row) {
        // The add icon starts the room list directly, passing selectionType "when" or "action".
        editor.get().findViewById(addIcon).performClick();
        Intent toRooms = shadowOf(editor.get()).getNextStartedActivity();
        assertEquals(selectionType, toRooms.getStringExtra("selectionType"));
        CoreRoomActivity rooms = Robolectric.buildActivity(CoreRoomActivity.class, toRooms).setup().get();
        idle();
        layout(rooms.findViewById(R.id.recycler_view_user_appliance)).getChildAt(0).findViewById(R.id.ll).performClick();
        Intent toKinds = shadowOf(rooms).getNextStartedActivity();
        assertEquals(SelectController.class.getName(), toKinds.getComponent().getClassName());

        SelectController kinds = Robolectric.buildActivity(SelectController.class, toKinds).setup().get();
        RecyclerView kindList = layout(kinds.findViewById(R.id.recycler_view_select_model));
        // The controller-kind list has 3 entries when choosing a trigger and 2 when choosing an
        // action.
        assertEquals(selectionType.equals("when") ? 3 : 2, kindList.getAdapter().getItemCount());
        // The first kind is chosen; the intent to the appliance list must carry room id R1.
        kindList.getChildAt(0).performClick();
        Intent toAppliances = shadowOf(kinds).getNextStartedActivity();
        assertEquals(ApplianceSelectionActivity.class.getName(), toAppliances.getComponent().getClassName());
        assertEquals("R1", toAppliances.getStringExtra("roomId"));

        ApplianceSelectionActivity appliances = Robolectric.buildActivity(ApplianceSelectionActivity.class, toAppliances).setup().get();
        idle();
        RecyclerView list = layout(appliances.findViewById(R.id.appliance_rv));
        // row is the index of the appliance ticked; save then hands the ticked appliances back to
        // the editor.
        list.getChildAt(row).findViewById(R.id.appliance_cb).performClick();
        appliances.findViewById(R.id.save_tv).performClick();
        Intent back = shadowOf(appliances).getNextStartedActivity();
        assertEquals(AddRoutine.class.getName(), back.getComponent().getClassName());
        // Delivers the choice to the live old editor, as pick does for the new one.
        editor.newIntent(back);
        idle();
    }

    @Test
    public void oldEditorSavesARuleFromAppliancesPickedPerRoomAndKind() {
        seedRoomWithLampAndCurtain();
        // A second appliance on C0001, so the appliance list holds the lamp and the fan and the
        // action pick takes row 1.
        Map<String, Object> fan = new HashMap<>();
        fan.put("id", "2");
        fan.put("applianceName", "Fan");
        fan.put("hardwareId", "C0001");
        fan.put("roomId", "R1");
        fan.put("roomName", "Hall");
        db.child("applianceDetails/C0001/2").setValue(fan);
        idle();
        // Opens the old editor for a new rule, with the same extras as the new editor.
        Intent intent = new Intent().putExtra(Constant.RULE_ID, "").putExtra(Constant.RULE_UPDATE_FLAG, false);
        ActivityController<AddRoutine> editor = Robolectric.buildActivity(AddRoutine.class, intent).setup();
        idle();

        pickAppliance(editor, R.id.addWhenIV, "when", 0);      // when the lamp ...
        pickAppliance(editor, R.id.addActionIV, "action", 1);  // ... then the fan
        AddRoutine activity = editor.get();
        ((TextInputLayout) activity.findViewById(R.id.rule_name)).getEditText().setText("Fan with lamp");
        activity.findViewById(R.id.save_tv).performClick();
        idle();

        DatabaseReference rule = db.child("core").child(uid).child("001");
        assertEquals("C0001:1", read(rule.child("ifDeviceId/0")));
        // The old editor writes the same id form and expression for its first device as the new
        // editor does.
        assertEquals("001:0:a", read(rule.child("coreDevices/0/expression")));
        // Only the presence of the action command is checked.
        assertNotNull(read(rule.child("command/0")));
        assertEquals("Fan with lamp", read(db.child("coreUI").child(uid).child("001/ruleName")));
    }

    /**
     * A ticked reading of sensor S0001 with its operator and value. Type 1 is temperature and any
     * other type is light. The unique key joins id and type, so two readings of one sensor have
     * different keys but the same id.
     */
    static com.welmeno.mydeft.android.model.core.RoutineList sensor(int type, String operator, int intensity) {
        com.welmeno.mydeft.android.model.core.RoutineList item = new com.welmeno.mydeft.android.model.core.RoutineList();
        item.setId("S0001");
        item.setUniqueKey("S0001:" + type);
        item.setRoutineType(type == 1 ? "temperature" : "light");
        item.setSensorName("climate");
        item.setRoomName("Hall");
        item.setSensorTypeId(type);
        item.setOperator(operator);
        item.setIntensity(intensity);
        item.checked = true;
        return item;
    }

    /** A dimmable lamp set on at level 3. */
    static com.welmeno.mydeft.android.model.core.RoutineList lamp() {
        // Dimmable lamp 4 on C0002, ticked, with dim value 3 and state 2.
        com.welmeno.mydeft.android.model.core.RoutineList lamp = new com.welmeno.mydeft.android.model.core.RoutineList();
        lamp.setRoutineType("dimming");
        lamp.setHardwareId("C0002");
        lamp.setAppId("4");
        lamp.setAppName("Lamp");
        lamp.setRoomName("Hall");
        lamp.setUniqueKey("C0002:4");
        lamp.setApplianceType("Light");
        lamp.setDimmable(true);
        lamp.setDimValue(3);
        lamp.setState(2);
        lamp.checked = true;
        return lamp;
    }

    /** Two readings of one sensor make one condition; duration and time range follow their rules. */
    @Test
    public void newEditorMergesOneSensorsReadingsAndKeepsValidOptionalSettings() {
        // Opens an empty new editor, then feeds it two selectedList intents: actionType "when" for
        // the conditions and "then" for the action.
        ActivityController<AddRoutineNew> editor = Robolectric.buildActivity(AddRoutineNew.class,
                new Intent().putExtra(Constant.RULE_ID, "").putExtra(Constant.RULE_UPDATE_FLAG, false)).setup();
        idle();
        java.util.ArrayList<com.welmeno.mydeft.android.model.core.RoutineList> when = new java.util.ArrayList<>();
        // Two readings of S0001, temperature below 30 and light above 200, listed one after the
        // other.
        when.add(sensor(1, "<", 30));
        when.add(sensor(2, ">", 200));
        editor.newIntent(new Intent().putExtra("selectedList", when).putExtra("actionType", "when"));
        java.util.ArrayList<com.welmeno.mydeft.android.model.core.RoutineList> then = new java.util.ArrayList<>();
        then.add(lamp());
        editor.newIntent(new Intent().putExtra("selectedList", then).putExtra("actionType", "then"));
        idle();
        AddRoutineNew activity = editor.get();
        ((TextInputLayout) activity.findViewById(R.id.ruleTIL)).getEditText().setText("Warm evening");
        TextInputLayout duration = activity.findViewById(R.id.time_duration_text_input_layout);
        // The duration field is checked as it is typed: 44 shows the error, and 60 clears it.
        duration.getEditText().setText("44");
        assertEquals("time must be greater than 45 sec", duration.getError().toString());
        duration.getEditText().setText("60");
        assertNull(duration.getError());
        ((TextInputLayout) activity.findViewById(R.id.time_range_from_input_layout)).getEditText().setText("9:30");
        ((TextInputLayout) activity.findViewById(R.id.time_range_to_input_layout)).getEditText().setText("18:00");
        // the time-range dialog: dragging the end thumb (18:00) shows the range's duration
        activity.findViewById(R.id.range_slider_tv).performClick();
        idle();
        // The dialog is found as the latest shown one; its picker starts from the range typed
        // above.
        AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
        TimeRangePicker picker = range.findViewById(R.id.picker);
        // Places the touch on the end thumb: the picker's own helper turns the end time into an
        // angle, which is negated and converted to radians. The radius is half the smaller side
        // minus the thumb size, measured from the view's centre.
        double end = Math.toRadians(-MathUtils.INSTANCE.minutesToAngle(picker.getEndTimeMinutes(), picker.getHourFormat()));
        float r = Math.min(picker.getWidth(), picker.getHeight()) / 2f - picker.getThumbSize();
        float x = picker.getWidth() / 2f + r * (float) Math.cos(end), y = picker.getHeight() / 2f + r * (float) Math.sin(end);
        // A down on the thumb and a 20-pixel move on both axes drags it, which updates the
        // duration label.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 20, y + 20, 0));
        // The label must match the picker's own duration after the drag, whatever value the drag
        // gave.
        assertEquals("Duration: " + picker.getDuration(), ((TextView) range.findViewById(R.id.core_duration_tv)).getText().toString());
        // Dismissed without confirming; the saved from and to below are the typed times, with 9:30
        // stored as 09:30.
        range.dismiss();
        activity.findViewById(R.id.save_appbar_tv).performClick();
        idle();

        DatabaseReference rule = db.child("core").child(uid).child("001");
        // The two readings become one condition: one sensor id, with their values and operators
        // each joined with ':' in the order given.
        assertEquals(java.util.Collections.singletonList("S0001"), read(rule.child("ifDeviceId")));
        assertEquals(java.util.Collections.singletonList("30:200"), read(rule.child("ifState")));
        assertEquals(java.util.Collections.singletonList("<:>"), read(rule.child("operator")));
        // No devices/S0001 record exists here, so ifTempState holds the value the editor writes in
        // place of readings; the next test shows live readings replacing it.
        assertEquals(java.util.Collections.singletonList("35:500"), read(rule.child("ifTempState")));
        assertEquals("001:0:tl", read(rule.child("coreDevices/0/expression")));
        assertEquals("sensor", read(rule.child("coreDevices/0/componentType")));
        // The dimmable lamp gives both an on command and an off command, each prefixed with C0002
        // and ':'.
        assertEquals(java.util.Collections.singletonList("C0002:C0234213F"), read(rule.child("command")));
        assertEquals(java.util.Collections.singletonList("C0002:C0234113F"), read(rule.child("offCommand")));
        // Duration is stored as a number in core and as the typed string in coreUI's edit data.
        assertEquals(60L, ((Number) read(rule.child("duration"))).longValue());
        assertEquals("09:30", read(rule.child("from")));
        assertEquals("18:00", read(rule.child("to")));
        assertEquals("60", read(db.child("coreUI").child(uid).child("001/coreEditData/duration")));
    }

    /** The sensor's live readings, which arrive after the rule is written, replace its placeholder there. */
    @Test
    public void newEditorStoresASensorsLiveReadingsInTheSavedRule() {
        // Live record for S0001: temperature 24 and light 300, which the saved rule should pick
        // up.
        Map<String, Object> climate = new HashMap<>();
        climate.put("id", "S0001");
        climate.put("currentTemp", "24");
        climate.put("lightIntensity", "300");
        climate.put("lastMotionTimeStamp", 1700L);
        db.child("devices/S0001").setValue(climate);
        ActivityController<AddRoutineNew> editor = Robolectric.buildActivity(AddRoutineNew.class,
                new Intent().putExtra(Constant.RULE_ID, "").putExtra(Constant.RULE_UPDATE_FLAG, false)).setup();
        idle();
        java.util.ArrayList<com.welmeno.mydeft.android.model.core.RoutineList> when = new java.util.ArrayList<>();
        when.add(lamp());
        // a second sensor listed first: S0001's two readings still merge into its own entry
        com.welmeno.mydeft.android.model.core.RoutineList porch = sensor(1, "<", 20);
        porch.setId("S0002");
        porch.setUniqueKey("S0002:1");
        when.add(porch);
        when.add(sensor(1, "<", 30));
        when.add(sensor(2, ">", 200));
        // The conditions are, in order, a lamp, sensor S0002 with one reading, and S0001 with two
        // readings.
        editor.newIntent(new Intent().putExtra("selectedList", when).putExtra("actionType", "when"));
        java.util.ArrayList<com.welmeno.mydeft.android.model.core.RoutineList> then = new java.util.ArrayList<>();
        then.add(lamp());
        editor.newIntent(new Intent().putExtra("selectedList", then).putExtra("actionType", "then"));
        idle();
        ((TextInputLayout) editor.get().findViewById(R.id.ruleTIL)).getEditText().setText("Warm evening");
        editor.get().findViewById(R.id.save_appbar_tv).performClick();
        idle();

        // One ifTempState entry per condition, in the order given: the lamp's, S0002's, then
        // S0001's live temperature and light joined as 24:300.
        assertEquals(java.util.Arrays.asList("false:0", "35", "24:300"), read(db.child("core").child(uid).child("001/ifTempState")));
    }

    /** An IR remote's key as an action: the room's remotes, the remote's keys, the key's command. */
    @Test
    public void deviceListHandsBackARemoteKeyWithItsCommand() {
        // Room R1 lists remote hardware IR1; remote 101 on IR1 has one key, POWER, with key id
        // 007.
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("roomName", "Hall");
        room.put("remotes", java.util.Collections.singletonList("IR1"));
        db.child("rooms").child(uid).child("R1").setValue(room);
        Map<String, Object> power = new HashMap<>();
        power.put("keyTag", "POWER");
        power.put("command", "AA000000123456");
        power.put("keyid", "007");
        power.put("remoteId", "101");
        db.child("remoteKey1/IR1/101/k1").setValue(power);

        CoreOperation devices = openRemoteActionsWithTv();
        RecyclerView list = layout(devices.findViewById(R.id.core_device_rv));
        // The TV row's add control opens a bottom sheet listing that remote's keys.
        list.getChildAt(0).findViewById(R.id.add_device_core).performClick();
        idle();
        Fragment sheet = devices.getSupportFragmentManager().findFragmentByTag(CoreOperation.ModalBottomSheet.TAG);
        RecyclerView keys = layout(sheet.getView().findViewById(R.id.remote_list_rv));
        // Ticking the key sets the row's status to the key's tag.
        keys.getChildAt(0).findViewById(R.id.checkbox).performClick();
        idle();
        assertEquals("Set to POWER", ((TextView) layout(list).getChildAt(0).findViewById(R.id.status_msg)).getText().toString());

        devices.findViewById(R.id.save_appbar_tv).performClick();
        Intent back = shadowOf(devices).getNextStartedActivity();
        // The picked key comes back as a RoutineList in selectedList.
        List<?> picked = (List<?>) back.getSerializableExtra("selectedList");
        com.welmeno.mydeft.android.model.core.RoutineList key = (com.welmeno.mydeft.android.model.core.RoutineList) picked.get(0);
        // The unique key joins hardware id and key tag. The stored command gets remote id 101 and
        // key id 007 written in after its first two characters, so AA000000123456 becomes
        // AA101007123456.
        assertEquals("IR1:POWER", key.getUniqueKey());
        assertEquals("AA101007123456", key.getIrCommand());
        // The list was opened for actions, so the choice goes back as "then".
        assertEquals("then", back.getStringExtra("actionType"));
    }

    /** The room's first remote was deleted, so its remote ids read back as [null, "IR1"]. */
    @Test
    public void deviceListSkipsAGapInTheRoomsRemoteIds() {
        // Writing only index 1 leaves index 0 empty, so the room's remote list reads back with
        // null first; the test passes if the screen still lists the TV.
        db.child("rooms").child(uid).child("R1/remotes/1").setValue("IR1");
        openRemoteActionsWithTv();
    }

    /** Stores remote IR1's TV, opens room R1's remotes as actions and checks the TV is listed. */
    CoreOperation openRemoteActionsWithTv() {
        // The TV is stored under hardware IR1 as remote 101 in room R1, matching the key record's
        // remoteId.
        Map<String, Object> tv = new HashMap<>();
        tv.put("remoteId", "101");
        tv.put("remoteName", "TV");
        tv.put("roomId", "R1");
        db.child("remoteDetails1/IR1/TV1").setValue(tv);
        idle();
        // triggerType "remote" with actionType "then" opens the device list for room R1's remotes
        // as an action.
        Intent intent = new Intent().putExtra("roomId", "R1").putExtra("triggerType", "remote").putExtra("actionType", "then");
        CoreOperation devices = Robolectric.buildActivity(CoreOperation.class, intent).setup().get();
        idle();
        RecyclerView list = layout(devices.findViewById(R.id.core_device_rv));
        // The first row must show the remote's name, which fails if a null remote id breaks the
        // listing.
        assertEquals("TV", ((TextView) list.getChildAt(0).findViewById(R.id.appliance_name_core)).getText().toString());
        return devices;
    }

    /** A temperature ticked in the sensor list is refused at save while it is 0 or over 100. */
    @Test
    public void sensorListRefusesATemperatureOutOfRange() {
        // Sensor S0201 is placed in room R1 by its filter, which ends in _smartsensor.
        Map<String, Object> sensor = new HashMap<>();
        sensor.put("id", "S0201");
        sensor.put("name", "Hall sensor");
        sensor.put("filter", uid + "_R1_smartsensor");
        db.child("devices/S0201").setValue(sensor);
        idle();
        CoreSensorActivity picker = Robolectric.buildActivity(CoreSensorActivity.class,
                new Intent().putExtra("roomId", "R1").putExtra("selectionType", "when")).setup().get();
        idle();
        RecyclerView rows = layout(picker.findViewById(R.id.appliance_rv));
        // Row 1 is the motion reading and row 0 the temperature reading; temperature is ticked
        // with no value typed.
        rows.getChildAt(1).findViewById(R.id.appliance_cb).performClick(); // motion
        rows.getChildAt(0).findViewById(R.id.appliance_cb).performClick(); // temperature, no value typed
        picker.findViewById(R.id.save_tv).performClick();
        // Saving with an empty temperature stops at a toast and hands nothing back.
        assertEquals("Please enter Intensity", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
        ((TextInputLayout) rows.getChildAt(0).findViewById(R.id.material_input)).getEditText().setText("150");
        // 150 is above 100, so the save still starts no activity.
        picker.findViewById(R.id.save_tv).performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
