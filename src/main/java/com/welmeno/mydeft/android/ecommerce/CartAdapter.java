/*
 * Binds each CartData to a row with its name, quantity, line price and an image loaded from
 * Firebase Storage as "<name>.png", and lets the user raise or lower the quantity. Each change
 * writes the new quantity to the database and reports a running total to the TotalPriceCallback.
 * Lowering a quantity to zero deletes the item from the user's cart node, and once the delete
 * succeeds the item is removed from the list and the new count is reported. The running total is
 * the float field total, which is updated on every bind as well as on each click.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.fragment.UserLockAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder>{

    /**
     * The same list CartFragment filled, and this adapter changes quantities and removes entries
     * in place.
     */
    ArrayList<CartData> cartData;

    /**
     * Running sum of line prices that feeds setTotal, and it is only as correct as the sequence of
     * binds and clicks that built it.
     */
    private float total=0;

    /**
     * Held as the callback interface, although the constructor only accepts a CartFragment.
     */
    private final TotalPriceCallback cartFragment;


    public CartAdapter(ArrayList<CartData> cartData, CartFragment cartFragment) {
        this.cartData = cartData;
        this.cartFragment = cartFragment;
    }


    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater= LayoutInflater.from(parent.getContext());
        View view= layoutInflater.inflate(R.layout.cartlayout,null);
        return new CartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.name.setText(""+cartData.get(position).getName());
        // The price is stored as text, so a non-numeric string throws NumberFormatException and a
        // null price throws NullPointerException. For example, a price of "49.5" with quantity 2
        // shows "   99.0".
        float price = Float.parseFloat(cartData.get(position).getPrice().substring(0));
        holder.price.setText("   "+(cartData.get(position).getQuantity()*price));

        // Every bind adds the line price again, so the field grows each time a row is bound or
        // rebound.
        total += price*cartData.get(position).getQuantity();
        // The storage file name comes from the product name, so "Lock" loads "Lock.png", and a
        // missing file only prints the error.
        String imageName = cartData.get(position).getName() +".png";

        /* fetch the image from the fire storage*/

        FirebaseReferances.firebaseStorageReferance().child(imageName)
                .getDownloadUrl().addOnSuccessListener(uri -> Picasso.get().load(uri).into(holder.iv)).
                addOnFailureListener(exception -> System.out.println(exception.getMessage()+" Error"+cartData.get(position).getName()+".png"));
        holder.que.setText(""+cartData.get(position).getQuantity());


        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // position is the one captured when the row was bound, and the click reuses it.
                int qantity=cartData.get(position).getQuantity();
                qantity++;
                cartData.get(position).setQuantity(qantity);

                // Writes the new count to the node that FirebaseReferances.cartItemQuantity
                // returns for this product name.
                FirebaseReferances.cartItemQuantity(cartData.get(position).getName()).setValue(qantity);

                // The click path casts the unit price to int, so "49.5" becomes 49, and at
                // quantity 3 the row then shows "  ₹ 147" where the bind showed 148.5.
                int unitPrice= (int) Float.parseFloat(cartData.get(position).getPrice().substring(0));

                holder.price.setText("  ₹ "+(unitPrice*cartData.get(position).getQuantity()));
                holder.que.setText(""+cartData.get(position).getQuantity());


                // setTotal receives total + unitPrice before the field itself is increased, so both
                // end up equal.
                cartFragment.setTotal((int) (total+unitPrice));

                total += unitPrice;


            }
        });

        /* handles the subtraction of the quantity*/
        holder.sub.setOnClickListener(v ->
        {

            // The decremented quantity is stored in the list before the zero check, so the entry
            // holds 0 while the delete runs.
            int qantity=cartData.get(position).getQuantity();
            qantity--;
            cartData.get(position).setQuantity(qantity);
            // For a non-zero quantity, a price of "49.5" and total 200 report setTotal(151), and
            // the field then becomes 151.0.
            if (qantity!=0)
            {
                int unitPrice=(int) Float.parseFloat(cartData.get(position).getPrice().substring(0));
                FirebaseReferances.cartItemQuantity(cartData.get(position).getName())
                        .setValue(qantity);
                cartFragment.setTotal((int) (total-unitPrice));
                holder.price.setText("  ₹ "+(unitPrice*cartData.get(position).getQuantity()));
                total -= unitPrice;
            }
            else {
                /* removes the item form cart*/

                ProgressDialog pd = new ProgressDialog(v.getContext());
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.setMessage("Please Wait");
                pd.setProgress(20);
                int  removePrice = (int) Float.parseFloat(cartData.get(position).getPrice().substring(0));
                // total is cleared before reporting, so the value passed on is minus the truncated
                // unit price, for example -49 for "49.5".
                total=0.0f;
                cartFragment.setTotal((int) (total-removePrice));
                // The spinner is dismissed only in the success branch of the delete.
                pd.show();
                // Removes the product's child under the user's node in
                // FirebaseReferances.cartReferance(), and requireNonNull throws when no user is
                // signed in.
                FirebaseReferances.cartReferance()
                        .child(Objects.requireNonNull(FirebaseAuth.getInstance().getUid()))
                        .child(cartData.get(position).getName()).removeValue()
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()){
                                    // Removes by the bound position, then rebinds every row, and
                                    // each rebind adds its line price to total again.
                                    cartData.remove(position);
                                    notifyDataSetChanged();
                                    // Passes the remaining count so CartFragment can switch to the
                                    // empty-cart image at zero.
                                    cartFragment.updateTotal(getItemCount());
                                    pd.dismiss();
                                }
                            }
                        });
            }

            // Runs in both branches, and in the zero branch the item is still in the list because
            // the delete completes later, so the row briefly shows 0.
            holder.que.setText(""+cartData.get(position).getQuantity());

        });


// Reports the running total after each bind, so the shown total follows the last row bound.
cartFragment.setTotal((int)total);
    }




    @Override
    public int getItemCount() {
        return cartData.size();
    }

    static class CartViewHolder extends UserLockAdapter.ViewHolder{

        protected TextView name,que;
        protected ImageView iv;
        private final TextView add,sub,price;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.textView);
            que=itemView.findViewById(R.id.textView3);
            iv=itemView.findViewById(R.id.imageView2);
            add=itemView.findViewById(R.id.textView2);
            sub=itemView.findViewById(R.id.textView4);
            price=itemView.findViewById(R.id.textView5);
        }
    }
}
