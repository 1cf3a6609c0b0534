/*
 * Shows a product's features as a table, one row per entry, with the feature name followed by " :"
 * and its description beside it. Rows read directly from the list passed at construction.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;

import java.util.ArrayList;

public class ProductFeaturesAdapter extends RecyclerView.Adapter<ProductFeaturesAdapter.ProductFeaturesViewHolder> {
    private ArrayList<ProductDetailsClass> detailsClasses;

    public ProductFeaturesAdapter(ArrayList<ProductDetailsClass> detailsClasses) {
        this.detailsClasses = detailsClasses;
    }

    @NonNull
    @Override
    public ProductFeaturesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductFeaturesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tabulerlayout,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductFeaturesViewHolder holder, int i) {
    // For example, a feature named "Weight" with description "2 kg" shows "Weight :" next to "2
    // kg".
    holder.name.setText(detailsClasses.get(i).getName()+" :");
    holder.value.setText(detailsClasses.get(i).getDis());
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return detailsClasses.size();
    }
    public class ProductFeaturesViewHolder extends RecyclerView.ViewHolder{
        private TextView name,value;
        public ProductFeaturesViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.featurename);
            value=itemView.findViewById(R.id.featuredis);
        }
    }
}
