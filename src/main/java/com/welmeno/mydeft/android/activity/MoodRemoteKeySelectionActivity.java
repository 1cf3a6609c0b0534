/*
 * Lists the keys of one remote, read from Firebase at remoteKey1/<irid>/<remoteId> for the
 * MoodRemoteDetails passed in the launching intent, so the user can tick which keys belong to a
 * mood. Each Firebase update rebuilds a public static list of MoodRemoteKey rows. Keys already in
 * the details' selected tag list come back checked, with their saved on/off time flags. On back,
 * the checked rows are copied into parallel lists on the same details object, which is returned as
 * the activity result with the original position. onDestroy removes the Firebase listener and
 * clears the static list.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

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
import com.welmeno.mydeft.android.adapters.MoodRemoteKeySelectionAdapter;
import com.welmeno.mydeft.android.model.RemoteKeyDetails;
import com.welmeno.mydeft.android.model.mood.MoodRemoteDetails;
import com.welmeno.mydeft.android.model.mood.MoodRemoteKey;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

import java.util.ArrayList;

public class MoodRemoteKeySelectionActivity extends AppCompatActivity {

    private String TAG = MoodRemoteKeySelectionActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private SimpleArcDialog mDialog;
    private MoodRemoteKeySelectionAdapter mAdapter;
    /**
     * Static, so it outlives this activity; it is rebuilt on every Firebase update, read in
     * onBackPressed, and cleared and nulled in onDestroy.
     */
    public static ArrayList<MoodRemoteKey> remoteKeyList;
    private MoodRemoteDetails moodRemoteDetails;
    private Query remoteKeyQuery;
    private ValueEventListener valueEventListener;
    /**
     * Stays -1 when the intent has no "position" extra, and is passed back unchanged in the
     * result.
     */
    private int remotePos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_remote_key_selection);
        mDialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Please wait...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        mDialog.setConfiguration(configuration);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // Dismissed on the first Firebase callback; with no remoteDetails extra no query runs, so
        // it stays up until the user cancels it.
        mDialog.show();
        GlobalApplication.getInstance().setToolbar(this," Select Remote Keys ","");
        // Must run before setAdapterData, which uses recyclerView.
        initView();
        setAdapterData();
        Intent it = getIntent();
        if (it != null) {
            moodRemoteDetails = (MoodRemoteDetails) it.getSerializableExtra("remoteDetails");
            remotePos = it.getIntExtra("position",-1);
            if (moodRemoteDetails != null) {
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
        return true;
    }

    private void setAdapterData() {
        mAdapter = new MoodRemoteKeySelectionAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        SceneDividerItemDecoration mDividerItemDecoration=new SceneDividerItemDecoration(this);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

    private void  initView(){
        recyclerView = (RecyclerView) findViewById(R.id.remote_list);
    }

    private void setRemoteKey() {
        // irid is turned into a String with +"" because child() takes a path segment, e.g. irid 5
        // and remoteId "r1" give remoteKey1/5/r1.
        remoteKeyQuery = GlobalApplication.firebaseRef.child("remoteKey1").child(moodRemoteDetails.getIrid()+"").child(moodRemoteDetails.getRemoteId());
        // The listener fires once with the current value and again on every change; it is kept so
        // onDestroy can detach it.
        valueEventListener = remoteKeyQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // A fresh list on each callback, so a repeated update replaces the rows instead of
                // appending to them.
                remoteKeyList = new ArrayList<>();
                if (dataSnapshot.exists()) {
                    for (DataSnapshot ds: dataSnapshot.getChildren()) {
                        RemoteKeyDetails rm= ds.getValue(RemoteKeyDetails.class);
                        // Entries with a null or empty keyTag are skipped and never shown.
                        if(rm!=null && rm.getKeyTag()!=null && !rm.getKeyTag().equals("") && rm!=null){
                            MoodRemoteKey detail=new MoodRemoteKey();
                            // The display name is newKeyName when it is set, otherwise it falls
                            // back to keyTag.
                            if (rm.getNewKeyName() != null && !rm.getNewKeyName().equals("")) {
                                detail.setKeyName(rm.getNewKeyName());
                            } else {
                                detail.setKeyName(rm.getKeyTag());
                            }
                            // The row's tag holds the key id as a String, e.g. keyid 7 becomes
                            // "7"; this is the value matched against the selected tag list.
                            detail.setKeyTag(rm.getKeyid()+"");
                            detail.setCommand(rm.getCommand());
                            if(moodRemoteDetails.getSelectedKeyTagList()!=null && moodRemoteDetails.getSelectedKeyTagList().contains(rm.getKeyid()+"")){
                                // The three selection lists are parallel, so if "7" sits at index
                                // 2 of the tag list, its off/on flags are read from index 2 of the
                                // two boolean lists.
                                int keyPos = moodRemoteDetails.getSelectedKeyTagList().indexOf(rm.getKeyid()+"");
                                detail.setChecked(true);
                                detail.setKeyPlayMoodOffTime(moodRemoteDetails.getmIskeyPlayMoodOffTime().get(keyPos));
                                detail.setKeyPlayMoodOnTime(moodRemoteDetails.getmIskeyPlayMoodOnTime().get(keyPos));
                            }
                            else{
                                detail.setChecked(false);
                            }
                            remoteKeyList.add(detail);
                        }
                    }
                    // Only reached when the snapshot exists; when it does not, the list is left
                    // empty and the adapter is not notified.
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (remoteKeyQuery != null && valueEventListener != null) {
            remoteKeyQuery.removeEventListener(valueEventListener);
        }
        if (remoteKeyList != null) {
            // The list is static, so it is emptied here; otherwise it would keep this screen's
            // rows after the activity is gone.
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
        // Builds five parallel lists in row order, taking only the checked rows, so index i means
        // the same key in each list.
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<String> tagList = new ArrayList<>();
        ArrayList<String> commandList = new ArrayList<>();
        ArrayList<Boolean> mIskeyPlayMoodOnTime = new ArrayList<>();
        ArrayList<Boolean> mIskeyPlayMoodOffTime = new ArrayList<>();
        int count = 0;
        if (remoteKeyList != null) {
            count = remoteKeyList.size();
        }
        for (int i = 0; i < count; i++) {
            if (remoteKeyList.get(i).isChecked()) {
                nameList.add(remoteKeyList.get(i).getKeyName());
                tagList.add(remoteKeyList.get(i).getKeyTag());
                commandList.add(remoteKeyList.get(i).getCommand());
                mIskeyPlayMoodOffTime.add(remoteKeyList.get(i).isKeyPlayMoodOffTime());
                mIskeyPlayMoodOnTime.add(remoteKeyList.get(i).isKeyPlayMoodOnTime());
            }
        }
        // The earlier selection is fully replaced: with three rows where only the first and third
        // are checked, every list ends up with two entries.
        moodRemoteDetails.setSelectedKeyNameList(nameList);
        moodRemoteDetails.setSelectedKeyTagList(tagList);
        moodRemoteDetails.setCommandList(commandList);
        moodRemoteDetails.setmIskeyPlayMoodOnTime(mIskeyPlayMoodOnTime);
        moodRemoteDetails.setmIskeyPlayMoodOffTime(mIskeyPlayMoodOffTime);
        // The launching intent is reused as the result, so it carries back the updated
        // remoteDetails and the same position.
        Intent it = getIntent();
        it.putExtra("remoteDetails", moodRemoteDetails);
        it.putExtra("position", remotePos);
        setResult(RESULT_OK, it);
        super.onBackPressed();
    }
}
