/*
 * Builds a "mood" record. The user types a name, picks a room from GlobalApplication.roomList, and
 * picks appliances in SceneApplianceSelectionActivity, which returns its choice through
 * onActivityResult. The record is then written as a map under mood/<uid>/<two-digit id> in the
 * Firebase database. Selection state lives in the view text: "Not Select" in roomNameTV or
 * roomAppDetailTV means nothing is chosen, and "Selected " means a returned appliance set is held
 * in actvityResultedSceneRoomDetails. A room must be picked before appliances, and SAVE only
 * writes once the name, room, appliances and an id from the launching intent are all present.
 * While resumed, the activity also listens for connectivity changes to toggle an offline snackbar.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Activity;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.SceneRemoteDetails;
import com.welmeno.mydeft.android.model.SceneRoomDetails;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as a connectivity listener only between onResume and onPause, so
 * internetConnectionStatus is only called while the screen is in front.
 */
public class AddMoodActivityOld extends AppCompatActivity  implements CheckInternetConnections.InternetConnectionListener {
    private TextInputLayout nameTIL;
    private EditText nameEt;
    private Context context;
    /**
     * Read from the SCHEDULAR_ID intent extra, which gives -1 when the extra is absent; SAVE
     * refuses -1, and the value is zero-padded into the record key.
     */
    private int nModeID;
    private TextView roomTitleTV,roomNameTV,roomAppSelectionTitleTV,roomAppDetailTV;
    /**
     * Starts as the "applianceName" text returned by the selection screen; on save, one line per
     * remote with its chosen key names is appended before it is stored.
     */
    String applianceDetails = "";
    private TextView lCountTV,cCountTV,rCountTV;
    private LinearLayout roomSelectionLL,applianceSElectionLL,moodNameLL;
    private String TAG = "AddMoodActivity";
    /**
     * Stays null until the selection screen returns at least one light, curtain or remote; the
     * discard dialog resets it to null along with the labels.
     */
    private SceneRoomDetails actvityResultedSceneRoomDetails = null;
    /**
     * Matched in onActivityResult so only results from the appliance selection launch are applied.
     */
    private int MODE_AAP_SELECTION_REQUEST_CODE = 102;
    /**
     * Blocking progress loader shown while the Firebase write is in flight and dismissed in its
     * completion callback.
     */
    private SimpleArcDialog dialog;
    private LinearLayout rl;
    private Snackbar offlineModeSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mood_old);
        context = AddMoodActivityOld.this;
