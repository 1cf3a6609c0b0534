/*
 * Drives the IR remote screens under Robolectric and checks what they write to the app's database
 * and what they send to hardware IR0001. Before each test, signIn signs the owner in through
 * MoodsTest, starts a controller for IR and takes from DeviceBench the list of commands sent to
 * that id; stopController stops the controller after the test. The remote helper stores a remote
 * record, adds its keys through CommonMethods, then reads the record back, so each screen is
 * opened with the object as the database returns it. Tests clear the command list once a screen is
 * set up, so asserted indexes count only commands from the clicks under test.
 */
package com.welmeno.mydeft.android.activity;

import static com.welmeno.mydeft.android.activity.MoodsTest.idle;
import static com.welmeno.mydeft.android.activity.MoodsTest.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.appliances.DeviceBench;
import com.welmeno.mydeft.android.model.RemoteDetails;
import com.welmeno.mydeft.android.user.CommonMethods;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.controller.ControllerStandIn;

/** IR remotes: key presses reach the IR controller's command node; key learning; channels. */
@RunWith(RobolectricTestRunner.class)
public class RemotesTest {

    /**
     * Hardware id used in every stored path, for the controller and for the command list, so
     * assertions only see commands addressed to this id.
     */
    static final String IR = "IR0001";
    String uid;
    /**
     * Started in signIn and stopped in stopController, so no controller outlives its test.
     */
    ControllerStandIn controller;
    /**
     * Commands sent to IR, in order; each test clears it before acting so index 0 is the first
     * command its own click caused.
     */
    List<String> commands;

    @Before
    public void signIn() {
        uid = MoodsTest.signInOwner();
        controller = ControllerStandIn.start(IR);
        commands = DeviceBench.commandsTo(IR);
        // Runs pending work so sign-in and controller startup have finished before the test body
        // clicks or reads anything.
        idle();
    }

    @After
    public void stopController() {
        controller.stop();
    }

    /** A set-top box remote stored and keyed as the add-remote screens store it. */
    RemoteDetails setTopBox() {
        return remote("01", "SETTOP BOX");
    }

