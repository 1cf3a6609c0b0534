/*
 * Lets the user pick appliances from one room to pass on to a routine or a geofence. onCreate
 * reads selectionType, roomId, startedBy and GeofencingId from the intent. getRoomwiseHardwareID
 * then queries the Firebase "devices" node for entries whose filter equals "<uid>_<roomId>".
 * getApplianceList issues one single-value read per matching hardware ID under "applianceDetails"
 * and turns each RoomAppliance into a SceneApplianceDetails. It builds the RecyclerView when the
 * callback counter reaches the number of IDs. The inner adapter edits each item's checked flag,
 * state and dim value in place while appCount drives the save button, and saveOperation sends the
 * checked items on.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Geofencing.AddGeofencingActivity;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.AISchedulerControllerSelectionRAdapter;
import com.welmeno.mydeft.android.model.RoomAppliance;
import com.welmeno.mydeft.android.model.SceneApplianceDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ApplianceSelectionActivity extends AppCompatActivity implements View.OnClickListener
{
    private RecyclerView mRecyclerView;
    private ArrayList<SceneApplianceDetails> sceneApplianceDetails;
    private Toolbar toolbar;
    private Context mContext;
    private TextView mSaveBtn, msgTV;
    /**
     * Number of checked rows, kept by the adapter's click handlers. setSaveEnable treats any value
     * above zero as something to save.
     */
    private int appCount=0;
    private AppliaceAdapter mAdapter;
    /**
     * The default is replaced in onCreate by the "roomId" intent extra, which is null when the
     * extra is absent.
     */
    private String roomId = "01";
    private String GeofencingId;
    /**
     * Controller keys found for the room. Its size is the number of applianceDetails replies that
     * getApplianceList waits for.
     */
    private ArrayList<String> hardwareList;
    /**
     * When it is non-null and not the literal string "null", saving opens the geofencing screen
     * instead of the routine screen.
     */
    private String startedBy;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appliance_selection);
        mContext=this;
        selectionType = getIntent().getStringExtra("selectionType");
        roomId = getIntent().getStringExtra("roomId");
        startedBy = getIntent().getStringExtra("startedBy");
        GeofencingId = getIntent().getStringExtra("GeofencingId");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable (R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // The query only starts here. Firebase delivers listener callbacks on the main thread
        // after onCreate returns, so initView has already set msgTV and mRecyclerView when
        // getApplianceList uses them.
        getRoomwiseHardwareID();
        initView();
    }
    /**
     * One-based counter of applianceDetails callbacks. It is compared with hardwareList.size() to
     * detect the last reply.
     */
    int count;

    public void getRoomwiseHardwareID()
    {
        try {
            hardwareList = new ArrayList<String>();

            // For example, uid "abc" and roomId "01" give the filter "abc_01". If there is no
            // signed-in user, the exception is recorded by the outer catch and the query is never
            // sent, so the screen stays on "Please wait ...".
            String filterValue = FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + roomId;
            GlobalApplication.firebaseRef.child("devices").orderByChild("filter").equalTo(filterValue + "")
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override public void onDataChange(DataSnapshot dataSnapshot) {
                            try
                            {
                                if (dataSnapshot.exists())
                                {
                                    for (DataSnapshot requestSnapshot : dataSnapshot.getChildren())
                                    {
                                        // Only children whose key begins with "C" and that carry a
                                        // roomId value are kept as hardware IDs.
                                        if (requestSnapshot.exists() && requestSnapshot.getKey().
                                                startsWith("C") &&
                                                requestSnapshot.child("roomId").getValue(String.class)
                                                        != null) {

                                            hardwareList.add(requestSnapshot.getKey());
                                        }
                                    }
                                }
                                // This call runs even when nothing matched, so the empty-list
                                // message replaces the waiting text.
                                getApplianceList();
                            } catch (Exception e)
                            {
                                Toast.makeText(ApplianceSelectionActivity.this, "" + e.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Log.d("", "--- test " + databaseError.getMessage());
                        }
                    });

        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);

            Log.d("", "--- test " + e.getMessage());

        }
    }

    public void getApplianceList(){
        try {
            // count starts at 1 so the n-th reply sees count == n. With three hardware IDs, the
            // third reply to arrive, whichever ID it belongs to, builds the list. With no IDs no
            // read is sent and only the message is set.
            count=1;
            if (hardwareList.size()==0)
                msgTV.setText(" No Appliance Available !!");
            // A fresh list is shared by all the per-hardware listeners below, and each of them
            // appends to it as its reply arrives.
            sceneApplianceDetails=new ArrayList<>();
            for (int i = 0; i < hardwareList.size(); i++) {
                GlobalApplication.firebaseRef.child("applianceDetails").child(hardwareList.get(i))
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override public void onDataChange(DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists())
                                {
                                    for (DataSnapshot requestSnapshot : dataSnapshot.getChildren())
                                    {
                                        // Each child under applianceDetails/<hardwareId> is mapped
                                        // to RoomAppliance. Rows without an id or an appliance
                                        // name are skipped.
                                        RoomAppliance roomAppliance = requestSnapshot.getValue(RoomAppliance.class);
                                        if (roomAppliance != null && roomAppliance.getId() != null
                                                && roomAppliance.getApplianceName() != null)
                                        {
                                            SceneApplianceDetails applianceDetails=new SceneApplianceDetails();
                                            applianceDetails.setAppName(roomAppliance.getApplianceName());
                                            // New rows start unchecked with state 1 (the adapter
                                            // shows the switch as on only for state 2) and dim
                                            // value 0. The current level copies the dimmable value
                                            // only for dimmable appliances and is 0 otherwise.
                                            applianceDetails.setState(1);
                                            applianceDetails.setChecked(false);
                                            applianceDetails.setDimValue(0);
                                            if(roomAppliance.isDimmable()) {
                                                applianceDetails.setCurrentLevel(roomAppliance.getDimableValue());
                                            }else {
                                                applianceDetails.setCurrentLevel(0);
                                            }
                                            applianceDetails.setCurrentState(roomAppliance.isState());
                                            applianceDetails.setHardwareId(roomAppliance.getHardwareId());
                                            applianceDetails.setMinDimming(roomAppliance.getMinDimming());
                                            applianceDetails.setMaxDimming(roomAppliance.getMaxDimming());
                                            applianceDetails.setDimmable(roomAppliance.isDimmable());
                                            applianceDetails.setSlaveID(roomAppliance.getSlaveId());
                                            applianceDetails.setAppId(roomAppliance.getId());
                                            applianceDetails.setRoomId(roomAppliance.getRoomId());
                                            applianceDetails.setRoomName(roomAppliance.getRoomName());
                                            // The key joins hardware and appliance IDs, for
                                            // example "C12" and "3" give "C12:3".
                                            applianceDetails.setUniqueKey(roomAppliance.getHardwareId() + ":" + roomAppliance.getId());
                                            sceneApplianceDetails.add(applianceDetails);
                                        }
                                    }
                                }

                                // the list is shown once the last hardware's appliances have arrived
                                if (count==hardwareList.size()){
                                    // The adapter, layout manager and divider are attached only in
                                    // this branch, so the list stays empty until the last reply
                                    // arrives.
                                    mAdapter=new AppliaceAdapter(sceneApplianceDetails);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ApplianceSelectionActivity.this, LinearLayoutManager.VERTICAL, false);
                                    SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(ApplianceSelectionActivity.this);
                                    mRecyclerView.addItemDecoration(dividerItemDecoration);
                                    mRecyclerView.setLayoutManager(layoutManager);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                    msgTV.setText(" No Appliance Available !!");
                                    // The text is reset first; then the list is shown when it has
                                    // rows, and otherwise the message is shown.
                                    if (sceneApplianceDetails != null && sceneApplianceDetails.size() > 0)
                                    {
                                        msgTV.setVisibility(View.GONE);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                    } else
                                    {
                                        msgTV.setVisibility(View.VISIBLE);
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                                // The increment comes after the check, so the comparison counts
                                // every reply received so far, including this one.
                                count++;
                            }
                            // A cancelled read does not advance count, so the list is built only
                            // if every per-hardware read completes.
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        });
            }


        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /**
     * The waiting message stays visible until getApplianceList decides between the list and the
     * empty-list message.
     */
    private void initView()
    {
        mRecyclerView = (RecyclerView) findViewById(R.id.appliance_rv);
        msgTV=(TextView) findViewById(R.id.msgTV);
        mSaveBtn = (TextView) findViewById(R.id.save_tv);
        mSaveBtn.setOnClickListener(this);
        sceneApplianceDetails =new ArrayList<>();
        msgTV.setVisibility(View.VISIBLE);
        msgTV.setText("Please wait ...");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The toolbar's up arrow goes through onBackPressed. True is returned for every item, so no
     * menu selection is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId()==R.id.save_tv)
            saveOperation();
    }

    /**
     * Above zero the button is enabled and darkened. At zero only the colour changes to gray; the
     * enabled flag is left as it was.
     */
    private void setSaveEnable()
    {
        if(appCount>0)
        {
            mSaveBtn.setTextColor(getResources().getColor(R.color.black17));
            mSaveBtn.setEnabled(true);
        }else
        {
            mSaveBtn.setTextColor(getResources().getColor(R.color.home_card_gray));
        }
    }
    private String selectionType;
    /**
     * Checked items are gathered in list order. The adapter works on this same list object, so its
     * edits to state and dim value are what gets sent.
     */
    private void saveOperation() {
        try {
            ArrayList<SceneApplianceDetails> applianceDetailsArrayList = new ArrayList<>();
            for (int i = 0; i < sceneApplianceDetails.size(); i++) {
                if (sceneApplianceDetails.get(i).isChecked())
                    applianceDetailsArrayList.add(sceneApplianceDetails.get(i));
            }
            // An empty selectionType sends nothing. Otherwise both targets receive the same
            // bundle, with keys "appliance_list", "type" and "GeofencingId", under the extra
            // "bundle". startedBy decides whether AddGeofencingActivity or AddRoutine is opened.
            if (!selectionType.equals("")) {
                if (startedBy != null && !startedBy.equals("null")) {

                    Intent intent = new Intent(ApplianceSelectionActivity.this,
                            AddGeofencingActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList("appliance_list", applianceDetailsArrayList);
                    mBundle.putString("type", "" + selectionType);
                    mBundle.putString("GeofencingId", GeofencingId);
                    intent.putExtra("bundle", mBundle);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(ApplianceSelectionActivity.this,
                            AddRoutine.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList("appliance_list", applianceDetailsArrayList);
                    mBundle.putString("type", "" + selectionType);
                    mBundle.putString("GeofencingId", GeofencingId);
                    intent.putExtra("bundle", mBundle);
                    startActivity(intent);
                }
            }

        } catch (Exception e) {
            Toast.makeText(mContext, "saveOperation() :"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override protected void onStop()
    {
        super.onStop();
    }
    
    @Override protected void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override protected void onPause()
    {
        super.onPause();
    }
    
    @Override protected void onRestart()
    {
        super.onRestart();
    }

    /**
     * Binds each SceneApplianceDetails to an ApplianceHolder inflated from appliance_item. A null
     * list becomes an empty one, so getItemCount returns zero instead of failing.
     */
    private class AppliaceAdapter extends RecyclerView.Adapter<AISchedulerControllerSelectionRAdapter.ApplianceHolder>
    {
        ArrayList<SceneApplianceDetails> sceneApplianceDetails;
        public AppliaceAdapter(ArrayList<SceneApplianceDetails> sceneApplianceDetails) {
            if (sceneApplianceDetails==null)
                this.sceneApplianceDetails =new ArrayList<>();
            else
                this.sceneApplianceDetails=sceneApplianceDetails;
        }
        
        @Override
        public AISchedulerControllerSelectionRAdapter.ApplianceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.appliance_item, parent, false);
            return new AISchedulerControllerSelectionRAdapter.ApplianceHolder(view);
        }

        @Override
        public void onBindViewHolder(final AISchedulerControllerSelectionRAdapter.ApplianceHolder holder,
                                     final int position)
        {
            if (sceneApplianceDetails.get(position)!=null) {
                holder.aCheck.setText(sceneApplianceDetails.get(position).getAppName());
                // With an empty selectionType the switch and seek bar are hidden first. The
                // dimmable branches below can still set the seek bar's visibility again.
                if(selectionType.equals("")){
                    holder.aSwitch.setVisibility(View.GONE);
                    holder.seekBar.setVisibility(View.GONE);
                }
                // State 2 shows the switch as on; any other value shows it as off.
                if (sceneApplianceDetails.get(position).getState() == 2) {
                    holder.aSwitch.setChecked(true);
                } else {
                    holder.aSwitch.setChecked(false);
                }
                if (sceneApplianceDetails.get(position).isChecked()) {
                    holder.aCheck.setChecked(true);
                } else {
                    holder.aCheck.setChecked(false);
                }
                // A nonzero maximum dimming sets the seek bar's maximum. For dimmable rows the
                // range is set again further down.
                if (sceneApplianceDetails.get(position).getMaxDimming()!=0)
                    holder.seekBar.setMax(sceneApplianceDetails.get(position).getMaxDimming());

                // Progress is reset to 0 before the stored dim value is applied, so a recycled
                // holder does not keep the value of its previous row.
                holder.seekBar.setProgress(0);
                // The seek bar is visible only for dimmable rows whose switch is on, and it gets
                // the stored dim value either way.
                if (sceneApplianceDetails.get(position).isDimmable() && holder.aSwitch.isChecked())
                {
                    holder.seekBar.setVisibility(View.VISIBLE);
                    holder.seekBar.setProgress(sceneApplianceDetails.get(position).getDimValue());
                } else
                {
                    holder.seekBar.setVisibility(View.GONE);
                    holder.seekBar.setProgress(sceneApplianceDetails.get(position).getDimValue());
                }
                if (sceneApplianceDetails.get(position).isDimmable()) {
                    // A dim type that is set and differs from dimmingType[0] gives a range of 1 to
                    // 99. Otherwise the range runs from minDimming to 5, and a minDimming of 0
                    // becomes 1: minDimming 2 gives 2 to 5, and 0 gives 1 to 5.
                    if (sceneApplianceDetails.get(position).getDimType()!=null
                            && !sceneApplianceDetails.get(position).getDimType().equals(GlobalApplication.getInstance().dimmingType[0])) {
                        holder.seekBar.setMin(1);
                        holder.seekBar.setMax(99);
                    }else {
                        if (sceneApplianceDetails.get(position).getMinDimming()!=0) {
                            holder.seekBar.setMin(sceneApplianceDetails.get(position).getMinDimming());
                        }
                        else
                        {
                            holder.seekBar.setMin(1);
                        }
                        holder.seekBar.setMax(5);
                    }
                    holder.seekBar.setProgress(sceneApplianceDetails.get(position).getDimValue());
                }else {
                    holder.seekBar.setVisibility(View.GONE);
                }
            }
            // By the time this runs the checkbox has already toggled, so appCount is adjusted from
            // the model's old checked flag before the model is updated. Unchecking also turns the
            // switch off and resets state to 1 and dim value to 0.
            holder.aCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sceneApplianceDetails.get(position).isChecked()){
                        appCount--;
                    }
                    else {
                        appCount++;
                    }
                    if (holder.aCheck.isChecked()) {
                        sceneApplianceDetails.get(position).setChecked(true);
                    } else {
                        holder.aSwitch.setChecked(false);
                        sceneApplianceDetails.get(position).setChecked(false);
                        sceneApplianceDetails.get(position).setState(1);
                        sceneApplianceDetails.get(position).setDimValue(0);
                    }
                    setSaveEnable();
                }
            });
            // A tap on the row toggles the checkbox itself. It applies the same count change and
            // resets as a direct checkbox tap.
            holder.RL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (holder.aCheck.isChecked()) {
                        holder.aCheck.setChecked(false);
                        appCount--;

                        holder.aSwitch.setChecked(false);
                        sceneApplianceDetails.get(position).setChecked(false);
                        sceneApplianceDetails.get(position).setState(1);
                        sceneApplianceDetails.get(position).setDimValue(0);
                    } else {
                        holder.aCheck.setChecked(true);
                        sceneApplianceDetails.get(position).setChecked(true);
                        appCount++;
                    }
                    setSaveEnable();
                }
            });
            // Turning the switch on checks the row, sets state 2 and shows the seek bar for
            // dimmable items; appCount rises only if the row was unchecked before. Turning it off
            // hides the seek bar but keeps its space, and sets state 1 only for a checked row,
            // which stays checked.
            holder.aSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!sceneApplianceDetails.get(position).isChecked()){
                        appCount++;
                    }
                    if (holder.aSwitch.isChecked()) {
                        if (sceneApplianceDetails.get(position).isDimmable())
                            holder.seekBar.setVisibility(View.VISIBLE);
                        holder.aCheck.setChecked(true);
                        sceneApplianceDetails.get(position).setState(2);
                        sceneApplianceDetails.get(position).setChecked(true);
                    } else {
                        holder.seekBar.setVisibility(View.INVISIBLE);
                        if (sceneApplianceDetails.get(position).isChecked())
                            sceneApplianceDetails.get(position).setState(1);
                    }
                    setSaveEnable();
                }
            });

            holder.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // Only user drags store a dim value, so the setProgress calls made during
                    // binding never write back into the model.
                    if (fromUser) {
                        sceneApplianceDetails.get(position).setDimValue(value);
                    }
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                }
            });

        }

        @Override
        public int getItemCount()
        {
            return sceneApplianceDetails.size();
        }
    }
}
