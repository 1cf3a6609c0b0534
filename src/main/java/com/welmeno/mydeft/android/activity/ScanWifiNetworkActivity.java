/*
 * Guides the user through sending home Wi-Fi credentials to a controller device during device
 * setup. It scans nearby networks and lists their SSIDs, and tapping one opens a password dialog.
 * Confirming sends the SSID and password in a Volley GET request to the controller. A success
 * reply starts a 25 second countdown while a Firebase keep-alive value for cHardwareId is watched.
 * A true value, or the user's choice when the countdown ends, opens AddDevicesSelectOtherDetails
 * with the device extras and the credentials. Each receiver and the Firebase listener is paired
 * with a matching unregister or remove call in the lifecycle methods and on the completion paths.
 */
package com.welmeno.mydeft.android.activity;

import com.welmeno.mydeft.android.URL.ServerSettings;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.welmeno.mydeft.android.AssignSsidAsyncTask;
import com.welmeno.mydeft.android.DataReferences.KeepAliveRef;
import com.welmeno.mydeft.android.DeviceDisConnectionDialog;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.WifiListAdapter;
import com.welmeno.mydeft.android.WifiNetworkConnectionStatusReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanWifiNetworkActivity extends AppCompatActivity implements WifiNetworkConnectionStatusReceiver.WifiNetworkConnectionStatusListener, DeviceDisConnectionDialog.DeviceDisconnectionListener, AssignSsidAsyncTask.AsyncTaskConnectionListener {

    private WifiListAdapter mAdapter;
    private ListView wifiList;
    /**
     * The same list object is handed to WifiListAdapter in initView, so the scan receiver must
     * change it in place (clear and add) rather than assign a new list, or the adapter would keep
     * showing the old one.
     */
    private ArrayList<String> wifiNameList = new ArrayList<>();
    private WifiManager wifiManager;
    private Context context;
    private ProgressBar progressBar;
    private AssignSsidAsyncTask async;
    private TextView manualDetailsEnterTV;
    /**
     * The four c-prefixed values come from the launching intent and are passed on unchanged to the
     * next screens. mSsid and mPassword stay null until Connect is tapped in the password dialog.
     */
    private String cHardwareId, cType, cName, cDeviceType, mSsid, mPassword;
    private RelativeLayout nextBtnRL;
    private ProgressDialog progressDialog;
    private Dialog connectDialog, unableToAddWifiConfigDialog, connectionDialog, unableToSaveDetailsDialg;
    /**
     * isPasswordVisible is shared by every password dialog this activity builds and is reset
     * whenever one is dismissed. isWifiCredentialsSaved turns off the disconnection handling in
     * getWifiSSID once it is true.
     */
    private boolean isPasswordVisible = false, isWifiCredentialsSaved = false;
    private WifiNetworkConnectionStatusReceiver wifiConnectionNetworkReceiver;
    private DeviceDisConnectionDialog connectionDialogObject;
    private CountDownTimer keepAliveTimer;
    /**
     * Boxed so it can stay null until the first Firebase value arrives; onFinish of the countdown
     * treats null the same as false.
     */
    private Boolean deviceKeepAlive = null;
    private TextView deviceKeepAliveTimerTV;
    private LinearLayout deviceKeepAliveLL;
    private DatabaseReference keepAliveRef;
    /**
     * Holds the listener returned by addValueEventListener so the same instance can later be
     * passed to removeEventListener.
     */
    private ValueEventListener keepAliveVEL;
    private MaterialCardView materialCardView;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);


    }

    /**
     * Hides any open progress dialog before showing the Next button and opening the next screen.
     * It is reached only after the device reported alive or the user chose Proceed.
     */
    private void moveToNextScreen() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        nextBtnRL.setVisibility(View.VISIBLE);

        moveToSelectOtherDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_wifi_network);
        context = ScanWifiNetworkActivity.this;
        initView();
        // Built once and reused by every request path; setCancelable(false) keeps the user from
        // dismissing it with Back while a request runs.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait ....");
        connectionDialogObject = new DeviceDisConnectionDialog(context);
        Intent intent = getIntent();
        // Without an intent none of the setup below runs, so wifiManager stays null and the scan
        // in onPostResume would have nothing to call.
        if (intent == null)
            return;
        if (intent.hasExtra("cName")) {
            cName = intent.getStringExtra("cName");
        }
        if (intent.hasExtra("cDeviceType")) {
            cDeviceType = intent.getStringExtra("cDeviceType");
        }
        if (intent.hasExtra("cType")) {
            cType = intent.getStringExtra("cType");
        }
        if (intent.hasExtra("cHardwareId")) {
            cHardwareId = intent.getStringExtra("cHardwareId");
        }
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(this, "WiFi is disabled ... We need to enable it",
                    Toast.LENGTH_LONG).show();
            wifiManager.setWifiEnabled(true);
        }
        // On newer platform levels, scan results need a location permission. If it is not granted,
        // the scan waits for onRequestPermissionsResult, which checks the same request code 1005.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1005);
        } else {
            wifiManager.startScan();
        }
        wifiConnectionNetworkReceiver = new WifiNetworkConnectionStatusReceiver(context, wifiManager);
        // Registered here and unregistered in onDestroy, so network-state callbacks keep arriving
        // while the activity is paused.
        registerReceiver(wifiConnectionNetworkReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The scan receiver is registered on every resume and unregistered in onPause. This keeps
        // the two calls balanced and stops scan broadcasts from reaching a paused screen.
        IntentFilter intenFilter = new IntentFilter();
        intenFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiScanReceiver, intenFilter);
        getWifi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(wifiScanReceiver);
    }

    private final BroadcastReceiver wifiScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Rebuilds the whole list from the latest results on each broadcast. Entries with the
            // same SSID, or with an empty SSID, are added as they are, with no filtering or
            // merging.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                List<ScanResult> mScanResults = wifiManager.getScanResults();
                wifiNameList.clear();
                for (ScanResult scanResult : mScanResults) {
                    wifiNameList.add(scanResult.SSID);
                    mAdapter.notifyDataSetChanged();
                }
                // The list stays hidden behind the progress bar until the first set of results
                // arrives.
                wifiList.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    private void getWifi() {
        // Below Marshmallow, permissions are granted at install, so only newer versions check at
        // runtime and may ask again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "location turned off", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1005);
            } else {
                wifiManager.startScan();
            }
        } else {
            Toast.makeText(this, "scanning", Toast.LENGTH_SHORT).show();
            wifiManager.startScan();
        }

    }

    private void initView() {
        wifiList = (ListView) findViewById(R.id.wifi_list);
        manualDetailsEnterTV = findViewById(R.id.manual_wifi_enter_tv);
        progressBar = findViewById(R.id.progress_bar);
        wifiList.setVisibility(View.GONE);
        mAdapter = new WifiListAdapter(context, wifiNameList);
        wifiList.setAdapter(mAdapter);
        nextBtnRL = findViewById(R.id.next_layout);
        deviceKeepAliveTimerTV = findViewById(R.id.timer_keepAlive_tv);
        deviceKeepAliveLL = findViewById(R.id.loading_ll);
        materialCardView = findViewById(R.id.wifi_list_cv);
        // Lets the user move on by hand with whatever mSsid and mPassword hold, including nulls if
        // Connect was never tapped.
        nextBtnRL.setOnClickListener(v -> {
            moveToSelectOtherDetails();
        });

        // Skips scanning and passes the same four device extras to the manual entry screen.
        manualDetailsEnterTV.setOnClickListener(v -> {
            Intent in = new Intent(context, WifiConnectionManuallyActivity.class);
            in.putExtra("cName", cName);
            in.putExtra("cType", cType);
            in.putExtra("cDeviceType", cDeviceType);
            in.putExtra("cHardwareId", cHardwareId);
            startActivity(in);
        });

        wifiList.setOnItemClickListener((parent, view, position, id) -> {
            // rebuild the dialog so it targets the network that was tapped
            if (connectDialog == null || !connectDialog.isShowing()) {
                // A dialog that is already open is kept as it is, so a tap on another row while it
                // shows does not change which SSID it will send.
                connectDialog = getWifiConnectDialog(wifiNameList.get(position));
            }
            if (!connectDialog.isShowing()) {
                connectDialog.show();
            }
        });
    }

    /**
     * The "" + mSsid concatenation turns a null mSsid into the text "null"; mPassword is passed as
     * is and may be null.
     */
    private void moveToSelectOtherDetails() {
        Intent in = new Intent(context, AddDevicesSelectOtherDetails.class);
        in.putExtra("cName", cName);
        in.putExtra("cType", cType);
        in.putExtra("cDeviceType", cDeviceType);
        in.putExtra("cHardwareId", cHardwareId);
        in.putExtra("wifiSsid", "" + mSsid);
        in.putExtra("wifiPassword", mPassword);
        startActivity(in);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the Firebase listener here stops keep-alive callbacks from reaching a destroyed
        // activity. The same removal also happens on each path that leaves the countdown.
        if (keepAliveRef != null) {
            keepAliveRef.removeEventListener(keepAliveVEL);
        }

        if (async != null) {
            async.cancel(true);
        }
        async = null;
        // Setting the field to null after unregistering means a second pass through this block
        // will not unregister the receiver twice.
        if (wifiConnectionNetworkReceiver != null) {
            unregisterReceiver(wifiConnectionNetworkReceiver);
            wifiConnectionNetworkReceiver = null;
        }
    }

    @Override
    public void getWifiSSID(String ssId) {
        // Once credentials have been sent, changes in the phone's network are ignored, since the
        // controller is expected to leave its hotspot then.
        if (!isWifiCredentialsSaved) {

            // Built lazily once and then reused for later disconnections.
            if (connectionDialog == null) {
                if (connectionDialogObject != null) {
                    connectionDialog = connectionDialogObject.getMsgDialog(
                            "Your mobile got disconnected from controller" +
                                    " hotspot connection, press reconnect to " +
                                    "continue add process ");
                }
            }

            if (ssId != null) {
                // The phone is expected to be joined to a network whose SSID equals cHardwareId.
                // An empty SSID or any other name counts as disconnected. The dialog is not shown
                // again while it is already open.
                if (ssId.equals("") || !ssId.equals(cHardwareId)) {
                    if (connectionDialog == null || connectionDialog.isShowing()) {
                        return;
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    connectionDialog.show();
                }
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                connectionDialog.show();
            }
        }
    }

    @Override
    public void reconnect() {
        // Reconnecting is handled by closing this screen, which returns the user to the previous
        // activity.
        finish();
    }

    @Override
    public void cancel() {
        cancelAllOperation();
    }

    private void cancelAllOperation() {

    }

    public Dialog getWifiConnectDialog(String ssid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Each call inflates a new view, so every dialog has its own password field bound to the
        // ssid argument.
        View dialogView = getLayoutInflater().inflate(R.layout.wifi_password_layout, null);

        EditText passwordEt = dialogView.findViewById(R.id.pass_et);
        TextView connectTv = dialogView.findViewById(R.id.connect_tv);
        TextView cancelTv = dialogView.findViewById(R.id.cancel_tv);


        // The field starts with plain text shown while isPasswordVisible is false, so the first
        // tap on the eye icon hides the text.
        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        passwordEt.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. A touch ending
                // within that drawable's width from the field's right edge toggles visibility.
                // Returning true consumes the event.
                if (event.getRawX() >= (passwordEt.getRight() - passwordEt.getCompoundDrawables()[2]
                        .getBounds().width())) {
                    if (isPasswordVisible) {
                        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        isPasswordVisible = false;
                    } else {
                        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        isPasswordVisible = true;
                    }
                    return true;
                }
            }
            return false;
        });


        connectTv.setOnClickListener(v -> {
            // An empty field is rejected before any request is built; whitespace-only text is
            // accepted.
            if (passwordEt.getText().toString().equals("")) {
                Toast.makeText(context, "please enter password, retry!!", Toast.LENGTH_SHORT).show();
            } else {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                progressDialog.setMessage("Configuring Device...");
                // The SSID and password are sent as query parameters, and appendQueryParameter
                // percent-encodes characters such as spaces or '&'.
                String url = Uri.parse(ServerSettings.url("http://192.168.4.1/setting")).buildUpon()
                        .appendQueryParameter("ssid", ssid)
                        .appendQueryParameter("pass", passwordEt.getText().toString())
                        .build()
                        .toString();
                // These are stored and the saved flag is set before the request is sent, so
                // getWifiSSID stops reacting even if the request later fails.
                mSsid = ssid;
                mPassword = passwordEt.getText().toString();
                isWifiCredentialsSaved = true;

                // A new request queue is created on each Connect tap.
                RequestQueue queue = Volley.newRequestQueue(context);

                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.i("Response", "Response is: " + response);
                                onVolleyResponse(response);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.i("Response", "Response is: " + error.getMessage());
                        // Any error, including a timeout after the retry, is passed on as null,
                        // which leads onVolleyResponse to suggest manual entry.
                        onVolleyResponse(null);
                    }
                });


                // Add the request to the RequestQueue.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1));
                // The retry policy gives a 10 s timeout and one retry. With multiplier 1, Volley's
                // timeout grows by 10000 × 1, so the retry waits 20 s, for up to about 30 s before
                // the error listener runs.
                queue.add(stringRequest);
                // The password dialog closes as soon as the request is queued, and its field and
                // visibility flag are reset for the next use.
                if (connectDialog != null && connectDialog.isShowing()) {
                    connectDialog.dismiss();
                    isPasswordVisible = false;
                    passwordEt.setText("");
                }
            }
        });

        cancelTv.setOnClickListener(v -> {
            if (connectDialog == null || !connectDialog.isShowing()) {
                return;
            }
            connectDialog.dismiss();
            isPasswordVisible = false;
            passwordEt.setText("");
        });


        builder.setView(dialogView);
        builder.setCancelable(false);
        return builder.create();
    }

    public void onVolleyResponse(String response) {
        // Null or empty input is how the error listener reports a failure. Only the progress
        // dialog is dismissed, and no retry is offered.
        if (response == null || response.length() == 0) {
            Toast.makeText(context, "go through \"Enter Wifi credentials manually\"", Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        String value = null;
        // Malformed JSON or a missing "Success" key leaves value null, which falls through to the
        // failure dialog at the end.
        try {
            JSONObject jsonResponse = new JSONObject(response);

            if (jsonResponse.has("Success")) {
                value = jsonResponse.getString("Success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (value != null && value.equals("StandAlone is Successfully Configured")) {
            // controller is getting connected to the router, you may check its firebase connection
            Toast.makeText(context, "StandAlone is Successfully Configured!! you can cancel and go next", Toast.LENGTH_SHORT).show();
            // Swaps the network list for the countdown view while the device's status is awaited.
            materialCardView.setVisibility(View.INVISIBLE);
            deviceKeepAliveLL.setVisibility(View.VISIBLE);
            // 25 seconds with a tick each second. The display shows whole seconds left, rounded
            // down; for example, 14600 ms left gives 14600 / 1000 = "14".
            keepAliveTimer = new CountDownTimer(25000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.valueOf(millisUntilFinished / 1000);
                    deviceKeepAliveTimerTV.setText(text);

                }

                @Override
                public void onFinish() {
                    nextBtnRL.setVisibility(View.VISIBLE);

                    // Reached only when the keep-alive value never became true in time. If it had,
                    // deviceConnectionCheck would have cancelled this timer.
                    if (deviceKeepAlive == null || !deviceKeepAlive) {
                        new MaterialAlertDialogBuilder(context)
                                .setTitle("Failed to get device status")
                                .setMessage("Please check your wifi credentials " +
                                        "and Retry or if it's online you can proceed with manual configuration")
                                .setPositiveButton("Proceed", (dialog, which) -> {
                                    // Both buttons remove the Firebase listener first, so a late
                                    // true value cannot trigger a second navigation.
                                    if (keepAliveRef != null) {
                                        keepAliveRef.removeEventListener(keepAliveVEL);
                                    }
                                    moveToNextScreen();
                                }).setNegativeButton("Retry", (dialog, which) -> {
                            if (keepAliveRef != null) {
                                keepAliveRef.removeEventListener(keepAliveVEL);
                            }


                            // Retry closes this screen, so the user starts again from the previous
                            // one.
                            finish();

                        }).show();

                    } else {
                        if (keepAliveRef != null) {
                            keepAliveRef.removeEventListener(keepAliveVEL);
                        }
                        moveToNextScreen();
                    }

                }

            }.start();


            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // The Firebase watch starts after the timer, so the timer field is already set when an
            // early true value tries to cancel it.
            deviceConnectionCheck();
            return;
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }
        // Reached for any reply that is not the exact success text, including valid JSON with a
        // different message.
        showLog("wifiConnectionResponse() : controller got disconnected from device hotspot");

        showUnableToShowRouterSettings();

    }

    @Override
    public void wifiConnectionResponse(String response) {

        // Handles the reply given through the AsyncTask listener interface with the same parsing
        // rules as onVolleyResponse. On success it only sets the saved flag and starts the
        // Firebase watch, without the countdown.
        if (response == null || response.length() == 0) {
            Toast.makeText(context, "go through \"Enter Wifi credentials manually\"", Toast.LENGTH_SHORT).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            return;
        }
        String value = null;
        try {
            JSONObject jsonResponse = new JSONObject(response);

            if (jsonResponse.has("Success")) {
                value = jsonResponse.getString("Success");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (value != null && value.equals("StandAlone is Successfully Configured")) {
            // controller is getting connected to the router, you may check its firebase connection
            Toast.makeText(context, "saved sucessfully, go next !!", Toast.LENGTH_SHORT).show();
            isWifiCredentialsSaved = true;
            // may check its firebase connection
            deviceConnectionCheck();
            return;
        }

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }
        showLog("wifiConnectionResponse() : controller got dissconnected from device hotspot");

        showUnableToShowRouterSettings();
    }

    private void deviceConnectionCheck() {

        // A new listener is attached on each call, and the field keeps only the newest one for
        // later removal.
        keepAliveRef = KeepAliveRef.getDeviceKeepAlive(cHardwareId);
        keepAliveVEL = keepAliveRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only a stored value of true moves on; false, a missing value, or a non-Boolean
                // value (which can make getValue throw) leave the screen waiting.
                if (snapshot.exists()) {
                    deviceKeepAlive = snapshot.getValue(Boolean.class);
                    if (deviceKeepAlive != null && deviceKeepAlive) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The listener is removed and the timer cancelled before navigating, so
                        // neither a later Firebase update nor onFinish can open the next screen a
                        // second time.
                        keepAliveRef.removeEventListener(keepAliveVEL);
                        if (keepAliveTimer != null) {
                            keepAliveTimer.cancel();
                            deviceKeepAliveTimerTV.setText("0");
                        }
                        moveToNextScreen();
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read shows only a toast; the countdown keeps running and decides the
                // outcome when it ends.
                Toast.makeText(context, "Error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void showLog(String mes) {
        // The "" + prefix makes a null message log as "null".
        Log.i("scanWifi", "" + mes);
    }

    private void showUnableToShowRouterSettings() {
        // The error dialog is built once from the string resource and reused on later failures.
        if (unableToSaveDetailsDialg == null) {
            if (connectionDialogObject != null) {
                unableToSaveDetailsDialg = connectionDialogObject.getMsgDialog(getResources().getString(R.string.error_tosave_routerdetails));
            }
        }
        unableToSaveDetailsDialg.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1005) {
            // Only the first result is checked, because each request asks for a single permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "permission granted", Toast.LENGTH_SHORT).show();
                wifiManager.startScan();
            } else {
                Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
