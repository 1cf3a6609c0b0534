/*
 * Binds ProductDetailMode items to product cards in a RecyclerView. Each card loads its image from
 * the Storage file "<name>.png" with Picasso and shows the prices with a rupee sign, the saving
 * and the discount percent. Tapping a card opens ProductFragment with the product name as its
 * "name" argument. The Context passed in must be a FragmentActivity, because the click handler
 * casts it to reach the fragment manager.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class productAdapter extends RecyclerView.Adapter<productAdapter.productAdapterViewHolder> {
    private Context con;
    private ArrayList<ProductDetailMode> productDetailModeArrayList;

    /**
     * The list is held by reference, and getItemCount reads its current size.
     */
    public productAdapter(ArrayList<ProductDetailMode> productDetailModeArrayList , Context con) {
        this.productDetailModeArrayList = productDetailModeArrayList;
        this.con = con;
    }

    @NonNull
    @NotNull
    @Override
    public productAdapterViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new productAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.productview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull productAdapterViewHolder holder, int position)
    {
        // The download URL is fetched on each bind; a product named X loads X.png from the Storage
        // root.
        FirebaseReferances.firebaseStorageReferance().child(productDetailModeArrayList.get(position).getName() + ".png").getDownloadUrl().addOnSuccessListener(uri -> {
            Picasso.get().load(uri).into(holder.productImage);
        });
        holder.itemView.setOnClickListener(view -> {
            ProductFragment fragment = new ProductFragment();
            Bundle b = new Bundle();
            // The name is passed unchanged; ProductFragment uses it as the cart key and replaces
            // its spaces to find the product record.
            b.putString("name", productDetailModeArrayList.get(position).getName());
            fragment.setArguments(b);
            ((FragmentActivity)con).getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment, fragment, null).commit();
        });
        holder.productPrice.setText("\u20B9 " + productDetailModeArrayList.get(position).getPrice());
        holder.productName.setText("" + productDetailModeArrayList.get(position).getName());
        holder.Dproductprice.setText("\u20B9 " + productDetailModeArrayList.get(position).getDprice());
        // Saving is price minus Dprice as a float: 1000 − 750 gives 250, displayed as "250.0".
        float saving =  ( productDetailModeArrayList.get(position).getPrice() - productDetailModeArrayList.get(position).getDprice());
        holder.pSave.setText("You Save \u20B9" + saving +" On This Product");

        // The percent is truncated: 250 / 1000 × 100 gives "25% OFF". Zero or a negative value
        // hides the label, whereas ProductFragment still shows 0%.
        int savedOn = (int) ((saving/(float) productDetailModeArrayList.get(position).getPrice()) * 100);

        if (savedOn > 0)
        {
            holder.Pproductprice.setText( savedOn+"% OFF");
        }
        else
        {
            holder.Pproductprice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return productDetailModeArrayList.size();
    }


    /**
     * Looks up the card's views once, when the holder is created, so binding reuses them.
     */
    public class productAdapterViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView productImage;
        public TextView productName, productPrice , Dproductprice , Pproductprice, pSave;
        public productAdapterViewHolder(@NonNull @NotNull View itemView)
        {
            super(itemView);
            productImage = itemView.findViewById(R.id.productImage);
            productName = itemView.findViewById(R.id.product_name);
            productPrice = itemView.findViewById(R.id.product_price);
            Dproductprice = itemView.findViewById(R.id.Dproduct_price);
            Pproductprice = itemView.findViewById(R.id.Pproduct_price);
            pSave = itemView.findViewById(R.id.saveonproduct);
        }
    }
}
