package com.welmeno.mydeft.android.offline_wifinity;

/**
 * This class is model class which hold offline control id and its corresponding network ip address
 * and wifi ssid on which controller is connected.
 */

public class OfflineDeviceDetails {

    public String id;
    public String ip;
    public String wifiSsid;

    /**
     * Firebase getValue needs this no-argument constructor to build the object from a snapshot.
     */
    public OfflineDeviceDetails() {
    }
}
