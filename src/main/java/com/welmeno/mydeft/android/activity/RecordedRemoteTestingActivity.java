/*
 * Lets the user step through the recorded remotes stored under
 * remoteDatabase/<remoteTypeName>/<brand>, fire a candidate's stored command at the hardware, and
 * open the save screen for the one that works. onCreate reads the intent extras, builds the
 * loading dialog and the views, then reads the brand node once to learn how many candidates exist.
 * The 1-based currentCount is shown as "current/total" and is moved by the arrow and no buttons.
 * The database child key and the "index" extra are both currentCount - 1. The power button reads
 * that candidate's command and writes it to messages/<hardwareId>/applianceData/message.
 */
package com.welmeno.mydeft.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;
import com.leo.simplearcloader.SimpleArcLoader;

public class RecordedRemoteTestingActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView yesBtn, noBtn, remoteNumberTV;
    private CardView powerBtn;
    private ImageView leftArrowIV, rightArrowIV;
    private Context context;
    private String remoteType, remoteTypeName, hardwareId, remoteId, brand, roomId;
    private SimpleArcDialog dialog;
    /**
     * Number of candidate remotes, taken from the brand node's child count; it stays 0 if the read
     * is cancelled or the node does not exist.
     */
    private int remoteCount = 0;
    /**
     * 1-based position of the shown candidate; the click handlers only decrement above 1 and only
     * increment below remoteCount, so it stays within 1..remoteCount once the count is known.
     */
    private int currentCount = 1;

    /**
     * All six views route clicks to onClick. Both arrows start hidden, so remoteRecordStatus
     * decides whether the right arrow appears once the count is known.
     */
    private void initView() {
        yesBtn = (TextView) findViewById(R.id.yes_btn);
        noBtn = (TextView) findViewById(R.id.no_btn);
        powerBtn = (CardView) findViewById(R.id.round_card);
        remoteNumberTV = (TextView) findViewById(R.id.remote_number_tv);
        leftArrowIV = (ImageView) findViewById(R.id.left_arrow_iv);
        rightArrowIV = (ImageView) findViewById(R.id.right_arrow_iv);
        yesBtn.setOnClickListener(this);
        noBtn.setOnClickListener(this);
        powerBtn.setOnClickListener(this);
        remoteNumberTV.setOnClickListener(this);
        leftArrowIV.setOnClickListener(this);
        rightArrowIV.setOnClickListener(this);
        leftArrowIV.setVisibility(View.GONE);
        rightArrowIV.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorded_remote_testing);
        context = this;
        // A missing extra leaves its field null, and the later "" + concatenations turn null into
        // the text "null" in database paths and extras.
        if (getIntent() != null) {
            remoteType = getIntent().getStringExtra("remoteType");
            remoteTypeName = getIntent().getStringExtra("remoteTypeName");
            brand = getIntent().getStringExtra("brand");
            hardwareId = getIntent().getStringExtra("hardwareId");
            remoteId = getIntent().getStringExtra("remoteId");
            roomId = getIntent().getStringExtra("roomId");
        }
        // The order matters: initView must run before remoteRecordStatus, because that callback
        // writes to remoteNumberTV and rightArrowIV.
        initDialog();
        initView();
        setToolBarDetails();
        remoteRecordStatus();
    }

    private void initDialog() {
        dialog = new SimpleArcDialog(this);
        ArcConfiguration configuration = new ArcConfiguration(this);
        configuration.setLoaderStyle(SimpleArcLoader.STYLE.SIMPLE_ARC);
        configuration.setText("Breathe ...");
        configuration.setAnimationSpeedWithIndex(SimpleArcLoader.SPEED_SLOW);
        dialog.setConfiguration(configuration);
        // The dialog cannot be cancelled by touch or by back, so only the code's own dismiss calls
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void setToolBarDetails() {
        GlobalApplication.getInstance().setToolbar(this, " Remote Record ", "");
    }

    /**
     * A single read whose child count is the number of candidates. With 3 children the label shows
     * "1/3" and the right arrow appears; with 1 child it shows "1/1" and no arrow. onCancelled
     * does nothing, so the count stays 0.
     */
    private void remoteRecordStatus() {
        GlobalApplication.firebaseRef.child("remoteDatabase").child("" + remoteTypeName).child("" + brand).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    remoteCount = (int) dataSnapshot.getChildrenCount();
                    remoteNumberTV.setText(currentCount + "/" + remoteCount);
                    if (remoteCount > 1) {
                        rightArrowIV.setVisibility(View.VISIBLE);
                    } else {
                        rightArrowIV.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(context, "No remote Found !!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed after super.onBackPressed so that it is not left attached to a
        // finishing window.
        super.onBackPressed();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Left arrow steps back one, never below 1. For example, at 2/3 the label becomes 1/3,
            // the left arrow hides and the right arrow shows.
            case R.id.left_arrow_iv:
                if (currentCount > 1) {
                    currentCount = currentCount - 1;
                }
                remoteNumberTV.setText(currentCount + "/" + remoteCount);
                if (currentCount == 1) {
                    rightArrowIV.setVisibility(View.VISIBLE);
                    leftArrowIV.setVisibility(View.GONE);
                } else {
                    leftArrowIV.setVisibility(View.VISIBLE);
                }
                break;
            // Right arrow steps forward one, never past remoteCount. For example, at 2/3 the label
            // becomes 3/3, the right arrow hides and the left arrow shows.
            case R.id.right_arrow_iv:
                if (currentCount < remoteCount) {
                    currentCount = currentCount + 1;
                }
                remoteNumberTV.setText(currentCount + "/" + remoteCount);

                if (currentCount == remoteCount) {
                    leftArrowIV.setVisibility(View.VISIBLE);
                    rightArrowIV.setVisibility(View.GONE);
                } else {
                    rightArrowIV.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.round_card:
                // The dialog covers the read and is dismissed on both success and cancellation.
                // Candidate 2 reads child "1", then its "000" child, then the "command" field.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                GlobalApplication.firebaseRef.child("remoteDatabase").child("" + remoteTypeName).child("" + brand)
                        .child("" + (currentCount - 1)).child("000").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // If no snapshot exists, nothing is sent and the dialog is simply closed.
                        if (dataSnapshot != null && dataSnapshot.exists()) {
                            String command = dataSnapshot.child("command").getValue(String.class);
                            sendRecordedCommand(command);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                break;
            // Opens the save screen with the zero-based "index" (currentCount 1 sends 0). The
            // three type and brand extras are passed as strings, while hardwareId, remoteId and
            // roomId are passed as received and may be null.
            case R.id.yes_btn:
                Intent intent = new Intent(context, SaveRecordedRemoteActivity.class);
                intent.putExtra("remoteType", "" + remoteType);
                intent.putExtra("remoteTypeName", "" + remoteTypeName);
                intent.putExtra("brand", "" + brand);
                intent.putExtra("index", currentCount - 1);
                intent.putExtra("hardwareId", hardwareId);
                intent.putExtra("remoteId", remoteId);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                break;
            // Moves to the next candidate like the right arrow, but updates the label only when it
            // actually moves. At the last candidate it shows the left arrow only when there is
            // more than one candidate.
            case R.id.no_btn:
                if (currentCount < remoteCount) {
                    currentCount = currentCount + 1;
                    remoteNumberTV.setText(currentCount + "/" + remoteCount);
                }
                if (currentCount == remoteCount) {
                    if (remoteCount > 1) {
                        leftArrowIV.setVisibility(View.VISIBLE);
                    }
                    rightArrowIV.setVisibility(View.GONE);
                } else {
                    rightArrowIV.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs after every branch. Any middle position, for example 2/4, shows both arrows
        // whatever the branch set.
        if (currentCount > 1 && currentCount < remoteCount) {
            leftArrowIV.setVisibility(View.VISIBLE);
            rightArrowIV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the dialog and schedules it to close after 700 ms on this thread's looper, whatever
     * the write outcome. A successful write may close it earlier; a failed write shows the
     * exception text.
     */
    private void sendRecordedCommand(String command) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 700);
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue(command).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task != null && task.isSuccessful()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    // If the task carries no exception, the toast shows the text "null".
                    Toast.makeText(context, "" + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A second write of "aa" to the same message node is issued right after the command write,
        // without waiting for the first write to complete.
        GlobalApplication.firebaseRef.child("messages").child(hardwareId).child("applianceData").child("message").setValue("aa");
    }
}
