/*
 * Shows a projector remote screen whose keys are loaded live from the Firebase Realtime Database
 * node remoteKey1/<hardwareId>/<remoteId>, and turns key presses into command messages for a
 * hardware device. onCreate reads the RemoteDetails extra. initView then wires every key to this
 * activity and shows a loader, and loadDataToView attaches a listener that rebuilds
 * remoteKeyDetails on each change. Each key is addressed by a fixed position in that list. A click
 * stamps the key's timestamp under remoteKey1, then writes its command to
 * messages/<hardwareId>/applianceData/message, followed by "aa". A long press opens a sheet to
 * rename or record the key, and recording watches standAloneValidation/<hardwareId>/message for
 * the device's reply.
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
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Implements both the click and long-click listeners itself, so every key view shares onClick and
 * onLongClick. Those methods tell keys apart by view id, and the same ids decide which list index
 * a key uses.
 */
public class ProjectorActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Remote chosen on the previous screen, read from the "remoteDetails" intent extra; it stays
     * null when the extra is absent. Its hardware and remote ids build every database path in this
     * class.
     */
    private RemoteDetails remoteDetails;
    /**
     * Gates the number and extra keys in onClick; it starts true and no method here assigns it.
     */
    private boolean isPowerOn=true;
    /**
     * Extra-key labels that live in the bottom sheet inflated on each "more" tap. They stay null
     * until getExtraKeys first runs, which is why loadKeyToView checks each one for null. Field
     * btn_N always maps to list index N.
     */
    private TextView btn_10,btn_11,btn_12,btn_13,btn_14,btn_15,btn_16,btn_17,btn_18,btn_19,btn_20,btn_21,btn_22,btn_23,btn_24,btn_25,btn_26,btn_27,btn28,btn29;
    private TextView ok_btn, vol_minus_tv, vol_plus_tv;
    /**
     * Reference to this remote's key list, kept together with valueEventListener so onDestroy can
     * detach that listener.
     */
    private DatabaseReference remotekeyRef;
    private ValueEventListener valueEventListener;
    private Context context;

    /**
     * Loading spinner shared by the async steps: it is shown at the end of initView, on saving a
     * name and on recording. It is dismissed by each data load, by sendMessage after 700 ms, or by
     * the save and record callbacks.
     */
    private SimpleArcDialog dialog;
    /**
     * Keys of this remote in snapshot child order, with fixed positions: 0 and 1 are the power
     * pair, then 2 back, 3 up, 4 right, 5 down, 6 left, 7 ok, 8 volume up, 9 volume down, and 10
     * to 29 the extra keys. It is replaced rather than edited on each change, and stays null until
     * the first snapshot arrives.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyDetails;
    /**
     * The tag on power_status_iv, "00" or "01", is set by setPowerStatus and is what onLongClick
     * reads to pick a power key.
     */
    private ImageView power_status_iv,back_iv ,more_iv, up_iv, left_iv, right_iv, down_iv;
    /**
     * Watches the acknowledgment node during key recording. The reference is built once on first
     * use and kept, while the listener field is replaced by each checkRecordStatus call.
     */
    private ValueEventListener listener;
    private DatabaseReference reference;
    /**
     * Set once a record acknowledgment matches, so the 30 second timeout in checkRecordStatus
     * skips its "No response" toast; no code here sets it back to false.
     */
    boolean isRecorded=false;

    /**
     * Order matters. The extra must be read before initView, which uses remoteDetails for the
     * toolbar title, and initView must show the loader before loadDataToView registers the
     * listener whose callback dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projector);

        context=this;

        if (getIntent()!=null){
            if (getIntent().getSerializableExtra("remoteDetails")!=null){
                remoteDetails= (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
            }
        }

        initView();

        loadDataToView();
    }

    /**
     * Registers a persistent listener rather than a one-time read, so every write under this node
     * comes back here, including the timestamp each click stores, and refreshes the power icon and
     * key names. Nothing is attached when remoteDetails or either id is null; the list then stays
     * null, so onClick and onLongClick skip their work.
     */
    private void loadDataToView() {

        try{

            if (remoteDetails!=null ){

                if ( remoteDetails.getRemoteId()!=null &&  remoteDetails.getHardwareId()!=null) {

                    // The path is remoteKey1/<hardwareId>/<remoteId>; the "" + forces each id into
                    // a String.
                    remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1")
                            .child("" + remoteDetails.getHardwareId())
                            .child("" + remoteDetails.getRemoteId());

                    // addValueEventListener returns the listener it was given, and keeping it lets
                    // onDestroy remove it.
                    valueEventListener = remotekeyRef.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // Runs on every callback, including one for an empty or missing node,
                            // so the loader never outlives the first response.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            if (snapshot != null && snapshot.exists()) {

                                // A fresh list is built on each change so positions always match
                                // the latest snapshot; a missing node leaves the previous list in
                                // place.
                                remoteKeyDetails = new ArrayList<>();
                                for (DataSnapshot ds : snapshot.getChildren()) {
                                    // Each child is mapped onto RemoteKeyDetails, and the child's
                                    // position in the snapshot becomes its list index, which is
                                    // what fixes each key's role.
                                    remoteKeyDetails.add(ds.getValue(RemoteKeyDetails.class));
                                }

                                setPowerStatus();
                                // Reaches only the buttons getExtraKeys has already found, so a
                                // load that arrives before the sheet was ever opened renames
                                // nothing.
                                loadKeyToView();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }
        }catch (Exception e){
            // Covers only errors raised while building the path or registering; the callback runs
            // later, outside this try.
            Toast.makeText(context,"loadDataToView () :  "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the power key pressed most recently by stored timestamp, from indices 0 and 1, and
     * shows the on or off icon from it. It needs at least two entries; with fewer, get throws and
     * the empty catch leaves the icon unchanged.
     */
    private void setPowerStatus(){

        try{

            if (remoteKeyDetails.get(0)!=null && remoteKeyDetails.get(1)!=null){

                RemoteKeyDetails keyDetails=remoteKeyDetails.get(0);

                // Example: index 0 stamped 1000 and index 1 stamped 2000 gives timestamp1 = 2000,
                // which is after timestamp2 = 1000, so index 1 is chosen. When index 0 has no
                // stamp, index 1 is taken directly.
                if (keyDetails.getTimestamp()==null){
                    keyDetails=remoteKeyDetails.get(1);
                }else if(remoteKeyDetails.get(1).getTimestamp()!=null && keyDetails.getTimestamp()!=null){
                    Timestamp timestamp1=new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                    Timestamp timestamp2=new Timestamp(keyDetails.getTimestamp());

                    if (timestamp1.after(timestamp2)){
                        keyDetails=remoteKeyDetails.get(1);
                    }
                }

                // The chosen timestamp is null only when neither power key was ever pressed; that
                // case, or a chosen key whose id is "00" or "000", shows the on icon with tag
                // "00". Any other id shows the off icon with tag "01". onLongClick reads the tag,
                // not the image.
                if ( keyDetails.getTimestamp()==null){

                    power_status_iv.setImageResource(R.drawable.power_on);
                    power_status_iv.setTag("00");
                }else if( keyDetails.getTimestamp()!=null &&
                        (keyDetails.getKeyid().equals("00") || keyDetails.getKeyid().equals("000")) ){

                    power_status_iv.setImageResource(R.drawable.power_on);
                    power_status_iv.setTag("00");
                }
                else{
                    power_status_iv.setTag("01");
                    power_status_iv.setImageResource(R.drawable.power_off);
                }
            }

        }catch (Exception e){

        }
    }

    /**
     * Copies each key's custom name onto its button for indices 10 to 29, skipping null or empty
     * names so the layout's own label stays. For example, a name stored at index 12 appears on
     * btn_12. If the list has fewer than 30 entries, get throws at the first missing index and the
     * empty catch stops the remaining updates.
     */
    private void loadKeyToView() {

        try{

            if (btn_10!=null && remoteKeyDetails.get(10).getNewKeyName()!=null
                    && !remoteKeyDetails.get(10).getNewKeyName().equals("")){
                btn_10.setText(""+remoteKeyDetails.get(10).getNewKeyName());
            }

            if (btn_11!=null && remoteKeyDetails.get(11).getNewKeyName()!=null
                    && !remoteKeyDetails.get(11).getNewKeyName().equals("")){
                btn_11.setText(""+remoteKeyDetails.get(11).getNewKeyName());
            }

            if (btn_12!=null && remoteKeyDetails.get(12).getNewKeyName()!=null
                    && !remoteKeyDetails.get(12).getNewKeyName().equals("")){
                btn_12.setText(""+remoteKeyDetails.get(12).getNewKeyName());
            }

            if (btn_13!=null && remoteKeyDetails.get(13).getNewKeyName()!=null
                    && !remoteKeyDetails.get(13).getNewKeyName().equals("")){
                btn_13.setText(""+remoteKeyDetails.get(13).getNewKeyName());
            }

            if (btn_14!=null && remoteKeyDetails.get(14).getNewKeyName()!=null
                    && !remoteKeyDetails.get(14).getNewKeyName().equals("")){
                btn_14.setText(""+remoteKeyDetails.get(14).getNewKeyName());
            }

            if (btn_15!=null && remoteKeyDetails.get(15).getNewKeyName()!=null
                    && !remoteKeyDetails.get(15).getNewKeyName().equals("")){
                btn_15.setText(""+remoteKeyDetails.get(15).getNewKeyName());
            }

            if (btn_16!=null && remoteKeyDetails.get(16).getNewKeyName()!=null
                    && !remoteKeyDetails.get(16).getNewKeyName().equals("")){
                btn_16.setText(""+remoteKeyDetails.get(16).getNewKeyName());
            }

            if (btn_17!=null && remoteKeyDetails.get(17).getNewKeyName()!=null
                    && !remoteKeyDetails.get(17).getNewKeyName().equals("")){
                btn_17.setText(""+remoteKeyDetails.get(17).getNewKeyName());
            }

            if (btn_18!=null && remoteKeyDetails.get(18).getNewKeyName()!=null
                    && !remoteKeyDetails.get(18).getNewKeyName().equals("")){
                btn_18.setText(""+remoteKeyDetails.get(18).getNewKeyName());
            }

            if (btn_19!=null && remoteKeyDetails.get(19).getNewKeyName()!=null
                    && !remoteKeyDetails.get(19).getNewKeyName().equals("")){
                btn_19.setText(""+remoteKeyDetails.get(19).getNewKeyName());
            }

            if (btn_20!=null && remoteKeyDetails.get(20).getNewKeyName()!=null
                    && !remoteKeyDetails.get(20).getNewKeyName().equals("")){
                btn_20.setText(""+remoteKeyDetails.get(20).getNewKeyName());
            }

            if (btn_21!=null && remoteKeyDetails.get(21).getNewKeyName()!=null
                    && !remoteKeyDetails.get(21).getNewKeyName().equals("")){
                btn_21.setText(""+remoteKeyDetails.get(21).getNewKeyName());
            }

            if (btn_22!=null && remoteKeyDetails.get(22).getNewKeyName()!=null
                    && !remoteKeyDetails.get(22).getNewKeyName().equals("")){
                btn_22.setText(""+remoteKeyDetails.get(22).getNewKeyName());
            }

            if (btn_23!=null && remoteKeyDetails.get(23).getNewKeyName()!=null
                    && !remoteKeyDetails.get(23).getNewKeyName().equals("")){
                btn_23.setText(""+remoteKeyDetails.get(23).getNewKeyName());
            }

            if (btn_24!=null && remoteKeyDetails.get(24).getNewKeyName()!=null
                    && !remoteKeyDetails.get(24).getNewKeyName().equals("")){
                btn_24.setText(""+remoteKeyDetails.get(24).getNewKeyName());
            }

            if (btn_25!=null && remoteKeyDetails.get(25).getNewKeyName()!=null
                    && !remoteKeyDetails.get(25).getNewKeyName().equals("")){
                btn_25.setText(""+remoteKeyDetails.get(25).getNewKeyName());
            }

            if (btn_26!=null && remoteKeyDetails.get(26).getNewKeyName()!=null
                    && !remoteKeyDetails.get(26).getNewKeyName().equals("")){
                btn_26.setText(""+remoteKeyDetails.get(26).getNewKeyName());
            }

            if (btn_27!=null && remoteKeyDetails.get(27).getNewKeyName()!=null
                    && !remoteKeyDetails.get(27).getNewKeyName().equals("")){
                btn_27.setText(""+remoteKeyDetails.get(27).getNewKeyName());
            }

            // btn28 and btn29 are named without the underscore but follow the same index rule.
            if (btn28!=null && remoteKeyDetails.get(28).getNewKeyName()!=null
                    && !remoteKeyDetails.get(28).getNewKeyName().equals("")){
                btn28.setText(""+remoteKeyDetails.get(28).getNewKeyName());
            }

            if (btn29!=null && remoteKeyDetails.get(29).getNewKeyName()!=null
                    && !remoteKeyDetails.get(29).getNewKeyName().equals("")){
                btn29.setText(""+remoteKeyDetails.get(29).getNewKeyName());
            }
        }catch (Exception e){

        }
    }

    /**
     * Finds the main keypad views, points their click and long-click handling at this activity,
     * and shows the loader. The toolbar title comes from remoteDetails, so a null remoteDetails
     * throws on the first line. Because everything sits in one try with an empty catch, that throw
     * leaves every view unwired and the loader hidden.
     */
    private void initView() {

        try{

            GlobalApplication.getInstance().setToolbar(this,""+remoteDetails.getRemoteType(),"");

            left_iv = (ImageView) findViewById(R.id.left_iv);
            right_iv = (ImageView) findViewById(R.id.right_iv);
            up_iv = (ImageView) findViewById(R.id.up_iv);
            down_iv = (ImageView) findViewById(R.id.down_iv);
            ok_btn = (TextView) findViewById(R.id.ok_tv);
            vol_minus_tv = (TextView) findViewById(R.id.vol_minus_tv);
            vol_plus_tv = (TextView) findViewById(R.id.vol_plus_tv);
            power_status_iv = (ImageView) findViewById(R.id.power_iv);
            more_iv = (ImageView) findViewById(R.id.more_key_iv);
            back_iv = (ImageView) findViewById(R.id.back_iv);

            // Every key gets both listeners: a short press sends its command through onClick, and
            // a long press opens the edit sheet through onLongClick.
            left_iv.setOnLongClickListener( this);
            left_iv.setOnClickListener(this);

            up_iv.setOnLongClickListener( this);
            up_iv.setOnClickListener(this);

            right_iv.setOnLongClickListener( this);
            right_iv.setOnClickListener(this);

            down_iv.setOnLongClickListener( this);
            down_iv.setOnClickListener(this);

            ok_btn.setOnLongClickListener( this);
            ok_btn.setOnClickListener(this);

            vol_minus_tv.setOnLongClickListener( this);
            vol_minus_tv.setOnClickListener(this);

            vol_plus_tv.setOnLongClickListener( this);
            vol_plus_tv.setOnClickListener(this);

            more_iv.setOnLongClickListener( this);
            more_iv.setOnClickListener(this);

            power_status_iv.setOnLongClickListener( this);
            power_status_iv.setOnClickListener(this);

            back_iv.setOnLongClickListener( this);
            back_iv.setOnClickListener(this);

            // Cancelable both by back and by an outside touch, so the user can clear the loader
            // even if no callback dismisses it.
            dialog = new SimpleArcDialog(this);
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Breathe ...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Shown before loadDataToView registers its listener, whose first onDataChange
            // dismisses it.
            dialog.show();

        }catch (Exception e){
        }
    }

    /**
     * Detaches both database listeners so their callbacks stop reaching this activity's views and
     * dialog once it is gone. Each is guarded because either may never have been registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (remotekeyRef!=null && valueEventListener!=null){
            remotekeyRef.removeEventListener(valueEventListener);
        }

        if (reference!=null && listener!=null){
            reference.removeEventListener(listener);
        }
    }

    /**
     * Returns true for every item, so no item reaches default handling; the toolbar home button
     * acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == android.R.id.home) { // handle close button click here
            onBackPressed();
        }
        return true;
    }

    /**
     * Delivers one command to the device by writing it to
     * messages/<hardwareId>/applianceData/message, then writing "aa" to the same node. The two
     * setValue calls are issued back to back in that order. The completion listener covers only
     * the command write and toasts its exception on failure. It needs remoteDetails with a
     * non-null hardware id.
     */
    private void sendMessage(String str){

        // A Handler built without a looper uses the calling thread's looper, here the main thread.
        // The dismiss therefore runs on the UI thread 700 ms later, whether or not the writes have
        // finished.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null ){
                    if (dialog.isShowing()) {
                        dialog.dismiss();

                    }

                }
            }
        }, 700);

        GlobalApplication.firebaseRef.child("messages")
                .child(remoteDetails.getHardwareId()).child("applianceData")
                .child("message").setValue(str)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        if (task==null || !task.isSuccessful()){

                            Toast.makeText(context,""+task.getException(),Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        // reset the message node after the command is sent
        GlobalApplication.firebaseRef.child("messages")
                .child(remoteDetails.getHardwareId()).child("applianceData")
                .child("message").setValue("aa");
    }

    /**
     * Treats the two power entries as alternating keys: it sends the one pressed less recently and
     * stamps it with the current time, so the next press picks the other. The stamp also fires the
     * data listener, which reruns setPowerStatus and updates the icon.
     */
    private void powerClickOperation(){

        // When neither power key was ever pressed, index 1 is sent first.
        if (remoteKeyDetails.get(0).getTimestamp()==null && remoteKeyDetails.get(1).getTimestamp()==null){

            remotekeyRef.child(""+remoteKeyDetails.get(1).getKeyid())
                    .child("timestamp").setValue( System.currentTimeMillis());
            sendMessage(remoteKeyDetails.get(1).getCommand());

        }else{

            // Example: index 0 stamped 5000 and index 1 stamped 3000 gives timestamp1 = 3000,
            // which is before timestamp2 = 5000, so index 1 is sent and restamped, say to 9000. On
            // the next press 9000 is not before 5000, so index 0 stays chosen and is sent.
            RemoteKeyDetails keyDetails=remoteKeyDetails.get(0);

            // Both stamps are not null here, so when index 0 has none, index 1 is the stamped one
            // and index 0, the older, is kept.
            if (keyDetails.getTimestamp()==null){
                keyDetails=remoteKeyDetails.get(0);
            }else if(remoteKeyDetails.get(1).getTimestamp()!=null && keyDetails.getTimestamp()!=null){
                Timestamp timestamp1=new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                Timestamp timestamp2=new Timestamp(keyDetails.getTimestamp());

                if (timestamp1.before(timestamp2)){
                    keyDetails=remoteKeyDetails.get(1);
                }
            }

            if (keyDetails!= null){

                remotekeyRef.child(""+keyDetails.getKeyid())
                        .child("timestamp").setValue( System.currentTimeMillis());
                sendMessage(keyDetails.getCommand());
            }

        }

    }

    /**
     * Binds the twenty extra buttons of a freshly inflated sheet to the btn fields, hooks both
     * listeners to each, then fills in custom names. Each "more" tap inflates a new sheet, so the
     * fields always point at the latest sheet's views, and later list updates rename only that
     * sheet.
     */
    private void getExtraKeys(View view) {

        try{

            btn_15 = (TextView)view.findViewById(R.id.btn_15);
            btn_16 = (TextView)view.findViewById(R.id.btn_16);
            btn_17 = (TextView)view.findViewById(R.id.btn_17);
            btn_18 = (TextView)view.findViewById(R.id.btn_18);
            btn_19 = (TextView)view.findViewById(R.id.btn_19);
            btn_20 = (TextView)view.findViewById(R.id.btn_20);
            btn_21 = (TextView)view.findViewById(R.id.btn_21);
            btn_22 = (TextView)view.findViewById(R.id.btn_22);
            btn_23 = (TextView)view.findViewById(R.id.btn_23);
            btn_24 = (TextView)view.findViewById(R.id.btn_24);
            btn_25 = (TextView) view.findViewById(R.id.btn_25);
            btn_26 = (TextView)view.findViewById(R.id.btn_26);
            btn_27 = (TextView)view.findViewById(R.id.btn_27);
            btn28 = (TextView)view.findViewById(R.id.btn_28);
            btn29 = (TextView)view.findViewById(R.id.btn_29);

            btn_10 = (TextView) view.findViewById(R.id.btn_10);
            btn_11 = (TextView) view.findViewById(R.id.btn_11);
            btn_12 = (TextView) view.findViewById(R.id.btn_12);
            btn_13 = (TextView) view.findViewById(R.id.btn_13);
            btn_14 = (TextView) view.findViewById(R.id.btn_14);

            // Only btn_10 to btn_14 are forced visible; the other buttons keep the visibility set
            // in the layout.
            btn_10.setVisibility(View.VISIBLE);
            btn_11.setVisibility(View.VISIBLE);
            btn_12.setVisibility(View.VISIBLE);
            btn_13.setVisibility(View.VISIBLE);
            btn_14.setVisibility(View.VISIBLE);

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

            // Called after every field is assigned, because loadKeyToView skips null fields.
            loadKeyToView();

        }catch (Exception e){
            // A view id missing from the layout leaves a field null, so the first call on it
            // throws and ends this setup with a toast.
            Toast.makeText(context,"Exception : "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the command of the pressed key. The view id picks a fixed list index, the key's
     * timestamp under remoteKey1 is set to now, and sendMessage writes the key's command. The
     * whole body is skipped until the list has loaded, and an index beyond the list's size throws
     * and shows a toast.
     */
    @Override
    public void onClick(View view) {

        try{

            if (remoteKeyDetails!=null && remoteKeyDetails.size()>0){

                int id=view.getId();

                if (id==R.id.power_iv){

                    powerClickOperation();

                }else if (id==R.id.back_iv){

                    // The timestamp write is separate from the message write and records when this
                    // key was last used; setPowerStatus and powerClickOperation compare these
                    // stamps for the power pair.
                    remotekeyRef.child(""+remoteKeyDetails.get(2).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(2).getCommand());

                }else if (id==R.id.up_iv){

                    remotekeyRef.child(""+remoteKeyDetails.get(3).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(3).getCommand());


                }else if (id==R.id.right_iv){

                    remotekeyRef.child(""+remoteKeyDetails.get(4).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(4).getCommand());


                }else if (id==R.id.down_iv){

                    remotekeyRef.child(""+remoteKeyDetails.get(5).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(5).getCommand());


                }else if (id==R.id.left_iv){

                    remotekeyRef.child(""+remoteKeyDetails.get(6).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(6).getCommand());


                }else if (id==R.id.ok_tv){

                    remotekeyRef.child(""+remoteKeyDetails.get(7).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(7).getCommand());


                }else if (id==R.id.vol_plus_tv){

                    remotekeyRef.child(""+remoteKeyDetails.get(8).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(8).getCommand());


                }else if (id==R.id.vol_minus_tv){

                    remotekeyRef.child(""+remoteKeyDetails.get(9).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(9).getCommand());


                }else if (id==R.id.more_key_iv){

                    // The sheet is rebuilt on each tap, so its button names follow the current
                    // list.
                    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View bottomSheet = inflater.inflate(R.layout.remote_extra_key, null);

                    getExtraKeys(bottomSheet);

                    // Styled as a full-width sheet pinned to the bottom of the window.
                    final Dialog mBottomSheetDialog = new Dialog(context,
                            R.style.MaterialDialogSheet);
                    mBottomSheetDialog.setContentView(bottomSheet);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    mBottomSheetDialog.show();

                }else if (id==R.id.btn_10){

                    remotekeyRef.child(""+remoteKeyDetails.get(10).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(10).getCommand());


                }else if (id==R.id.btn_11){

                    remotekeyRef.child(""+remoteKeyDetails.get(11).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(11).getCommand());


                }else if (id==R.id.btn_12){

                    remotekeyRef.child(""+remoteKeyDetails.get(12).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(12).getCommand());


                }else if (id==R.id.btn_13){

                    remotekeyRef.child(""+remoteKeyDetails.get(13).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(13).getCommand());


                }else if (id==R.id.btn_14){

                    remotekeyRef.child(""+remoteKeyDetails.get(14).getKeyid())
                            .child("timestamp").setValue( System.currentTimeMillis());
                    sendMessage(""+remoteKeyDetails.get(14).getCommand());


                }
                else if (id==R.id.btn_15){

                    // With the number keypad recorded, btn_15 to btn_19 send indices 25 to 29
                    // instead of their own; otherwise they send indices 15 to 19. For example,
                    // btn_17 sends index 27 when recorded and index 17 when not. Both cases need
                    // isPowerOn.
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn){

                        remotekeyRef.child(""+remoteKeyDetails.get(25).getKeyid())
                                .child("timestamp").setValue( System.currentTimeMillis());
                        sendMessage(""+remoteKeyDetails.get(25).getCommand());


                    }else{

                        if (isPowerOn){

                            remotekeyRef.child(""+remoteKeyDetails.get(15).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(15).getCommand());
                        }
                    }
                }

                else if (id==R.id.btn_16){

                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn){

                        remotekeyRef.child(""+remoteKeyDetails.get(26).getKeyid())
                                .child("timestamp").setValue( System.currentTimeMillis());
                        sendMessage(""+remoteKeyDetails.get(26).getCommand());

                    }else{

                        if (isPowerOn){

                            remotekeyRef.child(""+remoteKeyDetails.get(16).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(16).getCommand());
                        }

                    }
                }

                else if (id==R.id.btn_17){

                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn){

                        remotekeyRef.child(""+remoteKeyDetails.get(27).getKeyid())
                                .child("timestamp").setValue( System.currentTimeMillis());
                        sendMessage(""+remoteKeyDetails.get(27).getCommand());


                    }else{
                        if (isPowerOn){

                            remotekeyRef.child(""+remoteKeyDetails.get(17).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(17).getCommand());
                        }
                    }
                }
                else if (id==R.id.btn_18){

                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn){

                        remotekeyRef.child(""+remoteKeyDetails.get(28).getKeyid())
                                .child("timestamp").setValue( System.currentTimeMillis());
                        sendMessage(""+remoteKeyDetails.get(28).getCommand());


                    }else{

                        if (isPowerOn){

                            remotekeyRef.child(""+remoteKeyDetails.get(18).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(18).getCommand());
                        }
                    }
                }

                else if (id==R.id.btn_19){

                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn){

                        remotekeyRef.child(""+remoteKeyDetails.get(29).getKeyid())
                                .child("timestamp").setValue( System.currentTimeMillis());
                        sendMessage(""+remoteKeyDetails.get(29).getCommand());

                    }else{

                        if (isPowerOn){

                            remotekeyRef.child(""+remoteKeyDetails.get(19).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(19).getCommand());
                        }

                    }
                }

                else if (id==R.id.btn_20){

                    // btn_20 to btn_29 send their own index only when the number keypad is not
                    // recorded; when it is recorded, these buttons do nothing on click.
                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){

                            remotekeyRef.child(""+remoteKeyDetails.get(20).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(20).getCommand());


                        }
                    }
                }

                else if (id==R.id.btn_21){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){

                            remotekeyRef.child(""+remoteKeyDetails.get(21).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(21).getCommand());

                        }
                    }
                }

                else if (id==R.id.btn_22){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(22).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(22).getCommand());
                        }
                    }

                }

                else if (id==R.id.btn_23){

                    if (isPowerOn){
                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(23).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(23).getCommand());
                        }
                    }
                }

                else if (id==R.id.btn_24){
                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(24).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(24).getCommand());
                        }
                    }
                }

                else if (id==R.id.btn_25){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(25).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(25).getCommand());
                        }
                    }
                }

                else if (id==R.id.btn_26){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(26).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(26).getCommand());
                        }
                    }
                }

                else if (id==R.id.btn_27){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(27).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(27).getCommand());

                        }
                    }

                }
                else if (id==R.id.btn_28){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(28).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(28).getCommand());

                        }
                    }

                }
                else if (id==R.id.btn_29){

                    if (isPowerOn){

                        if (!remoteDetails.isNumberKeypadRecorded()){
                            remotekeyRef.child(""+remoteKeyDetails.get(29).getKeyid())
                                    .child("timestamp").setValue( System.currentTimeMillis());
                            sendMessage(""+remoteKeyDetails.get(29).getCommand());


                        }
                    }

                }

                // Runs after the branch above for any key, so with isPowerOn false every key
                // except power shows this toast.
                if (!isPowerOn){
                    if (view.getId()!=R.id.power_iv){
                        Toast.makeText(context,"turn on first",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }catch (Exception e){

            Toast.makeText(context,"onClick() : "+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Picks the list entry for the pressed key and installs a context-menu listener on the view
     * that opens the edit sheet for that entry. Returning false lets the view continue its default
     * long-press handling, which requests a context menu and so calls that listener. A view with
     * no matching id, such as the "more" key, keeps the empty RemoteKeyDetails created at the top.
     */
    @Override
    public boolean onLongClick(View view) {

        // Default used when no id matches or the list has not loaded, so for such a key the sheet
        // opens with empty details.
        RemoteKeyDetails keyDetails=new RemoteKeyDetails();

        try {

            if (remoteKeyDetails!=null && remoteKeyDetails.size()>0){

                int id=view.getId();

                if (id==R.id.power_iv){

                    // Tag "01" (off icon) picks index 0; any other tag picks index 1.
                    if (power_status_iv.getTag().equals("01")){

                        keyDetails=remoteKeyDetails.get(0);

                    }else{

                        keyDetails=remoteKeyDetails.get(1);

                    }

                 }else if (id==R.id.back_iv){

                    keyDetails=remoteKeyDetails.get(2);

                }else if (id==R.id.up_iv){

                    keyDetails=remoteKeyDetails.get(3);

                }else if (id==R.id.right_iv){

                    keyDetails=remoteKeyDetails.get(4);

                }else if (id==R.id.down_iv){

                    keyDetails=remoteKeyDetails.get(5);

                 }else if (id==R.id.left_iv){

                    keyDetails=remoteKeyDetails.get(6);

                 }else if (id==R.id.ok_tv){

                    keyDetails=remoteKeyDetails.get(7);

                 }else if (id==R.id.vol_plus_tv){

                    keyDetails=remoteKeyDetails.get(8);

                 }else if (id==R.id.vol_minus_tv){

                    keyDetails=remoteKeyDetails.get(9);

                 }else if (id==R.id.btn_10){

                    keyDetails=remoteKeyDetails.get(10);

                 }else if (id==R.id.btn_11){

                    keyDetails=remoteKeyDetails.get(11);

                }else if (id==R.id.btn_12){

                    keyDetails=remoteKeyDetails.get(12);

                 }else if (id==R.id.btn_13){

                    keyDetails=remoteKeyDetails.get(13);

                 }else if (id==R.id.btn_14){

                    keyDetails=remoteKeyDetails.get(14);

                }else if (id==R.id.btn_15){

                    keyDetails=remoteKeyDetails.get(15);

                 }else if (id==R.id.btn_16){

                    keyDetails=remoteKeyDetails.get(16);

                 }else if (id==R.id.btn_17){

                    keyDetails=remoteKeyDetails.get(17);

                }else if (id==R.id.btn_18){

                    keyDetails=remoteKeyDetails.get(18);

                 }else if (id==R.id.btn_19){

                    keyDetails=remoteKeyDetails.get(19);

                 }else if (id==R.id.btn_20){

                    keyDetails=remoteKeyDetails.get(20);

                 }else if (id==R.id.btn_21){

                    keyDetails=remoteKeyDetails.get(21);

                }else if (id==R.id.btn_22){

                    keyDetails=remoteKeyDetails.get(22);

                 }else if (id==R.id.btn_23){

                    keyDetails=remoteKeyDetails.get(23);

                 }else if (id==R.id.btn_24){

                    keyDetails=remoteKeyDetails.get(24);

                 }else if (id==R.id.btn_25){

                    keyDetails=remoteKeyDetails.get(25);

                 }else if (id==R.id.btn_26){

                    keyDetails=remoteKeyDetails.get(26);

                 }else if (id==R.id.btn_27){

                    keyDetails=remoteKeyDetails.get(27);

                 }else if (id==R.id.btn_28){

                    keyDetails=remoteKeyDetails.get(28);

                 }else if (id==R.id.btn_29){

                    keyDetails=remoteKeyDetails.get(29);

                 }
            }

            if (keyDetails!=null){

                // Copied to a final local so the anonymous listener can capture it.
                final RemoteKeyDetails finalKeyDetails=keyDetails;
                view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                        getKeyEditDialog(view,finalKeyDetails).show();
                    }
                });
            }


        }catch (Exception e){
            Toast.makeText(context,"onClick() : "+e.getMessage(),Toast.LENGTH_SHORT).show();

        }

        return false;
    }

    /**
     * Builds the bottom sheet for one key but does not show it. Renaming writes newKeyName under
     * the key's node, and recording sends the key's record command to the device and then starts
     * checkRecordStatus. Here remoteKeyDetails is the single key passed in, shadowing the list
     * field of the same name. If building fails, the exception is only logged and the bare dialog
     * is still returned.
     */
    private Dialog getKeyEditDialog(View view, RemoteKeyDetails remoteKeyDetails) {

        final Dialog mBottomSheetDialog = new Dialog(context,
                R.style.MaterialDialogSheet);
        try{
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bottomSheet = inflater.inflate(R.layout.rename_key, null);

            final TextView renameTv=bottomSheet.findViewById(R.id.rename_key_tv);
            final TextView recordTv=bottomSheet.findViewById(R.id.record_key_tv);
            final TextView recordedCmdTv=bottomSheet.findViewById(R.id.recorded_cmd_data_tv);
            final RelativeLayout relativeLayout=bottomSheet.findViewById(R.id.rename_ui_layout);
            // The rename row starts hidden; the rename label shows it and the cancel icon hides it
            // again.
            relativeLayout.setVisibility(View.GONE);
            final EditText renameET=bottomSheet.findViewById(R.id.rename_et);
            ImageView saveIv=bottomSheet.findViewById(R.id.save_iv);
            ImageView cancelIv=bottomSheet.findViewById(R.id.cancel_iv);


            mBottomSheetDialog.setContentView(bottomSheet);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

            // Only text keys can be renamed, since only TextView buttons show a name; image keys
            // such as the arrows get a disabled rename label.
            renameTv.setEnabled(false);
            if (view instanceof TextView){

                renameTv.setEnabled(true);
            }

            renameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            });
            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    relativeLayout.setVisibility(View.GONE);
                }
            });
            saveIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Empty input writes nothing and leaves the row open.
                    if (renameET.getText()!=null && renameET.getText().toString().length()>0){

                        if (dialog != null ){
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }

                        // The path is remoteKey1/<hardwareId>/<remoteId>/<keyid>/newKeyName. The
                        // activity's data listener sees this write, and loadKeyToView then shows
                        // the new name on whichever sheet the btn fields point at.
                        GlobalApplication.firebaseRef.child("remoteKey1")
                                .child(remoteDetails.getHardwareId())
                                .child(""+remoteDetails.getRemoteId())
                                .child(""+remoteKeyDetails.getKeyid())
                                .child("newKeyName").setValue(""+renameET.getText().toString())
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {

                                        if (dialog != null ){
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }
                                        if (task.isSuccessful()){

                                            relativeLayout.setVisibility(View.GONE);
                                            Toast.makeText(context,"change key successfully !!",Toast.LENGTH_SHORT).show();
                                        }else if (!task.isSuccessful()){
                                            Toast.makeText(context,"key not change",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }

                }
            });
            // Attached to the rename label rather than the input, so it runs only when that
            // label's text changes.
            renameTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    if (charSequence.length()<=0){

                        renameET.setError("enter key name");
                    }else{

                        renameET.setError("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Shows the key's stored command in the sheet.
            recordedCmdTv.setText(""+remoteKeyDetails.getCommand());

            recordTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialog != null ){
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                    }

                    // Uses the same message node and "aa" reset as sendMessage, but sends the
                    // key's record command and has no 700 ms dismiss. The loader stays up until
                    // checkRecordStatus or its timeout dismisses it.
                    GlobalApplication.firebaseRef.child("messages")
                            .child(remoteDetails.getHardwareId()).child("applianceData")
                            .child("message").setValue(remoteKeyDetails.getKeyRecordCommand())
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task!= null && task.isSuccessful()){

                                        // Watching starts only after the record command write
                                        // succeeds, passing that same command as the expected
                                        // reply.
                                        checkRecordStatus(""+remoteKeyDetails.getKeyRecordCommand());

                                    }else if (task.getException()!=null){

                                        Toast.makeText(context,""+task.getException().getMessage(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    GlobalApplication.firebaseRef.child("messages")
                            .child(remoteDetails.getHardwareId()).child("applianceData")
                            .child("message").setValue("aa");

                }
            });

        }catch (Exception e){

            Log.d("tag", "exception: "+e.getMessage());
        }

        return mBottomSheetDialog;
    }

    /**
     * Waits for the device's reply on standAloneValidation/<hardwareId>/message after a record
     * command. A matching reply removes the listener, sets isRecorded, clears the node and shows a
     * toast. A non-matching value starts a 30 second timeout that dismisses the loader and removes
     * the listener, and an absent or "aa" value just dismisses the loader. msg must have at least
     * 12 characters for the two substring calls.
     */
    public void checkRecordStatus(String msg){

        try{

            // Built once and reused, so later calls add listeners on the same node, while the
            // listener field holds only the newest one.
            if (reference==null){

                reference = GlobalApplication.firebaseRef.child("standAloneValidation")
                        .child(remoteDetails.getHardwareId())
                        .child("message");
            }

            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // "aa" serves as the idle value here and is not treated as a reply.
                    if (snapshot.exists() && !snapshot.getValue(String.class).equals("aa")){
                        String value=snapshot.getValue(String.class);
                        // Example: msg "ABCD12345678XY" gives command "12345678XY", so a value
                        // starting with "I12345678F" counts as a match.
                        String command= msg.substring(4);

                        // the device acknowledges with "I" + eight characters of the record command + "F"
                        if (value.startsWith("I"+command.substring(0,8)+"F")){

                            // Removed before the node is cleared, so writing "" does not come back
                            // into this callback.
                            if (reference!=null && listener!=null){

                                reference.removeEventListener(listener);
                            }
                            isRecorded=true;
                            // Clears the reply so a later record attempt does not see this old
                            // acknowledgment.
                            reference.setValue("");

                            // value starts with "I" here, so it is never empty and this toast is
                            // always shown.
                            if (!value.equals("")){
                                Toast.makeText(context,"Press Key to record "+value, Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            // Each non-matching value schedules its own timeout. When it fires it
                            // stops watching whether or not a match came in meanwhile, and
                            // isRecorded decides whether "No response" appears.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null ){
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                    }

                                    if (reference!=null && listener!=null){

                                        reference.removeEventListener(listener);

                                    }

                                    if (!isRecorded){

                                        Toast.makeText(context," No response : ",Toast.LENGTH_SHORT).show();

                                    }

                                }
                            }, 30000);

                        }

                    }else {
                        // Covers a missing node or the "aa" idle value.
                        if (dialog != null ){
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }

                        }
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }catch (Exception e){
            // Only errors raised while building the path or registering land here; the callback
            // runs later, outside this try.
            Toast.makeText(context,"Exception () : "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }


    }
}
