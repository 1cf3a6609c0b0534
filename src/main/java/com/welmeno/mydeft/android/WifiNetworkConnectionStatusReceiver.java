package com.welmeno.mydeft.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Registered by the device set-up screens for NETWORK_STATE_CHANGED_ACTION: tells the screen (the
 * context, which implements WifiNetworkConnectionStatusListener) which Wi-Fi network the phone is
 * on now, or null once it is no longer connected.
 */
public class WifiNetworkConnectionStatusReceiver extends BroadcastReceiver {

    public interface WifiNetworkConnectionStatusListener {
        void getWifiSSID(String ssID);
    }

    private final Context context;
    private final WifiManager wifiManager;

    public WifiNetworkConnectionStatusReceiver(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())
                || !(context instanceof WifiNetworkConnectionStatusListener)) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        String ssid = null;
        if (info == null || info.isConnected()) {
            WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            if (wifiInfo != null && wifiInfo.getSSID() != null) {
                // Android quotes a UTF-8 SSID: "\"C0001\"" is network C0001
                ssid = wifiInfo.getSSID().replace("\"", "");
            }
        }
        ((WifiNetworkConnectionStatusListener) context).getWifiSSID(ssid);
    }
}
