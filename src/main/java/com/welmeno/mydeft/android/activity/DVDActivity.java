/*
 * Drives an on-screen DVD remote for one remote record passed in the launching intent. onCreate
 * binds the main keys and then subscribes to that remote's key list at
 * remoteKey1/<hardwareId>/<remoteId> in the Firebase Realtime Database. Each snapshot rebuilds
 * remoteKeyDetails, which is read purely by position, and relabels the power icon and the extra
 * keys. A click looks up its key by a fixed position, writes the current time to that key's
 * timestamp and writes its command to the device's messages node. A long press picks the same key
 * and, through the view's context-menu callback, opens a sheet to rename it or to record it, with
 * checkRecordStatus watching for the device's reply.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.widget.EditText;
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

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Registers itself as the click and long-click listener of every key view, so onClick and
 * onLongClick both switch on the view id. List positions used throughout: 0 and 1 power, 2 eject,
 * 3 previous, 4 rewind, 5 forward, 6 next, 7 stop, 8 play, 9 pause, 10 up, 11 right, 12 down, 13
 * left, 14 OK, 15 volume up, 16 volume down, 17 mute, 18 to 27 digits 0 to 9. The extra keys take
 * 28 to 39 when the record type is "Server Recorded" and other positions in the other modes, as
 * the handlers show.
 */
public class DVDActivity  extends AppCompatActivity implements View.OnClickListener,View.OnLongClickListener{

    /**
     * Set to this activity in onCreate. Toasts, inflaters and dialogs all use it, so it is null
     * until onCreate has run.
     */
    private Context context;
    /**
     * Remote record from the intent extra "remoteDetails". It supplies the hardware id, remote id,
     * record type and number-keypad flag that nearly every path reads. It stays null when the
     * extra is absent.
     */
    private RemoteDetails remoteDetails;
    /**
     * Points at remoteKey1/<hardwareId>/<remoteId>. Key timestamps are written under its child
     * named by the key id, and onDestroy detaches valueEventListener from it.
     */
    private DatabaseReference remotekeyRef;
    /**
     * Replaced by a new list on each snapshot, in the snapshot's child order. Handlers index it by
     * position up to 39, so the node needs that many children in a fixed order for every key to
     * resolve.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyDetails;
    /**
     * Listener returned by addValueEventListener, kept so that onDestroy can detach it and stop
     * snapshots reaching a finished activity.
     */
    private ValueEventListener valueEventListener;

    /**
     * Main-screen key views bound in initView; their ids choose the list position in onClick and
     * onLongClick.
     */
    private ImageView muteIV;
    private ImageView numberKeypadIV;
    private ImageView moreIV;

    private ImageView power_status_iv;
    private ImageView eject_iv;
    private ImageView prev_iv;
    private ImageView next_iv;
    private ImageView forword_iv;
    private ImageView revind_iv;
    private ImageView stop_iv;
    private ImageView play_iv;
    private ImageView pause_iv;

    private ImageView left_iv;
    private ImageView right_iv;
    private ImageView up_iv;
    private ImageView down_iv;
    private TextView ok_btn;

    private TextView vol_plus_tv;
    private TextView vol_minus_tv;


    /**
     * Starts true. It gates the send in most key handlers; the power key and the "Server Recorded"
     * branches of the extra keys send without checking it.
     */
    private boolean isPowerOn = true;


    /**
     * Digit views of the number-keypad sheet. setKeyNumberKeyPadData binds them each time that
     * sheet opens, and they are null before then.
     */
    private TextView number_1_ib;
    private TextView number_2_ib;
    private TextView number_3_ib;
    private TextView number_4_ib;
    private TextView number_5_ib;
    private TextView number_6_ib;
    private TextView number_7_ib;
    private TextView number_8_ib;
    private TextView number_9_ib;
    private TextView number_0_ib;


    /**
     * Extra-key views of the more-keys sheet. getExtraKeys rebinds them each time that sheet opens
     * and they are null before then, which is why loadKeyToView null-checks them before labelling.
     */
    private TextView btn_15;
    private TextView btn_16;
    private TextView btn_17;
    private TextView btn_18;
    private TextView btn_19;
    private TextView btn_20;
    private TextView btn_21;
    private TextView btn_22;
    private TextView btn_23;
    private TextView btn_24;
    private TextView btn_25;
    private TextView btn_26;
    private TextView btn_27;
    private TextView btn28;
    private TextView btn29;

