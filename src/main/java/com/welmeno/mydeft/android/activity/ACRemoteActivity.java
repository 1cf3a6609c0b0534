/*
 * Drives an air-conditioner remote screen. It reads one remote's key records from the Realtime
 * Database, shows the current power, mode, speed and temperature from whichever key in each group
 * was pressed last, and turns presses into commands. onCreate binds the views and shows a loader,
 * then loadDataToView attaches a value listener. Every update from that listener rebuilds
 * remoteKeyDetails and runs loadKeyToView, which calls the status methods. A click writes the
 * current time into the pressed key's timestamp, which fires that listener again, and sendMessage
 * writes the key's command to the hardware's message node. A long press opens a sheet for renaming
 * a key or recording its command, with checkRecordStatus waiting for the device's reply.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
 * Serves as the single click and long-click listener for every key view, branching on the view id.
 * List positions in remoteKeyDetails fix each key's role: 0–1 power, 2 fan, 3–6 mode, 7 swing,
 * 8–10 speed, 11–25 temperature and 26–29 the four extra keys.
 */
public class ACRemoteActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    private TextView mode_tv;
    private TextView speed_tv;
    private TextView plus_temp_tv;
    private TextView minus_temp_tv;
    private TextView fan_tv;
    private TextView swing_tv;
    private TextView temp_celcious;
    /**
     * Set from the "remoteDetails" intent extra. Its hardware id and remote id locate both the key
     * list and the message node, so most database paths below depend on it.
     */
    private RemoteDetails remoteDetails;
    /**
     * remotekeyRef points at this remote's key list and is set only when loadDataToView finds both
     * ids. reference is the record-reply node; it is created on the first checkRecordStatus call
     * and reused after that.
     */
    private DatabaseReference remotekeyRef,reference;
    /**
     * Kept so onDestroy and checkRecordStatus can detach them. Each checkRecordStatus call
     * overwrites listener, so only the latest registration is held.
     */
    private ValueEventListener remoteKeyValueEventListener,listener;
    /**
     * Rebuilt on every database update, in the order the snapshot lists its children. The handlers
     * read entries by fixed position, so a list shorter than a position used throws, and the
     * caller's catch handles it.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyDetails = new ArrayList<RemoteKeyDetails>();
    private Context context;
    private ImageView more_key_iv;
    private TextView selected_mode_status_tv;
    private TextView selected_speed_status_tv;
    /**
     * temp_tv's tag holds the key id of the current temperature key, which the plus and minus
     * handlers parse into list positions. btn_15 to btn_18 stay null until the extra-key sheet has
     * been opened, and are rebound to new views each time it opens.
     */
    private TextView temp_tv, btn_15, btn_16, btn_17, btn_18;
    private ImageView power__status_iv;
    private SimpleArcDialog dialog;
    /**
     * Set once a matching record reply arrives; the 30-second timeout in checkRecordStatus reads
     * it to decide whether to show "No response".
     */
    boolean isRecorded = false;
    /**
     * Gates every key except power in onClick and shows the warning toast in both handlers; when
     * false, those presses only show a toast.
     */
    private boolean  isAcOn = true;

    /**
     * Binds the status and key views, registers this activity for clicks and long clicks on each,
     * and shows the loader that the first database update dismisses. An exception here is shown as
     * a toast, and any bindings after the failing line are skipped.
     */
    private  void initView(){
        try{
            selected_mode_status_tv = findViewById(R.id.selected_mode_status_tv);
            selected_speed_status_tv = findViewById(R.id.selected_speed_status_tv);
            temp_tv = findViewById(R.id.temp_tv);
            power__status_iv = findViewById(R.id.power__status_iv);
            more_key_iv = findViewById(R.id.more_key_iv);
            plus_temp_tv = findViewById(R.id.plus_temp_tv);
            minus_temp_tv = findViewById(R.id.minus_temp_tv);
            speed_tv = findViewById(R.id.speed_tv);
            mode_tv = findViewById(R.id.mode_tv);
            fan_tv = findViewById(R.id.fan_tv);
            swing_tv = findViewById(R.id.swing_tv);
            temp_celcious = findViewById(R.id.temp_tv1);
            power__status_iv.setOnClickListener(this);
            more_key_iv.setOnClickListener(this);
            plus_temp_tv.setOnClickListener(this);
            minus_temp_tv.setOnClickListener(this);
            speed_tv.setOnClickListener(this);
            mode_tv.setOnClickListener(this);
            fan_tv.setOnClickListener(this);
            swing_tv.setOnClickListener(this);
            power__status_iv.setOnLongClickListener(this);
            more_key_iv.setOnLongClickListener(this);
            plus_temp_tv.setOnLongClickListener(this);
            minus_temp_tv.setOnLongClickListener(this);
            speed_tv.setOnLongClickListener(this);
            mode_tv.setOnLongClickListener(this);
            fan_tv.setOnLongClickListener(this);
            swing_tv.setOnLongClickListener(this);
            //initialize dialog
            dialog = new SimpleArcDialog(this);
            // This one loader configuration is used by every later show() in sendMessage, the
            // rename save and the record flow.
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Breathe ...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            // The loader can be cancelled by touch or back, so a database reply that never comes
            // does not lock the screen.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        }catch (Exception e){
            Toast.makeText(context, "Exception() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
       }

    /**
     * Order matters here. context must be set before initView because its catch uses it for a
     * toast, and initView must run before loadDataToView because the database callback writes into
     * the bound views. The toolbar title is the remote type taken from the extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acremote);
        context = this;
        //get extra
        if (getIntent() != null && getIntent().getSerializableExtra("remoteDetails") != null) {
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
        }
        //initialize view
        initView();
        //set Toolbar
        GlobalApplication.getInstance().setToolbar(this,""+remoteDetails.getRemoteType(),"");
        //load data to view
        loadDataToView();
    }

    /**
     * Attaches a persistent listener to remoteKey1/<hardwareId>/<remoteId>. If the details or
     * either id is missing, nothing is loaded: the loader stays up until cancelled and presses do
     * nothing, because the list stays empty.
     */
    private void loadDataToView() {
        try {
            if (remoteDetails != null && remoteDetails.getRemoteId() != null && remoteDetails.getHardwareId() != null) {
                // The ""+ prefix turns each id into a string path segment.
                remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child(""+remoteDetails.getHardwareId()).child(""+remoteDetails.getRemoteId());
                // The listener fires once with the current data and again after each change,
                // including the timestamp writes from onClick, so the display follows every key
                // press.
                remoteKeyValueEventListener = remotekeyRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        // The loader is dismissed on every update, whether or not the node exists.
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                        // A missing node leaves the previous list and display as they were.
                        if (snapshot.exists()) {
                            // A fresh list replaces the old one instead of appending to it, so
                            // repeated updates do not grow it.
                            remoteKeyDetails = new ArrayList<>();
                            for (DataSnapshot remoteKeyUpdate : snapshot.getChildren()) {
                                RemoteKeyDetails remoteKeyDetail = remoteKeyUpdate.getValue(RemoteKeyDetails.class);
                                remoteKeyDetails.add(remoteKeyDetail);
                            }
                            // Runs only after the whole list is rebuilt, because the status
                            // methods index into it.
                            loadKeyToView();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(context, "loadDataToView () :  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies custom key names, then derives the four status displays. Everything shares one try
     * block, so a position missing from the list silently stops the remaining steps. An empty or
     * null newKeyName keeps the label from the layout.
     */
    private void loadKeyToView() {
        try {
            if (remoteKeyDetails.get(2).getNewKeyName() != null && !remoteKeyDetails.get(2).getNewKeyName().equals("")) {
                fan_tv.setText("" + remoteKeyDetails.get(2).getNewKeyName());
            }
            if (remoteKeyDetails.get(7).getNewKeyName() != null && !remoteKeyDetails.get(7).getNewKeyName().equals("")) {
                swing_tv.setText("" + remoteKeyDetails.get(7).getNewKeyName());
            }

            // The extra buttons exist only after getExtraKeys, which calls this method again so
            // their names appear when the sheet opens.
            if (btn_15 != null) {
                if (remoteKeyDetails.get(26).getNewKeyName() != null && !remoteKeyDetails.get(26).getNewKeyName().equals("")) {
                    btn_15.setText("" + remoteKeyDetails.get(26).getNewKeyName());
                }
            }
            if (btn_16 != null) {
                if (remoteKeyDetails.get(27).getNewKeyName() != null && !remoteKeyDetails.get(27).getNewKeyName().equals("")) {
                    btn_16.setText("" + remoteKeyDetails.get(27).getNewKeyName());
                }
            }
            if (btn_17 != null) {
                if (remoteKeyDetails.get(28).getNewKeyName() != null && !remoteKeyDetails.get(28).getNewKeyName().equals("")) {
                    btn_17.setText("" + remoteKeyDetails.get(28).getNewKeyName());
                }
            }
            if (btn_18 != null) {
                if (remoteKeyDetails.get(29).getNewKeyName() != null && !remoteKeyDetails.get(29).getNewKeyName().equals("")) {
                    btn_18.setText("" + remoteKeyDetails.get(29).getNewKeyName());
                }
            }

            // Power runs first because it may hide the temperature, mode and speed views that the
            // later calls fill.
            setPowerStatus();
            setModeStatus();
            setSpeedStatus();
            setTempStatus();
        } catch (Exception e) {

        }
    }

    /**
     * Picks the most recently pressed temperature key among positions 11 to 25, shows its keyTag
     * and stores its key id as the tag.
     */
    private void setTempStatus() {
        try {
            RemoteKeyDetails keyDetails =remoteKeyDetails.get(11);
            // Folds positions 12 to 25 into the current pick. A pick without a timestamp is
            // replaced outright; otherwise only a later timestamp wins. Example: 11 unset, 12 at
            // 100 and 13 at 50 gives 12 at i=12, and 12 stays at i=13 because 50 is not after 100.
            for (int i = 12; i <26 ; i++) {
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(i);
                }else if (remoteKeyDetails.get(i).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp = new Timestamp(remoteKeyDetails.get(i).getTimestamp());
                    Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                    if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(i);
                    }
                }
            }
            // The pick can end without a timestamp only when no key in the range has one. The
            // display then falls back to "16" with tag "11", the first temperature position.
            if (keyDetails.getTimestamp() == null) {
                temp_tv.setText("16");
                temp_tv.setTag("11");
            }else{
                // The tag carries the key id, not the list position; the plus and minus handlers
                // convert it.
                temp_tv.setText(""+keyDetails.getKeyTag());
                temp_tv.setTag(""+keyDetails.getKeyid());
            }

        } catch (Exception e) {
            Toast.makeText(context, "setTempStatus() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Picks the later-pressed of the power keys at positions 0 and 1, taking position 1 when
     * position 0 has no timestamp. It shows power_on with tag "00" when nothing was pressed or the
     * pick has key id "00" or "000". Otherwise it shows power_off with tag "01" and hides the
     * temperature, mode and speed readouts.
     */
    private void setPowerStatus() {
        try {
            if (remoteKeyDetails.get(0) != null && remoteKeyDetails.get(1) != null) {
                RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(1);
                }else if (remoteKeyDetails.get(1).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp = new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                    Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                    if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(1);
                    }
                }

                // The readouts are made visible first so that a change back from the off state
                // restores them; only the off branch hides them again.
                temp_celcious.setVisibility(View.VISIBLE);
                temp_tv.setVisibility(View.VISIBLE);
                selected_mode_status_tv.setVisibility(View.VISIBLE);
                selected_speed_status_tv.setVisibility(View.VISIBLE);

                if (keyDetails.getTimestamp() == null) {
                    power__status_iv.setImageResource(R.drawable.power_on);
                    power__status_iv.setTag("00");
                }else{
                    if (keyDetails.getTimestamp() != null && (keyDetails.getKeyid().equals("00") ||keyDetails.getKeyid().equals("000"))) {
                        power__status_iv.setImageResource(R.drawable.power_on);
                        power__status_iv.setTag("00");
                    }else{
                        // This tag drives onLongClick: "01" makes the power icon edit position 0,
                        // and anything else edits position 1.
                        power__status_iv.setTag("01");
                        power__status_iv.setImageResource(R.drawable.power_off);

                        temp_tv.setVisibility(View.GONE);
                        temp_celcious.setVisibility(View.GONE);
                        selected_mode_status_tv.setVisibility(View.GONE);
                        selected_speed_status_tv.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Picks the most recently pressed of the mode keys at positions 3 to 6 by folding them
     * pairwise. A pick without a timestamp is replaced by the next key; otherwise the next key
     * wins only with a later timestamp. Example: 3 at 500, 4 unset, 5 at 700 and 6 at 600 keeps 3,
     * then takes 5, and 5 stays.
     */
    private void setModeStatus() {
        try{
            if (remoteKeyDetails.get(3) != null && remoteKeyDetails.get(4) != null && remoteKeyDetails.get(5) != null && remoteKeyDetails.get(6) != null) {
                RemoteKeyDetails keyDetails =remoteKeyDetails.get(3);
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(4);
                }else if (remoteKeyDetails.get(4).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp = new Timestamp(remoteKeyDetails.get(4).getTimestamp());
                    Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                    if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(4);
                    }
                }
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(5);
                }else if (remoteKeyDetails.get(5).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp = new Timestamp(remoteKeyDetails.get(5).getTimestamp());
                    Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                    if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(5);
                    }
                }
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(6);
                }else if (remoteKeyDetails.get(6).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                   Timestamp timestamp = new Timestamp(remoteKeyDetails.get(6).getTimestamp());
                   Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                   if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(6);
                    }
                }
                // A pressed key shows its custom name in upper case, or its keyTag when no name is
                // set. The tag stores its key id for modeClickOperation and onLongClick.
                if (keyDetails.getTimestamp() != null) {
                    if (keyDetails.getNewKeyName() != null && !keyDetails.getNewKeyName().equals("")) {
                        selected_mode_status_tv.setText(""+keyDetails.getNewKeyName().toUpperCase());
                    }else{
                        selected_mode_status_tv.setText(""+keyDetails.getKeyTag());
                    }
                    selected_mode_status_tv.setTag(""+keyDetails.getKeyid());
                }else{
                    // When nothing has been pressed, the first mode key (tag "03") counts as
                    // current, so the next mode press sends position 4.
                    selected_mode_status_tv.setText("MODE 1");
                    selected_mode_status_tv.setTag("03");
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Uses the same pairwise fold as setModeStatus over the speed keys at positions 8, 9 and 10.
     * Unlike the other status methods, a failure here shows a toast.
     */
    private void setSpeedStatus() {
        try {
            if (remoteKeyDetails.get(8) != null && remoteKeyDetails.get(9) != null && remoteKeyDetails.get(10) != null) {
                RemoteKeyDetails keyDetails =remoteKeyDetails.get(8);
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(9);
                }else if (remoteKeyDetails.get(9).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp = new Timestamp( remoteKeyDetails.get(9).getTimestamp());
                    Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());

                    if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(9);
                    }
                }
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(10);
                }else if (remoteKeyDetails.get(10).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp = new Timestamp(remoteKeyDetails.get(10).getTimestamp());
                    Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                    if (timestamp.after(timestamp1)) {
                        keyDetails = remoteKeyDetails.get(10);
                    }
                }
                if (keyDetails.getTimestamp() != null) {
                    if (keyDetails.getNewKeyName() != null && !keyDetails.getNewKeyName().equals("")) {
                        selected_speed_status_tv.setText(""+keyDetails.getNewKeyName().toUpperCase());
                    }else{
                        selected_speed_status_tv.setText(""+keyDetails.getKeyTag());
                    }
                    selected_speed_status_tv.setTag(""+keyDetails.getKeyid());
                }else{
                    // The default tag "08" makes the first speed press send position 9.
                    selected_speed_status_tv.setText("SPEED 1");
                    selected_speed_status_tv.setTag("08");
                }
            }
        } catch (Exception e) {
            Toast.makeText(context, "Exception : "+e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only the toolbar home button navigates back. Every item returns true, so any selection is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return true;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Detaches the key-list listener and any record-reply listener, so database callbacks stop
     * touching this activity's views after it is destroyed. Each null check covers a listener that
     * was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (remotekeyRef != null && remoteKeyValueEventListener != null) {
            remotekeyRef.removeEventListener(remoteKeyValueEventListener);
        }
        if (reference != null && listener != null) {
            reference.removeEventListener(listener);
        }
    }

    /**
     * Handles every short press. Power is sent whatever isAcOn says; the other keys act only while
     * it is true. Fan, swing and the extra keys write the current time to their own timestamp and
     * send their command. Mode, speed and temperature delegate to helpers that choose the next key
     * from the displayed tag.
     */
    @Override
    public void onClick(View view) {
        try{
            // An empty list means no data has arrived yet, so presses do nothing.
            if(remoteKeyDetails != null && remoteKeyDetails.size() > 0){
                int id = view.getId();
                if (id == R.id.power__status_iv) {
                    powerClickOperation();
                } else if (id == R.id.mode_tv) {
                    if(isAcOn) modeClickOperation();
                } else if (id == R.id.speed_tv) {
                    if(isAcOn) speedClickOperation();
                } else if (id == R.id.plus_temp_tv) {
                    if(isAcOn) plusTempClickOperation();
                } else if (id == R.id.minus_temp_tv) {
                    if(isAcOn) minusTempClickOperation();
                } else if (id == R.id.fan_tv) {
                    if(isAcOn) {
                        // The timestamp write makes the database listener refresh the displays;
                        // the command itself goes out through sendMessage.
                        remotekeyRef.child("" + remoteKeyDetails.get(2).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(2).getCommand());
                    }
                } else if (id == R.id.swing_tv) {
                    if(isAcOn){
                        remotekeyRef.child("" + remoteKeyDetails.get(7).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(7).getCommand());
                    }
                } else if (id == R.id.more_key_iv) {
                    // Each press inflates a new sheet, and getExtraKeys rebinds btn_15 to btn_18
                    // to it before it is shown.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View more_view = inflater.inflate(R.layout.remote_extra_key, null);
                    getExtraKeys(more_view);
                    Dialog extra_key_dialog = new Dialog(context, R.style.MaterialDialogSheet);
                    extra_key_dialog.setContentView(more_view);
                    extra_key_dialog.setCancelable(true);
                    extra_key_dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    extra_key_dialog.getWindow().setGravity(Gravity.BOTTOM);
                    extra_key_dialog.show();
                } else if (id == R.id.btn_15) {
                    if(isAcOn){
                        remotekeyRef.child("" + remoteKeyDetails.get(26).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(26).getCommand());
                    }
                } else if (id == R.id.btn_16) {
                    if(isAcOn){
                        remotekeyRef.child("" + remoteKeyDetails.get(27).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(27).getCommand());
                    }
                } else if (id == R.id.btn_17) {
                    if(isAcOn){
                        remotekeyRef.child("" + remoteKeyDetails.get(28).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(28).getCommand());
                    }
                } else if (id == R.id.btn_18) {
                    if(isAcOn){
                        remotekeyRef.child("" + remoteKeyDetails.get(29).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(29).getCommand());
                    }
                }
            }
            // This check runs even when the list is empty, so with isAcOn false a press on any
            // non-power key shows this toast.
            if(!isAcOn){
                if(view.getId() != R.id.power__status_iv){
                    Toast.makeText(context, "turn on AC first", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            Toast.makeText(context, "onClick() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With neither power key pressed yet, position 1 is sent. Otherwise the one pressed less
     * recently is sent, so presses alternate: 0 at 200 and 1 at 100 sends 1, while 0 at 100 and 1
     * at 200 sends 0. When exactly one has a timestamp, position 0 is sent. Exceptions go to
     * onClick's catch.
     */
    private void powerClickOperation() {
        if (remoteKeyDetails.get(0).getTimestamp() == null && remoteKeyDetails.get(1).getTimestamp() == null ) {
            remotekeyRef.child(""+remoteKeyDetails.get(1).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
            sendMessage(remoteKeyDetails.get(1).getCommand());
        } else {
            RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
            if (keyDetails.getTimestamp() == null) {
                keyDetails = remoteKeyDetails.get(0);
            }else if (remoteKeyDetails.get(1).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                Timestamp timestamp = new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                Timestamp timestamp1 = new Timestamp(keyDetails.getTimestamp());
                if (timestamp.before(timestamp1)) {
                    keyDetails = remoteKeyDetails.get(1);
                }
            }
            if (keyDetails != null) {
                remotekeyRef.child(""+keyDetails.getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(keyDetails.getCommand());
            }
        }
    }

    /**
     * Sends the mode key after the displayed one. The tag is a key id such as "03", and parsing
     * drops leading zeros, so "03" sends position 4. "06" or "006", the last mode, wraps round to
     * position 3. This arithmetic treats mode key ids as equal to their list positions.
     */
    private void modeClickOperation() {
        try{
            String  mode_tag =  (String) selected_mode_status_tv.getTag();
            int rd =3;
            if (mode_tag.equals("06") || mode_tag.equals("006")) {
                rd =3;
                remotekeyRef.child(""+remoteKeyDetails.get(rd).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(remoteKeyDetails.get(rd).getCommand());
            }else{
                rd = Integer.parseInt(mode_tag) + 1;
                remotekeyRef.child(""+remoteKeyDetails.get(rd).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(""+remoteKeyDetails.get(rd).getCommand());
            }

        }catch (Exception e){
            Toast.makeText(context, "Exception () : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Cycles speed the same way: "08" sends 9, "09" sends 10, and "10" or "010" wraps to 8.
     */
    private void speedClickOperation() {
        try{
            String speed_tag =  (String) selected_speed_status_tv.getTag();
            int rd =8;
            if (speed_tag.equals("10") || speed_tag.equals("010")) {
                rd =8;
                remotekeyRef.child(""+remoteKeyDetails.get(rd).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(remoteKeyDetails.get(rd).getCommand());
            }else{
                rd = Integer.parseInt(speed_tag) + 1;
                remotekeyRef.child(""+remoteKeyDetails.get(rd).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(""+remoteKeyDetails.get(rd).getCommand());
            }

        }catch (Exception e){
            Toast.makeText(context, "Exception () : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the next-higher temperature key from the id in temp_tv's tag. Ids above 13 are first
     * lowered by one, so tag "11" sends 12, "13" sends 14, and "14" also sends 14 (lowered to 13,
     * then plus one). Tag "26" or "026" re-sends position 25, the top of the range.
     */
    private void plusTempClickOperation() {
        try{
            String tag = (String) temp_tv.getTag();
            int rd = Integer.parseInt(tag);
            if (tag.equals("26") || tag.equals("026")) {
                remotekeyRef.child(""+ remoteKeyDetails.get(rd - 1).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(""+ remoteKeyDetails.get(rd -1).getCommand());
            }else{
                if (rd > 13) {
                    rd = rd-1;
                }
                remotekeyRef.child(""+remoteKeyDetails.get(rd +1).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(""+remoteKeyDetails.get(rd +1).getCommand());
            }
        }catch (Exception e){
            Toast.makeText(context, "plusTempClickOperation() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the next-lower temperature key, with the same lowering for ids above 13: tag "12"
     * sends 11, "14" sends 12 and "26" sends 24. Tag "11" or "011", the bottom, re-sends position
     * 11.
     */
    private void minusTempClickOperation() {
        try{
            String  mode_tag =  (String) temp_tv.getTag();
            int rd = Integer.parseInt(mode_tag);
            if (mode_tag.equals("11") || mode_tag.equals("011")) {
                remotekeyRef.child(""+remoteKeyDetails.get(rd).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(""+remoteKeyDetails.get(rd).getCommand());
            }else{
                if (rd > 13) {
                    rd = rd-1;
                }
                remotekeyRef.child(""+remoteKeyDetails.get(rd -1).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(""+remoteKeyDetails.get(rd -1).getCommand());
            }
        }catch (Exception e){
            Toast.makeText(context, "plusTempClickOperation() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loader for a fixed 700 ms, writes msg to
     * messages/<hardwareId>/applianceData/message, then writes "aa" to the same node. Both writes
     * come from this client in this order, so the node ends up holding "aa". The first write's
     * completion callback logs the operation or shows the error.
     */
    private void sendMessage(String msg) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        // new Handler() binds to the calling thread's looper; the callers here run on the main
        // thread, so the dismiss runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }, 700);

        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue(msg).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    Toast.makeText(context, ""+task.getException(), Toast.LENGTH_SHORT).show();
                } else {
                    // A successful send is logged as "<hardwareId>:<msg>" under "AC Operated".
                    GlobalApplication.logData(context, remoteDetails.getHardwareId()+":"+msg,"AC Operated");
                }
            }
        });
        //reset the message node
        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue("aa");
    }


    /**
     * Binds the extra keys from a freshly inflated sheet into the activity fields and registers
     * this activity for their clicks and long clicks. It then reruns loadKeyToView so stored
     * custom names appear on them.
     */
    private void getExtraKeys(View view) {
        try{
            btn_15  = view.findViewById(R.id.btn_15);
            btn_16  = view.findViewById(R.id.btn_16);
            btn_17  = view.findViewById(R.id.btn_17);
            btn_18  = view.findViewById(R.id.btn_18);
            btn_15.setOnClickListener(this);
            btn_16.setOnClickListener(this);
            btn_17.setOnClickListener(this);
            btn_18.setOnClickListener(this);
            btn_15.setOnLongClickListener(this);
            btn_16.setOnLongClickListener(this);
            btn_17.setOnLongClickListener(this);
            btn_18.setOnLongClickListener(this);
            loadKeyToView();
        }catch (Exception e){
            Toast.makeText(context, "Exception : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the key a long press refers to, using the same next-key arithmetic as the short-press
     * handlers but sending nothing. It then puts a context-menu listener on the pressed view that
     * opens getKeyEditDialog for that key.
     */
    @Override
    public boolean onLongClick(View view) {
        try{
            RemoteKeyDetails keyDetails =null;
            // With no data loaded, keyDetails stays null and no menu is attached.
            if(remoteKeyDetails != null && remoteKeyDetails.size() > 0){
                int id = view.getId();
                if (id == R.id.power__status_iv) {
                    // The displayed power tag decides which power key is edited: "01" or "001"
                    // (shown as off) selects position 0, and anything else selects position 1.
                    if(power__status_iv.getTag().equals("01") || power__status_iv.getTag().equals("001")){
                        keyDetails = remoteKeyDetails.get(0);
                    }else{
                        keyDetails = remoteKeyDetails.get(1);
                    }
                } else if (id == R.id.mode_tv) {
                    // Wraps like modeClickOperation: "06" edits position 3, and any other tag
                    // edits the tag plus one.
                    String  mode_tag =  (String) selected_mode_status_tv.getTag();

                    int rd =3;
                    if (mode_tag.equals("06") || mode_tag.equals("006")) {
                        rd =3;
                    }else{
                        rd = Integer.parseInt(mode_tag) + 1;
                    }
                    keyDetails = remoteKeyDetails.get(rd );
                } else if (id == R.id.speed_tv) {
                    String  speed_tag =  (String) selected_speed_status_tv.getTag();

                    int rd =8;
                    if (speed_tag.equals("10") || speed_tag.equals("010")) {
                        rd =8;
                    }else{
                        rd = Integer.parseInt(speed_tag) + 1;
                    }
                    keyDetails = remoteKeyDetails.get(rd );
                } else if (id == R.id.plus_temp_tv) {
                    // For plus, ids above 13 are lowered by one and then raised unless already 25.
                    // So tag "11" gives 12, "14" gives 14 and "26" gives 25.
                    String tag = (String) temp_tv.getTag();
                    int rd_tag = Integer.parseInt(tag);
                    if (rd_tag > 13) {
                        rd_tag = rd_tag-1;
                    }
                    if (rd_tag != 25) {
                        rd_tag = rd_tag +1;
                    }
                    keyDetails = remoteKeyDetails.get(rd_tag);
                } else if (id == R.id.minus_temp_tv) {
                    // For minus, ids above 13 are lowered by one and then lowered again unless
                    // already 11. So tag "11" stays 11, "12" gives 11 and "14" gives 12.
                    String  tag =  (String) temp_tv.getTag();
                    int rd_tag = Integer.parseInt(tag);
                    if (rd_tag > 13) {
                        rd_tag = rd_tag-1;
                    }
                    if (rd_tag != 11) {
                        rd_tag = rd_tag -1;
                    }
                    keyDetails = remoteKeyDetails.get(   rd_tag);
                } else if (id == R.id.fan_tv) {
                    keyDetails = remoteKeyDetails.get(2);
                } else if (id == R.id.swing_tv) {
                    keyDetails = remoteKeyDetails.get( 7);
                } else if (id == R.id.more_key_iv) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View more_view = inflater.inflate(R.layout.remote_extra_key, null);
                    getExtraKeys(more_view);
                    Dialog extra_key_dialog = new Dialog(context, R.style.MaterialDialogSheet);
                    extra_key_dialog.setContentView(more_view);
                    extra_key_dialog.setCancelable(true);
                    extra_key_dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    extra_key_dialog.getWindow().setGravity(Gravity.BOTTOM);
                    extra_key_dialog.show();
                } else if (id == R.id.btn_15) {
                    keyDetails = remoteKeyDetails.get(26);
                } else if (id == R.id.btn_16) {
                    keyDetails = remoteKeyDetails.get(27);
                } else if (id == R.id.btn_17) {
                    keyDetails = remoteKeyDetails.get(28);
                } else if (id == R.id.btn_18) {
                    keyDetails = remoteKeyDetails.get(29);
                }
            }
            // This toast does not stop the edit menu setup below.
            if(!isAcOn){
                if(view.getId() != R.id.power__status_iv){
                    Toast.makeText(context, "turn on AC first", Toast.LENGTH_SHORT).show();
                }
            }
            // Returning false leaves the long click unconsumed, so the framework goes on to show
            // the view's context menu. That calls this listener and opens the edit sheet in the
            // same press. Each long press replaces the listener with one for the key chosen at
            // that moment.
            if (keyDetails != null) {
                RemoteKeyDetails finalKeyDetails = keyDetails;
                view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                        Dialog extra_key_dialog = getKeyEditDialog(view, finalKeyDetails);
                        extra_key_dialog.show();
                    }
                });
            }

        }catch (Exception e){
            Toast.makeText(context, "onClick() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Builds a bottom sheet for one key without showing it: a rename row hidden until rename is
     * tapped, the recorded command text, and a record action. The parameter shadows the list field
     * and is the single key being edited.
     */
    private Dialog getKeyEditDialog(View v, RemoteKeyDetails remoteKeyDetails ) {
        Dialog keyDialog = new Dialog(context, R.style.MaterialDialogSheet);
        try{

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View more_view = inflater.inflate(R.layout.rename_key, null);
           TextView rename_key_tv = more_view.findViewById(R.id.rename_key_tv);
           TextView record_key_tv = more_view.findViewById(R.id.record_key_tv);
            TextView recorded_cmd_data_tv = more_view.findViewById(R.id.recorded_cmd_data_tv);

            RelativeLayout rename_ui_layout = more_view.findViewById(R.id.rename_ui_layout);
            // The rename row starts hidden; rename_key_tv shows it and cancel_iv hides it again.
            rename_ui_layout.setVisibility(View.GONE);
            EditText rename_et = more_view.findViewById(R.id.rename_et);
            ImageView save_iv = more_view.findViewById(R.id.save_iv);
            ImageView cancel_iv = more_view.findViewById(R.id.cancel_iv);

            keyDialog.setContentView(more_view);
            keyDialog.setCancelable(true);
            keyDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            keyDialog.getWindow().setGravity(Gravity.BOTTOM);
            //renaming is enabled for extra keys and text buttons
            rename_key_tv.setEnabled(false);
            // The key id must parse as an integer. If it does not, the catch logs the error and
            // the sheet is returned with its layout but without the handlers below.
            int rd = Integer.parseInt(""+remoteKeyDetails.getKeyid());
            // Rename is enabled for key ids above 26, or when the pressed view is a TextView, so
            // an image key qualifies only through its id.
            if (rd > 26 || v instanceof TextView) {
                rename_key_tv.setEnabled(true);
            }
            rename_key_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rename_ui_layout.setVisibility(View.VISIBLE);
                }
            });

            cancel_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rename_ui_layout.setVisibility(View.GONE);
                }
            });
            // An empty name is ignored. The name is written to the key's newKeyName under the same
            // remoteKey1 path the activity listens to, so after a successful save the labels
            // refresh through that listener.
            save_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rename_et.getText() != null && rename_et.getText().toString().length() > 0) {
                        if (dialog != null) {
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                        GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId()).child("" + remoteKeyDetails.getKeyid()).child("newKeyName").setValue(""+rename_et.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                               if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                                if (task.isSuccessful()) {
                                    rename_ui_layout.setVisibility(View.GONE);
                                    Toast.makeText(context, "change key successfully !!", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (!task.isSuccessful()) {
                                        Toast.makeText(context, "key not change", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }
                }
            });
            // This watcher is attached to rename_key_tv, so it reacts to changes in that label's
            // text and sets or clears the error on rename_et.
            rename_key_tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() <= 0) {
                        rename_et.setError("enter key name");
                    } else {
                        rename_et.setError("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Shows the key's stored command.
            recorded_cmd_data_tv.setText(""+remoteKeyDetails.getCommand());
            record_key_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }

                    // For recording, the key's record command is written to the appliance message
                    // node. Once that write succeeds, checkRecordStatus starts waiting for the
                    // device's reply. The node is then reset to "aa" as in sendMessage. On a
                    // failed write, only the toast appears and the loader is not dismissed here.
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue(remoteKeyDetails.getKeyRecordCommand()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task != null && task.isSuccessful()) {
                                 checkRecordStatus(""+remoteKeyDetails.getKeyRecordCommand());
                            } else if(task.getException() != null) {
                                Toast.makeText(context, ""+task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    //reset the message node
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue("aa");
                }
            });

        }catch (Exception e){
               Log.d("tag","exception: "+e.getMessage());
        }

        return keyDialog;
    }
    /**
     * Waits for the device's reply to a record command on
     * standAloneValidation/<hardwareId>/message. Each call registers another listener and stores
     * it in listener, replacing the previous reference.
     */
    public void checkRecordStatus(String msg) {
        try {
            // The reference is created once and reused for later recordings.
            if (reference == null) {
                reference = GlobalApplication.firebaseRef.child("standAloneValidation").child(remoteDetails.getHardwareId()).child("message");
            }
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A missing node or the idle value "aa" counts as no reply and only dismisses
                    // the loader.
                    if (snapshot.exists() && !snapshot.getValue(String.class).equals("aa")) {
                        String data = snapshot.getValue(String.class);
                        // msg needs at least 12 characters: substring(4) drops the first four and
                        // substring(0,8) keeps the next eight. For msg "abcd12345678", command is
                        // "12345678" and only a reply starting with "I12345678F" counts as
                        // recorded.
                        String command = msg.substring(4);
                        if (data.startsWith(new StringBuffer("I").append(command.substring(0,8) +"F").toString())) {
                            // The listener is removed before the node is cleared, so the
                            // empty-string write below does not come back into this callback and
                            // schedule a timeout.
                            if (reference != null && listener != null) {
                                reference.removeEventListener(listener);
                            }
                            isRecorded = true;
                            reference.setValue("");
                            if (!data.equals(""))
                                Toast.makeText(context, "Press Key to record "+data, Toast.LENGTH_SHORT).show();
                        }else{
                            // Any other reply schedules a 30-second timeout that dismisses the
                            // loader, detaches the listener and shows "No response" unless a
                            // matching reply has arrived by then. Every non-matching update
                            // schedules its own timeout.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    if (reference != null && listener != null) {
                                        reference.removeEventListener(listener);
                                    }
                                    // Once isRecorded is true, this timeout and later ones stay
                                    // silent.
                                    if (!isRecorded) {
                                        Toast.makeText(context, " No response : ", Toast.LENGTH_SHORT).show();
                                    }

                                }
                            }, (30 * 1000));
                        }
                    }else{
                        if(dialog != null){
                            if(dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Exception () : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
