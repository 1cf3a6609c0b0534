/*
 * Shows rooms as cards and tracks the selected room through static fields on GlobalApplication,
 * reporting taps to a RoomSelectionListener. A tap stores the index, id and name globally, then
 * redraws every card so the highlight follows the selection. A long press asks the listener to
 * rename the room. goodBye finds the devices whose filter equals the signed-in uid joined to the
 * current room id, and it shows a non-cancelable dialog while it writes to each device's message
 * node.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.leo.simplearcloader.SimpleArcDialog;
import com.reactiveandroid.ReActiveAndroid;

import java.util.ArrayList;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.RoomDetailsViewHolder> {

    private Context context;
    private ArrayList<RoomDetails> list;
    public SimpleArcDialog waitDialog;
    /**
     * Must be set through setOnItemSelected before any card is tapped or long-pressed, since both
     * handlers call it directly.
     */
    RoomSelectionListener roomSelectionListener;

    // Sends "B2F" to every device of the current room, then resets each message node
    private void goodBye() {

        // Builds the filter as uid + "_" + roomID, e.g. "u1" and "r2" give "u1_r2"; a signed-in
        // user is required.
        String filter = FirebaseAuth.getInstance().getCurrentUser().getUid() + "_" + GlobalApplication.roomID;

        Query query;
        // Matches devices whose "filter" child equals that key; each match's key is used as the
        // hardware id under messages.
        query = GlobalApplication.firebaseRef.child("devices").orderByChild("filter").equalTo(filter);
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        // Reads the result once, so later device changes do not trigger further writes.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null && dataSnapshot.exists()) {
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String key = snapshot.getKey();
                        GlobalApplication.firebaseRef.child("messages").child(key).child("applianceData").child("message").setValue("B2F");
                        GlobalApplication.firebaseRef.child("messages").child(key).child("applianceData").child("message").setValue("aa");
                    }
                }
                // The dialog closes whether or not any device matched.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                // Uses the ReActiveAndroid context for the toast rather than the adapter's
                // context.
                Toast.makeText(ReActiveAndroid.getContext(), "error : " + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public GridAdapter() {
    }

    public GridAdapter(Context context, ArrayList<RoomDetails> list) {
        this.context = context;
        this.list = list;
        // It is not cancelable, so the user cannot close it; goodBye's callbacks dismiss it.
        waitDialog = new SimpleArcDialog(this.context);
        waitDialog.setTitle(" processing.....");
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
    }

    public void setOnItemSelected(RoomSelectionListener roomSelectionListener) {
        this.roomSelectionListener = roomSelectionListener;
    }

    @Override
    public RoomDetailsViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.grid_item, null, false);
        return new RoomDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoomDetailsViewHolder holder, final int position) {
        if (holder != null) {
            holder.roomTitleTV.setText(CommonMethods.convertToFirstCapital(list.get(position).getRoomName()));
        }

        // Prefixes "Active " to the last-active timestamp as formatted by CommonMethods.
        holder.roomLastActiveTV.setText("Active " + CommonMethods.getDateTimeFromTimestamp(list.get(position).getLastActive()));
        // The view stays in the layout but is hidden; goodBye is attached to it.
        holder.temperatureTV.setVisibility(View.INVISIBLE);
        holder.temperatureTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodBye();
            }
        });
        // Only the last card gets a 30-pixel right margin, because setMargins takes pixels.
        if (list.size() - 1 == position) {
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlParams.setMargins(0, 0, 30, 0);
            holder.relativeLayout.setLayoutParams(rlParams);
        }

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                roomSelectionListener.updateRoomName(position);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // roomSelectedID runs before roomID and roomName are updated, so a listener
                // reading GlobalApplication.roomID still sees the previous room.
                GlobalApplication.selected_room_index = position;
                roomSelectionListener.roomSelectedID(position);
                GlobalApplication.roomID = list.get(position).getRoomId();
                GlobalApplication.roomName = list.get(position).getRoomName();
                // Rebinds every card so the old selection loses its highlight and the new one
                // gains it.
                notifyDataSetChanged();
            }
        });

        // A card is highlighted only when both its index and its room id match the global
        // selection; GlobalApplication.roomID must be non-null here.
        if (GlobalApplication.selected_room_index == position && GlobalApplication.roomID.equals(list.get(position).getRoomId())) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color._7));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color._8));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    public static class RoomDetailsViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView roomTitleTV;
        public TextView roomLastActiveTV;
        public RelativeLayout relativeLayout;
        public TextView temperatureTV;

        public RoomDetailsViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                roomTitleTV = (TextView) itemView.findViewById(R.id.room_name_tv);
                relativeLayout = (RelativeLayout) itemView.findViewById(R.id.grid_rl);
                roomLastActiveTV = (TextView) itemView.findViewById(R.id.last_Active_time);
                cardView = (CardView) itemView.findViewById(R.id.card_view);
                temperatureTV = (TextView) itemView.findViewById(R.id.temperature_tv);
            }
        }
    }

    public interface RoomSelectionListener {
        void roomSelectedID(int Positoin);

        void updateRoomName(int Positoin);
    }
}
