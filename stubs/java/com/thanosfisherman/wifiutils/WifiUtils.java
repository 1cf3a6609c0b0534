package com.thanosfisherman.wifiutils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;

/**
 * Stand-in for the WifiUtils library (not served), over Android's WifiManager: connectWith looks
 * for the network in the last scan results, adds it as a WPA network and enables it. The result
 * reaches the listener on the main thread.
 */
public final class WifiUtils {

    private final WifiManager wifiManager;
    private String ssid;
    private String password;
    private ConnectionSuccessListener listener;

    private WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    /** The attempt here finishes at once, so there is nothing to time out. */
    public WifiUtils setTimeout(long timeoutMillis) {
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ConnectionErrorCode error = connect();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                listener.success();
            } else {
                listener.failed(error);
            }
        });
    }

    private ConnectionErrorCode connect() {
        if (wifiManager == null || ssid == null) {
            return ConnectionErrorCode.COULD_NOT_CONNECT;
        }
        boolean found = false;
        List<ScanResult> results = wifiManager.getScanResults();
        for (int i = 0; results != null && i < results.size(); i++) {
            found |= ssid.equals(results.get(i).SSID);
        }
        if (!found) {
            return ConnectionErrorCode.DID_NOT_FIND_NETWORK_BY_SCANNING;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + password + "\"";
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            return ConnectionErrorCode.COULD_NOT_CONNECT;
        }
        return null;
    }
}