    /**
     * Writes a remote record under remoteDetails1/IR/id with fixed name, room R1, record type and
     * brand plus the signed-in uid. It adds the remote's keys from the same map, then reads the
     * record back. The id is part of both the record path and the key path, as remoteKey1/IR/01 in
     * the power test shows.
     */
    RemoteDetails remote(String id, String type) {
        Map<String, Object> remote = new HashMap<>();
        remote.put("hardwareId", IR);
        remote.put("remoteId", id);
        remote.put("remoteName", "hall box");
        remote.put("remoteType", type);
        remote.put("roomId", "R1");
        remote.put("recordType", "Hardware Recorded");
        remote.put("brand", "tataSky");
        remote.put("uid", uid);
        GlobalApplication.firebaseRef.child("remoteDetails1/" + IR + "/" + id).setValue(remote);
        // Keys are added before the read-back, so any screen opened afterwards finds them under
        // remoteKey1.
        CommonMethods.addREmoteKeys(RuntimeEnvironment.getApplication(), remote);
        idle();
        // One-element array lets the anonymous listener hand the value out; it stays null if the
        // read is cancelled or not delivered by the idle below.
        RemoteDetails[] out = new RemoteDetails[1];
        GlobalApplication.firebaseRef.child("remoteDetails1/" + IR + "/" + id).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue(RemoteDetails.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value read is delivered only while pending work runs, so out[0] is read after
        // this idle.
        idle();
        return out[0];
    }

    /**
     * Every remote screen takes the remote as the "remoteDetails" extra.
     */
    Intent remoteIntent(RemoteDetails remote) {
        return new Intent().putExtra("remoteDetails", remote);
    }

    @Test
    public void tvRemotePowerSendsTheRecordedKeyAndShowsTheNewState() {
        TVRemoteActivity tv = Robolectric.buildActivity(TVRemoteActivity.class, remoteIntent(setTopBox())).setup().get();
        idle();
        // Clears whatever opening the screen sent, so the list below holds only the power press.
        commands.clear();

        tv.findViewById(R.id.power_ib).performClick();
        idle();
        // both power keys unsent: the second (key 01) goes first, then the idle marker
        assertEquals(List.of("I012001010100F", "aa"), commands);
        // The key used for the press gets a positive timestamp in its key record.
        assertTrue(((Number) read("remoteKey1/" + IR + "/01/01/timestamp")).longValue() > 0);
        // The button's tag holds the state the screen now shows.
        assertEquals("01", tv.findViewById(R.id.power_ib).getTag());

        // A second press toggles. The first press left two entries, so index 2 is the second
        // press's command, which must differ from the first.
        tv.findViewById(R.id.power_ib).performClick();
        idle();
        assertEquals("I012001010000F", commands.get(2));
    }

    /** The other remote screens: a first power press sends the power key the screen picks. */
    @Test
    public void eachRemoteScreenSendsItsPowerKey() {
        // Each row gives a screen class, the remote type stored in its record, that screen's power
        // control id and the first command expected after one press.
        Object[][] screens = {
                {ACRemoteActivity.class, "AC", R.id.power__status_iv, "I012001020100F"},
                {DVDActivity.class, "DVD", R.id.power_btn, "I012001030100F"},
                {FanRemoteActivity.class, "FAN", R.id.power_ib, "I012001040100F"},
                {IRFanRemoteActivity.class, "IR FAN", R.id.power_btn, "I012001050000F"},
                {ProjectorActivity.class, "PROJECTOR", R.id.power_iv, "I012001060100F"},
                {MoodRemoteActivity.class, "MOOD LIGHT", R.id.power_iv, "I012001070100F"},
        };
        // Ids run 02 to 07, one record per screen; the "0" prefix keeps ids two digits only while
        // id stays under 10, which six rows keep.
        int id = 2;
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) screen[0];
            android.app.Activity activity = Robolectric.buildActivity(type,
                    remoteIntent(remote("0" + id++, (String) screen[1]))).setup().get();
            idle();
            commands.clear();
            activity.findViewById((Integer) screen[2]).performClick();
            idle();
            // The class name is the failure message, so a failed assertion names the screen.
            assertEquals(type.getSimpleName(), screen[3], commands.get(0));
        }
    }

    /** Disabling the DVD remote's number pad marks the remote's record, not its key list. */
    @Test
    public void dvdNumberPadDisableMarksTheRemote() {
        // The flag is set both on the object passed to the screen and in the stored record, so the
        // screen starts with the number pad recorded.
        RemoteDetails dvd = remote("09", "DVD");
        dvd.setNumberKeypadRecorded(true);
        GlobalApplication.firebaseRef.child("remoteDetails1/" + IR + "/09/numberKeypadRecorded").setValue(true);
        Robolectric.buildActivity(DVDActivity.class, remoteIntent(dvd)).setup().get()
                .findViewById(R.id.number_key_iv).performLongClick();
        idle();
        // Clicks the positive button of each shown framework AlertDialog, which confirms the
        // disable prompt; dialogs of other kinds are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof android.app.AlertDialog) {
                ((android.app.AlertDialog) shown).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        idle();
        // The flag turns false on the remote record, while nothing appears under the remote's key
        // path.
        assertEquals(false, read("remoteDetails1/" + IR + "/09/numberKeypadRecorded"));
        assertNull(read("remoteKey1/" + IR + "/09/numberKeypadRecorded"));
    }

    @Test
    public void tvRemoteLearnsAKeyWhenTheControllerIsReady() {
        TVRemoteActivity tv = Robolectric.buildActivity(TVRemoteActivity.class, remoteIntent(setTopBox())).setup().get();
        idle();
        commands.clear();

        // A long press on a key opens a sheet; its record item asks the controller to learn the
        // key.
        tv.findViewById(R.id.home_ib).performLongClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.record_key_tv).performClick();
        idle();

        // The first command after the clear is the one the record item sends.
        assertEquals("I012000010200F", commands.get(0));
        // the controller answered "I00001020F"; the screen took it and cleared the answer
        assertEquals("Press Key to record I00001020F", ShadowToast.getTextOfLatestToast());
        assertEquals("", read("standAloneValidation/" + IR + "/message"));
    }

    @Test
    public void channelOfAGenreSendsItsDigits() {
        // Two channels of one brand in different genres; the map is reused, and only name and
        // genre are replaced before the c2 write.
        RemoteDetails box = setTopBox();
        Map<String, Object> channel = new HashMap<>();
        channel.put("channelName", "Sports One");
        channel.put("channelNumber", "12");
        channel.put("channelGenre", "Sport");
        GlobalApplication.firebaseRef.child("channelList/tataSky/c1").setValue(channel);
        channel.put("channelName", "News Now");
        channel.put("channelGenre", "News");
        GlobalApplication.firebaseRef.child("channelList/tataSky/c2").setValue(channel);
        idle();

        GenreActivity genres = Robolectric.buildActivity(GenreActivity.class, remoteIntent(box)).setup().get();
        // The sport card starts the next screen with the genre as an extra; that intent is used to
        // build the channel list.
        genres.findViewById(R.id.sport_cv).performClick();
        Intent next = shadowOf(genres).getNextStartedActivity();
        assertEquals("Sport", next.getStringExtra("genreType"));

        ChannelListActivity channels = Robolectric.buildActivity(ChannelListActivity.class, next).setup().get();
        idle();
        RecyclerView list = channels.findViewById(R.id.channel_rv);
        // The list is measured and laid out by hand at 480 by 800 so the RecyclerView binds rows
        // and getChildAt(0) returns one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Only the channel of the Sport genre is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        commands.clear();

        list.getChildAt(0).findViewById(R.id.channel_item_rl).performClick();
        // The digits go out with a delay, so the main looper's clock is advanced two seconds to
        // let both be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // keys tagged "1" and "2" (key ids 16 and 17), one second apart
        assertEquals(List.of("I012001011600F", "aa", "I012001011700F", "aa"), commands);
    }
}
