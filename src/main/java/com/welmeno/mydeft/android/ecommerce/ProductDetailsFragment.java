/*
 * Lists shop products from the realtime database and opens a ProductFragment for whichever row is
 * tapped. The startedBy argument is read in onCreate, views and adapters are built in
 * onViewCreated through setData, and the live adapter is started in onStart and stopped in onStop,
 * so that order must hold. In subType mode the upper list is a live query filtered by subType,
 * while the lower list is a one-time snapshot of the remaining products fed to a plain adapter.
 * Each product row shows list price, discounted price, rupee saving and a percent-off badge.
 * Missing image URLs are resolved from storage and written back onto the product entry.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * With a startedBy argument, products of that subType go in the upper list (subTypeRecyclerView)
 * and all others in the lower one. Without it, a single live list shows every product.
 */
public class ProductDetailsFragment extends Fragment implements TotalPriceCallback{

    /**
     * recyclerView is used in both modes; subTypeRecyclerView is looked up only when startedBy is
     * set, so it stays null in single-list mode.
     */
    private RecyclerView recyclerView, subTypeRecyclerView;
    private TextView text;
    /**
     * Only one of these two is created per instance, matching startedBy, and onStart and onStop
     * pick the same one by the same null test.
     */
    private FirebaseRecyclerAdapter firebaseRecyclerAdapter, subTypeAdapter;
    /**
     * Holds the products that do not match startedBy for the lower list; it is created on the
     * first snapshot and cleared on later ones, so it is reused.
     */
    private ArrayList<ProductDetailMode> productDetailModeArrayList = null;
    /**
     * Null means single live list mode; otherwise it is the subType value used to split products
     * between the two lists.
     */
    String startedBy = null;
    public ProductDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing "startedBy" key leave startedBy null, which selects
            // single-list mode.
            startedBy = getArguments().getString("startedBy");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.productDetails);
        // The second list and its label are made visible only in subType mode; single-list mode
        // never looks them up.
        if (startedBy != null) {
            subTypeRecyclerView = view.findViewById(R.id.specificProductDetails);
            subTypeRecyclerView.setVisibility(View.VISIBLE);
            text = view.findViewById(R.id.extraProducts);
            text.setVisibility(View.VISIBLE);
        }
        // Must run after the views are found, because setData attaches adapters to them.
        setData();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on setData having built the adapter for the current mode during onViewCreated.
        if (startedBy!=null){
            subTypeAdapter.startListening();
        }else {
            firebaseRecyclerAdapter.startListening();
        }
    }

    private void setData() {
        if (startedBy != null) {

            // Equality query on each product's subType child, e.g. startedBy "shoes" selects only
            // entries whose subType is "shoes".
            Query query = GlobalApplication.firebaseRef.child("Ecommerce").orderByChild("subType").equalTo(startedBy);
            FirebaseRecyclerOptions<ProductDetailMode> options=new FirebaseRecyclerOptions.Builder<ProductDetailMode>().setQuery(query,ProductDetailMode.class).build();
            subTypeAdapter=new FirebaseRecyclerAdapter<ProductDetailMode, productHolder>(options) {
                @NonNull
                @Override
                public productHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.productview, parent, false);
                    return new productHolder(view);
                }

                @Override
                protected void onBindViewHolder(@NonNull productHolder holder, int position, @NonNull ProductDetailMode mode) {
                    // Get authorized download URL
                    if(mode.getProductImage() == null) {
                        // When the entry has no stored image URL, the PNG named after the product
                        // is fetched from storage; otherwise the stored URL is loaded directly
                        // with the same placeholder.
                        FirebaseReferances.firebaseStorageReferance()
                                .child(mode.getName() + ".png")
                                .getDownloadUrl()
                                .addOnSuccessListener(
                                        uri -> {
                                            Picasso
                                                    .get()
                                                    .load(uri)
                                                    .placeholder(R.drawable.placeholder)
                                                    .into(holder.productImage);

                                            // Cache the resolved image URL on the product entry
                                            String name = (mode.getName()).replace(" ", "_");
                                            // The key is the product name with spaces turned into
                                            // underscores, e.g. "Red Shoe" becomes "Red_Shoe";
                                            // when that is the entry's key, later binds find the
                                            // URL and skip the storage lookup.
                                            FirebaseReferances
                                                    .eCommReferance()
                                                    .child(name)
                                                    .child("productImage")
                                                    .setValue(uri.toString());
                                        }
                                );
                    }else {
                        Picasso.get().load(mode.getProductImage()).placeholder(R.drawable.placeholder).into(holder.productImage);
                    }
                    // A tap swaps the buyProductMainFragment container for a ProductFragment that
                    // receives the product name, and the back-stack entry "main" lets Back return
                    // to this list.
                    holder.itemView.setOnClickListener(
                            view -> {
                                Fragment fragment = new ProductFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("name", mode.getName());
                                fragment.setArguments(bundle);
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment, fragment, null).commit();
                            }
                    );
                    holder.productPrice.setText("₹ " + mode.getPrice());
                    holder.productName.setText("" + mode.getName());
                    holder.Dproductprice.setText("₹ " + mode.getDprice());
                    // Saving is list price minus discounted price, e.g. price 500 and Dprice 400
                    // give "You Save ₹100.0", and savedOn becomes 20, shown as "20% OFF".
                    float saving = mode.getPrice() - mode.getDprice();
                    holder.pSave.setText("You Save ₹" + saving + " On This Product" );
                    // The cast truncates toward zero, so 33.3% shows as 33; when Dprice is at
                    // least the price the result is zero or negative and the badge is hidden. A
                    // price and Dprice both 0 give NaN, which casts to 0 and also hides it.
                    int savedOn = (int) ((saving / (float) mode.getPrice())*100);

                    if(savedOn > 0) {
                        holder.Pproductprice.setVisibility(View.VISIBLE);
                        holder.Pproductprice.setText(savedOn + "% OFF");
                    }
                    else  {
                        holder.Pproductprice.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDataChanged() {
                    super.onDataChanged();
                    System.out.println("1");
                    Log.d("Hay","1");
                }
            };
            // Rows appear only after onStart calls startListening on this adapter.
            subTypeRecyclerView.setAdapter(subTypeAdapter);
            subTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


            // A one-time read of every product, not a live listener, so later database changes do
            // not reach the lower list until setData runs again.
            FirebaseReferances.eCommReferance().addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        if (productDetailModeArrayList == null){
                            productDetailModeArrayList = new ArrayList<>();
                        }
                        else{
                            productDetailModeArrayList.clear();
                        }
                        for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                            // Keeps only products whose subType differs from startedBy, the
                            // complement of the live query, so no product appears in both lists.
                            if (!snapshot1.child("subType").getValue().equals(startedBy)) {
                                productDetailModeArrayList.add(snapshot1.getValue(ProductDetailMode.class));
                            }
                        }
                        // A new adapter is built and set each time a snapshot arrives, replacing
                        // any earlier one.
                        productAdapter productAdapter = new productAdapter(productDetailModeArrayList, getContext());
                        recyclerView.setAdapter(productAdapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        } else {
            // In single-list mode the whole product reference is the query, so every child entry
            // becomes a row.
            DatabaseReference databaseReference = FirebaseReferances.eCommReferance();
            FirebaseRecyclerOptions<ProductDetailMode> options=new FirebaseRecyclerOptions.Builder<ProductDetailMode>().setQuery(databaseReference,ProductDetailMode.class).build();
            firebaseRecyclerAdapter=new FirebaseRecyclerAdapter<ProductDetailMode, productHolder>(options) {
                @NonNull
                @Override
                public productHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.productview,parent,false);
                    return new productHolder(view);
                }
                @Override
                protected void onBindViewHolder(@NonNull productHolder holder, int position, @NonNull ProductDetailMode mode) {
                    // Any exception while binding is logged under the tag "error", and the row
                    // keeps whatever was set before the failure.
                    try {
                        // Get authorized download URL
                        if (mode.getProductImage() == null) {
                            // Same image resolution and write-back as the subType list: fetch
                            // "<name>.png" from storage, show it, then store the URL under the
                            // underscored name.
                            FirebaseReferances.firebaseStorageReferance()
                                    .child(mode.getName() + ".png")
                                    .getDownloadUrl()
                                    .addOnSuccessListener(
                                            uri -> {
                                                Picasso
                                                        .get()
                                                        .load(uri)
                                                        .placeholder(R.drawable.placeholder)
                                                        .into(holder.productImage);

                                                // Cache the resolved image URL on the product entry
                                                String name = (mode.getName()).replace(" ", "_");
                                                FirebaseReferances
                                                        .eCommReferance()
                                                        .child(name)
                                                        .child("productImage")
                                                        .setValue(uri.toString());
                                            }
                                    );
                        } else {
                            Picasso.get().load(mode.getProductImage()).placeholder(R.drawable.placeholder).into(holder.productImage);
                        }
                        holder.itemView.setOnClickListener(
                                view -> {
                                    Fragment fragment = new ProductFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", mode.getName());
                                    fragment.setArguments(bundle);
                                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment, fragment, null).commit();
                                }
                        );
                        holder.productPrice.setText("₹ " + mode.getPrice());
                        holder.productName.setText("" + mode.getName());
                        holder.Dproductprice.setText("₹ " + mode.getDprice());
                        float saving = mode.getPrice() - mode.getDprice();
                        holder.pSave.setText("You Save ₹" + saving + " On This Product");
                        // Same percentage rule as the subType list: truncated, with the badge
                        // shown only when the result is above zero.
                        int savedOn = (int) ((saving / (float) mode.getPrice()) * 100);
                        if (savedOn > 0) {
                            holder.Pproductprice.setVisibility(View.VISIBLE);
                            holder.Pproductprice.setText(savedOn + "% OFF");
                        } else {
                            holder.Pproductprice.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                        Log.i("error", "" + exception.getMessage());
                    }
                }
            };
            recyclerView.setAdapter(firebaseRecyclerAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The host activity must be a BuyProductes; setVisi(2) is called on every attach, and any
        // other host throws ClassCastException.
        super.onAttach(context);
        ((BuyProductes)context).setVisi(2);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops the same adapter that onStart started, so the database listener does not outlive
        // the visible fragment.
        if (startedBy!=null){
            subTypeAdapter.stopListening();
        }
        else{
            firebaseRecyclerAdapter.stopListening();
        }

    }

    /**
     * Row holder used by both live adapters, each inflating productview; the anonymous adapters
     * set its public views directly.
     */
    public class productHolder extends RecyclerView.ViewHolder{
        public ImageView productImage;
        public TextView productPrice , productName , Dproductprice,Pproductprice,pSave;

        public productHolder(@NonNull View itemView) {
            super(itemView);
            // Dproductprice shows the discounted price, Pproductprice the percent-off badge and
            // pSave the saving line.
            productImage =itemView.findViewById(R.id.productImage);
            productName =itemView.findViewById(R.id.product_name);
            productPrice=itemView.findViewById(R.id.product_price);
            Dproductprice=itemView.findViewById(R.id.Dproduct_price);
            Pproductprice=itemView.findViewById(R.id.Pproduct_price);
            pSave=itemView.findViewById(R.id.saveonproduct);
        }
    }

    @Override
    public void updateTotal(int itemCount) {

    }

    @Override
    public void setTotal(int total) {

    }

}
