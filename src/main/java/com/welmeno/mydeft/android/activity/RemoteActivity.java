/*
 * Lists the remotes in the signed-in user's current room, reading hardware ids from the room's
 * "remotes" node in Firebase Realtime Database. For each id it creates a FirebaseRecyclerAdapter
 * over "remoteDetails1/<id>" and adds it to one merge adapter, so remotes from every device show
 * in a single list. A child listener on the room node adds an adapter for each id as it arrives.
 * When an id is removed, the listener stops that adapter and drops it from mAdapter and
 * hardwareIdList. onStart and onStop then resume and pause whatever adapters remain in those two
 * collections. Tapping a row opens a screen picked by remote type, and long-press offers rename or
 * delete, both acting on the shared remoteDetails field. The screen also shows a buy prompt when
 * the room has no remotes, and an indefinite snackbar while offline.
 */
package com.welmeno.mydeft.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.RemoteDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import me.mvdw.recyclerviewmergeadapter.adapter.RecyclerViewMergeAdapter;

/**
 * Registered as an InternetConnectionListener, so connectivity changes arrive through
 * internetConnectionStatus at the end of this class.
 */
public class RemoteActivity  extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {
    private final String TAG = RemoteActivity.class.getSimpleName();
    private View bottom_divider_view;
    public RecyclerView remoteRecyclerView;
    private Context context;
    /**
     * Holds the remote whose row last opened a context menu; rename and delete in
     * onContextItemSelected act on this field rather than on a row position.
     */
    private RemoteDetails remoteDetails;
    private TextView msgTv;
    private Button button;
    private LoadingDialog loadingDialog;
    /**
     * Maps each hardware id to its adapter, and each of these adapters is also a child of
     * mergeAdapter; hardwareIdList keeps the same ids in arrival order so onStart and onStop can
     * walk them.
     */
    private HashMap<String, FirebaseRecyclerAdapter<RemoteDetails, RemoteViewHolder>> mAdapter;
    private RecyclerViewMergeAdapter mergeAdapter;
    private ArrayList<String> hardwareIdList;
    /**
     * Kept together with roomRemoteListRef so onDestroy can detach the room child listener from
     * the exact reference it was added to.
     */
    private ChildEventListener roomValueEventListener;
    private DatabaseReference roomRemoteListRef;
    private RelativeLayout relativeLayout;
    private Snackbar offlineModeSnackBar;

    /**
     * View holder for one row of the remote_list layout; if a lookup or cast throws, the exception
     * is only logged and the remaining fields stay null.
     */
    public static class RemoteViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout card_view;

        public TextView remoteNameTV;
        public ImageView remoteIconIV;
        public TextView remoteTypeTV;

