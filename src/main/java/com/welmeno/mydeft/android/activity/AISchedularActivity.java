/*
 * Lists the signed-in user's schedulers from the realtime database and lets the user add, edit,
 * toggle or delete them, while also pruning entries that have neither an id nor a name. onCreate
 * first attaches the pruning listener, then shows a shared loading dialog, sets up the toolbar and
 * builds a Firebase-backed adapter; that adapter listens only between onStart and onStop. The
 * loading dialog is shown before database writes. It is dismissed when a row binds, when the list
 * turns out empty, when a write finishes, or on any connectivity change. Connectivity callbacks
 * are registered in onResume and removed in onPause; they enable or disable the layout and show or
 * hide an indefinite offline snackbar.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.SchedulerReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.SchedularDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AISchedularActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

    /**
     * Tag used only when setting the count texts fails; every other message goes through
     * logScheduler under the tag "scheduler".
     */
    private final String TAG = "AISchedularActivity";
    private RecyclerView rvAppliance;
    /**
     * Kept as a field so addScheduler can read the last row to derive the next id, and so onStart
     * and onStop can switch listening on and off. It stays null when the details reference was
     * null.
     */
    private FirebaseRecyclerAdapter<SchedularDetails, MoodActivity.SceneHolder> cAdapter;
    private TextView msgTV;
    /**
     * One loading dialog shared by every path in this class. onDestroy sets it to null, so later
     * callbacks skip it through their null checks.
     */
    private SimpleArcDialog dialog;
    private Context context;
    /**
     * Held together with the listener below so onDestroy can detach the pruning listener from the
     * same reference.
     */
    private DatabaseReference garbageSchedulerRef;
    private ValueEventListener schedulerEventListener;
    private RelativeLayout roomRootLayout;
    /**
     * Created once with indefinite length, so it stays on screen until internetConnectionStatus
     * reports a connection again.
     */
    private Snackbar offlineModeSnackBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedular);
        context = this;
        // Runs before the try block, so exceptions thrown here are not recorded by the catch
        // below.
        scheduler();
        // A failure anywhere in this block is only reported to Crashlytics. If it fails before
        // setNewSceneUI, the adapter stays null and the add button is never wired.
        try {
            dialog = new SimpleArcDialog(AISchedularActivity.this);
            ArcConfiguration config = new ArcConfiguration(AISchedularActivity.this);
            config.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            config.setText("Breathe ...");
            config.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(config);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            // Stays visible until the first row binds or onDataChanged finds an empty list. It is
            // cancellable, so the user can close it sooner.
            dialog.show();
            rvAppliance = findViewById(R.id.recycler_view_user_appliance);
            msgTV = findViewById(R.id.msg_tv);
            roomRootLayout = findViewById(R.id.room_background_layout);
            // The root layout must be looked up before this call, because Snackbar.make needs a
            // view to attach to.
            offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
            setToolBar();
            setNewSceneUI();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    // Removes scheduler entries that have neither an id nor a name
    private void scheduler() {
        // This is the same per-user details node the list reads. If it is null, the method only
        // logs and no pruning happens.
        garbageSchedulerRef = SchedulerReference.getSchedulerDetailsRef(GlobalApplication.uid);
        if (garbageSchedulerRef != null) {
            // Fires once with the current data and then on every change, including the changes its
            // own removeValue calls cause. The returned listener is stored for removal in
            // onDestroy.
            schedulerEventListener = garbageSchedulerRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot garbageChild : dataSnapshot.getChildren()) {
                            if (garbageChild != null) {
                                if (garbageChild.exists()) {
                                    // An entry survives if it has either child. A node holding
                                    // only "time" and "days" is removed; a node holding "name"
                                    // alone is kept.
                                    if (!garbageChild.hasChild("id") && !garbageChild.hasChild("name")) {
                                        garbageChild.getRef().removeValue();
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else {
            logScheduler("error : reference " + garbageSchedulerRef);
            logScheduler("uid : " + GlobalApplication.uid);
        }

    }

    private void logScheduler(String msg) {
        // Puts the same prefix on every message so scheduler logs can be filtered together.
        Log.i("scheduler", "SchedulerActivity  : " + msg);
    }

    private void setToolBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        TextView titleTV = findViewById(R.id.title_tv);
        titleTV.setText(CommonMethods.convertToFirstCapital("AI Schedulers "));
        setSupportActionBar(mToolbar);
        // The view with id delete_iv is reused as the add button by swapping its image and making
        // it visible.
        ImageView addSceneIV = findViewById(R.id.delete_iv);
        addSceneIV.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
        addSceneIV.setVisibility(View.VISIBLE);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above has run, so
        // these calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(" " + CommonMethods.convertToFirstCapital("Schedulers "));
        View saveTV = findViewById(R.id.save_tv);
        // This screen saves nothing directly, so the save view is hidden.
        saveTV.setVisibility(View.GONE);
        addSceneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addScheduler();
            }
        });
    }

    private void addScheduler() {
        Intent addSchedularIntent = new Intent(context, AddAISchedulerActivity.class);
        // A false flag tells the add screen it is creating a scheduler; the edit path sends true
        // together with the model.
        addSchedularIntent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
        // The new id is the last row's id plus one. If the last row has id "4", the extra is 5;
        // with no rows it is 1. The id must be a decimal string or parseInt throws. The result
        // follows query order, not the largest id.
        int count = cAdapter.getItemCount();
        if (count != 0) {
            SchedularDetails lastItem = cAdapter.getItem(count - 1);
            addSchedularIntent.putExtra(GlobalApplication.SCHEDULAR_ID, (Integer.parseInt(lastItem.getId()) + 1));
        } else {
            addSchedularIntent.putExtra(GlobalApplication.SCHEDULAR_ID, 1);
        }
        startActivity(addSchedularIntent);
    }

    private void setNewSceneUI() {

        // The reference is fetched again with the same path as scheduler(). If it is null, a
        // message replaces the list and no adapter is created.
        DatabaseReference schedulerRefference = SchedulerReference.getSchedulerDetailsRef(GlobalApplication.uid);
        if (schedulerRefference == null) {
            msgTV.setVisibility(View.VISIBLE);
            rvAppliance.setVisibility(View.GONE);
            msgTV.setText("No Scheduler Available");
        } else {
            // Each child of the details node is turned into a SchedularDetails. No lifecycle owner
            // is set, so onStart and onStop drive listening by hand.
            FirebaseRecyclerOptions<SchedularDetails> options = new FirebaseRecyclerOptions.Builder<SchedularDetails>()
                    .setQuery(schedulerRefference, SchedularDetails.class)
                    .build();

            cAdapter = new FirebaseRecyclerAdapter<SchedularDetails, MoodActivity.SceneHolder>(options) {
                @Override
                public MoodActivity.SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Reuses the scene row layout and MoodActivity's SceneHolder, so the holder's
                    // field names follow scenes rather than schedulers.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_item1, parent, false);
                    return new MoodActivity.SceneHolder(view);
                }

                @Override
                protected void onBindViewHolder(MoodActivity.SceneHolder holder, int position, final SchedularDetails model) {
                    // Binding any row means data has arrived, so the loading dialog shown in
                    // onCreate is closed here.
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    holder.sceneNameTV.setText(CommonMethods.convertToFirstCapital(model.getName()));
                    // If the 24-hour to 12-hour conversion returns null, the raw stored time is
                    // shown instead.
                    String timeIn12hr = CommonMethods.convert24hrTimeTo12hr(model.getTime());
                    if (timeIn12hr == null) {
                        holder.timeTV.setText(model.getTime());
                    } else {
                        holder.timeTV.setText(timeIn12hr);
                    }
                    try {
                        // Each count is joined to "" so setText receives a String; a bare int
                        // would be read as a resource id.
                        holder.lCountTV.setText("" + model.getApplianceCount());
                        holder.cCountTV.setText("" + model.getCurtainCount());
                        holder.rCountTV.setText("" + model.getRemoteCount());
                        holder.sCountTV.setText("" + model.getSensorCount());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "Eception L : " + e.getMessage());
                    }


                    // The activated flag sets both the status icon and the switch icon, so the two
                    // always match.
                    if (model.isActivated()) {
                        holder.sceneStatusIV.setImageResource(R.drawable.mn_schedular_on);
                        holder.sceneOperationIV.setImageResource(R.drawable.ic_switch_on_1);
                    } else {
                        holder.sceneStatusIV.setImageResource(R.drawable.mn_schedular_off);
                        holder.sceneOperationIV.setImageResource(R.drawable.ic_switch_off_1);
                    }

                    // A tap shows the loading dialog and then writes the flipped flag. The success
                    // and failure callbacks in sceneOperations close the dialog again.
                    holder.sceneOperationIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                if (!dialog.isShowing()) {
                                    dialog.show();
                                }
                            }
                            // The model was captured at bind time. After the write, the database
                            // change rebinds this row with the new state.
                            sceneOperations(model);
                        }
                    });

                    holder.dots_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The listener is set after show(). This works because menu clicks
                            // only arrive later, on user input.
                            PopupMenu popup = new PopupMenu(context, v);
                            MenuInflater inflater = popup.getMenuInflater();
                            inflater.inflate(R.menu.scene_menu, popup.getMenu());
                            popup.show();

                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Any item other than edit is handled as delete. Both edit and
                                    // delete are refused while the scheduler is activated, and the
                                    // deactivate-first dialog is shown instead.
                                    if (R.id.edit == item.getItemId()) {
                                        if (!model.isActivated()) {
                                            Intent editIntent = new Intent(context, AddAISchedulerActivity.class);
                                            // The whole model is passed so the add screen can
                                            // prefill it, and the true flag marks an update.
                                            editIntent.putExtra(GlobalApplication.SCHEDULAR_DETAILS, model);
                                            editIntent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, true);
                                            startActivity(editIntent);
                                        } else {
                                            getDeactivateFirstDialog(model).show();
                                        }
                                    } else {
                                        if (!model.isActivated()) {
                                            getDialog(model).show();
                                        } else {
                                            getDeactivateFirstDialog(model).show();
                                        }
                                    }
                                    return true;
                                }
                            });


                        }
                    });

                    setDayColors(model.getDays(), holder);

                }

                // Resets all seven day views to unselected, then highlights each full English day
                // name in the list. A null or empty list returns before the reset, and unknown
                // strings are ignored.
                private void setDayColors(ArrayList<String> days, MoodActivity.SceneHolder holder) {
                    try {
                        if (days != null) {
                            if (days.size() != 0) {
                                ArrayList<String> existingDays = new ArrayList<>();
                                holder.sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                holder.monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                holder.tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                holder.wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                holder.thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                holder.friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                holder.satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                                // For example, ["Monday", "Friday"] selects mon and fri and leaves
                                // the other five unselected.
                                for (int i = 0; i < days.size(); i++) {
                                    String day = days.get(i);

                                    if (day.equals("Sunday")) {
                                        holder.sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    } else if (day.equals("Monday")) {
                                        holder.monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    } else if (day.equals("Tuesday")) {
                                        holder.tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    } else if (day.equals("Wednesday")) {
                                        holder.wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    } else if (day.equals("Thursday")) {
                                        holder.thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    } else if (day.equals("Friday")) {
                                        holder.friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    } else if (day.equals("Saturday")) {
                                        holder.satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }

                }

                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    try {
                        if (getItemCount() == 0) {

                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            msgTV.setVisibility(View.VISIBLE);
                            rvAppliance.setVisibility(View.GONE);
                            msgTV.setText("No Scheduler Available");
                        } else {
                            msgTV.setVisibility(View.GONE);
                            rvAppliance.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            };

            // Vertical, non-reversed list with scene dividers and default change animations.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(context);
            rvAppliance.addItemDecoration(dividerItemDecoration);
            rvAppliance.setLayoutManager(mLayoutManager);
            rvAppliance.setItemAnimator(new DefaultItemAnimator());
            rvAppliance.setAdapter(cAdapter);
        }
    }

    private void sceneOperations(final SchedularDetails model) {

        try {


            // Points at this scheduler's activation flag. If the reference is null, the method
            // logs and closes the dialog at once, with no write.
            DatabaseReference schedulerActivateRefference = SchedulerReference.getSchedulerActivateRef(GlobalApplication.uid, model.getId());
            if (schedulerActivateRefference == null) {
                logScheduler("schedulerDeviceActivatedRef == null");
                dissmissLoadingDialog();
            } else {
                // Writes the opposite of the captured state; for example, activated true writes
                // false. Both success and failure close the loading dialog.
                schedulerActivateRefference.setValue(!model.isActivated()).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        dissmissLoadingDialog();
                        logScheduler("schedulerActivated successfully");
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        dissmissLoadingDialog();
                        logScheduler("schedulerActivated falied");
                    }
                });
            }


        } catch (Exception e) {
            logScheduler("activate Exception : " + e.getMessage());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed before the reference is cleared, so no window is left attached
        // to the finished activity.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        dialog = null;
        // Detaches the pruning listener, which would otherwise keep deleting entries after the
        // screen is gone.
        if (garbageSchedulerRef != null && schedulerEventListener != null) {
            garbageSchedulerRef.removeEventListener(schedulerEventListener);
        }

    }


    /**
     * Information only. Its single OK button just closes it, and the caller must show it.
     */
    public Dialog getDeactivateFirstDialog(final SchedularDetails model) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Schedular Deactivate ");
        alertDialogBuilder.setMessage("deactivate  " + model.getName() + " Schedular First !!");
        alertDialogBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        return alertDialogBuilder.create();
    }

    /**
     * Does nothing if the dialog is null or already showing; the delete path uses it before
     * writing.
     */
    private void showLoadingDialog() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Shared by every write callback and error path. It does nothing if the dialog is null or
     * already hidden.
     */
    private void dissmissLoadingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Builds, without showing, a confirm dialog. Delete clears both the scheduler's details and
     * its device details in one multi-path update, so both paths are removed together or neither
     * is.
     */
    public Dialog getDialog(final SchedularDetails model) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Delete Scene  ");
        alertDialogBuilder.setMessage("Would you like to Delete Scene " + model.getName() + " ?");
        alertDialogBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                try {

                    // Activation is checked again at click time, using the model captured when the
                    // row was bound.
                    if (!model.isActivated()) {
                        showLoadingDialog();
                        String schedularDetailsPath = SchedulerReference.getSchedulerDetailsPath(GlobalApplication.uid, model.getId());
                        String schedularDevicedetailsPath = SchedulerReference.getschedulerDeviceDetailsPath(GlobalApplication.uid, model.getId());
                        // If either path is null, nothing is written: a toast is shown and the
                        // loading dialog is closed.
                        if (schedularDetailsPath != null && schedularDevicedetailsPath != null) {
                            Map<String, Object> updateSchedular = new HashMap<String, Object>();
                            // A null value in updateChildren deletes that path.
                            updateSchedular.put(schedularDetailsPath, null);
                            updateSchedular.put(schedularDevicedetailsPath, null);
                            GlobalApplication.firebaseRef.updateChildren(updateSchedular).addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Toast.makeText(context, "deleted sucessfully!!", Toast.LENGTH_SHORT).show();
                                    dissmissLoadingDialog();
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Toast.makeText(context, "delete failed retry !!", Toast.LENGTH_SHORT).show();
                                    dissmissLoadingDialog();
                                }
                            });
                        } else {
                            Toast.makeText(context, "Something wrong path are Null", Toast.LENGTH_SHORT).show();
                            dissmissLoadingDialog();
                        }
                    } else {
                        Toast.makeText(context, "Deactivate Schedular First ", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    dissmissLoadingDialog();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            }
        });
        return alertDialogBuilder.create();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Null when the details reference was null or onCreate's try block failed before building
        // the adapter.
        if (cAdapter != null) {
            cAdapter.startListening();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cAdapter != null) {
            cAdapter.stopListening();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, so the activity finishes on back.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through the same back path. Every item returns true, as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while the activity is resumed and removed in onPause, so status
        // callbacks never reach a paused screen.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean b) {
        // b is true when connected. The layout is enabled or disabled first, and the loading
        // dialog is closed whatever the status.
        OffLineModeSnackbarListener.disableEnableView(b, roomRootLayout);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        // The offline snackbar is hidden when connected and shown when offline. The isShown checks
        // prevent repeated show or dismiss calls.
        if (b) {
            if (offlineModeSnackBar != null) {
                if (offlineModeSnackBar.isShown()) {
                    offlineModeSnackBar.dismiss();
                }
            }

        } else {
            if (offlineModeSnackBar != null) {
                if (!offlineModeSnackBar.isShown()) {
                    offlineModeSnackBar.show();
                }
            }

        }
    }
}
