/*
 * Shows the signed-in user's water level controllers as a live list read from the realtime
 * database, and lets the user send commands to each one. onCreate sets up the loading dialog, the
 * views and the offline snackbar, then setAdapterData builds a FirebaseRecyclerAdapter over the
 * devices whose filter field matches the user's uid plus a fixed suffix. The adapter receives data
 * only between onStart and onStop, and its onDataChanged switches between the list and an
 * empty-state message with a buy button. Commands are written to a per-device command reference,
 * and a one-second delayed runnable on the shared handler closes the loading dialog. Internet
 * status callbacks, registered in onResume and removed in onPause, show or hide the snackbar.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.welmeno.mydeft.android.DataReferences.DevicesReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Holder.WaterFlowControllerHolder;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.commands.ControllerCommand;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.WaterFlowMeterModel;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class WaterLevelMeterActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {
    private String TAG = "HomeActivity";
    /**
     * Created in setAdapterData only when a user is signed in and stays null otherwise, which is
     * why onStart and onStop check it before they start or stop listening.
     */
    private FirebaseRecyclerAdapter<WaterFlowMeterModel, WaterFlowControllerHolder> adapter;
    /**
     * Root of the database; the device query in setAdapterData is built from its devices child.
     */
    private DatabaseReference localRef;
    private Context context;

    private RecyclerView mRecyclerView;
    private TextView msgTV;
    private Button button;
    /**
     * Built once in onCreate, then shown or dismissed from internetConnectionStatus.
     */
    private Snackbar offlineModeSnackBar;
    /**
     * Loading dialog opened when the auto-mode switch is tapped and closed by runnable. Because it
     * is cancelable, the user may already have closed it when the runnable runs, which
     * dissmissDialog tolerates.
     */
    private SimpleArcDialog dialog;

    /**
     * The handler and runnable are shared by every row's command sends; onDestroy removes pending
     * callbacks before it nulls both.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dissmissDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_level_meter);

        // The dialog is configured before setAdapterData runs, so the auto-mode switch in any
        // bound row can show it.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        GlobalApplication.getInstance().setToolbar(this, "Water level Controllers ", "");
        context = this;
        localRef = FirebaseDatabase.getInstance().getReference().getRoot();
        mRecyclerView = findViewById(R.id.sensor_list);
        // The snackbar is attached to the view with id rl, and the cast requires that view to be a
        // RelativeLayout.
        offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar((RelativeLayout) findViewById(R.id.rl), "No internet connection");

        msgTV = findViewById(R.id.msg_tv);
        // The list starts hidden behind the placeholder text, and onDataChanged swaps the two once
        // the first query result arrives. If no user is signed in, no adapter is created and this
        // placeholder stays.
        mRecyclerView.setVisibility(View.GONE);
        msgTV.setText("Breathe ...");
        msgTV.setVisibility(View.VISIBLE);
        button = findViewById(R.id.msg_btn);

        // Must run after localRef, mRecyclerView, msgTV and button are assigned, because the
        // adapter callbacks use all of them.
        setAdapterData();
    }

    private void setAdapterData() {
        try {
            // Without a signed-in user nothing is queried, adapter stays null, and the screen
            // keeps showing the placeholder.
            if(FirebaseAuth.getInstance().getCurrentUser() == null)
                return;

            String userUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // Each device entry carries a filter field that combines the owner uid with a device
            // type, so one equality query returns only this user's water level controllers; for
            // uid abc the query matches filter equal to abc_WaterLevelController.
            String filterString = userUid + "_WaterLevelController";
            Query query = localRef.getRef().child("devices").orderByChild("filter").equalTo(filterString);

            final FirebaseRecyclerOptions<WaterFlowMeterModel> options =
                    new FirebaseRecyclerOptions.Builder<WaterFlowMeterModel>()
                            .setQuery(query, WaterFlowMeterModel.class)
                            .build();

            // Each WaterFlowMeterModel in the query result becomes one row, and the adapter
            // rebinds rows as the database changes.
            adapter = new FirebaseRecyclerAdapter<WaterFlowMeterModel, WaterFlowControllerHolder>(
                    options) {

                // Create new views (invoked by the layout manager)
                @NonNull
                @Override
                public WaterFlowControllerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    // create a new view
                    View view = LayoutInflater.from(viewGroup.getContext())
                            .inflate(R.layout.water_flow_controller_list_item, viewGroup, false);
                    return new WaterFlowControllerHolder(view);
                }

                @Override
                protected void onBindViewHolder(WaterFlowControllerHolder holder, int position, WaterFlowMeterModel model) {
                    try {
                        if (model.getName() != null) {
                            holder.wNameTV.setText(CommonMethods.convertToFirstCapital(model.getName()));
                        }

                        holder.wAutoModeSwitch.setChecked(model.isAutoModeActivated());

                        if (model.isOnline()) {
                            holder.wControllerConnectionStatusIV.setImageDrawable(context.getResources().getDrawable(R.drawable.connected));
                        } else {
                            holder.wControllerConnectionStatusIV.setImageDrawable(context.getResources().getDrawable(R.drawable.disconnected));
                        }

                        // In auto mode the motor icon is dimmed, and its click listener below
                        // refuses to send a manual command in that state.
                        if (model.isAutoModeActivated())
                            holder.wMotorOnOffIV.setImageAlpha(63); // 63 of 255 is about 25% opacity

                        else
                            holder.wMotorOnOffIV.setImageAlpha(255);

                        if (model.isMotorState()) {
                            holder.wMotorOnOffIV.setImageDrawable(context.getResources().getDrawable(R.drawable.mn_switch_on1));
                        } else {
                            holder.wMotorOnOffIV.setImageDrawable(context.getResources().getDrawable(R.drawable.mn_switch_off1));
                        }

                        // Both images are always set, including the upper one when its layout is
                        // hidden for a single-tank controller.
                        holder.wTankWaterlevelIV1.setImageResource((getTankLevelImage(model.getLowerTankFillPercentage1())));
                        holder.wTankWaterlevelIV2.setImageResource(getTankLevelImage(model.getUpperTankFillPercentage1()));

                        // Only a tank count of exactly 2 shows both tanks. Any other count hides
                        // the upper layout and titles the lower one Tank.
                        if (model.getTankCount() == 2) {
                            if (FirebaseAuth.getInstance().getCurrentUser().getUid().equals("D0WkGT4pNIbN7p93fC3EA88a1GD3"))  // this account's lower tank is a reservoir
                                holder.lowerTankTitleTV.setText("Reservoir");
                            else
                                holder.lowerTankTitleTV.setText("Lower Tank");
                            holder.lowerTankLayout.setVisibility(View.VISIBLE);
                            holder.upperTankLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.lowerTankTitleTV.setText("Tank");
                            holder.upperTankLayout.setVisibility(View.GONE);
                        }

                        // Sync sends a fixed command and does not open the loading dialog.
                        holder.sync.setOnClickListener(view -> sendMessage("$sync", model.getHardwareId()));

                        holder.wAutoModeSwitch.setOnClickListener(view -> {
                            showDialog();
                            // A tap has already toggled the switch, so this reverts it. The
                            // displayed state then changes only when new device data arrives and
                            // the row is bound again.
                            holder.wAutoModeSwitch.setChecked(!holder.wAutoModeSwitch.isChecked());
                            sendMessage(getAutoModeCommand(model), model.getHardwareId());
                        });

                        holder.wMotorOnOffIV.setOnClickListener(view -> {
                            // Reads the model captured at bind time, so the check reflects the
                            // last data received for this row.
                            if (model.isAutoModeActivated()) {
                                Toast.makeText(WaterLevelMeterActivity.this, "For manual operation, please deactivate the auto mode.", Toast.LENGTH_SHORT).show();
                            } else {
                                sendMessage(getManualOnOffCommand(model), model.getHardwareId());
                            }
                        });

                    } catch (Exception ex) {
                        Log.d(TAG, "exception : " + ex.getMessage());
                    }
                }

                // The command depends only on the stored auto-mode flag, not on the switch's
                // displayed state, which the click handler has just reverted.
                private String getAutoModeCommand(WaterFlowMeterModel model) {
                    return model.isAutoModeActivated() ? "$a1#" : "$a2#";
                }

                // Chosen from the stored motor state in the same way, never from the icon.
                private String getManualOnOffCommand(WaterFlowMeterModel model) {
                    return model.isMotorState() ? "$R8#" : "$R7#";
                }

                // Writes the command to the device's command reference and then writes
                // ControllerCommand.clearCommand to the same reference; the second call is issued
                // without waiting for the first. When the first write completes, whether or not it
                // succeeded, dialog dismissal is scheduled one second later, and a failure also
                // shows a toast. A null reference or null message sends nothing and schedules no
                // dismissal, so a dialog opened by the switch stays until the user cancels it.
                private void sendMessage(String inputMessage, String hardwareId) {
                    DatabaseReference refCommand = DevicesReference.deviceCommandPostRef(hardwareId);

                    if (refCommand != null) {
                        if (inputMessage != null) {
                            refCommand.setValue(inputMessage).addOnCompleteListener(task -> {
                                handler.postDelayed(runnable, 1000);
                                if (!task.isSuccessful()) {
                                    Toast.makeText(context, "Some error occured try again", Toast.LENGTH_SHORT).show();
                                }
                            });
                            refCommand.setValue(ControllerCommand.clearCommand);
                        }
                    }
                }

                // Maps the exact fill values 10, 50, 75 and 100 to images. Any other value, such
                // as 30 or 0, falls to default and shows the full image.
                private int getTankLevelImage(int tankFillPercentage) {
                    switch (tankFillPercentage) {
                        case 10:
                            return R.drawable.app_tank_low;
                        case 50:
                            return R.drawable.app_tank_medium;
                        case 75:
                            return R.drawable.app_tank_high;
                        case 100:
                            return R.drawable.app_tank_full;
                        default:
                            return R.drawable.app_tank_full;
                    }
                }

                @Override
                public void onDataChanged() {
                    if (getItemCount() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        msgTV.setText("  Water controller not Added Click Hare To Buy Products");
                        msgTV.setTextSize(16);
                        msgTV.setTextColor(getResources().getColor(R.color.blue_3));
                        button.setVisibility(View.VISIBLE);
                        // Opens the product page with startedBy set to waterTank and finishes this
                        // screen, so back does not return here.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WaterLevelMeterActivity.this, BuyProductes.class);
                                intent.putExtra("startedBy", "waterTank");
                                startActivity(intent);
                                finish();
                            }
                        });
                        msgTV.setVisibility(View.VISIBLE);

                    } else {
                        // With at least one device the list replaces the message, while the buy
                        // button keeps whatever visibility it already had.
                        mRecyclerView.setVisibility(View.VISIBLE);
                        msgTV.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(DatabaseError error) {
                    Log.d(TAG, "exception : " + error.getMessage());
                }
            };

            // A span count of 1 stacks the rows in a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            mRecyclerView.setLayoutManager(gridLayoutManager);

            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(adapter);

        } catch (Exception ex) {
            Log.i("", "Exception : " + ex.getMessage());
            Toast.makeText(context, "Exception : " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both dialog helpers check for null and for the showing state, so repeated calls, and calls
     * after onDestroy has nulled the dialog, do nothing.
     */
    private void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    private void dissmissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void tabConnectionStatus(boolean isConnected) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "....onStart() ");

        // adapter is null when no user was signed in during onCreate, and nothing here creates it
        // later.
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "....onStop() ");

        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "....onPause() ");
        // The listener is registered only while the screen is resumed, so snackbar updates happen
        // only while it is in the foreground.
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "....Resume() ");
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean status) {
        if (status) {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (!status) {
                if (offlineModeSnackBar != null)
                    offlineModeSnackBar.show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Treats the toolbar home arrow like the back key. Returns true for every item, so no item
     * reaches the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending dismissals are removed first, so the runnable cannot run after the dialog is
        // nulled below.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (adapter != null) {
            adapter = null;
        }
        dissmissDialog();
        dialog = null;
        handler = null;
        runnable = null;
    }
}
