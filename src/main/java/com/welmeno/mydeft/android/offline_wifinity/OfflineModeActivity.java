/*
 * Runs a screen that controls appliances through WebSockets on the local network. On creation it
 * scans the network, opens a socket to each device found, and for every connection that reports
 * success it builds a Firebase-backed row adapter for that hardware id, merged with the others
 * into one RecyclerView. Each connection's id, adapter and socket are kept together in
 * offlineDeviceConnectionDataArrayList, and sendMessage routes each command built from a row's
 * model to the socket whose id matches that appliance's hardware id. Room data read once from
 * Firebase lets the user narrow the merged list to one room's controllers. Socket failures,
 * closings, controller removal and destroy all end in onFailureOfSocketConnection, while status
 * callbacks and HTTP probes update isConnected, which sets the colour of each row's status dot.
 */
package com.welmeno.mydeft.android.offline_wifinity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.activity.ApplianceActivity;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.offline_wifinity_websocket.WebSocketOfflineCommunication;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import tej.wifitoolslib.DevicesFinder;
import tej.wifitoolslib.interfaces.OnDeviceFindListener;
import tej.wifitoolslib.models.DeviceItem;

/**
 * Listens to three sources: internet status changes, controller add and remove notices, and
 * per-socket connection events; the failure, closing and success socket callbacks post their work
 * to the UI thread before touching lists or adapters.
 */
public class OfflineModeActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener, OfflineApplianceList.OfflineControllerStatusNotifyListener, WebSocketOfflineCommunication.NotifySockectConnectionStateListener {

    private TextView offlineMsgDetailsTV;
    /**
     * Seeded from the "internet" intent extra, false when absent, then changed by status callbacks
     * and the probes; while it is false onBindViewHolder paints every status dot red.
     */
    private boolean isConnected;
    /**
     * Counts internet-status callbacks only so the first one can be skipped; it is never reset, so
     * only the first callback in the activity's lifetime is ignored.
     */
    int i = 0;
    private Snackbar offlineModeSnackBar;
    private ConstraintLayout roomRootLayout;
    private LoadingDialog loadingDialog;
    private Button goodByeAllBtn;

    private ArrayList<RoomDetails> roomDetails;
    /**
     * Room names in the same order as roomDetails, so a picker index selects the matching room;
     * stays null until the room read completes.
     */
    private String[] roomList;
    private LinearLayout roomSelectionLayout;
    private TextView roomNameTV;
    private Button goodByeBtn;
    /**
     * Root adapter of offlineApplianceRV; updateList swaps in a new instance, so every later use
     * of this field works with whichever adapter is current.
     */
    private RecyclerViewMergeAdapter mergeAdapter;

