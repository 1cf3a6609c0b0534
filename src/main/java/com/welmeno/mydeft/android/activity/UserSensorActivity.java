/*
 * Shows the signed-in user's smart sensors for the current room as a live list, fed by a
 * realtime-database query on devices whose "filter" field equals uid + "_" + roomID +
 * "_smartsensor". onCreate builds the views and the adapter, onStart and onStop start and stop the
 * adapter's listening, and onDataChanged switches between the list and an empty-state message. Row
 * taps either write a command string or JSON into the device's command slot through sendMessage,
 * or for some id prefixes write state fields directly. The shared handler dismisses the loading
 * dialog after each command write, and delayed runnables read back calibration and installation
 * flags. onResume and onPause attach this screen to the internet-connection checker that drives
 * the offline snackbar.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.DataReferences.RoomReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Holder.SensorListHolder;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.commands.ControllerCommand;
import com.welmeno.mydeft.android.commands.SmokeSensorCommand;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.sensor.AirQualityFragment;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;

import java.util.ArrayList;
import java.util.HashMap;

public class UserSensorActivity extends AppCompatActivity
        implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {

    /**
     * Used as the tag for every Log call in this screen, so these log lines appear under
     * "HomeActivity".
     */
    private String TAG = "HomeActivity";
    private Context context;
    /**
     * Created in setAdapterData during onCreate and driven by onStart/onStop; it stays null if
     * building it threw, which is why the lifecycle methods check it.
     */
    private FirebaseRecyclerAdapter<SensorDetails, SensorListHolder> adapter;
    /**
     * Filled during binding with each device's light intensity, keyed by hardware id, so a rebind
     * of the same device overwrites its earlier entry.
     */
    private HashMap<String, String> intensity = new HashMap<String, String>();
    private RecyclerView mRecyclerView;
    /**
     * Shared by sendMessage, for the delayed dialog dismissal, and by the installation-fix check;
     * onDestroy removes both callbacks from it before clearing it.
     */
    private Handler handler = new Handler();
    /**
     * Kept apart from handler and used only for the calibration read-back, posted with a 15000 ms
     * delay.
     */
    private Handler calibrationHandler = new Handler();
    /**
     * Dismisses the loading dialog; the same instance is posted after every command write, so one
     * removeCallbacks call in onDestroy clears all pending posts of it.
     */
    private Runnable runnable;
    /**
     * Holds the most recently scheduled installation check; a new request replaces the reference,
     * but checks posted earlier still run.
     */
    private Runnable installationFixCheckRunnable;
    /**
     * Holds the most recently scheduled calibration check; like the field above, each new request
     * only replaces the reference.
     */
    private Runnable calibrateRunnable;
    private LoadingDialog loadingDialog;
    private DatabaseReference localRef;
    private TextView msgTV;
    private Button button;
    /**
     * Shown or dismissed by internetConnectionStatus whenever the connection checker reports a
     * change.
     */
    private Snackbar offlineModeSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sensor);
        // The dialog is shown at once and stays up until the adapter's first onDataChanged
        // dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.showDialog();
        GlobalApplication.getInstance().setToolbar(this, " Smart sensors ", "");
        context = this;
        // Defined before any row can be bound, so sendMessage always has a runnable to post.
        runnable = () -> loadingDialog.dismissDialog();
        // Root of the database; the device query and the sensorSetting paths in updateSensorState
        // are built from it.
        localRef = FirebaseDatabase.getInstance().getReference().getRoot();
        mRecyclerView = (RecyclerView) findViewById(R.id.sensor_list);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl);
        offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar(rl, "No internet connection");
        msgTV = (TextView) findViewById(R.id.msg_tv);
        button = (Button) findViewById(R.id.msg_btn);
        // The list stays hidden and a placeholder text is shown until onDataChanged decides
        // between the list and the empty-state message.
        mRecyclerView.setVisibility(View.GONE);
        msgTV.setText("Breathe ...");
        msgTV.setVisibility(View.VISIBLE);
        // Must run last, because the adapter's callbacks use localRef, mRecyclerView, msgTV,
        // button and loadingDialog, all assigned above.
        setAdapterData();
    }


    /**
     * Builds the query and adapter and attaches the adapter to the list. The whole body sits in
     * one try, so any exception, for example getCurrentUser returning null when no user is signed
     * in, is only logged; adapter then stays null and the "Breathe ..." placeholder remains.
     */
    private void setAdapterData(){
        try {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // Example: uid "u1" and room id "r7" give "u1_r7_smartsensor"; only devices whose
            // "filter" child equals this exact string are listed.
            String filterKey = uid + "_" + GlobalApplication.roomID + "_smartsensor";
            // orderByChild plus equalTo selects exact matches; results update live, but only
            // between startListening and stopListening.
            Query query = localRef.getRef().child("devices").orderByChild("filter").equalTo(filterKey);
            FirebaseRecyclerOptions<SensorDetails> options =
                    new FirebaseRecyclerOptions.Builder<SensorDetails>()
                            .setQuery(query, SensorDetails.class)
                            .build();
            // Creating the adapter does not start loading; listening begins in onStart, which runs
            // after onCreate has built it.
            adapter = new FirebaseRecyclerAdapter<SensorDetails, SensorListHolder>(options) {
                @Override
                public SensorListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // attachToRoot is false so the RecyclerView itself adds the row view to the
                    // list.
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.sensor_list_item, parent, false);

                    return new SensorListHolder(view);
                }

                @Override
                protected void onBindViewHolder(@NonNull SensorListHolder holder, int position,
                                                @NonNull SensorDetails model) {
                    if(holder == null){ return; }
                    try {
                        // Online status sets both the connection icon here and the status label
                        // and its colour further down.
                        if(model.isOnline()) {
                            holder.connIV.setImageDrawable(getResources().getDrawable(R.drawable.connected));
                        }else{
                            holder.connIV.setImageDrawable(getResources().getDrawable(R.drawable.disconnected));
                        }
                        if(model.isMotionLightStatus()){
                            holder.lightStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.motion_light_on1));
                        }else{
                            holder.lightStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.motion_light));
                        }

                        if(model.isOnline()){
                            holder.sensorStatusTV.setText("Online");
                            holder.sensorStatusTV.setTextColor(getResources().getColor(R.color.green_2));
                        }else{
                            holder.sensorStatusTV.setText("Offline");
                            holder.sensorStatusTV.setTextColor(getResources().getColor(R.color.red_1));
                        }
                        if(model.isSirenStatus()){
                            holder.sirenStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.siren_on));
                        }else{
                            holder.sirenStatusIV.setImageDrawable(getResources().getDrawable(R.drawable.siren_off));
                        }
                        // The listener captures this bind's model, so the command is chosen from
                        // the light status at bind time: "$R1#" when the motion light status is
                        // true, "$R2#" when false. The loading dialog shown first is dismissed by
                        // sendMessage's delayed runnable.
                        holder.lightStatusIV.setOnClickListener(v -> {
                            loadingDialog.showDialog();
                            String command;
                            if(model.isMotionLightStatus()){
                                command = "$R1#";
                            }else{
                                command = "$R2#";
                            }
                            sendMessage(command,model.getId());
                        });
                        // Siren commands are only sent while the sensor state is true; otherwise a
                        // toast is shown and no dialog or write happens. When allowed, "$R4#" is
                        // sent if the siren status is true and "$R3#" if it is false.
                        holder.sirenStatusIV.setOnClickListener(v -> {
                            if(model.isState() == false){
                                Toast.makeText(context,"turn on sensor first",Toast.LENGTH_SHORT).show();
                            }else{
                                loadingDialog.showDialog();
                                String command;
                                if(model.isSirenStatus()){
                                    command = "$R4#";
                                }else{
                                    command = "$R3#";
                                }
                                sendMessage(command,model.getId());
                            }
                        });
                        // Records this device's light intensity each time the row is bound.
                        intensity.put(model.getId(),model.getLightIntensity());
                        holder.sNameTV.setText(CommonMethods.convertToFirstCapital(model.getName()));
                        // The switch icon mirrors isState; the click handler on sEnableBtn further
                        // down sends the opposite state.
                        if (model.isState() == true) {
                            holder.sEnableBtn.setImageResource(R.drawable.ic_switch_on_1);
                        } else {
                            holder.sEnableBtn.setImageResource(R.drawable.ic_switch_off_1);
                        }
                        // Opens SensorNotificationActivity for this device, passing its id under
                        // the "hardwareId" key.
                        holder.notificationIV.setOnClickListener(v -> {
                            Intent intent = new Intent(context, SensorNotificationActivity.class);
                            intent.putExtra("hardwareId", model.getId());
                            startActivity(intent);
                        });
                        // Reuses the scene_menu resource: the first item is retitled and the
                        // second given an empty title, so the menu needs at least two items. Only
                        // the R.id.edit item is handled, with a toast; any other item returns
                        // false.
                        holder.dots_iv.setOnClickListener(v -> {
                            PopupMenu popupMenu = new PopupMenu(context, v);
                            popupMenu.getMenuInflater()
                                    .inflate(R.menu.scene_menu, popupMenu.getMenu());
                            Menu menu = popupMenu.getMenu();
                            if (menu != null) {
                                menu.getItem(0).setTitle("View Details");
                                menu.getItem(1).setTitle("");
                            }
                            popupMenu.show();
                            popupMenu.setOnMenuItemClickListener(item -> {
                                if (item.getItemId() == R.id.edit) {
                                    Toast.makeText(UserSensorActivity.this, "Not yet implemented !!", Toast.LENGTH_SHORT).show();
                                    return true;
                                }
                                return false;
                            });
                        });
                        // Default layout for every row before the prefix branches: light-intensity
                        // fields shown, people-counter and lidar/calibration controls hidden,
                        // air-quality fields hidden, action icons shown.
                        holder.lightIntensityTitleTV.setVisibility(View.VISIBLE);
                        holder.lightIntenSityTV.setVisibility(View.VISIBLE);

                        holder.resetPeopleCountTV.setVisibility(View.GONE);
                        holder.lidarInstallationIssueMsgTV.setVisibility(View.GONE);
                        holder.lidarIssueFixTV.setVisibility(View.GONE);
                        holder.calibrateMsgTV.setVisibility(View.GONE);
                        holder.calibrateTV.setVisibility(View.GONE);
                        holder.calibratePB.setVisibility(View.GONE);

                        holder.co2ValueTv.setVisibility(View.GONE);
                        holder.co2TitleTv.setVisibility(View.GONE);
                        holder.tvocValueTv.setVisibility(View.GONE);
                        holder.tvocTitleTv.setVisibility(View.GONE);

                        holder.syncIV.setVisibility(View.VISIBLE);
                        holder.settingIV.setVisibility(View.VISIBLE);
                        holder.notificationIV.setVisibility(View.VISIBLE);
                        holder.sirenStatusIV.setVisibility(View.VISIBLE);
                        holder.lightStatusIV.setVisibility(View.VISIBLE);
                        // Ids starting with "P" get the people-counter layout, reusing the generic
                        // slots: the last-motion pair shows the count, the light-intensity pair
                        // the last operation, and the temperature pair the time since that
                        // operation. No branch of the "S" chain below matches a "P" id, so these
                        // settings stay in place.
                        if(model.getId().startsWith("P")){
                            holder.lastMotionTitleTV.setText("People Count");
                            holder.lastMotionTV.setText(""+model.getPeopleCount());
                            holder.lightIntensityTitleTV.setText("Last Operation");
                            // "1" shows IN, "-1" shows OUT, and null or any other value shows NA.
                            if(model.getLastOperation() != null && model.getLastOperation().equals("1")){
                                holder.lightIntenSityTV.setText("IN");
                            }else if(model.getLastOperation() != null && model.getLastOperation().equals("-1")){
                                holder.lightIntenSityTV.setText("OUT");
                            }else{
                                holder.lightIntenSityTV.setText("NA");
                            }
                            holder.tempTitleTV.setText("Operation Time");
                            holder.tempTV.setText(""+CommonMethods.getTimeDuration(model.getLastOperationTime()));

                            holder.syncIV.setVisibility(View.INVISIBLE);
                            holder.settingIV.setVisibility(View.GONE);
                            holder.notificationIV.setVisibility(View.GONE);
                            holder.sirenStatusIV.setVisibility(View.GONE);
                            holder.lightStatusIV.setVisibility(View.GONE);

                            holder.resetPeopleCountTV.setVisibility(View.VISIBLE);
                            // The installation-fix controls appear only while uidAssign is false;
                            // tapping them sends the fix request for this model.
                            if(model.isUidAssign() == false){
                                holder.lidarInstallationIssueMsgTV.setVisibility(View.VISIBLE);
                                holder.lidarIssueFixTV.setVisibility(View.VISIBLE);
                                holder.lidarIssueFixTV.setOnClickListener(v -> {
                                    sendCommandToFixInstallationIssue(model);
                                });
                            }

                            // The calibration controls appear only while calibrated is false.
                            if(model.isCalibrated() == false){
                                holder.calibrateMsgTV.setVisibility(View.VISIBLE);
                                holder.calibrateTV.setVisibility(View.VISIBLE);
                                holder.calibrateTV.setOnClickListener(v -> {
                                    sendCommandToCalibrate(model);
                                });
                            }

                            // Resets the room's people count and the counter on every "P" device
                            // in that room, not just this one.
                            holder.resetPeopleCountTV.setOnClickListener(v -> {
                                resetRoomPeopleCount(model.getRoomId(),model.getId());
                            });
                        }
                        // "S12" rows show no live readings: the three value slots are set to "NA"
                        // and only the settings icon stays visible, and the enable switch refuses
                        // this prefix further down.
                        if(model.getId().startsWith("S12")){
                            holder.syncIV.setVisibility(View.INVISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.INVISIBLE);
                            holder.sirenStatusIV.setVisibility(View.INVISIBLE);
                            holder.lightStatusIV.setVisibility(View.INVISIBLE);
                            holder.lightIntensityTitleTV.setText("Light Intensity");
                            holder.lastMotionTitleTV.setText("Last Motion");
                            holder.tempTitleTV.setText("Temperature");
                            holder.tempTitleTV.setVisibility(View.VISIBLE);
                            holder.tempTV.setVisibility(View.VISIBLE);
                            holder.tempTV.setText("NA");
                            holder.lastMotionTV.setText("NA");
                            holder.lightIntenSityTV.setText("NA");
                        }
                        else if (model.getId().startsWith("S00")) {
                            holder.lastMotionTitleTV.setText("Last Motion");
                            holder.lightIntensityTitleTV.setText("Light Intensity");
                            holder.tempTitleTV.setText("Temperature");
                            holder.tempTitleTV.setVisibility(View.VISIBLE);
                            holder.tempTV.setVisibility(View.VISIBLE);
                                if(model.getCurrentTemp() != null){
                                    holder.tempTV.setText(getIntTempInCelcious(model.getCurrentTemp()));
                                }else{
                                    holder.tempTV.setText("NA");
                                }

                                long lastMotionTimeStamp = model.getLastMotionTimeStamp();

                                holder.lastMotionTV.setText(CommonMethods.getTimeDuration(lastMotionTimeStamp));
                                holder.lightIntenSityTV.setText(model.getLightIntensity());
                                holder.syncIV.setVisibility(View.VISIBLE);
                                holder.settingIV.setVisibility(View.VISIBLE);
                                holder.notificationIV.setVisibility(View.VISIBLE);
                                holder.sirenStatusIV.setVisibility(View.VISIBLE);
                                holder.lightStatusIV.setVisibility(View.VISIBLE);
                        }else if (model.getId().startsWith("S04")) {
                            holder.lastMotionTitleTV.setText("Last Motion");
                            holder.lightIntensityTitleTV.setText("Light Intensity");
                            holder.tempTitleTV.setText("Temperature");
                            holder.tempTitleTV.setVisibility(View.VISIBLE);
                            holder.tempTV.setVisibility(View.VISIBLE);
                            holder.lightIntensityTitleTV.setVisibility(View.INVISIBLE);
                            holder.lightIntenSityTV.setVisibility(View.INVISIBLE);
                                if(model.getCurrentTemp() != null){
                                    holder.tempTV.setText(getIntTempInCelcious(model.getCurrentTemp()));
                                }else{
                                    holder.tempTV.setText("NA");
                                }
                            holder.lastMotionTV.setText(model.getLastMotion());
                            holder.lightIntenSityTV.setText(model.getLightIntensity());
                            holder.syncIV.setVisibility(View.VISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.VISIBLE);
                            holder.sirenStatusIV.setVisibility(View.VISIBLE);
                            holder.lightStatusIV.setVisibility(View.VISIBLE);

                        } else if (model.getId().startsWith("S01")) {
                            holder.tempTitleTV.setVisibility(View.VISIBLE);
                            holder.tempTV.setVisibility(View.VISIBLE);
                            holder.lightIntensityTitleTV.setText("Smoke ");
                            if (model.getSmoke() != null) {
                                holder.lightIntenSityTV.setText(Integer.parseInt(model.getSmoke()) + " PPM");
                            } else {
                                holder.lightIntenSityTV.setText("NA");
                            }
                            holder.tempTitleTV.setText("LPG ");
                            if (model.getLpg() != null) {
                                holder.tempTV.setText(Integer.parseInt(model.getLpg()) + " PPM");
                            } else {
                                holder.tempTV.setText("NA");
                            }
                            holder.lastMotionTitleTV.setText("CO ");
                            if (model.getCo2() != null) {
                                holder.lastMotionTV.setText(Integer.parseInt(model.getCo2()) + " PPM");
                            } else {
                                holder.lastMotionTV.setText("NA");
                            }
                            // The activation mode picks the readings shown: LPG mode shows only
                            // the LPG reading in the temperature slot, SMOKE mode shows smoke and
                            // CO and hides LPG, and any other mode shows all three.
                            if(model.getSensorActivationMode() ==
                                    Constant.SMOKE_SENSOR_ACTIVATION_MODE.LPG){
                                holder.lightIntensityTitleTV.setVisibility(View.INVISIBLE);
                                holder.lightIntenSityTV.setVisibility(View.GONE);
                                holder.lastMotionTitleTV.setVisibility(View.GONE);
                                holder.lastMotionTV.setVisibility(View.GONE);
                                holder.tempTitleTV.setVisibility(View.VISIBLE);
                                holder.tempTV.setVisibility(View.VISIBLE);
                            }else if(model.getSensorActivationMode() ==
                                    Constant.SMOKE_SENSOR_ACTIVATION_MODE.SMOKE){
                                holder.lightIntensityTitleTV.setVisibility(View.VISIBLE);
                                holder.lightIntenSityTV.setVisibility(View.VISIBLE);
                                holder.lastMotionTitleTV.setVisibility(View.VISIBLE);
                                holder.lastMotionTV.setVisibility(View.VISIBLE);
                                holder.tempTitleTV.setVisibility(View.GONE);
                                holder.tempTV.setVisibility(View.GONE);
                            }else{
                                holder.lightIntensityTitleTV.setVisibility(View.VISIBLE);
                                holder.lightIntenSityTV.setVisibility(View.VISIBLE);
                                holder.lastMotionTitleTV.setVisibility(View.VISIBLE);
                                holder.lastMotionTV.setVisibility(View.VISIBLE);
                                holder.tempTitleTV.setVisibility(View.VISIBLE);
                                holder.tempTV.setVisibility(View.VISIBLE);
                            }
                            // The light-status icon is hidden for this prefix, while the switch,
                            // sync, settings, notification and siren icons stay visible.
                            holder.lightStatusIV.setVisibility(View.GONE);
                            holder.sEnableBtn.setVisibility(View.VISIBLE);
                            holder.syncIV.setVisibility(View.VISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.VISIBLE);
                            holder.sirenStatusIV.setVisibility(View.VISIBLE);
                        } else if (model.getId().startsWith("S02")) {
                            holder.lastMotionTitleTV.setText("Last Motion");
                            holder.lightIntensityTitleTV.setText("Light Intensity");
                            holder.tempTitleTV.setVisibility(View.GONE);
                            holder.tempTV.setVisibility(View.GONE);

                                if(model.getCurrentTemp() != null){
                                    holder.tempTV.setText(model.getCurrentTemp());
                                }else{
                                    holder.tempTV.setText("NA");
                                }
                            holder.lastMotionTV.setText(model.getLastMotion());
                            holder.lightIntenSityTV.setText(model.getLightIntensity());
                            holder.lightStatusIV.setVisibility(View.VISIBLE);
                            holder.syncIV.setVisibility(View.VISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.VISIBLE);
                            holder.sirenStatusIV.setVisibility(View.VISIBLE);
                        }else if(model.getId() != null && model.getId().startsWith("S03")){
                            holder.lightIntensityTitleTV.setText("UV light On timeout in sec ");
                            holder.lastMotionTitleTV.setText("UV light off timeout in sec");
                            holder.tempTitleTV.setText("Last Motion");
                            holder.tempTitleTV.setVisibility(View.VISIBLE);
                            holder.tempTV.setVisibility(View.VISIBLE);
                            if(model.getCurrentTemp() != null){
                                holder.tempTV.setText(getIntTempInCelcious(model.getCurrentTemp()));
                            }else{
                                holder.tempTV.setText("NA");
                            }
                            holder.lastMotionTV.setText(""+model.getUvOffTimeout());
                            holder.lightIntenSityTV.setText(""+model.getUvOnTimeout());
                            holder.syncIV.setVisibility(View.GONE);
                            holder.sirenStatusIV.setVisibility(View.GONE);
                            holder.lightStatusIV.setVisibility(View.VISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.VISIBLE);
                        }else if (model.getId() != null && (model.getId().startsWith("S10") || model.getId().startsWith("S11"))){
                            holder.syncIV.setVisibility(View.INVISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.VISIBLE);
                            holder.sirenStatusIV.setVisibility(View.INVISIBLE);
                            holder.lightStatusIV.setVisibility(View.INVISIBLE);
                            holder.lightIntensityTitleTV.setText("Saver Mode");
                            holder.tempTitleTV.setText("Percentage");
                            if(model.getBatteryPercentage() != null){
                                holder.tempTV.setText(model.getBatteryPercentage()+"%");
                            }else{
                                holder.tempTV.setText("NA");
                            }
                            if(model.getBatterySaverMode() != null &&
                                    model.getBatterySaverMode().equals("1")){
                                holder.lightIntenSityTV.setText("Eco");
                            }else if(model.getBatterySaverMode() != null &&
                                    model.getBatterySaverMode().equals("2")){
                                holder.lightIntenSityTV.setText("Balanced");
                            }else if(model.getBatterySaverMode() != null &&
                                    model.getBatterySaverMode().equals("3")){
                                holder.lightIntenSityTV.setText("Ultra");
                            }else {
                                holder.lightIntenSityTV.setText("NA");
                            }

                            // "S10" shows last motion as a duration since its timestamp, while
                            // "S11" uses that slot for sensitivity instead.
                            if(model.getId().startsWith("S10")) {
                                long lastMotionTimeStamp = model.getLastMotionTimeStamp();
                                holder.lastMotionTV.setText(CommonMethods.getTimeDuration(lastMotionTimeStamp));
                                holder.lastMotionTitleTV.setText("Last Motion");
                            }else if(model.getId().startsWith("S11")){
                                // For "S11", saver mode "1" is shown as Balanced, overriding the
                                // Eco text set just above.
                                if(model.getBatterySaverMode() != null &&
                                        model.getBatterySaverMode().equals("1")){
                                    holder.lightIntenSityTV.setText("Balanced");
                                }
                                holder.syncIV.setVisibility(View.INVISIBLE);
                                holder.lastMotionTitleTV.setText("Sensitivity");
                                // Sensitivity "1" shows Normal, "2" medium, "3" High, and null or
                                // any other value NA.
                                if(model.getSensorSensitivity() != null &&
                                        model.getSensorSensitivity().equals("1")){
                                    holder.lastMotionTV.setText("Normal");
                                }else if(model.getSensorSensitivity() != null &&
                                        model.getSensorSensitivity().equals("2")){
                                    holder.lastMotionTV.setText("medium");
                                }else if(model.getSensorSensitivity() != null &&
                                        model.getSensorSensitivity().equals("3")){
                                    holder.lastMotionTV.setText("High");
                                }else {
                                    holder.lastMotionTV.setText("NA");
                                }

                            }
                        }else if (model.getId() != null && model.getId().startsWith("S20")){
                            holder.syncIV.setVisibility(View.VISIBLE);
                            holder.settingIV.setVisibility(View.VISIBLE);
                            holder.notificationIV.setVisibility(View.INVISIBLE);
                            holder.sirenStatusIV.setVisibility(View.INVISIBLE);
                            holder.lightStatusIV.setVisibility(View.INVISIBLE);

                            holder.co2TitleTv.setVisibility(View.VISIBLE);
                            holder.co2ValueTv.setVisibility(View.VISIBLE);
                            holder.tvocTitleTv.setVisibility(View.VISIBLE);
                            holder.tvocValueTv.setVisibility(View.VISIBLE);

                            holder.lightIntensityTitleTV.setText("Humidity");
                            holder.tempTitleTV.setText("Temp");
                            holder.lastMotionTitleTV.setText("AQI");
                            holder.co2TitleTv.setText("CO2");
                            holder.tvocTitleTv.setText("TVOC");

                            // Humidity is skipped when it is "NA"; otherwise it is rounded to a
                            // whole number, e.g. "45.67" becomes 4567.0 / 100.0 = 45.67, which
                            // rounds to 46 and shows "46 %".
                            if(model.getHumidity() != null && !model.getHumidity().equals("NA")){
                                String humidity = Math.round((Double.parseDouble(model.getHumidity()) * 100) / 100.0)+ " %";
                                holder.lightIntenSityTV.setText(humidity);
                            }else{
                                holder.lightIntenSityTV.setText("NA");
                            }
                            if(model.getCo2() != null && !model.getCo2().equals("NA")){
                                String co2 = model.getCo2()+ " ppm";
                                holder.co2ValueTv.setText(co2);
                            }else{
                                holder.co2ValueTv.setText("NA");
                            }
                            if(model.getAqi() != null){
                                holder.lastMotionTV.setText(model.getAqi());
                            }else{
                                holder.lastMotionTV.setText("NA");
                            }
                            // Temperature goes through the same rounding as humidity, so "21.4"
                            // shows "21 °C".
                            if(model.getCurrentTemp()!= null){
                                String temp = Math.round((Double.parseDouble(model.getCurrentTemp()) * 100) / 100.0)+ " \u00b0C";
                                holder.tempTV.setText(temp);
                            }else {
                                holder.tempTV.setText("NA");
                            }
                            if(model.getTvoc()!= null) {
                                String tvoc = model.getTvoc()+ " ppb";
                                holder.tvocValueTv.setText(tvoc);
                            }else{
                                holder.tvocValueTv.setText("NA");
                            }

                        }

                        // For "S20" the settings icon opens AirQualityFragment as a dialog and
                        // stops there. Every other prefix opens SettingActivity with the device
                        // and room details; "S10" and "S11" also pass wake-up time, online flag
                        // and sensitivity when present. The "state" extra is 2 while the sensor is
                        // on and 1 while it is off.
                        holder.settingIV.setOnClickListener(view ->{
                            if (model.getId().startsWith("S20")){
                                new AirQualityFragment().show(getSupportFragmentManager(), "dialog");
                                return;
                            }

                            Intent intent = new Intent(context, SettingActivity.class);
                            intent.putExtra("Hardware_id", model.getId());
                            intent.putExtra("room_id", model.getRoomId());
                            intent.putExtra("room_name", model.getRoomName());
                            intent.putExtra("Hardware_name", model.getName());
                            if(model.getId().startsWith("S10") || model.getId().startsWith("S11")){
                                if(model.getWakeUpTime() != null){
                                    intent.putExtra("wakeUpTime",model.getWakeUpTime());
                                }
                                intent.putExtra("isOnline",model.isOnline());
                                if(model.getSensorSensitivity() != null){
                                   intent.putExtra("sensorSensitivity",model.getSensorSensitivity());
                                }
                            }

                            if (model.isState()) {
                                intent.putExtra("state", 2);
                            } else {
                                intent.putExtra("state", 1);
                            }
                            startActivity(intent);
                        });
                        // Toggles the sensor: the target state is 1 when it is on now and 2 when
                        // it is off. "S12" is refused with a toast before the dialog is shown.
                        // "S04" sends "$M" + state + "000#", "S10"/"S11" write the state fields
                        // directly through updateSensorState without sending a command, and all
                        // others send "$M" + state + "002#", e.g. an active sensor gets "$M1002#".
                        holder.sEnableBtn.setOnClickListener(view -> {
                            if (model.getId().startsWith("S12")) {
                                Toast.makeText(context,"Not supported for this sensor",Toast.LENGTH_SHORT).show();
                                return;
                            }
                            loadingDialog.showDialog();
                            String command;
                            int state;
                            if(model.isState()){
                                state = 1;
                            }else{
                                state = 2;
                            }
                            if(model.getId().startsWith("S04")){
                                command = "$M"+state+"000#";
                            }else if(model.getId().startsWith("S10") || model.getId().startsWith("S11")){
                               updateSensorState(model.getId(),state);
                               return;
                            } else{
                                command = "$M"+state+"002#";
                            }
                            sendMessage(command, model.getId());
                        });

                        // An offline sensor only gets a toast and the check continues; a sensor
                        // whose state is false stops here. Smoke detectors get their sync command
                        // from SmokeSensorCommand built from the model, and every other type gets
                        // "$L2#".
                        holder.syncIV.setOnClickListener(v -> {
                            if(model.isOnline() == false){
                                Toast.makeText(context,"Sensor is Offline",Toast.LENGTH_SHORT).show();
                            }
                            if(model.isState() == false){
                                Toast.makeText(context,"turn on sensor first",Toast.LENGTH_SHORT).show();
                            }else {
                                loadingDialog.showDialog();
                                String command;
                                if (model.getControllerType().equals("Smoke Detector")) {
                                    command = SmokeSensorCommand.getSensorSyncCommand(model);
                                } else {
                                    command = "$L2#";
                                }
                                sendMessage(command, model.getId());
                            }
                        });
                    }catch (Exception e){
                        Log.d(TAG,"exception : "+e.getMessage());
                    }

                }

                @Override
                public void onDataChanged() {
                    loadingDialog.dismissDialog();
                    if (getItemCount() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        msgTV.setText("  No sensor added Click Here To Buy Now!!");
                        button.setVisibility(View.VISIBLE);
                        msgTV.setTextSize(16f);
                        msgTV.setTextColor(getResources().getColor(R.color.blue_3));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(UserSensorActivity.this, BuyProductes.class);
                                intent.putExtra("startedBy", "Sensor");
                                startActivity(intent);
                                finish();
                            }
                        });
                        msgTV.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        msgTV.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(DatabaseError e) {
                    Log.d(TAG,"exception : "+e.getMessage());
                }
            };
            // A grid with a span count of 1, which lays out one row per sensor.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(adapter);
        }catch(Exception e){
            Log.d(TAG,"exception : "+e.getMessage());
        }
    }

    /**
     * Writes the on/off state straight to the database instead of sending a command: state 2 sets
     * devices "state" to true and sensorSetting "sensorState" to "2", state 1 sets false and "1",
     * and any other value writes nothing.
     */
    private void updateSensorState(String deviceID,int state) {
        DatabaseReference deviceIDRef = DevicesReference.getDeviceIDRef(deviceID);
        DatabaseReference sensorSettingRef = localRef.getRef().child("sensorSetting").child(deviceID);
        if(deviceIDRef == null && sensorSettingRef == null){
            return;
        }
        switch (state){
            case 2:{
                deviceIDRef.child("state").setValue(true);
                sensorSettingRef.child("sensorState").setValue(""+state);
                break;
            }
            case 1:{
                deviceIDRef.child("state").setValue(false);
                sensorSettingRef.child("sensorState").setValue(""+state);
                break;
            }
        }
    }

    /**
     * Sends the JSON object {"config":"calibrate"} as the device command, then after 15000 ms
     * reads the device's "calibrated" flag once. A true value shows success; false, a missing node
     * or a cancelled read shows the failure toast.
     */
    private void sendCommandToCalibrate(SensorDetails model) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("config","calibrate" );
        String json = new Gson().toJson(map);
        sendMessage(json,model.getId());

        calibrateRunnable = () -> {
            DatabaseReference deviceIDRef = DevicesReference.getDeviceIDRef(model.getId());
            if(deviceIDRef == null){
                return;
            }
            deviceIDRef.child("calibrated").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists() && snapshot.getValue(Boolean.class)){
                          Toast.makeText(context,"Calibrated Successfully !!",Toast.LENGTH_SHORT).show();
                    }else{
                          Toast.makeText(context,"Calibration failed , try again !!",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(context,"Calibration failed , try again !!",Toast.LENGTH_SHORT).show();
                }
            });
        };
        calibrationHandler.postDelayed(calibrateRunnable,15000);

    }

    /**
     * Sends a JSON object holding the current user's uid and the device's room id as the command.
     * After 3000 ms it reads "uidAssign" once: true shows "Issue fixed", while false, a missing
     * node or a cancelled read shows the failure toast.
     */
    private void sendCommandToFixInstallationIssue(SensorDetails model) {
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("uid",FirebaseAuth.getInstance().getCurrentUser().getUid());
        map.put("roomId",model.getRoomId());
        String json = new Gson().toJson(map);
        sendMessage(json,model.getId());

        installationFixCheckRunnable = () -> {
            DatabaseReference deviceIDRef = DevicesReference.getDeviceIDRef(model.getId());
            if(deviceIDRef == null){
                return;
            }
            deviceIDRef.child("uidAssign").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if(snapshot.exists() && snapshot.getValue(Boolean.class)){
                          Toast.makeText(context,"Issue fixed !!",Toast.LENGTH_SHORT).show();
                    }else{
                          Toast.makeText(context,"Bug fix failed , try again !!",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Toast.makeText(context,"Bug fix failed , try again !!",Toast.LENGTH_SHORT).show();
                }
            });
        };
        handler.postDelayed(installationFixCheckRunnable,3000);
    }

    /**
     * Sets the room's people count to 0 first, then reads the room's sensor list once. The value
     * is cast to an ArrayList of strings, and every non-null id starting with "P" has its device
     * "peopleCount" set to 0. A null room reference stops before any write, and a null sensor
     * reference stops after the room count is reset.
     */
    private void resetRoomPeopleCount(String roomId, String deviceID) {
        DatabaseReference roomWisePeopleCountRef = RoomReference.getRoomWisePeopleCountRef(roomId);
        if(roomWisePeopleCountRef == null){
            return;
        }
        roomWisePeopleCountRef.setValue(0);
        DatabaseReference roomSensorRef = RoomReference.getRoomSensorRef(roomId);
        if(roomSensorRef == null){
            return;
        }
        roomSensorRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    ArrayList<String> snapshotList = (ArrayList<String>) snapshot.getValue();
                    if(snapshotList == null){
                        return;
                    }
                    for (String deviceId : snapshotList) {
                        if (deviceId != null && deviceId.startsWith("P")){
                            DatabaseReference deviceIDRef = DevicesReference.getDeviceIDRef(deviceId);
                            if(deviceIDRef != null){
                                    deviceIDRef.child("peopleCount").setValue(0);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Writes the command to the device's command slot. When that write completes, successful or
     * not, the dialog-dismiss runnable is posted with a 700 ms delay, and a failure also shows a
     * toast. Nothing is written when the command reference or the command is null.
     */
    private void sendMessage(String command,String id) {
        DatabaseReference deviceCommandPostRef = DevicesReference.deviceCommandPostRef(id);
        if(deviceCommandPostRef == null || command == null){
            return;
        }
        deviceCommandPostRef.setValue(command)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        handler.postDelayed(runnable,700);
                        if(!task.isSuccessful()){
                            Toast.makeText(context, "Some error occured try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // reset the command slot right after posting the command
        deviceCommandPostRef.setValue(ControllerCommand.clearCommand);
    }

    /**
     * Only whole-number strings convert: "23" gives "23" followed by the degree string resource.
     * null, "", "NA" and anything Integer.parseInt rejects, such as "23.5", return "NA", since the
     * exception is swallowed.
     */
    private String getIntTempInCelcious(String strTemp) {
        String temp = "NA";
        try {
            if (strTemp != null && !strTemp.equals("") && !strTemp.equals("NA")) {
                temp = Integer.parseInt(strTemp) + getResources().getString(R.string.degree_celcious_symbol);
            }
        } catch (Exception e) {
        }
        return temp;
    }

    /**
     * Builds a delete confirmation. Delete removes the device's nodes under devices,
     * sensorSetting, sensorDeviceToken and messages as separate writes without waiting for each
     * other, then reads the room's sensors list and removes the first child whose value equals the
     * device id. Cancel takes no action beyond the dialog closing.
     */
    public Dialog getDialog(final SensorDetails sensorDetails){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Sensor  ");
        builder.setMessage("Would you like to delete "+sensorDetails.getName()+" sensor ?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                FirebaseDatabase.getInstance().getReference().getRoot()
                        .child("devices")
                        .child(""+sensorDetails.getId())
                        .removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Both branches show the same toast text, so the message does not reflect
                        // whether the removal succeeded.
                        if(task != null && task.isSuccessful()){
                            Toast.makeText(context,"Deleted successful !!",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(context,"Deleted successful !!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                FirebaseDatabase.getInstance().getReference().getRoot()
                        .child("sensorSetting")
                        .child(""+sensorDetails.getId())
                        .removeValue();

                FirebaseDatabase.getInstance().getReference().getRoot()
                        .child("sensorDeviceToken")
                        .child(""+sensorDetails.getId())
                        .removeValue();
                GlobalApplication.firebaseRef.child("messages").child(sensorDetails.getId()).removeValue();

                GlobalApplication.firebaseRef.child("rooms").child(""+FirebaseAuth.getInstance().getCurrentUser().getUid())
                        .child(""+GlobalApplication.roomID)
                        .child("sensors")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // The loop returns after the first matching child, so when the id
                                // is listed more than once only that first entry is removed.
                                if(snapshot != null && snapshot.exists()){
                                    for ( DataSnapshot dataSnapshot: snapshot.getChildren()) {
                                        if(dataSnapshot != null
                                                && dataSnapshot.exists()
                                                && dataSnapshot.getValue() != null
                                                && dataSnapshot.getValue(String.class).equals(""+sensorDetails.getId())){
                                            GlobalApplication.firebaseRef.child("rooms").child(""+FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                    .child(""+GlobalApplication.roomID)
                                                    .child("sensors")
                                                    .child(""+dataSnapshot.getKey())
                                                    .removeValue();
                                            return;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });


            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        return builder.create();
    }
    /**
     * Starting listening here, paired with stopListening in onStop, means the list receives
     * database updates only while the screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "....onStart() ");
        if(adapter != null){
            adapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "....onStop() ");
        if(adapter != null){
            adapter.stopListening();
        }
    }

    /**
     * Paired with addListener in onResume, so connection changes only reach this screen while it
     * is in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG,"....onPause() ");
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"....Resume() ");
        GlobalApplication.checkInternetConnections.addListener(this);

    }

    /**
     * Required by TabConnectionListener; tab connection changes have no effect on this screen.
     */
    @Override
    public void tabConnectionStatus(boolean isTabConnected) {

    }

    /**
     * The snackbar is dismissed when the connection returns and shown when it drops; nothing
     * happens if the snackbar was never created.
     */
    @Override
    public void internetConnectionStatus(boolean isInternetConnected) {
        if(isInternetConnected && offlineModeSnackBar != null){
            offlineModeSnackBar.dismiss();
        }else if(isInternetConnected == false && offlineModeSnackBar != null){
            offlineModeSnackBar.show();
        }
    }

    /**
     * finish() is called after the default back handling so this screen always closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The toolbar home button is routed to onBackPressed; the method returns true for every item,
     * so no item is passed on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Pending dismiss and installation-check callbacks are removed from handler before it is set
     * to null, so they cannot run against a destroyed screen, and the loading dialog is dismissed
     * before its reference is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(handler != null && runnable != null){
            handler.removeCallbacks(runnable);
        }
        if (adapter != null) {
            adapter = null;
        }
        if(loadingDialog != null){
            loadingDialog.dismissDialog();
        }
        if(installationFixCheckRunnable != null){
            handler.removeCallbacks(installationFixCheckRunnable);
        }
        loadingDialog=null;
        handler=null;
        runnable=null;
        installationFixCheckRunnable = null;
    }
}
