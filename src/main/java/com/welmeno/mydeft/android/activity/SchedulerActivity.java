/*
 * Shows the signed-in user's schedulers from the realtime database as a list, lets the user switch
 * each one on or off, edit it or delete it, and keeps the scheduler node free of entries that have
 * neither an id nor a name. onCreate starts the cleanup listener, shows a progress loader, sets up
 * the views and toolbar, and builds a FirebaseRecyclerAdapter over "schedular/<uid>". The adapter
 * listens only between onStart and onStop. Toggling a row updates both the
 * "schedularTime/<uid>/state" list and the row's "activated" flag. Deleting a row clears its data
 * under several nodes. The shared progress loader is closed by whichever callback finishes first:
 * the first bound row, an empty result, a finished toggle transaction or a connectivity change.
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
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
import java.util.Arrays;
import java.util.List;

public class SchedulerActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {
     /**
      * Log tag; it takes its text from another activity class's simple name, not from this class.
      */
     private final String TAG = AISchedularActivity.class.getSimpleName();
     private Context context;
     /**
      * Single progress loader shared by create, toggle and connectivity callbacks; it stays null
      * when no user is signed in.
      */
     private SimpleArcDialog dialog;
     private   TextView msgTV;
     /**
      * Raw adapter type, so items read through getItem must be cast back to SchedularDetails.
      */
     private   FirebaseRecyclerAdapter cAdapter;
     /**
      * Database root copied from GlobalApplication in onCreate; the list query, the toggle write
      * and the delete all build their paths from it.
      */
     private DatabaseReference localRef;
     /**
      * Set only after the signed-in check in onCreate; the toggle transaction and the delete paths
      * read it.
      */
     private String uid;
     private   RecyclerView rvAppliance;
     /**
      * Indefinite snackbar shown while offline and dismissed once connectivity returns.
      */
     private Snackbar offlineModeSnackBar;
     private RelativeLayout roomRootLayout;
    /**
     * Node watched by the cleanup listener, kept so onDestroy can detach that same listener.
     */
    private DatabaseReference garbageSchedulerRef;
     /**
      * Listener instance returned by addValueEventListener; removeEventListener needs this exact
      * object.
      */
     private ValueEventListener schedulerEventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler1);
         context = this;
        // The cleanup listener is attached before the signed-in check, so it is registered even
        // when onCreate returns early.
        scheduler();

        try {

            // Without a user the method stops here, leaving the loader, views and adapter null;
            // onStart and onStop check the adapter for null for this reason.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {
                return;
            }
            uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
             // init Progress Loader
            dialog = new SimpleArcDialog(this);
            // The loader spins slowly with a waiting message, and the user may cancel it by
            // tapping outside. Otherwise it stays up until a data, transaction or connectivity
            // callback dismisses it.
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Please wait...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();

            // init views
          rvAppliance = (RecyclerView) findViewById(R.id.recycler_view_user_appliance);
            // Message view reused to show the empty-list text from the adapter's onDataChanged.
            msgTV = (TextView) findViewById(R.id.txt_curtain);
            roomRootLayout = findViewById(R.id.room_background_layout);
            // The snackbar is attached to the root layout that OffLineModeSnackbarListener also
            // enables and disables.
            offlineModeSnackBar = Snackbar
                    .make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
            setToolBar();
             // init firebase
            localRef = GlobalApplication.firebaseRef;
            // Must run after rvAppliance and localRef are assigned, because it reads both.
            setNewSceneUI();
        } catch (Exception e) {
            // Any failure during setup is only reported to Crashlytics, so the screen can stay
            // partly initialised.
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    // Removes scheduler entries that have neither an id nor a name
    private void scheduler() {
        garbageSchedulerRef = GlobalApplication.firebaseRef.child("schedular").child("" + uid);
        // A persistent listener, so every later change to the node runs the scan again until
        // onDestroy removes it.
        schedulerEventListener = garbageSchedulerRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each child is checked one by one. Removing a bad child changes the node, which
                // fires this callback again; that next pass finds nothing left to remove.
                if (dataSnapshot.exists()) {
                    for (DataSnapshot snapshotData : dataSnapshot.getChildren()) {
                        if (snapshotData != null && snapshotData.exists()) {
                            // A child is deleted only when both keys are absent. A child with just
                            // an id, or just a name, is kept.
                            if (!snapshotData.hasChild("id") && !snapshotData.hasChild("name")) {
                                snapshotData.getRef().removeValue();
                            }
                        }
                    }
                }
            }

            // Read failures are ignored, so the cleanup simply does not run.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Sets up the shared toolbar layout for this screen. It shows a title, turns the delete icon
     * into an add button and hides the save action.
     */
    private void setToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView headerTV = (TextView) findViewById(R.id.title_tv);
        // Title text is set both in the custom header view and, with a leading space, as the
        // action bar title.
        headerTV.setText(CommonMethods.convertToFirstCapital("Schedulers "));

        setSupportActionBar(toolbar);
        // The layout's delete icon view is reused as the add button by swapping in a plus image.
        ImageView addSceneIV = (ImageView) findViewById(R.id.delete_iv);
        addSceneIV.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
        addSceneIV.setVisibility(View.VISIBLE);
        // Enables the home/up arrow; its clicks arrive in onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
          // set upNavigationIcon
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setTitle(" "+ CommonMethods.convertToFirstCapital("Schedulers "));
        TextView saveTV = (TextView) findViewById(R.id.save_tv);
        saveTV.setVisibility(View.GONE);

        // Tapping add only shows a dialog with the scheduler-disabled text from resources; it does
        // not open the add screen.
        addSceneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = getResources().getString(R.string.old_scheduler_disabled_message);
                Dialog dialog = getSchedulerDisableDialog(message);
                dialog.show();

            }
        });

    }
    /**
     * Opens AddSchedulerActivity in create mode with a new scheduler id. That id is the id of the
     * last adapter item plus one. Example: last item id "7" gives 8; an empty list gives 1.
     */
    private void addScheduler() {
        Intent intent = new Intent(context, AddSchedulerActivity.class);
        intent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);
          // get current scene count
        int sceneCount = cAdapter.getItemCount();
        if (sceneCount != 0) {
            SchedularDetails schedularDetails = (SchedularDetails) cAdapter.getItem(sceneCount - 1);
            // Assumes the id string is a decimal integer; a non-numeric id makes parseInt throw
            // here.
            int sceneId = Integer.parseInt(schedularDetails.getId()) + 1;
            intent.putExtra(GlobalApplication.SCHEDULAR_ID, sceneId);
        } else {
            intent.putExtra(GlobalApplication.SCHEDULAR_ID, 1);
        }
        startActivity(intent);
    }

    private void setNewSceneUI() {
        // Same path as the cleanup listener, but the uid comes from GlobalApplication's auth
        // instance instead of the uid field.
        DatabaseReference cLocalRef = localRef.child("schedular").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid());

        // Each child of the scheduler node is mapped to a SchedularDetails row, in the query's
        // default key order.
        FirebaseRecyclerOptions cOption =
                new FirebaseRecyclerOptions.Builder<SchedularDetails>()
                        .setQuery(cLocalRef, SchedularDetails.class)
                        .build();

        // Rows reuse MoodActivity.SceneHolder, so the item layout must supply every view that
        // holder looks up.
        cAdapter = new FirebaseRecyclerAdapter<SchedularDetails, MoodActivity.SceneHolder>(cOption) {

            @Override
            public MoodActivity.SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.scene_list_item1, parent, false);
                return new MoodActivity.SceneHolder(view);

            }

            @Override
            protected void onBindViewHolder(MoodActivity.SceneHolder holder, int position, SchedularDetails model) {
                // The first row bound closes the loader started in onCreate.
                if (dialog != null) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                if (holder != null && model != null) {
                    holder.sceneNameTV.setText(CommonMethods.convertToFirstCapital(model.getName()));
                    holder.timeTV.setText(model.getTime());
                    // Count fields are filled inside their own try so that a failure there still
                    // lets the status icons, click handlers and day badges be set.
                    try {
                        holder.lCountTV.setText(model.getApplianceCount() + "");
                        holder.cCountTV.setText(model.getCurtainCount() + "");
                        holder.rCountTV.setText(model.getRemoteCount() + "");
                        holder.sCountTV.setText(model.getSensorCount() + "");
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "Eception L : " + e.getMessage());
                    }
                    // Both the status image and the switch image follow the model's activated
                    // flag.
                    if (model.isActivated()) {
                        holder.sceneStatusIV.setImageResource(R.drawable.mn_schedular_on);
                        holder.sceneOperationIV.setImageResource(R.drawable.mn_switch_on);
                    } else {
                        holder.sceneStatusIV.setImageResource(R.drawable.mn_schedular_off);
                        holder.sceneOperationIV.setImageResource(R.drawable.mn_switch_off);
                    }

                    // The switch shows the loader, and sceneOperations flips the state. The loader
                    // closes in the transaction's onComplete.
                    holder.sceneOperationIV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                            sceneOperations(model);
                        }
                    });

                    // The three-dots icon opens a popup menu with delete and edit actions for this
                    // row's model.
                    holder.dots_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopupMenu popupMenu = new PopupMenu(context, v);
                            popupMenu.getMenuInflater().inflate(R.menu.scene_menu, popupMenu.getMenu());
                            popupMenu.show();
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    switch (item.getItemId()) {
                                        case R.id.delete:
                                            // An active scheduler cannot be deleted; the user is
                                            // told to deactivate it first.
                                            if (!model.isActivated()) {
                                                Dialog dialog = getDialog(model);
                                                dialog.show();
                                            } else {
                                                Dialog dialog = getDeactivateFirstDialog(model);
                                                dialog.show();
                                            }
                                            return true;
                                        case R.id.edit:

                                            // Editing also requires the scheduler to be inactive;
                                            // the model is passed to AddSchedulerActivity with the
                                            // update flag set to true.
                                            if (!model.isActivated()) {
                                                Intent intent = new Intent(context, AddSchedulerActivity.class);
                                                intent.putExtra(GlobalApplication.SCHEDULAR_DETAILS, model);
                                                intent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, true);
                                                startActivity(intent);
                                            } else {
                                                Dialog dialog = getDeactivateFirstDialog(model);
                                                dialog.show();
                                            }
                                            return true;
                                        default:
                                            return false;
                                    }
                                }
                            });


                        }
                    });
                    // Day badges are coloured from the model's day list after the rest of the row
                    // is bound.
                    ArrayList<String> days = model.getDays();
                    setDayColors(days, holder);
                }

            }
            // Highlights the weekday badges named in the list. The list must hold full English day
            // names such as "Monday"; any other string matches no badge.
            private void setDayColors(ArrayList<String> days, MoodActivity.SceneHolder holder) {
                try {
                    // Badges are reset and recoloured only when the list has entries; a null or
                    // empty list leaves the badges as they are.
                    if (days != null && days.size() != 0) {
                        ArrayList<String> newDayList = new ArrayList<>();
                        // Resets all seven badges to unselected first, so days from an earlier
                        // bind are cleared before this row's days are marked.
                        holder.sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        holder.monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        holder.tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        holder.wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        holder.thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        holder.friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        holder.satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection_unselected));
                        for (int i = 0; i < days.size(); i++) {
                            if (days.get(i).equals("Sunday")) {
                                holder.sunTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            } else if (days.get(i).equals("Monday")) {
                                holder.monTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            } else if (days.get(i).equals("Tuesday")) {
                                holder.tueTv.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            } else if (days.get(i).equals("Wednesday")) {
                                holder.wedTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            } else if (days.get(i).equals("Thursday")) {
                                holder.thusTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            } else if (days.get(i).equals("Friday")) {
                                holder.friTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            } else if (days.get(i).equals("Saturday")) {
                                holder.satTV.setBackground(getResources().getDrawable(R.drawable.circular_day_selection));
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            }

            // Runs after each data load from the query, so the empty message follows the live item
            // count.
            @Override
            public void onDataChanged() {
                super.onDataChanged();
                // With no rows, onBindViewHolder never runs, so the loader must be dismissed here
                // instead.
                if (getItemCount() == 0) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                    msgTV.setVisibility(View.VISIBLE);
                    msgTV.setText("No Scheduler Available");
                } else {
                    msgTV.setVisibility(View.GONE);
                }
            }
        };

        // Vertical list with divider decoration and the default animator; setting the adapter last
        // makes it draw with this layout.
        LinearLayoutManager cLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
        rvAppliance.addItemDecoration(itemDecoration);
        rvAppliance.setLayoutManager(cLayoutManager);
        rvAppliance.setItemAnimator(new DefaultItemAnimator());
        rvAppliance.setAdapter(cAdapter);
    }

    /**
     * Flips a scheduler's active state in two separate writes. A transaction updates the
     * "id:status" entry in "schedularTime/<uid>/state", and a plain setValue writes the inverted
     * flag to the scheduler's "activated" child.
     */
    private void sceneOperations(SchedularDetails model) {
        try {
            GlobalApplication.firebaseRef.child("schedularTime").child(uid).child("state").runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData currentData) {
                    int count = 0;
                    String status = "";
                    int position = 0;
                    // The new status is the inverse of the model's current flag, written as the
                    // string "true" or "false".
                    if (model.isActivated()) {
                        status = "false";
                    } else {
                        status = "true";
                    }
                    // The state list is cast to a list of "id:status" strings. The id before the
                    // colon is compared with the model id, and only the first match is used.
                    if (currentData.getValue() != null) {
                        ArrayList<String> temp = (ArrayList<String>) currentData.getValue();
                        int size = temp.size();
                        for (int i = 0; i < size; i++) {
                            List<String> idStatus = Arrays.asList(temp.get(i).split(":"));
                            if (idStatus.get(0).equals(model.getId())) {
                                count++;
                                position = i;
                                break;
                            }
                        }
                        // Example: list ["3:true","5:false"], model id "5" not activated. The
                        // status becomes "true", a match is found at index 1, and the list becomes
                        // ["3:true","5:true"]. With no match, "5:true" is appended.
                        if (count == 0) {
                            temp.add(model.getId() + ":" + status);
                        } else {
                            temp.set(position, model.getId() + ":" + status);
                        }
                        currentData.setValue(temp);
                        return Transaction.success(currentData);
                    }
                    // When the state node is empty the transaction aborts, so no state list is
                    // created from nothing.
                    return Transaction.abort();
                }

                // Runs whether the transaction committed, aborted or failed, and only closes the
                // loader.
                @Override
                public void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData) {
                    if (dialog != null) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                }
            });

            // This write does not wait for the transaction, so the "activated" flag is inverted
            // even when the transaction aborts.
            DatabaseReference stateRef = localRef.child("schedular").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).child("" + model.getId()).child("activated");
            stateRef.setValue(!model.isActivated());
        } catch (Exception ex) {

        }
    }

    /**
     * Closes the loader and detaches the cleanup listener; the adapter was already stopped in
     * onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
        if(garbageSchedulerRef!=null && schedulerEventListener!=null)
            garbageSchedulerRef.removeEventListener(schedulerEventListener);

    }


    /**
     * Builds the information dialog shown by the add button; its OK button only dismisses it.
     */
    public Dialog  getSchedulerDisableDialog(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Schedular add Disabled ");
        builder.setMessage(message);

        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        return builder.create();
    }
    /**
     * Builds the dialog shown when delete or edit is chosen for an active scheduler; its OK button
     * adds no action of its own.
     */
    public Dialog getDeactivateFirstDialog(SchedularDetails schedularDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Schedular Deactivate ");
        builder.setMessage("deactivate  "+schedularDetails.getName()+" Schedular First !!");

        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    /**
     * Builds the delete confirmation. Delete clears the scheduler's data under four nodes and
     * removes its entries from the state and times lists.
     */
    public Dialog getDialog(SchedularDetails schedularDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete Scene  ");
        builder.setMessage("Would you like to Delete Scene "+schedularDetails.getName()+" ?");

        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Checks the activated flag of the model captured when the menu was opened,
                    // not a freshly read value.
                    if (!schedularDetails.isActivated()) {
                        // Only this removal reports back through a toast. The removals and list
                        // edits below start at once without waiting for it.
                        localRef.child("schedular").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).child("" + schedularDetails.getId()).removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    Toast.makeText(context, schedularDetails.getName() + " Schedular deleted ", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Command and room-detail data are stored under the scheduler id in their
                        // own nodes, and each is removed by that key.
                        GlobalApplication.firebaseRef.child("schedularCommand").child(uid).child(schedularDetails.getId()).removeValue();
                        GlobalApplication.firebaseRef.child("schedularRoomDetails").child(uid).child(schedularDetails.getId()).removeValue();
                        // The state list is read once, entries whose id part matches are dropped,
                        // and the whole list is written back.
                        DatabaseReference stateRef = GlobalApplication.firebaseRef.child("schedularTime").child("" + uid).child("state");
                        stateRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot != null && dataSnapshot.exists()) {
                                    if (dataSnapshot.getValue() != null) {
                                        // Example: ["3:true","5:false"] with id "5" becomes
                                        // ["3:true"] before it is written back.
                                        ArrayList<String> temp = (ArrayList<String>) dataSnapshot.getValue();
                                        for (int i = 0; i < temp.size(); i++) {
                                            List<String> idStatus = Arrays.asList(temp.get(i).split(":"));
                                            if (idStatus.get(0).equals(schedularDetails.getId())) {
                                                temp.remove(i);
                                            }
                                        }
                                        stateRef.setValue(temp);
                                    }
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
                        // The times list is cleaned the same way, but the id is found in a
                        // different place in each entry.
                        DatabaseReference timesRef = GlobalApplication.firebaseRef.child("schedularTime").child("" + uid).child("times");
                        timesRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot != null && dataSnapshot.exists()) {
                                    if (dataSnapshot.getValue() != null) {
                                        ArrayList<String> temp = (ArrayList<String>) dataSnapshot.getValue();
                                        for (int i = 0; i < temp.size(); i++) {
                                            // Each times entry is split on commas, and only the
                                            // last field is examined.
                                            List<String> timeList = Arrays.asList(temp.get(i).split(","));
                                            // The id is the part after the colon in that last
                                            // field. Example: an entry "a,b,x:12" gives last field
                                            // "x:12", so the compared id is "12".
                                            List<String> idStatus = Arrays.asList(timeList.get(timeList.size() - 1).split(":"));
                                            if (idStatus.get(1).equals(schedularDetails.getId())) {
                                                temp.remove(i);
                                            }
                                        }
                                        timesRef.setValue(temp);
                                    }
                                }
                            }
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });

                    } else {
                        Toast.makeText(context, "Deactivate Schedular First ", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // Cancel has no action of its own.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        return builder.create();
    }

    /**
     * The adapter listens to the database only while the activity is visible. It is null if
     * onCreate returned before building it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (cAdapter != null) {
            cAdapter.startListening();
        }
    }

    /**
     * Stops the adapter's database listening to match onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (cAdapter != null) {
            cAdapter.stopListening();
        }
    }

    /**
     * Calls finish explicitly after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The home/up arrow is handled like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Every other menu item is also reported as handled.
        return true;
    }

    /**
     * Connectivity updates are received only while the activity is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    /**
     * Unregisters in the matching pause callback so the shared checker stops calling this
     * activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    /**
     * Called by the shared connectivity checker with the current state.
     */
    @Override
    public void internetConnectionStatus(boolean isConnected) {
        // The root layout's views are enabled or disabled to match connectivity.
        OffLineModeSnackbarListener.disableEnableView(isConnected, roomRootLayout);
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }

        // Online hides the offline snackbar; offline shows it only if it is not already shown.
        if (isConnected) {

            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }

        }
    }
}
