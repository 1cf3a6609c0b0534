/*
 * Shows a read-only list of controllers with a status icon per row. The icon comes from each
 * item's status: 0 shows remote_dot, 1 shows ic_greentick and 2 shows ic_warning. Any other value
 * leaves whatever image the row's view already held. setStatus changes one item's status and
 * removeData swaps in a new list; both redraw the whole list.
 */
package com.welmeno.mydeft.android.ResetController;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.fragment.UserLockAdapter;
import com.welmeno.mydeft.android.model.ControllerDetails;

import java.util.ArrayList;

public class FinalListAdapter extends RecyclerView.Adapter<FinalListAdapter.finallistviewholder> {

    /**
     * Backing list; replaced wholesale by removeData.
     */
    private ArrayList<ControllerDetails> details;
    public FinalListAdapter(ArrayList<ControllerDetails> details) {
        this.details=details;
    }

    @NonNull
    @Override
    public finallistviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.finallistresetcontroller,null);
        return new finallistviewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull finallistviewholder holder, int position) {
        holder.name.setText(""+details.get(position).getName());
        if(details.get(position).getStatus()==0)
            holder.status.setImageResource(R.drawable.remote_dot);
        else if(details.get(position).getStatus()==1)
             holder.status.setImageResource(R.drawable.ic_greentick);
        else if(details.get(position).getStatus()==2)
            holder.status.setImageResource(R.drawable.ic_warning);
    }

    /**
     * Replaces the backing list outright instead of removing items, so the adapter then holds the
     * caller's list.
     */
    public void removeData(ArrayList<ControllerDetails> data )
    {
        this.details=data;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return details.size();
    }
    /**
     * pos must be a valid index into the list; the whole list is redrawn, not just that row.
     */
    public void setStatus(int pos,int status)
    {
        details.get(pos).setStatus(status);
        notifyDataSetChanged();
    }
    /**
     * Holder for one row's name label and status icon.
     */
    public class finallistviewholder extends  UserLockAdapter.ViewHolder
    {
        private TextView  name ;
        private ImageView status;
        public finallistviewholder(@NonNull View itemView) {
            super(itemView);
            name=(TextView) itemView.findViewById(R.id.listname);
            status=(ImageView) itemView.findViewById(R.id.statusImage);
        }
    }
}
