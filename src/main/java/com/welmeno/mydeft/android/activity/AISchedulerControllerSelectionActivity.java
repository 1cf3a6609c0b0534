/*
 * Lets the user pick which devices in one room a scheduler entry will drive, and returns the
 * choices to the calling screen. onCreate reads the room's saved SchedulerRooms and calls
 * getRoomwiseHardwareID, which makes one Firebase query for the user's devices in that room and
 * sorts them by key prefix into appliance controllers, curtains, sensors and IR remotes.
 * getApplianceList then reads the appliances of each controller; after the last answer,
 * setDataToAdapter merges the saved selections into one mixed list of header and device rows for
 * the RecyclerView. onBackPressed turns the checked rows back into scheduler lists with device
 * command strings and returns them through setResult, and onActivityResult updates a remote row
 * after its keys are picked on another screen.
 */
package com.welmeno.mydeft.android.activity;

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

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.AISchedulerControllerSelectionRAdapter;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;
import com.welmeno.mydeft.android.model.SceneRemoteDetails;
import com.welmeno.mydeft.android.model.SceneSensorDetails;
import com.welmeno.mydeft.android.model.SchedulerRooms;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerApplianceDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerCurtainDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerRemotesKeysDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerSensorDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;

/**
 * Takes the extras "roomDetails" (a SchedulerRooms) and "position" from its intent, and sends the
 * same two keys back with RESULT_OK once the user leaves.
 */
public class AISchedulerControllerSelectionActivity extends AppCompatActivity {

    private RecyclerView mListView;
    private AISchedulerControllerSelectionRAdapter mAdapter;
    /**
     * Keys of this room's devices that start with "C"; each key is read again under
     * applianceDetails in getApplianceList.
     */
    private ArrayList<String> hardwareList;
    /**
     * Counts how many applianceDetails reads have answered, so the list is built only once, after
     * the last answer.
     */
    int count = 1;
    private String TAG = "AISchedulerControllerSelectionActivity";
    private ArrayList<SceneApplianceDetails> sceneApplianceDetails;
    /**
     * The room being edited: it supplies the saved selections to pre-check on load, and
     * onBackPressed overwrites its lists and counts with the new selection.
     */
    private SchedulerRooms schedulerRooms;
    private ArrayList<SceneCurtainDetails> curtainDetails;
    private ArrayList<SceneSensorDetails> sensorDetailslist;
    private String roomId;
    /**
     * Backing list for the adapter, holding SceneHeaderDetails rows mixed with appliance, remote,
     * curtain and sensor rows; updateSelectedApplianceState recreates it and the other helpers
     * append to it.
     */
    private ArrayList<Object> applianceDetails;
    /**
     * Only the remotes that already have keys saved in schedulerRooms, plus any remote returned
     * from key selection; onBackPressed reads remote keys from here, not from the adapter rows.
     */
    private ArrayList<SceneRemoteDetails> sceneRemoteList;
    /**
     * Every remote of the room, shown in the list whether or not it has saved keys.
     */
    private ArrayList<SceneRemoteDetails> remoteDetailsList;
    /**
     * Position passed in by the caller and returned unchanged; when it is -1, sensors are not
     * loaded.
     */
    private int pos = -1;
    /**
     * Message view shown in place of the list when the device query finds nothing.
     */
    private TextView msgTV;

