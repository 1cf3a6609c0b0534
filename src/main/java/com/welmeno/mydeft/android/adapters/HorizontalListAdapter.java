/*
 * Shows each string of a list as the title of one RecyclerView row.
 */
package com.welmeno.mydeft.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;

import java.util.ArrayList;

public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.HorizontalViewHolder> {
    private ArrayList<String> arrayList;


    /**
     * Keeps the list reference, so strings added later appear only after the caller notifies this
     * adapter.
     */
    public HorizontalListAdapter(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_list_view, parent, false);

        return new HorizontalViewHolder(v);

    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {

        if (holder != null) {

            // The row text is the element at the same index, so the list must not shrink without a
            // notify call.
            holder.titleTv.setText(arrayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView appTypeIV;
        TextView titleTv;

        public HorizontalViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.title);

        }

    }
}
