/*
 * Shows the ongoing support issues from the in-progress complaint query in an expandable list, and
 * keeps that list current while the screen exists. onCreate sets the layout and toolbar, then
 * calls init only when a user is signed in. init attaches a persistent value listener to the query
 * from ComplaintReference. On every data change, the listener builds a new adapter from the
 * query's children and swaps it into the list. onDestroy detaches that same listener so updates
 * stop once the activity is gone.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.DataReferences.ComplaintReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.adapters.OngoingIssueDropdownlistAdapter;
import com.welmeno.mydeft.android.model.SupportQueryModel;

import java.util.ArrayList;

public class SupportDashbordOngoingIssue extends AppCompatActivity
{
    /**
     * Bound in onCreate before the sign-in check, so it is set whenever the listener can fire.
     */
    ExpandableListView expandableListView;
    private Query inProgressQuery;
    private String uid;
    private ValueEventListener valueEventListener;
    /**
     * Replaced on every non-empty data change, so it only ever holds the adapter for the latest
     * snapshot.
     */
    OngoingIssueDropdownlistAdapter ongoingIssue_dropdownlist_adapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_dashbord_ongoing_issue);

        GlobalApplication.getInstance().setToolbar(this, " Ongoing issue ", "");

        expandableListView =  findViewById(R.id.expandable_list);
        // With no signed-in user nothing is attached, so inProgressQuery and valueEventListener stay null;
        // onDestroy relies on that.
        if (FirebaseAuth.getInstance().getCurrentUser() == null)
        {
            return;
        }
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        context = this;
        init();
    }

    public void init()
    {

        // addValueEventListener returns the listener it is given, so keeping the return value
        // stores the exact instance that onDestroy must remove. Firebase calls it once with the
        // current data and again after each change until it is removed.
        inProgressQuery = ComplaintReference.getInprogressQuery();
        valueEventListener = inProgressQuery.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {

                // When the query has no data (the last ongoing issue was resolved), the list is
                // emptied.
                if (dataSnapshot.exists())
                {
                    ArrayList<SupportQueryModel> issues=new ArrayList<>();
                    // Each key is taken with its model, so both lists follow the query order.
                    ArrayList<String> keyList = new ArrayList<>();
                    for (DataSnapshot snapshot: dataSnapshot.getChildren())
                    {
                        if (snapshot.exists())
                        {
                            // Each child is mapped field by field onto SupportQueryModel, so
                            // children whose data does not fit that model throw here.
                            issues.add(snapshot.getValue(SupportQueryModel.class));
                            keyList.add(snapshot.getKey());
                        }
                    }

                    // A fresh adapter is built per snapshot instead of editing the old one, so
                    // removed or changed issues never linger in the list.
                    ongoingIssue_dropdownlist_adapter = new OngoingIssueDropdownlistAdapter(SupportDashbordOngoingIssue.this,issues,keyList);
                    expandableListView.setAdapter(ongoingIssue_dropdownlist_adapter);

                }
                else
                {
                    // Passing empty lists keeps the list bound to a valid adapter, so it shows
                    // nothing rather than the previous issues.
                    expandableListView.setAdapter(new OngoingIssueDropdownlistAdapter(SupportDashbordOngoingIssue.this, new ArrayList<>(), new ArrayList<>()));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError)
            {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
        // Both checks cover the path where onCreate returned before init.
        if(inProgressQuery!=null && valueEventListener!=null)
            inProgressQuery.removeEventListener(valueEventListener);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the toolbar's up arrow and is handled like back. Every item returns
        // true, so none is passed on for further handling.
        if (id == android.R.id.home)
            onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }
}
