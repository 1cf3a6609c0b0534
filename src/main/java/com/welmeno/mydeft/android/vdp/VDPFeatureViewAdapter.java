/*
 * Shows a fixed one-item feature list in a RecyclerView and opens the custom-message screen when
 * that item's card is tapped. The list is built once in the constructor. onBindViewHolder fills
 * each card from its model, and the click handler reads the hardware id from the hosting
 * stream-view activity.
 */
package com.welmeno.mydeft.android.vdp;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.vdp.activity.VDPCustomMessageActivity;
import com.welmeno.mydeft.android.vdp.activity.VDPStreamViewActivity;
import com.welmeno.mydeft.android.vdp.model.VDPFeatureModel;

import java.util.ArrayList;

public class VDPFeatureViewAdapter  extends RecyclerView.Adapter<VDPFeatureViewAdapter.VDPFeatureVH>{

    private ArrayList<VDPFeatureModel> featureList;
    private Context context;

    public VDPFeatureViewAdapter(Context context){
        this.context=context;
        initList();
    }


    /**
     * Builds the only entry, so getItemCount is 1 and position 0 is the sole position ever bound.
     */
    private void initList() {

        featureList=new ArrayList<>();
        VDPFeatureModel featureModel=new VDPFeatureModel();
        featureModel.setName("Personalised Messages");
        featureModel.setExtraInfo("This messages will be audible by visitor");
        featureModel.setImage(R.drawable.vdp_custom_messages);
        featureList.add(featureModel);

    }

    @NonNull
    @Override
    public VDPFeatureVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.vdp_feature_list_item,parent,false);
        return new VDPFeatureVH(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VDPFeatureVH holder, int position) {
        holder.titleTV.setText(featureList.get(position).getName());
        holder.contentTV.setText(featureList.get(position).getExtraInfo());
        holder.imageView.setImageResource(featureList.get(position).getImage());

        holder.cardView.setOnClickListener(view -> {
                    // The position is captured when the card is bound; only position 0 has an
                    // action.
                    if(position==0) {
                        Intent intent = new Intent(context, VDPCustomMessageActivity.class);
                        // Casts the context given to the constructor, so this adapter must be
                        // created with a VDPStreamViewActivity or a tap throws ClassCastException.
                        // The id is passed on as the hardwareId extra.
                        intent.putExtra("hardwareId",((VDPStreamViewActivity)context).hardwareId);
                        context.startActivity(intent);
                    }
                }
                );

    }

    @Override
    public int getItemCount() {
        return featureList.size();
    }

    public static class VDPFeatureVH extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView titleTV;
        TextView contentTV;
        CardView cardView;
        /**
         * Looks up the icon, title, content and card views once per inflated item, so binding only
         * sets their values.
         */
        public VDPFeatureVH(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.icon);
            titleTV=itemView.findViewById(R.id.title);
            contentTV=itemView.findViewById(R.id.content);
            cardView=itemView.findViewById(R.id.card);
        }
    }
}
