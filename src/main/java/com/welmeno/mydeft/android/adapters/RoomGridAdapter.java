/*
 * Shows the user's rooms as a grid of cards and keeps selection in the app-wide state in
 * GlobalApplication. A tap stores selected_room_index, roomID and roomName and informs the
 * RoomSelectionListener. For users other than profile users, a long press on a card toggles drag
 * mode, which shows a drag handle whose touch starts a drag through the StartDragListener.
 * ItemMoveCallback then calls onRowMoved, which reorders the list and informs the
 * RoomSwapListener. All three listeners must be set before the user interacts, because they are
 * called without null checks.
 */
package com.welmeno.mydeft.android.adapters;

import static com.welmeno.mydeft.android.GlobalApplication.firebaseRef;
import static com.welmeno.mydeft.android.GlobalApplication.loginType;
import static com.welmeno.mydeft.android.GlobalApplication.roomID;
import static com.welmeno.mydeft.android.GlobalApplication.roomName;
import static com.welmeno.mydeft.android.GlobalApplication.selected_room_index;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.ItemMoveCallback;
import com.welmeno.mydeft.android.model.RoomDetails;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.leo.simplearcloader.SimpleArcDialog;
import com.reactiveandroid.ReActiveAndroid;

import java.util.ArrayList;
import java.util.Collections;

