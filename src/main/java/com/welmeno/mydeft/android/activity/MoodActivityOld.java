/*
 * Shows the signed-in user's moods for one room in a list driven by a live Firebase query, and
 * lets the user toggle, inspect, delete or add a mood. onCreate reads the room id from the
 * launching intent, attaches a pruning listener on the user's mood node, then builds the toolbar
 * and the FirebaseRecyclerAdapter, whose callbacks control the loading dialog and the empty
 * message. Toggle and delete write straight to mood/<uid>/<modeId>, and the list redraws when
 * Firebase reports the change. Adding reads the existing mood keys once to pick the next id before
 * opening AddMoodActivityOld, while connectivity callbacks, registered only while resumed, show or
 * hide an offline snackbar.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.ModeDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

/**
 * Receives connectivity changes through internetConnectionStatus, but only between onResume and
 * onPause, when it is registered with the shared checker.
 */
public class MoodActivityOld extends AppCompatActivity  implements CheckInternetConnections.InternetConnectionListener{

    /**
     * Kept as a field so the asynchronous read in addMood can add the id extra to the same intent
     * before starting it.
     */
    private Intent addIntent;

    private Context context;
    /**
     * Shown in onCreate and before each toggle or delete, and dismissed by adapter callbacks,
     * delete completion and connectivity changes; set to null in onDestroy.
     */
    private LoadingDialog loadingDialog;

    private FirebaseRecyclerAdapter cAdapter;
    private RecyclerView rvAppliance;
    /**
     * moodRef and moodValueEventListener are kept together so onDestroy can detach exactly the
     * listener that mood() attached.
     */
    private DatabaseReference moodRef;
    private DatabaseReference localRef;
    private ValueEventListener moodValueEventListener;
    /**
     * Becomes true after the first onDataChanged, so the first-load dismiss in that callback runs
     * once.
     */
    private Boolean isFirst = false;
    private String TAG = "MoodActivity";

    private RelativeLayout roomRootLayout;
    private Snackbar offlineModeSnackBar;
    /**
     * Shared by two writers: onDataChanged stores the item count, and addMood overwrites it with
     * the last mood key before computing the next id.
     */
    private int modeId;
    private TextView msgTV;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView addIV;

