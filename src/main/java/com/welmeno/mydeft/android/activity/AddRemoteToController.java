/*
 * Lets the user attach a new IR remote to one of a room's controllers and store it in Firebase
 * Realtime Database. The room id arrives as an intent extra. The room's controller ids are fetched
 * and cached, then chosen from a picker dialog. Picking a controller resets the per-controller id
 * set, reads that controller's record type, and binds a live FirebaseRecyclerAdapter over its
 * remote rows. Those rows fill applianceIndex, and getRemoteId picks the lowest free id from it.
 * The add button checks the form, writes one remote map under remoteDetails1, and then appends the
 * name, type and id to lists under the controller's devices node.
 */
package com.welmeno.mydeft.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.ApplianceListAdapter;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.model.RemoteDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddRemoteToController extends AppCompatActivity {
    private final String TAG = "AddRemoteToController";

    private RelativeLayout addApplianceRL;
    private LinearLayout applinceMsgLL;
    private ImageView addApplianceIV;
    private EditText applianceName, extraEt;
    private Button addBtn;
    private MaterialSpinner applianceTypeSpinner, remote_brand_spinner, selectRecordTypeSpinner;
    private TextView controllerNameTV, controllerNameTitleTV;
    /**
     * Integer remote ids already used on the chosen controller, filled as its rows arrive. It is
     * null until a controller is picked, so getRemoteId and the add button both depend on a pick
     * having happened first.
     */
    private ArrayList<Integer> applianceIndex;
    private SimpleArcDialog dialog;
    private RecyclerView listView;
    private String roomId;
    /**
     * Cached controller ids for the room. It stays null until the rooms/<uid>/<roomId>/remotes
     * read returns at least one child, and getControllerList returns it as is.
     */
    private String[] controllerName = null;
    /**
     * Upper limit on remotes per controller. The add button compares applianceIndex.size() against
     * it, and the controller picker resets it to 100.
     */
    private int applianceCount = 100;
    private Context context;
    /**
     * Record type of the chosen controller. An empty string means the devices/<id>/recordType read
     * is still pending, and while it is empty the add button only shows "please wait".
     */
    private String irRecordType = "";
    /**
     * Remote list for the selected controller. It is replaced on every controller change.
     */
    private FirebaseRecyclerAdapter remoteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote);
        GlobalApplication.getInstance().setToolbar(this, " Add Remote ", "");

        // The loader cannot be dismissed by the user. It stays up until the controller-list read
        // returns, or until one of the explicit dismiss calls below runs.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration config = new ArcConfiguration(this);
        config.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        config.setText("Breathe ...");
        config.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);

        dialog.setConfiguration(config);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        context = this;
        try {
            // Without an intent there is no roomId to work from, so setup stops here after closing
            // the loader.
            if (getIntent() == null) {
                dialog.dismiss();
                return;
            }

            roomId = getIntent().getStringExtra("roomId");

            getViews();
            // This first call starts the asynchronous controller fetch and returns null, because
            // controllerName is filled only later in the callback. The loader is therefore closed
            // here right away. A null roomId or a signed-out user also lands here.
            if (getControllerList() == null) {
                dialog.dismiss();
            }
            // Both containers stay hidden until a controller is picked. The adapter's
            // onDataChanged then makes addApplianceRL visible.
            addApplianceRL.setVisibility(View.GONE);
            applinceMsgLL.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            listView.setLayoutManager(layoutManager);
            listView.setHasFixedSize(true);
            SceneDividerItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
            listView.addItemDecoration(itemDecoration);


            // Index 0 of this spinner is not an entry of REMOTE_TYPE. The add button rejects
            // position 0 and reads REMOTE_TYPE at position minus one.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, GlobalApplication.REMOTE_TYPE);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            applianceTypeSpinner.setAdapter(adapter);

            applianceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    // This only sets or clears the spinner's inline error. The value itself is
                    // read again when the add button is pressed.
                    if (position == AdapterView.INVALID_POSITION) {
                        applianceTypeSpinner.setError("Select remote type");
                    } else {
                        applianceTypeSpinner.setError(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });


            // The record-type spinner is populated but kept hidden. The record type actually saved
            // comes from irRecordType, not from this spinner.
            selectRecordTypeSpinner.setVisibility(View.GONE);
            ArrayAdapter<String> recordTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, GlobalApplication.REMOTE_RECORD_TYPE);
            recordTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            selectRecordTypeSpinner.setAdapter(recordTypeAdapter);

            selectRecordTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    if (position == AdapterView.INVALID_POSITION) {
                        selectRecordTypeSpinner.setError("Select record type");
                    } else {
                        selectRecordTypeSpinner.setError(null);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {

                }
            });


            controllerNameTitleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // controllerName is filled asynchronously, so a tap before the fetch
                        // returns gets null and takes the buy-now branch. If the room has no
                        // remotes, each tap starts a new fetch.
                        String[] controllerList = getControllerList();
                        if (controllerList != null && controllerList.length > 0) {
                            getControllerSelectionListDialog(controllerList).show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AddRemoteToController.this);
                            builder.setMessage("IR Not Available Click Buy Now To Get It");
                            // Buy Now opens the product screen and finishes this activity, so the
                            // user does not come back to a form that has no controller.
                            builder.setPositiveButton("Buy Now", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(AddRemoteToController.this, BuyProductes.class);
                                    AddRemoteToController.this.startActivity(intent);
                                    AddRemoteToController.this.finish();
                                }
                            });
                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();

                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "Exception : " + e.getMessage());
                    }
                }
            });
            addApplianceIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The new id comes from getRemoteId in three-digit form, for example "004"
                    // when ids 0 to 3 are taken. The chosen controller's text is passed as
                    // hardwareId.
                    Intent intent = new Intent(context, SelectRemoteActivity.class);
                    intent.putExtra("hardwareId", controllerNameTV.getText().toString());
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("remoteId", "" + getRemoteId("Server Recorded"));
                    startActivity(intent);
                }
            });

            applianceName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The error tracks the field live. An empty field shows the message, and any
                    // character clears it.
                    if (s.length() > 0)
                        applianceName.setError(null);
                    else
                        applianceName.setError("enter remote name");

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    try {
                        // The loader is shown first, and every rejecting branch below closes it
                        // again. In the write branch it stays up until the Firebase callbacks
                        // close it.
                        if (dialog != null && !dialog.isShowing())
                            dialog.show();

                        // Below the limit the form is validated. At the limit, the else branch
                        // hides the inputs instead.
                        if (applianceIndex.size() < applianceCount) {

                            if (applianceName.getText() == null || applianceName.getText().toString().equals("")) {
                                applianceName.setError("enter remote name");
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            } else if (applianceTypeSpinner.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {

                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();

                                applianceTypeSpinner.setError("select remote type");

                            } else if (irRecordType.equals("")) {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                Toast.makeText(context, "please wait", Toast.LENGTH_SHORT).show();

                            } else if (applianceName.getText() == null || applianceName.getText().toString().equals("") || applianceTypeSpinner.getSelectedItemPosition() == 0) {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            } else {

                                final String name = applianceName.getText().toString();
                                // The spinner position is shifted by one to index REMOTE_TYPE. For
                                // example, position 2 gives REMOTE_TYPE[1]. A position past the
                                // array's end throws, and that is caught below as "Please Select
                                // type".
                                final String type = GlobalApplication.REMOTE_TYPE[applianceTypeSpinner.getSelectedItemPosition() - 1];
                                final String remoteId = getRemoteId("Server Recorded");

                                final Map<String, Object> appliance = new HashMap<>();
                                // filter joins the user uid and room id with an underscore. For
                                // example, uid "u1" and room "r5" give "u1_r5".
                                appliance.put("filter", FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + roomId);
                                appliance.put("hardwareId", "" + controllerNameTV.getText().toString());
                                // The row id is the controller text plus "_" plus the padded
                                // remote id. For example, controller "C1" with id "003" gives
                                // "C1_003".
                                appliance.put("id", controllerNameTV.getText().toString() + "_" + remoteId);
                                appliance.put("lastOperated", 0L);
                                appliance.put("remoteId", remoteId);
                                appliance.put("remoteName", "" + name);
                                appliance.put("remoteType", "" + type);
                                appliance.put("roomId", "" + roomId);
                                appliance.put("recordType", "" + irRecordType);
                                appliance.put("uid", "" + FirebaseAuth.getInstance().getCurrentUser().getUid());

                                // Only these four remote types get the numberKeypadRecorded flag.
                                // Every other type is saved without the key.
                                if (type.equals("SETTOP BOX") || type.equals("TV") || type.equals("Music System") || type.equals("DVD")) {
                                    appliance.put("numberKeypadRecorded", true);
                                }

                                if (extraEt.getText() != null) {
                                    appliance.put("brand", "" + extraEt.getText().toString());
                                }

                                // The row is stored at remoteDetails1/<controller>/<remoteId>.
                                // This is the same path the live adapter listens on, so the new
                                // row also shows up in the list.
                                GlobalApplication.firebaseRef.child("remoteDetails1").child("" + controllerNameTV.getText().toString()).child("" + remoteId)
                                        .setValue(appliance).addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                        try {
                                            // On a failed write the loader is closed and the
                                            // task's error message is toasted. No devices lists
                                            // are touched.
                                            if (!task.isSuccessful()) {
                                                if (dialog != null && dialog.isShowing())
                                                    dialog.dismiss();
                                                Toast.makeText(context, "Exception : " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                            } else {
                                                // On success the saved map is passed on, the input
                                                // fields are hidden, and the list is refreshed.
                                                // After that the controller's device node is read
                                                // once to append the new entries.
                                                CommonMethods.addREmoteKeys(context, appliance);
                                                setViewVisibility(View.GONE);
                                                AddRemoteToController.this.remoteAdapter.notifyDataSetChanged();

                                                // This is a single read of devices/<controller>.
                                                // Each of the three lists below gets the new value
                                                // at a key equal to its current child count.
                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).addListenerForSingleValueEvent(new ValueEventListener() {
                                                    @Override
                                                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                                                        // The loader is closed here on success, and above on
                                                        // a failed write.
                                                        if (dialog != null && dialog.isShowing())
                                                            dialog.dismiss();

                                                        // If the device node does not exist, none of the
                                                        // three lists is written.
                                                        if (dataSnapshot.exists()) {

                                                            DataSnapshot remoteName = dataSnapshot.child("remoteName");
                                                            if (remoteName != null && remoteName.exists()) {
                                                                // The new key is the existing child count. For
                                                                // example, keys 0 and 1 present gives count 2, so
                                                                // the name is stored under key "2".
                                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).child("remoteName").child("" + remoteName.getChildrenCount()).setValue(name);

                                                            } else {
                                                                // With no remoteName list yet, the first entry goes
                                                                // under key "0".
                                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).child("remoteName").child("" + 0).setValue(name);

                                                            }

                                                            // remoteType follows the same append-by-count rule,
                                                            // so it stays aligned with remoteName when both have
                                                            // the same length.
                                                            DataSnapshot remoteType = dataSnapshot.child("remoteType");
                                                            if (remoteType != null && remoteType.exists()) {
                                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).child("remoteType").child("" + remoteType.getChildrenCount()).setValue(type);

                                                            } else {
                                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).child("remoteType").child("" + 0).setValue(type);

                                                            }

                                                            // The remote id list is appended the same way. It
                                                            // stores the padded string id, such as "003", rather
                                                            // than the integer.
                                                            DataSnapshot remoteIdList = dataSnapshot.child("remoteId");
                                                            if (remoteIdList != null && remoteIdList.exists()) {
                                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).child("remoteId").child("" + remoteIdList.getChildrenCount()).setValue(remoteId);

                                                            } else {
                                                                GlobalApplication.firebaseRef.child("devices").child("" + controllerNameTV.getText()).child("remoteId").child("" + 0).setValue(remoteId);

                                                            }
                                                        }

                                                    }

                                                    @Override
                                                    public void onCancelled(@NonNull DatabaseError databaseError) {

                                                    }
                                                });

                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                                // This runs as soon as the write is started, not when it finishes,
                                // so the button is shown again before the result is known.
                                v.setVisibility(View.VISIBLE);
                            }
                            // These resets run after every branch of the validation chain below
                            // the limit. A rejected entry is therefore cleared as well.
                            extraEt.setText("");

                            applianceName.setText("");
                            applianceTypeSpinner.setSelection(AdapterView.INVALID_POSITION);

                        } else {
                            // At or above the limit the loader is closed, the three main inputs
                            // are hidden, and a toast names the limit.
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            applianceTypeSpinner.setVisibility(View.GONE);
                            addBtn.setVisibility(View.GONE);
                            applianceName.setVisibility(View.GONE);
                            Toast.makeText(context, "you can add only " + applianceCount + " appliance", Toast.LENGTH_SHORT).show();

                        }

                        // This check runs after the add path too. The moment the id set reaches
                        // the limit, the extra field is hidden along with the other inputs.
                        if (applianceIndex.size() == applianceCount) {
                            applianceTypeSpinner.setVisibility(View.GONE);
                            addBtn.setVisibility(View.GONE);
                            applianceName.setVisibility(View.GONE);
                            extraEt.setVisibility(View.GONE);
                        }


                    } catch (ArrayIndexOutOfBoundsException e) {
                        // This catches the REMOTE_TYPE index going past the array. The user is
                        // asked to pick a type again.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        Toast.makeText(context, "Please Select type", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            // This does the same as tapping the title, but an empty or still-loading list only
            // gives a toast here, with no buy option.
            controllerNameTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String[] controllerList = getControllerList();
                        if (controllerList != null && controllerList.length > 0) {
                            getControllerSelectionListDialog(controllerList).show();
                        } else {
                            Toast.makeText(context, "No IR controller available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Log.d(TAG, "Exception : " + e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during setup is recorded. Listeners set before the failure stay
            // attached, and later ones are skipped.
            FirebaseCrashlytics.getInstance().recordException(e);

        }
    }

    private void setRemoteBrand() {

        try {
            GlobalApplication.firebaseRef.child("remoteBrands")
                    .child("setTopBox").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot != null && dataSnapshot.exists()) {

                        int i = 0;

                        Map<String, String> remoteBrandMap = new HashMap<>();

                        // The array has one more slot than there are brand children, so the last
                        // slot holds "other". For example, three brands give length 4: the keys
                        // fill indices 0 to 2 and "other" goes at index 3.
                        String tempBrand[] = new String[(int) dataSnapshot.getChildrenCount() + 1];
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            remoteBrandMap.put(snapshot.getKey(), "" + snapshot.getValue(String.class));
                            tempBrand[i] = snapshot.getKey();
                            i++;
                        }
                        tempBrand[i] = "other";


                        // The brand spinner's adapter is built from REMOTE_TYPE. tempBrand and
                        // remoteBrandMap are filled above but are not passed to it.
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, GlobalApplication.REMOTE_TYPE);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        remote_brand_spinner.setAdapter(adapter);

                        remote_brand_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                if (position == AdapterView.INVALID_POSITION) {
                                    remote_brand_spinner.setError("Select brand type");
                                } else {
                                    remote_brand_spinner.setError(null);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {

                            }
                        });
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Gets its result from the controllerName cache. While the cache is null, each call starts a
     * single read of the room's remotes node and returns null straight away, and only calls after
     * that read succeeds get the array. A null roomId or no signed-in user returns null without
     * reading.
     */
    private String[] getControllerList() {
        if (roomId == null) {
            return null;
        }
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return null;
        }

        if (controllerName == null) {

            GlobalApplication.firebaseRef.child("rooms").child("" + FirebaseAuth.getInstance().getCurrentUser().getUid()).child(roomId).child("remotes")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            try {
                                // The initial loader is closed on the first successful read,
                                // whether or not the room has any remotes.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();

                                if (dataSnapshot.exists()) {
                                    // The array length equals the child count, and each child's
                                    // value is read as a String in child order. A room with no
                                    // remotes leaves the cache null, so the next call reads again.
                                    controllerName = new String[(int) dataSnapshot.getChildrenCount()];
                                    int i = 0;
                                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                                        controllerName[i] = child.getValue(String.class);
                                        i++;
                                    }
                                }
                            } catch (Exception e) {
                                Log.d(TAG, "Exception :" + e.getMessage());
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

        } else {
            return controllerName;
        }
        return controllerName;
    }

    /**
     * Builds, but does not show, a list dialog of the given controller ids. A tap on an id
     * switches the whole screen to that controller through checkSwitchAvailability.
     */
    private Dialog getControllerSelectionListDialog(final String[] controllerList) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        try {
            builder.setTitle("Pick a Controller");

            ArrayAdapter<String> controllerListAdapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, controllerList);


            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setAdapter(controllerListAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int index) {
                    // A controller change starts a fresh id set and limit. Ids are then rebuilt
                    // from that controller's rows as they arrive.
                    controllerNameTV.setText("" + controllerList[index]);

                    // The old id set is dropped so that ids from the previous controller cannot
                    // block ids on the new one.
                    if (applianceIndex != null) {
                        applianceIndex.clear();
                        applianceIndex = new ArrayList<>();
                    } else {
                        applianceIndex = new ArrayList<>();
                    }
                    applianceCount = 100;
                    checkSwitchAvailability(controllerList[index]);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "Exception : " + e.getMessage());
        }
        // create the alert dialog
        return builder.create();
    }

    /**
     * Switches the screen to one controller. It starts a read of that controller's record type and
     * replaces the live remote list with one bound to remoteDetails1/<hardwareId>. Both results
     * arrive asynchronously, and the add button waits for irRecordType to become non-empty.
     */
    public void checkSwitchAvailability(String hardwareId) {
        try {
            // Clearing the value first makes the add button wait for this controller's record
            // type, instead of using the previous controller's value.
            irRecordType = "";
            GlobalApplication.firebaseRef.child("devices").child(hardwareId).child("recordType")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            if (dataSnapshot != null && dataSnapshot.exists()) {
                                irRecordType = dataSnapshot.getValue(String.class);

                            } else {
                                // A controller with no recordType node is treated as "Hardware
                                // Recorded".
                                irRecordType = "Hardware Recorded";
                            }

                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

            // The previous adapter's query is stopped before it is replaced. Otherwise it would
            // keep delivering rows of the old controller.
            if (remoteAdapter != null) {
                remoteAdapter.stopListening();
            }

            DatabaseReference remoteDetailsRef = GlobalApplication.firebaseRef.child("remoteDetails1")
                    .child("" + hardwareId);

            FirebaseRecyclerOptions<RemoteDetails> options =
                    new FirebaseRecyclerOptions.Builder<RemoteDetails>()
                            .setQuery(remoteDetailsRef, RemoteDetails.class)
                            .build();

            remoteAdapter = new FirebaseRecyclerAdapter<RemoteDetails, ApplianceListAdapter.ViewHolder>(options) {
                @Override
                public ApplianceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.appliance_list_item, parent, false);
                    return new ApplianceListAdapter.ViewHolder(view);
                }

                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    if (getItemCount() == 0 && applianceCount == getItemCount()) {
                        applinceMsgLL.setVisibility(View.GONE);
                        addApplianceRL.setVisibility(View.VISIBLE);
                    } else {
                        applinceMsgLL.setVisibility(View.GONE);
                        setViewVisibility(View.GONE);
                        addApplianceRL.setVisibility(View.VISIBLE);
                    }
                    // Every row's id is recorded here, bound or not, so getRemoteId also skips the
                    // ids of rows that are off the screen.
                    for (RemoteDetails details : getSnapshots()) {
                        try {
                            // Ids are stored zero-padded, and parsing removes the padding, so
                            // "007" and "07" both become 7. An id that does not parse is recorded
                            // to Crashlytics and left out of applianceIndex, which lets
                            // getRemoteId hand out that number again.
                            int remoteId = Integer.parseInt(details.getRemoteId());
                            if (!applianceIndex.contains(remoteId)) {
                                applianceIndex.add(remoteId);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

                @Override
                protected void onBindViewHolder(ApplianceListAdapter.ViewHolder viewHolder, int position, RemoteDetails applianceDetails) {
                    try {
                        int remoteId = Integer.parseInt(applianceDetails.getRemoteId());
                        // applianceIndex holds the ids of all rows (onDataChanged adds them too).
                        // getRemoteId and the limit checks read it, and contains() prevents
                        // rebinding from adding duplicates.
                        if (!applianceIndex.contains(remoteId)) {
                            applianceIndex.add(remoteId);
                        }
                        viewHolder.applianceNameTV.setText("" + applianceDetails.getRemoteName());
                        viewHolder.applianceType.setText("" + applianceDetails.getRemoteType());
                        viewHolder.dimmableStatus.setText("" + applianceDetails.getRemoteId());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            };
            // Listening starts before the adapter is attached, so the first rows fill
            // applianceIndex as they arrive.
            remoteAdapter.startListening();
            listView.setAdapter(remoteAdapter);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Scans ids 0 to 99 in order against applianceIndex and pads the first gap. For example, used
     * ids {0, 1, 3} give 2, returned as "002" for "Server Recorded" and as "02" for any other
     * type. If all 100 ids are used, the loop ends at 100 and the result is "100".
     */
    private String getRemoteId(String type) {
        // lowest index below 100 not yet used by a remote
        int i = 0;
        for (; i < 100; i++) {
            if (applianceIndex.contains(i)) {
            } else {
                break;
            }
        }

        if (type.equals("Server Recorded")) {
            return String.format("%03d", i);
        } else {
            return String.format("%02d", i);
        }

    }

    /**
     * Binds the layout's views to the fields. If a lookup or cast throws, it is recorded, and the
     * fields after it stay null.
     */
    private void getViews() {
        try {
            applinceMsgLL = (LinearLayout) findViewById(R.id.controller_msg_ll);
            addApplianceRL = (RelativeLayout) findViewById(R.id.appliance_list_rl);
            addApplianceIV = (ImageView) findViewById(R.id.add_appliance);
            listView = (RecyclerView) findViewById(R.id.list);
            applianceName = (EditText) findViewById(R.id.txtItem);
            applianceTypeSpinner = (MaterialSpinner) findViewById(R.id.appliance_type_spinner);
            extraEt = (EditText) findViewById(R.id.extra_et);
            addBtn = (Button) findViewById(R.id.btnAdd);
            controllerNameTitleTV = (TextView) findViewById(R.id.room_title_tv);
            controllerNameTV = (TextView) findViewById(R.id.room_name_tv);
            remote_brand_spinner = (MaterialSpinner) findViewById(R.id.remote_brand_spinner);
            selectRecordTypeSpinner = (MaterialSpinner) findViewById(R.id.select_record_type);
            selectRecordTypeSpinner.setVisibility(View.GONE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Shows or hides the four form inputs together, the name, add button, type spinner and extra
     * field, as one group.
     */
    private void setViewVisibility(int value) {
        applianceName.setVisibility(value);
        addBtn.setVisibility(value);
        applianceTypeSpinner.setVisibility(value);
        extraEt.setVisibility(value);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the activity is closed even when the
        // default handling would not close it.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar home button is handled, mapped to back. The method returns true for
        // every item, so no item is passed on to other handlers.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Returning to this activity resumes the current controller's query and redraws the list
        // from its snapshots.
        if (remoteAdapter != null) {
            remoteAdapter.startListening();
            remoteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the remote list query, so no rows arrive once the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteAdapter != null) {
            remoteAdapter.stopListening();
        }
    }
}
