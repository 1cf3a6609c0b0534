/*
 * Builds the form for creating or editing a timed schedule: a name, a 12-hour time, a set of
 * weekdays, a repeat-once switch, and per-room lists of devices picked in a separate selection
 * screen. onCreate reads the intent extras. In edit mode it fills the form from the passed
 * SchedularDetails and reads the saved device entries once from Firebase, sorting them by
 * controller prefix and by room into one SchedulerRooms per room of GlobalApplication.roomList. In
 * create mode it builds empty room entries instead. Tapping a room starts the selection activity
 * for a result, and onActivityResult swaps in that room's returned entry. The SAVE action flattens
 * all rooms' device lists and writes them with the details in one multi-path updateChildren call,
 * either as a new record under a two-digit id or as field updates to the existing record.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.SchedulerReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.SceneRoomListAdapter;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.SchedularDetails;
import com.welmeno.mydeft.android.model.SchedulerRooms;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerApplianceDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerCurtainDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerRemotesKeysDetails;
import com.welmeno.mydeft.android.schedulerRoomsModels.SchedulerSensorDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.RecyclerItemClickListenerAndDetector;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.reactiveandroid.ReActiveAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Also acts as a connectivity listener, so the form can be disabled and an offline Snackbar shown
 * while there is no connection. It is registered in onResume and removed in onPause, so it only
 * receives updates while in the foreground.
 */
