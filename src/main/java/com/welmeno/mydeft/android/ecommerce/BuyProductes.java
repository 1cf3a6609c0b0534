/*
 * Hosts the shopping flow in the buyProductMainFragment container. Without a PRODUCT_ID extra it
 * shows ProductDetailsFragment and passes on any "startedBy" extra. With that extra it queries the
 * Ecommerce entries whose deviceId matches and opens ProductFragment for the matching name. The
 * toolbar's cart icon and "myOrders" item push CartFragment and MyOrderPreview onto the back stack
 * under "main", and child fragments switch the cart icon through setVisi.
 */
package com.welmeno.mydeft.android.ecommerce;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.offerZone.OfferViewActivity;

public class BuyProductes extends AppCompatActivity implements VisilibityCallBack {

    /**
     * Holds the "startedBy" extra, which is null when the intent does not carry it.
     */
    private String startedBy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_productes);
        setToolBar();

        // Covers both a missing intent and a missing product extra, and the return keeps this path
        // from reaching the database lookup below.
        if (getIntent()==null || !getIntent().hasExtra(OfferViewActivity.PRODUCT_ID)){
            // load the product selection fragment

            ProductDetailsFragment productDetailsFragment =  new ProductDetailsFragment();
            // startedBy may still be null here, and the bundle is set regardless.
            if (getIntent()!= null){
                startedBy = getIntent().getStringExtra("startedBy");
                Bundle bundle = new Bundle();
                bundle.putString("startedBy", startedBy);
                productDetailsFragment.setArguments(bundle);
            }
            // Not added to the back stack, so pressing back on this first screen leaves the
            // activity.
            getSupportFragmentManager().
                    beginTransaction().
                    setReorderingAllowed(true).
                    replace(R.id.buyProductMainFragment, productDetailsFragment,null).
                    commit();
            return;
        }
        String deviceId = getIntent().getStringExtra(OfferViewActivity.PRODUCT_ID);
        // getStringExtra returns null when the extra exists but holds no String, so hasExtra alone
        // does not guarantee a value.
        if (deviceId ==null){
            Toast.makeText(this, "some thing went wrong !!", Toast.LENGTH_SHORT).show();
            return;
        }
        /* fetch the product name from the deviceId and load the product detail fragment*/
        GlobalApplication.firebaseRef.child(FireBaseKeys.eCommerce).orderByChild("deviceId").equalTo(deviceId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // With no matching product nothing is committed, and the container keeps whatever
                // it already shows.
                if (!snapshot.exists()) return;
                // Each matching child that has a name calls viewProduct, so with several matches
                // each one commits a replace and the last committed fragment is the one left
                // showing.
                for (DataSnapshot dataSnapshot: snapshot.getChildren()){
                    if (!dataSnapshot.hasChild("name")) continue;
                    String name = dataSnapshot.child("name").getValue(String.class);
                    viewProduct(name);
                }
            }

            // Query errors are ignored, and no fragment is shown.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void viewProduct(String name) {
        // A null name leaves the current screen unchanged.
        if (name == null) return;
        ProductFragment productFragment  = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name",name);

        productFragment.setArguments(bundle);
        /* load the product detail fragment for a particular product*/
        getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(R.id.buyProductMainFragment, productFragment,null)
                .replace(R.id.buyProductMainFragment,productFragment,null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the "myorders" menu whose "myOrders" item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.myorders,menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setToolBar() {

        Toolbar toolbar=findViewById(R.id.toolbar);
        TextView textView=findViewById(R.id.title_tv);
        textView.setText("Buy Products ");
        toolbar.inflateMenu(R.menu.myorders);

        setSupportActionBar(toolbar);
        ImageView cartIcon = findViewById(R.id.cart_Iv);
        cartIcon.setVisibility(View.VISIBLE);
        // getSupportActionBar only returns the toolbar after setSupportActionBar above, so these
        // calls must come after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        // The shared toolbar layout's save_tv view is not used on this screen.
        findViewById(R.id.save_tv).setVisibility(View.GONE);


        // The cart screen replaces the current one under back-stack name "main", and CartFragment
        // hides this icon while it is attached.
        cartIcon.setOnClickListener(v -> {

            CartFragment fragment=new CartFragment();
            getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment,fragment).commit();

        });

    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Returns true for every item, so items matched by neither branch are also reported as
        // handled.
        if (item.getItemId()==android.R.id.home)
            onBackPressed();
        else if (item.getItemId()==R.id.myOrders)
        {
            MyOrderPreview myOrderPreview=new MyOrderPreview();
            getSupportFragmentManager().beginTransaction().addToBackStack("main").replace(R.id.buyProductMainFragment,myOrderPreview).commit();
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // super pops the top back-stack entry or finishes the activity when there is none. If
        // entries remain, the named pop also removes entries back to and including one named
        // "main", so one press can close more than one screen.
        super.onBackPressed();

        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
            getSupportFragmentManager().popBackStack("main", FragmentManager.POP_BACK_STACK_INCLUSIVE);

    }

    @Override
    public void setVisi(int id) {

        // 1 hides the cart icon, which CartFragment sends on attach, and any other value shows it,
        // which CartFragment sends as 2 on detach. The null checks cover a layout without cart_Iv.
        if (id==1) {
            if (findViewById(R.id.cart_Iv)!=null)
            findViewById(R.id.cart_Iv).setVisibility(View.GONE);
        }
        else
        {

            if (findViewById(R.id.cart_Iv)!=null)
            findViewById(R.id.cart_Iv).setVisibility(View.VISIBLE);
        }
    }
}
