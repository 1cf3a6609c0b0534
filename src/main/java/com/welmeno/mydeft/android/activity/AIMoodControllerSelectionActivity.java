/*
 * Lets the user pick which devices in one room take part in a mood. It starts from a
 * MoodRoomDetails passed in the launching intent and hands the edited object back as the activity
 * result. One Firebase read of the user's devices sorts the room's devices by key prefix into
 * appliance controllers, curtain controllers and IR remotes. A second round of reads then loads
 * each appliance controller's appliances, and the mixed list of headers and rows is built only
 * after the last of those reads answers. Saved selections from the incoming room are applied to
 * the fresh rows so they show as checked. Going back turns the checked rows and chosen remote keys
 * into command strings and counts, writes them into the room object and returns it with the
 * original position.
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
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.AIMoodControllerSelectionAdapter;
import com.welmeno.mydeft.android.adapters.AISchedulerControllerSelectionRAdapter;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SceneHeaderDetails;
import com.welmeno.mydeft.android.model.mood.MoodRemoteDetails;
import com.welmeno.mydeft.android.model.mood.MoodRemoteKeyDetails;
import com.welmeno.mydeft.android.model.mood.MoodRoomDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerApplianceDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerCurtainDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;

public class AIMoodControllerSelectionActivity extends AppCompatActivity {

    /**
     * Ids of this room's devices whose key starts with "C". Each one is read again under
     * applianceDetails, and its size is how many answers getApplianceList waits for.
     */
    private ArrayList<String> hardwareList;
    private RecyclerView mListView;
    /**
     * Appliance rows built from those reads. The first answer that has data creates the list, so
     * it stays null when no controller returns any appliance.
     */
    private ArrayList<SceneApplianceDetails> sceneApplianceDetails;
    /**
     * Rows for the room's "M" devices. They are built unchecked and are checked later by
     * updateSelectedCurtainsState.
     */
    private ArrayList<SceneCurtainDetails> curtainDetails;
    /**
     * Every remote of every "I" device in the room, shown under the Remotes header.
     */
    private ArrayList<MoodRemoteDetails> remoteDetailsList;
    /**
     * Only the remotes that carry saved or newly chosen keys. onBackPressed reads remote keys from
     * this list alone, not from the adapter rows.
     */
    private ArrayList<MoodRemoteDetails> sceneRemoteList;
    /**
     * The room's mood settings from the intent. They are read for saved selections while rows are
     * built and overwritten with the new selection on back.
     */
    private MoodRoomDetails moodRooms;
    private String roomId;
    private AIMoodControllerSelectionAdapter mAdapter;
    /**
     * Counts appliance-read answers in arrival order. It is reset to 1 for each round, so the
     * answer that finds it equal to hardwareList.size() is the last one, whichever controller it
     * belongs to.
     */
    int count = 1;
    /**
     * Flat adapter data: header objects, each followed by its rows, in the order appliances,
     * remotes, curtains. Positions sent back by the remote key screen index into this list.
     */
    private ArrayList<Object> applianceDetails;
    /**
     * Index given by the caller. It is passed to the adapter and returned unchanged in the result,
     * and is -1 when the extra is absent.
     */
    private int pos = -1;
    private TextView msgTV;
    private String TAG = "AIMoodControllerSelectionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_i_mood_controller_selection);
        mListView = findViewById(R.id.appliance_list);
        msgTV = findViewById(R.id.msg_tv);

        Intent intent = getIntent();
        hardwareList = new ArrayList<>();
        if (intent != null) {
            // Precondition: the intent must carry a "roomDetails" extra, because the next line
            // dereferences it without a check.
            moodRooms = (MoodRoomDetails) intent.getSerializableExtra("roomDetails");
            roomId = moodRooms.getRoomId();
            showSchedulerLogs("appliance List 1: " + moodRooms.getmApplianceList());
            GlobalApplication.getInstance().setToolbar(this, " Select appliance ", "");
            pos = intent.getIntExtra("position", -1);
            // Starts the asynchronous load. The list stays empty until the Firebase callbacks fill
            // it.
            getRoomwiseHardwareID();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled. It goes through onBackPressed, so the selection
        // is returned the same way as with the system back key. True is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * First of two asynchronous stages: a single read of every device owned by the signed-in user,
     * filtered to the room of moodRooms inside the callback. Without a signed-in user,
     * getCurrentUser is null, the resulting exception is only recorded, and nothing loads.
     */
    public void getRoomwiseHardwareID() {
        try {
            // Recreated on each call so curtains from an earlier run are not kept. hardwareList,
            // by contrast, is created once in onCreate.
            curtainDetails = new ArrayList<>();

            String uid = "" + FirebaseAuth.getInstance().getCurrentUser().getUid();
            // The server filters by the uid child; matching to the room happens on the client
            // below.
            Query query = GlobalApplication.firebaseRef.child("devices").orderByChild("uid").equalTo(uid + "");
            query.addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        if (dataSnapshot.exists()) {
                            for (DataSnapshot sn : dataSnapshot.getChildren()) {
                                String key = sn.getKey();

                                // Devices without a non-empty roomId are skipped, as are devices
                                // from other rooms.
                                String roomId = null;
                                if (sn.hasChild("roomId"))
                                    roomId = sn.child("roomId").getValue(String.class);

                                if (roomId != null && !roomId.equals("")) {
                                    if (roomId.equals(moodRooms.getRoomId())) {
                                        // The key prefix picks the device kind. "C" keys are only
                                        // remembered for the later appliance reads, "M" keys
                                        // become curtain rows at once, and "I" keys expand into
                                        // one row per remote.
                                        if (key != null && key.startsWith("C")) {
                                            hardwareList.add(sn.getKey());
                                        } else if (key != null && key.startsWith("M")) {
                                            if (sn.exists() && sn.getValue() != null) {
                                                ControllerDetails commenControllerDetails = sn.getValue(ControllerDetails.class);
                                                // The room id is checked again on the deserialized
                                                // object. The curtain row starts unchecked, with the
                                                // level stored for the device.
                                                if (commenControllerDetails != null && commenControllerDetails.getId() != null && commenControllerDetails.getRoomId().equals(moodRooms.getRoomId())) {
                                                    SceneCurtainDetails model = new SceneCurtainDetails();
                                                    model.setCurtainId(commenControllerDetails.getId());
                                                    model.setChecked(false);
                                                    model.setCurtainLevel(commenControllerDetails.getLevel());
                                                    model.setCurtainName(commenControllerDetails.getName());
                                                    model.setCurtainType(commenControllerDetails.getType());
                                                    model.setRoomId(commenControllerDetails.getRoomId());
                                                    model.setRoomName(commenControllerDetails.getRoomName());
                                                    curtainDetails.add(model);
                                                }
                                            }
                                        } else if (key != null && key.startsWith("I")) {
                                            try {
                                                // Created lazily, so both lists stay null when the
                                                // room has no "I" device; setDataToAdapter then
                                                // leaves out the Remotes section.
                                                if (sceneRemoteList == null) {
                                                    sceneRemoteList = new ArrayList<>();
                                                }
                                                if (remoteDetailsList == null) {
                                                    remoteDetailsList = new ArrayList<>();
                                                }
                                                // remoteId, remoteName and remoteType are parallel
                                                // arrays, so index i in each describes the same
                                                // remote. If any of them or the id child is missing,
                                                // this device adds no remotes.
                                                ArrayList<String> remoteIds = (ArrayList<String>) sn.child("remoteId").getValue();
                                                ArrayList<String> remoteNames = (ArrayList<String>) sn.child("remoteName").getValue();
                                                ArrayList<String> remoteTypes = (ArrayList<String>) sn.child("remoteType").getValue();
                                                String id = sn.child("id").getValue(String.class);
                                                if (remoteIds != null && remoteNames != null && remoteTypes != null && id != null) {
                                                    for (int i = 0; i < remoteIds.size(); i++) {
                                                        // Set when at least one saved key matches this
                                                        // remote, which decides whether it also goes into
                                                        // sceneRemoteList.
                                                        boolean isAdded = false;

                                                        MoodRemoteDetails remoteDetails = new MoodRemoteDetails();
                                                        remoteDetails.setRemoteId(remoteIds.get(i));
                                                        remoteDetails.setIrid(id);
                                                        remoteDetails.setRemoteNAme(remoteNames.get(i));
                                                        remoteDetails.setRemoteType(remoteTypes.get(i));

                                                        if (moodRooms != null && moodRooms.getmRemoteKeyList() != null) {
                                                            ArrayList<MoodRemoteKeyDetails> remoteKeyDetailsArrayList = moodRooms.getmRemoteKeyList();

                                                            // keySize is 0 when the key list is null, although
                                                            // the enclosing check already excludes that case.
                                                            int keySize = (remoteKeyDetailsArrayList == null) ? 0 : remoteKeyDetailsArrayList.size();
                                                            ArrayList<String> keyList = null;
                                                            ArrayList<String> keyTagList = null;
                                                            ArrayList<Boolean> playOnList = new ArrayList<>(), playOffList = new ArrayList<>();
                                                            for (int keyObj = 0; keyObj < keySize; keyObj++) {
                                                                // Saved keys belong to this remote only when both
                                                                // the IR controller id and the remote id match;
                                                                // commands, key ids and play flags are collected in
                                                                // parallel, so index j refers to the same key in each.
                                                                if (id.equals(remoteKeyDetailsArrayList.get(keyObj).getControllerId()) && remoteIds.get(i).equals(remoteKeyDetailsArrayList.get(keyObj).getRemoteId())) {
                                                                    // The key and tag lists stay null when no saved key
                                                                    // matches, while the two play lists are set as empty
                                                                    // lists. onBackPressed skips a remote whose command
                                                                    // list is null.
                                                                    if (keyList == null) {
                                                                        keyList = new ArrayList<>();
                                                                    }
                                                                    if (keyTagList == null) {
                                                                        keyTagList = new ArrayList<>();
                                                                    }
                                                                    isAdded = true;
                                                                    keyList.add(remoteKeyDetailsArrayList.get(keyObj).getCommand());
                                                                    keyTagList.add(remoteKeyDetailsArrayList.get(keyObj).getKeyId());
                                                                    playOnList.add(remoteKeyDetailsArrayList.get(keyObj).isKeyPlayMoodOnTime());
                                                                    playOffList.add(remoteKeyDetailsArrayList.get(keyObj).isKeyPlayMoodOffTime());
                                                                }
                                                            }
                                                            remoteDetails.setCommandList(keyList);
                                                            remoteDetails.setSelectedKeyTagList(keyTagList);
                                                            remoteDetails.setmIskeyPlayMoodOnTime(playOnList);
                                                            remoteDetails.setmIskeyPlayMoodOffTime(playOffList);
                                                        }
                                                        // For example, a remote with two saved keys enters
                                                        // both lists with two commands. A remote with no
                                                        // saved key goes only into remoteDetailsList and is
                                                        // shown without a selection.
                                                        if (isAdded) {
                                                            sceneRemoteList.add(remoteDetails);
                                                        }
                                                        remoteDetailsList.add(remoteDetails);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // A failure while reading one device's remotes shows
                                                // a toast, and the loop goes on with the next
                                                // device.
                                                Toast.makeText(AIMoodControllerSelectionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    }
                                }
                            }
                            // Runs after every device is sorted, so hardwareList is complete
                            // before the appliance answers are counted against its size.
                            getApplianceList();

                        } else {
                            // Reached only when the user owns no devices at all. A room with none
                            // of the user's devices still goes through getApplianceList with an
                            // empty hardwareList.
                            msgTV.setVisibility(View.VISIBLE);
                            msgTV.setText("No Controller available in this room !!");
                            mListView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Toast.makeText(AIMoodControllerSelectionActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(DatabaseError firebaseError) {
                    // A cancelled read is only logged, and the screen is left as laid out.
                    Log.d("" + TAG, "--- test " + firebaseError.getMessage());
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Builds the flat row list in a fixed order and installs a new adapter with a vertical layout.
     * The section order fixes the positions the adapter and onActivityResult use. It is called
     * after the last appliance read answers, or at once when the room has no "C" device.
     */
    public void setDataToAdapter() {
        try {
            // Must run first, because it replaces applianceDetails with a new list that the
            // remote, curtain and sensor sections then append to.
            updateSelectedApplianceState();

            // The Remotes header is added only when at least one remote exists.
            if (remoteDetailsList != null && remoteDetailsList.size() > 0) {
                SceneHeaderDetails remotesHeading = new SceneHeaderDetails();
                remotesHeading.setTitle(" Remotes ");
                remotesHeading.setImg(R.drawable.mn_remote_control_32);
                applianceDetails.add(remotesHeading);
                applianceDetails.addAll(remoteDetailsList);
            }

            updateSelectedCurtainsState();
            updateSelectedSensorsState();

            mAdapter = new AIMoodControllerSelectionAdapter(this, applianceDetails, pos);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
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
     * Starts the row list and marks the appliances the saved mood already holds as checked. State
     * uses 2 for on and 1 for off, the same mapping onBackPressed uses when saving.
     */
    private void updateSelectedApplianceState() {
        applianceDetails = new ArrayList<>();

        if (sceneApplianceDetails != null && sceneApplianceDetails.size() > 0) {
            SceneHeaderDetails appTitle = new SceneHeaderDetails();
            appTitle.setTitle(" Appliances ");
            appTitle.setImg(R.drawable.mn_app_16);

            applianceDetails.add(appTitle);
        }

        if (moodRooms.getmApplianceList() != null && sceneApplianceDetails != null && moodRooms.getmApplianceList().size() > 0) {
            // The outer loop runs to the stored appliance count, not to the saved list's size, so
            // the two must agree. The inner loop stops at the first matching row.
            int applianceCount = moodRooms.getmApplianceCount();
            int appSize = sceneApplianceDetails.size();
            ArrayList<SchedulerApplianceDetails> tempAppDetail = moodRooms.getmApplianceList();
            for (int i = 0; i < applianceCount; i++) {
                for (int j = 0; j < appSize; j++) {
                    // A "CL" controller is matched on controller id alone, so its first row takes
                    // the saved state. Other controllers need both the controller id and the
                    // appliance id to match.
                    if (tempAppDetail.get(i).getControllerId().equals(sceneApplianceDetails.get(j).getHardwareId()) &&
                            tempAppDetail.get(i).getControllerId().startsWith("CL")) {
                        if (tempAppDetail.get(i).isState()) {
                            sceneApplianceDetails.get(j).setState(2);
                        } else {
                            sceneApplianceDetails.get(j).setState(1);
                        }
                        sceneApplianceDetails.get(j).setChecked(true);
                        break;
                    } else if (tempAppDetail.get(i).getControllerId().equals(sceneApplianceDetails.get(j).getHardwareId()) &&
                            tempAppDetail.get(i).getApplianceId().equals(sceneApplianceDetails.get(j).getAppId())) {

                        sceneApplianceDetails.get(j).setChecked(true);

                        // For dimmable rows, a saved dim value is converted with
                        // getReverseOfPercentageDimValue when the dim type is set and is not "RC".
                        // When the type is "RC" or null, the value is kept as stored.
                        if (sceneApplianceDetails.get(j).isDimmable()) {
                            if (sceneApplianceDetails.get(j).getDimType() != null && !sceneApplianceDetails.get(j).getDimType().equals("RC")) {
                                sceneApplianceDetails.get(j).setDimValue(GlobalApplication.getInstance().getReverseOfPercentageDimValue(tempAppDetail.get(i).getDimValue(), sceneApplianceDetails.get(j)));
                            } else {
                                sceneApplianceDetails.get(j).setDimValue(tempAppDetail.get(i).getDimValue());
                            }
                        }

                        if (tempAppDetail.get(i).isState()) {
                            sceneApplianceDetails.get(j).setState(2);
                        } else {
                            sceneApplianceDetails.get(j).setState(1);
                        }
                        break;
                    }
                }
            }
            // All rows are added, checked or not. Only checked rows are collected on return.
            applianceDetails.addAll(sceneApplianceDetails);

        } else {
            // With no saved appliances, the rows are shown as loaded, all unchecked.
            if (sceneApplianceDetails != null && sceneApplianceDetails.size() >= 1) {
                applianceDetails.addAll(sceneApplianceDetails);
            }
        }
    }

    /**
     * Adds the curtain header and rows, checking each curtain whose id matches a saved controller
     * id and copying the saved level onto it.
     */
    private void updateSelectedCurtainsState() {

        if (curtainDetails != null && curtainDetails.size() > 0) {
            SceneHeaderDetails curtainTitle = new SceneHeaderDetails();
            curtainTitle.setTitle(" Curtain ");
            curtainTitle.setImg(R.drawable.curtain_stage);

            applianceDetails.add(curtainTitle);
        }

        if (moodRooms.getmCurtainList() != null && moodRooms.getmCurtainList().size() > 0) {
            // curtainDetails is created in getRoomwiseHardwareID before the device read starts, so
            // it is non-null here. Unlike appliances, the saved curtains are walked by list size.
            int curtainSize = curtainDetails.size();
            int curtainCount = moodRooms.getmCurtainList().size();

            ArrayList<SchedulerCurtainDetails> tempCurtainDetails = moodRooms.getmCurtainList();
            for (int i = 0; i < curtainCount; i++) {
                for (int j = 0; j < curtainSize; j++) {
                    if (tempCurtainDetails.get(i).getControllerId().equals(curtainDetails.get(j).getCurtainId())) {

                        curtainDetails.get(j).setCurtainLevel(tempCurtainDetails.get(i).getLevel());
                        curtainDetails.get(j).setChecked(true);
                        break;
                    }
                }
            }
            applianceDetails.addAll(curtainDetails);

        } else {
            if (curtainDetails != null && curtainDetails.size() >= 1) {
                applianceDetails.addAll(curtainDetails);
            }
        }
    }

    private void updateSelectedSensorsState() {
    }

    /**
     * Second stage: one single-value read per "C" controller under applianceDetails, all started
     * together. Each answer appends its appliances to sceneApplianceDetails. The answer that finds
     * count equal to hardwareList.size() builds the list, so the earlier answers' rows are already
     * in place. onCancelled does not advance count.
     */
    public void getApplianceList() {
        try {
            // Reset so that this round's answers are numbered from 1.
            count = 1;
            for (int i = 0; i < hardwareList.size(); i++) {
                GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareList.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            if (sceneApplianceDetails == null) {
                                sceneApplianceDetails = new ArrayList<>();
                            }
                            for (DataSnapshot sn : dataSnapshot.getChildren()) {
                                RoomAppliance model = sn.getValue(RoomAppliance.class);
                                // Children without an id or a name are skipped. Each kept
                                // appliance starts off (state 1), unchecked, with dim value 0, and
                                // its hardware id is used as both the slave id and the hardware
                                // id.
                                if (model != null && model.getId() != null && model.getApplianceName() != null) {

                                    SceneApplianceDetails mSceneApplianceDetails = new SceneApplianceDetails();
                                    mSceneApplianceDetails.setAppName(model.getApplianceName());
                                    mSceneApplianceDetails.setState(1);
                                    mSceneApplianceDetails.setChecked(false);
                                    mSceneApplianceDetails.setDimValue(0);
                                    mSceneApplianceDetails.setDimmable(model.isDimmable());
                                    mSceneApplianceDetails.setSlaveID(model.getHardwareId());
                                    mSceneApplianceDetails.setAppId(model.getId());
                                    mSceneApplianceDetails.setRoomId(model.getRoomId());
                                    mSceneApplianceDetails.setRoomName(model.getRoomName());
                                    mSceneApplianceDetails.setHardwareId(model.getHardwareId());
                                    mSceneApplianceDetails.setDimType(model.getDimType());
                                    mSceneApplianceDetails.setMinDimming(model.getMinDimming());
                                    mSceneApplianceDetails.setMaxDimming(model.getMaxDimming());

                                    sceneApplianceDetails.add(mSceneApplianceDetails);
                                }
                            }
                        }
                        // Fill the list once the last controller has answered
                        if (count == hardwareList.size()) {

                            setDataToAdapter();
                            mListView.setVisibility(View.VISIBLE);
                            msgTV.setVisibility(View.GONE);
                        }
                        // The increment comes after the check, so the first answer compares 1 and
                        // the n-th compares n. With three controllers, the third answer to arrive
                        // builds the rows.
                        count = count + 1;
                    }

                    @Override
                    public void onCancelled(DatabaseError firebaseError) {
                    }
                });
            }

            // With no "C" device, no callback will ever fire, so the list is built right away from
            // the curtains and remotes only.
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
     * Converts the on-screen selection into the room's stored form and returns it with RESULT_OK
     * before finishing. Appliance, curtain and key lists are rebuilt from checked items only, so
     * an item unchecked here is dropped from the room. A section with nothing selected is returned
     * as a null list with count 0.
     */
    @Override
    public void onBackPressed() {
        try {
            // The launching intent is reused as the result, so its other extras go back as well.
            Intent returningIntent = getIntent();
            int applianceCount = 0, curtainCount = 0, remoteKeyCount = 0;
            ArrayList<SchedulerApplianceDetails> selectedAppDetails = null;
            ArrayList<SchedulerCurtainDetails> curtainList = null;
            ArrayList<MoodRemoteKeyDetails> remoteKeyDetailsList = null;
            // When back is pressed before the adapter exists, no rows are read, and the appliance
            // and curtain lists go back null with count 0.
            if (mAdapter != null && mAdapter.mData != null) {
                int listSize = mAdapter.mData.size();
                for (int i = 0; i < listSize; i++) {
                    if (mAdapter.mData.get(i) instanceof SceneApplianceDetails) {
                        final SceneApplianceDetails model = (SceneApplianceDetails) mAdapter.mData.get(i);
                        if (model.getHardwareId() != null && model.isChecked()) {
                            applianceCount++;
                            if (selectedAppDetails == null) {
                                selectedAppDetails = new ArrayList<>();
                            }
                            SchedulerApplianceDetails details = new SchedulerApplianceDetails();
                            details.setApplianceId(model.getAppId());
                            details.setControllerId(model.getHardwareId());
                            // State 2 means on; any other state is saved as off.
                            if (model.getState() == 2) {
                                details.setState(true);
                            } else {
                                details.setState(false);
                            }
                            details.setRoomId(roomId);

                            // A dim value is stored only for dimmable rows with a non-zero value;
                            // otherwise the field keeps its default.
                            if (model.isDimmable() && model.getDimValue() != 0) {
                                details.setDimValue(model.getDimValue());
                            }

                            // The command format is chosen by controller id prefix: "CL", "CT", or
                            // anything else.
                            if (model.getHardwareId().startsWith("CL")) {
                                // State 1 maps to "02" and any other state to "00". For example,
                                // state 2 gives "#l0230:00:255:255:255:0F".
                                String state = (model.getState() == 1) ? "02" : "00";
                                String command = "#l0230:" + state + ":255:255:255:0F";
                                details.setCommand(command);
                            } else if (model.getHardwareId().startsWith("CT")) {
                                String command = "";
                                if (!model.isDimmable()) {
                                    // Example: app id "3" with state 2 gives "C023" + "3" + "2" +
                                    // "0599F" = "C023320599F".
                                    command = "C023" + model.getAppId() + model.getState() + "0599F";
                                } else {
                                    if (model.getDimType().equals("Triac") || model.getDimType().equals("Triac Soft")) {
                                        // Values from 1 to 9 are raised to 10, while 0, negatives
                                        // and 10 or more pass unchanged. For example, 4 becomes 10
                                        // and 0 stays 0.
                                        int dimValue = (model.getDimValue() >= 10 || model.getDimValue() <= 0) ? model.getDimValue() : 10;

                                        // "Triac" uses type digit "1" and "Triac Soft" uses "3".
                                        // The dim value is then converted by getPercentageDimValue
                                        // before it is appended.
                                        String dimType = "1";
                                        if (model.getDimType().equals("Triac Soft")) {
                                            dimType = "3";
                                        }
                                        command = "C023" + model.getAppId() + model.getState() + dimType + "5" + GlobalApplication.getInstance().getPercentageDimValue(dimValue, model) + "F";
                                    } else {
                                        if (model.getDimType() == null || model.getDimType().equals("RC")) {
                                            // For "RC", values outside 0 to 10 fall back to 1. For
                                            // example, app id "3", state 2 and dim 7 give
                                            // "C023321799F". Any other dim type leaves the command
                                            // empty.
                                            int dimValue = (model.getDimValue() < 0 || model.getDimValue() > 10) ? 1 : model.getDimValue();
                                            command = "C023" + model.getAppId() + model.getState() + "1" + dimValue + "99F";
                                        }

                                    }
                                }
                                details.setCommand(command);
                            } else {

                                String command;
                                // For other controllers, the dim flag is 1 or 0 and a dim value of
                                // 0 becomes 5. For example, a non-dimmable row with app id "3" and
                                // state 1 gives "C0233" + "1" + "0" + "5" + "F" = "C0233105F".
                                int dim = (model.isDimmable()) ? 1 : 0;
                                int dimVal = (model.getDimValue() == 0) ? 5 : model.getDimValue();
                                command = "C023" + model.getAppId() + model.getState() + dim + dimVal + "F";
                                details.setCommand(command);
                            }
                            selectedAppDetails.add(details);
                        }
                    } else if (mAdapter.mData.get(i) instanceof SceneCurtainDetails) {
                        final SceneCurtainDetails model = (SceneCurtainDetails) mAdapter.mData.get(i);
                        if (model.getCurtainId() != null && model.isChecked()) {
                            if (curtainList == null) {
                                curtainList = new ArrayList<>();
                            }
                            curtainCount++;

                            // The level is inserted as it is, so level 50 gives "M0120500F".
                            String command = "M0120" + model.getCurtainLevel() + "0F";
                            SchedulerCurtainDetails details = new SchedulerCurtainDetails();
                            details.setControllerId(model.getCurtainId());
                            details.setRoomId(roomId);
                            details.setLevel(model.getCurtainLevel());
                            details.setCommand(command);

                            curtainList.add(details);
                        }
                    }
                }
            }

            // Remote keys come from sceneRemoteList rather than from the rows. Each key becomes
            // one MoodRemoteKeyDetails, and remoteKeyCount counts keys, not remotes: two remotes
            // with 3 and 2 keys give a count of 5.
            if (sceneRemoteList != null) {
                for (int i = 0; i < sceneRemoteList.size(); i++) {
                    final MoodRemoteDetails model = sceneRemoteList.get(i);

                    if (sceneRemoteList.get(i) != null && sceneRemoteList.get(i).getCommandList() != null) {
                        ArrayList<String> commandList = sceneRemoteList.get(i).getCommandList();
                        ArrayList<String> KeyTageList = sceneRemoteList.get(i).getSelectedKeyTagList();
                        ArrayList<Boolean> mIskeyPlayMoodOffTime = sceneRemoteList.get(i).getmIskeyPlayMoodOffTime();
                        ArrayList<Boolean> mIskeyPlayMoodOnTime = sceneRemoteList.get(i).getmIskeyPlayMoodOnTime();

                        int keySize = (commandList != null) ? sceneRemoteList.get(i).getCommandList().size() : 0;
                        // The tag and play lists are read with the same index j as the command
                        // list, so all four lists must be at least as long as the command list.
                        for (int j = 0; j < keySize; j++) {
                            if (remoteKeyDetailsList == null) {
                                remoteKeyDetailsList = new ArrayList<>();
                            }

                            MoodRemoteKeyDetails remoteKeyDetails = new MoodRemoteKeyDetails();
                            remoteKeyDetails.setCommand(commandList.get(j));
                            remoteKeyDetails.setControllerId(model.getIrid());
                            remoteKeyDetails.setRemoteId(model.getRemoteId());
                            remoteKeyDetails.setRoomId(roomId);
                            remoteKeyDetails.setKeyId(KeyTageList.get(j));
                            remoteKeyDetails.setKeyPlayMoodOffTime(mIskeyPlayMoodOffTime.get(j));
                            remoteKeyDetails.setKeyPlayMoodOnTime(mIskeyPlayMoodOnTime.get(j));

                            remoteKeyCount++;

                            remoteKeyDetailsList.add(remoteKeyDetails);
                        }
                    }
                }
            }

            // The new selection replaces the room's earlier lists and counts entirely.
            moodRooms.setmApplianceCount(applianceCount);
            moodRooms.setmCurtainCount(curtainCount);
            moodRooms.setmRemoteCount(remoteKeyCount);
            moodRooms.setmApplianceList(selectedAppDetails);
            moodRooms.setmCurtainList(curtainList);
            moodRooms.setmRemoteKeyList(remoteKeyDetailsList);

            showSchedulerLogs("............onBackPressed() : start() -------------------");
            showSchedulerLogs("applianceCount   : " + applianceCount);
            showSchedulerLogs("curtainCount     : " + curtainCount);
            showSchedulerLogs("sensorCount      : " + 0);
            showSchedulerLogs("remoteKeyCount      : " + remoteKeyCount);
            showSchedulerLogs("appliances List      : " + selectedAppDetails);

            showSchedulerLogs("............onBackPressed() : End() -------------------");

            // The result must be set before super.onBackPressed finishes the activity.
            returningIntent.putExtra("roomDetails", moodRooms);
            returningIntent.putExtra("position", pos);
            setResult(RESULT_OK, returningIntent);

            super.onBackPressed();
        } catch (Exception e) {
            // On any failure the activity still closes. If the failure came before setResult, the
            // caller receives no RESULT_OK result.
            super.onBackPressed();
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, " onBackPressed : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empties and drops the device and row lists. applianceDetails and moodRooms are left as they
     * are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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
        if (remoteDetailsList != null) {
            remoteDetailsList.clear();
            remoteDetailsList = null;
        }
        if (sceneRemoteList != null) {
            sceneRemoteList.clear();
            sceneRemoteList = null;
        }
    }

    private void showSchedulerLogs(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying this request code are handled. The returned remote replaces both
        // its row and its entry in sceneRemoteList.
        if (requestCode == AISchedulerControllerSelectionRAdapter.REQUEST_FOR_REMOTE_KEY_SELECTION) {
            if (resultCode == RESULT_OK && data != null) {
                if (sceneRemoteList == null) {
                    sceneRemoteList = new ArrayList<>();
                }
                int position = data.getIntExtra("position", -1);
                MoodRemoteDetails moodRemoteDetails = (MoodRemoteDetails) data.getSerializableExtra("remoteDetails");

                // A position of -1 means none came back, and the result is then ignored. Otherwise
                // the position indexes applianceDetails, so it depends on the section order set in
                // setDataToAdapter.
                if (position != -1) {

                    applianceDetails.set(position, moodRemoteDetails);
                    boolean isPosFound = false;
                    int count = sceneRemoteList.size();
                    for (int i = 0; i < count; i++) {
                        // A remote is identified by its remote id and IR controller id together.
                        // The first match is replaced, otherwise the remote is appended, so
                        // choosing keys for the same remote twice does not list it twice.
                        if (sceneRemoteList.get(i) != null && sceneRemoteList.get(i).getRemoteId().equals(moodRemoteDetails.getRemoteId()) && sceneRemoteList.get(i).getIrid().equals(moodRemoteDetails.getIrid())) {
                            sceneRemoteList.set(i, moodRemoteDetails);
                            isPosFound = true;
                            break;
                        }
                    }
                    if (!isPosFound) {
                        sceneRemoteList.add(moodRemoteDetails);
                    }

                    // Only the changed row is redrawn.
                    if (mAdapter != null)
                        mAdapter.notifyItemChanged(position);
                }
            }
        }
    }
}
