/*
 * Shows a fan remote whose fifteen on-screen controls map to sixteen positions in a key list. The
 * list is read live from the Firebase Realtime Database under remoteKey1/<hardware id>/<remote
 * id>. A tap turns the view into a list position, stamps that key's timestamp, and writes its
 * command to the device command reference, followed by the clear command. A long press opens a
 * bottom sheet to rename the key or to record it. Recording writes the key's record command to the
 * device's message node, then waits on standAloneValidation for a reply carrying the same address.
 * All steps share one loading dialog, and onDestroy removes both database listeners.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.commands.ControllerCommand;
import com.welmeno.mydeft.android.model.RemoteDetails;
import com.welmeno.mydeft.android.model.RemoteKeyDetails;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * One instance serves as the click and long-click listener for every control, and
 * getPositionFromViewId tells the controls apart.
 */
public class IRFanRemoteActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    private Context context;

    private ImageButton mPowerBtn;
    private TextView mKey1TV;
    private TextView mKey2TV;
    private TextView mKey3TV;
    private TextView mKey4TV;
    private TextView mKey5TV;
    private TextView mKey6TV;
    /**
     * Only checkRecordStatus writes this field, and it only ever sets it to true. The 30-second
     * timeout reads it to decide whether to show the "No response" toast.
     */
    boolean isRecorded = false;
    private ImageButton mFanSpeedBtn;

    private TextView mLightTV;
    private TextView mBreezeTV;
    private TextView mSleepTV;
    private TextView mCctDownTV;
    private TextView mCctUpTV;
    private TextView mIntUpTV;
    private TextView mIntDownTV;

    /**
     * Comes from the "remoteDetails" intent extra; when it is absent, onCreate stops before any
     * view is bound or any listener is registered.
     */
    private RemoteDetails remoteDetails;
    /**
     * Set only by loadDataToView, and stays null when the hardware id or remote id is missing. In
     * that case updateKeyTimeStamp writes nothing and onDestroy has nothing to remove.
     */
    private DatabaseReference remotekeyRef;

    private ValueEventListener remoteKeyValueEventListener;
    private String TAG = "IRFanRemoteActivity";
    /**
     * The loading spinner, shown at creation and around each database write and dismissed by their
     * callbacks; getKeyEditDialog's local dialog shadows this name.
     */
    private SimpleArcDialog dialog;
    /**
     * Resolved on the first send from that key's hardware id, then reused for every later send
     * without being looked up again.
     */
    private DatabaseReference deviceCommandPostRef = null;
    private DatabaseReference recordCommandVerificationReference;
    private ValueEventListener verificationListener;

    /**
     * Index i holds the i-th child of the last snapshot and matches the positions from
     * getPositionFromViewId. It is null until the first snapshot that exists, and both click
     * handlers return early while it is null.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irfan_remote);
        context = this;

        // Reads the extra only when it is present, so a missing intent or extra leaves
        // remoteDetails null.
        if (getIntent() != null && getIntent().getSerializableExtra("remoteDetails") != null) {
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
        }

        if (remoteDetails == null) {
            return;
        }

        // The toolbar title falls back to the remote type when no name was given.
        String remoteName = "";
        if (remoteDetails.getRemoteName() != null) {
            remoteName = remoteDetails.getRemoteName();
        } else {
            remoteName = remoteDetails.getRemoteType();
        }

        // initViews shows the spinner and attaches the key listener before the toolbar is set, so
        // data loading starts as early as possible.
        initViews();
        GlobalApplication.getInstance().setToolbar(IRFanRemoteActivity.this, remoteName, "");
    }

    private void initViews() {

        // The spinner is shown before data is requested and stays up until the first onDataChange
        // or onCancelled. If loadDataToView registers nothing, it stays up until the user cancels
        // it.
        initDialog();

        mPowerBtn = (ImageButton) findViewById(R.id.power_btn);
        mFanSpeedBtn = (ImageButton) findViewById(R.id.fan_speed_ib);

        mKey1TV = (TextView) findViewById(R.id.btn_1);
        mKey2TV = (TextView) findViewById(R.id.btn_2);
        mKey3TV = (TextView) findViewById(R.id.btn_3);
        mKey4TV = (TextView) findViewById(R.id.btn_4);
        mKey5TV = (TextView) findViewById(R.id.btn_5);
        mKey6TV = (TextView) findViewById(R.id.btn_6);

        mLightTV = (TextView) findViewById(R.id.light_tv);
        mBreezeTV = (TextView) findViewById(R.id.breeze_tv);
        mSleepTV = (TextView) findViewById(R.id.sleep_tv);

        mCctDownTV = (TextView) findViewById(R.id.cct_down);
        mCctUpTV = (TextView) findViewById(R.id.cct_up);

        mIntUpTV = (TextView) findViewById(R.id.int_up);
        mIntDownTV = (TextView) findViewById(R.id.int_down);

        // Listeners are attached before any data arrives; taps in that window reach onClick but
        // return early because remoteKeyList is still null.
        registerBtnClickListener();
        registerLongPressListener();
        loadDataToView();
    }

    private void initDialog() {
        dialog = new SimpleArcDialog(IRFanRemoteActivity.this);
        ArcConfiguration configuration = new ArcConfiguration(IRFanRemoteActivity.this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // Lets the user dismiss the spinner if the database never answers.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void registerBtnClickListener() {
        mPowerBtn.setOnClickListener(this);
        mFanSpeedBtn.setOnClickListener(this);

        mKey1TV.setOnClickListener(this);
        mKey2TV.setOnClickListener(this);
        mKey3TV.setOnClickListener(this);
        mKey4TV.setOnClickListener(this);
        mKey5TV.setOnClickListener(this);
        mKey6TV.setOnClickListener(this);

        mLightTV.setOnClickListener(this);
        mBreezeTV.setOnClickListener(this);
        mSleepTV.setOnClickListener(this);

        mCctDownTV.setOnClickListener(this);
        mCctUpTV.setOnClickListener(this);

        mIntUpTV.setOnClickListener(this);
        mIntDownTV.setOnClickListener(this);

    }

    private void registerLongPressListener() {
        mPowerBtn.setOnLongClickListener(this);
        mFanSpeedBtn.setOnLongClickListener(this);

        mKey1TV.setOnLongClickListener(this);
        mKey2TV.setOnLongClickListener(this);
        mKey3TV.setOnLongClickListener(this);
        mKey4TV.setOnLongClickListener(this);
        mKey5TV.setOnLongClickListener(this);
        mKey6TV.setOnLongClickListener(this);

        mLightTV.setOnLongClickListener(this);
        mBreezeTV.setOnLongClickListener(this);
        mSleepTV.setOnLongClickListener(this);

        mCctDownTV.setOnLongClickListener(this);
        mCctUpTV.setOnLongClickListener(this);

        mIntUpTV.setOnLongClickListener(this);
        mIntDownTV.setOnLongClickListener(this);
    }

    //on click listener
    @Override
    public void onClick(View view) {
        // Unknown views yield -1.
        int position = getPositionFromViewId(view);

        if (remoteKeyList == null) {
            return;
        }

        // -1 is smaller than any size and passes this check, so it is caught by the next one.
        if (position >= remoteKeyList.size()) {
            return;
        }

        if (position == -1) {
            return;
        }

        RemoteKeyDetails remoteKeyDetails = remoteKeyList.get(position);
        if (remoteKeyDetails == null) {
            return;
        }

        if (remoteKeyDetails.getCommand() == null) {
            return;
        }

        String hardwareId = remoteKeyDetails.getHardwareId();
        if (hardwareId == null) {
            return;
        }

        // Writing the timestamp changes a child of remotekeyRef, which fires its listener again.
        // That rebuilds the list and reruns setPowerStatus, so the power button's tag follows the
        // last pressed power key.
        updateKeyTimeStamp(remoteKeyDetails);
        sendCommand(remoteKeyDetails.getHardwareId(), remoteKeyDetails.getCommand());
    }

    /**
     * Maps each control to a fixed list position; only the power button's position depends on
     * state rather than on its id alone.
     */
    private int getPositionFromViewId(View view) {
        int position = -1;


        if (R.id.power_btn == view.getId()) {
            // setPowerStatus writes this tag. "00" sends position 0, and "01" or "001" sends
            // position 1. For example, after setPowerStatus sets "01", a tap sends the command
            // stored at index 1.
            if (mPowerBtn.getTag().equals("01") || mPowerBtn.getTag().equals("001")) {
                position = 1;
            } else {
                position = 0;
            }
        }

        else if (R.id.fan_speed_ib == view.getId()) {
            position = 2;
        }

        else if (R.id.btn_1 == view.getId()) {
            position = 3;
        }

        else if (R.id.btn_2 == view.getId()) {
            position = 4;
        }

        else if (R.id.btn_3 == view.getId()) {
            position = 5;
        }

        else if (R.id.btn_4 == view.getId()) {
            position = 6;
        }

        else if (R.id.btn_5 == view.getId()) {
            position = 7;
        }

        else if (R.id.btn_6 == view.getId()) {
            position = 8;
        }

        else if (R.id.sleep_tv == view.getId()) {
            position = 9;
        }

        else if (R.id.light_tv == view.getId()) {
            position = 10;
        }

        else if (R.id.breeze_tv == view.getId()) {
            position = 11;
        }

        else if (R.id.int_up == view.getId()) {
            position = 12;
        }

        else if (R.id.int_down == view.getId()) {
            position = 13;
        }

        else if (R.id.cct_down == view.getId()) {
            position = 14;
        }

        else if (R.id.cct_up == view.getId()) {
            position = 15;
        }
        return position;
    }

    /**
     * Records when a key was last sent by writing the current epoch milliseconds to
     * remoteKey1/<hardware id>/<remote id>/<key id>/timestamp.
     */
    private void updateKeyTimeStamp(RemoteKeyDetails remoteKeyDetails) {

        if (remoteKeyDetails == null) {
            return;
        }

        if (remotekeyRef == null) {
            return;
        }

        if (remoteKeyDetails.getKeyid() == null) {
            return;
        }

        // The empty-string concatenation turns the key id into a child path segment.
        remotekeyRef.child("" + remoteKeyDetails.getKeyid()).child("timestamp").setValue(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Shows the spinner only if it is not already visible, so repeated calls do not stack.
     */
    private void showDialog() {
        if (dialog == null) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Counterpart of showDialog; does nothing if the spinner is already hidden.
     */
    private void dismissDialog() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Attaches a persistent listener that rebuilds remoteKeyList and refreshes labels and the
     * power state on every change. The listener is kept in a field so onDestroy can remove it.
     */
    private void loadDataToView() {
        try {
            if (remoteDetails != null && remoteDetails.getRemoteId() != null && remoteDetails.getHardwareId() != null) {
                // The key node is addressed by hardware id, then remote id; the same path is
                // rebuilt by hand in the rename save handler.
                remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child("" + remoteDetails.getHardwareId())
                        .child("" + remoteDetails.getRemoteId());
                remoteKeyValueEventListener = remotekeyRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // This method is called once with the initial value and again
                        // whenever data at this location is updated.
                        dismissDialog();

                        // A missing node leaves remoteKeyList as it was, so before any data exists
                        // the keys stay inert.
                        if (dataSnapshot.exists()) {
                            // A fresh list replaces the old one on each update, so positions
                            // always reflect the latest snapshot in its child order.
                            remoteKeyList = new ArrayList<>();
                            for (DataSnapshot data : dataSnapshot.getChildren()) {
                                remoteKeyList.add(data.getValue(RemoteKeyDetails.class));
                            }
                            loadKeyToView();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Failed to read value
                        dismissDialog();
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while building the reference is only logged; the spinner then stays
            // until cancelled.
            logPrint("Exception: loadDataToView() :" + e.getMessage());
        }
    }

    /**
     * Only the sleep, light and breeze labels take custom names; the other controls keep their
     * layout text or icons.
     */
    private void loadKeyToView() {
        try {

            updateKeyNameToView(mSleepTV, 9);
            updateKeyNameToView(mLightTV, 10);
            updateKeyNameToView(mBreezeTV, 11);
            setPowerStatus();
        } catch (Exception e) {
            logPrint("Exception: loadKeyToView() :" + e.getMessage());
        }
    }

    /**
     * Leaves the label untouched when the position is beyond the list, the entry is null, or the
     * stored name is null or empty.
     */
    private void updateKeyNameToView(TextView mTextView, int position) {
        if (mTextView == null) {
            return;
        }

        RemoteKeyDetails remoteKeyDetails = null;
        if (position < remoteKeyList.size()) {
            remoteKeyDetails = remoteKeyList.get(position);
        }
        if (remoteKeyDetails == null) {
            return;
        }

        if (remoteKeyDetails.getNewKeyName() != null && !remoteKeyDetails.getNewKeyName().equalsIgnoreCase("")) {
            mTextView.setText(remoteKeyDetails.getNewKeyName());
        }
    }

    /**
     * Decides which power key was sent last and sets the power button's icon and tag to match.
     * onClick later reads the tag to choose between positions 0 and 1.
     */
    private void setPowerStatus() {
        try {

            // With fewer than two entries, get throws, and the catch only logs it, leaving the
            // button as it was.
            if (remoteKeyList.get(0) != null && remoteKeyList.get(1) != null) {
                RemoteKeyDetails remoteKeyDetails = remoteKeyList.get(0);
                // If key 0 has never been stamped, key 1 is chosen even when its own timestamp is
                // also null.
                if (remoteKeyDetails.getTimestamp() == null) {
                    remoteKeyDetails = remoteKeyList.get(1);
                } else {
                    if (remoteKeyList.get(1).getTimestamp() != null
                            && remoteKeyDetails.getTimestamp() != null) {
                        // Compares the two epoch-millisecond values and keeps the later one; on a
                        // tie key 0 stays chosen.
                        Timestamp time1 = new Timestamp(remoteKeyList.get(1).getTimestamp());
                        Timestamp time2 = new Timestamp(remoteKeyDetails.getTimestamp());
                        if (time1.after(time2)) {
                            remoteKeyDetails = remoteKeyList.get(1);
                        }
                    }
                }
                // Example: key 0 has timestamp 1000 and key id "00", key 1 has timestamp 2000 and
                // key id "01". Key 1 is chosen, its id is neither "00" nor "000", so the tag
                // becomes "01" with the power_off icon.
                if (remoteKeyDetails.getTimestamp() == null) {
                    mPowerBtn.setImageResource(R.drawable.power_on);
                    mPowerBtn.setTag("00");
                } else if ((remoteKeyDetails.getTimestamp() != null) &&
                        ((remoteKeyDetails.getKeyid().equals("00")) || (remoteKeyDetails.getKeyid().equals("000")))) {
                    mPowerBtn.setImageResource(R.drawable.power_on);
                    mPowerBtn.setTag("00");
                } else {
                    mPowerBtn.setTag("01");
                    mPowerBtn.setImageResource(R.drawable.power_off);
                }
            }
        } catch (Exception e) {
            logPrint("Exception: setPowerStatus() :" + e.getMessage());
        }
    }

    /**
     * Posts one command to the device reference and shows the spinner until the write completes.
     */
    private void sendCommand(String mHardwareId, String mCommand) {
        if (deviceCommandPostRef == null) {
            // Only the first call's hardware id is used to resolve the reference.
            deviceCommandPostRef = DevicesReference.deviceCommandPostRef(mHardwareId);
        }

        if (deviceCommandPostRef == null) {
            return;
        }
        showDialog();

        // The completion listener dismisses the spinner whether or not the write succeeded. The
        // failure listener also toasts the exception message.
        deviceCommandPostRef.setValue(mCommand).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                dismissDialog();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                dismissDialog();
                Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The clear command is written straight after, without waiting for the first write to
        // complete, so the reference ends up holding the clear command.
        deviceCommandPostRef.setValue(ControllerCommand.clearCommand);
    }

    //Long press listener
    @Override
    public boolean onLongClick(View view) {

        int position = getPositionFromViewId(view);

        if (remoteKeyList == null) {
            return true;
        }

        if (position >= remoteKeyList.size()) {
            return true;
        }

        if (position == -1) {
            return true;
        }

        // Uses the same position rules as onClick, so the power button edits whichever power key
        // its current tag selects.
        RemoteKeyDetails remoteKeyDetails = remoteKeyList.get(position);

        // This local dialog is the edit sheet, not the loading spinner field.
        Dialog dialog = getKeyEditDialog(view, remoteKeyDetails);

        //show dialogue
        dialog.show();

        return true;
    }

    //Key rename / record dialog
    private Dialog getKeyEditDialog(View itemView, final RemoteKeyDetails remoteKeyDetails) {

        // Builds a bottom sheet offering rename and record for one key. Any exception during setup
        // is logged, and the dialog is returned with whatever setup finished.
        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.rename_key, null);

            TextView renameKeyTV = view.findViewById(R.id.rename_key_tv);
            TextView recordKeyTV = view.findViewById(R.id.record_key_tv);
            TextView recordedCmdDataTV = view.findViewById(R.id.recorded_cmd_data_tv);

            final RelativeLayout relativeLayout = view.findViewById(R.id.rename_ui_layout);
            // The rename row stays hidden until the rename option is tapped.
            relativeLayout.setVisibility(View.GONE);

            final EditText renameET = view.findViewById(R.id.rename_et);

            ImageView saveIV = view.findViewById(R.id.save_iv);
            ImageView cancelIV = view.findViewById(R.id.cancel_iv);


            //set view
            dialog.setContentView(view);
            dialog.setCancelable(true);
            // Full width, content height, anchored to the bottom of the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);

            renameKeyTV.setEnabled(false);
            // Rename is enabled for every TextView control. The power and fan speed ImageButtons
            // get it only when their key id parses to a number above 26. A non-numeric key id
            // makes parseInt throw; the catch then returns a sheet that has content but no
            // listeners.
            if ((Integer.parseInt("" + remoteKeyDetails.getKeyid()) > 26)
                    || itemView instanceof TextView) {
                renameKeyTV.setEnabled(true);
            }

            renameKeyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            });


            cancelIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relativeLayout.setVisibility(View.GONE);
                }
            });

            saveIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name is ignored without any message.
                    if (renameET.getText() != null && renameET.getText().toString().length() > 0) {

                        // Qualified with the activity so it refers to the loading spinner rather
                        // than the sheet.
                        if (IRFanRemoteActivity.this.dialog != null && !IRFanRemoteActivity.this.dialog.isShowing()) {
                            IRFanRemoteActivity.this.dialog.show();
                        }

                        // Writes newKeyName under the key's node. That fires the remotekeyRef
                        // listener, and loadKeyToView shows the new name if the key is sleep,
                        // light or breeze.
                        GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId())
                                .child("" + remoteDetails.getRemoteId())
                                .child("" + remoteKeyDetails.getKeyid())
                                .child("newKeyName").setValue("" + renameET.getText().toString())
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (IRFanRemoteActivity.this.dialog != null && IRFanRemoteActivity.this.dialog.isShowing()) {
                                            IRFanRemoteActivity.this.dialog.dismiss();
                                        }
                                        // On success the rename row closes but the sheet stays
                                        // open; on failure only a toast is shown.
                                        if (task.isSuccessful()) {
                                            relativeLayout.setVisibility(View.GONE);
                                            Toast.makeText(context, "change key successfully !!", Toast.LENGTH_SHORT).show();
                                        } else if (!task.isSuccessful()) {
                                            Toast.makeText(context, "key not change", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });

                    }
                }
            });

            // The watcher is attached to the rename option's own label, and it reports its result
            // on the name field.
            renameKeyTV.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() <= 0) {
                        renameET.setError("enter key name");
                    } else {
                        renameET.setError("");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Shows the key's stored command; a null command is shown as the text "null".
            recordedCmdDataTV.setText("" + remoteKeyDetails.getCommand());


            recordKeyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IRFanRemoteActivity.this.dialog != null && !IRFanRemoteActivity.this.dialog.isShowing()) {
                        IRFanRemoteActivity.this.dialog.show();
                    }
                    // Writes the key's record command to messages/<hardware
                    // id>/applianceData/message. Only after that write succeeds does it start
                    // listening for the device's reply.
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData")
                            .child("message").setValue(remoteKeyDetails.getKeyRecordCommand()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task != null && task.isSuccessful()) {
                                checkRecordStatus("" + remoteKeyDetails.getKeyRecordCommand());
                            } else {
                                if (task.getException() != null) {
                                    // If the task has no exception, the failure passes silently
                                    // and the spinner stays up.
                                    Toast.makeText(context, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    // The literal "aa" goes to the same node straight after, without waiting for
                    // the write above.
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData")
                            .child("message").setValue("aa");
                }
            });

        } catch (Exception e) {
            logPrint("Exception : getKeyEditDialog() : " + e.getMessage());
        }
        return dialog;
    }

    /**
     * Listens on standAloneValidation/<hardware id>/message for a reply whose prefix matches the
     * record command's address. It stops listening on a match or when the timeout runs.
     */
    public void checkRecordStatus(final String recordCommand) {
        try {
            // The reference is built once and reused, so it always points at the hardware id of
            // the first recording.
            if (recordCommandVerificationReference == null) {
                recordCommandVerificationReference = GlobalApplication.firebaseRef.child("standAloneValidation")
                        .child(remoteDetails.getHardwareId()).child("message");
            }

            // Each call adds a new listener and overwrites verificationListener, which every later
            // removal uses.
            verificationListener = recordCommandVerificationReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // A missing value or the literal "aa" takes the else branch, which only
                    // dismisses the spinner.
                    if (dataSnapshot.exists() && !dataSnapshot.getValue(String.class).equals("aa")) {
                        String message = dataSnapshot.getValue(String.class);
                        // The address is characters 4 to 11 of the record command. For example,
                        // "abcd12345678xy" gives "12345678" and the expected prefix "I12345678F".
                        // A command shorter than 12 characters makes substring throw inside the
                        // callback.
                        String addr_mode_no = recordCommand.substring(4);
                        String address = addr_mode_no.substring(0, 8);
                        String responsePrefix = "I" + address + "F";
                        if (message.startsWith(responsePrefix)) {
                            if (recordCommandVerificationReference != null && verificationListener != null) {
                                // The listener is removed before the node is cleared, so the
                                // empty-string write does not trigger this callback again.
                                recordCommandVerificationReference.removeEventListener(verificationListener);
                            }
                            isRecorded = true;

                            recordCommandVerificationReference.setValue("");

                            if (!message.equals("")) {
                                Toast.makeText(context, "Press Key to record " + message, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Each non-matching update schedules its own 30-second timeout. Each
                            // timeout hides the spinner and removes the current listener, and it
                            // shows "No response" only if no match has set isRecorded.
                            Handler handler = new Handler();
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }

                                    if (recordCommandVerificationReference != null && verificationListener != null) {
                                        recordCommandVerificationReference.removeEventListener(verificationListener);
                                    }

                                    if (!isRecorded) {
                                        Toast.makeText(context, " No response : ", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };
                            handler.postDelayed(runnable, 30000);
                        }

                    } else {
                        // Dismisses the loading spinner field, since this method belongs to the
                        // activity and not to the edit sheet.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            logPrint("Exception : checkRecordStatus() : " + e.getMessage());
        }
    }

    private void logPrint(String message) {
        Log.i(TAG, message);
    }

    //Menu Option
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the toolbar home item navigates back.
        if (item.getItemId() == android.R.id.home) {
            //go previous activity
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling, so the activity closes even if super did
        // not finish it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing both listeners keeps database callbacks from touching views and showing toasts
        // after the activity is gone.
        if (remotekeyRef != null && remoteKeyValueEventListener != null) {
            remotekeyRef.removeEventListener(remoteKeyValueEventListener);
        }

        if (recordCommandVerificationReference != null && verificationListener != null) {
            recordCommandVerificationReference.removeEventListener(verificationListener);
        }
    }
}
