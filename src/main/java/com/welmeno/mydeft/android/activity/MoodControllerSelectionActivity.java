/*
 * Lets the user choose which appliances and curtains of one room belong to a mood, then returns
 * that choice to the caller. onCreate reads a SchedulerRooms from the intent and queries the
 * user's devices. Controllers in the room whose keys start with "C" are collected, and those
 * starting with "M" become curtain rows. getApplianceList then loads each "C" controller's
 * appliances, and after the last response setDataToAdapter builds one mixed list of headers and
 * rows, pre-checking what the SchedulerRooms already holds. onBackPressed turns the checked rows
 * into scheduler entries with command strings and sends the updated SchedulerRooms back as the
 * result.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.MoodControllerSelectionAdapter;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;
import com.welmeno.mydeft.android.model.SchedulerRooms;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerApplianceDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerCurtainDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;

public class MoodControllerSelectionActivity extends AppCompatActivity {
    private String roomId;
    /**
     * Keys of this room's devices that start with "C"; null until the first one is found, and
     * duplicates are not filtered.
     */
    private ArrayList<String> hardwareList;
    private RecyclerView controllerRV;
    private ArrayList<SceneApplianceDetails> mApplianceList;
    private ArrayList<SceneCurtainDetails> mCurtainList;
    private MoodControllerSelectionAdapter mAdapter;
    /**
     * Mixed rows for the adapter: SceneHeaderDetails, SceneApplianceDetails and
     * SceneCurtainDetails, in the order setDataToAdapter adds them.
     */
    private ArrayList<Object> controllerList;
    /**
     * Holds the mood's saved selection; it is read to pre-check rows and overwritten in
     * onBackPressed.
     */
    private SchedulerRooms schedulerRooms;
    /**
     * Shown instead of the list when the user has no devices at all.
     */
    private TextView msgTV;
    /**
     * Counts appliance responses starting at 1, so it equals hardwareList.size() on the last
     * response.
     */
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_controller_selection);

        initView();
        initToolBar();

        // If the "roomDetails" extra is absent, schedulerRooms is null and getRoomId throws here.
        Intent intent = getIntent();
        if (intent != null) {
            schedulerRooms = (SchedulerRooms) intent.getSerializableExtra("roomDetails");
            roomId = schedulerRooms.getRoomId();
            // This relies on the query callback arriving after onCreate has built controllerList
            // and mAdapter below, because the callback writes into them.
            getRoomwiseHardwareID();
        } else {
            Toast.makeText(MoodControllerSelectionActivity.this, "some thing wrong retry!!", Toast.LENGTH_SHORT).show();
        }
        controllerList = new ArrayList<>();
        mAdapter = new MoodControllerSelectionAdapter(MoodControllerSelectionActivity.this, controllerList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MoodControllerSelectionActivity.this, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration sceneDividerDK = new SceneDividerItemDecoration(MoodControllerSelectionActivity.this);
        controllerRV.addItemDecoration(sceneDividerDK);
        controllerRV.setLayoutManager(layoutManager);
        controllerRV.setItemAnimator(new DefaultItemAnimator());
        controllerRV.setAdapter(mAdapter);
    }

    public void getRoomwiseHardwareID() {
        try {
            String userId = GlobalApplication.uid;

            // Selects devices whose "uid" child equals the signed-in user id; the "" + prefix
            // turns a null id into the text "null".
            Query query = GlobalApplication.firebaseRef.child("devices").orderByChild("uid").equalTo("" + userId);
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        if (dataSnapshot != null && dataSnapshot.exists()) {

                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                if (snapshot == null || !snapshot.exists())
                                    continue;

                                // Devices without a roomId, or with a different one, are skipped,
                                // so only this room's hardware is kept.
                                if (snapshot.hasChild("roomId")) {
                                    String roomID = snapshot.child("roomId").getValue(String.class);

                                    if (roomID.equals(roomId)) {
                                        String hardId = snapshot.getKey();
                                        if (hardId == null)
                                            continue;

                                        // Only two key prefixes are handled: "C" keys are looked
                                        // up later under applianceDetails, while "M" nodes are
                                        // read whole as ControllerDetails. Any other prefix is
                                        // ignored.
                                        if (hardId.startsWith("C")) {
                                            addToHardwareList(hardId);
                                        } else if (hardId.startsWith("M") && snapshot.getValue() != null) {
                                            ControllerDetails details = snapshot.getValue(ControllerDetails.class);
                                            if (details != null) {

                                                // Curtains start unchecked at their stored level;
                                                // addUpdateCurtainsToControllerList may later check
                                                // them and overwrite the level.
                                                SceneCurtainDetails sceneDetails = new SceneCurtainDetails();
                                                sceneDetails.setCurtainId(details.getId());
                                                sceneDetails.setChecked(false);
                                                sceneDetails.setCurtainLevel(details.getLevel());
                                                sceneDetails.setCurtainName(details.getName());
                                                sceneDetails.setCurtainType(details.getType());
                                                sceneDetails.setRoomId(details.getRoomId());
                                                sceneDetails.setRoomName(details.getRoomName());
                                                addToCurtainList(sceneDetails);

                                            }
                                        }
                                    }
                                }
                            }
                            // Runs after the whole snapshot is scanned, even when no device
                            // matched this room, so the list and headers are still built.
                            getApplianceList();

                        } else {
                            // With no devices for the user the adapter is never filled, so
                            // onBackPressed will return empty selections.
                            hideViewOnDeviceNotFound();
                        }
                    } catch (Exception e) {
                        // Errors inside the callback are shown and logged here; the outer catch
                        // sees only failures while the query is being set up.
                        Toast.makeText(MoodControllerSelectionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        showMoodLogs("getHardwareList Exception : " + e.getMessage());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read only logs, leaving the list empty and the message hidden.
                    showMoodLogs("getHardwareList : " + databaseError.getMessage());
                }
            });

        } catch (Exception e) {
            // Records failures thrown while building or attaching the query.
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
        }
    }

    private void hideViewOnDeviceNotFound() {
        msgTV.setVisibility(View.VISIBLE);
        controllerRV.setVisibility(View.GONE);
    }


    public void getApplianceList() {
        try {
            // Reset before the reads start so each load counts from 1. With three controllers,
            // responses see 1, 2 and 3, and the third fills the adapter, whichever controller it
            // belongs to.
            count = 1;
            if (hardwareList != null) {
                for (int i = 0; i < hardwareList.size(); i++) {
                    GlobalApplication.firebaseRef
                            .child("applianceDetails")
                            .child(hardwareList.get(i))
                            .addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // A controller with no stored appliances still passes the
                                    // counter check below.
                                    if (dataSnapshot != null && dataSnapshot.exists()) {
                                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                            RoomAppliance appliance = snapshot.getValue(RoomAppliance.class);
                                            // Appliances missing an id or a name are dropped. The
                                            // rest start unchecked with state 1 and dim value 0.
                                            if (appliance != null && appliance.getId() != null && appliance.getApplianceName() != null) {

                                                SceneApplianceDetails applianceDetails = new SceneApplianceDetails();
                                                applianceDetails.setAppName(appliance.getApplianceName());
                                                applianceDetails.setState(1);
                                                applianceDetails.setChecked(false);
                                                applianceDetails.setDimValue(0);
                                                applianceDetails.setDimmable(appliance.isDimmable());
                                                // Slave id and hardware id both take the appliance's
                                                // hardware id, which later matching and command
                                                // building rely on.
                                                applianceDetails.setSlaveID(appliance.getHardwareId());
                                                applianceDetails.setAppId(appliance.getId());
                                                applianceDetails.setRoomId(appliance.getRoomId());
                                                applianceDetails.setRoomName(appliance.getRoomName());
                                                applianceDetails.setHardwareId(appliance.getHardwareId());
                                                applianceDetails.setDimType(appliance.getDimType());
                                                applianceDetails.setMinDimming(appliance.getMinDimming());
                                                applianceDetails.setMaxDimming(appliance.getMaxDimming());

                                                addToApplianceList(applianceDetails);
                                            }
                                        }
                                    }

                                    // the adapter is filled once the last controller's appliances have arrived
                                    if (count == hardwareList.size()) {
                                        setDataToAdapter();
                                    }
                                    count++;

                                }

                                // A cancelled read does not advance count.
                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                }
                            });
                }
            }
            // With no "C" controllers there is nothing to wait for, so the adapter is filled at
            // once and curtains still appear.
            if (hardwareList == null || hardwareList.size() == 0) {
                setDataToAdapter();
                showMoodLogs("hardwareList.size() == 0 setAdapter : ");
            }

        } catch (Exception e) {
            showMoodLogs("getApplianceList() Exception : " + e.getMessage());
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
        }
    }

    /**
     * Lists are created lazily, so a null list means nothing was found, and the builders below
     * check for that.
     */
    private void addToHardwareList(String hardwareId) {
        if (hardwareId == null)
            return;

        if (hardwareList == null) {
            hardwareList = new ArrayList<>();
        }
        hardwareList.add(hardwareId);
    }

    private void addToApplianceList(SceneApplianceDetails applianceDetails) {
        if (applianceDetails == null)
            return;

        if (mApplianceList == null) {
            mApplianceList = new ArrayList<>();
        }

        mApplianceList.add(applianceDetails);
    }

    private void addToCurtainList(SceneCurtainDetails curtainDetails) {
        if (curtainDetails == null)
            return;

        if (mCurtainList == null) {
            mCurtainList = new ArrayList<>();
        }

        mCurtainList.add(curtainDetails);
    }

    /**
     * Builds the rows in a fixed order: the appliance header and appliances, then the curtain
     * header and curtains. Two remote-key headers are appended last, with no rows of their own.
     */
    public void setDataToAdapter() {
        try {
            addUpdateAppliancesToControllerList();
            addUpdateCurtainsToControllerList();

            SceneHeaderDetails headerDetails = new SceneHeaderDetails();
            headerDetails.setTitle(" Mood on remote keys ");
            controllerList.add(headerDetails);

            SceneHeaderDetails offHeaderDetails = new SceneHeaderDetails();
            offHeaderDetails.setTitle(" Mood off remote keys ");
            controllerList.add(offHeaderDetails);

            // A full refresh, because rows were added without individual notifications.
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            showMoodLogs("setDataToAdapter()  Exception() : " + e.getMessage());
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
        }
    }

    private void addUpdateAppliancesToControllerList() {
        // The header is added only when at least one appliance was loaded.
        if (mApplianceList != null && mApplianceList.size() > 0) {
            SceneHeaderDetails applianceHeaderDetails = new SceneHeaderDetails();
            applianceHeaderDetails.setTitle(" Appliances ");
            applianceHeaderDetails.setImg(R.drawable.mn_app_16);
            controllerList.add(applianceHeaderDetails);
        }


        // Pre-checking runs only when the saved mood has appliances; otherwise the loaded
        // appliances are added unchecked.
        if ((schedulerRooms.getmApplianceList() != null) && (mApplianceList != null) && schedulerRooms.getmApplianceList().size() > 0) {

            int MoodApplianceCount = schedulerRooms.getmApplianceCount();
            int appListSize = mApplianceList.size();
            ArrayList<SchedulerApplianceDetails> appList = schedulerRooms.getmApplianceList();

            // Loops over the saved appliance count, which must not exceed the saved list's size.
            // Otherwise get(i) throws, and setDataToAdapter's catch logs it with the list half
            // built.
            for (int i = 0; i < MoodApplianceCount; i++) {
                boolean flag = false;
                for (int j = 0; j < appListSize; j++) {

                    // A saved entry matches a loaded appliance with the same controller id when
                    // that controller starts with "CL", or when the appliance ids also match. For
                    // a "CL" controller with appliances A and B, only A, the first match, is
                    // checked because of the break.
                    if ((appList.get(i).getControllerId().equals(mApplianceList.get(j).getHardwareId()) && appList.get(i).getControllerId().startsWith("CL")) ||
                            (appList.get(i).getControllerId().equals(mApplianceList.get(j).getHardwareId()) && appList.get(i).getApplianceId().equals(mApplianceList.get(j).getAppId())))
                        flag = true;

                    if (flag) {
                        mApplianceList.get(j).setChecked(true);
                        break;
                    }
                }
            }
            controllerList.addAll(mApplianceList);
        } else if (mApplianceList != null && mApplianceList.size() >= 1) {
            controllerList.addAll(mApplianceList);
        }
    }

    private void addUpdateCurtainsToControllerList() {
        if (mCurtainList != null && mCurtainList.size() > 0) {
            SceneHeaderDetails curtainHeaderDetails = new SceneHeaderDetails();
            curtainHeaderDetails.setTitle(" Curtain ");
            curtainHeaderDetails.setImg(R.drawable.curtain_stage);
            controllerList.add(curtainHeaderDetails);
        }

        // Curtains match on the saved controller id against the curtain id, and the saved level
        // replaces the stored one so the row shows the mood's level.
        if (schedulerRooms.getmCurtainList() != null && mCurtainList != null && schedulerRooms.getmCurtainList().size() > 0) {

            int curListSize = mCurtainList.size();
            // Unlike the appliance loop, this bound comes from the saved list's own size.
            int MoodcurtainCount = schedulerRooms.getmCurtainList().size();
            ArrayList<SchedulerCurtainDetails> curList = schedulerRooms.getmCurtainList();

            for (int i = 0; i < MoodcurtainCount; i++) {
                for (int j = 0; j < curListSize; j++) {

                    if ((curList.get(i).getControllerId().equals(mCurtainList.get(j).getCurtainId()))) {
                        mCurtainList.get(j).setCurtainLevel(curList.get(i).getLevel());
                        mCurtainList.get(j).setChecked(true);
                        break;

                    }

                }

            }
            controllerList.addAll(mCurtainList);
        } else if (mCurtainList != null && mCurtainList.size() >= 1) {
            controllerList.addAll(mCurtainList);
        }
    }

    /**
     * Logs under the "moods" tag; the "" + turns a null message into "null".
     */
    private void showMoodLogs(String log) {
        Log.i("moods", "" + log);
    }

    private void initView() {
        controllerRV = (RecyclerView) findViewById(R.id.controller_rv);
        msgTV = (TextView) findViewById(R.id.msg_tv);
    }

    private void initToolBar() {
        // Sets the toolbar title for this screen.
        GlobalApplication.getInstance().setToolbar(this, " Select appliance ", "");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Drops the lists and the adapter so nothing on this screen keeps them. onBackPressed checks
     * mAdapter for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (hardwareList != null) {
            hardwareList.clear();
            hardwareList = null;
        }

        if (mCurtainList != null) {
            mCurtainList.clear();
            mCurtainList = null;
        }

        if (mApplianceList != null) {
            mApplianceList.clear();
            mApplianceList = null;
        }

        if (controllerList != null) {
            controllerList.clear();
            controllerList = null;
        }

        if (mAdapter != null) {
            mAdapter = null;
        }

        if (hardwareList != null) {
            hardwareList.clear();
            hardwareList = null;
        }
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it returns the same result as the back
     * key. Every item reports as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {

            // The launching intent is reused as the result intent, and its "roomDetails" extra is
            // replaced below.
            Intent intent = getIntent();

            int applianceCount = 0, curtainCount = 0;
            ArrayList<SchedulerApplianceDetails> appList = null;
            ArrayList<SchedulerCurtainDetails> curList = null;

            // Reads the adapter's own mListData, so check changes made in the adapter are what is
            // saved. Header rows match neither type and are skipped.
            if (mAdapter != null && mAdapter.mListData != null) {
                for (int i = 0, size = mAdapter.mListData.size(); i < size; i++) {
                    if (mAdapter.mListData.get(i) instanceof SceneApplianceDetails) {
                        SceneApplianceDetails apDetails = (SceneApplianceDetails) mAdapter.mListData.get(i);

                        // Only checked appliances with a hardware id are saved, each with state
                        // true and this screen's room id.
                        if (apDetails.getHardwareId() != null && apDetails.isChecked()) {
                            applianceCount++;

                            if (appList == null) {
                                appList = new ArrayList<>();
                            }
                            SchedulerApplianceDetails appDetails = new SchedulerApplianceDetails();

                            appDetails.setApplianceId(apDetails.getAppId());
                            appDetails.setControllerId(apDetails.getHardwareId());
                            appDetails.setState(true);
                            appDetails.setRoomId(roomId);

                            // "CL" is tested before "CT", and anything else starting with another
                            // prefix falls to the generic form. "CL" controllers always get the
                            // same fixed command.
                            if (apDetails.getHardwareId().startsWith("CL")) {
                                appDetails.setCommand("#l0230:00:255:255:255:0F");

                            } else if (apDetails.getHardwareId().startsWith("CT")) {
                                // For "CT" the command is "C023" + app id + state + "0599F", or
                                // "1599F" when dimmable. It ignores the dim value.
                                String command;
                                if (!apDetails.isDimmable())
                                    command = "C023" + apDetails.getAppId() + "" + apDetails.getState() + "0599F";
                                else
                                    command = "C023" + apDetails.getAppId() + "" + apDetails.getState() + "1599F";

                                appDetails.setCommand(command);

                            } else {
                                // A dim value of 0 becomes 5. Example: app id "2", state 1,
                                // dimmable, dim value 0 gives "C023" + "2" + "1" + "1" + "5" + "F"
                                // = "C0232115F".
                                int dimmable = (apDetails.isDimmable()) ? 1 : 0;
                                int value = (apDetails.getDimValue() == 0) ? 5 : apDetails.getDimValue();
                                appDetails.setCommand("C023" + apDetails.getAppId() + "" + apDetails.getState() + "" + dimmable + "" + value + "F");
                            }
                            appList.add(appDetails);
                        }

                    } else if (mAdapter.mListData.get(i) instanceof SceneCurtainDetails) {
                        SceneCurtainDetails details = (SceneCurtainDetails) mAdapter.mListData.get(i);
                        if (details.getCurtainId() != null && details.isChecked()) {

                            if (curList == null) {
                                curList = new ArrayList<>();
                            }

                            curtainCount++;
                            // The curtain level is placed inside a fixed frame. Level 50 gives
                            // "M0120" + "50" + "0F" = "M0120500F".
                            String command = "M0120" + details.getCurtainLevel() + "0F";

                            SchedulerCurtainDetails curDetails = new SchedulerCurtainDetails();
                            curDetails.setControllerId(details.getCurtainId());
                            curDetails.setRoomId(roomId);
                            curDetails.setLevel(details.getCurtainLevel());
                            curDetails.setCommand(command);

                            curList.add(curDetails);
                        }
                    }
                }
            }

            // Replaces the whole saved selection. A list stays null when nothing of that kind is
            // checked, and remote keys are always cleared with a count of 0.
            schedulerRooms.setmApplianceCount(applianceCount);
            schedulerRooms.setmCurtainCount(curtainCount);
            schedulerRooms.setmRemoteCount(0);
            schedulerRooms.setmApplianceList(appList);
            schedulerRooms.setmCurtainList(curList);
            schedulerRooms.setmRemoteKeyList(null);
            intent.putExtra("roomDetails", schedulerRooms);
            // The result must be set before super.onBackPressed finishes the activity, or the
            // caller would not receive it.
            setResult(Activity.RESULT_OK, intent);
            super.onBackPressed();

        } catch (Exception e) {
            // The screen still closes on failure. If the exception came before setResult, the
            // caller gets the default cancelled result and the edits are lost.
            super.onBackPressed();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.recordException(e);
            Toast.makeText(MoodControllerSelectionActivity.this, " onBackPressed : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