    /**
     * Needs remoteDetails set first: the toolbar title reads its remote type, and "" + turns a
     * null type into the text "null". Binds the main-screen keys and routes both their clicks and
     * their long presses to this activity. Digit and extra keys are wired only when their sheets
     * are inflated.
     */
    private void initView(){
        GlobalApplication.getInstance().setToolbar(this,""+remoteDetails.getRemoteType(),"");

        power_status_iv = findViewById(R.id.power_btn);
        eject_iv = findViewById(R.id.eject_btn);
        prev_iv = findViewById(R.id.prev_iv);
        next_iv = findViewById(R.id.next_iv);
        forword_iv = findViewById(R.id.forword_iv);
        revind_iv = findViewById(R.id.revind_iv);
        stop_iv = findViewById(R.id.stop_iv);
        play_iv = findViewById(R.id.play_iv);
        pause_iv = findViewById(R.id.pause_iv);
        left_iv = findViewById(R.id.left_iv);
        right_iv = findViewById(R.id.right_iv);
        up_iv = findViewById(R.id.up_iv);
        down_iv = findViewById(R.id.down_iv);
        ok_btn = findViewById(R.id.ok_tv);

        vol_minus_tv=  findViewById(R.id.vol_minus_tv);
        vol_plus_tv=  findViewById(R.id.vol_plus_tv);
        muteIV =  findViewById(R.id.mute_iv);
        moreIV =  findViewById(R.id.more_key_iv);
        numberKeypadIV =  findViewById(R.id.number_key_iv);


        // These three open sheets or toggle sound, yet they share the same click handler as the
        // send keys; the switch in onClick separates them.
        muteIV.setOnClickListener(this);
        numberKeypadIV.setOnClickListener(this);
        moreIV.setOnClickListener(this);

        power_status_iv.setOnClickListener(this);
        eject_iv.setOnClickListener(this);
        prev_iv.setOnClickListener(this);
        next_iv.setOnClickListener(this);
        forword_iv.setOnClickListener(this);
        revind_iv.setOnClickListener(this);
        stop_iv.setOnClickListener(this);
        play_iv.setOnClickListener(this);
        pause_iv.setOnClickListener(this);
        left_iv.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        up_iv.setOnClickListener(this);
        down_iv.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        vol_plus_tv.setOnClickListener(this);
        vol_minus_tv.setOnClickListener(this);

        // Long presses return false from onLongClick, which lets the view go on to its context
        // menu; that is how the edit sheet opens.
        numberKeypadIV.setOnLongClickListener(this);
        moreIV.setOnLongClickListener(this);
        muteIV.setOnLongClickListener(this);
        power_status_iv.setOnLongClickListener(this);
        eject_iv.setOnLongClickListener(this);
        prev_iv.setOnLongClickListener(this);
        next_iv.setOnLongClickListener(this);
        forword_iv.setOnLongClickListener(this);
        revind_iv.setOnLongClickListener(this);
        stop_iv.setOnLongClickListener(this);
        play_iv.setOnLongClickListener(this);
        pause_iv.setOnLongClickListener(this);
        left_iv.setOnLongClickListener(this);
        right_iv.setOnLongClickListener(this);
        up_iv.setOnLongClickListener(this);
        down_iv.setOnLongClickListener(this);
        ok_btn.setOnLongClickListener(this);
        vol_plus_tv.setOnLongClickListener(this);
        vol_minus_tv.setOnLongClickListener(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, whose findViewById calls search it.
        setContentView(R.layout.activity_dvd);

        // Stored for use inside anonymous listeners, where this would refer to the listener rather
        // than the activity.
        context = DVDActivity.this;
        // The extra is read only when present; without it remoteDetails stays null and initView,
        // which reads it, cannot run.
        if (getIntent() != null && getIntent().getSerializableExtra("remoteDetails") != null) {
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
        }
        // initView runs before loadDataToView so the power view exists when the first snapshot
        // reaches setPowerStatus.
        initView();
        loadDataToView();
    }

    /**
     * Subscribes to the remote's key node, but only when both the remote id and the hardware id
     * are present. The listener fires once with current data and again after every change,
     * including this screen's own timestamp and rename writes, and each time replaces the list and
     * relabels the views.
     */
    private void loadDataToView(){
        try{
            if (remoteDetails != null && remoteDetails.getRemoteId() != null && remoteDetails.getHardwareId() != null) {



                // Ids pass through "" + so each path segment is a string; e.g., hardware id H1 and
                // remote id 7 give remoteKey1/H1/7.
                remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child("" + remoteDetails.getHardwareId()).child(""+remoteDetails.getRemoteId());
                // addValueEventListener returns the listener it was given, so the field holds the
                // same object that onDestroy later removes.
                valueEventListener =  remotekeyRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // An absent node leaves remoteKeyDetails as it was, null on the first
                        // call, so clicks stay inert until data exists.
                        if(dataSnapshot != null && dataSnapshot.exists()){

                            // A fresh list per snapshot keeps positions aligned with the latest
                            // data instead of appending to the old entries.
                            remoteKeyDetails = new ArrayList<>() ;
                            for(DataSnapshot keySnapshot : dataSnapshot.getChildren()){
                                // Each child is mapped to a RemoteKeyDetails in child order; that
                                // order is what all the fixed positions rely on.
                                remoteKeyDetails.add(keySnapshot.getValue(RemoteKeyDetails.class));
                            }

                            // Firebase delivers these callbacks on the main thread, so
                            // loadKeyToView may touch views directly.
                            loadKeyToView();

                        }
                    }

                    // Errors such as a denied read are ignored; the screen keeps whatever it last
                    // loaded.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        }catch (Exception e){
            // Only exceptions thrown while building the reference or attaching the listener land
            // here; the callback body runs later, outside this try.
            Toast.makeText(context,"loadDataToView () :  " +e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refreshes the power icon, then copies each non-empty newKeyName onto an extra-key label. The
     * mode decides the source positions: "Server Recorded" maps btn_15 to btn_26 onto 28 to 39; a
     * recorded number keypad maps only btn_15 and btn_16 onto 28 and 29; otherwise btn_15 to
     * btn_26 take 18 to 29, the same positions as the digits. Labels keep their layout text when
     * the name is null or empty.
     */
    private void loadKeyToView(){
        try{
            //check power
            setPowerStatus();
            // getRecordType() is dereferenced, so a null record type throws and the catch below
            // skips all labelling after the power icon.
            if(remoteDetails.getRecordType().equals("Server Recorded")){
                // e.g., position 28 named "Menu" gives btn_15 the text Menu, while a name of ""
                // leaves the label as the layout set it.
                if(btn_15 != null && remoteKeyDetails.get(28).getNewKeyName() != null && !(remoteKeyDetails.get(28).getNewKeyName().equals(""))){
                    btn_15.setText(""+remoteKeyDetails.get(28).getNewKeyName());
                }
                if(btn_16 != null && remoteKeyDetails.get(29).getNewKeyName() != null && !(remoteKeyDetails.get(29).getNewKeyName().equals(""))){
                    btn_16.setText(""+remoteKeyDetails.get(29).getNewKeyName());
                }
                if(btn_17 != null && remoteKeyDetails.get(30).getNewKeyName() != null && !(remoteKeyDetails.get(30).getNewKeyName().equals(""))){
                    btn_17.setText(""+remoteKeyDetails.get(30).getNewKeyName());
                }
                if(btn_18 != null && remoteKeyDetails.get(31).getNewKeyName() != null && !(remoteKeyDetails.get(31).getNewKeyName().equals(""))){
                    btn_18.setText(""+remoteKeyDetails.get(31).getNewKeyName());
                }
                if(btn_19 != null && remoteKeyDetails.get(32).getNewKeyName() != null && !(remoteKeyDetails.get(32).getNewKeyName().equals(""))){
                    btn_19.setText(""+remoteKeyDetails.get(32).getNewKeyName());
                }
                if(btn_15 != null && remoteKeyDetails.get(33).getNewKeyName() != null && !(remoteKeyDetails.get(33).getNewKeyName().equals(""))){
                    btn_20.setText(""+remoteKeyDetails.get(33).getNewKeyName());
                }
                if(btn_21 != null && remoteKeyDetails.get(34).getNewKeyName() != null && !(remoteKeyDetails.get(34).getNewKeyName().equals(""))){
                    btn_21.setText(""+remoteKeyDetails.get(34).getNewKeyName());
                }
                if(btn_22 != null && remoteKeyDetails.get(35).getNewKeyName() != null && !(remoteKeyDetails.get(35).getNewKeyName().equals(""))){
                    btn_22.setText(""+remoteKeyDetails.get(35).getNewKeyName());
                }
                if(btn_23 != null && remoteKeyDetails.get(36).getNewKeyName() != null && !(remoteKeyDetails.get(36).getNewKeyName().equals(""))){
                    btn_23.setText(""+remoteKeyDetails.get(36).getNewKeyName());
                }
                if(btn_24 != null && remoteKeyDetails.get(37).getNewKeyName() != null && !(remoteKeyDetails.get(37).getNewKeyName().equals(""))){
                    btn_24.setText(""+remoteKeyDetails.get(37).getNewKeyName());
                }
                if(btn_25 != null && remoteKeyDetails.get(38).getNewKeyName() != null && !(remoteKeyDetails.get(38).getNewKeyName().equals(""))){
                    btn_25.setText(""+remoteKeyDetails.get(38).getNewKeyName());
                }
                if(btn_26 != null && remoteKeyDetails.get(39).getNewKeyName() != null && !(remoteKeyDetails.get(39).getNewKeyName().equals(""))){
                    btn_26.setText(""+remoteKeyDetails.get(39).getNewKeyName());
                }

            }else if(remoteDetails.isNumberKeypadRecorded()){

                // With the digits occupying 18 to 27, only two extra keys get names here, from 28
                // and 29.
                if(btn_15 != null && remoteKeyDetails.get(28).getNewKeyName() != null && !(remoteKeyDetails.get(28).getNewKeyName().equals(""))){
                    btn_15.setText(""+remoteKeyDetails.get(28).getNewKeyName());
                }
                if(btn_16 != null && remoteKeyDetails.get(29).getNewKeyName() != null && !(remoteKeyDetails.get(29).getNewKeyName().equals(""))){
                    btn_16.setText(""+remoteKeyDetails.get(29).getNewKeyName());
                }

            }else{
                // Without a recorded keypad the extra keys reuse positions from 18 on; e.g.,
                // btn_20 shows the name stored at 23.
                if(btn_15 != null && remoteKeyDetails.get(18).getNewKeyName() != null && !(remoteKeyDetails.get(18).getNewKeyName().equals(""))){
                    btn_15.setText(""+remoteKeyDetails.get(18).getNewKeyName());
                }
                if(btn_16 != null && remoteKeyDetails.get(19).getNewKeyName() != null && !(remoteKeyDetails.get(19).getNewKeyName().equals(""))){
                    btn_16.setText(""+remoteKeyDetails.get(19).getNewKeyName());
                }
                if(btn_17 != null && remoteKeyDetails.get(20).getNewKeyName() != null && !(remoteKeyDetails.get(20).getNewKeyName().equals(""))){
                    btn_17.setText(""+remoteKeyDetails.get(20).getNewKeyName());
                }
                if(btn_18 != null && remoteKeyDetails.get(21).getNewKeyName() != null && !(remoteKeyDetails.get(21).getNewKeyName().equals(""))){
                    btn_18.setText(""+remoteKeyDetails.get(21).getNewKeyName());
                }
                if(btn_19 != null && remoteKeyDetails.get(22).getNewKeyName() != null && !(remoteKeyDetails.get(22).getNewKeyName().equals(""))){
                    btn_19.setText(""+remoteKeyDetails.get(22).getNewKeyName());
                }
                if(btn_20 != null && remoteKeyDetails.get(23).getNewKeyName() != null && !(remoteKeyDetails.get(23).getNewKeyName().equals(""))){
                    btn_20.setText(""+remoteKeyDetails.get(23).getNewKeyName());
                }
                if(btn_21 != null && remoteKeyDetails.get(24).getNewKeyName() != null && !(remoteKeyDetails.get(24).getNewKeyName().equals(""))){
                    btn_21.setText(""+remoteKeyDetails.get(24).getNewKeyName());
                }
                if(btn_22 != null && remoteKeyDetails.get(25).getNewKeyName() != null && !(remoteKeyDetails.get(25).getNewKeyName().equals(""))){
                    btn_22.setText(""+remoteKeyDetails.get(25).getNewKeyName());
                }
                if(btn_23 != null && remoteKeyDetails.get(26).getNewKeyName() != null && !(remoteKeyDetails.get(26).getNewKeyName().equals(""))){
                    btn_23.setText(""+remoteKeyDetails.get(26).getNewKeyName());
                }
                if(btn_24 != null && remoteKeyDetails.get(27).getNewKeyName() != null && !(remoteKeyDetails.get(27).getNewKeyName().equals(""))){
                    btn_24.setText(""+remoteKeyDetails.get(27).getNewKeyName());
                }
                // At this point 28 and 29 feed btn_25 and btn_26, not btn_15 and btn_16 as in the
                // other two modes.
                if(btn_25 != null && remoteKeyDetails.get(28).getNewKeyName() != null && !(remoteKeyDetails.get(28).getNewKeyName().equals(""))){
                    btn_25.setText(""+remoteKeyDetails.get(28).getNewKeyName());
                }
                if(btn_26 != null && remoteKeyDetails.get(29).getNewKeyName() != null && !(remoteKeyDetails.get(29).getNewKeyName().equals(""))){
                    btn_26.setText(""+remoteKeyDetails.get(29).getNewKeyName());
                }

            }
        }catch (Exception e){

        }
    }


    /**
     * Picks whichever of power keys 0 and 1 was pressed more recently and sets the power icon from
     * it. Key 0 is taken unless its timestamp is null or key 1's is later; e.g., timestamps 1000
     * and 2000 pick key 1. The icon shows power_on with tag "00" when the chosen key has no
     * timestamp or its id is "00" or "000", and power_off with tag "01" otherwise. onLongClick
     * reads that tag.
     */
    private void setPowerStatus(){

        try{

            // An empty or one-element list throws IndexOutOfBoundsException here, which the catch
            // absorbs, leaving the icon and tag unchanged.
            if(remoteKeyDetails.get(0) != null && remoteKeyDetails.get(1) != null){
                RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
                // Key 0 having no timestamp sends the choice to key 1 without comparing anything.
                if(keyDetails.getTimestamp() == null){
                    //if 1st key has null power status then display 2nd key power status
                    keyDetails = remoteKeyDetails.get(1);
                }else if(remoteKeyDetails.get(1).getTimestamp() != null && keyDetails.getTimestamp() != null){
                    //if 2nd key was pressed more recently then display 2nd key power status
                    Timestamp timestampOne=new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                    Timestamp timestampTwo=new Timestamp(keyDetails.getTimestamp());
                    // Timestamp.after is strict, so equal times keep key 0.
                    if(timestampOne.after(timestampTwo)){
                        keyDetails = remoteKeyDetails.get(1);
                    }
                }


                // The chosen key reaches here with a null timestamp only when neither key has one,
                // so a never-pressed pair shows power_on.
                if(keyDetails.getTimestamp() == null){
                    power_status_iv.setImageResource(R.drawable.power_on);
                    power_status_iv.setTag("00");
                }
                else if(keyDetails.getTimestamp() != null && (keyDetails.getKeyid().equals("00") || keyDetails.getKeyid().equals("000"))){
                    power_status_iv.setImageResource(R.drawable.power_on);
                    power_status_iv.setTag("00");
                }else{
                    // The tag is what onLongClick reads to choose between keys 0 and 1; the image
                    // alone is not consulted.
                    power_status_iv.setTag("01");
                    power_status_iv.setImageResource(R.drawable.power_off);
                }
            }

        }catch (Exception e){

        }

    }

    /**
     * Delivers a command by writing it to messages/<hardwareId>/applianceData/message and then
     * writing "aa" to the same node. Both writes are issued at once, in that order, so the node
     * ends holding "aa". The second write waits neither for the Handler post above nor for the
     * first write to complete.
     */
    private void sendMessage(final String command){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },700);
        // hardwareId is used directly as a path segment here, unlike the "" + form used elsewhere.
        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue(command).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed write shows the exception's text in a toast; a successful one is
                // silent.
                if (task == null || !task.isSuccessful()) {
                    Toast.makeText(context,""+task.getException(),Toast.LENGTH_SHORT).show();
                }
            }
        });

        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue("aa");
    }

    /**
     * Sends the power key pressed less recently, so repeated presses alternate between positions 0
     * and 1. Tracing from no timestamps: key 1 is sent; next key 0, whose timestamp is null; then
     * key 1, whose timestamp is now the earlier one; then key 0 again. If only key 0 has a
     * timestamp, key 0 is sent again. Each press writes the chosen key's timestamp, which fires
     * the snapshot listener and updates the icon through setPowerStatus.
     */
    private void powerClickOperation(){
        // onClick guarantees a non-empty list, but not two entries; a one-element list throws
        // here.
        if(remoteKeyDetails.get(0).getTimestamp() == null && remoteKeyDetails.get(1).getTimestamp() == null ){
            // Writes System.currentTimeMillis() to <keyId>/timestamp under remotekeyRef; the
            // return skips the comparison below.
            remotekeyRef.child("" + remoteKeyDetails.get(1).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
            sendMessage(remoteKeyDetails.get(1).getCommand());
            return;
        }

        RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
        // Assigning key 0 again keeps it as the choice when its timestamp is null.
        if(keyDetails.getTimestamp() == null){
            keyDetails = remoteKeyDetails.get(0);
        }else if(remoteKeyDetails.get(1).getTimestamp() != null && keyDetails.getTimestamp() != null){
            //if 2nd key was pressed earlier then send the 2nd key
            Timestamp timestampOne=new Timestamp(remoteKeyDetails.get(1).getTimestamp());
            Timestamp timestampTwo=new Timestamp(keyDetails.getTimestamp());
            // before is strict, so with equal timestamps key 0 is sent.
            if(timestampOne.before(timestampTwo)){
                keyDetails = remoteKeyDetails.get(1);
            }
        }


        if(keyDetails != null) {
            // The timestamp write and the command write are separate database operations, and
            // neither waits for the other.
            remotekeyRef.child("" + keyDetails.getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
            sendMessage(keyDetails.getCommand());
        }

    }




    /**
     * Detaches the key listener so snapshots stop calling loadKeyToView on a destroyed activity,
     * then empties the list. A listener attached by checkRecordStatus is detached only by its own
     * match or its 30-second timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(remotekeyRef != null && valueEventListener !=  null){
            remotekeyRef.removeEventListener(valueEventListener);
        }
        if(remoteKeyDetails != null){
            remoteKeyDetails.clear();
        }
    }

    /**
     * Maps each view id to a fixed list position, writes that key's timestamp and sends its
     * command. Main keys, digits and extra keys all arrive here because each registers this
     * activity as its listener. After the switch, any key other than power shows "turn on first"
     * while isPowerOn is false, whether or not it sent anything.
     */
    @Override
    public void onClick(View v) {
        // Before the first snapshot fills the list, the whole switch is skipped and no key sends
        // or opens a sheet.
        if(remoteKeyDetails != null && remoteKeyDetails.size() > 0) {
            switch (v.getId()) {
                case R.id.power_btn:
                    //call power on/off operation when user click on power icon
                    powerClickOperation();
                    break;
                // Each main key follows one pattern: timestamp first, then sendMessage, both only
                // while isPowerOn is true.
                case R.id.eject_btn:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(2).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(2).getCommand());
                    }
                    break;
                case R.id.prev_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(3).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(3).getCommand());
                    }

                    break;
                // Case order does not follow list order: next uses 6, while rewind and forward
                // below use 4 and 5.
                case R.id.next_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(6).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(6).getCommand());
                    }
                    break;
                case R.id.revind_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(4).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(4).getCommand());
                    }
                    break;
                case R.id.forword_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(5).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(5).getCommand());
                    }
                    break;
                case R.id.stop_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(7).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(7).getCommand());
                    }
                    break;
                case R.id.play_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(8).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(8).getCommand());

                    }
                    break;
                case R.id.pause_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(9).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(9).getCommand());
                    }
                    break;
                // The navigation keys use up 10, right 11, down 12, left 13 and OK 14.
                case R.id.ok_tv:

                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(14).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(14).getCommand());
                    }
                    break;
                case R.id.left_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(13).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(13).getCommand());
                    }
                    break;
                case R.id.right_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(11).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(11).getCommand());
                    }
                    break;
                case R.id.up_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(10).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(10).getCommand());
                    }
                    break;
                case R.id.down_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(12).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(12).getCommand());
                    }
                    break;
                // Volume up, volume down and mute take 15, 16 and 17, the last fixed keys before
                // the digits.
                case R.id.vol_plus_tv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(15).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(15).getCommand());
                    }
                    break;
                case R.id.vol_minus_tv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(16).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(16).getCommand());
                    }
                    break;
                case R.id.mute_iv:
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(17).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(17).getCommand());
                    }
                    break;
                // Inflates a new extra-keys sheet on every press; getExtraKeys rebinds the btn_
                // fields to it and labels it, so later snapshots relabel only the newest sheet.
                case R.id.more_key_iv:

                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = li.inflate(R.layout.remote_extra_key, null);
                    getExtraKeys(view);
                    // The MaterialDialogSheet style is shared by every sheet this screen opens.
                    final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    // Full width with wrap-content height and bottom gravity lays the dialog out
                    // as a sheet along the bottom edge.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();


                    break;
                case R.id.number_key_iv:
                    // The digit sheet opens only when the keypad is recorded; otherwise the press
                    // ends with a toast.
                    if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "keypad disabled", Toast.LENGTH_SHORT).show();
                    } else {
                        LayoutInflater numberli = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View numberKeyPadView = numberli.inflate(R.layout.number_key_pad, null);


                        // Binds the new sheet's digit views to this activity before the sheet is
                        // shown.
                        setKeyNumberKeyPadData(numberKeyPadView);
                        final Dialog numberKeyPadDialog = new Dialog(context, R.style.MaterialDialogSheet);
                        numberKeyPadDialog.setContentView(numberKeyPadView);
                        numberKeyPadDialog.setCancelable(true);
                        numberKeyPadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        numberKeyPadDialog.getWindow().setGravity(Gravity.BOTTOM);
                        numberKeyPadDialog.show();
                    }


                    break;

                // Digits 0 to 9 map to positions 18 to 27, e.g., btn_5 sends position 23. Without
                // a recorded keypad they toast instead; with one but isPowerOn false, this branch
                // sends nothing.
                case R.id.btn_0:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(18).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(18).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_1:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(19).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(19).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_2:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(20).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(20).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_3:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(21).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(21).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_4:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(22).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(22).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_5:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(23).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(23).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_6:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(24).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(24).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_7:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(25).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(25).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_8:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(26).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(26).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_9:
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(27).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(27).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Extra keys choose positions by mode, as loadKeyToView does: "Server Recorded"
                // sends 28 onward without checking isPowerOn; a recorded keypad sends 28 or 29 for
                // btn_15 and btn_16 only; otherwise positions from 18 on, e.g., btn_15 sends 18.
                case R.id.btn_15:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(28).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(28).getCommand());
                    } else if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(28).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(28).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(18).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(18).getCommand());
                    }
                    break;

                case R.id.btn_16:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(29).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(29).getCommand());
                    } else if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(29).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(29).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(19).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(19).getCommand());
                    }
                    break;
                // With a recorded keypad, the outer test passes only while power is off, and then
                // the inner test fails, so btn_17 sends nothing; btn_17 to btn_19 share this
                // shape.
                case R.id.btn_17:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(30).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(30).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded() || !isPowerOn) {
                        if (isPowerOn) {
                            // Reached only without a recorded keypad and with power on; btn_17
                            // then sends position 20, btn_18 21 and btn_19 22.
                            remotekeyRef.child("" + remoteKeyDetails.get(20).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                            sendMessage("" + remoteKeyDetails.get(20).getCommand());
                        }
                    }

                    break;
                case R.id.btn_18:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(31).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(31).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded() || !isPowerOn) {
                        if (isPowerOn) {
                            remotekeyRef.child("" + remoteKeyDetails.get(21).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                            sendMessage("" + remoteKeyDetails.get(21).getCommand());
                        }
                    }

                    break;
                case R.id.btn_19:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(32).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(32).getCommand());
                    } else if (!remoteDetails.isNumberKeypadRecorded() || !isPowerOn) {
                        if (isPowerOn) {
                            remotekeyRef.child("" + remoteKeyDetails.get(22).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                            sendMessage("" + remoteKeyDetails.get(22).getCommand());
                        }
                    }
                    break;
                // From btn_20 on, the non-server branch needs power on and no recorded keypad;
                // e.g., btn_20 sends 23 and btn_26 sends 29.
                case R.id.btn_20:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(33).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(33).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(23).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(23).getCommand());
                    }
                    break;
                case R.id.btn_21:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(34).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(34).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(24).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(24).getCommand());
                    }
                    break;
                case R.id.btn_22:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(35).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(35).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(25).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(25).getCommand());
                    }
                    break;
                case R.id.btn_23:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(36).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(36).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(26).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(26).getCommand());
                    }

                    break;

                case R.id.btn_24:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(37).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(37).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(27).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(27).getCommand());
                    }
                    break;
                case R.id.btn_25:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(38).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(38).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(28).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(28).getCommand());
                    }
                    break;
                case R.id.btn_26:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        remotekeyRef.child("" + remoteKeyDetails.get(39).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(39).getCommand());
                    } else if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {

                        remotekeyRef.child("" + remoteKeyDetails.get(29).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(29).getCommand());
                    }

                    break;
            }
        }

        // Runs even when the list has not loaded, so an unloaded screen can still show this toast.
        if(!isPowerOn && v.getId() != R.id.power_btn){
            Toast.makeText(context,"turn on first",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the digit views of a newly inflated keypad sheet to this activity for clicks and long
     * presses. A view absent from the layout makes its setter throw a NullPointerException, which
     * the catch reports as a toast, leaving that digit and every one wired after it without
     * listeners.
     */
    private void setKeyNumberKeyPadData(View view) {
        try {
            number_1_ib = (TextView) view.findViewById(R.id.btn_1);
            number_2_ib = (TextView) view.findViewById(R.id.btn_2);
            number_3_ib = (TextView) view.findViewById(R.id.btn_3);
            number_4_ib = (TextView) view.findViewById(R.id.btn_4);
            number_5_ib = (TextView) view.findViewById(R.id.btn_5);
            number_6_ib = (TextView) view.findViewById(R.id.btn_6);
            number_7_ib = (TextView) view.findViewById(R.id.btn_7);
            number_8_ib = (TextView) view.findViewById(R.id.btn_8);
            number_9_ib = (TextView) view.findViewById(R.id.btn_9);
            number_0_ib = (TextView) view.findViewById(R.id.btn_0);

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


        } catch (Exception e) {
            Toast.makeText(context, "setKeyNumberKeyPadData() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the extra-key views of a newly inflated sheet, hides btn_27 to btn_29, routes the
     * others to this activity and labels them through loadKeyToView. loadKeyToView runs last, once
     * the fields point at this sheet; run earlier, it would label the previous sheet or skip null
     * fields.
     */
    private void getExtraKeys(View view) {
        try {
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

            // GONE views take no touches, so the three hidden keys cannot be pressed even though
            // they are wired below.
            btn28.setVisibility(View.GONE);
            btn_27.setVisibility(View.GONE);
            btn29.setVisibility(View.GONE);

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

            // Labels come from the list already loaded; if no snapshot has arrived, the list is
            // null, the call throws inside loadKeyToView's own try, and the layout's labels stay.
            loadKeyToView();
        } catch (Exception e) {
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Picks the key for the pressed view, defaulting to a new empty RemoteKeyDetails when no case
     * matches or the list has not loaded. It then sets a context-menu listener on the view and
     * returns false; the framework goes on to create the view's context menu, which calls that
     * listener, and the listener opens the edit sheet for the chosen key. The listener must be set
     * here, before returning, for that chain to work.
     */
    @Override
    public boolean onLongClick(View v) {
        RemoteKeyDetails keyDetails = new RemoteKeyDetails();
        if (remoteKeyDetails != null && remoteKeyDetails.size() > 0) {
            switch (v.getId()) {
                case R.id.power_btn:

                    // Tag "01", shown with power_off, edits key 0; any other tag, including "00",
                    // edits key 1.
                    if (power_status_iv.getTag().equals("01")) {
                        keyDetails = remoteKeyDetails.get(0);
                    } else {
                        keyDetails = remoteKeyDetails.get(1);
                    }

                    break;
                // Main keys use the same positions as onClick, with no isPowerOn check, so any key
                // can be edited while power is off.
                case R.id.eject_btn:
                    keyDetails = remoteKeyDetails.get(2);
                    break;
                case R.id.prev_iv:
                    keyDetails = remoteKeyDetails.get(3);
                    break;
                case R.id.next_iv:
                    keyDetails = remoteKeyDetails.get(6);
                    break;
                case R.id.revind_iv:
                    keyDetails = remoteKeyDetails.get(4);
                    break;
                case R.id.forword_iv:
                    keyDetails = remoteKeyDetails.get(5);
                    break;
                case R.id.stop_iv:
                    keyDetails = remoteKeyDetails.get(7);
                    break;
                case R.id.play_iv:
                    keyDetails = remoteKeyDetails.get(8);
                    break;
                case R.id.pause_iv:
                    keyDetails = remoteKeyDetails.get(9);
                    break;
                case R.id.ok_tv:
                    keyDetails = remoteKeyDetails.get(14);
                    break;
                case R.id.left_iv:
                    keyDetails = remoteKeyDetails.get(13);
                    break;
                case R.id.right_iv:
                    keyDetails = remoteKeyDetails.get(11);
                    break;
                case R.id.up_iv:
                    keyDetails = remoteKeyDetails.get(10);
                    break;
                case R.id.down_iv:
                    keyDetails = remoteKeyDetails.get(12);
                    break;
                case R.id.vol_plus_tv:
                    keyDetails = remoteKeyDetails.get(15);
                    break;
                case R.id.vol_minus_tv:
                    keyDetails = remoteKeyDetails.get(16);
                    break;
                case R.id.mute_iv:
                    keyDetails = remoteKeyDetails.get(17);
                    break;
                // Digits use onClick's positions; without a recorded keypad they toast and keep
                // the empty default key.
                case R.id.btn_0:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(18);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_1:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(19);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_2:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(20);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_3:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(21);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_4:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(22);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_5:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(23);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_6:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(24);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // With a recorded keypad this asks whether to turn the keypad off; otherwise it
                // shows a toast with empty text. keyDetails stays the empty default in both
                // branches.
                case R.id.number_key_iv:
                    if (remoteDetails.isNumberKeypadRecorded()) {

                        keyPadDisableDialog().show();
                    } else {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.btn_7:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(25);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_8:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(26);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn_9:
                    if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(27);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        Toast.makeText(context, "number key pad not recorded", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Extra keys use loadKeyToView's positions; with a recorded keypad, btn_17 to
                // btn_26 keep the empty default unless the record type is "Server Recorded".
                case R.id.btn_15:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(28);
                    } else if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(28);
                    } else {
                        keyDetails = remoteKeyDetails.get(18);
                    }
                    break;
                case R.id.btn_16:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(29);
                    } else if (remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(29);
                    } else {
                        keyDetails = remoteKeyDetails.get(19);
                    }

                    break;
                case R.id.btn_17:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(30);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(20);
                    }
                    break;
                case R.id.btn_18:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(31);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(21);
                    }
                    break;
                case R.id.btn_19:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(32);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(22);
                    }
                    break;
                case R.id.btn_20:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(33);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(23);
                    }
                    break;
                case R.id.btn_21:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(34);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(24);
                    }
                    break;
                case R.id.btn_22:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(35);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(25);
                    }
                    break;
                case R.id.btn_23:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(36);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(26);
                    }

                    break;
                case R.id.btn_24:

                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(37);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(27);
                    }
                    break;
                case R.id.btn_25:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(38);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(28);
                    }
                    break;
                case R.id.btn_26:
                    if (remoteDetails.getRecordType().equals("Server Recorded")) {
                        keyDetails = remoteKeyDetails.get(39);
                    } else if (!remoteDetails.isNumberKeypadRecorded()) {
                        keyDetails = remoteKeyDetails.get(29);
                    }
                    break;
            }
        }


        // Copied into a final local because the anonymous listener can capture only final or
        // effectively final variables, and keyDetails is reassigned above.
        final RemoteKeyDetails selectedKeyDetails = keyDetails;
        // Replaces any listener an earlier long press set on this view, so the menu opens the most
        // recent choice.
        v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                getKeyEditDialog(selectedKeyDetails).show();
            }
        });
        return false;
    }

    /**
     * Builds the bottom sheet for one key: it shows the recorded command, offers renaming for
     * extra keys only, and has a record action that asks the device to learn the key. The
     * parameter shadows the remoteKeyDetails field, so every use inside means the single key. Any
     * exception during setup is logged and the dialog is still returned, possibly without content.
     */
    private Dialog getKeyEditDialog(final RemoteKeyDetails remoteKeyDetails) {
        // Created before the try so that a failure part-way still leaves a dialog to return.
        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View renameUI = inflater.inflate(R.layout.rename_key, null);

            TextView rename = renameUI.findViewById(R.id.rename_key_tv);
            TextView recordKeyTV = renameUI.findViewById(R.id.record_key_tv);
            TextView recordedCommandTV = renameUI.findViewById(R.id.recorded_cmd_data_tv);
            final RelativeLayout relativeLayout = renameUI.findViewById(R.id.rename_ui_layout);
            // The rename editor starts hidden; the rename label reveals it and the cancel icon
            // hides it again.
            relativeLayout.setVisibility(View.GONE);

            final EditText editKeyName = renameUI.findViewById(R.id.rename_et);
            ImageView editSave = renameUI.findViewById(R.id.save_iv);
            ImageView editCancel = renameUI.findViewById(R.id.cancel_iv);
            // keyTag pre-fills the field and a non-empty newKeyName then overwrites it, so a
            // custom name wins; e.g., tag "Menu" with name "Setup" shows Setup.
            if (remoteKeyDetails.getKeyTag() != null && !remoteKeyDetails.getKeyTag().equals("")) {
                editKeyName.setText("" + remoteKeyDetails.getKeyTag());
            }
            if (remoteKeyDetails.getNewKeyName() != null && !(remoteKeyDetails.getNewKeyName().equals(""))) {
                editKeyName.setText("" + remoteKeyDetails.getNewKeyName());
            }
            dialog.setContentView(renameUI);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);


            // Renaming is allowed only for key ids past the fixed keys: above 27 with a recorded
            // keypad and above 17 without, e.g., id 18 is renamable only when the keypad is not
            // recorded. parseInt throws NumberFormatException on a non-numeric or null id, which
            // ends setup in the catch.
            rename.setEnabled(false);
            if (remoteDetails.isNumberKeypadRecorded()) {
                if (Integer.parseInt("" + remoteKeyDetails.getKeyid()) > 27) {
                    rename.setEnabled(true);
                }
            } else {
                if (Integer.parseInt("" + remoteKeyDetails.getKeyid()) > 17) {
                    rename.setEnabled(true);
                }
            }

            rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            });

            editCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relativeLayout.setVisibility(View.GONE);
                }
            });


            editSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Empty input is ignored without feedback.
                    if (editKeyName.getText() != null && editKeyName.getText().toString().length() > 0) {

                        // Writes newKeyName under the key's node; the screen's value listener then
                        // receives the change and loadKeyToView relabels the extra keys.
                        GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId()).child(""+remoteDetails.getRemoteId()).child("" + remoteKeyDetails.getKeyid()).child("newKeyName").setValue("" + editKeyName.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    // On success the editor closes but the sheet stays open; on
                                    // failure the editor stays open with the typed text.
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


            rename.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0) {
                        editKeyName.setError("");
                    } else {
                        editKeyName.setError("enter key name");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // "" + shows the text "null" when the key has no recorded command.
            recordedCommandTV.setText("" + remoteKeyDetails.getCommand());

            recordKeyTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends the key's record command through the same messages node that
                    // sendMessage uses; on success checkRecordStatus starts waiting for the
                    // device's reply to that command.
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue(remoteKeyDetails.getKeyRecordCommand()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task != null && task.isSuccessful()) {
                                Toast.makeText(context, "record command sent", Toast.LENGTH_SHORT).show();
                                checkRecordStatus("" + remoteKeyDetails.getKeyRecordCommand());
                            } else if (task.getException() != null) {
                                Toast.makeText(context, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Issued right after the command write without waiting for it, so the node
                    // ends at "aa" as in sendMessage.
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue("aa");
                }
            });
        }catch (Exception e){
            // Setup failures are only logged, so the sheet may appear partly configured.
            Log.d("tag", "exception: "+e.getMessage());
        }


        // The caller shows the dialog; nothing here calls show().
        return dialog;
    }



    /**
     * Set once a reply matches in checkRecordStatus; nothing in this class resets it, so after one
     * match the 30-second timers no longer show the "No response" toast.
     */
    boolean isRecorded = false;

    /**
     * Holds the listener from the latest checkRecordStatus call. The callbacks read this field
     * when they detach, so a newer call changes which listener an older callback removes.
     */
    private ValueEventListener listener;

    /**
     * Watches standAloneValidation/<hardwareId>/message for the device's reply to a record
     * command. A value of "aa" is skipped. A value starting with the prefix built from msg ends
     * the wait, clears the node and shows a toast. Any other value arms a 30-second timer that
     * detaches the listener and, unless a match was seen, toasts " No response : ". Each
     * non-matching value arms its own timer.
     */
    public void checkRecordStatus(final String msg) {

        try {
            // Final so the anonymous listener and the timer can capture it.
            final DatabaseReference messageRef = GlobalApplication.firebaseRef.child("standAloneValidation").child(remoteDetails.getHardwareId()).child("message");

            // The first callback reports whatever the node holds now, so a stale reply already
            // there is compared at once.
            listener = messageRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // An "aa" value neither matches nor arms a timer.
                    if (dataSnapshot != null && dataSnapshot.exists() && !(dataSnapshot.getValue(String.class).equals("aa"))) {

                        String value = dataSnapshot.getValue(String.class);

                        // The expected reply prefix is "I", then the eight characters that follow
                        // the first four of msg, then "F". Example: msg "ABCD12345678XY" gives
                        // command "12345678XY" and checkStr "I12345678F". msg needs at least 12
                        // characters. A shorter one throws here, inside the callback, where the
                        // surrounding try no longer applies.
                        String command = msg.substring(4);

                        String checkStr = new StringBuffer("I").append(command.substring(0, 8) + "F").toString();
                        // Matching is by prefix only, so the device may append more text after the
                        // closing F.
                        if (value.startsWith(checkStr)) {

                            // Detached before the node is cleared, so writing "" below does not
                            // call this listener again.
                            if (messageRef != null && listener != null) {
                                messageRef.removeEventListener(listener);
                            }

                            // Read by every pending timer, which stays silent once this is true.
                            isRecorded = true;
                            messageRef.setValue("");

                            if (!value.equals("")) {
                                Toast.makeText(context, "Press Key to record " + value, Toast.LENGTH_SHORT).show();

                            }


                        } else {

                            // stop waiting for the device after 30 seconds
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The timer detaches whichever listener the field holds when
                                    // it fires, thirty seconds after the non-matching value
                                    // arrived.
                                    if (messageRef != null && listener != null) {
                                        messageRef.removeEventListener(listener);
                                    }

                                    if (!isRecorded) {
                                        Toast.makeText(context, " No response : ", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, 1000 * 30);
                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });


        } catch (Exception e) {

        }


    }

    /**
     * Only the numberKeypadRecorded value of the remote's record (remoteDetails1) changes.
     * remoteDetails on this screen keeps its value, so the handlers here still follow the old mode.
     */
    private Dialog keyPadDisableDialog() {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Disable Number pad");
        alertDialogBuilder.setMessage("Would you like to disable number pad");
        // Cancel only closes the dialog.
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Yes writes false to remoteDetails1/<hardwareId>/<remoteId>/numberKeypadRecorded
                // and nothing else.
                GlobalApplication.firebaseRef.child("remoteDetails1").child("" + remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId()).child("numberKeypadRecorded").setValue(false);

            }
        });

        // Returned unshown; onLongClick calls show() on it.
        return alertDialogBuilder.create();
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home, the toolbar's up arrow, behaves like back; every item is reported handled by the
        // return of true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() follows the default back handling, so this activity ends on back whatever the
        // default does.
        finish();
    }
}
