/*
 * Runs the signed-in home screen: onCreate stores the Firebase user id globally, starts two
 * one-shot reads of the user's profile, checks Play for an in-app update, shows a RoomListFragment
 * and builds the navigation drawer. A drawer click only records nav_selected_pos, and
 * onDrawerClosed later turns that position into a screen or the logout dialog. The options menu
 * can write a goodbye command to every device listed in the user's rooms, start the voice overlay
 * service, or open settings screens. Logout strips this phone's registration token from the
 * sensorDeviceToken and notificationDeviceToken lists, signs out, resets the GlobalApplication
 * lists and returns to Login1. Connection callbacks, registered between onResume and onPause,
 * switch two snackbars and the icon of the first action-menu item, while install-state callbacks
 * drive the update-restart snackbar.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.DataReferences.KeyConstants;
import com.welmeno.mydeft.android.DataReferences.RoomReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.help.HelpActivity;
import com.welmeno.mydeft.android.Login1;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Service.VoiceService;
import com.welmeno.mydeft.android.Util.AppVersionDetails;
import com.welmeno.mydeft.android.VoiceActivation.VoiceActivationActivity;
import com.welmeno.mydeft.android.commands.SwitchController;
import com.welmeno.mydeft.android.fragment.RoomListFragment;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.NotificationActivatedDeviceList;
import com.welmeno.mydeft.android.model.RegistrationToken;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import static com.google.android.play.core.install.model.AppUpdateType.FLEXIBLE;
import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

/**
 * Serves as its own listener for internet, master-tablet and Play install-state events; internet
 * callbacks only arrive between onResume and onPause, and install-state callbacks from the
 * register call in isAppUpdateAvailable until INSTALLED or onDestroy.
 */
