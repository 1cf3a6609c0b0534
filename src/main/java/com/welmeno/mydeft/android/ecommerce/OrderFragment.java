/*
 * Checkout screen. onCreate shows a spinner and reads the amount, product count and an optional
 * saved Address from the arguments. It then loads the user's profile once to prefill name, phone
 * and email, plus the saved address when one was passed. onViewCreated binds the views and wires
 * Place Order. Place Order reads the cart once and checks every field. It then builds an order
 * map, writes it under the user's orders node keyed by a time-based id, deletes the cart and
 * replaces this screen with MyOrderPreview. The profile callback writes into views bound in
 * onViewCreated, so it relies on the view being created before the read returns.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderFragment extends Fragment {
    private AppCompatEditText name;
    private AppCompatTextView number;
    private AppCompatEditText email;
    private TextView amount;
    private TextView count;
    private TextView flatNumber;
    private TextView socityName;
    private TextView pinCode;
    private TextView city;
    private TextView state;
    private Button placeOrder;
    /**
     * This holds the amount label built in onCreate, which is applied to the view in
     * onViewCreated.
     */
    private String amt;
    private CardView cardView;
    private LinearLayout doneLayout;
    /**
     * This is set by sleepThrade and started once an order has been written.
     */
    public Thread thread;

    public OrderFragment() {
        // Required empty public constructor
    }

    /**
     * One dialog is shared by the profile load and by order placement, which shows it again on
     * each tap.
     */
    public ProgressDialog pd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pd = new ProgressDialog(getContext());
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setProgress(20);
        pd.setMessage("Please Wait");
        pd.show();
        if (getArguments() != null) {
            // The amount and count are kept as ready-made labels. Without arguments, amt, cnt and
            // savedAddress stay null.
            amt = "Total Amount To Be Paid " + getArguments().getString("amount");
            cnt = "Total Products To Be Delivered " + getArguments().getString("Que");
            savedAddress = getArguments().getParcelable("Address");
        }
        FirebaseReferances.userDataBaseReferance().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    // The profile node is decoded into IntrestedCustomerDetails, and its name,
                    // phone and email fill the form.
                    details = snapshot.getValue(IntrestedCustomerDetails.class);
                    name.setText(details.getUserName());
                    number.setText(details.getPhoneNumber());
                    email.setText(details.getEmail());
                    // The address fields are prefilled only from the Address passed in the
                    // arguments. Otherwise the user types them.
                    if (savedAddress != null) {
                        flatNumber.setText(savedAddress.getFlat());
                        socityName.setText(savedAddress.getSociety());
                        city.setText(savedAddress.getCity());
                        state.setText(savedAddress.getState());
                        pinCode.setText(savedAddress.getPincode());
                    }


                }
                // The dialog is dismissed whether or not the profile node exists.
                pd.dismiss();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                pd.dismiss();
            }
        });

    }

    /**
     * When this is non-null, the address was chosen from saved ones, and placing the order does
     * not store it again.
     */
    private Address savedAddress;
    private IntrestedCustomerDetails details;
    private String cnt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        name = view.findViewById(R.id.Tv_username);
        number = view.findViewById(R.id.Tv_userphonenumber);
        email = view.findViewById(R.id.Tv_useremail);
        amount = view.findViewById(R.id.totalSum);
        count = view.findViewById(R.id.totalcount);
        flatNumber = view.findViewById(R.id.Tv_userflatnumber);
        socityName = view.findViewById(R.id.Tv_usersocity);
        pinCode = view.findViewById(R.id.Tv_pincode);
        city = view.findViewById(R.id.Tv_usercity);
        state = view.findViewById(R.id.Tv_userstate);
        placeOrder = view.findViewById(R.id.placeOrder);
        cardView = view.findViewById(R.id.Cv_layout);
        doneLayout = view.findViewById(R.id.done);


        // The labels can be set here because onCreate has already run.
        amount.setText(amt);
        count.setText(cnt);
        placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pd.show();
                FirebaseReferances.userCartReferance().addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            // The list is reused across taps and cleared first, so a repeated tap
                            // does not duplicate cart items.
                            if (cartData == null) {
                                cartData = new ArrayList<>();
                            }
                            cartData.clear();
                            for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                                CartData data = snapshot1.getValue(CartData.class);
                                cartData.add(data);
                            }

                            HashMap<String, Object> objectHashMap = new HashMap<>();
                            HashMap<String, String> address = new HashMap<>();


                            // Each field needs more than one character, so a single-letter value
                            // such as "A" is rejected. Appending "" turns the CharSequence into a
                            // String. The first four address checks only flag the field and carry
                            // on, so several missing fields can show errors at once. A missing one
                            // still blocks the order through the address size check below.
                            if ((flatNumber.getText() + "").length() > 1) {
                                address.put("flat", flatNumber.getText() + "");
                            } else {
                                pd.dismiss();
                                flatNumber.setError("Flat-Number Cannot Be Null");
                            }

                            if ((socityName.getText() + "").length() > 1) {
                                address.put("society", socityName.getText() + "");
                            } else {
                                pd.dismiss();
                                socityName.setError("Socity Cannot Be Null");
                            }
                            if ((pinCode.getText() + "").length() > 1) {
                                address.put("pincode", pinCode.getText() + "");
                            } else {
                                pd.dismiss();
                                pinCode.setError("Pincode Cannot Be Null");
                            }
                            if ((city.getText() + "").length() > 1) {
                                address.put("city", city.getText() + "");
                            } else {
                                pd.dismiss();
                                city.setError("City Cannot Be Null");
                            }
                            // From the state check onward, a failure returns immediately, so later
                            // fields are not checked.
                            if ((state.getText() + "").length() > 1) {
                                address.put("state", state.getText() + "");
                            } else {
                                pd.dismiss();
                                state.setError("State Cannot Be Null");
                                return;
                            }
                            if ((number.getText() + "").length() > 1) {
                                objectHashMap.put("name", number.getText() + "");
                            } else {
                                pd.dismiss();
                                number.setError("Number Cannot Be Null ");
                                return;
                            }
                            if ((name.getText() + "").length() > 1) {
                                objectHashMap.put("name", name.getText() + "");
                            } else {
                                pd.dismiss();
                                name.setError("Name Cannot Be Null ");
                                return;
                            }

                            if ((email.getText() + "").length() > 1) {
                                objectHashMap.put("email", email.getText() + "");
                            } else {
                                pd.dismiss();
                                email.setError("Email Cannot Be Null");
                                return;
                            }


                            // With name and email present, these puts bring the map to eight keys:
                            // name, email, items, address, number, orderId, timestamp and
                            // orderStatus. The address map needs all five of flat, society,
                            // pincode, city and state.
                            objectHashMap.put("items", cartData);
                            objectHashMap.put("address", address);
                            objectHashMap.put("number", number.getText());
                            // The order id is the current time in milliseconds as a decimal
                            // string. The timestamp below calls the clock again, so it can differ
                            // from the id by a few milliseconds.
                            String orderId = System.currentTimeMillis() + "";
                            orderId = orderId.replace("-", "z");
                            objectHashMap.put("orderId", orderId);
                            objectHashMap.put("timestamp", System.currentTimeMillis());

                            // New orders start as "Pending". Both order adapters treat only
                            // "Delivered" specially.
                            objectHashMap.put("orderStatus", "Pending");


                            // only place the order when every order and address field is filled
                            if (objectHashMap.size() == 8 && address.size() == 5) {
                                if (savedAddress == null) {
                                    // A typed address is stored under Address/<uid> with a
                                    // generated push key, so each order placed with a typed
                                    // address adds another entry.
                                    GlobalApplication.firebaseRef.child("Address").child(FirebaseAuth.getInstance().getUid()).push().setValue(address);

                                }
                                // The order lands at orders/<uid>/<orderId>, which is the node
                                // MyOrderPreview reads. This write and the cart removal below are
                                // not awaited.
                                FirebaseReferances.orderReferance().child(orderId).setValue(objectHashMap);
                                FirebaseReferances.userCartReferance().removeValue();
                                // The form is hidden and the completion layout shown, just before
                                // the screen is replaced.
                                cardView.setVisibility(View.GONE);
                                doneLayout.setVisibility(View.VISIBLE);
                                pd.dismiss();
                                // The thread only sleeps on its own, so it does not delay the
                                // fragment replacement that follows.
                                sleepThrade();
                                thread.start();
                                MyOrderPreview myOrderPreview = new MyOrderPreview();
                                // MyOrderPreview takes over the shared container and is added to
                                // the back stack under the name "Not".
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.buyProductMainFragment, myOrderPreview, null).addToBackStack("Not").commit();

                            }
                        }


                    }


                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


            }

        });


    }

    /**
     * This creates the thread but does not start it, so the caller must call start(). A Thread can
     * be started only once, which is why a new one is built for each order.
     */
    private void sleepThrade() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep is 4000 ms, which is 4 seconds.
                    Thread.sleep(4000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * This holds the cart items read on the last Place Order tap, and they are written into the
     * order as its "items".
     */
    private ArrayList<CartData> cartData;

}
