/*
 * Lets the user pick curtains in one room and set a target level for each, then passes the picks
 * to the next screen. onCreate reads the intent extras, starts a one-time database read that fills
 * curtainList, and builds the views; the read's callback refreshes the list later. CurtainAdapter
 * draws curtainList and writes tick and level changes straight back into its entries. curtainCount
 * tracks how many boxes are ticked so the save button is enabled only when there are picks.
 * saveOperation bundles just the ticked entries and opens either the routine screen or the
 * geofencing screen.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Geofencing.AddGeofencingActivity;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.SceneApplianceWithHeaderRAdapter;
import com.welmeno.mydeft.android.model.ControllerDetails;
import com.welmeno.mydeft.android.model.SceneCurtainDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;

public class CoreCurtainActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView msgTV, saveTV, titleTV;
    private CurtainAdapter mAdapter;
    private RecyclerView recyclerView;
    private String roomId,selectionType,startedBy;
    /**
     * Running count of ticked boxes, raised and lowered only by the checkbox listener in
     * CurtainAdapter; save is enabled while it is above zero.
     */
    private int curtainCount = 0;
    /**
     * Shared by the database callback, the adapter and saveOperation; the adapter edits entries in
     * place, so ticks and levels chosen in a row stay with the item.
     */
    private ArrayList<SceneCurtainDetails> curtainList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core_curtain);
        // selectionType is forwarded unchanged as "type", roomId scopes the query, and startedBy
        // decides which screen saveOperation opens.
        selectionType = getIntent().getStringExtra("selectionType");
        roomId = getIntent().getStringExtra("roomId");
        startedBy = getIntent().getStringExtra("startedBy");
        // The read only registers a listener here; its callback uses msgTV, recyclerView and
        // mAdapter, so it depends on initView having assigned them before the result arrives.
        setCurtainData();
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_tv:
                saveOperation();
                break;
        }
    }

    private void saveOperation() {
        // Filters by the isChecked flag stored in each entry rather than by the views, so rows
        // scrolled off screen still count; list order is kept.
        ArrayList<SceneCurtainDetails> tempList = new ArrayList<>();
        for (int i = 0; i < curtainList.size(); i++) {
            if (curtainList.get(i).isChecked()) {
                tempList.add(curtainList.get(i));
            }
        }

        Intent intent = null;
        // Only the literal text "null" in the extra opens AddRoutine; an absent extra or any other
        // value opens AddGeofencingActivity.
        if (startedBy != null && startedBy.equals("null"))
            intent = new Intent(this, AddRoutine.class);
        else
            intent = new Intent(this, AddGeofencingActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("appliance_list",tempList);
        // The concatenation turns a missing extra into the text "null" instead of a null value.
        bundle.putString("type",selectionType+"");
        intent.putExtra("bundle",bundle);
        startActivity(intent);
    }

    private void setCurtainData(){
        try {
            // The key matches the stored "filter" field: uid "u1" and roomId "r5" give
            // "u1_r5_curtain".
            String curtainFilter = FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + roomId + "_curtain";
            DatabaseReference devicesRef = GlobalApplication.firebaseRef.getRef().child("devices");
            // The match on "filter" is done in the database query, so only that user's curtains
            // for this room are returned.
            Query queryCode = devicesRef.orderByChild("filter").equalTo(curtainFilter);
            queryCode.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            if (snapshot.exists() && snapshot.getValue() != null) {
                                ControllerDetails details = snapshot.getValue(ControllerDetails.class);
                                if (details != null && details.getId() != null) {
                                    // A second check on the room id in the record itself; records
                                    // whose roomId differs are skipped even if their filter
                                    // matched.
                                    if(details.getRoomId().equals(roomId)) {
                                        SceneCurtainDetails sceneCurtainDetails = new SceneCurtainDetails();
                                        sceneCurtainDetails.setCurtainId(details.getId());
                                        sceneCurtainDetails.setUniqueKey(details.getId());
                                        // Every curtain starts unticked and takes its stored level
                                        // as the starting value the user can edit.
                                        sceneCurtainDetails.setChecked(false);
                                        sceneCurtainDetails.setCurtainLevel(details.getLevel());
                                        sceneCurtainDetails.setCurtainName(details.getName());
                                        sceneCurtainDetails.setCurtainType(details.getType());
                                        sceneCurtainDetails.setRoomId(details.getRoomId());
                                        sceneCurtainDetails.setRoomName(details.getRoomName());
                                        curtainList.add(sceneCurtainDetails);
                                    }
                                }
                            }
                        }

                        // The room can return records that all fail the checks above, so emptiness
                        // is judged on the built list and not only on whether the snapshot exists.
                        if (curtainList.size() <= 0) {
                            msgTV.setText("No curtain available !!");
                            msgTV.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            msgTV.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter reads curtainList directly, so a full refresh is enough
                            // to show the new rows.
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        msgTV.setText("No curtain available !!");
                        msgTV.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed read is only printed, and the screen keeps the state initView set
                    // up.
                    System.out.println("The read failed: " + databaseError.getMessage());
                }
            });
        }catch (Exception e){
            Toast.makeText(this,"setSensorData() : "+
                            e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        saveTV = findViewById(R.id.save_tv);
        titleTV = findViewById(R.id.title_tv);
        toolbar = findViewById(R.id.toolbar);

        findViewById(R.id.rl).setBackground(null);
        findViewById(R.id.appbr).setBackground(null);

        // Stays disabled until the first box is ticked; the checkbox listener toggles it after
        // that.
        saveTV.setEnabled(false);
        saveTV.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        titleTV.setText(CommonMethods.convertToFirstCapital("SELECT CURTAIN"));
        msgTV = findViewById(R.id.msgTV);

        recyclerView = (RecyclerView) findViewById(R.id.appliance_rv);
        // The database callback is normally still pending here, so the list is empty and the
        // message view shows whatever text the layout gives it.
        if (curtainList.size() <= 0) {
            msgTV.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            msgTV.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        mAdapter = new CurtainAdapter();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView.ItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }


    /**
     * Reuses the curtain row holder from SceneApplianceWithHeaderRAdapter but shows only the
     * checkbox and, for ticked rows, the level control that suits the curtain type.
     */
    private class CurtainAdapter extends RecyclerView.Adapter<SceneApplianceWithHeaderRAdapter.CurtainHolder> {

        @Override
        public SceneApplianceWithHeaderRAdapter.CurtainHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.curtain_layout, parent, false);
            return new SceneApplianceWithHeaderRAdapter.CurtainHolder(v);
        }

        @Override
        public void onBindViewHolder(final SceneApplianceWithHeaderRAdapter.CurtainHolder curtainHolder, final int pos) {
            try {
                if (curtainList.get(pos) != null) {
                    // Recycled holders may carry the visibility of an earlier row, so the level
                    // panel, switch and room name are hidden before the row's own state is
                    // applied.
                    curtainHolder.RL.setVisibility(View.GONE);
                    curtainHolder.aSwitch.setVisibility(View.GONE);
                    curtainHolder.roomNameTV.setVisibility(View.GONE);
                    curtainHolder.aCheck.setText(curtainList.get(pos).getCurtainName());
                    curtainHolder.aCheck.setChecked(curtainList.get(pos).isChecked());
                    // The switch is never shown, but its checked state decides below whether the
                    // level panel opens for this row.
                    if (curtainList.get(pos).isChecked())
                        curtainHolder.aSwitch.setChecked(true);
                    if (!curtainList.get(pos).getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                        curtainHolder.seekBar.setVisibility(View.GONE);
                        curtainHolder.radioGroup.setVisibility(View.VISIBLE);
                        curtainHolder.RL.setVisibility(View.VISIBLE);
                        // Non-rolling curtains: level 2 is open, level 1 is closed
                        if(curtainList.get(pos).getCurtainLevel()==2)
                            curtainHolder.radioGroup.check(R.id.radio_open);
                        else if(curtainList.get(pos).getCurtainLevel()==1)
                            curtainHolder.radioGroup.check(R.id.radio_close);
                    } else if (curtainList.get(pos).getCurtainType().equals("Rolling") && curtainHolder.aSwitch.isChecked()) {
                        curtainHolder.RL.setVisibility(View.VISIBLE);
                        curtainHolder.radioGroup.setVisibility(View.GONE);
                        curtainHolder.seekBar.setVisibility(View.VISIBLE);
                        // For rolling curtains the stored level is the seek bar progress itself,
                        // e.g. a level of 40 sets progress 40.
                        curtainHolder.seekBar.setProgress(curtainList.get(pos).getCurtainLevel());
                    }
                }

                // The listeners are replaced on every bind and capture pos, so each writes into
                // the entry this holder was last bound to.
                curtainHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Any id other than the close button maps to level 2 (open).
                        if (R.id.radio_close == checkedId) {
                            curtainList.get(pos).setCurtainLevel(1);
                        } else {
                            curtainList.get(pos).setCurtainLevel(2);
                        }
                    }
                });

                curtainHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Also fires when setProgress is called during binding, which writes the
                        // same level back.
                        curtainList.get(pos).setCurtainLevel(progress);
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                curtainHolder.aCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            curtainList.get(pos).setChecked(true);
                            curtainHolder.RL.setVisibility(View.VISIBLE);
                            curtainCount++;
                            curtainHolder.aSwitch.setChecked(true);
                            if (!curtainList.get(pos).getCurtainType().equals("Rolling")) {
                                curtainHolder.radioGroup.setVisibility(View.VISIBLE);
                                curtainHolder.seekBar.setVisibility(View.GONE);
                                // A non-rolling curtain with no open or close choice is unticked
                                // again; that re-runs this listener with false, so the count just
                                // raised by one drops back and the panel hides.
                                if (curtainHolder.radioGroup.getCheckedRadioButtonId() == -1) {
                                    curtainHolder.aCheck.setChecked(false);
                                }
                                // A choice already in the radio group is copied into the entry as
                                // soon as the box is ticked, without waiting for a new radio
                                // change.
                                if (curtainHolder.radioGroup.getCheckedRadioButtonId() == R.id.radio_open) {
                                    curtainList.get(pos).setCurtainLevel(2);
                                } else if (curtainHolder.radioGroup.getCheckedRadioButtonId() == R.id.radio_close) {
                                    curtainList.get(pos).setCurtainLevel(1);
                                }
                            } else {
                                curtainHolder.radioGroup.setVisibility(View.GONE);
                                curtainHolder.seekBar.setVisibility(View.VISIBLE);
                            }
                        } else {
                            curtainList.get(pos).setChecked(false);
                            curtainHolder.RL.setVisibility(View.GONE);
                            curtainCount--;
                            curtainHolder.aSwitch.setChecked(false);
                        }

                        // Decides the save button from the running count after each change, e.g.
                        // ticking two rows and unticking one leaves 1, so save stays enabled.
                        if (curtainCount > 0) {
                            saveTV.setEnabled(true);
                            saveTV.setTextColor(getResources().getColor(R.color.black17));
                        } else {
                            saveTV.setEnabled(false);
                            saveTV.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                });

                // A tap anywhere on the row flips the checkbox, which goes through the same
                // listener as a direct tick.
                curtainHolder.mainRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (curtainHolder.aCheck.isChecked()) {
                            curtainHolder.aCheck.setChecked(false);
                        } else {
                            curtainHolder.aCheck.setChecked(true);
                        }
                    }
                });
                // Applied again after the branches above, so the switch stays hidden even when a
                // row is ticked.
                curtainHolder.aSwitch.setVisibility(View.GONE);
            }catch (Exception e){
                Toast.makeText(CoreCurtainActivity.this,"cuetainList() : "+
                                e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int getItemCount() {
            return curtainList.size();
        }
    }
}
