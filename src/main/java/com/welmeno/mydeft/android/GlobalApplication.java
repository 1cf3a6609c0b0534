package com.welmeno.mydeft.android;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.ReActiveConfig;
import com.reactiveandroid.DatabaseConfig;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.model.core.RoutineList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The Application: the app-wide Firebase references, the signed-in user's state, the Volley queue,
 * the connection listeners, and the helpers that turn appliance settings into controller commands.
 */
public class GlobalApplication extends Application {

    // intent extras
    public static final String SELECTED_ROOM_ID = "selectedRoomId";
    public static final String SCHEDULAR_ID = "schedularId";
    public static final String SCHEDULAR_UPDATE_FLAG = "schedularUpdateFlag";
    public static final String SCHEDULAR_DETAILS = "schedularDetails";
    // permission request codes
    public static final int WRITE_EXTERNAL_STORAGE_CODE = 101;
    public static final int NOTIFICATION_PERMISSION = 102;

    // Spinner entries; MaterialSpinner puts its hint at position 0, so callers index with position - 1.
    public static final String[] REMOTE_TYPE = {"TV", "DVD", "AC", "SETTOP BOX", "Music System", "PROJECTOR", "MOOD LIGHT", "IR FAN", "FAN"};
    public static final String[] REMOTE_RECORD_TYPE = {"Server Recorded", "Hardware Recorded"};
    public static final String[] APPLIANCE_TYPE = {"Light", "Fan", "Plug", "Strip Light", Constant.newDeviceType};
    // [0] is the "not chosen" entry of the add-appliance spinner; the others match dimmingType.
    public static final String[] DIM_TYPE = {"Select dimming type", "RC", "Triac", "Triac Soft"};

