/*
 * Shows and edits the settings of one hardware controller, identified by the "hardwareID" intent
 * extra. onCreate resolves the command node and the signal-strength node, binds the views, and
 * attaches realtime listeners on the device node, the last-active node and the signal-strength
 * node. Those listeners keep the views current, along with the shared fields touchSwitchModel,
 * uidAssign and vdpDeviceModel that the click handlers read. User actions become command strings
 * written to the device's command node, usually followed at once by a clearing write. Deletion
 * requires an email/password sign-in dialog and then dispatches on the ID's first letter to a
 * per-type controller; onDestroy removes the listeners and pending handler callbacks.
 */
package com.welmeno.mydeft.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.commands.ControllerCommand;
import com.welmeno.mydeft.android.controllerDelete.CurtainController;
import com.welmeno.mydeft.android.controllerDelete.DeleteOperationInterface;
import com.welmeno.mydeft.android.controllerDelete.IRController;
import com.welmeno.mydeft.android.controllerDelete.LockController;
import com.welmeno.mydeft.android.controllerDelete.SensorController;
import com.welmeno.mydeft.android.controllerDelete.SwitchController;
import com.welmeno.mydeft.android.controllerDelete.VdpController;
import com.welmeno.mydeft.android.controllerDelete.WaterFlowController;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.controller.TouchSwitchModel;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.vdp.model.VDPDeviceModel;
import com.leo.simplearcloader.SimpleArcDialog;

import java.util.HashMap;

/**
 * Acts as the single click listener for the buttons, chips and hardware card wired in
 * setDataToView. It also receives the delete success and failure callbacks through
 * DeleteOperationInterface.
 */
public class HSettingActivity extends AppCompatActivity implements View.OnClickListener, DeleteOperationInterface {

    /**
     * Passed during initView to updateExpandIconbyValue and expandNetwordUI, whose bodies are
     * empty.
     */
    private boolean showNetworkDetails = false;
    private MaterialToolbar toolbar;
    private ConstraintLayout syncIV;
    private TextView hIdTV,networkNameTv, networkPasswordTV;
    private TextView lastActive,signalPercentageTV;
    private Chip  calibrateChip, ledConfigChip, childLockChip, cleaningModeChip, stateRetentionChip;
    private HorizontalScrollView deviceConfigLayout;
    private ChipGroup deviceConfigChipGroup;
     /**
      * Created together with the activity. It runs the delayed calibration check and the runnable
      * posted by sendMessage. onDestroy sets it to null after cancelling calibrateRunnable.
      */
     private Handler calibrationHandler = new Handler();
     /**
      * Holds the pending single read of the "calibrated" flag, so onDestroy can cancel it if the
      * screen closes within the 15 second wait.
      */
     private Runnable calibrateRunnable;
    
