/*
 * Lets the user pick sensors in one room for a routine. It reads the signed-in user's devices for
 * that room from the Firebase database once and expands each supported device into one row per
 * measured quantity. The rows are shown in a RecyclerView through CoreSensorAdapter. Saving reads
 * the adapter's list back, checks each checked row's intensity against limits set by its type id
 * and id prefix, and opens AddRoutine with the accepted rows only if no row is rejected. A delayed
 * task dismisses the loading dialog with a toast if it is still showing after three seconds.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.IfSensorDetails;
import com.welmeno.mydeft.android.model.SensorDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;

public class CoreSensorActivity extends AppCompatActivity implements View.OnClickListener {

    private CoreSensorAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Starts empty and is replaced, not cleared, on each successful read. The adapter receives
     * this initial empty instance in initView and later lists through updateAdapterData.
     */
    private ArrayList<IfSensorDetails> sensorDetailsArrayList = new ArrayList<>();
    private TextView msgTV;
    private Context context;
    /**
     * Both come from the launching Intent's extras and are null if the caller did not set them.
     * roomId goes into the database filter, and selectionType is passed on as the routine "type".
     */
    private String selectionType, roomId;
    private SimpleArcDialog dialog;
    /**
     * Created while the activity is built on the main thread, so it is bound to that thread's
     * looper and the timeout may touch the dialog and show a toast.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the dialog is still up when the delay ends; otherwise the tick does
            // nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                Toast.makeText(CoreSensorActivity.this, "taking too time to load !!", Toast.LENGTH_SHORT).show();
            }
        }
    };
    private static int sensorCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core_sensor);
        selectionType = getIntent().getStringExtra("selectionType");
        roomId = getIntent().getStringExtra("roomId");
        context = CoreSensorActivity.this;
        // The dialog is made non-cancelable below, so while it shows, neither back nor an outside
        // touch closes it, only code such as the timeout runnable.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Must run before setSensorData, because the read callback uses recyclerView, msgTV and
        // mAdapter, which initView assigns.
        initView();
        // Posts the timeout 3000 ms ahead; onDestroy removes it again.
        handler.postDelayed(runnable, 3000);
        setSensorData();
    }

    private void setSensorData() {
        try {
            // getCurrentUser() returns null when nobody is signed in. The resulting
            // NullPointerException is caught below and shown as a toast, so no query runs.
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // Example: uid "u1" and roomId "r7" give "u1_r7_smartsensor"; a null roomId gives
            // "u1_null_smartsensor".
            String filter = uid + "_" + roomId + "_" + "smartsensor";

            // A single-value listener does one read of the matching children under "devices" and
            // gets no later updates, so the list reflects the data at the moment the screen opens.
            GlobalApplication.firebaseRef.getRef().child("devices").orderByChild("filter").equalTo(filter).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot != null && snapshot.exists()) {
                        // A fresh list, so rows from an earlier read are not carried over.
                        sensorDetailsArrayList = new ArrayList<>();
                        for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                            if (postSnapshot != null && postSnapshot.exists() && postSnapshot.getKey() != null) {
                                SensorDetails sensorDetails = postSnapshot.getValue(SensorDetails.class);
                                // A child that cannot be mapped returns from the whole callback.
                                // For this read, neither the adapter update nor the empty message
                                // below then runs.
                                if (sensorDetails == null) {
                                    return;
                                }
                                // S00 and S02 ids expand into several rows that share the same id:
                                // temperature (type 1) always, light (type 2) only for S00, and
                                // motion (type 3) always. Ids with a prefix other than these or P
                                // add no row.
                                if (sensorDetails.getId().startsWith("S00") || sensorDetails.getId().startsWith("S02")) {
                                    IfSensorDetails ifSensorDetails = new IfSensorDetails();
                                    ifSensorDetails.setId(sensorDetails.getId());
                                    ifSensorDetails.setCurrentState(sensorDetails.isState());
                                    ifSensorDetails.setChecked(false);
                                    ifSensorDetails.setState(false);
                                    ifSensorDetails.setIndex(sensorDetails.getId());
                                    if (sensorDetails.getName() != null) {
                                        // When the name is null, the row label falls back to the
                                        // controller type; each row below repeats this pattern
                                        // with its own suffix.
                                        ifSensorDetails.setSensorName(sensorDetails.getName()+" (Temperature)");
                                    } else {
                                        ifSensorDetails.setSensorName(sensorDetails.getControllerType()+ " (Temperature)");
                                    }
                                    ifSensorDetails.setSensorTypeId(1);
                                    ifSensorDetails.setRoomId(sensorDetails.getRoomId());
                                    ifSensorDetails.setRoomName(sensorDetails.getRoomName());
                                    ifSensorDetails.setIntensity(0);
                                    // This is string concatenation, not addition. Id "S00A" gives
                                    // unique keys "S00A1", "S00A2" and "S00A3" for its three rows,
                                    // while "S02B" gives "S02B1" and "S02B3".
                                    ifSensorDetails.setUniqueKey(sensorDetails.getId()+1);
                                    ifSensorDetails.setOperator(" ");
                                    sensorDetailsArrayList.add(ifSensorDetails);
                                    if(sensorDetails.getId().startsWith("S00")){
                                        //for Light
                                        IfSensorDetails lightIfSensorDetails = new IfSensorDetails();
                                        lightIfSensorDetails.setId(sensorDetails.getId());
                                        lightIfSensorDetails.setCurrentState(sensorDetails.isState());
                                        lightIfSensorDetails.setChecked(false);
                                        lightIfSensorDetails.setState(false);
                                        lightIfSensorDetails.setIndex(sensorDetails.getId());
                                        if (sensorDetails.getName() != null) {
                                            lightIfSensorDetails.setSensorName(sensorDetails.getName()+" (Light)");
                                        } else {
                                            lightIfSensorDetails.setSensorName(sensorDetails.getControllerType()+ " (Light)");
                                        }
                                        lightIfSensorDetails.setSensorTypeId(2);
                                        lightIfSensorDetails.setRoomId(sensorDetails.getRoomId());
                                        lightIfSensorDetails.setRoomName(sensorDetails.getRoomName());
                                        lightIfSensorDetails.setIntensity(0);
                                        lightIfSensorDetails.setUniqueKey(sensorDetails.getId()+2);
                                        lightIfSensorDetails.setOperator(" ");
                                        sensorDetailsArrayList.add(lightIfSensorDetails);
                                    }
                                    //for Motion
                                    IfSensorDetails motionifSensorDetails = new IfSensorDetails();
                                    motionifSensorDetails.setId(sensorDetails.getId());
                                    motionifSensorDetails.setCurrentState(sensorDetails.isState());
                                    motionifSensorDetails.setChecked(false);
                                    motionifSensorDetails.setState(false);
                                    motionifSensorDetails.setIndex(sensorDetails.getId());
                                    if (sensorDetails.getName() != null) {
                                        motionifSensorDetails.setSensorName(sensorDetails.getName()+" (Motion)");
                                    } else {
                                        motionifSensorDetails.setSensorName(sensorDetails.getControllerType()+ " (Motion)");
                                    }
                                    motionifSensorDetails.setSensorTypeId(3);
                                    motionifSensorDetails.setRoomId(sensorDetails.getRoomId());
                                    motionifSensorDetails.setRoomName(sensorDetails.getRoomName());
                                    motionifSensorDetails.setIntensity(0);
                                    motionifSensorDetails.setUniqueKey(sensorDetails.getId()+3);
                                    motionifSensorDetails.setOperator(" ");
                                    sensorDetailsArrayList.add(motionifSensorDetails);

                                } else if (sensorDetails.getId().startsWith("P")) {
                                    IfSensorDetails ifSensorDetails = new IfSensorDetails();
                                    ifSensorDetails.setId(sensorDetails.getId());
                                    ifSensorDetails.setCurrentState(sensorDetails.isState());
                                    ifSensorDetails.setChecked(false);
                                    ifSensorDetails.setState(false);
                                    ifSensorDetails.setIndex(sensorDetails.getId());
                                    if (sensorDetails.getName() != null) {
                                        ifSensorDetails.setSensorName(sensorDetails.getName());
                                    } else {
                                        ifSensorDetails.setSensorName(sensorDetails.getControllerType());
                                    }
                                    ifSensorDetails.setRoomId(sensorDetails.getRoomId());
                                    ifSensorDetails.setRoomName(sensorDetails.getRoomName());
                                    ifSensorDetails.setUniqueKey(sensorDetails.getId());
                                    ifSensorDetails.setOperator(" ");
                                    sensorDetailsArrayList.add(ifSensorDetails);
                                }

                            }
                        }
                        // The list is shown even if it ended up empty; the check below then hides
                        // it again.
                        recyclerView.setVisibility(View.VISIBLE);
                        msgTV.setVisibility(View.GONE);
                        mAdapter.updateAdapterData(sensorDetailsArrayList);
                    }


                    // This also covers a snapshot that does not exist. The field then still holds
                    // its earlier list, empty on first load, and the message replaces the list.
                    if (sensorDetailsArrayList != null && sensorDetailsArrayList.size() == 0) {
                        msgTV.setText("No sensor available !!");
                        msgTV.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                }


                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed read is only printed, and the screen is not updated.
                    System.out.println("The read failed: " + databaseError.getMessage());
                }
            });
        } catch (Exception e) {
            // Catches failures while building the query, such as having no signed-in user. Errors
            // inside the callback are not caught here, because the callback runs later.
            Toast.makeText(this, "setSensorData() : "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        TextView save_tv = findViewById(R.id.save_tv);
        TextView title_tv = findViewById(R.id.title_tv);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Starts disabled; it is handed to the adapter together with the row list.
        save_tv.setEnabled(false);
        save_tv.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        title_tv.setText("Select sensors");
        msgTV = findViewById(R.id.msgTV);
        recyclerView = findViewById(R.id.appliance_rv);
        // The adapter gets the initial empty list; real rows arrive through updateAdapterData
        // after the read.
        mAdapter = new CoreSensorAdapter(this, sensorDetailsArrayList, save_tv);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        SceneDividerItemDecoration sceneDividerItemDecoration = new SceneDividerItemDecoration(this);
        recyclerView.addItemDecoration(sceneDividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so it cannot run against a destroyed activity.
        if (runnable != null && handler != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    public void onClick(View v) {
        // save_tv is the only view registered with this listener here, so any click means save.
        saveOperation();
    }

    private void saveOperation() {
        // Serves only as an error flag: any appended text blocks navigation, and the text itself
        // is never shown.
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<IfSensorDetails> list = new ArrayList<>();
        // Iterates the adapter's list, which carries the user's checks and intensities, not this
        // activity's field.
        for (int i = 0; i < mAdapter.sensorDetailsArrayList.size(); i++) {
            // Unchecked rows are skipped. For checked rows the branches below are tried in order,
            // and the first match decides.
            if (mAdapter.sensorDetailsArrayList.get(i).isChecked()) {
                // Accepted ranges: temperature on S00 1–99, light on S00 1–999, motion on S00 any
                // intensity, and temperature, light or motion rows on S01 1–99999.
                if ((mAdapter.sensorDetailsArrayList.get(i).getIntensity()) < 100 && (mAdapter.sensorDetailsArrayList.get(i).getIntensity()) > 0 && mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 1 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00")) {
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                } else if (mAdapter.sensorDetailsArrayList.get(i).getIntensity() < 100000 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 0 &&  mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 1 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S01")) {
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                } else if(mAdapter.sensorDetailsArrayList.get(i).getIntensity() < 1000 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 0 && mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 2 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00")){
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                } else  if((mAdapter.sensorDetailsArrayList.get(i).getIntensity()) < 100000 && (mAdapter.sensorDetailsArrayList.get(i).getIntensity()) > 0 && mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 2 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S01")){
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                }else  if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 3 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00")){
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                }else  if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 3 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S01") && mAdapter.sensorDetailsArrayList.get(i).getIntensity() < 100000 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 0){
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                }else if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 1 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 100  && (mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00") || mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S02")) ){
                    stringBuffer.append("please check Intensity");
                }else if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 2 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 1000 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S00")){
                    stringBuffer.append("please check Intensity");
                }else if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 1 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 100000 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S01")){
                    stringBuffer.append("please check Intensity");
                }else if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 2 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 100000 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S01")){
                    stringBuffer.append("please check Intensity");
                }else if(mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 3 && mAdapter.sensorDetailsArrayList.get(i).getIntensity() > 100000 && mAdapter.sensorDetailsArrayList.get(i).getId().startsWith("S01")){
                    stringBuffer.append("please check Intensity");
                }else if((mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 1 || mAdapter.sensorDetailsArrayList.get(i).getSensorTypeId() == 2) && mAdapter.sensorDetailsArrayList.get(i).getIntensity() < 1){
                    stringBuffer.append("please check Intensity");
                }else {
                    list.add(mAdapter.sensorDetailsArrayList.get(i));
                }
            }
        }
        // A single rejected row blocks the whole save. With nothing checked, the list is empty and
        // navigation still happens.
        if (stringBuffer.length() == 0) {
            Intent intent = new Intent(CoreSensorActivity.this, AddRoutine.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("appliance_list", list);
            // "" + selectionType turns a null extra into the string "null".
            bundle.putString("type", "" + selectionType);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            Toast.makeText(context, "Please enter Intensity", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back. Every item returns true, which marks it as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
