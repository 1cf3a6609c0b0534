/*
 * Shows one row per entry of REMOTE_TYPES plus one last catch-all row, and routes each tap by row
 * position. Positions inside the array open the brand list with that label, and the extra position
 * opens manual key recording. The three ids are read from the launching intent in onCreate, kept
 * in fields and passed on unchanged on every tap. REMOTE_TYPES and REMOTE_ICONS are indexed by the
 * same position, so they must keep the same length and order.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.databinding.ActivitySelectRemoteBinding;
import com.welmeno.mydeft.android.databinding.RemoteListItemBinding;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;

/**
 * Chooser of the kind of remote to add to a controller, opened by AddRemoteToController with
 * "hardwareId", "roomId" and "remoteId". A kind opens SelectRemoteTypeActivity (brands of the IR
 * database) under the label that screen's getRemoteType expects; the last row, a remote that is
 * not in the database, opens ManualRemoteAddActivity. Both get the three extras.
 */
public class SelectRemoteActivity extends AppCompatActivity {

    /** Labels as SelectRemoteTypeActivity.getRemoteType reads them. */
    private static final String[] REMOTE_TYPES = {"AC", "TV", "DVD", "Fan", "IR Fan", "Mood Light",
            "Set-top box", "Music System", "Projector"};
    /**
     * This array runs parallel to REMOTE_TYPES: index i holds the icon for label i, and both hold
     * nine entries. Adding a label without an icon would throw when that row is bound.
     */
    private static final int[] REMOTE_ICONS = {R.drawable.remote_ac_80, R.drawable.remote_tv_80,
            R.drawable.remote_dvd_80, R.drawable.ic_fan, R.drawable.mn_remote_control_32,
            R.drawable.remote_moodlight_80, R.drawable.remote_settopbox_80,
            R.drawable.remote_music_system_80, R.drawable.remote_projector_80};
    /**
     * This is the title of the extra row after the last kind; it has no entry in either array.
     */
    private static final String OTHER_REMOTE = "Other remote (record its keys)";

    /**
     * Each field is null when the launching intent lacks that extra, and null is passed on as it
     * is.
     */
    private String hardwareId, roomId, remoteId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySelectRemoteBinding binding = ActivitySelectRemoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        GlobalApplication.getInstance().setToolbar(this, " Select Remote ", "");

        hardwareId = getIntent().getStringExtra("hardwareId");
        roomId = getIntent().getStringExtra("roomId");
        remoteId = getIntent().getStringExtra("remoteId");

        binding.remoteRv.setLayoutManager(new LinearLayoutManager(this));
        binding.remoteRv.addItemDecoration(new SceneDividerItemDecoration(this));
        binding.remoteRv.setAdapter(new RemoteKindAdapter());
    }

    private void open(int position) {
        Intent intent;
        // For example, position 0 sends "AC", while position 9, equal to REMOTE_TYPES.length, is
        // the manual row.
        if (position < REMOTE_TYPES.length) {
            intent = new Intent(this, SelectRemoteTypeActivity.class);
            intent.putExtra("remoteType", REMOTE_TYPES[position]);
        } else {
            intent = new Intent(this, ManualRemoteAddActivity.class);
        }
        intent.putExtra("hardwareId", hardwareId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("remoteId", remoteId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the Back button here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class RemoteKindAdapter extends RecyclerView.Adapter<RemoteKindAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(RemoteListItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // kind is true for rows backed by the two arrays and false only for the last row.
            boolean kind = position < REMOTE_TYPES.length;
            holder.item.remoteTitle.setText(kind ? REMOTE_TYPES[position] : OTHER_REMOTE);
            holder.item.remoteIcon.setImageResource(kind ? REMOTE_ICONS[position] : R.drawable.ic_remote);
            // The position is read when the row is clicked, not when it is bound.
            holder.itemView.setOnClickListener(v -> open(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The count is one more than the number of labels, to make room for the manual row.
            return REMOTE_TYPES.length + 1;
        }

        class Holder extends RecyclerView.ViewHolder {
            final RemoteListItemBinding item;

            Holder(RemoteListItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
