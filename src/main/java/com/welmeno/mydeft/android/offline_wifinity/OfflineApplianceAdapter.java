/*
 * RecyclerView adapter fed by FirebaseUI: the FirebaseRecyclerOptions passed in decide which
 * RoomAppliance records it observes, and the superclass drives creation and binding per position.
 * The Context is kept from construction, and the view holder only wraps an item view.
 */
package com.welmeno.mydeft.android.offline_wifinity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.welmeno.mydeft.android.model.RoomAppliance;

public class OfflineApplianceAdapter extends FirebaseRecyclerAdapter<RoomAppliance, OfflineApplianceAdapter.OfflineApplianceVH> {

    private Context context;


    public OfflineApplianceAdapter(@NonNull FirebaseRecyclerOptions<RoomAppliance> options, Context context) {
        super(options);
        this.context=context;
    }

    @Override
    protected void onBindViewHolder(@NonNull OfflineApplianceVH holder, int position, @NonNull RoomAppliance model) {

    }

    @NonNull
    @Override
    public OfflineApplianceVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Holds just the item view passed to the RecyclerView superclass and keeps no references to
     * child views.
     */
    public static class OfflineApplianceVH extends RecyclerView.ViewHolder {
        public OfflineApplianceVH(@NonNull View itemView) {
            super(itemView);
        }



    }

}
