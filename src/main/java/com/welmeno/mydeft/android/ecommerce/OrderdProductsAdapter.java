/*
 * Binds a list of cart entries into ordered-product rows, showing each item's name, unit price,
 * quantity and line total, and loading its picture from cloud storage. The startedBy string is
 * fixed when the adapter is built and sets the mode for every row: "preview" hides the unit price,
 * total and image views. Rows read from the shared details list by position, so that list must not
 * change without notifying the adapter.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.welmeno.mydeft.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderdProductsAdapter extends RecyclerView.Adapter<OrderdProductsAdapter.OrderdProductViewHolder> {
    public ArrayList<CartData> details;
    public String startedBy;


    public OrderdProductsAdapter(ArrayList<CartData> details, String startedBy) {
        this.details = details;
        this.startedBy = startedBy;
    }

    @NonNull
    @Override
    public OrderdProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderdProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orderedproducts, null));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderdProductViewHolder holder, int i) {
        // The match on "preview" is exact; any other value leaves all three views visible.
        if (startedBy.equals("preview")) {
            holder.tPrice.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.productImage.setVisibility(View.GONE);
        }
        holder.price.setText(details.get(i).getPrice());
        holder.name.setText(details.get(i).getName());
        // Quantity is shown with a trailing multiplier sign, e.g. quantity 3 gives "3 X ".
        holder.quentity.setText(details.get(i).getQuantity() + " X ");

        // The line total is quantity times the parsed price string, e.g. quantity 3 and price
        // "12.5" give "37.5"; a price that does not parse as a float throws NumberFormatException
        // here.
        holder.tPrice.setText("" + (details.get(i).getQuantity() * Float.parseFloat(details.get(i).getPrice())));
        // The image is stored as "<name>.png"; its download URL arrives asynchronously, and
        // Picasso fills the holder's image only when the lookup succeeds.
        FirebaseReferances.firebaseStorageReferance().child(details.get(i).getName() + ".png").getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Picasso.get().load(uri).into(holder.productImage);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return details.size();
    }

    class OrderdProductViewHolder extends RecyclerView.ViewHolder {
        private TextView name, price, quentity, tPrice;
        private ImageView productImage;

        public OrderdProductViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameoforderdproduct);
            price = itemView.findViewById(R.id.priceoforderdproduct);
            productImage = itemView.findViewById(R.id.orderdproductimage);
            quentity = itemView.findViewById(R.id.numberoforderdproduct);
            tPrice = itemView.findViewById(R.id.totlepriceoforderdproduct);

        }
    }
}
