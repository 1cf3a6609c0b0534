/*
 * Shows the signed-in user's cart by reading Cart/<uid> once and filling a CartAdapter with the
 * entries. It displays the item count and whatever total the adapter reports through setTotal. The
 * buy button checks whether Address/<uid> exists, then opens AddressFragment to pick an address,
 * or OrderFragment directly when none exists, passing the shown total and count as "amount" and
 * "Que". While attached it asks BuyProductes to hide its cart icon, and it shows the icon again on
 * detach.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import java.util.ArrayList;
import java.util.Objects;

public class CartFragment extends Fragment implements TotalPriceCallback {

    private RecyclerView recyclerView;
    private ArrayList<CartData> cartData;
    /**
     * Created and shown in onCreate and dismissed in either branch of getData's callback, so it
     * stays up until the cart read returns.
     */
    private ProgressDialog pd;
    private TextView tCont,tPrice;
    private Button buyNow;

    private RelativeLayout mainLayout;
    private ImageView emptyCart;



    /**
     * Set in onAttach by casting the context, so any host other than BuyProductes throws
     * ClassCastException.
     */
    protected VisilibityCallBack callBack;

    public CartFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pd=new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("Please Wait");
        pd.show();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)  {
        super.onViewCreated(view, savedInstanceState);

        emptyCart=view.findViewById(R.id.noItemImage);
        mainLayout=view.findViewById(R.id.mainLayout);
        recyclerView=view.findViewById(R.id.cartView);
        tPrice=view.findViewById(R.id.subTotal);
        tCont=view.findViewById(R.id.Total);
        buyNow=view.findViewById(R.id.buyNowBtn);


        buyNow.setOnClickListener(v ->
        {

            // Looked up on each tap, so the choice between the two screens reflects the addresses
            // stored at that moment.
            Query reference = GlobalApplication.firebaseRef.child("Address").child(FirebaseAuth.getInstance().getUid());

            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    if (snapshot.exists()) {
                        AddressFragment addressFragment = new AddressFragment();
                        Bundle bundle = new Bundle();
                        // The amount is the total text exactly as displayed, including the " ₹ "
                        // prefix from setTotal, so a total of 98 is sent as " ₹ 98".
                        bundle.putString("amount", tPrice.getText() + "");
                        bundle.putString("Que", tCont.getText() + "");
                        addressFragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment, addressFragment, null).commit();
                    } else {

                        OrderFragment orderFragment = new OrderFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", tPrice.getText() + "");
                        bundle.putString("Que", tCont.getText() + "");
                        // Stores a null String under "Address", the same key under which
                        // AddressAdapter passes a Parcelable Address.
                        bundle.putString("Address",null);
                        orderFragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment, orderFragment, null).commit();

                    }
                }

                // Read errors are ignored, and the tap does not navigate.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        });

        // Started after the views are looked up, because the callback writes to tCont,
        // recyclerView, mainLayout and emptyCart.
        getData();




    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callBack=(BuyProductes)context;
        // 1 makes BuyProductes hide its cart icon while the cart is on screen.
        callBack.setVisi(1);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any value other than 1 shows the cart icon again.
        callBack.setVisi(2);
    }

    private void getData() {

        GlobalApplication.firebaseRef.child(FireBaseKeys.cart)
                .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid())).
                addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // A missing cart node goes to the else branch, where updateTotal(0) shows the
                // empty-cart image.
                if (snapshot.exists()) {
                    if (cartData == null)
                        cartData = new ArrayList<>();
                    // Cleared so that a repeated read does not add the same entries twice.
                    cartData.clear();
                    for (DataSnapshot dataSnapshot : snapshot.getChildren()) {

                        cartData.add(dataSnapshot.getValue(CartData.class));
                    }

                    CartAdapter adapter = new CartAdapter(cartData, CartFragment.this);
                    tCont.setText(cartData.size() + "");

                    // A non-zero count leaves mainLayout as it is, and updateTotal never makes it
                    // visible again once it is hidden.
                    updateTotal(cartData.size());


                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Setting the adapter triggers row binds, and each bind reports the adapter's
                    // running total through setTotal.
                    recyclerView.setAdapter(adapter);


                    pd.dismiss();
                } else {
                    updateTotal(0);
                    pd.dismiss();
                }
            }

            // On a read error the spinner is not dismissed, and the list stays empty.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * The adapter calls this after each bind and each quantity change, and the text keeps the " ₹
     * " prefix that the buy button forwards.
     */
    @Override
    public void setTotal(int total) {
        tPrice.setText(" ₹ " + total);
    }

    @Override
    public void updateTotal(int itemCount) {

        tCont.setText("" + itemCount);

        // Only the zero case changes visibility, swapping the cart layout for the empty-cart
        // image.
        if (itemCount == 0) {
            mainLayout.setVisibility(View.GONE);
            emptyCart.setVisibility(View.VISIBLE);

        }

    }



}