    // Key tags of the IR remotes' keys, in key-id order.
    public static final String[] SETTOP_BOX_KEYS = {"POWER ON", "POWER OFF", "MUTE", "VOL+", "VOL-", "CH+", "CH-",
            "UP", "DOWN", "LEFT", "RIGHT", "OK", "MENU", "BACK", "EXIT", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "INFO", "GUIDE", "INPUT", "HOME", "FAV", "RED", "GREEN", "YELLOW", "BLUE", "PLAY", "PAUSE", "STOP", "REWIND",
            "FORWARD", "RECORD"};
    public static final String[] DVD_KEYS = {"POWER ON", "POWER OFF", "MUTE", "VOL+", "VOL-", "PREV", "NEXT",
            "UP", "DOWN", "LEFT", "RIGHT", "OK", "MENU", "BACK", "EJECT", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
            "INFO", "TITLE", "SUBTITLE", "AUDIO", "SETUP", "REPEAT", "SHUFFLE", "ZOOM", "ANGLE", "PLAY", "PAUSE", "STOP",
            "REWIND", "FORWARD", "SLOW"};
    public static final String[] AC_KEYS = {"POWER ON", "POWER OFF", "TEMP+", "TEMP-", "AUTO", "COOL", "DRY", "FAN",
            "HEAT", "SPEED AUTO", "SPEED LOW", "SPEED MEDIUM", "SPEED HIGH", "SWING ON", "SWING OFF", "TURBO", "SLEEP",
            "TIMER", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27"};
    public static final String[] PROJECTOR_KEYS = {"POWER ON", "POWER OFF", "MUTE", "VOL+", "VOL-", "SOURCE",
            "UP", "DOWN", "LEFT", "RIGHT", "OK", "MENU", "BACK", "ZOOM+", "ZOOM-", "FOCUS+", "FOCUS-", "KEYSTONE+",
            "KEYSTONE-", "FREEZE", "BLANK", "ASPECT", "AUTO", "PICTURE", "HDMI", "VGA", "VIDEO", "USB", "INFO", "EXIT"};
    public static final String[] MOOD_KEYS = {"POWER ON", "POWER OFF", "BRIGHT+", "BRIGHT-", "RED", "GREEN", "BLUE",
            "WHITE", "ORANGE", "YELLOW", "CYAN", "PURPLE", "PINK", "WARM", "COOL", "FLASH", "STROBE", "FADE", "SMOOTH",
            "SPEED+", "SPEED-", "MODE 1", "MODE 2", "MODE 3", "MODE 4", "MODE 5", "MODE 6", "MODE 7", "MODE 8", "MODE 9"};
    public static final String[] FAN_REMOTE_KEYS = {"POWER ON", "POWER OFF", "SPEED 1", "SPEED 2", "SPEED 3",
            "SPEED 4", "SPEED 5", "LIGHT", "TIMER 1H", "TIMER 2H", "TIMER 4H", "BREEZE"};
    public static final String[] IR_FAN_REMOTE_KEYS = {"POWER ON", "POWER OFF", "SPEED+", "SPEED-", "SWING",
            "MODE", "TIMER", "LIGHT"};

    private static GlobalApplication instance;
    public static Context context;

    public static DatabaseReference firebaseRef;
    public static FirebaseDatabase firebaseDatabase;
    public static StorageReference firebaseStorageReferance;
    public static DatabaseConfig appDatabase;
    public static boolean isActiveAndroidinitiat = false;

    // the signed-in user and the room being shown
    public static String uid;
    public static String roomID;
    public static String roomName;
    public static int selected_room_index = 0;
    public static ArrayList<RoomDetails> roomList = new ArrayList<>();
    public static String loginType = "rootUser";
    public static ArrayList<String> profileUserDevices = new ArrayList<>();
    public static String mobileNumber = "";
    public static String password = "";
    public static String userName = "";
    public static String wifiname = "";
    /** A code that EmailVerificationActivity accepts in place of the mailed one; none is set. */
    public static String skipPass;
    public static boolean isTestingCredential = false;

    // connection state and the screens that listen to it
    public static boolean isMobileConnected = false;
    public static boolean isCloudConnected = false;
    public static boolean offlineModeFlag = false;
    public static CheckInternetConnections checkInternetConnections = new CheckInternetConnections();
    public static CheckTabConnection checkTabConnection = new CheckTabConnection();
    public static HashSet<CheckInternetConnections.InternetConnectionListener> internetListener;
    public static HashSet<CheckTabConnection.TabConnectionListener> tabConnectionlisteners;

    // Set false while a list moves, so a click that lands during the move is ignored.
    public static boolean isCurtainClickable = true;
    public static boolean isLockClickable = true;
    public static boolean isWaterSprinklerClickable = true;
    public static boolean isVDPCallRunning = false;

    public FirebaseAuth mAuth;
    public final String[] dimmingType = {"RC", "Triac", "Triac Soft"};
    public final String[] stripType = {"RGB", "WC", "Single Strip"};
    public ArrayList<RoomAppliance> applianceList = new ArrayList<>();
    public ArrayList<SensorDetails> sensorList = new ArrayList<>();
    public ArrayList<Object> curtainList = new ArrayList<>();
    /** Address of the log server (standAlonelog), read from restfulApi/motionNotification. */
    public String serverAddr;
    public int serverPort;
    /** Accounts whose devices are not registered as sold products. */
    public final ArrayList<String> testingAccountID = new ArrayList<>();
    private RequestQueue requestQueue;
    private SharedPreferences manageUsers;
    private final SharedPreferences.OnSharedPreferenceChangeListener loginTypeListener = (prefs, key) -> readLoginType();

    public static synchronized GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        firebaseDatabase = FirebaseDatabase.getInstance();
        firebaseRef = firebaseDatabase.getReference();
        firebaseStorageReferance = FirebaseStorage.getInstance().getReference();
        mAuth = FirebaseAuth.getInstance();
        testingAccountID.add(Constant.DEMO_UID);
        appDatabase = new DatabaseConfig.Builder(AppDatabase.class).build();
        // A user still signed in from an earlier run goes straight home (MainActivity), so the
        // local database is opened now; Login1 opens it after a sign-in.
        if (mAuth.getCurrentUser() != null) {
            uid = mAuth.getCurrentUser().getUid();
            ReActiveAndroid.init(new ReActiveConfig.Builder(this).addDatabaseConfigs(appDatabase).build());
            isActiveAndroidinitiat = true;
        }
        // A profile login is recorded in "manageUsers" (EmailVerificationActivity) and cleared on logout.
        manageUsers = getSharedPreferences("manageUsers", Context.MODE_PRIVATE);
        manageUsers.registerOnSharedPreferenceChangeListener(loginTypeListener);
        readLoginType();
        // Android 8+ drops a notification posted on a channel that doesn't exist, and the channel's
        // sound is the one that plays: the push service's channels, each with the sound it picks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(R.string.default_notification_channel_id, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            createChannel(R.string.motion_notification_channel_id, Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notify_sound));
            createChannel(R.string.vdp_notification_channel_id, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
    }

    private void createChannel(int id, Uri sound) {
        NotificationChannel channel = new NotificationChannel(getString(id), getString(id), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    private void readLoginType() {
        loginType = manageUsers.getString("type", "rootUser");
    }

    /** Loads the devices the signed-in profile user may use into profileUserDevices. */
    public interface UserDevicesListener {
        void onUserDevices(boolean loaded);
    }

    public static void initUserDevices(final UserDevicesListener listener) {
        String id = Util.getIdFromEmail(getInstance().manageUsers.getString("email", null));
        if (id.isEmpty()) {
            listener.onUserDevices(false);
            return;
        }
        firebaseRef.child("profileUserDetails").child(id).child("devices").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                profileUserDevices.clear();
                for (DataSnapshot device : snapshot.getChildren()) {
                    String deviceId = device.getValue(String.class);
                    if (deviceId != null) profileUserDevices.add(deviceId);
                }
                listener.onUserDevices(snapshot.exists());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                listener.onUserDevices(false);
            }
        });
    }

