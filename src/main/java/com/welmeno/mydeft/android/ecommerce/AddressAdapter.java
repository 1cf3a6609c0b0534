/*
 * Shows each saved Address as a four-line text row and, when a row is tapped, opens an
 * OrderFragment in the buyProductMainFragment container. It passes the chosen Address to that
 * fragment along with the price and value strings the adapter was built with. The adapter only
 * reads the list, so the caller owns data. con must be a FragmentActivity, because the click
 * handler casts it to one to reach the fragment manager.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    public ArrayList<Address> data;
    public Context con;
    /**
     * Forwarded unchanged to OrderFragment under the bundle keys "amount" and "Que".
     */
    public String price,value;



    public AddressAdapter(ArrayList<Address> data, Context con,String price,String value) {
        this.con = con;
        this.data = data;
        this.price=price;
        this.value=value;

    }


    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.address_recycleview, null);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {

        // Builds the text as flat, a comma and newline, society and newline, city, a space, state,
        // a comma and newline, then pincode, which gives four lines.
        String address = data.get(position).getFlat()+",\n"+data.get(position).getSociety()+"\n"+data.get(position).getCity()+" "
                +data.get(position).getState()+",\n"+data.get(position).getPincode();
        holder.textView.setText(address);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderFragment orderFragment = new OrderFragment();
                Bundle bundle = new Bundle();
                // putParcelable needs Address to be a Parcelable, and the receiving fragment reads
                // it back under "Address".
                bundle.putParcelable("Address",data.get(position));
                bundle.putString("amount",price);
                bundle.putString("Que",value);
                // The transaction replaces the current screen and is added to the back stack as
                // "main", which BuyProductes.onBackPressed pops inclusively.
                orderFragment.setArguments(bundle);
                ((FragmentActivity)con).getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment,orderFragment).commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    public class AddressViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.address);
        }
    }
}
