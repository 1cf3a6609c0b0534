/*
 * Builds a selectable list of one room's appliances, curtains, remotes and sensors for a scene,
 * pre-checks what the incoming room details already hold, and sends the edited room details back
 * when the user leaves. onCreate reads the room and position extras, adds an "Appliances" header
 * and starts a query for the user's devices. The query sorts the room's devices by the first
 * letter of their key, then getApplianceList reads appliance records for each "C" device, and the
 * last reply calls setDataToAdapter, which restores earlier choices and binds the RecyclerView.
 * onBackPressed encodes the checked rows back into roomDetails and sets the result, and
 * onActivityResult swaps in a remote returned from key selection.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.welmeno.mydeft.android.adapters.SceneApplianceWithHeaderRAdapter;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;
import com.welmeno.mydeft.android.model.SceneRemoteDetails;
import com.welmeno.mydeft.android.model.SceneRoomDetails;
import com.welmeno.mydeft.android.model.SceneSensorDetails;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SceneApplianceSelectionActivity extends AppCompatActivity {

    /**
     * Copied from roomDetails in onCreate and used as the prefix when setDataToAdapter expands
     * stored selections into lookup keys.
     */
    private String roomId;

    /**
     * Set up only inside setDataToAdapter. onBackPressed reads mData, applianceSelection and
     * appCount from it, so pressing back before the list is bound throws, and the catch there
     * closes the screen without a result.
     */
    private RecyclerView mListView;
    private SceneApplianceWithHeaderRAdapter mAdapter;

    /**
     * Counts appliance replies in getApplianceList. It starts at 1, so the reply that makes it
     * equal to hardwareList.size() is the last expected one and triggers setDataToAdapter.
     */
    int count = 1;

    /**
     * Keys of the room's devices that start with "C", in query order. This order sets the order of
     * the applianceSelected entries that onBackPressed writes, one entry per key.
     */
    private ArrayList<String> hardwareList;

    /**
     * The adapter's mixed row list: SceneHeaderDetails headers, SceneApplianceDetails,
     * SceneCurtainDetails, SceneRemoteDetails and SceneSensorDetails, in sections Appliances,
     * Curtain, Remotes, Sensor. onActivityResult and onBackPressed use positions in this list.
     */
    private ArrayList<Object> applianceDetails;
    private ArrayList<SceneCurtainDetails> curtainDetails;
    /**
     * Stays empty when pos is -1, because the query only collects "S" devices for other positions.
     */
    private ArrayList<SceneSensorDetails> sensorDetailslist;
    /**
     * Created on the first "I" device, so it stays null and no Remotes section is added if the
     * room has none.
     */
    private ArrayList<SceneRemoteDetails>  remoteDetailsList;

    /**
     * Arrives as a Serializable extra. Its selection lists are read to pre-check rows, overwritten
     * in onBackPressed, and returned under the same extra name.
     */
    private SceneRoomDetails roomDetails;
    private String TAG = "AISchedulerControllerSelectionActivity";
    /**
     * Position extra, defaulting to -1. Besides being echoed back, it picks the format of
     * applianceSelected entries (app ids only when -1, app id, state and dim value otherwise) and
     * whether sensors are listed.
     */
    private int pos = -1;
    /**
     * Remote key configurations that are written back to roomDetails. They start from the room's
     * own list when it has one, and entries returned by key selection are added to or replace
     * them.
     */
    private ArrayList<SceneRemoteDetails> sceneRemoteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById so the list view can be found.
        setContentView(R.layout.activity_scene_appliance_selection1);

        mListView = findViewById(R.id.appliance_list);
        Intent intent = getIntent();
        // Created before the query starts because the query callback appends the room's "C" device
        // keys to it.
        hardwareList = new ArrayList<>();
        if (intent != null) {
            roomDetails = (SceneRoomDetails) intent.getSerializableExtra("roomDetails");
            GlobalApplication.getInstance().setToolbar(this, " Select appliance ", "");
            // Read before the query starts because the callback uses pos to decide whether sensors
            // are collected.
            pos = intent.getIntExtra("position", -1);
            // The query's callback arrives after onCreate returns, so the header and list created
            // below are already in place when the callback runs.
            getRoomwiseHardwareID();

            if (roomDetails != null) {
                roomId = roomDetails.getRoomId();

                // The header is the first row, so device rows added later come after it.
                applianceDetails = new ArrayList<>();
                SceneHeaderDetails appliancesHeading = new SceneHeaderDetails();
                appliancesHeading.setTitle(" Appliances ");
                appliancesHeading.setImg(R.drawable.mn_app_16);
                applianceDetails.add(appliancesHeading);

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar's home button through onBackPressed so the result is built the same
        // way as for the system back key. Every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Queries "devices" once for the current user's entries and sorts those whose roomId matches
     * roomDetails by the first letter of their key. "C" keys go into hardwareList for later
     * appliance reads, "M" into curtains, "S" into sensors (only when pos is not -1), and "I" into
     * remotes. Then it calls getApplianceList. A missing signed-in user throws here and is
     * recorded by the outer catch.
     */
    public void getRoomwiseHardwareID() {
        try {
            // Both lists are recreated before each query, so calling this again does not duplicate
            // curtains or sensors.
            curtainDetails = new ArrayList<>();
            sensorDetailslist = new ArrayList<>();

            FirebaseAuth mFireAuth = FirebaseAuth.getInstance();
            GlobalApplication.firebaseRef.child("devices").orderByChild("uid").equalTo("" + mFireAuth.getCurrentUser().getUid()).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                    try {
                        // When the user has no devices, getApplianceList is never called and the
                        // list is never bound.
                        if (dataSnapshot.exists()) {

                            for (com.google.firebase.database.DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                String deviceId = snapshot.getKey();

                                // This local roomId is separate from the field. A device with no
                                // roomId child keeps null and matches none of the branches below.
                                String roomId = null;
                                if (snapshot.hasChild("roomId")) {
                                    roomId = snapshot.child("roomId").getValue(String.class);
                                }

                                // Only the key is kept for "C" devices. Their appliances are read
                                // per key in getApplianceList.
                                if (deviceId != null && deviceId.startsWith("C") && roomId != null && roomId.equals(roomDetails.getRoomId())) {
                                    hardwareList.add(snapshot.getKey());

                                } else if (deviceId != null && deviceId.startsWith("M") && roomId != null && roomId.equals(roomDetails.getRoomId())) {
                                    if (snapshot.exists() && snapshot.getValue() != null) {
                                        ControllerDetails controllerDetails = snapshot.getValue(ControllerDetails.class);
                                        // The controller's own roomId is checked again after
                                        // mapping, and a record without an id is skipped.
                                        if (controllerDetails != null && controllerDetails.getId() != null && controllerDetails.getRoomId().equals(roomDetails.getRoomId())) {
                                            SceneCurtainDetails details = new SceneCurtainDetails();
                                            details.setCurtainId(controllerDetails.getId());
                                            // Every curtain starts unchecked. setDataToAdapter
                                            // checks the ones listed in roomDetails and restores
                                            // their levels.
                                            details.setChecked(false);
                                            details.setCurtainLevel(controllerDetails.getLevel());
                                            details.setCurtainName(controllerDetails.getName());
                                            details.setCurtainType(controllerDetails.getType());
                                            details.setRoomId(controllerDetails.getRoomId());
                                            details.setRoomName(controllerDetails.getRoomName());
                                            curtainDetails.add(details);
                                        }
                                    }
                                } else if (pos != -1 && deviceId != null && deviceId.startsWith("S") && roomId != null && roomId.equals(roomDetails.getRoomId())) {
                                    if (snapshot.exists() && snapshot.getValue() != null) {
                                        SensorDetails sensorDetails = snapshot.getValue(SensorDetails.class);
                                        if (sensorDetails != null && sensorDetails.getId() != null && sensorDetails.getRoomId().equals(roomDetails.getRoomId())) {
                                            SceneSensorDetails details = new SceneSensorDetails();
                                            details.setRoomId(sensorDetails.getRoomId());
                                            details.setRoomName(sensorDetails.getRoomName());
                                            details.setHardwareId(sensorDetails.getId());
                                            details.setSenosrName(sensorDetails.getName());
                                            sensorDetailslist.add(details);
                                        }
                                    }
                                } else if (deviceId != null && deviceId.startsWith("I") && roomId != null && roomId.equals(roomDetails.getRoomId())) {
                                    try {

                                        if (sceneRemoteList == null) {
                                            sceneRemoteList = new ArrayList<>();
                                        }
                                        if (remoteDetailsList == null) {
                                            remoteDetailsList = new ArrayList<>();
                                        }
                                        // remoteId, remoteName and remoteType are parallel lists
                                        // indexed together below. A failed cast, or a name or type
                                        // list shorter than the id list, throws and is caught
                                        // below as a toast.
                                        ArrayList<String> remoteIdList = (ArrayList<String>) snapshot.child("remoteId").getValue();
                                        ArrayList<String> remoteNameList = (ArrayList<String>) snapshot.child("remoteName").getValue();
                                        ArrayList<String> remoteTypeList = (ArrayList<String>) snapshot.child("remoteType").getValue();
                                        String irId = snapshot.child("id").getValue(String.class);

                                        // If any of the three lists or the device id is missing,
                                        // the device adds no remotes.
                                        if (remoteIdList != null && remoteNameList != null && remoteTypeList != null && irId != null) {
                                            for (int i = 0; i < remoteIdList.size(); i++) {
                                                SceneRemoteDetails remoteDetails = new SceneRemoteDetails();
                                                remoteDetails.setRemoteId(remoteIdList.get(i));
                                                remoteDetails.setIrid(irId);
                                                remoteDetails.setRemoteNAme(remoteNameList.get(i));
                                                remoteDetails.setRemoteType(remoteTypeList.get(i));

                                                // Whenever the room already carries remote details,
                                                // sceneRemoteList is replaced by that list, so
                                                // earlier key choices are kept when the result is
                                                // returned.
                                                if (roomDetails != null && roomDetails.getSceneRemoteDetails() != null) {
                                                    sceneRemoteList = roomDetails.getSceneRemoteDetails();
                                                    for (int j = 0; j < roomDetails.getSceneRemoteDetails().size(); j++) {
                                                        // A saved remote matches on both the IR device id
                                                        // and the remote id. Its command list and selected
                                                        // keys are copied onto the new row, and the first
                                                        // match wins.
                                                        if (irId.equals(roomDetails.getSceneRemoteDetails().get(j).getIrid()) && remoteIdList.get(i).equals(roomDetails.getSceneRemoteDetails().get(j).getRemoteId())) {
                                                            remoteDetails.setCommandList(roomDetails.getSceneRemoteDetails().get(j).getCommandList());
                                                            remoteDetails.setSelectedKeyTagList(roomDetails.getSceneRemoteDetails().get(j).getSelectedKeyTagList());
                                                            remoteDetails.setSelectedKeyNameList(roomDetails.getSceneRemoteDetails().get(j).getSelectedKeyNameList());
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Every remote is listed, whether or not a saved
                                                // configuration was found.
                                                remoteDetailsList.add(remoteDetails);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // An error in one remote device is shown and the loop goes
                                        // on with the next device.
                                        Toast.makeText(SceneApplianceSelectionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }
                            // Runs once, after all devices are sorted, so hardwareList is complete
                            // before the appliance reads start.
                            getApplianceList();
                        }
                    } catch (Exception e) {
                        Toast.makeText(SceneApplianceSelectionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                    // A cancelled query is only logged, and the list stays unbound.
                    Log.d("" + TAG, "--- test " + databaseError.getMessage());
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("" + TAG, "--- test " + e.getMessage());

        }
    }

    /**
     * Marks rows as checked from the selection strings in roomDetails, appends the curtain, remote
     * and sensor sections in that order, and binds the RecyclerView. Each stored appliance entry
     * is first expanded into comma-separated keys that start with roomId + hardware id + app id,
     * and then matched against the appliance rows. For each key, only the first matching row is
     * updated.
     */
    public void setDataToAdapter() {

        try {

            // A null list gives size 0, so no appliance is pre-checked.
            ArrayList<String> applianceSelectedList = roomDetails.getApplianceSelected();

            int size = 0;
            if (applianceSelectedList != null) {
                size = applianceSelectedList.size();
            }

            String s;
            StringBuilder preSelectList = new StringBuilder();

            // Each stored entry is "hardwareId/appId/appId..."; expand to roomId + hardwareId + appId items
            for (int i = 0; i < size; i++) {
                List<String> list = Arrays
                        .asList(applianceSelectedList.get(i).split("/"));

                String hardwareID = list.get(0);
                int sz = list.size();
                // With pos -1 the entries hold app ids only, so each key gets state '2' and dim
                // value 0. For example, roomId "R1" and entry "C0001/3/5" give
                // "R1C000132:0,R1C000152:0,".
                if (pos == -1) {
                    for (int j = 1; j < sz; j++) {
                        s = roomId + hardwareID + list.get(j) + "2" + ":0,";
                        preSelectList.append(s);
                    }
                } else {

                    // Otherwise each part already carries app id, state and dim value. For
                    // example, "C0001/32:40" gives "R1C000132:40,".
                    for (int j = 1; j < sz; j++) {
                        s = roomId + hardwareID + list.get(j) + ",";
                        preSelectList.append(s);
                    }
                }
            }
            // Empty when nothing was stored, and then the adapter gets an empty pre-selection
            // string.
            if (preSelectList.length() > 0) {
                List<String> selectedAppList = Arrays
                        .asList(preSelectList.toString().split(","));
                int selectedAppListsize = selectedAppList.size();
                for (int j = 0; j < selectedAppListsize; j++) {
                    int appListSize = applianceDetails.size();
                    for (int i = 0; i < appListSize; i++) {

                        if (applianceDetails.get(i) instanceof SceneApplianceDetails) {


                            SceneApplianceDetails details = (SceneApplianceDetails) applianceDetails.get(i);

                            // A "CL" key ends in "01" or "02" after roomId + hardware id. "01"
                            // maps back to state 2 and anything else to state 1, the reverse of
                            // the encoding in onBackPressed.
                            if (selectedAppList.get(j).contains("CL") && selectedAppList.get(j).contains(details.getHardwareId())) {
                                String index = details.getRoomId()
                                        + details.getSlaveID();
                                String result = selectedAppList.get(j).substring(index.length());
                                if (result.equals("01")) {
                                    details.setState(2);
                                } else {
                                    details.setState(1);
                                }
                                details.setChecked(true);
                                applianceDetails.set(i, details);
                                break;
                            } else {
                                // For other keys, the text after roomId + hardware id + app id is
                                // "state:value" (Triac entries add ":type"). For example,
                                // "R1C000132:40" with app id "3" leaves "2:40", which gives state
                                // '2' and dim value 40. A key without ':' throws, and the catch
                                // below leaves the list unbound.
                                String index = details.getRoomId()
                                        + details.getSlaveID() + details.getAppId();
                                int res = selectedAppList.get(j).indexOf(index);
                                if (res != -1) {
                                    String result = selectedAppList.get(j).substring(index.length());
                                    List<String> dimValue = Arrays.asList(result.split(":"));
                                    char state = dimValue.get(0).charAt(0);
                                    int value = Integer.parseInt(dimValue.get(1));
                                    details.setChecked(true);
                                    // Values for RC or unset dim types are stored as is. Other
                                    // types were written through getPercentageDimValue in
                                    // onBackPressed, so they are passed through
                                    // getReverseOfPercentageDimValue here.
                                    if (details.getDimType() == null || details.getDimType().equals("RC")) {
                                        details.setDimValue(value);
                                    } else {
                                        details.setDimValue(GlobalApplication.getInstance().getReverseOfPercentageDimValue(value, details));
                                    }
                                    if (state == '2') {
                                        details.setState(2);
                                    } else {
                                        details.setState(1);
                                    }
                                    applianceDetails.set(i, details);
                                    break;
                                }
                            }

                        }
                    }

                }

            }


            ArrayList<String> curtainSelectedList = roomDetails.getCurtainSelected();
            ArrayList<String> sensorSelectedList = roomDetails.getSensorSelected();

            // The header goes in only when the room has curtains, but before the curtain rows, so
            // it sits at the top of its section.
            if (curtainDetails.size() > 0) {
                SceneHeaderDetails curtainHeading = new SceneHeaderDetails();
                curtainHeading.setTitle(" Curtain ");
                curtainHeading.setImg(R.drawable.curtain_stage);
                applianceDetails.add(curtainHeading);
            }

            // Curtain entries are "curtainId/level". For example, "M0001/50" checks M0001 and sets
            // its level to 50. An id with no curtain row is ignored.
            if (curtainSelectedList != null && curtainSelectedList.size() >= 1) {

                int curtainSize = curtainDetails.size();
                for (int i = 0; i < curtainSelectedList.size(); i++) {
                    List<String> list = Arrays
                            .asList(curtainSelectedList.get(i).split("/"));

                    for (int j = 0; j < curtainSize; j++) {
                        if (curtainDetails.get(j).getCurtainId().equals(list.get(0))) {
                            curtainDetails.get(j).setChecked(true);
                            curtainDetails.get(j).setCurtainLevel(Integer.parseInt(list.get(1)));
                        }
                    }
                }
                // Both branches append the curtain rows, checked or not. The stored list only
                // decides whether pre-checking runs first.
                applianceDetails.addAll(this.curtainDetails);
            } else if (this.curtainDetails != null && this.curtainDetails.size() >= 1) {
                applianceDetails.addAll(this.curtainDetails);
            }
            // Remote rows come after curtains and before sensors. Their key choices were already
            // merged in during the query.
            if (remoteDetailsList != null && remoteDetailsList.size() > 0) {
                SceneHeaderDetails remotesHeading = new SceneHeaderDetails();
                remotesHeading.setTitle(" Remotes ");
                remotesHeading.setImg(R.drawable.mn_remote_control_32);
                applianceDetails.add(remotesHeading);
                applianceDetails.addAll(this.remoteDetailsList);
            }
            if (sensorDetailslist.size() > 0) {
                SceneHeaderDetails sensorHeading = new SceneHeaderDetails();
                sensorHeading.setTitle(" Sensor ");
                sensorHeading.setImg(R.drawable.mn_sensor_32);
                applianceDetails.add(sensorHeading);
            }

            // Sensor entries are "hardwareId/AB/AB/AB" for whole sensor, light and siren. A is '1'
            // for checked, and B '0' or '1' means state 1, while anything else means state 2. For
            // example, "S0001/12/01/00" checks the whole sensor with state 2 and leaves light and
            // siren unchecked with state 1.
            if (sensorSelectedList != null && sensorSelectedList.size() >= 1) {
                int detaillstSize = sensorDetailslist.size();
                for (int i = 0; i < sensorSelectedList.size(); i++) {

                    List<String> list = Arrays
                            .asList(sensorSelectedList.get(i).split("/"));

                    for (int j = 0; j < detaillstSize; j++) {
                        if (sensorDetailslist.get(j).getHardwareId().equals(list.get(0))) {

                            if (list.get(1).charAt(0) == '1') {
                                sensorDetailslist.get(j).setWholeSensorActivateCheck(true);
                            } else {
                                sensorDetailslist.get(j).setWholeSensorActivateCheck(false);
                            }
                            if (list.get(1).charAt(1) == '1' || list.get(1).charAt(1) == '0') {
                                sensorDetailslist.get(j).setWholeSensorActivatState(1);
                            } else
                                sensorDetailslist.get(j).setWholeSensorActivatState(2);
                            if (list.get(2).charAt(0) == '1') {
                                sensorDetailslist.get(j).setLightActivateCheck(true);
                            } else {
                                sensorDetailslist.get(j).setLightActivateCheck(false);
                            }
                            if (list.get(2).charAt(1) == '1' || list.get(2).charAt(1) == '0') {
                                sensorDetailslist.get(j).setLightActivatState(1);
                            } else
                                sensorDetailslist.get(j).setLightActivatState(2);
                            if (list.get(3).charAt(0) == '1') {
                                sensorDetailslist.get(j).setSirenActivateCheck(true);
                            } else {
                                sensorDetailslist.get(j).setSirenActivateCheck(false);
                            }
                            if (list.get(3).charAt(1) == '1' || list.get(3).charAt(1) == '0') {
                                sensorDetailslist.get(j).setSirenActivateState(1);
                            } else
                                sensorDetailslist.get(j).setSirenActivateState(2);

                        }
                    }
                }
                // As with curtains, the sensor rows are added in both branches, and only the
                // pre-checking depends on the stored list.
                applianceDetails.addAll(sensorDetailslist);
            } else if (sensorDetailslist != null && sensorDetailslist.size() >= 1) {
                applianceDetails.addAll(sensorDetailslist);
            }

            // The adapter also gets the light count, the expanded pre-selection string, the
            // curtain data and pos, so it can show selections that the rows alone may not carry.
            mAdapter = new SceneApplianceWithHeaderRAdapter(this, applianceDetails, roomDetails.getLightCount(), preSelectList + "", roomDetails.getCurtainCount(), roomDetails.getCurtainSelected(), pos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
            mListView.addItemDecoration(dividerItemDecoration);
            mListView.setLayoutManager(layoutManager);
            mListView.setItemAnimator(new DefaultItemAnimator());
            mListView.setAdapter(mAdapter);
        } catch (Exception e) {
            // Any parse failure above ends up here. It is recorded, and the list is left without
            // an adapter.
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d("" + TAG, "--- test :" + e.getMessage());
        }
    }

    /**
     * Starts one single-value read under "applianceDetails" for each hardware id. Each reply adds
     * one row for every child with an applianceName. Replies can arrive in any order, so the order
     * of appliance rows follows reply order. setDataToAdapter runs on the reply that brings count
     * up to the number of ids.
     */
    public void getApplianceList() {
        try {
            // The count is reset so that a new round of reads counts from the start.
            count = 1;
            for (int i = 0; i < hardwareList.size(); i++) {
                GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareList.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot1) {

                        if (dataSnapshot1.exists()) {
                            for (com.google.firebase.database.DataSnapshot snapshot1 : dataSnapshot1.getChildren()) {
                                // Children without applianceName are skipped, and so are records
                                // missing an id or name after mapping.
                                if (snapshot1.exists() && snapshot1.hasChild("applianceName")) {

                                    RoomAppliance details = snapshot1.getValue(RoomAppliance.class);
                                    if (details != null && details.getId() != null && details.getApplianceName() != null) {
                                        SceneApplianceDetails schedulerApplianceDetails = new SceneApplianceDetails();
                                        schedulerApplianceDetails.setAppName(details.getApplianceName());
                                        // Defaults are state 1, unchecked and dim 0, and
                                        // setDataToAdapter overwrites them for stored selections.
                                        // SlaveID and hardwareId both take the record's hardware
                                        // id, and setDataToAdapter and onBackPressed build keys
                                        // from slaveID.
                                        schedulerApplianceDetails.setState(1);
                                        schedulerApplianceDetails.setChecked(false);
                                        schedulerApplianceDetails.setDimValue(0);
                                        schedulerApplianceDetails.setDimmable(details.isDimmable());
                                        schedulerApplianceDetails.setSlaveID(details.getHardwareId());
                                        schedulerApplianceDetails.setAppId(details.getId());
                                        schedulerApplianceDetails.setRoomId(details.getRoomId());
                                        schedulerApplianceDetails.setRoomName(details.getRoomName());
                                        schedulerApplianceDetails.setHardwareId(details.getHardwareId());
                                        schedulerApplianceDetails.setDimType(details.getDimType());
                                        schedulerApplianceDetails.setMinDimming(details.getMinDimming());
                                        schedulerApplianceDetails.setMaxDimming(details.getMaxDimming());
                                        applianceDetails.add(schedulerApplianceDetails);
                                    }

                                }

                            }
                        }

                        // Counted whether or not the snapshot exists. onCancelled below does
                        // nothing, so a cancelled read adds no count.
                        if (count == hardwareList.size()) {
                            setDataToAdapter();
                        }
                        count++;
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
            // With no "C" devices no reply will ever come, so the list is bound right away.
            if (hardwareList.size() == 0) {
                setDataToAdapter();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "" + e.getMessage());
        }
    }

    /**
     * Encodes every checked row back into roomDetails: light count, per-hardware appliance
     * entries, curtain and sensor entries and counts, and remote configurations. It also builds a
     * readable "applianceName" summary. The result goes back on the launching intent with
     * RESULT_OK before the activity closes.
     */
    @Override
    public void onBackPressed() {
        try {

            // The launching intent is reused as the result, so its extras are overwritten below
            // rather than rebuilt.
            Intent returnIntent = getIntent();

            int sensorCount = 0;
            // The adapter's buffer and count are reset and rebuilt from its rows, so what the user
            // checked in the list decides the result.
            mAdapter.applianceSelection = new StringBuilder();
            mAdapter.appCount = 0;

            int count = mAdapter.mData.size();
            for (int i = 0; i < count; i++) {
                if (mAdapter.mData.get(i) instanceof SceneApplianceDetails) {
                    SceneApplianceDetails object = (SceneApplianceDetails) mAdapter.mData.get(i);
                    if (object.isChecked()) {
                        mAdapter.appCount++;
                        // A "CL" row is written as roomId + slaveId + "01" for state 2, or "02"
                        // otherwise, with no dim value.
                        if (object.getHardwareId() != null && object.getHardwareId().startsWith("CL")) {
                            String stateId;
                            if (object.getState() == 2) {
                                stateId = "01";
                            } else {
                                stateId = "02";
                            }

                            String s = object.getRoomId() + object.getSlaveID() + stateId + ",";
                            mAdapter.applianceSelection.append(s);

                        } else if (object.isDimmable() && (object.getDimType() == null || object.getDimType().equals("RC"))) {
                            // A dimmable RC row, or one with no dim type, writes its raw dim
                            // value. For example, "R1" + "C0001" + "3" with state 2 and dim 40
                            // gives "R1C000132:40,".
                            String s = object.getRoomId() + object.getSlaveID() + object.getAppId() + object.getState() + ":" + object.getDimValue() + ",";
                            mAdapter.applianceSelection.append(s);
                        } else if (object.isDimmable() && object.getDimType() != null && (object.getDimType().equals("Triac") || object.getDimType().equals("Triac Soft"))) {
                            // A Triac row stores its dim value converted by getPercentageDimValue
                            // and adds the dim type as a third field.
                            String s = object.getRoomId() + object.getSlaveID() + object.getAppId() + object.getState() + ":" + GlobalApplication.getInstance().getPercentageDimValue(object.getDimValue(), object) + ":" + object.getDimType() + ",";
                            mAdapter.applianceSelection.append(s);
                        } else {
                            // A non-dimmable row, or any other type, writes dim value 0 followed
                            // by its dim type.
                            String s = object.getRoomId() + object.getSlaveID() + object.getAppId() + object.getState() + ":" + 0 + ":" + object.getDimType() + ",";
                            mAdapter.applianceSelection.append(s);
                        }
                    }
                }
            }

            List<String> appSelectList;
            // When nothing is checked this yields one empty string, which the length checks below
            // skip.
            appSelectList = Arrays.asList(mAdapter.applianceSelection.toString().split(","));

            // Collects the first characters of app ids found for the current hardware id. It is
            // filled only in the pos -1 branch, so appliance names reach AppName only then, and it
            // is cleared after each hardware id.
            ArrayList<Character> state = new ArrayList<>();
            int checkedSize = appSelectList.size();
            int listSize = hardwareList.size();
            StringBuilder AppName = new StringBuilder();

            ArrayList<String> applianceSelectedList = new ArrayList<>();
            ArrayList<String> sensorSelectedList = new ArrayList<>();
            ArrayList<String> curtainSelectedList = new ArrayList<>();

            // Every hardware id gives exactly one entry, even with nothing checked, so an entry
            // can be just the bare id.
            for (int j = 0; j < listSize; j++) {
                final StringBuilder builder = new StringBuilder();
                builder.append(hardwareList.get(j));
                if (pos == -1) {
                    for (int i = 0; i < checkedSize; i++) {
                        List<String> checkedList = Arrays.asList(appSelectList.get(i)
                                .split(":"));
                        String slaveId = checkedList.get(0);
                        if (slaveId != null && slaveId.length() > 1) {
                            int length = slaveId.length();
                            // The cuts take the room id as exactly two characters and the app id
                            // and state as one each. For example, "R1C000132" gives slaveId
                            // "C0001" and stateValue "32", and "/3" is appended. Other lengths
                            // shift the cuts.
                            slaveId = slaveId.substring(2, length - 2);
                            String stateValue = checkedList.get(0).substring(slaveId.length() + 2);
                            if (slaveId.equals(hardwareList.get(j))) {
                                builder.append("/");
                                builder.append(stateValue.charAt(0));
                                state.add(stateValue.charAt(0));
                            }
                        }
                    }
                } else {

                    for (int i = 0; i < checkedSize; i++) {
                        String value = appSelectList.get(i);
                        if (value != null && value.length() > 1) {
                            List<String> list = Arrays.asList(appSelectList.get(i).split(":"));

                            // The entry is roomId + slaveId + appId + state. Dropping two leading
                            // and two trailing characters leaves the hardware id, and the last two
                            // characters are appId and state. For example, "R1C000132:40" gives
                            // slaveId "C0001" and appIdAndState "32:40". A CL entry keeps just its
                            // "01"/"02".
                            String s = list.get(0).substring(2);
                            String appIdAndState = list.get(0).substring(list.get(0).length() - 2);
                            String slaveId = s.substring(0, s.length() - 2);
                            // "CL" entries carry no ":value" part, so only the other entries get
                            // the dim part appended, and list.get(1) is read only for those.
                            if (!slaveId.startsWith("CL")) {
                                appIdAndState = appIdAndState + ":" + list.get(1);
                            }

                            if (slaveId.equals(hardwareList.get(j))) {
                                builder.append("/");
                                builder.append(appIdAndState);
                            }
                        }
                    }
                }

                int appListSize = this.applianceDetails.size();
                for (int i = 0; i < appListSize; i++) {

                    if (applianceDetails.get(i) instanceof SceneApplianceDetails) {
                        SceneApplianceDetails details = (SceneApplianceDetails) applianceDetails.get(i);
                        // A row is named when its app id's first character was collected for this
                        // hardware id.
                        if (details.getSlaveID().equals(hardwareList.get(j)) && state.contains(details.getAppId().charAt(0))) {
                            this.count++;
                            if (AppName.toString().equals("")) {
                                AppName.append(details.getAppName());
                            } else {
                                AppName.append(",").append(details.getAppName());
                            }
                        }
                    }
                }
                state.clear();
                applianceSelectedList.add(builder.toString());
            }

            int appListSize = this.applianceDetails.size();
            for (int i = 0; i < appListSize; i++) {
                if (applianceDetails.get(i) instanceof SceneCurtainDetails) {
                    SceneCurtainDetails details = (SceneCurtainDetails) applianceDetails.get(i);
                    if (details.isChecked()) {
                        // Written as "curtainId/level", the format setDataToAdapter reads back.
                        // The summary reads like "Name to level 50".
                        curtainSelectedList.add(details.getCurtainId() + "/" + details.getCurtainLevel());
                        if (AppName.toString().equals("")) {
                            AppName.append(details.getCurtainName()).append(" to level ").append(details.getCurtainLevel());
                        } else {
                            AppName.append(",").append(details.getCurtainName()).append(" to level ").append(details.getCurtainLevel());
                        }
                    }
                } else if (applianceDetails.get(i) instanceof SceneSensorDetails) {
                    SceneSensorDetails details = (SceneSensorDetails) applianceDetails.get(i);
                    // A sensor is stored and counted only when at least one of its three parts is
                    // checked. It is written as "hardwareId/" plus a check flag and state for
                    // whole sensor, light and siren, the format setDataToAdapter parses.
                    if (details.isWholeSensorActivateCheck() || details.isLightActivateCheck() || details.isSirenActivateCheck()) {
                        sensorCount++;

                        StringBuilder sensorValues = new StringBuilder();
                        sensorValues.append(details.getHardwareId()).append("/");
                        if (details.isWholeSensorActivateCheck()) {
                            sensorValues.append("1");
                        } else {
                            sensorValues.append("0");
                        }
                        sensorValues.append(details.getWholeSensorActivatState()).append("/");

                        if (details.isLightActivateCheck()) {
                            sensorValues.append("1");
                        } else {
                            sensorValues.append("0");
                        }
                        sensorValues.append(details.getLightActivatState()).append("/");

                        if (details.isSirenActivateCheck()) {
                            sensorValues.append("1");
                        } else {
                            sensorValues.append("0");
                        }
                        sensorValues.append(details.getSirenActivateState());
                        sensorSelectedList.add(sensorValues.toString());
                    }
                }
            }
            // The light count is the number of checked appliance rows, not the number of
            // applianceSelected entries, which stays one per hardware id.
            roomDetails.setLightCount(mAdapter.appCount);
            roomDetails.setApplianceSelected(applianceSelectedList);
            roomDetails.setCurtainCount(curtainSelectedList.size());
            roomDetails.setCurtainSelected(curtainSelectedList);
            roomDetails.setSensorSelected(sensorSelectedList);
            roomDetails.setSensorCount(sensorCount);
            // This can be null when the room has no remotes and none came back from key selection.
            roomDetails.setSceneRemoteDetails(sceneRemoteList);

            returnIntent.putExtra("roomDetails", roomDetails);
            returnIntent.putExtra("position", pos);
            returnIntent.putExtra("applianceName", AppName.toString());
            setResult(RESULT_OK, returnIntent);
            super.onBackPressed();
        } catch (Exception e) {
            // If anything above throws, the activity still closes. No result is set here, so the
            // caller gets whatever result was set earlier.
            super.onBackPressed();
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, " onBackPressed : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Takes a remote returned from key selection. It replaces the row at the returned position and
     * updates sceneRemoteList, matching on remote id and IR id and adding the remote when no entry
     * matches, so onBackPressed returns the new key choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AISchedulerControllerSelectionRAdapter.REQUEST_FOR_REMOTE_KEY_SELECTION && resultCode == RESULT_OK && data != null) {
            if (sceneRemoteList == null) {
                sceneRemoteList = new ArrayList<>();
            }
            int position = data.getIntExtra("position", -1);
            SceneRemoteDetails remoteDetails = (SceneRemoteDetails) data.getSerializableExtra("remoteDetails");

            if (position != -1) {
                // The position indexes applianceDetails and is also passed to notifyItemChanged,
                // so it must be the same position in both lists.
                applianceDetails.set(position, remoteDetails);
                int listSize = sceneRemoteList.size();
                boolean flag = false;
                for (int i = 0; i < listSize; i++) {
                    // Null entries are skipped. Comparing both the remote id and the IR id keeps
                    // the same remote id on different IR devices apart.
                    if (sceneRemoteList.get(i) != null && sceneRemoteList.get(i).getRemoteId().equals(remoteDetails.getRemoteId()) && sceneRemoteList.get(i).getIrid().equals(remoteDetails.getIrid())) {
                        sceneRemoteList.set(i, remoteDetails);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    sceneRemoteList.add(remoteDetails);
                }
                if (mAdapter != null) {

                    mAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}
