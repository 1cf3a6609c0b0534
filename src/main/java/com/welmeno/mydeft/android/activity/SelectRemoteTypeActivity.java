/*
 * Lets the user pick a brand for one remote type, then opens RecordedRemoteTestingActivity for
 * that brand. onCreate reads the type and three ids from the launching intent, shows a blocking
 * loader and sets the toolbar. remoteListInitialization then maps the type label to its database
 * spelling and reads the brand nodes once. That read fills brandKeyValue and chains to
 * getRemoteRemotes, which reads the recorded remotes of the same type and turns each remote key
 * into a brand name in brandList, the adapter's data. When a row is tapped, its name is turned
 * back into its brand key and sent on with the ids.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.user.RecyclerItemClickListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelectRemoteTypeActivity extends AppCompatActivity {

    private Context                 context;
    private RecyclerView            recyclerView;
    private RemoteTypeListAdapter   adapter;
    /**
     * Holds the raw label from the intent until remoteListInitialization replaces it with the
     * normalized form from getRemoteType; the "remoteType" extra sent on a tap carries the
     * normalized form.
     */
    private String         remoteType;
    /**
     * Brand key to display name, filled once by the brand read and searched by value when a row is
     * tapped.
     */
    private Map<String, String> brandKeyValue = new HashMap<>();
    /**
     * Null until getRemoteDbReference runs, which sets it to the lower-camel node name sent as the
     * "remoteTypeName" extra.
     */
    private String remoteDbRemoteTypeName ;
    /**
     * Row data for the adapter; position i in the list is row i on screen, so the tap handler
     * indexes it with the clicked position.
     */
    private ArrayList<String>              brandList = new ArrayList<>();
    private SimpleArcDialog dialog;
    private String hardwareId,remoteId,roomId;
    /**
     * Hidden until getRemoteRemotes finds recorded remotes.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_remote_type);
        context = this;

        // Missing extras leave the fields null; remoteType must not be null, because getRemoteType
        // switches on it and a switch on a null String throws NullPointerException.
        if (getIntent() != null) {
            this.remoteType = getIntent().getStringExtra("remoteType");
            this.hardwareId = getIntent().getStringExtra("hardwareId");
            this.remoteId = getIntent().getStringExtra("remoteId");
            this.roomId = getIntent().getStringExtra("roomId");
        }
        view = findViewById(R.id.view);
        view.setVisibility(View.GONE);
        initDialog();
        // Must run before remoteListInitialization, which overwrites remoteType; the title
        // therefore shows the label as passed in, e.g. " Select Set-top box" rather than "SETTOP
        // BOX".
        setToolBarDetails();
        remoteListInitialization();
    }

    private void initDialog() {
        // The loader cannot be cancelled by touch or back. Only the database callbacks close it:
        // the brand read when no brands exist, or the remote read on any result.
        dialog = new SimpleArcDialog(this);
        ArcConfiguration config = new ArcConfiguration(this);
        config.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        config.setText("Breathe ...");
        config.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(config);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
 }

    private void setToolBarDetails() {

        GlobalApplication.getInstance().setToolbar(SelectRemoteTypeActivity.this, " Select "+remoteType, "");
    }

    private void remoteListInitialization() {

        // Example: "Set-top box" becomes "SETTOP BOX", which the two reference methods map to the
        // setTopBox node; "Fan" becomes "fan"; a label not in the switch passes through unchanged.
        remoteType = getRemoteType(remoteType);

        // A single-value listener delivers one snapshot and then detaches, so this brand read and
        // its chained remote read each run once per activity creation.
        getRemoteBrandDbReference(remoteType).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //check whether the snapshot is exists or not
                if(dataSnapshot != null && dataSnapshot.exists()) {
                    for (DataSnapshot brandDetailSnapshot : dataSnapshot.getChildren()) {

                        String brandKey = brandDetailSnapshot.getKey();
                        // The display name is the brand's "string" child; if that child is missing
                        // the value is null.
                        String brandValue = brandDetailSnapshot.child("string").getValue(String.class);
                        // Brand key -> display name (the brand's "string" child).
                        brandKeyValue.put(brandKey,brandValue);
                    }
                    // Chained inside this callback so that the brand map is complete before remote
                    // keys are looked up in it.
                    getRemoteRemotes(brandKeyValue);
                }else{
                    //if there are no brands in the corresponding db reference then dismiss the dialog
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                        // The toast sits inside the dialog check, so it appears only if the loader
                        // was still showing.
                        Toast.makeText(context, "No brand list", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The adapter is attached while brandList is still empty; rows appear only after
        // getRemoteRemotes calls notifyDataSetChanged.
        adapter = new RemoteTypeListAdapter();

        recyclerView = (RecyclerView)findViewById(R.id.brand_rv);
        // One span in vertical orientation lays the rows out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        final SceneDividerItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {

                String brandKey = null;
                for(Map.Entry<String, String> entry : brandKeyValue.entrySet()) {
                    // brandKeyValue maps brand key to display name, so the tapped row's name is
                    // matched against the map values and the map key is the one sent on. With no
                    // match, brandKey stays null and the extra carries the text "null".
                    if(entry.getValue().equals(""+brandList.get(i))) {
                        brandKey = entry.getKey();
                        break;
                    }
                }

                // Passes the normalized type, its database node name, the resolved brand key and
                // the three ids from the launching intent.
                Intent modelIntent = new Intent(context, RecordedRemoteTestingActivity.class);
                modelIntent.putExtra("remoteType",""+remoteType);
                modelIntent.putExtra("remoteTypeName",""+remoteDbRemoteTypeName);
                modelIntent.putExtra("brand",""+brandKey);
                modelIntent.putExtra("hardwareId",hardwareId);
                modelIntent.putExtra("remoteId",remoteId);
                modelIntent.putExtra("roomId",roomId);
                startActivity(modelIntent);
            }
        }));
    }

    //retrieve the recorded remotes of the remote type and map their keys through the brand map
    private void getRemoteRemotes(final Map<String, String> remoteBrandName) {

        // Besides returning the node, getRemoteDbReference sets remoteDbRemoteTypeName. Rows exist
        // only after this read completes, so that field is already set by the time any row can be
        // tapped.
        DatabaseReference remoteDbReference = getRemoteDbReference(remoteType);
        remoteDbReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

            //dismiss the dialog
            if(dialog!=null && dialog.isShowing()){dialog.dismiss();}
            //check whether the snapshot is exists or not
                if(dataSnapshot != null && dataSnapshot.exists()) {
                    ArrayList<String> brandArrayList = new ArrayList<>();
                    for (DataSnapshot remoteDetailSnapshot : dataSnapshot.getChildren()) {

                        // Each remote's key is looked up as a brand key. Example: if remote "b1"
                        // exists and brandKeyValue maps "b1" to "Acme", the row reads "Acme". A
                        // remote key with no brand entry adds null.
                        brandArrayList.add(remoteBrandName.get(remoteDetailSnapshot.getKey()));
                    }
                    // Appended rather than replaced, which gives the same result here because the
                    // read runs only once.
                    brandList.addAll(brandArrayList);
                    view.setVisibility(View.VISIBLE);
                    //update the data in adapter
                    adapter.notifyDataSetChanged();
                }else{
                    //if no recorded remote is found for the remote type then show a toast
                    Toast.makeText(context, "no recorded remote found !!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Turns the label shown to the user into the spelling the two reference switches expect; AC,
     * TV, DVD, IR Fan and Music System keep their spelling, and the other four change case or
     * form.
     */
    public String getRemoteType(String remoteType) {

        switch (remoteType) {

            case "AC":
                remoteType = "AC";
                break;

            case "TV":
                remoteType = "TV";
                break;

            case "DVD":
                remoteType = "DVD";
                break;

            case "Fan":
                remoteType = "fan";
                break;

            case "IR Fan":
                remoteType = "IR Fan";
                break;

            case "Mood Light":
                remoteType = "MOOD LIGHT";
                break;

            case "Set-top box":
                remoteType = "SETTOP BOX";
                break;

            case "Music System":
                remoteType = "Music System";
                break;

            case "Projector":
                remoteType = "PROJECTOR";
                break;
        }

        return remoteType;
    }


    /**
     * Picks remoteBrands/<node> for a normalized type and returns null for any other value;
     * remoteListInitialization calls a method on the result directly, so only the nine listed
     * values can be used.
     */
    public DatabaseReference getRemoteBrandDbReference(String remoteType) {
        DatabaseReference remoteDbReference = null;
        switch (remoteType) {
            case "AC":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("ac");
                break;

            case "TV":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("tv");
                break;

            case "DVD":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("dvd");
                break;

            case "fan":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("fan");
                break;

            case "IR Fan":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("irFan");
                break;

            case "MOOD LIGHT":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("moodLight");
                break;

            case "SETTOP BOX":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("setTopBox");
                break;

            case "Music System":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("musicSystem");
                break;

            case "PROJECTOR":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteBrands")
                        .child("projector");
                break;
        }
        return remoteDbReference;
    }

    /**
     * Same nine types as getRemoteBrandDbReference but under remoteDatabase, and each branch also
     * records the node name in remoteDbRemoteTypeName; an unlisted type returns null and leaves
     * that field unchanged.
     */
    public DatabaseReference getRemoteDbReference(String remoteType) {
        DatabaseReference remoteDbReference = null;
        switch (remoteType) {
            case "AC":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("ac");
                remoteDbRemoteTypeName = "ac";
                break;

            case "TV":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("tv");
                remoteDbRemoteTypeName = "tv";
                break;

            case "DVD":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("dvd");
                remoteDbRemoteTypeName = "dvd";
                break;

            case "fan":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("fan");
                remoteDbRemoteTypeName = "fan";
                break;

            case "IR Fan":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("irFan");
                remoteDbRemoteTypeName = "irFan";
                break;

            case "MOOD LIGHT":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("moodLight");
                remoteDbRemoteTypeName = "moodLight";
                break;

            case "SETTOP BOX":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("setTopBox");
                remoteDbRemoteTypeName = "setTopBox";
                break;

            case "Music System":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("musicSystem");
                remoteDbRemoteTypeName = "musicSystem";
                break;

            case "PROJECTOR":
                remoteDbReference = GlobalApplication.firebaseRef.child("remoteDatabase")
                        .child("projector");
                remoteDbRemoteTypeName = "projector";
                break;

        }
        return remoteDbReference;
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling, so the activity is closed even if super did
        // not close it.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves the same as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Inner class, so it reads the outer brandList directly; the row count and text always reflect
     * that list's current contents.
     */
    public class RemoteTypeListAdapter extends RecyclerView.Adapter<RemoteTypeListAdapter.RemoteTypeViewHolder> {
        @Override
        public RemoteTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.remote_brand_list_item, parent, false);
            return new RemoteTypeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RemoteTypeViewHolder holder, int position) {
            if (holder != null) {
                // Binds the brand name at this position; a null entry from an unmatched remote key
                // is passed straight to setText.
                holder.remote_brand_name_tv.setText(brandList.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return brandList.size();
        }

        /**
         * Caches the brand TextView so binding does not repeat the view lookup for each row.
         */
        public class RemoteTypeViewHolder extends RecyclerView.ViewHolder {
            TextView remote_brand_name_tv;

            public RemoteTypeViewHolder(View itemView) {
                super(itemView);
                remote_brand_name_tv = (TextView) itemView.findViewById(R.id._remote_brand_name_tv);
            }
        }
    }
}