public class RoomGridAdapter extends RecyclerView.Adapter<RoomGridAdapter.RoomDetailsViewHolder>
implements ItemMoveCallback.ItemTouchHelperContract{
	
	private Context context;
	private ArrayList<RoomDetails> list;
	RoomSelectionListener roomSelectionListener;
	RoomSwapListener swapListener;
	/**
	 * When true, every card shows its drag handle and hides its last-active text; it is toggled by
	 * setDragMode or by a long press.
	 */
	public boolean dragMode;
	/**
	 * A blocking progress dialog that the user cannot dismiss; it is shown and dismissed only
	 * around the device query in goodBye.
	 */
	public SimpleArcDialog waitDialog;
	public ItemMoveCallback.StartDragListener mStartDragListener;
	
	public RoomGridAdapter(Context context,ArrayList<RoomDetails> list){
		this.context= context;
		this.list = list;

		waitDialog = new SimpleArcDialog(context);
		waitDialog.setTitle("Breathe.....");
		waitDialog.setCanceledOnTouchOutside(false);
		waitDialog.setCancelable(false);
	}

	public void setOnItemSelected(RoomSelectionListener roomSelectionListener){
		this.roomSelectionListener = roomSelectionListener;
	}

	public void setOnRoomSwap(RoomSwapListener swapListener){
		this.swapListener = swapListener;
	}

	public void setDragListener(ItemMoveCallback.StartDragListener mStartDragListener){
		this.mStartDragListener = mStartDragListener;
	}

	/**
	 * Every room's position is renumbered from its current list index before the redraw, so the
	 * stored positions match the order shown when drag mode changes.
	 */
	public void setDragMode(boolean dragMode){
		this.dragMode = dragMode;
		updateListPosition();
		notifyDataSetChanged();
	}

	public void updateListPosition(){
		for (int i=0; i<list.size(); i++){
			list.get(i).setPosition(i);
		}
	}

	@NonNull
	@Override
	public RoomDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Because the parent is null, the layout_ attributes on grid_item's root are ignored, and
		// the layout manager supplies the item's layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.grid_item, null, false);
		return new RoomDetailsViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RoomDetailsViewHolder holder, int position) {
		// The position is read from the holder, and the listeners below capture this value until
		// the row is bound again.
		final int i = holder.getBindingAdapterPosition();
		
		holder.roomTitleTV.setText(CommonMethods.convertToFirstCapital(list.get(i).getRoomName()));
        holder.roomLastActiveTV.setTextColor(ContextCompat.getColor(context, R.color.on_room_card));
        holder.roomTitleTV.setTextColor(ContextCompat.getColor(context,R.color.on_room_card));
        String mstatus;
		// A last-active time of 0 is treated as "never operated", so a new room shows "no data
		// available".
		if(list.get(i).getLastActive()!=0){
			mstatus = "Operated "+ CommonMethods.getDateTimeFromTimestamp(list.get(i).getLastActive());
		}else {
			mstatus = "no data available";
		}
        holder.roomLastActiveTV.setText(mstatus);
        holder.roomTitleTV.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				roomSelectionListener.updateRoomName(i);
				return false;
			}
		});
		holder.cardView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The previously selected card is refreshed before the new index is stored, and
				// then the new card is refreshed, so only one card is redrawn as checked.
				int currentIndex = i;
				notifyItemChanged(selected_room_index);
				GlobalApplication.selected_room_index = currentIndex;
				roomSelectionListener.roomSelectedID(currentIndex);
                GlobalApplication.roomID =list.get(currentIndex).getRoomId();
				GlobalApplication.roomName = list.get(currentIndex).getRoomName();
                notifyItemChanged(currentIndex);
			}
		});

		holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Profile users cannot toggle drag mode. In both cases false is returned, so the
				// long press is left unconsumed.
				if (loginType.equals(Constant.PROFILE_USER))
					return false;

				dragMode = !dragMode;
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
						HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
				notifyDataSetChanged();
				return false;
			}
		});

		holder.dragRoomIV.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// Because the drag starts on the handle's ACTION_DOWN, the user can drag at
					// once without a long press.
					mStartDragListener.requestDrag(holder);
				}
				return false;
			}
		});

		if(dragMode){
			holder.dragRoomIV.setVisibility(View.VISIBLE);
			holder.roomLastActiveTV.setVisibility(View.GONE);
		}else {
			holder.dragRoomIV.setVisibility(View.GONE);
			holder.roomLastActiveTV.setVisibility(View.VISIBLE);
		}


		// A card is checked only when both the index and the room id match the global selection,
		// so an index that now points at a different room does not highlight it.
		if (selected_room_index == i && roomID.equals(list.get(i).getRoomId())){
			holder.roomTitleTV.setTextColor(ContextCompat.getColor(context,R.color.on_room_card));
			holder.cardView.setChecked(true);
		}else{
			holder.cardView.setChecked(false);
			holder.roomLastActiveTV.setTextColor(ContextCompat.getColor(context,R.color.on_room_card));
		}
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onRowMoved(int fromPosition, int toPosition) {
		// The dragged room moves one slot at a time through adjacent swaps. For example, moving
		// from 1 to 3 swaps (1,2) and then (2,3), leaving it at index 3 and shifting the two rooms
		// in between up one index.
		if (fromPosition < toPosition) {
			for (int i = fromPosition; i < toPosition; i++) {
				Collections.swap(list, i, i + 1);
				list.get(i).setPosition(i+1);
			}
		} else {
			for (int i = fromPosition; i > toPosition; i--) {
				Collections.swap(list, i, i - 1);
				list.get(i).setPosition(i-1);
			}
		}
		// The swap listener is told on every call, before the grid animates the whole move with a
		// single notifyItemMoved.
		swapListener.onRoomSwap(true);
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onRowSelected(RoomDetailsViewHolder myViewHolder) {

	}

	@Override
	public void onRowClear(RoomDetailsViewHolder myViewHolder) {

	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a room's id changes when rooms are reordered.
		return position;
	}


	public interface RoomSelectionListener{
		void roomSelectedID(int index);
		void updateRoomName(int index);
	}

	public interface RoomSwapListener{
		void onRoomSwap(boolean isSwapped);
	}

	public static class RoomDetailsViewHolder extends RecyclerView.ViewHolder {

		public AppCompatTextView roomTitleTV, roomLastActiveTV;
		public MaterialCardView cardView;
		public RelativeLayout cardLayoutRL;
		public ImageView dragRoomIV;

		public RoomDetailsViewHolder(@NonNull View itemView) {
			super(itemView);
			roomTitleTV = (AppCompatTextView)itemView.findViewById(R.id.room_name_tv);
			roomLastActiveTV = (AppCompatTextView)itemView.findViewById(R.id.last_Active_time);
			cardView= (MaterialCardView)itemView.findViewById(R.id.card_view);
			cardLayoutRL= (RelativeLayout)itemView.findViewById(R.id.card_layout_rl);
			dragRoomIV = (ImageView)itemView.findViewById(R.id.drag_room_iv);
		}
	}

	// Sends the "B2F" and then the "aa" message to every device of the current room.
	private void goodBye(){

		// The room's devices are matched on their "filter" child, which joins the signed-in user's
		// uid and the room id with "_", as in "abc_42". getCurrentUser returns null when nobody is
		// signed in, and getUid would then throw.
		String filter = FirebaseAuth.getInstance().getCurrentUser().getUid() +"_"+ roomID;

		Query query = firebaseRef.child("devices").orderByChild("filter")
				.equalTo(filter);
		if (waitDialog != null && !waitDialog.isShowing()) {
			waitDialog.show();
		}
		// The matching devices are read once, and the wait dialog is dismissed in both the data
		// callback and the cancel callback.
		query.addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(@NonNull DataSnapshot snapshot) {

				if (snapshot.exists()){
					for (DataSnapshot ds : snapshot.getChildren()){
						String key = ds.getKey();
						if (key == null) {
							continue;
						}
						// Both writes go to the same message node for each device key, so once
						// both complete the stored value is "aa".
						firebaseRef.child("messages").child(key).child("applianceData").child("message").setValue("B2F");

						firebaseRef.child("messages").child(key).child("applianceData").child("message").setValue("aa");
					}
				}

				if (waitDialog != null && waitDialog.isShowing()) {
					waitDialog.dismiss();
				}

			}

			@Override
			public void onCancelled(@NonNull DatabaseError error) {
				if (waitDialog != null && waitDialog.isShowing()) {
					waitDialog.dismiss();
				}
				// The toast uses ReActiveAndroid's context rather than the adapter's context.
				Toast.makeText(ReActiveAndroid.getContext(), "error : "+error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

	}


}
