/*
 * Lets the user type the Wi-Fi name and password the device should use, sends them to the device
 * over HTTP, and opens AddDevicesSelectOtherDetails with the launch extras plus those credentials
 * once the device confirms. The connect button validates both fields, then connectDeviceToWifi
 * issues a Volley GET whose response and error both land in onVolleyResponse. A non-cancelable
 * progress dialog covers the request. A single lazily built error dialog reports a failed save.
 * The SSID listener, the async-task listener and the disconnection-dialog callbacks share these
 * dialogs, so each checks and dismisses what may still be showing.
 */
package com.welmeno.mydeft.android.activity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welmeno.mydeft.android.AssignSsidAsyncTask;
import com.welmeno.mydeft.android.DeviceDisConnectionDialog;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.WifiNetworkConnectionStatusReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiConnectionManuallyActivity extends AppCompatActivity implements View.OnClickListener
        , WifiNetworkConnectionStatusReceiver.WifiNetworkConnectionStatusListener, AssignSsidAsyncTask.AsyncTaskConnectionListener
        , DeviceDisConnectionDialog.DeviceDisconnectionListener {
    private Context context;
    /**
     * ssid and password stay null until verifyConnectionData accepts both fields; the other four
     * come from the launch intent.
     */
    private String cName, cType, cDeviceType, cHardwareId, ssid, password;
    private RelativeLayout nextbtnRL;
    private EditText ssidET, passET;
    private AssignSsidAsyncTask asyncTask;
    private ProgressDialog progressDialog;
    /**
     * Both are built lazily through deviceDisConnectionDialog and then reused. connectionDialog
     * reports a lost link to the device, and unableToSaveDetailsDialg a failed save.
     */
    private Dialog connectionDialog, unableToSaveDetailsDialg;
    private DeviceDisConnectionDialog deviceDisConnectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connection_manually);

        context = this;

        // Builds the message dialogs used below.
        deviceDisConnectionDialog = new DeviceDisConnectionDialog(context);

        Intent intent = getIntent();
        if (intent == null)
            return;

        if (intent.hasExtra("cName"))
            cName = intent.getStringExtra("cName");

        if (intent.hasExtra("cDeviceType"))
            cDeviceType = intent.getStringExtra("cDeviceType");

        if (intent.hasExtra("cType"))
            cType = intent.getStringExtra("cType");

        if (intent.hasExtra("cHardwareId"))
            cHardwareId = intent.getStringExtra("cHardwareId");

        initView();
    }

    private void initView() {
        // Not cancelable, so it stays until code dismisses it; each path in onVolleyResponse and
        // onDestroy does so.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait ....");
        progressDialog.setCancelable(false);
        ssidET = findViewById(R.id.ssid_et);
        passET = findViewById(R.id.pass_et);
        Button connectBtn = findViewById(R.id.connect_btn);
        connectBtn.setOnClickListener(this);
        nextbtnRL = findViewById(R.id.next_layout);
        // The next layout opens the following screen with whatever ssid and password are stored at
        // that moment.
        nextbtnRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToNextScreen();
            }
        });
    }

    public void moveToNextScreen() {
        Intent addDevicesSelectOtherDetails = new Intent(context, AddDevicesSelectOtherDetails.class);
        addDevicesSelectOtherDetails.putExtra("cName", cName);
        addDevicesSelectOtherDetails.putExtra("cType", cType);
        addDevicesSelectOtherDetails.putExtra("cDeviceType", cDeviceType);
        addDevicesSelectOtherDetails.putExtra("cHardwareId", cHardwareId);
        // Appending an empty string turns a null ssid into the text "null", while the password is
        // passed as is.
        addDevicesSelectOtherDetails.putExtra("wifiSsid", ssid + "");
        addDevicesSelectOtherDetails.putExtra("wifiPassword", password);
        startActivity(addDevicesSelectOtherDetails);
    }

    @Override
    public void onClick(View v) {
        // Only the connect button is handled here; the next layout has its own listener in
        // initView.
        switch (v.getId()) {
            case R.id.connect_btn:
                verifyConnectionData();
                break;
        }
    }

    private void verifyConnectionData() {
        // An empty field stops here with a toast. Whitespace-only text counts as filled in and is
        // sent unchanged.
        if (ssidET.getText() == null || ssidET.getText().toString().equals("")) {
            Toast.makeText(context, "enter ssid !!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (passET.getText() == null || (passET.getText() != null && passET.getText().toString().equals(""))) {
            Toast.makeText(context, "enter password !!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Stored before the request so moveToNextScreen can forward them after a confirmed save.
        ssid = ssidET.getText().toString();
        password = passET.getText().toString();

        connectDeviceToWifi();
    }

    private void connectDeviceToWifi() {
        // Shows the dialog only if it is not already up, so a second press reuses it and only the
        // message changes.
        if (!progressDialog.isShowing())
            progressDialog.show();
        progressDialog.setMessage("Configuring Device...");
        // Uri.encode percent-encodes each value so separators stay inside their parameter. For
        // example, a password a&b becomes a%26b and cannot start a new query field. The address
        // actually requested is whatever ServerSettings.url returns.
        String url = ServerSettings.url("http://192.168.4.1/setting?ssid=" + Uri.encode(ssid) + "&pass=" + Uri.encode(password));

        // Both outcomes go through onVolleyResponse; an error passes null, which takes the failure
        // branch.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("Response", "Response is: " + response);
                onVolleyResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Response", "Response is: " + error.getMessage());
                onVolleyResponse(null);
            }
        });

        // A new request queue is created for each attempt.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    public void onVolleyResponse(String result) {
        // Success needs a non-empty body that parses as JSON, has a Success key and equals the
        // exact confirmation text. For example, {"Success":"StandAlone is Successfully
        // Configured"} proceeds, while invalid JSON leaves successMsg null and leads to the error
        // dialog.
        if (result != null && !result.equals("")) {
            String successMsg = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("Success")) {
                    successMsg = jsonObject.getString("Success");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (successMsg != null && successMsg.equals("StandAlone is Successfully Configured")) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(context, "saved successfully, go next !!", Toast.LENGTH_SHORT).show();
                nextbtnRL.setVisibility(View.VISIBLE);
                // Navigates at once. The next layout is also made visible so the user can open the
                // screen again after coming back.
                moveToNextScreen();
            } else {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Built once and reused, so repeated failures show the same dialog instance.
                if (unableToSaveDetailsDialg == null)
                    unableToSaveDetailsDialg = deviceDisConnectionDialog.getMsgDialog(getResources().getString(R.string.error_tosave_routerdetails));
                unableToSaveDetailsDialg.show();
            }
        } else {
            // A null or empty body, which includes every Volley error, also ends in the error
            // dialog.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (unableToSaveDetailsDialg == null) {
                unableToSaveDetailsDialg = deviceDisConnectionDialog.getMsgDialog(getResources().getString(R.string.error_tosave_routerdetails));
            }
            unableToSaveDetailsDialg.show();

        }
    }

    @Override
    public void wifiConnectionResponse(String result) {
        // Applies the same checks as onVolleyResponse for the async-task path, except that a null
        // or empty result does nothing and the progress dialog stays as it is.
        if (result != null && !result.equals("")) {
            String successMsg = null;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("Success")) {
                    successMsg = jsonObject.getString("Success");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (successMsg != null && successMsg.equals("StandAlone is Successfully Configured")) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(context, "saved sucessfully, go next !!", Toast.LENGTH_SHORT).show();
                nextbtnRL.setVisibility(View.VISIBLE);
                moveToNextScreen();

            } else {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                if (unableToSaveDetailsDialg == null)
                    unableToSaveDetailsDialg = deviceDisConnectionDialog.getMsgDialog(getResources().getString(R.string.error_tosave_routerdetails));

                unableToSaveDetailsDialg.show();

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (asyncTask != null) {
            // true lets the task's thread be interrupted if it is still running.
            asyncTask.cancel(true);
        }
    }

    @Override
    public void reconnect() {
        // Only clears the dialogs; a new attempt starts when the user presses connect again.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (unableToSaveDetailsDialg != null && unableToSaveDetailsDialg.isShowing()) {
            unableToSaveDetailsDialg.dismiss();
        }
    }

    @Override
    public void cancel() {
        cancelAllOperation();
    }

    private void cancelAllOperation() {
        // Returns to AddDevicesWifiScaning and closes this screen so back does not come here.
        startActivity(new Intent(context, AddDevicesWifiScaning.class));
        finish();
    }

    @Override
    public void getWifiSSID(String ssID) {
        // Both dialogs are created on first use and kept for later calls.
        if (connectionDialog == null)
            connectionDialog = deviceDisConnectionDialog.getMsgDialog("Device got disconnected");
        if (unableToSaveDetailsDialg == null)
            unableToSaveDetailsDialg = deviceDisConnectionDialog.getMsgDialog(getResources().getString(R.string.error_tosave_routerdetails));

        // Any save-failure message is dropped first, because the disconnection message replaces
        // it.
        if (unableToSaveDetailsDialg != null && unableToSaveDetailsDialg.isShowing()) {
            unableToSaveDetailsDialg.dismiss();
        }

        // A non-null SSID equal to the hardware id means the phone is still on the device network,
        // so nothing is shown. An already showing disconnection dialog is not shown again. A null
        // SSID skips both checks, and an empty one such as "" fails the first check, so both lead
        // to the dialog.
        if (ssID != null) {
            if (!ssID.equals("") && ssID.equals(cHardwareId))
                return;

            if (connectionDialog == null || connectionDialog.isShowing())
                return;
        }

        // A progress dialog left by a running request is closed before the disconnection message
        // appears.
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        connectionDialog.show();
    }
}
