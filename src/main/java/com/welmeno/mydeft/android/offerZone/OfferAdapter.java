/*
 * Feeds OfferModel objects to a RecyclerView, one card per offer showing its topic and an image
 * loaded by Picasso. OfferZoneActivity first supplies a list that may still be null, then supplies
 * the real list through updateList. Each bound card opens OfferViewActivity and passes that offer
 * as a parcelable extra.
 */
package com.welmeno.mydeft.android.offerZone;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OfferAdapter extends
        RecyclerView.Adapter<OfferAdapter.OfferVH> {
    /**
     * The list is held by reference, not copied, so the adapter and its caller share it.
     */
    private ArrayList<OfferModel> offerList;
    private final Context context;

    public OfferAdapter(Context context, ArrayList<OfferModel> offerList) {
        this.context = context;
        this.offerList = offerList;
    }

    public void updateList(ArrayList<OfferModel> offerList) {
        this.offerList = offerList;
        // The new list may differ anywhere, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public OfferAdapter.OfferVH onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_list_item, parent, false);
        return new OfferAdapter.OfferVH(v);
    }

    @Override
    public void onBindViewHolder(OfferAdapter.OfferVH holder,
                                 int position) {
        OfferModel model = offerList.get(position);
        holder.titleTV.setText(model.getTopic());
        Picasso.get().load(model.getImage())
                .placeholder(R.drawable.placeholder)
                .into(holder.offerImage);
        // The listener captures this row's model, so a tap opens the offer shown at bind time. The
        // context is the activity given to the constructor, so startActivity needs no new-task
        // flag.
        holder.cardView.setOnClickListener(view -> {
            Intent intent = new Intent(context, OfferViewActivity.class);
            intent.putExtra(OfferViewActivity.PARAM_KEY1, model);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers the period before the first updateList.
        return offerList == null ? 0 : offerList.size();
    }

    public static class OfferVH extends RecyclerView.ViewHolder {
        private final TextView titleTV;
        private final ImageView offerImage;
        private final CardView cardView;

        /**
         * The three views are looked up once per inflated row, so binding does not search the view
         * tree again.
         */
        public OfferVH(View itemView) {
            super(itemView);
            titleTV = itemView.findViewById(R.id.title_tv);
            offerImage = itemView.findViewById(R.id.product_offer_iv);
            cardView = itemView.findViewById(R.id.card);
        }
    }
}
