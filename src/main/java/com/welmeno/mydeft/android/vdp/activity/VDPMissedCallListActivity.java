/*
 * Loads a device's missed calls from an HTTP endpoint and shows them in a two-column grid.
 * onCreate reads the "hardwareId" extra, sets up the toolbar and views, asks VDPAPI for the
 * missed-call URL, and sends a Volley GET through the application's request queue. The response
 * handler turns every top-level entry into a MissedCallModel and hands the list to a new adapter.
 * The request is tagged so onStop can cancel it if it is still pending.
 */
package com.welmeno.mydeft.android.vdp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.welmeno.mydeft.android.GlobalApplication;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.listener.CheckInternetConnections;
import com.welmeno.mydeft.android.listener.CheckTabConnection;
import com.welmeno.mydeft.android.user.OffLineModeSnackbarListener;
import com.welmeno.mydeft.android.user.SceneDividerItemDecoration;
import com.welmeno.mydeft.android.vdp.VDPAPI;
import com.welmeno.mydeft.android.vdp.adapters.VDPMissedCallAdapter;
import com.welmeno.mydeft.android.vdp.model.MissedCallModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VDPMissedCallListActivity extends AppCompatActivity implements CheckTabConnection.TabConnectionListener,
        CheckInternetConnections.InternetConnectionListener {

    private RecyclerView missedCallsRV;
    private Snackbar offlineModeSnackBar;
    private ProgressBar progressBar;
    /**
     * Replaced by a new list on every successful response, so entries from an earlier fetch never
     * carry over.
     */
    private ArrayList<MissedCallModel> missedCallModelsList = new ArrayList<>();
    private String hardwareId;
    /**
     * The same tag is set on the request and passed to cancelAll in onStop; both must match for
     * the cancel to reach the request.
     */
    private String Tag = "missedCallRequest";
    private String missedcallUrl;
    private TextView msgTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdpmissed_call_list);

        if (getIntent() == null) {
            return;
        }

        hardwareId = getIntent().getStringExtra("hardwareId");
        if (hardwareId == null) {
            return;
        }
        initToolBar();
        initView();

        // Views are already set up at this point, so a null URL ends with a toast and the spinner
        // still showing.
        missedcallUrl = VDPAPI.getMissedCallUrl(hardwareId);
        if (missedcallUrl == null) {
            Toast.makeText(this, "hardwareId null", Toast.LENGTH_SHORT).show();
            return;
        }

        featchMissedCallData();
    }

    private void featchMissedCallData() {

        // The empty-list text is hidden while loading; the spinner stays visible until either the
        // response or the error callback hides it.
        msgTV.setVisibility(View.GONE);
        JsonObjectRequest missedCallRequest = new JsonObjectRequest(Request.Method.GET,  missedcallUrl,null,
                response -> {

                    progressBar.setVisibility(View.GONE);
                    missedCallModelsList = new ArrayList<>();

                    // Each top-level key is one call. The key names are ignored and the list
                    // follows the order returned by keys().
                    for (Iterator<String> iter = response.keys(); iter.hasNext();) {
                        MissedCallModel pojoModel = new MissedCallModel();
                        // A value that is not a JSON object throws and is skipped, and the
                        // remaining keys still load; missing fields are left unset. Example: an
                        // entry with Filename and Timestamp plus a second entry holding the number
                        // 5 yields one model.
                        try {
                        JSONObject jsonObject = response.getJSONObject(iter.next());
                        if (jsonObject.has("Filename")){
                            pojoModel.setFileName(jsonObject.getString("Filename"));
                        }
                        if (jsonObject.has("Url")){
                            pojoModel.setMissedPlayUrl(jsonObject.getString("Url"));
                        }
                        if (jsonObject.has("Thumbnail")){
                            pojoModel.setThumbnail(jsonObject.getString("Thumbnail"));
                        }
                        if (jsonObject.has("Timestamp")){
                            pojoModel.setMissedcallTime(jsonObject.getLong("Timestamp"));
                        }

                        missedCallModelsList.add(pojoModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    setAdapterData();
                },
                error -> {
                    // On error only the spinner is hidden; no adapter is set and the empty-list
                    // text stays hidden.
                    progressBar.setVisibility(View.GONE);
                });

        missedCallRequest.setTag(Tag);
        GlobalApplication.getInstance().addToRequestQueue(missedCallRequest);
    }

    private void showLog(String response) {
        Log.i("videoPlay","" +response);
    }

    private void initView() {

        progressBar = findViewById(R.id.progressBar);
        missedCallsRV = findViewById(R.id.missed_call_rv);
        msgTV = findViewById(R.id.msg_tv);
    }

    private void setAdapterData() {

        VDPMissedCallAdapter missedCallAdapter = new VDPMissedCallAdapter(this,missedCallModelsList);
        // Two columns, scrolling vertically, with a divider decoration on the items.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        SceneDividerItemDecoration dividerItemDecoration = new SceneDividerItemDecoration(this);
        missedCallsRV.addItemDecoration(dividerItemDecoration);
        missedCallsRV.setLayoutManager(layoutManager);
        missedCallsRV.setItemAnimator(new DefaultItemAnimator());
        missedCallsRV.setAdapter(missedCallAdapter);

        // The empty text is only ever shown here; it was hidden before the request, so a non-empty
        // result leaves it hidden.
        if (missedCallModelsList == null || (missedCallModelsList.size() == 0)) {
            msgTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling by tag stops Volley from delivering a pending response, so its callbacks
        // cannot update views after the activity stops.
        if (GlobalApplication.getInstance().getRequestQueue() != null) {
            GlobalApplication.getInstance().getRequestQueue().cancelAll(Tag);
        }
    }

    private void initToolBar() {

        GlobalApplication.getInstance().setToolbar(VDPMissedCallListActivity.this," Missed calls ","");

        RelativeLayout rl = findViewById(R.id.rl);
        offlineModeSnackBar = OffLineModeSnackbarListener.getSnackbar(rl, "No internet connection");
    }

    @Override
    public void tabConnectionStatus(boolean status) {

    }
    /**
     * Shows the offline snackbar when the connection drops and dismisses it when it returns;
     * nothing happens if the snackbar was never created.
     */
    @Override
    public void internetConnectionStatus(boolean status) {

        if (status) {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.dismiss();
            }
        } else {
            if (offlineModeSnackBar != null) {
                offlineModeSnackBar.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts as back; true is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