    /**
     * Stays null when the intent has no room extra, which changes the query built in
     * setNewUpModeUI.
     */
    private String selectedRoomId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_old);

        // Runs before anything else and needs a signed-in user, because it calls getUid() on the
        // current user without a null check.
        mood();

        loadingDialog = new LoadingDialog(this);
        // Stays visible until the adapter binds a row or reports its first data change.
        loadingDialog.showDialog();

        context = this;
        localRef = GlobalApplication.firebaseRef;

        Intent roomDetailsIntent = getIntent();
        if (roomDetailsIntent != null) {
            selectedRoomId = roomDetailsIntent.getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
        }

        rvAppliance = (RecyclerView) findViewById(R.id.recycler_view_user_appliance);
        msgTV = findViewById(R.id.txt_curtain);
        roomRootLayout = (RelativeLayout) findViewById(R.id.room_background_layout);
        // Created once with indefinite length; internetConnectionStatus shows or dismisses this
        // instance, though a failed toggle replaces the field with a shorter-lived snackbar.
        offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);



        setToolBar();

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        setNewUpModeUI();
    }

    // removes mood entries that have neither a name nor an id
    private void mood(){
        // Covers every mood of the user, not just the selected room, so the pruning applies across
        // all rooms.
        moodRef = GlobalApplication.firebaseRef.child("mood").child(""+FirebaseAuth.getInstance().getCurrentUser().getUid());
        moodValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot !=null && dataSnapshot.exists()){
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()){
                        if (snapshot != null && snapshot.exists()){
                            if (!snapshot.hasChild("moodName") && !snapshot.hasChild("modeId:")){
                                // Removing a child fires this continuous listener again with the
                                // reduced snapshot, and any incomplete entry written later is also
                                // removed while the activity lives.
                                snapshot.getRef().removeValue();
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        };
        // Stays attached until onDestroy detaches it.
        moodRef.addValueEventListener(moodValueEventListener);
    }

    private void setToolBar() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.title_tv);
        toolbarTitle.setText(CommonMethods.convertToFirstCapital("MOODS "));
        setSupportActionBar(toolbar);

        // The toolbar's delete_iv view is reused here as the add button by swapping its image and
        // making it visible.
        addIV = findViewById(R.id.delete_iv);
        addIV.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
        addIV.setVisibility(View.VISIBLE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        View rootLayout = findViewById(R.id.rl);

        rootLayout.setBackground(null);

        View appbarlayout = findViewById(R.id.appbr);
        appbarlayout.setBackground(null);

        // The save action from the shared toolbar layout is hidden because this screen has nothing
        // to save.
        findViewById(R.id.save_tv).setVisibility(View.GONE);

        //add new mode
        addIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addMood();



            }
        });


    }

    private void addMood(){

        // The update flag is passed as false; the id extra is only added once the read below
        // completes.
        addIntent = new Intent(context, AddMoodActivityOld.class);
        addIntent.putExtra(GlobalApplication.SCHEDULAR_UPDATE_FLAG, false);

        // Fills the cached uid from FirebaseAuth when it is null or empty, so the path below has a
        // user segment.
        if (GlobalApplication.uid == null || GlobalApplication.uid.equals("")){
            GlobalApplication.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        }

        // A single read, so the id reflects the moods present at the moment of the click, across
        // all rooms.
        GlobalApplication.firebaseRef
                .child("mood")
                .child(GlobalApplication.uid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                        if (dataSnapshot != null && dataSnapshot.exists()){

                            // Firebase returns children in key order with integer keys sorted
                            // numerically, so the last key seen is the largest; for keys 0, 1 and
                            // 4 modeId ends as 4 and the new id is 5.
                            for (DataSnapshot d : dataSnapshot.getChildren()){
                                if (d != null && d.exists()){
                                    // Expects each key to be a decimal integer string; a
                                    // non-numeric key makes parseInt throw.
                                    modeId = Integer.parseInt(d.getKey());
                                }
                            }
                            addIntent.putExtra(GlobalApplication.SCHEDULAR_ID, modeId+1);
                        }else{
                            // With no moods stored the first id is 0.
                            addIntent.putExtra(GlobalApplication.SCHEDULAR_ID, 0);
                        }
                        startActivity(addIntent);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                        Toast.makeText(context, ""+databaseError.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                });
    }

    // requests a toggle of the mood by writing 1 to its "toggle" child
    private void modeOnAction(ModeDetails model) {
        if (model != null) {

            try {

                int toggle = 1;
                // The write is not awaited; the loading dialog shown by the click is dismissed
                // when the changed item rebinds.
                GlobalApplication.firebaseRef.child("mood").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child((""+model.getModeId())).child("toggle").setValue(toggle);

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
               Toast.makeText(context, "modeOnAction : " + e.getMessage(), Toast.LENGTH_SHORT).show();
               loadingDialog.dismissDialog();
            }
        }
    }

    private void setNewUpModeUI() {

        // Filters the user's moods by roomId equal to the selected room as a string; a missing
        // room extra gives the string "null", so only moods whose roomId is "null" match.
        Query query = localRef.child("mood").child(GlobalApplication.getInstance().mAuth.getCurrentUser().getUid()).orderByChild("roomId").equalTo("" + selectedRoomId);
        FirebaseRecyclerOptions<ModeDetails> options =
                new FirebaseRecyclerOptions.Builder<ModeDetails>()
                        .setQuery(query, ModeDetails.class)
                        .build();

        // Reuses the view holder class declared in MoodActivity rather than defining its own.
        cAdapter = new FirebaseRecyclerAdapter<ModeDetails, MoodActivity.SceneHolder>(options) {
            @Override
            public MoodActivity.SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_item1, parent, false);

                return new MoodActivity.SceneHolder(view);

            }

            @Override
            protected void onBindViewHolder(MoodActivity.SceneHolder holder, final int position, final ModeDetails model) {

                // Every bind dismisses the loading dialog, which also ends the spinner shown by a
                // toggle once Firebase pushes the changed row.
                loadingDialog.dismissDialog();

                holder.sceneNameTV.setText(CommonMethods.convertToFirstCapital(model.getMoodName()));
                holder.timeTV.setVisibility(View.GONE);
                holder.scene_days_LL.setVisibility(View.GONE);

                // Counts are concatenated onto an empty string, so a null count shows as "null"
                // instead of failing.
                try {
                    holder.lCountTV.setText(""+model.getLightCount());
                    holder.cCountTV.setText(""+model.getCurtainCount());
                    holder.rCountTV.setText(""+model.getRemoteCount());
                    holder.sCountTV.setText(""+model.getSensorCount());

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Log.d(TAG, "Eception L : " + e.getMessage());
                }

                // The stored state picks both the mood icon and the switch image, so the switch
                // always reflects the database, not the last tap.
                if (model.isState()) {
                    holder.sceneStatusIV.setImageResource(R.drawable.mn_mood_on);
                    holder.sceneOperationIV.setImageResource(R.drawable.ic_switch_on_1);
                } else {
                    holder.sceneStatusIV.setImageResource(R.drawable.mn_mood_off);
                    holder.sceneOperationIV.setImageResource(R.drawable.ic_switch_off_1);
                }

                holder.sceneOperationIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingDialog.showDialog();
                        // Toggles when cloud and mobile are both connected; otherwise it toggles
                        // only if offline mode is enabled, and the inner check is always true on
                        // this branch because both flags being true was handled above.
                        if (GlobalApplication.isCloudConnected && GlobalApplication.isMobileConnected) {
                            modeOnAction(model);
                        } else {
                            if (GlobalApplication.offlineModeFlag) {
                                if (!GlobalApplication.isCloudConnected || !GlobalApplication.isMobileConnected) {
                                    modeOnAction(model);
                                }
                            } else {
                                // Replaces the shared indefinite snackbar with a long one, so
                                // internetConnectionStatus later acts on this instance.
                                offlineModeSnackBar = Snackbar.make(roomRootLayout, "No Connection", Snackbar.LENGTH_LONG);
                                offlineModeSnackBar.show();
                            }
                        }
                    }
                });

                holder.dots_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopupMenu popup = new PopupMenu(context, view);
                        MenuInflater inflater = popup.getMenuInflater();
                        inflater.inflate(R.menu.scene_menu, popup.getMenu());
                        Menu menuOpts = popup.getMenu();
                        if (menuOpts != null) {
                            // Assumes scene_menu has at least two items; the first becomes the
                            // details entry and the second the delete entry.
                            menuOpts.getItem(0).setTitle("View Appliance Details");
                            menuOpts.getItem(1).setTitle("Delete");
                        }

                        popup.show();
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {

                                int action = item.getItemId();

                                if (R.id.edit == action) {
                                    // The details dialog opens only when the text is non-null and
                                    // not empty; either way the click counts as handled.
                                    if (model.getApplianceDetails() != null && !model.getApplianceDetails().equals("")) {
                                        String text = model.getApplianceDetails();
                                        Dialog mode_dialog = getViewMoodDialog(text);
                                        mode_dialog.show();
                                    }
                                    return true;
                                } else if (R.id.delete == action) {
                                    //delete mode process action
                                    String modeId = model.getModeId();
                                    String modeName = model.getMoodName();


                                    // modeId here is a local copy of the model's id and shadows
                                    // the activity field of the same name.
                                    Dialog mode_dialog = getDialog(modeId,modeName);
                                    mode_dialog.show();
                                    return true;

                                }

                                return false;
                            }
                        });
                    }
                });
            }

            // Shows the stored appliance details text; OK only closes the dialog.
            public Dialog getViewMoodDialog(String text) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("View Mood");
                builder.setMessage("" + text);

                builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                });

                return builder.create();

            }

            // Builds a confirm dialog whose positive button deletes the node keyed by modeId,
            // while Cancel does nothing.
            public Dialog getDialog(String modeId, String modeName) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Delete Mood  ");
                builder.setMessage("Would you like to Delete Mood " + modeName+" ?");
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingDialog.showDialog();

                        // Removes the whole mood node; the live query then drops the row and
                        // onDataChanged updates the empty message.
                        GlobalApplication.firebaseRef
                                .child("mood")
                                .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                .child("" + modeId).removeValue()
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {

                                        // Dismissed before checking the result, so the dialog
                                        // closes on success and failure alike.
                                        loadingDialog.dismissDialog();
                                        if (task.isSuccessful()) {

                                            Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();

                                        } else {

                                            Toast.makeText(context, "Exception : " + task.getException(), Toast.LENGTH_SHORT).show();

                                        }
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

            @Override
            public void onDataChanged() {
                super.onDataChanged();

                // The first data change ends the loading dialog even when the query returned no
                // items.
                if (!isFirst) {
                    loadingDialog.dismissDialog();
                    isFirst = true;
                }

                // For example, three moods in this room set modeId to 3, but addMood overwrites it
                // before using it.
                modeId = getItemCount();


                // An empty result shows the empty message and also dismisses the dialog, since no
                // bind will happen to do so.
                if (getItemCount() == 0) {
                    msgTV.setVisibility(View.VISIBLE);
                    msgTV.setText("No mood available !!");
                    loadingDialog.dismissDialog();
                } else {
                    msgTV.setVisibility(View.GONE);
                }
            }
        };

        LinearLayoutManager LayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
        rvAppliance.addItemDecoration(itemDecoration);
        rvAppliance.setLayoutManager(LayoutManager);
        rvAppliance.setItemAnimator(new DefaultItemAnimator());
        rvAppliance.setAdapter(cAdapter);
        // Listening starts here in onCreate; onStart and onStop then resume and pause it with the
        // activity's visibility.
        cAdapter.startListening();
    }


    public void sendMessage(String s) {

        try {

            // Writes the given string to mqtt/<uid>/applianceData/message and only logs on
            // success; an exception thrown while building the path, such as from a signed-out
            // user, is recorded rather than thrown.
            localRef.child("mqtt").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).child("applianceData").child("message").setValue(s).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    if (task.isSuccessful()) {
                        Log.i("mood", "message = true");
                    }
                }
            });

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check guards against a lifecycle callback arriving before the adapter exists.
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
        // finish follows the default back handling to make sure the activity closes.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }

        // Returns true for every item, so any toolbar action counts as handled, not only the up
        // arrow.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed before the reference is cleared so no window outlives the activity.
        loadingDialog.dismissDialog();

        if (moodRef != null && moodValueEventListener != null){
            // Detaches the pruning listener from mood(); without this it would keep deleting
            // incomplete entries after the screen closes.
            moodRef.removeEventListener(moodValueEventListener);
        }
        loadingDialog = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with removal in onPause, so connectivity updates reach only the
        // visible screen.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean isConnected) {
        // Enables or disables the root layout to match connectivity before the snackbar is
        // toggled.
        OffLineModeSnackbarListener.disableEnableView(isConnected, roomRootLayout);
        loadingDialog.dismissDialog();
        if (isConnected) {
            // isShown checks keep show and dismiss from repeating on repeated status reports with
            // the same value.
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown())
                offlineModeSnackBar.dismiss();
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown())
                offlineModeSnackBar.show();
        }
    }
}
