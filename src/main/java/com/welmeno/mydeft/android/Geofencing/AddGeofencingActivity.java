/*
 * Lets a signed-in user create or edit a geofence rule: a named location with one device list for
 * entering and one for exiting. Each list lives in an ApplinaceListAdapter whose mList is filled
 * from the database when editing, or from items delivered through onNewIntent, where addToList
 * merges them by unique key. Changes to the lists, the name or the location run enableSaveBtn,
 * which allows saving only when a location and at least one device are present. Saving rebuilds
 * the command lists and summary text from the adapters, writes the rule record, then writes both
 * device lists under separate references before closing the screen.
 */
package com.welmeno.mydeft.android.Geofencing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.activity.CoreRoomActivity;
import com.welmeno.mydeft.android.activity.SearchAddressActivity;
import com.welmeno.mydeft.android.adapters.ApplinaceListAdapter;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.IfSensorDetails;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as click handler for its own views, list-change listener for both adapters and connection
 * listener; the two connection callbacks are empty.
 */
public class AddGeofencingActivity extends AppCompatActivity implements View.OnClickListener, ApplinaceListAdapter.ListUpdateListener, CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {
    /**
     * Summary text of the enter actions, built by thenOperation and stored as "statement"; as a
     * field it keeps its value between saves.
     */
    String thenMessage = "";
    private TextView saveTV;
    private TextView select_location_tv;
    private String geofenceName;
    private String geofenceAddress;
    private ApplinaceListAdapter mActionAdapter;
    private ApplinaceListAdapter mExitAdapter;
    /**
     * These three lists are rebuilt together by thenOperation and grow in step: each checked
     * appliance or curtain adds exactly one device type, one id and one state, so index i refers
     * to the same device in all three.
     */
    private ArrayList<String> thenDeviceid = new ArrayList<>();
    private ArrayList<String> thenState = new ArrayList<>();
    private ArrayList<String> thenDeviceType = new ArrayList<>();
    /**
     * Device command strings for entering and exiting, rebuilt on every save and written as
     * enterCommand and exitCommand.
     */
    private ArrayList<String> operationCmd = new ArrayList<>();
    private ArrayList<String> exitCommand = new ArrayList<>();

