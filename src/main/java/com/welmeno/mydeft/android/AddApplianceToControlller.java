/*
 * Lets the user pick one of a room's controllers and add named appliances to its free switch
 * slots, storing each one in the Firebase Realtime Database. onCreate shows a loading dialog while
 * the room name and the room's controller ids are fetched, and two flags let whichever fetch
 * finishes last dismiss it. Picking a controller reads its switch count from the id and attaches a
 * live listener on that controller's appliances; the listener rebuilds roomApplianceArrayList and
 * applianceIndex and redraws the inner adapter. The add button checks the form, takes the lowest
 * free slot, writes a RoomAppliance under applianceDetails and then copies its name and type under
 * devices.
 */
package com.welmeno.mydeft.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.KeyConstants;
import com.welmeno.mydeft.android.DataReferences.RoomReference;
import com.welmeno.mydeft.android.adapters.ApplianceListAdapter;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Iterator;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Screen state is shared by the click handlers, the Firebase callbacks and the inner adapter.
 * applianceIndex and roomApplianceArrayList must describe the controller currently shown in
 * controllerNameTV.
 */
public class AddApplianceToControlller extends AppCompatActivity {


    private String TAG = AddApplianceToControlller.class.getSimpleName();
    private EditText applianceName;
    private Button addBtn;
    private CheckBox dimmableStatus;
    private RecyclerView listView;
    private MaterialSpinner applianceTypeSpinner;
    private TextView controllerNameTitleTV, controllerNameTV;
    private RelativeLayout addApplianceRL;
    private ImageView addApplianceIV;
    private String roomId;
    private EditText extraEt;
    private MaterialSpinner stripTypeSpinner;
    private ArrayList<RoomAppliance> roomApplianceArrayList;
    private LinearLayout applinceMsgLL;
    /**
     * Number of switch slots on the selected controller, parsed from its id when it is picked. It
     * stays 0 until then, so the add checks fail before any controller is chosen.
     */
    private int applianceCount;
    /**
     * Slot ids already used on the selected controller. getApplianceId reads it to find a free
     * slot, and the add button compares its size with applianceCount.
     */
    private ArrayList<Integer> applianceIndex;
    /**
     * Kept so the live listener can be detached before a new controller's query is attached, and
     * again in onDestroy.
     */
    private Query applianceDetailsQuery;
    private ValueEventListener applianceDetailsVEL;
    private ControllerApplianceAdapter applianceAdapter;
    /**
     * Cached controller ids for the room. It stays null until the first fetch in getControllerList
     * returns data.
     */
    private String[] controllerName = null;
    private TextView dimMsgTV;
    private MaterialSpinner dimTypeSpinner;
    private DiscreteSeekBar dimmingSeekbar;
    private Context context;
    private SimpleArcDialog dialog;
    /**
     * Completion flags for the two startup fetches. The callback that finishes second sees the
     * other flag set and dismisses the loading dialog.
     */
    private boolean isControllerLoaded = false, isRoomNameLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_appliance_to_controlller);
        GlobalApplication.getInstance().setToolbar(this, " Add Appliances ", "");


        // The dialog stays up until both startup fetches report back, though a touch outside it or
        // the back key can cancel it sooner.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        context = AddApplianceToControlller.this;
        try {
            if (getIntent() == null) {
                return;
            }
            // roomId keys both the room-name lookup and the controller-list query, so everything
            // below depends on this extra.
            roomId = getIntent().getStringExtra("roomId");

            // The room name is cached in a static on GlobalApplication and is fetched only when it
            // is missing. If it is already cached, the room-name half of the loading gate counts
            // as done at once.
            if (GlobalApplication.roomName == null || GlobalApplication.roomName.equals("")) {
                DatabaseReference ref = RoomReference.getRoomNameRef(roomId);

                // Without a reference nothing below runs, so no views or listeners are set up on
                // this screen.
                if (ref == null) {
                    Toast.makeText(context, "something wrong retry again !!", Toast.LENGTH_SHORT).show();
                    return;
                }

                ref.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            GlobalApplication.roomName = dataSnapshot.getValue(String.class);
                        }
                        // The room name counts as loaded even when the node is absent; only the
                        // cache update is skipped.
                        isRoomNameLoaded = true;
                        if (isControllerLoaded) {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(context, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                        isRoomNameLoaded = false;
                        if (isControllerLoaded) {
                            dismissDialog();
                        }
                    }
                });
            } else {
                isRoomNameLoaded = true;
            }

            // getViews must run first, since every listener below uses the views it looks up.
            // getControllerList is called here only to start the background fetch, so the array is
            // cached by the time the user taps the controller title.
            getViews();
            getControllerList();
            // The appliance list and the form stay hidden until a controller is picked in the
            // selection dialog.
            addApplianceRL.setVisibility(View.GONE);
            applinceMsgLL.setVisibility(View.GONE);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(linearLayoutManager);
            listView.setHasFixedSize(true);
            SceneDividerItemDecoration divider = new SceneDividerItemDecoration(context);
            listView.addItemDecoration(divider);


            // The appliance type spinner is filled from GlobalApplication.APPLIANCE_TYPE. The add
            // handler later reads the type as position minus one, so spinner positions are one
            // ahead of array indexes.
            ArrayAdapter<String> applianceAdapt = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, GlobalApplication.APPLIANCE_TYPE);
            applianceAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            applianceTypeSpinner.setAdapter(applianceAdapt);
            applianceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Type choice decides the extra inputs. A Strip Light on a CL controller shows
                    // the strip type spinner and hides the dimmable box. A Strip Light elsewhere,
                    // or Constant.newDeviceType, only hides the dimmable box. Any other type shows
                    // the dimmable box.
                    if (i == AdapterView.INVALID_POSITION) {
                        applianceTypeSpinner.setError("select appliance type");
                        stripTypeSpinner.setVisibility(View.GONE);
                    } else {
                        applianceTypeSpinner.setError(null);
                        stripTypeSpinner.setVisibility(View.GONE);
                        dimmableStatus.setVisibility(View.VISIBLE);
                        if (applianceTypeSpinner.getSelectedItem() != null && applianceTypeSpinner.getSelectedItem().equals("Strip Light") && controllerNameTV.getText().toString().startsWith("CL")) {
                            stripTypeSpinner.setVisibility(View.VISIBLE);
                            dimmableStatus.setVisibility(View.GONE);

                        } else if (applianceTypeSpinner.getSelectedItem() != null && applianceTypeSpinner.getSelectedItem().equals("Strip Light")) {
                            dimmableStatus.setVisibility(View.GONE);
                        } else if (applianceTypeSpinner.getSelectedItem() != null && applianceTypeSpinner.getSelectedItem().equals(Constant.newDeviceType)) {
                            dimmableStatus.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The title and the controller name (383) both open the same picker. If the first
            // fetch is still running, or found no controllers, getControllerList returns null and
            // the toast shows; in those cases the call also starts a new fetch.
            controllerNameTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        final String[] controllerName = getControllerList();
                        if (controllerName != null && controllerName.length > 0) {
                            Dialog controllerSelecteddialog = getControllerSelectionListDialog(controllerName);
                            controllerSelecteddialog.show();
                        } else {
                            Toast.makeText(context, "No switch controller available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "Exception : " + e.getMessage());
                    }
                }
            });

            addApplianceIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // applianceAdapter exists only after a controller was picked and its appliances
                    // loaded, so the form cannot open before then. This cap counts listed
                    // appliances, while the add button checks applianceIndex.
                    if (applianceAdapter != null && (applianceAdapter.getItemCount()) < applianceCount) {
                        setViewVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, "appliance list full", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The error on the name field tracks whether the field is empty as the user types.
            applianceName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0) {
                        applianceName.setError(null);
                    } else {
                        applianceName.setError("enter appliance name");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    try {
                        // Capacity is judged from the slot ids loaded from the database, not from
                        // the rows on screen.
                        if (applianceIndex.size() < applianceCount) {

                            if (applianceName.getText() == null || applianceName.getText().toString().equals("")) {
                                applianceName.setError("enter appliance name");
                            } else if (applianceTypeSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                                applianceName.setError("select appliance type");
                            } else if (applianceTypeSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION && applianceTypeSpinner.getSelectedItem().equals("Strip Light") && stripTypeSpinner.getSelectedItem() != null && stripTypeSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                                stripTypeSpinner.setError("select Strip type");
                            } else if (applianceName.getText() != null && !applianceName.getText().toString().equals("") && applianceTypeSpinner.getSelectedItemPosition() != 0) {

                                // a dimmable appliance on a CT controller needs a dimming type
                                if ((!dimmableStatus.isChecked()) || (dimmableStatus.isChecked() && ((controllerNameTV.getText().toString().startsWith("CT") && (dimTypeSpinner != null && dimTypeSpinner.getSelectedItem() != null && !dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[0]))) || !((controllerNameTV.getText().toString().startsWith("CR") || controllerNameTV.getText().toString().startsWith("CT")) && !controllerNameTV.getText().toString().startsWith("CR"))))) {
                                    if (dialog != null && !dialog.isShowing()) {
                                        dialog.show();
                                    }
                                    // These finals hold the entered values for the async callbacks
                                    // below, because the form fields are cleared at the end of
                                    // this click before those callbacks run.
                                    final String applianceNm = applianceName.getText().toString();
                                    // The spinner position is mapped back to the array. For
                                    // example, position 3 gives APPLIANCE_TYPE[2] and type id "2".
                                    final String applianceTypeval = GlobalApplication.APPLIANCE_TYPE[applianceTypeSpinner.getSelectedItemPosition() - 1];
                                    // The lowest unused slot, for example 2 when slots 0, 1 and 3
                                    // are taken. The same number becomes the child key of the
                                    // stored record and of the devices entries.
                                    final int applianceId = getApplianceId();
                                    final RoomAppliance roomAppliance = new RoomAppliance();
                                    roomAppliance.setApplianceName("" + applianceNm);
                                    roomAppliance.setApplianceType("" + applianceTypeval);
                                    roomAppliance.setApplianceTypeId("" + (applianceTypeSpinner.getSelectedItemPosition() - 1));
                                    // New appliances start switched off and unlocked, with
                                    // processing false. The false processing value lets the live
                                    // query in checkSwitchAvailability pick the new record up.
                                    roomAppliance.setDimableValue(5);
                                    roomAppliance.setDimmable(dimmableStatus.isChecked());
                                    roomAppliance.setEnergy("00");
                                    roomAppliance.setHardwareId("" + controllerNameTV.getText().toString());
                                    roomAppliance.setId("" + applianceId);
                                    roomAppliance.setLastOperated(0L);
                                    roomAppliance.setLock(false);
                                    roomAppliance.setUid("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
                                    roomAppliance.setProcessing(false);
                                    roomAppliance.setRoomId("" + roomId);
                                    roomAppliance.setRoomName("" + GlobalApplication.roomName);
                                    roomAppliance.setState(false);
                                    if (applianceTypeSpinner.getSelectedItem() != null && applianceTypeSpinner.getSelectedItem().equals("Strip Light")) {
                                        roomAppliance.setStripType("" + stripTypeSpinner.getSelectedItem());
                                    }
                                    if (extraEt.getText() != null)
                                        roomAppliance.setBrand("" + extraEt.getText().toString());

                                    // The slave type follows the controller id prefix: CR gives
                                    // "RC" and CT gives "CT". Other prefixes leave it unset.
                                    if (roomAppliance.getHardwareId() != null && roomAppliance.getHardwareId().startsWith("CR")) {
                                        roomAppliance.setSlaveType("RC");
                                    } else if (roomAppliance.getHardwareId() != null && roomAppliance.getHardwareId().startsWith("CT")) {
                                        roomAppliance.setSlaveType("CT");
                                    }
                                    roomAppliance.setMinDimming(dimmingSeekbar.getProgress());

                                    // Each dimming choice pairs a maximum with a dimType string.
                                    // DIM_TYPE[1] gives 5 and dimmingType[0]; DIM_TYPE[2] gives 99
                                    // and dimmingType[1]; DIM_TYPE[3] gives 99 and dimmingType[2];
                                    // anything else gives 5 and "RC". The minimum comes from the
                                    // seekbar, whose range the dim type listener and the checkbox
                                    // handler set to match (1..5 or 10..99).
                                    if (dimTypeSpinner.getSelectedItem() != null && dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[1])) {
                                        roomAppliance.setMaxDimming(5);
                                        roomAppliance.setMinDimming(dimmingSeekbar.getProgress());
                                        roomAppliance.setDimType("" + GlobalApplication.getInstance().dimmingType[0]);
                                    } else if (dimTypeSpinner.getSelectedItem() != null && dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[2])) {
                                        roomAppliance.setMaxDimming(99);
                                        roomAppliance.setMinDimming(dimmingSeekbar.getProgress());
                                        roomAppliance.setDimType("" + GlobalApplication.getInstance().dimmingType[1]);
                                    } else if (dimTypeSpinner.getSelectedItem() != null && dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[3])) {
                                        roomAppliance.setMaxDimming(99);
                                        roomAppliance.setMinDimming(dimmingSeekbar.getProgress());
                                        roomAppliance.setDimType("" + GlobalApplication.getInstance().dimmingType[2]);
                                    } else {
                                        roomAppliance.setMinDimming(dimmingSeekbar.getProgress());
                                        roomAppliance.setMaxDimming(5);
                                        roomAppliance.setDimType("RC");
                                    }


                                    // The controller's online flag is read once and copied into
                                    // the record's status before the write. If the node is
                                    // missing, status is left as RoomAppliance sets it.
                                    GlobalApplication.firebaseRef.child(KeyConstants.devicesKey).child("" + controllerNameTV.getText().toString()).child("online").addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                            if (dataSnapshot.exists()) {
                                                roomAppliance.setStatus(dataSnapshot.getValue(Boolean.class));
                                            }
                                            // The record is keyed by controller id and slot id.
                                            // When it is written, the live listener in
                                            // checkSwitchAvailability fires and adds the slot to
                                            // applianceIndex.
                                            GlobalApplication.firebaseRef.child("applianceDetails").child("" + controllerNameTV.getText().toString()).child("" + applianceId).setValue(roomAppliance).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(Task<Void> task) {
                                                    try {
                                                        if (dialog != null && dialog.isShowing()) {
                                                            dialog.dismiss();
                                                        }
                                                        // The form is hidden whether the write succeeded or
                                                        // failed. The loading dialog is dismissed either
                                                        // way.
                                                        setViewVisibility(View.GONE);
                                                        if (task.isSuccessful()) {
                                                            // The name and type are copied under devices only
                                                            // after the main record is stored, using the values
                                                            // captured at click time. The controller id is read
                                                            // from controllerNameTV again when this callback
                                                            // runs.
                                                            GlobalApplication.firebaseRef.child("" + "devices").child("" + controllerNameTV.getText().toString()).child("switchName").child("" + applianceId).setValue(applianceNm);
                                                            GlobalApplication.firebaseRef.child("" + "devices").child("" + controllerNameTV.getText().toString()).child("switchType").child("" + applianceId).setValue(applianceTypeval);
                                                        }
                                                    } catch (Exception e) {

                                                    }
                                                }
                                            });
                                            // view is the add button. It is made visible again
                                            // once the online read returns, on success or
                                            // cancellation.
                                            view.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onCancelled(DatabaseError databaseError) {
                                            view.setVisibility(View.VISIBLE);
                                        }
                                    });


                                    // The form resets right after the request is started, so it is
                                    // cleared while the write is still running.
                                    extraEt.setText("");
                                    applianceName.setText("");
                                    dimmableStatus.setChecked(false);
                                    applianceTypeSpinner.setSelection(AdapterView.INVALID_POSITION);
                                    stripTypeSpinner.setSelection(AdapterView.INVALID_POSITION);
                                }
                            }
                        } else {

                            // If the controller is already full, the inputs are hidden and the
                            // user is told the slot limit, for example "you can add only 4
                            // appliance".
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            applianceTypeSpinner.setVisibility(View.GONE);
                            dimmableStatus.setVisibility(View.GONE);
                            stripTypeSpinner.setVisibility(View.GONE);
                            addBtn.setVisibility(View.GONE);
                            applianceName.setVisibility(View.GONE);
                            Toast.makeText(context, "you can add only " + applianceCount + " appliance", Toast.LENGTH_SHORT).show();
                        }


                        // This check runs right after the click. applianceIndex gets the new slot
                        // only when the listener fires, so a form filled by this click is hidden
                        // on a later click.
                        if (applianceIndex.size() == applianceCount) {
                            applianceTypeSpinner.setVisibility(View.GONE);
                            dimmableStatus.setVisibility(View.GONE);
                            addBtn.setVisibility(View.GONE);
                            applianceName.setVisibility(View.GONE);
                            stripTypeSpinner.setVisibility(View.GONE);
                            extraEt.setVisibility(View.GONE);
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(context, "Please Select type", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            controllerNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        final String[] controllerName = getControllerList();
                        if (controllerName != null && controllerName.length > 0) {
                            Dialog controllerSelecteddialog = getControllerSelectionListDialog(controllerName);
                            controllerSelecteddialog.show();
                        } else {
                            Toast.makeText(context, "No switch controller available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "Exception : " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Scans upward from 0 and returns the first id not in applianceIndex. With slots {0,1,3} and a
     * count of 4 it returns 2. When all slots 0..count-1 are used, it returns applianceCount
     * itself.
     */
    private int getApplianceId() {
        int id = 0;
        while (id < applianceCount) {
            if (applianceIndex.contains(id)) {
                ++id;
            } else {
                break;
            }
        }

        return id;
    }


    /**
     * Looks up every view and sets up the strip type spinner, the dim type spinner and the
     * dimmable checkbox. It must run before any listener in onCreate touches these fields.
     */
    private void getViews() {
        try {
            applinceMsgLL = findViewById(R.id.controller_msg_ll);
            addApplianceRL = findViewById(R.id.appliance_list_rl);
            addApplianceIV = findViewById(R.id.add_appliance);
            listView = findViewById(R.id.list);
            applianceName = findViewById(R.id.txtItem);
            applianceTypeSpinner = findViewById(R.id.appliance_type_spinner);
            extraEt = findViewById(R.id.extra_et);
            dimmableStatus = findViewById(R.id.dimmable_cb);
            addBtn = findViewById(R.id.btnAdd);
            controllerNameTitleTV = (TextView) findViewById(R.id.room_title_tv);
            controllerNameTV = findViewById(R.id.room_name_tv);
            dimMsgTV = findViewById(R.id.dimming_msg_tv);
            stripTypeSpinner = findViewById(R.id.strip_type_spinner);
            dimTypeSpinner = findViewById(R.id.dimming_type_spinner);
            dimmingSeekbar = findViewById(R.id.seekBar);
            // Covers a layout where the box starts checked, so the dim type choice is visible from
            // the start.
            if (dimmableStatus.isChecked()) {
                dimTypeSpinner.setVisibility(View.VISIBLE);
                dimMsgTV.setVisibility(View.GONE);
                dimmingSeekbar.setVisibility(View.GONE);
            }

            // Strip types come from GlobalApplication's stripType list. The add handler stores the
            // selected item's text as the strip type.
            ArrayAdapter<String> stripTypeAdapt = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, GlobalApplication.getInstance().stripType);
            stripTypeAdapt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            stripTypeSpinner.setAdapter(stripTypeAdapt);
            stripTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (i == AdapterView.INVALID_POSITION) {
                        stripTypeSpinner.setError("select strip type");
                    } else {
                        stripTypeSpinner.setError(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            ArrayAdapter<String> dimTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, GlobalApplication.DIM_TYPE);
            dimTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            dimTypeSpinner.setAdapter(dimTypeAdapter);
            dimTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // DIM_TYPE[0] is handled like no choice: the error shows and the seekbar stays
                    // hidden.
                    if (i == AdapterView.INVALID_POSITION || (dimTypeSpinner.getSelectedItem() != null && dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[0] + ""))) {
                        dimTypeSpinner.setError("select dimming type");
                        dimMsgTV.setVisibility(View.GONE);
                        dimmingSeekbar.setVisibility(View.GONE);

                    } else {
                        dimMsgTV.setVisibility(View.VISIBLE);
                        dimmingSeekbar.setVisibility(View.VISIBLE);
                        applianceTypeSpinner.setError(null);
                        // Seekbar range follows the dimming type: 1..5 for DIM_TYPE[1] and 10..99
                        // for DIM_TYPE[2] or DIM_TYPE[3]. These match the maximums the add handler
                        // stores.
                        if (dimTypeSpinner.getSelectedItem() != null && dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[1] + "")) {
                            dimmingSeekbar.setMin(1);
                            dimmingSeekbar.setMax(5);
                        } else if ((dimTypeSpinner.getSelectedItem() != null && dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[2] + "") || dimTypeSpinner.getSelectedItem().equals(GlobalApplication.DIM_TYPE[3] + ""))) {
                            dimmingSeekbar.setMin(10);
                            dimmingSeekbar.setMax(99);
                        }

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // On a CT controller, checking the box asks for a dimming type first. On other
            // controllers it goes straight to a 1..5 seekbar. Unchecking hides everything and
            // resets the dim type to position 0, so a stale choice does not carry over.
            dimmableStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dimmableStatus.isChecked()) {
                        if (controllerNameTV.getText().toString().startsWith("CT")) {
                            dimTypeSpinner.setVisibility(View.VISIBLE);
                        } else {
                            dimTypeSpinner.setVisibility(View.GONE);
                            dimMsgTV.setVisibility(View.VISIBLE);
                            dimmingSeekbar.setVisibility(View.VISIBLE);
                            dimmingSeekbar.setMin(1);
                            dimmingSeekbar.setMax(5);
                        }
                    } else {
                        dimTypeSpinner.setVisibility(View.GONE);
                        dimTypeSpinner.setSelection(0);
                        dimMsgTV.setVisibility(View.GONE);
                        dimmingSeekbar.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the cached ids at once. Only while the cache is null does it start a one-shot read
     * of rooms/<uid>/<roomId>/devices, and it returns null before that read ends. The first call
     * fills the cache in the background, and later calls see the result.
     */
    private String[] getControllerList() {
        if (controllerName == null) {

            GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).child(roomId).child("devices").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // This fetch clears the loading dialog only if the room name is already
                        // in. Otherwise the room-name callback dismisses it when it sees
                        // isControllerLoaded.
                        if (isRoomNameLoaded) {
                            dismissDialog();
                        }
                        isControllerLoaded = true;
                        if (dataSnapshot.exists()) {


                            // The array is sized from the child count and filled in iteration
                            // order, one controller id per child value.
                            controllerName = new String[(int) dataSnapshot.getChildrenCount()];

                            Iterator itr = dataSnapshot.getChildren().iterator();
                            int i = 0;
                            while (itr.hasNext()) {
                                DataSnapshot ds = (DataSnapshot) itr.next();
                                controllerName[i] = ds.getValue(String.class);
                                i++;
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "Exception :" + e.getMessage());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    isControllerLoaded = false;
                    dismissDialog();
                    Toast.makeText(context, "retry again !!", Toast.LENGTH_SHORT).show();

                }
            });

        }

        return controllerName;
    }

    /**
     * Builds the picker list from the given ids. Choosing one resets the slot list, parses the
     * slot count from the id and loads that controller's appliances.
     */
    private Dialog getControllerSelectionListDialog(final String[] controllerName) {
        AlertDialog.Builder alertOption = new AlertDialog.Builder(context);
        try {

            alertOption.setTitle("Pick a Controller");
            ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, controllerName);

            alertOption.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    dialogInterface.dismiss();

                }
            });

            alertOption.setAdapter(stringArrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    // Resets the slot bookkeeping for the newly chosen controller before its
                    // appliances load.
                    controllerNameTV.setText("" + controllerName[which]);
                    if (applianceIndex != null) {
                        applianceIndex.clear();
                        applianceIndex = new ArrayList<>();
                    } else {
                        applianceIndex = new ArrayList<>();
                    }

                    // the switch count is part of the controller id
                    if (controllerName[which] != null && (controllerName[which].startsWith("CT") || controllerName[which].startsWith("CS") || controllerName[which].startsWith("CL")))
                        applianceCount = Integer.parseInt(controllerName[which].substring(2, 4));
                    else applianceCount = Integer.parseInt(controllerName[which].substring(1, 3));
                    // Controllers with these prefixes start with the dimmable box hidden.
                    if (controllerName[which].startsWith("CT") || controllerName[which].startsWith("CS") || controllerName[which].startsWith("CL")) {
                        dimmableStatus.setVisibility(View.GONE);
                    }
                    checkSwitchAvailability(controllerName[which]);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "Exception : " + e.getMessage());
        }
        return alertOption.create();
    }

    /**
     * Skips a null record, which getValue can return for a child with no value.
     */
    private void addToApplianceList(RoomAppliance roomAppliance) {
        if (roomApplianceArrayList != null && roomAppliance != null) {
            roomApplianceArrayList.add(roomAppliance);
        }
    }

    /**
     * Slot ids are stored as strings on the record, so they are parsed to int here; a non-numeric
     * id throws NumberFormatException.
     */
    private void addToAplianceIndex(RoomAppliance roomAppliance) {
        if (applianceIndex != null && roomAppliance != null) {
            int applianceId = Integer.parseInt(roomAppliance.getId());
            applianceIndex.add(applianceId);
        }
    }

    /**
     * Guards avoid showing the dialog twice or dismissing it when it is not open; dialog is null
     * after onDestroy.
     */
    private void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Switches the screen to a controller. It hides the form, shows the list area, clears state
     * and swaps the live listener for a query on applianceDetails/<controller> limited to records
     * whose processing is false.
     */
    public void checkSwitchAvailability(final String controllerName) {

        try {

            applinceMsgLL.setVisibility(View.GONE);
            setViewVisibility(View.GONE);
            addApplianceRL.setVisibility(View.VISIBLE);
            showDialog();

            if (roomApplianceArrayList == null) {
                roomApplianceArrayList = new ArrayList<>();
            } else {
                roomApplianceArrayList.clear();
            }

            if (applianceIndex == null) {
                applianceIndex = new ArrayList<>();
            } else {
                applianceIndex.clear();
            }
            // Detaches the previous controller's listener first, so its updates cannot refill the
            // lists with another controller's appliances.
            if (applianceDetailsQuery != null && applianceDetailsVEL != null) {
                applianceDetailsQuery.removeEventListener(applianceDetailsVEL);
            }
            applianceDetailsQuery = GlobalApplication.firebaseRef.child("applianceDetails").child("" + controllerName).orderByChild("processing").equalTo(false);
            applianceDetailsVEL = applianceDetailsQuery.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    dismissDialog();
                    // Every update is a full snapshot, so both lists are rebuilt from scratch
                    // instead of appended to.
                    if (roomApplianceArrayList != null) {
                        roomApplianceArrayList.clear();
                    }
                    if (applianceIndex != null) {
                        applianceIndex.clear();
                    }

                    if (dataSnapshot.exists()) {
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            if (ds.exists()) {
                                RoomAppliance roomAppliance = ds.getValue(RoomAppliance.class);

                                addToApplianceList(roomAppliance);
                                addToAplianceIndex(roomAppliance);
                            }
                        }

                    }
                    // Runs even when the snapshot is empty, so the list shows no rows for a
                    // controller without appliances.
                    setAdapterData();


                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    dismissDialog();
                    Toast.makeText(context, "error : " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    /**
     * The adapter is created once and reads roomApplianceArrayList directly, so a refresh is
     * enough after the list is rebuilt.
     */
    private void setAdapterData() {
        if (applianceAdapter == null) {
            applianceAdapter = new ControllerApplianceAdapter();
        }
        listView.setAdapter(applianceAdapter);
        applianceAdapter.notifyDataSetChanged();
    }

    /**
     * Shows or hides the add form. Whatever the direction, it unchecks the dimmable box, hides the
     * dimming controls and resets the dim type to position 0. The strip spinner is only ever
     * hidden here; the type listener shows it. CL controllers never show the dimmable box.
     */
    private void setViewVisibility(int visibility) {
        applianceName.setVisibility(visibility);
        addBtn.setVisibility(visibility);
        applianceTypeSpinner.setVisibility(visibility);
        extraEt.setVisibility(visibility);
        dimmableStatus.setChecked(false);
        dimmableStatus.setVisibility(visibility);
        dimMsgTV.setVisibility(View.GONE);
        dimmingSeekbar.setVisibility(View.GONE);
        dimTypeSpinner.setSelection(0);
        dimTypeSpinner.setVisibility(View.GONE);

        if (visibility == android.view.View.GONE) {
            stripTypeSpinner.setVisibility(visibility);
        }

        if (controllerNameTV.getText() != null && controllerNameTV.getText().toString().startsWith("CL")) {
            dimmableStatus.setVisibility(View.GONE);
        }


    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * finish closes the screen even if the back handling does nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * The toolbar home arrow acts like back. Every item is reported as handled, whatever its id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Removing the listener stops Firebase callbacks from touching this screen's views after it is
     * gone. The fields are nulled so later callbacks hit the null checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (applianceDetailsQuery != null && applianceDetailsVEL != null) {
            applianceDetailsQuery.removeEventListener(applianceDetailsVEL);
        }
        if (applianceIndex != null) {
            applianceIndex.clear();
        }
        if (roomApplianceArrayList != null) {
            roomApplianceArrayList.clear();
        }
        if (applianceAdapter != null) {
            applianceAdapter = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        applianceDetailsQuery = null;
        applianceDetailsVEL = null;
        roomApplianceArrayList = null;
        applianceIndex = null;
        applianceAdapter = null;
        dialog = null;
    }

    /**
     * Draws the selected controller's appliances from the activity's roomApplianceArrayList, using
     * ApplianceListAdapter's row holder and layout.
     */
    public class ControllerApplianceAdapter extends RecyclerView.Adapter<ApplianceListAdapter.ViewHolder> {


        public ControllerApplianceAdapter() {

        }

        @Override
        public ApplianceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.appliance_list_item, parent, false);
            return new ApplianceListAdapter.ViewHolder(view);
        }


        /**
         * Binding also adds each shown slot id to applianceIndex if it is missing. The dimmable
         * label appears only when the record has a type id; otherwise the slot id is shown in its
         * place.
         */
        @Override
        public void onBindViewHolder(final ApplianceListAdapter.ViewHolder holder, final int position) {
            try {
                if (roomApplianceArrayList == null) {
                    return;
                } else if (roomApplianceArrayList.size() < position) {
                    return;
                }

                final RoomAppliance roomAppliance = roomApplianceArrayList.get(position);
                int applianceId = Integer.parseInt(roomAppliance.getId());

                if (!applianceIndex.contains(applianceId)) {
                    applianceIndex.add(applianceId);
                }

                holder.applianceNameTV.setText("" + roomAppliance.getApplianceName());
                holder.applianceType.setText("" + roomAppliance.getApplianceType());

                if (roomAppliance.getApplianceTypeId() != null) {
                    if (roomAppliance.isDimmable()) {
                        holder.dimmableStatus.setText("Dimmable");
                    } else {
                        holder.dimmableStatus.setText("Non Dimmable");
                    }
                } else if (roomAppliance.getId() != null) {
                    holder.dimmableStatus.setText("" + roomAppliance.getId());
                }

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }


        /**
         * Reports no rows until a controller has been picked and the list exists.
         */
        @Override
        public int getItemCount() {

            return roomApplianceArrayList == null ? 0 : roomApplianceArrayList.size();
        }
    }

}
