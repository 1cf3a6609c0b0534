/*
 * RecyclerView adapter that shows each order in full: its status, expected delivery date, grand
 * total, ordered items, order time and delivery address. Rows are bound in reverse list order. The
 * items go to a nested list through OrderdProductsAdapter in "details" mode. Colours and the date
 * fallback depend on the order's status and expected-date fields.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.fragment.UserLockAdapter;
import com.welmeno.mydeft.android.user.CommonMethods;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyOrderViewHolder>{
    public MyOrdersAdapter(ArrayList<OrderDetails> details, Context con) {
        this.details = details;
        this.con=con;
    }
    public Context con;
    public ArrayList<OrderDetails>details;


    @NonNull
    @Override
    public MyOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyOrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myorderlayout,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderViewHolder holder, int position) {
        // newest order first
        int n=(getItemCount()-position-1);
        // For example, with 3 orders, position 0 binds index 2 and position 2 binds index 0.
        holder.status.setText(details.get(n).getOrderStatus());
        holder.orderId.setText("Order Id : "+details.get(n).getOrderId());
        holder.orderId.setVisibility(View.GONE);
        // The status must equal "Delivered" exactly. In that case the expected date is hidden, and
        // the status and total turn green.
        if (details.get(n).getOrderStatus().equals("Delivered")){
            holder.eDate.setVisibility(View.GONE);
            holder.status.setTextColor(con.getResources().getColor(R.color.green_2));
            holder.tprice.setTextColor(con.getResources().getColor(R.color.green_2));
        }
        // A zero expected date means none was stored.
        if (details.get(n).getExpectedDate()==0){
            // no expected date set: assume 30 days after the order
            Calendar calendar=Calendar.getInstance();
            calendar.setTimeInMillis(details.get(n).getTimestamp());

            // Adding to DAY_OF_MONTH rolls into the next month or year as needed. For example, day
            // 15 of a 31-day month becomes day 14 of the following month.
            calendar.add(Calendar.DAY_OF_MONTH,30);
            // Calendar.MONTH is zero-based, hence the +1. The parts are joined without zero
            // padding, so the result reads day-month-year, for example 14-2-<year>.
            String expectedDate=calendar.get(Calendar.DAY_OF_MONTH)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.YEAR);
            holder.eDate.setText(expectedDate);

        }else {
            // A stored expected date is formatted by CommonMethods.gateDate instead of the
            // fallback pattern above.
            holder.eDate.setText(CommonMethods.gateDate(details.get(n).getExpectedDate()));
        }
        holder.tId.setVisibility(View.GONE);
        ArrayList<CartData> items=details.get(n).getItems();

        float grandTotal=0;
        for (int i = 0; i < items.size(); i++) {
            // Prices are stored as strings and parsed for each item, so a non-numeric price throws
            // NumberFormatException. For example, price "49.5" with quantity 2 adds 99.0.
            grandTotal=grandTotal+(Float.parseFloat(items.get(i).getPrice())*items.get(i).getQuantity());
        }
        // The int cast truncates rather than rounds, so 99.9 is shown as 99.
        holder.tprice.setText("Grand Total Rs "+(int)grandTotal);
        OrderdProductsAdapter adapter=new OrderdProductsAdapter(items,"details");
        holder.recyclerView.setAdapter(adapter);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(con));
        // java.sql.Timestamp's toString prints the order time as yyyy-mm-dd hh:mm:ss.fffffffff in
        // the device's time zone.
        Timestamp timestamp=new Timestamp(details.get(n).getTimestamp());
        holder.orderdDate.setText(timestamp+"");
        // The five address parts are joined with " , " in the order flat, society, city, state,
        // pincode.
        holder.address.setText(details.get(n).getAddress().getFlat()+" , "+details.get(n).getAddress().getSociety()+" , "+details.get(n).getAddress().getCity()+" , "+details.get(n).getAddress().getState()+" , "+details.get(n).getAddress().getPincode());
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * The holder only caches the row's child views, and its constructor looks each one up once by
     * id.
     */
    class MyOrderViewHolder extends UserLockAdapter.ViewHolder{
        private TextView status;
        private TextView orderId;
        private TextView eDate;
        private TextView tId;
        private TextView tprice;
        private RecyclerView recyclerView;
        private TextView orderdDate;
        private TextView address;



        public MyOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            status=itemView.findViewById(R.id.orderstatus);
            orderId=itemView.findViewById(R.id.orderId);
            eDate=itemView.findViewById(R.id.ExpectedDate);
            tId=itemView.findViewById(R.id.orderTrackingId);
            tprice=itemView.findViewById(R.id.totalOrderValue);
            recyclerView=itemView.findViewById(R.id.recyclerviewitems);
            orderdDate=itemView.findViewById(R.id.OrderdDate);
            address=itemView.findViewById(R.id.deliveryaddress);
        }
    }
}
