/*
 * Screen for creating a mood: the user names it, picks one room and then picks that room's devices
 * on a separate selection screen, and a SAVE action writes everything to Firebase in one update.
 * The labels on the room and appliance text views double as state, with "Not Select" meaning
 * nothing is chosen yet and "Selected " meaning device choices came back. The device selection
 * returned through onActivityResult is kept in one field that both the save handler and the reopen
 * path read. Internet status callbacks are only registered between onResume and onPause, and they
 * disable the root layout and show a persistent snackbar while offline.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.DataReferences.MoodReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.model.mood.MoodRoomDetails;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIMoodAddActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {
    /**
     * Log tag for exceptions caught in the room pickers; the mood-specific log lines use their own
     * "moods" tag.
     */
    private String TAG = "AddMoodActivity";
    /**
     * Numeric mood id from the launching intent, later zero-padded into the Firebase path; it is
     * -1 when the extra is absent and stays 0 when onCreate returns early for a missing uid.
     */
    private int nModeID;
    private String uid;
    private Context context;
    private boolean SCENE_UPDATE_FLAG;
    private EditText nameEt;
    private SimpleArcDialog dialog;

    private TextInputLayout nameTIL;

    private LinearLayout rl;

    private Snackbar offlineModeSnackBar;

    /**
     * roomNameTV and roomAppDetailTV hold the text "Not Select" until a choice is made, and the
     * click, save and back handlers compare against that exact string, so changing the label text
     * changes the behaviour.
     */
    private TextView roomTitleTV, roomNameTV, roomAppSelectionTitleTV, roomAppDetailTV, lCountTV, cCountTV, rCountTV;

    /**
     * Written as a side effect of getRoomDetails with the id of the matched room.
     */
    private String roomId;

    /**
     * Device selection returned by the selection screen; it stays null until a result with at
     * least one counted device arrives and is cleared again when the room is discarded.
     */
    private MoodRoomDetails actvityResultedMoodRoomDetails=null;

    private LinearLayout applianceSElectionLL,moodNameLL;

    /**
     * Request code that ties startActivityForResult in applianceSelectionAction to the check in
     * onActivityResult.
     */
    private int MODE_AAP_SELECTION_REQUEST_CODE=102;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and the toolbar are set up before the uid check, so the screen still shows even
        // when onCreate returns early because the user id is missing.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_i_mood_add);

        context = AIMoodAddActivity.this;

        initView();
        initToolBar();

        uid = GlobalApplication.uid;
        if (uid == null) {
            Toast.makeText(context, "auth token issue", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = getIntent();
        if (intent != null) {
            nModeID = intent.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1);
            SCENE_UPDATE_FLAG = intent.getBooleanExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
        }
    }

    private void initView(){
        // Modal progress dialog that cannot be cancelled by touch or back, so the user cannot
        // interact while the save request is in flight.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Please wait...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        rl=findViewById(R.id.rl);
        // Created once with an indefinite duration and only shown or dismissed by
        // internetConnectionStatus.
        offlineModeSnackBar = Snackbar.make(rl, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);

        nameTIL=findViewById(R.id.mood_hint_til);
        nameEt=findViewById(R.id.mood_name_et);
        roomTitleTV=findViewById(R.id.room_title_tv);
        roomNameTV=findViewById(R.id.room_name_tv);
        roomAppSelectionTitleTV=findViewById(R.id.app_selection_tv);
        roomAppDetailTV=findViewById(R.id.app_name_tv);
        lCountTV=findViewById(R.id.light_count_tv);
        cCountTV=findViewById(R.id.curtain_count_tv);
        rCountTV=findViewById(R.id.remote_count_tv);
        applianceSElectionLL=findViewById(R.id.appliance_selection_ll);
        moodNameLL=findViewById(R.id.mood_name_ll);



        // The appliance row starts disabled and is enabled only after a room is picked from the
        // list dialog.
        applianceSElectionLL.setEnabled(false);
        moodNameLL.setEnabled(true);
        nameTIL.setHint("Mood Name");

        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the error as soon as there is text and shows it again when the field is
                // emptied, giving live feedback in addition to the check on save.
                if (charSequence.length() != 0) nameTIL.setErrorEnabled(false);
                else{
                    nameTIL.setErrorEnabled(true);
                    nameTIL.setError("enter Mood name ");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        nameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Restores touch focus each time the field is touched, undoing the focus clear
                // done on the Done key; returning false lets the normal touch handling still place
                // the cursor.
                nameEt.setFocusableInTouchMode(true);
                return false;
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Clearing focus and hiding the cursor ends editing, and returning false still
                // lets the default handling run.
                if(actionId==EditorInfo.IME_ACTION_DONE) {
                    nameEt.clearFocus();
                    nameEt.setCursorVisible(false);
                }
                return false;
            }
        });

        roomAppSelectionTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the appliance title and detail views open the same selection flow.
                applianceSelectionAction();
            }
        });

        roomAppDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applianceSelectionAction();
            }
        });

        roomNameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With no room chosen the tap opens the room picker; once a room is set, the
                    // tap instead asks whether to discard the appliances so a different room can
                    // be chosen.
                    if(roomNameTV.getText().toString().equals("Not Select")) {
                        String[] RoomList = getNameRoomList();
                        // The list can be null when the global room list is null or empty, in
                        // which case only a toast is shown.
                        if (RoomList != null && RoomList.length>0) getRoomSelectionListDialog(RoomList).show();
                        else Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                    }else{
                        if(!roomNameTV.getText().toString().equals("Not Select"))
                            getDiscardApplianceAlertDialog().show();
                    }
                }catch (Exception e){
                    // Failures while building or showing the dialogs are recorded to Crashlytics
                    // instead of crashing the screen.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG,"Exception : "+e.getMessage());
                }
            }
        });

        roomTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same behaviour as tapping the room name, so the whole room row acts as one
                    // control.
                    if(roomNameTV.getText().toString().equals("Not Select")) {
                        String[] RoomList = getNameRoomList();
                        if (RoomList != null && RoomList.length>0) getRoomSelectionListDialog(RoomList).show();
                        else Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                    }else{
                        if(!roomNameTV.getText().toString().equals("Not Select"))
                            getDiscardApplianceAlertDialog().show();
                    }
                }catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG,"Exception : "+e.getMessage());
                }
            }
        });

    }

    private void initToolBar(){
        GlobalApplication.getInstance().setToolbar(this," Add New Mood ","");
    }


    private void applianceSelectionAction(){
        // First visit: a room is chosen but no selection came back yet, so a fresh MoodRoomDetails
        // for that room is sent; nothing happens if no room in the global list matches the shown
        // name.
        if(!roomNameTV.getText().toString().equals("Not Select") && actvityResultedMoodRoomDetails==null ){
            MoodRoomDetails moodRoomDetails=getRoomDetails();
            if(moodRoomDetails!=null){
                Intent controllerList = new Intent(context, AIMoodControllerSelectionActivity.class);
                controllerList.putExtra("roomDetails",moodRoomDetails);
                startActivityForResult(controllerList,MODE_AAP_SELECTION_REQUEST_CODE);
            }
        }else {
            // Later visits resend the previous result so the selection screen can show what was
            // already picked; "Selected " with its trailing space matches the text set in
            // onActivityResult.
            if(actvityResultedMoodRoomDetails!=null &&  roomAppDetailTV.getText().toString().equals("Selected ")){
                Intent controllerList = new Intent(context, AIMoodControllerSelectionActivity.class);
                controllerList.putExtra("roomDetails",actvityResultedMoodRoomDetails);
                startActivityForResult(controllerList,MODE_AAP_SELECTION_REQUEST_CODE);
            }else
                Toast.makeText(context, "no room Selected details Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the global room whose name equals the text in roomNameTV and copies its name and id
     * into a new MoodRoomDetails; the loop does not stop at a match, so with duplicate names the
     * last one wins, and null is returned when nothing matches.
     */
    private MoodRoomDetails getRoomDetails(){
        MoodRoomDetails moodRoomDetails=null;
        List<RoomDetails> roomList = GlobalApplication.roomList;
        if (roomList != null && GlobalApplication.roomList.size() != 0) {
            for(int i=0; i<GlobalApplication.roomList.size(); i++) {
                // Rooms with a null or empty name are skipped, so a blank label can never match.
                if (GlobalApplication.roomList.get(i).getRoomName()!=null && !GlobalApplication.roomList.get(i).getRoomName().equals("")){
                    if(GlobalApplication.roomList.get(i).getRoomName().equals(""+roomNameTV.getText().toString()) ) {
                        roomId = GlobalApplication.roomList.get(i).getRoomId();
                        moodRoomDetails= new MoodRoomDetails();
                        moodRoomDetails.setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                        moodRoomDetails.setRoomId(GlobalApplication.roomList.get(i).getRoomId());

                    }
                }
            }
        }
        return moodRoomDetails;
    }

    /**
     * Builds a picker array the same size as the global room list, keeping indexes aligned with
     * that list; slots for rooms with a null or empty name stay null, and null is returned when
     * the list is null or empty.
     */
    private String[] getNameRoomList() {
        String[] roomDetailsFetch = null;
        if (GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0) {
            roomDetailsFetch = new String[GlobalApplication.roomList.size()];
            for (int list_room_index = 0; list_room_index
                    < GlobalApplication.roomList.size(); list_room_index++) {
                if (GlobalApplication.roomList.get(list_room_index).getRoomName() != null
                        && !GlobalApplication.roomList.get(list_room_index).getRoomName().equals("")) {
                    roomDetailsFetch[list_room_index] = GlobalApplication.roomList.get(list_room_index).getRoomName().toString();
                }
            }
        }
        return roomDetailsFetch;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
            try {
                // SAVE is a TextView set as the menu item's action view, so its clicks go to this
                // listener and not to onOptionsItemSelected.
                TextView addBtn = new TextView(this);
                addBtn.setText(" SAVE ");
                addBtn.setTextColor(getResources().getColor(R.color.home_card_gray));

                addBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Any leftover progress dialog is closed before validation so the
                        // missing-fields alert is not hidden behind it.
                        if (dialog != null && dialog.isShowing())  dialog.dismiss();

                        StringBuilder fill=new StringBuilder();
                        List<Object> keysArray=new ArrayList<Object>();

                        // Lights and curtains are merged into one list that is written as the
                        // device keys; remotes are written separately from their own list.
                        if(actvityResultedMoodRoomDetails!=null){
                            if(actvityResultedMoodRoomDetails.getmApplianceList()!=null && actvityResultedMoodRoomDetails.getmApplianceList().size()>0)
                                keysArray.addAll(actvityResultedMoodRoomDetails.getmApplianceList());
                            if(actvityResultedMoodRoomDetails.getmCurtainList()!=null && actvityResultedMoodRoomDetails.getmCurtainList().size()>0)
                                keysArray.addAll(actvityResultedMoodRoomDetails.getmCurtainList());
                        }

                        // Each missing field is appended to fill, with a comma once something is
                        // already there; for example an empty name and no room produce " Mood Name
                        // ,Room ", plus ",Appliance  " because no selection exists yet.
                        if(nameEt.getText()==null || nameEt.getText().toString().equals("")){
                          fill.append(" Mood Name ");
                          nameTIL.setErrorEnabled(true);
                          nameTIL.setError("enter Mood name");
                        }

                        if(roomNameTV.getText().toString().equals("Not Select")){
                            if(fill.length()>0)  fill.append(",Room ");
                            else fill.append(" Room");
                        }

                        // When no selection came back, keysArray is empty, so this check always
                        // fires in that case and the write branch below only runs with a non-null
                        // actvityResultedMoodRoomDetails.
                        if(roomAppDetailTV.getText().toString().equals("Not Select") || keysArray.size()==0){
                            if(fill.length()>0)  fill.append(",Appliance  ");
                            else fill.append(" Appliance  ");
                        }

                        if(fill.length()>0){
                            String msg="Please Select "+fill;
                            getAlertDialog(msg,"").show();
                        }else {
                            // The progress dialog goes up before the path checks so the user sees
                            // activity at once.
                            if(dialog!=null && !dialog.isShowing()){
                                dialog.show();
                            }

                            // Zero-pads the id to at least two digits, e.g. 7 becomes "07" and 12
                            // stays "12"; the same string is used in the paths and stored as
                            // moodId.
                            String moodId = String.format("%02d",nModeID);

                            String sceneDetailsPath = MoodReference.getMoodDetailsPath(uid,moodId);

                            String sceneDevicesDetailsPath = MoodReference.getMoodDeviceDetailsPath(uid,moodId);


                            // A null path returns here without writing, and the progress dialog
                            // shown above is left open.
                            if (sceneDetailsPath == null || sceneDevicesDetailsPath == null) {
                                Toast.makeText(context, "path are Null", Toast.LENGTH_SHORT).show();
                                showMoodLogs("moodDetailsPath : " + sceneDetailsPath);
                                showMoodLogs("moodDevicesDetailsPath : "+sceneDevicesDetailsPath);
                                return;
                            }
                            // The isShowing guard inside makes this a no-op when the dialog is
                            // already up.
                            showProcessingDialog();

                            // Mood summary record: new moods start with state false and toggle 0,
                            // while room id and per-type counts come from the returned selection.
                            Map<String, Object> requestCordinatePostValues = new HashMap<>();

                            requestCordinatePostValues.put("moodId", "" + moodId);
                            requestCordinatePostValues.put("moodName", nameEt.getText().toString());
                            requestCordinatePostValues.put("state", false);
                            requestCordinatePostValues.put("toggle",0);
                            requestCordinatePostValues.put("roomName", roomNameTV.getText().toString());
                            requestCordinatePostValues.put("roomId", actvityResultedMoodRoomDetails.getRoomId());
                            requestCordinatePostValues.put("lightCount", actvityResultedMoodRoomDetails.getmApplianceCount());
                            requestCordinatePostValues.put("curtainCount", actvityResultedMoodRoomDetails.getmCurtainCount());
                            requestCordinatePostValues.put("remoteCount", actvityResultedMoodRoomDetails.getmRemoteCount());

                            // Keys are full child paths, so a single updateChildren call writes
                            // the summary, the remote keys and the device keys together, and
                            // Firebase applies a multi-path update as one atomic write.
                            Map<String,Object> requestBlocksMap=new HashMap<>();


                            requestBlocksMap.put(sceneDetailsPath, requestCordinatePostValues);
                            requestBlocksMap.put(sceneDevicesDetailsPath+"/"+MoodReference.moodOnOff_RemoteCommandKeys,actvityResultedMoodRoomDetails.getmRemoteKeyList());
                            requestBlocksMap.put(sceneDevicesDetailsPath+"/"+MoodReference.moodOnAppliancesAndCurtain,keysArray);


                            GlobalApplication.firebaseRef.updateChildren(requestBlocksMap)
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // On success the screen closes and the toast uses the
                                            // context still held by the activity.
                                            disMissProcessingDialog();
                                            finish();
                                            Toast.makeText(context, "added sucessfully!!", Toast.LENGTH_SHORT).show();
                                            showMoodLogs("scheduler addedd successfully !!");

                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // On failure only the dialog is closed and the error logged;
                                    // the screen stays open with the user's input so SAVE can be
                                    // tried again.
                                    disMissProcessingDialog();
                                    showMoodLogs("scheduler add failed exception : " + e.getMessage());
                                }
                            });
                        }

                    }
                });
                addBtn.setPadding(5,0,30, 0);
                addBtn.setTypeface(null, Typeface.BOLD);
                addBtn.setTextSize(18);
                // Item id 11 and order 1; SHOW_AS_ACTION_ALWAYS keeps the SAVE view in the
                // toolbar.
                menu.add(Menu.NONE,11, 1, "SAVE").setActionView(addBtn).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }catch (Exception e){
                // A failure while building the button is shown to the user as a toast and the menu
                // is still created.
                Toast.makeText(context, "save : "+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        return super.onCreateOptionsMenu(menu);
    }
    /*----------------------------
    Utils
     ---------------------------*/

    private void showMoodLogs(String Text) {
        Log.i("moods", "" + Text);
    }

    /**
     * Both dialog helpers check isShowing so repeated calls do nothing.
     */
    private void showProcessingDialog() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    private void disMissProcessingDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /*----------------------------
  Life cycle actions
   ---------------------------*/
   @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar home button has behaviour and it goes through the same discard check as
        // the back key; every item reports as handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The screen closes at once only when name, room and appliance are all untouched; any
        // input triggers the discard confirmation first.
        if (nameEt.getText().toString().equals("") && roomNameTV.getText().toString().equals("Not Select") && roomAppDetailTV.getText().toString().equals("Not Select")) finish();
        else getDialog().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with addListener in onResume so status callbacks stop while the screen is not in
        // the foreground.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean hasInternetAccess) {
        // The root layout is enabled or disabled to match connectivity, and the snackbar checks
        // avoid showing or dismissing it twice.
        OffLineModeSnackbarListener.disableEnableView(hasInternetAccess, rl);
        if (hasInternetAccess) {
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) offlineModeSnackBar.dismiss();
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) offlineModeSnackBar.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(actvityResultedMoodRoomDetails!=null) actvityResultedMoodRoomDetails=null;
        // The progress dialog is dismissed before the reference is dropped so it is not left
        // attached to a destroyed window.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog=null;
        context=null;
    }

    /*----------------------------
      Alert dialog
       ---------------------------*/

    private Dialog getDiscardApplianceAlertDialog() {
        // Confirms a room change: accepting clears the stored selection, resets both labels and
        // the three counters to "0", then opens the room picker straight away.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Discard Appliances ");
        builder.setMessage("If you want to select another Room your selected appliances will be discard, would you like to discard it ?");
        builder.setPositiveButton("Discard",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        actvityResultedMoodRoomDetails=null;
                        roomAppDetailTV.setText("Not Select");
                        roomNameTV.setText("Not Select");

                        lCountTV.setText("0");
                        cCountTV.setText("0");
                        rCountTV.setText("0");

                        // Resetting roomNameTV to "Not Select" first is required, because the
                        // picker's click handler only sets a room while the label reads "Not
                        // Select".
                        String[] RoomList = getNameRoomList();
                        if (RoomList != null && RoomList.length>0) getRoomSelectionListDialog(RoomList).show();
                        else Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                    }
                });
        // Declining does nothing, keeping the current room and selection.
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return builder.create();
    }

    public Dialog getDialog() {
        // Asked on back when the form has input; only the positive button closes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Discard Changes ");
        builder.setMessage("Would you like to diacard changes ?");
        builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }


    /**
     * Lists the missing fields from the save check; the dialog title is always "Missing Parameters
     * ".
     */
    public Dialog getAlertDialog(String msg, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Missing Parameters ");
        builder.setMessage(msg);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }


    private Dialog getRoomSelectionListDialog(String[] RoomList) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        try {
            builder.setTitle("Pick a room");
            // The adapter shows the names array as given, so a position maps straight back to
            // RoomList.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.select_dialog_item, RoomList);
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int position) {
                    // A room is only set while none is chosen, so the selected room cannot be
                    // replaced without going through the discard dialog.
                    if(roomNameTV.getText().toString().equals("Not Select")) {
                        roomNameTV.setText("" + RoomList[position]);
                        // Enabling the appliance row here allows the next step once a room exists.
                        applianceSElectionLL.setEnabled(true);
                    }
                }
            });
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG,"Exception : "+e.getMessage());
        }
        // A dialog is returned even if the setup above threw, possibly with no list items.
        return builder.create();
    }

    /*-----------------
   override Method
  ------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            // Only OK results for the selection request with data are handled; a cancelled
            // selection leaves the current state unchanged.
            if (requestCode == MODE_AAP_SELECTION_REQUEST_CODE && resultCode== RESULT_OK && data!=null) {

                if (data.hasExtra("roomDetails")) {
                    MoodRoomDetails moodRoomDetails=null;
                    // The selection screen sends back a serialized MoodRoomDetails under the same
                    // "roomDetails" key used to start it.
                    moodRoomDetails = (MoodRoomDetails) data.getSerializableExtra("roomDetails");

                    if(moodRoomDetails!=null){
                        // Counters are updated even when every count is zero.
                        lCountTV.setText(""+moodRoomDetails.getmApplianceCount());
                        cCountTV.setText(""+moodRoomDetails.getmCurtainCount());
                        rCountTV.setText(""+moodRoomDetails.getmRemoteCount());

                        // The result is stored and the label set to "Selected " only when at least
                        // one light, curtain or remote was picked; with all zero the previous
                        // selection, if any, stays in place.
                        if(moodRoomDetails.getmRemoteCount()>0 || moodRoomDetails.getmCurtainCount()>0 || moodRoomDetails.getmApplianceCount()>0 ) {
                            roomAppDetailTV.setText("Selected ");
                            actvityResultedMoodRoomDetails=moodRoomDetails;
                        }
                    }
                }else
                    Toast.makeText(context, "something wrong retry!!", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            // Errors such as a failed cast of the returned extra are recorded to Crashlytics and
            // otherwise ignored.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
