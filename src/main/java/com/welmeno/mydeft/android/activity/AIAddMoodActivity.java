/*
 * Lets the user create a mood. The user names it, picks a room from GlobalApplication.roomList and
 * sends that room to AIMoodControllerSelectionActivity to choose devices. SAVE then writes the
 * mood record and its device lists to Firebase in one updateChildren call. The placeholder text
 * "Not Select" in roomNameTV and roomAppDetailTV, and "Selected " in roomAppDetailTV, serve as
 * state flags that the click handlers, back handling and validation all compare against.
 * actvityResultedMoodRoomDetails carries the device selection from onActivityResult to the save
 * step. The connectivity listener is registered in onResume and removed in onPause.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welmeno.mydeft.android.model.mood.MoodRoomDetails;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives connectivity changes through internetConnectionStatus while resumed, and disables the
 * form and shows a snackbar when offline.
 */
public class AIAddMoodActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {
    private final String TAG = "AIAddMoodActivity";

    private TextInputLayout nameTIL;
    private EditText nameEt;
    private TextView roomAppDetailTV, roomNameTV, lCountTV, cCountTV, rCountTV;

    private Context context;
    private String uid;
    /**
     * Read from the launching intent in onCreate, and -1 when the extra is absent; it stays 0 if
     * uid is null. SAVE formats it with "%02d", so 7 becomes "07", -1 becomes "-1" and 123 stays
     * "123".
     */
    private int nModeID;
    /**
     * Set only from onActivityResult, and only when at least one returned count is above zero;
     * cleared by the discard dialog and onDestroy. While it is null the merged device list in SAVE
     * is empty, which forces the Appliance message, so the write branch only runs with it set.
     */
    private MoodRoomDetails actvityResultedMoodRoomDetails = null;
    /**
     * Matched in onActivityResult to recognise results from AIMoodControllerSelectionActivity.
     */
    private final int MODE_AAP_SELECTION_REQUEST_CODE = 102;
    /**
     * Loader shown while the Firebase write is in flight; opened and closed through
     * showProcessingDialog and disMissProcessingDialog.
     */
    private SimpleArcDialog dialog;

    /**
     * Built once in initView with LENGTH_INDEFINITE, so it stays up until internetConnectionStatus
     * dismisses it.
     */
    private Snackbar offlineModeSnackBar;
    private LinearLayout rl;
    private LinearLayout applianceSElectionLL;

