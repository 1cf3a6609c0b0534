/*
 * Robolectric tests of the remote screens: the room's remote list, deleting a remote, adding one
 * from the brand database or by hand, and picking the next free remote id. Setup writes one room
 * with one IR controller and one TV remote into the store behind GlobalApplication.firebaseRef.
 * Each test builds the screens, clicks through them and passes each started intent on to the next
 * screen. Writes and clicks are followed by idle() before results are checked against the screens
 * or read back from database paths.
 */
package com.welmeno.mydeft.android.activity;

import static com.welmeno.mydeft.android.activity.MoodsTest.idle;
import static com.welmeno.mydeft.android.activity.MoodsTest.layout;
import static com.welmeno.mydeft.android.activity.MoodsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.appliances.DeviceBench;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fr.ganfra.materialspinner.MaterialSpinner;

/** The room's remote list, and a remote added from the IR database or by hand. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAddTest {

    /**
     * Controller id used as the key under devices, remoteDetails1 and remoteKey1, and listed as
     * remote 0 of room R1.
     */
    static final String IR = "IR0001";
    /**
     * Set in setup by signInOwner; the delete test checks that the controller keeps this owner.
     */
    String uid;

    /** A finger tap on a row, as the list's item touch listener sees it. */
    static void tap(RecyclerView rv, View row) {
        // Centre of the row in the list's own coordinates, since getLeft and getTop are relative
        // to the parent; a row at top 100 with height 60 gives y = 130.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point go through dispatchTouchEvent, so
        // the list's touch handling sees a whole gesture, which performClick would bypass.
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Slashes in the path address nested children; callers run idle() after their writes before
     * reading anything back.
     */
    static void put(String path, Object value) {
        GlobalApplication.firebaseRef.child(path).setValue(value);
    }

    @Before
    public void signInWithARoomAndItsIrController() {
        // roomID is set before any screen is built, so every screen in these tests works on room
        // R1.
        uid = MoodsTest.signInOwner();
        GlobalApplication.roomID = "R1";
        put("rooms/" + uid + "/R1/remotes/0", IR);
        put("devices/" + IR + "/uid", uid);
        put("devices/" + IR + "/recordType", "Server Recorded");
        // Remote 000 is a TV, so its row is expected to open the TV remote screen.
        Map<String, Object> tv = new HashMap<>();
        tv.put("hardwareId", IR);
        tv.put("remoteId", "000");
        tv.put("remoteName", "bedroom tv");
        tv.put("remoteType", "TV");
        tv.put("recordType", "Server Recorded");
        put("remoteDetails1/" + IR + "/000", tv);
        // These per-index lists under the controller hold remote 000 at index 0, so a newly added
        // remote is expected at index 1.
        put("devices/" + IR + "/remoteId/0", "000");
        put("devices/" + IR + "/remoteName/0", "bedroom tv");
        put("devices/" + IR + "/remoteType/0", "TV");
        idle();
    }

    /**
     * The list is laid out before getChildAt is used, because only laid-out rows exist as
     * children.
     */
    RecyclerView remoteList(RemoteActivity remotes) {
        RecyclerView rv = remotes.findViewById(R.id.appliance_RV);
        layout(rv);
        return rv;
    }

    @Test
    public void roomRemotesListAndOpenTheirScreen() {
        RemoteActivity remotes = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        idle();
        RecyclerView rv = remoteList(remotes);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = rv.getChildAt(0);
        // The name stored as "bedroom tv" is shown with its first letter capitalised.
        assertEquals("Bedroom tv", ((TextView) row.findViewById(R.id.remote_name_tv)).getText().toString());
        row.findViewById(R.id.rl).performClick();
        Intent open = shadowOf(remotes).getNextStartedActivity();
        assertEquals(TVRemoteActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void deletedRemoteLeavesTheControllerAndItsLists() {
        RemoteActivity remotes = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        idle();
        // The long click opens the row's context menu; the chosen item is matched by its title
        // "delete", so the fake menu item overrides getTitle.
        View row = remoteList(remotes).getChildAt(0).findViewById(R.id.rl);
        row.performLongClick();
        remotes.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.rl) {
            @Override
            public CharSequence getTitle() {
                return "delete";
            }
        });
        // Deleting waits on a confirmation dialog, and only its positive button goes on to remove
        // the remote.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The remote's details and the controller's remoteId list are removed, but the owner uid
        // stays, so the controller itself still belongs to the user.
        assertNull(read("remoteDetails1/" + IR + "/000"));
        assertNull(read("devices/" + IR + "/remoteId"));
        assertEquals(uid, read("devices/" + IR + "/uid"));
        assertEquals(0, remoteList(remotes).getAdapter().getItemCount());
    }

    /** Add remote → controller → kind → brand → tried code → saved, then listed in the room. */
    @Test
    public void remoteFromTheIrDatabaseIsSavedAndListed() {
        // Two brands under the same kind give the brand list more than one row, so Tata Sky is
        // found by its shown text.
        put("remoteBrands/setTopBox/tataSky/string", "Tata Sky");
        put("remoteBrands/setTopBox/dishTv/string", "Dish TV");
        Map<String, Object> power = new HashMap<>();
        power.put("command", "S:TATA:POWER");
        power.put("keyName", "Power");
        power.put("keyid", "000");
        power.put("keyTag", "POWER ON");
        // Both brands get the same power key at keyid 000; the trial screen is expected to send
        // its command.
        put("remoteDatabase/setTopBox/tataSky/0/000", power);
        put("remoteDatabase/setTopBox/dishTv/0/000", power);
        idle();

        RemoteActivity remotes = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        idle();
        shadowOf(remotes).clickMenuItem(R.id.add_appliance);
        Intent add = shadowOf(remotes).getNextStartedActivity();
        AddRemoteToController controllerScreen = Robolectric.buildActivity(AddRemoteToController.class, add).setup().get();
        idle();
        MoodsTest.pickFirstRoom(controllerScreen);
        layout(controllerScreen.findViewById(R.id.list));
        controllerScreen.findViewById(R.id.add_appliance).performClick();
        Intent chooser = shadowOf(controllerScreen).getNextStartedActivity();
        // Remote 000 already exists, so the next remote id handed to the chooser is 001.
        assertEquals(IR, chooser.getStringExtra("hardwareId"));
        assertEquals("001", chooser.getStringExtra("remoteId"));

        SelectRemoteActivity kinds = Robolectric.buildActivity(SelectRemoteActivity.class, chooser).setup().get();
        RecyclerView kindList = kinds.findViewById(R.id.remote_rv);
        layout(kindList);
        // Row 6 of the kind list is the set-top box; the next intent carries its display name
        // "Set-top box".
        kindList.getChildAt(6).performClick();
        Intent brandsIntent = shadowOf(kinds).getNextStartedActivity();
        assertEquals("Set-top box", brandsIntent.getStringExtra("remoteType"));

        SelectRemoteTypeActivity brands = Robolectric.buildActivity(SelectRemoteTypeActivity.class, brandsIntent).setup().get();
        idle();
        RecyclerView brandList = brands.findViewById(R.id.brand_rv);
        layout(brandList);
        int tata = -1;
        for (int i = 0; i < brandList.getChildCount(); i++) {
            if (((TextView) brandList.getChildAt(i).findViewById(R.id._remote_brand_name_tv)).getText().toString().equals("Tata Sky")) tata = i;
        }
        // tap is used rather than performClick, so the list's item touch listener receives the
        // gesture.
        tap(brandList, brandList.getChildAt(tata));
        Intent tryIntent = shadowOf(brands).getNextStartedActivity();
        // The intent carries the database keys tataSky and setTopBox rather than the display
        // names.
        assertEquals("tataSky", tryIntent.getStringExtra("brand"));
        assertEquals("setTopBox", tryIntent.getStringExtra("remoteTypeName"));

        // The command list is taken before the trial screen runs; the power command is expected
        // second to last, with one more command sent after it.
        List<String> commands = DeviceBench.commandsTo(IR);
        RecordedRemoteTestingActivity trial = Robolectric.buildActivity(RecordedRemoteTestingActivity.class, tryIntent).setup().get();
        idle();
        trial.findViewById(R.id.round_card).performClick();
        idle();
        assertEquals("S:TATA:POWER", commands.get(commands.size() - 2));
        trial.findViewById(R.id.yes_btn).performClick();
        Intent saveIntent = shadowOf(trial).getNextStartedActivity();

        SaveRecordedRemoteActivity save = Robolectric.buildActivity(SaveRecordedRemoteActivity.class, saveIntent).setup().get();
        ((EditText) save.findViewById(R.id.device_name_et)).setText("hall box");
        save.findViewById(R.id.save_btn).performClick();
        idle();
        // The kind is stored as "SETTOP BOX", and the brand's keys are copied under remoteKey1 for
        // remote 001.
        assertEquals("SETTOP BOX", read("remoteDetails1/" + IR + "/001/remoteType"));
        assertEquals("tataSky", read("remoteDetails1/" + IR + "/001/brand"));
        assertEquals("S:TATA:POWER", read("remoteKey1/" + IR + "/001/000/command"));
        // The new name goes to index 1 of the controller's remoteName list, after the TV at index
        // 0.
        assertEquals("hall box", read("devices/" + IR + "/remoteName/1"));
        assertEquals(AddRemoteToController.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        // The remote list built at the start of the test now shows two rows: the TV and the new
        // box.
        assertEquals(2, remoteList(remotes).getAdapter().getItemCount());
    }

    /** More remotes than the list shows: the next id is past all of them, not only the bound rows. */
    @Test
    public void nextRemoteIdSkipsRemotesOffTheScreen() {
        // Remotes 001 to 059 plus the seeded 000 make 60; %03d turns 7 into "007".
        for (int i = 1; i < 60; i++) {
            Map<String, Object> tv = new HashMap<>();
            tv.put("remoteId", String.format("%03d", i));
            tv.put("remoteName", "tv " + i);
            put("remoteDetails1/" + IR + "/" + String.format("%03d", i), tv);
        }
        idle();
        AddRemoteToController screen = Robolectric.buildActivity(AddRemoteToController.class,
                new Intent().putExtra("roomId", "R1")).setup().get();
        idle();
        MoodsTest.pickFirstRoom(screen);
        layout(screen.findViewById(R.id.list));
        screen.findViewById(R.id.add_appliance).performClick();
        // The highest id is 059, so the next id is 060, zero padded, even though most of these
        // rows are never bound on screen.
        assertEquals("060", shadowOf(screen).getNextStartedActivity().getStringExtra("remoteId"));
    }

    /** Once the screen is gone its remote list lets go of the database: a new remote no longer reaches it. */
    @Test
    public void leftScreenNoLongerGetsRemotes() {
        // The controller is kept so the screen can be taken through pause, stop and destroy.
        ActivityController<AddRemoteToController> screen = Robolectric.buildActivity(AddRemoteToController.class,
                new Intent().putExtra("roomId", "R1")).setup();
        idle();
        MoodsTest.pickFirstRoom(screen.get());
        RecyclerView.Adapter<?> list = ((RecyclerView) screen.get().findViewById(R.id.list)).getAdapter();
        assertEquals(1, list.getItemCount());
        screen.pause().stop().destroy();
        // A remote written after destroy must not reach the list; its count is expected to fall to
        // zero.
        put("remoteDetails1/" + IR + "/001/remoteId", "001");
        idle();
        assertEquals(0, list.getItemCount());
    }

    @Test
    public void manualRemoteNeedsANameThenIsSaved() {
        // Hardware id, room and remote id are passed directly, skipping the controller screen.
        Intent intent = new Intent().putExtra("hardwareId", IR).putExtra("roomId", "R1").putExtra("remoteId", "001");
        SelectRemoteActivity kinds = Robolectric.buildActivity(SelectRemoteActivity.class, intent).setup().get();
        RecyclerView kindList = kinds.findViewById(R.id.remote_rv);
        layout(kindList);
        // Row 9 of the kind list opens manual entry instead of the brand list.
        kindList.getChildAt(9).performClick();
        Intent manualIntent = shadowOf(kinds).getNextStartedActivity();
        assertEquals(ManualRemoteAddActivity.class.getName(), manualIntent.getComponent().getClassName());

        ManualRemoteAddActivity manual = Robolectric.buildActivity(ManualRemoteAddActivity.class, manualIntent).setup().get();
        ((MaterialSpinner) manual.findViewById(R.id.remote_type_spinner)).setSelection(3);
        idle();
        manual.findViewById(R.id.btnAdd).performClick();
        idle();
        // With no name set, Add only shows an error on the name field and writes nothing for
        // remote 001.
        assertEquals("enter remote name", ((EditText) manual.findViewById(R.id.remote_name_et)).getError().toString());
        assertNull(read("remoteDetails1/" + IR + "/001"));

        ((EditText) manual.findViewById(R.id.remote_name_et)).setText("bedroom ac");
        ((EditText) manual.findViewById(R.id.extra_et)).setText("Cool Air");
        manual.findViewById(R.id.btnAdd).performClick();
        idle();
        // The extra field is saved as the brand; key 001 of the new remote gets the
        // keyRecordCommand "I0001001F", and the controller's type list gets AC at index 1.
        assertEquals("AC", read("remoteDetails1/" + IR + "/001/remoteType"));
        assertEquals("Cool Air", read("remoteDetails1/" + IR + "/001/brand"));
        assertEquals("I0001001F", read("remoteKey1/" + IR + "/001/001/keyRecordCommand"));
        assertEquals("AC", read("devices/" + IR + "/remoteType/1"));
    }
}
