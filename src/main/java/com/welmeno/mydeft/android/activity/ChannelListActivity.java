/*
 * Lists the channels of one genre for a remote's brand and, when a channel is tapped, sends its
 * number to the remote's hardware one digit at a time. The genre and RemoteDetails come from the
 * launching intent. The list is a FirebaseRecyclerAdapter on channelList/<brand>, filtered by
 * channelGenre. A tap shows a loading dialog, then sendCommand schedules one key lookup per digit,
 * a second apart, and sendMessage writes each command it finds to the hardware's message node.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.ChannelDetails;
import com.welmeno.mydeft.android.model.RemoteDetails;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class ChannelListActivity extends AppCompatActivity {

    private Context context;
    /**
     * Read from the intent; its brand picks the channel list, and its hardware and remote ids pick
     * the key table and the message node.
     */
    private RemoteDetails remoteDetails;
    /**
     * Genre value that channelGenre must equal for a channel to be listed.
     */
    private String channelType;
    private RecyclerView recyclerView;
    private FirebaseRecyclerAdapter adapter;
    /**
     * Created on the main thread; runs both the row-highlight reset and the delayed per-digit
     * lookups.
     */
    private Handler handler = new Handler();
    /**
     * Shared loader, shown on a tap and dismissed by the lookup for the last digit.
     */
    private SimpleArcDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        context = this;
        if (getIntent() != null) {
            channelType = getIntent().getStringExtra("genreType");
            remoteDetails = (RemoteDetails) getIntent().getSerializableExtra("remoteDetails");
        }
        setToolBarDetails();
        initView();
        // The dialog is built after the list, which works because it is only used from click and
        // query callbacks that come later.
        initChannelList();
        initDialog();
    }

    private void initDialog() {
        dialog = new SimpleArcDialog(ChannelListActivity.this);
        ArcConfiguration configuration = new ArcConfiguration(ChannelListActivity.this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void setToolBarDetails() {
        GlobalApplication.getInstance().setToolbar(ChannelListActivity.this, " Channels ", "");
    }

    private void initView() {
        recyclerView = findViewById(R.id.channel_rv);
    }

    private void initChannelList() {
        // The "" + prefix turns each value into a string, so a null brand or genre becomes the
        // text "null" instead of throwing.
        Query query = GlobalApplication.firebaseRef.child("channelList")
                .child("" + remoteDetails.getBrand())
                .orderByChild("channelGenre")
                .equalTo("" + channelType);
        FirebaseRecyclerOptions<ChannelDetails> options = new FirebaseRecyclerOptions.Builder<ChannelDetails>()
                .setQuery(query, ChannelDetails.class)
                .build();
        adapter = new FirebaseRecyclerAdapter<ChannelDetails, ChannelViewHolder>(options) {

            @NonNull
            @Override
            public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.remote_brand_list_item, parent, false);
                return new ChannelViewHolder(view);
            }

            @Override
            protected void onBindViewHolder(@NonNull ChannelViewHolder holder, int position, @NonNull ChannelDetails model) {
                holder.channelNameTV.setText("" + model.getChannelName());
                holder.channelItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped row turns gray and goes back to transparent 500 ms later
                        // through the handler.
                        holder.channelItem.setBackgroundColor(getResources().getColor(R.color.gray));
                        if (dialog != null) {
                            // Shown only if it is not already up, so quick repeated taps do not
                            // stack dialogs.
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.channelItem.setBackgroundColor(getResources().getColor(R.color.transparent));
                            }
                        }, 500);
                        sendCommand(model);
                    }
                });
            }

            @Override
            public void onDataChanged() {
                super.onDataChanged();
                // Runs when the query's data has loaded or changed; a toast tells the user when no
                // channel matches.
                if (adapter.getItemCount() == 0) {
                    Toast.makeText(context, "No channel list", Toast.LENGTH_SHORT).show();
                }
            }
        };
        adapter.startListening();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration itemDecoration = new SceneDividerItemDecoration(context);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    private void sendCommand(ChannelDetails model) {
        // Each character of the number is used as a keyTag to look up.
        String channelNumber = ("" + model.getChannelNumber());
        DatabaseReference ref = GlobalApplication.firebaseRef.child("remoteKey1")
                .child("" + remoteDetails.getHardwareId())
                .child("" + remoteDetails.getRemoteId());
        // Example: channel 105 schedules lookups for keyTags "1", "0" and "5" at 0, 1000 and 2000
        // ms, spacing the digits one second apart.
        for (int i = 0; i < channelNumber.length(); i++) {
            // The query is built now but only attached when its delayed runnable fires.
            Query query = ref.orderByChild("keyTag").equalTo("" + channelNumber.charAt(i));
            // The loop index is copied to an effectively final local so the anonymous listener can
            // use it.
            int index = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    query.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // For "105", the lookup with index 2 closes the loader, before its own
                            // command is sent.
                            if (index == channelNumber.length() - 1) {
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                            }
                            // Every matching key sends its command; a digit with no match is
                            // skipped with a toast, and the other digits still go out.
                            if (snapshot.exists()) {
                                for (DataSnapshot sn : snapshot.getChildren()) {
                                    String command = sn.child("command").getValue(String.class);
                                    sendMessage(command);
                                }
                            } else {
                                Toast.makeText(context, "No KeyTag found", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            }, (i * 1000));
        }
    }

    private void sendMessage(String command) {

        // Writes the command to the hardware's single message node; the completion listener toasts
        // the exception text if the write fails.
        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId())
                .child("applianceData")
                .child("message").setValue(command)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task == null || !task.isSuccessful()) {
                            Toast.makeText(context, "" + task.getException(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // Right after, the same node is set to a fixed value; neither write waits for the other to
        // complete.
        GlobalApplication.firebaseRef.child("messages").child(remoteDetails.getHardwareId())
                .child("applianceData")
                .child("message").setValue("aa");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the Firebase listener while the screen is hidden; onStart attaches it again.
        if (adapter != null) {
            adapter.stopListening();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //Toolbar back button clicked
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes pending digit callbacks skip the dialog, since they check
        // for null first.
        if (dialog != null) {
            dialog = null;
        }
    }

    /**
     * Holds a row's channel name text and its clickable container, both taken from the
     * remote_brand_list_item layout.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        TextView channelNameTV;
        RelativeLayout channelItem;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            channelNameTV = itemView.findViewById(R.id._remote_brand_name_tv);
            channelItem = itemView.findViewById(R.id.channel_item_rl);
        }
    }
}
