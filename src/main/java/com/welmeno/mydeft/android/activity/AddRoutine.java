/*
 * Lets a user create, edit or delete an automation rule made of a "when" list of preconditions and
 * an "action" list, each kept in an ApplinaceListAdapter's mList, and stores it under two Firebase
 * nodes: core/<uid>/<ruleId> with parallel arrays of device ids, states, operators and command
 * strings, and coreUI/<uid>/<ruleId> with readable if/then text plus the raw selections used to
 * reopen the rule. onCreate reads the rule id, the update flag and an optional Hardware_id extra;
 * initView wires both adapters and the name and seconds fields; onStart works out a fresh rule id
 * for new rules. Picks come back from CoreRoomActivity through onNewIntent and are merged by
 * addToList, while setSaveEnable keeps the save button in step with the lists. Saving runs
 * ifOperations and then thenOperation, which refill the shared if* and then* field lists, before
 * saveOperation builds and writes the maps; deleting unlinks the rule from each precondition
 * device's core list and then removes both rule nodes.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.DataReferences.KeyConstants;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.ApplinaceListAdapter;
import com.welmeno.mydeft.android.firebaseKeyConstants.CoreKeys;
import com.welmeno.mydeft.android.model.IFTTTEditDetails;
import com.welmeno.mydeft.android.model.IfSensorDetails;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddRoutine extends AppCompatActivity implements View.OnClickListener, ApplinaceListAdapter.ListUpdateListener {
    /**
     * sensorRV is filled only in sensor-started mode, where sensorOperation builds fixed rows for
     * one hardware id; whenRV and actionRV show the two adapters' lists.
     */
    private RecyclerView whenRV, actionRV, sensorRV;

    /**
     * onCreate shows exactly one of these two containers: sensorLL for a new rule started from a
     * sensor, whenRL otherwise.
     */
    private RelativeLayout whenRL;
    private LinearLayout sensorLL;

    /**
     * secondsTextInputLayout holds an optional duration in seconds; saveOperation writes a
     * duration and offCommand only when the text has at least two characters and parses to 45 or
     * more.
     */
    private TextInputLayout ruleTIL, secondsTextInputLayout;

    /**
     * The adapters' mList fields are where the selections live: addToList and setDataToUpdate
     * write them, and setSaveEnable, saveCore, ifOperations, thenOperation and saveOperation read
     * them.
     */
    private ApplinaceListAdapter mWhenAdapter, mActionAdapter;

    /**
     * Created only by sensorOperation, so it stays null unless the activity was opened with
     * Hardware_id for a new rule; saveCore's sensor branch reads its sensorDetailsArrayList.
     */
    private CoreSensorAdapter sensorAdapter;
    /**
     * operator is "AND" or "OR", the way preconditions are combined; it starts as "AND" and
     * changes through the radio buttons or the loaded edit data. uid is set in onCreate and is
     * part of every Firebase path built here.
     */
    private String operator = "AND", uid;
    /**
     * Parallel lists indexed by precondition slot: entry i of ifDeviceid, ifDeviceType, ifState,
     * ifOperator and ifCurrentState describe the same condition. sensorDetails holds one
     * "id:flag:flag:flag" string per merged sensor, or "true" for P ids. ifOperations replaces all
     * of them on each save.
     */
    private ArrayList<String> ifDeviceid = new ArrayList<>(), ifCurrentState = new ArrayList<>(), ifState = new ArrayList<>(), ifDeviceType = new ArrayList<>(), ifOperator = new ArrayList<>(), sensorDetails = new ArrayList<>();
    /**
     * Filled by thenOperation with one entry per checked action. operationCmd holds the command to
     * run and offCommand the command that undoes it; offCommand is written to Firebase only when a
     * duration of 45 seconds or more is set.
     */
    private ArrayList<String> thenDeviceid = new ArrayList<>(), thenState = new ArrayList<>(), thenDeviceType = new ArrayList<>(), operationCmd = new ArrayList<>(), offCommand;
    /**
     * ifMessage stays null until ifOperations runs; both builders become the readable ifStatement
     * and thenStatement in coreUI.
     */
    private StringBuilder ifMessage;
    private StringBuilder thenMessage = new StringBuilder();

    /**
     * Three-digit, zero-padded rule key used in core/<uid>/<ruleId> and coreUI/<uid>/<ruleId>; it
     * comes from the intent in edit mode or from getRuleID for a new rule.
     */
    private String ruleId;
    private TextView saveTV;
    /**
     * True when the intent carries RULE_UPDATE_FLAG; it decides whether initView loads existing
     * data and whether delete asks for confirmation or just closes.
     */
    private boolean isUpdate;


    /**
     * Cached reference to coreUI/<uid>, created lazily by getRuleID so repeated onStart calls
     * reuse it.
     */
    private DatabaseReference ruleRef;
    private Context context;

    /**
     * Returns before initView when no user is signed in, so uid is never null on any path that
     * builds Firebase keys; in that case the layout is inflated but no listeners or adapters are
     * set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_routine);
        context = this;
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        } else {
            return;
        }
        // The rule id and update flag must be read before initView, because initView hands ruleId
        // to both adapters and calls setDataToUpdate when isUpdate is true.
        if (getIntent() != null) {
            ruleId = getIntent().getStringExtra(Constant.RULE_ID);
            isUpdate = getIntent().getBooleanExtra(Constant.RULE_UPDATE_FLAG, false);
        }


        initView();
        // Sensor-started mode needs both a Hardware_id extra and a new rule; an edit that also
        // carries Hardware_id gets the general layout with the when list.
        if (getIntent() != null && getIntent().hasExtra("Hardware_id") && !isUpdate) {
            sensorLL.setVisibility(View.VISIBLE);
            whenRL.setVisibility(View.GONE);
            sensorCoreUI();
        } else {
            sensorLL.setVisibility(View.GONE);
            whenRL.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only delegates to the superclass; no listeners are removed here.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * onStart also runs when the user comes back from CoreRoomActivity, so for a new rule the id
     * is queried again each time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getRuleID();
    }

    /**
     * Queries coreUI/<uid> for a new id when the intent gave none or when this is a new
     * sensor-started rule; in edit mode the intent's id is kept. The read is asynchronous, so
     * ruleId changes only when onDataChange runs, after onStart has returned.
     */
    private void getRuleID() {
        if (ruleId == null || ruleId.equals("") || (getIntent() != null && getIntent().hasExtra("Hardware_id") && !isUpdate)) {
            if (ruleRef == null) {
                ruleRef = GlobalApplication.firebaseRef.child("coreUI").child(uid);
            }
            ruleRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // ruleId is cleared first so the loop below leaves it holding the ruleId child
                    // of the last stored rule in snapshot order, or null when no rule has one.
                    ruleId = null;
                    if (dataSnapshot.exists()) {
                        // Example: stored rules with ruleId 001, 002 and 007, where 007 comes
                        // last, give 008; no stored rules give 001. An id above 999 is printed
                        // with four digits, and a stored ruleId that is not an integer makes
                        // parseInt throw inside this callback.
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            if (ds.hasChild("ruleId")) {
                                ruleId = ds.child("ruleId").getValue(String.class);
                            }
                        }
                    }
                    // next rule id is the last stored one plus one, zero padded to three digits
                    if (ruleId != null)
                        ruleId = String.format("%03d", Integer.parseInt(ruleId) + 1);
                    else
                        ruleId = String.format("%03d", 1);

                }

                // On a cancelled read ruleId keeps whatever value it had before the query.
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }

    /**
     * Entry point for sensor-started mode; it only hands off to sensorOperation.
     */
    private void sensorCoreUI() {
        sensorOperation();
    }

    /**
     * Builds the selectable rows for the single hardware id given in the intent: temperature
     * (sensor type 1), light (type 2) and motion (type 3). Each row starts unchecked with
     * intensity 0 and a blank operator, and its uniqueKey is the id followed by the type digit.
     */
    private void sensorOperation() {
        SensorDetails sensorDetail = new SensorDetails();
        ArrayList<IfSensorDetails> sensorArrayList = new ArrayList<>();
        sensorDetail.setId(getIntent().getStringExtra("Hardware_id"));
        // The sensor's current state is true whenever the "state" extra differs from 1; a missing
        // extra defaults to 1 and gives false, while 0 gives true.
        sensorDetail.setState(getIntent().getIntExtra("state", 1) != 1);

        // Appending "" turns a missing room name into the text "null" instead of a null value.
        sensorDetail.setRoomName(getIntent().getStringExtra("room_name") + "");
        sensorDetail.setRoomId(getIntent().getStringExtra("room_id"));

        ((TextView) findViewById(R.id.sensor_id)).setText(sensorDetail.getId());


        IfSensorDetails temperatureDetails = new IfSensorDetails();
        temperatureDetails.setId(sensorDetail.getId());
        temperatureDetails.setCurrentState(sensorDetail.isState());
        temperatureDetails.setChecked(false);
        temperatureDetails.setState(false);
        temperatureDetails.setIndex(sensorDetail.getId());
        temperatureDetails.setSensorName("Temperature");
        temperatureDetails.setSensorTypeId(1);
        temperatureDetails.setRoomId(sensorDetail.getRoomId());
        temperatureDetails.setRoomName(sensorDetail.getRoomName());
        temperatureDetails.setIntensity(0);
        // Example: id S00A gives uniqueKey S00A1 here, S00A2 for light and S00A3 for motion;
        // addToList replaces entries that share a uniqueKey, so the three rows stay distinct.
        temperatureDetails.setUniqueKey(sensorDetail.getId() + "1");
        temperatureDetails.setOperator(" ");

        sensorArrayList.add(temperatureDetails);

        // The light row is skipped for ids starting with S02, and also when the id is null, so
        // such a sensor shows only temperature and motion rows.
        if (sensorDetail.getId() != null && !sensorDetail.getId().startsWith("S02")) {
            IfSensorDetails lightDetails = new IfSensorDetails();
            lightDetails.setId(sensorDetail.getId());
            lightDetails.setCurrentState(sensorDetail.isState());
            lightDetails.setChecked(false);
            lightDetails.setState(false);
            lightDetails.setIndex(sensorDetail.getId());
            lightDetails.setSensorName("Light");
            lightDetails.setSensorTypeId(2);
            lightDetails.setRoomId(sensorDetail.getRoomId());
            lightDetails.setRoomName(sensorDetail.getRoomName());
            lightDetails.setIntensity(0);
            lightDetails.setUniqueKey(sensorDetail.getId() + "2");
            lightDetails.setOperator(" ");

            sensorArrayList.add(lightDetails);
        }
        IfSensorDetails motionDetails = new IfSensorDetails();
        motionDetails.setId(sensorDetail.getId());
        motionDetails.setCurrentState(sensorDetail.isState());
        motionDetails.setChecked(false);
        motionDetails.setState(false);
        motionDetails.setIndex(sensorDetail.getId());
        motionDetails.setSensorName("Motion");
        motionDetails.setSensorTypeId(3);
        motionDetails.setRoomId(sensorDetail.getRoomId());
        motionDetails.setRoomName(sensorDetail.getRoomName());
        motionDetails.setIntensity(0);
        motionDetails.setUniqueKey(sensorDetail.getId() + "3");
        motionDetails.setOperator(" ");
        sensorArrayList.add(motionDetails);
        // The adapter receives saveTV as well as the rows; saveCore later reads the checked state,
        // operator and intensity the user sets on these same row objects.
        sensorAdapter = new CoreSensorAdapter(this, sensorArrayList, saveTV);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
        sensorRV.addItemDecoration(dividerItemDecoration);

        sensorRV.setLayoutManager(mLayoutManager);
        sensorRV.setAdapter(sensorAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finds the views, wires clicks and the toolbar, then creates both adapters before
     * setDataToUpdate runs, because its callback adds to their lists. ruleTIL is assigned after
     * setDataToUpdate is called, which works because the Firebase callback runs only after
     * initView returns.
     */
    private void initView() {
        sensorLL = (LinearLayout) findViewById(R.id.sensorLL);
        whenRL = (RelativeLayout) findViewById(R.id.when_LL);
        sensorRV = findViewById(R.id.sensor_rv);
        whenRV = findViewById(R.id.whenRV);
        actionRV = findViewById(R.id.actionRV);
        ImageView addActionIV = findViewById(R.id.addActionIV);
        ImageView addWhenIV = findViewById(R.id.addWhenIV);
        addWhenIV.setOnClickListener(this);
        addActionIV.setOnClickListener(this);
        secondsTextInputLayout = findViewById(R.id.seconds_til);
        Toolbar mToolbar = findViewById(R.id.toolbar);


        saveTV = (TextView) findViewById(R.id.save_tv);
        saveTV.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title_tv);
        // The title text is set the same way in create and edit mode.
        title.setText(" New routine");
        ImageView deleteIV = (ImageView) findViewById(R.id.delete_iv);
        deleteIV.setOnClickListener(this);
        // The delete icon is shown in both modes; onClick decides whether it just closes the
        // screen or asks to delete the stored rule.
        deleteIV.setVisibility(View.VISIBLE);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            // The up arrow drawable is tinted black17 after being passed to the action bar.
            upArrow.setColorFilter(getResources().getColor(R.color.black17), PorterDuff.Mode.SRC_ATOP);
        }

        // Both adapters get ruleId as it stands now, which for a new rule is the intent value or
        // null, since getRuleID only fills ruleId later from onStart.
        mWhenAdapter = new ApplinaceListAdapter(this, "when", ruleId);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
        whenRV.addItemDecoration(dividerItemDecoration);
        whenRV.setLayoutManager(mLayoutManager);
        whenRV.setAdapter(mWhenAdapter);
        mActionAdapter = new ApplinaceListAdapter(this, "action", ruleId);
        RecyclerView.LayoutManager actionLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration actionItemDecoration = new SceneDividerItemDecoration(this);
        actionRV.addItemDecoration(actionItemDecoration);
        actionRV.setLayoutManager(actionLayoutManager);
        actionRV.setAdapter(mActionAdapter);
        if (isUpdate) {
            setDataToUpdate();
        }
        ruleTIL = (TextInputLayout) findViewById(R.id.rule_name);

        // Each change to the duration text re-checks the save button when both lists have entries,
        // then validates the value.
        if (secondsTextInputLayout.getEditText() != null) {
            secondsTextInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {

                        if (mWhenAdapter.mList.size() > 0 && mActionAdapter.mList.size() > 0) {
                            setSaveEnable();
                        }
                        // Accepted only when the text has at least two characters and parses to 45
                        // or more: "45" and "120" clear the error, "44" and "9" show it, and empty
                        // text shows it too.
                        if (s != null && s.length() >= 2 && Long.parseLong(s.toString()) >= 45) {
                            secondsTextInputLayout.getEditText().setError(null);
                        } else {
                            secondsTextInputLayout.getEditText().setError("time must be greater than 45 sec");
                        }
                    } catch (Exception ex) {
                        // Reached when the text does not parse as a long, such as letters or a
                        // number too large for a long.
                        secondsTextInputLayout.getEditText().setError("wrong time");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // Rule name watcher: non-empty text clears the error and re-checks the save button;
        // clearing the text only shows the error and leaves the button as it was.
        if (ruleTIL.getEditText() != null) {
            ruleTIL.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        ruleTIL.setError(null);
                        setSaveEnable();
                    } else {
                        ruleTIL.setError("enter rule name");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Two cases enable saving. In the general screen (no Hardware_id extra) both lists need at
     * least one entry. In a new sensor-started rule only the action list needs entries, because
     * saveCore fills the when list from the sensor rows at save time. Everything else disables the
     * button and greys it; an edit opened with a Hardware_id extra matches neither enabling case
     * here.
     */
    private void setSaveEnable() {

        if (mWhenAdapter.mList.size() > 0 && mActionAdapter.mList.size() > 0 && (getIntent() == null || !getIntent().hasExtra("Hardware_id"))) {
            saveTV.setEnabled(true);
            saveTV.setTextColor(getResources().getColor(R.color.black17));
        } else if (mActionAdapter.mList.size() > 0 && getIntent() != null && getIntent().hasExtra("Hardware_id") && !isUpdate) {
            saveTV.setEnabled(true);
            saveTV.setTextColor(getResources().getColor(R.color.black17));
        } else {
            saveTV.setEnabled(false);
            saveTV.setTextColor(getResources().getColor(R.color.light_gray));
        }

    }

    /**
     * Loads coreUI/<uid>/<ruleId>/coreEditData, the map saveOperation writes as coreEditDetails,
     * and rebuilds both adapter lists, the rule name, the duration and the AND/OR choice from it.
     */
    private void setDataToUpdate() {
        try {
            // ruleId + "" turns a null id into the path segment "null".
            GlobalApplication.firebaseRef.child("coreUI").child(uid).child(ruleId + "").child("coreEditData").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {

                        // IFTTTEditDetails supplies only the name, duration and operation; the two
                        // lists are read from the raw children because they mix three item
                        // classes.
                        IFTTTEditDetails editDetails = snapshot.getValue(IFTTTEditDetails.class);
                        if (editDetails != null) {
                            // The class of each saved item is chosen by its uniqueKey prefix: S or
                            // P becomes IfSensorDetails, M becomes SceneCurtainDetails, anything
                            // else SceneApplianceDetails. In the when list a missing uniqueKey
                            // also falls through to appliance.
                            DataSnapshot dtWhen = snapshot.child("whenSelectionList");
                            DataSnapshot dtAction = snapshot.child("actionSelectionList");
                            for (DataSnapshot data : dtWhen.getChildren()) {
                                if (data.exists()) {
                                    String uniqueKey = data.child("uniqueKey").getValue(String.class);
                                    if (uniqueKey != null && (uniqueKey.startsWith("S") || uniqueKey.startsWith("P"))) {
                                        IfSensorDetails ifsensordetails = data.getValue(IfSensorDetails.class);
                                        mWhenAdapter.mList.add(ifsensordetails);
                                    } else if (uniqueKey != null && uniqueKey.startsWith("M")) {
                                        SceneCurtainDetails curtainDetails = data.getValue(SceneCurtainDetails.class);
                                        mWhenAdapter.mList.add(curtainDetails);
                                    } else {
                                        SceneApplianceDetails applianceDetails = data.getValue(SceneApplianceDetails.class);
                                        mWhenAdapter.mList.add(applianceDetails);
                                    }
                                }
                            }
                            // Same prefix dispatch as the when list, except that action items
                            // without a uniqueKey are skipped instead of being read as appliances.
                            for (DataSnapshot data : dtAction.getChildren()) {
                                if (data.exists()) {
                                    String uniqueKey = data.child("uniqueKey").getValue(String.class);
                                    if (uniqueKey != null && (uniqueKey.startsWith("S") || uniqueKey.startsWith("P"))) {
                                        IfSensorDetails ifsensordetails = data.getValue(IfSensorDetails.class);
                                        mActionAdapter.mList.add(ifsensordetails);
                                    } else if (uniqueKey != null && uniqueKey.startsWith("M")) {
                                        SceneCurtainDetails curtainDetails = data.getValue(SceneCurtainDetails.class);
                                        mActionAdapter.mList.add(curtainDetails);
                                    } else if (uniqueKey != null) {
                                        SceneApplianceDetails applianceDetails = data.getValue(SceneApplianceDetails.class);
                                        mActionAdapter.mList.add(applianceDetails);
                                    }
                                }
                            }
                            // Both adapters are told to refresh only after all items are added.
                            mWhenAdapter.updateList();
                            mActionAdapter.updateList();
                            if (ruleTIL.getEditText() != null)
                                ruleTIL.getEditText().setText(editDetails.getRuleName());

                            ruleTIL.clearFocus();
                            // The stored duration is a string; it is shown again only when
                            // non-empty and at least 45, so a shorter saved value leaves the field
                            // blank.
                            if (editDetails.getDuration() != null && !editDetails.getDuration().equals("") && Long.parseLong(editDetails.getDuration()) >= 45) {
                                secondsTextInputLayout.getEditText().setText(editDetails.getDuration());
                            }

                            // The radio buttons are synced to the stored operation; a value other
                            // than "OR" or "AND" leaves them as the layout set them while operator
                            // still takes that value.
                            operator = editDetails.getOperation();
                            if (editDetails.getOperation().equals("OR")) {
                                RadioButton radioButton = (RadioButton) findViewById(R.id.radio_or);
                                radioButton.setChecked(true);
                            } else if (editDetails.getOperation().equals("AND")) {
                                RadioButton radioButton = (RadioButton) findViewById(R.id.radio_and);
                                radioButton.setChecked(true);
                            }


                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        } catch (Exception ex) {
            // This catch covers only registering the listener; exceptions thrown later inside
            // onDataChange are outside it.
            Toast.makeText(this, "setDataToUpdate() : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The home arrow behaves like back; every item is reported as handled by returning true.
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


    /**
     * Dispatches the four clickable views: the two add icons open the picker with "action" or
     * "when", delete and save are handled below.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addActionIV) {
            addActionOperation("action");
        } else if (v.getId() == R.id.addWhenIV) {
            addActionOperation("when");
        } else if (v.getId() == R.id.delete_iv) {
            // A rule not yet saved is simply abandoned by closing; a stored rule needs
            // confirmation through getDialog.
            if (!isUpdate)
                finish();
            else {
                Dialog deleteDialog = getDialog(ruleId);
                deleteDialog.show();
            }
        } else if (v.getId() == R.id.save_tv) {
            saveCore();
        }


    }

    /**
     * Checks run in order: an empty rule name stops with a field error; two non-empty lists save
     * directly; otherwise, when opened with Hardware_id and actions exist, the when list is
     * rebuilt from the sensor rows. isSaveEableValidation records whether one of these paths
     * handled the tap; if not, a toast asks for both lists.
     */
    private void saveCore() {
        boolean isSaveEableValidation = false;
        // Setting the flag here suppresses the generic "both are compulsary" toast, so the user
        // sees only the name error.
        if (ruleTIL != null && ruleTIL.getEditText() != null && (ruleTIL.getEditText().getText() == null || ruleTIL.getEditText().getText().toString().equals(""))) {
            isSaveEableValidation = true;
            ruleTIL.setError("Enter rule name ");
        } else if (mWhenAdapter.mList.size() > 0 && mActionAdapter.mList.size() > 0) {
            // The button is disabled before saving so a second tap cannot start another write; it
            // is enabled again only through setSaveEnable.
            isSaveEableValidation = true;
            saveTV.setEnabled(false);
            saveOperation();
        } else if (getIntent() != null && getIntent().hasExtra("Hardware_id") && mActionAdapter.mList.size() > 0) {
            // The when list is cleared and rebuilt from the sensor rows on each tap, so repeated
            // taps do not add the same rows twice.
            StringBuilder msg = new StringBuilder();
            mWhenAdapter.mList.clear();
            for (int i = 0; i < sensorAdapter.getItemCount(); i++) {
                // Checked rows are accepted by type: any P id; temperature (type 1) on S00 or S02
                // ids with intensity strictly between 0 and 100; light (type 2) on those ids
                // strictly between 0 and 1000; any motion row (type 3). Example: temperature 30
                // and light 500 pass, temperature 0 or 100 fails.
                if (sensorAdapter.sensorDetailsArrayList.get(i).isChecked() && sensorAdapter.sensorDetailsArrayList.get(i).getId().startsWith("P")) {
                    mWhenAdapter.mList.add(sensorAdapter.sensorDetailsArrayList.get(i));
                } else if (sensorAdapter.sensorDetailsArrayList.get(i).isChecked() && sensorAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 1 && sensorAdapter.sensorDetailsArrayList.get(i).getIntensity() < 100 && sensorAdapter.sensorDetailsArrayList.get(i).getIntensity() > 0 && (sensorAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00") || sensorAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S02"))) {
                    mWhenAdapter.mList.add(sensorAdapter.sensorDetailsArrayList.get(i));
                } else if (sensorAdapter.sensorDetailsArrayList.get(i).isChecked() && sensorAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 2 && sensorAdapter.sensorDetailsArrayList.get(i).getIntensity() < 1000 && sensorAdapter.sensorDetailsArrayList.get(i).getIntensity() > 0 && (sensorAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00") || sensorAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S02"))) {
                    mWhenAdapter.mList.add(sensorAdapter.sensorDetailsArrayList.get(i));
                } else if (sensorAdapter.sensorDetailsArrayList.get(i).isChecked() && sensorAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 3) {
                    mWhenAdapter.mList.add(sensorAdapter.sensorDetailsArrayList.get(i));
                } else if (sensorAdapter.sensorDetailsArrayList.get(i).isChecked()) {
                    msg.append("Enter valid data");
                    break;
                }
            }
            // Saving happens only if at least one row was accepted and actions exist; otherwise
            // the flag stays false and the generic toast also shows.
            if (mWhenAdapter.mList.size() > 0 && mActionAdapter.mList.size() > 0) {
                isSaveEableValidation = true;
                saveTV.setEnabled(false);
                saveOperation();
            }
            // The check is true only when "Enter valid data" was appended.
            if (msg.length() > 1) {
                Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
            }
        }
        if (!isSaveEableValidation) {
            Toast.makeText(this, "action and when both are compulsary field !!", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Builds the confirmation dialog for deleting rule key. The message uses the typed rule name
     * when there is one, otherwise the key itself. Confirming reads core/<uid>/<key>/ifDeviceId,
     * removes the key from each listed device's core array and then calls removeCore.
     */
    public Dialog getDialog(final String key) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Rule  ");
        String ruleName = key;
        if (ruleTIL != null && ruleTIL.getEditText() != null && ruleTIL.getEditText().getText() != null && !ruleTIL.getEditText().getText().toString().equals("")) {
            ruleName = ruleTIL.getEditText().getText().toString();
        }
        builder.setMessage("Would you like to Delete Rule " + ruleName + " ?");
        builder.setPositiveButton("Delete", (dialog, which) -> {

          GlobalApplication.firebaseRef.child("core").child(uid).child(key).child("ifDeviceId").addListenerForSingleValueEvent(new ValueEventListener() {
              @Override
              public void onDataChange(@NonNull DataSnapshot snapshot) {
                  final ArrayList<Object> finalDeviceslist;
                  // The ifDeviceId node is read as a list of strings, the form saveOperation
                  // writes from ifDeviceid.
                  finalDeviceslist = (ArrayList<Object>) snapshot.getValue();
                  for(int i=0;i<finalDeviceslist.size();i++){
                      // Ids starting with C have the form hardware:appliance and are cleaned under
                      // applianceDetails/<hardware>/<appliance>/core; all other ids are cleaned
                      // under the device node via DevicesReference.
                      if (((String) finalDeviceslist.get(i)).startsWith("C")) {
                          String Did[] = ((String) finalDeviceslist.get(i)).split(":");
                          GlobalApplication.firebaseRef.child("applianceDetails").child(Did[0]).child(Did[1]).child("core").addListenerForSingleValueEvent(new ValueEventListener() {
                              @Override
                              public void onDataChange(@NonNull DataSnapshot snapshot) {
                                  ArrayList<String> devices = (ArrayList<String>) snapshot.getValue();
                                  if (devices == null) {
                                      return;
                                  }
                                  // Entries whose part before the first colon equals key are
                                  // dropped; j steps back after a removal so the element shifted
                                  // into slot j is still checked. Example: key 005 turns
                                  // ["005:0:a", "005:1:t", "007:0:b"] into ["007:0:b"].
                                  for (int j = 0; j < devices.size(); j++) {
                                      String DoId[] = devices.get(j).split(":");
                                      if (DoId[0].equals(key)) {
                                          devices.remove(j);
                                          j--;
                                      }
                                  }
                                  // The filtered list overwrites the whole core array for that
                                  // appliance.
                                  GlobalApplication.firebaseRef.child("applianceDetails").child(Did[0]).child(Did[1]).child("core").setValue(devices);
                              }

                              @Override
                              public void onCancelled(@NonNull DatabaseError error) {

                              }
                          });
                      } else {
                          // finalI copies the loop index because the anonymous listener can
                          // capture only effectively final locals.
                          int finalI = i;
                          DevicesReference.getCore((String) finalDeviceslist.get(i)).addListenerForSingleValueEvent(new ValueEventListener() {
                              @Override
                              public void onDataChange(@NonNull DataSnapshot snapshot) {
                                  ArrayList<String> devices = (ArrayList<String>) snapshot.getValue();
                                  if (devices == null) {
                                      return;
                                  }
                                  for (int j = 0; j < devices.size(); j++) {
                                      String DoId[] = devices.get(j).split(":");
                                      if (DoId[0].equals(key)) {
                                          devices.remove(j);
                                          j--;
                                      }
                                  }
                                  // The filtered array is written to
                                  // KeyConstants.devicesKey/<id>/core for the same device id.
                                  GlobalApplication.firebaseRef.child(KeyConstants.devicesKey).child((String) finalDeviceslist.get(finalI)).child("core").setValue(devices);
                              }

                              @Override
                              public void onCancelled(@NonNull DatabaseError error) {

                              }
                          });
                      }
                      // removeCore is called inside the loop, once for each id in ifDeviceId,
                      // right after that id's read is registered; with an empty list it is not
                      // called.
                      removeCore();
                  }
              }
              @Override
              public void onCancelled(@NonNull DatabaseError error) {

              }
          });
        });
        // Cancel only dismisses the dialog.
        builder.setNegativeButton("Cancel", (dialog, which) -> {});

        return builder.create();

    }


    /**
     * Deletes core/<uid>/<ruleId> and coreUI/<uid>/<ruleId> as two independent writes; each one
     * that succeeds shows a toast and calls finish, so a full delete shows the toast twice. It
     * uses the ruleId field, the same value onClick passes to getDialog.
     */
    public void removeCore() {
        DatabaseReference coreUIRef = GlobalApplication.firebaseRef.child("coreUI").child(uid).child(ruleId);
        GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId).removeValue().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Toast.makeText(this, "Delete Successfully ", Toast.LENGTH_SHORT).show();
                finish();


            } else if (task.getException() != null) {
                Toast.makeText(this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
        coreUIRef.removeValue().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Toast.makeText(this, "Delete Successfully ", Toast.LENGTH_SHORT).show();
                finish();
            } else if (task.getException() != null) {
                Toast.makeText(this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads devices/<hardwareid> and stores the device's live readings in ifCurrentState at pos,
     * keeping only the values whose sensor flags are set in sensorDetails. The result is written
     * to core/<uid>/<ruleId>/ifTempState/<pos> only when that rule node already exists, after
     * which the activity finishes. Devices without the expected fields leave the slot unchanged.
     */
    private void setCurrentStateData(final String hardwareid, final int pos) {
        try {
            GlobalApplication.firebaseRef.child("devices").child(hardwareid + "").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        String hardwareId = null;
                        // The id is taken from the stored node's id child, not from the parameter;
                        // a node without it ends the callback.
                        if (dataSnapshot.hasChild("id")) {
                            hardwareId = dataSnapshot.child("id").getValue(String.class);
                        }
                        if (hardwareId == null) {
                            return;
                        }
                        // Ids starting with S00 or S02 need currentTemp, lightIntensity and
                        // lastMotionTimeStamp all present; the slot becomes
                        // "temp:light:timestamp".
                        if ((hardwareId.startsWith("S00") || hardwareId.startsWith("S02")) && dataSnapshot.child("currentTemp").exists() && dataSnapshot.child("lightIntensity").exists() && dataSnapshot.child("lastMotionTimeStamp").exists()) {
                            ifCurrentState.set(pos, dataSnapshot.child("currentTemp").getValue(String.class) + ":" + dataSnapshot.child("lightIntensity").getValue(String.class) + ":" + dataSnapshot.child("lastMotionTimeStamp").getValue(long.class));

                            boolean t = false, l = false, m = false;
                            StringBuilder message = new StringBuilder();
                            // Collects letters t, l and m for the flags set in the sensorDetails
                            // entries whose text contains this id.
                            for (int i = 0; i < sensorDetails.size(); i++) {
                                if (sensorDetails.get(i).contains(hardwareid + "")) {
                                    t = Boolean.parseBoolean(sensorDetails.get(i).split(":")[1]);
                                    l = Boolean.parseBoolean(sensorDetails.get(i).split(":")[2]);
                                    m = Boolean.parseBoolean(sensorDetails.get(i).split(":")[3]);
                                    if (t) {
                                        message.append("t");
                                    }
                                    if (l) {
                                        message.append("l");
                                    }
                                    if (m) {
                                        message.append("m");
                                    }
                                }
                            }
                            // Keeps only the parts whose letters were collected, joined by colons.
                            // Example: "24:310:<timestamp>" with flags true, false, true gives
                            // "24:<timestamp>". With no flags set the full three-part string is
                            // kept.
                            if (!message.toString().equals("")) {
                                String[] currentStateParts = ifCurrentState.get(pos).split(":");
                                String sumOfState = "";
                                if (message.toString().contains("t")) {
                                    sumOfState = sumOfState + currentStateParts[0];
                                }
                                if (message.toString().contains("l")) {
                                    if (sumOfState.length() > 0) {
                                        sumOfState = sumOfState + ":" + currentStateParts[1];
                                    }
                                    else {
                                        sumOfState = sumOfState + currentStateParts[1];
                                    }
                                }
                                if (message.toString().contains("m")) {
                                    if (sumOfState.length() > 0) {
                                        sumOfState = sumOfState + ":" + currentStateParts[2];
                                    }
                                    else {
                                        sumOfState = sumOfState + currentStateParts[2];
                                    }
                                }
                                ifCurrentState.set(pos, sumOfState);
                            }
                            // The rule node is read first so a rule whose core node does not exist
                            // yet gets no ifTempState write and the activity stays open.
                            GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()) {
                                        GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").child("ifTempState").child(pos + "").setValue(ifCurrentState.get(pos) + "");
                                        finish();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        } else {
                            // Ids starting with S01 need smoke, lpg and co2 present; the same
                            // trimming follows with letters s, l and c. Unlike the first branch,
                            // the trim runs even when no flag is set, which leaves an empty string
                            // in the slot.
                            if (hardwareId.startsWith("S01") && dataSnapshot.child("smoke").exists() && dataSnapshot.child("lpg").exists() && dataSnapshot.child("co2").exists()) {
                                ifCurrentState.set(pos, dataSnapshot.child("smoke").getValue(String.class) + ":" + dataSnapshot.child("lpg").getValue(String.class) + ":" + dataSnapshot.child("co2").getValue(String.class));

                                boolean s = false, l = false, c = false;
                                StringBuilder message = new StringBuilder();
                                for (int i = 0; i < sensorDetails.size(); i++) {
                                    if (sensorDetails.get(i).contains(hardwareid + "") && hardwareid.startsWith("S01")) {
                                        s = Boolean.parseBoolean(sensorDetails.get(i).split(":")[1]);
                                        l = Boolean.parseBoolean(sensorDetails.get(i).split(":")[2]);
                                        c = Boolean.parseBoolean(sensorDetails.get(i).split(":")[3]);
                                        if (s) {
                                            message.append("s");
                                        }
                                        if (l) {
                                            message.append("l");
                                        }
                                        if (c) {
                                            message.append("c");
                                        }
                                    }
                                }
                                String[] currentStateParts = ifCurrentState.get(pos).split(":");
                                String sumOfState = "";
                                if (message.toString().contains("s")) {
                                    sumOfState = sumOfState + currentStateParts[0];
                                }
                                if (message.toString().contains("l")) {
                                    if (sumOfState.length() > 0) {
                                        sumOfState = sumOfState + ":" + currentStateParts[1];
                                    }
                                    else {
                                        sumOfState = sumOfState + currentStateParts[1];
                                    }
                                }
                                if (message.toString().contains("c")) {
                                    if (sumOfState.length() > 0) {
                                        sumOfState = sumOfState + ":" + currentStateParts[2];
                                    }
                                    else {
                                        sumOfState = sumOfState + currentStateParts[2];
                                    }
                                }
                                ifCurrentState.set(pos, sumOfState);

                                GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").child("ifTempState").child(pos + "").setValue(ifCurrentState.get(pos) + "");
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });
                            }else if(hardwareId.startsWith("P") && dataSnapshot.child("peopleCount").exists()){
                                // For P ids the slot becomes the stored peopleCount as text, with
                                // no trimming.
                                ifCurrentState.set(pos, dataSnapshot.child("peopleCount").getValue(Integer.class) + "");
                                GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        if (snapshot.exists()) {
                                            GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").child("ifTempState").child(pos + "").setValue(ifCurrentState.get(pos) + "");
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                });

                            }
                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception ex) {
            // As in setDataToUpdate, this catch covers only registering the listener.
            Toast.makeText(this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Rebuilds the if* lists and ifMessage from the checked entries of the when list; unchecked
     * entries add nothing. Appliances and curtains get one slot each, P sensors one slot each, and
     * other sensor rows sharing an id are merged into one slot whose state and operator carry
     * three parts. A final pass strips unused sensor parts. Exceptions are shown as a toast and
     * saveOperation continues with whatever the lists hold.
     */
    private void ifOperations() {
        try {
            // Every list is replaced before filling, so a second save attempt does not append to
            // the previous attempt's data.
            ifMessage = new StringBuilder();
            ifDeviceid = new ArrayList<>();
            ifCurrentState = new ArrayList<>();
            ifOperator = new ArrayList<>();
            ifState = new ArrayList<>();
            ifDeviceType = new ArrayList<>();
            sensorDetails = new ArrayList<>();

            if (mWhenAdapter.mList != null && mWhenAdapter.mList.size() > 0) {

                boolean isAppliance = false, isCurtain = false, isSensor = false;
                StringBuilder sensorOperatorMessage = new StringBuilder();
                StringBuilder sensorStateMessage = new StringBuilder();
                // msg collects the readable line for the current entry and is appended to
                // ifMessage after the type branches.
                for (int i = 0; i < mWhenAdapter.mList.size(); i++) {
                    String msg = null;
                    if (mWhenAdapter.mList.get(i) != null) {
                        if (mWhenAdapter.mList.get(i) instanceof SceneApplianceDetails) {
                            SceneApplianceDetails details = (SceneApplianceDetails) mWhenAdapter.mList.get(i);
                            if (details != null && details.isChecked()) {

                                if (!isAppliance) {
                                    isAppliance = true;
                                    ifMessage.append("Appliances \n\n");

                                }
                                String onOff;
                                // getState() of 2 is shown as ON and any other value as OFF.
                                if (details.getState() == 2) {
                                    onOff = "ON";
                                } else {
                                    onOff = "OFF";
                                }
                                // Appliances compare with "=" and are keyed by uniqueKey, whose
                                // hardware:appliance form saveOperation later splits.
                                ifOperator.add("=");
                                ifDeviceType.add("appliance");
                                ifDeviceid.add((details.getUniqueKey()));
                                // The current state gets ":level" only for dimmable appliances
                                // whose dim value is neither -1 nor 0. Example: on, dimmable, dim
                                // value 3, current level 4 gives "true:4"; a plain switch that is
                                // off gives "false".
                                if (details.getCurrentState()) {
                                    if (details.isDimmable() && !(details.getDimValue() == -1 || (details.getDimValue() == 0))) {
                                        int currentlevel = details.getCurrentLevel();
                                        ifCurrentState.add("true:" + currentlevel);
                                    } else
                                        ifCurrentState.add("true");
                                } else {
                                    if (details.isDimmable() && !(details.getDimValue() == -1 || (details.getDimValue() == 0)))
                                        ifCurrentState.add("false:" + details.getCurrentLevel());
                                    else
                                        ifCurrentState.add("false");
                                }

                                // The target state is chosen in order: OFF gives "false"; dimmable
                                // with dim type null or "RC" and dim value 1 to 5 gives
                                // "true:<dim>"; dimmable on hardware starting with CT and a
                                // positive dim value gives "true:<percentage>" from
                                // GlobalApplication; anything else gives "true". A state
                                // containing a colon later makes saveOperation use the ":b"
                                // expression suffix.
                                if (onOff.equals("OFF")) {
                                    ifState.add("false");
                                    msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff + " \n";
                                } else if (details.isDimmable() && (details.getDimType() == null || details.getDimType().equals("RC")) && (details.getDimValue() > 0 && details.getDimValue() <= 5)) {
                                    ifState.add("true:" + details.getDimValue());
                                    msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff + "  at " + details.getDimValue() + "  \n";
                                } else if (details.isDimmable() && details.getHardwareId().startsWith("CT") && details.getDimValue() > 0) {
                                    ifState.add("true:" + GlobalApplication.getInstance().getPercentageDimValue(details.getDimValue(), details));
                                    msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff + "  at " + GlobalApplication.getInstance().getPercentageDimValue(details.getDimValue(), details) + "  \n";
                                } else {
                                    ifState.add("true");
                                    msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff + "  \n";
                                }
                            }
                        } else if (mWhenAdapter.mList.get(i) instanceof SceneCurtainDetails) {
                            // Curtains are keyed by curtainId and compared with "=", with the
                            // curtain's current state stored as text.
                            SceneCurtainDetails details = (SceneCurtainDetails) mWhenAdapter.mList.get(i);
                            if (details != null && details.isChecked()) {
                                if (!isCurtain) {
                                    isCurtain = true;
                                    ifMessage.append("\nCurtains \n\n");
                                }
                                ifOperator.add("=");
                                ifDeviceType.add("curtain");
                                ifDeviceid.add(details.getCurtainId() + "");
                                ifCurrentState.add(details.getCurrentState() + "");
                                String onOff = "";
                                // For type "AC" only levels 2 and 1 add a state entry ("2" and
                                // "1"); any other level adds no ifState entry here.
                                if (details.getCurtainType().equals("AC")) {
                                    if (details.getCurtainLevel() == 2) {
                                        onOff = "OPEN";
                                        ifState.add("2");
                                    } else if (details.getCurtainLevel() == 1) {
                                        onOff = "CLOSE";
                                        ifState.add("1");
                                    }
                                    msg = details.getCurtainName().toUpperCase() + "  of " + details.getRoomName() + " room  " + onOff + "  \n";
                                } else {
                                    // Other curtain types store the level number itself as the
                                    // target state.
                                    onOff = String.valueOf(details.getCurtainLevel());
                                    ifState.add(details.getCurtainLevel() + "");
                                    msg = details.getCurtainName().toUpperCase() + "  of " + details.getRoomName() + " room open at level  " + onOff + "  \n";
                                }
                            }
                        } else if (mWhenAdapter.mList.get(i) instanceof IfSensorDetails) {
                            // sensorMessage is built per row, while sensorOperatorMessage and
                            // sensorStateMessage are shared across the whole loop and reset as
                            // needed.
                            StringBuilder sensorMessage = new StringBuilder();
                            IfSensorDetails details = (IfSensorDetails) mWhenAdapter.mList.get(i);
                            // Looks for an existing sensor slot with the same id, so the
                            // temperature, light and motion rows of one sensor combine into a
                            // single precondition slot at position.
                            boolean hasAlready = false;
                            int position = 0;
                            if (ifDeviceid != null && ifDeviceid.size() > 0) {
                                for (int j = 0; j < ifDeviceid.size(); j++) {
                                    String deviceType = ifDeviceType.get(j);
                                    if (deviceType.equalsIgnoreCase("sensor") && ifDeviceid.get(j).equals(details.getId() + "")) {
                                        hasAlready = true;
                                        position = j;
                                        break;
                                    }
                                }
                            }
                            // Each P row gets its own slot: the threshold is its intensity, the
                            // operator is the row's operator, the current state starts at "0" and
                            // sensorDetails gets "true". setCurrentStateData is passed position,
                            // which stays 0 unless a matching sensor slot was found above.
                            if (details.getId().startsWith("P")) {
                                ifState.add(details.getIntensity()+"");
                                ifOperator.add(details.getOperator() + "");
                                ifDeviceType.add("sensor");
                                ifDeviceid.add(details.getId() + "");
                                ifCurrentState.add(0 + "");
                                setCurrentStateData(details.getId(), position);
                                sensorDetails.add("true");
                            } else{
                                // A new sensor slot starts with one placeholder per type: operator
                                // "___", state "0:0:0" and flags "id:false:false:false".
                                if (!hasAlready) {
                                    sensorOperatorMessage.append("___");
                                    sensorStateMessage.append("0:0:0");
                                    sensorMessage.append(details.getId()).append(":false:false:false");
                                } else {
                                    // For an existing slot the three builders are reloaded from
                                    // that slot's operator and state, and the flags from
                                    // sensorDetails index 0.
                                    sensorOperatorMessage.setLength(0);
                                    sensorStateMessage.setLength(0);
                                    sensorMessage.setLength(0);
                                    sensorOperatorMessage.append(ifOperator.get(position));
                                    sensorStateMessage.append(ifState.get(position));
                                    sensorMessage.append(sensorDetails.get(0));
                                }

                                // The state and flag strings are split so a single part can be
                                // replaced by sensor type: index 0 for temperature, 1 for light, 2
                                // for motion (flags are offset by one because part 0 is the id).
                                String[] sensorStateParts = sensorStateMessage.toString().split(":");
                                String[] sensorMessageParts = sensorMessage.toString().split(":");
                                // The flag for this row's type records whether the row is checked,
                                // so unchecking a row clears its flag in the merged slot.
                                if (details.getSensorTypeId()==1) {
                                    sensorMessageParts[1] = details.isChecked() + "";
                                } else if (details.getSensorTypeId()==2) {
                                    sensorMessageParts[2] = details.isChecked() + "";
                                } else if (details.getSensorTypeId()==3) {
                                    sensorMessageParts[3] = details.isChecked() + "";
                                }

                                // Checked rows fill in the operator character, the threshold and
                                // the readable line; an unchecked row changes only its flag.
                                if (details.isChecked()) {

                                    if (!isSensor) {
                                        isSensor = true;
                                        ifMessage.append("\nSensor \n\n");
                                    }
                                    // Temperature and light take the first character of the row's
                                    // operator; motion is marked with '*'. Example: temperature
                                    // ">" plus motion gives ">_*".
                                    if (details.getSensorTypeId()==1) {
                                        sensorOperatorMessage.setCharAt(0, details.getOperator().charAt(0));
                                    } else if (details.getSensorTypeId()==2) {
                                        sensorOperatorMessage.setCharAt(1, details.getOperator().charAt(0));
                                    } else if (details.getSensorTypeId()==3) {
                                        sensorOperatorMessage.setCharAt(2, '*');
                                    }

                                    if (details.getSensorTypeId()==1) {
                                        sensorStateParts[0] = details.getIntensity() + "";
                                    } else if (details.getSensorTypeId()==2) {
                                        sensorStateParts[1] = details.getIntensity() + "";
                                    } else if (details.getSensorTypeId()==3) {
                                        // Motion has no threshold, so the current time in
                                        // milliseconds is stored in its state part.
                                        sensorStateParts[2] = System.currentTimeMillis() + "";
                                    }
                                    // Temperature and light rows on S00 or S02 ids mention their
                                    // value; all other checked rows are described as ON.
                                    if (details.getSensorTypeId()==1 && (details.getId().startsWith("S00") || details.getId().startsWith("S02"))) {
                                        msg = details.getSensorName().toUpperCase() + "  " + details.getId() + "  of " + details.getRoomName() + "  room  at temperature    " + details.getIntensity() + "\n";
                                    } else if (details.getSensorTypeId()==2 && (details.getId().startsWith("S00") || details.getId().startsWith("S02"))) {
                                        msg = details.getSensorName().toUpperCase() + "  " + details.getId() + "  of " + details.getRoomName() + "  room  at intensity    " + details.getIntensity() + "\n";
                                    } else {
                                        msg = details.getSensorName().toUpperCase() + "  " + details.getId() + "  of " + details.getRoomName() + "  room " + "  ON \n";
                                    }
                                }
                                // The flag string is reassembled from its four parts and the state
                                // parts are rejoined with colons, giving e.g.
                                // "S00A:true:false:true" and "30:0:<millis>".
                                sensorMessage.setLength(0);
                                sensorMessage.append(sensorMessageParts[0]).append(":").append(sensorMessageParts[1]).append(":").append(sensorMessageParts[2]).append(":").append(sensorMessageParts[3]);
                                sensorStateMessage.setLength(0);
                                for (String stt : sensorStateParts) {
                                    if (!sensorStateMessage.toString().equals("")) {
                                        sensorStateMessage.append(":").append(stt);
                                    } else {
                                        sensorStateMessage.append(stt);
                                    }
                                }
                                // A new slot is appended with placeholder current state
                                // "35:500:<now>", which setCurrentStateData replaces when its read
                                // arrives; an existing slot is overwritten in place at position,
                                // and sensorDetails at index 0.
                                if (!hasAlready) {
                                    ifDeviceType.add("sensor");
                                    ifDeviceid.add(details.getId() + "");
                                    ifCurrentState.add("35:500" + ":" + System.currentTimeMillis());
                                    setCurrentStateData(details.getId(), position);
                                    ifState.add(
                                            sensorStateMessage.toString()
                                    );
                                    ifOperator.add(
                                            sensorOperatorMessage.toString()
                                    );
                                    sensorDetails.add(sensorMessage.toString());


                                } else {
                                    ifState.set(position, sensorStateMessage.toString());
                                    ifOperator.set(position, sensorOperatorMessage.toString());
                                    sensorDetails.set(0, sensorMessage.toString());
                                }

                            }
                        }
                        if (msg != null) {
                            ifMessage.append(msg);
                        }
                    }
                }

                // drop unused sensor slots ("0" states and "_" operators) from combined sensor entries
                for (int i = 0; i < ifState.size(); i++) {
                    // Only three-part states, the merged sensor slots, are compacted: every "0"
                    // part is dropped and every '_' operator, and the rest are joined with colons.
                    // Example: state "30:0:<millis>" with operator ">_*" becomes "30:<millis>" and
                    // ">:*". A threshold entered as 0 is dropped along with the placeholders.
                    String[] stateParts = ifState.get(i).split(":");
                    if (stateParts.length == 3) {
                        sensorStateMessage.setLength(0);
                        for (String t : stateParts) {
                            if (!t.equals("0")) {
                                if (!sensorStateMessage.toString().equals("")) {
                                    sensorStateMessage.append(":").append(t);
                                } else {
                                    sensorStateMessage.append(t);
                                }
                            }
                        }
                        ifState.set(i, sensorStateMessage.toString());
                        StringBuilder ifOp = new StringBuilder();
                        for (int k = 0; k < ifOperator.get(i).length(); k++) {
                            if (ifOp.length() > 0 && ifOperator.get(i).charAt(k) != '_') {
                                ifOp.append(":").append(ifOperator.get(i).charAt(k));
                            } else if (ifOp.length() == 0 && ifOperator.get(i).charAt(k) != '_') {
                                ifOp.append(ifOperator.get(i).charAt(k));
                            }
                        }
                        ifOperator.set(i, ifOp.toString());
                    }
                }

            }

        } catch (Exception ex) {
            // The toast shows the exception message; saveOperation still runs with the lists as
            // filled so far.
            Toast.makeText(this, "ifOperation() : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds operationCmd, offCommand, the then* lists and thenMessage from the checked action
     * entries. Each checked appliance or curtain adds one command and one undo command; each
     * checked sensor adds one command and no undo command. Exceptions end in a toast and
     * saveOperation goes on.
     */
    private void thenOperation() {
        try {
            thenDeviceid = new ArrayList<>();
            thenState = new ArrayList<>();
            thenDeviceType = new ArrayList<>();
            operationCmd = new ArrayList<>();
            thenMessage = new StringBuilder();
            offCommand = new ArrayList<>();
            if (mActionAdapter.mList != null && mActionAdapter.mList.size() > 0) {
                boolean isAppliance = false, isCurtain = false, isSensor = false;
                for (int i = 0; i < mActionAdapter.mList.size(); i++) {
                    String msg = null;
                    if (mActionAdapter.mList.get(i) != null) {
                        if (mActionAdapter.mList.get(i) instanceof SceneApplianceDetails) {
                            SceneApplianceDetails details = (SceneApplianceDetails) mActionAdapter.mList.get(i);
                            if (details != null && details.isChecked()) {
                                if (!isAppliance) {
                                    isAppliance = true;
                                    thenMessage.append("Appliances \n\n");

                                }
                                String onOff;
                                // As in ifOperations, getState() of 2 counts as ON and anything
                                // else as OFF.
                                if (details.getState() == 2) {
                                    onOff = "ON";
                                } else {
                                    onOff = "OFF";
                                }
                                thenDeviceType.add("appliance");
                                thenDeviceid.add((details.getUniqueKey()));
                                // applianceLocation[0] is the hardware part of the uniqueKey and
                                // starts every appliance command.
                                String[] applianceLocation = details.getUniqueKey().split(":");
                                // For an OFF action the same command string is stored both as the
                                // command and as its undo command.
                                if (onOff.equals("OFF")) {
                                    thenState.add("false");

                                    String cmd;
                                    // Commands for hardware starting with CT use a different digit
                                    // layout from other hardware; in each case the app id follows
                                    // the fixed prefix and the dim value or percentage is embedded
                                    // before the closing F.
                                    if (details.getHardwareId().startsWith("CT")) {
                                        if (details.isDimmable() && (details.getDimType() == null || details.getDimType().equals("RC"))) {
                                            // Example: hardware CT1, app id 04, dim type RC, dim
                                            // value 3 gives "CT1:C0230411399F".
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "11" + details.getDimValue() + "99F";

                                        } else if (details.isDimmable()) {
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "115" + GlobalApplication.getInstance().getPercentageDimValue(details.getDimValue(), details) + "F";

                                        } else {
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "11599F";

                                        }
                                    } else {
                                        if (details.isDimmable()) {
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "11" + details.getDimValue() + "F";
                                        } else {
                                            // Non-dimmable, non-CT appliances still have the dim
                                            // value appended before F.
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "10" + details.getDimValue() + "F";

                                        }
                                    }
                                    msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff;
                                    operationCmd.add(cmd);
                                    offCommand.add(cmd);
                                } else {

                                    // For an ON action the on command and its offCmd are built
                                    // together and differ only in the digit right after the app
                                    // id, 2 for the command and 1 for offCmd. Example: CT1, app
                                    // 04, RC dim 3 gives "CT1:C0230421399F" and
                                    // "CT1:C0230411399F".
                                    String cmd;
                                    String offCmd = null;
                                    // Only the non-CT branches below set msg, so a CT appliance
                                    // switched on adds no line to thenMessage.
                                    if (details.getHardwareId().startsWith("CT")) {
                                        if (details.isDimmable() && (details.getDimType() == null || details.getDimType().equals("RC"))) {
                                            thenState.add("true:" + details.getDimValue());
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "21" + details.getDimValue() + "99F";
                                            offCmd = applianceLocation[0] + ":C023" + details.getAppId() + "11" + details.getDimValue() + "99F";

                                        } else if (details.isDimmable()) {
                                            thenState.add("true:" + GlobalApplication.getInstance().getPercentageDimValue(details.getDimValue(), details));
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(details.getDimValue(), details) + "F";
                                            offCmd = applianceLocation[0] + ":C023" + details.getAppId() + "115" + GlobalApplication.getInstance().getPercentageDimValue(details.getDimValue(), details) + "F";
                                        } else {
                                            thenState.add("true");
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "21599F";
                                            offCmd = applianceLocation[0] + ":C023" + details.getAppId() + "11599F";

                                        }
                                    } else {
                                        // Non-CT dimmable appliances use the dimmed layout only
                                        // when the dim value is neither -1 nor 0; otherwise they
                                        // fall back to the plain layout with state "true".
                                        if (details.isDimmable() && !(details.getDimValue() == -1 || (details.getDimValue() == 0))) {
                                            thenState.add("true:" + details.getDimValue());
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "21" + details.getDimValue() + "F";
                                            offCmd = applianceLocation[0] + ":C023" + details.getAppId() + "11" + details.getDimValue() + "F";
                                            msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff + "  at  " + details.getDimValue() + "  \n";

                                        } else {
                                            thenState.add("true");
                                            cmd = applianceLocation[0] + ":C023" + details.getAppId() + "20" + details.getDimValue() + "F";
                                            offCmd = applianceLocation[0] + ":C023" + details.getAppId() + "10" + details.getDimValue() + "F";
                                            msg = details.getAppName().toUpperCase() + "  of  " + details.getRoomName() + "  room  " + onOff + " \n";
                                        }
                                    }


                                    operationCmd.add(cmd);
                                    offCommand.add(offCmd);
                                }
                            }
                        } else if (mActionAdapter.mList.get(i) instanceof SceneCurtainDetails) {
                            SceneCurtainDetails details = (SceneCurtainDetails) mActionAdapter.mList.get(i);
                            if (details != null && details.isChecked()) {
                                if (!isCurtain) {
                                    isCurtain = true;
                                    thenMessage.append("\nCurtains \n\n");
                                }
                                String onOff = null;
                                // For "AC" curtains level 2 reads OPEN and level 1 CLOSE, and any
                                // other level prints null in the message; other types print the
                                // level.
                                if (details.getCurtainType().equals("AC")) {
                                    if (details.getCurtainLevel() == 2) {
                                        onOff = "OPEN";
                                    } else if (details.getCurtainLevel() == 1) {
                                        onOff = "CLOSE";
                                    }
                                    msg = details.getCurtainName().toUpperCase() + "  of " + details.getRoomName() + " room  " + onOff + "  \n";
                                } else {
                                    onOff = String.valueOf(details.getCurtainLevel());
                                    msg = details.getCurtainName().toUpperCase() + "  of " + details.getRoomName() + " room open at level  " + onOff + "  \n";
                                }
                                // Unlike ifOperations, the action state is the raw curtain level
                                // for every curtain type.
                                thenState.add(details.getCurtainLevel() + "");

                                thenDeviceType.add("curtain");
                                thenDeviceid.add(details.getCurtainId() + "");
                                // The command embeds the chosen level; the undo command uses level
                                // 1 when the action opens to level 2 and level 2 otherwise.
                                // Example: curtain id M5 at level 1 gives "M5:M012010F" and undo
                                // "M5:M012020F".
                                operationCmd.add(details.getCurtainId() + ":M0120" + details.getCurtainLevel() + "0F");
                                if (details.getCurtainLevel() == 2) {
                                    offCommand.add(details.getCurtainId() + ":M012010F");
                                } else
                                    offCommand.add(details.getCurtainId() + ":M012020F");

                            }
                        } else if (mActionAdapter.mList.get(i) instanceof IfSensorDetails) {
                            IfSensorDetails details = (IfSensorDetails) mActionAdapter.mList.get(i);
                            if (details != null && details.isChecked()) {
                                if (!isSensor) {
                                    isSensor = true;
                                    thenMessage.append("\nSensor \n\n");
                                }
                                // Sensor actions add a G012 command built from the sensor id and
                                // type id, ending "20F" for on and "10F" for off; nothing is added
                                // to offCommand for them.
                                if (details.isState()) {
                                    thenState.add("true");
                                    msg = details.getSensorName().toUpperCase() + "  " + details.getId() + "  of " + details.getRoomName() + "  room   ON \n";
                                    operationCmd.add("G012" + details.getId() + "2" + details.getSensorTypeId() + "20F"); // when sensor device is on for on state..
                                } else {
                                    msg = details.getSensorName().toUpperCase() + "  " + details.getId() + "  of " + details.getRoomName() + "  room   OFF \n";
                                    thenState.add("false");
                                    operationCmd.add("G012" + details.getId() + "2" + details.getSensorTypeId() + "10F"); //  when sensor device is off for off state..
                                }
                                thenDeviceType.add("sensor");
                                thenDeviceid.add(details.getId() + "");
                            }

                        }
                        if (msg != null) {
                            thenMessage.append(msg);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "thenOperation() : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Order matters: ifOperations and thenOperation must fill the shared lists first, then devices
     * dropped from the when list are unlinked, coreDevices and the trimmed ifCurrentState are
     * built, and finally the core and coreUI maps are written. Any exception leaves the save
     * button disabled with a toast.
     */
    private void saveOperation() {
        try {
            ifOperations();
            thenOperation();
            // whenRemovableHardwareList comes from the when adapter; ids are sent by prefix: C to
            // the applianceDetails cleanup, S or P to the sensor cleanup, M to the curtain
            // cleanup. Other prefixes are ignored.
            if (mWhenAdapter.whenRemovableHardwareList != null && mWhenAdapter.whenRemovableHardwareList.size() > 0) {

                for (int i = 0; i < mWhenAdapter.whenRemovableHardwareList.size(); i++) {
                    if (mWhenAdapter.whenRemovableHardwareList.get(i) != null) {
                        if (mWhenAdapter.whenRemovableHardwareList.get(i).startsWith("C")) {
                            removeCoreRuleFromeAppliance(mWhenAdapter.whenRemovableHardwareList.get(i));
                        } else if (mWhenAdapter.whenRemovableHardwareList.get(i).startsWith("S") || mWhenAdapter.whenRemovableHardwareList.get(i).startsWith("P")) {
                            removeSensorRuleFromSensor(mWhenAdapter.whenRemovableHardwareList.get(i));
                        } else if (mWhenAdapter.whenRemovableHardwareList.get(i).startsWith("M")) {
                            removeCoreRuleFromCurtain(mWhenAdapter.whenRemovableHardwareList.get(i));
                        }
                    }
                }

            }
            CoreKeys coreKeys = new CoreKeys();

            ArrayList<Object> coreDevices = null;
            // One coreDevices map is added per precondition slot, in the same order as ifDeviceid,
            // so the slot index i inside each expression matches the arrays written alongside it.
            for (int i = 0; i < ifDeviceid.size(); i++) {
                if (coreDevices == null) {
                    coreDevices = new ArrayList<>();
                }
                // Ids with a colon are hardware:appliance pairs; they get the first component type
                // and an expression that ends in b when the state has a level and a otherwise.
                // Example: ruleId 004, slot 0, state "true:3" gives "004:0:b".
                if (ifDeviceid.get(i).split(":").length > 1) {
                    String hardwareId = ifDeviceid.get(i).split(":")[0];
                    String applianceId = ifDeviceid.get(i).split(":")[1];
                    String expression = "";
                    // ruleId:precondition index:b for a state with a level, a otherwise
                    if (ifState.get(i).contains(":")) {
                        expression = ruleId + ":" + i + ":b";

                    } else {
                        expression = ruleId + ":" + i + ":a";

                    }

                    Map<String, Object> object = new HashMap<>();


                    object.put(coreKeys.COMPONENT_TYPE_KEY, coreKeys.COMPONENT_ARRAY[0]);
                    object.put(coreKeys.EXPRESSION_KEY, expression + "");
                    object.put(coreKeys.CONTROLLER_ID_KEY, hardwareId);
                    object.put(coreKeys.APPLIANCE_ID_KEY, applianceId);
                    coreDevices.add(object);

                } else {
                    // Ids without a colon are described by a letter per enabled sensor part: t, l,
                    // m for S00 or S02 ids, s, l, c for S01 ids, p for P ids. Example: ruleId 004,
                    // slot 1, temperature and motion enabled gives "004:1:tm". Ids matching none
                    // of these get an empty suffix.
                    String hardwareId = ifDeviceid.get(i).split(":")[0];

                    if (hardwareId == null) {
                        continue;
                    }
                    StringBuilder message = new StringBuilder();
                    if (hardwareId.startsWith("P")) {
                        message.append("p");
                    } else {
                        int size = sensorDetails.size();
                        for (int s = 0; s < size; s++) {
                            if (sensorDetails.get(s).contains(hardwareId + "")) {
                                boolean t = Boolean.parseBoolean(sensorDetails.get(s).split(":")[1]);
                                boolean l = Boolean.parseBoolean(sensorDetails.get(s).split(":")[2]);
                                boolean m = Boolean.parseBoolean(sensorDetails.get(s).split(":")[3]);


                                if (hardwareId.startsWith("S00") || hardwareId.startsWith("S02")) {
                                    if (t) {
                                        message.append("t");
                                    }
                                    if (l) {
                                        message.append("l");
                                    }
                                    if (m) {
                                        message.append("m");
                                    }
                                } else if (hardwareId.startsWith("S01")) {
                                    if (t) {
                                        message.append("s");
                                    }
                                    if (l) {
                                        message.append("l");
                                    }
                                    if (m) {
                                        message.append("c");
                                    }
                                }

                            }
                        }
                    }
                    String expression = ruleId + ":" + i + ":" + message;

                    Map<String, Object> object = new HashMap<>();
                    // Only ids starting with S or P get a component type; other single-part ids
                    // are stored with just the expression and controller id.
                    if (hardwareId.startsWith("S") || hardwareId.startsWith("P")) {
                        object.put(coreKeys.COMPONENT_TYPE_KEY, coreKeys.COMPONENT_ARRAY[1]);
                    }


                    object.put(coreKeys.EXPRESSION_KEY, expression + "");
                    object.put(coreKeys.CONTROLLER_ID_KEY, hardwareId);

                    coreDevices.add(object);
                }
                // Recomputes the enabled letters for slot i and trims its current state to the
                // matching parts, as setCurrentStateData does for the live reading. Here every id
                // other than S00 or S02 uses the letters s, l and c.
                StringBuilder message = new StringBuilder();
                for (int s = 0; s < sensorDetails.size(); s++) {
                    if (sensorDetails.get(s).contains(ifDeviceid.get(i))) {
                        boolean t = Boolean.parseBoolean(sensorDetails.get(s).split(":")[1]);
                        boolean l = Boolean.parseBoolean(sensorDetails.get(s).split(":")[2]);
                        boolean m = Boolean.parseBoolean(sensorDetails.get(s).split(":")[3]);
                        if (ifDeviceid.get(i).startsWith("S00") || ifDeviceid.get(i).startsWith("S02")) {
                            if (t) {
                                message.append("t");
                            }
                            if (l) {
                                message.append("l");
                            }
                            if (m) {
                                message.append("m");
                            }
                        } else {
                            if (t) {
                                message.append("s");
                            }
                            if (l) {
                                message.append("l");
                            }
                            if (m) {
                                message.append("c");
                            }
                        }


                    }
                }
                // P slots are reset to "0" regardless of any reading stored earlier.
                if (ifDeviceid.get(i).startsWith("P")) {
                    ifCurrentState.set(i, 0 + "");
                } else {
                    // Example: placeholder "35:500:<now>" with letters "tm" becomes "35:<now>";
                    // with no letters the state is left as it was.
                    if (!message.toString().equals("") && (ifDeviceid.get(i).startsWith("S00") || ifDeviceid.get(i).startsWith("S02"))) {
                        String[] currentStateParts = ifCurrentState.get(i).split(":");
                        String sumOfState = "";
                        if (message.toString().contains("t")) {
                            sumOfState = sumOfState + currentStateParts[0];
                        }
                        if (message.toString().contains("l")) {
                            if (sumOfState.length() > 0) {
                                sumOfState = sumOfState + ":" + currentStateParts[1];
                            }
                            else {
                                sumOfState = sumOfState + currentStateParts[1];
                            }
                        }
                        if (message.toString().contains("m")) {
                            if (sumOfState.length() > 0) {
                                sumOfState = sumOfState + ":" + currentStateParts[2];
                            }
                            else {
                                sumOfState = sumOfState + currentStateParts[2];
                            }
                        }
                        ifCurrentState.set(i, sumOfState);
                    } else if (!message.toString().equals("") && ifDeviceid.get(i).startsWith("S01")) {

                        String[] currentStateParts = ifCurrentState.get(i).split(":");
                        String sumOfState = "";
                        if (message.toString().contains("s")) {
                            sumOfState = sumOfState + currentStateParts[0];
                        }
                        if (message.toString().contains("l")) {
                            if (sumOfState.length() > 0) {
                                sumOfState = sumOfState + ":" + currentStateParts[1];
                            }
                            else {
                                sumOfState = sumOfState + currentStateParts[1];
                            }
                        }
                        if (message.toString().contains("c")) {
                            if (sumOfState.length() > 0) {
                                sumOfState = sumOfState + ":" + currentStateParts[2];
                            }
                            else {
                                sumOfState = sumOfState + currentStateParts[2];
                            }
                        }
                        ifCurrentState.set(i, sumOfState);
                    }

                }
            }


            // The core map holds the machine-facing rule: parallel arrays for the preconditions,
            // the command list, the AND/OR operation, and coreDevices from the loop above; "state"
            // starts false.
            Map<String, Object> coreMap = new HashMap<>();
            coreMap.put("command", operationCmd);
            coreMap.put("ifDeviceType", ifDeviceType);
            coreMap.put("ifState", ifState);
            coreMap.put("id", ruleId);
            coreMap.put("ifTempState", ifCurrentState);
            coreMap.put("operation", operator);
            coreMap.put("operator", ifOperator);
            coreMap.put("ifDeviceId", ifDeviceid);
            coreMap.put("uid", uid);
            coreMap.put("state", false);
            coreMap.put(coreKeys.CORE_DEVICES_KEY, coreDevices);

            long selectedTime = 0;
            // Applies the same rule as the seconds watcher: at least two characters parsing to 45
            // or more. Example: "60" stores 60 with offCommand; "30" or an empty field omits both
            // keys.
            if (secondsTextInputLayout.getEditText() != null && secondsTextInputLayout.getEditText().getText() != null && !secondsTextInputLayout.getEditText().getText().toString().equals("") && secondsTextInputLayout.getEditText().getText().toString().length() >= 2 && Long.parseLong(secondsTextInputLayout.getEditText().getText().toString()) >= 45) {
                selectedTime = Long.parseLong(secondsTextInputLayout.getEditText().getText().toString());
            }
            if (selectedTime > 0) {
                coreMap.put("duration", selectedTime);
                coreMap.put("offCommand", offCommand);
            }

            // Success shows a toast; a failed write gives no feedback here and does not stop the
            // coreUI write below.
            GlobalApplication.firebaseRef.child("core").child(uid).child(ruleId + "").setValue(coreMap).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                }

            });

            // coreEditDetails keeps the adapters' raw lists, name, id and operation so
            // setDataToUpdate can restore the screen; the duration is stored as a string here but
            // as a number in the core map.
            Map<String, Object> coreEditDetails = new HashMap<>();
            coreEditDetails.put("whenSelectionList", mWhenAdapter.mList);
            coreEditDetails.put("actionSelectionList", mActionAdapter.mList);
            coreEditDetails.put("operation", operator);
            coreEditDetails.put("ruleName", ruleTIL.getEditText().getText().toString());
            coreEditDetails.put("ruleId", ruleId);

            if (selectedTime > 0) {
                coreEditDetails.put("duration", selectedTime + "");

            }


            // The coreUI map carries the readable if and then statements, the precondition device
            // ids and the edit data, and it is what getRuleID scans for the highest rule id.
            Map<String, Object> coreUimap = new HashMap<>();
            coreUimap.put("createdBy", "user");
            coreUimap.put("ifStatement", ifMessage.toString());
            coreUimap.put("operator", operator);
            coreUimap.put("ruleId", ruleId);
            coreUimap.put("ruleName", ruleTIL.getEditText().getText().toString() != null ? ruleTIL.getEditText().getText().toString() : "");
            coreUimap.put("state", false);
            coreUimap.put("thenStatement", thenMessage.toString());
            coreUimap.put("deviceId", ifDeviceid);
            coreUimap.put("coreEditData", coreEditDetails);


            // The rule counts as created by a sensor when opened with Hardware_id, or when an edit
            // carries a non-null SENSOR_ID extra; the matching id is stored as sensorId.
            if (getIntent() != null && getIntent().hasExtra("Hardware_id")) {
                coreUimap.put("isCreatedBySensor", true);
                coreUimap.put("sensorId", getIntent().getStringExtra("Hardware_id") + "");
            } else if (isUpdate && getIntent() != null && getIntent().hasExtra(Constant.SENSOR_ID) && getIntent().getStringExtra(Constant.SENSOR_ID) != null) {
                coreUimap.put("isCreatedBySensor", true);
                coreUimap.put("sensorId", getIntent().getStringExtra(Constant.SENSOR_ID) + "");
            } else {
                coreUimap.put("isCreatedBySensor", false);
            }

            // The activity closes once this write succeeds, whether or not the core write has
            // finished.
            GlobalApplication.firebaseRef.child("coreUI").child(uid).child(ruleId + "").setValue(coreUimap).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    finish();
                    Toast.makeText(getApplicationContext(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                }

            });


        } catch (Exception e) {
            // The button stays disabled until a watcher, radio click or list update calls
            // setSaveEnable again.
            saveTV.setEnabled(false);

            Toast.makeText(this, "saveOperation() : some data is incorrect please check and retry ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs msg at info level under the tag "core issue".
     */
    private void showLog(String msg) {
        Log.i("core issue", "" + msg);
    }

    /**
     * Receives picks sent back to this activity. A "bundle" extra carries an appliance_list and a
     * type; otherwise a single "object" extra and a type are read. A type of "when", in any letter
     * case, refreshes the when adapter and anything else the action adapter; the save button is
     * re-checked in every case.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBundleExtra("bundle") != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // The raw ArrayList may hold appliance, curtain or sensor items; addToList sorts each
            // one by its class.
            ArrayList list = bundle.getParcelableArrayList("appliance_list");
            String actionType = bundle.getString("type");
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    addToList(list.get(i), actionType);
                }
            }
            if (actionType != null && actionType.equalsIgnoreCase("when")) {
                mWhenAdapter.updateList();
            } else {
                mActionAdapter.updateList();
            }
        } else if (intent != null) {
            String actionType = intent.getStringExtra("type");
            Object object = intent.getParcelableExtra("object");
            addToList(object, actionType);
            if (actionType != null && actionType.equalsIgnoreCase("when")) {
                mWhenAdapter.updateList();
            } else {
                mActionAdapter.updateList();
            }
        }
        setSaveEnable();
    }

    /**
     * Merges one picked item into the when or action list: an existing item of the same class with
     * an equal non-null uniqueKey is replaced, otherwise the item is appended. Items of other
     * classes are ignored.
     */
    private void addToList(Object object, String actionType) {
        if (object instanceof SceneApplianceDetails) {

            // The when list is used only for type "when" with a non-null list; any other type goes
            // to the action list.
            if (actionType.equals("when") && mWhenAdapter.mList != null) {
                boolean isAdded = false;
                // The loop does not stop at the first match, so every entry with that uniqueKey is
                // replaced by the new item.
                for (int j = 0; j < mWhenAdapter.mList.size(); j++) {
                    if (mWhenAdapter.mList.get(j) instanceof SceneApplianceDetails && ((SceneApplianceDetails) mWhenAdapter.mList.get(j)).getUniqueKey() != null && ((SceneApplianceDetails) object).getUniqueKey() != null && ((SceneApplianceDetails) mWhenAdapter.mList.get(j)).getUniqueKey().equals(((SceneApplianceDetails) object).getUniqueKey())) {
                        mWhenAdapter.mList.set(j, object);
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    mWhenAdapter.mList.add(object);
                }

            } else {
                boolean isAdded = false;
                for (int j = 0; mActionAdapter.mList != null && j < mActionAdapter.mList.size(); j++) {
                    if (mActionAdapter.mList.get(j) instanceof SceneApplianceDetails && ((SceneApplianceDetails) mActionAdapter.mList.get(j)).getUniqueKey() != null && ((SceneApplianceDetails) object).getUniqueKey() != null && ((SceneApplianceDetails) mActionAdapter.mList.get(j)).getUniqueKey().equals(((SceneApplianceDetails) object).getUniqueKey())) {
                        mActionAdapter.mList.set(j, object);
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    mActionAdapter.mList.add(object);
                }
            }
        } else if (object instanceof SceneCurtainDetails) {

            if (actionType.equals("when") && mWhenAdapter.mList != null) {
                boolean isAdded = false;
                for (int j = 0; j < mWhenAdapter.mList.size(); j++) {
                    if (mWhenAdapter.mList.get(j) instanceof SceneCurtainDetails && ((SceneCurtainDetails) mWhenAdapter.mList.get(j)).getUniqueKey() != null && ((SceneCurtainDetails) object).getUniqueKey() != null && ((SceneCurtainDetails) mWhenAdapter.mList.get(j)).getUniqueKey().equals(((SceneCurtainDetails) object).getUniqueKey())) {
                        mWhenAdapter.mList.set(j, object);
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    mWhenAdapter.mList.add(object);
                }

            } else {
                boolean isAdded = false;
                for (int j = 0; mActionAdapter.mList != null && j < mActionAdapter.mList.size(); j++) {
                    if (mActionAdapter.mList.get(j) instanceof SceneCurtainDetails && ((SceneCurtainDetails) mActionAdapter.mList.get(j)).getUniqueKey() != null && ((SceneCurtainDetails) object).getUniqueKey() != null && ((SceneCurtainDetails) mActionAdapter.mList.get(j)).getUniqueKey().equals(((SceneCurtainDetails) object).getUniqueKey())) {
                        mActionAdapter.mList.set(j, object);
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    mActionAdapter.mList.add(object);
                }
            }


        } else if (object instanceof IfSensorDetails) {

            if (actionType.equals("when") && mWhenAdapter.mList != null) {
                boolean isAdded = false;
                for (int j = 0; j < mWhenAdapter.mList.size(); j++) {
                    if (mWhenAdapter.mList.get(j) instanceof IfSensorDetails && ((IfSensorDetails) mWhenAdapter.mList.get(j)).getUniqueKey() != null && ((IfSensorDetails) object).getUniqueKey() != null && ((IfSensorDetails) mWhenAdapter.mList.get(j)).getUniqueKey().equals(((IfSensorDetails) object).getUniqueKey())) {
                        mWhenAdapter.mList.set(j, object);
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    mWhenAdapter.mList.add(object);
                }

            } else {
                boolean isAdded = false;
                for (int j = 0; mActionAdapter.mList != null && j < mActionAdapter.mList.size(); j++) {
                    if (mActionAdapter.mList.get(j) instanceof IfSensorDetails && ((IfSensorDetails) mActionAdapter.mList.get(j)).getUniqueKey() != null && ((IfSensorDetails) object).getUniqueKey() != null && ((IfSensorDetails) mActionAdapter.mList.get(j)).getUniqueKey().equals(((IfSensorDetails) object).getUniqueKey())) {
                        mActionAdapter.mList.set(j, object);
                        isAdded = true;
                    }
                }
                if (!isAdded) {
                    mActionAdapter.mList.add(object);
                }
            }


        }
    }

    /**
     * Opens CoreRoomActivity with selectionType "when" or "action"; the chosen items come back
     * through onNewIntent.
     */
    private void addActionOperation(String type) {
        Intent intent = new Intent(this, CoreRoomActivity.class);
        intent.putExtra("selectionType", type + "");
        startActivity(intent);
    }


    /**
     * Clears and nulls the shared lists, builders and ids after the superclass call so they are
     * not held after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (ruleId != null) {
                ruleId = null;
            }
            if (sensorDetails != null) {
                sensorDetails.clear();
                sensorDetails = null;
            }
            if (ifCurrentState != null) {
                ifCurrentState.clear();
                ifCurrentState = null;
            }
            if (ifState != null) {
                ifState.clear();
                ifState = null;
            }
            if (ifDeviceid != null) {
                ifDeviceid.clear();
                ifDeviceid = null;
            }
            if (ifDeviceType != null) {
                ifDeviceType.clear();
                ifDeviceType = null;
            }
            if (ifOperator != null) {
                ifOperator.clear();
                ifOperator = null;
            }
            if (operator != null && !operator.equals("")) {
                operator = null;
            }
            if (operationCmd != null) {
                operationCmd.clear();
                operationCmd = null;
            }
            if (thenDeviceid != null) {
                thenDeviceid.clear();
                thenDeviceid = null;
            }
            if (thenDeviceType != null) {
                thenDeviceType.clear();
                thenDeviceType = null;

            }
            if (thenState != null) {
                thenState.clear();
                thenState = null;
            }
            if (ifMessage != null) {
                ifMessage = null;
            }
            if (thenMessage != null) {
                thenMessage = null;
            }

        } catch (Exception ex) {
            Toast.makeText(this, "onDestroyee()", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Has the public single-View signature an android:onClick layout handler needs. The save
     * button is re-checked first, and operator changes only when the clicked radio button is now
     * checked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        setSaveEnable();
        // Check which radio button was clicked
        int id = view.getId();
        if (id == R.id.radio_or) {
            if (checked) {
                operator = "OR";
            }
        } else if (id == R.id.radio_and) {
            if (checked) {
                operator = "AND";
            }
        }
    }

    /**
     * Called by an adapter through ListUpdateListener when its list changes, so the save button
     * follows removals done inside the list.
     */
    @Override
    public void listUpdate(String msg) {
        setSaveEnable();
    }

    /**
     * deviceId has the form hardware:appliance. Reads
     * applianceDetails/<hardware>/<appliance>/core, drops entries that start with ruleId and
     * writes the rest back; nothing is written when the stored list is empty or missing.
     */
    private void removeCoreRuleFromeAppliance(final String deviceId) {
        String hardwareId = deviceId.split(":")[0];
        String applianceId = deviceId.split(":")[1];
        Query query = GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareId).child(applianceId).child("core");
        final ArrayList<String> coreApp = new ArrayList<>();
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    ArrayList<String> values = (ArrayList<String>) snapshot.getValue();
                    if (values != null)
                        coreApp.addAll(values);

                }
                if (coreApp.size() > 0) {
                    for (int i = 0; i < coreApp.size(); i++) {
                        // Matching is by prefix, and i steps back after each removal so shifted
                        // entries are still checked. Example: ruleId 004 turns ["004:0:a",
                        // "007:1:b"] into ["007:1:b"].
                        if (coreApp.get(i).startsWith(ruleId)) {
                            coreApp.remove(i);
                            i--;
                        }
                    }
                    GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareId).child(applianceId).child("core").setValue(coreApp);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Only the part of curtainId before the first colon is used, and the rule is removed from
     * devices/<that id>/core with the same prefix filtering as for appliances.
     */
    private void removeCoreRuleFromCurtain(final String curtainId) {
        String hardwareId = curtainId.split(":")[0];
        final ArrayList<String> coreApp = new ArrayList<>();
        GlobalApplication.firebaseRef.child("devices").child(hardwareId).child("core").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    ArrayList<String> values = (ArrayList<String>) snapshot.getValue();
                    if (values != null && !values.isEmpty())
                        coreApp.addAll(values);
                }
                if (coreApp.size() > 0) {
                    for (int i = 0; i < coreApp.size(); i++) {
                        if (coreApp.get(i).startsWith(ruleId)) {
                            coreApp.remove(i);
                            i--;
                        }
                    }
                    GlobalApplication.firebaseRef.child("devices").child(hardwareId).child("core").setValue(coreApp);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Removes entries starting with ruleId from devices/<hardwareId>/core for a sensor or P id; an
     * empty or missing list leaves the node untouched.
     */
    private void removeSensorRuleFromSensor(final String hardwareId) {

        final ArrayList<String> coreApp = new ArrayList<>();
        GlobalApplication.firebaseRef.child("devices").child(hardwareId).child("core").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    ArrayList<String> values = (ArrayList<String>) snapshot.getValue();
                    if (values != null)
                        coreApp.addAll(values);

                }

                if (coreApp.size() > 0) {
                    for (int i = 0; i < coreApp.size(); i++) {
                        if (coreApp.get(i).startsWith(ruleId)) {
                            coreApp.remove(i);
                            i--;
                        }
                    }
                    GlobalApplication.firebaseRef.child("devices").child(hardwareId).child("core").setValue(coreApp);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
