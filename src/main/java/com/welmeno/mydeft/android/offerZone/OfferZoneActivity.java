/*
 * Fetches offers from a remote JSON endpoint with Volley and lists them in a RecyclerView, while
 * an indefinite snackbar tracks connectivity. onCreate binds the views, attaches an adapter that
 * has no list yet, then starts the request. The response handler builds OfferModel objects and
 * either hands them to the adapter or shows a no-offers message. Requests carry TAG so that onStop
 * can cancel them. The connectivity listener is registered only between onResume and onPause.
 */
package com.welmeno.mydeft.android.offerZone;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferZoneActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener,
        CheckInternetConnections.InternetConnectionListener {
    private RecyclerView mOfferRV;
    private OfferAdapter mAdapter;
    private ArrayList<OfferModel> offerList;
    private ProgressBar progressBar;
    private TextView msgTV;
    private Snackbar offlineModeSnackBar;
    /**
     * This tag is used both when enqueuing this screen's Volley requests and when cancelling them
     * in onStop.
     */
    private final String TAG = OfferZoneActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_zone);
        initView();
        initAdapter();
        getOffers();
    }

    private void initAdapter() {
        // offerList is still null here because getOffers assigns it later; OfferAdapter shows zero
        // rows until updateList supplies a list.
        mAdapter = new OfferAdapter(this, offerList);
        mOfferRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOfferRV.setAdapter(mAdapter);
    }

    private void getOffers() {
        //api
        offerList = new ArrayList<>();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, OffersAPIUrl.url, null, response -> {
            if (response == null) {
                noDataIssue();
                return;
            }
            Iterator<String> keys;
            // Each top-level key maps to one offer object, and rows follow the order in which
            // JSONObject yields its keys.
            keys = response.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A value that is not a JSON object throws here and only that key is skipped,
                    // so one bad entry does not stop the rest.
                    JSONObject offerJSON = response.getJSONObject(key);
                    final OfferModel offer = new OfferModel();
                    // Fields absent from the JSON stay unset on the model; OfferViewActivity
                    // checks each one for null before showing it.
                    if (offerJSON.has("topic"))
                        offer.setTopic(offerJSON.getString("topic"));
                    if (offerJSON.has("expiryDate"))
                        offer.setExpiryDate(offerJSON.getString("expiryDate"));
                    if (offerJSON.has("message"))
                        offer.setMessage(offerJSON.getString("message"));
                    if (offerJSON.has("image"))
                        offer.setImage(offerJSON.getString("image"));
                    // The timestamp later becomes the key of this offer's view entry in Firebase,
                    // where it is parsed as a long.
                    if (offerJSON.has("timestamp"))
                        offer.setTimestamp(offerJSON.getString("timestamp"));
                    if (offerJSON.has("url"))
                        offer.setUrl(offerJSON.getString("url"));
                    if (offerJSON.has("product"))
                        offer.setProduct(offerJSON.getString("product"));
                    if (offerJSON.has("video"))
                        offer.setVideo(offerJSON.getString("video"));
                    offerList.add(offer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // If the response had no keys, or every entry was skipped, the no-offers message is
            // shown instead of an empty list.
            if (offerList.size() > 0) {
                dataLoadCompleted();
            } else {
                noDataIssue();
            }
        }, error -> {
            // Failed requests end here, and the progress bar is hidden the same way as for an
            // empty result.
            Toast.makeText(this, "some thing wrong !!", Toast.LENGTH_SHORT).show();
            noDataIssue();
        });
        request.setTag(TAG);
        // Without a request queue the request is never sent, and the progress bar stays visible.
        if (GlobalApplication.getInstance().getRequestQueue() != null)
            GlobalApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void dataLoadCompleted() {
        mAdapter.updateList(offerList);
        progressBar.setVisibility(View.GONE);
        // msg_tv is hidden only on success; noDataIssue changes its text but leaves its visibility
        // as the layout set it.
        msgTV.setVisibility(View.GONE);
    }

    private void noDataIssue() {
        msgTV.setText("Offer's Not available !!");
        progressBar.setVisibility(View.GONE);
    }

    private void initView() {
        mOfferRV = findViewById(R.id.offer_rv);
        progressBar = findViewById(R.id.progressBar);
        msgTV = findViewById(R.id.msg_tv);
        final RelativeLayout rl = findViewById(R.id.rl);
        // The snackbar is anchored to the root layout, created once, and reused for every change
        // to offline status.
        offlineModeSnackBar = Snackbar.make(rl, "No internet Connection !!", Snackbar.LENGTH_INDEFINITE);
        GlobalApplication.getInstance().setToolbar(this, " Offer zone ", "");
    }

    @Override
    public void tabConnectionStatus(boolean isTablet) {

    }

    @Override
    public void internetConnectionStatus(boolean isOnline) {
        if (isOnline) {
            // The isShown checks stop repeated status reports from showing or dismissing the
            // snackbar again.
            if (offlineModeSnackBar != null && offlineModeSnackBar.isShown()) offlineModeSnackBar.dismiss();
        } else {
            if (offlineModeSnackBar != null && !offlineModeSnackBar.isShown()) offlineModeSnackBar.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so status updates arrive only while the screen
        // is in the foreground.
        GlobalApplication.checkInternetConnections.addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GlobalApplication.checkInternetConnections.removeListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending offer requests once the screen is no longer visible, so their handlers
        // do not run against its views afterwards.
        if (GlobalApplication.getInstance().getRequestQueue() != null)
            GlobalApplication.getInstance().getRequestQueue().cancelAll(TAG);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