    /**
     * Builds the loader and snackbar, finds the views, and wires the name validation and the room
     * and appliance click handlers. It must run after setContentView and after context is
     * assigned, because the handlers read context when clicked.
     */
    private void initView() {
        dialog = new SimpleArcDialog(this);
        ArcConfiguration config = new ArcConfiguration(this);
        config.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        config.setText("Breathe ...");
        config.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(config);
        // With both flags off, neither an outside touch nor Back closes the loader; only the
        // dismiss helpers and onDestroy do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        rl = findViewById(R.id.rl);
        offlineModeSnackBar = Snackbar.make(rl, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);

        nameTIL = findViewById(R.id.mood_hint_til);
        nameEt = findViewById(R.id.mood_name_et);

        TextView roomTitleTV = findViewById(R.id.room_title_tv);
        roomNameTV = findViewById(R.id.room_name_tv);

        TextView appSelectionTV = findViewById(R.id.app_selection_tv);
        roomAppDetailTV = findViewById(R.id.app_name_tv);

        lCountTV = findViewById(R.id.light_count_tv);
        cCountTV = findViewById(R.id.curtain_count_tv);
        rCountTV = findViewById(R.id.remote_count_tv);

        applianceSElectionLL = findViewById(R.id.appliance_selection_ll);

        final LinearLayout moodNameLL = findViewById(R.id.mood_name_ll);

        // The appliance row starts disabled and is enabled in the room-list item handler once a
        // room is picked.
        applianceSElectionLL.setEnabled(false);
        moodNameLL.setEnabled(true);
        nameTIL.setHint("Mood Name");

        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error appears as soon as the field is emptied and disappears when any
                // character is typed; SAVE re-applies it for a name that was never entered.
                if (s.length() != 0) {
                    nameTIL.setErrorEnabled(false);
                } else {
                    nameTIL.setErrorEnabled(true);
                    nameTIL.setError("enter Mood name ");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText's normal handling after focus
                // is allowed again.
                nameEt.setFocusableInTouchMode(true);
                return false;
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Done, focus and cursor are dropped; returning false still lets the platform
                // run its default Done handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    nameEt.clearFocus();
                    nameEt.setCursorVisible(false);

                }
                return false;
            }
        });
        appSelectionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applianceSelectionAction();
            }
        });
        roomAppDetailTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applianceSelectionAction();
            }
        });
        // With no room chosen this opens the room picker, or toasts when getNameRoomList returns
        // null or empty. Once a room is set, a tap instead asks whether to discard the device
        // selection, because the picker only accepts a choice while the text is "Not Select".
        roomNameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (roomNameTV.getText().toString().equals("Not Select")) {
                        String[] roomList = getNameRoomList();
                        if (roomList != null && roomList.length > 0) {
                            Dialog dialog = getRoomSelectionListDialog(roomList);
                            dialog.show();
                        } else {
                            Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();
                        }
                    } else if (!roomNameTV.getText().toString().equals("Not Select")) {
                        Dialog dialog = getDiscardApplianceAlertDialog();
                        dialog.show();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG, "Exception : " + e.getMessage());
                }

            }
        });
        // Same behaviour as tapping the room name, so the title and the value act as one target.
        roomTitleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (roomNameTV.getText().toString().equals("Not Select")) {
                        String[] roomList = getNameRoomList();
                        if (roomList != null && roomList.length > 0) {
                            Dialog dialog = getRoomSelectionListDialog(roomList);
                            dialog.show();
                        } else {
                            Toast.makeText(context, "No room available", Toast.LENGTH_SHORT).show();

                        }
                    } else if (!roomNameTV.getText().toString().equals("Not Select")) {
                        Dialog dialog = getDiscardApplianceAlertDialog();
                        dialog.show();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG, "Exception : " + e.getMessage());
                }

            }
        });
    }

    /**
     * Passes the fixed title and an empty subtitle to the shared toolbar setup in
     * GlobalApplication.
     */
    private void initToolBar() {
        String tittle = " Add New Mood ";
        String subTittle = "";
        GlobalApplication.getInstance().setToolbar(this, tittle, subTittle);
    }

    /**
     * Chooses how to open the device picker. With a room chosen and no earlier result, it resolves
     * the room's id by name and sends a fresh MoodRoomDetails. With an earlier result and the text
     * "Selected ", it resends that result so the picker starts from the previous choice. Any other
     * case shows a toast. "Selected " includes the trailing space set in onActivityResult.
     */
    private void applianceSelectionAction() {
        if (!roomNameTV.getText().toString().equals("Not Select")) {
            if (actvityResultedMoodRoomDetails == null) {
                // Null when no entry of roomList has this exact name; the picker is then silently
                // not started.
                MoodRoomDetails moodRoomDetails = getRoomDetails();
                if (moodRoomDetails != null) {
                    Intent intent = new Intent(context, AIMoodControllerSelectionActivity.class);
                    intent.putExtra("roomDetails", moodRoomDetails);
                    startActivityForResult(intent, MODE_AAP_SELECTION_REQUEST_CODE);
                }
            } else if (actvityResultedMoodRoomDetails != null && roomAppDetailTV.getText().toString().equals("Selected ")) {
                Intent intent = new Intent(context, AIMoodControllerSelectionActivity.class);
                intent.putExtra("roomDetails", actvityResultedMoodRoomDetails);
                startActivityForResult(intent, MODE_AAP_SELECTION_REQUEST_CODE);
            } else {
                Toast.makeText(context, "no room Selected details Available", Toast.LENGTH_SHORT).show();
            }

        } else if (actvityResultedMoodRoomDetails != null && roomAppDetailTV.getText().toString().equals("Selected ")) {
            Intent intent = new Intent(context, AIMoodControllerSelectionActivity.class);
            intent.putExtra("roomDetails", actvityResultedMoodRoomDetails);
            startActivityForResult(intent, MODE_AAP_SELECTION_REQUEST_CODE);
        } else {
            Toast.makeText(context, "no room Selected details Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scans roomList for the entry whose name equals the displayed room name and copies only its
     * name and id into a new MoodRoomDetails. If names repeat, the last match wins. It returns
     * null for a null or empty list or when nothing matches.
     */
    private MoodRoomDetails getRoomDetails() {
        MoodRoomDetails roomDetails = null;
        if ((GlobalApplication.roomList != null) && GlobalApplication.roomList.size() != 0) {
            for (int i = 0; i < GlobalApplication.roomList.size(); i++) {
                if (GlobalApplication.roomList.get(i).getRoomName() != null && !GlobalApplication.roomList.get(i).getRoomName().equals("")) {
                    if (GlobalApplication.roomList.get(i).getRoomName().equals("" + roomNameTV.getText().toString())) {
                        roomDetails = new MoodRoomDetails();
                        roomDetails.setRoomName(GlobalApplication.roomList.get(i).getRoomName());
                        roomDetails.setRoomId(GlobalApplication.roomList.get(i).getRoomId());
                    }
                }
            }
            return roomDetails;
        }
        return roomDetails;
    }

    /**
     * Returns an array the same size as roomList, where entries with a null or empty name stay
     * null. For example, rooms named "Hall", "" and "Bed" give ["Hall", null, "Bed"]. A null or
     * empty roomList gives null, which callers treat like an empty array.
     */
    private String[] getNameRoomList() {
        String[] roomList = null;
        if ((GlobalApplication.roomList != null) && GlobalApplication.roomList.size() != 0) {
            roomList = new String[GlobalApplication.roomList.size()];
            for (int i = 0; i < GlobalApplication.roomList.size(); i++) {
                if (GlobalApplication.roomList.get(i).getRoomName() != null && !GlobalApplication.roomList.get(i).getRoomName().equals("")) {
                    roomList[i] = GlobalApplication.roomList.get(i).getRoomName().toString();
                }
            }
        }
        return roomList;
    }

    /**
     * Adds SAVE as an always-visible action view whose own click listener validates the form and
     * writes the mood.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            TextView saveTV = new TextView(this);
            saveTV.setText(" SAVE ");
            saveTV.setTextColor(getResources().getColor(R.color.home_card_gray));
            saveTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any loader left showing is closed before validation; it is shown again only
                    // when validation passes.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Collects the names of missing inputs for one message. With no name, no room
                    // and no devices, the result after the prefix is inserted is "Please Select
                    // Mood Name ,Room ,Appliance  ".
                    StringBuilder missingValue = new StringBuilder();

                    // Lights and curtains are merged into one list for the
                    // moodOnAppliancesAndCurtain child; remote keys are written separately.
                    ArrayList<Object> setDetailsList = new ArrayList<Object>();
                    if (actvityResultedMoodRoomDetails != null) {
                        if (actvityResultedMoodRoomDetails.getmApplianceList() != null && actvityResultedMoodRoomDetails.getmApplianceList().size() > 0) {
                            setDetailsList.addAll(actvityResultedMoodRoomDetails.getmApplianceList());
                        }
                        if (actvityResultedMoodRoomDetails.getmCurtainList() != null && actvityResultedMoodRoomDetails.getmCurtainList().size() > 0) {
                            setDetailsList.addAll(actvityResultedMoodRoomDetails.getmCurtainList());
                        }
                    }
                    if (nameEt.getText() == null || nameEt.getText().toString().equals("")) {
                        missingValue.append(" Mood Name ");
                        nameTIL.setErrorEnabled(true);
                        nameTIL.setError("enter Mood name");
                    }
                    if (roomNameTV.getText().toString().equals("Not Select")) {
                        if (missingValue.length() > 0) {
                            missingValue.append(",Room ");
                        } else {
                            missingValue.append(" Room");
                        }
                    }
                    // A selection holding only remotes still counts as missing, because the merged
                    // list takes only appliance and curtain entries.
                    if (roomAppDetailTV.getText().toString().equals("Not Select") || setDetailsList.size() == 0) {
                        if (missingValue.length() > 0) {
                            missingValue.append(",Appliance  ");
                        } else {
                            missingValue.append(" Appliance  ");
                        }
                    }
                    if (missingValue.length() > 0) {
                        missingValue.insert(0, "Please Select ");
                        // This local dialog shadows the loader field for the rest of this block
                        // only.
                        Dialog dialog = getAlertDialog("" + missingValue, "");
                        dialog.show();
                    } else {
                        // Here dialog is the field again, the processing loader.
                        if (dialog != null) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                        // The zero-padded mood id is both the key in both database paths and the
                        // moodId value stored in the record.
                        String moodKey = String.format("%02d", nModeID);
                        String moodDetailsPath = MoodReference.getMoodDetailsPath(uid, moodKey);
                        String moodDevicesDetailsPath = MoodReference.getMoodDeviceDetailsPath(uid, moodKey);

                        // If MoodReference yields a null path, nothing is written; a toast appears
                        // and both paths are logged.
                        if (moodDetailsPath != null && moodDevicesDetailsPath != null) {
                            showProcessingDialog();
                            // Record for a new mood: it starts off (state false, toggle 0) and
                            // keeps the room name and id plus the three device counts from the
                            // picker result.
                            Map<String, Object> moodData = new HashMap<>();
                            moodData.put("moodId", "" + moodKey);
                            moodData.put("moodName", nameEt.getText().toString());
                            moodData.put("state", false);
                            moodData.put("toggle", 0);
                            moodData.put("roomName", roomNameTV.getText().toString());
                            moodData.put("roomId", actvityResultedMoodRoomDetails.getRoomId());
                            moodData.put("lightCount", actvityResultedMoodRoomDetails.getmApplianceCount());
                            moodData.put("curtainCount", actvityResultedMoodRoomDetails.getmCurtainCount());
                            moodData.put("remoteCount", actvityResultedMoodRoomDetails.getmRemoteCount());
                            // Keys are full database paths, so one updateChildren call writes the
                            // mood record, the remote command keys and the merged device list
                            // together. Each value replaces whatever was at its path.
                            Map<String, Object> childUpdates = new HashMap<>();
                            childUpdates.put(moodDetailsPath, moodData);
                            childUpdates.put(moodDevicesDetailsPath + "/" + MoodReference.moodOnOff_RemoteCommandKeys, actvityResultedMoodRoomDetails.getmRemoteKeyList());
                            childUpdates.put(moodDevicesDetailsPath + "/" + MoodReference.moodOnAppliancesAndCurtain, setDetailsList);

                            // On success the loader closes and the screen finishes. On failure the
                            // loader closes, the error is only logged, and the screen stays open
                            // so SAVE can be pressed again.
                            GlobalApplication.firebaseRef.updateChildren(childUpdates).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void result) {
                                    disMissProcessingDialog();
                                    finish();
                                    Toast.makeText(context, "added sucessfully!!", Toast.LENGTH_SHORT).show();
                                    showMoodLogs("scheduler addedd successfully !!");
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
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
            saveTV.setPadding(5, 0, 30, 0);
            saveTV.setTypeface(null, Typeface.BOLD);
            saveTV.setTextSize(18);
            // Because the item has an action view, taps reach saveTV's listener rather than
            // onOptionsItemSelected.
            menu.add(Menu.NONE, 11, 1, "SAVE").setActionView(saveTV).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } catch (Exception e) {
            // Any error while building the SAVE view is shown as a toast, and the menu is still
            // passed to the superclass.
            Toast.makeText(context, "save : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Writes under the tag "moods"; the empty-string concatenation turns a null argument into
     * "null".
     */
    private void showMoodLogs(String logString) {
        Log.i("moods", "" + logString);
    }

    /**
     * Shows the loader unless it is already showing or has been released in onDestroy.
     */
    private void showProcessingDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Closes the loader only if it exists and is visible, so calling it repeatedly is harmless.
     */
    private void disMissProcessingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The home arrow goes through onBackPressed so it gets the same discard prompt. Every item is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Closes directly only when name, room and device selection are all untouched; otherwise it
     * asks before discarding. After any device result, roomAppDetailTV reads "Selected ", which
     * counts as a change.
     */
    @Override
    public void onBackPressed() {
        if (nameEt.getText().toString().equals("") &&
                (roomNameTV.getText().toString().equals("Not Select")) &&
                (roomAppDetailTV.getText().toString().equals("Not Select"))) {
            finish();
        } else {
            Dialog dialog = getDialog();
            dialog.show();
        }
    }

    /**
     * Sets context before initView because the click handlers and dialogs use it. Without a uid, a
     * toast is shown and nModeID keeps its default of 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_i_add_mood);
        context = AIAddMoodActivity.this;
        initView();
        initToolBar();
        uid = GlobalApplication.uid;
        if (uid == null) {
            Toast.makeText(context, "auth token issue", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                nModeID = intent.getIntExtra(GlobalApplication.SCHEDULAR_ID, -1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so connectivity callbacks only reach this screen
        // while it is in the foreground.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    /**
     * Enables or disables the form under rl to match connectivity. The isShown checks keep the
     * indefinite snackbar from being shown twice or dismissed when hidden.
     */
    @Override
    public void internetConnectionStatus(boolean state) {
        OffLineModeSnackbarListener.disableEnableView(state, rl);
        if (state) {
            if (offlineModeSnackBar != null) {
                if (offlineModeSnackBar.isShown()) {
                    offlineModeSnackBar.dismiss();
                }
            }
        } else {
            if (offlineModeSnackBar != null) {
                if (!offlineModeSnackBar.isShown()) {
                    offlineModeSnackBar.show();
                }
            }
        }
    }

    /**
     * Closes a loader still on screen and drops the references to the loader, the context and the
     * stored selection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (actvityResultedMoodRoomDetails != null) {
            actvityResultedMoodRoomDetails = null;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;
        context = null;
    }

    /**
     * Discard resets the stored selection, both placeholders and the three counts to "0". It then
     * opens the room picker straight away, since the picker only accepts a choice while roomNameTV
     * reads "Not Select". No keeps the current state.
     */
    private Dialog getDiscardApplianceAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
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
                String[] roomList = getNameRoomList();
                if (roomList != null && roomList.length > 0) {
                    Dialog roomListDialog = getRoomSelectionListDialog(roomList);
                    roomListDialog.show();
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
        return alertDialogBuilder.create();
    }

    /**
     * Confirmation used by onBackPressed: Discard finishes without saving, and No only closes the
     * dialog.
     */
    public Dialog getDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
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
        return alertDialogBuilder.create();
    }

    /**
     * Shows missingValues under the fixed heading "Missing Parameters"; its single Ok button only
     * closes it.
     */
    public Dialog getAlertDialog(String missingValues, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Missing Parameters ");
        alertDialogBuilder.setMessage(missingValues);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return alertDialogBuilder.create();
    }

    /**
     * Builds a list dialog over roomList in which index which of the tapped row selects
     * roomList[which]. Setup errors are recorded to Crashlytics, and the builder is still returned
     * and created.
     */
    private Dialog getRoomSelectionListDialog(String[] roomList) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        try {
            builder.setTitle("Pick a room");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, roomList);
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A choice is applied only while no room is set, which makes changing rooms go
                    // through the discard dialog.
                    if (roomNameTV.getText().toString().equals("Not Select")) {
                        roomNameTV.setText("" + roomList[which]);
                        applianceSElectionLL.setEnabled(true);
                    }
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "Exception : " + e.getMessage());
        }
        return builder.create();
    }

    /**
     * Writes the three returned counts to their views unconditionally, but stores the result only
     * when some count is above zero. For example, after an earlier choice of 2 lights, a return of
     * 0, 0 and 0 shows zeros while the stored selection and "Selected " stay as before.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MODE_AAP_SELECTION_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // A result without the roomDetails extra only shows a toast; the earlier
                    // selection is kept.
                    if (data.hasExtra("roomDetails")) {
                        MoodRoomDetails moodRoomDetails = null;
                        moodRoomDetails = (MoodRoomDetails) data.getSerializableExtra("roomDetails");
                        if (moodRoomDetails != null) {
                            lCountTV.setText("" + moodRoomDetails.getmApplianceCount());
                            cCountTV.setText("" + moodRoomDetails.getmCurtainCount());
                            rCountTV.setText("" + moodRoomDetails.getmRemoteCount());
                            if (moodRoomDetails.getmRemoteCount() > 0 || moodRoomDetails.getmCurtainCount() > 0 || moodRoomDetails.getmApplianceCount() > 0) {
                                roomAppDetailTV.setText("Selected ");
                                actvityResultedMoodRoomDetails = moodRoomDetails;
                            }
                        }
                    } else {
                        Toast.makeText(context, "something wrong retry!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Errors such as a failed cast of the extra are recorded to Crashlytics, and
                    // the earlier state is left unchanged.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
    }
}