public class AddAISchedulerActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

    /**
     * Shows one row per room, not per device. Each row's adapter position is the index into
     * roomSelectedAppliancesList and is the "position" extra sent to the selection screen.
     */
    private RecyclerView mList;
    /**
     * Holds one SchedulerRooms per entry of GlobalApplication.roomList, in the same order. It
     * stays null when roomList is null or empty. Save reads every room's device lists and counts
     * from here, and onActivityResult replaces entries in place.
     */
    private ArrayList<SchedulerRooms> roomSelectedAppliancesList;
    /**
     * The request code that onActivityResult matches before it accepts a returned room.
     */
    private int AAP_SELECTION_REQUEST_CODE = 101;
    private SceneRoomListAdapter mAdapter = null;

    /**
     * The id for a new schedule, taken from the intent. It is -1 when the extra is absent. On save
     * it is zero-padded to two digits to form the database key.
     */
    private int nSceneID;
    /**
     * The schedule being edited. Its getId() keys both database paths in update mode, and its
     * stored counts decide which count fields are rewritten.
     */
    private SchedularDetails sDetails;
    /**
     * The root container. It is handed to the connectivity helper to enable or disable the form,
     * and it anchors the offline Snackbar.
     */
    private LinearLayout ll;

    /**
     * This is evaluated when the activity object is constructed. Objects.requireNonNull throws a
     * NullPointerException if no Firebase user is signed in at that point, so a signed-in user is
     * a precondition for this screen.
     */
    private String uid = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();


    private Context context;

    /**
     * The seven day views keep their selection state in their tag. "2" means selected and "1" or
     * null means unselected. The tag is read on save and on back press, and it is set by onCreate
     * and setDayStatusToTV.
     */
    private TextView sunTV, monTV, tueTv, wedTV, thusTV, friTV, satTV, timeTV;
    private Switch rSwitch;
    /**
     * Copied from the switch at save time and written as the repeatOnce field in both create and
     * update.
     */
    private boolean repeatOnce = false;

    /**
     * The loading dialog is shown inside initView. In create mode it is dismissed at once. In edit
     * mode it is dismissed only when the Firebase read answers. Any exception thrown during setup
     * is only recorded to Crashlytics, so the screen can stay half-built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene);
        this.context = this;
        Intent mIntent = getIntent();

        try {
            // Must run first. It assigns mList, the day views, timeTV, nameEt and the switch that
            // the code below uses, and it shows the loading dialog.
            initView();

            mList.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddAISchedulerActivity.this);
            mList.setLayoutManager(mLayoutManager);
            SceneDividerItemDecoration decoration = new SceneDividerItemDecoration(mList.getContext());
            mList.addItemDecoration(decoration);
            // A tap on a row opens the device selection screen with that room's current entry and
            // its index. The result comes back through onActivityResult with the same request
            // code.
            mList.addOnItemTouchListener(new RecyclerItemClickListenerAndDetector(ReActiveAndroid.getContext(), new RecyclerItemClickListenerAndDetector.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent wAppliances = new Intent(AddAISchedulerActivity.this.context, AISchedulerControllerSelectionActivity.class);
                    // The room travels as a Serializable extra. The screen returns an entry for
                    // the same position, which replaces this one rather than being merged into it.
                    wAppliances.putExtra("roomDetails", roomSelectedAppliancesList.get(position));
                    wAppliances.putExtra("position", position);
                    startActivityForResult(wAppliances, AAP_SELECTION_REQUEST_CODE);
                }
            }));
            if (mIntent != null) {
                // -1 is the default and means no new id was supplied.
                nSceneID = mIntent.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1);
                sDetails = (SchedularDetails) mIntent.getSerializableExtra(GlobalApplication.SCHEDULAR_DETAILS);
                SCENE_UPDATE_FLAG = mIntent.getBooleanExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
                // Edit mode needs all three conditions: the update flag set, details present, and
                // no new id. In any other combination the code falls through to the create path
                // below and shows empty rooms.
                if (SCENE_UPDATE_FLAG && sDetails != null && nSceneID == -1) {
                    nameEt.setText(sDetails.getName());
                    // The time is stored in 24-hour form but shown in 12-hour form. When the
                    // conversion returns null, timeTV keeps its layout text, which is the "Not
                    // Selected" placeholder that save and getStartTime check for.
                    String timeIn12hr = CommonMethods.convert24hrTimeTo12hr(sDetails.getTime());
                    if (timeIn12hr != null) {
                        timeTV.setText(timeIn12hr);
                    }
                    // Each stored day name must match an English weekday exactly, with its capital
                    // letter. A match marks the view selected with tag "2", the same state a first
                    // tap gives through setDayStatusToTV. Names that match no weekday are ignored.
                    if (sDetails.getDays() != null && sDetails.getDays().size() != 0) {
                        ArrayList<String> days = sDetails.getDays();
                        for (int i = 0; i < days.size(); i++) {
                            if (days.get(i).equals("Sunday")) {
                                sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                sunTV.setTag("2");
                            } else if (days.get(i).equals("Monday")) {
                                monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                monTV.setTag("2");
                            } else if (days.get(i).equals("Tuesday")) {
                                tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                tueTv.setTag("2");
                            } else if (days.get(i).equals("Wednesday")) {
                                wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                wedTV.setTag("2");
                            } else if (days.get(i).equals("Thursday")) {
                                thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                thusTV.setTag("2");
                            } else if (days.get(i).equals("Friday")) {
                                friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                friTV.setTag("2");
                            } else if (days.get(i).equals("Saturday")) {
                                satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                satTV.setTag("2");
                            }
                        }
                    }
                    rSwitch.setChecked(sDetails.isRepeatOnce());

                    // A single read of the schedule's device node, with no live updates. The list
                    // adapter is set only inside this callback, so the room rows appear after the
                    // data arrives.
                    SchedulerReference.getschedulerDeviceDetailsRef(uid, sDetails.getId()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            dismissLoadingDialog();
                            ArrayList<SchedulerApplianceDetails> mAppliancesList = null;
                            ArrayList<SchedulerCurtainDetails> curtainDetailsList = null;
                            ArrayList<SchedulerRemotesKeysDetails> remotesKeysDetailsList = null;
                            ArrayList<SchedulerSensorDetails> sensorDetailsArrayList = null;
                            if (snapshot.exists()) {

                                // Each child that has a controllerId is sorted by its first
                                // letter. "C" is an appliance, "M" a curtain, "I" a remote key,
                                // and "S" or "s" a sensor. Children with any other prefix, or a
                                // null controllerId, are dropped. Each typed list is created only
                                // when its first entry is found, so it stays null when no entry of
                                // that kind exists.
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                    if (dataSnapshot.exists() && dataSnapshot.hasChild("controllerId")) {
                                        String controllerId = dataSnapshot.child("controllerId").getValue(String.class);
                                        if (controllerId == null) {
                                            continue;
                                        }
                                        if (controllerId.startsWith("C")) {
                                            // it is appliance controller
                                            if (mAppliancesList == null) {
                                                mAppliancesList = new ArrayList<>();
                                            }
                                            SchedulerApplianceDetails appliance = dataSnapshot.getValue(SchedulerApplianceDetails.class);
                                            mAppliancesList.add(appliance);
                                        } else if (controllerId.startsWith("M")) {
                                            // it is Curtain controller
                                            if (curtainDetailsList == null) {
                                                curtainDetailsList = new ArrayList<>();
                                            }
                                            SchedulerCurtainDetails curtain = dataSnapshot.getValue(SchedulerCurtainDetails.class);
                                            curtainDetailsList.add(curtain);
                                        } else if (controllerId.startsWith("I")) {
                                            // it is Remote controller
                                            if (remotesKeysDetailsList == null) {
                                                remotesKeysDetailsList = new ArrayList<>();
                                            }
                                            SchedulerRemotesKeysDetails remoteDetails = dataSnapshot.getValue(SchedulerRemotesKeysDetails.class);
                                            remotesKeysDetailsList.add(remoteDetails);
                                        } else if (controllerId.startsWith("S") || controllerId.startsWith("s")) {
                                            // it is Sensor controller
                                            if (sensorDetailsArrayList == null) {
                                                sensorDetailsArrayList = new ArrayList<>();
                                            }
                                            SchedulerSensorDetails sensorDetails = dataSnapshot.getValue(SchedulerSensorDetails.class);
                                            sensorDetailsArrayList.add(sensorDetails);
                                        }
                                    }


                                }


                            }

                            // Builds one entry per known room, in roomList order. For each kind,
                            // entries whose roomId equals this room's id are moved out of the
                            // typed list into the room's own list. A room gets a list and a count
                            // for a kind only when it has at least one entry of that kind.
                            if (GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0) {
                                roomSelectedAppliancesList = new ArrayList<>();
                                int roomSize = GlobalApplication.roomList.size();
                                for (int i = 0; i < roomSize; i++) {
                                    String roomID = GlobalApplication.roomList.get(i).getRoomId();
                                    String roomName = GlobalApplication.roomList.get(i).getRoomName();
                                    SchedulerRooms schedulerRoomsObject = new SchedulerRooms();
                                    schedulerRoomsObject.setRoomId(roomID);
                                    schedulerRoomsObject.setRoomName(roomName);
                                    int aCount = 0;
                                    int cCount = 0;
                                    int sCount = 0;
                                    int rCount = 0;
                                    if (mAppliancesList != null && mAppliancesList.size() != 0) {
                                        int appliancesSize = mAppliancesList.size();
                                        ArrayList<SchedulerApplianceDetails> appliancesRoomWise = null;
                                        for (int j = 0; j < appliancesSize; j++) {
                                            SchedulerApplianceDetails appliance = mAppliancesList.get(j);
                                            // getRoomId() is dereferenced here, so every saved
                                            // appliance entry needs a roomId.
                                            if (appliance.getRoomId().equals(roomID)) {

                                                if (appliancesRoomWise == null) {
                                                    appliancesRoomWise = new ArrayList<>();
                                                }
                                                // remove(j) shifts the later items left, so the size
                                                // is reduced and j steps back to look at the same
                                                // index again. Example for room r1 with [r1,r2,r1]:
                                                // j=0 moves r1, leaving [r2,r1]; j returns to 0,
                                                // skips r2, then j=1 moves r1, leaving [r2]. Entries
                                                // whose room is not in roomList are never shown.
                                                appliancesRoomWise.add(mAppliancesList.remove(j));
                                                appliancesSize--;
                                                j--;
                                                aCount++;
                                            }
                                        }
                                        if (appliancesRoomWise != null) {
                                            schedulerRoomsObject.setmApplianceList(appliancesRoomWise);
                                            schedulerRoomsObject.setmApplianceCount(aCount);
                                        }
                                    }
                                    // Remote keys go through the same move-and-step-back pass, and
                                    // their count goes into rCount.
                                    if (remotesKeysDetailsList != null && remotesKeysDetailsList.size() != 0) {
                                        int remotesSize = remotesKeysDetailsList.size();
                                        ArrayList<SchedulerRemotesKeysDetails> remotesRoomWise = null;
                                        for (int j = 0; j < remotesSize; j++) {
                                            SchedulerRemotesKeysDetails remote = remotesKeysDetailsList.get(j);
                                            if (remote.getRoomId().equals(roomID)) {
                                                if (remotesRoomWise == null) {
                                                    remotesRoomWise = new ArrayList<>();
                                                }
                                                remotesRoomWise.add(remotesKeysDetailsList.remove(j));
                                                remotesSize--;
                                                j--;
                                                rCount++;
                                            }
                                        }
                                        if (remotesRoomWise != null) {
                                            schedulerRoomsObject.setmRemoteKeyList(remotesRoomWise);
                                            schedulerRoomsObject.setmRemoteCount(rCount);
                                        }
                                    }
                                    // Sensors go through the same pass, and their count goes into
                                    // sCount.
                                    if (sensorDetailsArrayList != null && sensorDetailsArrayList.size() != 0) {
                                        int sensorsSize = sensorDetailsArrayList.size();
                                        ArrayList<SchedulerSensorDetails> sensorsRoomWise = null;
                                        for (int j = 0; j < sensorsSize; j++) {
                                            SchedulerSensorDetails sensor = sensorDetailsArrayList.get(j);
                                            if (sensor.getRoomId().equals(roomID)) {
                                                if (sensorsRoomWise == null) {
                                                    sensorsRoomWise = new ArrayList<>();
                                                }
                                                sensorsRoomWise.add(sensorDetailsArrayList.remove(j));
                                                sensorsSize--;
                                                j--;
                                                sCount++;
                                            }
                                        }
                                        if (sensorsRoomWise != null) {
                                            schedulerRoomsObject.setmSensorList(sensorsRoomWise);
                                            schedulerRoomsObject.setmSensorCount(sCount);
                                        }
                                    }
                                    // Curtains go through the same pass, and their count goes into
                                    // cCount.
                                    if (curtainDetailsList != null && curtainDetailsList.size() != 0) {
                                        int curtainsSize = curtainDetailsList.size();
                                        ArrayList<SchedulerCurtainDetails> curtainsRoomWise = null;
                                        for (int j = 0; j < curtainsSize; j++) {
                                            SchedulerCurtainDetails curtain = curtainDetailsList.get(j);
                                            if (curtain.getRoomId().equals(roomID)) {
                                                if (curtainsRoomWise == null) {
                                                    curtainsRoomWise = new ArrayList<>();
                                                }
                                                curtainsRoomWise.add(curtainDetailsList.remove(j));
                                                curtainsSize--;
                                                j--;
                                                cCount++;
                                            }
                                        }
                                        if (curtainsRoomWise != null) {
                                            schedulerRoomsObject.setmCurtainList(curtainsRoomWise);
                                            schedulerRoomsObject.setmCurtainCount(cCount);
                                        }
                                    }
                                    // Every room is added, even when it has no devices, so row
                                    // positions stay aligned with roomList.
                                    roomSelectedAppliancesList.add(schedulerRoomsObject);
                                }
                            } else {
                                // With no known rooms the loaded devices are discarded, and the
                                // adapter is set only if an earlier list exists.
                                Toast.makeText(context, "something wrong !!", Toast.LENGTH_SHORT).show();
                            }
                            if (roomSelectedAppliancesList != null) {
                                mAdapter = new SceneRoomListAdapter(roomSelectedAppliancesList, AddAISchedulerActivity.this.context);
                                mList.setAdapter(mAdapter);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {
                            Toast.makeText(context, "something wrong !!", Toast.LENGTH_SHORT).show();
                            dismissLoadingDialog();

                        }
                    });
                    // Returns early so the create-mode setup below does not replace the list the
                    // callback will build.
                    return;
                }
                // In create mode there is nothing to load, so the loading dialog closes at once.
                dismissLoadingDialog();
                // The rooms carry only an id and a name here. Their device lists start null and
                // their counts keep their defaults until a selection result arrives.
                if (GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0) {
                    roomSelectedAppliancesList = new ArrayList<>();
                    int nSize = GlobalApplication.roomList.size();
                    for (int i = 0; i < nSize; i++) {
                        SchedulerRooms sRoom = new SchedulerRooms();
                        sRoom.setRoomId(GlobalApplication.roomList.get(i).getRoomId());
                        sRoom.setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                        roomSelectedAppliancesList.add(sRoom);
                    }
                }
                // The adapter is set even when roomSelectedAppliancesList is still null because
                // roomList was empty.
                mAdapter = new SceneRoomListAdapter(roomSelectedAppliancesList, AddAISchedulerActivity.this);
                mList.setAdapter(mAdapter);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }


    /**
     * The toolbar's Up button goes through onBackPressed, so leaving that way still gets the
     * discard check. This returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        }
        return true;
    }


    private TextInputLayout nameTIL;
    private EditText nameEt;
    private SimpleArcDialog dialog;

    /**
     * Creates and shows the loading dialog, binds the views, and wires the time picker, live name
     * validation and the day toggles. Any exception here is only logged, which leaves later fields
     * unassigned.
     */
    private void initView() {
        try {
            dialog = new SimpleArcDialog(AddAISchedulerActivity.this);
            ArcConfiguration configuration = new ArcConfiguration(AddAISchedulerActivity.this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Breathe ...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            // Neither an outside touch nor the back key can close the loader, so only
            // dismissLoadingDialog hides it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            showLoadingDialog();
            mList = (RecyclerView) findViewById(R.id.room_lv);

            ll = (LinearLayout) findViewById(R.id.ll);
            sunTV = (TextView) findViewById(R.id.sun_tv);
            monTV = (TextView) findViewById(R.id.mon_tv);
            tueTv = (TextView) findViewById(R.id.tue_tv);
            wedTV = (TextView) findViewById(R.id.wed_tv);
            thusTV = (TextView) findViewById(R.id.thu_tv);
            friTV = (TextView) findViewById(R.id.fri_tv);
            satTV = (TextView) findViewById(R.id.sat_tv);
            timeTV = (TextView) findViewById(R.id.time_tv);
            rSwitch = (Switch) findViewById(R.id.switch2);
            nameTIL = (TextInputLayout) findViewById(R.id.sceneWrapper);
            nameEt = (EditText) findViewById(R.id.sceneName);

            nameTIL.setHint("Scene Name");
            // The indefinite Snackbar is created once here. internetConnectionStatus then shows or
            // hides the same instance.
            offlineModeSnackBar = Snackbar.make(ll, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
            GlobalApplication.getInstance().setToolbar(AddAISchedulerActivity.this, " Add scheduler", "");

            TextView time_title_tv = (TextView) findViewById(R.id.time_title_tv);

            // Both the time value and its title open the same picker.
            timeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getStartTime();
                }
            });

            time_title_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getStartTime();
                }
            });

            nameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence sceneName, int start, int before, int count) {
                    // Validates the name on every edit. An empty name shows the error, and any
                    // text clears it.
                    int nLen = sceneName.length();
                    if (nLen != 0) {
                        nameTIL.setErrorEnabled(false);

                    } else {
                        nameTIL.setErrorEnabled(true);
                        nameTIL.setError("enter scene name ");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Must run after the day views are bound above.
            setListenerToDays();
        } catch (Exception e) {

            showSchedulerLogs("catch : " + e.getMessage());
        }
    }


    /**
     * Each day view toggles only itself through setDayStatusToTV.
     */
    private void setListenerToDays() {
        sunTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDayStatusToTV(sunTV);
            }
        });

        monTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDayStatusToTV(monTV);
            }
        });

        tueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDayStatusToTV(tueTv);
            }
        });
        wedTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDayStatusToTV(wedTV);
            }
        });
        thusTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDayStatusToTV(thusTV);
            }
        });
        friTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDayStatusToTV(friTV);
            }
        });
        satTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDayStatusToTV(satTV);
            }
        });
    }

    /**
     * Toggles one day view. A view whose tag is null or "1" becomes selected ("2"); any other tag
     * becomes unselected ("1").
     */
    private void setDayStatusToTV(TextView dayTV) {

        // A null view is ignored.
        if (dayTV == null) {
            return;
        }
        if (dayTV.getTag() != null && !dayTV.getTag().equals("1")) {
            dayTV.setBackground(getResources().getDrawable(R.drawable.circular_white_btn));
            dayTV.setTag("1");
        } else {
            dayTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
            dayTV.setTag("2");
        }
    }


    /**
     * Adds the SAVE item with a bold TextView as its action view. A tap is handled by the view's
     * own click listener, not by onOptionsItemSelected. Exceptions while building the item are
     * swallowed, and the menu then has no SAVE action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            TextView tv = new TextView(this);
            tv.setText(" SAVE ");
            tv.setTextColor(getResources().getColor(R.color.home_screen_text_color_grey));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loader is shown at once. The validation-failure branch dismisses it, and
                    // the write callbacks dismiss it on success or failure.
                    showLoadingDialog();
                    String sceneNames = nameEt.getText().toString();
                    ArrayList<Object> sceneAppliancesDetails = new ArrayList<>();
                    ArrayList<String> sceneDaysList = new ArrayList<>();
                    String sceneTime = null;

                    // Collects the selected days from Sunday to Saturday, using the tag "2"
                    // convention.
                    if (sunTV.getTag().equals("2")) {
                        sceneDaysList.add("Sunday");
                    }
                    if (monTV.getTag().equals("2")) {
                        sceneDaysList.add("Monday");
                    }
                    if (tueTv.getTag().equals("2")) {
                        sceneDaysList.add("Tuesday");
                    }
                    if (wedTV.getTag().equals("2")) {
                        sceneDaysList.add("Wednesday");
                    }
                    if (thusTV.getTag().equals("2")) {
                        sceneDaysList.add("Thursday");
                    }
                    if (friTV.getTag().equals("2")) {
                        sceneDaysList.add("Friday");
                    }
                    if (satTV.getTag().equals("2")) {
                        sceneDaysList.add("Saturday");
                    }

                    // The 12-hour text is converted only when a time was picked. Otherwise
                    // sceneTime stays null and the validation below fails.
                    if (!timeTV.getText().equals("Not Selected")) {
                        String conversionTime12hrTo24hr = timeTV.getText().toString();
                        showSchedulerLogs("convert24hrTimeTo12hr : " + conversionTime12hrTo24hr);
                        sceneTime = CommonMethods.convert12hrTimeTo24hr(conversionTime12hrTo24hr);
                        showSchedulerLogs("convert12hrTimeTo24hr : " + sceneTime);
                    }

                    AddAISchedulerActivity.this.repeatOnce = rSwitch.isChecked();


                    // The counts are rebuilt from zero out of the room entries. Whatever
                    // onActivityResult added to these fields earlier is discarded, so the saved
                    // counts match the flattened lists.
                    aCount = 0;
                    cCount = 0;
                    rCount = 0;
                    sCount = 0;

                    int roomsCount = 0;
                    if (roomSelectedAppliancesList != null) {
                        roomsCount = roomSelectedAppliancesList.size();
                    }
                    // Flattens every room's appliance, curtain, sensor and remote lists into one
                    // mixed list. That list is written as the whole device node.
                    for (int i = 0; i < roomsCount; i++) {
                        SchedulerRooms schedularRoom = roomSelectedAppliancesList.get(i);
                        if (schedularRoom != null) {
                            if (schedularRoom.getmApplianceList() != null && schedularRoom.getmApplianceList().size() > 0) {
                                sceneAppliancesDetails.addAll(schedularRoom.getmApplianceList());
                                aCount = aCount + schedularRoom.getmApplianceCount();

                            }
                            if (schedularRoom.getmCurtainList() != null && schedularRoom.getmCurtainList().size() > 0) {
                                sceneAppliancesDetails.addAll(schedularRoom.getmCurtainList());
                                cCount = cCount + schedularRoom.getmCurtainCount();

                            }
                            if (schedularRoom.getmSensorList() != null && schedularRoom.getmSensorList().size() > 0) {
                                sceneAppliancesDetails.addAll(schedularRoom.getmSensorList());
                                sCount = sCount + schedularRoom.getmSensorCount();

                            }
                            if (schedularRoom.getmRemoteKeyList() != null && schedularRoom.getmRemoteKeyList().size() > 0) {
                                sceneAppliancesDetails.addAll(schedularRoom.getmRemoteKeyList());
                                rCount = rCount + schedularRoom.getmRemoteCount();

                            }
                        }
                    }
                    // check scene name , scene time , days and scene devices are selected or not;
                    if (!"".equals(sceneNames) && sceneTime != null && !sceneTime.equals("Not Select") && (aCount != 0 || cCount != 0 || sCount != 0 || rCount != 0) && sceneDaysList.size() != 0) {
                        // Create path. The id is zero-padded to two digits, so 7 becomes "07" and
                        // 12 stays "12".
                        if (nSceneID != -1 && !SCENE_UPDATE_FLAG) {
                            String id = String.format("%02d", nSceneID);
                            String schedulerDetailsPath = SchedulerReference.getSchedulerDetailsPath(uid, id);
                            String schedulerDevicesDetailsPath = SchedulerReference.getschedulerDeviceDetailsPath(uid, id);
                            if (schedulerDetailsPath != null && schedulerDevicesDetailsPath != null) {
                                showLoadingDialog();
                                // Writes the full details record. A new schedule always starts
                                // with activated set to false.
                                Map<String, Object> schedulerDetailsObject = new HashMap<>();
                                schedulerDetailsObject.put("id", id);
                                schedulerDetailsObject.put("time", sceneTime);
                                schedulerDetailsObject.put("name", sceneNames);
                                schedulerDetailsObject.put("activated", false);
                                schedulerDetailsObject.put("repeatOnce", repeatOnce);
                                schedulerDetailsObject.put("days", sceneDaysList);
                                schedulerDetailsObject.put("applianceCount", aCount);
                                schedulerDetailsObject.put("sensorCount", sCount);
                                schedulerDetailsObject.put("curtainCount", cCount);
                                schedulerDetailsObject.put("remoteCount", rCount);
                                // Both paths go into one updateChildren map, so the details and
                                // the device list are written in a single multi-path update.
                                Map<String, Object> mUpdatedScene = new HashMap<>();
                                mUpdatedScene.put(schedulerDetailsPath, schedulerDetailsObject);
                                mUpdatedScene.put(schedulerDevicesDetailsPath, sceneAppliancesDetails);
                                GlobalApplication.firebaseRef.updateChildren(mUpdatedScene).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        dismissLoadingDialog();
                                        // The activity closes only after the write succeeds.
                                        finish();
                                        Toast.makeText(AddAISchedulerActivity.this.context, "added sucessfully!!", Toast.LENGTH_SHORT).show();
                                        showSchedulerLogs("scheduler addedd successfully !!");
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // On failure the form stays open with its data and the
                                        // error is only logged.
                                        dismissLoadingDialog();
                                        showSchedulerLogs("scheduler add failed exception : " + e.getMessage());
                                    }
                                });
                            } else {
                                Toast.makeText(context, "path are Null", Toast.LENGTH_SHORT).show();
                                showSchedulerLogs("schedulerDetailsPath : " + schedulerDetailsPath);
                                showSchedulerLogs("schedulerDevicesDetailsPath : " + schedulerDevicesDetailsPath);


                            }


                        } else if (SCENE_UPDATE_FLAG && sDetails != null) {


                            // Update path. Only the counts that differ from the passed details are
                            // written. Days, name, time, repeatOnce and the device list are always
                            // written. Fields that are not listed, such as activated, keep their
                            // stored values because each key is a separate child path.
                            String sceneID = sDetails.getId();
                            String schedulerDetailsPath = SchedulerReference.getSchedulerDetailsPath(uid, sceneID);
                            String schedulerDevicesDetailsPath = SchedulerReference.getschedulerDeviceDetailsPath(uid, sceneID);
                            if (schedulerDetailsPath != null && schedulerDevicesDetailsPath != null) {
                                showLoadingDialog();
                                HashMap<String, Object> mObject = new HashMap<>();
                                if (aCount != sDetails.getApplianceCount()) {
                                    mObject.put(schedulerDetailsPath + "/applianceCount", aCount);
                                }
                                if (sCount != sDetails.getSensorCount()) {
                                    mObject.put(schedulerDetailsPath + "/sensorCount", sCount);
                                }
                                if (cCount != sDetails.getCurtainCount()) {
                                    mObject.put(schedulerDetailsPath + "/curtainCount", cCount);
                                }
                                if (rCount != sDetails.getRemoteCount()) {
                                    mObject.put(schedulerDetailsPath + "/remoteCount", rCount);
                                }
                                mObject.put(schedulerDetailsPath + "/days", sceneDaysList);
                                mObject.put(schedulerDetailsPath + "/name", sceneNames);
                                mObject.put(schedulerDetailsPath + "/time", sceneTime);
                                mObject.put(schedulerDetailsPath + "/repeatOnce", repeatOnce);
                                // The device node is replaced as a whole by the new flattened
                                // list.
                                mObject.put(schedulerDevicesDetailsPath, sceneAppliancesDetails);

                                GlobalApplication.firebaseRef.updateChildren(mObject).addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        dismissLoadingDialog();
                                        finish();
                                        Toast.makeText(AddAISchedulerActivity.this.context, "updated sucessfully!!", Toast.LENGTH_SHORT).show();
                                        showSchedulerLogs("scheduler updated successfully !!");
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        dismissLoadingDialog();
                                        showSchedulerLogs("scheduler update failed exception : " + e.getMessage());
                                    }
                                });
                            } else {
                                Toast.makeText(context, "path are Null", Toast.LENGTH_SHORT).show();
                                showSchedulerLogs("schedulerDetailsPath : " + schedulerDetailsPath);
                                showSchedulerLogs("schedulerDevicesDetailsPath : " + schedulerDevicesDetailsPath);


                            }
                        } else {
                            // Reached when there is neither a valid new id nor an edit target.
                            Toast.makeText(context, " Wrong SCene ID !! ", Toast.LENGTH_SHORT).show();

                        }


                    } else {
                        // Builds the alert text from the missing parts. For example, an empty name
                        // with no days gives "Please Select  SceneName ,Day ". The name field
                        // error is also set.
                        dismissLoadingDialog();
                        StringBuilder errorMessage = new StringBuilder();
                        if ("".equals(sceneNames)) {
                            errorMessage.append(" SceneName ");
                            nameTIL.setErrorEnabled(true);
                            nameTIL.setError("enter Scene name");
                        }
                        if (sceneTime != null && sceneTime.equals("Not Select")) {
                            if (errorMessage.length() > 0) {
                                errorMessage.append(",Time ");

                            } else {
                                errorMessage.append(" Time");
                            }
                        }
                        // This message part appears only when both the appliance and curtain
                        // counts are zero.
                        if (aCount == 0 && cCount == 0) {
                            if (errorMessage.length() > 0) {
                                errorMessage.append(",Appliances,Curtain ");
                            } else {
                                errorMessage.append(" Appliances,Curtain");
                            }
                        }
                        if (sceneDaysList.size() == 0) {
                            if (errorMessage.length() > 0) {
                                errorMessage.append(",Day ");
                            } else {
                                errorMessage.append(" Day");
                            }
                        }
                        getAlertDialog("Please Select " + errorMessage).show();
                    }
                }
            });
            // Styles the action view. Item id 11 is always shown in the toolbar.
            tv.setPadding(5, 0, 30, 0);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(18);
            menu.add(Menu.NONE, 11, 1, "SAVE").setActionView(tv).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } catch (Exception ignored) {

        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Logs under the tag "scheduler". Concatenating with "" lets a null message print as "null".
     */
    private void showSchedulerLogs(String message) {
        Log.i("scheduler", "" + message);
    }

    /**
     * Skips a second show while the loader is already visible.
     */
    private void showLoadingDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses only a loader that is currently showing, so extra calls are harmless.
     */
    private void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The Ok button only closes the alert and keeps the form as it is.
     */
    public Dialog getAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddAISchedulerActivity.this);
        builder.setTitle("Missing Parameters ");
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }


    /**
     * Opens a 12-hour time picker, preset from the current text when that text holds a time. OK
     * writes the chosen time back to timeTV in 12-hour form. Exceptions are recorded to
     * Crashlytics.
     */
    public void getStartTime() {
        try {
            String startTime = timeTV.getText().toString();

            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.timepicker_lauout,
                    null);
            final TimePicker myTimePicker = (TimePicker) layout.findViewById(R.id.timepicker);

            myTimePicker.setIs24HourView(false);


            // The placeholder and empty text leave the picker at its default time. A time that
            // cannot be converted returns before the dialog is built, so no picker opens.
            if (!startTime.equals("") && !startTime.equals("Not Selected")) {

                String convert12hrTimeTo24hr = CommonMethods.convert12hrTimeTo24hr(startTime);
                if (convert12hrTimeTo24hr == null) {
                    return;
                }
                // The 24-hour form is expected as "HH:mm". Any other shape leaves the picker
                // unset.
                String[] timearray = convert12hrTimeTo24hr.split(":");
                if (timearray.length == 2) {
                    int hour = Integer.parseInt(timearray[0]);
                    int min = Integer.parseInt(timearray[1]);
                    // setHour and setMinute exist from API 23. Older devices use the deprecated
                    // current-hour and current-minute calls.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        myTimePicker.setHour(hour);
                        myTimePicker.setMinute(min);
                    } else {
                        myTimePicker.setCurrentHour(hour);
                        myTimePicker.setCurrentMinute(min);
                    }
                }
            }
            AlertDialog.Builder timedilaog = new AlertDialog.Builder(this, R.style.DialogSlideAnim);
            timedilaog.setView(layout);
            timedilaog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String hour, min;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        hour = String.valueOf(myTimePicker.getHour());
                        min = String.valueOf(myTimePicker.getMinute());
                    } else {
                        hour = String.valueOf(myTimePicker.getCurrentHour());
                        min = String.valueOf(myTimePicker.getCurrentMinute());
                    }

                    // Zero-pads single digits before conversion, so hour 9 and minute 5 become
                    // "09:05".
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (min.length() == 1) {
                        min = "0" + min;
                    }
                    String timeIn24hr = hour + ":" + min;
                    String convertedTimeTo12hr = CommonMethods.convert24hrTimeTo12hr(timeIn24hr);

                    timeTV.setText(convertedTimeTo12hr);

                }
            });
            // Back also dismisses the loading dialog if one is showing. The time dialog closes
            // itself.
            timedilaog.setNegativeButton("Back",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dismissLoadingDialog();
                        }
                    }).show();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Device totals. They are rebuilt from the room entries at each save, and onActivityResult
     * adds to them in between.
     */
    private int aCount = 0;
    private int cCount = 0;
    private int sCount = 0;
    private int rCount = 0;

    /**
     * Read from the intent in onCreate. Together with sDetails it selects the update path at save.
     */
    private boolean SCENE_UPDATE_FLAG;
    private Snackbar offlineModeSnackBar;

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so callbacks never reach a paused activity.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    /**
     * Enables or disables the form's container to match connectivity. The isShown checks stop the
     * Snackbar from being shown or dismissed twice.
     */
    @Override
    public void internetConnectionStatus(boolean isOnline) {


        OffLineModeSnackbarListener.disableEnableView(isOnline, ll);

        if (isOnline) {

            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }

        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {

                offlineModeSnackBar.show();

            }
        }
    }

    /**
     * On an OK result from the selection screen, the returned room replaces the entry at its
     * position and only that row is refreshed. The room extra must be present, because its counts
     * are read at once. Any exception is recorded and shown in a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        try {

            if (requestCode == AAP_SELECTION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
                int position = data.getIntExtra("position", -1);


                SchedulerRooms sRoom = (SchedulerRooms) data.getSerializableExtra("roomDetails");

                aCount = aCount + sRoom.getmApplianceCount();
                cCount = cCount + sRoom.getmCurtainCount();
                sCount = sCount + sRoom.getmSensorCount();
                rCount = rCount + sRoom.getmRemoteCount();


                // A missing position extra leaves the list unchanged, although the counts have
                // already been added.
                if (position != -1) {
                    roomSelectedAppliancesList.set(position, sRoom);
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        } catch (Exception e) {

            FirebaseCrashlytics.getInstance().recordException(e);

            Toast.makeText(context, " exaception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears the room list, drops the adapter, and dismisses the loader so that no dialog window
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomSelectedAppliancesList != null) {
            roomSelectedAppliancesList.clear();
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        dismissLoadingDialog();
        if (dialog != null) {
            dialog = null;
        }
    }

    /**
     * Decides whether leaving needs a discard confirmation. A non-empty name always asks. With an
     * empty name it asks when the time text is still "Not Selected", otherwise when appliance,
     * curtain and sensor counts are positive, otherwise when any day is selected. In every other
     * case the activity finishes directly. Remote counts are not summed here.
     */
    @Override
    public void onBackPressed() {
        try {
            boolean isUpdated = false;
            StringBuilder dayString = new StringBuilder();
            if (sunTV.getTag().equals("2")) {
                dayString.append("Sunday");
            }
            if (monTV.getTag().equals("2")) {
                dayString.append("Monday");
            }
            if (tueTv.getTag().equals("2")) {
                dayString.append("Tuesday");
            }
            if (wedTV.getTag().equals("2")) {
                dayString.append("Wednesday");
            }
            if (thusTV.getTag().equals("2")) {
                dayString.append("Thursday");
            }
            if (friTV.getTag().equals("2")) {
                dayString.append("Friday");
            }
            if (satTV.getTag().equals("2")) {
                dayString.append("sat");
            }
            int nSCount = 0;
            if (roomSelectedAppliancesList != null) {

                for (int i = 0; i < roomSelectedAppliancesList.size(); i++) {
                    nSCount += (roomSelectedAppliancesList.get(i).getmApplianceCount());
                    nSCount += (roomSelectedAppliancesList.get(i).getmCurtainCount());
                    nSCount += (roomSelectedAppliancesList.get(i).getmSensorCount());
                }
            }
            if (nameEt.getText() != null && nameEt.getText().toString().equals("")) {
                if (timeTV.getText().equals("Not Selected")) {
                    getDialog().show();
                    isUpdated = true;
                } else if (nSCount > 0) {
                    getDialog().show();
                    isUpdated = true;
                } else if (dayString.length() > 1) {
                    getDialog().show();

                    isUpdated = true;
                }
            } else {

                getDialog().show();

                isUpdated = true;
            }


            // Finishes directly only when no confirmation dialog was shown. Otherwise the dialog's
            // Discard button finishes the activity.
            if (!isUpdated) {
                finish();
            }


        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Discard finishes the activity. No only closes the dialog and keeps the form.
     */
    public Dialog getDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddAISchedulerActivity.this);
        builder.setTitle("Discard Changes ");
        builder.setMessage("Would you like to diacard changes ?");
        builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();

    }
}
