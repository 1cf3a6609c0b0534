/*
 * Shows the curtain devices of one room and sends movement commands to them through the Firebase
 * Realtime Database. A live query on devices, filtered by user, room and curtain type, fills
 * curtainList. CurtainAdapter renders that list as rows with open, close and stop buttons or a
 * level seek bar. Each control writes a command string to
 * messages/<deviceId>/applianceData/message. The chosen sort order is kept in SharedPreferences,
 * and a connectivity listener is registered only between onResume and onPause. The query listener
 * runs from onCreate until onDestroy removes it.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;
import java.util.Comparator;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class CurtainActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener{

    private Context context;
    private RecyclerView rvAppliance;
    private FirebaseRecyclerAdapter<ControllerDetails, CurtainViewHolder> cAdapter;
    /**
     * Room key read from the launching intent; it forms part of the device filter string.
     */
    private String selectedRoomId;
    /**
     * Shown in onCreate before the query starts and dismissed by the first query callback.
     * onDestroy sets it to null, and the null checks in the async callbacks look for that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Curtain that getDialog names and deleteCurtain removes.
     */
    private ControllerDetails curtainDetails;
    private TextView msgTV;
    private Button button;
    /**
     * Shared between the query listener, which rebuilds it, and CurtainAdapter, which reads it
     * directly by position, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<ControllerDetails> curtainList = new ArrayList<>();
    private CurtainAdapter curtainAdapter;
    /**
     * Either "none" or "alphabetical"; restored from preferences in onCreate and saved by
     * sortAppliances.
     */
    String sortType = "none";
    private RelativeLayout roomRootLayout;
    private Snackbar offlineModeSnackBar;
    private SharedPreferences sharedPreferences;
    private DatabaseReference localRef;
    /**
     * Kept with curtainPathQuery so onDestroy can detach exactly this listener.
     */
    private ValueEventListener listener;
    private Query curtainPathQuery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        context = CurtainActivity.this;

        // Every Firebase read and write in this class goes under this shared root reference.
        localRef =  GlobalApplication.firebaseRef;
        Intent intent = getIntent();
        loadingDialog = new LoadingDialog(CurtainActivity.this);
        loadingDialog.showDialog();
        if (intent != null) {
            // If the extra is absent, selectedRoomId stays null and the filter string gets the
            // text "null" in its room part.
            selectedRoomId = intent.getStringExtra(GlobalApplication.SELECTED_ROOM_ID);
        }
        rvAppliance = findViewById(R.id.recycler_view_user_appliance);
        msgTV = findViewById(R.id.txt_curtain);
        button = findViewById(R.id.msg_btn);
        roomRootLayout = findViewById(R.id.room_background_layout);
        sharedPreferences = getSharedPreferences("curtainActivity", MODE_PRIVATE);
        // Preferences file "curtainActivity", key "sort", default "none"; sortAppliances writes
        // the same key.
        sortType = sharedPreferences.getString("sort","none");
        // LENGTH_INDEFINITE keeps the bar up until internetConnectionStatus dismisses it when the
        // connection returns.
        offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!",
                Snackbar.LENGTH_INDEFINITE);
        GlobalApplication.getInstance().setToolbar(context, " Curtains ", selectedRoomId);
        // Runs after the views are looked up, because the query callbacks and adapter write to
        // msgTV, button and rvAppliance.
        setUpApplianceUI();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.curtain_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Home (the toolbar up arrow) behaves like the back key.
            case android.R.id.home:
                onBackPressed() ;
                break ;
            case R.id.none:
                sortType = "none";
                // sortAppliances uses List.sort, which needs API 24. Below it the choice changes
                // sortType only for this session and is not saved.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sortAppliances();
                }
                break;
            case R.id.alphabetical:
                sortType = "alphabetical";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sortAppliances();
                }
                return true;
            default:
                if (item.getItemId() == android.R.id.home) {
                    onBackPressed();
                    return  true;
                } else {
                    return super.onOptionsItemSelected(item);
                }
        }
        // Reached after the home and "none" cases break out of the switch.
        return false;
    }



    private void setUpApplianceUI() {
        try {
            curtainAdapter = new CurtainAdapter();
            // For example, uid "u1" and room "r7" give "u1_r7_curtain". Only devices whose filter
            // child equals this exact string are returned.
            String filterValue =  FirebaseAuth.getInstance().getCurrentUser().getUid() + "_"+selectedRoomId + "_curtain";
            curtainPathQuery = localRef.child("devices").orderByChild("filter").equalTo(filterValue);
            // addValueEventListener fires once with the current data and again on every change, so
            // the list and rows stay live until onDestroy removes the listener.
            listener = curtainPathQuery.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange
                        (@NonNull DataSnapshot dataSnapshot) {
                    ControllerDetails curtain;
                    if (dataSnapshot.exists()) {
                        // Cleared before refilling, so each snapshot replaces the whole list
                        // instead of appending duplicates.
                        curtainList.clear();
                        for (DataSnapshot curtainSnapshot : dataSnapshot.getChildren()) {
                            curtain = curtainSnapshot.getValue(ControllerDetails.class);
                            // Profile users see only the curtains whose id is in
                            // GlobalApplication.profileUserDevices. Other login types get every
                            // returned child.
                            if (GlobalApplication.loginType.equals(Constant.PROFILE_USER)) {
                                if (curtain != null && curtain.getId() != null) {
                                    if (GlobalApplication.profileUserDevices.contains(curtain.getId())) {
                                        curtainList.add(curtain);
                                    }
                                }
                            } else {
                                curtainList.add(curtain);
                            }
                        }
                        if (sortType.equals("alphabetical")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Comparator.comparing on getName is case-sensitive, so "Zeta"
                                // sorts before "banana". sortAppliances ignores case and would
                                // give "banana", "Zeta".
                                curtainList.sort(Comparator.comparing(ControllerDetails ::getName));
                            }
                        }
                        curtainAdapter.notifyDataSetChanged();

                        // The snapshot can exist and still leave the list empty once profile
                        // filtering has removed every device.
                        if (curtainList.size() == 0) {
                            msgTV.setText("No curtain available Click Here To Buy !!");
                            msgTV.setTextSize(16);
                            msgTV.setTextColor(getResources().getColor(R.color.blue_3));
                            button.setVisibility(View.VISIBLE);
                            // The buy button opens BuyProductes tagged with startedBy "Curtain"
                            // and finishes this screen, so back does not return here.
                            button.setOnClickListener(view -> {
                                final Intent intent;
                                intent = new Intent(CurtainActivity.this, BuyProductes.class);
                                intent.putExtra("startedBy", "Curtain");
                                startActivity(intent);
                                finish();
                            });

                            msgTV.setVisibility(View.VISIBLE);
                        } else {
                            msgTV.setVisibility(View.GONE);
                        }
                    } else {
                        msgTV.setText("No curtain available Click Here To Buy !!");
                        msgTV.setTextSize(16);
                        msgTV.setTextColor(getResources().getColor(R.color.blue_3));
                        button.setVisibility(View.VISIBLE);
                        button.setOnClickListener(view -> {
                            final Intent intent;
                            intent = new Intent(CurtainActivity.this, BuyProductes.class);
                            intent.putExtra("startedBy", "Curtain");
                            startActivity(intent);
                            finish();
                        });

                        msgTV.setVisibility(View.VISIBLE);
                    }
                    // Dismissed on every data change; after the first, further dismiss calls only
                    // follow later updates.
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog();
                    msgTV.setText("No curtain available Click Here To Buy !!");
                    msgTV.setTextSize(16);
                    msgTV.setTextColor(getResources().getColor(R.color.blue_3));
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(view -> {
                        final Intent intent;
                        intent = new Intent(CurtainActivity.this, BuyProductes.class);
                        intent.putExtra("startedBy", "Curtain");
                        startActivity(intent);
                        finish();
                    });

                    msgTV.setVisibility(View.VISIBLE);
                }
            });

            //create new layout manager
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            SceneDividerItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
            rvAppliance.addItemDecoration(itemDecoration);
            rvAppliance.setLayoutManager(manager);
            rvAppliance.setItemAnimator(new DefaultItemAnimator());
            // Any exception during setup is recorded to Crashlytics and the rest of the setup is
            // skipped. One example is no signed-in user, where getCurrentUser() returns null.
            rvAppliance.setAdapter(curtainAdapter);
        }catch(Exception e){
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.recordException(e);
        }
    }

    /**
     * With "alphabetical" it re-sorts the current list case-insensitively and refreshes the rows.
     * With "none" the current order is left as it is until the next snapshot rebuilds the list in
     * query order. Either way the choice is saved.
     */
    public void sortAppliances(){
        if(curtainAdapter == null)
            return;
        if(sortType.equals("alphabetical")){
            curtainList.sort((s1, s2) -> s1.getName().compareToIgnoreCase(s2.getName()));
            curtainAdapter.notifyDataSetChanged();
        }
        sharedPreferences= this.getSharedPreferences("curtainActivity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sort",sortType);
        // apply() writes asynchronously; the value is read back only in onCreate.
        editor.apply();
    }

    @Override
    public boolean onContextItemSelected(MenuItem menuItem) {

        // Context menu actions are matched by their visible title text rather than by item id.
        if (menuItem.getTitle().equals("Delete")) {
            getDialog().show();
        } else if (menuItem.getTitle().equals("Edit Setting")) {
            Toast.makeText(context, "not implemented", Toast.LENGTH_SHORT).show();

        }
        // Falls through to the superclass even after a match.
        return super.onContextItemSelected(menuItem);
    }

    /**
     * Builds, but does not show, a confirmation naming curtainDetails; only the Delete button
     * triggers deleteCurtain. Cancel just closes the dialog.
     */
    public Dialog getDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Delete curtain  ");
        builder.setMessage("Would you like to delete " + curtainDetails.getName() + " curtain ?");
        builder.setPositiveButton("Delete", (dialog, which) -> {
            loadingDialog.dismissDialog();
            deleteCurtain();
        });


        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });

        return builder.create();
    }

    /**
     * Removes the device record first, then reads the room's curtains list once to find and remove
     * the entry that refers to it.
     */
    private void deleteCurtain() {

        try {
            GlobalApplication.firebaseRef.child("devices").child("" + curtainDetails.getId()).removeValue();
            // The room path uses GlobalApplication.roomID under the current user's uid.
            GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                    .child("" + GlobalApplication.roomID).child("curtains")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                    // Entries are compared as strings to the device id, and
                                    // non-string or null values are skipped. The loop stops at the
                                    // first match, so only one reference is removed.
                                    if (ds != null && ds.exists() && ds.getValue(String.class) != null && ds.getValue(String.class).equals("" + curtainDetails.getId())) {
                                        GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                                                .child("" + GlobalApplication.roomID).child("curtains").
                                                child("" + ds.getKey()).removeValue();
                                        loadingDialog.dismissDialog();
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {
                        }
                    });
        } catch (Exception e) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.recordException(e);
        }
    }
    /**
     * Holds the views of one user_curtain1 row. Each row contains both the button strip and the
     * seek bar, and binding decides which is visible.
     */
    public static class CurtainViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCurtainName;
        public TextView status_tv;
        public ImageView userCurtainIcon;
        public DiscreteSeekBar discreteSeekBarCurtain;
        public LinearLayout curtainlayout;
        public ImageView c_open, c_close, c_stop;
        public TextView c_title;
        public RelativeLayout relativeLayout;

        public CurtainViewHolder(View v) {
            super(v);
            userCurtainIcon = v.findViewById(R.id.app_image);
            tvCurtainName = v.findViewById(R.id.app_name);
            status_tv = v.findViewById(R.id.status_tv);
            discreteSeekBarCurtain = v.findViewById(R.id.seekBar);
            curtainlayout = v.findViewById(R.id.curtain_ll);
            c_open = v.findViewById(R.id.c_open);
            c_close = v.findViewById(R.id.c_close);
            c_stop = v.findViewById(R.id.c_stop);
            c_title= v.findViewById(R.id.curtain_title);
            relativeLayout = v.findViewById(R.id.RL);

        }
    }


    /**
     * Reads curtainList directly instead of keeping its own copy, so its item count and bound data
     * always match the list the query listener last built.
     */
    public class CurtainAdapter extends RecyclerView.Adapter<CurtainViewHolder> {

        @Override
        public CurtainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_curtain1, parent, false);
            return new CurtainViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CurtainViewHolder holder, int position) {
            final ControllerDetails model;
            try {
                // A position past the end of the list binds nothing and leaves the row as it was.
                model = curtainList.get(position);
            } catch (Exception e) {
                return;
            }
            try {
                // The section title is shown only above the first item
                if(position != 0){
                    holder.c_title.setVisibility(View.GONE);
                } else {
                    holder.c_title.setVisibility(View.VISIBLE);
                }
                String applianceName = model.getName();
                model.getRoomName();
                // mutate() gives this row its own copy of the background drawable, so the green or
                // red online colour does not leak into other rows sharing the same resource.
                if (model.isOnline()) {
                    ((GradientDrawable) holder.status_tv.getBackground().mutate()).setColor(Color.GREEN);
                } else {
                    ((GradientDrawable) holder.status_tv.getBackground().mutate()).setColor(Color.RED);
                }
                // Returning false leaves the long click unconsumed.
                holder.relativeLayout.setOnLongClickListener(view -> false);
                holder.tvCurtainName.setText(CommonMethods.convertToFirstCapital(applianceName));
                // Type "Sliding" gets open, close and stop buttons. Any other type gets the seek
                // bar set to the stored level.
                if(model.getType().equals("Sliding")){
                    holder.curtainlayout.setVisibility(View.VISIBLE);
                    holder.discreteSeekBarCurtain.setVisibility(View.GONE);
                }else {
                    holder.curtainlayout.setVisibility(View.GONE);
                    holder.discreteSeekBarCurtain.setVisibility(View.VISIBLE);
                    holder.discreteSeekBarCurtain.setProgress(model.getLevel());
                }
                // Each button shows its pressed icon for 1000 ms and then restores it. The command
                // is sent only if GlobalApplication.isCurtainClickable is true; otherwise just the
                // icon changes.
                holder.c_open.setOnClickListener(view -> {
                    holder.c_open.setImageResource(R.drawable.mn_curtain_open_click);
                    Handler handler = new Handler();
                    handler.postDelayed(() ->
                            holder.c_open.setImageResource(R.drawable.mn_curtain_open), 1000);
                    revBtnAction(model);
                });
                holder.c_close.setOnClickListener(view -> {
                    holder.c_close.setImageResource(R.drawable.mn_curtain_close_click);
                    Handler handler = new Handler();
                    handler.postDelayed(() ->
                            holder.c_close.setImageResource(R.drawable.mn_curtain_close), 1000);
                    forwordBtnAction(model);
                });
                holder.c_stop.setOnClickListener(view -> {
                    holder.c_stop.setImageResource(R.drawable.mn_curtain_stop_click);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.c_stop.setImageResource(R.drawable.mn_curtain_stop);
                        }
                    }, 1000);
                    stopBtnAction(model);
                });
                // Only the release of a drag sends a command, so a drag from 10 to 60 sends one
                // message for 60, not one per step.
                holder.discreteSeekBarCurtain.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                    @Override
                    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                        curtainSeekBarAction(seekBar.getProgress(), model, holder.discreteSeekBarCurtain);
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                instance.recordException(e);
            }
        }

        @Override
        public int getItemCount() {
            return curtainList.size();
        }
    }

    /**
     * Builds the command from the seek bar value: level 45 gives "M012" + "0" + 45 + "0F" =
     * "M0120450F". Nothing is sent unless curtain controls are enabled and a user is signed in.
     */
    private void curtainSeekBarAction(int i, ControllerDetails model, DiscreteSeekBar discreteSeekBarCurtain) {
        if (GlobalApplication.isCurtainClickable) {
            if (GlobalApplication.getInstance().mAuth != null &&
                    GlobalApplication.getInstance().mAuth.getCurrentUser() != null) {
                String command = "M012" + "0" + i + "0F";
                loadingDialog.showDialog();
                GlobalApplication.firebaseRef.child("messages").child(model.getId()).child("applianceData").child("message").setValue(command).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // 1500 ms after the write completes, the loading dialog closes and the bar
                        // is reset to the level in the bound model. A newer level reaches the bar
                        // only when the query listener rebinds the rows.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismissDialog();
                                discreteSeekBarCurtain.setProgress(model.getLevel());
                            }
                        }, 1500);
                        if (!task.isSuccessful()) {
                            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                            instance.recordException(task.getException());
                            Toast.makeText(context, "" + task.getException().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Written immediately after the command, from here rather than from the completion
                // callback.
                GlobalApplication.firebaseRef.child("messages").child(model.getId()).child("applianceData").child("message").setValue("aa");
            }
        }
    }

    private void stopBtnAction(ControllerDetails model) {
        if (GlobalApplication.isCurtainClickable) {
            // Stop gives "M012000F".
            String command = "M012" + "0" + 0 + "0F";
            sendCurtainMessage(model.getId(), command);
        }
    }

    private void revBtnAction(ControllerDetails model) {
        if (GlobalApplication.isCurtainClickable) {
            // Open gives "M012020F".
            String command = "M012" + "0" + 2 + "0F";
            sendCurtainMessage(model.getId(), command);
        }
    }

    private void forwordBtnAction(ControllerDetails model) {
        if (GlobalApplication.isCurtainClickable) {
            // Close gives "M012010F".
            String command = "M012" + "0" + 1 + "0F";
            sendCurtainMessage(model.getId(), command);
        }
    }
    /**
     * Shows the loading dialog, writes the command and then issues a second write of "aa" to the
     * same node. On completion the dialog closes after 1000 ms. A failure is recorded to
     * Crashlytics, and a success is logged as "<id>:<command>", e.g. "c9:M012000F".
     */
    public void sendCurtainMessage(String id, String str) {
        try {
            loadingDialog.showDialog();
            localRef.child("messages").child(id)
                    .child("applianceData").child("message")
                    .setValue(str).addOnCompleteListener(task -> {
                new Handler().postDelayed(() -> {
                    // Checked because onDestroy may have nulled the dialog before the delay ends.
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog();
                }, 1000);
                if (!task.isSuccessful()) {
                    FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
                    instance.recordException(task.getException());
                } else {
                    GlobalApplication.logData(context, id + ":" + str, "appliance Operated");
                }
            });
            localRef.child("messages").child(id)
                    .child("applianceData").child("message")
                    .setValue("aa");
        } catch (Exception e) {
            FirebaseCrashlytics instance = FirebaseCrashlytics.getInstance();
            instance.recordException(e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only acts when cAdapter has been assigned.
        if(cAdapter!= null){
            cAdapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(cAdapter!= null){
            cAdapter.stopListening();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() is called after the default back handling, so the activity is closed even if
        // that handling does not close it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground, so connectivity callbacks reach these views
        // only while the screen is visible; onPause removes it.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    public void internetConnectionStatus(boolean status) {
        // Enables or disables the views under the root layout to match the connection state.
        OffLineModeSnackbarListener.disableEnableView(status, roomRootLayout);
        if (status) {
            // The isShown checks stop repeated callbacks with the same status from showing or
            // dismissing the bar again.
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                offlineModeSnackBar.show();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the query listener stops onDataChange from touching this activity's views
        // after it is destroyed.
        if (listener != null && curtainPathQuery != null) {
            curtainPathQuery.removeEventListener(listener);
        }
        loadingDialog.dismissDialog();
        // Nulled so pending delayed callbacks that check for null skip the dismiss.
        loadingDialog = null;
    }
}