    public static String getRoomNameFromId(String roomId) {
        for (RoomDetails room : roomList) {
            if (room.getRoomId() != null && room.getRoomId().equals(roomId)) return room.getRoomName();
        }
        return null;
    }

    /**
     * Sends an operation the user made (e.g. "CT0001:C0233215099F", "appliance Operated") to the
     * log server at serverAddr:serverPort; without an address nothing is sent.
     */
    public static void logData(Context context, final String operation, final String type) {
        final GlobalApplication app = getInstance();
        app.withLogServer(() -> {
            if (app.serverAddr != null && app.serverPort != 0) app.postLog(operation, type);
        });
    }

    /**
     * Runs whenKnown with the log server's address in serverAddr and serverPort, reading them from
     * restfulApi/motionNotification first when they are not known yet. Without an ip and a port
     * there, it does not run.
     */
    public void withLogServer(final Runnable whenKnown) {
        if (serverAddr != null && serverPort != 0) {
            whenKnown.run();
            return;
        }
        firebaseRef.child("restfulApi/motionNotification").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.hasChild("ip") || !snapshot.hasChild("port")) return;
                serverAddr = snapshot.child("ip").getValue(String.class);
                serverPort = snapshot.child("port").getValue(Integer.class);
                whenKnown.run();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private void postLog(final String operation, final String type) {
        final String user = mAuth.getCurrentUser() != null ? mAuth.getCurrentUser().getUid() : uid;
        addToRequestQueue(new StringRequest(Request.Method.POST,
                "http://" + serverAddr + ":" + serverPort + "/standAlonelog/addLog", response -> {
        }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("uid", "" + user);
                params.put("operation", operation);
                params.put("type", type);
                params.put("timestamp", "" + System.currentTimeMillis());
                return params;
            }
        });
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    /** Puts the layout's R.id.toolbar up as the action bar, with the titles and a back arrow. */
    public void setToolbar(Context activity, String title, String subtitle) {
        showAsActionBar(activity, R.id.toolbar, title, subtitle);
    }

    /** The same for layouts whose bar is the MaterialToolbar R.id.topAppBar. */
    public void setTopAppbar(Activity activity, String title, String subtitle) {
        showAsActionBar(activity, R.id.topAppBar, title, subtitle);
    }

