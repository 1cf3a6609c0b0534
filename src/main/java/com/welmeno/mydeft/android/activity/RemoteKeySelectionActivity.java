/*
 * Shows the keys of one remote as a checklist for a scene and hands the checked keys back to the
 * caller. onCreate shows a loading dialog and builds the list, then reads the SceneRemoteDetails
 * and position extras. If details are present, it attaches a lasting listener on
 * remoteKey1/<irid>/<remoteId>, and each change rebuilds the static remoteKeyList, with checks
 * taken from the details' selected tag list. On back, the checked keys become three parallel lists
 * stored in the details, which are returned with the position as the result. onDestroy detaches
 * the listener and clears the static list.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.SceneRemoteKeySelectionAdapter;
import com.welmeno.mydeft.android.model.RemoteKeyDetails;
import com.welmeno.mydeft.android.model.SceneRemoteDetails;
import com.welmeno.mydeft.android.model.SceneRemoteKey;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;

public class RemoteKeySelectionActivity extends AppCompatActivity {

    private String TAG = "RemoteKeySelectionActivity";
    /**
     * Defaults to -1 when the "position" extra is missing; it is returned unchanged to the caller.
     */
    private int remotePos = -1;

    private RecyclerView recyclerView;
    private SceneRemoteKeySelectionAdapter mAdapter;
    /**
     * Public and static, so it outlives this instance. It is replaced on every data change, and
     * onDestroy empties it and sets it to null.
     */
    public static ArrayList<SceneRemoteKey> remoteKeyList;
    private SceneRemoteDetails sceneRemoteDetails;
    private SimpleArcDialog mDialog;
    private Query remoteKeyQuery;
    private ValueEventListener valueEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_key_selection);

        mDialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        mDialog.setConfiguration(configuration);
        // The dialog is cancelable because without remote details no query runs and nothing else
        // would dismiss it.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
        GlobalApplication.getInstance().setToolbar(this, " Select Remote Keys ", "");
        initView();
        // Must follow initView, since it configures the RecyclerView found there. The adapter gets
        // only this activity, not a list.
        setAdapterData();
        Intent intent = getIntent();
        if (intent != null) {
            sceneRemoteDetails = (SceneRemoteDetails) intent.getSerializableExtra("remoteDetails");
            if (sceneRemoteDetails != null) {
                System.out.println(sceneRemoteDetails.getRemoteId() + "Remote Details");
            }
            remotePos = intent.getIntExtra("position", -1);
            if (sceneRemoteDetails != null) {
                setRemoteKey();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item reaches the superclass handler.
        return true;
    }

    /**
     * setting adapter data for list
     */
    private void setAdapterData() {
        mAdapter = new SceneRemoteKeySelectionAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration sceneDividerItemDecoration = new SceneDividerItemDecoration(this);
        recyclerView.addItemDecoration(sceneDividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.remote_list);
    }

    /**
     * getting the remote key details
     */
    private void setRemoteKey() {
        remoteKeyQuery = GlobalApplication.firebaseRef.child("remoteKey1")
                .child("" + sceneRemoteDetails.getIrid()).child(sceneRemoteDetails.getRemoteId());
        // addValueEventListener keeps listening, so each server change rebuilds the list. The
        // query and listener are kept in fields so that onDestroy can detach them.
        valueEventListener = remoteKeyQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // A new list on every event means the checked states are recomputed from the
                // incoming selected tag list, not carried over from the previous list.
                remoteKeyList = new ArrayList<>();
                if (dataSnapshot.exists()) {
                    for (DataSnapshot keySnapshot : dataSnapshot.getChildren()) {
                        RemoteKeyDetails remoteKeyDetails = keySnapshot.getValue(RemoteKeyDetails.class);
                        if (remoteKeyDetails != null) {
                            System.out.println(remoteKeyDetails.getKeyTag() + " " + remoteKeyDetails.getNewKeyName());
                        }
                        // Children whose keyTag is null or empty are skipped. The shown name
                        // prefers newKeyName and falls back to keyTag.
                        if (remoteKeyDetails != null && remoteKeyDetails.getKeyTag() != null && !remoteKeyDetails.getKeyTag().equals("")) {
                            if (remoteKeyDetails != null) {
                                SceneRemoteKey sceneRemoteKey = new SceneRemoteKey();
                                if (remoteKeyDetails.getNewKeyName() != null && !remoteKeyDetails.getNewKeyName().equals("")) {
                                    sceneRemoteKey.setKeyName(remoteKeyDetails.getNewKeyName());
                                } else {
                                    sceneRemoteKey.setKeyName(remoteKeyDetails.getKeyTag());
                                }
                                // The stored tag is the key id as text (keyid 5 becomes "5"),
                                // which is the form compared against the selected tag list below
                                // and returned in tagList.
                                sceneRemoteKey.setKeyTag("" + remoteKeyDetails.getKeyid());
                                sceneRemoteKey.setCommand(remoteKeyDetails.getCommand());
                                if (sceneRemoteDetails.getSelectedKeyTagList() != null && sceneRemoteDetails.getSelectedKeyTagList().contains(
                                        "" + remoteKeyDetails.getKeyid())) {
                                    sceneRemoteKey.setChecked(true);
                                } else {
                                    sceneRemoteKey.setChecked(false);
                                }
                                remoteKeyList.add(sceneRemoteKey);
                            }
                        }
                    }
                    // The adapter is notified only when the node exists. For a missing node the
                    // list becomes empty, but the adapter is not told.
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(RemoteKeySelectionActivity.this, databaseError.getDetails(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops callbacks from rebuilding the static list or touching the
        // dialog after the activity is gone.
        if (remoteKeyQuery != null && valueEventListener != null) {
            remoteKeyQuery.removeEventListener(valueEventListener);
        }
        if (remoteKeyList != null) {
            remoteKeyList.clear();
            remoteKeyList = null;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        if (mAdapter != null) {
            mAdapter = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The three lists stay index-aligned. For example, if keys A, B and C have A and C
        // checked, the names are [A, C] and the tags and commands follow the same order. With no
        // list yet, all three lists are empty, and the details' previous selection is overwritten
        // with these empty lists.
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<String> tagList = new ArrayList<>();
        ArrayList<String> commandList = new ArrayList<>();
        int count = remoteKeyList != null ? remoteKeyList.size() : 0;
        for (int i = 0; i < count; i++) {
            if (remoteKeyList.get(i).isChecked()) {
                nameList.add(remoteKeyList.get(i).getKeyName());
                tagList.add(remoteKeyList.get(i).getKeyTag());
                commandList.add(remoteKeyList.get(i).getCommand());
            }
        }
        sceneRemoteDetails.setSelectedKeyNameList(nameList);
        sceneRemoteDetails.setSelectedKeyTagList(tagList);
        sceneRemoteDetails.setCommandList(commandList);
        // Reuses the launching intent as the result, replacing its "remoteDetails" and "position"
        // extras. setResult runs before super.onBackPressed so that the result is in place when
        // the activity finishes.
        Intent intent = getIntent();
        intent.putExtra("remoteDetails", sceneRemoteDetails);
        intent.putExtra("position", remotePos);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
