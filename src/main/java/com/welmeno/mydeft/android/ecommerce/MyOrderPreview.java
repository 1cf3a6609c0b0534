/*
 * Fragment that lists the signed-in user's orders. onCreate shows a spinner dialog before the view
 * exists. onViewCreated sets up the list and reads the user's orders node once. It decodes each
 * child as OrderDetails and hands the list to OrderPreviewAdapter. The dialog is dismissed whether
 * the read returns data, finds nothing, or is cancelled.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.app.ProgressDialog;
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

public class MyOrderPreview extends Fragment {
    private RecyclerView recyclerView;
    private ProgressDialog pd;
    public MyOrderPreview() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is built from the fragment's context in onCreate, so it is already showing
        // while the layout inflates and the database read runs.
        pd=new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setMessage("Please Wait");
        pd.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_my_order_preview, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView=view.findViewById(R.id.orerPreview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This is a one-time read, so the list does not update if orders change while the screen
        // is open.
        FirebaseReferances.orderReferance().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for (DataSnapshot child:snapshot.getChildren()){
                        // The list is created on the first child only. When the orders node does
                        // not exist, it stays null and no adapter is set.
                        if (orderDetails==null){
                            orderDetails=new ArrayList<>();
                        }
                        orderDetails.add(child.getValue(OrderDetails.class));
                    }
                    pd.dismiss();
                    OrderPreviewAdapter adapter=new OrderPreviewAdapter(orderDetails,getContext());
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                } else {
                    pd.dismiss();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }
    /**
     * This field holds the decoded orders. Each child of the snapshot is appended in the order
     * Firebase returns the keys.
     */
    ArrayList<OrderDetails> orderDetails;
}
