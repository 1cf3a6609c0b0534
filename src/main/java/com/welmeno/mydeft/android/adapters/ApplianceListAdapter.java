/*
 * Shows each RoomAppliance as one row with its name, its type, and a third line that is either a
 * dimmable label or the appliance id.
 */
package com.welmeno.mydeft.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.model.RoomAppliance;

import java.util.ArrayList;

public class ApplianceListAdapter extends RecyclerView.Adapter<ApplianceListAdapter.ViewHolder> {

  /**
   * The constructor replaces this empty list with the caller's list, which is shared rather than
   * copied and must not be null for getItemCount.
   */
  private ArrayList<RoomAppliance> appliances=new ArrayList<RoomAppliance>();
  private Context context;

    public ApplianceListAdapter(Context context, ArrayList<RoomAppliance> appliances){
        this.appliances=appliances;
        this.context=context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.appliance_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        RoomAppliance appliance=appliances.get(i);
        // Concatenating with an empty string turns a null name or type into the text "null"
        // instead of passing null to setText.
        viewHolder.applianceNameTV.setText(""+appliance.getApplianceName());
        viewHolder.applianceType.setText(""+appliance.getApplianceType());
        // With a type id set, the third line says whether the appliance dims. Without one it shows
        // the id, and if the id is also null this bind leaves the text as it was.
        if(appliance.getApplianceTypeId()!=null){
            if ( appliance.isDimmable()){
                viewHolder.dimmableStatus.setText("Dimmable");
            }else{
                viewHolder.dimmableStatus.setText("Non Dimmable");
            }
        }else{
            if(appliance.getId()!=null){
                viewHolder.dimmableStatus.setText(""+appliance.getId());
            }
        }

    }

    @Override
    public int getItemCount() {
        return appliances.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

         public TextView applianceNameTV,applianceType,dimmableStatus;

        public ViewHolder(View v) {
            super(v);
            applianceNameTV=(TextView)v.findViewById(R.id.appliance_name);
            applianceType=(TextView)v.findViewById(R.id.appliance_type);
            dimmableStatus=(TextView) v.findViewById(R.id.dim_status_tv);

        }

    }

}