        public RemoteViewHolder(View v) {
            super(v);
            try {
                remoteTypeTV = (TextView) v.findViewById(R.id.remote_type_tv);
                remoteNameTV = (TextView) v.findViewById(R.id.remote_name_tv);
                card_view = (RelativeLayout) v.findViewById(R.id.rl);
                remoteIconIV = (ImageView)v.findViewById(R.id.remote_icon_iv);
            } catch (Exception e) {
                Log.d("REmote adapter", "--- Exception : " + e.getMessage());
            }
        }
    }

    /**
     * Hides the list and watches the room's remotes node; only when that node does not exist does
     * it show the buy message and button, and existing data leaves the message as it is.
     * addValueEventListener keeps firing on later changes, and each call attaches a further
     * listener; it runs from onCreate and from onDataChanged whenever the merged list is empty.
     */
    private void errorMsg() {
        remoteRecyclerView.setVisibility(View.GONE);
        // Assumes a signed-in user; when called from onCreate, a null user throws here and is
        // caught by onCreate's catch, which dismisses the loading dialog.
        GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).child(GlobalApplication.roomID).child("remotes")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            msgTv.setVisibility(View.VISIBLE);
                            msgTv.setText("No Remote Available  Click Here To Buy!!!!");
                            msgTv.setTextSize(16);
                            msgTv.setTextColor(getResources().getColor(R.color.blue_3));
                            button.setVisibility(View.VISIBLE);
                            // The buy screen is started with the extra "startedBy" set to "Ir".
                            button.setOnClickListener(view -> startActivity(new Intent(RemoteActivity.this, BuyProductes.class).putExtra("startedBy","Ir")));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote);
        try {
            context = RemoteActivity.this;
            loadingDialog = new LoadingDialog(this);
            // The loading dialog is shown before any views are bound; it is dismissed by the first
            // child arrival, a cancelled read, an adapter data change, or the 2000 ms timer in
            // getHardwareIDs.
            showDialog();
            remoteRecyclerView = (RecyclerView) findViewById(R.id.appliance_RV);
            relativeLayout  = (RelativeLayout) findViewById( R.id.RL);
            // Built once and left hidden; LENGTH_INDEFINITE keeps it up until
            // internetConnectionStatus dismisses it when the connection returns.
            offlineModeSnackBar = Snackbar.make( relativeLayout,"No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
            bottom_divider_view = findViewById(R.id.bottom_divider_view);
            // The divider stays hidden until some adapter reports rows in onDataChanged.
            bottom_divider_view.setVisibility(View.GONE);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            SceneDividerItemDecoration verticalDecoration = new SceneDividerItemDecoration(context);
            remoteRecyclerView.addItemDecoration(verticalDecoration);
            remoteRecyclerView.setLayoutManager(mLayoutManager);
            remoteRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The merge adapter is attached while still empty; setRemoteList appends one child
            // adapter per hardware id later, as ids arrive.
            mergeAdapter = new RecyclerViewMergeAdapter();
            remoteRecyclerView.setAdapter(mergeAdapter);
            msgTv = (TextView) findViewById(R.id.msgTv);
            button = (Button) findViewById(R.id.msg_btn);
            // Runs before the room check below, so the buy prompt can appear even when no remote
            // list is loaded.
            errorMsg();
            GlobalApplication.getInstance().setToolbar(this, " Remotes ", GlobalApplication.roomID);
            String userId = FirebaseAuth.getInstance().getCurrentUser() != null ? FirebaseAuth.getInstance().getCurrentUser().getUid() : null;
            // The room list is only loaded when a user is signed in and a non-empty room id is
            // set; otherwise no child listener or dismiss timer is set up.
            if (userId != null && (GlobalApplication.roomID != null && !GlobalApplication.roomID.equals(""))) {
                getHardwareIDs();
            }
        } catch (Exception e) {
            dismissDialog();
            Log.d(TAG, "---- Exception  : " + e.getMessage());
        }
    }

    /**
     * Listens to rooms/<uid>/<roomId>/remotes, where each child's value is a hardware id string,
     * and builds one list adapter per accepted id.
     */
    private void getHardwareIDs() {
        roomRemoteListRef = GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("" + GlobalApplication.roomID).child("remotes");
        // Both collections are created only here, which is why onStart and onStop null-check
        // hardwareIdList before using them.
        hardwareIdList = new ArrayList<>();
        mAdapter = new HashMap<>();
        roomValueEventListener = roomRemoteListRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                // onChildAdded fires once for each existing child and then again for each child
                // added later; any child with a value hides the buy prompt.
                if (dataSnapshot.exists() && dataSnapshot.getValue() != null) {
                    msgTv.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    // Profile users see only ids found in profileUserDevices; for example, with
                    // ids A and B in the room and only B in profileUserDevices, a single adapter
                    // is built, for B. Any other login type sees every id.
                    if (GlobalApplication.loginType.equals(Constant.PROFILE_USER)) {
                        if (GlobalApplication.profileUserDevices.contains(dataSnapshot.getValue(String.class))) {
                            setRemoteList(dataSnapshot.getValue(String.class));
                            // setRemoteList catches its own exceptions, so the id is still
                            // appended here even if no adapter was stored for it; the null check
                            // in onStart and onStop covers that case.
                            hardwareIdList.add(dataSnapshot.getValue(String.class));
                        }
                    } else {
                        setRemoteList(dataSnapshot.getValue(String.class));
                        hardwareIdList.add(dataSnapshot.getValue(String.class));
                    }
                } else {
                    // A child with no value only raises a toast; the loading dialog is still
                    // dismissed just below.
                    Toast.makeText(context, "No Device Added", Toast.LENGTH_SHORT).show();
                }
                dismissDialog();
                Log.d(TAG, "" + s);
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.d(TAG, "" + s);
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    String hardwareId = dataSnapshot.getValue(String.class);
                    Log.d(TAG, "value : " + dataSnapshot.getValue());
                    if (mAdapter.get(hardwareId) == null) {
                        return;
                    }
                    Objects.requireNonNull(mAdapter.get(hardwareId)).stopListening();
                    mAdapter.remove(dataSnapshot.getValue(String.class));
                    hardwareIdList.remove(dataSnapshot.getValue(String.class));
                }
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String prevChildKey) {
                Log.d(TAG, "value : " + prevChildKey);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.d(TAG, "value : " + databaseError.getMessage());
                dismissDialog();
            }
        });
        // Dismisses the loading dialog after 2000 ms even when no child ever arrives, for example
        // in an empty room where onChildAdded never fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 2000);
    }

    /**
     * The menu is inflated only for non-profile users; returning false shows no menu. The first
     * item is retitled "Add remote", and every title is wrapped in a black ForegroundColorSpan.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!GlobalApplication.loginType.equals(Constant.PROFILE_USER)) {
            getMenuInflater().inflate(R.menu.remote_activity_menu, menu);
            for (int i = 0; i < menu.size(); i++) {
                MenuItem menuItem = menu.getItem(i);
                if (i == 0) {
                    menu.getItem(i).setTitle("Add remote");
                }
                SpannableString spanString = new SpannableString(menu.getItem(i).getTitle().toString());
                spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length(), 0);
                menuItem.setTitle(spanString);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds a FirebaseRecyclerAdapter over remoteDetails1/<iRId> that deserialises each child
     * into RemoteDetails, starts it listening, appends it to the merge adapter, and records it in
     * mAdapter under the same id.
     */
    public void setRemoteList(String iRId) {
        try {
            remoteRecyclerView.setVisibility(View.VISIBLE);
            DatabaseReference mRef = GlobalApplication.firebaseRef.child("remoteDetails1").child("" + iRId);
            //Firebase path
            FirebaseRecyclerOptions<RemoteDetails> options =
                    new FirebaseRecyclerOptions.Builder<RemoteDetails>()
                            .setQuery(mRef, RemoteDetails.class)
                            .build();

            FirebaseRecyclerAdapter<RemoteDetails, RemoteViewHolder> mFirebaseAdapter = new FirebaseRecyclerAdapter<RemoteDetails, RemoteViewHolder>(options) {

                @Override
                public RemoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.remote_list, viewGroup, false);
                    return new RemoteViewHolder(view);
                }

                // Called when this adapter's data settles; it checks the total count across all
                // merged adapters, so one device with no remotes does not hide rows that another
                // device supplies.
                @Override
                public void onDataChanged() {
                    dismissDialog();
                    if (mergeAdapter.getItemCount() == 0) {
                        errorMsg();
                    } else {
                        bottom_divider_view.setVisibility(View.VISIBLE);
                        remoteRecyclerView.setVisibility(View.VISIBLE);
                        msgTv.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onBindViewHolder(RemoteViewHolder holder, int position, final RemoteDetails remote) {
                    // When the name is null the row shows the type instead; the name is otherwise
                    // first-letter capitalised through CommonMethods.
                    if (remote.getRemoteName() != null) {
                        holder.remoteNameTV.setText("" + CommonMethods.convertToFirstCapital( remote.getRemoteName()));
                    } else {
                        holder.remoteNameTV.setText("" + remote.getRemoteType());
                    }

                    if (remote.getRemoteType() != null) {
                        holder.remoteTypeTV.setText("" +  CommonMethods.convertToFirstCapital( remote.getRemoteType()));
                    } else {
                        holder.remoteNameTV.setText("" + remote.getRemoteType());
                    }

                    // Icons are matched exactly for TV, DVD, AC, SETTOP BOX, Music System,
                    // PROJECTOR and MOOD LIGHT, and case-insensitively for Fan and IR Fan; a type
                    // matching none of these leaves the icon the view already shows.
                    if (remote.getRemoteType().equals("TV")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_tv_80);
                    }
                    else if (remote.getRemoteType().equals("DVD")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_dvd_80);
                    }
                    if (remote.getRemoteType().equals("AC")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_ac_80);
                    }
                    if (remote.getRemoteType().equals("SETTOP BOX")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_settopbox_80);
                    }
                    if (remote.getRemoteType().equals("Music System")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_music_system_80);
                    }
                    if (remote.getRemoteType().equals("PROJECTOR")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_projector_80);
                    }
                    if (remote.getRemoteType().equals("MOOD LIGHT")) {
                        holder.remoteIconIV.setImageResource(R.drawable.remote_moodlight_80);
                    }
                    if (remote.getRemoteType().equalsIgnoreCase("Fan")) {
                        holder.remoteIconIV.setImageResource(R.drawable.ic_fan);
                    }
                    if (remote.getRemoteType().equalsIgnoreCase("IR Fan")) {
                        holder.remoteIconIV.setImageResource(R.drawable.mn_remote_control_32);
                    }
                    // Opening the context menu copies this row's remote into the remoteDetails
                    // field so the chosen action knows its target. Both items reuse the card's
                    // view id, so onContextItemSelected tells them apart by title.
                    holder.card_view.setOnCreateContextMenuListener((menu, v, menuInfo) -> {
                        remoteDetails = remote;
                        menu.add(Menu.NONE, v.getId(), 0, "Rename remote");
                        menu.add(Menu.NONE, v.getId(), 0, "delete");
                    });
                    // Opens a remote screen by case-insensitive type: AC, DVD or Music System (one
                    // shared screen), MOOD LIGHT, PROJECTOR, IR FAN and FAN each map to their own
                    // activity. Any other type, SETTOP BOX and TV included, opens
                    // TVRemoteActivity. The whole RemoteDetails object travels as the
                    // "remoteDetails" extra.
                    holder.card_view.setOnClickListener(v -> {
                        Intent intent = null;
                        if (remote.getRemoteType().equalsIgnoreCase("AC")) {
                            intent = new Intent(context, ACRemoteActivity.class);
                        } else if (remote.getRemoteType().equalsIgnoreCase("DVD") || remote.getRemoteType().equalsIgnoreCase("Music System")) {
                            intent = new Intent(context, DVDActivity.class);
                        } else if (remote.getRemoteType().equalsIgnoreCase("MOOD LIGHT")) {
                            intent = new Intent(context, MoodRemoteActivity.class);
                        } else if (remote.getRemoteType().equalsIgnoreCase("PROJECTOR")) {
                            intent = new Intent(context, ProjectorActivity.class);
                        } else if (remote.getRemoteType().equalsIgnoreCase("IR FAN")) {
                            intent = new Intent(context, IRFanRemoteActivity.class);
                        } else if (remote.getRemoteType().equalsIgnoreCase("FAN")) {
                            intent = new Intent(context, FanRemoteActivity.class);
                        } else {
                            intent = new Intent(context, TVRemoteActivity.class);
                        }
                        intent.putExtra("remoteDetails", remote);
                        startActivity(intent);
                    });

                }

            };
            // Starts listening right away; after a stop, onStart restarts it through the mAdapter
            // entry stored below.
            mFirebaseAdapter.startListening();
            mergeAdapter.addAdapter(mFirebaseAdapter);
            mAdapter.put(iRId, mFirebaseAdapter);
        } catch (Exception e) {
            Log.d(TAG, "--- Exception : " + e.getMessage());
            dismissDialog();
        }
    }

    /**
     * Dispatches on the item title, which must equal the strings added in the row's context menu
     * listener; the super result is returned in every branch.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        try {
            if (item.getTitle().equals("Rename remote")) {
                Dialog dialog = editRemoteNameDialog(remoteDetails);
                dialog.show();
            } else if (item.getTitle().equals("delete")) {
                showDialog();
                if (remoteDetails != null) {
                    deleteRemote(remoteDetails);
                }
                dismissDialog();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, "context item click Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Returns null when the snapshot is null or absent, and otherwise the children's values as
     * strings in snapshot order. An exception partway through is recorded and the partial list
     * returned.
     */
    private ArrayList<String> getListFromSnapshot(DataSnapshot dataSnapshot) {
        ArrayList<String>dataArrayList = null;
        if (dataSnapshot != null && dataSnapshot.exists()) {
            try {
                dataArrayList = new ArrayList<>();
                for (DataSnapshot snapshot1 : dataSnapshot.getChildren()) {
                    dataArrayList.add(snapshot1.getValue(String.class));
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return dataArrayList;
    }

    /**
     * Builds the delete confirmation and shows the loading dialog while doing so. The Delete
     * action reads the activity's remoteDetails field, not the parameter; deleteRemote passes that
     * same field, so both refer to one remote.
     */
    public Dialog getDialog(RemoteDetails remoteDetails) {
        showDialog();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("Delete remote  ");
        alertDialog.setMessage("Would you like to Delete remote " + remoteDetails.getRemoteName() + " ?");
        alertDialog.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Removes remoteDetails1/<hardwareId>/<remoteId>; only after that succeeds is
                    // the matching remoteKey1 entry removed, and a failure shows the exception
                    // message.
                    GlobalApplication.firebaseRef.child("remoteDetails1").child("" + RemoteActivity.this.remoteDetails.getHardwareId()).child(RemoteActivity.this.remoteDetails.getRemoteId())
                            .removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            dismissDialog();
                            if (task.isSuccessful()) {
                                GlobalApplication.firebaseRef.child("remoteKey1").child("" + RemoteActivity.this.remoteDetails.getHardwareId()).child(RemoteActivity.this.remoteDetails.getRemoteId()).removeValue();
                            } else {
                                Toast.makeText(context, "exception : " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Runs alongside the removal above, not after it: it reads
                    // devices/<hardwareId> once and rewrites its remoteId, remoteName and
                    // remoteType lists.
                    GlobalApplication.firebaseRef.child("devices").child("" + RemoteActivity.this.remoteDetails.getHardwareId()).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.exists()) {
                                DataSnapshot remoteIdSnapShot = dataSnapshot.child("remoteId");
                                ArrayList<String> remoteIds = getListFromSnapshot(remoteIdSnapShot);
                                // The position of the remote id is found case-insensitively and
                                // then removed from the name and type lists, which are kept
                                // parallel to remoteId. Example: ids [r1, r2, r3] and names [TV,
                                // AC, Fan]; deleting r2 gives index 1, so the names become [TV,
                                // Fan].
                                int index = -1;
                                if (remoteIds != null && remoteIds.contains(RemoteActivity.this.remoteDetails.getRemoteId())) {
                                    for (int i = 0; i < remoteIds.size(); i++) {
                                        if (remoteIds.get(i).equalsIgnoreCase(RemoteActivity.this.remoteDetails.getRemoteId())) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    // remove(Object) drops the first exact match, consistent with
                                    // the exact contains check above.
                                    remoteIds.remove(RemoteActivity.this.remoteDetails.getRemoteId());
                                }

                                DataSnapshot remoteNameSnapshot = dataSnapshot.child("remoteName");
                                ArrayList<String> remoteNames = getListFromSnapshot(remoteNameSnapshot);
                                if (remoteNames != null && remoteNames.size() > 0 && index != -1) {
                                    remoteNames.remove(index);
                                }

                                DataSnapshot remoteTypeSnapshot = dataSnapshot.child("remoteType");
                                ArrayList<String> remoteTypes = getListFromSnapshot(remoteTypeSnapshot);
                                if (remoteTypes != null && remoteTypes.size() > 0 && index != -1) {
                                    remoteTypes.remove(index);
                                }
                                // A list that is null because its node was absent is written as
                                // null, which in Firebase deletes that node.
                                GlobalApplication.firebaseRef.child("devices").child("" + RemoteActivity.this.remoteDetails.getHardwareId()).child("remoteName").setValue(remoteNames);
                                GlobalApplication.firebaseRef.child("devices").child("" + RemoteActivity.this.remoteDetails.getHardwareId()).child("remoteId").setValue(remoteIds);
                                GlobalApplication.firebaseRef.child("devices").child("" + RemoteActivity.this.remoteDetails.getHardwareId()).child("remoteType").setValue(remoteTypes);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });

        // Cancel only closes the dialog and changes no data.
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return alertDialog.create();
    }

    /**
     * Shows the delete confirmation only for a non-null remote; errors while building or showing
     * it become a toast.
     */
    private void deleteRemote(RemoteDetails remoteDetails) {
        if (remoteDetails != null) {
            try {
                Dialog dialog = getDialog(this.remoteDetails);
                dialog.show();
            } catch (Exception e) {
                Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Resumes every adapter recorded for the ids in hardwareIdList; both collections are still
     * null when onCreate skipped getHardwareIDs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        int size = 0;
        if (hardwareIdList != null) {
            size = hardwareIdList.size();
        }
        for (int i = 0; i < size; i++) {
            FirebaseRecyclerAdapter<RemoteDetails, RemoteViewHolder> adapter = mAdapter.get(hardwareIdList.get(i));
            if (adapter != null) {
                adapter.startListening();
            }
        }
    }

    /**
     * Pauses the same adapters that onStart resumes, so no list listeners stay active while the
     * activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        int size = 0;
        if (hardwareIdList != null) {
            size = hardwareIdList.size();
        }
        for (int i = 0; i < size; i++) {
            FirebaseRecyclerAdapter<RemoteDetails, RemoteViewHolder> adapter = mAdapter.get(hardwareIdList.get(i));
            if (adapter != null) {
                adapter.stopListening();
            }
        }
    }

    private void showDialog() {
        if (loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Detaches the room child listener, then nulls the loading dialog so callbacks arriving later
     * turn showDialog and dismissDialog into no-ops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        if (roomRemoteListRef != null && roomValueEventListener != null) {
            roomRemoteListRef.removeEventListener(roomValueEventListener);
        }
        loadingDialog = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * add_appliance opens the add-remote screen, and the toolbar home item goes back; any other id
     * is left to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.add_appliance:
                addRemote();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Passes the current room id under the "roomId" extra.
     */
    private void addRemote() {
        try {
            Intent intent = new Intent(context, AddRemoteToController.class);
            intent.putExtra("roomId", GlobalApplication.roomID);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the hardware id, remote id and current name, and on save writes non-empty text to
     * remoteDetails1/<hardwareId>/<remoteId>/remoteName. The dialog closes when the write
     * completes, and a failed write shows a toast. Because the save button lives in the custom
     * layout rather than being a dialog button, empty input sets an error and the dialog stays
     * open.
     */
    private Dialog editRemoteNameDialog(RemoteDetails remoteDetails) {
        final androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(RemoteActivity.this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alertDialog.setTitle("Rename remote");
        final View dialogView = inflater.inflate(R.layout.rename_remote_name, null);
        // This local button shadows the activity's button field inside this method.
        Button button = (Button) dialogView.findViewById(R.id.save_btn);
        final EditText editText = (EditText) dialogView.findViewById(R.id.nameEt);
        TextView remoteDetailsTV = (TextView) dialogView.findViewById(R.id.remote_details_tv);
        remoteDetailsTV.setText("IRID : " + remoteDetails.getHardwareId() + "\nRemote ID : " + remoteDetails.getRemoteId() + "\nRemote Name : " + remoteDetails.getRemoteName());
        alertDialog.setView(dialogView);
        androidx.appcompat.app.AlertDialog dialog = alertDialog.create();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((editText.getText().toString() != null) && !editText.getText().toString().equals("")) {
                    showDialog();
                    GlobalApplication.firebaseRef.child("remoteDetails1").child("" + remoteDetails.getHardwareId())
                            .child("" + remoteDetails.getRemoteId()).child("remoteName").setValue(editText.getText().toString()).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            dismissDialog();
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (!task.isSuccessful()) {
                                Toast.makeText(context, "remote name not change", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    editText.setError("please enter remote name ");
                }
            }
        });
        return dialog;
    }

    /**
     * May be called off the main thread, so the view changes run through runOnUiThread. The layout
     * is enabled or disabled to match connectivity, and the snackbar is shown or dismissed only
     * when its current state differs.
     */
    @Override
    public void internetConnectionStatus(final boolean isMobileAvailable) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OffLineModeSnackbarListener.disableEnableView(isMobileAvailable,relativeLayout);
                    dismissDialog();
                    if (isMobileAvailable) {
                        if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) {
                            offlineModeSnackBar.dismiss();
                        }
                    } else {
                        if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) {
                            offlineModeSnackBar.show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(context, "Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
