/*
 * Sets up ItemTouchHelper so RecyclerView items can be dragged left or right to reorder them;
 * swiping and long-press dragging are both off. Each move goes to an ItemTouchHelperContract as
 * binding positions. Selection and release reach the contract only for
 * RoomGridAdapter.RoomDetailsViewHolder holders.
 */
package com.welmeno.mydeft.android.Util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.adapters.RoomGridAdapter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        // With long-press dragging off, a drag starts only when code calls
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target)
    {
        // Returning true tells ItemTouchHelper the move took place, so it keeps tracking the
        // dragged view at its new position.
        mAdapter.onRowMoved(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder myViewHolder, int actionState) {
        // Forwards the start of a drag; the change back to idle is not forwarded here, since
        // clearView reports the end.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (myViewHolder instanceof RoomGridAdapter.RoomDetailsViewHolder) {
                RoomGridAdapter.RoomDetailsViewHolder roomDetailsViewHolder = (RoomGridAdapter.RoomDetailsViewHolder) myViewHolder;
                mAdapter.onRowSelected(roomDetailsViewHolder);
            }
        }
        super.onSelectedChanged(myViewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder myViewHolder) {
        // ItemTouchHelper calls this when the interaction ends and the view's state is reset.
        super.clearView(recyclerView, myViewHolder);
        if (myViewHolder instanceof RoomGridAdapter.RoomDetailsViewHolder) {
            RoomGridAdapter.RoomDetailsViewHolder roomDetailsViewHolder = (RoomGridAdapter.RoomDetailsViewHolder) myViewHolder;
            mAdapter.onRowClear(roomDetailsViewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed only left and right; the swipe flags are 0, so no swipe is possible.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT ;
        return makeMovementFlags(dragFlags, 0);
    }



    /**
     * Implemented by the adapter side that owns the data and views: it receives each move and the
     * start and end of a row's drag.
     */
    public interface ItemTouchHelperContract
    {
        void onRowMoved(int source, int target);

        void onRowSelected(RoomGridAdapter.RoomDetailsViewHolder roomViewHolder);

        void onRowClear(RoomGridAdapter.RoomDetailsViewHolder roomViewHolder);

    }

    public interface StartDragListener {

        void requestDrag(RecyclerView.ViewHolder viewHolder);
    }
}
