/*
 * Binds custom message records from a Firebase Realtime Database query into cards, each showing a
 * readable title, the message text, an edit button and an info button. FirebaseRecyclerAdapter
 * keeps the list in step with the query and calls onBindViewHolder with each model. Edits are
 * delegated to the hosting VDPCustomMessageActivity, which must be the context passed in.
 */
package com.welmeno.mydeft.android.vdp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPCustomMessageActivity;
import com.welmeno.mydeft.android.vdp.model.VDPCustomMsgModel;

public class VDPCustomMessageAdapter extends FirebaseRecyclerAdapter<VDPCustomMsgModel,VDPCustomMessageAdapter.VDPCustomMessageVHolder> {

    private Context context;
    private String hardwareId;

    public VDPCustomMessageAdapter(@NonNull  FirebaseRecyclerOptions<VDPCustomMsgModel> options, Context context, String hardwareId) {
        super(options);
        this.context = context;
        this.hardwareId = hardwareId;
    }

    public static class VDPCustomMessageVHolder extends RecyclerView.ViewHolder{

        private TextView msgTitleTV, msgContentTV;
        private MaterialButton msgEditTV, msgInfoBtn;

        public VDPCustomMessageVHolder(@NonNull View itemView) {
            super(itemView);

            msgTitleTV = itemView.findViewById(R.id.msg_title_tv);
            msgContentTV = itemView.findViewById(R.id.msg_content_tv);
            msgEditTV = itemView.findViewById(R.id.msg_edit_iv);
            msgInfoBtn = itemView.findViewById(R.id.msg_info_btn);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull VDPCustomMessageVHolder holder, int position, @NonNull VDPCustomMsgModel model) {

        // Maps stored type keys to display titles: welcomeMessage shows Greeting Message,
        // timeoutMessage shows Away Message, and any other type is shown as its raw key;
        // getMsgType must not return null here, since equals is called on it.
        if(holder.msgTitleTV != null && model.getMsgType().equals("welcomeMessage"))
            holder.msgTitleTV.setText("Greeting Message");
        else if(holder.msgTitleTV != null && model.getMsgType().equals("timeoutMessage"))
            holder.msgTitleTV.setText("Away Message");
        else if(holder.msgTitleTV != null )
            holder.msgTitleTV.setText(model.getMsgType());

        // A null content leaves the text view holding whatever it showed before.
        if(model.getMsgContent()!=null)
            holder.msgContentTV.setText(model.getMsgContent());

        // Passes the record's id and type so the activity's dialog can write back to the same
        // entry.
        holder.msgEditTV.setOnClickListener( v -> {
            ((VDPCustomMessageActivity) context).msgUpdateDialog(model.getMsgId(), model.getMsgType()).show();
        });

        holder.msgInfoBtn.setOnClickListener( v-> {
            MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
            // Only welcomeMessage gets the bell-press explanation; every other type, including
            // timeoutMessage, gets the unanswered-call text.
            if(model.getMsgType().equals("welcomeMessage"))
                materialAlertDialogBuilder.setMessage("This message will be audible by visitor when bell is pressed");
            else
                materialAlertDialogBuilder.setMessage("This message will be audible by visitor when call is not received by user");
            materialAlertDialogBuilder.show();
        });
    }

    @NonNull
    @Override
    public VDPCustomMessageVHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_msg_item,parent,false);
        return new VDPCustomMessageVHolder(view);
    }

    @Override
    public void onDataChanged() {
        // Runs after the adapter has applied each data snapshot, then notifies the activity
        // through notifyDataloading, which also happens when the query yields no rows.
        super.onDataChanged();
        ((VDPCustomMessageActivity)context).notifyDataloading();
    }
}
