/*
 * Runs the shop activity BuyProductes and its fragments against the Firebase database. setUp signs
 * in, writes the user's details under standaloneUserDetails and one product, Lock, under
 * Ecommerce, with its images on the local server, and then builds the activity. Every screen
 * change swaps the fragment in buyProductMainFragment, so tests reach each screen through
 * current(). The main test goes from the product list to the product page, the cart, the order
 * form and my orders, reading back Cart and Orders to check quantities and totals. Other tests
 * cover a missing state, opening by product id and listing one kind first. read() is public
 * because OffersTest uses it.
 */
package com.welmeno.mydeft.android.shop;

import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.startPicasso;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.ecommerce.MyOrdersFragment;
import com.welmeno.mydeft.android.ecommerce.OrderFragment;
import com.welmeno.mydeft.localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The shop: products, cart quantities and total, address, order, my orders. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The signed-in user's id; the Cart, Orders and Address records are keyed by it.
     */
    private String uid;
    private DatabaseReference root;
    /**
     * Two tests replace this with an activity built from their own intent, and current() always
     * reads whichever was built last.
     */
    private BuyProductes shop;

    @Before
    public void setUp() {
        startPicasso();
        // The product and slide images point at /no-image.png on the local server's origin.
        String origin = LocalServer.start().origin();
        root = FirebaseDatabase.getInstance().getReference();
        uid = signIn();
        Map<String, Object> user = new HashMap<>();
        user.put("userName", "Asha");
        user.put("phoneNumber", "9876543210");
        user.put("email", "asha@example.com");
        root.child("standaloneUserDetails").child(uid).setValue(user);
        Map<String, Object> lock = new HashMap<>();
        lock.put("name", "Lock");
        // price 5000 and Dprice 4000 give the 20% OFF label asserted later: (5000 - 4000) / 5000 =
        // 0.2.
        lock.put("price", 5000);
        lock.put("Dprice", 4000);
        lock.put("productSummary", "Smart door lock");
        lock.put("summary", "Opens by PIN");
        lock.put("productImage", origin + "/no-image.png");
        lock.put("productDetails", java.util.Collections.singletonMap("Battery", "4 AA"));
        lock.put("productSlides", java.util.Collections.singletonList(java.util.Collections.singletonMap("uri", origin + "/no-image.png")));
        root.child("Ecommerce/Lock").setValue(lock);
        // Both writes land before the activity is built, so the product list already holds Lock
        // when it first loads.
        idle();
        shop = Robolectric.buildActivity(BuyProductes.class).setup().get();
        idle();
    }

    @Test
    public void productToCartToOrderToMyOrders() {
        RecyclerView products = current().requireView().findViewById(R.id.productDetails);
        // layout() creates the rows, and row 0 is Lock, the only product.
        layout(products).getChildAt(0).performClick();
        idle();
        View product = current().requireView();
        assertEquals("20% OFF", ((TextView) product.findViewById(R.id.percent)).getText().toString());
        // Add to cart and then add1 leave a quantity of 2 in the Cart record.
        product.findViewById(R.id.addToCart).performClick();
        idle();
        product.findViewById(R.id.add1).performClick();
        idle();
        assertEquals(2L, read(root.child("Cart").child(uid).child("Lock/Quantity")).getValue());
        product.findViewById(R.id.BuyNow).performClick();
        idle();

        View cart = current().requireView();
        RecyclerView rows = layout(cart.findViewById(R.id.cartView));
        // The subtotal is the discounted price times the quantity: 4000 x 2 = 8000, shown with a
        // leading space and the rupee sign.
        assertEquals(" ₹ 8000", ((TextView) cart.findViewById(R.id.subTotal)).getText().toString());
        // textView2 in the cart row raises the quantity to 3, so the subtotal becomes 4000 x 3 =
        // 12000 and the Cart record says 3.
        rows.getChildAt(0).findViewById(R.id.textView2).performClick();
        idle();
        assertEquals(" ₹ 12000", ((TextView) cart.findViewById(R.id.subTotal)).getText().toString());
        assertEquals(3L, read(root.child("Cart").child(uid).child("Lock/Quantity")).getValue());
        cart.findViewById(R.id.buyNowBtn).performClick();
        idle();

        // Buy now in the cart swaps in OrderFragment, which fills the name Asha from
        // standaloneUserDetails.
        assertTrue(current() instanceof OrderFragment);
        View order = current().requireView();
        assertEquals("Asha", ((TextView) order.findViewById(R.id.Tv_username)).getText().toString());
        type(order, R.id.Tv_userflatnumber, "12B");
        type(order, R.id.Tv_usersocity, "Green Park");
        type(order, R.id.Tv_pincode, "560001");
        type(order, R.id.Tv_usercity, "Bengaluru");
        type(order, R.id.Tv_userstate, "Karnataka");
        // Placing the order writes one entry under Orders with status Pending, the cart's quantity
        // and the typed city. It also deletes the cart and stores one address.
        order.findViewById(R.id.placeOrder).performClick();
        idle();

        DataSnapshot orders = read(root.child("Orders").child(uid));
        assertEquals(1, orders.getChildrenCount());
        DataSnapshot placed = orders.getChildren().iterator().next();
        assertEquals("Pending", placed.child("orderStatus").getValue());
        assertEquals(3L, placed.child("items/0/quantity").getValue());
        assertEquals("Bengaluru", placed.child("address/city").getValue());
        assertFalse(read(root.child("Cart").child(uid)).exists());
        assertEquals(1, read(root.child("Address").child(uid)).getChildrenCount());

        // After the order is placed, the current fragment shows a preview of orders (orerPreview).
        // Its first row opens MyOrdersFragment, whose grand total matches the cart: 12000.
        RecyclerView myOrders = layout(current().requireView().findViewById(R.id.orerPreview));
        myOrders.getChildAt(0).performClick();
        idle();
        assertTrue(current() instanceof MyOrdersFragment);
        RecyclerView details = layout(current().requireView().findViewById(R.id.recycleViewOfOrders));
        assertEquals("Grand Total Rs 12000", ((TextView) details.getChildAt(0).findViewById(R.id.totalOrderValue)).getText().toString());
    }

    @Test
    public void orderWithoutTheStateIsNotPlaced() {
        Map<String, Object> item = new HashMap<>();
        item.put("Name", "Lock");
        item.put("Quantity", 1);
        item.put("price", "4000");
        root.child("Cart").child(uid).child("Lock").setValue(item);
        idle();
        shop.findViewById(R.id.cart_Iv).performClick();
        idle();
        current().requireView().findViewById(R.id.buyNowBtn).performClick();
        idle();
        View order = current().requireView();
        type(order, R.id.Tv_userflatnumber, "12B");
        type(order, R.id.Tv_usersocity, "Green Park");
        type(order, R.id.Tv_pincode, "560001");
        type(order, R.id.Tv_usercity, "Bengaluru");
        order.findViewById(R.id.placeOrder).performClick();
        idle();
        // The error lands on the state field, no Orders entry is written and the cart record is
        // kept.
        assertEquals("State Cannot Be Null", ((TextView) order.findViewById(R.id.Tv_userstate)).getError().toString());
        assertFalse(read(root.child("Orders").child(uid)).exists());
        assertTrue(read(root.child("Cart").child(uid)).exists());
    }

    @Test
    public void offersProductIdOpensThatProductsPage() {
        // deviceId LOCK1 links this product to the id an offer passes under PRODUCT_ID.
        root.child("Ecommerce/Lock/deviceId").setValue("LOCK1");
        idle();
        android.content.Intent intent = new android.content.Intent(shop, BuyProductes.class)
                .putExtra(com.welmeno.mydeft.android.offerZone.OfferViewActivity.PRODUCT_ID, "LOCK1");
        // The new activity built with that extra opens straight on the product page, whose name
        // must be Lock.
        shop = Robolectric.buildActivity(BuyProductes.class, intent).setup().get();
        idle();
        assertEquals("Lock", ((TextView) current().requireView().findViewById(R.id.productname)).getText().toString());
    }

    @Test
    public void startedFromAKindListsThatKindFirst() {
        Map<String, Object> sensor = new HashMap<>();
        sensor.put("name", "Sensor");
        sensor.put("price", 2500);
        sensor.put("Dprice", 2200);
        sensor.put("subType", "Sensor");
        root.child("Ecommerce/Sensor").setValue(sensor);
        root.child("Ecommerce/Lock/subType").setValue("Lock");
        idle();
        android.content.Intent intent = new android.content.Intent(shop, BuyProductes.class).putExtra("startedBy", "Lock");
        shop = Robolectric.buildActivity(BuyProductes.class, intent).setup().get();
        idle();
        View list = current().requireView();
        RecyclerView kind = layout(list.findViewById(R.id.specificProductDetails));
        RecyclerView others = layout(list.findViewById(R.id.productDetails));
        assertEquals("Lock", ((TextView) kind.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("Sensor", ((TextView) others.getChildAt(0).findViewById(R.id.product_name)).getText().toString());
    }

    /**
     * The fragment now in the shop's main container. Each screen change replaces it, so it is
     * fetched again after every idle().
     */
    private Fragment current() {
        return shop.getSupportFragmentManager().findFragmentById(R.id.buyProductMainFragment);
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * idle() first lets the adapter get its data; the exact 1080 by 1920 measure and layout then
     * create the child rows the tests click.
     */
    private static RecyclerView layout(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Turns the single-value listener into a return value. The snapshot is stored in a one-element
     * array the anonymous class can write to, and idle() runs the callback before the read. The
     * result is null if the callback has not run or the read was cancelled, since onCancelled
     * stores nothing.
     */
    public static DataSnapshot read(DatabaseReference ref) {
        DataSnapshot[] out = new DataSnapshot[1];
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return out[0];
    }
}