    private WebSocket socket = null;
    private RecyclerView offlineApplianceRV;
    private Context context;
    private TextView loadingTV;
    private LottieAnimationView loadingAnimation;
    private SimpleArcDialog waitDialog;
    private Handler handler;
    private SimpleArcDialog dialog;
    /**
     * One entry per live connection holding its hardware id, row adapter and socket; initAdapter
     * adds entries, onFailureOfSocketConnection removes them, and sendMessage searches them by id.
     */
    private ArrayList<OfflineDeviceConnectionData> offlineDeviceConnectionDataArrayList;
    /**
     * Command text shared by the builders below; each one overwrites it before sending.
     */
    private String Msg;
    /**
     * Holds only the adapter built by the most recent initAdapter call.
     */
    FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivity.ViewHolder> dAdapter;
    /**
     * Public and static, set when a colour picker is opened, so the last picked model stays
     * reachable from other classes after this activity instance is gone.
     */
    public static RoomAppliance rgbObject;
    /**
     * onConnectionSuccess appends every reported socket here and this class never removes one; the
     * all-rooms button iterates this list.
     */
    private ArrayList<OfflineSocketData> offlineSocketData = new ArrayList<>();
    /**
     * Connections of the room last picked; the per-room button sends only to these.
     */
    private ArrayList<OfflineDeviceConnectionData> roomwiselistOFConnection;
    private String gbHID;
    private int count = 0;

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the pool discards cached row views and the notify binds every visible row
        // again, so returning to the screen redraws status colours from the current isConnected.
        offlineApplianceRV.getRecycledViewPool().clear();
        mergeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_mode);
        context = this;
        isConnected = getIntent().getBooleanExtra("internet", false);
        initView();
        initDialog();
        loadingDialog = new LoadingDialog(OfflineModeActivity.this);
        // Created once and hidden until a probe or status callback shows it; the same instance is
        // reused each time.
        offlineModeSnackBar = Snackbar.make(roomRootLayout, "Internet Available !!", Snackbar.LENGTH_INDEFINITE);
        offlineModeSnackBar.setBackgroundTint(Color.rgb(0, 125, 0));
        GlobalApplication.getInstance().setToolbar(OfflineModeActivity.this, " Offline Mode ", "");
        // The scan is asynchronous and its connections feed initAdapter, which adds to
        // mergeAdapter, so initMergerAdapter must run before any connection is handled; socket
        // callbacks are posted to this UI thread, so they run only after onCreate returns.
        getIPConnectedToNetwork();
        initMergerAdapter();
        // Rooms are read once here, so rooms added later are seen only when the activity is
        // created again.
        getControllerDetailsRoomWise();
        goodByeAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offlineSocketData != null && mergeAdapter != null) {
                    // Sends the same fixed text to every recorded socket whatever room is picked;
                    // the adapter refresh runs once per socket.
                    for (int i = 0; i < offlineSocketData.size(); i++) {
                        offlineSocketData.get(i).getWebSocket().send("B2F");
                        mergeAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Fallback that runs after 20 seconds whatever the scan found; when rows exist
        // onDataChanged has already hidden loadingTV, so the new text shows only if a later empty
        // result makes it visible again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingAnimation.setVisibility(View.GONE);
                loadingTV.setText("Devices not found");
            }
        }, 20 * 1000);
    }

    /**
     * Last status text the scan callbacks wrote to loadingTV.
     */
    public String loadingMessage = "Fetching Devices... ";
    /**
     * Starts a DevicesFinder scan with a timeout of 10000; each device gets a socket as soon as it
     * is found, before the scan completes, so connections can arrive while scanning continues.
     */
    private void getIPConnectedToNetwork() {

        DevicesFinder devicesFinder = new DevicesFinder(OfflineModeActivity.this, new OnDeviceFindListener() {
            @Override
            public void onStart() {
                loadingMessage = "Fetching Devices... ";
                loadingTV.setText(loadingMessage);
            }

            @Override
            public void onDeviceFound(DeviceItem deviceItem) {
                Log.i("SocketIO", deviceItem.getIpAddress());
                // No controller id is known at scan time, so null is passed; the log tag in
                // openDeviceWebSocket then reads "nullSocket".
                openDeviceWebSocket(null, deviceItem.getIpAddress());
                loadingMessage = "Creating Connection... ";
                loadingTV.setText(loadingMessage);
            }

            @Override
            public void onComplete(List<DeviceItem> list) {
                // Only an empty result needs feedback here, because every found device was already
                // handled in onDeviceFound.
                if (list.size() == 0) {
                    Toast.makeText(context, "No device connected to current network", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int i) {
                // The failure code is not used; every failure shows the same message and stops the
                // loading animation.
                onIpScanFailed();
            }
        }).setTimeout(10000);

        devicesFinder.start();

    }

    private void onIpScanFailed() {
        Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
        loadingAnimation.setVisibility(View.GONE);
        loadingTV.setText("Please try again later");
    }

    /**
     * Builds the arc dialog kept in `dialog`, which back or an outside touch can cancel; the row
     * switch handler dismisses it if it is showing.
     */
    private void initDialog() {
        dialog = new SimpleArcDialog(OfflineModeActivity.this);
        ArcConfiguration configuration = new ArcConfiguration(OfflineModeActivity.this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    /**
     * Sets up the list once with a divider and an empty merge adapter; updateList later swaps the
     * adapter but keeps this layout manager and decoration.
     */
    private void initMergerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(OfflineModeActivity.this, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration itemDecorator = new SceneDividerItemDecoration(context);
        offlineApplianceRV.addItemDecoration(itemDecorator);
        offlineApplianceRV.setLayoutManager(layoutManager);
        offlineApplianceRV.setItemAnimator(new DefaultItemAnimator());
        mergeAdapter = new RecyclerViewMergeAdapter();
        offlineApplianceRV.setAdapter(mergeAdapter);
    }

    private void openDeviceWebSocket(String controllerId, String ip) {
        final String url = "ws://" + ip + ":" + ServerSettings.lanPort(81);
        Log.i(controllerId + "Socket", "ip : " + url);
        Request request = new Request.Builder().url(url).build();
        WebSocketOfflineCommunication listener = new WebSocketOfflineCommunication(context, controllerId);
        OkHttpClient client = new OkHttpClient();
        // newWebSocket returns at once; whether the connection opens or fails arrives later
        // through the listener's callbacks, not here.
        client.newWebSocket(request, listener);
        // Each device gets its own client; shutting down its executor refuses new work while the
        // already-submitted connect still runs to completion.
        client.dispatcher().executorService().shutdown();
    }

    private void getControllerDetailsRoomWise() {
        // Needs a signed-in user, whose uid selects the rooms node read below.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference reference = GlobalApplication.firebaseRef.child("rooms").child(uid);
        Log.i("UIDD", uid);
        // An existing list is reused, so a second call would append each room again.
        if (roomDetails == null)
            roomDetails = new ArrayList<>();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each child becomes one RoomDetails; a missing roomName or roomId gives null, and
                // a missing devices node gives an empty list rather than null.
                if (snapshot.exists()) {
                    for (DataSnapshot dataItem : snapshot.getChildren()) {
                        if (dataItem.exists()) {
                            String roomName = dataItem.child("roomName").getValue(String.class);
                            String roomId = dataItem.child("roomId").getValue(String.class);
                            ArrayList<String> devices = new ArrayList<>();
                            DataSnapshot deviceListRef = dataItem.child("devices");
                            if (deviceListRef.exists()) {
                                for (DataSnapshot dataSnapshot : deviceListRef.getChildren()) {
                                    // Device entries are read as strings; these are the controller
                                    // ids later matched against connection ids.
                                    String deviceName = dataSnapshot.getValue(String.class);
                                    devices.add(deviceName);
                                }
                            }
                            RoomDetails details = new RoomDetails();
                            details.setRoomName(roomName);
                            details.setRoomId(roomId);
                            details.setDevices(devices);
                            roomDetails.add(details);
                        }
                    }

                } else {
                    Toast.makeText(context, "no room exist", Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so a user with no rooms still gets a zero-length
                // roomList, and the picker then opens with no items instead of showing the "No
                // rooms available" toast.
                updateRoomList();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private void updateRoomList() {
        if (roomDetails == null)
            return;
        roomList = new String[roomDetails.size()];
        for (int i = 0; i < roomDetails.size(); i++) {
            roomList[i] = roomDetails.get(i).getRoomName();
        }
    }

    private void initView() {
        roomRootLayout = findViewById(R.id.root_layout);
        offlineMsgDetailsTV = findViewById(R.id.offline_detailsTV);
        offlineApplianceRV = findViewById(R.id.appliance_rv);
        loadingTV = findViewById(R.id.search_app_tv);
        loadingAnimation = findViewById(R.id.animationView);
        roomSelectionLayout = findViewById(R.id.linearLayout);
        roomNameTV = findViewById(R.id.roomNameTV);
        roomSelectionLayout = findViewById(R.id.linearLayout);
        // Hidden until the first row binds, when onBindViewHolder makes it visible.
        roomSelectionLayout.setVisibility(View.GONE);

        goodByeBtn = findViewById(R.id.goodbye_btn);
        goodByeAllBtn = findViewById(R.id.goodbye_all_btn);
        // The picker needs roomList, which exists only after the room read completes.
        roomNameTV.setOnClickListener(v -> {
            if (roomList == null) {
                Toast.makeText(context, "No rooms available ", Toast.LENGTH_SHORT).show();
                return;
            }
            Dialog dialog = getRoomSelectionListDialog(roomList);
            dialog.show();
        });
    }

    /**
     * The item index `which` indexes roomList; picking sets the label and narrows the list to that
     * room. An exception while building is recorded to Crashlytics and the builder is still
     * returned.
     */
    private Dialog getRoomSelectionListDialog(String[] roomList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            builder.setTitle("Pick a room");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_item, roomList);
            builder.setNegativeButton("cancel", (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setAdapter(adapter, (dialog, which) -> {
                roomNameTV.setText("" + roomList[which]);
                getControllersByRoomwise(roomList[which]);
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return builder.create();
    }

    /**
     * Matches by room name, not id, and takes the first room with that name; with no match
     * controllerList stays null and updateList shows its toast.
     */
    private void getControllersByRoomwise(String selectedRoom) {
        ArrayList<String> controllerList = null;
        for (int i = 0; i < roomDetails.size(); i++) {
            if (roomDetails.get(i).roomName.equals(selectedRoom)) {
                controllerList = roomDetails.get(i).getDevices();
                Log.i("Socket", "roomName : " + selectedRoom + " controllerList : " + controllerList);
                break;
            }
        }
        updateList(controllerList);
    }

    /**
     * Keeps the connections whose id appears in the room's list, in the room's order. Example:
     * room ids ["A","B"] against connections B and C gives [B]; an id listed twice in the room
     * adds its connection twice.
     */
    private void updateList(ArrayList<String> randomIds) {
        Log.i("Socket", "updateList() : " + randomIds);
        if (randomIds == null) {
            Toast.makeText(context, "Controller not available to this room", Toast.LENGTH_SHORT).show();
            return;
        }
        // Treated as size 0 when no connection exists yet, so the loops add nothing and the room
        // shows as empty.
        final int offlineDeviceConnectionDataArrayListSize = offlineDeviceConnectionDataArrayList == null ? 0 : offlineDeviceConnectionDataArrayList.size();
        roomwiselistOFConnection = new ArrayList<>();
        for (int j = 0; j < randomIds.size(); j++) {
            for (int k = 0; k < offlineDeviceConnectionDataArrayListSize; k++) {
                if (randomIds.get(j).equals(offlineDeviceConnectionDataArrayList.get(k).id)) {
                    roomwiselistOFConnection.add(offlineDeviceConnectionDataArrayList.get(k));
                }
            }
        }
        Log.i("Socket", "roomwiselistOFConnection : " + roomwiselistOFConnection.size());
        // The old adapter is emptied and dropped; adapters of other rooms' connections get no
        // stopListening call here, they are only detached from the view.
        if (mergeAdapter != null) {
            mergeAdapter.clearAdapters();
            mergeAdapter.notifyDataSetChanged();
            mergeAdapter = null;
        }

        if (roomwiselistOFConnection.size() == 0) {
            Log.d(getClass().getSimpleName(), "Connections : " + roomwiselistOFConnection.size());
            Toast.makeText(context, "No controller work in offline Mode !!", Toast.LENGTH_SHORT).show();
        }
        // The new adapter holds only this room's row adapters; because the field now points to it,
        // connections that arrive later through initAdapter are added here whatever their room.
        mergeAdapter = new RecyclerViewMergeAdapter();
        for (int j = 0; j < roomwiselistOFConnection.size(); j++) {
            OfflineDeviceConnectionData data = roomwiselistOFConnection.get(j);
            data.adapter.startListening();
            mergeAdapter.addAdapter(data.adapter);
            Log.d("Socket", "roomwiselistOFConnection for : " + j + " dapter " + data.adapter);
            Log.d("Socket", "roomwiselistOFConnection for : " + j + " id : " + data.id);
        }
        offlineApplianceRV.setAdapter(mergeAdapter);
        mergeAdapter.notifyDataSetChanged();
        goodByeBtn.setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so each press sends the fixed text to the sockets of the
        // room picked last.
        goodByeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OfflineDeviceConnectionData data : roomwiselistOFConnection) {
                    data.webSocket.send("B2F");
                    mergeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void internetConnectionStatus(boolean status) {
        // Written on every callback, including the skipped first one.
        GlobalApplication.isMobileConnected = status;
        if (i == 0) {
            i++;
        } else {
            isConnected = status;
            // True shows the green snackbar and false dismisses it; rows are not rebound here, so
            // status dots change only on their next bind.
            if (status) {
                offlineModeSnackBar.setBackgroundTint(Color.rgb(0, 125, 0));
                offlineModeSnackBar.show();
            } else {
                if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                    offlineModeSnackBar.dismiss();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Every connection is closed through the same path as a socket failure, which also cancels
        // its socket.
        super.onDestroy();
        if (offlineDeviceConnectionDataArrayList != null) {
            // walk backwards, each call removes the closed entry from the list
            for (int i = offlineDeviceConnectionDataArrayList.size() - 1; i >= 0; i--) {
                String id = offlineDeviceConnectionDataArrayList.get(i).id;
                onFailureOfSocketConnection(id);
            }
        }
        if (offlineApplianceList != null)
            offlineApplianceList.removeListener();
        offlineApplianceList = null;
    }

    @Override
    public void onControllerAdded(String uid, String ip) {
    }

    @Override
    public void onControllerRemoved(String uid) {
        // A removed controller is torn down exactly like a failed socket.
        onFailureOfSocketConnection(uid);
    }

    private OfflineApplianceList offlineApplianceList;

    private void initSocket() {
    }

    private void initSocket1() {
    }

    private void initAdapter(String hardwareId, WebSocket webSocket) {
        // Lists only appliances under applianceDetails/<hardwareId> whose processing child equals
        // false, so entries flagged as processing are left out.
        Query ref = GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareId).orderByChild("processing").equalTo(false);
        FirebaseRecyclerOptions<RoomAppliance> options =
                new FirebaseRecyclerOptions.Builder<RoomAppliance>()
                        .setQuery(ref, RoomAppliance.class)
                        .build();

        // Reuses ApplianceActivity's ViewHolder with the grid_appliance_item1 layout.
        FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivity.ViewHolder> adapter = new FirebaseRecyclerAdapter<RoomAppliance, ApplianceActivity.ViewHolder>(options) {
            @Override
            public ApplianceActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_appliance_item1, parent, false);
                return new ApplianceActivity.ViewHolder(view);
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                Log.i("Socket", "onDataChanged" + getItemCount());
                if (getItemCount() == 0) {
                    loadingTV.setVisibility(View.VISIBLE);
                    loadingAnimation.setVisibility(View.VISIBLE);
                } else {
                    loadingTV.setVisibility(View.GONE);
                    loadingAnimation.setVisibility(View.GONE);
                    offlineMsgDetailsTV.setVisibility(View.GONE);
                    goodByeAllBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onBindViewHolder(@NonNull ApplianceActivity.ViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull RoomAppliance model) {
                // The whole bind sits inside a try; an exception is recorded to Crashlytics and
                // the row keeps whatever had been set before it.
                try {
                    // The room picker appears as soon as any row binds.
                    roomSelectionLayout.setVisibility(View.VISIBLE);
                    // An empty or null name skips the setText, so the view keeps the text it
                    // already had.
                    if (model.getApplianceName() != null && !model.getApplianceName().equals("")) {
                        holder.tvApplianceName.setText(CommonMethods.convertToFirstCapital(model.getApplianceName()));
                    }
                    if (model.getRoomName() != null && !model.getRoomName().equals("")) {
                        holder.roomNameTV.setText(CommonMethods.convertToFirstCapital(model.getRoomName()));
                    }
                    holder.switchStateIV.setTag(position);
                    holder.userApplianceIcon.setImageResource(model.isState() ? Util.getOnImageResourceId(model.getApplianceType()) : Util.getOffImageResourceId(model.getApplianceType()));
                    // With no internet the dot is red whatever the model says; with internet it is
                    // green when model.isStatus() is true and red otherwise. mutate() gives this
                    // view its own drawable state, so recolouring it leaves other views sharing
                    // the background unchanged.
                    if (isConnected == false) {
                        GradientDrawable drawable = (GradientDrawable) holder.statusTV.getBackground().mutate();
                        drawable.setColor(Color.RED);
                    } else {
                        if (model.isStatus()) {
                            GradientDrawable drawable = (GradientDrawable) holder.statusTV.getBackground().mutate();
                            drawable.setColor(Color.GREEN);
                        } else {
                            GradientDrawable drawable = (GradientDrawable) holder.statusTV.getBackground().mutate();
                            drawable.setColor(Color.RED);
                        }
                    }
                    // stripOperation may hide the curtain bar, but the dimming block below makes
                    // it visible again for a dimmable appliance that is on.
                    stripOperation(holder, model);
                    if (model.isState()) {
                        holder.switchStateIV.setImageResource(R.drawable.ic_switch_on_1);
                    } else {
                        holder.switchStateIV.setImageResource(R.drawable.ic_switch_off_1);
                    }

                    // Zero means unset, so the bar keeps its current bound; for example a min of 0
                    // and a max of 80 change only the max.
                    if (model.getMinDimming() != 0)
                        holder.discreteSeekBarCurtain.setMin(model.getMinDimming());

                    if (model.getMaxDimming() != 0)
                        holder.discreteSeekBarCurtain.setMax(model.getMaxDimming());

                    // For "CT" hardware ids a dimType of "RC" shows dimableValue, a triac value of
                    // 0 shows 99 on a 1 to 99 bar, and a non-zero triac value shows the value
                    // mapped by getReverseOfPercentageDimValue; those 1 to 99 bounds replace any
                    // set from the model. Other ids show dimableValue within the bounds set above.
                    if (model.isDimmable() && model.isState()) {

                        holder.discreteSeekBarCurtain.setVisibility(View.VISIBLE);

                        if (model.getHardwareId().startsWith("CT") && model.getDimType() != null && model.getDimType().equalsIgnoreCase("RC")) {

                            holder.discreteSeekBarCurtain.setProgress(model.getDimableValue());

                        } else if (model.getHardwareId().startsWith("CT") && model.getTriacDimableValue() == 0) {

                            holder.discreteSeekBarCurtain.setMin(1);
                            holder.discreteSeekBarCurtain.setMax(99);
                            holder.discreteSeekBarCurtain.setProgress(99);
                        } else if (model.getHardwareId().startsWith("CT") && model.getTriacDimableValue() != 0) {

                            holder.discreteSeekBarCurtain.setMin(1);
                            holder.discreteSeekBarCurtain.setMax(99);
                            holder.discreteSeekBarCurtain.setProgress(GlobalApplication.getInstance().getReverseOfPercentageDimValue(model.getTriacDimableValue(), model));

                        } else {
                            holder.discreteSeekBarCurtain.setProgress(model.getDimableValue());
                        }
                    } else {
                        holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                    }

                    // Only the release sends a command, once per drag; intermediate progress is
                    // ignored. Setting a new listener on every bind replaces the one a recycled
                    // row carried.
                    holder.discreteSeekBarCurtain.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                        @Override
                        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {


                        }

                        @Override
                        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                        }


                        @Override
                        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {


                            doDimOperations(seekBar.getContext(), seekBar.getProgress(), model);

                        }
                    });
                    holder.userApplianceIcon.setImageResource(model.isState() ? Util.getOnImageResourceId(model.getApplianceType()) : Util.getOffImageResourceId(model.getApplianceType()));
                    // A tap schedules dismissing `dialog` two seconds later, then bumps the
                    // operation counter in Firebase and sends the toggle command; sending does not
                    // wait for the counter update.
                    holder.switchStateIV.setOnClickListener(v -> {
                        holder.switchStateIV.postDelayed(() -> {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }, 2 * 1000);
                        updateApplianceClickCount(model);
                        doOperationOnIconClick(v.getContext(), model);
                    });
                    // Both items use the view's id as item id and differ only in order, 0 and 1.
                    holder.appliancelayout.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
                        menu.add(Menu.NONE, v.getId(), 0, "Edit setting");
                        menu.add(Menu.NONE, v.getId(), 1, "Delete");
                    });
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        };
        // Holds only the latest adapter; the full set lives in the connection list.
        dAdapter = adapter;
        // Created lazily here, because this is the first place an entry is added.
        if (offlineDeviceConnectionDataArrayList == null)
            offlineDeviceConnectionDataArrayList = new ArrayList<>();
        // Listening starts at once, and the adapter joins whichever merge adapter is current at
        // this moment.
        adapter.startListening();
        mergeAdapter.addAdapter(adapter);
        OfflineDeviceConnectionData dd = new OfflineDeviceConnectionData();
        dd.setId(hardwareId);

        dd.setAdapter(adapter);
        dd.setWebSocket(webSocket);
        offlineDeviceConnectionDataArrayList.add(dd);
    }


    // this paragraph of code is for menu option to check the internet.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.offline_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any other item, including the toolbar's up button, goes back; every item is reported as
        // handled.
        if (menuItem.getItemId() == R.id.network_check) {
            checkInternet();
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Increments applianceOperatedCount for this appliance in a transaction: null becomes 1,
     * otherwise for example 4 becomes 5. Firebase may run doTransaction again when the value
     * changes meanwhile, so the new value is computed only from mutableData. The result is not
     * checked, and a null hardware id or id becomes the path segment "null" through concatenation.
     */
    private void updateApplianceClickCount(RoomAppliance model) {
        try {
            GlobalApplication.firebaseRef.child("applianceDetails").child("" + model.getHardwareId()).child("" + model.getId()).child("applianceOperatedCount").runTransaction(new Transaction.Handler() {
                @NonNull
                @Override
                public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
                    Integer count = mutableData.getValue(Integer.class);
                    if (count == null) {
                        mutableData.setValue(1);
                    } else {
                        count++;
                        mutableData.setValue(count);
                    }
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(@Nullable DatabaseError databaseError, boolean b, @Nullable DataSnapshot dataSnapshot) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "updateApplianceClickCount() : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a signed-in user and a non-null hardware id and appliance type, otherwise nothing is
     * sent. newvalue is 1 when the model's state is true and 2 when false; the model itself is not
     * changed here.
     */
    private void doOperationOnIconClick(Context context, RoomAppliance applianceDetails) {

        try {
            if (GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null) {

                if (applianceDetails.getHardwareId() != null && applianceDetails.getApplianceType() != null) {

                    int newvalue = 0;
                    if (applianceDetails.isState()) {
                        newvalue = 1;
                    } else {
                        newvalue = 2;
                    }
                    Msg = "";
                    // For "CL" ids the field after the prefix is "02" when the state is true and
                    // "00" otherwise, and the colour fields come from property1 to property3, with
                    // 255 for the defaults. Example: RGB, state false, properties 10, 20, 30 give
                    // "#l0230:00:10:20:30:0F". A CL appliance that is not a strip light leaves Msg
                    // empty, and a strip light with a null stripType throws into the catch below.
                    if (applianceDetails.getHardwareId().startsWith("CL")) {
                        String str = "00";
                        if (applianceDetails.isState()) {
                            str = "02";
                        }
                        if (applianceDetails.getApplianceType().equals("Strip Light") && applianceDetails.getStripType().equals("RGB")) {

                            if (applianceDetails != null && applianceDetails.getProperty1() != null && applianceDetails.getProperty2() != null && applianceDetails.getProperty3() != null) {

                                Msg = "#l0230:" + str + ":" + applianceDetails.getProperty1() + ":" + applianceDetails.getProperty2() + ":" + applianceDetails.getProperty3() + ":" + "0F";

                            } else {

                                Msg = "#l0230:" + str + ":" + "255" + ":" + "255" + ":" + "255" + ":" + "0F";

                            }
                        } else if (applianceDetails.getApplianceType().equals("Strip Light") && applianceDetails.getStripType().equals("WC")) {

                            if (applianceDetails.getProperty1() != null && applianceDetails.getProperty2() != null) {

                                Msg = "#l0230:" + str + ":" + applianceDetails.getProperty1() + ":" + applianceDetails.getProperty2() + ":" + "255:" + "0F";

                            } else {

                                Msg = "#l0230:" + str + ":" + "255" + ":" + "255" + ":" + "255" + ":" + "0F";
                            }
                        } else if (applianceDetails.getApplianceType().equals("Strip Light") && applianceDetails.getStripType().equals("Single Strip")) {

                            if (applianceDetails.getProperty1() != null) {

                                Msg = "#l0230:" + str + ":" + applianceDetails.getProperty1() + ":255:255:0F";

                            } else {

                                Msg = "#l0230:" + str + ":255:255:255:0F";
                            }

                        }

                    } else if (applianceDetails.getHardwareId().startsWith("CT")) {

                        // Triac and Triac Soft differ only in "15" versus "35" after newvalue, and
                        // a triac value under 10 is replaced by the literal 99. Example: id "2",
                        // state true, triac value 45 give "C023"+"2"+"1"+"15"+"45"+"F" =
                        // "C02321545F".
                        if (applianceDetails.getDimType() != null && applianceDetails.getDimType().equalsIgnoreCase("Triac")) {

                            if (applianceDetails.getTriacDimableValue() >= 10 && applianceDetails.getTriacDimableValue() != 0) {

                                Msg = "C023" + applianceDetails.getId() + newvalue + "15" + applianceDetails.getTriacDimableValue() + "F";

                            } else {

                                Msg = "C023" + applianceDetails.getId() + newvalue + "1599F";
                            }
                        } else if (applianceDetails.getDimType() != null && applianceDetails.getDimType().equalsIgnoreCase("Triac Soft")) {

                            if (applianceDetails.getTriacDimableValue() >= 10 && applianceDetails.getTriacDimableValue() != 0) {

                                Msg = "C023" + applianceDetails.getId() + newvalue + "35" + applianceDetails.getTriacDimableValue() + "F";

                            } else {

                                Msg = "C023" + applianceDetails.getId() + newvalue + "3599F";

                            }

                        } else {
                            // Other CT dim types append "1", dimableValue and "99F"; id "3", state
                            // false and value 40 give "C0233214099F".
                            Msg = "C023" + applianceDetails.getId() + newvalue + "1" + applianceDetails.getDimableValue() + "99F";
                        }

                    } else {
                        // Other hardware puts "1" after newvalue when dimmable and "0" otherwise,
                        // then dimableValue. Example: id "4", state true, dimmable, value 60 give
                        // "C02341160F"; not dimmable, state false, value 0 give "C0234200F".
                        if (applianceDetails.isDimmable()) {
                            Msg = "C023" + applianceDetails.getId() + newvalue + "1" + applianceDetails.getDimableValue() + "F";
                        } else {
                            Msg = "C023" + applianceDetails.getId() + newvalue + "0" + applianceDetails.getDimableValue() + "F";
                        }
                    }

                    // Skips sending when no branch built a command.
                    if (Msg != null && !Msg.equals("")) {
                        sendMessage(Msg, applianceDetails.getHardwareId());
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions, including a null stripType, are recorded to Crashlytics and nothing is
            // sent.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Runs on seek-bar release. Needs a signed-in user with a uid and an appliance that is
     * dimmable and on; otherwise a toast asks to switch it on, but only once the user check has
     * passed. The character after the id is always 2 here, where doOperationOnIconClick puts
     * newvalue.
     */
    private void doDimOperations(Context context, int value, RoomAppliance applianceDetails) {

        waitDialog = new SimpleArcDialog(context);

        waitDialog.setCanceledOnTouchOutside(true);

        waitDialog.setCancelable(true);

        if (GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null && GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {

            if (applianceDetails.isDimmable() && applianceDetails.isState()) {

                if (applianceDetails.getHardwareId().startsWith("CT")) {
                    if (applianceDetails.getDimType() != null && applianceDetails.getDimType().equalsIgnoreCase("Triac")) {
                        if (value < 10 || value > 0)
                            Msg = "C023" + applianceDetails.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(value, applianceDetails) + "F";

                        // A negative value is replaced by getPercentageDimValue of 2; otherwise
                        // the value is converted by getPercentageDimValue. Example: id "7", value
                        // 50 and a converted result P give "C0237215"+P+"F".
                        if (value < 0) {
                            Msg = "C023" + applianceDetails.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(2, applianceDetails) + "F";
                        } else {
                            Msg = "C023" + applianceDetails.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(value, applianceDetails) + "F";
                        }
                    } else if (applianceDetails.getDimType() != null && applianceDetails.getDimType().equalsIgnoreCase("Triac Soft")) {
                        if (value < 10 || value > 0)
                            Msg = "C023" + applianceDetails.getId() + "235" + GlobalApplication.getInstance().getPercentageDimValue(value, applianceDetails) + "F";
                        if (value < 0) {
                            Msg = "C023" + applianceDetails.getId() + "235" + GlobalApplication.getInstance().getPercentageDimValue(2, applianceDetails) + "F";
                        } else {
                            Msg = "C023" + applianceDetails.getId() + "235" + GlobalApplication.getInstance().getPercentageDimValue(value, applianceDetails) + "F";
                        }

                    } else {
                        // Other CT dim types send the raw progress: id "3" and value 40 give
                        // "C0233214099F".
                        Msg = "C023" + applianceDetails.getId() + "21" + value + "99F";
                    }
                    sendMessage(Msg, applianceDetails.getHardwareId());
                } else {
                    // Non-CT hardware: id "5" and value 60 give "C02352160F".
                    sendMessage("C023" + applianceDetails.getId() + "21" + value + "F", applianceDetails.getHardwareId());
                }
            } else {

                Toast.makeText(context, applianceDetails.getApplianceName() + " ON first !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets up the strip controls of one row. A null appliance type or strip type returns early and
     * leaves those views as they were; any exception, such as a non-numeric property in
     * Integer.parseInt, is swallowed silently and the rest of the setup is skipped.
     */
    private void stripOperation(ApplianceActivity.ViewHolder holder, RoomAppliance model) {
        try {
            if (model.getApplianceType() == null)
                return;
            if (model.getStripType() == null)
                return;
            if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("WC")) {
                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                holder.moreIV.setVisibility(View.VISIBLE);
                holder.brightnessRL.setVisibility(View.VISIBLE);
                holder.warmCoolRL.setVisibility(View.VISIBLE);

                if (model.getProperty1() != null && model.getProperty2() != null) {

                    // The brightness bar shows property1 plus property2, and the warm/cool bar
                    // shows property2 as a percentage of that sum through getPercentageFromValue.
                    holder.brightnessSeekbar.setProgress(Integer.parseInt(model.getProperty1()) + Integer.parseInt(model.getProperty2()));

                    int progressValue = GlobalApplication.getInstance().getPercentageFromValue(Integer.parseInt(model.getProperty2()), (Integer.parseInt(model.getProperty2()) + Integer.parseInt(model.getProperty1())));
                    holder.warmCoolSeekbar.setProgress(progressValue);


                }

                holder.warmCoolSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                        // cw gets (100 minus warm/cool) percent of brightness and ww gets
                        // warm/cool percent, truncated and padded to three digits. Example:
                        // warm/cool 30 and brightness 200 give cw "140", ww "060" and
                        // "#l0230:00:140:060:255:0F". The field after the prefix is fixed at "00"
                        // in every strip slider message.
                        String cw = convertIntToString(getValueFromPercentage(100 - seekBar.getProgress(), holder.brightnessSeekbar.getProgress()));
                        String ww = convertIntToString(getValueFromPercentage(seekBar.getProgress(), holder.brightnessSeekbar.getProgress()));
                        String message = "#l0230:00:" + cw + ":" + ww + ":255" + ":0F";
                        sendMessage(message, model.getHardwareId());
                    }
                });
                holder.brightnessSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                        // Same formula as the warm/cool handler with the bars read the other way
                        // round, so releasing either bar sends the current pair.
                        String cw = convertIntToString(getValueFromPercentage(100 - holder.warmCoolSeekbar.getProgress(), seekBar.getProgress()));
                        String ww = convertIntToString(getValueFromPercentage(holder.warmCoolSeekbar.getProgress(), seekBar.getProgress()));
                        String message = "#l0230:00:" + cw + ":" + ww + ":255" + ":0F";
                        sendMessage(message, model.getHardwareId());

                    }
                });
                holder.moreIV.setOnClickListener(v -> {
                    showPopup(v, model);
                });
            } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("Single Strip")) {
                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                holder.moreIV.setVisibility(View.VISIBLE);
                holder.brightnessRL.setVisibility(View.VISIBLE);
                holder.warmCoolRL.setVisibility(View.GONE);

                if (model.getProperty1() != null) {
                    holder.brightnessSeekbar.setProgress(Integer.parseInt(model.getProperty1()));
                }

                holder.brightnessSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                        // Example: progress 7 gives "#l0230:00:007:255:255:0F".
                        String ww = convertIntToString(seekBar.getProgress());
                        String message = "#l0230:00" + ":" + ww + ":255:255:0F";
                        sendMessage(message, model.getHardwareId());

                    }
                });

                holder.moreIV.setOnClickListener(v -> {
                    showPopup(v, model);
                });
            } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("RGB")) {

                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                holder.brightnessRL.setVisibility(View.GONE);
                holder.warmCoolRL.setVisibility(View.GONE);
                holder.moreIV.setVisibility(View.VISIBLE);
                holder.rgbRL.setVisibility(View.VISIBLE);
                // The colour row is set visible and then decided again by state, so it shows only
                // while the strip is on.
                if (model.isState()) {
                    holder.rgbRL.setVisibility(View.VISIBLE);
                } else {
                    holder.rgbRL.setVisibility(View.GONE);
                }
                holder.colorPickIV.setOnClickListener(v -> {
                    // Opens the colour picker first, then records this model in rgbObject.
                    GlobalApplication.getInstance().showColorPickerDialog(context, model);
                    rgbObject = model;

                });
                holder.moreIV.setOnClickListener(v -> {
                    showPopup(v, model);
                });
            } else {
                // Other appliance types hide the three strip rows; moreIV and the curtain bar are
                // left untouched here.
                holder.rgbRL.setVisibility(View.GONE);
                holder.brightnessRL.setVisibility(View.GONE);
                holder.warmCoolRL.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each known menu item sends a fixed message that differs only in the two-digit field after
     * the prefix, with all colour fields at 255. An unknown item returns false so the click is not
     * consumed, and any failure while building the popup is only logged.
     */
    private void showPopup(View v, RoomAppliance model) {

        try {

            PopupMenu popup = new PopupMenu(context, v);
            popup.setOnMenuItemClickListener(item -> {

                Msg = "";
                int itemId = item.getItemId();
                if (itemId == R.id.shock_menu) {
                    Msg = "#l0230:03:255:255:255:0F";
                } else if (itemId == R.id.dim_blink_menu) {
                    Msg = "#l0230:04:255:255:255:0F";
                } else if (itemId == R.id.colour_jump) {
                    Msg = "#l0230:05:255:255:255:0F";
                } else if (itemId == R.id.flicker) {
                    Msg = "#l0230:06:255:255:255:0F";
                } else if (itemId == R.id.colour_flash) {
                    Msg = "#l0230:07:255:255:255:0F";
                } else if (itemId == R.id.strobe) {
                    Msg = "#l0230:08:255:255:255:0F";
                } else if (itemId == R.id.alternet) {
                    Msg = "#l0230:09:255:255:255:0F";
                } else if (itemId == R.id.single_fade) {
                    Msg = "#l0230:10:255:255:255:0F";
                } else if (itemId == R.id.mountain) {
                    Msg = "#l0230:11:255:255:255:0F";
                } else if (itemId == R.id.flash) {
                    Msg = "#l0230:12:255:255:255:0F";
                } else if (itemId == R.id.auto) {
                    Msg = "#l0230:14:255:255:255:0F";
                } else {
                    return false;
                }

                if (Msg != null && !Msg.equals("")) {
                    sendMessage(Msg, model.getHardwareId());
                }

                return true;
            });

            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.wc_functionality_menu, popup.getMenu());

            popup.show();

        } catch (Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    /**
     * Integer arithmetic: the product is taken before dividing, then the result is truncated, so
     * 33 percent of 10 gives 3 and 0 percent gives 0.
     */
    private int getValueFromPercentage(int percentage, int totalvalue) {
        return ((percentage * totalvalue) / 100);
    }

    /**
     * Pads to at least three digits: 7 gives "007", 45 gives "045", 1234 stays "1234", and -5
     * gives "-05". String.format uses the default locale.
     */
    private String convertIntToString(int value) {
        return String.format("%03d", value);
    }

    /**
     * Sends to the first connection whose id equals the hardware id; an unknown id or a missing
     * list drops the message silently.
     */
    private void sendMessage(String msg, String id) {
        if (offlineDeviceConnectionDataArrayList == null) {
            return;
        }
        int arraySize = offlineDeviceConnectionDataArrayList.size();
        for (int i = 0; i < arraySize; i++) {
            OfflineDeviceConnectionData data = offlineDeviceConnectionDataArrayList.get(i);
            if (data.id.equals(id)) {
                data.webSocket.send(msg);
                Log.i("Socket", "Inside Onclick " + msg);
                break;
            }
        }
    }

    @Override
    public void onFailure(String id, int count) {
        Log.i("Socket", " onFailure: onFailureOfSocketConnection: ");
        // socket threads tear down on the UI thread, where the connection list is changed
        runOnUiThread(() -> onFailureOfSocketConnection(id));
    }

    @Override
    public void onConnectionSuccess(String id, WebSocket webSocket) {
        Log.i("Socket", " onConnectionSuccess() , id: " + id);
        // offlineSocketData records the socket before its adapter exists; this comes on the
        // socket's thread, and the adapter joins the list on the UI thread
        runOnUiThread(() -> {
            offlineSocketData.add(new OfflineSocketData(webSocket, id));
            // Adds the connection's row adapter to the current merge adapter and records id,
            // adapter and socket in the connection list.
            initAdapter(id, webSocket);
        });
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onClosing(String id, String reason) {
        runOnUiThread(() -> onFailureOfSocketConnection(id));
    }

    /**
     * Public and reached from onDestroy, onControllerRemoved and the posted failure and closing
     * callbacks. An id with no entry does nothing; the stale arraySize does not matter because the
     * loop stops right after the removal.
     */
    public void onFailureOfSocketConnection(String id) {

        if (offlineDeviceConnectionDataArrayList == null) {

            return;
        }
        int arraySize = offlineDeviceConnectionDataArrayList.size();
        // only the first entry with this id is handled; adapter teardown is posted to the UI
        // thread, while the cancel and list removal below happen at once
        for (int i = 0; i < arraySize; i++) {

            final OfflineDeviceConnectionData data = offlineDeviceConnectionDataArrayList.get(i);
            if (data.id.equals(id)) {

                runOnUiThread(() -> {
                    data.adapter.stopListening();
                    mergeAdapter.removeAdapter(data.adapter);
                    data.adapter = null;
                    mergeAdapter.notifyDataSetChanged();
                });
                // cancel drops the socket at once and discards any queued messages.
                data.webSocket.cancel();
                offlineDeviceConnectionDataArrayList.remove(i);
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity receives status callbacks only between onResume and onPause.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume probes the network, showing the loading dialog until the probe ends.
        checkInternetQuietly();
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    //this snippet of code is to check the internet connection on click menu item.
    void checkInternet() {
        // Probes only when Wi-Fi is connected: an HTTP GET runs off the main thread with a 5000 ms
        // connect timeout. A 200 or 302 counts as internet; any other code, a timeout or another
        // I/O error counts as none. Without Wi-Fi only a toast is shown.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni.isConnected()) {

            loadingDialog.showDialog();
            Thread thread = new Thread(() -> {
                URL url = null;
                try {
                    url = new URL(ServerSettings.url("http://203.0.113.10/"));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                }
                HttpURLConnection urlConn = null;
                try {
                    urlConn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                }
                try {
                    urlConn.setRequestMethod("GET");
                    urlConn.setConnectTimeout(5000);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                }
                try {
                    final Integer code = urlConn.getResponseCode();

                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                    // On success rows are not refreshed; each failure path calls
                    // notifyDataSetChanged so rows bind again with red dots.
                    if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_OK) {

                        GlobalApplication.isMobileConnected = true;
                        runOnUiThread(() -> {
                            isConnected = true;
                            offlineModeSnackBar.show();
                            Toast.makeText(context, "you have internet connection go through that", Toast.LENGTH_SHORT).show();
                        });

                    } else {
                        runOnUiThread(() -> {
                            GlobalApplication.isMobileConnected = false;
                            isConnected = false;
                            mergeAdapter.notifyDataSetChanged();
                            Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
                            offlineModeSnackBar.dismiss();
                        });
                    }

                } catch (SocketTimeoutException e) {

                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                        GlobalApplication.isMobileConnected = false;
                        isConnected = false;
                        mergeAdapter.notifyDataSetChanged();
                        Toast.makeText(context, "No internet", Toast.LENGTH_SHORT).show();
                        offlineModeSnackBar.dismiss();
                    });

                } catch (IOException e) {

                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                        GlobalApplication.isMobileConnected = false;
                        isConnected = false;
                        mergeAdapter.notifyDataSetChanged();
                        Toast.makeText(context, "No internet", Toast.LENGTH_SHORT).show();
                        offlineModeSnackBar.dismiss();
                    });

                }
            });
            thread.start();

        } else {
            Toast.makeText(context, "Connect to wifi", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The same probe as checkInternet, called from onResume, but without the result toasts; only
     * the no-Wi-Fi toast remains.
     */
    void checkInternetQuietly() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni.isConnected()) {

            loadingDialog.showDialog();
            Thread thread = new Thread(() -> {
                URL url = null;
                try {
                    url = new URL(ServerSettings.url("http://203.0.113.10/"));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                }
                HttpURLConnection urlConn = null;
                try {
                    urlConn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                }
                try {
                    urlConn.setRequestMethod("GET");
                    urlConn.setConnectTimeout(5000);
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                }
                try {
                    final Integer code = urlConn.getResponseCode();

                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                    });
                    if (code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_OK) {

                        GlobalApplication.isMobileConnected = true;
                        runOnUiThread(() -> {
                            offlineModeSnackBar.show();
                            isConnected = true;
                        });

                    } else {
                        runOnUiThread(() -> {
                            GlobalApplication.isMobileConnected = false;
                            isConnected = false;
                            mergeAdapter.notifyDataSetChanged();
                            offlineModeSnackBar.dismiss();
                        });
                    }

                } catch (SocketTimeoutException e) {

                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                        GlobalApplication.isMobileConnected = false;
                        isConnected = false;
                        mergeAdapter.notifyDataSetChanged();
                        offlineModeSnackBar.dismiss();
                    });

                } catch (IOException e) {

                    runOnUiThread(() -> {
                        loadingDialog.dismissDialog();
                        GlobalApplication.isMobileConnected = false;
                        isConnected = false;
                        mergeAdapter.notifyDataSetChanged();
                        offlineModeSnackBar.dismiss();
                    });

                }
            });
            thread.start();

        } else {
            Toast.makeText(context, "Connect to wifi", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner non-static class, so each instance keeps a reference to the activity;
     * getControllersByRoomwise reads roomName directly rather than through the getter.
     */
    public class RoomDetails {
        private String roomId;
        private String roomName;
        /**
         * Controller ids from the room's devices node, matched against connection ids in
         * updateList.
         */
        private ArrayList<String> devices;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public ArrayList<String> getDevices() {
            return devices;
        }

        public void setDevices(ArrayList<String> devices) {
            this.devices = devices;
        }
    }

}