// Initialize ArcConfig
        dialog = new SimpleArcDialog(AddMoodActivityOld.this);
        ArcConfiguration configuration = new ArcConfiguration(AddMoodActivityOld.this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // Both cancel flags are off so touch or back cannot close the loader before the write
        // reports completion.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        rl = findViewById(R.id.rl);
        // Created once and anchored to rl; internetConnectionStatus shows or dismisses this same
        // instance, and LENGTH_INDEFINITE keeps it up until connectivity returns.
        offlineModeSnackBar = Snackbar.make(rl, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        Intent intent = getIntent();
        GlobalApplication.getInstance().setToolbar(AddMoodActivityOld.this," Add New Mood ","");
        nameTIL = findViewById(R.id.mood_hint_til);
        nameEt = findViewById(R.id.mood_name_et);
        roomTitleTV = findViewById(R.id.room_title_tv);
        roomNameTV = findViewById(R.id.room_name_tv);
        roomAppSelectionTitleTV = findViewById(R.id.app_selection_tv);
        roomAppDetailTV = findViewById(R.id.app_name_tv);
        lCountTV = findViewById(R.id.light_count_tv);
        cCountTV = findViewById(R.id.curtain_count_tv);
        rCountTV = findViewById(R.id.remote_count_tv);
        roomSelectionLL = findViewById(R.id.room_selection_ll);
        applianceSElectionLL = findViewById(R.id.appliance_selection_ll);
        moodNameLL = findViewById(R.id.mood_name_ll);
        // The appliance row starts disabled and is enabled by the room picker once a room is
        // chosen.
        applianceSElectionLL.setEnabled(false);
        moodNameLL.setEnabled(true);
        nameTIL.setHint("Mood Name");
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the error as soon as the field becomes empty and clears it on the first typed
            // character, so the hint tracks the live text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    nameTIL.setErrorEnabled(true);
                    nameTIL.setError("enter Mood name ");
                } else {
                    nameTIL.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A touch makes the field focusable again after Done; returning false lets the EditText
        // still handle the touch normally.
        nameEt.setOnTouchListener((view, motionEvent) -> {
            nameEt.setFocusableInTouchMode(true);
            return false;
        });
            // On Done the field loses focus and hides its cursor; returning false leaves the event
            // unconsumed so default handling still runs.
            nameEt.setOnEditorActionListener((view, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    nameEt.clearFocus();
                    nameEt.setCursorVisible(false);
                }
                return false;
            });
        // The title and the detail label both lead to the same appliance flow.
        roomAppSelectionTitleTV.setOnClickListener(view -> {
            applianceSelectionAction();
        });
        roomAppDetailTV.setOnClickListener(view -> {
            applianceSelectionAction();
        });
        // With no room chosen this opens the picker; with a room already chosen it first asks to
        // discard appliances, because the appliance choice belongs to that room.
        roomNameTV.setOnClickListener(view -> {
            try {
                if (roomNameTV.getText().toString().equals("Not Select")) {
                    String[] roomList = getNameRoomList();
                    // getNameRoomList returns an empty array rather than null when there are no
                    // rooms, so the length check is what leads to the toast.
                    if (roomList != null && roomList.length > 0) {
                        Dialog dia = getRoomSelectionListDialog(roomList);
                        dia.show();
                    } else {
                        Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                    }
                } else if (!roomNameTV.getText().toString().equals("Not Select")) {
                    Dialog da = getDiscardApplianceAlertDialog();
                    da.show();
                }
            } catch(Exception e) {
                // Failures while opening the dialogs are reported to Crashlytics and logged
                // instead of ending the activity.
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG,"Exception : "+e.getMessage());
            }

        });

        // Same behavior as the room name label, so either label opens the picker.
        roomTitleTV.setOnClickListener(view -> {
            try {
                if (roomNameTV.getText().toString().equals("Not Select")) {
                    String[] roomList = getNameRoomList();
                    if (roomList != null && roomList.length > 0) {
                        Dialog dia = getRoomSelectionListDialog(roomList);
                        dia.show();
                    } else {
                        Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                    }
                } else if (!roomNameTV.getText().toString().equals("Not Select")) {
                    Dialog da = getDiscardApplianceAlertDialog();
                    da.show();
                }
            } catch(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Log.d(TAG,"Exception : "+e.getMessage());
            }
        });
        if(intent != null) {
            // Without a valid extra, nModeID stays -1 and SAVE falls into the missing-data branch.
            nModeID = intent.getIntExtra(GlobalApplication.SCHEDULAR_ID,-1);
        }
    }

    /**
     * Discard resets the held result, both labels and the three counts, then reopens the room
     * picker at once; No leaves everything untouched.
     */
    private Dialog getDiscardApplianceAlertDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("Discard Appliances ");
        builer.setMessage("If you want to select another Room your selected appliances will be discard, would you like to discard it ?");
        builer.setPositiveButton("Discard" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actvityResultedSceneRoomDetails = null;
                roomAppDetailTV.setText("Not Select");
                // The room label must go back to "Not Select", because the picker only writes a
                // room while the label shows that text.
                roomNameTV.setText("Not Select");
                lCountTV.setText("0");
                cCountTV.setText("0");
                rCountTV.setText("0");
                String[] roomList = getNameRoomList();
                if (roomList != null && roomList.length > 0) {
                    Dialog dia = getRoomSelectionListDialog(roomList);
                    dia.show();
                } else {
                    Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builer.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        return builer.create();
    }
    /**
     * On a first pick, a room is chosen but no result is held, so a fresh SceneRoomDetails
     * carrying only the room name and id is sent. On a re-edit, the held result is sent back so
     * the earlier choices travel with it. In any other state the user only gets a toast.
     */
    private void applianceSelectionAction() {
        if(!roomNameTV.getText().toString().equals("Not Select") && actvityResultedSceneRoomDetails == null) {
            SceneRoomDetails sceneRoomDetails = getRoomDetails();
            if (sceneRoomDetails != null) {
                Intent intent = new Intent(context, SceneApplianceSelectionActivity.class);
                intent.putExtra("roomDetails", sceneRoomDetails);
                startActivityForResult(intent, MODE_AAP_SELECTION_REQUEST_CODE);
            }
        } else if(actvityResultedSceneRoomDetails != null && roomAppDetailTV.getText().toString().equals(("Selected "))) {
            Intent intent = new Intent(context, SceneApplianceSelectionActivity.class);
            intent.putExtra("roomDetails", actvityResultedSceneRoomDetails);
            startActivityForResult(intent, MODE_AAP_SELECTION_REQUEST_CODE);
        } else {
            Toast.makeText(context,"no room Selected details Available",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Scans the global room list for names equal to the room label, skipping null or empty names.
     * The loop does not stop at a match, so when two rooms share a name the last one wins. Returns
     * null when the list is empty or nothing matches.
     */
    private SceneRoomDetails getRoomDetails() {
        if(GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0 ) {
            SceneRoomDetails scenesDetails = null;
            for(int i = 0;i<GlobalApplication.roomList.size();i++) {
                    if(GlobalApplication.roomList.get(i).getRoomName() != null && !GlobalApplication.roomList.get(i).getRoomName().equals("")) {
                        if(GlobalApplication.roomList.get(i).getRoomName().equals(roomNameTV.getText().toString()+"")) {
                           scenesDetails = new SceneRoomDetails();
                           scenesDetails.setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                           scenesDetails.setRoomId(GlobalApplication.roomList.get(i).getRoomId());
                        }
                    }
            }
            return scenesDetails;
        } else {
            return null;
        }
    }
    /**
     * Builds the picker list. A tap writes the room only while the label still reads "Not Select",
     * then enables the appliance row. If building throws, the error is recorded and the partly
     * built dialog is still returned.
     */
    private Dialog getRoomSelectionListDialog(String[] roomList) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        try {
            builder.setTitle("Pick a room");
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_item, roomList);
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(roomNameTV.getText().toString().equals("Not Select")) {
                        // which indexes roomList, which keeps the order of
                        // GlobalApplication.roomList.
                        roomNameTV.setText("" + roomList[which]);
                        applianceSElectionLL.setEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG,"Exception : "+e.getMessage());
        }
        return builder.create();
    }

    /**
     * The array matches the global list in length and order, so a picker index maps straight back
     * to a room. Rooms with a null or empty name leave a null slot; for example, names ["Hall",
     * "", "Bed"] give ["Hall", null, "Bed"].
     */
    private String[] getNameRoomList() {
        String[] roomArray = new String[0];
        if(GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0 ) {
            roomArray = new String[GlobalApplication.roomList.size()];
            for(int i = 0;i<GlobalApplication.roomList.size();i++) {
                    if (GlobalApplication.roomList.get(i).getRoomName() != null && !GlobalApplication.roomList.get(i).getRoomName().equals("")) {
                        roomArray[i] = GlobalApplication.roomList.get(i).getRoomName().toString();
                    }
            }
        }
        return roomArray;
    }

    /**
     * SAVE uses a custom TextView as the action view, so its taps go to that view's listener
     * rather than onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            TextView tv = new TextView(AddMoodActivityOld.this);
            tv.setText(" SAVE ");
            tv.setTextColor(getResources().getColor(R.color.home_card_gray));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All five conditions must hold: a non-empty name, a chosen room, an appliance
                    // label other than "Not Select", a held selection result, and an id other than
                    // -1.
                    if (nameEt.getText().toString() != null && !nameEt.getText().toString().equals("") &&
                            !roomNameTV.getText().toString().equals("Not Select") &&
                            !roomAppDetailTV.getText().toString().equals("Not Select") &&
                            actvityResultedSceneRoomDetails != null && (nModeID != -1)) {
                        // Shown only if not already visible; the Firebase completion callback
                        // dismisses it on both success and failure.
                        if(dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                        // Zero-pads to two digits, e.g. 5 becomes "05" and 12 stays "12"; the same
                        // string is the modeId value and the child key, so saving with the same id
                        // replaces that node.
                        String sid = String.format("%02d", nModeID);
                        ArrayList<String> allLights = new ArrayList<>();
                        Map<String,Object>  map = new HashMap<>();
                        map.put("modeId", "" + sid);
                        map.put("moodName", "" + nameEt.getText().toString());
                        // A new mood is stored switched off with toggle 0.
                        map.put("state", false);
                        map.put("toggle", 0);
                        map.put("roomName", roomNameTV.getText().toString());
                        map.put("lightCount", actvityResultedSceneRoomDetails.getLightCount());
                        map.put("curtainCount", actvityResultedSceneRoomDetails.getCurtainCount());
                        map.put("remoteCount", actvityResultedSceneRoomDetails.getRemoteCount());
                        // Curtain selections are appended into the held appliance list, so
                        // applianceSelected holds appliances followed by curtains.
                        actvityResultedSceneRoomDetails.getApplianceSelected().addAll(actvityResultedSceneRoomDetails.getCurtainSelected());
                        map.put("applianceSelected", actvityResultedSceneRoomDetails.getApplianceSelected());
                        // Both branches store an empty string, so curtain entries reach the
                        // database only inside applianceSelected.
                        if(actvityResultedSceneRoomDetails.getCurtainSelected() != null && ! actvityResultedSceneRoomDetails.getCurtainSelected().equals("")) {
                            map.put("curtainSelected", "");
                        } else {
                            map.put("curtainSelected", "");
                        }
                        map.put("remoteSelected", actvityResultedSceneRoomDetails.getRemoteSelected());
                        map.put("roomId", actvityResultedSceneRoomDetails.getRoomId());
                        // One single-element list holding an empty string is shared by
                        // moodONIRCommand and moodOFFIRCommand; offAppliances gets the empty
                        // allLights list.
                        ArrayList onAppliances = new ArrayList();
                        onAppliances.add("");
                        map.put("moodONIRCommand",onAppliances);
                        map.put("offAppliances", allLights);
                        map.put("moodOFFIRCommand",onAppliances);
                        // One "irid:command" entry per selected remote key
                        ArrayList moodONstaticIRCommand = new ArrayList();
                        // The empty placeholder stays only when no remote details are present;
                        // otherwise the list is cleared and filled per key.
                        moodONstaticIRCommand.add("");
                        String remoteWiseCommand = "";
                        if(remoteDetails != null && actvityResultedSceneRoomDetails.getSceneRemoteDetails() != null) {
                            moodONstaticIRCommand.clear();
                            int size = remoteDetails.size();
                            for (int i = 0; i < size; i++) {
                                if(remoteDetails.get(i) != null  && remoteDetails.get(i).getSelectedKeyTagList() != null ) {
                                    String remoteData = "";
                                    if (remoteDetails.get(i).getRemoteNAme() != null) {
                                        remoteData = remoteDetails.get(i).getRemoteNAme() + " Keys :  ";
                                    } else {
                                        remoteData = remoteDetails.get(i).getRemoteType() + " Keys :  ";
                                    }
                                    // The key count comes from the tag list, but the command list
                                    // and key name list are read with the same index, so all three
                                    // must run in parallel order. For example, irid 7 with
                                    // commands ["A","B"] and names ["Power","Mute"] adds "7:A" and
                                    // "7:B", plus the line "<remote> Keys :  Power , Mute".
                                    int ksize = remoteDetails.get(i).getSelectedKeyTagList().size();
                                    for (int k = 0; k < ksize; k++) {
                                        moodONstaticIRCommand.add("" + remoteDetails.get(i).getIrid() + ":" + remoteDetails.get(i).getCommandList().get(k));
                                        if(k == 0) {
                                            remoteData = remoteData + "" + remoteDetails.get(i).getSelectedKeyNameList().get(k);
                                        } else {
                                            remoteData = remoteData + " , " + remoteDetails.get(i).getSelectedKeyNameList().get(k);
                                        }
                                    }
                                    remoteData = remoteData + "\n";
                                    remoteWiseCommand = remoteWiseCommand+ "" + remoteData;
                                }
                            }
                        }
                        // The remote lines are joined to any existing appliance text with ",\n";
                        // with no existing text they become the whole value.
                        if (!applianceDetails.equals("")) {
                            applianceDetails = applianceDetails+ ",\n" + remoteWiseCommand;
                        } else {
                            applianceDetails =  remoteWiseCommand;
                        }
                        map.put("moodOnStaticCommand",moodONstaticIRCommand);
                        ArrayList moodOFFstaticIRCommand = new ArrayList();
                        map.put("moodOffStaticCommand",moodOFFstaticIRCommand);
                        map.put("applianceDetails", applianceDetails);
                        // setValue replaces the whole node at mood/<uid>/<sid> and expects a
                        // signed-in user. On success the activity finishes; on failure the error
                        // is recorded and shown as a toast. The loader is dismissed either way.
                        GlobalApplication.firebaseRef.child("mood").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("" + sid).setValue(map).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if(task != null && task.isSuccessful()){
                                    AddMoodActivityOld.this.finish();
                                } else {
                                    FirebaseCrashlytics.getInstance().recordException(task.getException());
                                    Toast.makeText(context,"Exception : "+task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                                }
                                if(dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    } else {
                        // Builds a list of what is missing. For example, an empty name and no room
                        // give "Please Select  Mood Name ,Room ".
                        String missingData = "";
                        if(dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // An empty name also turns on the field error, matching the live check in
                        // the text watcher.
                        if( nameEt.getText().toString() != null && !nameEt.getText().toString().equals("")) {
                            missingData = "";
                        } else {
                            nameTIL.setErrorEnabled(true);
                            nameTIL.setError("enter Mood name");
                            missingData = " Mood Name ";
                        }
                        if(roomNameTV.getText().toString().equals("Not Select")) {
                            if(missingData.length() > 0) {
                                missingData = missingData+",Room ";
                            } else {
                                missingData = missingData+" Room";
                            }
                        }
                        if(roomAppDetailTV.getText().toString().equals("Not Select")) {
                            if(missingData.length() > 0) {
                                missingData = missingData+",Appliance  ";
                            } else {
                                missingData = missingData+" Appliance ";
                            }
                        }
                        missingData = "Please Select "+missingData;
                        Dialog dia = getAlertDialog(missingData,"");
                        dia.show();
                    }
                }
            });
            // Padding, bold and size only style the custom action view.
            tv.setPadding(5, 0, 30, 0);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextSize(18F);
            // Item id 11 with order 1 and SHOW_AS_ACTION_ALWAYS keeps SAVE in the toolbar rather
            // than the overflow menu.
            menu.add(Menu.NONE, 11, 1, "SAVE").setActionView(tv).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }catch (Exception e){
            // Errors while building the menu are shown as a toast; the menu is still returned
            // through super.
            Toast.makeText(context,"save : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Shows msg under the fixed "Missing Parameters" title; its Ok button only closes the dialog.
     */
    public Dialog getAlertDialog(String msg,String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddMoodActivityOld.this);
        builder.setTitle("Missing Parameters ");
        builder.setMessage(msg);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }
    /**
     * Remote list from the latest selection result, read by the save loop to build the per-key IR
     * commands and text.
     */
    private ArrayList<SceneRemoteDetails> remoteDetails;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Canceled or unrelated results are ignored, so any earlier selection stays in place.
            if(requestCode == MODE_AAP_SELECTION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    int updatedTimerPosition = -1;
                    updatedTimerPosition = data.getIntExtra("position",-1);
                    SceneRoomDetails sceneRoomDetails = (SceneRoomDetails) data.getSerializableExtra("roomDetails");
                    applianceDetails = data.getStringExtra("applianceName");
                    remoteDetails = sceneRoomDetails.getSceneRemoteDetails();
                    // Only a result without a position extra (-1) updates the counts and
                    // selection.
                    if(updatedTimerPosition == -1) {
                        if(sceneRoomDetails != null) {
                            lCountTV.setText(""+sceneRoomDetails.getLightCount());
                            cCountTV.setText(""+sceneRoomDetails.getCurtainCount());
                            rCountTV.setText(""+sceneRoomDetails.getRemoteCount());
                            if(remoteDetails != null) {
                                // The counter starts at 1 and 1 is subtracted afterwards, so the
                                // remote count shown and stored is the total number of selected
                                // keys. For example, remotes with 2 and 3 keys give count 6, so 5
                                // is shown.
                                int count = 1;
                                int size = remoteDetails.size();
                                for(int i =0;i<size;i++) {
                                    if(remoteDetails.get(i).getSelectedKeyNameList() != null) {
                                        count = count + remoteDetails.get(i).getSelectedKeyNameList().size();
                                    }
                                }
                                if(count != 0) {
                                    rCountTV.setText("" + (count - 1));
                                    sceneRoomDetails.setRemoteCount((count-1));
                                    sceneRoomDetails.setSceneRemoteDetails(remoteDetails);
                                }
                            }
                            // Only a result with at least one positive count is marked "Selected "
                            // and held; an all-zero result changes just the count labels.
                            if(sceneRoomDetails.getLightCount() > 0 || sceneRoomDetails.getCurtainCount() > 0 || sceneRoomDetails.getRemoteCount() > 0) {
                                roomAppDetailTV.setText("Selected ");
                                actvityResultedSceneRoomDetails = sceneRoomDetails;
                            }
                        }
                    }
                }
            }
        } catch ( Exception e) {
            // Any failure while reading the result is recorded and shown instead of ending the
            // activity.
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context,"onactivityREsult : "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed so the discard check applies; true is
        // returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // code here to show alertDialog
        if( nameEt.getText().toString() != null && !nameEt.getText().toString().equals("") ||
                !roomNameTV.getText().toString().equals("Not Select") ||
                !roomAppDetailTV.getText().toString().equals("Not Select")) {
            // Asks before leaving if a name, a room or appliances have been entered; an untouched
            // form finishes at once.
            Dialog dia = getDialog();
            dia.show();
        } else {
            finish();
        }
    }
    /**
     * Discard finishes the activity without saving; No keeps the user on the form.
     */
    public Dialog getDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("Discard Changes ");
        builer.setMessage("Would you like to diacard changes ?");
        builer.setPositiveButton("Discard" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AddMoodActivityOld.this.finish();
            }
        });
        builer.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        return builer.create();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed here and re-added in onResume, so callbacks never reach a paused screen.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }
    @Override
    public void internetConnectionStatus(boolean isInternet) {
        // Enables or disables the views under rl to match connectivity before the snackbar is
        // handled.
        OffLineModeSnackbarListener.disableEnableView(isInternet,rl);
        if(isInternet) {
            // The isShown checks stop repeated callbacks with the same status from showing or
            // dismissing twice.
            if(offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if(offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held selection result when the activity is destroyed.
        if(actvityResultedSceneRoomDetails != null) {
            actvityResultedSceneRoomDetails = null;
        }
    }
}
