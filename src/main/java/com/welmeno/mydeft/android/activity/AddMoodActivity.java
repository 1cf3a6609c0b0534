/*
 * Collects a mood's name, one room from GlobalApplication.roomList, and a device selection
 * returned by MoodControllerSelectionActivity, then writes the mood record and its device list to
 * GlobalApplication.firebaseRef. The literal label text "Not Select" marks an unchosen room or
 * selection. Room clicks open a picker or a discard prompt. Appliance clicks launch the selection
 * activity for a result, and onActivityResult stores what comes back in
 * actvityResultedMoodRoomDetails. The SAVE action validates all three inputs and sends both
 * records in one updateChildren call. The connectivity listener is registered in onResume and
 * removed in onPause.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welmeno.mydeft.android.DataReferences.MoodReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.ModeDetails;
import com.welmeno.mydeft.android.model.SchedulerRooms;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the connectivity listener so that network changes can toggle the form and show or
 * hide the offline snackbar while the screen is in the foreground.
 */
public class AddMoodActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

    // region Variables Declaration
    private String TAG = "AddMoodActivity";

    // references and flags Declarations
    private int MODE_AAP_SELECTION_REQUEST_CODE = 102;
    /**
     * Taken from the intent's update-flag extra and false when that extra is absent.
     */
    private boolean SCENE_UPDATE_FLAG;
    private String uid;
    /**
     * Mood number from the intent, -1 when the extra is missing. It stays 0 if onCreate returns
     * early for a missing uid. At save time it is formatted with %02d, so 7 becomes "07" and -1
     * becomes "-1".
     */
    private int nModeID;
    /**
     * Room and device selection returned by the selection activity, kept only when it counts at
     * least one device. It is null until then. The discard dialog and onDestroy clear it, and SAVE
     * reads its lists, room id and counts.
     */
    private SchedulerRooms actvityResultedMoodRoomDetails = null;

    // context Declaration
    private Context context;

    // View Declaration
    private EditText nameEt;
    /**
     * rl is the root layout: it is passed to the connectivity toggle and anchors the offline
     * snackbar.
     */
    private LinearLayout rl, applianceSElectionLL, moodNameLL;
    private Snackbar offlineModeSnackBar;
    /**
     * Progress loader shown while the database write runs. It is configured in initView so that
     * back presses and outside touches cannot close it.
     */
    private SimpleArcDialog dialog;
    private TextView roomTitleTV;
    private TextView roomNameTV;
    private TextView roomAppSelectionTitleTV;
    private TextView roomAppDetailTV;
    /**
     * lCountTV, cCountTV and rCountTV show the light, curtain and remote counts from the last
     * accepted selection, and are reset to "0" on discard.
     */
    private TextView lCountTV;
    private TextView cCountTV;
    private TextView rCountTV;

    //endregion

    // region Activity Life Cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initView looks up views. The toolbar setup follows,
        // so the menu and title exist even if the uid check below returns early.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mood);
        context = AddMoodActivity.this;
        initView();
        initToolBar();

        // Without a uid the screen stays open but unusable for saving: a toast is shown and the
        // intent extras are never read.
        if (GlobalApplication.uid != null) {
            uid = GlobalApplication.uid;
        } else {
            Toast.makeText(context, "auth token issue", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = getIntent();
        ModeDetails moodDetails = null;
        if (intent != null) {
            // Missing extras fall back to -1 for the id and false for the flag.
            nModeID = intent.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1);
            moodDetails = (ModeDetails) intent.getSerializableExtra(GlobalApplication.SCHEDULAR_DETAILS);
            SCENE_UPDATE_FLAG = intent.getBooleanExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only results for this screen's request code are handled. A result that is not
            // RESULT_OK, or has no data, is ignored without any message.
            if (requestCode == MODE_AAP_SELECTION_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // An OK result that lacks the "roomDetails" extra produces a retry toast and
                    // leaves the previous selection untouched.
                    if (data.hasExtra("roomDetails")) {
                        SchedulerRooms schedulerRoom = (SchedulerRooms) data.getSerializableExtra("roomDetails");
                        if (schedulerRoom != null) {
                            lCountTV.setText("" + schedulerRoom.getmApplianceCount());
                            cCountTV.setText("" + schedulerRoom.getmCurtainCount());
                            rCountTV.setText("" + schedulerRoom.getmRemoteCount());
                            // The counts are always displayed, but the selection is stored only
                            // when some count is positive. For example, an all-zero result shows
                            // 0/0/0 while keeping any earlier selection and the "Selected " label.
                            if (schedulerRoom.getmRemoteCount() > 0 || schedulerRoom.getmCurtainCount() > 0 || schedulerRoom.getmApplianceCount() > 0) {
                                // The trailing space matters: applianceSelectionAction compares
                                // against exactly "Selected ".
                                roomAppDetailTV.setText("Selected ");
                                actvityResultedMoodRoomDetails = schedulerRoom;
                            }
                        }
                    } else {
                        Toast.makeText(context, "something wrong retry!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Failures here, such as a cast of an unexpected extra type, are recorded to
            // Crashlytics and not rethrown.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the addListener call in onResume, so connectivity callbacks reach this
        // activity only while it is in the foreground.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }
    //endregion

    //region Internet Connections Change Listener
    @Override
    public void internetConnectionStatus(boolean state) {
        OffLineModeSnackbarListener.disableEnableView(state, rl);
        if (state) {
            // The snackbar is dismissed only if it is showing and shown only if it is hidden, so
            // repeated reports of the same state change nothing.
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }
        }
    }
    //endregion

    // region Tool Bar Initialization
    private void initToolBar() {
        // Sets the shared toolbar with the "Add New Mood" title and an empty subtitle.
        GlobalApplication.getInstance().setToolbar(AddMoodActivity.this, " Add New Mood ", "");
    }
    // endregion

    // region View Init Method
    private void initView() {

        dialog = new SimpleArcDialog(this);
        ArcConfiguration arcConfiguration = new ArcConfiguration(this);
        arcConfiguration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        arcConfiguration.setText("Breathe ...");
        arcConfiguration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(arcConfiguration);
        // The loader cannot be cancelled by the user, so only disMissProcessingDialog, the SAVE
        // handler or onDestroy close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        rl = findViewById(R.id.rl);
        // LENGTH_INDEFINITE keeps the snackbar up until internetConnectionStatus reports a
        // connection and dismisses it.
        offlineModeSnackBar = Snackbar.make(rl, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);

        nameEt = findViewById(R.id.mood_name_et);

        roomTitleTV = findViewById(R.id.room_title_tv);
        roomNameTV = findViewById(R.id.room_name_tv);
        roomAppSelectionTitleTV = findViewById(R.id.app_selection_tv);
        roomAppDetailTV = findViewById(R.id.app_name_tv);
        lCountTV = findViewById(R.id.light_count_tv);
        cCountTV = findViewById(R.id.curtain_count_tv);
        rCountTV = findViewById(R.id.remote_count_tv);

        applianceSElectionLL = findViewById(R.id.appliance_selection_ll);
        moodNameLL = findViewById(R.id.mood_name_ll);

        // The appliance area starts disabled and is enabled once a room is picked in
        // getRoomSelectionListDialog. The name area is enabled from the start.
        applianceSElectionLL.setEnabled(false);
        moodNameLL.setEnabled(true);

        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The "enter Mood name" error appears whenever the field becomes empty, and is
                // replaced by an empty error once any text is typed.
                if (s.length() != 0)
                    nameEt.setError("");
                else {
                    nameEt.setError("enter Mood name ");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable on touch again after an IME Done action cleared its
                // focus. Returning false lets the touch continue to the view's normal handling.
                nameEt.setFocusableInTouchMode(true);
                return false;
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Done the field loses focus and hides its cursor. Returning false leaves the
                // action unconsumed, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nameEt.clearFocus();
                    nameEt.setCursorVisible(false);
                }
                return false;
            }
        });

        // Both appliance labels, the title and the detail text, go through the same selection
        // action.
        roomAppSelectionTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applianceSelectionAction();
            }
        });


        roomAppDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applianceSelectionAction();
            }
        });

        // With no room chosen, a tap opens the room picker. Once a room is shown, a tap asks the
        // user to discard the current choice before a new room can be picked.
        roomNameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (roomNameTV.getText().toString().equals("Not Select")) {

                        // getNameRoomList returns null for a missing or empty room list, so both
                        // null and length zero lead to the "No room available" toast.
                        String[] nameList = getNameRoomList();
                        if (nameList != null && nameList.length > 0) {
                            Dialog dialog = getRoomSelectionListDialog(nameList);
                            dialog.show();
                        } else {
                            Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!roomNameTV.getText().toString().equals("Not Select")) {
                            Dialog dialog = getDiscardApplianceAlertDialog();
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from building or showing the dialogs are recorded and logged, and
                    // the tap has no further effect.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG, "Exception : " + e.getMessage());
                }
            }
        });

        // Tapping the room title behaves the same as tapping the room name label.
        roomTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (roomNameTV.getText().toString().equals("Not Select")) {

                        String[] nameList = getNameRoomList();
                        if (nameList != null && nameList.length > 0) {
                            Dialog dialog = getRoomSelectionListDialog(nameList);
                            dialog.show();
                        } else {
                            Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!roomNameTV.getText().toString().equals("Not Select")) {
                            Dialog dialog = getDiscardApplianceAlertDialog();
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG, "Exception : " + e.getMessage());
                }
            }
        });
    }

    /**
     * Has three outcomes. If a room is chosen and nothing has been selected yet, it launches the
     * picker with a fresh name-and-id record. If a selection exists and the label reads "Selected
     * ", it relaunches with that stored selection. Otherwise, for example when no room has been
     * chosen, it shows a toast.
     */
    private void applianceSelectionAction() {
        if (!roomNameTV.getText().toString().equals("Not Select") && actvityResultedMoodRoomDetails == null) {
            // This is null when the displayed name matches no room in the list, and in that case
            // the tap does nothing.
            SchedulerRooms schedulerRooms = getRoomDetails();
            if (schedulerRooms != null) {
                Intent addMoodActivityIntent = new Intent(context, MoodControllerSelectionActivity.class);
                addMoodActivityIntent.putExtra("roomDetails", schedulerRooms);
                startActivityForResult(addMoodActivityIntent, MODE_AAP_SELECTION_REQUEST_CODE);
            }
        } else if (actvityResultedMoodRoomDetails != null && roomAppDetailTV.getText().toString().equals("Selected ")) {
            Intent addMoodActivityIntent = new Intent(context, MoodControllerSelectionActivity.class);
            addMoodActivityIntent.putExtra("roomDetails", actvityResultedMoodRoomDetails);
            startActivityForResult(addMoodActivityIntent, MODE_AAP_SELECTION_REQUEST_CODE);
        } else {
            Toast.makeText(context, "no room Selected details Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans the whole room list and compares each non-empty name with the displayed label. There
     * is no break, so with duplicate names the last match wins. The result carries only the room
     * name and id, with no counts or device lists.
     */
    private SchedulerRooms getRoomDetails() {
        SchedulerRooms schedulerRooms = null;
        if (GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0) {

            for (int index = 0; index < GlobalApplication.roomList.size(); index++) {
                if (GlobalApplication.roomList.get(index).getRoomName() != null && !GlobalApplication.roomList.get(index).getRoomName().equals("")) {
                    if (GlobalApplication.roomList.get(index).getRoomName().equals(roomNameTV.getText().toString() + "")) {
                        schedulerRooms = new SchedulerRooms();
                        schedulerRooms.setRoomName(GlobalApplication.roomList.get(index).getRoomName());
                        schedulerRooms.setRoomId(GlobalApplication.roomList.get(index).getRoomId());
                    }
                }
            }
        }
        return schedulerRooms;
    }

    /**
     * The array has the full list size and keeps list order. Rooms with a null or empty name leave
     * a null slot at the same index, so a picker position still equals the roomList index.
     */
    private String[] getNameRoomList() {
        String[] nameList = null;
        if (GlobalApplication.roomList != null && GlobalApplication.roomList.size() != 0) {
            nameList = new String[GlobalApplication.roomList.size()];
            for (int index = 0; index < GlobalApplication.roomList.size(); index++) {
                if (GlobalApplication.roomList.get(index).getRoomName() != null && !GlobalApplication.roomList.get(index).getRoomName().equals("")) {
                    nameList[index] = GlobalApplication.roomList.get(index).getRoomName().toString();
                }
            }
        }
        return nameList;
    }

    /**
     * SAVE is built as a custom TextView action view, so taps on it go to the click listener here
     * rather than to onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            TextView save = new TextView(this);
            save.setText(" SAVE ");
            save.setTextColor(getResources().getColor(R.color.home_card_gray));
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any loader still showing is closed before validation, so a failed validation
                    // leaves no spinner on screen.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    StringBuilder builder = new StringBuilder();
                    // Appliances are added first and curtains second, and this combined list
                    // becomes the device payload. If it stays empty, validation below fails even
                    // when a selection exists.
                    List<Object> applianceDetails = new ArrayList<>();
                    if (actvityResultedMoodRoomDetails != null) {
                        if (actvityResultedMoodRoomDetails.getmApplianceList() != null && actvityResultedMoodRoomDetails.getmApplianceList().size() > 0) {
                            applianceDetails.addAll(actvityResultedMoodRoomDetails.getmApplianceList());
                        }
                        if (actvityResultedMoodRoomDetails.getmCurtainList() != null && actvityResultedMoodRoomDetails.getmCurtainList().size() > 0) {
                            applianceDetails.addAll(actvityResultedMoodRoomDetails.getmCurtainList());
                        }
                    }
                    // The builder accumulates the names of missing fields. For example, with an
                    // empty name, no room and no devices it becomes " Mood Name ,Room ,Appliance
                    // ", and the message reads "Please Select  Mood Name ,Room ,Appliance  ".
                    if (nameEt.getText() == null || nameEt.getText().toString().equals("")) {
                        builder.append(" Mood Name ");
                        nameEt.setError("enter Mood name");
                    }
                    if (roomNameTV.getText().toString().equals("Not Select")) {
                        if (builder.length() > 0) {
                            builder.append(",Room ");
                        } else {
                            builder.append(" Room");
                        }
                    }
                    // The size check also catches a stored selection that contains no appliance or
                    // curtain entries, for example one that counts only remotes.
                    if (roomAppDetailTV.getText().toString().equals("Not Select") || applianceDetails.size() == 0) {
                        if (builder.length() > 0) {
                            builder.append(",Appliance  ");
                        } else {
                            builder.append(" Appliance  ");
                        }
                    }
                    if (builder.length() > 0) {
                        String message = "Please Select " + builder;
                        Dialog dialog = getAlertDialog(message, "");
                        dialog.show();
                    } else {
                        // Past validation, applianceDetails is non-empty, which can only happen
                        // when actvityResultedMoodRoomDetails is non-null. That makes the
                        // dereferences below safe from null.
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                        // Zero-pads the number to two digits, so 3 gives "03" and 12 gives "12".
                        // Both database paths are built from this id.
                        String moodId = String.format("%02d", nModeID);

                        // getting mood details path
                        String moodDetailsPath = MoodReference.getMoodDetailsPath(uid, moodId);

                        // getting mood devices details path
                        String moodDevicesDetailsPath = MoodReference.getMoodDeviceDetailsPath(uid, moodId);

                        // Both paths are needed for the combined write. If either is null, the
                        // user gets a toast and both paths are logged.
                        if (moodDetailsPath != null && moodDevicesDetailsPath != null) {

                            // The loader may already be showing from the call just above; the
                            // isShowing guard makes this second call do nothing.
                            showProcessingDialog();

                            // A new mood starts with state false and toggle 0. The room id and the
                            // three counts come from the stored selection, and the room name comes
                            // from the label.
                            Map<String, Object> moodDetailsMap = new HashMap<>();
                            moodDetailsMap.put("moodId", "" + moodId); // Mood ID
                            moodDetailsMap.put("moodName", nameEt.getText().toString()); // Mood Name
                            moodDetailsMap.put("state", false); // default false
                            moodDetailsMap.put("toggle", 0);
                            moodDetailsMap.put("roomName", roomNameTV.getText().toString());
                            moodDetailsMap.put("roomId", actvityResultedMoodRoomDetails.getRoomId());
                            moodDetailsMap.put("lightCount", actvityResultedMoodRoomDetails.getmApplianceCount());
                            moodDetailsMap.put("curtainCount", actvityResultedMoodRoomDetails.getmCurtainCount());
                            moodDetailsMap.put("remoteCount", actvityResultedMoodRoomDetails.getmRemoteCount());

                            // mood details and mood devices written in a single update
                            Map<String, Object> moodValue = new HashMap<>();
                            // The keys are full paths under the root reference, so a single
                            // updateChildren call writes both locations together.
                            moodValue.put(moodDetailsPath, moodDetailsMap);
                            moodValue.put(moodDevicesDetailsPath, applianceDetails);

                            GlobalApplication.firebaseRef.updateChildren(moodValue).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    // finish only schedules teardown, so context is still set when
                                    // the toast runs right after it.
                                    disMissProcessingDialog();
                                    finish();
                                    Toast.makeText(context, "added sucessfully!!", Toast.LENGTH_SHORT).show();
                                    showMoodLogs("scheduler addedd successfully !!");
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // On failure the loader closes and the error is logged. The
                                    // activity stays open with its inputs intact, so SAVE can be
                                    // tapped again.
                                    disMissProcessingDialog();
                                    showMoodLogs("scheduler add failed exception : " + e.getMessage());
                                }
                            });
                        } else {
                            Toast.makeText(context, "path are Null", Toast.LENGTH_SHORT).show();
                            showMoodLogs("moodDetailsPath : " + moodDetailsPath);
                            showMoodLogs("moodDevicesDetailsPath : " + moodDevicesDetailsPath);
                        }
                    }
                }
            });
            save.setPadding(5, 0, 30, 0);
            save.setTypeface(null, Typeface.BOLD);
            save.setTextSize(18);
            // Item id 11 with SHOW_AS_ACTION_ALWAYS keeps SAVE visible in the toolbar instead of
            // the overflow menu.
            menu.add(Menu.NONE, 11, 1, "SAVE").setActionView(save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } catch (Exception e) {
            // Any failure while building the SAVE view is shown as a toast, and the menu is still
            // returned through the superclass call.
            Toast.makeText(context, "save : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void showMoodLogs(String message) {
        // Logs under the fixed "moods" tag. The empty-string concatenation turns a null message
        // into the text "null".
        Log.i("moods", "" + message);
    }

    private void showProcessingDialog() {
        // The isShowing guard makes repeated calls harmless.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void disMissProcessingDialog() {
        // Safe to call when the loader is already hidden or has been nulled in onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    //endregion

    //region Activity Needs method
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home button is acted on, by routing it through onBackPressed. Every
        // item is reported as consumed by returning true.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    //endregion

    //region DIalog Action method
    @Override
    public void onBackPressed() {
        // When the name is empty and both labels still read "Not Select", back closes the screen
        // at once. Any entered data leads to a discard-changes confirmation instead.
        if (nameEt.getText().toString().equals("") && roomNameTV.getText().toString().equals("Not Select") && roomAppDetailTV.getText().toString().equals("Not Select")) {
            finish();
        } else {
            Dialog dialog = getDialog();
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the selection and closes a showing loader before the window goes away. Nulling
        // dialog makes the later guarded show and dismiss calls do nothing.
        super.onDestroy();
        if (actvityResultedMoodRoomDetails != null) {
            actvityResultedMoodRoomDetails = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        context = null;
    }

    /**
     * Confirming Discard resets the selection, both labels and all three counts to their initial
     * values, then opens the room picker again. Resetting the room label to "Not Select" matters
     * because the picker only applies a choice while the label has that text. "No" only closes the
     * dialog.
     */
    private Dialog getDiscardApplianceAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddMoodActivity.this);
        alertDialogBuilder.setTitle("Discard Appliances ");
        alertDialogBuilder.setMessage("If you want to select another Room your selected appliances will be discard, would you like to discard it ?");
        alertDialogBuilder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actvityResultedMoodRoomDetails = null;
                roomAppDetailTV.setText("Not Select");
                roomNameTV.setText("Not Select");
                lCountTV.setText("0");
                cCountTV.setText("0");
                rCountTV.setText("0");
                String[] nameList = getNameRoomList();
                if (nameList != null && nameList.length > 0) {
                    Dialog roomDialog = getRoomSelectionListDialog(nameList);
                    roomDialog.show();
                } else {
                    Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        return alertDialog;
    }

    /**
     * Confirmation shown by onBackPressed. Discard finishes the screen without saving, and No only
     * closes the dialog.
     */
    public Dialog getDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddMoodActivity.this);
        alertDialogBuilder.setTitle("Discard Changes ");
        alertDialogBuilder.setMessage("Would you like to diacard changes ?");
        alertDialogBuilder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        return alertDialog;
    }

    /**
     * Builds a dialog titled "Missing Parameters" with the given message and a single Ok button
     * that only closes it.
     */
    public Dialog getAlertDialog(String message, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AddMoodActivity.this);
        alertDialogBuilder.setTitle("Missing Parameters ");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        return alertDialog;
    }


    /**
     * Builds a list dialog over the given names. A tapped position indexes roomList directly, so
     * roomList[item] is the chosen name. Errors during setup are recorded, and a dialog is still
     * created and returned from the builder.
     */
    private Dialog getRoomSelectionListDialog(final String[] roomList) {
        androidx.appcompat.app.AlertDialog.Builder roomDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        try {
            roomDialogBuilder.setTitle("Pick a room");
            ArrayAdapter<String> roomDetailsAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, roomList);
            roomDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            roomDialogBuilder.setAdapter(roomDetailsAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The choice is applied only while no room is set, and picking a room enables
                    // the appliance area.
                    if (roomNameTV.getText().toString().equals("Not Select")) {
                        roomNameTV.setText("" + roomList[item]);
                        applianceSElectionLL.setEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "Exception : " + e.getMessage());
        }
        return roomDialogBuilder.create();
    }
    //endregion
}
