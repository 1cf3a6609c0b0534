/*
 * Shows a live list of custom messages stored in Firebase Realtime Database for the device named
 * by the "hardwareId" intent extra, and lets the user edit a message's text. onCreate reads the
 * id, and setAdapterData binds a Firebase-backed adapter to the message path; that adapter
 * receives data only between startListening in onStart and stopListening in onStop.
 * msgUpdateDialog builds an edit dialog whose save button checks the input and calls
 * updateMessageToDb. That method writes the new text into the message record and, once the write
 * completes, passes a JSON payload to sendMessage, which writes it to a separate per-device
 * "message" node.
 */
package com.welmeno.mydeft.android.vdp.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.welmeno.mydeft.android.DataReferences.VDPReference;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.welmeno.mydeft.android.vdp.adapters.VDPCustomMessageAdapter;
import com.welmeno.mydeft.android.vdp.model.VDPCustomMsgModel;

import java.util.HashMap;
import java.util.Map;

public class VDPCustomMessageActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener,
        CheckInternetConnections.InternetConnectionListener {

    /**
     * Holds this activity and serves as the Context for the adapter, the divider, the dialog and
     * every toast.
     */
    private Context context;
    private VDPCustomMessageAdapter vdpCustomMessageAdapter;
    /**
     * Keys both database paths this activity touches; if the extra is missing, onCreate returns
     * before views and adapter exist, so vdpCustomMessageAdapter stays null.
     */
    private String hardwareId;
    private RecyclerView customMsgRV;
    private TextView msgTV;
    private ProgressBar progressBar;
    private Snackbar offlineModeSnackBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdpcustom_message2);
        context = VDPCustomMessageActivity.this;

        if (getIntent() == null) {
            return;
        }

        hardwareId = getIntent().getStringExtra("hardwareId");
        if (hardwareId == null) {
            return;
        }

        initView();
        initToolBar();
        // The empty-list text starts hidden; only notifyDataloading makes it visible again.
        msgTV.setVisibility(View.GONE);
    }

    private void addCustomMsg() {

        DatabaseReference messageRef = VDPReference.getCustomMessagePath(hardwareId);
        if (messageRef == null) {
            return;
        }

        // push().getKey() creates a new unique child key, which is used as the record's node name
        // and also stored inside it as msgId, so each record carries its own key.
        String messageId = messageRef.push().getKey();
        Map<String, String> valuesUpdate = new HashMap<>();
        valuesUpdate.put("msgId", messageId);
        valuesUpdate.put("msgType", "Welcome");
        valuesUpdate.put("timeoutMessage", "Come after some time");

        // setValue replaces the whole child with these three fields; msgContent is absent here and
        // only appears once updateMessageToDb writes it.
        messageRef.child(messageId).setValue(valuesUpdate);
    }

    private void initView() {

        progressBar = findViewById(R.id.progressBar);
        customMsgRV = findViewById(R.id.custom_msg_rv);
        msgTV = findViewById(R.id.msg_tv);
        setAdapterData();
    }

    /**
     * The query is the message node itself, so each direct child becomes one VDPCustomMsgModel
     * row; if the path cannot be built, no adapter is created and the list stays empty.
     */
    private void setAdapterData() {

        DatabaseReference messageRef = VDPReference.getCustomMessagePath(hardwareId);
        if (messageRef == null) {
            return;
        }

        FirebaseRecyclerOptions<VDPCustomMsgModel> options =
                new FirebaseRecyclerOptions.Builder<VDPCustomMsgModel>()
                        .setQuery(messageRef, VDPCustomMsgModel.class)
                        .build();

        // Creating the adapter does not load anything; rows arrive only after onStart calls
        // startListening, which runs after onCreate has built it.
        vdpCustomMessageAdapter = new VDPCustomMessageAdapter(options, context, hardwareId);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(context);
        customMsgRV.addItemDecoration(dividerItemDecoration);
        customMsgRV.setLayoutManager(layoutManager);
        customMsgRV.setItemAnimator(new DefaultItemAnimator());
        customMsgRV.setAdapter(vdpCustomMessageAdapter);
    }

    /**
     * Hides the spinner, then picks the empty text from the current row count: with zero children
     * the count is 0 and msgTV becomes visible, with one or more it is hidden.
     */
    public void notifyDataloading(){
        progressBar.setVisibility(View.GONE);
        if (vdpCustomMessageAdapter.getItemCount() == 0) {
            msgTV.setVisibility(View.VISIBLE);
        } else {
            msgTV.setVisibility(View.GONE);
        }
    }

    private void initToolBar() {

        RelativeLayout rl = findViewById(R.id.rl);
        // The snackbar is built once, anchored on the root layout; internetConnectionStatus only
        // shows or dismisses this one instance.
        offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar(rl, "No internet connection");
        GlobalApplication.getInstance().setTopAppbar(VDPCustomMessageActivity.this, "Personalized Messages", "");
    }

    @Override
    public void tabConnectionStatus(boolean status) {

    }

    @Override
    public void internetConnectionStatus(boolean status) {

        // true dismisses the offline snackbar and false shows it; the null checks cover calls made
        // when initToolBar never ran because onCreate returned early.
        if (status) {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null guard is needed because the adapter exists only when a hardwareId and a message
        // path were available.
        if (vdpCustomMessageAdapter != null)
            vdpCustomMessageAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (vdpCustomMessageAdapter != null)
            vdpCustomMessageAdapter.stopListening();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow is handled like back; the method returns true for every item, so
        // it consumes all menu selections.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Builds the dialog but does not show it; the caller must call show(). The title is msgType
     * followed by " edit", and the text field starts empty rather than holding the current
     * message.
     */
    public Dialog msgUpdateDialog(String messageId, String msgType) {

        View parent = getLayoutInflater().inflate(R.layout.room_name_update_dialog_ui, null);
        EditText msgContentET = parent.findViewById(R.id.room_name_et);
        TextView msgTitleTV = parent.findViewById(R.id.msg_title_tv);
        TextView saveTV = parent.findViewById(R.id.save_tv);
        TextView cancelTV = parent.findViewById(R.id.cancel_tv);

        msgTitleTV.setText(msgType + " edit");
        msgContentET.setText("");

        final Dialog dialog = new Dialog(context, R.style.MaterialDialogSheet);
        dialog.setContentView(parent);
        dialog.setCancelable(true);
        // Window.setLayout takes pixels, so the dialog is 890 px wide on every screen while its
        // height wraps the content.
        int dialogWidth = 890;
        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        saveTV.setOnClickListener(v -> {
            boolean isError = false;
            if (msgContentET.getText() == null){
                Toast.makeText(context,"enter message",Toast.LENGTH_SHORT).show();
                return;
            }

            String msgContent = msgContentET.getText().toString();
            // Empty input shows a toast and keeps the dialog open; text is not trimmed, so input
            // made only of spaces passes and is saved.
            if (msgContent.isEmpty() || msgContent.equals("")) {
                Toast.makeText(context,"enter message",Toast.LENGTH_SHORT).show();
                isError = true;
            }

            if (isError) return;

            // The save is started before the dialog closes; the database write continues after
            // dismissal.
            updateMessageToDb(messageId, msgContent, msgType);
            dialog.dismiss();
        });

        cancelTV.setOnClickListener(v -> dialog.dismiss());

        return dialog;
    }

    private void updateMessageToDb(String messageId, String msgContent, String msgType) {

        // Null id or content ends here with nothing written and no message sent.
        if (messageId == null || msgContent == null) {
            return;
        }

        DatabaseReference messageRef = VDPReference.getCustomMessagePath(hardwareId);
        if (messageRef == null) {
            return;
        }

        // Only the msgContent child of the existing record is written, leaving msgId and the other
        // fields intact; the completion listener builds and sends the payload whether the write
        // succeeded or failed.
        messageRef.child(messageId).child("msgContent").setValue(msgContent).addOnCompleteListener(task -> {
                    Map<String, String> messageInfoMap = new HashMap<>();
                    messageInfoMap.put("type", "voiceMessage");
                    messageInfoMap.put(msgType, msgContent);
                    // Example: msgType "Welcome" and content "Hi" give a JSON object with "type"
                    // set to "voiceMessage" and "Welcome" set to "Hi"; HashMap does not fix the
                    // key order.
                    String messageInfo = new Gson().toJson(messageInfoMap);

                    sendMessage(messageInfo);
                }
        );

    }

    private void sendMessage(String messageInfo) {

        // This node is outside the custom-message path and receives the payload as a single JSON
        // string, not as nested database children.
        DatabaseReference messageRef = GlobalApplication.firebaseRef
                .child("vdpMessages")
                .child(hardwareId)
                .child("vdpData")
                .child("message");

        messageRef.setValue(messageInfo).addOnCompleteListener(task -> {

            // The toast appears for both outcomes; a failed write is also reported to Crashlytics
            // with its exception.
            Toast.makeText(VDPCustomMessageActivity.this, "message sent !!", Toast.LENGTH_SHORT).show();

            if (!task.isSuccessful()) {
                FirebaseCrashlytics.getInstance().recordException(task.getException());
            }
        });

        // overwrite the message node with a placeholder value right after the write is issued
        messageRef.setValue("aa");
    }
}
