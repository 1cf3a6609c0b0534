/*
 * Shows an on-screen remote for one appliance and turns each button press into a command string
 * written to the Realtime Database under the appliance's hardware id. onCreate reads the
 * RemoteDetails extra and subscribes to that remote's details and to its ordered list of keys.
 * Each key snapshot rebuilds remoteKeyDetails, then setPowerStatus and loadKeyToView redraw the
 * power icon and the extra-key labels. A click looks a key up by its fixed list position, stamps
 * that key's timestamp and calls sendMessage. A long click attaches a context menu that opens a
 * sheet for renaming or re-recording the key, and checkRecordStatus watches for the device's
 * reply. onDestroy detaches the listeners held in its three listener fields.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RemoteDetails;
import com.welmeno.mydeft.android.model.RemoteKeyDetails;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Registers itself as the click and long-click listener of every remote button, so onClick and
 * onLongClick both dispatch on the view id and share the same list-position mapping.
 */
public class TVRemoteActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Starts as the intent extra and is replaced by every non-empty snapshot from remoteRef. The
     * record type, keypad flag, hardware id and remote id that later code reads therefore come
     * from whichever copy arrived last.
     */
    private RemoteDetails remoteDetails;
    private Context context;
    private ImageButton power_ib, home_ib, mute_ib, back_ib, menu_ib, ch_up_ib, ch_down_ib, minus_ib, plus_ib, number_keypad_ib,
            more_key_ib;

    private TextView number_1_ib, number_2_ib, number_3_ib, number_4_ib,
            number_5_ib, number_6_ib, number_7_ib, number_8_ib,
            number_9_ib, number_0_ib;
    private Vibrator v;
    private ImageView left_iv, right_iv, up_iv, down_iv;
    private TextView ok_rl;
    /**
     * Points at remoteKey1/hardwareId/remoteId. Clicks write each key's timestamp under the child
     * named by its keyid, and renames write its newKeyName there.
     */
    private DatabaseReference remotekeyRef;
    /**
     * Null until the first non-empty key snapshot, then rebuilt on each update. Positions are
     * fixed by the code that reads them: 0 and 1 form the power pair, 2 home, 3 mute, 4 menu, 5
     * back, 6 ok, 7 up, 8 down, 9 left, 10 right, 11 channel up, 12 channel down, 13 plus, 14
     * minus, and 15 to 24 the digits 0 to 9. From 15 or 25 on come the extra keys, depending on
     * the mode. The list must hold at least as many entries as the highest position a pressed
     * button reads.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyDetails;
    /**
     * remoteRef points at remoteDetails1/hardwareId/remoteId and is also written by the
     * keypad-disable dialog. reference is created lazily by checkRecordStatus and points at the
     * device's reply node.
     */
    private DatabaseReference remoteRef, reference;
    /**
     * These are kept only so onDestroy can detach them from the references they were added to.
     */
    private ValueEventListener settopBoxRemoteValueEventListener, valueEventListener;
    /**
     * Gates every key except power and the keypad toggle in onClick. When it is false those
     * presses send nothing and end with the "turn on first" toast.
     */
    private boolean isPowerOn = true;
    /**
     * These are the extra keys of the remote_extra_key sheet. They stay null until getExtraKeys
     * binds them, and they are rebound each time the sheet is inflated again.
     */
    private TextView btn_15, btn_16, btn_17, btn_18, btn_19, btn_20, btn_21, btn_22, btn_23, btn_24, btn_25, btn_26, btn_27, btn28, btn29;

    /**
     * Shared progress spinner. onCreate shows it, and the rename and record actions show it again.
     * It is dismissed by the first key snapshot, a successful sendMessage, rename completion, or
     * checkRecordStatus.
     */
    private SimpleArcDialog dialog;
    /**
     * Set when the device's reply matches the recorded command. The delayed timeout in
     * checkRecordStatus reads it to decide whether to show the no-response toast.
     */
    boolean isRecorded = false;

    private String TAG = "TVRemoteActivity";
    /**
     * Holds the reply listener most recently added by checkRecordStatus; each call overwrites it
     * with the new one.
     */
    private ValueEventListener listener = null;
    /**
     * Builds the screen in a fixed order. It reads the extra, subscribes to the remote's details,
     * binds the views, shows the spinner, sets the toolbar, then subscribes to the keys. Without
     * the extra, remoteDetails stays null and the toolbar call throws. The outer catch then only
     * shows a toast, so loadDataToView never runs and no key data is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tvremote);
        try{
            context = this;

            // The extra key "remoteDetails" is the same one this screen passes on to GenreActivity
            // from the options menu.
            if(getIntent()!=null && getIntent().getSerializableExtra("remoteDetails")!=null)
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");

            if(remoteDetails!=null) {
                // The hardware and remote ids are concatenated with empty strings, so a null id
                // becomes the literal child name "null" rather than failing here.
                remoteRef = GlobalApplication.firebaseRef.child("remoteDetails1").child(remoteDetails.getHardwareId()+"").
                        child(""+remoteDetails.getRemoteId());
                // Keeps remoteDetails in sync with the database. Replacing the object does not
                // redraw anything; new values take effect on the next click, long click or key
                // snapshot.
                settopBoxRemoteValueEventListener = remoteRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing node leaves the previous remoteDetails in place instead of
                        // clearing it.
                        if(snapshot.exists())
                            remoteDetails = snapshot.getValue(RemoteDetails.class);
                    }

                    // Read errors are ignored, so remoteDetails keeps its last value.
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }

            v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            // Views must be bound before loadDataToView subscribes, because the key listener's
            // setPowerStatus writes to power_ib.
            initView();
            //dialog
            dialog = new SimpleArcDialog(this);
            // The loader configuration must be set on the dialog before show() for the style, text
            // and speed to apply.
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Breathe ...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            // The spinner can be dismissed by the user, which matters when no key snapshot ever
            // arrives to dismiss it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            // The remote type is concatenated with an empty string, so a null type shows as "null"
            // in the toolbar. A null remoteDetails throws here and skips loadDataToView.
            GlobalApplication.getInstance().setToolbar(this,remoteDetails.getRemoteType()+"","");
            // Runs last so the views and the spinner already exist when the first snapshot
            // arrives.
            loadDataToView();
        }catch (Exception exception) {
            // Every failure during setup ends here as a short toast; the activity stays open with
            // whatever was bound before the failure.
            Toast.makeText(context,"Exception : "+exception.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subscribes to the key list only when remoteDetails, its remote id and its hardware id are
     * all present. Otherwise nothing is subscribed and the spinner stays until the user cancels
     * it.
     */
    private void loadDataToView() {
        try {


            if (remoteDetails != null && remoteDetails.getRemoteId() != null && remoteDetails.getHardwareId() != null) {
                remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId() + "").
                        child(remoteDetails.getRemoteId() + "");
                valueEventListener = remotekeyRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Dismisses only on the first delivery, while remoteKeyDetails is still
                        // null. Later updates leave alone a spinner that the rename or record
                        // actions may have shown again.
                        if (dialog != null && dialog.isShowing() && remoteKeyDetails == null)
                            dialog.dismiss();

                        // A missing node keeps the previous list, so buttons go on sending the
                        // last known commands.
                        if (snapshot.exists()) {
                            // A fresh list is built in the order the snapshot yields its children.
                            // That order is by key, and keys that parse as 32-bit integers come
                            // first in numeric order. A key's list position is its rank in that
                            // order, which every get(n) in this class relies on.
                            remoteKeyDetails = new ArrayList<>();
                            RemoteKeyDetails details;
                            for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                                details = snapshot1.getValue(RemoteKeyDetails.class);
                                remoteKeyDetails.add(details);

                            }

                            // Power state is derived first and labels second. A label failure
                            // inside loadKeyToView is swallowed there and cannot stop the power
                            // icon update.
                            setPowerStatus();
                            loadKeyToView();
                        }
                    }

                    // Read errors are ignored: the spinner stays up and the list keeps its last
                    // contents.
                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }

        }catch (Exception exception) {
            // A failure while building the reference or adding the listener is reported only as a
            // toast.
            Toast.makeText(context,"loadDataToView () :  "+exception.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies custom key names from the list onto the extra-key buttons. "Server Recorded" labels
     * btn_15 to btn_29 from positions 25 to 39. A recorded keypad labels only btn_15 to btn_19
     * from positions 25 to 29. Otherwise btn_15 to btn_29 are labelled from positions 15 to 29. A
     * null or empty newKeyName keeps the layout's text. Before the sheet has been opened the
     * buttons are null and nothing is set. The catch swallows any failure, so a list that stops
     * short applies the labels before the missing position and skips the rest.
     */
    private void loadKeyToView() {
        try{
            // A null record type throws here and the catch leaves every label unchanged.
            if (remoteDetails.getRecordType().equals("Server Recorded")) {
                // In this mode each extra button reads ten positions past its number: btn_15 reads
                // position 25 and btn_29 reads position 39.
                if (btn_15 != null && remoteKeyDetails.get(25).getNewKeyName() != null
                        && !remoteKeyDetails.get(25).getNewKeyName().equals("")) {
                    btn_15.setText(remoteKeyDetails.get(25).getNewKeyName());
                }
                if (btn_16 != null && remoteKeyDetails.get(26).getNewKeyName() != null
                        && !remoteKeyDetails.get(26).getNewKeyName().equals("")) {
                    btn_16.setText(remoteKeyDetails.get(26).getNewKeyName());
                }
                if (btn_17 != null && remoteKeyDetails.get(27).getNewKeyName() != null
                        && !remoteKeyDetails.get(27).getNewKeyName().equals("")) {
                    btn_17.setText(remoteKeyDetails.get(27).getNewKeyName());
                }
                if (btn_18 != null && remoteKeyDetails.get(28).getNewKeyName() != null
                        && !remoteKeyDetails.get(28).getNewKeyName().equals("")) {
                    btn_18.setText(remoteKeyDetails.get(28).getNewKeyName());
                }
                if (btn_19 != null && remoteKeyDetails.get(29).getNewKeyName() != null
                        && !remoteKeyDetails.get(29).getNewKeyName().equals("")) {
                    btn_19.setText(remoteKeyDetails.get(29).getNewKeyName());
                }
                if (btn_15 != null && remoteKeyDetails.get(30).getNewKeyName() != null
                        && !remoteKeyDetails.get(30).getNewKeyName().equals("")) {
                    btn_20.setText(remoteKeyDetails.get(30).getNewKeyName());
                }
                if (btn_21 != null && remoteKeyDetails.get(31).getNewKeyName() != null
                        && !remoteKeyDetails.get(31).getNewKeyName().equals("")) {
                    btn_21.setText(remoteKeyDetails.get(31).getNewKeyName());
                }
                if (btn_22 != null && remoteKeyDetails.get(32).getNewKeyName() != null
                        && !remoteKeyDetails.get(32).getNewKeyName().equals("")) {
                    btn_22.setText(remoteKeyDetails.get(32).getNewKeyName());
                }
                if (btn_23 != null && remoteKeyDetails.get(33).getNewKeyName() != null
                        && !remoteKeyDetails.get(33).getNewKeyName().equals("")) {
                    btn_23.setText(remoteKeyDetails.get(33).getNewKeyName());
                }
                if (btn_24 != null && remoteKeyDetails.get(34).getNewKeyName() != null
                        && !remoteKeyDetails.get(34).getNewKeyName().equals("")) {
                    btn_24.setText(remoteKeyDetails.get(34).getNewKeyName());
                }
                if (btn_25 != null && remoteKeyDetails.get(35).getNewKeyName() != null
                        && !remoteKeyDetails.get(35).getNewKeyName().equals("")) {
                    btn_25.setText(remoteKeyDetails.get(35).getNewKeyName());
                }
                if (btn_26 != null && remoteKeyDetails.get(36).getNewKeyName() != null
                        && !remoteKeyDetails.get(36).getNewKeyName().equals("")) {
                    btn_26.setText(remoteKeyDetails.get(36).getNewKeyName());
                }
                if (btn_27 != null && remoteKeyDetails.get(37).getNewKeyName() != null
                        && !remoteKeyDetails.get(37).getNewKeyName().equals("")) {
                    btn_27.setText(remoteKeyDetails.get(37).getNewKeyName());
                }
                if (btn28 != null && remoteKeyDetails.get(38).getNewKeyName() != null
                        && !remoteKeyDetails.get(38).getNewKeyName().equals("")) {
                    btn28.setText(remoteKeyDetails.get(38).getNewKeyName());
                }
                if (btn29 != null && remoteKeyDetails.get(39).getNewKeyName() != null
                        && !remoteKeyDetails.get(39).getNewKeyName().equals("")) {
                    btn29.setText(remoteKeyDetails.get(39).getNewKeyName());
                }

            } else if (remoteDetails.isNumberKeypadRecorded()) {
                // With a recorded keypad, positions 15 to 24 belong to the digits, so the extra
                // keys start at 25 and only five buttons get labels.
                if (btn_15 != null && remoteKeyDetails.get(25).getNewKeyName() != null
                        && !remoteKeyDetails.get(25).getNewKeyName().equals("")) {
                    btn_15.setText(remoteKeyDetails.get(25).getNewKeyName());
                }
                if (btn_16 != null && remoteKeyDetails.get(26).getNewKeyName() != null
                        && !remoteKeyDetails.get(26).getNewKeyName().equals("")) {
                    btn_16.setText(remoteKeyDetails.get(26).getNewKeyName());
                }
                if (btn_17 != null && remoteKeyDetails.get(27).getNewKeyName() != null
                        && !remoteKeyDetails.get(27).getNewKeyName().equals("")) {
                    btn_17.setText(remoteKeyDetails.get(27).getNewKeyName());
                }
                if (btn_18 != null && remoteKeyDetails.get(28).getNewKeyName() != null
                        && !remoteKeyDetails.get(28).getNewKeyName().equals("")) {
                    btn_18.setText(remoteKeyDetails.get(28).getNewKeyName());
                }
                if (btn_19 != null && remoteKeyDetails.get(29).getNewKeyName() != null
                        && !remoteKeyDetails.get(29).getNewKeyName().equals("")) {
                    btn_19.setText(remoteKeyDetails.get(29).getNewKeyName());
                }

            } else {
                // Without a keypad or server recording, button numbers and list positions
                // coincide: btn_15 reads position 15 and btn_29 reads position 29.
                if (btn_15 != null && remoteKeyDetails.get(15).getNewKeyName() != null
                        && !remoteKeyDetails.get(15).getNewKeyName().equals("")) {
                    btn_15.setText(remoteKeyDetails.get(15).getNewKeyName());
                }
                if (btn_16 != null && remoteKeyDetails.get(16).getNewKeyName() != null
                        && !remoteKeyDetails.get(16).getNewKeyName().equals("")) {
                    btn_16.setText(remoteKeyDetails.get(16).getNewKeyName());
                }
                if (btn_17 != null && remoteKeyDetails.get(17).getNewKeyName() != null
                        && !remoteKeyDetails.get(17).getNewKeyName().equals("")) {
                    btn_17.setText(remoteKeyDetails.get(17).getNewKeyName());
                }
                if (btn_18 != null && remoteKeyDetails.get(18).getNewKeyName() != null
                        && !remoteKeyDetails.get(18).getNewKeyName().equals("")) {
                    btn_18.setText(remoteKeyDetails.get(18).getNewKeyName());
                }
                if (btn_19 != null && remoteKeyDetails.get(19).getNewKeyName() != null
                        && !remoteKeyDetails.get(19).getNewKeyName().equals("")) {
                    btn_19.setText(remoteKeyDetails.get(19).getNewKeyName());
                }
                if (btn_20 != null && remoteKeyDetails.get(20).getNewKeyName() != null
                        && !remoteKeyDetails.get(20).getNewKeyName().equals("")) {
                    btn_20.setText(remoteKeyDetails.get(20).getNewKeyName());
                }
                if (btn_21 != null && remoteKeyDetails.get(21).getNewKeyName() != null
                        && !remoteKeyDetails.get(21).getNewKeyName().equals("")) {
                    btn_21.setText(remoteKeyDetails.get(21).getNewKeyName());
                }
                if (btn_22 != null && remoteKeyDetails.get(22).getNewKeyName() != null
                        && !remoteKeyDetails.get(22).getNewKeyName().equals("")) {
                    btn_22.setText(remoteKeyDetails.get(22).getNewKeyName());
                }
                if (btn_23 != null && remoteKeyDetails.get(23).getNewKeyName() != null
                        && !remoteKeyDetails.get(23).getNewKeyName().equals("")) {
                    btn_23.setText(remoteKeyDetails.get(23).getNewKeyName());
                }
                if (btn_24 != null && remoteKeyDetails.get(24).getNewKeyName() != null
                        && !remoteKeyDetails.get(24).getNewKeyName().equals("")) {
                    btn_24.setText(remoteKeyDetails.get(24).getNewKeyName());
                }
                if (btn_25 != null && remoteKeyDetails.get(25).getNewKeyName() != null
                        && !remoteKeyDetails.get(25).getNewKeyName().equals("")) {
                    btn_25.setText(remoteKeyDetails.get(25).getNewKeyName());
                }
                if (btn_26 != null && remoteKeyDetails.get(26).getNewKeyName() != null
                        && !remoteKeyDetails.get(26).getNewKeyName().equals("")) {
                    btn_26.setText(remoteKeyDetails.get(26).getNewKeyName());
                }
                if (btn_27 != null && remoteKeyDetails.get(27).getNewKeyName() != null
                        && !remoteKeyDetails.get(27).getNewKeyName().equals("")) {
                    btn_27.setText(remoteKeyDetails.get(27).getNewKeyName());
                }
                if (btn28 != null && remoteKeyDetails.get(28).getNewKeyName() != null
                        && !remoteKeyDetails.get(28).getNewKeyName().equals("")) {
                    btn28.setText(remoteKeyDetails.get(28).getNewKeyName());
                }

                if (btn29 != null && remoteKeyDetails.get(29).getNewKeyName() != null
                        && !remoteKeyDetails.get(29).getNewKeyName().equals("")) {
                    btn29.setText(remoteKeyDetails.get(29).getNewKeyName());
                }
            }
        }catch (Exception exception) {}
    }

    /**
     * Picks the more recently pressed of the two power entries and sets the power icon and tag
     * from it. For example, with position 0 stamped 1000 and position 1 stamped 2000, position 1
     * is chosen. Its keyid "00" or "000" then gives power_on with tag "00", and any other keyid
     * gives power_off with tag "01". Any failure, such as a list shorter than two entries, is
     * swallowed and leaves the icon as it was.
     */
    private void setPowerStatus() {
        try{
            // Both power entries must be present; otherwise the icon is left untouched.
            if(!(remoteKeyDetails.get(0)==null) && !(remoteKeyDetails.get(1)==null)) {
                RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
                // When position 0 has never been pressed, position 1 is used whatever its own
                // timestamp is.
                if(keyDetails.getTimestamp()==null)
                    keyDetails = remoteKeyDetails.get(1);
                else if(!(remoteKeyDetails.get(1).getTimestamp()==null) && !(keyDetails.getTimestamp()==null)) {
                    // Timestamp wraps the stored milliseconds. after() is strict, so equal stamps
                    // keep position 0.
                    Timestamp timestamp = new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                    Timestamp oldTimestamp = new Timestamp(keyDetails.getTimestamp());
                    if(timestamp.after(oldTimestamp))
                        keyDetails = remoteKeyDetails.get(1);
                }

                // Neither entry has been pressed, so the default is the power_on icon with tag
                // "00".
                if(keyDetails.getTimestamp()==null) {
                    power_ib.setImageResource(R.drawable.power_on);
                    power_ib.setTag("00");
                }
                else if(!(keyDetails.getTimestamp()==null) && (keyDetails.getKeyid().equals("00") || keyDetails.getKeyid().equals("000"))) {
                    power_ib.setImageResource(R.drawable.power_on);
                    power_ib.setTag("00");
                }
                else {
                    // The tag, not the icon, is what onLongClick reads to choose which power entry
                    // to edit.
                    power_ib.setTag("01");
                    power_ib.setImageResource(R.drawable.power_off);
                }
            }
        }catch (Exception exception){

        }
    }

    /**
     * Binds the fixed buttons of the main layout and routes their clicks and long clicks to this
     * activity. The number pad and extra keys live in separate layouts and are bound later. A
     * missing view id throws on its first use, and the catch skips every listener after that
     * point.
     */
    private void initView() {
        try{
            power_ib = findViewById(R.id.power_ib);
            home_ib = findViewById(R.id.home_ib);
            mute_ib = findViewById(R.id.mute_ib);
            // The OK key is a TextView whose id is ok_tv, which is the id the click and long-click
            // switches test.
            ok_rl = findViewById(R.id.ok_tv);
            menu_ib = findViewById(R.id.menu_ib);
            back_ib = findViewById(R.id.back_ib);
            ch_up_ib = findViewById(R.id.ch_up_ib);
            ch_down_ib = findViewById(R.id.ch_down_ib);
            minus_ib = findViewById(R.id.minus_ib);
            plus_ib = findViewById(R.id.plus_ib);
            more_key_ib = findViewById(R.id.more_key_ib);

            left_iv = findViewById(R.id.left_iv);
            right_iv = findViewById(R.id.right_iv);
            down_iv = findViewById(R.id.down_iv);
            up_iv = findViewById(R.id.up_iv);
            // btn_06 is the keypad toggle. It gets its long-click listener here with the others
            // and its click listener first in the next block.
            number_keypad_ib = findViewById(R.id.btn_06);

            // Long-click listeners feed onLongClick, which attaches the key edit menu. They are
            // set for every key that has a list entry.
            power_ib.setOnLongClickListener(this);
            home_ib.setOnLongClickListener(this);
            mute_ib.setOnLongClickListener(this);
            ok_rl.setOnLongClickListener(this);
            menu_ib.setOnLongClickListener(this);
            back_ib.setOnLongClickListener(this);
            ch_up_ib.setOnLongClickListener(this);
            ch_down_ib.setOnLongClickListener(this);
            minus_ib.setOnLongClickListener(this);
            plus_ib.setOnLongClickListener(this);
            more_key_ib.setOnLongClickListener(this);

            left_iv.setOnLongClickListener(this);
            right_iv.setOnLongClickListener(this);
            down_iv.setOnLongClickListener(this);
            up_iv.setOnLongClickListener(this);
            number_keypad_ib.setOnLongClickListener(this);

            // Plain clicks feed onClick, which sends the key's command.
            power_ib.setOnClickListener(this);
            number_keypad_ib.setOnClickListener(this);
            home_ib.setOnClickListener(this);
            mute_ib.setOnClickListener(this);
            ok_rl.setOnClickListener(this);
            menu_ib.setOnClickListener(this);
            back_ib.setOnClickListener(this);
            ch_up_ib.setOnClickListener(this);
            ch_down_ib.setOnClickListener(this);
            minus_ib.setOnClickListener(this);
            plus_ib.setOnClickListener(this);
            more_key_ib.setOnClickListener(this);

            left_iv.setOnClickListener(this);
            right_iv.setOnClickListener(this);
            down_iv.setOnClickListener(this);
            up_iv.setOnClickListener(this);

        }catch (Exception exception){
            Toast.makeText(context,"Exception : "+exception.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the digit buttons of a freshly inflated number_key_pad view. Each call overwrites the
     * fields with the new sheet's views. Their clicks reach the btn_0 to btn_9 cases in onClick,
     * which send positions 15 to 24.
     */
    private void setKeyNumberKeyPadData(View view) {
        try{
            number_1_ib = view.findViewById(R.id.btn_1);
            number_2_ib = view.findViewById(R.id.btn_2);
            number_3_ib = view.findViewById(R.id.btn_3);
            number_4_ib = view.findViewById(R.id.btn_4);
            number_5_ib = view.findViewById(R.id.btn_5);
            number_6_ib = view.findViewById(R.id.btn_6);
            number_7_ib = view.findViewById(R.id.btn_7);
            number_8_ib = view.findViewById(R.id.btn_8);
            number_9_ib = view.findViewById(R.id.btn_9);
            number_0_ib = view.findViewById(R.id.btn_0);

            // Clicks send the digit's command when the keypad flag is set and power is on.
            number_1_ib.setOnClickListener(this);
            number_2_ib.setOnClickListener(this);
            number_3_ib.setOnClickListener(this);
            number_4_ib.setOnClickListener(this);
            number_5_ib.setOnClickListener(this);
            number_6_ib.setOnClickListener(this);
            number_7_ib.setOnClickListener(this);
            number_8_ib.setOnClickListener(this);
            number_9_ib.setOnClickListener(this);
            number_0_ib.setOnClickListener(this);

            // Long clicks let a digit be renamed or re-recorded through onLongClick.
            number_1_ib.setOnLongClickListener(this);
            number_2_ib.setOnLongClickListener(this);
            number_3_ib.setOnLongClickListener(this);
            number_4_ib.setOnLongClickListener(this);
            number_5_ib.setOnLongClickListener(this);
            number_6_ib.setOnLongClickListener(this);
            number_7_ib.setOnLongClickListener(this);
            number_8_ib.setOnLongClickListener(this);
            number_9_ib.setOnLongClickListener(this);
            number_0_ib.setOnLongClickListener(this);

        }catch (Exception exception) {
            Toast.makeText(context,"setKeyNumberKeyPadData() : "+exception.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the fifteen extra buttons of a freshly inflated remote_extra_key view and routes their
     * clicks to this activity. From then on, key snapshots also relabel these views through
     * loadKeyToView.
     */
    private void getExtraKeys(View view) {
        try{
            btn_15 = view.findViewById(R.id.btn_15);
            btn_16 = view.findViewById(R.id.btn_16);
            btn_17 = view.findViewById(R.id.btn_17);
            btn_18 = view.findViewById(R.id.btn_18);
            btn_19 = view.findViewById(R.id.btn_19);
            btn_20 = view.findViewById(R.id.btn_20);
            btn_21 = view.findViewById(R.id.btn_21);
            btn_22 = view.findViewById(R.id.btn_22);
            btn_23 = view.findViewById(R.id.btn_23);
            btn_24 = view.findViewById(R.id.btn_24);
            btn_25 = view.findViewById(R.id.btn_25);
            btn_26 = view.findViewById(R.id.btn_26);
            btn_27 = view.findViewById(R.id.btn_27);
            btn28 = view.findViewById(R.id.btn_28);
            btn29 = view.findViewById(R.id.btn_29);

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

            // Labels are applied right after binding, so a newly opened sheet shows the current
            // names without waiting for the next snapshot.
            loadKeyToView();
        }catch (Exception exception) {
            Toast.makeText(context,"Exception : "+exception.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The toolbar's up arrow goes back like the system back key. Every other item is also reported
     * as handled; the Channel list item is driven by the click listener on its own action view.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;
        }
        return true;
    }

    /**
     * Detaches every listener still stored in a field. Each is null-checked because it may never
     * have been added: no remoteDetails, no ids, or no recording started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(remotekeyRef!=null && valueEventListener!=null)
            remotekeyRef.removeEventListener(valueEventListener);

        // This removes the listener currently held in listener, the one checkRecordStatus stored
        // last.
        if (listener != null && reference != null) {
            reference.removeEventListener(listener);
        }

        if(remoteRef!=null && settopBoxRemoteValueEventListener!=null)
            remoteRef.removeEventListener(settopBoxRemoteValueEventListener);


    }

    /**
     * Also reached from the toolbar's up arrow through onOptionsItemSelected.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Chooses which power entry to send. If neither has been pressed, it sends position 1.
     * Otherwise it starts from position 0 and switches to position 1 when both are stamped and
     * position 1's stamp is older. Example: position 0 at 2000 and position 1 at 1000 sends
     * position 1 and stamps it with the current time. The next press then finds position 1 newer
     * and sends position 0, so presses alternate. The stamp write triggers the key listener, and
     * setPowerStatus then shows the entry just sent.
     */
    private void powerClickOperation(){
        // On the first ever press, position 1 is sent and stamped, so later presses enter the
        // alternating branch below.
        if(remoteKeyDetails.get(0).getTimestamp()==null && remoteKeyDetails.get(1).getTimestamp()==null) {
            remotekeyRef.child(remoteKeyDetails.get(1).getKeyid()+"").child("timestamp").
                    setValue(System.currentTimeMillis());
            sendMessage(remoteKeyDetails.get(1).getCommand());
        }
        else {
            // When position 0 has a stamp and position 1 does not, position 0 stays selected and
            // is sent again.
            RemoteKeyDetails   keyDetails = remoteKeyDetails.get(0);
            if(keyDetails.getTimestamp()==null)
                keyDetails = remoteKeyDetails.get(0);
            else if(!(remoteKeyDetails.get(1).getTimestamp()==null) && !(keyDetails.getTimestamp()==null)) {
                Timestamp timestamp = new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                Timestamp oldTimestamp = new Timestamp(keyDetails.getTimestamp());
                // before() is strict, so equal stamps keep position 0.
                if(timestamp.before(oldTimestamp))
                    keyDetails = remoteKeyDetails.get(1);
            }
            if(keyDetails!=null){
                // The stamp is written before the command, so the power icon follows the press
                // even if the command write fails.
                remotekeyRef.child(keyDetails.getKeyid()+"").child("timestamp").
                        setValue(System.currentTimeMillis());
                sendMessage(keyDetails.getCommand());
            }

        }
    }

    /**
     * Sends the command of the pressed key, but only after a non-empty key list has loaded;
     * earlier presses send nothing. Each ordinary key writes the current time to its timestamp
     * child, then passes its command to sendMessage. The more and keypad buttons open bottom
     * sheets instead of sending anything. Apart from power, every key needs isPowerOn.
     */
    @Override
    public void onClick(View v) {
        // Guards every switch case, including the sheet openers, until the first key snapshot has
        // filled the list.
        if(remoteKeyDetails!=null && remoteKeyDetails.size()>0) {
            switch (v.getId()) {
                case R.id.power_ib:
                    powerClickOperation();
                    break;
                case R.id.home_ib:
                    if(isPowerOn){
                        // The keyid is concatenated with an empty string to form the child name.
                        // The command is concatenated too, so a null command is sent as the text
                        // "null".
                        remotekeyRef.child(remoteKeyDetails.get(2).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(2).getCommand() + "");
                    }
                    break;
                case R.id.mute_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(3).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(3).getCommand() + "");
                    }

                    break;
                case R.id.ok_tv:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(6).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(6).getCommand() + "");
                    }

                    break;
                case R.id.menu_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(4).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(4).getCommand() + "");
                    }

                    break;
                case R.id.back_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(5).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(5).getCommand() + "");
                    }

                    break;
                case R.id.up_iv:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(7).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(7).getCommand() + "");
                    }

                    break;
                case R.id.down_iv:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(8).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(8).getCommand() + "");
                    }

                    break;
                case R.id.left_iv:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(9).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(9).getCommand() + "");
                    }

                    break;
                case R.id.minus_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(14).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(14).getCommand() + "");
                    }

                    break;
                case R.id.plus_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(13).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(13).getCommand() + "");
                    }

                    break;
                case R.id.ch_up_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(11).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(11).getCommand() + "");
                    }

                    break;
                case R.id.right_iv:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(10).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(10).getCommand() + "");
                    }

                    break;
                case R.id.ch_down_ib:
                    if(isPowerOn){
                        remotekeyRef.child(remoteKeyDetails.get(12).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(12).getCommand() + "");
                    }

                    break;
                // Inflates a new extra-key sheet on every press. getExtraKeys rebinds the button
                // fields to it and applies the current labels before it is shown.
                case R.id.more_key_ib:
                    LayoutInflater inflater;
                    inflater = (LayoutInflater) context.getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    View inflate = inflater.inflate(R.layout.remote_extra_key, null);
                    getExtraKeys(inflate);

                    // The sheet is a full-width dialog pinned to the bottom of the window, using
                    // the MaterialDialogSheet theme.
                    Dialog mBottomSheetDialog = new Dialog(context,
                            R.style.MaterialDialogSheet);
                    mBottomSheetDialog.setContentView(inflate);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    mBottomSheetDialog.show();
                    break;
                // The number pad opens only when the remote's keypad flag is set; otherwise a
                // toast says it is disabled.
                case R.id.btn_06:
                    if(remoteDetails.isNumberKeypadRecorded()){
                        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE);
                        View numberKeyPadView = layoutInflater.inflate(R.layout.number_key_pad, null);
                        setKeyNumberKeyPadData(numberKeyPadView);

                        Dialog bottomSheetDialog = new Dialog(context,
                                R.style.MaterialDialogSheet);
                        bottomSheetDialog.setContentView(numberKeyPadView);
                        bottomSheetDialog.setCancelable(true);
                        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomSheetDialog.show();
                    }else{
                        Toast.makeText(context,"keypad disabled",Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Digits 0 to 9 map to positions 15 to 24. With the flag set but power off nothing
                // is sent here, and the toast at the end of the method applies.
                case R.id.btn_0:
                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                    remotekeyRef.child(remoteKeyDetails.get(15).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(15).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;


                case R.id.btn_1:
                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(16).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(16).getCommand() + "");
                    }else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                case R.id.btn_2:

                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(17).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(17).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                case R.id.btn_3:

                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(18).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(18).getCommand() + "");
                    }else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                case R.id.btn_4:

                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(19).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(19).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                case R.id.btn_5:

                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(20).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(20).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    break;

                case R.id.btn_6:
                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(21).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(21).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                case R.id.btn_7:
                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(22).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(22).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                case R.id.btn_8:
                    if (remoteDetails.isNumberKeypadRecorded()&&isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(23).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(23).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }


                    }
                    break;
                case R.id.btn_9:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(24).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(24).getCommand() + "");
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                            break;
                        }

                    }
                    break;
                // btn_15 to btn_19 read ten positions further on when the keypad is recorded or
                // the remote is "Server Recorded", because digits then occupy 15 to 24. Otherwise
                // they read their own number. For example, btn_15 sends position 25 in the first
                // case and position 15 in the second.
                case R.id.btn_15:
                    if ((remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(25).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(25).getCommand() + "");
                    } else if(isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(15).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(15).getCommand() + "");
                    }
                    break;
                case R.id.btn_16:
                    if ((remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(26).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(26).getCommand() + "");
                    } else if(isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(16).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(16).getCommand() + "");
                    }

                    break;
                case R.id.btn_17:
                    if ((remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(27).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(27).getCommand() + "");
                    } else if(isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(17).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(17).getCommand() + "");
                    }
                    break;
                case R.id.btn_18:
                    if ((remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(28).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(28).getCommand() + "");
                    } else if (isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(18).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());
                        sendMessage(remoteKeyDetails.get(18).getCommand() + "");
                    }

                    break;
                case R.id.btn_19:
                    if ((remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(29).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(29).getCommand() + "");
                    } else if(isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(19).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(19).getCommand() + "");
                    }

                    break;
                // btn_20 to btn_29 use the plus-ten offset only for "Server Recorded". Otherwise
                // they send their own position, and only when no keypad is recorded. With a
                // recorded keypad and no server recording these buttons send nothing, matching
                // loadKeyToView, which labels only btn_15 to btn_19 in that mode.
                case R.id.btn_20:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(30).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(30).getCommand() + "");
                    } else if(isPowerOn) {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(20).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(20).getCommand() + "");
                        }
                    }

                    break;
                case R.id.btn_21:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(31).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(31).getCommand() + "");
                    } else if(isPowerOn){
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(21).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(21).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_22:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(32).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(32).getCommand() + "");
                    } else if(isPowerOn) {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(22).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(22).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_23:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(33).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(33).getCommand() + "");
                    } else if(isPowerOn)  {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(23).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(23).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_24:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(34).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(34).getCommand() + "");
                    } else if(isPowerOn) {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(24).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(24).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_25:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(35).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(35).getCommand() + "");
                    } else if( isPowerOn) {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(25).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(25).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_26:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(36).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(36).getCommand() + "");
                    } else if(isPowerOn){
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(26).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(26).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_27:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(37).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(37).getCommand() + "");
                    } else if(isPowerOn) {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(27).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(27).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_28:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(38).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(38).getCommand() + "");
                    } else if(isPowerOn)  {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(28).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(28).getCommand() + "");
                        }

                    }

                    break;
                case R.id.btn_29:
                    if (remoteDetails.getRecordType().equals("Server Recorded") && isPowerOn) {
                        remotekeyRef.child(remoteKeyDetails.get(39).getKeyid()+"").child("timestamp").
                                setValue(System.currentTimeMillis());

                        sendMessage(remoteKeyDetails.get(39).getCommand() + "");
                    } else if(isPowerOn) {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(remoteKeyDetails.get(29).getKeyid()+"").child("timestamp").
                                    setValue(System.currentTimeMillis());

                            sendMessage(remoteKeyDetails.get(29).getCommand() + "");
                        }

                    }

                    break;
            }
        }

        // Runs even when the list is empty or when a case above already toasted. Power and the
        // keypad toggle are left out because they do not depend on isPowerOn.
        if(!isPowerOn && !(v.getId() == R.id.power_ib) && !(v.getId()== R.id.btn_06))
            Toast.makeText(context,"turn on first",Toast.LENGTH_SHORT).show();


    }

    /**
     * Writes the command to messages/hardwareId/applianceData/message, then immediately writes
     * "aa" to the same node. Writes from one client to one location are applied in the order
     * issued, so the node ends holding "aa". The completion listener belongs to the first write
     * only: success dismisses the spinner, and failure shows the exception as a toast.
     */
    private void sendMessage(String s) {
        // Every command sent is logged under TAG, which traces a press back to the exact string
        // written.
        Log.i(TAG, "remote click : --- "+ s);
        GlobalApplication.firebaseRef.child("messages")
                .child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue(s)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // A successful send is also what removes the spinner when a record or
                        // rename flow left it showing.
                        if(task.isSuccessful()){
                            if(dialog!=null && dialog.isShowing())
                                dialog.dismiss();
                        }else{
                            Toast.makeText(context,""+task.getException(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // This second write has no completion listener, so its failure is not reported.
        GlobalApplication.firebaseRef.child("messages")
                .child(remoteDetails.getHardwareId()).child("applianceData")
                .child("message").setValue("aa");
    }

    /**
     * Resolves which list entry the long-pressed view stands for. It uses the same positions as
     * onClick, but without the power gate. When an entry is found, a context-menu listener is
     * attached that opens the edit sheet for it. Returning false lets the view fall through to its
     * context menu, whose creation callback opens the sheet. The listener stays on the view and is
     * replaced on the next long press that finds an entry.
     */
    @Override
    public boolean onLongClick(View v) {
        RemoteKeyDetails remoteKeyDetail = null;
        if (remoteKeyDetails != null && remoteKeyDetails.size() > 0) {

            switch (v.getId()) {
                // Edits position 0 when setPowerStatus left the tag "01", and position 1
                // otherwise.
                case R.id.power_ib:
                    if(power_ib.getTag().equals("01"))
                        remoteKeyDetail = remoteKeyDetails.get(0);
                    else
                        remoteKeyDetail = remoteKeyDetails.get(1);
                    break;
                case R.id.home_ib:
                    remoteKeyDetail = remoteKeyDetails.get(2);
                    break;
                case R.id.mute_ib:
                    remoteKeyDetail = remoteKeyDetails.get(3);
                    break;
                case R.id.ok_tv:
                    remoteKeyDetail = remoteKeyDetails.get(6);

                    break;
                case R.id.menu_ib:
                    remoteKeyDetail = remoteKeyDetails.get(4);

                    break;
                case R.id.back_ib:
                    remoteKeyDetail = remoteKeyDetails.get(5);

                    break;
                case R.id.up_iv:
                    remoteKeyDetail = remoteKeyDetails.get(7);

                    break;
                case R.id.down_iv:
                    remoteKeyDetail = remoteKeyDetails.get(8);

                    break;
                case R.id.left_iv:
                    remoteKeyDetail = remoteKeyDetails.get(9);

                    break;
                case R.id.minus_ib:
                    remoteKeyDetail = remoteKeyDetails.get(14);

                    break;
                case R.id.plus_ib:
                    remoteKeyDetail = remoteKeyDetails.get(13);

                    break;
                case R.id.ch_up_ib:
                    remoteKeyDetail = remoteKeyDetails.get(11);

                    break;
                case R.id.right_iv:
                    remoteKeyDetail = remoteKeyDetails.get(10);

                    break;
                case R.id.ch_down_ib:

                    remoteKeyDetail = remoteKeyDetails.get(12);

                    break;
                // Unlike onClick, digits can be edited when either the keypad flag is set or the
                // remote is "Server Recorded". Otherwise a toast is shown and no entry is chosen.
                case R.id.btn_0:

                  if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {

                        remoteKeyDetail = remoteKeyDetails.get(15);
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                        }

                        remoteKeyDetail = null;

                    }
                    break;


                case R.id.btn_1:
                    if (remoteDetails.isNumberKeypadRecorded()|| remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(16);
                    }else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;
                case R.id.btn_2:

                    if (remoteDetails.isNumberKeypadRecorded()|| remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(17);

                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;
                case R.id.btn_3:

                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(18);

                    }else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;
                case R.id.btn_4:

                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(19);
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;
                case R.id.btn_5:

                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(20);

                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();
                        }

                        remoteKeyDetail = null;

                    }
                    break;

                case R.id.btn_6:
                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(21);
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;

                // Long-pressing the keypad toggle offers to turn the keypad flag off. No entry is
                // chosen, so no edit menu is attached.
                case R.id.btn_06:
                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyPadDisableDialog().show();
                    }

                    break;

                case R.id.btn_7:
                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(22);
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;
                case R.id.btn_8:
                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(23);
                    }
                    else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;


                case R.id.btn_9:
                    if (remoteDetails.isNumberKeypadRecorded() || remoteDetails.getRecordType().equals("Server Recorded")) {

                        remoteKeyDetail = remoteKeyDetails.get(24);
                    }else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            Toast.makeText(context,"number key pad not recorded",Toast.LENGTH_SHORT).show();

                        }

                        remoteKeyDetail = null;

                    }
                    break;



                // The same offset rule as onClick: position 25 and on for a recorded keypad or
                // "Server Recorded", otherwise the button's own number.
                case R.id.btn_15:
                    if ((remoteDetails.isNumberKeypadRecorded())
                            || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(25);
                    } else {
                        remoteKeyDetail = remoteKeyDetails.get(15);
                    }
                    break;
                case R.id.btn_16:
                    if ((remoteDetails.isNumberKeypadRecorded())
                            || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(26);
                    } else {
                        remoteKeyDetail = remoteKeyDetails.get(16);
                    }

                    break;
                case R.id.btn_17:
                    if ((remoteDetails.isNumberKeypadRecorded())
                            || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(27);
                    } else {
                        remoteKeyDetail = remoteKeyDetails.get(17);
                    }
                    break;
                case R.id.btn_18:
                    if ((remoteDetails.isNumberKeypadRecorded())
                            || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(28);
                    } else {
                        remoteKeyDetail = remoteKeyDetails.get(18);
                    }

                    break;
                case R.id.btn_19:
                    if ((remoteDetails.isNumberKeypadRecorded())
                            || remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(29);
                    } else {
                        remoteKeyDetail = remoteKeyDetails.get(19);
                    }
                    break;
                // Only "Server Recorded" uses the offset here. With a recorded keypad alone no
                // entry is chosen, so these buttons get no edit menu.
                case R.id.btn_20:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(30);
                    } else{
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(20);

                        }
                    }
                    break;
                case R.id.btn_21:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(31);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(21);
                        }


                    }
                    break;
                case R.id.btn_22:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(32);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(22);

                        }

                    }
                    break;
                case R.id.btn_23:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(33);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(23);

                        }

                    }
                    break;
                case R.id.btn_24:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(34);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(24);

                        }

                    }
                    break;
                case R.id.btn_25:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(35);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(25);

                        }

                    }
                    break;
                case R.id.btn_26:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(36);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(26);

                        }

                    }
                    break;
                case R.id.btn_27:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(37);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(27);

                        }

                    }
                    break;
                case R.id.btn_28:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(38);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(28);

                        }

                    }
                    break;
                case R.id.btn_29:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remoteKeyDetail = remoteKeyDetails.get(39);
                    } else {
                        if(!remoteDetails.isNumberKeypadRecorded()){
                            remoteKeyDetail = remoteKeyDetails.get(29);

                        }
                    }
                    break;
            }
        }

        // Nothing is attached when no entry was chosen, for example when the list is still empty.
        if (remoteKeyDetail != null) {
            // The anonymous listener needs a final copy. It captures the entry as it was at this
            // press, not as later snapshots change it.
            final RemoteKeyDetails finalKeyDetails = remoteKeyDetail;
            v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {
                      getKeyEditDialog(finalKeyDetails).show();
                }
            });
        }
        // Returning false lets the view fall through to its context menu, whose creation callback
        // opens the sheet.
        return false;

    }

    /**
     * Builds the bottom sheet for one key. The sheet shows the key's stored command, offers a
     * rename for keys past the fixed set, and has a record action. The local dialog hides the
     * activity's spinner field, which the callbacks reach explicitly. If building fails partway,
     * the exception is only logged and the dialog is still returned, possibly without content or
     * listeners.
     */
    private Dialog getKeyEditDialog(RemoteKeyDetails remoteKeyDetail) {
        Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        try{
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            View viewRenameKey = layoutInflater.inflate(R.layout.rename_key, null);
            TextView renameKeyTv = viewRenameKey.findViewById(R.id.rename_key_tv);
            TextView recordKeyTv = viewRenameKey.findViewById(R.id.record_key_tv);
            TextView recordedCmdDataTv = viewRenameKey.findViewById(R.id.recorded_cmd_data_tv);
            final RelativeLayout renameUILayout = viewRenameKey.findViewById(R.id.rename_ui_layout);
            // The rename editor stays hidden until the rename label is tapped, and the cancel icon
            // hides it again.
            renameUILayout.setVisibility(View.GONE);

            final EditText renameET = viewRenameKey.findViewById(R.id.rename_et);
            ImageView saveIv = viewRenameKey.findViewById(R.id.save_iv);
            ImageView cancelIv = viewRenameKey.findViewById(R.id.cancel_iv);

            dialog.setContentView(viewRenameKey);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // Rename starts disabled. It is enabled for keyids above 25 with a recorded keypad and
            // above 15 without one. For example, keyid 20 is renamable only when no keypad is
            // recorded. A non-numeric keyid makes parseInt throw, and the catch then skips all
            // setup below.
            renameKeyTv.setEnabled(false);
            if(remoteDetails.isNumberKeypadRecorded()){
                if(Integer.parseInt(remoteKeyDetail.getKeyid()+"")>25)
                    renameKeyTv.setEnabled(true);
            }else {
                if(Integer.parseInt(remoteKeyDetail.getKeyid()+"")>15)
                    renameKeyTv.setEnabled(true);

            }

            // Tapping the enabled rename label reveals the editor row with its text field and save
            // and cancel icons.
            renameKeyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renameUILayout.setVisibility(View.VISIBLE);
                }
            });

            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renameUILayout.setVisibility(View.GONE);
                }
            });

            // An empty field is ignored without feedback. Otherwise the new name is written to
            // newKeyName under the key's id. The key listener then delivers the updated list, and
            // loadKeyToView relabels the button.
            saveIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(renameET.getText() != null && renameET.getText().toString().length()>0){
                        // progress dialog of the activity, not the key edit sheet
                        if(TVRemoteActivity.this.dialog!=null && !TVRemoteActivity.this.dialog.isShowing())
                            TVRemoteActivity.this.dialog.show();

                        // Uses the same remoteKey1/hardwareId/remoteId path as remotekeyRef, but
                        // builds it from the current remoteDetails.
                        GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId()).
                                child(remoteDetails.getRemoteId() + "").
                                child(remoteKeyDetail.getKeyid() + "").child("newKeyName").
                                setValue(renameET.getText().toString() + "")
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        // The spinner is dismissed on both outcomes, before the
                                        // result toast.
                                        if(TVRemoteActivity.this.dialog!=null && TVRemoteActivity.this.dialog.isShowing())
                                            TVRemoteActivity.this.dialog.dismiss();
                                        // The editor row collapses only on success, so a failed
                                        // name stays in the field for another try.
                                        if(task.isSuccessful()){
                                            renameUILayout.setVisibility(View.GONE);
                                            Toast.makeText(context,"change key successfully !!",Toast.LENGTH_SHORT).show();
                                        }else if (!task.isSuccessful()){
                                            Toast.makeText(context,"key not change",Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                });
                    }
                }
            });

            // Fires when renameKeyTv's text changes and sets or clears the error shown on
            // renameET.
            renameKeyTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(s.length()<=0){
                        renameET.setError("enter key name");
                    }else{
                        renameET.setError("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Shows the command currently stored for this key, as captured when the long press
            // happened.
            recordedCmdDataTv.setText(remoteKeyDetail.getCommand());

            // Shows the spinner, then sends the key's record command followed by "aa", the same
            // pair of writes sendMessage makes. Only after the first write succeeds does it start
            // checkRecordStatus with that record command.
            recordKeyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TVRemoteActivity.this.dialog!=null && !TVRemoteActivity.this.dialog.isShowing())
                        TVRemoteActivity.this.dialog.show();

                    GlobalApplication.firebaseRef.child("messages")
                            .child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue(remoteKeyDetail.getKeyRecordCommand())
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    if(task.isSuccessful()){
                                        Toast.makeText(context,"record command sent",Toast.LENGTH_SHORT).show();
                                        // The device's reply is matched against this same record
                                        // command, so both must come from the same entry.
                                        checkRecordStatus(remoteKeyDetail.getKeyRecordCommand()+"");
                                    }else if(task.getException()!=null)
                                        Toast.makeText(context,""+task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            });
                    // As in sendMessage, this second write goes to the same node without a
                    // completion listener.
                    GlobalApplication.firebaseRef.child("messages")
                            .child(remoteDetails.getHardwareId()).child("applianceData")
                            .child("message").setValue("aa");
                }
            });
        }catch (Exception e){
            // Failures are only logged; the caller still receives the dialog and shows it.
            Log.d("tag","exception: " +e.getMessage());
        }
        return dialog;
    }


    // wait for the device to confirm the record command
    public void checkRecordStatus(String cmd) {
        // Listens on standAloneValidation/hardwareId/message for the device's reply to a record
        // command. The expected prefix drops the first four characters of cmd and wraps the next
        // eight in "I" and "F". For example, "ABCD12345678XY" gives "I12345678F". The try covers
        // only the registration. The substring calls run later inside the callback, so cmd must
        // hold at least twelve characters.
        try {
            // The reference is built once and reused by later recordings and by onDestroy.
            if (reference == null) {
                // create reference
                reference = GlobalApplication.firebaseRef.child("standAloneValidation")
                        .child(remoteDetails.getHardwareId()).child("message");
            }

                // Each call registers a new listener and stores it in the field that the later
                // removals target.
                listener = reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A missing node or the value "aa" falls to the else branch, which only
                        // dismisses the spinner.
                        if (dataSnapshot.exists() && !dataSnapshot.getValue(String.class).equals("aa")) {
                            String value = dataSnapshot.getValue(String.class);
                            // The prefix is rebuilt on every callback from cmd, which the
                            // anonymous class captures.
                            String command = cmd.substring(4);
                            StringBuilder stringBuilder = new StringBuilder("I");
                            stringBuilder.append(command.substring(0, 8) + "F");


                            if (value != null && value.startsWith(stringBuilder.toString())) {
                                // Removal comes before the setValue below, so this listener does
                                // not receive the empty string it writes itself.
                                if (reference != null && listener != null) {
                                    reference.removeEventListener(listener);
                                }

                                // Marks success so any 30-second timeouts already scheduled skip
                                // their no-response toast.
                                isRecorded = true;
                                if (reference != null) {

                                    // Clears the reply node, so an old reply is not taken as the
                                    // answer to the next recording.
                                    reference.setValue("");
                                }
                                if(!value.equals("")) {
                                    Toast.makeText(context, "Press Key to record "+ value, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // A reply that does not match schedules a 30-second check on the
                                // main thread, where database callbacks arrive. Each non-matching
                                // update schedules another check. When one fires, it dismisses the
                                // spinner, detaches the stored listener and reports no response
                                // unless a match has arrived by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This is the activity's spinner; no local dialog hides it
                                        // here.
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();

                                        if (reference != null && listener != null) {
                                            reference.removeEventListener(listener);
                                        }
                                        if (!isRecorded)
                                            Toast.makeText(context, " No response : ", Toast.LENGTH_SHORT).show();

                                    }
                                }, 30000);
                            }
                        } else {
                            // With no reply yet or the value "aa", only the spinner is dismissed
                            // and the listener keeps waiting.
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();

                        }
                    }

                    // Read errors are ignored and the listener stays registered.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
        } catch (Exception e) {
            // Only failures while building the reference or adding the listener reach this toast.
            Toast.makeText(context, "Exception () : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Asks whether to turn the keypad off. Yes writes false to numberKeypadRecorded under
     * remoteRef. The details listener then replaces remoteDetails, so later presses treat the
     * digits as unrecorded and btn_15 to btn_29 go back to their own positions. Labels change only
     * when loadKeyToView next runs.
     */
    private Dialog keyPadDisableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Disable Number pad");
        builder.setMessage("Would you like to disable number pad");
        // Cancel writes nothing; the builder's buttons close the dialog themselves.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                }
        });
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only this one field changes; the other remote details stay as they are.
                remoteRef.child("numberKeypadRecorded").setValue(false);
            }
        });

        return builder.create();
    }




    /**
     * Adds a "Channel list" action, with id 11, only for remote type "SETTOP BOX" with a brand
     * that is not null, empty or "others". The action is a plain TextView, and its own click
     * listener opens GenreActivity with the same remoteDetails extra. In the other cases the menu
     * gets nothing. A null remoteDetails or remote type throws and ends in the toast.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            TextView textView = new TextView(this);
            textView.setText(" Channel list " );
            textView.setTextColor(getResources().getColor(R.color.black17));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(context, GenreActivity.class);
                    myIntent.putExtra("remoteDetails", remoteDetails);
                    startActivity(myIntent);
                }
            });
            textView.setPadding(5, 0, 30, 0);
            textView.setTextSize(12f);

            if (!remoteDetails.getRemoteType().equals("SETTOP BOX")){

                // Setting the view to GONE has no visible effect, since in these branches it is
                // never added to the menu.
                textView.setVisibility(View.GONE);
            }else if(remoteDetails.getBrand()== null || remoteDetails.getBrand().equals("")
                    || remoteDetails.getBrand().equalsIgnoreCase("others")){
                textView.setVisibility(View.GONE);
            }else{
                textView.setVisibility(View.VISIBLE);
                // The action view takes the item's clicks itself, which is why
                // onOptionsItemSelected never sees id 11.
                menu.add(Menu.NONE, 11, 1, "Channel list").setActionView(textView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            }
        }catch (Exception e){
            Toast.makeText(context,"save : "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        // The base result is returned after the item, if any, has been added.
        return super.onCreateOptionsMenu(menu);
    }
}
