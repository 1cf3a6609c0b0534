/*
 * Lists the signed-in user's locks from the realtime database and keeps the list live. onCreate
 * finds the views, creates the snackbars and sets up the RecyclerView, then setUpLockUI shows a
 * blocking wait dialog and attaches a value listener to devices whose filter equals the uid plus
 * "_lock". Each data change rebuilds the list and adapter, or shows an empty-state message with a
 * button that opens the shop. While resumed the activity is registered with the app-wide internet
 * and tab connection checkers, and onDestroy detaches the database listener.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.fragment.UserLockAdapter;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.model.LockDetails;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.SimpleArcDialog;

import java.util.ArrayList;
import java.util.List;

public class LockActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener, CheckInternetConnections.InternetConnectionListener {
    private DatabaseReference localRef;
    private RecyclerView.Adapter adapterLock;
    private List<LockDetails> lockDetailsList;
    private RecyclerView rvAppliance;
    private Context context;
    /**
     * The query and its listener are kept so onDestroy can remove exactly this listener.
     */
    private Query lockQuery;
    private SimpleArcDialog waitDialog;
    private TextView msgTV;
    private ValueEventListener valueEventListener;
    private Button button;
    private RelativeLayout roomRootLayout;
    /**
     * Both snackbars are made once with LENGTH_INDEFINITE, so they stay until
     * internetConnectionStatus dismisses them.
     */
    private Snackbar offlineModeSnackBar;
    private Snackbar tabOfflineSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        context=this;
        // The app-wide database reference is the root for the devices query in setUpLockUI.
        localRef = GlobalApplication.firebaseRef;
        rvAppliance=findViewById(R.id.recycler_view_user_appliance);
        msgTV = findViewById(R.id.txt_curtain);
        roomRootLayout = findViewById(R.id.room_background_layout);
        button = findViewById(R.id.msg_btn);

        roomRootLayout = findViewById(R.id.room_background_layout);
        offlineModeSnackBar = Snackbar.make(roomRootLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
         tabOfflineSnackBar = Snackbar.make(roomRootLayout,
                " DEFT Master disconnected !! ",
                Snackbar.LENGTH_INDEFINITE);
        GlobalApplication.getInstance().setToolbar(this," Locks ","");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        SceneDividerItemDecoration sceneDividerItemDecoration = new SceneDividerItemDecoration(context);
        rvAppliance.addItemDecoration(sceneDividerItemDecoration);
        rvAppliance.setLayoutManager(linearLayoutManager);
        rvAppliance.setItemAnimator(new DefaultItemAnimator());
        setUpLockUI();
    }

    @Override
    protected void onStart() { super.onStart(); }
    @Override
    protected void onStop() { super.onStop(); }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * The wait dialog cannot be closed by touch or Back; it closes only when the data callback
     * runs or when internetConnectionStatus is called.
     */
    private void setUpLockUI() {

        waitDialog = new SimpleArcDialog(context);
        waitDialog.setTitle("Breathe...");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.show();

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        final String userController = uid + "_lock";

        // Matches device children whose filter field equals the built value; a uid of "u1" matches
        // filter "u1_lock".
        lockQuery = localRef.child("devices").orderByChild("filter").equalTo(userController);

       // A value listener fires once with the current data and again on every change, so this body
       // reruns and rebuilds the screen each time.
       this. valueEventListener = lockQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A new list on each callback keeps entries from an earlier snapshot out of the
                // new one.
                lockDetailsList = new ArrayList<>();
                if (!dataSnapshot.exists()) {
                        if (waitDialog.isShowing() && waitDialog != null)
                            waitDialog.dismiss();

                        msgTV.setText("No Lock available Click Here To Buy !!");
                        msgTV.setTextSize(16);
                        msgTV.setTextColor(getResources().getColor(R.color.blue_3));
                        button.setVisibility(View.VISIBLE);
                        // The buy button opens BuyProductes and finishes this screen, so Back from
                        // the shop does not return here.
                        button.setOnClickListener(view -> {
                            Intent intent=new Intent(LockActivity.this, BuyProductes.class);
                            startActivity(intent);
                            finish();
                        });
                        msgTV.setVisibility(View.VISIBLE);

                } else if (dataSnapshot.exists()) {
                        msgTV.setVisibility(View.GONE);
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        if (dataSnapshot1 != null && dataSnapshot1.exists()) {
                            // Each matching child is mapped to a LockDetails through the
                            // database's own deserialization.
                            LockDetails lockDetails = dataSnapshot1.getValue(LockDetails.class);
                            lockDetailsList.add(lockDetails);
                        }
                    }
                    if (lockDetailsList.size() != 0) {
                            msgTV.setVisibility(View.GONE);
                        // A new adapter is created on each update, with a fixed translucent
                        // background colour passed in.
                        adapterLock = new UserLockAdapter(context, lockDetailsList,Color.parseColor("#4021272b"));
                        rvAppliance.setAdapter(adapterLock);
                        if (waitDialog.isShowing() && waitDialog != null)
                            waitDialog.dismiss();
                        // Keeps GlobalApplication.isLockClickable false while the list is
                        // scrolling and true once it is idle.
                        rvAppliance.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    GlobalApplication.isLockClickable = true;
                                }
                            }

                            @Override
                            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                    GlobalApplication.isLockClickable = false;
                                } else {
                                    GlobalApplication.isLockClickable = true;
                                }
                            }
                        });
                    } else {
                        // Children existed but none were added, so the not-subscribed message
                        // replaces the list.
                        if (waitDialog.isShowing() && waitDialog != null)
                            waitDialog.dismiss();
                        msgTV.setVisibility(View.VISIBLE);
                        msgTV.setText("You Have Not Subscribe Locks.");
                    }
                }else {
                    msgTV.setText("You Have Not Subscribe Locks.");
                    msgTV.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * The connection listeners are registered only while the activity is in the foreground;
     * onPause removes them, so callbacks never reach a paused screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GlobalApplication.checkTabConnection.addListener(this);
        GlobalApplication.checkInternetConnections.addListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkTabConnection.removeListener(this);
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    /**
     * Tab connection changes are received but ignored.
     */
    @Override
    public void tabConnectionStatus(boolean status) { }

    /**
     * Enables or disables the root layout according to the status and closes the wait dialog on
     * any report. Online hides the no-internet bar; offline hides the tab bar and shows the
     * no-internet bar if it is not already shown.
     */
    @Override
    public void internetConnectionStatus(boolean status) {
        OffLineModeSnackbarListener.disableEnableView(status, roomRootLayout);
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
        if (status) {
            if (offlineModeSnackBar != null&&offlineModeSnackBar.isShown()) {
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

    /**
     * Removing the value listener stops the database from calling back into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockQuery != null) {
            if (valueEventListener != null) {
                lockQuery.removeEventListener(valueEventListener);
            }
        }
    }

}
