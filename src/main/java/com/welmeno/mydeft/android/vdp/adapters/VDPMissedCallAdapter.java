/*
 * Shows missed doorbell calls from an in-memory list, each as a card with a thumbnail and a time
 * text. Tapping a card opens VDPViewMissedCallActivity with the chosen model passed inside a
 * Bundle. The list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.welmeno.mydeft.android.vdp.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.user.CommonMethods;
import com.welmeno.mydeft.android.vdp.activity.VDPViewMissedCallActivity;
import com.welmeno.mydeft.android.vdp.model.MissedCallModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VDPMissedCallAdapter extends RecyclerView.Adapter<VDPMissedCallAdapter.MissedCallVHolder> {
    private final ArrayList<MissedCallModel> missedCallModelArrayList;
    private final Context context;

    public VDPMissedCallAdapter(Context context, ArrayList<MissedCallModel> missedCallModelArrayList){
        this.context = context;
        this.missedCallModelArrayList = missedCallModelArrayList;
    }


    @NonNull
    @Override
    public MissedCallVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.missed_call_view,parent,false);
        return new MissedCallVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MissedCallVHolder holder, int position) {

        // The time text comes from CommonMethods.getTimeDuration applied to the stored missed-call
        // time.
        String date = CommonMethods.getTimeDuration(missedCallModelArrayList.get(position).getMissedcallTime());
        holder.callTimeTV.setText(date);

        // Picasso loads the thumbnail asynchronously and cancels any earlier request for the same
        // ImageView when the row is rebound.
        Picasso.get()
                .load(missedCallModelArrayList.get(position).getThumbnail())
                .into(holder.callIV);

        holder.callallCard.setOnClickListener( v-> {
            viewMissedcall(position);
        });

    }

    private void viewMissedcall(int position) {
        Intent intent = new Intent(context, VDPViewMissedCallActivity.class);
        Bundle bundle = new Bundle();

        // The model is sent under key vdp_missed_Call inside a bundle stored as extra
        // vdp_missed_bundle, so the receiving activity must read both keys.
        bundle.putSerializable("vdp_missed_Call",missedCallModelArrayList.get(position));

        intent.putExtra("vdp_missed_bundle",bundle);

        context.startActivity(intent);



    }

    @Override
    public int getItemCount() {

        // A null list counts as empty.
        return (null == missedCallModelArrayList ? 0 : missedCallModelArrayList.size());

    }

    public static class MissedCallVHolder extends RecyclerView.ViewHolder {

        public CardView callallCard;
        public ImageView callIV;
        public TextView callTimeTV;

        public MissedCallVHolder(View v) {
            super(v);
            callallCard = (CardView) v.findViewById(R.id.missed_call_card);
            callIV = (ImageView) v.findViewById(R.id.missed_call_iv);
            callTimeTV = (TextView) v.findViewById(R.id.missedcall_time_tv);
        }
    }
}
