/*
 * Runs a remote-control screen for one appliance on Firebase Realtime Database. A listener on
 * remoteKey1/<hardwareId>/<remoteId> loads the remote's key list, and the screen draws each saved
 * key name and the power icon from it. Each key tap writes a timestamp under that key and then
 * writes the key's command to messages/<hardwareId>/applianceData/message. The list is read by
 * position: entries 0 and 1 are the two power keys, 2 to 14 the first-page keys, and 15 to 29 the
 * keys on the extra bottom sheet. A long press opens a sheet that renames a key or sends its
 * record command, after which checkRecordStatus waits for a reply on
 * standAloneValidation/<hardwareId>/message. initView must run before loadDataToView, because the
 * listener fills and dismisses the views and dialog that initView sets up.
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
import android.view.WindowManager;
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
 * Implements both click interfaces itself, so one onClick and one onLongClick serve every key on
 * the page and on the extra-key sheet, telling the keys apart by view id.
 */
public class MoodRemoteActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Held so anonymous listeners can build toasts and get the inflater from the activity.
     */
    private Context context;
    /**
     * Labels for the thirty key slots. The first-page views are bound in initView, while btn_15 to
     * btn29 stay null until getExtraKeys inflates the extra-key sheet, and they are rebound to new
     * views each time it opens.
     */
    private TextView r_tv, g_tv, y_tv, v_tv, w_tv,b_plus_tv,b_minus_tv,b_tv,p_tv,
            splash_tv,strobe_tv,fade_tv,smooth_tv,
            btn_15,btn_16,btn_17,btn_18,btn_19,btn_20,btn_21,btn_22,btn_23,btn_24,btn_25,btn_26,btn_27,btn28,btn29;
    private ImageView moreIV,powerIV;
    /**
     * Loading indicator shown by initView and reused by the save and record actions. It is
     * dismissed by any key-list update, by sendMessage after 700 ms, or by checkRecordStatus.
     */
    private SimpleArcDialog dialog;
    /**
     * Read from the launching intent. initView dereferences it directly and every Firebase path
     * here uses its hardware id, so the activity needs this extra.
     */
    private RemoteDetails remoteDetails;
    /**
     * Replaced by a new list on every key-list update. It stays null until the first snapshot that
     * exists, and onClick and onLongClick pick no key while it is null or empty.
     */
    private ArrayList<RemoteKeyDetails> remoteKeyDetails;
    /**
     * Only its initializer sets it, so every isPowerOn check in onClick passes.
     */
    private boolean isPowerOn = true;
    /**
     * Node holding this remote's keys. It stays null when remoteDetails lacks a remote or hardware
     * id, and key presses write their timestamps under it.
     */
    private DatabaseReference remotekeyRef;
    /**
     * Kept so onDestroy can detach the key-list listener.
     */
    private ValueEventListener valueEventListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_remote);
        context = this;
        // Both checks guard against a missing extra; without it remoteDetails stays null.
        if (getIntent() != null && getIntent().getSerializableExtra("remoteDetails") != null) {
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
        }
        // Must come first: it binds the views and shows the loading dialog that the key-list
        // listener later fills and dismisses.
        initView();
        loadDataToView();
    }

    /**
     * Attaches a persistent listener to the remote's key node. It fires once with the current data
     * and again on every change, including the timestamp and name writes this screen makes itself.
     * As a result the labels and the power icon refresh after each press or rename.
     */
    private void loadDataToView() {
        try {
            // Without both ids no listener is attached, so the loading dialog stays up until the
            // user cancels it and no key responds.
            if (remoteDetails != null && remoteDetails.getRemoteId() != null && remoteDetails.getHardwareId() != null) {
                remotekeyRef = GlobalApplication.firebaseRef.child("remoteKey1").child("" + remoteDetails.getHardwareId()).child("" + remoteDetails.getRemoteId());
                valueEventListener = remotekeyRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        // Any update, even one with no data, ends the loading state.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A missing node leaves remoteKeyDetails as it was, so a remote with no
                        // keys keeps every click inert.
                        if (dataSnapshot != null && dataSnapshot.exists()) {
                            remoteKeyDetails = new ArrayList<>();
                            // Children are appended in the order the snapshot yields them, and the
                            // rest of the class reads keys purely by position. The order of the
                            // stored children therefore decides which command each button sends.
                            for (DataSnapshot data : dataSnapshot.getChildren()) {
                                remoteKeyDetails.add(data.getValue(RemoteKeyDetails.class));
                            }
                            // The power icon is drawn first, then the labels; both read the
                            // freshly built list.
                            setPowerStatus();
                            loadKeyToView();
                        }
                    }

                    // A cancelled read shows nothing to the user and leaves the loading dialog as
                    // it was.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building the path or attaching the listener ends up as a short
            // toast instead of a crash.
            Toast.makeText(context, "loadDataToView () :  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks the more recently pressed of the two power keys and draws the icon from it. It shows
     * power_on with tag "00" when that key's id is "00" or "000", or when neither key has a
     * timestamp; otherwise it shows power_off with tag "01". onLongClick later reads this tag.
     */
    private void setPowerStatus() {
        try {
            // Needs at least two entries; a shorter list throws inside the try and the icon keeps
            // its previous state.
            if(remoteKeyDetails.get(0)!=null && remoteKeyDetails.get(1) != null) {
                RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
                // Entry 0 is used by default, and entry 1 is used when entry 0 has no timestamp or
                // entry 1's is later. Example: entry 0 at 1000 ms and entry 1 at 2000 ms selects
                // entry 1.
                if (keyDetails.getTimestamp() == null) {
                    keyDetails = remoteKeyDetails.get(1);
                } else if (remoteKeyDetails.get(1).getTimestamp() != null && keyDetails.getTimestamp() != null) {
                    Timestamp timestamp1 = new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                    Timestamp timestamp2 = new Timestamp(keyDetails.getTimestamp());
                    if (timestamp1.after(timestamp2)) {
                        keyDetails = remoteKeyDetails.get(1);
                    }
                }
                // This is reached with a null timestamp only when neither power key was ever
                // pressed, and that state is drawn as power_on.
                if (keyDetails.getTimestamp() == null) {
                    powerIV.setImageResource(R.drawable.power_on);
                    powerIV.setTag("00");
                } else {
                    // Compares key ids, not commands. A null key id throws, the empty catch
                    // swallows it, and the icon stays unchanged.
                    if ((keyDetails.getTimestamp() != null) && (keyDetails.getKeyid().equals("00") || keyDetails.getKeyid().equals("000"))) {
                        powerIV.setImageResource(R.drawable.power_on);
                        powerIV.setTag("00");
                    } else {
                        powerIV.setTag("01");
                        powerIV.setImageResource(R.drawable.power_off);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Copies each saved custom name (newKeyName) onto its button: entry 2 goes to r_tv, entry 3 to
     * g_tv, and so on up to entry 29 on btn29. Null or empty names keep the layout's default text.
     */
    private void loadKeyToView() {
        // A list with fewer than 30 entries throws IndexOutOfBoundsException at the first missing
        // index. The empty catch then keeps the labels set so far and skips the rest.
        try {
            // Each check tolerates an unbound view, which is how the extra-key buttons are skipped
            // before their sheet is inflated.
            if (r_tv != null && remoteKeyDetails.get(2).getNewKeyName() != null && !remoteKeyDetails.get(2).getNewKeyName().equals("")) {
                r_tv.setText("" + remoteKeyDetails.get(2).getNewKeyName());
            }
            if (g_tv != null && remoteKeyDetails.get(3).getNewKeyName() != null && !remoteKeyDetails.get(3).getNewKeyName().equals("")) {
                g_tv.setText("" + remoteKeyDetails.get(3).getNewKeyName());
            }
            if (y_tv != null && remoteKeyDetails.get(4).getNewKeyName() != null && !remoteKeyDetails.get(4).getNewKeyName().equals("")) {
                y_tv.setText("" + remoteKeyDetails.get(4).getNewKeyName());
            }
            if (v_tv != null && remoteKeyDetails.get(5).getNewKeyName() != null && !remoteKeyDetails.get(5).getNewKeyName().equals("")) {
                v_tv.setText("" + remoteKeyDetails.get(5).getNewKeyName());
            }
            if (w_tv != null && remoteKeyDetails.get(6).getNewKeyName() != null && !remoteKeyDetails.get(6).getNewKeyName().equals("")) {
                w_tv.setText("" + remoteKeyDetails.get(6).getNewKeyName());
            }
            if (b_plus_tv != null && remoteKeyDetails.get(7).getNewKeyName() != null && !remoteKeyDetails.get(7).getNewKeyName().equals("")) {
                b_plus_tv.setText("" + remoteKeyDetails.get(7).getNewKeyName());
            }
            if (b_minus_tv != null && remoteKeyDetails.get(8).getNewKeyName() != null && !remoteKeyDetails.get(8).getNewKeyName().equals("")) {
                b_minus_tv.setText("" + remoteKeyDetails.get(8).getNewKeyName());
            }
            if (b_tv != null && remoteKeyDetails.get(9).getNewKeyName() != null && !remoteKeyDetails.get(9).getNewKeyName().equals("")) {
                b_tv.setText("" + remoteKeyDetails.get(9).getNewKeyName());
            }
            if (p_tv != null && remoteKeyDetails.get(10).getNewKeyName() != null && !remoteKeyDetails.get(10).getNewKeyName().equals("")) {
                p_tv.setText("" + remoteKeyDetails.get(10).getNewKeyName());
            }
            if (splash_tv != null && remoteKeyDetails.get(11).getNewKeyName() != null && !remoteKeyDetails.get(11).getNewKeyName().equals("")) {
                splash_tv.setText("" + remoteKeyDetails.get(11).getNewKeyName());
            }
            if (strobe_tv != null && remoteKeyDetails.get(12).getNewKeyName() != null && !remoteKeyDetails.get(12).getNewKeyName().equals("")) {
                strobe_tv.setText("" + remoteKeyDetails.get(12).getNewKeyName());
            }
            if (fade_tv != null && remoteKeyDetails.get(13).getNewKeyName() != null && !remoteKeyDetails.get(13).getNewKeyName().equals("")) {
                fade_tv.setText("" + remoteKeyDetails.get(13).getNewKeyName());
            }
            if (smooth_tv != null && remoteKeyDetails.get(14).getNewKeyName() != null && !remoteKeyDetails.get(14).getNewKeyName().equals("")) {
                smooth_tv.setText("" + remoteKeyDetails.get(14).getNewKeyName());
            }

            // This block runs on every call, but its buttons are null until getExtraKeys runs.
            // getExtraKeys calls this method again so a freshly opened sheet shows the saved
            // names.
            if (btn_15 != null && remoteKeyDetails.get(15).getNewKeyName() != null && !remoteKeyDetails.get(15).getNewKeyName().equals("")) {
                btn_15.setText("" + remoteKeyDetails.get(15).getNewKeyName());
            }
            if (btn_16 != null && remoteKeyDetails.get(16).getNewKeyName() != null && !remoteKeyDetails.get(16).getNewKeyName().equals("")) {
                btn_16.setText("" + remoteKeyDetails.get(16).getNewKeyName());
            }
            if (btn_17 != null && remoteKeyDetails.get(17).getNewKeyName() != null && !remoteKeyDetails.get(17).getNewKeyName().equals("")) {
                btn_17.setText("" + remoteKeyDetails.get(17).getNewKeyName());
            }
            if (btn_18 != null && remoteKeyDetails.get(18).getNewKeyName() != null && !remoteKeyDetails.get(18).getNewKeyName().equals("")) {
                btn_18.setText("" + remoteKeyDetails.get(18).getNewKeyName());
            }
            if (btn_19 != null && remoteKeyDetails.get(19).getNewKeyName() != null && !remoteKeyDetails.get(19).getNewKeyName().equals("")) {
                btn_19.setText("" + remoteKeyDetails.get(19).getNewKeyName());
            }
            if (btn_20 != null && remoteKeyDetails.get(20).getNewKeyName() != null && !remoteKeyDetails.get(20).getNewKeyName().equals("")) {
                btn_20.setText("" + remoteKeyDetails.get(20).getNewKeyName());
            }
            if (btn_21 != null && remoteKeyDetails.get(21).getNewKeyName() != null && !remoteKeyDetails.get(21).getNewKeyName().equals("")) {
                btn_21.setText("" + remoteKeyDetails.get(21).getNewKeyName());
            }
            if (btn_22 != null && remoteKeyDetails.get(22).getNewKeyName() != null && !remoteKeyDetails.get(22).getNewKeyName().equals("")) {
                btn_22.setText("" + remoteKeyDetails.get(22).getNewKeyName());
            }
            if (btn_23 != null && remoteKeyDetails.get(23).getNewKeyName() != null && !remoteKeyDetails.get(23).getNewKeyName().equals("")) {
                btn_23.setText("" + remoteKeyDetails.get(23).getNewKeyName());
            }
            if (btn_24 != null && remoteKeyDetails.get(24).getNewKeyName() != null && !remoteKeyDetails.get(24).getNewKeyName().equals("")) {
                btn_24.setText("" + remoteKeyDetails.get(24).getNewKeyName());
            }
            if (btn_25 != null && remoteKeyDetails.get(25).getNewKeyName() != null && !remoteKeyDetails.get(25).getNewKeyName().equals("")) {
                btn_25.setText("" + remoteKeyDetails.get(25).getNewKeyName());
            }
            if (btn_26 != null && remoteKeyDetails.get(26).getNewKeyName() != null && !remoteKeyDetails.get(26).getNewKeyName().equals("")) {
                btn_26.setText("" + remoteKeyDetails.get(26).getNewKeyName());
            }
            if (btn_27 != null && remoteKeyDetails.get(27).getNewKeyName() != null && !remoteKeyDetails.get(27).getNewKeyName().equals("")) {
                btn_27.setText("" + remoteKeyDetails.get(27).getNewKeyName());
            }
            if (btn28 != null && remoteKeyDetails.get(28).getNewKeyName() != null && !remoteKeyDetails.get(28).getNewKeyName().equals("")) {
                btn28.setText("" + remoteKeyDetails.get(28).getNewKeyName());
            }
            if (btn29 != null && remoteKeyDetails.get(29).getNewKeyName() != null && !remoteKeyDetails.get(29).getNewKeyName().equals("")) {
                btn29.setText("" + remoteKeyDetails.get(29).getNewKeyName());
            }
        }catch (Exception e){

        }
    }

    /**
     * Sets the toolbar title from the remote type and shows the loading dialog. It then binds the
     * thirteen first-page labels and the two icons, and registers the activity as their click and
     * long-click listener.
     */
    private void initView() {
        GlobalApplication.getInstance().setToolbar(this, "" + remoteDetails.getRemoteType(), "");
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // Cancelable both ways, so the user can get past the dialog if the key list never arrives.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Shown before any data is requested; the first key-list callback dismisses it.
        dialog.show();
        //first page
        r_tv = (TextView) findViewById(R.id.r_tv);
        g_tv = (TextView) findViewById(R.id.g_tv);
        y_tv = (TextView) findViewById(R.id.y_tv);
        v_tv = (TextView) findViewById(R.id.v_tv);
        w_tv = (TextView) findViewById(R.id.w_tv);
        b_plus_tv = (TextView) findViewById(R.id.b_plus_tv);
        b_minus_tv = (TextView) findViewById(R.id.b_minus_tv);
        b_tv = (TextView) findViewById(R.id.b_tv);
        p_tv = (TextView) findViewById(R.id.p_tv);
        splash_tv = (TextView) findViewById(R.id.splash_tv);
        strobe_tv = (TextView) findViewById(R.id.strobe_tv);
        fade_tv = (TextView) findViewById(R.id.fade_tv);
        smooth_tv = (TextView) findViewById(R.id.smooth_tv);
        moreIV = (ImageView) findViewById(R.id.more_key_iv);
        powerIV = (ImageView) findViewById(R.id.power_iv);

        r_tv.setOnClickListener(this);
        g_tv.setOnClickListener(this);
        y_tv.setOnClickListener(this);
        v_tv.setOnClickListener(this);
        w_tv.setOnClickListener(this);
        b_plus_tv.setOnClickListener(this);
        b_minus_tv.setOnClickListener(this);
        b_tv.setOnClickListener(this);
        p_tv.setOnClickListener(this);
        splash_tv.setOnClickListener(this);
        strobe_tv.setOnClickListener(this);
        fade_tv.setOnClickListener(this);
        smooth_tv.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        powerIV.setOnClickListener(this);
        // The long-click listener is what opens the key edit sheet, so each of these views can
        // also be renamed or re-recorded.
        r_tv.setOnLongClickListener(this);
        g_tv.setOnLongClickListener(this);
        y_tv.setOnLongClickListener(this);
        v_tv.setOnLongClickListener(this);
        w_tv.setOnLongClickListener(this);
        b_plus_tv.setOnLongClickListener(this);
        b_minus_tv.setOnLongClickListener(this);
        b_tv.setOnLongClickListener(this);
        p_tv.setOnLongClickListener(this);
        splash_tv.setOnLongClickListener(this);
        strobe_tv.setOnLongClickListener(this);
        fade_tv.setOnLongClickListener(this);
        smooth_tv.setOnLongClickListener(this);
        moreIV.setOnLongClickListener(this);
        powerIV.setOnLongClickListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the key-list listener so it no longer updates views of a destroyed activity.
        if(remotekeyRef!=null && valueEventListener!=null) {
            remotekeyRef.removeEventListener(valueEventListener);
        }
        // reference and listener exist only after a record command has been sent, so this step is
        // often skipped.
        if(reference!=null && listener!=null) {
            reference.removeEventListener(listener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Writes one command to the device's message node and then overwrites it with "aa". The
     * loading dialog is also closed after 700 ms, whatever the write result.
     */
    private void sendMessage(String cmd) {
        // The Handler binds to the calling thread's looper, which is the main thread here because
        // every caller is a click handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 700);

        // Path: messages/<hardwareId>/applianceData/message.
        DatabaseReference  reference =  GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData");
        reference.child("message").setValue(cmd).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Only failures are reported; a successful write is silent.
                if (task == null || !task.isSuccessful()) {
                    Toast.makeText(context, "" + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // reset the message node
        // The command and the reset value are written back to back from the same client, so they
        // are applied in that order. The node ends at "aa", which checkRecordStatus treats as
        // idle.
        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue("aa");
    }

    /**
     * Sends whichever power key was pressed less recently, so taps alternate between entries 0 and
     * 1. The timestamp write then makes that key the newest, and the key-list listener redraws the
     * icon through setPowerStatus. Example: with entry 0 at 3000 and entry 1 at 2000, entry 1 is
     * sent; with entry 0 at 1000 and entry 1 at 2000, entry 0 is sent.
     */
    private void powerClickOperation() {
        // On a fresh remote neither power key has a timestamp, and entry 1 goes first.
        if(remoteKeyDetails.get(0).getTimestamp() == null && remoteKeyDetails.get(1).getTimestamp() == null){
            remotekeyRef.child("" + remoteKeyDetails.get(1).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
            sendMessage(remoteKeyDetails.get(1).getCommand());
        }else{
            RemoteKeyDetails keyDetails = remoteKeyDetails.get(0);
            // Entry 0 without a timestamp, while entry 1 has one, means entry 0 is the older key,
            // so it stays selected.
            if(keyDetails.getTimestamp() == null){
                keyDetails = remoteKeyDetails.get(0);
            } else if(remoteKeyDetails.get(1).getTimestamp()!= null && keyDetails.getTimestamp()!=null) {
                Timestamp timestamp1 = new Timestamp(remoteKeyDetails.get(1).getTimestamp());
                Timestamp timestamp2= new Timestamp(keyDetails.getTimestamp());
                // Uses before, the mirror of the after test in setPowerStatus, so this picks the
                // power key that setPowerStatus did not.
                if(timestamp1.before(timestamp2)) {
                    keyDetails= remoteKeyDetails.get(1);
                }
            }
            if(keyDetails != null){
                // The timestamp is written before the command, at the key's id under remotekeyRef.
                remotekeyRef.child("" + keyDetails.getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                sendMessage(keyDetails.getCommand());
            }
        }
    }

    /**
     * Maps each view id to a fixed list entry, stamps that key's timestamp and sends its command;
     * the more icon instead opens the extra-key sheet. Each timestamp write triggers the key-list
     * listener, which rebuilds remoteKeyDetails.
     */
    @Override
    public void onClick(View v) {
        try {
            // Until the first key list arrives, every tap, including the more icon, does nothing.
            if (remoteKeyDetails != null && remoteKeyDetails.size() > 0) {
                int id = v.getId();
                if (id == R.id.power_iv) {
                    powerClickOperation();
                } else if (id == R.id.r_tv) {
                    if (isPowerOn) {
                        // Example: tapping r_tv writes the current time to
                        // remoteKey1/<hardwareId>/<remoteId>/<keyid of entry 2>/timestamp and then
                        // sends entry 2's command.
                        remotekeyRef.child("" + remoteKeyDetails.get(2).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(2).getCommand());
                    }
                } else if (id == R.id.g_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(3).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(3).getCommand());
                    }
                } else if (id == R.id.y_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(4).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(4).getCommand());
                    }
                } else if (id == R.id.v_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(5).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(5).getCommand());
                    }
                } else if (id == R.id.w_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(6).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(6).getCommand());
                    }
                } else if (id == R.id.b_plus_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(7).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(7).getCommand());
                    }
                } else if (id == R.id.b_minus_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(8).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(8).getCommand());
                    }
                } else if (id == R.id.b_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(9).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(9).getCommand());
                    }
                } else if (id == R.id.p_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(10).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(10).getCommand());
                    }
                } else if (id == R.id.splash_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(11).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(11).getCommand());
                    }
                } else if (id == R.id.strobe_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(12).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(12).getCommand());
                    }
                } else if (id == R.id.fade_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(13).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(13).getCommand());
                    }
                } else if (id == R.id.smooth_tv) {
                    if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(14).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(14).getCommand());
                    }
                } else if (id == R.id.more_key_iv) {
                    // Each tap inflates a new sheet, and getExtraKeys rebinds btn_15 to btn29 to
                    // its views and fills their labels.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View contentView = inflater.inflate(R.layout.remote_extra_key, null);
                    getExtraKeys(contentView);
                    final Dialog bottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
                    bottomSheetDialog.setContentView(contentView);
                    bottomSheetDialog.setCancelable(true);
                    // Full width, wrapped height, anchored to the bottom of the window.
                    bottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                    bottomSheetDialog.show();
                } else if (id == R.id.btn_15) {
                    // With a recorded number keypad, btn_15 to btn_19 send entries 25 to 29,
                    // although their labels still come from entries 15 to 19. Otherwise each
                    // button sends its own entry.
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(25).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(25).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(15).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(15).getCommand());
                    }
                } else if (id == R.id.btn_16) {
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(26).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(26).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(16).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(16).getCommand());
                    }
                } else if (id == R.id.btn_17) {
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(27).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(27).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(17).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(17).getCommand());
                    }
                } else if (id == R.id.btn_18) {
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(28).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(28).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(18).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(18).getCommand());
                    }
                } else if (id == R.id.btn_19) {
                    if (remoteDetails.isNumberKeypadRecorded() && isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(29).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(29).getCommand());
                    } else if (isPowerOn) {
                        remotekeyRef.child("" + remoteKeyDetails.get(19).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(19).getCommand());
                    }
                } else if (id == R.id.btn_20) {
                    // btn_20 to btn_29 do nothing while the number keypad is recorded, leaving
                    // only btn_15 to btn_19 active.
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(20).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(20).getCommand());
                    }
                } else if (id == R.id.btn_21) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(21).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(21).getCommand());
                    }
                } else if (id == R.id.btn_22) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(22).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(22).getCommand());
                    }
                } else if (id == R.id.btn_23) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(23).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(23).getCommand());
                    }
                } else if (id == R.id.btn_24) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(24).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(24).getCommand());
                    }
                } else if (id == R.id.btn_25) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(25).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(25).getCommand());
                    }
                } else if (id == R.id.btn_26) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(26).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(26).getCommand());
                    }
                } else if (id == R.id.btn_27) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(27).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(27).getCommand());
                    }
                } else if (id == R.id.btn_28) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(28).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(28).getCommand());
                    }
                } else if (id == R.id.btn_29) {
                    if (isPowerOn && !remoteDetails.isNumberKeypadRecorded()) {
                        remotekeyRef.child("" + remoteKeyDetails.get(29).getKeyid()).child("timestamp").setValue(System.currentTimeMillis());
                        sendMessage("" + remoteKeyDetails.get(29).getCommand());
                    }
                }
                // Runs after the dispatch, for any view except the power icon.
                if (!isPowerOn && v.getId() != R.id.power_iv) {
                    Toast.makeText(context, "turn on AC first", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // A tapped key whose index is beyond the list's length ends here as a toast with the
            // exception message.
            Toast.makeText(context, "onClick() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the fifteen extra-key labels in a newly inflated sheet to the activity's listeners and
     * refreshes their text.
     */
    private void getExtraKeys(View contentView) {
        try {
            btn_15 = (TextView) contentView.findViewById(R.id.btn_15);
            btn_16 = (TextView) contentView.findViewById(R.id.btn_16);
            btn_17 = (TextView) contentView.findViewById(R.id.btn_17);
            btn_18 = (TextView) contentView.findViewById(R.id.btn_18);
            btn_19 = (TextView) contentView.findViewById(R.id.btn_19);
            btn_20 = (TextView) contentView.findViewById(R.id.btn_20);
            btn_21 = (TextView) contentView.findViewById(R.id.btn_21);
            btn_22 = (TextView) contentView.findViewById(R.id.btn_22);
            btn_23 = (TextView) contentView.findViewById(R.id.btn_23);
            btn_24 = (TextView) contentView.findViewById(R.id.btn_24);
            btn_25 = (TextView) contentView.findViewById(R.id.btn_25);
            btn_26 = (TextView) contentView.findViewById(R.id.btn_26);
            btn_27 = (TextView) contentView.findViewById(R.id.btn_27);
            btn28 = (TextView) contentView.findViewById(R.id.btn_28);
            btn29 = (TextView) contentView.findViewById(R.id.btn_29);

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

            // Needed here because the key-list listener last ran before these views existed.
            loadKeyToView();
        } catch (Exception e) {
            // If the layout lacks one of the ids, the null view throws at its listener call. The
            // later buttons stay unwired, and a toast shows the message.
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chooses the key entry for the pressed view and installs a context-menu listener that opens
     * the edit sheet for it. Returning false lets the framework carry on with its default
     * long-press handling. That handling builds the view's context menu and so calls the listener
     * just installed.
     */
    @Override
    public boolean onLongClick(View view) {
        // Starts as an empty object instead of null. Views with no mapped entry, such as the more
        // icon, and an empty list therefore still get an edit sheet backed by a blank key.
        RemoteKeyDetails details = new RemoteKeyDetails();
        try {
            if (remoteKeyDetails != null && remoteKeyDetails.size() > 0) {
                int id = view.getId();
                if (id == R.id.power_iv) {
                    // The tag comes from setPowerStatus: "01" (power_off shown) edits entry 0, and
                    // anything else edits entry 1. A view with no tag yet throws here and ends in
                    // the toast below.
                    if (powerIV.getTag().equals("01")) {
                        details = remoteKeyDetails.get(0);
                    }else{
                        details = remoteKeyDetails.get(1);
                    }
                } else if (id == R.id.r_tv) {
                    details = remoteKeyDetails.get(2);
                } else if (id == R.id.g_tv) {
                    details = remoteKeyDetails.get(3);
                } else if (id == R.id.y_tv) {
                    details = remoteKeyDetails.get(4);
                } else if (id == R.id.v_tv) {
                    details = remoteKeyDetails.get(5);
                } else if (id == R.id.w_tv) {
                    details = remoteKeyDetails.get(6);
                } else if (id == R.id.b_plus_tv) {
                    details = remoteKeyDetails.get(7);
                } else if (id == R.id.b_minus_tv) {
                    details = remoteKeyDetails.get(8);
                } else if (id == R.id.b_tv) {
                    details = remoteKeyDetails.get(9);
                } else if (id == R.id.p_tv) {
                    details = remoteKeyDetails.get(10);
                } else if (id == R.id.splash_tv) {
                    details = remoteKeyDetails.get(11);
                } else if (id == R.id.strobe_tv) {
                    details = remoteKeyDetails.get(12);
                } else if (id == R.id.fade_tv) {
                    details = remoteKeyDetails.get(13);
                } else if (id == R.id.smooth_tv) {
                    details = remoteKeyDetails.get(14);
                } else if (id == R.id.btn_15) {
                    details = remoteKeyDetails.get(15);
                } else if (id == R.id.btn_16) {
                    details = remoteKeyDetails.get(16);
                } else if (id == R.id.btn_17) {
                    details = remoteKeyDetails.get(17);
                } else if (id == R.id.btn_18) {
                    details = remoteKeyDetails.get(18);
                } else if (id == R.id.btn_19) {
                    details = remoteKeyDetails.get(19);
                } else if (id == R.id.btn_20) {
                    details = remoteKeyDetails.get(20);
                } else if (id == R.id.btn_21) {
                    details = remoteKeyDetails.get(21);
                } else if (id == R.id.btn_22) {
                    details = remoteKeyDetails.get(22);
                } else if (id == R.id.btn_23) {
                    details = remoteKeyDetails.get(23);
                } else if (id == R.id.btn_24) {
                    details = remoteKeyDetails.get(24);
                } else if (id == R.id.btn_25) {
                    details = remoteKeyDetails.get(25);
                } else if (id == R.id.btn_26) {
                    details = remoteKeyDetails.get(26);
                } else if (id == R.id.btn_27) {
                    details = remoteKeyDetails.get(27);
                } else if (id == R.id.btn_28) {
                    details = remoteKeyDetails.get(28);
                } else if (id == R.id.btn_29) {
                    details = remoteKeyDetails.get(29);
                }
            }
            // The new listener replaces any earlier one on the view, so each long press binds the
            // entry chosen now.
            if(details!= null){
                // Copied into a final local so the anonymous listener can use it.
                final RemoteKeyDetails finalKeyDetails = details;
                view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                        getKeyEditDialog(v,finalKeyDetails).show();
                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(context, "onClick() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Builds a bottom sheet for one key with two actions: renaming it by writing newKeyName under
     * the remote's key node, and sending its record command to the device. The parameter shadows
     * the list field of the same name, so inside this method remoteKeyDetails is the single key.
     */
    private Dialog getKeyEditDialog(View v,final RemoteKeyDetails remoteKeyDetails) {

        final Dialog mBottomSheetDialog = new Dialog(context, R.style.MaterialDialogSheet);
        try {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.rename_key, null);

            TextView renameKeyTv = (TextView) contentView.findViewById(R.id.rename_key_tv);
            TextView recordKeyTv = (TextView) contentView.findViewById(R.id.record_key_tv);
            TextView recordedCmdDataTv = (TextView) contentView.findViewById(R.id.recorded_cmd_data_tv);
            final RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rename_ui_layout);
            // The rename row starts hidden. The rename label shows it, and cancel or a successful
            // save hides it again.
            relativeLayout.setVisibility(View.GONE);
            final EditText renameET = (EditText) contentView.findViewById(R.id.rename_et);
            ImageView saveIv = (ImageView) contentView.findViewById(R.id.save_iv);
            ImageView cancelIv = (ImageView) contentView.findViewById(R.id.cancel_iv);
            mBottomSheetDialog.setContentView(contentView);

            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            // Renaming is enabled only for TextView keys. The power and more icons are ImageViews,
            // so their sheet offers recording only.
            renameKeyTv.setEnabled(false);
            if(v instanceof TextView){
                renameKeyTv.setEnabled(true);
            }
            renameKeyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
            });
            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout.setVisibility(View.GONE);
                }
            });
            saveIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input is ignored without a message.
                    if (renameET.getText() != null && renameET.getText().toString().length() > 0) {
                        if(dialog!=null && !dialog.isShowing()){ dialog.show(); }
                        // The write goes to remoteKey1/<hardwareId>/<remoteId>/<keyid>/newKeyName.
                        // The key-list listener then reloads the list, and loadKeyToView shows the
                        // new label.
                        GlobalApplication.firebaseRef.child("remoteKey1").child(remoteDetails.getHardwareId())
                                .child("" + remoteDetails.getRemoteId()).child("" + remoteKeyDetails.getKeyid())
                                .child("newKeyName").setValue(""+renameET.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                // The loading dialog is dismissed whatever the outcome.
                                if(dialog!=null && dialog.isShowing() ){ dialog.dismiss(); }
                                if (task.isSuccessful()) {
                                    relativeLayout.setVisibility(View.GONE);
                                    Toast.makeText(context, "change key successfully !!", Toast.LENGTH_SHORT).show();
                                }else if(!task.isSuccessful()){
                                    Toast.makeText(context, "key not change", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            });

            renameKeyTv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() <= 0) {
                        renameET.setError("enter key name");
                    } else {
                        renameET.setError("");
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) { }
            });

            // Shows the key's stored command so the user sees what is recorded now.
            recordedCmdDataTv.setText("" + remoteKeyDetails.getCommand());
            recordKeyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows loading, which checkRecordStatus later dismisses on a reply or after
                    // its timeout.
                    if(dialog!=null && !dialog.isShowing()){ dialog.show(); }
                    DatabaseReference reference =  GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData");
                    // Writes the key's record command, not its normal command, to the same message
                    // node that sendMessage uses.
                    reference.child("message").setValue(remoteKeyDetails.getKeyRecordCommand()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task != null && task.isSuccessful()) {
                                Toast.makeText(context, "record command sent", Toast.LENGTH_SHORT).show();
                                // Watching for the device's reply starts only after this write
                                // succeeds.
                                checkRecordStatus(""+remoteKeyDetails.getKeyRecordCommand());
                            } else {
                                if(task.getException()!= null) {
                                    Toast.makeText(context, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                    // reset the message node
                    GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId()).child("applianceData").child("message").setValue("aa");
                }
            });

        } catch (Exception e) {
            // A failure while building is only logged; the possibly half-built dialog is still
            // returned and shown.
            Log.d("tag", "exception: " + e.getMessage());
        }
        return mBottomSheetDialog;
    }
    /**
     * Set on the first matching reply and never cleared in this class, so after one successful
     * recording later timeouts show no message.
     */
    boolean isRecorded = false;
    /**
     * Created once on first use and then kept; onDestroy detaches its listener.
     */
    private DatabaseReference reference;
    /**
     * Holds only the listener added most recently. Each call to checkRecordStatus adds another
     * listener and overwrites this field, so every removal reaches only the latest one.
     */
    private ValueEventListener listener;
    /**
     * Listens on standAloneValidation/<hardwareId>/message for a reply whose prefix echoes the
     * record command. The first 4 characters of msg are dropped, the next 8 form an id, and the
     * expected prefix is "I" + id + "F". Example: msg "ABCD12345678" gives the prefix
     * "I12345678F".
     */
    public void checkRecordStatus(final String msg) {
        try {
            if(reference==null){
                reference = GlobalApplication.firebaseRef.child("standAloneValidation").child(remoteDetails.getHardwareId()).child("message");
            }
            listener = reference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                    // A missing node or the value "aa" counts as no reply yet: it closes the
                    // dialog and leaves the listener attached.
                    if (dataSnapshot != null && dataSnapshot.exists() && !dataSnapshot.getValue(String.class).equals("aa")) {

                        String value = dataSnapshot.getValue(String.class);
                        // These substrings throw StringIndexOutOfBoundsException for a msg shorter
                        // than 12 characters. The throw happens inside the callback, outside this
                        // method's try.
                        String command = msg.substring(4);
                        String checkId = command.substring(0, 8);
                        String cmdRecordDataCheck = new StringBuffer("I").append(checkId + "F").toString();
                        if (value.startsWith(cmdRecordDataCheck)) {
                            // Detached before the node is written below, so that write does not
                            // come back to this listener.
                            if(reference!=null && listener!=null){ reference.removeEventListener(listener); }
                            isRecorded = true;
                            // The empty string still exists and is not "aa". A listener added
                            // later therefore takes it as a non-matching reply and starts a 30
                            // second timeout.
                            reference.setValue("");
                            if (!value.equals("")) {
                                Toast.makeText(context, "Press Key to record " + value, Toast.LENGTH_SHORT).show();
                            }
                        } else {

                            // Every non-matching value schedules its own 30 second timeout. When
                            // one fires, it closes the dialog, detaches the current listener, and
                            // reports no response unless a match was seen.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    if(reference!=null && listener!=null){ reference.removeEventListener(listener); }
                                    if (!isRecorded) {
                                        Toast.makeText(context, " No response : ", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, 30*1000);
                        }
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Exception () : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
