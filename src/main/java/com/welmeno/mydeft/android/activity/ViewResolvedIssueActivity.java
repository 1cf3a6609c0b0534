/*
 * Shows one resolved support ticket and records the user's like or dislike for it. The ticket type
 * and id arrive as the intent extras "Type" and "complainId". inti binds the views and gets a
 * query for that id from SupportResolvedIssueViewmodel, so it must run before setData, which reads
 * the query once. Fields are filled in only when the record is resolved, its type equals the extra
 * and its id matches regardless of case. Hardware tickets also list their devices. The like and
 * dislike buttons send "True" or "False" with the shown ticket id through the view model, then
 * close this screen and open SupportDashbordFinalRespone.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ViewModel.SupportResolvedIssueViewmodel;
import com.welmeno.mydeft.android.adapters.SupportControllerSelectionAdapter;
import com.welmeno.mydeft.android.model.SelectedDevices;
import com.welmeno.mydeft.android.model.SupportQueryModel;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.util.ArrayList;

public class ViewResolvedIssueActivity extends AppCompatActivity
{
    private TextView s_Date,r_Date, solvedBy,issueType,tickitId,discriptionBok;
    private RecyclerView hardwareList;
    private ImageButton Like, Dislike;
    private  Query query;
    private String complainId;
    private LinearLayout hardwareLayout;
    private String type;
    /**
     * Set only when the query returns data; it holds the last ticket read.
     */
    private SupportQueryModel ticket;
    private SupportResolvedIssueViewmodel supportResolvedIssueViewmodel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_resolved_issue);

        GlobalApplication.getInstance().setToolbar(this, " Resolved Issue ", "");

        // complainId is needed by inti, which passes it to the view model, and by setData, which
        // upper-cases it for the id check.
        type = getIntent().getStringExtra("Type");
        complainId = getIntent().getStringExtra("complainId");
        inti();
        setData();
    }

    private void setData()
    {
        // A single-value read fetches the ticket once and then detaches, so later edits to it are
        // not shown and onDestroy has nothing to remove.
        query.addListenerForSingleValueEvent(new ValueEventListener()
        {
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                if (dataSnapshot.exists())
                {
                    ticket = dataSnapshot.getValue(SupportQueryModel.class);

                    // Appending "" turns a null status or type into the text "null", so equals
                    // returns false instead of throwing. The id test ignores case, so a stored
                    // "ab12" matches an extra of "AB12".
                    if (((ticket.getIssueStatus() + "").equals("resolved")) && ((ticket.getIssueType() + "").equals(type)) && ((ticket.getTicketId()).toUpperCase() + "").equals(complainId.toUpperCase()))
                    {

                        // Only "Hardware" tickets make the device section visible; for other types
                        // it keeps whatever visibility the layout gives it.
                        if (ticket.getIssueType().toString().equals("Hardware"))
                        {
                            hardwareLayout.setVisibility(View.VISIBLE);

                            // Devices are read from the ticket's "devices" child and mapped to
                            // SelectedDevices in the order the snapshot returns them.
                            DataSnapshot devicesSnapshot = dataSnapshot.child("devices");

                            if (devicesSnapshot.exists())
                            {
                                ArrayList<SelectedDevices> devices = new ArrayList<>();
                                ArrayList list = new ArrayList();
                                for (DataSnapshot snapshot : devicesSnapshot.getChildren())
                                {
                                    if (snapshot.exists())
                                    {
                                        SelectedDevices selectedDevices = snapshot.getValue(SelectedDevices.class);
                                        devices.add(selectedDevices);
                                        list.add(selectedDevices.getName()+", "+selectedDevices.getroomName());

                                    }
                                }

                                SupportControllerSelectionAdapter supportControllerSelectionAdapter = new SupportControllerSelectionAdapter(ViewResolvedIssueActivity.this, devices);
                                // The RecyclerView needs a layout manager before it shows any
                                // rows; here it is a plain vertical list.
                                hardwareList.setLayoutManager(new LinearLayoutManager(ViewResolvedIssueActivity.this));
                                hardwareList.setAdapter(supportControllerSelectionAdapter);
                            }
                        }

                        // Both times pass through Long.valueOf before
                        // CommonMethods.getTimeDuration formats them, so a value that is not a
                        // number throws here.
                        s_Date.setText(CommonMethods.getTimeDuration(Long.valueOf(ticket.getIssueRaisedTime())));
                        r_Date.setText(CommonMethods.getTimeDuration(Long.valueOf(ticket.getIssueResolvedTime())));
                        solvedBy.setText(ticket.getResolvedBy().toString());
                        issueType.setText(ticket.getIssueType().toString());
                        tickitId.setText(ticket.getTicketId().toString());
                        discriptionBok.setText(ticket.getDescription().toString());
                    }
                }
            }

            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The click listeners are set right away, without waiting for the read, and they send
        // whatever ticket id the view shows when clicked.
        Like.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                supportResolvedIssueViewmodel.Responce(tickitId.getText().toString(), "True");
                // Finishing before starting the next screen takes this one off the back stack, so
                // going back from SupportDashbordFinalRespone does not return here.
                finish();
                startActivity(new Intent(ViewResolvedIssueActivity.this, SupportDashbordFinalRespone.class));
            }
        });
        Dislike.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                supportResolvedIssueViewmodel.Responce(tickitId.getText().toString(), "False");
                finish();
                startActivity(new Intent(ViewResolvedIssueActivity.this, SupportDashbordFinalRespone.class));
            }
        });

    }

    private void inti()
    {
        s_Date=(TextView) findViewById(R.id.Tv_issue_resolved);
        r_Date=(TextView) findViewById(R.id.Tv_queary_raised);
        solvedBy=(TextView) findViewById(R.id.Tv_Name);
        hardwareList=(RecyclerView) findViewById(R.id.Lv_hardwareid);
        issueType=(TextView) findViewById(R.id.TV_issuetype);
        tickitId=(TextView) findViewById(R.id.Tv_ticketid);
        hardwareLayout=(LinearLayout) findViewById(R.id.Ly_layout);
        Like=(ImageButton) findViewById(R.id.Btn_like);
        discriptionBok=(TextView) findViewById(R.id.Et_Discription);
        Dislike=(ImageButton) findViewById(R.id.Btn_dislike);


        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // is returned across configuration changes.
        supportResolvedIssueViewmodel = ViewModelProviders.of(this).get(SupportResolvedIssueViewmodel.class);
        // complainId must already be read from the intent; onCreate does that before calling inti.
        query = supportResolvedIssueViewmodel.getData(complainId);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow is handled like back, and every item returns true to mark it handled.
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
