/*
 * Shows one offer passed in from the list screen and records in the Firebase Realtime Database
 * that the signed-in user viewed it. onCreate reads the OfferModel extra, binds and fills the
 * views, then updateOfferView reads the user's node once. If that node is missing, addOffer writes
 * the user record and a first view entry. Otherwise updateORaddOffer either raises the existing
 * entry's count or adds a new entry. Nothing is recorded when the offer has no timestamp, because
 * that string is the entry key.
 */
package com.welmeno.mydeft.android.offerZone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.vdp.VDPExoPlayerKT;
import com.squareup.picasso.Picasso;

public class OfferViewActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * OfferAdapter puts the parcelable OfferModel under this key, and onCreate reads it back with
     * the same key.
     */
    public static String PARAM_KEY1 = "product_details";
    public static String PRODUCT_ID = "productId";
    private TextView productTitleTV, productContentTV, offerValidityTV;
    private ImageView productIV;
    private Button buyKnowBtn;
    private OfferModel model;
    private Context context;
    private Chip videoChip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_view);
        if (getIntent() == null) return;
        context = this;
        // Precondition: the launching intent carries an OfferModel under PARAM_KEY1, because
        // initView, setDataToView and updateOfferView all read model.
        model = getIntent().getParcelableExtra(PARAM_KEY1);
        initView();
        setDataToView();
        updateOfferView();
    }

    private void updateOfferView() {
        // The offer timestamp is the key of its view entry, so without one there is nowhere to
        // record the view.
        if (model.getTimestamp() == null) return;
        // A one-shot read of the user's whole view node; the listener is not kept, so later
        // changes to the node trigger no further writes.
        OfferRef.getOfferViewRootRef().
                addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // The user has no node yet, so the profile fields and the first offer
                        // entry are created together.
                        if (!snapshot.exists()) {
                            addOffer();
                        } else {
                            updateORaddOffer(snapshot);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
    }

    private void updateORaddOffer(DataSnapshot dataSnapshot) {
        // "offers" is the same child that OfferRef.getOfferRef points at. A missing offers child
        // and a missing entry for this offer both lead to a fresh entry.
        if (dataSnapshot.hasChild("offers")) {
            DataSnapshot offersSnapshot = dataSnapshot
                    .child("offers");
            if (offersSnapshot.hasChild(model.getTimestamp())) {
                updateViewedOffer(offersSnapshot.child(model.getTimestamp()));
            } else addNewOfferViewed();
        } else addNewOfferViewed();
    }

    /**
     * Raises the stored count by one, e.g. a viewCount of 3 becomes 4, and resets contacted to
     * false and timestamp to now. A missing viewCount counts as 0, so the first write stores 1.
     */
    private void updateViewedOffer(DataSnapshot dataSnapshot) {
        long currentTimeStamp = System.currentTimeMillis();
        int viewcount = 0;
        if (dataSnapshot.hasChild("viewCount")) {
            viewcount = dataSnapshot.child("viewCount").
                    getValue(Integer.class);
        }
        // The writes go child by child under the entry that was read, so any other fields of that
        // entry stay as they are.
        DatabaseReference offerView = OfferRef.getOfferRef()
                .child(model.getTimestamp());
        offerView.child("contacted").setValue(false);
        offerView.child("timestamp").setValue(currentTimeStamp);
        offerView.child("viewCount").setValue(viewcount + 1);
        //offer root ref timestamp
        OfferRef.getOfferViewRootRef()
                .child("timestamp").setValue(currentTimeStamp);

    }

    /**
     * Adds an entry keyed by the offer timestamp with a count of 1, then refreshes only the
     * timestamp field of the user node and leaves its other fields alone.
     */
    private void addNewOfferViewed() {
        long currentTimeStamp = System.currentTimeMillis();
        OfferViewModel.Offers offers = new OfferViewModel.Offers();
        offers.setContacted(false);
        // The offer timestamp must be numeric; Long.parseLong throws NumberFormatException for
        // non-digit text; updateOfferView stops first when it is null.
        offers.setId(Long.parseLong(model.getTimestamp()));
        offers.setTimestamp(currentTimeStamp);
        offers.setViewCount(1);
        OfferRef.getOfferRef().
                child(model.getTimestamp()).setValue(offers);
        //offer root ref timestamp
        OfferRef.getOfferViewRootRef()
                .child("timestamp").setValue(currentTimeStamp);
    }

    /**
     * Creates the user's node from scratch with the email, phone number, name and current time
     * taken from the session.
     */
    private void addOffer() {
        long currentTimeStamp = System.currentTimeMillis();
        OfferViewModel offerViewModel = new OfferViewModel();
        offerViewModel.setEmail(FirebaseAuth.getInstance()
                .getCurrentUser().getEmail());
        offerViewModel.setPhoneNumber(GlobalApplication.mobileNumber);
        offerViewModel.setTimestamp(currentTimeStamp);
        offerViewModel.setUserName(GlobalApplication.userName);
        // setValue replaces everything under the user's node, which is why the offer entry is
        // written only after this call.
        OfferRef.getOfferViewRootRef().setValue(offerViewModel);

        OfferViewModel.Offers offers = new OfferViewModel.Offers();
        offers.setContacted(false);
        offers.setId(Long.parseLong(model.getTimestamp()));
        offers.setTimestamp(currentTimeStamp);
        offers.setViewCount(1);
        //add offer
        OfferRef.getOfferRef().
                child(model.getTimestamp()).setValue(offers);
    }

    private void initView() {
        productIV = findViewById(R.id.product_iv);
        productTitleTV = findViewById(R.id.title_tv);
        productContentTV = findViewById(R.id.msg_tv);
        offerValidityTV = findViewById(R.id.validity_tv);
        CardView cardView = findViewById(R.id.card);
        buyKnowBtn = findViewById(R.id.buy_btn);
        videoChip = findViewById(R.id.chip4);
        // The chip is hidden by default; setDataToView shows it only when the offer has a video.
        videoChip.setVisibility(View.GONE);
        //click
        buyKnowBtn.setOnClickListener(this);
        // Both clicks go to onClick, which tells them apart by view id.
        cardView.setOnClickListener(this);
    }

    /**
     * Each field is set only when it is non-null, so a missing value leaves the layout's default
     * in place.
     */
    private void setDataToView() {
        if (model.getImage() != null) {
            Picasso.get().load(model.getImage()).
                    placeholder(R.drawable.placeholder).into(productIV);
        }
        if (model.getMessage() != null)
            productContentTV.setText(model.getMessage());
        if (model.getTopic() != null)
            productTitleTV.setText(model.getTopic());
        if (model.getExpiryDate() != null)
            offerValidityTV.setText("Valid till " + model.getExpiryDate());
        if (model.getVideo() != null) {
            videoChip.setVisibility(View.VISIBLE);
            // The listener passes the offer's video value to the player screen under the "video"
            // extra.
            videoChip.setOnClickListener(v -> {
                Intent intent = new Intent(this, VDPExoPlayerKT.class);
                intent.putExtra("video", model.getVideo());
                startActivity(intent);
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the card closes the screen.
        if (v.getId() == R.id.card) {
            onBackPressed();
        } else if (v.getId() == R.id.buy_btn) {
            // With no linked product the button does nothing.
            if (model.getProduct() == null) return;
            Intent intent = new Intent(this, BuyProductes.class);
            // Concatenating with an empty string sends the product as a String extra under
            // PRODUCT_ID.
            intent.putExtra(PRODUCT_ID, model.getProduct() + "");
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every menu selection is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
