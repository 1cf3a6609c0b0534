/*
 * Shows one product's detail page and keeps the user's cart entry for that product in step with
 * the Firebase Realtime Database. onCreate shows a spinner, records the user's interest in the
 * product and reads any existing cart quantity. onViewCreated binds the views, loads the product
 * record and then calls setData, which fills the image slider from the record's slide list or,
 * failing that, from Firebase Storage download URLs. The Buy Now, Add to Cart, add and sub
 * controls write the cart node keyed by the product name, and totalT holds the quantity shown in
 * the counter. The "name" argument must be set, because onViewCreated calls name.replace on it.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.welmeno.mydeft.android.R;
import com.smarteist.autoimageslider.SliderView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductFragment extends Fragment
{
    /**
     * name is the product name exactly as passed in and keys the cart and interest nodes; rName is
     * the same name with spaces turned into underscores and keys the product record and the
     * Storage folder.
     */
    private String name , rName;
    /**
     * Quantity shown in the counter. It starts at 1, is overwritten from the cart node when an
     * entry exists, and is changed by the add and sub controls, which mirror it to the cart's
     * Quantity child.
     */
    private long totalT = 1;
    private Button addToCart , buyNow;
    private LinearLayout addToCartLayout;
    private TextView add , sub , total;
    private TextView price , productName , productDisc , dProductDisc , dPrice , percent;

    private RecyclerView recyclerView;

    private SliderView sliderView;
    private ProgressDialog pd;
    /**
     * Slide images for the slider. This stays null until filled from the record's slide list or
     * from Storage, and setData uses null to decide whether to fall back to Storage.
     */
    private ArrayList<SlideingImageData> UrlList;

    private sliderAdapter sAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The spinner is created once per fragment instance and shown before any read; the
        // product-record callback dismisses it.
        if (pd == null)
        {
            pd = new ProgressDialog(getContext());
        }
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("Please Wait");
        pd.show();

        // Without arguments there is no product name, so the interest and cart reads are skipped.
        if (getArguments() == null)
        {
            return ;
        }
        name = getArguments().getString("name");


        // Interest tracking chain: read the user's details, then the interest node. If the node
        // exists, the timestamps are refreshed and this product's view count is incremented;
        // otherwise the node is created from the user's details with a count of 1.
        FirebaseReferances.userDetails().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {
                IntrestedCustomerDetails customerDetails = snapshot.getValue(IntrestedCustomerDetails.class);
                FirebaseReferances.customerIntrest().addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        if (snapshot.exists())
                        {
                            // Timestamps are stored as strings of epoch milliseconds.
                            FirebaseReferances.customerIntrestTimeStamp().setValue("" + System.currentTimeMillis());
                            FirebaseReferances.customerIntrestProductTimeStamp(name).setValue("" + System.currentTimeMillis());
                            FirebaseReferances.customerIntrestProductCount(name).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot)
                                {
                                    if (snapshot.exists())
                                    {
                                        // The Realtime Database returns whole numbers as Long, so
                                        // the cast holds; a stored 4 is written back as 5.
                                        long count = (long)snapshot.getValue();

                                        FirebaseReferances.customerIntrestProductCount(name).setValue(count+1);
                                    }
                                    else
                                    {
                                        FirebaseReferances.customerIntrestProductCount(name).setValue(1);
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        }
                        else
                        {
                            // On a first visit, the user's details are copied into the interest
                            // node so later visits take the increment branch.
                            FirebaseReferances.customerIntrest().setValue(customerDetails);
                            FirebaseReferances.customerIntrestTimeStamp().setValue("" + System.currentTimeMillis());
                            FirebaseReferances.customerIntrestProductTimeStamp(name).setValue("" + System.currentTimeMillis());
                            FirebaseReferances.customerIntrestProductCount(name).setValue(1);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


        // If the product is already in the cart, the counter replaces the Add to Cart button and
        // shows the stored quantity. This callback uses total, addToCart and addToCartLayout,
        // which are assigned in onViewCreated.
        FirebaseReferances.userCartReferance().child(name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {
                if (snapshot.exists())
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        // Math.toIntExact is available from API 24 (N) and throws
                        // ArithmeticException for values outside the int range; below N, totalT
                        // keeps its current value.
                        totalT = Math.toIntExact((long)snapshot.child("Quantity").getValue());
                    }
                    total.setText("" + totalT);
                    addToCart.setVisibility(View.GONE);
                    addToCartLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates without attaching; the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_product, container, false);
    }



    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // For example, "Smart Sensor" becomes "Smart_Sensor".
        rName = name.replace(" ", "_");
        sliderView = view.findViewById(R.id.smartsencerimage);
        addToCart = view.findViewById(R.id.addToCart);
        buyNow = view.findViewById(R.id.BuyNow);
        addToCartLayout = view.findViewById(R.id.addToCartView);

        add = view.findViewById(R.id.add1);
        sub = view.findViewById(R.id.sub1);
        total = view.findViewById(R.id.totalAdded);
        price = view.findViewById(R.id.price);

        productName = view.findViewById(R.id.productname);
        productDisc = view.findViewById(R.id.productdiscription);
        dProductDisc = view.findViewById(R.id.DetaildProductDisc);
        recyclerView = view.findViewById(R.id.tabluarProductDetails);
        dPrice = view.findViewById(R.id.dPrice);
        percent = view.findViewById(R.id.percent);



        // Loads the product record, then fills the texts, slides, discount label and feature
        // table. setData runs whether or not the record exists, but not when the read is
        // cancelled.
        FirebaseReferances.eCommReferance().child(rName).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {
                if (snapshot.exists())
                {
                    // Concatenating with "" turns a missing child into the text "null".
                    productName.setText("" + snapshot.child("name").getValue());
                    // The price view shows the Dprice field and dPrice shows the price field. The
                    // Buy Now and Add to Cart handlers store the price view's text, which is
                    // therefore Dprice.
                    price.setText("" + snapshot.child("Dprice").getValue());
                    productDisc.setText("" + snapshot.child("productSummary").getValue());
                    dProductDisc.setText("" + snapshot.child("summary").getValue());
                    dPrice.setText("" + snapshot.child("price").getValue());

                    if (snapshot.hasChild(FireBaseKeys.productSlides_key))
                    {
                        // When the record has slides, each child is mapped to SlideingImageData,
                        // and setData then skips the Storage lookup.
                        UrlList = new ArrayList<>();
                        DataSnapshot list = snapshot.child(FireBaseKeys.productSlides_key);
                        for (DataSnapshot slide : list.getChildren())
                        {
                            if (slide.exists())
                            {
                                UrlList.add(slide.getValue(SlideingImageData.class));
                            }
                        }

                    }
                    // Discount percent is (price − Dprice) / price × 100, truncated: price 1000
                    // and Dprice 750 give 0.25 × 100 = 25, shown as "25% OFF". A negative result
                    // (Dprice above price) hides the label. Both fields must be whole numbers for
                    // the Long casts.
                    int savedOn = (int) ((((long)snapshot.child("price").getValue() - (long)snapshot.child("Dprice").getValue())/(float) (long)snapshot.child("price").getValue()) * 100);
                    if (savedOn >= 0)
                    {
                        percent.setText(savedOn+"% OFF");
                    }
                    else
                    {
                        percent.setVisibility(View.GONE);
                    }

                    // In productDetails, each key is a feature name and each value its
                    // description, and each entry becomes one row of the feature table.
                    HashMap<String , Object> mp = (HashMap<String , Object>)snapshot.child("productDetails").getValue();

                    // The list is created when the first entry is read.
                    ArrayList<ProductDetailsClass> list = null;
                    for (Map.Entry<String , Object> e : mp.entrySet())
                    {
                        ProductDetailsClass feature = new ProductDetailsClass();
                        feature.setName("" + e.getKey());
                        feature.setDis("" + e.getValue());
                        if (list == null)
                        {
                            list = new ArrayList<>();
                        }
                        list.add(feature);
                    }

                    recyclerView.setAdapter(new ProductFeaturesAdapter(list));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                    pd.dismiss();

                }
                else
                {
                    pd.dismiss();
                }
                // Runs after the slides are read, so the UrlList null check in setData reflects
                // the record.
                setData();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            pd.dismiss();
            }
        });

        // Buy Now writes the cart entry, keeping an existing quantity or using 1. On success it
        // updates the counter and opens CartFragment.
        buyNow.setOnClickListener(view1 ->
        {
            pd.show();
            CartFragment fragment = new CartFragment();
            HashMap<String , Object> mp = new HashMap<>();
            // A one-element array lets the anonymous listener set a value that the completion
            // listener reads later, since captured locals must be effectively final.
            int quantity[] = {1};
            mp.put("Name" , name);
            // Stores the price view's CharSequence, which holds the Dprice text set when the
            // record loaded.
            mp.put("price" , price.getText());


            FirebaseReferances.userCartReferance().child(name).addListenerForSingleValueEvent(new ValueEventListener()
            {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot)
                {
                    if (snapshot.exists())
                    {
                        int cartQuantity = 0;
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            {
                                cartQuantity = Math.toIntExact((long)snapshot.child("Quantity").getValue());
                            }
                        }
                        // A new entry leaves quantity[0] at 1; an existing entry's quantity is
                        // copied so it is not reset.
                        quantity[0] = cartQuantity;
                        mp.put("Quantity" , cartQuantity );
                    }
                    else
                    {
                        mp.put("Quantity", 1);
                    }
                    // setValue replaces the whole node with the Name, price and Quantity fields.
                    FirebaseReferances.userCartReferance().child(name).setValue(mp).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task)
                        {
                            if (task.isSuccessful())
                            {
                                addToCart.setVisibility(View.GONE);
                                addToCartLayout.setVisibility(View.VISIBLE);
                                totalT = quantity[0];
                                total.setText("" + totalT);
                                pd.dismiss();

                                // Replaces the buyProductMainFragment container and adds the
                                // change to the back stack, so Back returns to this product.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment, fragment, null).commit();
                            }
                            else
                            {
                                pd.dismiss();
                                Toast.makeText(getContext(), " Unable To Add Please Try Again ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error)
                {

                }
            });
        });
        // Add to Cart writes a quantity of 1, replacing any existing entry, then swaps the button
        // for the counter.
        addToCart.setOnClickListener(view1->
        {
            HashMap<String , Object> mp = new HashMap<>();
            mp.put("Name" , name);
            mp.put("Quantity", 1);
            mp.put("price" , price.getText());

            FirebaseReferances.userCartReferance().child(name).setValue(mp).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull @NotNull Task<Void> task)
                {
                    if (task.isSuccessful())
                    {
                        addToCart.setVisibility(View.GONE);
                        addToCartLayout.setVisibility(View.VISIBLE);
                        totalT = 1;
                        total.setText("" + totalT);
                    }
                    else
                    {
                        Toast.makeText(getContext(), " Unable To Add Please Try Again ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
        // The add control writes only the Quantity child and updates the counter without waiting
        // for the write to finish.
        add.setOnClickListener(view1 ->
        {
            totalT ++;
            FirebaseReferances.userCartReferance().child(name).child("Quantity").setValue(totalT);
            total.setText("" + totalT);
        });

        // The sub control works as follows. Going from 1 to 0 removes the whole cart node and
        // brings back the Add to Cart button. From 3, it writes 2 and shows 2.
        sub.setOnClickListener(view1 ->
        {
            totalT--;
            if (totalT <= 0)
            {
                FirebaseReferances.userCartReferance().child(name).removeValue();
                addToCartLayout.setVisibility(View.GONE);
                addToCart.setVisibility(View.VISIBLE);
            }
            else
            {
                FirebaseReferances.userCartReferance().child(name).child("Quantity").setValue(totalT);
                total.setText("" + totalT);
            }

        });


    }

    /**
     * If slides came from the record, they are shown directly. Otherwise the Storage folder named
     * rName is listed, the download URL of each file is fetched and appended, the whole list is
     * written back under the record's slide key, and the slider is rebuilt.
     */
    private void setData()
    {
        if (UrlList != null)
        {
            setAdapterData();
        }
        else
        {
            // the storage folder for this product is named without the underscore used in the database
            if (rName.equals("Smart_Sensor"))
            {
                rName = "SmartSensor";
            }
            // Each item runs its own download callback, so the list grows one URL at a time in the
            // order the callbacks complete, and each callback rewrites the list and rebuilds the
            // slider.
            FirebaseReferances.firebaseStorageReferance().child(rName).listAll().addOnSuccessListener(listResult -> {
                for (StorageReference ref : listResult.getItems())
                {
                    // UrlList is created on the first file; an empty folder leaves it null and no
                    // slider is set.
                    if (UrlList == null)
                    {
                        UrlList = new ArrayList<>();
                    }
                    ref.getDownloadUrl().addOnSuccessListener( uri -> {
                        UrlList.add(new SlideingImageData("" + uri));
                        // rName is switched back to the database key before the write, so the
                        // slides land under the product record rather than a key named after the
                        // folder.
                        if (rName.equals("SmartSensor"))
                        {
                            rName = "Smart_Sensor";
                        }
                        FirebaseReferances.eCommReferance().child(rName).child(FireBaseKeys.productSlides_key).setValue(UrlList);
                        setAdapterData();
                    });
                }
            });
        }
    }
    /**
     * Builds a new adapter over the current UrlList on each call and starts auto-scrolling to the
     * right every 3 seconds.
     */
    private void setAdapterData()
    {
        sAdapter = new sliderAdapter(UrlList);
        sliderView.setSliderAdapter(sAdapter);
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_RIGHT);
        sliderView.setScrollTimeInSec(3);
        sliderView.setAutoCycle(true);
        sliderView.startAutoCycle();
    }
}
