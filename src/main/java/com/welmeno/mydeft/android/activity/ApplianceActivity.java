/*
 * Shows an Android screen listing a user's switch-controller appliances and turns taps, seekbar
 * drags and menu choices into command strings. It lists either one room's appliances or, when the
 * intent has no room id, every appliance whose state is on. onCreate sets up a RecyclerView backed
 * by a merge adapter. A child listener on the devices node then calls setUpApplianceUI once per
 * matching hardware ID, and each call adds its own FirebaseRecyclerAdapter over applianceDetails.
 * Binding wires the controls to doOperationOnIconClick, doDimOperations, stripOperation and
 * showPopup, and each of these sends through sendMessage, which writes to the messages node.
 * Shared fields such as Msg, clickPos, applianceDetails and the static rgbObject carry state from
 * a user action to its later callback, and onDestroy stops the adapters and listeners started
 * here.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Query;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.AddApplianceToControlller;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.DataReferences.SwitchContollerReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.FrequentlyOperatedApplianceDelete;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.commands.SwitchController;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;
import com.reactiveandroid.ReActiveAndroid;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Activity that lists appliances grouped by hardware device and sends control commands. The three
 * interfaces route tab connectivity, internet connectivity and colour-picker results into the
 * snackbar code and the RGB command code below.
 */
