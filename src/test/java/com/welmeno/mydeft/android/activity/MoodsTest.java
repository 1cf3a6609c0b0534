/*
 * Robolectric tests for the mood screens. The old flow keeps moods under mood/<uid> and runs
 * through MoodActivityOld, AddMoodActivityOld and SceneApplianceSelectionActivity. The newer flows
 * keep moods under moodDetails and moodDeviceDetails and run through MoodActivity,
 * AIAddMoodActivity, AIMoodActivity, AIMoodAddActivity and their pickers. Each test seeds database
 * paths, drives screens by clicks, hands picker results back to the screen that asked, and checks
 * stored values and sent messages through read. The static helpers idle, read, layout and
 * clickPopupItem are also used by GeofenceTest and GlobalApplicationTest. GlobalApplication's
 * static uid, connection flags, listener sets and roomList are set before each test and reset
 * after it, because they outlive the test.
 */
package com.welmeno.mydeft.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.AIMoodControllerSelectionAdapter;
import com.welmeno.mydeft.android.adapters.AISchedulerControllerSelectionRAdapter;
import com.welmeno.mydeft.android.adapters.SceneApplianceWithHeaderRAdapter;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneSensorDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoodsTest {

    /**
     * Runs every task queued on the main looper, which is where database callbacks and posted UI
     * work are delivered.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value stored at a path, read through the database's own listener API. */
    public static Object read(DatabaseReference ref) {
        // The sentinel stays in place if the listener never fires, so a missing answer is not
        // mistaken for null, which means nothing is stored at the path.
        Object[] value = {"<no answer>"};
        // A single-value listener reads the path once and is then removed.
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            // A cancelled read leaves the sentinel as the result.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The snapshot is delivered on the main looper, so the value is only set after this idle.
        idle();
        return value[0];
    }

    public static Object read(String path) {
        // The path is taken relative to the database root.
        return read(GlobalApplication.firebaseRef.child(path));
    }

    /** The app's room list (filled at sign-in) holds the user's one room, Hall (R1). */
    static void roomListHoldsHall() {
        RoomDetails hall = new RoomDetails();
        hall.setRoomId("R1");
        hall.setRoomName("Hall");
        // roomList is static and shared, so it is cleared before Hall is added, leaving exactly
        // one room.
        GlobalApplication.roomList.clear();
        GlobalApplication.roomList.add(hall);
    }

    public static RecyclerView layout(RecyclerView rv) {
        // Robolectric runs no layout pass on its own, so the list is measured and laid out at a
        // fixed 480 by 1600 pixels; without this it has no child rows, and rows beyond 1600 pixels
        // are not created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        // Returning the list lets callers chain the call.
        return rv;
    }

    /** Clicks the item at position in the newest popup list window (an androidx PopupMenu's). */
    @SuppressWarnings("unchecked")
    public static void clickPopupItem(int position) throws Exception {
        // WindowManagerGlobal keeps the root view of each window that has been added, and a popup
        // menu's list sits in a window of its own; reflection reaches that private list.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object wm = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(wm);
        // The last root is the window added most recently, which is the open popup.
        ListView list = findList(roots.get(roots.size() - 1));
        assertNotNull(list);
        // The item is clicked by position with a null view and the adapter's id for that position,
        // then idle lets the menu's handler run.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
    }

    static ListView findList(View v) {
        // A depth-first search that returns the first ListView it meets, or null if the tree has
        // none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** A lamp, appliance 1 of controller hardwareId in the user's room R1, with the given extra fields. */
    static void seedLamp(String uid, String hardwareId, Map<String, Object> extra) {
        // The controller record ties hardwareId to the user and room R1, so screens that look up
        // the user's devices find it.
        Map<String, Object> device = new HashMap<>();
        device.put("uid", uid);
        device.put("roomId", "R1");
        GlobalApplication.firebaseRef.child("devices/" + hardwareId).setValue(device);
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("id", "1");
        lamp.put("applianceName", "Lamp");
        lamp.put("hardwareId", hardwareId);
        lamp.put("roomId", "R1");
        // The extra fields go in last, so they can override the base fields as well as add to
        // them.
        lamp.putAll(extra);
        GlobalApplication.firebaseRef.child("applianceDetails/" + hardwareId + "/1").setValue(lamp);
    }

    /** The IR controller I0001 in room R1 with one TV remote, Living TV, and its Power key. */
    void seedTvRemote() {
        Map<String, Object> ir = new HashMap<>();
        ir.put("uid", uid);
        ir.put("roomId", "R1");
        ir.put("id", "I0001");
        // remoteId, remoteName and remoteType are parallel lists: index 0 describes remote RM1.
        ir.put("remoteId", java.util.Arrays.asList("RM1"));
        ir.put("remoteName", java.util.Arrays.asList("Living TV"));
        ir.put("remoteType", java.util.Arrays.asList("TV"));
        GlobalApplication.firebaseRef.child("devices/I0001").setValue(ir);
        Map<String, Object> power = new HashMap<>();
        power.put("keyid", "3");
        power.put("keyTag", "Power");
        power.put("command", "IR:POWER");
        // Keys are stored per controller and remote, keyed by their keyid.
        GlobalApplication.firebaseRef.child("remoteKey1/I0001/RM1/3").setValue(power);
    }

    /** An editor's room field: the first room of its dialog is picked. */
    static void pickFirstRoom(Activity editor) {
        // The room dialog lists GlobalApplication.roomList, so item 0 is the one room a test put
        // there.
        editor.findViewById(R.id.room_name_tv).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
    }

    /** The row of a picker's appliance list whose name reads "Lamp". */
    static View lampRow(Activity picker) {
        // Each row's name is read after layout; the last row named Lamp is kept, and the assertion
        // fails if none is found.
        RecyclerView devices = layout(picker.findViewById(R.id.appliance_list));
        View lampRow = null;
        for (int i = 0; i < devices.getChildCount(); i++) {
            TextView name = devices.getChildAt(i).findViewById(R.id.appliance_cb);
            if (name != null && "Lamp".equals(name.getText().toString())) lampRow = devices.getChildAt(i);
        }
        assertNotNull(lampRow);
        return lampRow;
    }

    /** The row of a picker's appliance list that is a remote (it has a selected-key line). */
    static View remoteRow(Activity picker) {
        RecyclerView devices = layout(picker.findViewById(R.id.appliance_list));
        View remoteRow = null;
        for (int i = 0; i < devices.getChildCount(); i++) {
            // Only a remote's row has a selected_key view, which is how it is told apart from
            // appliance rows.
            if (devices.getChildAt(i).findViewById(R.id.selected_key) != null) remoteRow = devices.getChildAt(i);
        }
        assertNotNull(remoteRow);
        return remoteRow;
    }

    /** A picker started for a result closes and hands its result back to the screen that asked. */
    static void handBack(Activity picker, Activity caller, Intent request) {
        // Back makes the picker finish with the result it has set.
        picker.onBackPressed();
        // The caller receives RESULT_OK with the picker's result intent, as the framework would
        // deliver it after the picker closes.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
    }

    /** An editor's save: the toolbar's action item 11. */
    static void save(Activity editor) {
        androidx.appcompat.widget.Toolbar bar = editor.findViewById(R.id.toolbar);
        // The save button is the action view of the toolbar menu item with id 11, so the view is
        // clicked rather than the menu item.
        bar.getMenu().findItem(11).getActionView().performClick();
        idle();
    }

    /**
     * The signed-in owner's uid, used to build database paths.
     */
    String uid;

    /** Signs the owner in through the auth stand-in and makes them the app's user; returns the uid. */
    static String signInOwner() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("owner@home.example", "secret1");
        idle();
        // The screens read the user from GlobalApplication.uid, so the new user's uid is copied
        // there.
        GlobalApplication.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        return GlobalApplication.uid;
    }

    @Before
    public void signIn() {
        uid = signInOwner();
        // Both connection flags are set so the screens under test see the phone and the home
        // master as online.
        GlobalApplication.isCloudConnected = true;
        GlobalApplication.isMobileConnected = true;
    }

    @After
    public void restoreConnectionState() {
        // These flags are static and outlive the test, so they are reset here.
        GlobalApplication.isCloudConnected = false;
        GlobalApplication.isMobileConnected = false;
        // the screens' listeners die with this test's application
        GlobalApplication.internetListener = null;
        // Listener sets hold this test's screens, and roomList holds its rooms; both are cleared
        // for the next test.
        GlobalApplication.tabConnectionlisteners = null;
        GlobalApplication.roomList.clear();
    }

    @Test
    public void oldMoodListRunsAndDeletesTheRoomsMood() throws Exception {
        // One map is reused for two moods: 05 in room R1, then 06 in room R2 after the room and
        // name are changed.
        Map<String, Object> mood = new HashMap<>();
        mood.put("modeId", "05");
        mood.put("moodName", "evening");
        mood.put("roomId", "R1");
        mood.put("state", false);
        mood.put("toggle", 0);
        mood.put("lightCount", 2);
        DatabaseReference moods = GlobalApplication.firebaseRef.child("mood").child(uid);
        moods.child("05").setValue(mood);
        mood.put("roomId", "R2");
        mood.put("moodName", "other room");
        moods.child("06").setValue(mood);
        idle();

        Intent intent = new Intent().putExtra(GlobalApplication.SELECTED_ROOM_ID, "R1");
        MoodActivityOld activity = Robolectric.buildActivity(MoodActivityOld.class, intent).setup().get();
        idle();
        RecyclerView rv = activity.findViewById(R.id.recycler_view_user_appliance);
        layout(rv);
        // Only the R1 mood is listed, since the list is opened for room R1.
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        // The name is shown with its first letter in upper case.
        assertEquals("Evening", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.light_count_tv)).getText().toString());

        row.findViewById(R.id.switch2_IV).performClick();
        idle();
        // Running the mood turns toggle from 0 to 1; the database hands numbers back as Long.
        assertEquals(1L, ((Number) read(moods.child("05/toggle"))).longValue());

        row.findViewById(R.id.dots_iv).performClick();
        idle();
        // Item 1 of the row's popup is delete, which asks for confirmation first.
        clickPopupItem(1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(null, read(moods.child("05")));
        // Only the chosen mood is removed; the other room's mood stays.
        assertNotNull(read(moods.child("06")));
    }
    /** A new mood from the old list's add icon: name, room, an appliance picked in the room. */
    @Test
    public void oldEditorSavesAMoodThatTheListShows() {
        seedLamp(uid, "C0001", Map.of("roomName", "Hall"));
        // Mood 04 holds only a name, so it has no room and is not listed for R1.
        GlobalApplication.firebaseRef.child("mood").child(uid).child("04/moodName").setValue("morning");
        idle();
        roomListHoldsHall();

        MoodActivityOld list = Robolectric.buildActivity(MoodActivityOld.class,
                new Intent().putExtra(GlobalApplication.SELECTED_ROOM_ID, "R1")).setup().get();
        idle();
        list.findViewById(R.id.delete_iv).performClick();
        idle();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddMoodActivityOld.class.getName(), add.getComponent().getClassName());
        // With mood 04 stored, the add icon gives the editor id 5.
        assertEquals(5, add.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1));

        AddMoodActivityOld editor = Robolectric.buildActivity(AddMoodActivityOld.class, add).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.mood_name_et)).setText("evening");
        pickFirstRoom(editor);
        assertEquals("Hall", ((TextView) editor.findViewById(R.id.room_name_tv)).getText().toString());
        editor.findViewById(R.id.app_name_tv).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SceneApplianceSelectionActivity.class.getName(), pick.getComponent().getClassName());

        SceneApplianceSelectionActivity picker = Robolectric.buildActivity(SceneApplianceSelectionActivity.class, pick).setup().get();
        idle();
        lampRow(picker).findViewById(R.id.switch2).performClick();
        handBack(picker, editor, pick);
        // The light count shows the one lamp that was picked.
        assertEquals("1", ((TextView) editor.findViewById(R.id.light_count_tv)).getText().toString());

        save(editor);
        // Id 5 is stored as the two-digit key "05".
        DatabaseReference saved = GlobalApplication.firebaseRef.child("mood").child(uid).child("05");
        assertEquals("05", read(saved.child("modeId")));
        assertEquals("evening", read(saved.child("moodName")));
        assertEquals("R1", read(saved.child("roomId")));
        assertEquals(1L, ((Number) read(saved.child("lightCount"))).longValue());
        // Each selected appliance is stored as its hardware id followed by "/" and more.
        assertTrue(String.valueOf(read(saved.child("applianceSelected/0"))).startsWith("C0001/"));
        assertTrue(editor.isFinishing());

        RecyclerView rv = list.findViewById(R.id.recycler_view_user_appliance);
        layout(rv);
        // The list that stayed open now shows the new mood without being reopened.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    /** A mood in a room that the add-device screen made (the next free id, "01") keeps its appliance. */
    @Test
    public void moodInARoomTheAddDeviceScreenMadeStoresItsAppliance() {
        AddDevicesSelectOtherDetails adder = Robolectric.buildActivity(AddDevicesSelectOtherDetails.class, new Intent()
                .putExtra("cName", "Kitchen board").putExtra("cType", "Switch").putExtra("cDeviceType", "Switch")
                .putExtra("cHardwareId", "C0001")).setup().get();
        idle();
        ((TextView) adder.findViewById(R.id.roomname_et)).setText("Kitchen");
        adder.findViewById(R.id.next_layout).performClick();
        idle();
        // The add-device screen stored the controller's room, and the new room took the next free
        // id, "01".
        String roomId = (String) read("devices/C0001/roomId");
        assertEquals("01", roomId);
        GlobalApplication.firebaseRef.child("applianceDetails/C0001/1").setValue(
                Map.of("id", "1", "applianceName", "Lamp", "hardwareId", "C0001", "roomId", roomId));
        RoomDetails kitchen = new RoomDetails();
        kitchen.setRoomId(roomId);
        kitchen.setRoomName("Kitchen");
        // roomList is filled by hand with the new room, so the editor's room dialog offers it.
        GlobalApplication.roomList.clear();
        GlobalApplication.roomList.add(kitchen);

        MoodActivityOld list = Robolectric.buildActivity(MoodActivityOld.class,
                new Intent().putExtra(GlobalApplication.SELECTED_ROOM_ID, roomId)).setup().get();
        idle();
        list.findViewById(R.id.delete_iv).performClick();
        idle();
        AddMoodActivityOld editor = Robolectric.buildActivity(AddMoodActivityOld.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.mood_name_et)).setText("dinner");
        pickFirstRoom(editor);
        editor.findViewById(R.id.app_name_tv).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        SceneApplianceSelectionActivity picker = Robolectric.buildActivity(SceneApplianceSelectionActivity.class, pick).setup().get();
        idle();
        lampRow(picker).findViewById(R.id.switch2).performClick();
        handBack(picker, editor, pick);
        save(editor);
        // With no moods stored yet, the new mood goes under "00".
        DatabaseReference saved = GlobalApplication.firebaseRef.child("mood").child(uid).child("00");
        // The appliance is stored as "C0001/1", hardware id and appliance id.
        assertEquals(List.of("C0001/1"), read(saved.child("applianceSelected")));

        RecyclerView rv = layout(list.findViewById(R.id.recycler_view_user_appliance));
        rv.getChildAt(0).findViewById(R.id.switch2_IV).performClick();
        idle();
        // Running the mood from the list sets its toggle to 1.
        assertEquals(1L, ((Number) read(saved.child("toggle"))).longValue());
    }

    @Test
    public void oldEditorWithoutANameWritesNothing() {
        // Id 0 and no name, room or appliance.
        AddMoodActivityOld editor = Robolectric.buildActivity(AddMoodActivityOld.class,
                new Intent().putExtra(GlobalApplication.SCHEDULAR_ID, 0)).setup().get();
        idle();
        save(editor);
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(missing.isShowing());
        // The alert lists every missing field, and the mood node for the user is still empty.
        assertEquals("Please Select  Mood Name ,Room ,Appliance  ", shadowOf(missing).getMessage().toString());
        assertEquals(null, read(GlobalApplication.firebaseRef.child("mood").child(uid)));
        assertFalse(editor.isFinishing());
    }

    /**
     * The newer mood flow: MoodActivity's add icon opens AIAddMoodActivity, the lamp is picked in
     * AIMoodControllerSelectionActivity, the mood is stored under moodDetails and
     * moodDeviceDetails, listed, run (the controller gets its mood command) and deleted.
     */
    @Test
    public void newerMoodIsMadeRunAndDeleted() throws Exception {
        // The lamp is seeded as off.
        seedLamp(uid, "CT0401", Map.of("roomName", "Hall", "state", false));
        // The newer picker finds controllers through the room's devices list, so CT0401 is added
        // to R1's list.
        GlobalApplication.firebaseRef.child("rooms").child(uid).child("R1/devices/0").setValue("CT0401");
        idle();
        roomListHoldsHall();

        MoodActivity list = Robolectric.buildActivity(MoodActivity.class,
                new Intent().putExtra(GlobalApplication.SELECTED_ROOM_ID, "R1")).setup().get();
        idle();
        list.findViewById(R.id.delete_iv).performClick();
        idle();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AIAddMoodActivity.class.getName(), add.getComponent().getClassName());

        AIAddMoodActivity editor = Robolectric.buildActivity(AIAddMoodActivity.class, add).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.mood_name_et)).setText("relax");
        pickFirstRoom(editor);
        editor.findViewById(R.id.app_name_tv).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AIMoodControllerSelectionActivity.class.getName(), pick.getComponent().getClassName());
        AIMoodControllerSelectionActivity picker = Robolectric.buildActivity(AIMoodControllerSelectionActivity.class, pick).setup().get();
        idle();
        // In this picker the row's appliance_cb view is clicked to select the lamp.
        lampRow(picker).findViewById(R.id.appliance_cb).performClick();
        handBack(picker, editor, pick);
        save(editor);
        DatabaseReference saved = GlobalApplication.firebaseRef.child("moodDetails").child(uid).child("00");
        assertEquals("relax", read(saved.child("moodName")));
        assertEquals("R1", read(saved.child("roomId")));
        // The mood's settings go under moodDetails, and each picked controller's entry goes under
        // moodDeviceDetails.
        assertEquals("CT0401", read(GlobalApplication.firebaseRef.child("moodDeviceDetails").child(uid)
                .child("00/moodOnAppliancesAndCurtain/0/controllerId")));

        RecyclerView rv = list.findViewById(R.id.recycler_view_user_appliance);
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        row.findViewById(R.id.switch2_IV).performClick();
        idle();
        // Running the mood writes the controller's mood command to its message node.
        assertEquals("E0120231a0230F00_", read(GlobalApplication.firebaseRef.child("messages/CT0401/applianceData/message")));
        // The command that turns the mood off is stored at run time, prefixed with the controller
        // id and "/".
        assertEquals("CT0401/E0120231b0F00_", read(saved.child("moodOffApplianceCommand/0")));

        row.findViewById(R.id.dots_iv).performClick();
        idle();
        clickPopupItem(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the mood removes its whole moodDetails node.
        assertEquals(null, read(saved));
    }

    /**
     * AIMoodActivity runs a mood with a curtain and a remote key: on sends the stored curtain
     * command and the key's IR command and keeps the curtain's former level; off sends that level.
     */
    @Test
    public void aiMoodSendsCurtainAndRemoteKeyCommandsAndUndoesThem() {
        Map<String, Object> mood = new HashMap<>();
        mood.put("moodId", "07");
        mood.put("moodName", "movie");
        mood.put("roomId", "R1");
        mood.put("state", false);
        // The mood is stored as off, so the first tap turns it on.
        DatabaseReference saved = GlobalApplication.firebaseRef.child("moodDetails").child(uid).child("07");
        saved.setValue(mood);
        DatabaseReference devices = GlobalApplication.firebaseRef.child("moodDeviceDetails").child(uid).child("07");
        Map<String, Object> curtain = new HashMap<>();
        curtain.put("controllerId", "M0001");
        curtain.put("command", "M0120800F");
        devices.child("moodOnAppliancesAndCurtain/0").setValue(curtain);
        Map<String, Object> key = new HashMap<>();
        key.put("controllerId", "I0001");
        key.put("command", "IR:POWER");
        // This key plays when the mood goes on and not when it goes off.
        key.put("keyPlayMoodOnTime", true);
        key.put("keyPlayMoodOffTime", false);
        devices.child("moodOnOffRemoteKeys/0").setValue(key);
        Map<String, Object> controller = new HashMap<>();
        controller.put("id", "M0001");
        controller.put("level", 20);
        // The curtain controller's current level is 20 before the mood runs.
        GlobalApplication.firebaseRef.child("devices/M0001").setValue(controller);
        // The curtain is listed in room R1's curtains.
        GlobalApplication.firebaseRef.child("rooms").child(uid).child("R1/curtains/0").setValue("M0001");
        idle();

        AIMoodActivity list = Robolectric.buildActivity(AIMoodActivity.class,
                new Intent().putExtra(GlobalApplication.SELECTED_ROOM_ID, "R1")).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.recycler_view_user_appliance);
        layout(rv);
        assertEquals("Movie", ((TextView) rv.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.switch2_IV).performClick();
        idle();
        // On sends the stored curtain command unchanged, and the key's IR command goes to its own
        // controller.
        assertEquals("M0120800F", read(GlobalApplication.firebaseRef.child("messages/M0001/applianceData/message")));
        assertEquals("IR:POWER", read(GlobalApplication.firebaseRef.child("messages/I0001/applianceData/message")));
        // The off command is recorded from the level the curtain had before the on command,
        // prefixed with the controller id.
        assertEquals("M0001/M0120200F", read(saved.child("moodOffCurtainCommand/0")));

        // The state is set to on directly, so the next tap runs the off path.
        saved.child("state").setValue(true);
        idle();
        // A fresh layout rebinds the row to the new state before the tap.
        layout(rv);
        rv.getChildAt(0).findViewById(R.id.switch2_IV).performClick();
        idle();
        // Off sends the recorded curtain command back to the same controller.
        assertEquals("M0120200F", read(GlobalApplication.firebaseRef.child("messages/M0001/applianceData/message")));
    }

    /**
     * AIMoodActivity's add icon opens AIMoodAddActivity; a TV key picked in
     * MoodRemoteKeySelectionActivity to play when the mood goes on is stored with the mood.
     */
    @Test
    public void aiMoodEditorStoresARemoteKeyToPlay() {
        seedTvRemote();
        seedLamp(uid, "CT0401", Map.of());
        idle();
        roomListHoldsHall();

        AIMoodActivity list = Robolectric.buildActivity(AIMoodActivity.class,
                new Intent().putExtra(GlobalApplication.SELECTED_ROOM_ID, "R1")).setup().get();
        idle();
        list.findViewById(R.id.delete_iv).performClick();
        idle();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AIMoodAddActivity.class.getName(), add.getComponent().getClassName());
        AIMoodAddActivity editor = Robolectric.buildActivity(AIMoodAddActivity.class, add).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.mood_name_et)).setText("tv time");
        pickFirstRoom(editor);
        editor.findViewById(R.id.app_name_tv).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        AIMoodControllerSelectionActivity picker = Robolectric.buildActivity(AIMoodControllerSelectionActivity.class, pick).setup().get();
        idle();
        // Picking a remote opens key selection for a result instead of ticking a box.
        remoteRow(picker).findViewById(R.id.appliance_cb).performClick();
        Intent keysIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MoodRemoteKeySelectionActivity.class.getName(), keysIntent.getComponent().getClassName());
        MoodRemoteKeySelectionActivity keys = Robolectric.buildActivity(MoodRemoteKeySelectionActivity.class, keysIntent).setup().get();
        idle();
        RecyclerView keyList = keys.findViewById(R.id.remote_list);
        layout(keyList);
        assertEquals("Power", ((TextView) keyList.getChildAt(0).findViewById(R.id.key_name_tv)).getText().toString());
        keyList.getChildAt(0).findViewById(R.id.rl).performClick();
        android.app.Dialog playWhen = ShadowDialog.getLatestDialog();
        // The dialog's mood-on choice marks the key to play when the mood turns on.
        playWhen.findViewById(R.id.key_play_mood_on_time_tv).performClick();
        playWhen.dismiss();
        // The results are handed back in order: keys to the picker, then the picker to the editor.
        handBack(keys, picker, keysIntent);
        handBack(picker, editor, pick);
        assertEquals("1", ((TextView) editor.findViewById(R.id.remote_count_tv)).getText().toString());
        // a mood of remote keys alone is refused: it needs an appliance or a curtain
        save(editor);
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Select  Appliance  ", shadowOf(missing).getMessage().toString());
        missing.dismiss();
        // Nothing was stored by the refused save.
        assertEquals(null, read(GlobalApplication.firebaseRef.child("moodDetails").child(uid)));

        // A fresh picker is opened for the lamp, and the remote key chosen earlier stays with the
        // editor.
        editor.findViewById(R.id.app_name_tv).performClick();
        pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        picker = Robolectric.buildActivity(AIMoodControllerSelectionActivity.class, pick).setup().get();
        idle();
        lampRow(picker).findViewById(R.id.appliance_cb).performClick();
        handBack(picker, editor, pick);
        save(editor);
        DatabaseReference key = GlobalApplication.firebaseRef.child("moodDeviceDetails").child(uid).child("00/moodOnOffRemoteKeys/0");
        assertEquals("IR:POWER", read(key.child("command")));
        assertEquals("I0001", read(key.child("controllerId")));
        // The key keeps the mood-on choice made in the dialog.
        assertEquals(true, read(key.child("keyPlayMoodOnTime")));
        // As the first mood of a user, it is stored under "00".
        assertEquals("tv time", read(GlobalApplication.firebaseRef.child("moodDetails").child(uid).child("00/moodName")));
        assertEquals("CT0401", read(GlobalApplication.firebaseRef.child("moodDeviceDetails").child(uid)
                .child("00/moodOnAppliancesAndCurtain/0/controllerId")));
    }

    /** The old editor stores a TV key picked in RemoteKeySelectionActivity as "irId:command". */
    @Test
    public void oldEditorStoresARemoteKey() {
        seedTvRemote();
        idle();
        roomListHoldsHall();

        AddMoodActivityOld editor = Robolectric.buildActivity(AddMoodActivityOld.class,
                new Intent().putExtra(GlobalApplication.SCHEDULAR_ID, 1)).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.mood_name_et)).setText("tv");
        pickFirstRoom(editor);
        editor.findViewById(R.id.app_name_tv).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        SceneApplianceSelectionActivity picker = Robolectric.buildActivity(SceneApplianceSelectionActivity.class, pick).setup().get();
        idle();
        remoteRow(picker).findViewById(R.id.appliance_cb).performClick();
        Intent keysIntent = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(RemoteKeySelectionActivity.class.getName(), keysIntent.getComponent().getClassName());
        RemoteKeySelectionActivity keys = Robolectric.buildActivity(RemoteKeySelectionActivity.class, keysIntent).setup().get();
        idle();
        RecyclerView keyList = keys.findViewById(R.id.remote_list);
        layout(keyList);
        // A single tap on the key row selects it; this picker has no play-time dialog.
        keyList.getChildAt(0).findViewById(R.id.rl).performClick();
        handBack(keys, picker, keysIntent);
        handBack(picker, editor, pick);
        assertEquals("1", ((TextView) editor.findViewById(R.id.remote_count_tv)).getText().toString());
        // Unlike the newer editor, the old one saves a mood whose only pick is a remote key.
        save(editor);
        DatabaseReference saved = GlobalApplication.firebaseRef.child("mood").child(uid).child("01");
        // The key is stored as the IR controller id, ":", and the key's command.
        assertEquals(java.util.Arrays.asList("I0001:IR:POWER"), read(saved.child("moodOnStaticCommand")));
        // A readable summary of the remote's name and its keys is stored as well.
        assertEquals("Living TV Keys :  Power\n", read(saved.child("applianceDetails")));
    }

    /** The first row of a list that shows adapter, laid out on host. */
    public static View onlyRow(Activity host, RecyclerView.Adapter<?> adapter) {
        // The list is set as the host's content so it is attached to a window, then laid out, and
        // its first row is returned.
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(adapter);
        host.setContentView(rv);
        return layout(rv).getChildAt(0);
    }

    /**
     * The adapters take lists of Object, so appliances and sensor entries can share a list.
     */
    static ArrayList<Object> listOf(Object item) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    /** Tapping an appliance's row, not its box, picks it in each picker's list. */
    @Test
    public void tappingAnApplianceRowPicksIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each adapter gets its own lamp, so one adapter's selection cannot satisfy another
        // adapter's check.
        SceneApplianceDetails[] lamps = new SceneApplianceDetails[3];
        for (int i = 0; i < 3; i++) {
            lamps[i] = new SceneApplianceDetails();
            lamps[i].setAppName("Lamp");
            lamps[i].setHardwareId("C0001");
        }
        // The click goes on the row view itself, not its check box.
        onlyRow(host, new SceneApplianceWithHeaderRAdapter(host, listOf(lamps[0]), 0, "", 0, new ArrayList<>(), 0)).performClick();
        onlyRow(host, new AIMoodControllerSelectionAdapter(host, listOf(lamps[1]), 0)).performClick();
        onlyRow(host, new AISchedulerControllerSelectionRAdapter(host, listOf(lamps[2]), 0)).performClick();
        for (SceneApplianceDetails lamp : lamps) assertTrue(lamp.isChecked());
    }

    /** The AI scheduler picker shows the dim bar of a dimmable appliance that is on. */
    @Test
    public void aiSchedulerPickerShowsTheDimBarOfALampThatIsOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SceneApplianceDetails lamp = new SceneApplianceDetails();
        lamp.setHardwareId("C0001");
        lamp.setDimmable(true);
        // State 2 together with dimmable is the case under test; the dim bar must be visible.
        lamp.setState(2);
        View row = onlyRow(host, new AISchedulerControllerSelectionRAdapter(host, listOf(lamp), 0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.seekBar).getVisibility());
    }

    /** The newer mood picker shows a sensor entry as a sensor row. */
    @Test
    public void aiMoodPickerShowsASensorEntry() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = onlyRow(host, new AIMoodControllerSelectionAdapter(host, listOf(new SceneSensorDetails()), 0));
        // A sensor entry is bound with the sensor row layout, which holds whole_sensor_cb.
        assertNotNull(row.findViewById(R.id.whole_sensor_cb));
    }
}
