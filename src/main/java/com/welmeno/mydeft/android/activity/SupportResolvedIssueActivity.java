/*
 * Builds a FirebaseUI recycler adapter over the resolved-tickets query once, in onCreate, and ties
 * its live updates to the time the screen is visible. Listening starts in onStart and stops in
 * onStop. SupportResolvedIssueAdapter parses rows as SupportQueryModel and binds them, and it
 * receives this activity as its context.
 */
package com.welmeno.mydeft.android.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.welmeno.mydeft.android.DataReferences.ComplaintReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.adapters.SupportResolvedIssueAdapter;
import com.welmeno.mydeft.android.databinding.ActivitySupportResolvedIssueBinding;
import com.welmeno.mydeft.android.model.SupportQueryModel;

/** The user's resolved tickets (ComplaintReference.getResolvedQuery), newest first; a row opens ViewResolvedIssueActivity. */
public class SupportResolvedIssueActivity extends AppCompatActivity {

    /**
     * The adapter is created in onCreate, which always runs before onStart, so the lifecycle calls
     * below find it set.
     */
    private SupportResolvedIssueAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySupportResolvedIssueBinding binding = ActivitySupportResolvedIssueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        GlobalApplication.getInstance().setToolbar(this, " Resolved issue ", "");
        FirebaseRecyclerOptions<SupportQueryModel> options = new FirebaseRecyclerOptions.Builder<SupportQueryModel>()
                .setQuery(ComplaintReference.getResolvedQuery(), SupportQueryModel.class)
                .build();
        adapter = new SupportResolvedIssueAdapter(options, this);
        binding.rvResolveIssue.setLayoutManager(new LinearLayoutManager(this));
        binding.rvResolveIssue.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From this call on, the adapter loads the query and applies each change as it arrives;
        // without it the list stays empty.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping detaches the database listeners while the screen is hidden; onStart attaches
        // them again.
        adapter.stopListening();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow closes this list and returns to the screen that opened it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
