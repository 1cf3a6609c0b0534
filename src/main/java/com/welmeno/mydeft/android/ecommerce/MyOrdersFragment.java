/*
 * Loads one order once from the order node and shows it in a vertical list. The order id comes
 * from the fragment arguments. The view is inflated in onCreateView and wired in onViewCreated,
 * where the callback of the single read builds the adapter.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.R;

import java.util.ArrayList;

/** One order in full (items, total, dates, address), opened from the order list with its "orderId". */
public class MyOrdersFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_orders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycleViewOfOrders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        String orderId = getArguments() == null ? null : getArguments().getString("orderId");
        // Without arguments, or without an "orderId" key, the list stays empty and no read starts.
        if (orderId == null) return;
        // addListenerForSingleValueEvent reads only once, so later changes to the order do not
        // refresh the screen.
        FirebaseReferances.orderReferance().child(orderId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getContext() is null once the fragment is detached, which can happen before the
                // read returns. The adapter needs a context, so the result is dropped in that
                // case.
                if (!snapshot.exists() || getContext() == null) return;
                ArrayList<OrderDetails> details = new ArrayList<>();
                // The adapter takes a list, so the single order is wrapped in a one-item list.
                details.add(snapshot.getValue(OrderDetails.class));
                recyclerView.setAdapter(new MyOrdersAdapter(details, getContext()));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }
}