public class HomeActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener, InstallStateUpdatedListener {
    /**
     * Used both as the dialog title and as the value getDialog's Yes handler compares against, so
     * any dialog built with another title does nothing on Yes.
     */
    private final String logoutTitle = "Logout Confirmation";
    private final String logoutMsg = "Would you like to logout ?";
    /**
     * Index order must match NavListAdapter.menu_item and the case labels in onDrawerClosed: all
     * three run from 0 to 12, with 12 as the power icon, "Logout" and the logout dialog.
     */
    private final int[] nav_images = {   //On Devices
            R.drawable.ic_highlight_black_24dp,
            //Locks
            R.drawable.ic_lock_outline_black_24dp,
            //Water Level Controller
            R.drawable.water_level_controller,
            //Scheduler
            R.drawable.ic_schedule_black_24dp,
            //AI Scheduler
            R.drawable.ic_schedule_black_24dp,
            //C.O.R.E.
            R.drawable.ic_functions_black_24dp,
            //Geofencing
            R.drawable.ic_my_location_black_24dp,
            //Notification
            R.drawable.ic_notifications_black_24dp,
            //Notification Setting
            R.drawable.ic_settings_black_24dp,
            //Help
            R.drawable.ic_call_black_24dp,
            //Camera
            R.drawable.ic_photo_camera_black_24dp,

            //add device
            R.drawable.ic_add_circle_outline_black_24dp,

            //logout
            R.drawable.ic_power_settings_new_black_24dp};
    private Context context;
    private String TAG = HomeActivity.class.getSimpleName();
    private Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    //firebase database reference variable
    private DatabaseReference localRef = null;
    private TextView emailTv;
    /**
     * Holds the row picked in the drawer until the drawer finishes closing; -1 means nothing is
     * pending and is restored after each close.
     */
    private int nav_selected_pos = -1;
    /**
     * Spinner dialog that can't be cancelled by touch or back; showProcessingDialog and
     * dismissProcessingDialog guard every show and hide.
     */
    private SimpleArcDialog dialog;
    private Menu actionMenu;
    /**
     * Built in onCreate but only shown from the connection callbacks: the first for the DEFT
     * Master link, the second for lost internet.
     */
    private Snackbar tabOfflineSnackBar, offlineModeSnackBar;
    private GoogleApiClient client;
    // InappUpdate
    private static final int REQUEST_CODE = 1234;
    /**
     * Passed to both update flows, the immediate one in requestUpdate and the resumed one in
     * onResume, so onActivityResult handles both under one branch.
     */
    private static final int REQUEST_CODE_FLEXIBLE_UPDATE = 17362;
    private Task<AppUpdateInfo> appUpdateInfoTask;
    private AppUpdateManager appUpdateManager;
    private LinearLayout rootLayout;
    private AppVersionDetails appVersionDetails;
    private FirebaseFunctions mFunctions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else because isAppUpdateAvailable and the drawer adapter use this
        // field rather than the activity directly.
        context = this;
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_home);
        // requireNonNull throws if nobody is signed in, so this screen may only be opened after a
        // completed login; the uid is stored before getUserDetails and the rest of the app read
        // it.
        GlobalApplication.uid= Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();
        // Both reads finish later on their own; nothing here waits for the phone number or testing
        // flag.
        getUserDetails();
        //check InApp update
        isAppUpdateAvailable();
        FirebaseCrashlytics.getInstance().setUserId(""+Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid());
        localRef = GlobalApplication.firebaseRef;
        mFunctions = FirebaseFunctions.getInstance();

     // Any exception in the view setup below is sent to Crashlytics and swallowed, so the activity
     // stays open with whatever fields were set before the failure.
     try {
         localRef = GlobalApplication.firebaseRef;
         rootLayout = (LinearLayout) findViewById(R.id.rootLayout1);
         rootLayout.setVisibility(View.VISIBLE);
         CoordinatorLayout coordinatorLayout = findViewById(R.id.myCoordinatorLayout);
         //create processing dialog
         dialog = new SimpleArcDialog(HomeActivity.this);
         ArcConfiguration configuration = new ArcConfiguration(HomeActivity.this);
         configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
         configuration.setText("Please wait...");
         configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
         dialog.setConfiguration(configuration);
         dialog.setCanceledOnTouchOutside(false);
         dialog.setCancelable(false);
         mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
         // A failure finding the email view is logged separately so the rest of the setup still
         // runs.
         try {
             emailTv = (TextView) findViewById(R.id.textView6);
         } catch (Exception e) {
             FirebaseCrashlytics.getInstance().recordException(e);
             Log.d(TAG, "Exception : " + e.getMessage());
         }
         toolbar = (Toolbar) findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);
         if (toolbar != null) {
             // The same menu resource is inflated again through the action bar in
             // onCreateOptionsMenu, and that second menu is the one stored in actionMenu.
             toolbar.inflateMenu(R.menu.menu_home);
         }
         if (emailTv != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
             emailTv.setText(FirebaseAuth.getInstance().getCurrentUser().getEmail());
         }
         toolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
         FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
         //initializing snack Bar
         tabOfflineSnackBar = OffLineModeSnackbarListener.getSnackbar(coordinatorLayout, "DEFT Master disconnected !!");
         offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar(coordinatorLayout, "No internet connection");
         //replace fragment
         transaction.replace(R.id.containerView, new RoomListFragment()).commit();
         //initializing navigation menu
         navListImplementation();
         if (dialog != null && !isFinishing()) {
             dialog.dismiss();
         }
     }catch (Exception e){
         FirebaseCrashlytics.getInstance().recordException(e);
     }
        // Built outside the try so onStart and onStop always have a client even when the view
        // setup failed.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appUpdateManager != null){
            // Matches the registerListener call in isAppUpdateAvailable so Play stops calling back
            // into a destroyed activity.
            appUpdateManager.unregisterListener(this);

        }
        if (appVersionDetails != null){
            appVersionDetails = null;
        }
    }

    //check InApp Update is available or not
    private void isAppUpdateAvailable() {
        // Creates the manager, registers for install states and asks Play for update info; the
        // answer arrives asynchronously, and only an available update that allows the IMMEDIATE
        // type starts the update flow.
        try {
            // Creates instance of the manager.
            appUpdateManager = AppUpdateManagerFactory.create(context);

            // Register InstallStateUpdatedListener
            appUpdateManager.registerListener(this);

            // Returns a task that delivers the update information.
            appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {

                    // Checks that the platform will allow the specified type of update.
                    if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)) {

                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            requestUpdate(appUpdateInfo);
                        }

                    }
                }
            });
        } catch (Exception e) {
            // Failures while creating the manager or requesting info surface as a short toast that
            // carries the exception message.
            Toast.makeText(context, "isAppUpdate() " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // Starts the full-screen update flow; its outcome returns to onActivityResult with
            // REQUEST_CODE_FLEXIBLE_UPDATE.
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    IMMEDIATE,
                    this,
                    REQUEST_CODE_FLEXIBLE_UPDATE);

        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with addListener in onResume so connection changes don't touch the UI while the
        // activity is in the background.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }


    /**
     * Calls the "addMessage" HTTPS callable with the text and push=true, then maps the result to a
     * list; if the call failed, getResult throws inside the continuation and the returned task
     * fails, and a non-list payload fails the cast the same way.
     */
    private com.google.android.gms.tasks.Task<ArrayList> addMessage(String text) {
        Map<String, Object> data = new HashMap<>();
        data.put("text", text);
        data.put("push", true);
        return mFunctions
                .getHttpsCallable("addMessage")
                .call(data)
                .continueWith(new Continuation<HttpsCallableResult, ArrayList>() {
                    @Override
                    public ArrayList then(@NonNull com.google.android.gms.tasks.Task<HttpsCallableResult> task) throws Exception {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        ArrayList result = (ArrayList) task.getResult().getData();
                        return result;
                    }
                });
    }


    /**
     * Two one-time reads under standaloneUserDetails/<uid>; each global is only overwritten when
     * its node exists, so a missing node keeps the previous value, and cancellations are ignored.
     */
    private void getUserDetails() {
        GlobalApplication.firebaseRef.child("standaloneUserDetails").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("phoneNumber").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    GlobalApplication.mobileNumber = dataSnapshot.getValue(String.class);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        GlobalApplication.firebaseRef.child("standaloneUserDetails").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("isTestingCredential").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.exists()){
                    GlobalApplication.isTestingCredential = dataSnapshot.getValue(Boolean.class);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /* For Side Menu implementation */
    public void navListImplementation() {
        ListView menu = (ListView) findViewById(R.id.nav_list);
        // Created before the adapter is attached, because the adapter's Logout row reads the app
        // version through this field.
        if(appVersionDetails == null){
            appVersionDetails = new AppVersionDetails();
        }
        NavListAdapter listAdapter = new NavListAdapter(context, nav_images);
        menu.setAdapter(listAdapter);
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // The click only records the row and closes the drawer; the screen change waits
                // for onDrawerClosed, so it starts after the close animation.
                nav_selected_pos = pos;
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        });
        ActionBarDrawerToggle mDrawerToggle;
        // The toggle drives the toolbar's drawer icon and is the drawer's only listener; its
        // onDrawerClosed is where the pending selection is acted on.
        mDrawerToggle = new ActionBarDrawerToggle(HomeActivity.this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View v) {
                super.onDrawerClosed(v);
                try {
                    Intent intent = null;
                    switch (nav_selected_pos) {
                        case 0:
                            // Rooms are picked elsewhere and stored in GlobalApplication.roomID;
                            // with no room (null or empty), only a toast is shown and no screen
                            // opens.
                            if (GlobalApplication.roomID == null || GlobalApplication.roomID.equals("")) {
                                Toast.makeText(context, "No Room Available ", Toast.LENGTH_SHORT).show();
                            } else {
                                intent = new Intent(context, ApplianceActivity.class);
                            }
                            break;
                        case 1:
                            intent = new Intent(context, LockActivity.class);
                            break;
                        case 2:
                            intent = new Intent(context, WaterLevelMeterActivity.class);
                            break;
                        case 3:
                            intent = new Intent(context, SchedulerActivity.class);
                            break;
                        case 4:
                            intent = new Intent(context, AISchedularActivity.class);
                            break;
                        case 5:
                            intent = new Intent(context, CoreActivity.class);
                            break;
                        case 6:
                            intent = new Intent(context, GeofenceActivity.class);
                            break;
                        case 7:
                            intent = new Intent(context, NotificationActivity.class);
                            break;
                        case 8:
                            intent = new Intent(context, NotificationSettingActivity1.class);
                            break;
                        case 9:
                            intent = new Intent(context, HelpActivity.class);
                            break;
                        case 10:
                            intent = new Intent(context, CameraActivity.class);
                            break;
                        case 11:
                            intent = new Intent(context, AddDevicesWifiScaning.class);
                            break;
                        case 12:
                            // Logout opens a confirmation dialog instead of an intent, so intent
                            // stays null and nothing is started below.
                            getDialog(logoutTitle, logoutMsg).show();
                            break;
                        // -1 is not a case label, so a drawer closed with nothing picked also
                        // lands here and acts like row 0, opening ApplianceActivity when a room is
                        // set.
                        default:
                            if (GlobalApplication.roomID == null || GlobalApplication.roomID.equals("")) {
                                Toast.makeText(context, "No Room Available ", Toast.LENGTH_SHORT).show();
                            } else {
                                intent = new Intent(context, ApplianceActivity.class);
                            }
                            break;
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                    // Reset after every close so a later close doesn't reuse the old row.
                    nav_selected_pos = -1;
                }catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG, "Exception : " + e.getMessage());
                }
            }
        };
        // setDrawerListener replaces any earlier listener; syncState then matches the toolbar icon
        // to the drawer's current open or closed state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * dialog box for logout
     */
    public Dialog getDialog(final String title, String msg) {
        // Builds a Yes/Cancel dialog; Yes reads this phone's registration token from default
        // shared preferences (null if never stored) and starts logout only when the title is the
        // logout title, while Cancel just lets the dialog close.
        AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
        alertBox.setTitle(title);
        alertBox.setMessage(msg);
        alertBox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                try {
                    if (title.equals(logoutTitle)) {
                        String token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString(getResources().getString(R.string.registration_token), null);
                        // Any exception from reading the preference or starting logout is
                        // swallowed, leaving the user on this screen.
                        logoutImplementation(token);
                    }
                } catch (Exception e) {
                }
            }
        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        return alertBox.create();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * inflate the home menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_home, menu);
            // Kept so the connection callbacks can swap the icon of item 0; until this runs,
            // actionMenu is null and those callbacks skip the icon.
            actionMenu = menu;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return true;
    }

    /**
     * navigate the different activity
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                // Each branch only starts work; goodbyeAll runs asynchronously and shows the
                // processing dialog until the write finishes.
                case R.id.good_bye_all:
                    goodbyeAll();
                    break;
                case R.id.create_voice_command_icon:
                    //check permission overlay is allowed or not
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //If the draw over permission is not available open the settings
                        if (!Settings.canDrawOverlays(this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            //If permission is granted start floating widget service
                            startService(new Intent(this, VoiceService.class));
                        }
                    } else {
                        //Before 6.0 ( Marshmallow) We don't need permission
                        startService(new Intent(this, VoiceService.class));
                    }
                    break;
                case R.id.controller_setting:
                    startActivity(new Intent(this, HardwareSettingActivity.class));
                    break;
                case R.id.voice_activation:
                    // Voice activation is not opened while the app is in offline mode.
                    if (!GlobalApplication.offlineModeFlag) {
                        startActivity(new Intent(this, VoiceActivationActivity.class));
                    }
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads the user's rooms once, gathers every non-empty device key under each room's devices
     * child in snapshot order, and hands the list to sendCommandToController; e.g. rooms holding
     * {a, b} and {c} give [a, b, c], and a key found in two rooms is added twice.
     */
    private void goodbyeAll() {
        try {
            DatabaseReference query = RoomReference.getUsersRoomRef();
            if (query == null) {
                // With no rooms reference, the method stops before the spinner is shown, so there
                // is nothing to dismiss.
                Toast.makeText(context, "retry again", Toast.LENGTH_SHORT).show();
                return;
            }
            showProcessingDialog();
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Stays null when the rooms node is missing, which sendCommandToController
                    // treats as "nothing to send" and just hides the spinner.
                    ArrayList<String> commDeviceList = null;
                    if (dataSnapshot.exists()) {
                        commDeviceList = new ArrayList<>();
                        for (DataSnapshot deviceSnapshot : dataSnapshot.getChildren()) {
                            if (deviceSnapshot.exists() && deviceSnapshot.hasChild(KeyConstants.devicesKey)) {
                                DataSnapshot deviceList = deviceSnapshot.child(KeyConstants.devicesKey);
                                if (deviceList.exists()) {
                                    for (DataSnapshot device : deviceList.getChildren()) {
                                        if (device.exists()) {
                                            String deviceKey = device.getValue(String.class);
                                            if (deviceKey != null && !deviceKey.equals("")) {
                                                commDeviceList.add(deviceKey);
                                                showInfoLog("Exception : " + deviceKey);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    sendCommandToController(commDeviceList);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    showInfoLog("Exception : " + databaseError.getMessage());
                    dismissProcessingDialog();
                }
            });
        } catch (Exception e) {
            showInfoLog("Exception : " + e.getMessage());
            dismissProcessingDialog();
        }
    }

    /**
     * For each key, writes the goodbye command to that device's command path; the first write to
     * succeed or fail hides the spinner, and a failure also shows a retry toast.
     */
    private void sendCommandToController(ArrayList<String> commDeviceList) {
        if (commDeviceList == null) {
            dismissProcessingDialog();
            return;
        }
        int len = commDeviceList.size();
        // An empty list hides the spinner here, and the loop below then does nothing.
        if (len == 0) {
            dismissProcessingDialog();
        }
        for (int i = 0; i < len; i++) {
            DatabaseReference locPostRef = DevicesReference.deviceCommandPostRef(commDeviceList.get(i));
            // A key whose command reference is null is passed over without a write.
            if (locPostRef != null) {
                locPostRef.setValue(SwitchController.goodByeCommand).addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // Write was successful!
                        dismissProcessingDialog();
                    }
                })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                dismissProcessingDialog();
                                Toast.makeText(context, "good bye failed !!, retry", Toast.LENGTH_SHORT).show();
                            }
                        });
                // Queued right after the goodbye write to the same path, so that path ends up
                // holding clearCommand; the success and failure listeners above belong to the
                // goodbye write only.
                locPostRef.setValue(SwitchController.clearCommand);
            }
        }
    }

    private void showInfoLog(String log) {
        // The empty-string concatenation logs "null" instead of throwing when log is null.
        Log.i("HomeActivity", "" + log);
    }

    /**
     * removes this device's token from the user's sensor device tokens
     */
    private void removeSmartSenseToken(final String oldToken) {
        try {
            final SharedPreferences sharedPreferences;
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getCurrentUser() != null
                    && FirebaseAuth.getInstance().getCurrentUser().getUid() != null) {
                localRef.getRef().child("sensorDeviceToken").orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot != null && dataSnapshot.exists()) {
                            for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                                String deviceId = childSnapshot.getKey();
                                if (childSnapshot != null && childSnapshot.exists()) {
                                    RegistrationToken registrationToken = childSnapshot.getValue(RegistrationToken.class);
                                    if (registrationToken != null) {
                                        if (registrationToken.getToken() != null && !registrationToken.getToken().isEmpty()) {
                                            // Both lists are parallel: index i of
                                            // notificationSoundStatus belongs to index i of token.
                                            final ArrayList<String> token = registrationToken.getToken();
                                            final ArrayList<Boolean> isNotificationStatus = registrationToken.getNotificationSoundStatus();
                                            if (token != null) {
                                                // The index is found before the token is removed,
                                                // since removing it first would shift it; e.g. token
                                                // [t1, t2, t3], status [true, false, true] and
                                                // oldToken t2 give index 1, so the result is [true,
                                                // true] and [t1, t3]. If oldToken is absent, indexOf
                                                // gives -1 and nothing is removed.
                                                if (isNotificationStatus.size() > token.indexOf(oldToken) && token.indexOf(oldToken) != -1) {
                                                    isNotificationStatus.remove(token.indexOf(oldToken));
                                                }
                                                // Written back even when nothing was removed, which
                                                // rewrites the same list.
                                                localRef.child("sensorDeviceToken").child("" + deviceId).child("notificationSoundStatus").setValue(isNotificationStatus);
                                                token.remove(oldToken);
                                                localRef.child("sensorDeviceToken").child("" + deviceId).child("token").setValue(token);
                                            }
                                        }
                                    }
                                }
                            }
                            sharedPreferences.edit().putInt("setting reset", 0).apply();
                        } else {
                            sharedPreferences.edit().putInt("setting reset", 0).apply();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // A cancelled query only shows a toast; the preference is not reset in
                        // that case.
                        Toast.makeText(HomeActivity.this, "please retry !!" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void showProcessingDialog() {
        // The isShowing checks make repeated show or dismiss calls do nothing extra.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    private void dismissProcessingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the spinner, wipes the cached phone number, password and rooms, starts the
     * sensor-token removal without waiting for it, then reads notificationDeviceToken/<uid> once;
     * only that read's data callback signs out and opens Login1, so a cancelled read hides the
     * spinner and leaves the user signed in.
     */
    private void logoutImplementation(final String token) {
        showProcessingDialog();
        GlobalApplication.mobileNumber = "";
        GlobalApplication.password = "";
        GlobalApplication.roomList.clear();
        //remove SmartSense
        removeSmartSenseToken(token);
        if (FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().getCurrentUser() != null && FirebaseAuth.getInstance().getCurrentUser().getUid() != null) {
            GlobalApplication.firebaseRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Hidden as soon as data arrives; the writes below are queued and not awaited.
                    dismissProcessingDialog();
                    if (dataSnapshot != null && dataSnapshot.exists()) {
                        NotificationActivatedDeviceList notificationActivatedDeviceList = dataSnapshot.getValue(NotificationActivatedDeviceList.class);
                        if (notificationActivatedDeviceList != null) {
                            ArrayList<String> energyActivatedDevice = notificationActivatedDeviceList.getEnergyActivatedDevice();
                            DatabaseReference localEnergyRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("energyActivatedDevice");
                            if (energyActivatedDevice != null) {
                                // ArrayList.remove(Object) drops only the first matching entry;
                                // each non-null list is written back even if the token was not in
                                // it. The same step repeats for the six lists below.
                                energyActivatedDevice.remove(token);
                                localEnergyRef.setValue(energyActivatedDevice);
                            }
                            ArrayList<String> globalOffActivatedDevice = notificationActivatedDeviceList.getGlobalOffActivatedDevice();
                            DatabaseReference localGlobalRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("globalOffActivatedDevice");
                            if (globalOffActivatedDevice != null) {
                                globalOffActivatedDevice.remove(token);
                                localGlobalRef.setValue(globalOffActivatedDevice);
                            }
                            ArrayList<String> schedularActivatedDevice = notificationActivatedDeviceList.getSchedularActivatedDevice();
                            DatabaseReference localSchedularRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("schedularActivatedDevice");
                            if (schedularActivatedDevice != null) {
                                schedularActivatedDevice.remove(token);
                                localSchedularRef.setValue(schedularActivatedDevice);
                            }
                            ArrayList<String> lockActivatedDevice = notificationActivatedDeviceList.getLockActivatedDevice();
                            DatabaseReference localLockRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("lockActivatedDevice");
                            if (lockActivatedDevice != null) {
                                lockActivatedDevice.remove(token);
                                localLockRef.setValue(lockActivatedDevice);
                            }
                            ArrayList<String> informationToken = notificationActivatedDeviceList.getInformationToken();
                            DatabaseReference localInformationTokenRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("informationToken");
                            if (informationToken != null) {
                                informationToken.remove(token);
                                localInformationTokenRef.setValue(informationToken);
                            }
                            ArrayList<String> deviceOfflineToken = notificationActivatedDeviceList.getDeviceOfflineToken();
                            DatabaseReference localDeviceOfflineTokenRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("deviceOfflineToken");
                            if (deviceOfflineToken != null) {
                                deviceOfflineToken.remove(token);
                                localDeviceOfflineTokenRef.setValue(deviceOfflineToken);
                            }
                            ArrayList<String> criticalNotificationDeviceToken = notificationActivatedDeviceList.getCriticalNotificationDeviceToken();
                            DatabaseReference localCriticalNotificationDeviceTokenRef = localRef.child("notificationDeviceToken").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("criticalNotificationDeviceToken");
                            if (criticalNotificationDeviceToken != null) {
                                criticalNotificationDeviceToken.remove(token);
                                localCriticalNotificationDeviceTokenRef.setValue(criticalNotificationDeviceToken);
                            }
                        }
                    }
                    // Reached whether or not the node existed, so logout still completes for a
                    // user with no notification tokens.
                    GlobalApplication.getInstance().mAuth.signOut();
                    GlobalApplication.getInstance().applianceList.clear();
                    GlobalApplication.getInstance().curtainList.clear();
                    GlobalApplication.getInstance().sensorList.clear();
                    GlobalApplication.roomName = null;
                    GlobalApplication.roomID = null;
                    // Fresh lists replace the cleared ones, so a reference someone kept to an old
                    // list keeps pointing at an empty list.
                    GlobalApplication.roomList = new ArrayList<>();
                    GlobalApplication.getInstance().applianceList = new ArrayList<>();
                    GlobalApplication.getInstance().curtainList = new ArrayList<>();
                    GlobalApplication.getInstance().sensorList = new ArrayList<>();
                    startActivity(new Intent(HomeActivity.this, Login1.class));
                    // Finishing removes Home from the back stack, so Back on the login screen does
                    // not return here.
                    finish();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    dismissProcessingDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        //Returning from the overlay permission screen
        if (requestCode == REQUEST_CODE) {
            startService(new Intent(this, VoiceService.class));
        } else if (requestCode == REQUEST_CODE_FLEXIBLE_UPDATE) {
            if (resultCode != Activity.RESULT_OK) {
                Log.d("", "Update flow failed! Result code: " + resultCode);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, so listeners are not added twice.
        GlobalApplication.checkInternetConnections.addListener(this);
        // Asks Play again on each resume: a download that finished while the app was away gets the
        // restart snackbar, and an update flow left in progress is resumed.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        new OnSuccessListener<AppUpdateInfo>() {
                            @Override
                            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                    notifyUser();
                                }

                                if (appUpdateInfo.updateAvailability()
                                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                                    try {
                                        appUpdateManager.startUpdateFlowForResult(
                                                appUpdateInfo,
                                                FLEXIBLE,
                                                HomeActivity.this,
                                                REQUEST_CODE_FLEXIBLE_UPDATE);

                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }

                                }

                            }
                        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, so Back closes the home screen even when the
        // drawer is open.
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        client.connect();
        // The start and end actions are built from identical values, so the end call in onStop
        // matches this start.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Home Page",

                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.welmeno.mydeft.android/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Home Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.welmeno.mydeft.android/http/host/path")
        );
        // The view is ended before disconnecting, since the API call needs the client connected.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }

    /**
     * internet connection status
     *
     * @param isConnected
     */
    @Override
    public void internetConnectionStatus(boolean isConnected) {
        // Hides the spinner on every change in either direction. Offline, the master snackbar is
        // hidden so only the no-internet snackbar shows; back online, only the no-internet
        // snackbar is removed.
        dismissProcessingDialog();
        if (isConnected) {
            if (actionMenu != null) {
                actionMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.master_connected));
            }
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (tabOfflineSnackBar != null && tabOfflineSnackBar.isShown()) {
                tabOfflineSnackBar.dismiss();
            }
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }
            if (actionMenu != null) {
                actionMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.mn_master_disconnected));
            }
        }
    }

    @Override
    public void tabConnectionStatus(boolean isConnected) {
        // While the no-internet snackbar is up, a lost master link changes only the icon; the
        // master snackbar appears only when that one is not shown.
        if (isConnected) {
            if (tabOfflineSnackBar != null && tabOfflineSnackBar.isShown()) {
                tabOfflineSnackBar.dismiss();
            }
            if (actionMenu != null) {
                actionMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.master_connected));
            }
        } else {
            if (tabOfflineSnackBar != null && !tabOfflineSnackBar.isShown()) {
                if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                    tabOfflineSnackBar.show();
                }
            }
            if (actionMenu != null) {
                actionMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.mn_master_disconnected));
            }
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            notifyUser();

        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(this);
            }

        }

    }

    private void notifyUser() {
        // LENGTH_INDEFINITE keeps the message up until RESTART is tapped or it is dismissed
        // another way; RESTART calls completeUpdate, which installs the downloaded update.
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.myCoordinatorLayout),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                "RESTART",
                view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.black17));
        snackbar.show();
    }


    /**
     * navigation drawer menu implementation
     */
    public class NavListAdapter extends BaseAdapter {
        /**
         * The order here sets which row index each title has, and it must match the case numbers
         * in onDrawerClosed.
         */
        private String[] menu_item = {"On Devices", "Locks", "Water Level Controller", "Scheduler", "AI Scheduler", "C.O.R.E.(BETA)", "GeoFencing (BETA)", "Notification", "Notification Setting", "Help", "Camera", "Add Device", "Logout"};
        private int[] nav_images;
        private Context context;

        public NavListAdapter(Context context, int[] nav_images) {
            this.nav_images = nav_images;
            this.context = context;
        }

        @Override
        public int getCount() {
            return nav_images.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the drawable resource id boxed as an Integer, not the title.
            return nav_images[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            try {
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.nav_menu_item_layout, parent, false);
                    holder = new ViewHolder(convertView);
                    holder.nav_title = (TextView) convertView.findViewById(R.id.nav_title);
                    holder.nav_img = (ImageView) convertView.findViewById(R.id.nav_img);
                    holder.new_nav_title = (TextView) convertView.findViewById(R.id.new_nav_title);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.nav_title.setText(menu_item[position]);
                holder.nav_img.setImageResource(nav_images[position]);
                // AI Scheduler shows the label's text from the layout as an extra tag; Logout
                // replaces the text with the app version at 12sp, or hides it when no version is
                // found.
                if (menu_item[position].equals("AI Scheduler")) {
                    holder.new_nav_title.setVisibility(View.VISIBLE);
                } else if (menu_item[position].equals("Logout")) {
                    holder.new_nav_title.setVisibility(View.VISIBLE);
                    String appVersion = appVersionDetails.getApplicationVersionName(context);
                    if (appVersion != null) {
                        holder.new_nav_title.setText("Ver : " + appVersion);
                        holder.new_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    } else {
                        holder.new_nav_title.setVisibility(View.GONE);
                    }
                } else {
                    holder.new_nav_title.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failed bind is recorded and the row view is still returned, which can be null
                // if inflation was what failed.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return convertView;
        }

        /**
         * Holds the three child views of a row so rebinding a recycled row skips findViewById.
         */
        class ViewHolder {
            public ImageView nav_img;
            public TextView nav_title;
            public TextView new_nav_title;

            public ViewHolder(View rowView) {
                nav_img = (ImageView) rowView.findViewById(R.id.nav_img);
                nav_title = (TextView) rowView.findViewById(R.id.nav_title);
                new_nav_title = (TextView) rowView.findViewById(R.id.new_nav_title);
            }
        }
    }
}
