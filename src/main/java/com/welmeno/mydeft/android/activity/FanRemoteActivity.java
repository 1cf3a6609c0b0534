/*
 * Drives a fan remote screen: it loads the key list for one remote from
 * remoteKey1/<hardwareId>/<remoteId>, labels the on-screen keys from it, and sends a key's stored
 * command to the device by writing it to a device command reference. A live database listener
 * keeps remoteKeyList in step with the database, and each key press first stamps that key's
 * timestamp, which fires the listener again and so re-derives the power button state. A bottom
 * sheet holds extra keys at list positions 10 to 29, and a long press opens an edit sheet to
 * rename a key, hide or show it, or start recording its command. Recording posts the key's record
 * command, then watches standAloneValidation/<hardwareId>/message for a matching reply, with a 30
 * second Handler timeout. One loading dialog is shared by all these steps, shown and dismissed
 * through guarded helpers so repeat calls are harmless.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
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
 * The activity is itself the click and long-click listener for its key views; views are told apart
 * by id in getPositionFromViewId, so a new key needs an entry there as well as a listener
 * registration.
 */
public class FanRemoteActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    private Context context;
    private ImageButton power_ib, more_ib;
    private TextView ledTV, speedPlusTV, boostTV, timerTV, sleepTV, speedMinusTV;
    /**
     * Set from the "remoteDetails" intent extra; when it is absent onCreate returns before
     * initView, so no dialog, listener or database reference is created.
     */
    private RemoteDetails remoteDetails;
    private SimpleArcDialog dialog;
    private DatabaseReference remotekeyRef;
    private ValueEventListener remoteKeyValueEventListener;
    /**
     * Rebuilt on each database update from the snapshot's children in the order the snapshot
     * returns them, and indexes are key positions: 0 and 1 are the power pair, 2 to 7 the main
     * keys, 10 to 29 the extra keys. It is null until the first non-empty snapshot, and the click
     * handlers return early while it is null.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyList;
    /**
     * The extra key views live in the sheet opened by more_ib; they stay null until that sheet is
     * first built and are replaced with the new sheet's views each time it is opened, so
     * updateKeyNameToView skips them while they are null.
     */
    private TextView btn_10, btn_11, btn_12, btn_13, btn_14, btn_15, btn_16, btn_17, btn_18, btn_19, btn_20, btn_21, btn_22, btn_23, btn_24, btn_25, btn_26, btn_27, btn28, btn29, btnsave;
    /**
     * Watches the record verification message; the listener is removed on a matching reply, by the
     * timeout runnable, or in onDestroy.
     */
    private DatabaseReference recordCommandVerificationReference;
    private ValueEventListener verificationListener;
    /**
     * Set true once a matching verification reply arrives; the timeout runnable shows "No
     * response" only while it is false.
     */
    boolean isRecorded = false;
    private String TAG = "FanRemoteActivity";
    /**
     * Built lazily from remoteDetails' hardware id by sendMessage or the record click, then reused
     * for every later command.
     */
    private DatabaseReference deviceCommandPostRef = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_remote);
        context = this;
        if (getIntent() != null) {
            if (getIntent().getSerializableExtra("remoteDetails") != null) {
                remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
            }
        }

        // Without remote details there is nothing to load, so the screen stays as the bare layout
        // with no listeners attached.
        if (remoteDetails == null) {
            return;
        }

        // The title falls back to the remote type when no name was given; for example a null name
        // and a type of "Fan" titles the bar "Fan".
        String title = "";
        if (remoteDetails.getRemoteName() != null) {
            title = remoteDetails.getRemoteName();
        } else {
            title = remoteDetails.getRemoteType();
        }

        GlobalApplication.getInstance().setToolbar(this, title, "");

        initView();
    }


    /**
     * Order matters: initDialog shows the loader before loadDataToView attaches the database
     * listener, and the first data callback dismisses it. Click listeners are in place before data
     * arrives, so presses made earlier find remoteKeyList null and do nothing.
     */
    private void initView() {
        initDialog();

        power_ib = (ImageButton) findViewById(R.id.power_ib);
        more_ib = (ImageButton) findViewById(R.id.more_ib);
        ledTV = (TextView) findViewById(R.id.led_tv);
        speedMinusTV = (TextView) findViewById(R.id.speed_minus_tv);

        speedPlusTV = (TextView) findViewById(R.id.speed_plus_tv);
        boostTV = (TextView) findViewById(R.id.boost_tv);
        timerTV = (TextView) findViewById(R.id.timer_tv);
        sleepTV = (TextView) findViewById(R.id.sleep_tv);

        // No effect while the loader from initDialog is still showing.
        showDialog();

        registerClickListener();
        registerLongKeyListener();

        loadDataToView();
    }

    /**
     * Builds the single cancelable loader and shows it straight away; the user can dismiss it by
     * tapping outside, and later showDialog and dismissDialog calls reuse this same instance.
     */
    private void initDialog() {
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * more_ib opens the extra key sheet and gets no long-click listener below, so it has no edit
     * sheet; the extra keys are registered in getExtraKeys instead.
     */
    private void registerClickListener() {
        power_ib.setOnClickListener(this);
        more_ib.setOnClickListener(this);

        ledTV.setOnClickListener(this);
        speedMinusTV.setOnClickListener(this);

        speedPlusTV.setOnClickListener(this);
        boostTV.setOnClickListener(this);
        timerTV.setOnClickListener(this);
        sleepTV.setOnClickListener(this);

    }

    private void registerLongKeyListener() {
        power_ib.setOnLongClickListener(this);

        ledTV.setOnLongClickListener(this);
        speedMinusTV.setOnLongClickListener(this);

        speedPlusTV.setOnLongClickListener(this);
        boostTV.setOnLongClickListener(this);
        timerTV.setOnLongClickListener(this);
        sleepTV.setOnLongClickListener(this);

    }

    private void logPrint(String str) {
        Log.i(TAG, str);
    }

    /**
     * Attaches a persistent listener rather than a single read, so renames, visibility changes and
     * timestamps written from this screen flow back into remoteKeyList and the views. A missing id
     * or no signed-in Firebase user returns before attaching it, leaving the loader up until the
     * user cancels it.
     */
    private void loadDataToView() {
        try {
            if (remoteDetails == null) {
                return;
            }
            if (remoteDetails.getHardwareId() == null) {
                return;
            }
            if (remoteDetails.getRemoteId() == null) {
                return;
            }
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                return;
            }

            remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child("" + remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId());

            remoteKeyValueEventListener = remotekeyRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Dismissed on every callback, including one for a missing node, which leaves
                    // remoteKeyList and the views as they were.
                    dismissDialog();
                    if (snapshot.exists()) {
                        remoteKeyList = new ArrayList<>();
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            // A child without a remoteId field is deleted from the database
                            // instead of being listed; that removal changes the node and triggers
                            // another onDataChange, and since it is skipped here every later key
                            // moves down one index in this list.
                            if (ds.exists() && ds.hasChild("remoteId")) {
                                RemoteKeyDetails remoteKeyDetails = ds.getValue(RemoteKeyDetails.class);
                                remoteKeyList.add(remoteKeyDetails);
                            } else {
                                ds.getRef().removeValue();
                            }
                        }
                        // Both steps read the list just built, so the power image and key labels
                        // follow each database change.
                        setPowerStatus();
                        loadKeyToView();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    dismissDialog();
                    logPrint("Exception : loadDataToView() ->onCancelled : " + error.getMessage());
                }
            });
        } catch (Exception e) {
            logPrint("Exception : loadDataToView()->catch : " + e.getMessage());
        }
    }

    private void showDialog() {
        if (dialog == null) {
            return;
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog == null) {
            return;
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Picks the more recently pressed of entries 0 and 1 and shows power_on with tag "00" when
     * that entry has no timestamp or has keyid "00" or "000", otherwise power_off with tag "01".
     * With fewer than two entries or a null in either slot the button keeps its previous image and
     * tag, and it has no tag at all before the first successful run.
     */
    private void setPowerStatus() {
        try {
            if (remoteKeyList == null) {
                return;
            }
            if (remoteKeyList.size() < 2) {
                return;
            }

            if (remoteKeyList.get(0) == null || remoteKeyList.get(1) == null) {
                return;
            }

            RemoteKeyDetails remoteKeyDetails = remoteKeyList.get(0);

            // An entry with no timestamp loses to the other; when both have one, entry 1 wins only
            // if strictly later, so equal times keep entry 0. Example: entry 0 at 1000 ms and
            // entry 1 at 2000 ms selects entry 1.
            if (remoteKeyDetails.getTimestamp() == null) {
                remoteKeyDetails = remoteKeyList.get(1);
            } else if (remoteKeyList.get(1).getTimestamp() != null && remoteKeyDetails.getTimestamp() != null) {
                Timestamp t1 = new Timestamp(remoteKeyList.get(1).getTimestamp());
                Timestamp t2 = new Timestamp(remoteKeyDetails.getTimestamp());
                if (t1.after(t2)) {
                    remoteKeyDetails = remoteKeyList.get(1);
                }
            }

            // Example: a chosen entry with keyid "01" and a timestamp gives tag "01", so
            // getPositionFromViewId maps the next power press to entry 0. A null keyid with a
            // timestamp throws into the catch below and leaves the button unchanged.
            if (remoteKeyDetails.getTimestamp() == null) {
                power_ib.setImageResource(R.drawable.power_on);
                power_ib.setTag("00");
            } else if (remoteKeyDetails.getTimestamp() != null && (remoteKeyDetails.getKeyid().equals("00") || remoteKeyDetails.getKeyid().equals("000"))) {
                power_ib.setImageResource(R.drawable.power_on);
                power_ib.setTag("00");
            } else {
                power_ib.setTag("01");
                power_ib.setImageResource(R.drawable.power_off);
            }
        } catch (Exception e) {
            logPrint("Exception : setPowerStatus() ->catch : " + e.getMessage());
        }

    }

    /**
     * Maps each view to its fixed list index, the same numbers getPositionFromViewId returns. Runs
     * on every data update and again after the extra sheet is built, and extra views that are
     * still null are skipped inside updateKeyNameToView.
     */
    private void loadKeyToView() {
        try {

            updateKeyNameToView(ledTV, 2);
            updateKeyNameToView(speedPlusTV, 3);
            updateKeyNameToView(speedMinusTV, 4);
            updateKeyNameToView(boostTV, 5);
            updateKeyNameToView(timerTV, 6);
            updateKeyNameToView(sleepTV, 7);
            updateKeyNameToView(btn_10,10);
            updateKeyNameToView(btn_11,11);
            updateKeyNameToView(btn_12,12);
            updateKeyNameToView(btn_13,13);
            updateKeyNameToView(btn_14,14);
            updateKeyNameToView(btn_15,15);
            updateKeyNameToView(btn_16,16);
            updateKeyNameToView(btn_17,17);
            updateKeyNameToView(btn_18,18);
            updateKeyNameToView(btn_19,19);
            updateKeyNameToView(btn_20,20);
            updateKeyNameToView(btn_21,21);
            updateKeyNameToView(btn_22,22);
            updateKeyNameToView(btn_23,23);
            updateKeyNameToView(btn_24,24);
            updateKeyNameToView(btn_25,25);
            updateKeyNameToView(btn_26,26);
            updateKeyNameToView(btn_27,27);
            updateKeyNameToView(btn28,28);
            updateKeyNameToView(btn29,29);

        } catch (Exception e) {
            Toast.makeText(context, "loadKeyToView() " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses count as a zero-based index, so the entry is read only when the list holds more than
     * count elements; for example, with 10 entries a count of 10 passes the first size check but
     * not the second, and the view is left as it is.
     */
    private void updateKeyNameToView(TextView tv, int count) {
        if (tv == null) {
            return;
        }

        if (remoteKeyList == null) {
            return;
        }

        if (remoteKeyList.size()<count) {
            return;
        }

        RemoteKeyDetails remoteKeyDetails = null;

        if (count<remoteKeyList.size()) {
            remoteKeyDetails = remoteKeyList.get(count);
        }

        if (remoteKeyDetails == null) {
            return;
        }
        // Only a non-empty newKeyName changes the view, and in both branches that follow the name
        // is set as its text and the view made visible. Without a name the view keeps its current
        // text and visibility, so an extra key with no name stays hidden as getExtraKeys left it.
        if (remoteKeyDetails.getNewKeyName() != null && !remoteKeyDetails.getNewKeyName().equalsIgnoreCase("")) {
            if (remoteKeyDetails.getVisibility() != null && !remoteKeyDetails.getVisibility().equalsIgnoreCase("") && remoteKeyDetails.getVisibility().equalsIgnoreCase("false")) {
                if (remoteKeyDetails.getNewKeyName().equalsIgnoreCase("") && remoteKeyDetails.getNewKeyName().equalsIgnoreCase(null) && remoteKeyDetails.getNewKeyName().equalsIgnoreCase("null")) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setText(remoteKeyDetails.getNewKeyName());
                    tv.setVisibility(View.VISIBLE);
                }
            } else {
                tv.setText(remoteKeyDetails.getNewKeyName());
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Detaches both database listeners and removes any pending timeout so none of them calls back
     * into the finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remotekeyRef != null && remoteKeyValueEventListener != null) {
            remotekeyRef.removeEventListener(remoteKeyValueEventListener);
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (verificationListener != null && recordCommandVerificationReference != null) {
            recordCommandVerificationReference.removeEventListener(verificationListener);
        }
    }


    /**
     * Returns true for every item; only the toolbar home button does anything, going back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Posts one raw command string to the device command reference, then writes
     * ControllerCommand.clearCommand to the same node. The two writes are issued back to back from
     * this client, so the node ends up holding the clear value once both land, and the completion
     * and failure listeners belong to the first write only.
     */
    private void sendMessage(String command) {
        if (remoteDetails == null) {
            return;
        }

        if (remoteDetails.getHardwareId() == null) {
            return;
        }

        if (deviceCommandPostRef == null) {
            deviceCommandPostRef = DevicesReference.deviceCommandPostRef(remoteDetails.getHardwareId());
        }

        if (deviceCommandPostRef == null) {
            return;
        }

        // The loader stays up until the first write completes or fails; on failure both listeners
        // dismiss it, which the isShowing guard makes harmless.
        showDialog();

        deviceCommandPostRef.setValue(command).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                dismissDialog();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                dismissDialog();
                Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        deviceCommandPostRef.setValue(ControllerCommand.clearCommand);

    }

    /**
     * Binds the extra keys of a freshly inflated sheet to the btn_ fields, hides all twenty, shows
     * the add button, and lets loadKeyToView reveal those that have a newKeyName. If the layout
     * lacks one of these ids, a later call on the null view throws, and the exception is caught
     * and shown as a toast.
     */
    private void getExtraKeys(View root) {
        try {

            btn_10 = (TextView) root.findViewById(R.id.btn_10);
            btn_11 = (TextView) root.findViewById(R.id.btn_11);
            btn_12 = (TextView) root.findViewById(R.id.btn_12);
            btn_13 = (TextView) root.findViewById(R.id.btn_13);
            btn_14 = (TextView) root.findViewById(R.id.btn_14);
            btn_15 = (TextView) root.findViewById(R.id.btn_15);
            btn_16 = (TextView) root.findViewById(R.id.btn_16);
            btn_17 = (TextView) root.findViewById(R.id.btn_17);
            btn_18 = (TextView) root.findViewById(R.id.btn_18);
            btn_19 = (TextView) root.findViewById(R.id.btn_19);
            btn_20 = (TextView) root.findViewById(R.id.btn_20);
            btn_21 = (TextView) root.findViewById(R.id.btn_21);
            btn_22 = (TextView) root.findViewById(R.id.btn_22);
            btn_23 = (TextView) root.findViewById(R.id.btn_23);
            btn_24 = (TextView) root.findViewById(R.id.btn_24);
            btn_25 = (TextView) root.findViewById(R.id.btn_25);
            btn_26 = (TextView) root.findViewById(R.id.btn_26);
            btn_27 = (TextView) root.findViewById(R.id.btn_27);
            btn28 = (TextView) root.findViewById(R.id.btn_28);
            btn29 = (TextView) root.findViewById(R.id.btn_29);
            btnsave =(TextView)root.findViewById(R.id.btn_add);



            // All extra keys start hidden; the add button reveals them one at a time in index
            // order.
            btn_10.setVisibility(View.GONE);
            btn_11.setVisibility(View.GONE);
            btn_12.setVisibility(View.GONE);
            btn_13.setVisibility(View.GONE);
            btn_14.setVisibility(View.GONE);
            btn_15.setVisibility(View.GONE);
            btn_16.setVisibility(View.GONE);
            btn_17.setVisibility(View.GONE);
            btn_18.setVisibility(View.GONE);
            btn_19.setVisibility(View.GONE);
            btn_20.setVisibility(View.GONE);
            btn_21.setVisibility(View.GONE);
            btn_22.setVisibility(View.GONE);
            btn_23.setVisibility(View.GONE);
            btn_24.setVisibility(View.GONE);
            btn_25.setVisibility(View.GONE);
            btn_26.setVisibility(View.GONE);
            btn_27.setVisibility(View.GONE);
            btn28.setVisibility(View.GONE);
            btn29.setVisibility(View.GONE);

            btnsave.setVisibility(View.VISIBLE);



            btn_10.setOnClickListener(this);
            btn_11.setOnClickListener(this);
            btn_12.setOnClickListener(this);
            btn_13.setOnClickListener(this);
            btn_14.setOnClickListener(this);
            btn_15.setOnClickListener(this);
            btn_16.setOnClickListener(this);
            btn_17.setOnClickListener(this);
            btn_18.setOnClickListener(this);
            btn_19.setOnClickListener(this);
            btn_20.setOnClickListener(this);
            btn_21.setOnClickListener(this);
            btn_22.setOnClickListener(this);
            btn_23.setOnClickListener(this);
            btn_24.setOnClickListener(this);
            btn_25.setOnClickListener(this);
            btn_26.setOnClickListener(this);
            btn_27.setOnClickListener(this);
            btn28.setOnClickListener(this);
            btn29.setOnClickListener(this);
            btnsave.setOnClickListener(this);

            btn_10.setOnLongClickListener(this);
            btn_11.setOnLongClickListener(this);
            btn_12.setOnLongClickListener(this);
            btn_13.setOnLongClickListener(this);
            btn_14.setOnLongClickListener(this);
            btn_15.setOnLongClickListener(this);
            btn_16.setOnLongClickListener(this);
            btn_17.setOnLongClickListener(this);
            btn_18.setOnLongClickListener(this);
            btn_19.setOnLongClickListener(this);
            btn_20.setOnLongClickListener(this);
            btn_21.setOnLongClickListener(this);
            btn_22.setOnLongClickListener(this);
            btn_23.setOnLongClickListener(this);
            btn_24.setOnLongClickListener(this);
            btn_25.setOnLongClickListener(this);
            btn_26.setOnLongClickListener(this);
            btn_27.setOnLongClickListener(this);
            btn28.setOnLongClickListener(this);
            btn29.setOnLongClickListener(this);

            loadKeyToView();

        }catch (Exception  e){

            Toast.makeText(context,"Exception : "+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Returns the remoteKeyList index behind a view, or -1 for views that have none, such as
     * more_ib and the add button. No view maps to positions 8 or 9.
     */
    private int getPositionFromViewId(View view) {
        int position = -1;

        // The power button alternates between two entries: a tag of "01" or "001" selects entry 0
        // and any other tag selects entry 1. Only setPowerStatus sets this tag.
        if (R.id.power_ib == view.getId()) {
            position = 1;
            if (power_ib.getTag().equals("01") || power_ib.getTag().equals("001")) {
                position = 0;
            }
        } else if (R.id.led_tv == view.getId()) {
            position = 2;
        } else if (R.id.speed_plus_tv == view.getId()) {
            position = 3;
        } else if (R.id.speed_minus_tv == view.getId()) {
            position = 4;
        } else if (R.id.boost_tv == view.getId()) {
            position = 5;
        } else if (R.id.timer_tv == view.getId()) {
            position = 6;
        } else if (R.id.sleep_tv == view.getId()) {
            position = 7;
        }  else if (R.id.btn_10 == view.getId()) {
            position = 10;
        }else if (R.id.btn_11 == view.getId()) {
            position = 11;
        }else if (R.id.btn_12 == view.getId()) {
            position = 12;
        }else if (R.id.btn_13 == view.getId()) {
            position = 13;
        }else if (R.id.btn_14 == view.getId()) {
            position = 14;
        }else if (R.id.btn_15 == view.getId()) {
            position = 15;
        }else if (R.id.btn_16 == view.getId()) {
            position = 16;
        }else if (R.id.btn_17 == view.getId()) {
            position = 17;
        }else if (R.id.btn_18 == view.getId()) {
            position = 18;
        }else if (R.id.btn_19 == view.getId()) {
            position = 19;
        }else if (R.id.btn_20 == view.getId()) {
            position = 20;
        }else if (R.id.btn_21 == view.getId()) {
            position = 21;
        }else if (R.id.btn_22 == view.getId()) {
            position = 22;
        }else if (R.id.btn_23 == view.getId()) {
            position = 23;
        }else if (R.id.btn_24 == view.getId()) {
            position = 24;
        }else if (R.id.btn_25 == view.getId()) {
            position = 25;
        }else if (R.id.btn_26 == view.getId()) {
            position = 26;
        }else if (R.id.btn_27 == view.getId()) {
            position = 27;
        }else if (R.id.btn_28 == view.getId()) {
            position = 28;
        }else if (R.id.btn_29 == view.getId()) {
            position = 29;
        }
        return position;
    }

    /**
     * The reverse of getPositionFromViewId for the extra keys only: positions 10 to 29 give their
     * current btn_ field and anything else gives null. Asking for 29 also hides the add button,
     * since that is the last key it can reveal.
     */
    public View getViewFromPosition(int position){
        System.out.println(position + " Position");
        if (position == 10) {
            return btn_10;
        } else if (position == 11) {
            return btn_11;
        } else if (position == 12) {
            return btn_12;
        } else if (position == 13) {
            return btn_13;
        } else if (position == 14) {
            return btn_14;
        }else if (position == 15) {
            return btn_15;
        }else if (position == 16) {
            return btn_16;
        }else if (position == 17) {
            return btn_17;
        }
        else if (position == 18) {
            return btn_18;
        }
        else if (position == 19) {
            return btn_19;
        }else if (position == 20) {
            return btn_20;
        }else if (position == 21) {
            return btn_21;
        }else if (position == 22) {
            return btn_22;
        }else if (position == 23) {
            return btn_23;
        }else if (position == 24) {
            return btn_24;
        }else if (position == 25) {
            return btn_25;
        }else if (position == 26) {
            return btn_26;
        }else if (position == 27) {
            return btn_27;
        }else if (position == 28) {
            return btn28;
        }else if (position == 29) {
            System.out.println("29");
            btnsave.setVisibility(View.GONE);
            return btn29;

        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        try {

            // reveal the first hidden extra key
            if(v.getId() == R.id.btn_add){
                // Shows the first GONE view from 10 upward; reaching 29 hides the add button as a
                // side effect of getViewFromPosition, and when all are visible the loop ends at 30
                // with nothing shown. The add button then falls through to the key branch, where
                // its position of -1 returns at once.
                int i=10;
                while(i<=29){
                    View viewFromPosition = getViewFromPosition(i);
                    if (viewFromPosition.getVisibility()==View.VISIBLE){
                        i++;
                    }else if(viewFromPosition.getVisibility()==View.GONE){
                        viewFromPosition.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            if (v.getId() == R.id.more_ib) {
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The sheet is inflated anew on every tap, so after this the key fields point at
                // the latest sheet's views.
                View root = li.inflate(R.layout.remote_extra_key,null);

                getExtraKeys(root);

                // The MaterialDialogSheet style with full width and bottom gravity makes this
                // dialog sit as a bottom sheet.
                final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);

                mBottomSheetDialog.setContentView(root);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();
            } else {

                // The list must be loaded and hold this index, the entry must have a command and a
                // hardware id, and a stored visibility of "false" blocks the press. A null
                // visibility becomes the string "null" here and does not block it.
                int position = getPositionFromViewId(v);
                if (remoteKeyList == null || position >= remoteKeyList.size() || position == -1) {
                    return;
                }

                RemoteKeyDetails remoteKeyDetails = remoteKeyList.get(position);
                if (remoteKeyDetails == null) {
                    return;
                }
                if (remoteKeyDetails.getCommand() == null || remoteKeyDetails.getHardwareId() == null) {
                    return;
                }

                if((remoteKeyDetails.getVisibility() + "").equalsIgnoreCase("false")){
                    return;
                }

                // Stamping the key first makes the remoteKey listener fire and re-run
                // setPowerStatus; for the power pair this flips the tag so the next press sends
                // the other entry.
                updateKeyTimeStamp(remoteKeyDetails);

                sendMessage(remoteKeyDetails.getCommand());

            }

        } catch (Exception e) {
            logPrint("Exception : onClick : " + e.getMessage());
        }
    }

    /**
     * Writes the current time in milliseconds to <keyid>/timestamp under remotekeyRef; it does
     * nothing when that reference was never set up or the key has no id.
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

        remotekeyRef.child("" + remoteKeyDetails.getKeyid()).child("timestamp").setValue(System.currentTimeMillis());

    }


    /**
     * Created while the activity is built on the main thread, so the timeout runnable runs on that
     * thread and can touch views and toasts.
     */
    private final Handler handler = new Handler();
    /**
     * Record timeout: hides the loader, stops listening for verification, and reports "No
     * response" unless a matching reply has already set isRecorded.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismissDialog();
            if(recordCommandVerificationReference!=null && verificationListener!=null) {
                recordCommandVerificationReference.removeEventListener(verificationListener);
            }
            if(!isRecorded) {
                Toast.makeText(context, " No response : ", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Always consumes the long press so no click follows; for an index present in the list it
     * opens the edit sheet for that entry.
     */
    @Override
    public boolean onLongClick(View v) {
        int position = getPositionFromViewId(v);

        if (remoteKeyList == null || position >= remoteKeyList.size() || position == -1) {
            return true;
        }

        RemoteKeyDetails remoteKeyDetails = remoteKeyList.get(position);
        getKeyEditDialog(v, remoteKeyDetails).show();
        return true;
    }

    /**
     * Builds, but does not show, the edit sheet for one key: a visibility toggle, a rename row and
     * a record button, each writing under remoteKey1/<hardwareId>/<remoteId>/<keyid>. An exception
     * while building is logged and the dialog is returned as far as it got.
     */
    private Dialog getKeyEditDialog(View view, RemoteKeyDetails remoteKeyDetails) {
        Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        try {
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View root = li.inflate(R.layout.rename_key, null);

            final TextView disableTV = (TextView) root.findViewById(R.id.Btn_visilibtygon);

            // This path is remotekeyRef's path plus the key id, so the read below sees the same
            // node the live listener watches.
            DatabaseReference db = GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId()).child(""+remoteKeyDetails.getKeyid()).child("visibility");

            // filled in by the asynchronous read below
            final  String[] visibilityText = {""};

            // A one-off read of the stored visibility sets the toggle label and caches the value
            // for the toggle click. Until it returns the cache holds "", so a quick tap treats the
            // key as visible and hides it.
            db.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()){

                        visibilityText[0] = dataSnapshot.getValue().toString();

                        // An empty or "true" value reads as visible and offers Disable; any other
                        // stored value offers Enable.
                        if(dataSnapshot.getValue().toString().equals("")||dataSnapshot.getValue().toString().equals("true")){
                            disableTV.setText("Disable");
                        }
                        else if(!dataSnapshot.getValue().toString().equals("") || dataSnapshot.getValue().toString().equals("false")){
                            disableTV.setText("Enable");
                        }


                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });




            final TextView tv = (TextView) root.findViewById(R.id.rename_key_tv);
            final TextView recordTV = (TextView) root.findViewById(R.id.record_key_tv);
            final TextView recordCommand = (TextView) root.findViewById(R.id.recorded_cmd_data_tv);

            final RelativeLayout renameRL = (RelativeLayout) root.findViewById(R.id.rename_ui_layout);
            renameRL.setVisibility(View.GONE);

            final EditText renameET = (EditText) root.findViewById(R.id.rename_et);

            final ImageView saveIV = (ImageView) root.findViewById(R.id.save_iv);
            final ImageView cancelIV = (ImageView) root.findViewById(R.id.cancel_iv);

            mBottomSheetDialog.setContentView(root);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);


            // Renaming is enabled only for text keys, so the power ImageButton cannot be renamed
            // from here.
            tv.setEnabled(false);
            if (view instanceof TextView) {
                tv.setEnabled(true);
            }



            // Writes the opposite of the cached visibility as the string "false" or "true" and
            // closes the sheet without waiting; the toast reports how the write went, and the live
            // remoteKey listener picks up the change.
            disableTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatabaseReference remoteKeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId()).child(""+remoteKeyDetails.getKeyid());
                    if(visibilityText[0].equals("") ||visibilityText[0].equals("true")) {
                        remoteKeyRef.child("visibility").setValue("false").addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Toast.makeText(FanRemoteActivity.this, "Changes Saved ", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(FanRemoteActivity.this, "Changes Not Saved ", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }else {
                        remoteKeyRef.child("visibility").setValue("true").addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if(task.isSuccessful()) {
                                    Toast.makeText(FanRemoteActivity.this, "Changes Saved", Toast.LENGTH_LONG).show();

                                }
                                else{
                                    Toast.makeText(FanRemoteActivity.this, "Changes Not Saved ", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                    mBottomSheetDialog.dismiss();

                }
            });

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renameRL.setVisibility(View.VISIBLE);
                }
            });

            cancelIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renameRL.setVisibility(View.GONE);
                }
            });

            // Ignores empty input, shows the loader, then writes the same text to newKeyName and
            // keyTag as two separate writes; each completion closes the sheet.
            saveIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (renameET.getText() != null) {

                        if ((renameET.getText().toString()).length() <= 0) {
                            return;
                        }

                        if (dialog != null) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }


                        DatabaseReference remoteKeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId()).child(""+remoteKeyDetails.getKeyid());
                        remoteKeyRef.child("newKeyName").setValue("" + renameET.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                mBottomSheetDialog.dismiss();
                                if (task.isSuccessful()) {
                                    // On success this also writes visibility "true"; the block
                                    // inside runs only if that new write's task already reports
                                    // success at the moment it is checked.
                                    if (remoteKeyRef.child("visibility").setValue("true").isSuccessful()) {
                                        renameRL.setVisibility(View.GONE);
                                        dialog.dismiss();
                                        Toast.makeText(context, "change key successfully !!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (!task.isSuccessful()) {
                                    Toast.makeText(context, "key not change", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        remoteKeyRef.child("keyTag").setValue("" + renameET.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                mBottomSheetDialog.dismiss();
                                if (task.isSuccessful()) {
                                    if (remoteKeyRef.child("visibility").setValue("true").isSuccessful()) {
                                        renameRL.setVisibility(View.GONE);
                                        dialog.dismiss();
                                        Toast.makeText(context, "change key successfully !!", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (!task.isSuccessful()) {
                                    Toast.makeText(context, "key not change", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }
                }
            });

            // Watches tv, the rename label, and sets an error on renameET whenever that label's
            // text becomes empty.
            tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() <= 0) {
                        renameET.setError("enter key name");
                    } else {
                        renameET.setError("");

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Shows the key's stored command in the sheet next to the record button.
            recordCommand.setText("" + remoteKeyDetails.getCommand());

            // Posts the key's record command and then "aa" to the same node right after it. Only
            // when the first write succeeds does checkRecordStatus start watching for the device's
            // reply, and a failed write is only logged.
            recordTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                    if (deviceCommandPostRef == null) {
                        deviceCommandPostRef = DevicesReference.deviceCommandPostRef(remoteDetails.getHardwareId());
                    }

                    deviceCommandPostRef.setValue(remoteKeyDetails.getKeyRecordCommand()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            dismissDialog();
                            if (task.isSuccessful()) {
                                checkRecordStatus("" + remoteKeyDetails.getKeyRecordCommand());
                            } else if (task.isSuccessful() == false) {
                                if (task.getException() != null) {
                                    logPrint("record : ->click() " + task.getException().getMessage());
                                }
                            }
                        }
                    });
                    deviceCommandPostRef.setValue("aa");
                }
            });

        } catch (Exception e) {
            logPrint("Exception : getKeyEditDialog() : " + e.getMessage());
        }
        return mBottomSheetDialog;
    }

    /**
     * Listens on standAloneValidation/<hardwareId>/message, building that reference on first use
     * and reusing it, and stores each new listener in verificationListener. A missing, null or
     * "aa" message just dismisses the loader.
     */
    public void checkRecordStatus(String command) {
        try {

            if (recordCommandVerificationReference == null) {
                recordCommandVerificationReference = GlobalApplication.firebaseRef.child("standAloneValidation").child(remoteDetails.getHardwareId()).child("message");
            }

            verificationListener = recordCommandVerificationReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if(snapshot.exists() && (snapshot.getValue(String.class) != null) && !snapshot.getValue(String.class).equals("aa")){
                        String msg = snapshot.getValue(String.class);

                        // The command needs at least 12 characters: the 8 after the first 4 form
                        // the expected reply body. Example: the command "abcdEFGHIJKLmn" gives
                        // "EFGHIJKL", so a reply must start with "IEFGHIJKLF". A shorter command
                        // throws inside this callback, outside the surrounding try.
                        String shortCommand = command.substring(4).substring(0, 8);

                        if (msg.startsWith("I" + shortCommand + "F")) {
                            // The listener is removed before the message is cleared, so clearing
                            // it does not re-enter this callback.
                            if(recordCommandVerificationReference!= null){
                                if(verificationListener!=null){
                                    recordCommandVerificationReference.removeEventListener(verificationListener);
                                }
                            }
                            isRecorded = true;
                            recordCommandVerificationReference.setValue("");
                            if (!msg.equals("")){
                                Toast.makeText(context,"Press Key to record " + msg, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Any other reply schedules the 30000 ms timeout, and each such reply
                            // posts another; onDestroy removes every pending post of the runnable.
                            if(handler!=null) {
                                if(runnable!=null) {
                                    handler.postDelayed(runnable, 30000);
                                }
                            }
                        }
                    }
                    else {
                        dismissDialog();
                    }



                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });

        } catch (Exception e) {
            logPrint("Exception : checkRecordStatus() : " + e.getMessage());
        }
    }
}
