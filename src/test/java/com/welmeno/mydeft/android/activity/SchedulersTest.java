/*
 * Robolectric tests that drive the scheduler screens against GlobalApplication.firebaseRef. Each
 * test seeds scheduler records under the signed-in user's id and opens a list activity. It then
 * clicks rows, popups and dialogs, and reads the stored nodes back to see what the screens wrote.
 * Intents captured from one activity are used to build the next, so the list, the editor and the
 * device picker run in the order a user meets them. The @Before sign-in supplies the uid used in
 * every path, and @After clears static GlobalApplication state so one test's listeners and rooms
 * do not reach the next.
 */
package com.welmeno.mydeft.android.activity;

import static com.welmeno.mydeft.android.activity.MoodsTest.idle;
import static com.welmeno.mydeft.android.activity.MoodsTest.layout;
import static com.welmeno.mydeft.android.activity.MoodsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SchedulersTest {

    /**
     * Sends a down touch and then an up touch 50 ms later through the RecyclerView's own dispatch,
     * instead of calling performClick on the child, and then lets posted work run.
     */
    static void tap(RecyclerView rv, View child) {
        // getLeft and getTop are relative to the RecyclerView, so the point falls 5 pixels inside
        // the child's corner in the RecyclerView's frame; the child must already be laid out, or
        // both values are 0.
        float x = child.getLeft() + 5, y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Set before each test and used as the per-user key in every database path below.
     */
    String uid;

    @Before
    public void signIn() {
        uid = MoodsTest.signInOwner();
    }

    /** The stored form of the user's "night" scheduler: Mondays, one appliance, switched off. */
    static Map<String, Object> night(String id, String time) {
        Map<String, Object> night = new HashMap<>();
        night.put("id", id);
        night.put("name", "night");
        // The caller picks the time format: the newer scheduler is stored as "22:30", the older
        // one as "10:30 PM".
        night.put("time", time);
        night.put("activated", false);
        // Days are full weekday names, the same form the editors write back, e.g. ["Monday",
        // "Friday"].
        night.put("days", Arrays.asList("Monday"));
        night.put("applianceCount", 1);
        return night;
    }

    @After
    public void restore() {
        // These are static fields, so they outlive the test; without this reset a later test would
        // start with this test's listeners and rooms.
        GlobalApplication.internetListener = null;
        GlobalApplication.tabConnectionlisteners = null;
        GlobalApplication.roomList.clear();
    }

    /** The scheduler list switches one on; its add icon opens the editor, which stores a new one. */
    @Test
    public void schedulerIsSwitchedOnAndANewOneIsStored() {
        DatabaseReference schedulers = GlobalApplication.firebaseRef.child("schedulerDetails").child(uid);
        // With "03" as the only scheduler, the test expects the add intent to carry id 4 and the
        // new record to be stored under the key "04".
        schedulers.child("03").setValue(night("03", "22:30"));
        // Gives the editor's room list a "Hall" row holding a lamp on C0001 to tap later.
        MoodsTest.seedLamp(uid, "C0001", Map.of("roomName", "Hall"));
        idle();
        MoodsTest.roomListHoldsHall();

        // setup() takes the activity through create, start and resume, so its listeners are
        // attached before idle() delivers the seeded data.
        AISchedularActivity list = Robolectric.buildActivity(AISchedularActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.recycler_view_user_appliance);
        // The rows must be laid out before getChildAt, otherwise the RecyclerView has no children.
        layout(rv);
        View row = rv.getChildAt(0);
        // The stored name "night" is shown as "Night".
        assertEquals("Night", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        // The switch flips activated from the seeded false to true in the stored record.
        row.findViewById(R.id.switch2_IV).performClick();
        idle();
        assertEquals(true, read(schedulers.child("03/activated")));

        // In this list delete_iv is the add icon, so clicking it starts the editor rather than
        // deleting anything.
        list.findViewById(R.id.delete_iv).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAISchedulerActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(4, add.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1));

        // The editor is built from the captured intent so it receives SCHEDULAR_ID 4.
        AddAISchedulerActivity editor = Robolectric.buildActivity(AddAISchedulerActivity.class, add).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.sceneName)).setText("wake up");
        // The time field opens a dialog whose picker is set to 6 and 45; confirming it makes the
        // saved time "06:45", zero-padded in 24-hour form.
        editor.findViewById(R.id.time_tv).performClick();
        AlertDialog clock = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = clock.findViewById(R.id.timepicker);
        picker.setHour(6);
        picker.setMinute(45);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Monday and Friday are toggled on, and they are saved as ["Monday", "Friday"].
        editor.findViewById(R.id.mon_tv).performClick();
        editor.findViewById(R.id.fri_tv).performClick();

        RecyclerView rooms = editor.findViewById(R.id.room_lv);
        layout(rooms);
        // The room row is opened for a result, so its intent is taken from
        // getNextStartedActivityForResult and not from getNextStartedActivity.
        tap(rooms, rooms.getChildAt(0));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(AISchedulerControllerSelectionActivity.class.getName(), pick.getComponent().getClassName());
        AISchedulerControllerSelectionActivity devices = Robolectric.buildActivity(AISchedulerControllerSelectionActivity.class, pick).setup().get();
        idle();
        // The lamp is switched on in the picker, and handBack then delivers the picker's result to
        // the editor that asked for it.
        MoodsTest.lampRow(devices).findViewById(R.id.switch2).performClick();
        MoodsTest.handBack(devices, editor, pick);

        MoodsTest.save(editor);
        DatabaseReference saved = schedulers.child("04");
        assertEquals("04", read(saved.child("id")));
        assertEquals("wake up", read(saved.child("name")));
        assertEquals("06:45", read(saved.child("time")));
        assertEquals(Arrays.asList("Monday", "Friday"), read(saved.child("days")));
        assertEquals(false, read(saved.child("repeatOnce")));
        // The count is read as a Number and widened to long, so the check holds whether the stored
        // integer comes back as Integer or Long.
        assertEquals(1L, ((Number) read(saved.child("applianceCount"))).longValue());
        // The device list stored under key 04 must hold exactly one entry, the lamp picked above.
        Object stored = read(GlobalApplication.firebaseRef.child("schedulerDeviceDetails").child(uid).child("04"));
        assertTrue(stored instanceof List && ((List<?>) stored).size() == 1);
        assertTrue(editor.isFinishing());
    }

    /** The old scheduler list: adding is closed, editing rewrites the scheduler, the switch turns it on. */
    @Test
    public void oldSchedulerIsEditedAndSwitchedOn() throws Exception {
        // The old scheduler keeps a 12-hour time and a repeating flag, which the edit must leave
        // as true.
        Map<String, Object> night = night("02", "10:30 PM");
        night.put("repeating", true);
        GlobalApplication.firebaseRef.child("schedular").child(uid).child("02").setValue(night);
        Map<String, Object> room = new HashMap<>();
        room.put("roomId", "R1");
        room.put("roomName", "Hall");
        room.put("lightCount", 1);
        room.put("applianceSelected", Arrays.asList("C0001/1:0"));
        GlobalApplication.firebaseRef.child("schedularRoomDetails").child(uid).child("02/0").setValue(room);
        // The old scheduler's times and state lists hold "Mon:02:10:30 PM" and "02:false". After
        // the edit times/0 becomes "Mon,Fri:02:10:30 PM", and after the switch state becomes
        // ["02:true"].
        GlobalApplication.firebaseRef.child("schedularTime").child(uid).child("times/0").setValue("Mon:02:10:30 PM");
        GlobalApplication.firebaseRef.child("schedularTime").child(uid).child("state/0").setValue("02:false");
        idle();
        MoodsTest.roomListHoldsHall();

        SchedulerActivity list = Robolectric.buildActivity(SchedulerActivity.class).setup().get();
        idle();
        // In the old list the add icon only shows a disabled-message dialog; after it is
        // dismissed, no activity has been started.
        list.findViewById(R.id.delete_iv).performClick();
        AlertDialog closed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.old_scheduler_disabled_message), shadowOf(closed).getMessage().toString());
        closed.dismiss();
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        RecyclerView rv = list.findViewById(R.id.recycler_view_user_appliance);
        layout(rv);
        View row = rv.getChildAt(0);
        assertEquals("Night", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        // The row's dots icon opens a popup whose first item starts the editor for this scheduler.
        row.findViewById(R.id.dots_iv).performClick();
        idle();
        MoodsTest.clickPopupItem(0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddSchedulerActivity.class.getName(), edit.getComponent().getClassName());

        AddSchedulerActivity editor = Robolectric.buildActivity(AddSchedulerActivity.class, edit).setup().get();
        idle();
        ((TextView) editor.findViewById(R.id.sceneName)).setText("late night");
        // Friday is toggled on while Monday stays from the stored days, giving ["Monday",
        // "Friday"].
        editor.findViewById(R.id.fri_tv).performClick();
        MoodsTest.save(editor);
        DatabaseReference saved = GlobalApplication.firebaseRef.child("schedular").child(uid).child("02");
        assertEquals("late night", read(saved.child("name")));
        assertEquals(Arrays.asList("Monday", "Friday"), read(saved.child("days")));
        assertEquals(true, read(saved.child("repeating")));
        assertEquals(Arrays.asList("C0001:C023100F"), read(GlobalApplication.firebaseRef.child("schedularCommand").child(uid).child("02/commands")));
        assertEquals("Mon,Fri:02:10:30 PM", read(GlobalApplication.firebaseRef.child("schedularTime").child(uid).child("times/0")));
        assertTrue(editor.isFinishing());

        // The list is laid out again after the save so the row is bound to the rewritten record
        // before its switch is clicked.
        layout(rv);
        rv.getChildAt(0).findViewById(R.id.switch2_IV).performClick();
        idle();
        assertEquals(true, read(saved.child("activated")));
        assertEquals(Arrays.asList("02:true"), read(GlobalApplication.firebaseRef.child("schedularTime").child(uid).child("state")));
    }

    /** A scheduler edited in AddAISchedulerActivity keeps its devices; deleting removes it and them. */
    @Test
    public void schedulerIsEditedThenDeleted() throws Exception {
        DatabaseReference saved = GlobalApplication.firebaseRef.child("schedulerDetails").child(uid).child("03");
        // The seeded device entry's command must come through the edit unchanged, which shows that
        // the editor keeps the existing devices when only the name changes.
        saved.setValue(night("03", "22:30"));
        DatabaseReference devices = GlobalApplication.firebaseRef.child("schedulerDeviceDetails").child(uid).child("03");
        Map<String, Object> lamp = new HashMap<>();
        lamp.put("controllerId", "CT0401");
        lamp.put("applianceId", "1");
        lamp.put("roomId", "R1");
        lamp.put("state", true);
        lamp.put("command", "C023120599F");
        devices.child("0").setValue(lamp);
        idle();
        MoodsTest.roomListHoldsHall();

        AISchedularActivity list = Robolectric.buildActivity(AISchedularActivity.class).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.recycler_view_user_appliance);
        layout(rv);
        // The popup's first item edits the scheduler and its second item deletes it.
        rv.getChildAt(0).findViewById(R.id.dots_iv).performClick();
        idle();
        MoodsTest.clickPopupItem(0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAISchedulerActivity.class.getName(), edit.getComponent().getClassName());
        AddAISchedulerActivity editor = Robolectric.buildActivity(AddAISchedulerActivity.class, edit).setup().get();
        idle();
        // The editor is filled with the stored name as it is, lower case, unlike the list's
        // "Night".
        assertEquals("night", ((TextView) editor.findViewById(R.id.sceneName)).getText().toString());
        ((TextView) editor.findViewById(R.id.sceneName)).setText("late night");
        MoodsTest.save(editor);
        assertEquals("late night", read(saved.child("name")));
        assertEquals("22:30", read(saved.child("time")));
        assertEquals("C023120599F", read(devices.child("0/command")));
        assertTrue(editor.isFinishing());

        layout(rv);
        rv.getChildAt(0).findViewById(R.id.dots_iv).performClick();
        idle();
        // Delete asks for confirmation; after the positive button both the scheduler record and
        // its device list read back as null.
        MoodsTest.clickPopupItem(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(null, read(saved));
        assertEquals(null, read(devices));
    }
}
