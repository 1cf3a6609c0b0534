/*
 * Checks the offer screens against a local server whose OffersServer route supplies the offers;
 * setUp empties that route and signs in. An offer put on the route must appear in
 * OfferZoneActivity's list. Clicking its card gives an intent that builds OfferViewActivity. That
 * page shows the expiry, writes a view record under offerViews keyed by the offer's timestamp, and
 * its Buy button starts BuyProductes with the offer's product id. Two more tests cover an offer
 * without a timestamp and a route with no offers.
 */
package com.welmeno.mydeft.android.shop;

import static com.welmeno.mydeft.android.shop.ShopTest.read;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.idle;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.signIn;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.startPicasso;
import static com.welmeno.mydeft.android.vdp.VdpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.ecommerce.BuyProductes;
import com.welmeno.mydeft.android.offerZone.OfferModel;
import com.welmeno.mydeft.android.offerZone.OfferViewActivity;
import com.welmeno.mydeft.android.offerZone.OfferZoneActivity;
import com.welmeno.mydeft.localserver.LocalServer;
import com.welmeno.mydeft.localserver.OffersServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Offer zone: the list from the offers address, an offer's page, its view record and Buy. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * The route the zone screen reads its offers from; it is shared through LocalServer and
     * cleared for each test.
     */
    private OffersServer offers;

    @Before
    public void setUp() {
        startPicasso();
        offers = LocalServer.start().routeSet(OffersServer.class);
        // Clearing first keeps offers put by one test from reaching the next, so noOffersSaysSo
        // can see an empty list.
        offers.clear();
        signIn();
    }

    @Test
    public void offerFromTheServerOpensRecordsTheViewAndLeadsToItsProduct() throws Exception {
        // The timestamp 1700000000000 becomes the key of the view record read below. The product
        // LOCK1 is the id the Buy intent must carry.
        offers.put("o1", new JSONObject().put("topic", "Smart lock -20%").put("message", "This week only")
                .put("expiryDate", "31-12-2026").put("timestamp", "1700000000000").put("product", "LOCK1"));
        OfferZoneActivity zone = Robolectric.buildActivity(OfferZoneActivity.class).setup().get();
        RecyclerView list = zone.findViewById(R.id.offer_rv);
        // The list fills after a server call, so the test waits on the adapter's count instead of
        // relying on one idle(); the first argument names what is awaited.
        waitFor("the offers", () -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes unspecified sizes, and layout then creates the rows so
        // getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Smart lock -20%", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        list.getChildAt(0).findViewById(R.id.card).performClick();
        Intent open = shadowOf(zone).getNextStartedActivity();
        // The intent from the card click is replayed into a new OfferViewActivity, so the offer
        // reaches the page only through that intent's extras.
        OfferViewActivity view = Robolectric.buildActivity(OfferViewActivity.class, open).setup().get();
        idle();
        assertEquals("Valid till 31-12-2026", ((TextView) view.findViewById(R.id.validity_tv)).getText().toString());
        DataSnapshot record = read(FirebaseDatabase.getInstance().getReference("offerViews")
                .child(FirebaseAuth.getInstance().getUid()).child("offers/1700000000000"));
        // One opening gives viewCount 1, which comes back from the database as a Long.
        assertEquals(1L, record.child("viewCount").getValue());

        view.findViewById(R.id.buy_btn).performClick();
        Intent buy = shadowOf(view).getNextStartedActivity();
        assertEquals(BuyProductes.class.getName(), buy.getComponent().getClassName());
        assertEquals("LOCK1", buy.getStringExtra(OfferViewActivity.PRODUCT_ID));
    }

    @Test
    public void offerWithoutTimestampStillOpens() {
        // Only the topic is set and the timestamp stays unset, yet the page must still build and
        // show the title.
        OfferModel offer = new OfferModel();
        offer.setTopic("Free install");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfferViewActivity.class)
                .putExtra(OfferViewActivity.PARAM_KEY1, offer);
        OfferViewActivity view = Robolectric.buildActivity(OfferViewActivity.class, open).setup().get();
        idle();
        assertEquals("Free install", ((TextView) view.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void noOffersSaysSo() throws Exception {
        OfferZoneActivity zone = Robolectric.buildActivity(OfferZoneActivity.class).setup().get();
        TextView message = zone.findViewById(R.id.msg_tv);
        // The wait ends only when msg_tv holds exactly this text; contentEquals compares against
        // the CharSequence without converting it.
        waitFor("the no-offers message", () -> "Offer's Not available !!".contentEquals(message.getText()));
    }
}