    private void showAsActionBar(Context activity, int toolbarId, String title, String subtitle) {
        if (!(activity instanceof AppCompatActivity)) return;
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        Toolbar toolbar = compatActivity.findViewById(toolbarId);
        // A theme with its own action bar keeps it: that bar gets the titles.
        if (toolbar != null && compatActivity.getSupportActionBar() == null) {
            compatActivity.setSupportActionBar(toolbar);
        }
        ActionBar actionBar = compatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * A strip's colour picker, opened at the strip's stored colour. The activity, which implements
     * ColorPickerDialogListener, gets the chosen colour.
     */
    public void showColorPickerDialog(Context activity, RoomAppliance model) {
        int color = Color.BLACK;
        try {
            color = Color.rgb(Integer.parseInt(model.getProperty1()), Integer.parseInt(model.getProperty2()), Integer.parseInt(model.getProperty3()));
        } catch (Exception ignored) {
            // no colour stored yet
        }
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setColor(color)
                .show((FragmentActivity) activity);
    }

    /** value as a whole percentage of total, e.g. 40 of 100 gives 40 and 85 of 255 gives 33. */
    public int getPercentageFromValue(int value, int total) {
        return Math.round(value * 100f / total);
    }

    /*
     * Triac dimmers: the slider runs 1..99 and the controller takes a level between the
     * appliance's minDimming and maxDimming (10..99, set in ApplianceSetting). Slider 1 gives
     * minDimming and 99 gives maxDimming; the reverse turns a stored level back into the slider
     * position. Without a range (max not above min) the value passes as it is.
     */
    private static int sliderToLevel(int slider, int min, int max) {
        if (max <= min) return slider;
        return min + Math.round((slider - 1) * (max - min) / 98f);
    }

    private static int levelToSlider(int level, int min, int max) {
        if (max <= min) return level;
        return 1 + Math.round((level - min) * 98f / (max - min));
    }

    public int getPercentageDimValue(int slider, RoomAppliance model) {
        return sliderToLevel(slider, model.getMinDimming(), model.getMaxDimming());
    }

    public int getPercentageDimValue(int slider, SceneApplianceDetails model) {
        return sliderToLevel(slider, model.getMinDimming(), model.getMaxDimming());
    }

    public int getPercentageDimValue(int slider, RoutineList model) {
        return sliderToLevel(slider, model.getMinDimming(), model.getMaxDimming());
    }

    public int getReverseOfPercentageDimValue(int level, RoomAppliance model) {
        return levelToSlider(level, model.getMinDimming(), model.getMaxDimming());
    }

    public int getReverseOfPercentageDimValue(int level, SceneApplianceDetails model) {
        return levelToSlider(level, model.getMinDimming(), model.getMaxDimming());
    }

    /**
     * "<hardwareId>:<command>" that puts a scene appliance in state 1 (off) or 2 (on), built the
     * way the scheduler builds its commands; null without a hardware id.
     */
    public String getApplianceCommand(SceneApplianceDetails details, int state) {
        String hardwareId = details.getHardwareId();
        if (hardwareId == null) return null;
        String command;
        if (hardwareId.startsWith("CL")) {
            command = "#l0230:" + (state == 1 ? "02" : "00") + ":" + colour(details.getProperty1()) + ":"
                    + colour(details.getProperty2()) + ":" + colour(details.getProperty3()) + ":0F";
        } else if (hardwareId.startsWith("CT")) {
            String dimType = details.getDimType();
            if (!details.isDimmable()) {
                command = "C023" + details.getAppId() + state + "0599F";
            } else if ("Triac".equals(dimType) || "Triac Soft".equals(dimType)) {
                command = "C023" + details.getAppId() + state + ("Triac Soft".equals(dimType) ? "3" : "1") + "5"
                        + getPercentageDimValue(details.getDimValue(), details) + "F";
            } else {
                command = "C023" + details.getAppId() + state + "1" + details.getDimValue() + "99F";
            }
        } else {
            command = "C023" + details.getAppId() + state + (details.isDimmable() ? "1" : "0") + details.getDimValue() + "F";
        }
        return hardwareId + ":" + command;
    }

    private static String colour(String value) {
        return value == null || value.isEmpty() ? "255" : value;
    }
}
