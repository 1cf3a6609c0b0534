/*
 * Lists the signed-in user's saved addresses from Address/<uid> and lets the user pick one through
 * AddressAdapter or add a new one. Both paths open OrderFragment with the "amount" and "Que"
 * values this fragment received. The database read starts in onCreate but fills recyclerView,
 * which is only assigned in onViewCreated, so the callback must arrive after the view exists.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import java.util.ArrayList;

public class AddressFragment extends Fragment {


    private ArrayList<Address> data;
    public ValueEventListener listener;
    public String price,value;

    private RecyclerView recyclerView;
    protected Button newAddress;

    public AddressFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional, and without them price and value stay null and are forwarded as
        // null.
        if (getArguments() != null) {

              price = getArguments().getString("amount");
              value=getArguments().getString("Que");
        }

        // A single-value read, so addresses added later do not appear until the fragment is
        // created again.
        GlobalApplication.firebaseRef.child("Address").child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The list is created lazily and never cleared, so each callback appends to it.
                if (data == null)
                    data = new ArrayList<>();
                for (DataSnapshot dataSnapshot : snapshot.getChildren())

                {
                    data.add(dataSnapshot.getValue(Address.class));

                    // The layout manager and a fresh adapter are set inside the loop, once per
                    // address. With no children nothing is set and the list stays empty.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    AddressAdapter adapter = new AddressAdapter(data, getContext(),price,value);
                    recyclerView.setAdapter(adapter);

                }
            }

            // Read errors are ignored, which leaves the list empty.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_address, container, false);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before the database callback in onCreate runs, because that callback
        // uses it.
        recyclerView=view.findViewById(R.id.addressRecyclerView);

        newAddress=view.findViewById(R.id.addNewAddress);
        newAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderFragment fragment=new OrderFragment();
                Bundle bundle=new Bundle();
                bundle.putString("amount", price);
                bundle.putString("Que",value);

                fragment.setArguments(bundle);
                FragmentManager manager=getActivity().getSupportFragmentManager();
                // Unlike a row tap, this adds OrderFragment on top of this fragment instead of
                // replacing it. It uses back-stack name "None" instead of "main" and passes no
                // "Address" argument.
                manager.beginTransaction().add(R.id.buyProductMainFragment,fragment).addToBackStack("None").commit();
            }
        });
    }
}
