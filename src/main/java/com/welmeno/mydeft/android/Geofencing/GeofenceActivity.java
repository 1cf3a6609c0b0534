/*
 * Shows the signed-in user's geofences in a list fed live from the database, and routes row
 * actions to add, edit, delete, activate, deactivate or list users. onCreate reads the device's
 * ANDROID_ID as a token and the Firebase uid. It then builds a GeofenceUtil and a
 * FirebaseRecyclerAdapter over the user's geofence node, and the adapter listens only between
 * onStart and onStop. A loading dialog and a two-second timeout start together. The first data
 * callback from the adapter dismisses the dialog, cancels the timeout and switches between the
 * list and an empty-state message. Whether this device has activated a geofence is decided by
 * finding the token inside that geofence's fcmToken.
 */
package com.welmeno.mydeft.android.Geofencing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.LoadingDialog;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

public class GeofenceActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener, GeofenseActivityInterationInterface {

    /**
     * This device's ANDROID_ID, set in onCreate and searched for inside each geofence's fcmToken
     * to tell whether this device has activated it.
     */
    private String token = "";

    private RecyclerView recyclerView;
    private GeofenceAdapter geofenceAdapter;
    private String uid;
    private Snackbar tabOfflineSnackBar;
    private Snackbar offlineModeSnackBar;
    /**
     * Posted for 2000 ms in initView; it is removed on the first data change or in onDestroy,
     * otherwise it closes the loading dialog and shows a slow-load toast.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dissmissDialog();
            Toast.makeText(GeofenceActivity.this, "taking too time to load !!", Toast.LENGTH_SHORT).show();
        }
    };
    private TextView msgTV;
    private LoadingDialog loadingDialog;

    private GeoFensingDetails gGeoFensingDetails;
    private String gUserName;
    private GeofenceUtil geofenceUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence);
        loadingDialog = new LoadingDialog(this);
        token = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user onCreate stops here, so no util, adapter or click handlers exist;
        // the later null checks on geofenceAdapter keep onStart, onStop and the callbacks from
        // failing.
        if (firebaseUser == null) {
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        geofenceUtil= new GeofenceUtil(this,uid);

        initView();
    }

    /**
     * Both dialog helpers check for null because onDestroy clears loadingDialog, and callbacks can
     * still arrive afterwards.
     */
    public void showDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.showDialog();
    }

    public void dissmissDialog() {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissDialog();
    }

    @Override
    protected void onStart() {
        // The adapter is built in onCreate, so it already exists here whenever a user was signed
        // in; listening starts before super.onStart.
        if (geofenceAdapter != null) {
            geofenceAdapter.startListening();
        }

        super.onStart();
    }


    @Override
    protected void onStop() {
        if (geofenceAdapter != null) {
            geofenceAdapter.stopListening();
        }
        super.onStop();
    }

    /**
     * Shows the loading dialog and arms the 2 s timeout before the adapter is attached, so either
     * the first onDataChanged or the timeout closes the dialog. Any exception while wiring the
     * views ends as a toast instead of a crash.
     */
    private void initView() {
        try {
            showDialog();
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                Drawable upArrow;
                upArrow = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);

                getSupportActionBar().setHomeAsUpIndicator(upArrow);
            }
            RelativeLayout coordinatorLayout = findViewById(R.id.cordinator_layout);
            tabOfflineSnackBar = Snackbar.make(coordinatorLayout, " DEFT Master disconnected !! ", Snackbar.LENGTH_INDEFINITE);
            offlineModeSnackBar = Snackbar.make(coordinatorLayout, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);

            handler.postDelayed(runnable, 2000);

            TextView title = findViewById(R.id.title_tv);
            title.setText("Geo Fencing");
            // The delete_iv image is repurposed as the add button: it gets an add icon and opens
            // the add screen.
            ImageView delete = findViewById(R.id.delete_iv);
            delete.setVisibility(View.VISIBLE);
            delete.setImageResource(R.drawable.baseline_add_circle_outline_black_48);
            findViewById(R.id.save_tv).setVisibility(View.GONE);
            recyclerView = findViewById(R.id.appliance_rv);
            msgTV = findViewById(R.id.msgTV);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addGeofence();
                }
            });
            setAdapterData();


        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    private void addGeofence() {
        moveToNextScreen();

    }

    /**
     * Derives the next rule number from the last item in adapter order. With ids 1, 2 and 5 the
     * last is "5", so ruleNum is 6; an empty list gives 1. The last id must be a decimal integer
     * string, since Integer.parseInt reads it.
     */
    private void moveToNextScreen() {
        Intent intent = new Intent(this, AddGeofencingActivity.class);

        if (geofenceAdapter == null) {


            Toast.makeText(this, "something wrong ,retry !!", Toast.LENGTH_SHORT).show();
            return;
        }

        int geofenceCount = geofenceAdapter.getItemCount();
        int ruleNum = 1;
        if (geofenceCount == 0) {
            ruleNum = 1;
        } else {
            int index = geofenceCount - 1;
            GeoFensingDetails geoFensingDetails = geofenceAdapter.getItem(index);
            String ruleID = geoFensingDetails.getGeoFensingId();
            ruleNum = Integer.parseInt(ruleID) + 1;
        }

        // The numeric rule number becomes the geofence id through the util; the add screen gets
        // that id and not the raw number.
        String id = geofenceUtil.getGeofenceId(ruleNum);

        intent.putExtra(ConstantKeys.ID_KEY, id);
        // False marks a new geofence; editGeofence sends true together with the stored fields.
        intent.putExtra(ConstantKeys.IS_UPDATE_KEY, false);
        startActivity(intent);
    }

    private void setAdapterData() {
        try {
            //Set Adapter
            DatabaseReference dbRef = GeoFencingReferance.getfenceRootRef(uid);
            // Each child of geoFensing/uid is mapped into a GeoFensingDetails, and the adapter
            // keeps the list in step with the database while it is listening.
            FirebaseRecyclerOptions<GeoFensingDetails> options =
                    new FirebaseRecyclerOptions.Builder<GeoFensingDetails>()
                            .setQuery(dbRef, GeoFensingDetails.class)
                            .build();

            // The token is passed so each row can choose between the Activate and Deactivate
            // labels.
            geofenceAdapter = new GeofenceAdapter(this, options, token);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

            SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(geofenceAdapter);
        } catch (Exception e) {
            Toast.makeText(this, " Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }



    /**
     * Wraps activation so that any exception from it becomes a toast and the activity keeps
     * running.
     */
    private void addGeoFensingAction(GeoFensingDetails mGeofenceDetails, String username) {
        try {
            activateGeofence(mGeofenceDetails, username);

        } catch (Exception e) {
            Toast.makeText(GeofenceActivity.this, "addGeoFensingAction : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void activateGeofence(GeoFensingDetails mGeofenceDetails, String username) {


        if (mGeofenceDetails == null || mGeofenceDetails.getFcmToken() == null
                || mGeofenceDetails.getFcmToken().contains("" + token)) {


        }else {

        }
            // Runs on every call whatever the fcmToken check above finds, passing this device's
            // token, the entered name and true.
            geofenceUtil.attchToGeofensing(this, token, username, mGeofenceDetails, true);

    }


    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content), getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
    }


    /**
     * Reuses the add_user_details layout with its record button and message hidden. An empty name
     * puts an error on the field and leaves the dialog open. Any non-empty name activates the
     * geofence and closes the dialog.
     */
    private Dialog addUserNameDialog(GeoFensingDetails geoFensingDetails) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        builder.setTitle("Enter your name");

        View dialogView = inflater.inflate(R.layout.add_user_details, null);
        Button save_btn = (Button) dialogView.findViewById(R.id.save_btn);
        final EditText nameEt = (EditText) dialogView.findViewById(R.id.nameEt);
        nameEt.setHint("Enter your name");
        dialogView.findViewById(R.id.record_key_btn).setVisibility(View.GONE);
        dialogView.findViewById(R.id.remote_msg_tv).setVisibility(View.GONE);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nameEt.getText().toString().equals("")) {
                    nameEt.setError("please enter key name ");
                } else {
                    addGeoFensingAction(geoFensingDetails, "" + nameEt.getText().toString());
                    dialog.dismiss();
                }
            }
        });


        return dialog;
    }


    /**
     * A plain list of names with only a cancel button; tapping a name does nothing and leaves the
     * dialog open.
     */
    private Dialog getUserListDialog(String[] users) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        try {

            builder.setTitle("GeoFensing Activated Users");
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, users);

            builder.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

            builder.setAdapter(adapter,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        } catch (Exception e) {
        }
        return builder.create();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns true for every item, so every menu item counts as handled; only the toolbar home
     * arrow goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {

                onBackPressed();
                break;
            }
        }
        return true;
    }

    /**
     * All view work is posted with runOnUiThread so the views are touched on the main thread
     * whatever thread reports the status. The loading dialog closes on either status. Going
     * offline hides the tab snackbar and shows the no-internet one; coming back online only hides
     * the no-internet one.
     */
    @Override
    public void internetConnectionStatus(final boolean isInternetAvailable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OffLineModeSnackbarListener.disableEnableView(isInternetAvailable, (RelativeLayout) findViewById(R.id.cordinator_layout));
                dissmissDialog();

                if (isInternetAvailable) {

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
     * Called by the adapter after each data change. Only the first call has a pending timeout to
     * cancel; every call switches between the list and the "No Geofence added" message by item
     * count.
     */
    @Override
    public void onDataChangeUpdateView() {
        dissmissDialog();
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);

        }

        if (geofenceAdapter == null) {
            return;

        }

        if (geofenceAdapter.getItemCount() > 0) {
            msgTV.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else
        { msgTV.setText("No Geofence added !!");
            msgTV.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void editGeofence(int position) {
        if(geofenceAdapter==null) {
            return;
        }
        // A row can report NO_POSITION while it is being removed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position > geofenceAdapter.getItemCount()) {
            Toast.makeText(this, "error : Invalid item position !!", Toast.LENGTH_SHORT).show();
            return;
        }

        GeoFensingDetails geoFensingDetails = geofenceAdapter.getItem(position);
        // Editing is allowed only while activatedUserName is null; otherwise a dialog asks the
        // user to detach every attached user first.
        if (geoFensingDetails.getActivatedUserName() == null) {
            Intent intent = new Intent(this, AddGeofencingActivity.class);
            // Passes all stored fields plus IS_UPDATE true and StartedBy "Edit", so the add screen
            // opens on the existing geofence.
            intent.putExtra(ConstantKeys.ID_KEY, geoFensingDetails.getGeoFensingId());
            intent.putExtra(ConstantKeys.NAME_KEY, geoFensingDetails.getName());
            intent.putExtra(ConstantKeys.ADDRESS_KEY, geoFensingDetails.getAddress());
            intent.putExtra(ConstantKeys.IS_UPDATE_KEY, true);
            intent.putExtra(ConstantKeys.LATITUDE_KEY, geoFensingDetails.getLatitide());
            intent.putExtra(ConstantKeys.LONGITUDE_KEY, geoFensingDetails.getLongitude());
            intent.putExtra("StartedBy", "Edit");
            startActivity(intent);
        }else {
            new CommonMethods().getDialogWithNoAction(this,"","Please detach '"+geoFensingDetails.getName()+"' geofence from all attached user then only you can edit geofence").show();
        }
    }

    @Override
    public void deleteGeofence (GeoFensingDetails geoFensingDetails){

        if(geofenceUtil!= null){
            geofenceUtil.deleteGeoFence(geoFensingDetails);
        }
    }
    @Override
    public void viewGeofenceActivatedUsers(GeoFensingDetails geoFensingDetails) {
        if (geoFensingDetails == null) {
            return;
        }

        if (geoFensingDetails.getActivatedUserName() == null) {
            Toast.makeText(this, "No User Activated ", Toast.LENGTH_SHORT).show();


        } else {
            // Copies the names into an array; the "" prefix turns any null entry into the text
            // "null" rather than leaving a null element.
            String users[] = new String[geoFensingDetails.getActivatedUserName().size()];

            for (int j = 0; j < users.length; j++) {
                users[j] = "" + geoFensingDetails.getActivatedUserName().get(j);
            }

            getUserListDialog(users).show();
        }
    }

    @Override
    public void attachGeofence(GeoFensingDetails geoFensingDetails) {
        // Activation always asks for a name first; the geofence is attached only when the dialog's
        // save succeeds.
        addUserNameDialog(geoFensingDetails).show();

    }

    @Override
    public void dettachGeofence(GeoFensingDetails geoFensingDetails) {
        if (geoFensingDetails == null) {
            return;
        }
        if (geoFensingDetails.getFcmToken() == null) {
            return;
        }
        // A substring test: the device counts as attached if its token appears anywhere in the
        // stored fcmToken value, and only then does detaching happen.
        if (geoFensingDetails.getFcmToken().contains(token)) {
            geofenceUtil.detachToGeofensing(token, geoFensingDetails, true, uid);


        }
    }

    @Override
    protected void onDestroy() {
        if (gGeoFensingDetails != null) {
            gGeoFensingDetails = null;
        }

        // Cancels the timeout so it cannot show a dialog or toast for a destroyed activity.
        if (handler != null && runnable != null) {

            handler.removeCallbacks(runnable);
        }

        if (gUserName != null) {
            gUserName = null;
        }
        dissmissDialog();


        // Clearing these makes later showDialog and dissmissDialog calls return early.
        geofenceAdapter = null;
        loadingDialog = null;
        super.onDestroy();
    }
}