    private TextInputEditText textInputEditText;
    private TextInputLayout geoNameTIL;
    /**
     * Stay null until a location is chosen or edit extras supply them; enableSaveBtn keeps saving
     * disabled while either is null.
     */
    private Double latitide;
    private Double longitude;
    /**
     * Id of the rule being created or edited; it is passed to the picker screen and both adapters,
     * and it keys every database reference used here.
     */
    private String geoFansingID="000";
    /**
     * Id of the signed-in user, set in onCreate and combined with the rule id to build database
     * references.
     */
    private  String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_geofencing2);
        // initView runs before the sign-in check, so the views and both adapters exist even with
        // no user; the update branch below calls methods on the adapters it creates.
        initView();

        // With no signed-in user the screen stays shown, but uid stays null and no extras are
        // read.
        if(FirebaseAuth.getInstance().getCurrentUser()==null){
            return;
        }
        uid=FirebaseAuth.getInstance().getCurrentUser().getUid();

        Intent startIntent=getIntent();

        if(startIntent!=null){
            // getStringExtra returns null when the extra is absent, so in that case this replaces
            // the "000" default with null.
            geoFansingID = startIntent.getStringExtra(ConstantKeys.ID_KEY);
            // Only the update flag loads an existing rule; without it the screen starts empty even
            // though an id was read.
            boolean isUpdate = startIntent.getBooleanExtra(ConstantKeys.IS_UPDATE_KEY,false);
            if(isUpdate) {
                String strartedBy=startIntent.getStringExtra("StartedBy");
             geofenceName=startIntent.getStringExtra(ConstantKeys.NAME_KEY);
                geofenceAddress=startIntent.getStringExtra(ConstantKeys.ADDRESS_KEY);
                // Missing coordinate extras default to 0, which enableSaveBtn counts as a chosen
                // location because the fields are then non-null.
                latitide=startIntent.getDoubleExtra(ConstantKeys.LATITUDE_KEY,0);
                longitude=startIntent.getDoubleExtra(ConstantKeys.LONGITUDE_KEY,0);
                // Both adapters are told who started the screen and which rule they belong to
                // before Edit fills them.
                mActionAdapter.setStartedBy(strartedBy);
                mActionAdapter.setCurrent_GeofanceId(geoFansingID);
                mExitAdapter.setStartedBy(strartedBy);
                mExitAdapter.setCurrent_GeofanceId(geoFansingID);
                Edit();
            }
        }


    }

    /**
     * Binds the views, wires click listeners, sets up the toolbar with a back arrow and attaches
     * one adapter to each recycler view. The whole body sits in a try block, so a failure is shown
     * as a short toast prefixed with the method name and the remaining steps are skipped, which
     * can leave the adapters null; enableSaveBtn checks for that.
     */
    private void initView() {
        try {
            RecyclerView action_recycler_view = findViewById(R.id.actionRV);
            ImageView addActionIV = findViewById(R.id.addActionIV);
            addActionIV.setOnClickListener(this);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            saveTV =  findViewById(R.id.save_tv);
            saveTV.setOnClickListener(this);
            TextView title_tv = findViewById(R.id.title_tv);
            title_tv.setText(CommonMethods.convertToFirstCapital("ADD GEOFENCING"));
            ImageView delete_iv = findViewById(R.id.delete_iv);
            textInputEditText = findViewById(R.id.material_et);




            ImageView exitActionIV = findViewById(R.id.exitActionIV);
            RecyclerView exit_recycler_view = findViewById(R.id.exit_actionRV);
             CheckBox enterOff =findViewById(R.id.enter_off_cb);
            exitActionIV.setOnClickListener(this);
            enterOff.setOnClickListener(this);

            select_location_tv = findViewById(R.id.location_selection_tv);
            select_location_tv.setOnClickListener(this);
                LinearLayout addScene=findViewById(R.id.linearLayout);
                addScene.setOnClickListener(this);

            delete_iv.setOnClickListener(this);
            // The delete icon is hidden here, and its click branch in onClick does nothing.
            delete_iv.setVisibility(View.GONE);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable mDrawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
            getSupportActionBar().setHomeAsUpIndicator(mDrawable);
            // The enter list uses mode "action" and the exit list "ExitOperation"; both pass the
            // same "AddGeoFensing" context string.
            mActionAdapter = new ApplinaceListAdapter(AddGeofencingActivity.this, "action","AddGeoFensing");
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddGeofencingActivity.this, RecyclerView.VERTICAL, false);
            SceneDividerItemDecoration divider = new SceneDividerItemDecoration(AddGeofencingActivity.this);
            action_recycler_view.addItemDecoration(divider);
            action_recycler_view.setLayoutManager(linearLayoutManager);
            action_recycler_view.setAdapter(mActionAdapter);
            mExitAdapter = new ApplinaceListAdapter(AddGeofencingActivity.this, "ExitOperation","AddGeoFensing");
            LinearLayoutManager exitlinearLayoutManager = new LinearLayoutManager(AddGeofencingActivity.this, RecyclerView.VERTICAL, false);
            SceneDividerItemDecoration exitdivider = new SceneDividerItemDecoration(AddGeofencingActivity.this);
            exit_recycler_view.addItemDecoration(exitdivider);
            exit_recycler_view.setLayoutManager(exitlinearLayoutManager);
            exit_recycler_view.setAdapter(mExitAdapter);
            geoNameTIL = (TextInputLayout)findViewById(R.id.rule_name);
            // Only a non-empty name clears the error and rechecks the save button; clearing the
            // name shows an error but leaves the button state as it was.
            geoNameTIL.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if(charSequence.length()>0){
                        geoNameTIL.setError(null);
                        enableSaveBtn();

                    }else{
                        geoNameTIL.setError("enter name");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        } catch (Exception e) {
            Toast.makeText(AddGeofencingActivity.this, "initView() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fills the form for an existing rule: the name and address from the start extras are shown at
     * once, then a single database read loads the stored enter and exit device lists into the two
     * adapters. The read is asynchronous, so the lists appear after this method returns; a missing
     * snapshot leaves both lists unchanged and a cancelled read is ignored.
     */
    private void Edit() {
        ProgressDialog pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setProgress(0);
        DatabaseReference ref =  GeoFencingReferance.geoFencingDeviceDetailsRef(geoFansingID, uid);
        // With no reference the method returns before even the name and address are shown.
        if (ref == null) {
            return;
        }

        textInputEditText.setText(geofenceName);
        select_location_tv.setText(geofenceAddress);

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // Exit and enter devices are stored under separate child keys of the same
                    // node, which saveOperation writes through two separate references.
                    DataSnapshot exitOperationSnapshot = dataSnapshot.child(FirebaseKey.Geofense_Exit_Device_Details_Key);
                    DataSnapshot thenOperationSnapshot = dataSnapshot.child(FirebaseKey.Geofense_Enter_Device_Details_Key);
                    mActionAdapter.setData(getListFromSnapshot(thenOperationSnapshot));
                    mExitAdapter.setData(getListFromSnapshot(exitOperationSnapshot));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        pd.dismiss();
    }

     /**
      * Turns each child of a device-list snapshot into a model object chosen by the first letter
      * of its "uniqueKey" child: "S" gives IfSensorDetails, "M" gives SceneCurtainDetails, and any
      * other key gives SceneApplianceDetails. Children without a key are skipped, so the result
      * can be shorter than the snapshot. For example, keys "S1", "M4" and "A7" yield a sensor, a
      * curtain and an appliance in that order; an empty snapshot yields an empty list.
      */
     public ArrayList<Object> getListFromSnapshot(DataSnapshot snapshot) {
        ArrayList<Object> list = new ArrayList<>();
        for (DataSnapshot ds : snapshot.getChildren()) {
            if (ds.exists()) {
                String key = ds.child("uniqueKey").getValue(String.class);
                if (key != null && key.startsWith("S")) {
                    list.add(ds.getValue(IfSensorDetails.class));
                } else if (key != null && key.startsWith("M")) {
                    list.add(ds.getValue(SceneCurtainDetails.class));
                } else if (key != null) {
                    list.add(ds.getValue(SceneApplianceDetails.class));
                }
            }
        }
        return list;
    }

    /**
     * Enables save when either device list has at least one item, both coordinates are set and the
     * name field has an Editable; otherwise it greys the button out and disables it. Example: two
     * enter devices, no exit devices and a picked location enable it, while a picked location with
     * both lists empty does not. The name test checks only that the text object exists, not its
     * length. Returns early, leaving the button as it was, when initView has not created the
     * adapters.
     */
    private void enableSaveBtn() {
        if(mActionAdapter==null){
            return;
        }
        if(mExitAdapter==null){
            return;
        }
        if(geoNameTIL.getEditText()==null){
            return;
        }
        if (((mActionAdapter.mList.size() > 0) || (mExitAdapter.mList.size() > 0)) && latitide != null && longitude != null && geoNameTIL.getEditText() != null && geoNameTIL.getEditText().getText() != null ) {
            saveTV.setTextColor(getResources().getColor(R.color.black17));
            saveTV.setEnabled(true);
        } else {
            saveTV.setTextColor(getResources().getColor(R.color.light_gray));
            saveTV.setEnabled(false);
        }
    }

    /**
     * Opens the device picker with the given selection type, the rule id and a fixed starter tag;
     * no result callback is registered here, and picked devices are read in onNewIntent.
     */
    private void addActionOperation(String operation_type) {
        Intent intent = new Intent(AddGeofencingActivity.this, CoreRoomActivity.class);
        intent.putExtra("selectionType", "" + operation_type);
        intent.putExtra("GeofanceID", geoFansingID);
        intent.putExtra("startedBy","GeoFensing");

        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The enter and exit pickers differ only in the selection type sent: "action" or
        // "ExitAction".
        if (R.id.addActionIV == view.getId()) {
            addActionOperation("action");
        } else if (R.id.exitActionIV == view.getId()) {
            addActionOperation("ExitAction");
        } else if (R.id.delete_iv == view.getId()) {


        } else if (R.id.save_tv == view.getId()) {
            System.out.println("Clicked");
            saveOperation();
        }else if (R.id.location_selection_tv == view.getId()) {
            // The address search starts without extras; a chosen place is read in onNewIntent from
            // the map-address bundle.
            Intent intent = new Intent(AddGeofencingActivity.this, SearchAddressActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void listUpdate(String type) {
        enableSaveBtn();
    }

    @Override
    public void tabConnectionStatus(boolean isConnected) {

    }

    @Override
    public void internetConnectionStatus(boolean isConnected) {

    }

    /**
     * Rebuilds the command lists and summary from both adapters, writes the rule record, and after
     * that write completes writes the exit and enter device lists to their own references. The
     * screen closes only when the enter-list write succeeds; if it fails, a toast shows the error
     * message and the screen stays open. The exit-list write is not awaited.
     */
    private void saveOperation() {
        // Order matters: thenOperation also resets exitCommand, so exitOperation must run after it
        // or the exit commands would be wiped.
        thenOperation();
        exitOperation();
        Map<String, Object> geoFansingMap = new HashMap<>();
        geoFansingMap.put("geoFensingId", geoFansingID);
        geoFansingMap.put("latitide", latitide);
        geoFansingMap.put("longitude", longitude);
        geoFansingMap.put("address", select_location_tv.getText().toString());
        geoFansingMap.put("name", ""+ geoNameTIL.getEditText().getText().toString());
        // Every save stores state as false, including saves of an existing rule.
        geoFansingMap.put("state", false);

        geoFansingMap.put("enterCommand", operationCmd );
        geoFansingMap.put("exitCommand", exitCommand);
        // Reads the current user again instead of using the uid field; saving with nobody signed
        // in throws here.
        geoFansingMap.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
        geoFansingMap.put("statement", "" + thenMessage);

        DatabaseReference ref =  GeoFencingReferance.geoFencingByIdRef(geoFansingID, uid);
        if(ref==null){
            return;
        }

        ref.setValue(geoFansingMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {

                // This callback runs whether or not the record write succeeded, because the task
                // result is not checked before the device lists are written.
                DatabaseReference refExit =  GeoFencingReferance.geoFencingExitDeviceDetailsRef(geoFansingID, uid);
                DatabaseReference refThen =  GeoFencingReferance.geoFencingEnteredDeviceDetailsRef(geoFansingID, uid);
                if(refExit==null || refThen==null){
                    return;
                }
                refExit.setValue(mExitAdapter.mList);
                refThen.setValue(mActionAdapter.mList).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if(task.isSuccessful()){
                            finish();
                        }
                        else{
                            Toast.makeText(AddGeofencingActivity.this, "error : "+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


    }

    /**
     * Rebuilds exitCommand from the checked items of the exit list. A checked appliance with state
     * 2 counts as ON and asks GlobalApplication for command variant 2; any other state counts as
     * OFF and uses variant 1; a null result adds nothing. A checked curtain adds its id, a colon
     * and a command built from a fixed prefix, its level and a fixed suffix. Unchecked items,
     * nulls and sensors add nothing, so an all-unchecked list gives an empty exitCommand.
     */
    private void exitOperation() {
        exitCommand = new ArrayList<>();
        if (mExitAdapter.mList != null && mExitAdapter.mList.size() > 0) {
            new ArrayList<>();
            for (int i = 0; i < mExitAdapter.mList.size(); i++) {
                if (mExitAdapter.mList.get(i) != null) {
                    if (mExitAdapter.mList.get(i) instanceof SceneApplianceDetails) {
                        SceneApplianceDetails applianceDetail = ((SceneApplianceDetails) mExitAdapter.mList.get(i));
                        if (applianceDetail != null) {
                            if (applianceDetail.isChecked()) {
                                String state = "";

                                if (applianceDetail.getState() == 2) {
                                    state = "ON";
                                } else {
                                    state = "OFF";
                                }

                                // The dimmable and plain branches call the same variant, so
                                // dimming does not change the exit command.
                                if (state.equals("OFF")) {


                                    if (applianceDetail.isDimmable()) {
                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 1);
                                        if (onStatus != null) {
                                            exitCommand.add(onStatus);
                                        }
                                    } else {
                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 1);
                                        if (onStatus != null) {
                                            exitCommand.add(onStatus);
                                        }

                                    }
                                } else {
                                    if (applianceDetail.isDimmable() && applianceDetail.getDimValue() != -1 && applianceDetail.getDimValue() != 0) {
                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 2);
                                        if (onStatus != null) {
                                            exitCommand.add(onStatus);
                                        }
                                    } else {
                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 2);
                                        if (onStatus != null) {
                                            exitCommand.add(onStatus);
                                        }
                                    }
                                }

                            }
                        }
                    } else if (mExitAdapter.mList.get(i) instanceof SceneCurtainDetails) {
                        SceneCurtainDetails curtainDetails = ((SceneCurtainDetails) mExitAdapter.mList.get(i));

                        if (curtainDetails != null) {
                            if (curtainDetails.isChecked()) {


                                // Example: a curtain with id 12 and level 3 adds "12:M012030F".
                                String curtainCommand = "M0120" + curtainDetails.getCurtainLevel() + "0F";
                                exitCommand.add(curtainDetails.getCurtainId() + ":" + curtainCommand);

                            }
                        }


                    } else if (mExitAdapter.mList.get(i) instanceof IfSensorDetails) {
                        // Sensors add no exit command
                    }
                }
            }

        }
    }

    /**
     * Rebuilds every enter-side list from the checked items of the action list and writes the
     * readable summary into thenMessage. It also clears exitCommand, which saveOperation refills
     * afterward. Each appliance and curtain adds one device type, id and state, plus a command
     * when one is returned; sensors and unchecked items add nothing. A null or empty action list
     * leaves all lists empty and thenMessage as it was.
     */
    private void thenOperation() {
        thenDeviceid = new ArrayList<>();
        thenState = new ArrayList<>();
        thenDeviceType = new ArrayList<>();
        operationCmd = new ArrayList<>();
         exitCommand = new ArrayList<>();

        if (mActionAdapter.mList != null && mActionAdapter.mList.size() > 0) {
            new ArrayList<>();
            boolean appliance = false;
            boolean curtain = false;
            for (int i = 0; i < mActionAdapter.mList.size(); i++) {
                if (mActionAdapter.mList.get(i) != null) {
                    if (mActionAdapter.mList.get(i) instanceof SceneApplianceDetails) {
                        SceneApplianceDetails applianceDetail = ((SceneApplianceDetails) mActionAdapter.mList.get(i));
                        if (applianceDetail != null) {
                            if (applianceDetail.isChecked()) {
                                // The first checked appliance replaces thenMessage with the
                                // appliance header, which drops the summary from a previous save;
                                // later appliances append after it.
                                if (!appliance) {
                                    thenMessage = "Appliances \n\n";
                                    appliance = true;
                                }
                                String state = "";

                                // Only state 2 means ON; every other value, including 0 or 1, is
                                // treated as OFF.
                                if (applianceDetail.getState() == 2) {
                                    state = "ON";
                                } else {
                                    state = "OFF";
                                }
                                thenDeviceType.add("appliance");
                                // The device id joins the room id, slave id and appliance id with
                                // no separator.
                                thenDeviceid.add(applianceDetail.getRoomId() + applianceDetail.getSlaveID() + applianceDetail.getAppId());

                                if (state.equals("OFF")) {
                                    Log.d("DD", "Inside2");
                                    // OFF is stored as "false"; ON is stored as "true", or as
                                    // "true:" plus the dim value for a dimmed appliance.
                                    thenState.add("false");
                                    if (applianceDetail.isDimmable()) {
                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 1);
                                        if (onStatus != null) {
                                            operationCmd.add(onStatus);
                                        }
                                    } else {
                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 1);
                                        if (onStatus != null) {
                                            operationCmd.add(onStatus);
                                        }

                                    }
                                    // The OFF line has no trailing newline, so the next
                                    // appliance's text continues on the same line.
                                    thenMessage += applianceDetail.getAppName().toUpperCase() + "  of  " + applianceDetail.getRoomName() + "  room  " + state;
                                } else {
                                    // A dim value of -1 or 0 counts as not dimmed, giving plain
                                    // "true" and no level in the summary. Example: a dimmable FAN
                                    // in Hall with state 2 and dim 40 adds state "true:40" and the
                                    // text "FAN  of  Hall  room  ON  at  40" followed by a
                                    // newline.
                                    if (applianceDetail.isDimmable() && applianceDetail.getDimValue() != -1 && applianceDetail.getDimValue() != 0) {
                                        thenState.add("true:" + applianceDetail.getDimValue());

                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 2);
                                        if (onStatus != null) {
                                            operationCmd.add(onStatus);
                                        }
                                        thenMessage += applianceDetail.getAppName().toUpperCase() + "  of  " + applianceDetail.getRoomName() + "  room  " + state + "  at  " + applianceDetail.getDimValue() + "  \n";
                                    } else {
                                        thenState.add("true");

                                        String onStatus = GlobalApplication.getInstance().getApplianceCommand(applianceDetail, 2);
                                        if (onStatus != null) {
                                            operationCmd.add(onStatus);
                                        }
                                        thenMessage += applianceDetail.getAppName().toUpperCase() + "  of  " + applianceDetail.getRoomName() + "  room  " + state + " \n";
                                    }
                                }

                            }
                        }
                    } else if (mActionAdapter.mList.get(i) instanceof SceneCurtainDetails) {
                        SceneCurtainDetails curtainDetails = ((SceneCurtainDetails) mActionAdapter.mList.get(i));
                        if (curtainDetails != null) {
                            String mode = "";
                            if (curtainDetails.isChecked()) {

                                // The curtain header is appended, not assigned, so it follows any
                                // appliance text; if no appliance was checked, it is added after
                                // whatever thenMessage already held.
                                if (!curtain) {
                                    thenMessage += "\nCurtains \n\n";
                                    curtain = true;
                                }

                                // For curtain type "AC", level 2 reads OPEN and level 1 reads
                                // CLOSE, and any other level gives an empty word; other types
                                // report the numeric level. Either way the stored state is the raw
                                // level.
                                if (("" + curtainDetails.getCurtainType()).equals("AC")) {
                                    mode = curtainDetails.getCurtainLevel() == 2 ? "OPEN" : (curtainDetails.getCurtainLevel() == 1 ? "CLOSE" : "");

                                    thenMessage += curtainDetails.getCurtainName().toUpperCase() + "  of " + curtainDetails.getRoomName() + " room  " + mode + "  \n";
                                } else {
                                    mode = "" + curtainDetails.getCurtainLevel();
                                    thenMessage += curtainDetails.getCurtainName().toUpperCase() + "  of " + curtainDetails.getRoomName() + " room open at level  " + mode + "  \n";
                                }

                                thenState.add("" + curtainDetails.getCurtainLevel());
                                thenDeviceType.add("curtain");
                                thenDeviceid.add("" + curtainDetails.getCurtainId());

                                // Uses the same command format as exitOperation, so the same
                                // curtain produces identical strings in the enter and exit lists.
                                String curtainCommand = "M0120" + curtainDetails.getCurtainLevel() + "0F";
                                operationCmd.add(curtainDetails.getCurtainId() + ":" + curtainCommand);

                            }
                        }
                    } else if (mActionAdapter.mList.get(i) instanceof IfSensorDetails) {
                        // Sensors add no enter command
                    }
                }
            }
        }


    }


    /**
     * Reads what the picker screens send back, since they were started without a request code.
     * Three forms are checked in order: a "bundle" extra carrying a device list and its type, a
     * map-address bundle carrying a chosen place, and a single "object" with its "type". Devices
     * are merged with addToList and the matching adapter is refreshed, with any type other than
     * "action" going to the exit list. The save button is rechecked in every case, including
     * intents that match none of the three.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBundleExtra("bundle") != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            ArrayList arrayList = bundle.getParcelableArrayList("appliance_list");
            String type = bundle.getString("type");
            // A bundle without "appliance_list" or "type" throws here, since both are used without
            // null checks.
            for (int i = 0; i < arrayList.size(); i++) {
                addToList(arrayList.get(i), type);
            }
            if (type.equalsIgnoreCase("action")) {
                mActionAdapter.updateList();
            } else {
                mExitAdapter.updateList();
            }

        } else if (intent != null && intent.getBundleExtra(Constant.MAP_ADDRESS_SELECTION) != null) {
            Bundle mapBundle = intent.getBundleExtra(Constant.MAP_ADDRESS_SELECTION);
            // getDouble returns 0 for a missing key, so after any address result both coordinates
            // are non-null and count as set.
            latitide = mapBundle.getDouble(Constant.MAP_SET_LATITUDE);
            longitude = mapBundle.getDouble(Constant.MAP_SET_LONGITUDE);
            select_location_tv.setText("" + mapBundle.getString(Constant.MAP_SET_ADDRESS));

        } else if (intent != null && intent.hasExtra("type")) {

            String type = intent.getStringExtra("type");
            Object object = intent.getParcelableExtra("object");
            addToList(object, type);
            if (type != null && type.equalsIgnoreCase("action")) {
                mActionAdapter.updateList();
            } else {
                mExitAdapter.updateList();
            }
        }
        enableSaveBtn();

    }

    /**
     * Merges one picked device into the action list when type is exactly "action", and otherwise
     * into the exit list. Items are matched by unique key within the same class: every match is
     * replaced in place, and the device is appended only when none matched, so picking the same
     * device twice updates it instead of listing it twice. Objects of other classes are ignored.
     * The adapters are not refreshed here; callers call updateList afterwards.
     */
    private void addToList(Object object, String type) {
        if (object instanceof SceneApplianceDetails) {
            if (type.equals("action")) {
                boolean exits = false;
                for (int i = 0; i < mActionAdapter.mList.size(); i++) {
                    // Only items of the incoming class are compared, so a sensor and an appliance
                    // that share a key are kept as separate items.
                    if (mActionAdapter.mList.get(i) instanceof SceneApplianceDetails && ((SceneApplianceDetails) mActionAdapter.mList.get(i)).getUniqueKey().equals(((SceneApplianceDetails) object).getUniqueKey())) {
                        mActionAdapter.mList.set(i, object);
                        exits = true;
                    }
                }
                if (!exits) {
                    mActionAdapter.mList.add(object);
                }
            } else {
                boolean exits = false;
                for (int i = 0; i < mExitAdapter.mList.size(); i++) {
                    if (mExitAdapter.mList.get(i) instanceof SceneApplianceDetails && ((SceneApplianceDetails) mExitAdapter.mList.get(i)).getUniqueKey().equals(((SceneApplianceDetails) object).getUniqueKey())) {
                        mExitAdapter.mList.set(i, object);
                        exits = true;
                    }
                }
                if (!exits) {
                    mExitAdapter.mList.add(object);
                }
            }

        } else if (object instanceof SceneCurtainDetails) {
            if (type.equals("action")) {
                boolean exits = false;
                for (int i = 0; i < mActionAdapter.mList.size(); i++) {
                    if (mActionAdapter.mList.get(i) instanceof SceneCurtainDetails && ((SceneCurtainDetails) mActionAdapter.mList.get(i)).getUniqueKey().equals(((SceneCurtainDetails) object).getUniqueKey())) {
                        mActionAdapter.mList.set(i, object);
                        exits = true;
                    }
                }
                if (!exits) {
                    mActionAdapter.mList.add(object);
                }
            } else {
                boolean exits = false;
                for (int i = 0; i < mExitAdapter.mList.size(); i++) {
                    if (mExitAdapter.mList.get(i) instanceof SceneCurtainDetails && ((SceneCurtainDetails) mExitAdapter.mList.get(i)).getUniqueKey().equals(((SceneCurtainDetails) object).getUniqueKey())) {
                        mExitAdapter.mList.set(i, object);
                        exits = true;
                    }
                }
                if (!exits) {
                    mExitAdapter.mList.add(object);
                }
            }
        } else if (object instanceof IfSensorDetails) {
            if (type.equals("action")) {
                boolean exits = false;
                for (int i = 0; i < mActionAdapter.mList.size(); i++) {
                    if (mActionAdapter.mList.get(i) instanceof IfSensorDetails && ((IfSensorDetails) mActionAdapter.mList.get(i)).getUniqueKey().equals(((IfSensorDetails) object).getUniqueKey())) {
                        mActionAdapter.mList.set(i, object);
                        exits = true;
                    }
                }
                if (!exits) {
                    mActionAdapter.mList.add(object);
                }
            } else {
                boolean exits = false;
                for (int i = 0; i < mExitAdapter.mList.size(); i++) {
                    if (mExitAdapter.mList.get(i) instanceof IfSensorDetails && ((IfSensorDetails) mExitAdapter.mList.get(i)).getUniqueKey().equals(((IfSensorDetails) object).getUniqueKey())) {
                        mExitAdapter.mList.set(i, object);
                        exits = true;
                    }
                }
                if (!exits) {
                    mExitAdapter.mList.add(object);
                }
            }
        }
    }

    /**
     * Drops the coordinates and the enter-side device lists when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        latitide=null;
        longitude=null;

        thenDeviceid=null;
        thenDeviceType=null;
        thenState=null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up delegates to onBackPressed; every other item is also reported as handled by returning
        // true.
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return true;
    }
}