    /**
     * Sends the toolbar home button through onBackPressed, so leaving that way also returns the
     * selection; true is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain appliance_list and msg_tv, both looked up just below.
        setContentView(R.layout.activity_scene_appliace_selection);

        mListView = findViewById(R.id.appliance_list);
        msgTV = findViewById(R.id.msg_tv);

        Intent i = getIntent();
        hardwareList = new ArrayList<>();
        if (i != null) {
            // Every later step reads schedulerRooms, so this extra must be present for the screen
            // to load.
            schedulerRooms = (SchedulerRooms) i.getSerializableExtra("roomDetails");

            roomId = schedulerRooms.getRoomId();
            showSchedulerLogs("appliance List 1: " + schedulerRooms.getmApplianceList());
            GlobalApplication.getInstance().setToolbar(this, " Select appliance ", "");

            // Read before loading starts, because getRoomwiseHardwareID uses pos to decide whether
            // to include sensors.
            pos = i.getIntExtra("position", -1);

            // Loading is asynchronous: the list appears only after the Firebase callbacks finish.
            getRoomwiseHardwareID();
        }
    }

    /**
     * Runs one query for every device node whose uid is the signed-in user, keeps the devices in
     * this room, and fills hardwareList, curtainDetails, sensorDetailslist and the two remote
     * lists before handing off to getApplianceList.
     */
    public void getRoomwiseHardwareID() {
        try {
            // Curtain and sensor lists start empty on each call; the remote lists are created
            // lazily, so they stay null if the room has no "I" devices.
            curtainDetails = new ArrayList<>();
            sensorDetailslist = new ArrayList<>();

            // With no signed-in user getCurrentUser returns null; the resulting exception lands in
            // the outer catch and is recorded to Crashlytics, so nothing loads.
            String userId = "" + FirebaseAuth.getInstance().getCurrentUser().getUid();

            // A single-value listener reads the result once and is then removed, so later database
            // changes don't rebuild the list.
            GlobalApplication.firebaseRef.child("devices").orderByChild("uid").equalTo("" + userId).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // An empty result shows the message view and never calls getApplianceList,
                        // so the adapter isn't created.
                        if (dataSnapshot.exists()) {

                            for (DataSnapshot keySnapshot : dataSnapshot.getChildren()) {
                                String key = keySnapshot.getKey();
                                String roomIdVal = null;

                                if (keySnapshot.hasChild("roomId")) {
                                    roomIdVal = keySnapshot.child("roomId").getValue(String.class);
                                }
                                // A device with no roomId, or an empty one, is skipped, as is a
                                // device that belongs to another room.
                                if (roomIdVal != null && !roomIdVal.equals("") && roomIdVal.equals(schedulerRooms.getRoomId())) {
                                    // Only the key's first letter picks the branch, so any key
                                    // that begins with "C" (including "CL" and "CT" controllers)
                                    // goes to hardwareList here and its appliances are read later.
                                    if (key != null && key.startsWith("C")) {
                                        hardwareList.add(keySnapshot.getKey());
                                    } else if (key != null && key.startsWith("M")) {
                                        if (keySnapshot.exists()) {
                                            if (keySnapshot.getValue() != null) {
                                                ControllerDetails controllerDetails = keySnapshot.getValue(ControllerDetails.class);
                                                // The room id is checked a second time against the
                                                // deserialized ControllerDetails, and a row is added
                                                // only when that id also matches and the device has
                                                // an id.
                                                if (controllerDetails != null && controllerDetails.getId() != null && controllerDetails.getRoomId().equals(schedulerRooms.getRoomId())) {
                                                    SceneCurtainDetails curtainDet = new SceneCurtainDetails();
                                                    curtainDet.setCurtainId(controllerDetails.getId());
                                                    // New curtain rows start unchecked with the device's
                                                    // current level; updateSelectedCurtainsState later
                                                    // swaps in the saved level for curtains already in
                                                    // the schedule.
                                                    curtainDet.setChecked(false);
                                                    curtainDet.setCurtainLevel(controllerDetails.getLevel());
                                                    curtainDet.setCurtainName(controllerDetails.getName());
                                                    curtainDet.setCurtainType(controllerDetails.getType());

                                                    curtainDet.setRoomId(controllerDetails.getRoomId());
                                                    curtainDet.setRoomName(controllerDetails.getRoomName());
                                                    curtainDetails.add(curtainDet);

                                                }
                                            }
                                        }
                                    } else if (pos != -1 && key != null && key.startsWith("S")) {
                                        // Sensor rows are built only when the caller passed a
                                        // position, meaning pos is not -1; otherwise "S" devices
                                        // don't appear.
                                        if (keySnapshot.exists()) {
                                            if (keySnapshot.getValue() != null) {
                                                SensorDetails sensorDetails = keySnapshot.getValue(SensorDetails.class);
                                                if (sensorDetails != null && sensorDetails.getId() != null && sensorDetails.getRoomId().equals(schedulerRooms.getRoomId())) {
                                                    SceneSensorDetails scednSenDet = new SceneSensorDetails();
                                                    scednSenDet.setRoomId(sensorDetails.getRoomId());
                                                    scednSenDet.setRoomName(sensorDetails.getRoomName());
                                                    scednSenDet.setHardwareId(sensorDetails.getId());
                                                    scednSenDet.setSenosrName(sensorDetails.getName());
                                                    sensorDetailslist.add(scednSenDet);

                                                    showSchedulerLogs("hid : " + sensorDetails.getId() + "\t added o list");

                                                }

                                            }
                                        }
                                    } else if (key != null && key.startsWith("I")) {
                                        // This inner catch means a bad IR node shows a toast but
                                        // the loop still goes on to the other devices.
                                        try {

                                            if (sceneRemoteList == null) {
                                                sceneRemoteList = new ArrayList<>();
                                            }
                                            if (remoteDetailsList == null) {
                                                remoteDetailsList = new ArrayList<>();
                                            }

                                            // remoteId, remoteName and remoteType are read as
                                            // parallel lists: index i in each one describes the
                                            // same remote.
                                            ArrayList<String> remoteidList = (ArrayList<String>) keySnapshot.child("remoteId").getValue();
                                            ArrayList<String> remoteNameList = (ArrayList<String>) keySnapshot.child("remoteName").getValue();
                                            ArrayList<String> remoteTypeList = (ArrayList<String>) keySnapshot.child("remoteType").getValue();
                                            String irid = keySnapshot.child("id").getValue(String.class);

                                            // If any of the three lists or the device id is
                                            // missing, this IR device adds no rows.
                                            if (remoteidList != null && remoteNameList != null && remoteTypeList != null && irid != null) {

                                                // The loop runs on the length of remoteidList; a
                                                // name or type list shorter than it throws, which
                                                // the inner catch reports as a toast.
                                                for (int i = 0; i < remoteidList.size(); i++) {
                                                    SceneRemoteDetails sceneRemoteDetails = new SceneRemoteDetails();
                                                    sceneRemoteDetails.setRemoteId(remoteidList.get(i));
                                                    sceneRemoteDetails.setIrid(irid);
                                                    sceneRemoteDetails.setRemoteNAme(remoteNameList.get(i));
                                                    sceneRemoteDetails.setRemoteType(remoteTypeList.get(i));
                                                    // A remote counts as already selected when at least
                                                    // one saved key has both this device id (irid) and
                                                    // this remote id.
                                                    boolean isRemotePresentInSelectedRemoteList = false;
                                                    if (schedulerRooms != null && schedulerRooms.getmRemoteKeyList() != null) {

                                                        int keyCount = 0;
                                                        ArrayList<SchedulerRemotesKeysDetails> mRemoteKeyList = schedulerRooms.getmRemoteKeyList();
                                                        if (mRemoteKeyList != null) {
                                                            keyCount = mRemoteKeyList.size();
                                                        }

                                                        ArrayList<String> selectedKeyTagNames = null;
                                                        ArrayList<String> selectedKeyIdsList = null;
                                                        for (int j = 0; j < keyCount; j++) {

                                                            // Gathers the saved commands and key ids of this
                                                            // remote in the order they are saved, so index j of
                                                            // each list refers to the same key; for example, two
                                                            // saved keys of one remote give two-entry lists.
                                                            if (irid.equals(mRemoteKeyList.get(j).getControllerId()) &&
                                                                    remoteidList.get(i).equals(mRemoteKeyList.get(j).getRemoteId())) {
                                                                isRemotePresentInSelectedRemoteList = true;
                                                                if (selectedKeyTagNames == null) {
                                                                    selectedKeyTagNames = new ArrayList<>();
                                                                }

                                                                if (selectedKeyIdsList == null) {
                                                                    selectedKeyIdsList = new ArrayList<>();
                                                                }
                                                                selectedKeyTagNames.add(mRemoteKeyList.get(j).getCommand());
                                                                selectedKeyIdsList.add(mRemoteKeyList.get(j).getKeyId());
                                                            }
                                                        }

                                                        // When nothing matched, both lists are set to null,
                                                        // and onBackPressed then skips this remote.
                                                        sceneRemoteDetails.setCommandList(selectedKeyTagNames);
                                                        sceneRemoteDetails.setSelectedKeyTagList(selectedKeyIdsList);
                                                    }

                                                    // The same object goes into both lists, so a change
                                                    // made to it through one list is seen through the
                                                    // other.
                                                    if (isRemotePresentInSelectedRemoteList) {
                                                        sceneRemoteList.add(sceneRemoteDetails);
                                                    }
                                                    remoteDetailsList.add(sceneRemoteDetails);
                                                }
                                            }
                                        } catch (Exception ex) {
                                            // The toast runs on the listener callback, which the
                                            // Realtime Database delivers on the main thread.
                                            Toast.makeText(AISchedulerControllerSelectionActivity.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            // Called once all device nodes are sorted, so the curtain, sensor and
                            // remote lists are complete before any appliance read finishes.
                            getApplianceList();
                        } else {
                            msgTV.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any exception while sorting is shown as a toast, and the list is not
                        // built.
                        Toast.makeText(AISchedulerControllerSelectionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed or denied query is only logged; the screen stays empty.
                    Log.d("" + TAG, "--- test " + databaseError.getMessage());
                }
            });

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the list in a fixed order: appliances, then remotes, then curtains, then sensors,
     * each group under its own header row. It then attaches the adapter and its layout manager to
     * the RecyclerView.
     */
    public void setDataToAdapter() {
        try {

            // Must run first because it creates a new applianceDetails list; the later steps only
            // append to it.
            updateSelectedApplianceState();

            // The remotes header and rows are added only when the room has at least one remote.
            if (remoteDetailsList != null && remoteDetailsList.size() > 0) {
                SceneHeaderDetails details = new SceneHeaderDetails();
                details.setTitle(" Remotes ");
                details.setImg(R.drawable.mn_remote_control_32);
                applianceDetails.add(details);

                applianceDetails.addAll(remoteDetailsList);


            }
            // added curtain nodes  #####################

            updateSelectedCurtainsState();

            //  sensorDetailslist
            updateSelectedSensorsState();

            // The adapter also receives pos, the position returned to the caller.
            mAdapter = new AISchedulerControllerSelectionRAdapter(this, applianceDetails, pos);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
            // The decoration is added each time this method runs, so it's called once per load.
            mListView.addItemDecoration(dividerItemDecoration);
            mListView.setLayoutManager(layoutManager);
            mListView.setItemAnimator(new DefaultItemAnimator());
            mListView.setAdapter(mAdapter);
        } catch (Exception e) {
            showSchedulerLogs("setDataToAdapter()  Exception() : " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Marks the appliances that the saved schedule already holds, copying their saved on/off state
     * and dim value into the fetched rows, and appends all appliance rows with their header.
     */
    private void updateSelectedApplianceState() {

        // Starting a new list here means any rows from an earlier build are dropped.
        applianceDetails = new ArrayList<>();

        // updated appliance nodes ####################
        if (sceneApplianceDetails != null && sceneApplianceDetails.size() > 0) {
            // The header goes in only when at least one appliance was fetched, so an empty group
            // shows no header.
            SceneHeaderDetails details = new SceneHeaderDetails();
            details.setTitle(" Appliances ");
            details.setImg(R.drawable.mn_app_16);
            applianceDetails.add(details);
        }
        // With a saved list, the fetched rows are updated before being added; without one, they're
        // added as loaded, all unchecked and off.
        if (schedulerRooms.getmApplianceList() != null && sceneApplianceDetails != null && schedulerRooms.getmApplianceList().size() > 0) {

            int applianceCount = schedulerRooms.getmApplianceCount();
            int totalApp = sceneApplianceDetails.size();
            ArrayList<SchedulerApplianceDetails> applianceList = schedulerRooms.getmApplianceList();

            // The outer loop runs on the saved count, not the list size, and for each saved entry
            // it stops at the first fetched row that matches.
            for (int j = 0; j < applianceCount; j++) {


                for (int k = 0; k < totalApp; k++) {

                    // For a controller whose id begins with "CL", only the controller id is
                    // compared, so the first fetched appliance on that controller takes the saved
                    // state and no dim value is copied.
                    if (applianceList.get(j).getControllerId().equals(sceneApplianceDetails.get(k).getHardwareId()) && applianceList.get(j).getControllerId().startsWith("CL")) {

                        if (applianceList.get(j).isState()) {
                            sceneApplianceDetails.get(k).setState(2);
                        } else {
                            sceneApplianceDetails.get(k).setState(1);
                        }
                        sceneApplianceDetails.get(k).setChecked(true);
                        break;
                    } else if (applianceList.get(j).getControllerId().equals(sceneApplianceDetails.get(k).getHardwareId())
                            && applianceList.get(j).getApplianceId().equals(sceneApplianceDetails.get(k).getAppId())) {
                        // Other controllers need the controller id and the appliance id to match
                        // both.
                        sceneApplianceDetails.get(k).setChecked(true);

                        // Dim types other than "RC" keep their saved value in another form, so it
                        // goes through getReverseOfPercentageDimValue before display; an "RC"
                        // value is copied as stored.
                        if (sceneApplianceDetails.get(k).isDimmable()) {
                            if (sceneApplianceDetails.get(k).getDimType() != null && !sceneApplianceDetails.get(k).getDimType().equals("RC")) {
                                int dimPercentage = GlobalApplication.getInstance().getReverseOfPercentageDimValue(applianceList.get(j).getDimValue(), sceneApplianceDetails.get(k));
                                sceneApplianceDetails.get(k).setDimValue(dimPercentage);
                            } else {
                                sceneApplianceDetails.get(k).setDimValue(applianceList.get(j).getDimValue());
                            }
                        }
                        // State uses 2 for on and 1 for off; onBackPressed reads the same
                        // convention when it saves.
                        if (applianceList.get(j).isState()) {
                            sceneApplianceDetails.get(k).setState(2);
                        } else {
                            sceneApplianceDetails.get(k).setState(1);
                        }
                        break;

                    }
                }
            }
            // Adds every fetched appliance, whether it matched or not.
            applianceDetails.addAll(sceneApplianceDetails);
        } else if (sceneApplianceDetails != null && sceneApplianceDetails.size() >= 1) {
            applianceDetails.addAll(sceneApplianceDetails);
        }


    }

    /**
     * Appends the curtain header and rows, first restoring the saved level and check mark for
     * curtains already in the schedule.
     */
    private void updateSelectedCurtainsState() {

        // curtainDetails is never null here because getRoomwiseHardwareID always creates it before
        // this runs.
        if (curtainDetails != null && curtainDetails.size() > 0) {
            SceneHeaderDetails details = new SceneHeaderDetails();
            details.setTitle(" Curtain ");
            details.setImg(R.drawable.curtain_stage);
            applianceDetails.add(details);

        }

        // Curtains match on controller id alone; each saved curtain updates only the first fetched
        // row with that id.
        if (schedulerRooms.getmCurtainList() != null && schedulerRooms.getmCurtainList().size() > 0) {

            int oldNodeCount = curtainDetails.size();
            int parentNodeNodeSize = schedulerRooms.getmCurtainList().size();
            ArrayList<SchedulerCurtainDetails> list = schedulerRooms.getmCurtainList();

            for (int j = 0; j < parentNodeNodeSize; j++) {
                for (int i = 0; i < oldNodeCount; i++) {
                    // A saved curtain whose device no longer exists in the room matches nothing
                    // and is not shown.
                    if (list.get(j).getControllerId().equals(curtainDetails.get(i).getCurtainId())) {
                        curtainDetails.get(i).setCurtainLevel(list.get(j).getLevel());
                        curtainDetails.get(i).setChecked(true);
                        break;
                    }
                }
            }


            // Both branches add the same rows; they differ only in whether saved values were
            // applied.
            applianceDetails.addAll(curtainDetails);
        } else if (curtainDetails != null && curtainDetails.size() >= 1) {
            applianceDetails.addAll(curtainDetails);
        }


    }

    /**
     * Appends the sensor header and rows, restoring for each saved sensor the three checkboxes
     * (whole sensor, siren, light) and their on/off states.
     */
    private void updateSelectedSensorsState() {

        // When pos is -1 this list stays empty, so neither the header nor any sensor rows appear.
        if (sensorDetailslist != null && sensorDetailslist.size() > 0) {
            SceneHeaderDetails details = new SceneHeaderDetails();
            details.setTitle(" Sensor ");
            details.setImg(R.drawable.mn_sensor_32);
            applianceDetails.add(details);
        }
        showSchedulerLogs("updateSelectedSensorsState() : " + sensorDetailslist);
        // Sensors match on controller id only, and the first matching row takes the saved values.
        if (schedulerRooms.getmSensorList() != null && schedulerRooms.getmSensorList().size() >= 1) {
            int oldNodeCount = sensorDetailslist.size();
            int parentNodeNodeSize = schedulerRooms.getmSensorList().size();

            ArrayList<SchedulerSensorDetails> list = schedulerRooms.getmSensorList();
            for (int j = 0; j < parentNodeNodeSize; j++) {
                for (int i = 0; i < oldNodeCount; i++) {
                    // The "Selected" flags become the check marks, and the "Activated" flags
                    // become the states shown next to them.
                    if (list.get(j).getControllerId().equals(sensorDetailslist.get(i).getHardwareId())) {
                        sensorDetailslist.get(i).setSirenActivateCheck(list.get(j).isSirenActivatedSelected());
                        sensorDetailslist.get(i).setLightActivateCheck(list.get(j).isLightActivatedSelected());
                        sensorDetailslist.get(i).setWholeSensorActivateCheck(list.get(j).isSensorActivatedSelected());

                        // Each state is coded as 2 for on and 1 for off, the same coding
                        // onBackPressed reads to build the sensor command.
                        if (list.get(j).isSensorActivated()) {
                            sensorDetailslist.get(i).setWholeSensorActivatState(2);
                        } else {
                            sensorDetailslist.get(i).setWholeSensorActivatState(1);
                        }

                        if (list.get(j).isLightActivated()) {
                            sensorDetailslist.get(i).setLightActivatState(2);
                        } else {
                            sensorDetailslist.get(i).setLightActivatState(1);
                        }

                        if (list.get(j).isSirenActivated()) {
                            sensorDetailslist.get(i).setSirenActivateState(2);
                        } else {
                            sensorDetailslist.get(i).setSirenActivateState(1);
                        }

                        break;
                    }
                }
            }
            // Sensor rows always come last in the list, after curtains.
            applianceDetails.addAll(sensorDetailslist);
            showSchedulerLogs("added nodes to applianceDetails.addAll(sensorDetailslist)");
        } else if (sensorDetailslist != null && sensorDetailslist.size() >= 1) {
            applianceDetails.addAll(sensorDetailslist);
            showSchedulerLogs("added nodes to applianceDetails.addAll(sensorDetailslist)");
        }


    }

    /**
     * Starts one single-value read per controller in hardwareList and adds each controller's
     * appliances to sceneApplianceDetails; the list is built when the last read answers, or at
     * once if there are no controllers.
     */
    public void getApplianceList() {
        try {
            // Reset so that a repeat call counts its own answers from the start.
            count = 1;

            // The reads run at the same time and can answer in any order, so the appliance order
            // in the list follows answer order, not hardwareList order.
            for (int i = 0; i < hardwareList.size(); i++) {
                GlobalApplication.firebaseRef.child("applianceDetails")
                        .child(hardwareList.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A controller with no appliances still counts as answered below, so the
                        // list can still be built.
                        if (dataSnapshot.exists()) {
                            if (sceneApplianceDetails == null) {
                                sceneApplianceDetails = new ArrayList<>();
                            }

                            for (DataSnapshot keySnapshot : dataSnapshot.getChildren()) {
                                RoomAppliance appliance = keySnapshot.getValue(RoomAppliance.class);

                                // Appliances missing an id or a name are skipped.
                                if (appliance != null && appliance.getId() != null && appliance.getApplianceName() != null) {
                                    SceneApplianceDetails sceneappliance = new SceneApplianceDetails();
                                    sceneappliance.setAppName(appliance.getApplianceName());
                                    // New rows start unchecked and off (state 1) with dim value 0;
                                    // updateSelectedApplianceState puts back saved values
                                    // afterwards.
                                    sceneappliance.setState(1);
                                    sceneappliance.setChecked(false);
                                    sceneappliance.setDimValue(0);
                                    sceneappliance.setDimmable(appliance.isDimmable());
                                    sceneappliance.setSlaveID(appliance.getHardwareId());
                                    sceneappliance.setAppId(appliance.getId());

                                    sceneappliance.setRoomId(appliance.getRoomId());
                                    sceneappliance.setRoomName(appliance.getRoomName());
                                    sceneappliance.setHardwareId(appliance.getHardwareId());
                                    sceneappliance.setDimType(appliance.getDimType());
                                    sceneappliance.setMinDimming(appliance.getMinDimming());
                                    sceneappliance.setMaxDimming(appliance.getMaxDimming());
                                    sceneApplianceDetails.add(sceneappliance);
                                }
                            }
                        }

                        // fill the list once the last controller has answered
                        if (count == hardwareList.size()) {
                            setDataToAdapter();
                        }
                        // With three controllers, the answers see count 1, 2 and 3, and only the
                        // third call, where count equals the list size, builds the list.
                        count = count + 1;

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });


            }

            // With no controllers no callback ever fires, so the list (curtains, remotes, sensors
            // only) is built directly here.
            if (hardwareList.size() == 0) {
                setDataToAdapter();
                showSchedulerLogs("hardwareList.size() == 0 setAdapter : ");
            }


        } catch (Exception e) {
            showSchedulerLogs("getApplianceList() Exception : " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "" + e.getMessage());
        }
    }

    /**
     * Turns the selection into the room's scheduler lists and counts, builds a command string for
     * each checked device, and returns the room and pos with RESULT_OK before closing.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = getIntent();
            ArrayList<SchedulerApplianceDetails> applianceList = null;
            ArrayList<SchedulerSensorDetails> sensorList = null;
            ArrayList<SchedulerCurtainDetails> curtainList = null;
            ArrayList<SchedulerRemotesKeysDetails> remoteKeyList = null;

            int applianceCount = 0;
            int curtainCount = 0;
            int sensorCount = 0;
            int remoteKeyCount = 0;

            // If the adapter was never created (loading failed or hadn't finished), no appliance,
            // curtain or sensor is saved; only the remote keys are.
            if (mAdapter != null && mAdapter.mData != null) {
                SceneApplianceDetails sApp;
                SceneCurtainDetails sCurtain;
                SceneSensorDetails sSensor;
                int totalSelectedNos = mAdapter.mData.size();


                // Goes through the adapter rows by type; header rows match none of the branches
                // and are skipped.
                for (int i = 0; i < totalSelectedNos; i++) {
                    String command = "";
                    if (mAdapter.mData.get(i) instanceof SceneApplianceDetails) {
                        sApp = (SceneApplianceDetails) mAdapter.mData.get(i);

                        // Only checked rows are saved; a group with no checked rows leaves its
                        // list null and its count 0.
                        if (sApp.getHardwareId() != null && sApp.isChecked()) {
                            applianceCount = applianceCount + 1;

                            if (applianceList == null) {
                                applianceList = new ArrayList<>();
                            }

                            SchedulerApplianceDetails applianceLists = new SchedulerApplianceDetails();
                            applianceLists.setApplianceId(sApp.getAppId());
                            applianceLists.setControllerId(sApp.getHardwareId());

                            // State 2 saves as true; any other value saves as false.
                            if (sApp.getState() == 2) {
                                applianceLists.setState(true);
                            } else {
                                applianceLists.setState(false);
                            }
                            applianceLists.setRoomId(roomId);

                            // A dim value of 0 is not saved, so the saved entry keeps its default.
                            if (sApp.isDimmable() && sApp.getDimValue() != 0) {
                                applianceLists.setDimValue(sApp.getDimValue());
                            }
                            // Controllers starting with "CL" get a command with the state code and
                            // three colour fields, each defaulting to "255" when its property is
                            // empty.
                            if (sApp.getHardwareId().startsWith("CL")) {
                                String state = "00";
                                // State 1 (off) gives code "02", and any other state gives "00";
                                // an off row with no colour set yields "#l0230:02:255:255:255:0F".
                                if (sApp.getState() == 1) {
                                    state = "02";
                                }

                                String red = "255";
                                String green = "255";
                                String blue = "255";

                                if (sApp.getProperty1() != null && !sApp.getProperty1().isEmpty()) {
                                    red = sApp.getProperty1();
                                }

                                if (sApp.getProperty2() != null && !sApp.getProperty2().isEmpty()) {
                                    green = sApp.getProperty2();
                                }

                                if (sApp.getProperty3() != null && !sApp.getProperty3().isEmpty()) {
                                    blue = sApp.getProperty3();
                                }

                                command = "#l0230:" + state + ":" + red + ":" + green + ":" + blue + ":0F";

                                applianceLists.setCommand(command);
                            } else if (sApp.getHardwareId().startsWith("CT")) {
                                if (!sApp.isDimmable()) {
                                    // A non-dimmable "CT" appliance with id "3" and state 2 yields
                                    // "C023" + "3" + "2" + "0599F" = "C023320599F".
                                    command = "C023" + sApp.getAppId() + sApp.getState() + "0599F";
                                } else if (sApp.getDimType().equals("Triac") || sApp.getDimType().equals("Triac Soft")) {
                                    int dimValue = sApp.getDimValue();

                                    // Values from 1 to 9 are kept and all others become 10, so 7
                                    // stays 7 while 0 and 12 both become 10.
                                    if (dimValue >= 10 || dimValue <= 0) {
                                        dimValue = 10;
                                    }
                                    // The mode digit is "1" for "Triac" and "3" for "Triac Soft".
                                    String dimMode = "1";
                                    if (sApp.getDimType().equals("Triac Soft")) {
                                        dimMode = "3";
                                    }

                                    // The clamped level is turned into the number that goes into
                                    // the command by getPercentageDimValue, using this appliance's
                                    // details.
                                    int dimPercentageValue = GlobalApplication.getInstance().getPercentageDimValue(dimValue, sApp);

                                    command = "C023" + sApp.getAppId() + sApp.getState() + dimMode + "5" + dimPercentageValue + "F";

                                } else if (sApp.getDimType() != null && (sApp.getDimType().equals("RC"))) {
                                    int dimValue = sApp.getDimValue();
                                    // An "RC" dim value outside 0 to 10 is replaced by 1; a value
                                    // inside that range, 0 included, is used unchanged.
                                    if (dimValue < 0 || dimValue > 10) {
                                        dimValue = 1;
                                    }
                                    // For id "3", state 2 and dim 4 this gives "C023" + "3" + "2"
                                    // + "1" + "4" + "99F" = "C02332149 9F" without the space, that
                                    // is "C0233214 99F" joined as "C023321499F".
                                    command = "C023" + sApp.getAppId() + sApp.getState() + "1" + dimValue + "99F";
                                }

                                applianceLists.setCommand(command);
                            } else {

                                int dimValue = sApp.getDimValue();

                                // A dim value of 0 becomes 5 before it goes into the command.
                                if (dimValue == 0) {
                                    dimValue = 5;
                                }
                                int canDimValues = 0;// when the appliance is not dimmable

                                if (sApp.isDimmable()) {
                                    canDimValues = 1;
                                }

                                // For id "3", state 1 on a dimmable appliance with dim 0, the
                                // command is "C023" + "3" + "1" + "1" + "5" + "F" = "C02331 15F"
                                // joined as "C0233115F".
                                command = "C023" + sApp.getAppId() + sApp.getState() + canDimValues + dimValue + "F";

                                applianceLists.setCommand(command);
                            }
                            applianceList.add(applianceLists);

                        }
                    } else if (mAdapter.mData.get(i) instanceof SceneCurtainDetails) {
                        sCurtain = (SceneCurtainDetails) mAdapter.mData.get(i);

                        // The saved curtain keeps the row's level in two places: in the level
                        // field and inside the command string.
                        if (sCurtain.getCurtainId() != null && sCurtain.isChecked()) {
                            if (curtainList == null) {
                                curtainList = new ArrayList<>();
                            }
                            curtainCount = curtainCount + 1;

                            //"M0120ATVL0F"

                            String curtainCommand = "M0120" + sCurtain.getCurtainLevel() + "0F";
                            // The command is "M0120", then the level, then "0F"; a level of 50
                            // gives "M0120500F".
                            SchedulerCurtainDetails schedulerCurtain = new SchedulerCurtainDetails();
                            schedulerCurtain.setControllerId(sCurtain.getCurtainId());
                            schedulerCurtain.setRoomId(roomId);
                            schedulerCurtain.setLevel(sCurtain.getCurtainLevel());
                            schedulerCurtain.setCommand(curtainCommand);

                            curtainList.add(schedulerCurtain);

                        }
                    } else if (mAdapter.mData.get(i) instanceof SceneSensorDetails) {
                        sSensor = (SceneSensorDetails) mAdapter.mData.get(i);
                        // A sensor is saved when at least one of its three checkboxes is ticked,
                        // even if its states are all off.
                        if (sSensor.getHardwareId() != null && (sSensor.isLightActivateCheck() || sSensor.isSirenActivateCheck() || sSensor.isWholeSensorActivateCheck())) {
                            sensorCount = sensorCount + 1;
                            if (sensorList == null) {
                                sensorList = new ArrayList<>();
                            }
                            String sensorCommand = "";

                            // Each part contributes its state digit (1 or 2) when its box is
                            // ticked and "0" when it isn't.
                            String wholeSensorval = "0";
                            if (sSensor.isWholeSensorActivateCheck()) {
                                wholeSensorval = "" + sSensor.getWholeSensorActivatState();
                            }

                            String sirenVal = "0";
                            if (sSensor.isSirenActivateCheck()) {
                                sirenVal = "" + sSensor.getSirenActivateState();
                            }
                            showSchedulerLogs("siren check : " + sSensor.isSirenActivateCheck() + "state : " + sSensor.getSirenActivateState());

                            String lightVal = "0";
                            if (sSensor.isLightActivateCheck()) {
                                lightVal = "" + sSensor.getLightActivatState();
                            }

                            showSchedulerLogs("Light check : " + sSensor.isLightActivateCheck() + "state : " + sSensor.getLightActivatState());

                            // Whole-sensor checked and on, siren unchecked, and light checked and
                            // off give "$M" + "2" + "0" + "1" + "2#" = "$M2012#".
                            sensorCommand = "$M" + wholeSensorval + sirenVal + lightVal + "2#";
                            SchedulerSensorDetails schedulerSensor = new SchedulerSensorDetails();
                            ArrayList<String> commands = new ArrayList<>();
                            commands.add(sensorCommand);
                            schedulerSensor.setCommand(commands);
                            showSchedulerLogs(schedulerSensor.getControllerId() + "\t  command : " + sensorCommand);
                            schedulerSensor.setControllerId(sSensor.getHardwareId());
                            schedulerSensor.setRoomId(sSensor.getRoomId());
                            // The three activated flags below are saved from the states whether or
                            // not their boxes are ticked, and the three selected flags keep the
                            // boxes, so updateSelectedSensorsState can restore both.
                            schedulerSensor.setSensorProperty(true);

                            // siren light and sensor values save
                            if (sSensor.getWholeSensorActivatState() == 2) {
                                schedulerSensor.setSensorActivated(true);
                            } else {
                                schedulerSensor.setSensorActivated(false);
                            }

                            if (sSensor.getLightActivatState() == 2) {
                                schedulerSensor.setLightActivated(true);
                            } else {
                                schedulerSensor.setLightActivated(false);
                            }

                            if (sSensor.getSirenActivateState() == 2) {
                                schedulerSensor.setSirenActivated(true);
                            } else {
                                schedulerSensor.setSirenActivated(false);
                            }
                            schedulerSensor.setSensorActivatedSelected(sSensor.isWholeSensorActivateCheck());
                            schedulerSensor.setLightActivatedSelected(sSensor.isLightActivateCheck());
                            schedulerSensor.setSirenActivatedSelected(sSensor.isSirenActivateCheck());

                            sensorList.add(schedulerSensor);
                        }
                    }
                }
            }

            // Remote keys come from sceneRemoteList rather than the adapter rows, so a remote is
            // saved only when it had saved keys at load time or came back from key selection.
            if (sceneRemoteList != null) {
                for (int i = 0; i < sceneRemoteList.size(); i++) {

                    SceneRemoteDetails sceneRemote = sceneRemoteList.get(i);

                    // A remote with no command list adds no keys.
                    if (sceneRemoteList.get(i).getCommandList() != null) {

                        ArrayList<String> cmdList = sceneRemoteList.get(i).getCommandList();
                        ArrayList<String> selectedKeyTagList = sceneRemoteList.get(i).getSelectedKeyTagList();
                        int cmdSelectedNos = 0;

                        if (cmdList != null) {
                            cmdSelectedNos = sceneRemoteList.get(i).getCommandList().size();
                        }

                        // Each selected command becomes one key entry, paired with the key id at
                        // the same index of selectedKeyTagList.
                        for (int j = 0; j < cmdSelectedNos; j++) {

                            if (remoteKeyList == null) {
                                remoteKeyList = new ArrayList<>();
                            }
                            SchedulerRemotesKeysDetails remotes = new SchedulerRemotesKeysDetails();
                            remotes.setCommand(cmdList.get(j));

                            remotes.setControllerId(sceneRemote.getIrid());
                            remotes.setRemoteId(sceneRemote.getRemoteId());
                            remotes.setRoomId(roomId);
                            remotes.setKeyId(selectedKeyTagList.get(j));
                            remoteKeyCount = remoteKeyCount + 1;
                            remoteKeyList.add(remotes);

                        }

                    }
                }
            }

            // The counts are overwritten even when zero, so a group with nothing checked is saved
            // as count 0 with a null list.
            schedulerRooms.setmApplianceCount(applianceCount);
            schedulerRooms.setmCurtainCount(curtainCount);
            schedulerRooms.setmSensorCount(sensorCount);
            schedulerRooms.setmRemoteCount(remoteKeyCount);

            // The lists replace the room's earlier selections completely; nothing from the
            // previous lists is kept.
            schedulerRooms.setmApplianceList(applianceList);
            schedulerRooms.setmSensorList(sensorList);
            schedulerRooms.setmCurtainList(curtainList);
            schedulerRooms.setmRemoteKeyList(remoteKeyList);

            showSchedulerLogs("............onBackPressed() : start() -------------------");
            showSchedulerLogs("applianceCount   : " + applianceCount);
            showSchedulerLogs("curtainCount     : " + curtainCount);
            showSchedulerLogs("sensorCount      : " + sensorCount);
            showSchedulerLogs("remoteKeyCount      : " + remoteKeyCount);
            showSchedulerLogs("appliances List      : " + applianceList);
            showSchedulerLogs("............onBackPressed() : End() -------------------");

            // The room and pos go back on the intent this activity was started with, replacing the
            // extras that came in.
            intent.putExtra("roomDetails", schedulerRooms);
            intent.putExtra("position", pos);

            // setResult must come before super.onBackPressed, which finishes the activity.
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        } catch (Exception e) {
            // If building the result fails, the activity still closes, the exception is recorded,
            // and a toast shows its message.
            super.onBackPressed();
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, " onBackPressed : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    private void showSchedulerLogs(String message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each list is cleared and set to null when the activity is destroyed.
        if (hardwareList != null) {
            hardwareList.clear();
            hardwareList = null;
        }

        if (sceneApplianceDetails != null) {
            sceneApplianceDetails.clear();
            sceneApplianceDetails = null;
        }

        if (curtainDetails != null) {
            curtainDetails.clear();
            curtainDetails = null;
        }

        if (sensorDetailslist != null) {
            sensorDetailslist.clear();
            sensorDetailslist = null;
        }
        if (remoteDetailsList != null) {
            remoteDetailsList.clear();
            remoteDetailsList = null;
        }
        if (sceneRemoteList != null) {
            sceneRemoteList.clear();
            sceneRemoteList = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the answer from the remote key selection screen the adapter opens; other request
        // codes and cancelled results are ignored.
        if (requestCode == AISchedulerControllerSelectionRAdapter.REQUEST_FOR_REMOTE_KEY_SELECTION) {
            if (resultCode == RESULT_OK && data != null) {

                if (sceneRemoteList == null) {
                    sceneRemoteList = new ArrayList<>();
                }

                // This local pos is the adapter row of the remote that was edited, not the
                // position field that is returned to the caller.
                int pos = data.getIntExtra("position", -1);
                SceneRemoteDetails sceneRemoteDetails = (SceneRemoteDetails) data.getSerializableExtra("remoteDetails");
                if (pos != -1) {
                    // The returned remote replaces the object at that row of applianceDetails, so
                    // that row shows the new key selection.
                    applianceDetails.set(pos, sceneRemoteDetails);

                    int count = sceneRemoteList.size();
                    boolean isUpdated = false;
                    // An existing entry is replaced when both remote id and irid match; otherwise
                    // the remote is added, which lets a remote with no keys at load time still be
                    // saved by onBackPressed.
                    for (int i = 0; i < count; i++) {
                        if (sceneRemoteList.get(i) != null && sceneRemoteList.get(i).getRemoteId().equals(sceneRemoteDetails.getRemoteId())) {
                            if (sceneRemoteList.get(i).getIrid().equals(sceneRemoteDetails.getIrid())) {
                                sceneRemoteList.set(i, sceneRemoteDetails);
                                isUpdated = true;
                                break;
                            }
                        }
                    }
                    if (!isUpdated) {
                        sceneRemoteList.add(sceneRemoteDetails);
                    }


                    // Only the changed row is redrawn.
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(pos);
                    }
                }
            }
        }
    }
}
