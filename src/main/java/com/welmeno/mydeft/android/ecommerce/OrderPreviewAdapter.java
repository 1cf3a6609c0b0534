/*
 * RecyclerView adapter for the compact order list in MyOrderPreview. Each row shows the order id,
 * the total, the items through OrderdProductsAdapter in "preview" mode, the order date and the
 * status. Rows are bound in reverse list order. Tapping a row opens MyOrdersFragment with that
 * order's id in the same container OrderFragment uses. The context passed in must be a
 * FragmentActivity, because the click handler casts it to reach the fragment manager.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.util.ArrayList;

public class OrderPreviewAdapter extends RecyclerView.Adapter<OrderPreviewAdapter.OrderPreviewViewholder> {
    ArrayList<OrderDetails> details;
    /**
     * This context is used for the nested layout managers, the status colour and, after a cast,
     * the fragment manager.
     */
    Context con;


    public OrderPreviewAdapter(ArrayList<OrderDetails> details,Context con) {
        this.details = details;
        this.con=con;
    }

    @NonNull
    @Override
    public OrderPreviewViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderPreviewViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orderprview,null));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderPreviewViewholder holder, int position) {
        // newest order first
        int n=(getItemCount()-position-1);
        // For example, with 4 orders, position 0 shows index 3 and position 3 shows index 0.
        holder.orderId.setText(details.get(n).getOrderId());
        ArrayList<CartData> itemFromOrder=details.get(n).getItems();
        float total=0;
        for (int i = 0; i < itemFromOrder.size(); i++) {
            // Each item adds its parsed string price times its quantity. For example, "20" with
            // quantity 3 adds 60.0.
            total=total+(Float.parseFloat(itemFromOrder.get(i).getPrice())*itemFromOrder.get(i).getQuantity());
        }
        // The float is not truncated here, so a whole amount prints with a decimal, as in "Rs
        // 60.0".
        holder.amount.setText("Rs "+total);
        OrderdProductsAdapter adapter=new OrderdProductsAdapter(itemFromOrder,"preview");
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(con));
        holder.recyclerView.setAdapter(adapter);
        // The row shows the order's own timestamp, formatted by CommonMethods.gateDate.
        holder.orderdOn.setText(CommonMethods.gateDate(details.get(n).getTimestamp()));
        holder.orderStatus.setText(details.get(n).getOrderStatus());
        // Only an exact "Delivered" status turns the text green.
        if (details.get(n).getOrderStatus().equals("Delivered")){
            holder.orderStatus.setTextColor(con.getResources().getColor(R.color.green_2));
        }
        // The listener captures the index computed for this bind, and each rebind installs a new
        // listener with the current index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrdersFragment fragment=new MyOrdersFragment();
                Bundle bundle=new Bundle();
                // The id is passed under the key "orderId", read straight from the OrderDetails
                // field.
                bundle.putString("orderId",details.get(n).orderId);
                fragment.setArguments(bundle);
                ((FragmentActivity)con).getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment,fragment).commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public class OrderPreviewViewholder extends RecyclerView.ViewHolder {
        private TextView orderId;
        private TextView amount;
        private RecyclerView recyclerView;
        private TextView orderdOn;
        private TextView orderStatus;



        public OrderPreviewViewholder(@NonNull View itemView) {
            super(itemView);
            orderId=itemView.findViewById(R.id.orderId);
            amount=itemView.findViewById(R.id.amount);
            recyclerView=itemView.findViewById(R.id.recyclerView);
            orderdOn=itemView.findViewById(R.id.OrderdDate);
            orderStatus=itemView.findViewById(R.id.Orderstatus);
        }
    }
}