@Deprecated
public class ApplianceActivity extends AppCompatActivity
        implements
        CheckTabConnection.TabConnectionListener,
        CheckInternetConnections.InternetConnectionListener, ColorPickerDialogListener {
    /**
     * Set when the colour picker is opened from an RGB row and read by getColorFromString when the
     * picker reports a colour. Because it is static, it holds only the last RGB appliance picked
     * and is shared by every instance of this activity.
     */
    public static RoomAppliance rgbObject;
    private String TAG = "ApplianceActivity";

    private RelativeLayout roomRootLayout;
    /**
     * Scratch command string shared by the command builders. Each builder overwrites it before
     * calling sendMessage, so its value only matters between being set and being sent.
     */
    private String Msg;
    /**
     * Time stamp taken when a command write completes. onDestroy writes it to the room's
     * lastActive field, but only when isOperated is also true.
     */
    private long lastActive;
    private Handler handler;
    private Snackbar offlineModeSnackBar, tabOfflineSnackBar;
    private TextView msgTV;
    private Button button;
    /**
     * Adapter position of the row whose switch or trigger was tapped last, or -1 when no tap is
     * pending. onBindViewHolder resets it and closes the loading dialog when that row is rebound.
     */
    private int clickPos = -1;
    /**
     * dialog is the loading arc shown from onCreate until the first device arrives or the 4 second
     * timeout runs. waitDialog is shown around the lock, unlock and goodbye commands, and every
     * use of either one is null-checked.
     */
    private SimpleArcDialog dialog, waitDialog;
    /**
     * Appliance whose row was long-pressed last. The context-menu callback sets it, and edit,
     * delete, lock and unlock read it later, so those actions always apply to the row that last
     * opened a menu.
     */
    private RoomAppliance applianceDetails;
    /**
     * Becomes true once any command write completes. Together with lastActive it decides whether
     * onDestroy records activity for the room.
     */
    private boolean isOperated = false;
    // Dismisses the loading dialogs after a lock/unlock command
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
    };

    /**
     * Shown when there are no appliance rows. It is reached from the 4 second timeout in
     * getHardwareIDs and from an adapter's onDataChanged when the merged list is empty. The button
     * opens the purchase screen with a "startedBy" extra.
     */
    public void emptyMsg() {
        msgTV.setVisibility(View.VISIBLE);
        msgTV.setText("No appliances available click Hear To Buy !!");
        button.setVisibility(View.VISIBLE);
        msgTV.setTextSize(16);
        msgTV.setTextColor(getResources().getColor(R.color.blue_3));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplianceActivity.this, BuyProductes.class);
                intent.putExtra("startedBy", "Switch_Controller");
                startActivity(intent);
                // finish removes this screen once the purchase screen has started, so pressing
                // back from there does not come back here.
                finish();
            }
        });
    }

    private DatabaseReference localRef;
    private RecyclerView rvAppliance;
    private String selectedRoomId;
    private RecyclerViewMergeAdapter mergeAdapter;
    /**
     * Holds the adapter built by the most recent setUpApplianceUI call. The adapters for all
     * devices are kept in mAdapter.
     */
    private FirebaseRecyclerAdapter<RoomAppliance, ViewHolder> applianceAdapter;
    private Query query;
    private ChildEventListener listener;
    /**
     * Keys of the devices added so far, in arrival order. onDestroy walks this list to stop each
     * adapter in mAdapter, and the 4 second timeout treats an empty list as meaning there are no
     * devices.
     */
    private ArrayList<String> hardwareIdList;
    /**
     * Maps each hardware ID to the adapter created for it, so onChildRemoved and onDestroy can
     * stop that adapter's Firebase listening.
     */
    private HashMap<String, FirebaseRecyclerAdapter<RoomAppliance, ViewHolder>> mAdapter;
    private Context context;
    private String uid;

    /**
     * The loading dialog is shown before the sign-in check. With no signed-in user the screen
     * keeps the dialog and shows a toast, and no views or queries are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_appliance);

        handler = new Handler();
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);

        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        if (FirebaseAuth.getInstance() == null || FirebaseAuth.getInstance().getCurrentUser() == null) {
            Toast.makeText(this, "session expired , logout", Toast.LENGTH_SHORT).show();
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        context = ApplianceActivity.this;
        // localRef is the app-wide database root from GlobalApplication. The later queries use
        // either localRef or GlobalApplication.firebaseRef directly.
        localRef = GlobalApplication.firebaseRef;
        msgTV = findViewById(R.id.txt_curtain);

        roomRootLayout = (RelativeLayout) findViewById(R.id.room_background_layout);

        // Both snackbars are indefinite, so each stays on screen until a connectivity callback
        // dismisses it.
        offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        tabOfflineSnackBar = Snackbar.make(roomRootLayout, " DEFT Master disconnected !! ", Snackbar.LENGTH_INDEFINITE);

        // A null room id switches the screen into all-rooms mode. The toolbar text changes here,
        // getHardwareIDs queries devices by user, and setUpApplianceUI lists only appliances whose
        // state is true.
        selectedRoomId = getIntent().getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
        if (selectedRoomId == null) {
            GlobalApplication.getInstance().setToolbar(this, "On appliances ", selectedRoomId);
        } else {
            GlobalApplication.getInstance().setToolbar(this, "Appliances ", selectedRoomId);
        }

        rvAppliance = (RecyclerView) findViewById(R.id.recycler_view_user_appliance);

        LinearLayoutManager llm = new LinearLayoutManager(ApplianceActivity.this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
        rvAppliance.addItemDecoration(itemDecoration);
        rvAppliance.setLayoutManager(llm);
        rvAppliance.setItemAnimator(new DefaultItemAnimator());
        // One merge adapter backs the whole list. Each device's FirebaseRecyclerAdapter is
        // appended to it as the device arrives, so rows appear grouped by device in arrival order.
        mergeAdapter = new RecyclerViewMergeAdapter();
        rvAppliance.setAdapter(mergeAdapter);
        button = findViewById(R.id.msg_btn);

        // Called last because the listener callbacks use context, msgTV, mergeAdapter and the
        // dialog, which are all set up above.
        getHardwareIDs();
    }

    /**
     * Finds the user's devices and registers a child listener that builds one adapter per device.
     * With no room it matches devices whose uid field equals the user id. Otherwise it matches the
     * filter field against "<uid>_<roomId>": uid "u1" and room "r9" give "u1_r9".
     */
    private void getHardwareIDs() {
        final String filterValue = FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + selectedRoomId;
        if (selectedRoomId == null) {
            query = GlobalApplication.firebaseRef.child("devices").orderByChild("uid").equalTo("" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        } else {
            query = GlobalApplication.firebaseRef.child("devices").orderByChild("filter").equalTo("" + filterValue);
        }

        // Both collections are recreated here, so they only reflect the devices reported by this
        // query.
        hardwareIdList = new ArrayList<>();
        mAdapter = new HashMap<>();
        // The returned listener is kept alongside query so that onDestroy can detach it.
        listener = query.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {


                // A child with no value shows a toast instead of getting an adapter. Either way,
                // the loading dialog is closed at the first child callback.
                if (dataSnapshot != null && dataSnapshot.exists() && dataSnapshot.getValue() != null) {

                    // Builds the device's adapter, then records its key so the adapter can be
                    // cleaned up later.
                    setUpApplianceUI(dataSnapshot.getKey());
                    Log.i("Socket",dataSnapshot.getKey());
                    hardwareIdList.add(dataSnapshot.getKey());
                } else {
                    Toast.makeText(context, "No Device Added", Toast.LENGTH_SHORT).show();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                Log.d(TAG, "" + s);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, "" + s);


            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.d(TAG, "value : " + dataSnapshot.getValue());

                // Stops the removed device's adapter and forgets it. The lookup expects
                // onChildAdded to have registered an adapter under the same key.
                mAdapter.get(dataSnapshot.getKey()).stopListening();
                mAdapter.remove(dataSnapshot.getKey());
                hardwareIdList.remove(dataSnapshot.getKey());
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, "value : " + s);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d(TAG, "value : " + databaseError.getMessage());
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        // Fallback that runs after 4 seconds. It acts only if the loading dialog is still up: it
        // closes the dialog and, if no device keys were recorded, shows the empty message. If a
        // device arrived earlier, the dialog is already closed and this does nothing.
        new Handler().postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                if (hardwareIdList == null || hardwareIdList.size() == 0) {
                    emptyMsg();
                }
            }
        }, 4000);
    }

    /**
     * Builds and starts a FirebaseRecyclerAdapter over applianceDetails/<hardwareID>. In all-rooms
     * mode it lists children with state true; in room mode it lists children with processing
     * false. The adapter is added to mergeAdapter and stored in mAdapter under the hardware ID.
     * Any exception is printed and sent to Crashlytics, and that device then has no rows.
     */
    private void setUpApplianceUI(final String hardwareID) {
        try {
            String uid = GlobalApplication.getInstance().mAuth.getCurrentUser().getUid();
            if (uid != null) {
                Query appQuery = null;
                if (selectedRoomId == null) {
                    appQuery = localRef.child("applianceDetails").child(hardwareID).orderByChild("state").equalTo(true);
                    // In all-rooms mode, a one-time read also deletes every matched child that has
                    // neither applianceName nor uid. The adapter's live query then drops those
                    // rows.
                    appQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                    if (!snapshot.hasChild("applianceName") && !snapshot.hasChild("uid")) {
                                        localRef.child("applianceDetails").child(hardwareID).child(snapshot.getKey()).removeValue();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    });
                } else {
                    appQuery = localRef.child("applianceDetails").child(hardwareID).orderByChild("processing").equalTo(false);
                }

                FirebaseRecyclerOptions<RoomAppliance> options =
                        new FirebaseRecyclerOptions.Builder<RoomAppliance>()
                                .setQuery(appQuery, RoomAppliance.class)
                                .build();

                applianceAdapter = new FirebaseRecyclerAdapter<RoomAppliance, ViewHolder>(options) {
                    @Override
                    public ApplianceActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.grid_appliance_item1, parent, false);
                        return new ApplianceActivity.ViewHolder(view);
                    }

                    @Override
                    public void onDataChanged() {
                        super.onDataChanged();
                        // getItemCount here counts only this device's rows. The empty message is
                        // shown only when the merge adapter, which sums all devices, is also
                        // empty.
                        if (getItemCount() == 0) {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }

                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            if (mergeAdapter.getItemCount() == 0) {
                                emptyMsg();
                            }

                        } else {
                            // Any device that has rows hides the empty message and the buy button.
                            msgTV.setVisibility(View.GONE);
                            button.setVisibility(View.GONE);


                        }
                    }

                    @Override
                    protected void onBindViewHolder(final ApplianceActivity.ViewHolder holder, final int position, final RoomAppliance model) {
                        try {
                            // When the tapped row is rebound after a data change, the pending
                            // click is cleared and the loading dialog closed. The 2 second delays
                            // in the click handlers cover the case where no rebind happens.
                            if (clickPos == position) {
                                clickPos = -1;
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            msgTV.setVisibility(View.GONE);
                            button.setVisibility(View.GONE);

                            // Names are title-cased with CommonMethods only when present. A null
                            // or empty name leaves the text view as it is.
                            if (model.getApplianceName() != null && !model.getApplianceName().equals("")) {
                                holder.tvApplianceName.setText(CommonMethods.convertToFirstCapital(model.getApplianceName()));
                            }

                            if (model.getRoomName() != null && !model.getRoomName().equals("")) {
                                holder.roomNameTV.setText(CommonMethods.convertToFirstCapital(model.getRoomName()));
                            }

                            holder.switchStateIV.setTag(position);
                            // The icon resource is chosen through Util from the appliance type and
                            // the on/off state.
                            if (model.isState()) {
                                holder.userApplianceIcon.setImageResource(Util.getOnImageResourceId(model.getApplianceType()));

                            } else {
                                holder.userApplianceIcon.setImageResource(Util.getOffImageResourceId(model.getApplianceType()));
                            }

                            // statusTV's background must be a GradientDrawable for these casts to
                            // work. mutate() gives this view its own drawable state, so
                            // recolouring one row does not recolour others that share the
                            // resource.
                            if (model.isStatus()) {//Green
                                ((GradientDrawable) holder.statusTV.getBackground().mutate()).setColor(Color.GREEN);
                                Log.i("Socket", model.getHardwareId());

                            } else {//Red
                                ((GradientDrawable) holder.statusTV.getBackground().mutate()).setColor(Color.RED);
                                Log.i("Socket", "OFF");
                                Log.i("Socket", model.getHardwareId());

                            }

                            // Sets up the strip-light controls. It runs before the dimming block
                            // below, so that block decides the final visibility of
                            // discreteSeekBarCurtain.
                            stripOperation(holder, model);

                            if (model.isState()) {
                                holder.switchStateIV.setImageResource(R.drawable.ic_switch_on_1);

                            } else {
                                holder.switchStateIV.setImageResource(R.drawable.ic_switch_off_1);
                            }

                            // A minimum or maximum dimming of zero leaves the seekbar's existing
                            // bound, so zero means the value is unset.
                            if (model.getMinDimming() != 0) {
                                holder.discreteSeekBarCurtain.setMin(model.getMinDimming());
                            }

                            if (model.getMaxDimming() != 0) {
                                holder.discreteSeekBarCurtain.setMax(model.getMaxDimming());
                            }


                            // The dimming seekbar is shown only for dimmable appliances that are
                            // on. For CT hardware: dim type RC shows the raw dimable value;
                            // otherwise a triac value of 0 starts at 99 on a 1..99 scale, and a
                            // non-zero triac value is mapped back through
                            // getReverseOfPercentageDimValue. Other hardware shows the raw dimable
                            // value.
                            if (model.isDimmable() && model.isState()) {
                                holder.discreteSeekBarCurtain.setVisibility(View.VISIBLE);
                                if (model.getHardwareId().startsWith("CT") && model.getDimType() != null && model.getDimType().equalsIgnoreCase("RC")) {//with out triac
                                    holder.discreteSeekBarCurtain.setProgress(model.getDimableValue());
                                } else if (model.getHardwareId().startsWith("CT") && model.getTriacDimableValue() == 0) {//triac type and initial set
                                    holder.discreteSeekBarCurtain.setMin(1);
                                    holder.discreteSeekBarCurtain.setMax(99);
                                    holder.discreteSeekBarCurtain.setProgress(99);
                                } else if (model.getHardwareId().startsWith("CT") && model.getTriacDimableValue() != 0) {//triac type
                                    holder.discreteSeekBarCurtain.setMin(1);
                                    holder.discreteSeekBarCurtain.setMax(99);
                                    holder.discreteSeekBarCurtain.setProgress(GlobalApplication.getInstance().getReverseOfPercentageDimValue(model.getTriacDimableValue(), model));
                                } else {
                                    holder.discreteSeekBarCurtain.setProgress(model.getDimableValue());
                                }
                            } else {
                                //Default case
                                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                            }

                            holder.discreteSeekBarCurtain.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                                @Override
                                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                                }

                                @Override
                                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                                }

                                @Override
                                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                                    // A command is sent when both phone and cloud are connected.
                                    // It is also sent when offline mode is on and either the phone
                                    // is disconnected or the cloud is connected. Otherwise the
                                    // drag is dropped.
                                    if (GlobalApplication.isMobileConnected && GlobalApplication.isCloudConnected) {
                                        doDimOperations(seekBar.getContext(), seekBar.getProgress(), model);
                                    } else if (GlobalApplication.offlineModeFlag && (!GlobalApplication.isMobileConnected || GlobalApplication.isCloudConnected)) {
                                        doDimOperations(seekBar.getContext(), seekBar.getProgress(), model);
                                    }
                                }
                            });

                            holder.userApplianceIcon.setImageResource(model.isState() ? Util.getOnImageResourceId(model.getApplianceType()) : Util.getOffImageResourceId(model.getApplianceType()));

                            // Appliances of Constant.newDeviceType get the trigger button instead
                            // of the on/off switch. Both click handlers record clickPos and send
                            // only when cloud and phone are both connected.
                            if (model.getApplianceType().equals(Constant.newDeviceType)) {
                                holder.triggerFAB.setVisibility(View.VISIBLE);
                                holder.switchStateIV.setVisibility(View.GONE);
                                holder.triggerFAB.setOnClickListener((view) -> {
                                    clickPos = position;
                                    if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) {
                                        // The delayed dismiss closes the loading dialog after
                                        // about 2 seconds if no rebind of this row has closed it
                                        // first.
                                        holder.triggerFAB.postDelayed(() -> {
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                        }, 2000);
                                        doOperationOnIconClick(view.getContext(), model);
                                    } else {
                                        Toast.makeText(context, "connectivity issues", Toast.LENGTH_SHORT).show();
                                        if (waitDialog != null && waitDialog.isShowing()) {
                                            waitDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                holder.triggerFAB.setVisibility(View.GONE);
                                holder.switchStateIV.setVisibility(View.VISIBLE);
                            }

                            // Tapping the switch increments the appliance's operated counter and
                            // sends the toggle command. Two seconds later the dialog is closed and
                            // notifyDataSetChanged rebinds the rows.
                            holder.switchStateIV.setOnClickListener((view) -> {//ImageView switch on/off
                                clickPos = position;
                                if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) {
                                    holder.switchStateIV.postDelayed(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                        applianceAdapter.notifyDataSetChanged();

                                    }, 2000);
                                    updateApplianceClickCount(model);
                                    doOperationOnIconClick(view.getContext(), model);
                                } else {
                                    Toast.makeText(context, "connectivity issues", Toast.LENGTH_SHORT).show();
                                    if (waitDialog != null && waitDialog.isShowing()) {
                                        waitDialog.dismiss();
                                    }
                                }
                            });

                            // A long press records the model for edit and delete. It offers two
                            // items whose titles onContextItemSelected matches exactly.
                            holder.appliancelayout.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
                                applianceDetails = model;
                                menu.add(Menu.NONE, v.getId(), 0, "Edit setting");
                                menu.add(Menu.NONE, v.getId(), 1, "Delete");
                            });
                        } catch (Exception e) {
                            // Any bind failure is reported to Crashlytics, and the row keeps
                            // whatever was bound before the failure.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                };

                // startListening is needed before the FirebaseUI adapter receives data. It is
                // stopped again in onChildRemoved or onDestroy.
                applianceAdapter.startListening();
                mergeAdapter.addAdapter(applianceAdapter);
                mAdapter.put(hardwareID, applianceAdapter);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage() + " Error");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Configures the strip-light controls by strip type. WC shows brightness and warm/cool, Single
     * Strip shows brightness only, RGB shows brightness and the colour picker, and any other type
     * hides all three groups. Returns early when the type or strip type is null. Integer.parseInt
     * throws NumberFormatException on a null or non-numeric property; the catch at the end then
     * skips the rest of that row's setup.
     */
    private void stripOperation(ViewHolder holder, RoomAppliance model) {
        try {

            if (model.getApplianceType() == null) return;
            if (model.getStripType() == null) return;

            if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("WC")) {
                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                holder.moreIV.setVisibility(View.VISIBLE);
                holder.brightnessRL.setVisibility(View.VISIBLE);
                holder.warmCoolRL.setVisibility(View.VISIBLE);

                // Brightness is the sum of both properties. The warm slider is property2 as a
                // percentage of that sum, via getPercentageFromValue. Example: properties "40" and
                // "60" give brightness 100 and call getPercentageFromValue(60, 100).
                if (model.getProperty1() != null && model.getProperty2() != null) {
                    holder.brightnessSeekbar.setProgress(Integer.parseInt(model.getProperty1()) + Integer.parseInt(model.getProperty2()));
                    int warmPercentage = GlobalApplication.getInstance().getPercentageFromValue(Integer.parseInt(model.getProperty2()), Integer.parseInt(model.getProperty2()) + Integer.parseInt(model.getProperty1()));

                    holder.warmCoolSeekbar.setProgress(warmPercentage);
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

                        // Warm takes the complement of the slider and cool takes the slider value,
                        // each scaled by brightness. Example: slider 30 and brightness 80 give
                        // warm (70*80)/100 = 56 and cool (30*80)/100 = 24, sent as
                        // "#l0230:00:056:024:255:0F".
                        int warm = getValueFromPercentage(100 - seekBar.getProgress(), holder.brightnessSeekbar.getProgress());
                        int cool = getValueFromPercentage(seekBar.getProgress(), holder.brightnessSeekbar.getProgress());

                        String formatChange = "#l0230:00:" + convertIntToString(warm) + ":" + convertIntToString(cool) + ":255:0F";

                        sendMessage(formatChange, model.getHardwareId());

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
                        // Same split as the warm/cool slider, but using the new brightness and the
                        // current warm/cool position.
                        int warm = getValueFromPercentage(100 - holder.warmCoolSeekbar.getProgress(), seekBar.getProgress());
                        int cool = getValueFromPercentage(holder.warmCoolSeekbar.getProgress(), seekBar.getProgress());
                        String formatChange = "#l0230:00:" + convertIntToString(warm) + ":" + convertIntToString(cool) + ":255:0F";
                        sendMessage(formatChange, model.getHardwareId());
                    }
                });

                holder.moreIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(v, model);
                    }
                });
            } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("Single Strip")) {

                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                holder.moreIV.setVisibility(View.VISIBLE);
                holder.brightnessRL.setVisibility(View.VISIBLE);
                holder.warmCoolRL.setVisibility(View.GONE);

                // A single strip stores its one brightness value in property1.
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


                        // The brightness goes in the first padded field and the other two are
                        // fixed at 255. Example: progress 7 gives "#l0230:00:007:255:255:0F".
                        String formatChange = "#l0230:00:" + convertIntToString(seekBar.getProgress()) + ":255:255:0F";
                        sendMessage(formatChange, model.getHardwareId());

                    }
                });


                holder.moreIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(v, model);
                    }
                });

            } else if (model.getApplianceType().equals("Strip Light") && model.getStripType().equals("RGB")) {
                holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                holder.brightnessRL.setVisibility(View.GONE);
                holder.warmCoolRL.setVisibility(View.GONE);
                holder.moreIV.setVisibility(View.VISIBLE);
                holder.rgbRL.setVisibility(View.VISIBLE);
                // RGB strips use a 1..100 brightness scale.
                holder.brightnessSeekbar.setMax(100);
                holder.brightnessSeekbar.setMin(1);
                // Averages the three stored channels, truncates the mean to an int and converts it
                // to a percentage of 255 with getPercentageFromValue. Example: "255", "0", "0"
                // average 85.0, so getPercentageFromValue(85, 255) is called. All three properties
                // must parse, otherwise the catch skips the rest.
                Double meanBrightness = (Integer.parseInt(model.getProperty1()) + Integer.parseInt(model.getProperty2()) + Integer.parseInt(model.getProperty3())) / 3.0;

                int percentage = (int) meanBrightness.doubleValue();
                int value = GlobalApplication.getInstance().getPercentageFromValue(percentage, 255);

                holder.brightnessSeekbar.setProgress(value);

                holder.brightnessSeekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                        // One brightness value sets all three channels alike, scaled from 0..100
                        // to 0..255 and truncated. Example: progress 50 gives 50*2.55 truncated to
                        // 127, so the message is "#l0230:00:127:127:127:0F".
                        int red = (int) (seekBar.getProgress() * 2.55);
                        int green = (int) (seekBar.getProgress() * 2.55);
                        int blue = (int) (seekBar.getProgress() * 2.55);

                        String formatChange = "#l0230:00:" + convertIntToString(red) + ":" + convertIntToString(green) + ":" + convertIntToString(blue) + ":0F";
                        sendMessage(formatChange, model.getHardwareId());

                    }
                });

                // The RGB controls are visible only while the strip is on. This overrides the
                // visibility set at the top of the branch.
                if (model.isState()) {
                    holder.rgbRL.setVisibility(View.VISIBLE);
                    holder.brightnessRL.setVisibility(View.VISIBLE);
                } else {
                    holder.rgbRL.setVisibility(View.GONE);
                    holder.brightnessRL.setVisibility(View.GONE);
                }

                holder.colorPickIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker result arrives later through onColorSelected, which reads
                        // rgbObject to know which appliance to send to.
                        GlobalApplication.getInstance().showColorPickerDialog(ApplianceActivity.this.context, model);
                        rgbObject = model;

                    }
                });

                holder.moreIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(v, model);
                    }
                });
            } else {
                // Any non-null strip type that is not one of the three strip cases ends up here,
                // and all strip controls are hidden.
                holder.rgbRL.setVisibility(View.GONE);
                holder.brightnessRL.setVisibility(View.GONE);
                holder.warmCoolRL.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the effects menu for a strip. Each item id maps to a fixed command string that is sent
     * to the row's hardware through sendMessage. Unknown ids return false, so the click counts as
     * unhandled.
     */
    private void showPopup(View v, RoomAppliance roomAppliance) {
        try {

            PopupMenu popup = new PopupMenu(context, v);

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    // Msg is cleared first so only a value set by this switch can be sent.
                    Msg = "";
                    switch (item.getItemId()) {
                        case R.id.shock_menu:
                            Msg = "#l0230:03:255:255:255:0F";
                            break;

                        case R.id.dim_blink_menu:
                            Msg = "#l0230:04:255:255:255:0F";
                            break;

                        case R.id.colour_jump:
                            Msg = "#l0230:05:255:255:255:0F";
                            break;

                        case R.id.flicker:
                            Msg = "#l0230:06:255:255:255:0F";
                            break;

                        case R.id.colour_flash:
                            Msg = "#l0230:07:255:255:255:0F";
                            break;

                        case R.id.strobe:
                            Msg = "#l0230:08:255:255:255:0F";
                            break;

                        case R.id.alternet:
                            Msg = "#l0230:09:255:255:255:0F";
                            break;

                        case R.id.single_fade:
                            Msg = "#l0230:10:255:255:255:0F";
                            break;

                        case R.id.mountain:
                            Msg = "#l0230:11:255:255:255:0F";
                            break;

                        case R.id.flash:
                            Msg = "#l0230:12:255:255:255:0F";
                            break;

                        case R.id.auto:
                            Msg = "#l0230:14:255:255:255:0F";
                            break;
                        default:
                            return false;
                    }

                    if (Msg != null && !Msg.equals("")) {
                        sendMessage(Msg, roomAppliance.getHardwareId());
                    }

                    return true;
                }
            });

            // The menu items come from wc_functionality_menu. Any id not covered by the switch
            // returns false.
            popup.getMenuInflater().inflate(R.menu.wc_functionality_menu, popup.getMenu());

            popup.show();
        } catch (final Exception e) {
            Log.d("", "" + e.getMessage());
        }
    }

    /**
     * Integer percentage of a value, truncated: (30 * 80) / 100 = 24. Multiplying before dividing
     * keeps small results from being lost to early division.
     */
    private int getValueFromPercentage(int value, int brightnessValue) {
        return (value * brightnessValue) / 100;
    }

    /**
     * Zero-pads to at least three digits: 7 becomes "007" and 255 stays "255". Values above 999
     * keep all their digits.
     */
    private String convertIntToString(int n) {
        return String.format("%03d", n);
    }

    /**
     * Increments applianceOperatedCount under applianceDetails/<hardwareId>/<id> in a transaction,
     * so taps arriving at the same time are not lost. A missing count starts at 1. An exception
     * while building the reference shows a toast, and the transaction's outcome is not checked.
     */
    private void updateApplianceClickCount(RoomAppliance model) {
        try {
            final DatabaseReference clickCountRef = GlobalApplication.firebaseRef.child("applianceDetails").child("" + model.getHardwareId()).
                    child("" + model.getId()).child("applianceOperatedCount");

            clickCountRef.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    //This code may get run multiple times , and with null at first
                    Integer previous = mutableData.getValue(Integer.class);
                    if (previous == null) {

                        mutableData.setValue(1);
                        return Transaction.success(mutableData);
                    } else {
                        mutableData.setValue(previous + 1);
                        return Transaction.success(mutableData);
                    }
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot data) {

                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "updateApplianceClickCount() : " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The controller menu is inflated only in room mode, and each title is recoloured black with a
     * span covering the whole string. It returns true in both modes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (selectedRoomId != null) {
            getMenuInflater().inflate(R.menu.controller_menu, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem mi = menu.getItem(i);
                SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());
                int end = spanString.length();
                spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, end, 0);
                mi.setTitle(spanString);
            }

        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Requires a signed-in user and a dimmable appliance that is on; otherwise nothing is sent, or
     * a toast asks for the appliance to be switched on first. CT triac hardware sends the value
     * from getPercentageDimValue. CT hardware of other dim types appends "99" after the progress.
     * All other hardware sends the raw progress.
     */
    private void doDimOperations(Context context, int progress, RoomAppliance roomAppliance) {
        if (GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {
            if (roomAppliance.isDimmable() && roomAppliance.isState()) {
                if (roomAppliance.getHardwareId().startsWith("CT")) {
                    if (roomAppliance.getDimType() != null && roomAppliance.getDimType().equalsIgnoreCase("Triac")) {
                        if (progress < 10 || progress > 0) {
                            Msg = "C023" + roomAppliance.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(progress, roomAppliance) + "F";
                        }
                        if (progress < 0) {
                            Msg = "C023" + roomAppliance.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(2, roomAppliance) + "F";
                        } else {
                            Msg = "C023" + roomAppliance.getId() + "215" + GlobalApplication.getInstance().getPercentageDimValue(progress, roomAppliance) + "F";
                        }


                    } else {
                        // Example: id "2" and progress 40 give "C023" + "2" + "21" + "40" + "99F"
                        // = "C0232214099F".
                        Msg = "C023" + roomAppliance.getId() + "21" + progress + "99F";
                    }
                    sendMessage(Msg, roomAppliance.getHardwareId());
                } else {
                    // Example: id "2" and progress 40 give "C02322140F". The progress is appended
                    // without padding, so its digit count varies.
                    sendMessage("C023" + roomAppliance.getId() + "21" + progress + "F", roomAppliance.getHardwareId());
                }
            } else {
                Toast.makeText(context, roomAppliance.getApplianceName() + " ON first !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the toggle command from the current model and sends it. Nothing is sent unless the
     * user is signed in and the hardware ID and type are set. The state digit is 1 when the model
     * is on and 2 when it is off, and is always 2 for Constant.newDeviceType. Exceptions go to
     * Crashlytics.
     */
    private void doOperationOnIconClick(final Context context, RoomAppliance roomAppliance) {
        try {
            if (GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                    roomAppliance.getHardwareId() != null && roomAppliance.getApplianceType() != null) {

                int state = (roomAppliance.isState() ? 1 : 2);
                if (roomAppliance.getApplianceType().equals(Constant.newDeviceType)) {
                    state = 2;
                }

                Msg = "";
                // CL hardware uses the colon-separated strip format: "02" when the model is on,
                // "00" when off, then the stored channel values or 255 defaults. A CL appliance
                // that is none of the three strip types leaves Msg empty, so no command is sent.
                if (roomAppliance.getHardwareId().startsWith("CL")) {
                    String onOff = "00";
                    if (roomAppliance.isState()) {
                        onOff = "02";
                    }

                    // A Strip Light with a null strip type throws here, and the catch records the
                    // exception.
                    if (roomAppliance.getApplianceType().equals("Strip Light") && roomAppliance.getStripType().equals("RGB")) {
                        if (roomAppliance != null && roomAppliance.getProperty1() != null && roomAppliance.getProperty2() != null && roomAppliance.getProperty3() != null) {
                            // Example: on, with properties "10", "20", "30", gives
                            // "#l0230:02:10:20:30:0F". Stored values are sent exactly as stored,
                            // without padding.
                            Msg = "#l0230:" + onOff + ":" + roomAppliance.getProperty1() + ":" + roomAppliance.getProperty2() + ":" + roomAppliance.getProperty3() + ":0F";
                        } else {
                            Msg = "#l0230:" + onOff + ":255:255:255:0F";
                        }
                    } else if (roomAppliance.getApplianceType().equals("Strip Light") && roomAppliance.getStripType().equals("WC")) {
                        if (roomAppliance.getProperty1() != null && roomAppliance.getProperty2() != null) {
                            Msg = "#l0230:" + onOff + ":" + roomAppliance.getProperty1() + ":" + roomAppliance.getProperty2() + ":255:0F";
                        } else {
                            Msg = "#l0230:" + onOff + ":255:255:255:0F";
                        }
                    } else if (roomAppliance.getApplianceType().equals("Strip Light") && roomAppliance.getStripType().equals("Single Strip")) {
                        if (roomAppliance.getProperty1() != null) {
                            Msg = "#l0230:" + onOff + ":" + roomAppliance.getProperty1() + ":255:255:0F";
                        } else {
                            Msg = "#l0230:" + onOff + ":255:255:255:0F";
                        }
                    }
                } else if (roomAppliance.getHardwareId().startsWith("CT")) {
                    if (roomAppliance.getDimType() != null && roomAppliance.getDimType().equalsIgnoreCase("Triac")) {
                        // Triac values of 10 or more are sent as they are; smaller values fall
                        // back to the fixed suffix "1599F". Example: id "5", on, triac 45 give
                        // "C023" + "5" + "1" + "15" + "45" + "F" = "C023511545F".
                        if (roomAppliance.getTriacDimableValue() >= 10 && roomAppliance.getTriacDimableValue() != 0) {
                            Msg = "C023" + roomAppliance.getId() + state + "15" + roomAppliance.getTriacDimableValue() + "F";
                        } else {
                            Msg = "C023" + roomAppliance.getId() + state + "1599F";
                        }
                    } else {
                        // Non-triac CT hardware puts "1", the dimable value and "99F" after the
                        // state digit.
                        Msg = "C023" + roomAppliance.getId() + state + "1" + roomAppliance.getDimableValue() + "99F";
                    }
                } else {
                    // Other hardware puts a mode digit after the state: "1" for dimmable, "2" for
                    // newDeviceType and "0" otherwise, followed by the dimable value. Example: id
                    // "3", off, plain switch, dimable 0 give "C023" + "3" + "2" + "0" + "0" + "F"
                    // = "C0233200F".
                    if (roomAppliance.isDimmable()) {
                        Msg = "C023" + roomAppliance.getId() + state + "1" + roomAppliance.getDimableValue() + "F";
                    } else {
                        if (roomAppliance.getApplianceType().equals(Constant.newDeviceType)) {
                            Msg = "C023" + roomAppliance.getId() + state + "2" + roomAppliance.getDimableValue() + "F";
                        } else {
                            Msg = "C023" + roomAppliance.getId() + state + "0" + roomAppliance.getDimableValue() + "F";
                        }
                    }
                }
                if (Msg != null && !Msg.equals("")) {
                    sendMessage(Msg, roomAppliance.getHardwareId());
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the opposite of the model's state to the path returned by SwitchContollerReference. A
     * null model or a null path does nothing.
     */
    public void changeApplianceState(RoomAppliance roomAppliance) {
        if (roomAppliance == null) return;
        DatabaseReference commandRef = SwitchContollerReference.getApplianceStateRef(roomAppliance.getHardwareId(), roomAppliance.getId());
        if (commandRef != null) {
            commandRef.setValue((!roomAppliance.isState()));
            Log.i("app", "state change");
        }
    }

    /**
     * When the phone is online, writes the command to messages/<hardwareId>/applianceData/message;
     * otherwise it only shows a toast. The completion callback logs the elapsed time and reports
     * failures to Crashlytics. It also sets isOperated and takes a fresh lastActive, which
     * onDestroy saves.
     */
    private void sendMessage(String format, final String hardwareId) {

        if (!GlobalApplication.isMobileConnected) {
            Toast.makeText(context, "connectivity issue !! Go for offline mode", Toast.LENGTH_SHORT).show();
        } else {
            // The lambda captures now so it can measure how many milliseconds the write took to
            // complete.
            final long now = System.currentTimeMillis();
            GlobalApplication.firebaseRef.child("messages").child(hardwareId)
                    .child("applianceData").child("message")
                    .setValue(format).addOnCompleteListener(task -> {
                long later = System.currentTimeMillis();
                long diff = (later - now);
                Log.d(TAG, "--- diff : " + diff);
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics.getInstance().recordException(task.getException());
                }

                isOperated = true;
                final Calendar cal = Calendar.getInstance();
                TimeZone tz = TimeZone.getTimeZone("Asia/Kolkata");
                cal.setTimeZone(tz);
                lastActive = cal.getTimeInMillis();
            });

            // A second write of "aa" to the same path is issued straight after, without waiting
            // for the first write to complete.
            GlobalApplication.firebaseRef.child("messages").child(hardwareId)
                    .child("applianceData").child("message")
                    .setValue("aa");

        }
    }

    /**
     * Runs its work on the UI thread because it touches views and snackbars. It updates the global
     * phone flag and enables or disables the layout. Going offline hides the tab snackbar and
     * shows the offline one in its place.
     */
    @Override
    public void internetConnectionStatus(final boolean current_status) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalApplication.isMobileConnected = current_status;
                OffLineModeSnackbarListener.disableEnableView(current_status, roomRootLayout);
                if (dialog != null && !dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (current_status) {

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
                }
            }
        });
    }

    /**
     * Updates the views on whatever thread calls it. The tab snackbar is shown only when neither
     * snackbar is visible, so the offline snackbar takes precedence.
     */
    @Override
    public void tabConnectionStatus(boolean current_status) {
        OffLineModeSnackbarListener.disableEnableView(current_status, roomRootLayout);
        if (current_status) {
            if (tabOfflineSnackBar != null && tabOfflineSnackBar.isShown()) {
                tabOfflineSnackBar.dismiss();
            }
        } else {
            if (tabOfflineSnackBar != null && !tabOfflineSnackBar.isShown() && offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                tabOfflineSnackBar.show();
            }
        }
    }

    /**
     * Looks up the views of grid_appliance_item1 once per row. The binding code expects every one
     * of these ids to exist in that layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView moreIV;
        public RelativeLayout brightnessRL, rgbRL, warmCoolRL;
        public ImageView userApplianceIcon;
        public TextView tvApplianceName, roomNameTV, statusTV;
        public TextView cTitle;
        public ImageView switchStateIV;
        public RelativeLayout appliancelayout;
        public DiscreteSeekBar discreteSeekBarCurtain;
        public DiscreteSeekBar brightnessSeekbar, warmCoolSeekbar;
        public ImageView colorPickIV;
        public FloatingActionButton triggerFAB;

        public ViewHolder(View itemView) {

            super(itemView);

            moreIV = (ImageView) itemView.findViewById(R.id.moreIV);
            brightnessRL = (RelativeLayout) itemView.findViewById(R.id.brightness_linearLayout);
            rgbRL = (RelativeLayout) itemView.findViewById(R.id.rgb_rl);
            warmCoolRL = (RelativeLayout) itemView.findViewById(R.id.warm_cool_linearLayout);
            userApplianceIcon = (ImageView) itemView.findViewById(R.id.app_image);
            tvApplianceName = (TextView) itemView.findViewById(R.id.app_name);
            cTitle = (TextView) itemView.findViewById(R.id.curtain_title);
            switchStateIV = (ImageView) itemView.findViewById(R.id.switch2_IV);
            appliancelayout = (RelativeLayout) itemView.findViewById(R.id.RL);
            discreteSeekBarCurtain = (DiscreteSeekBar) itemView.findViewById(R.id.seekBar);
            brightnessSeekbar = (DiscreteSeekBar) itemView.findViewById(R.id.brightness__seekBar);
            warmCoolSeekbar = (DiscreteSeekBar) itemView.findViewById(R.id.warm_cool_seekBar);
            colorPickIV = (ImageView) itemView.findViewById(R.id.color_picker_iv);
            roomNameTV = (TextView) itemView.findViewById(R.id.room_name_tv);
            // On bind, statusTV's background is cast to GradientDrawable, so the layout must give
            // it a shape background.
            statusTV = itemView.findViewById(R.id.status_tv);
            triggerFAB = itemView.findViewById(R.id.trigger_switch_fab);

        }
    }

    /**
     * Connectivity listeners are registered in onResume and removed here, so this screen gets
     * connectivity callbacks only while it is resumed. The two methods must stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkTabConnection.removeListener(this);
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkTabConnection.addListener(this);
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    /**
     * Tears down in order: the dialogs, the device child listener, the pending lock/unlock
     * runnable, then each per-device adapter listed in hardwareIdList. If a command was sent,
     * lastActive is written under rooms/<uid>/<roomId>. Any exception ends the teardown without a
     * report.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Detaching the devices listener stops new adapters from being created after destroy.
            if (listener != null && query != null) {
                query.removeEventListener(listener);
            }
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }

            // The loop expects every key in hardwareIdList to have an adapter in mAdapter.
            int size = hardwareIdList == null ? 0 : hardwareIdList.size();
            for (int i = 0; i < size; i++) {
                mAdapter.get(hardwareIdList.get(i)).stopListening();
            }

            hardwareIdList.clear();
            hardwareIdList = null;
            mAdapter = null;
            handler = null;
            runnable = null;
            // Written only when a command completed while this screen was open.
            if (isOperated && lastActive != 0) {
                GlobalApplication.firebaseRef.child("rooms").child("" + GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).
                        child(selectedRoomId).child("lastActive").setValue(lastActive);
            }


        } catch (Exception e) {

        }
    }

    /**
     * Deletes the long-pressed appliance, but only when its hardware ID and id are non-empty. The
     * follow-up removals run only after the main delete succeeds: the frequently-operated entry,
     * then the device's switchName and switchType children for that id.
     */
    private void deleteAppliance() {
        if (applianceDetails.getHardwareId() != null && applianceDetails.getId() != null &&
                !applianceDetails.getHardwareId().equals("") && !applianceDetails.getId().equals("")) {

            GlobalApplication.firebaseRef.child("applianceDetails").child("" + applianceDetails.getHardwareId()).
                    child("" + applianceDetails.getId()).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        FrequentlyOperatedApplianceDelete frequentlyOperatedApplianceDelete = new FrequentlyOperatedApplianceDelete(uid);
                        frequentlyOperatedApplianceDelete.deleteFromFrequentlyOperatedAppliance(applianceDetails.getHardwareId(), applianceDetails.getId());
                        GlobalApplication.firebaseRef.child("devices").child("" + applianceDetails.getHardwareId()).
                                child("switchName").child("" + applianceDetails.getId()).removeValue();
                        GlobalApplication.firebaseRef.child("devices").child("" + applianceDetails.getHardwareId()).
                                child("switchType").child("" + applianceDetails.getId()).removeValue();
                    }
                }
            });
        }
    }

    /**
     * Passes the long-pressed appliance's fields to ApplianceSetting as extras. Prefixing a value
     * with "" turns a null name or type id into the text "null".
     */
    private void editApplianceDetails() {
        Intent intent = new Intent(context, ApplianceSetting.class);
        intent.putExtra("appName", "" + applianceDetails.getApplianceName());
        intent.putExtra("appTypeID", "" + applianceDetails.getApplianceTypeId());
        intent.putExtra("brand", applianceDetails.getBrand());
        intent.putExtra("dimmable", applianceDetails.isDimmable());
        intent.putExtra("id", applianceDetails.getId());
        intent.putExtra("appSubType", applianceDetails.getStripType());
        intent.putExtra("hardwareID", applianceDetails.getHardwareId());
        intent.putExtra("minDimValue", applianceDetails.getMinDimming());
        intent.putExtra("maxDimValue", applianceDetails.getMaxDimming());
        intent.putExtra("dimType", applianceDetails.getDimType());

        startActivity(intent);
    }

    /**
     * Sends a command built from the long-pressed appliance's id and schedules runnable to close
     * the dialogs one second later. Example: id "4" gives "C0234310F".
     */
    private void lockAppliance() {
        if (applianceDetails != null) {
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }
            Msg = "C023" + applianceDetails.getId() + "310F";
            sendMessage(Msg, applianceDetails.getHardwareId());
            handler.postDelayed(runnable, 1000);

        }
    }

    /**
     * Works like lockAppliance with the suffix "410F", but it shows the wait dialog before
     * checking the appliance and the signed-in user. Example: id "4" gives "C0234410F".
     */
    private void unlockAppliance() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        if (applianceDetails != null && GlobalApplication.getInstance().mAuth != null && GlobalApplication.getInstance().mAuth.getCurrentUser() != null &&
                GlobalApplication.getInstance().mAuth.getCurrentUser().getUid() != null) {

            Msg = "C023" + applianceDetails.getId() + "410F";
            sendMessage(Msg, applianceDetails.getHardwareId());
            handler.postDelayed(runnable, 1000);


        }
    }

    /**
     * Builds a confirmation dialog. On Ok, the operation string selects the action and must match
     * one of the exact strings onContextItemSelected passes in. An unknown string does nothing,
     * and exceptions are logged.
     */
    public Dialog getDialog(String title, final String operation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage("Would you like to " + title + " ?");

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                try {
                    if (operation.equals("Edit setting")) {
                        editApplianceDetails();
                    } else if (operation.equals("Delete")) {
                        deleteAppliance();
                    } else if (operation.equals("Unlock Appliance")) {
                        unlockAppliance();
                    } else if (operation.equals("Lock Appliance")) {
                        lockAppliance();
                    }
                } catch (Exception e) {
                    Log.i("", "Exception : " + e.getMessage());

                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int i) {
                di.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Compares the chosen item's title with fixed strings and opens the matching confirmation
     * dialog; the action runs only after Ok. The superclass result is returned in every case.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            if (item.getTitle().equals("Edit setting")) {
                Dialog dialog = getDialog("Edit appliance", "Edit setting");
                dialog.show();
            } else if (item.getTitle().equals("Delete")) {
                Dialog dialog = getDialog("Delete appliance", "Delete");
                dialog.show();
            } else if (item.getTitle().equals("Unlock Appliance")) {
                Dialog dialog = getDialog("Unlock appliance", "Unlock Appliance");
                dialog.show();
            } else if (item.getTitle().equals("Lock Appliance")) {
                Dialog dialog = getDialog("Lock appliance", "Lock Appliance");
                dialog.show();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, "context item click Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish closes the screen even if the superclass back handling did not.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Home behaves like back. The other two ids come from controller_menu, which is inflated
        // only in room mode.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.add_appliance) {
            addAppliance();
            return true;
        } else if (id == R.id.goodbye) {
            goodBye();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the room's devices using GlobalApplication.roomID rather than this screen's
     * selectedRoomId. For each device it writes goodByeCommand and then clearCommand to the
     * device's command path, issuing both writes back to back. The wait dialog closes when the
     * read returns or fails.
     */
    private void goodBye() {
        final String filterValue = FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + GlobalApplication.roomID;
        Query query = GlobalApplication.firebaseRef.child("devices").orderByChild("filter").equalTo("" + filterValue);
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        DatabaseReference commendRef = DevicesReference.deviceCommandPostRef(snapshot.getKey());
                        if (commendRef != null) {

                            commendRef.setValue(SwitchController.goodByeCommand);

                            commendRef.setValue(SwitchController.clearCommand);
                        }
                    }
                }
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Toast.makeText(ReActiveAndroid.getContext(), "error : " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens AddApplianceToControlller for the current room; the roomId extra is null in all-rooms
     * mode.
     */
    private void addAppliance() {
        try {
            Intent intent = new Intent(context, AddApplianceToControlller.class);
            intent.putExtra("roomId", selectedRoomId);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Forwards the picked colour to getColorFromString.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        getColorFromString("" + Integer.toHexString(color), color);
    }

    /**
     * Splits the colour into red, green and blue with the Color helpers, ignoring alpha, and sends
     * them zero-padded to rgbObject's hardware. Example: 0xFF3366CC gives 51, 102, 204 and
     * "#l0230:00:051:102:204:0F". rgbObject must already have been set by a colour-picker click.
     */
    private void getColorFromString(String colorString, int colorInt) {
        int red;
        int green;
        int blue;

        green = Color.green(colorInt);
        red = Color.red(colorInt);
        blue = Color.blue(colorInt);

        sendMessage("#l0230:" + "00" + ":" + convertIntToString(red) + ":" + convertIntToString(green) + ":" + convertIntToString(blue) + ":0F", rgbObject.getHardwareId());
        Log.d(TAG, "red : " + red + " green : " + green + " : blue" + blue);
    }

    /**
     * Required by ColorPickerDialogListener; a dismissal needs no action here.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

}