    private Button resetBTN, deleteBTN;
    private String hardwareID;
    /**
     * commandNodeRef and wifiSignalStrengthRef are resolved in onCreate from hardwareID; deviceRef
     * and lastActiveRef are set when their listeners are attached, and all four are released in
     * onDestroy.
     */
    private DatabaseReference wifiSignalStrengthRef,commandNodeRef,lastActiveRef,deviceRef;
    private ValueEventListener wifiSignalStrengthListener,lastActiveVEL,devicesVEL;
    private ControllerDetails controllerDetails;
    private CommonMethods commonMethods;
    private Context context;
    private SimpleArcDialog dialog;
    private SwitchController switchController;
    private CurtainController curtainController;
    private SensorController sensorController;
    private IRController irController;
    private LockController lockController;
    private WaterFlowController flowController;
    private VdpController vdpController;
    private TextView macIdTv;
    private MaterialButton  refreshNetworkIv;
    private MaterialCardView hardwareCV;
    private CircularProgressDrawable cpDrawable;
    /**
     * The handler is created lazily by waitForUpdateData. The runnable is built once there and
     * reused on later deletes, and sendMessage also posts it on calibrationHandler.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Mirrors the device node's "uidAssign" child, read only for IDs starting with "P".
     * deleteController and the delayed check in waitForUpdateData both branch on it.
     */
    private boolean uidAssign;
    private VDPDeviceModel  vdpDeviceModel;
    /**
     * Non-null only after the device listener has parsed a "CS" device whose version passes the
     * check. The LED, child lock, cleaning mode and state retention handlers do nothing while it
     * is null.
     */
    TouchSwitchModel touchSwitchModel = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_setting_test);
        context = this;
        commonMethods = new CommonMethods();
        // hardwareID and controllerDetails come from the launching intent. Most later steps use
        // them without another null check.
        if (getIntent() != null) {
            hardwareID = getIntent().getStringExtra("hardwareID");
            controllerDetails = (ControllerDetails) getIntent().getSerializableExtra("controllerDetails");
        }
        commandNodeRef = commonMethods.commandPathRef(hardwareID);
        wifiSignalStrengthRef = commonMethods.getWifiSignalStrengthRef(hardwareID);
        // Stops setup before any view is bound when either reference cannot be built. In that case
        // no listeners are attached, which is why onDestroy checks each reference before removing
        // anything.
        if (commandNodeRef == null || wifiSignalStrengthRef == null) {
            Toast.makeText(context, "Something wrong ,try again!!", Toast.LENGTH_SHORT).show();
            return;
        }
        // One spinner drawable is shared by every chip that shows progress. Starting it twice is
        // avoided with isRunning, and it is stopped when fresh touch-switch data or a calibration
        // result arrives.
        cpDrawable = new CircularProgressDrawable(this);
        cpDrawable.setStyle(CircularProgressDrawable.DEFAULT);
         cpDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        // initView must run first because the three calls after it touch the views it looks up.
        // setDataToView also creates the loading dialog that later click handlers show.
        initView();
        initialiseConfigurationLayout();
        initDevicesListener();
        setDataToView();
    }

    /**
     * Always reveals the configuration strip. The calibrate chip inside it appears only for IDs
     * starting with "P", for example "P12", and stays hidden for "CS1".
     */
    private void initialiseConfigurationLayout() {
        deviceConfigLayout.setVisibility(View.VISIBLE);
        if(hardwareID.startsWith("P")) {
            deviceConfigLayout.setVisibility(View.VISIBLE);
            calibrateChip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called from the device listener once a touch switch reports a new enough version. It reveals
     * the four touch-configuration chips in the strip.
     */
    private void showCsConfigLayout(){
        deviceConfigLayout.setVisibility(View.VISIBLE);
        ledConfigChip.setVisibility(View.VISIBLE);
        childLockChip.setVisibility(View.VISIBLE);
        cleaningModeChip.setVisibility(View.VISIBLE);
        stateRetentionChip.setVisibility(View.VISIBLE);
    }

    /**
     * VDP devices, meaning IDs starting with "V", live under a separate node from other devices.
     * If no reference can be built, the screen simply gets no live device data.
     */
    private void initDevicesListener() {
        if(hardwareID.startsWith("V"))
            deviceRef = DevicesReference.getVdpDeviceIDRef(hardwareID);
        else
            deviceRef = DevicesReference.getDeviceIDRef(hardwareID);
        if(deviceRef == null)
            return;
           // Fires on attach and on every change of the device node, so the chips and the network
           // fields follow the device while the screen is open.
           devicesVEL = deviceRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Becomes true only when a "CS" device passes the version check. Otherwise the
                    // touch model is cleared below, so a stale or too-old model never drives the
                    // touch chips.
                    boolean isDataChanged = false;
                    ControllerDetails model = null;
                    if(snapshot.exists()){
                        model = snapshot.getValue(ControllerDetails.class);
                        // A missing ID ends processing before setDeviceData runs, so the shown
                        // values stay as they were.
                        if(model == null || model.getId() == null)
                            return;
                        // The last-active text is hidden while the device reports online and shown
                        // again once it goes offline.
                        if(model.isOnline())
                            lastActive.setVisibility(View.GONE);
                        else
                            lastActive.setVisibility(View.VISIBLE);
                        // The flag is updated only when the child exists, so a missing child keeps
                        // the previous value. A stored null becomes false through
                        // Boolean.TRUE.equals.
                        if(model.getId().startsWith("P") && snapshot.hasChild("uidAssign"))
                            uidAssign = Boolean.TRUE.equals(snapshot.child("uidAssign").getValue(Boolean.class));
                        // The same snapshot is parsed a second time as a TouchSwitchModel to read
                        // the touch-specific flags and the version.
                        if(model.getId().startsWith("CS")) {
                            touchSwitchModel = snapshot.getValue(TouchSwitchModel.class);
                            if (touchSwitchModel != null && touchSwitchModel.getVersion() != null){
                                try {
                                    // version digits without dots, last digit dropped
                                    String version = String.join("", touchSwitchModel.getVersion().split("\\."));
                                    if(Integer.parseInt(version.substring(0, version.length() - 1)) >= 15000) {
                                        isDataChanged = true;
                                        showCsConfigLayout();
                                    }
                                } catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Snackbar snackbar = Snackbar.make(findViewById(R.id.cl), "Assign version to access touch config modes", Snackbar.LENGTH_INDEFINITE);
                                    snackbar.setAction("Assign", view -> new MaterialAlertDialogBuilder(context)
                                            .setTitle("Assign Version")
                                            .setMessage("Are you sure you want to assign version to this device?")
                                            .setPositiveButton("Yes", (dialogInterface, i) -> {
                                                if (hardwareID != null && !hardwareID.isEmpty())
                                                    sendTouchCommands("Version", hardwareID);
                                            })
                                            .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                                            .show());
                                    snackbar.show();
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(findViewById(R.id.cl), "Assign version to access touch config modes", Snackbar.LENGTH_INDEFINITE);
                                snackbar.setAction("Assign", view -> new MaterialAlertDialogBuilder(context)
                                        .setTitle("Assign Version")
                                        .setMessage("Are you sure you want to assign version to this device?")
                                        .setPositiveButton("Yes", (dialogInterface, i) -> {
                                            if (hardwareID != null && !hardwareID.isEmpty())
                                                sendTouchCommands("Version", hardwareID);
                                        })
                                        .setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss())
                                        .show());
                                snackbar.show();
                            }
                        }
                        // Kept for changeNightVision, which reads the VDP device's current
                        // night-vision state.
                        if(model.getId().startsWith("V"))
                            vdpDeviceModel = snapshot.getValue(VDPDeviceModel.class);
                    }
                    // Clears the touch model when the version check failed or did not run. This
                    // also covers a non-existent snapshot, where the model stays null.
                    if(!isDataChanged)
                        touchSwitchModel = null;
                    // Runs even when the snapshot does not exist. The null model then makes
                    // setDeviceData fall back to "NA" for the network name, password and MAC ID.
                    setDeviceData(model, touchSwitchModel);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
         }

    /**
     * Defaults every text field to "NA" and replaces a value only when the model provides it. The
     * touch chips are updated only when a touch model is passed, which also stops the progress
     * spinner they may be showing.
     */
    private void setDeviceData(ControllerDetails model, TouchSwitchModel touchSwitchModel) {
            String networkName = "NA";
            String networkPassword = "NA";
            if (model != null && model.getWifiSsid() != null)
                networkName = model.getWifiSsid();
            if (model != null && model.getWifiPassword()!= null)
                networkPassword = model.getWifiPassword();
           // A green tick marks each enabled touch option and no icon marks a disabled one. This
           // is what the chip click handlers read back to decide the next toggle.
           if(touchSwitchModel != null){
               if(cpDrawable.isRunning())
                   cpDrawable.stop();
               if(touchSwitchModel.isChildLock())
                   childLockChip.setChipIcon(AppCompatResources.getDrawable(this, R.drawable.ic_greentick));
              else
                   childLockChip.setChipIcon(null);
               if(touchSwitchModel.isCleaningMode())
                   cleaningModeChip.setChipIcon(AppCompatResources.getDrawable(this, R.drawable.ic_greentick));
              else
                   cleaningModeChip.setChipIcon(null);
               if(touchSwitchModel.isStateRetention())
                   stateRetentionChip.setChipIcon(AppCompatResources.getDrawable(this, R.drawable.ic_greentick));
              else
                   stateRetentionChip.setChipIcon(null);
               // "on" gives a tick with "Led On", and "off" gives no icon with "Led Off". Any
               // other value, including null, is shown as "Led Auto" with a tick.
               if(touchSwitchModel.getTouchLedMode() != null && touchSwitchModel.getTouchLedMode().equals("on")) {
                   ledConfigChip.setChipIcon(AppCompatResources.getDrawable(this, R.drawable.ic_greentick));
                   ledConfigChip.setText("Led On");
               } else if(touchSwitchModel.getTouchLedMode() != null && touchSwitchModel.getTouchLedMode().equals("off")){
                   ledConfigChip.setChipIcon(null);
                   ledConfigChip.setText("Led Off");
               } else {
                   ledConfigChip.setChipIcon(AppCompatResources.getDrawable(this, R.drawable.ic_greentick));
                   ledConfigChip.setText("Led Auto");
               }
           }
            // An empty MAC ID is treated the same as a missing one and shows "NA".
            if (model != null && model.getMacId() != null && !model.getMacId().isEmpty())
                macIdTv.setText(model.getMacId());
            else
                macIdTv.setText("NA");
            setNetworkName(networkName);
            setNetworkPassword(networkPassword);
   }

    /**
     * Both setters skip the update if the view was not found in the layout.
     */
    private void setNetworkName(String name){
        if(networkNameTv !=null)
            networkNameTv.setText(name);
    }
    private void setNetworkPassword(String name){
        if(networkPasswordTV !=null)
            networkPasswordTV.setText(name);
    }


    /**
     * Binds every view used later, so it must run before the configuration, listener and data
     * methods in onCreate.
     */
    private void initView() {
        deleteBTN =  findViewById(R.id.delete_btn);
        resetBTN = findViewById(R.id.reset_btn);
        syncIV = findViewById(R.id.sync_signal_iv);
        hIdTV = findViewById(R.id.hid_value_tv);
        signalPercentageTV = findViewById(R.id.signal_value_tv);
        networkNameTv = findViewById(R.id.network_value_tv);
        networkPasswordTV = findViewById(R.id.password_value_tv);
        macIdTv = findViewById(R.id.mac_id_tv);
        refreshNetworkIv = findViewById(R.id.refresh_network_ib);
        lastActive = findViewById(R.id.lastActive_value_tv);
        calibrateChip = findViewById(R.id.calibrate_chip);
        ledConfigChip = findViewById(R.id.led_config_chip);
        childLockChip = findViewById(R.id.child_lock_chip);
        cleaningModeChip = findViewById(R.id.cleaning_mode_chip);
        stateRetentionChip = findViewById(R.id.state_retention_chip);
        // The configuration strip's visibility is controlled in code by
        // initialiseConfigurationLayout and showCsConfigLayout.
        deviceConfigLayout = findViewById(R.id.horizontalScrollView2);
        deviceConfigChipGroup = findViewById(R.id.device_configuration_CG);
        toolbar = findViewById(R.id.topAppBar);
        setToolBar();
        updateExpandIconbyValue(showNetworkDetails);
        expandNetwordUI(showNetworkDetails);
        hardwareCV = findViewById(R.id.hardware_cv);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow, which onOptionsItemSelected maps to
     * a back press.
     */
    private void setToolBar() {
        toolbar.setTitle("Controller Settings");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void updateLastActive(long timestamp, TextView lastActiveTv) {
        String timeDuration = CommonMethods.getTimeDuration(timestamp);
        lastActiveTv.setText(timeDuration);
    }

    /**
     * Creates the shared loading dialog, attaches the last-active and signal-strength listeners,
     * and registers this activity as the click listener of every interactive view.
     */
    private void setDataToView() {
        dialog = commonMethods.getDialog(context);
        hIdTV.setText("" + hardwareID);
        lastActiveRef = DevicesReference.getLastActive(hardwareID);
        // The listener stays attached until onDestroy and refreshes the relative "last active"
        // text on every change.
        lastActiveVEL = lastActiveRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // Expects the node to be a map with a numeric "time" entry.
                    // CommonMethods.getTimeDuration turns that value into the displayed duration
                    // text.
                    HashMap<String,Long> lastActiveMap = (HashMap<String, Long>) snapshot.getValue();
                    lastActive.setText(CommonMethods.getTimeDuration(lastActiveMap.get("time")));
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(HSettingActivity.this, "Unable To Get LastActive", Toast.LENGTH_LONG).show();
            }
        });
       // Starts the live signal-strength display before the sync control becomes clickable.
       updateWifiStrength();
        deleteBTN.setOnClickListener(this);
        resetBTN.setOnClickListener(this);
        syncIV.setOnClickListener(this);
        ledConfigChip.setOnClickListener(this);
        childLockChip.setOnClickListener(this);
        cleaningModeChip.setOnClickListener(this);
        stateRetentionChip.setOnClickListener(this);
        calibrateChip.setOnClickListener(this);
        hardwareCV.setOnClickListener(this);
        // The refresh control is made visible here and triggers getConfig when clicked.
        refreshNetworkIv.setVisibility(View.VISIBLE);
        refreshNetworkIv.setOnClickListener(this);
  }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sync_signal_iv) {
            syncWifiSignalStrength();
        } else if (id == R.id.reset_btn) {
            resetController();
      } else if (id == R.id.delete_btn) {
            deleteController(controllerDetails);
      } else if (id == R.id.calibrate_chip){
            if(!cpDrawable.isRunning())
                cpDrawable.start();
            calibrateChip.setChipIcon(cpDrawable);
            calibrateController();
         } else if(id == R.id.led_config_chip){
                changeLedConfig();
           } else if(id == R.id.child_lock_chip){
            if(!cpDrawable.isRunning())
                cpDrawable.start();
            childLockChip.setChipIcon(cpDrawable);
            changeChildLock();
           } else if(id == R.id.cleaning_mode_chip){
            if(!cpDrawable.isRunning())
                cpDrawable.start();
            cleaningModeChip.setChipIcon(cpDrawable);
            changeCleaningMode();
          } else if(id == R.id.state_retention_chip){
            if(!cpDrawable.isRunning())
                cpDrawable.start();
            stateRetentionChip.setChipIcon(cpDrawable);
            changeStateRetention();
        } else if(id == R.id.hardware_cv){
            // Copies the hardware ID to the clipboard. The toast appears only up to API level
            // S_V2, since later Android versions show their own clipboard confirmation.
            if(hardwareID != null && !hardwareID.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Hardware ID", hardwareID);
                clipboard.setPrimaryClip(clip);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
            }
        } else if(id == R.id.refresh_network_ib){
            getConfig();
        }
  }

    /**
     * Sends the configuration request for this device. The progress bar is shown and the refresh
     * control disabled for 2000 ms, regardless of whether the device answers.
     */
    private void getConfig() {
        if (hardwareID != null && !hardwareID.isEmpty()){
            // Posted before the command is sent, so the controls are restored after 2 seconds even
            // if the write fails.
            refreshNetworkIv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    refreshNetworkIv.setEnabled(true);

                }
            }, 2000);
            findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            refreshNetworkIv.setEnabled(false);
            sendMessage(commonMethods.getConfigCommand(hardwareID), hardwareID);
        }
    }

    /**
     * Toggles night vision from the last VDP model received: off sends mode 2 and on sends mode 1,
     * each with a toast. Nothing is sent until a VDP snapshot has arrived.
     */
    private void changeNightVision() {
        if(vdpDeviceModel!=null){
            String command = "";
            if(!vdpDeviceModel.isNightVision()) {
                command = CommonMethods.createCommandForVdpConfig(2, 0, 0);
                Toast.makeText(context, "turning night vision On", Toast.LENGTH_SHORT).show();
            }
            else{
                command = CommonMethods.createCommandForVdpConfig(1, 0, 0);
                Toast.makeText(context, "turning night vision Off", Toast.LENGTH_SHORT).show();

            }
            sendMessage(command, hardwareID);
        }
    }

    /**
     * Offers On, Off and Auto. The chosen index maps to LED mode 2, 1 and 3 respectively, and
     * every other touch setting is sent as 0.
     */
    private void changeLedConfig() {
        if(touchSwitchModel != null)
            new MaterialAlertDialogBuilder(this)
                    .setTitle("Select LED Mode")
                    .setItems(new String[]{"On", "Off", "Auto"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             if(touchSwitchModel.getId() != null && !touchSwitchModel.getId().isEmpty()) {
                                 // Example: choosing "Off" (index 1) sends "$C10000000F" to the
                                 // switch's own ID.
                                 switch (which) {
                                     case 0:
                                         createCommandForTouchConfig(2, 0, 0, 0, touchSwitchModel.getId());
                                         break;
                                     case 1:
                                         createCommandForTouchConfig(1, 0, 0, 0, touchSwitchModel.getId());
                                         break;
                                     case 2:
                                         createCommandForTouchConfig(3, 0, 0, 0, touchSwitchModel.getId());
                                         break;
                                 }
                             } else
                                 Toast.makeText(HSettingActivity.this, "Cant find controller ID", Toast.LENGTH_LONG).show();
                        }
                    }).show();
    }

    /**
     * Sends the opposite of the current state: 1 when child lock is on, 2 when it is off, with the
     * other positions left at 0. The chip icon changes only after the device node reports the new
     * value.
     */
    private void changeChildLock(){
        if(touchSwitchModel != null){
            if(touchSwitchModel.isChildLock())
                createCommandForTouchConfig(0, 1, 0, 0, touchSwitchModel.getId());
            else
                createCommandForTouchConfig(0, 2, 0, 0, touchSwitchModel.getId());
        }
    }

    /**
     * Same toggle scheme in the third position: 1 when cleaning mode is currently on, 2 when it is
     * off.
     */
    private void changeCleaningMode(){
        if(touchSwitchModel != null){
            if(touchSwitchModel.isCleaningMode())
                createCommandForTouchConfig(0, 0, 1, 0, touchSwitchModel.getId());
            else
                createCommandForTouchConfig(0, 0, 2, 0, touchSwitchModel.getId());
        }
    }

    /**
     * Same toggle scheme in the fourth position: 1 when state retention is currently on, 2 when it
     * is off.
     */
    private void changeStateRetention() {
        if(touchSwitchModel != null){
            if(touchSwitchModel.isStateRetention())
                createCommandForTouchConfig(0, 0, 0, 1, touchSwitchModel.getId());
            else
                createCommandForTouchConfig(0, 0, 0, 2, touchSwitchModel.getId());
        }
    }

    private void createCommandForTouchConfig(int ledConfigMode, int childLockConfigValue, int cleaningModeConfigValue, int stateRetentionModeValue, String deviceId) {
        // Concatenates the four values as single digits, then four zeros and "F". Example: (0, 2,
        // 0, 0) gives "$C02000000F". A value above 9 would add digits and shift the positions that
        // follow.
        String  command = "$C" + ledConfigMode + childLockConfigValue + cleaningModeConfigValue +
                stateRetentionModeValue + "0" + "0" + "0" + "0" + "F";
        Log.i("commandTouch", command);
        sendTouchCommands(command, deviceId);
    }

    /**
     * Writes the command and then the clear value to the command node of deviceId, not necessarily
     * hardwareID. A null reference or null command sends nothing.
     */
    private void sendTouchCommands(String command, String deviceId){
        DatabaseReference databaseReference = DevicesReference.deviceCommandPostRef(deviceId);
        if (databaseReference != null) {
            if(command != null) {
                // The second write is issued right after the first without waiting for it to
                // complete.
                databaseReference.setValue(command);
                databaseReference.setValue(ControllerCommand.clearCommand);
            }
        }
     }

    /**
     * Resets the device's "calibrated" flag to false, sends a calibrate command, and reads the
     * flag once 15 seconds later. The toast reports success only if the device has set the flag
     * back to true by then.
     */
    private void calibrateController() {
        HashMap<String, String> map = new HashMap<>();
        map.put("config", "calibrate");
        Gson gson = new Gson();
        // Gson turns the map into the JSON text {"config":"calibrate"}, which sendMessage writes
        // as a plain string.
        String commandString = gson.toJson(map);
        DatabaseReference calibratedRef;
        DatabaseReference databaseReference = DevicesReference.getDeviceIDRef(hardwareID);
        if (databaseReference == null)
            return;
        else
            calibratedRef = databaseReference.child("calibrated");
        // Clearing the flag before sending the command keeps a true value left over from an
        // earlier calibration from counting as success.
        calibratedRef.setValue(false);
        sendMessage(commandString, hardwareID);
        // Registers a single read rather than a lasting listener, so the outcome reflects only the
        // flag's value when the 15 seconds are up.
        calibrateRunnable = () -> calibratedRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (cpDrawable.isRunning())
                    cpDrawable.stop();
                calibrateChip.setChipIcon(AppCompatResources.getDrawable(context, R.drawable.ic_greentick));
                // A missing flag or a false value is reported as a failure, but the chip still
                // shows the green tick.
                if (snapshot.exists() && Boolean.TRUE.equals(snapshot.getValue(Boolean.class)))
                    Toast.makeText(context, "Calibrated Successfully !!", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "Calibration failed , try again !!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                calibrateChip.setChipIcon(AppCompatResources.getDrawable(context, R.drawable.ic_outline_close_24));
                Toast.makeText(context, "Calibration failed , try again !!", Toast.LENGTH_SHORT).show();

            }
        });
        // Stored in calibrateRunnable so that onDestroy can cancel the pending check.
        calibrationHandler.postDelayed(calibrateRunnable, 15000);
    }


    /**
     * Writes a command to the device's command node and then the clear command. A failed first
     * write is reported in a toast, and a missing reference or command sends nothing.
     */
    private void sendMessage(String command, String hardwareID) {
            DatabaseReference databaseReference = DevicesReference.deviceCommandPostRef(hardwareID);
            if (databaseReference != null && command != null) {

                // On completion it also posts the shared runnable field on calibrationHandler
                // after 700 ms.
                databaseReference.setValue(command).addOnCompleteListener(task -> {
               calibrationHandler.postDelayed(runnable, 700);

                if (!task.isSuccessful())
                        Toast.makeText(context, "Some error occurred try again", Toast.LENGTH_SHORT).show();
                });

                // Issued immediately after the command write, so it does not wait for the
                // completion callback above.
                databaseReference.setValue(ControllerCommand.clearCommand);
            }
    }

    /**
     * IDs starting with "P" that still have a UID assigned first go through
     * resetControllerDetails. Every other ID goes straight to the sign-in dialog. A null
     * hardwareID does nothing.
     */
    private void deleteController(ControllerDetails details) {
        if(hardwareID == null)
            return;
        if(hardwareID.startsWith("P")){
            if(!uidAssign)
                getAuthenticationDialog(details).show();
            else resetControllerDetails();
        } else
            getAuthenticationDialog(details).show();
    }

    /**
     * Asks the device to drop its UID assignment by writing {"uidAssign":false}, then "aa", to the
     * command node. The loading dialog stays up until the delayed check in waitForUpdateData.
     */
    private void resetControllerDetails() {
        HashMap<String, Boolean> map = new HashMap<>();
        map.put("uidAssign", false);
        Gson gson = new Gson();
        String commandString = gson.toJson(map);
        showDialog();
        // The 5 second wait starts only after the first write completes, giving the device
        // listener time to report the new uidAssign value.
        commandNodeRef.setValue(commandString).addOnCompleteListener(task -> waitForUpdateData());
        commandNodeRef.setValue("aa");
    }

    /**
     * Lazily creates the handler and the runnable, then schedules the runnable after 5000 ms.
     */
    private void waitForUpdateData() {
        if (handler == null)
            handler = new Handler();
        if (runnable == null) {
            // If the device has cleared uidAssign by the time it runs, the deletion sign-in opens.
            // Otherwise deletion is reported as failed, and the loading dialog is dismissed in
            // both cases.
            runnable = () -> {
                if(!uidAssign)
                    getAuthenticationDialog(controllerDetails).show();
                else Toast.makeText(context, "Delete failed, Try again !!", Toast.LENGTH_SHORT).show();
                dismissDialog();
            };
        }
        // Each call schedules another run, so repeated delete taps can queue several checks.
        handler.postDelayed(runnable, 5000);
    }



    /**
     * Keeps the signal percentage live. The listener is stored so that onDestroy can detach it,
     * and a missing value leaves the last shown percentage in place.
     */
    private void updateWifiStrength() {
        wifiSignalStrengthListener = wifiSignalStrengthRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if(snapshot.exists()){
                    String signalStrength = snapshot.getValue(String.class);
                    updateWifiStrengthToView(signalStrength);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
     }

    /**
     * CommonMethods converts the raw reading; a null result leaves the text unchanged, and
     * anything else is shown with a "%" suffix.
     */
    private void updateWifiStrengthToView(String signalStrength){
        signalStrength = commonMethods.calculateWifiSignalStrength(signalStrength);
        if(signalStrength != null)
            signalPercentageTV.setText(signalStrength +"%");
    }

    /**
     * Requests a fresh signal reading by writing the command and then "aa". The new value reaches
     * the screen through the signal-strength listener, not through this method.
     */
    private void syncWifiSignalStrength(){
        showDialog();
        commandNodeRef.setValue(commonMethods.wifiSignalStrengthCommand(hardwareID));
        // The loading dialog closes when this second write completes. The toast checks isComplete,
        // which is always true inside a completion listener, so it shows even when the write
        // failed.
        commandNodeRef.setValue("aa").addOnCompleteListener(task -> {
            dismissDialog();
            if(task.isComplete())
                Toast.makeText(context, "sync done!!", Toast.LENGTH_SHORT).show();
        });
    }

    private void expandNetwordUI(boolean expend){
    }

    private void updateExpandIconbyValue(boolean value){
    }

    /**
     * Opens ResetSensorActivity with the hardware ID, a type label and the controller name. IDs
     * whose first letter is not one of the cases below open nothing.
     */
    private void resetController() {
        Intent intent = new Intent(context, ResetSensorActivity.class);
        // Reads the first character of the ID from the intent's controllerDetails, so that extra
        // must be present and carry a non-empty ID.
        switch (controllerDetails.getId().charAt(0)) {
            case 'C':
                intent.putExtra("controllerType", "Switch");
                intent.putExtra("hardwareId", controllerDetails.getId() + "");
                intent.putExtra("controllerName", controllerDetails.getName() + "");
                startActivity(intent);
                break;
            case 'S':
            case 'P':
                intent.putExtra("hardwareId", controllerDetails.getId() + "");
                intent.putExtra("controllerType", "Sensor");
                intent.putExtra("controllerName", controllerDetails.getName() + "");
                startActivity(intent);
                break;
            case 'L':
                intent.putExtra("hardwareId", controllerDetails.getId() + "");
                intent.putExtra("controllerType", "Lock");
                intent.putExtra("controllerName", controllerDetails.getName() + "");
                startActivity(intent);
                break;
            case 'I':
                intent.putExtra("hardwareId", controllerDetails.getId() + "");
                intent.putExtra("controllerType", "IR");
                intent.putExtra("controllerName", controllerDetails.getName());
                startActivity(intent);
                break;
            // For "G" the type label comes from the controller's own controllerType field instead
            // of a fixed string.
            case 'G':
                intent.putExtra("hardwareId", controllerDetails.getId());
                intent.putExtra("controllerType", controllerDetails.getControllerType());
                intent.putExtra("controllerName", controllerDetails.getName());
                startActivity(intent);
                break;
            case 'M':
                intent.putExtra("hardwareId", controllerDetails.getId() + "");
                intent.putExtra("controllerType", "Curtain");
                intent.putExtra("controllerName", controllerDetails.getName() + "");
                startActivity(intent);
                break;
            case 'V':
                intent.putExtra("hardwareId", controllerDetails.getId());
                intent.putExtra("controllerType", "VDP");
                intent.putExtra("controllerName", controllerDetails.getName());
                startActivity(intent);

                break;
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
            return super.onOptionsItemSelected(item);
    }


    /**
     * Finishes the activity explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Builds the "Delete Controller" sign-in dialog with the current user's email prefilled. The
     * caller must show it. If building throws, a toast is shown and the result is null, or a
     * dialog whose buttons are unwired if the error came after create.
     */
    public Dialog  getAuthenticationDialog(ControllerDetails controllerDetails) {
         AlertDialog alertDialog = null;

        try {
            // Uses the Material3 alert dialog style together with the custom email/password layout
            // inflated below.
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, com.google.android.material.R.style.MaterialAlertDialog_Material3);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams")
            View customLayout = inflater.inflate(R.layout.email_password_auth_layout, null);
            TextView titleTV = customLayout.findViewById(R.id.title_tv);
            titleTV.setVisibility(View.GONE);
            EditText emailET = customLayout.findViewById(R.id.email_et);
            EditText passwordET = customLayout.findViewById(R.id.password_et);
            TextView cancelBtn = customLayout.findViewById(R.id.cancel_btn);
            TextView okBtn = customLayout.findViewById(R.id.ok_btn);

            alertDialogBuilder.setTitle("Delete Controller");
            alertDialogBuilder.setView(customLayout);

            alertDialog = alertDialogBuilder.create();
            // A final copy of the dialog lets the button lambdas below dismiss it.
            AlertDialog finalAlertDialog = alertDialog;
            cancelBtn.setOnClickListener(v -> finalAlertDialog.dismiss());
            passwordET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Sets or clears the "enter password" error as the user types, so an emptied
                    // field is flagged at once.
                    if (charSequence.length() > 0)
                        passwordET.setError(null);
                    else passwordET.setError("enter password ");

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
             // Prefills with the signed-in user's email, which assumes a user is signed in when
             // the dialog is built.
             emailET.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
            emailET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 0)
                        emailET.setError(null);
                    else emailET.setError("enter email ");
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Both fields filled: sign in. Email filled but password empty: flag the password.
            // Email empty: flag the email. Nothing is sent until both fields are non-empty.
            okBtn.setOnClickListener(view -> {
                if (emailET.getText() != null && passwordET.getText() != null && !emailET.getText().toString().equals("") && !passwordET.getText().toString().equals("")) {
                     showDialog();
                    // The loading dialog stays open across the sign-in. It is dismissed here only
                    // on failure; on success it stays until a delete callback or the destroy
                    // cleanup closes it.
                    FirebaseAuth.getInstance().signInWithEmailAndPassword(emailET.getText().toString(), passwordET.getText().toString()).addOnCompleteListener(authCompletedTask -> {
                        finalAlertDialog.dismiss();
                        // Deletion runs only after the credentials are accepted again, and the
                        // sign-in dialog is closed whatever the outcome.
                        if (authCompletedTask.isSuccessful())
                            deleteDevice(controllerDetails);
                        else {
                            dismissDialog();
                            Toast.makeText(this, authCompletedTask.getException().getMessage()+"", Toast.LENGTH_SHORT).show();
                         }
                    });
                } else if (emailET.getText() != null && !emailET.getText().toString().equals("")) {
                    if (passwordET.getText() == null || passwordET.getText().toString().equals(""))
                        passwordET.setError("Enter password ");
                } else emailET.setError("Enter email ");

            });

        } catch (Exception exception) {
            Toast.makeText(context, "authentication : " + exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Is null if an exception was thrown before create.
        return alertDialog;
    }

    /**
     * Chooses the delete routine from the ID's first letter and creates each controller helper
     * only once, reusing it on later deletes. IDs with no matching letter do nothing, and any
     * exception is shown as a toast.
     */
    private void deleteDevice(ControllerDetails controllerDetails) {
        try {
            Log.i("delete","deleteDevice");
            // Switch, IR, curtain and sensor deletes also receive the room ID.
            if (controllerDetails.getId().startsWith("C")) {
                if (switchController == null) {
                    switchController = new SwitchController(context);
                }
                switchController.deleteSwitchController(controllerDetails.getId(), controllerDetails.getRoomId());
            } else if (controllerDetails.getId().startsWith("I")) {
                if (irController == null) {
                    irController = new IRController(context);
                }
                irController.deleteIRController(controllerDetails.getId(), controllerDetails.getRoomId());

            } else if (controllerDetails.getId().startsWith("M")) {
                if (curtainController == null) {
                    curtainController = new CurtainController(context);
                }
                curtainController.deleteCurtaincontroller(controllerDetails.getId(), controllerDetails.getRoomId());

            } else if (controllerDetails.getId().startsWith("S") || controllerDetails.getId().startsWith("P")) {
                if (sensorController == null) {
                    sensorController = new SensorController(context);
                }
                sensorController.deleteSensorController(controllerDetails.getId(), controllerDetails.getRoomId());
            } else if (controllerDetails.getId().startsWith("L") || controllerDetails.getId().startsWith("G")) {
                if (lockController == null) {
                    lockController = new LockController(context);
                }
                lockController.deleteLockORGateController(controllerDetails.getId());
            } else if (controllerDetails.getId().startsWith("F")) {
                if (flowController == null) {
                    flowController = new WaterFlowController(context);
                }
                flowController.deleteWaterFlowController(controllerDetails.getId());
            } else if (controllerDetails.getId().startsWith("V")){
                if(vdpController == null){
                    vdpController = new VdpController(context);
                }
                vdpController.deleteVdpController(controllerDetails.getId());
            }

        } catch (Exception e) {
            Toast.makeText(context, "delete device : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both guards make showing and dismissing idempotent and tolerate the dialog being null, which
     * it is before setDataToView and after onDestroy.
     */
    private void showDialog() {
        if(dialog != null && !dialog.isShowing())
            dialog.show();
    }

    private void dismissDialog() {
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }


    /**
     * Closes the loading dialog, confirms the deletion by name and closes the screen, since the
     * controller no longer exists.
     */
    @Override
    public void controllerDeleted(String controllerName) {
        dismissDialog();
        Toast.makeText(context, controllerName+" deleted successfully !! ", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Closes the loading dialog and keeps the screen open so the user can try again.
     */
    @Override
    public void controllerDeleteFailed(String controllerName, String errorMessage) {
        dismissDialog();
        Toast.makeText(context, controllerName+" delete failed !! ", Toast.LENGTH_SHORT).show();
    }


    /**
     * Detaches the three database listeners and cancels the delayed calibration and uidAssign
     * checks. This stops callbacks from updating views or showing dialogs after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wifiSignalStrengthRef !=null && wifiSignalStrengthListener !=null) {
            wifiSignalStrengthRef.removeEventListener(wifiSignalStrengthListener);
        }
        if(deviceRef !=null && devicesVEL !=null)
            deviceRef.removeEventListener(devicesVEL);
        if(lastActiveRef !=null && lastActiveVEL !=null)
            lastActiveRef.removeEventListener(lastActiveVEL);
        if(handler != null && runnable != null)
            handler.removeCallbacks(runnable);
        if(calibrationHandler != null && calibrateRunnable != null)
            calibrationHandler.removeCallbacks(calibrateRunnable);
        // Clearing the handlers and runnables after cancelling them also releases the references
        // that the lambdas hold on this activity.
        handler = null;
        runnable = null;
        calibrationHandler = null;
        calibrateRunnable = null;
       if(deviceRef != null)
          deviceRef = null;
       if(devicesVEL != null)
          devicesVEL = null;
       if(lastActiveRef != null)
          lastActiveRef = null;
       if(lastActiveVEL != null)
          lastActiveVEL = null;
      if(switchController != null)
          switchController = null;
      if(curtainController != null)
          curtainController = null;
      if(sensorController != null)
          sensorController = null;
      if(irController != null)
          irController = null;
      if(lockController != null)
          lockController = null;
      if(flowController != null)
          flowController = null;

        wifiSignalStrengthRef = null;
        wifiSignalStrengthListener = null;
        commandNodeRef = null;
        commonMethods = null;
        context = null;
        controllerDetails = null;
        // Dismissed before being cleared so that a loading dialog still showing does not outlive
        // the activity.
        dismissDialog();
        dialog = null;
    }

}
