/*
 * Joins the phone to a device's Wi-Fi hotspot whose SSID is the hardware id from the launch
 * intent, then forwards the same four extras to ScanWifiNetworkActivity. onCreate asks for fine
 * location, starts a WifiUtils connection attempt, registers a receiver for network-state changes
 * and asks GpsUtils to turn location on. The current SSID is checked on each resume and through
 * the getWifiSSID callback. A match switches the layout to its connected state and schedules the
 * move to the next screen three seconds later through the shared handler and runnable. A failed
 * attempt shows a dialog offering a retry or the system Wi-Fi settings.
 */
package com.welmeno.mydeft.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welmeno.mydeft.android.Constant;
import com.welmeno.mydeft.android.R;
import com.welmeno.mydeft.android.Util.GpsUtils;
import com.welmeno.mydeft.android.WifiNetworkConnectionStatusReceiver;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;

public class WifiConnectionActivity extends AppCompatActivity implements View.OnClickListener
        , WifiNetworkConnectionStatusReceiver.WifiNetworkConnectionStatusListener {
    private String TAG = WifiConnectionActivity.class.getSimpleName();

    private Context context;
    private WifiManager wifiManager;
    /**
     * Launch extras are all optional; any that is absent stays null and is forwarded as null by
     * moveToNextScreen. conneStepDetails is built only when cHardwareId is present.
     */
    private String cName, cType, cDeviceType, cHardwareId, conneStepDetails;
    private Button settingsBtn;
    private RelativeLayout nextRL, wifiConnStausRL;
    private TextView connctMsgTV, connDescriptionTV;
    private ProgressBar mProgressBar;
    private WifiNetworkConnectionStatusReceiver wifiConnectionNetworkDetails;
    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, which is the
     * main thread, so the runnable runs on the UI thread.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        public void run() {
            // Removing every other pending post of this runnable before navigating means that if
            // handleViewVisibility(true) ran twice within three seconds, the next screen opens
            // once rather than twice.
            handler.removeCallbacks(runnable);
            moveToNextScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connection);
        context = this;

        // From API 23 on, fine location must be granted at runtime. The request does not block, so
        // the code below runs before the user answers. The answer for code 1002 arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1002);
            }
        }

        Intent intent = getIntent();
        if (intent == null)
            return;

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (intent.hasExtra("cName"))
            cName = intent.getStringExtra("cName");

        if (intent.hasExtra("cDeviceType"))
            cDeviceType = intent.getStringExtra("cDeviceType");

        if (intent.hasExtra("cType"))
            cType = intent.getStringExtra("cType");

        if (intent.hasExtra("cHardwareId")) {
            cHardwareId = intent.getStringExtra("cHardwareId");
            // The help text names the hardware id as the network to pick by hand. It must be built
            // before initView, which copies it into the description view.
            conneStepDetails = "For some devices application can connect to hotspot 4 times per 2 minutes in a foreground.\n\n" +
                    "To bypass the restrictions open settings - developer options - network - turn off wifi scan throttling\n\n" +
                    "To connect manually, open the Wi-Fi settings on your phone and select the network that shows like \"" + cHardwareId + "\". " +
                    "It may take a moment to appear.\n\nIf it is still not visible please restart the device. " +
                    "Please note that the Wi-Fi is available for 90 seconds after restart if no devices are connected to it.";
        }

        initView();
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The attempt runs asynchronously and only its failure is acted on. Success is detected by
        // the SSID checks in onResume and getWifiSSID.
        connectToWifi(cHardwareId);
        // The receiver gets this activity as context and is registered for network-state
        // broadcasts below. onDestroy unregisters it, so registration and unregistration must stay
        // paired.
        wifiConnectionNetworkDetails = new WifiNetworkConnectionStatusReceiver(context, wifiManager);

        GpsUtils gpsUtils = new GpsUtils(this);
        // The status passed to this listener is ignored. The only reaction to location staying off
        // is the toast in onActivityResult.
        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {

            }
        });

        //receiver for wifi connection
        registerReceiver(wifiConnectionNetworkDetails, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks on every return to the screen, for example after the user joined the hotspot
        // by hand in the system Wi-Fi settings opened from here.
        checkCurrentWifiNewtwork();
    }

    private void connectToWifi(String ssid) {
        final String hardwareID = ssid;
        // Hands the id to WifiUtils as the SSID with a fixed password and a 40000 ms (40 s)
        // timeout. start() launches the attempt, and the listener reports its outcome.
        WifiUtils.withContext(getApplicationContext()).connectWith(ssid, "12345678").setTimeout(40000).onConnectionResult(new ConnectionSuccessListener() {
            // Left empty because the connected layout is driven by the SSID checks, not by this
            // callback.
            @Override
            public void success() {
            }


            @Override
            public void failed(@NonNull final ConnectionErrorCode errorCode) {
                // Dialog work is posted to the UI thread, since views and dialogs may only be
                // touched there.
                runOnUiThread(() -> {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                    // Matches on the enum constant's name. The first three codes offer a retry
                    // with the same id. Every other code, including any constant not listed,
                    // points the user to the system Wi-Fi settings.
                    switch (errorCode.name()) {
                        case "DID_NOT_FIND_NETWORK_BY_SCANNING":
                            builder.setTitle(hardwareID + " not found");
                            builder.setMessage("Make sure that the controller hotspot is active and retry");
                            builder.setPositiveButton("Retry", (dialog, which) -> {
                                dialog.dismiss();
                                // A retry starts a fresh attempt with a new listener, so each
                                // further failure opens another dialog the same way.
                                connectToWifi(hardwareID); //retry
                            });
                            builder.setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            break;

                        case "COULD_NOT_CONNECT":
                            builder.setTitle(hardwareID + " not found");
                            builder.setMessage("Make sure that the controller hotspot is active and retry, or connect to hotspot manually.");
                            builder.setPositiveButton("Retry", (dialog, which) -> {
                                dialog.dismiss();
                                connectToWifi(hardwareID); //retry
                            });
                            builder.setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            break;

                        case "USER_CANCELLED":
                            builder.setTitle("Retry?");
                            builder.setMessage("In order to add device you need to connect to the controller hotspot.");
                            builder.setPositiveButton("Retry", (dialog, which) -> {
                                dialog.dismiss();
                                connectToWifi(hardwareID); //retry
                            });
                            builder.setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            break;

                        default:
                            builder.setTitle("Connect Manually");
                            builder.setMessage("Application can try to connect to hotspot only four times per two minutes, Connect Manually");
                            builder.setPositiveButton("Yes", (dialog, which) -> {
                                dialog.dismiss();
                                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            });
                            builder.setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            break;
                    }

                    // Skips the dialog while the activity is finishing, so no dialog is attached
                    // to a window that is going away.
                    if (!isFinishing()) {
                        builder.show();
                    }
                });
            }
        }).start();
    }

    private void checkCurrentWifiNewtwork() {
        // WifiInfo.getSSID usually wraps the name in double quotes, so the contains test still
        // matches. For example, "\"ABC\"" contains "ABC" even though it does not equal it.
        handleViewVisibility(wifiManager != null && wifiManager.getConnectionInfo() != null &&
                wifiManager.getConnectionInfo().getSSID() != null &&
                (wifiManager.getConnectionInfo().getSSID().equals(cHardwareId) ||
                        wifiManager.getConnectionInfo().getSSID().contains(cHardwareId)));
    }

    private void initView() {
        mProgressBar = findViewById(R.id.progress_bar);
        wifiConnStausRL = findViewById(R.id.wifi_connect_status_layout);
        connctMsgTV = findViewById(R.id.connct_msg_tv);
        nextRL = findViewById(R.id.next_layout);
        settingsBtn = findViewById(R.id.settings_btn);
        nextRL.setOnClickListener(this);
        settingsBtn.setOnClickListener(this);
        connDescriptionTV = findViewById(R.id.connection_description_tv);
        // Without the hardware-id extra, the description view keeps the text from the layout.
        if (conneStepDetails != null) {
            connDescriptionTV.setText(conneStepDetails);
        }
    }

    /**
     * true means the phone is on the device hotspot: it shows the status views and next button,
     * hides progress, help text and settings button, and schedules the runnable 3000 ms later.
     * false shows the opposite set and schedules nothing, but does not cancel a run that is
     * already scheduled.
     */
    private void handleViewVisibility(boolean isVisible) {
        if (isVisible) {
            connDescriptionTV.setVisibility(View.GONE);
            nextRL.setVisibility(View.VISIBLE);
            connctMsgTV.setVisibility(View.VISIBLE);
            wifiConnStausRL.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            settingsBtn.setVisibility(View.GONE);
            handler.postDelayed(runnable, 3000);
        } else {
            connDescriptionTV.setVisibility(View.VISIBLE);
            nextRL.setVisibility(View.GONE);
            connctMsgTV.setVisibility(View.GONE);
            wifiConnStausRL.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
            settingsBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The two ids are checked independently, and any other view does nothing.
        if (v.getId() == R.id.next_layout) {
            moveToNextScreen();
        }

        if (v.getId() == R.id.settings_btn) {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }

    /**
     * Does not finish this activity, so back returns here. Both the runnable and the next layout
     * end up in this method.
     */
    private void moveToNextScreen() {
        Intent scanNetworksIntent = new Intent(this, ScanWifiNetworkActivity.class);
        scanNetworksIntent.putExtra("cName", cName);
        scanNetworksIntent.putExtra("cType", cType);
        scanNetworksIntent.putExtra("cDeviceType", cDeviceType);
        scanNetworksIntent.putExtra("cHardwareId", cHardwareId);
        startActivity(scanNetworksIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wifiConnectionNetworkDetails);
        if (handler != null && runnable != null) {
            // Drops a pending delayed move so the next screen is not opened after this one is
            // destroyed.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void getWifiSSID(String ssID) {
        // Only an exact match with the hardware id counts as connected here; a null, empty or
        // different SSID shows the waiting layout. The contains test used on resume is not
        // applied.
        if (ssID != null && ssID.equals(cHardwareId)) {
            handleViewVisibility(true);
        } else if (ssID != null && !ssID.equals("")) {
            handleViewVisibility(false);
        } else {
            handleViewVisibility(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1002 is the code of the location request in onCreate. If the first result is anything
        // but granted, the screen closes.
        if (requestCode == 1002) {
            // an empty result means the request was interrupted and nothing was granted
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only Constant.GPS_REQUEST is handled. Any result other than RESULT_OK shows a
            // reminder toast, and the activity stays open.
            case Constant.GPS_REQUEST:
                if (resultCode != RESULT_OK) {
                    Toast.makeText(context, "please turn on location to add device !!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
