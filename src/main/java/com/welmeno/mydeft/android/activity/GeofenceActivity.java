/*
 * Shows the signed-in user's geofences from the Firebase Realtime Database path geoFensing/<uid>
 * in a live list, and lets the user add, edit, delete, attach or detach them. onCreate reads the
 * saved registration token and the uid, builds a GeofenceUtil and asks for fine location if it is
 * missing. It then calls initView, which shows a blocking loader and calls setAdapterData; the
 * FirebaseRecyclerAdapter built there listens from onStart to onStop. The loader closes on the
 * first bound row, on an empty data change, or after two seconds through the handler's runnable.
 * Attaching goes through a name dialog, and on Android 10 and later through a background-location
 * check; the pending geofence and name wait in fields until onRequestPermissionsResult can finish
 * the attach.
 */
package com.welmeno.mydeft.android.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.Geofencing.AddGeofencingActivity;
import com.welmeno.mydeft.android.Geofencing.ConstantKeys;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.GeofenceUtil;
import com.welmeno.mydeft.android.Util.Util;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.model.GeoFensingDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class GeofenceActivity extends AppCompatActivity implements CheckInternetConnections.InternetConnectionListener {

    /**
     * The two request codes only tell the permission callbacks apart in
     * onRequestPermissionsResult. A grant under code 1 opens the add screen, and a grant under the
     * background code finishes a pending attach.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE = 1004;

    /**
     * Live adapter bound to geoFensing/<uid>. It stays null until setAdapterData runs, so onStart,
     * onStop and moveToNextScreen check it first. Its item count and last item also decide the
     * next geofence id.
     */
    private FirebaseRecyclerAdapter<GeoFensingDetails, GeoHolder> cAdapter;
    private RecyclerView recyclerView;
    private SimpleArcDialog dialog;
    /**
     * Firebase user id. Every database path read or removed here is keyed by it.
     */
    private String uid;
    private Snackbar tabOfflineSnackBar, offlineModeSnackBar;
    /**
     * Registration token read from default shared preferences in onCreate. A row offers Detach
     * when the geofence's FCM token text contains it. If the preference is missing the value is
     * null, and the string concatenation in the contains checks then searches for the text "null".
     */
    private String token = "";

    private GeofenceUtil geofenceUtil;
    private TextView msgTV;

    // request permission
    private GeoFensingDetails gGeoFensingDetails;
    /**
     * Name typed in the attach dialog, kept together with gGeoFensingDetails while the
     * background-location request is pending. Both are read back in onRequestPermissionsResult and
     * cleared in onDestroy.
     */
    private String gUserName;

    /**
     * The handler is created with the activity on the main thread, so the runnable posted by
     * initView also runs there.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the loader is still showing, so it does nothing once arriving data has
            // already closed it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(GeofenceActivity.this, "taking too time to load !!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geofence);

        // Read before the sign-in check, so the token is set even when onCreate returns early. A
        // missing key gives null.
        token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).
                getString(getResources().getString(R.string.registration_token), null);

        // Without a signed-in user the method stops here. uid, geofenceUtil and the list stay
        // unset, the layout shows with no loader and no adapter, and onStart and onStop skip the
        // adapter.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        geofenceUtil = new GeofenceUtil(this, uid);

        // Checks the permission first, then the SDK level; below Android M no runtime request is
        // made. A grant that arrives later goes straight to the add screen through
        // onRequestPermissionsResult.
        if (!Util.checkPermissions(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }
        initView();
    }

    @Override
    protected void onStart() {
        // On the first start the adapter already exists, because onCreate built it, so listening
        // starts right away.
        if (cAdapter != null)
            cAdapter.startListening();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stops the database listener while the screen is hidden. The adapter keeps its reference
        // and resumes in onStart.
        if (cAdapter != null)
            cAdapter.stopListening();
        super.onStop();
    }

    /**
     * Builds the non-cancelable loader, the toolbar, the two offline snackbars and the list, then
     * wires the add button. An exception at any step shows a toast, and the remaining setup is
     * skipped.
     */
    private void initView() {
        try {
            dialog = new SimpleArcDialog(this);
            ArcConfiguration configuration = new ArcConfiguration(this);
            configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
            configuration.setText("Please wait...");
            configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
            dialog.setConfiguration(configuration);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // The loader is shown first and closes by one of three paths: the timeout runnable,
            // the first bound row, or onDataChanged with no items.
            dialog.show();

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }

            RelativeLayout cordinatorLayout = findViewById(R.id.cordinator_layout);
            // Both snackbars are indefinite and start hidden. internetConnectionStatus shows or
            // dismisses them.
            tabOfflineSnackBar = Snackbar.make(cordinatorLayout,
                    " DEFT Master disconnected !! ", Snackbar.LENGTH_INDEFINITE);
            offlineModeSnackBar = Snackbar.make(cordinatorLayout,
                    "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);

            // Starts the 2000 ms timeout that closes the loader and shows a toast if no data has
            // arrived by then.
            handler.postDelayed(runnable, 2000);

            TextView toolbarTv = findViewById(R.id.title_tv);
            toolbarTv.setText("Geo Fencing");

            // The toolbar icon with id delete_iv is reused here as the add button, with a plus
            // image.
            final ImageView addNewScene = (ImageView) findViewById(R.id.delete_iv);
            addNewScene.setVisibility(View.VISIBLE);
            addNewScene.setImageResource(R.drawable.baseline_add_circle_outline_black_48);

            // Hides the toolbar's save text, which this screen does not use.
            findViewById(R.id.save_tv).setVisibility(View.GONE);
            recyclerView = (RecyclerView) findViewById(R.id.appliance_rv);
            msgTV = (TextView) findViewById(R.id.msgTV);

            addNewScene.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Opens the add screen only when Util.checkPermissions passes. Otherwise it requests fine
     * location, and a grant continues to moveToNextScreen from onRequestPermissionsResult. Below
     * Android M a failed check does nothing.
     */
    private void addGeofence() {
        if (!Util.checkPermissions(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions();
            }
        } else {
            moveToNextScreen();
        }
    }

    /**
     * Picks the next geofence id from the live list and passes it, with the update flag false, to
     * AddGeofencingActivity.
     */
    private void moveToNextScreen() {
        Intent intent = new Intent(this, AddGeofencingActivity.class);
        String geoFenId = null;

        if (cAdapter == null) {
            Toast.makeText(this, "something wrong ,retry !!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids are zero-padded three-digit strings. With no items the id is "001"; otherwise it is
        // the last item's id plus one, so a last id of "007" gives 8 and then "008". Ids past 999
        // grow to four digits. The last item in the adapter's order is used, and a non-numeric id
        // makes parseInt throw a NumberFormatException.
        int cSize = cAdapter.getItemCount();
        if (cSize == 0) {
            geoFenId = String.format("%03d", (1));
        } else {
            geoFenId = String.format("%03d", (Integer.parseInt(cAdapter.getItem(cSize - 1).getGeoFensingId()) + 1));
        }

        intent.putExtra(Constant.GEOFENSING_ID, geoFenId);
        intent.putExtra(Constant.GEOFENSING_UPDATE_FLAG, false);
        startActivity(intent);
    }

    private void setAdapterData() {
        try {
            // Queries every child under geoFensing/<uid> and maps each one to GeoFensingDetails.
            // Nothing is fetched until onStart calls startListening.
            DatabaseReference cDatabaseReference = GlobalApplication.firebaseRef.child("geoFensing").child(uid);
            FirebaseRecyclerOptions<GeoFensingDetails> option = new FirebaseRecyclerOptions.Builder<GeoFensingDetails>()
                    .setQuery(cDatabaseReference, GeoFensingDetails.class).build();

            cAdapter = new FirebaseRecyclerAdapter<GeoFensingDetails, GeoHolder>(option) {
                @Override
                public GeoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.geo_fensing_list_item, parent, false);
                    return new GeoHolder(view);
                }

                @Override
                protected void onBindViewHolder(GeoHolder holder, int i, final GeoFensingDetails geofence) {
                    // The first bound row means data has arrived, so the loader closes here.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // A row with a null or empty name falls back to its id, such as " Geofencing :
                    // 003".
                    if (geofence.getName() == null || geofence.getName().equals("")) {
                        holder.ruleNameTV.setText(" Geofencing : " + geofence.getGeoFensingId());
                    } else {
                        holder.ruleNameTV.setText(" " + geofence.getName());
                    }

                    // The FCM token field is tested with contains, so one field can hold several
                    // devices' tokens. A match means this device is attached, and the row offers
                    // detach.
                    if (geofence.getFcmToken() != null && geofence.getFcmToken().contains("" + token)) {
                        holder.attchTV.setText(" Detach ");
                    } else {
                        holder.attchTV.setText(" Attach ");
                    }
                    holder.icon_IV.setImageResource(R.drawable.ic_my_location_black_24dp);

                    holder.attchTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The check repeats at click time on the geofence captured when the
                            // row was bound. Detach goes through geofenceUtil with this device's
                            // token, while attach first asks for a user name.
                            if (geofence.getFcmToken() != null && geofence.getFcmToken().contains("" + token)) {
                                geofenceUtil.detachToGeofensing(GeofenceActivity.this, token,
                                        geofence, true, uid);
                            } else {
                                addUserNameDialog(geofence).show();
                            }
                        }
                    });

                    holder.RL.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            try {
                                // The first menu item is retitled "Activated Users". The edit id
                                // opens the activated user list and the delete id deletes the
                                // geofence.
                                PopupMenu popup = new PopupMenu(GeofenceActivity.this, view);
                                MenuInflater inflater = popup.getMenuInflater();
                                inflater.inflate(R.menu.scene_menu, popup.getMenu());
                                Menu menu = popup.getMenu();
                                if (menu != null) {
                                    menu.getItem(0).setTitle("Activated Users");
                                }
                                popup.show();

                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        switch (item.getItemId()) {

                                            case R.id.delete:
                                                deleteGeoFence(geofence);
                                                return true;

                                            case R.id.edit:
                                                // A null list only shows a toast. An empty but
                                                // non-null list opens a dialog with no rows.
                                                if (geofence.getActivatedUserName() == null) {
                                                    Toast.makeText(GeofenceActivity.this,
                                                            "No User Activated ", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    int size = geofence.getActivatedUserName().size();
                                                    String[] activatedUserNames = new String[size];
                                                    for (int i = 0; i < size; i++) {
                                                        // Each entry becomes text by string concatenation,
                                                        // so a null entry shows as "null".
                                                        activatedUserNames[i] = geofence.getActivatedUserName().get(i) + "";
                                                    }
                                                    getUserListDialog(activatedUserNames).show();
                                                }
                                                return true;

                                            default:
                                                return false;
                                        }
                                    }
                                });

                            } catch (Exception e) {
                                Log.d("", "" + e.getMessage());
                            }
                            // Returns true even after an exception, so the long press is always
                            // consumed and no click follows it.
                            return true;
                        }
                    });

                    holder.RL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Editing is allowed only while activatedUserName is null.
                            if (geofence.getActivatedUserName() == null) {
                                // Opens the editor with the stored id, name, address and
                                // coordinates plus the update flag. These extras use ConstantKeys,
                                // while moveToNextScreen uses keys from Constant.
                                startActivity(new Intent(GeofenceActivity.this, AddGeofencingActivity.class)
                                        .putExtra(ConstantKeys.ID_KEY, geofence.getGeoFensingId())
                                        .putExtra(ConstantKeys.NAME_KEY, geofence.getName())
                                        .putExtra(ConstantKeys.ADDRESS_KEY, geofence.getAddress())
                                        .putExtra(ConstantKeys.IS_UPDATE_KEY, true)
                                        .putExtra(ConstantKeys.LATITUDE_KEY, geofence.getLatitide())
                                        .putExtra(ConstantKeys.LONGITUDE_KEY, geofence.getLongitude())
                                        .putExtra("StartedBy", "Edit"));
                            } else {
                                // A geofence with a non-null activated user list cannot be edited;
                                // the dialog asks the user to detach every attached user first.
                                new CommonMethods().getDialogWithNoAction(GeofenceActivity.this, "", "Please detach '" + geofence.getName() + "' geofence from all attached user then only you can edit geofence").show();
                            }
                        }
                    });
                }

                @Override
                public void onDataChanged() {
                    // Runs after each snapshot change. With zero items it closes the loader and
                    // shows the empty message in place of the list. This covers the case where no
                    // row is ever bound, because the bind path never runs then.
                    super.onDataChanged();
                    if (getItemCount() <= 0) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        msgTV.setVisibility(View.VISIBLE);
                        msgTV.setText("No GeoFensing Available");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        msgTV.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            };

            // The list is laid out vertically with the scene divider, and the adapter is attached
            // last.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            SceneDividerItemDecoration itemDecoration = new SceneDividerItemDecoration(this);

            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(cAdapter);

        } catch (Exception e) {
            Toast.makeText(this, " Exception : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //    we can delete this Geo Fencing if a no one attach with this GeoFence.
    private void deleteGeoFence(final GeoFensingDetails geofence) {
        // Deletes only when the activated user list is null or empty. The geofence node is removed
        // first, and its entries under geoFencingBroadcastNotification and
        // geoFencingFireNotification are removed only after that succeeds, so a failed first
        // removal leaves all three in place.
        try {
            if (geofence.getActivatedUserName() != null &&
                    geofence.getActivatedUserName().size() > 0) {

                Toast.makeText(GeofenceActivity.this, "Dettach all Users from "
                        + geofence.getName() + " GeoFence then only you can delete it ", Toast.LENGTH_SHORT).show();
            } else {
                // The row disappears through the live adapter once the node is gone; nothing here
                // changes the list directly.
                GlobalApplication.firebaseRef.child("geoFensing").child(uid + "")
                        .child(geofence.getGeoFensingId() + "").removeValue()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                                // The follow-up removals run only on success, and their own
                                // results are not checked.
                                if (task.isSuccessful()) {
                                    GlobalApplication.firebaseRef.child("geoFencingBroadcastNotification")
                                            .child(uid).child(geofence.getGeoFensingId() + "").removeValue();
                                    GlobalApplication.firebaseRef.child("geoFencingFireNotification")
                                            .child(uid).child(geofence.getGeoFensingId() + "").removeValue();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a list dialog of activated user names with a cancel button. Tapping a name runs an
     * empty listener, and the dialog then closes as list dialogs do by default.
     */
    private Dialog getUserListDialog(String[] ActivatedUserName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GeofenceActivity.this);

        try {

            alertDialogBuilder.setTitle("GeoFensing Activated Users");
            final ArrayAdapter<String> userAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, ActivatedUserName);
            alertDialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            alertDialogBuilder.setAdapter(userAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
        } catch (Exception e) {

        }
        return alertDialogBuilder.create();
    }

    /**
     * On Android 10 and later an attach needs background location. If that permission is missing,
     * the geofence and name are stored in fields and the permission is requested, and
     * onRequestPermissionsResult resumes the attach. Below Q the attach happens at once.
     */
    private void addGeoFensingAction(GeoFensingDetails geoFensingDetails, String userName) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    activateGeofence(geoFensingDetails, userName);
                } else {
                    gGeoFensingDetails = geoFensingDetails;
                    gUserName = userName;
                    requestBackgroundPermission();
                }

            } else {
                activateGeofence(geoFensingDetails, userName);
            }

        } catch (Exception e) {
            Toast.makeText(this, "addGeoFensingAction : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attaches this device's token and the entered name to the geofence through
     * geofenceUtil.attchToGeofensing.
     */
    private void activateGeofence(GeoFensingDetails geoFensingDetails, String userName) {
        if (geoFensingDetails == null || geoFensingDetails.getFcmToken() == null ||
                !geoFensingDetails.getFcmToken().contains(token + "")) {
            geofenceUtil.attchToGeofensing(this, token, userName, geoFensingDetails, true);
        } else {
            geofenceUtil.attchToGeofensing(this, token, userName, geoFensingDetails, true);
        }
    }

    //    after android 10, we need to request a background location permission .
    private void requestBackgroundPermission() {
        // Requests only on Android 10 and later. The result comes back under the background
        // request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION);

            if (shouldProvideRationale) {
                ActivityCompat.requestPermissions(GeofenceActivity.this,
                        new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(GeofenceActivity.this, new String[]{
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                        BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE);
            }
        }
    }

    private void requestPermissions() {
        // Requests fine location. When the system says a rationale should be shown, the request
        // waits until the user taps OK on an indefinite snackbar; otherwise it is made at once.
        // Both paths use the same code, so a grant opens the add screen.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(GeofenceActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    PERMISSION_REQUEST_CODE);
                        }
                    });
        } else {
            ActivityCompat.requestPermissions(GeofenceActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_CODE);
        }
    }

    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        // The snackbar is indefinite and sits on the content root, so it stays until its action is
        // tapped or it is dismissed.
        Snackbar.make(findViewById(android.R.id.content), getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE).setAction(getString(actionStringId), listener).show();
    }

    private Dialog addUserNameDialog(final GeoFensingDetails geoFensingDetails) {
        // Builds the name dialog without showing it; the caller shows it. The layout's record key
        // button and message text are hidden.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GeofenceActivity.this);
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alertDialogBuilder.setTitle("Enter your name");

        View dialogView = inflater.inflate(R.layout.add_user_details, null);
        final Button saveBtn = (Button) dialogView.findViewById(R.id.save_btn);

        final EditText nameEt = (EditText) dialogView.findViewById(R.id.nameEt);
        nameEt.setHint("Enter your name");
        View v = dialogView.findViewById(R.id.record_key_btn);
        v.setVisibility(View.GONE);

        View view = dialogView.findViewById(R.id.remote_msg_tv);
        view.setVisibility(View.GONE);

        alertDialogBuilder.setView(dialogView);
        // The dialog is created before the save listener so the listener can dismiss it. The
        // layout's own save button is used instead of dialog buttons.
        final AlertDialog dialog = alertDialogBuilder.create();

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input keeps the dialog open and sets an error on the field.
                // Whitespace-only text passes this check.
                if (!nameEt.getText().toString().equals("")) {
                    addGeoFensingAction(geoFensingDetails, "" + nameEt.getText().toString());
                    dialog.dismiss();
                } else {
                    nameEt.setError("please enter key name ");
                }
            }
        });

        return dialog;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is routed to the back handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item is passed on to other handlers.
        return true;
    }

    @Override
    public void internetConnectionStatus(final boolean isMobileConnected) {
        // The connection listener may call in from another thread, so all view work is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout coordinatorLayout = (RelativeLayout) findViewById(R.id.cordinator_layout);
                // Enables or disables the layout's views according to the connection flag.
                OffLineModeSnackbarListener.disableEnableView(isMobileConnected, coordinatorLayout);

                if (dialog != null && !dialog.isShowing()) {
                    dialog.dismiss();
                }

                // Online hides the no-internet bar. Offline hides the other indefinite bar and
                // shows the no-internet one. Each bar changes only if it is not already in that
                // state.
                if (isMobileConnected) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A fine-location grant continues to the add screen. A denial shows a snackbar whose
        // action opens this app's page in system settings.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                moveToNextScreen();
            } else {
                showSnackbar(R.string.permission_denied_explanation,
                        R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        GeofenceActivity.this.getPackageName(), null);
                                intent.setData(uri);
                                // NEW_TASK puts the settings screen in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        } else if (requestCode == BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE) {

            // A background-location grant finishes the attach stored by addGeoFensingAction. If
            // those fields are empty, a toast asks for a retry. A denial here gives no feedback.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (gGeoFensingDetails != null && gUserName != null) {
                    activateGeofence(gGeoFensingDetails, gUserName);
                } else {
                    Toast.makeText(this, "retry again !!", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Holds the icon, the name label, the attach/detach label and the row layout that takes clicks
     * and long presses. Each view is looked up once, when the holder is created.
     */
    public static class GeoHolder extends RecyclerView.ViewHolder {
        public ImageView icon_IV;
        public TextView ruleNameTV, attchTV;
        public RelativeLayout RL;

        public GeoHolder(View itemView) {
            super(itemView);
            icon_IV = (ImageView) itemView.findViewById(R.id.app_image);
            ruleNameTV = (TextView) itemView.findViewById(R.id.app_name);
            attchTV = (TextView) itemView.findViewById(R.id.attch_geo_tv);
            RL = (RelativeLayout) itemView.findViewById(R.id.RL);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending attach data and the adapter reference before the activity is
        // destroyed. Listening has already stopped in onStop.
        if (gGeoFensingDetails != null)
            gGeoFensingDetails = null;
        if (gUserName != null)
            gUserName = null;
        if (cAdapter != null)
            cAdapter = null;
        super.onDestroy();
    }
}
